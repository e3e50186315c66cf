/*
 * Caches the three TextViews of one message row for view reuse.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.widget.TextView;

class MessageViewHolder2 {
  TextView messageNameView;
  TextView transferTimeView;
  TextView digestView;
}
