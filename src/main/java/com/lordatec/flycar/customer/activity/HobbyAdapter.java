/*
 * List adapter for choosing hobbies. It keeps the full hobby list and a separate set of chosen
 * hobbies, and each row shows a name with a checkbox that reflects membership in that set. Each
 * row click goes to its own listener, which toggles membership in the shared set and asks the
 * adapter to redraw. The confirm handler later reads the set through getSelectedHobbies.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.resource.model.HobbyInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 爱好选择列表适配器。
 *
 */
class HobbyAdapter extends BaseAdapter {
  final SelectHobbyActivity selectHobbyActivity;

  private LayoutInflater inflater;
  private List<HobbyInfo> hobbies;
  /**
   * Package-visible so the row click listener can change it; membership depends on HobbyInfo
   * equality and hashing.
   */
  Set<HobbyInfo> selectedHobbies;

  public HobbyAdapter(SelectHobbyActivity selectHobbyActivity, Context context,
      List<HobbyInfo> hobbies,
      Collection<HobbyInfo> selectedHobbies) {
    this.selectHobbyActivity = selectHobbyActivity;
    inflater = LayoutInflater.from(context);
    this.hobbies = hobbies;
    // A null starting selection becomes an empty set. Otherwise the items are copied into a new
    // set, so duplicates collapse and toggling never changes the caller's collection.
    if (selectedHobbies == null) {
      this.selectedHobbies = new HashSet<HobbyInfo>();
    } else {
      this.selectedHobbies = new HashSet<HobbyInfo>(selectedHobbies);
    }
  }

  public Set<HobbyInfo> getSelectedHobbies() {
    return selectedHobbies;
  }

  @Override
  public int getCount() {
    return hobbies.size();
  }

  @Override
  public Object getItem(int position) {
    return hobbies.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = null;
    HobbyViewHolder holder = null;
    // Rows are recycled: a row is inflated and its views cached in a holder tag only when no old
    // view is passed in.
    if (convertView == null) {
      view = inflater.inflate(R.layout.view_item_hobby_info, parent,
          false);
      holder = new HobbyViewHolder();
      holder.textView = (TextView) view.findViewById(R.id.hobbyTextView);
      holder.checkBox = (CheckBox) view.findViewById(R.id.hobbyCheckBox);
      holder.itemView = view.findViewById(R.id.itemLayout);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (HobbyViewHolder) view.getTag();
    }
    HobbyInfo hobby = hobbies.get(position);
    // A new listener is set on every bind because a recycled row may have shown a different hobby
    // before.
    holder.itemView.setOnClickListener(new HobbyItemClickListener(this, hobby));
    holder.textView.setText(hobby.getName());
    holder.checkBox.setChecked(selectedHobbies.contains(hobby));
    return view;
  }
}
