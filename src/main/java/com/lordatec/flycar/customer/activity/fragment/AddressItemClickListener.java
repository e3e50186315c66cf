/*
 * Handles taps on the common-address list and returns the chosen address to the calling activity.
 * When showCurrentAddress is true, position 1 is the current location held in the fragment's
 * currentPoi, and positions from 2 on map to adapter items shifted by two. A resolved AddressInfo
 * is put into a result Intent under "address_info", set with RESULT_OK, and the activity is
 * finished.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lordatec.flycar.customer.model.AddressInfo;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final CommonAddressListFragment fragment; 
    
    AddressItemClickListener(CommonAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        AddressInfo addressInfo = null;
        // 返回地址
        if (fragment.showCurrentAddress) {
            // Position 1 is the current-location row; if no location has arrived yet,
            // loadCurrentAddress is called and this tap returns nothing.
            if (position == 1) {
                // 当前位置
                if (fragment.currentPoi == null) {
                    //获取当前位置
                    fragment.loadCurrentAddress();
                } else {
                    // The Poi's longitude is passed before its latitude.
                    addressInfo = new AddressInfo(fragment.currentPoi.getLongitude(), fragment.currentPoi
                            .getLatitude());
                    addressInfo.setName(fragment.currentPoi.getTitle());
                    addressInfo.setDetail(fragment.currentPoi.getAddress());
                }
            } else if (position > 1) {
                // 常用地址
                Object object = fragment.adapter.getItem(position - 2);
                // Tapped position 2 maps to adapter index 0; an item that is not an AddressInfo
                // yields null, which keeps the activity open.
                addressInfo = ((object == null) || !(object instanceof AddressInfo)) ? null
                        : (AddressInfo) object;
            } else {
                // 头部
                Object object = fragment.adapter.getItem(position - 1);
                if ((object != null) && (object instanceof AddressInfo)) {
                    addressInfo = (AddressInfo) object;
                }
            }
        }
        // Only a resolved address sets a result and finishes the activity.
        if (addressInfo != null) {
            Intent data = new Intent();
            data.putExtra("address_info", addressInfo);
            fragment.getActivity().setResult(Activity.RESULT_OK, data);
            fragment.getActivity().finish();
        }
    }

}
