/*
 * Caches the views of a hobby row; it is stored as the row's tag for reuse.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 爱好选项列表视图项持有者。
 */
class HobbyViewHolder {
  View itemView;
  TextView textView;
  CheckBox checkBox;
}
