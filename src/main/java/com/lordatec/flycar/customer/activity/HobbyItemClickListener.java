/*
 * Toggles one hobby in the adapter's selected set when its row is tapped, then redraws the list so
 * the checkbox follows.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

import com.lordatec.flycar.customer.resource.model.HobbyInfo;

/**
 * 爱好选择列表项点击事件监听器。
 */
class HobbyItemClickListener implements View.OnClickListener {

  final HobbyAdapter adapter;

  final HobbyInfo info;

  HobbyItemClickListener(HobbyAdapter adapter, HobbyInfo info) {
    this.adapter = adapter;
    this.info = info;
  }

  @Override
  public void onClick(View v) {
    // 点击之后设置选中状态
    if (adapter.selectedHobbies.contains(info)) {
      adapter.selectedHobbies.remove(info);
    } else {
      adapter.selectedHobbies.add(info);
    }
    // Without this refresh, the checkbox would keep its old state until the row is bound again.
    adapter.notifyDataSetChanged();
  }

}
