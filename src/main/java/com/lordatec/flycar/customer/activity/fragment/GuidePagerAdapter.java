/*
 * Pager adapter that serves a fixed list of prebuilt guide page views. Each view is added to the
 * container when its page is created and removed when it is destroyed, and the view itself serves
 * as the page key.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class GuidePagerAdapter extends PagerAdapter {

    final FirstGuideFragment fragment;
    
    private List<View> views;
    
    /**
     * The raw List is stored as given, without a copy, and must hold only View objects.
     */
    public GuidePagerAdapter (FirstGuideFragment fragment, List arrayList) {
        this.fragment = fragment;
        views = arrayList;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
