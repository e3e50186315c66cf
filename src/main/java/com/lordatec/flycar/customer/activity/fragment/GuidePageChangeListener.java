/*
 * Shows the enter button only on the last guide page and hides it on every other page.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final FirstGuideFragment fragment;

    GuidePageChangeListener(FirstGuideFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With guideImages of length 3, only position 2 shows the button; INVISIBLE keeps the
        // button's layout space, so the page does not shift.
        if (fragment.guideImages.length - 1 == position) {
            fragment.goButton.setVisibility(View.VISIBLE);
        } else {
            fragment.goButton.setVisibility(View.INVISIBLE);
        }
    }
}
