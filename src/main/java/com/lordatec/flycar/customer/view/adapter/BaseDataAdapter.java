/*
 * Base for list adapters backed by a List<T>: subclasses supply getView, and this class answers
 * count, item and id from the list, with a null list counting as empty.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.lordatec.flycar.customer.common.util.CollectionUtil;

import java.util.List;

public abstract class BaseDataAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseDataAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Appends a non-empty batch to the current list, or adopts the given list itself when the
     * current one is null or empty, then refreshes the views. A null or empty batch changes
     * nothing. After adoption, later appends write into the caller's list.
     */
    public void updateItems(List<T> items) {
        if (!CollectionUtil.isEmpty(items)) {
            if (CollectionUtil.isEmpty(this.items)) {
                this.items = items;
            } else {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted ahead of a row.
        return position;
    }
}
