/*
 * Shows a fragment's saved addresses as rows with an alias and detail, plus a pin icon on
 * addresses marked as top. The flags bitmask fixes behaviour for the adapter's lifetime: value 1
 * shows an edit button that opens the edit screen, and value 2 gives rows pressable selector
 * backgrounds. Data only grows, through addAddresses.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.CommonAddressEditActivity;
import com.lordatec.flycar.customer.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressAdapter extends BaseAdapter implements View.OnClickListener {
    
    private int flags; // 功能标志位：1 可编辑，2 可点击
    /**
     * Starts empty and is never cleared here; addAddresses appends, so passing the same list twice
     * shows duplicates.
     */
    private List<AddressInfo> addresses = new ArrayList<AddressInfo>(); 
    private Fragment fragment; 
    
    public CommonAddressAdapter(Fragment fragment, int flags) {
        this.fragment = fragment; 
        this.flags = flags; 
    }
    
    /**
     * Appends and redraws immediately; a null list throws from addAll.
     */
    public void addAddresses(List<AddressInfo> data) {
        addresses.addAll(data); 
        notifyDataSetChanged(); 
    }

    @Override
    public int getCount() {
        return addresses.size(); 
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position); 
    }

    @Override
    public long getItemId(int position) {
        return position; 
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        CommonAddressViewHolder holder = null; 
        if (contentView == null) {
            holder = new CommonAddressViewHolder(this); 
            contentView = View.inflate(parent.getContext(), R.layout.view_common_address_item, null); 
            holder.title = (TextView) contentView.findViewById(R.id.common_addreses_title); 
            holder.detail = (TextView) contentView.findViewById(R.id.common_addreses_detail); 
            holder.edit = (ImageView) contentView.findViewById(R.id.common_address_edit); 
            contentView.setTag(holder);
        } else {
            holder = (CommonAddressViewHolder) contentView.getTag(); 
        }
        // The first row gets a top-rounded background, and flag 2 picks the selector variant so
        // rows react visibly to presses.
        if (position == 0) {
            if ((flags & 2) != 0) {
                contentView.setBackgroundResource(R.drawable.global_list_item_selector_top_corner); 
            } else {
                contentView.setBackgroundResource(R.drawable.global_white_bg_top_corner); 
            }
        } else {
            if ((flags & 2) != 0) {
                contentView.setBackgroundResource(R.drawable.global_list_item_selector); 
            } else {
                contentView.setBackgroundResource(R.drawable.global_white_bg); 
            }
        }
        
        AddressInfo address = (AddressInfo) addresses.get(position); 
        // With flag 1, the edit icon carries its address for onClick; without it, the icon is
        // hidden. Flags never change, so a recycled row never needs the icon made visible again.
        if ((flags & 1) != 0) {
            holder.edit.setTag(address); 
            holder.edit.setOnClickListener(this); 
        } else {
            holder.edit.setVisibility(View.GONE); 
        }
        // The pin is cleared explicitly in the other branch because a recycled row may still show
        // it.
        if (address.getIsTop().intValue() == 1) {
            Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.is_on_top); 
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        
        holder.title.setText(address.getAlias()); 
        holder.detail.setText(address.getDetail()); 
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an AddressInfo, which in this adapter are the edit icons, open
        // the edit activity, passing the fragment and request code 2.
        if (v.getTag() != null && v.getTag() instanceof AddressInfo) {
            CommonAddressEditActivity.startForResult(fragment, (AddressInfo) v.getTag(), 2); 
        }
    }

}
