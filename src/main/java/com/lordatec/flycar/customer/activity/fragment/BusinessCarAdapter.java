/*
 * Lists business cars, each row with a status badge. setCars replaces the list and redraws it.
 * getView reuses recycled rows through a CarViewHolder kept in each row's tag, so the two text
 * views are looked up only once per inflated row.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.BusinessCar;

import java.util.List;

class BusinessCarAdapter extends BaseAdapter {
    final ScheduleInfoWithCarFragment fragment;

    private List<BusinessCar> cars;

    public BusinessCarAdapter(ScheduleInfoWithCarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public BusinessCar getCar(int pos) {
        return cars.get(pos);
    }

    public void setCars(List<BusinessCar> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list not yet set by setCars counts as empty, so the list view shows no rows and
        // getView is not asked for any.
        return cars == null ? 0 : cars.size();
    }

    @Override
    public Object getItem(int pos) {
        return getCar(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CarViewHolder holder;
        if (convertView == null) {
            holder = new CarViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.view_car_status_item, null);
            holder.carNumView = (TextView) convertView.findViewById(R.id.car_num);
            holder.statusView = (TextView) convertView.findViewById(R.id.car_status);
            convertView.setTag(holder);
        } else {
            holder = (CarViewHolder) convertView.getTag();
        }

        BusinessCar car = cars.get(pos);

        holder.carNumView.setText(car.getCarNum());
        // Badge choice: getWordStatus() 1 with getServiceStatus() 1 gets the green badge,
        // getWordStatus() 1 with any other service status gets the orange badge, and every other
        // work status gets the gray badge.
        if (car.getWordStatus() == 1) {
            if (car.getServiceStatus() == 1) {
                holder.statusView.setText("待命");
                holder.statusView.setBackgroundResource(R.drawable.global_circle_green_bg);
            } else {
                holder.statusView.setText("载客");
                holder.statusView.setBackgroundResource(R.drawable.global_circle_orange_bg);
            }
            // Both branches set the row background because convertView may be a recycled row.
            // Without this, a row last drawn in the gray branch would keep its flat color after
            // being reused for a working car.
            convertView.setBackgroundResource(R.drawable.car_status_item_selector);
        } else {
            holder.statusView.setText("下班");
            holder.statusView.setBackgroundResource(R.drawable.global_circle_gray_bg);
            convertView.setBackgroundColor(parent.getResources().getColor(R.color.global_actionbar_bg));
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int pos) {
        return true;
    }
}
