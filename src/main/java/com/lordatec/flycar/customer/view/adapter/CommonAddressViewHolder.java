/*
 * Holds the title, detail and edit views of one address row, along with the adapter that created
 * it.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommonAddressViewHolder {
    
    final CommonAddressAdapter adapter; 
    
    CommonAddressViewHolder(CommonAddressAdapter adapter) {
        this.adapter = adapter; 
    }

    TextView title; 
    TextView detail; 
    
    ImageView edit; 
}
