/*
 * Builds a horizontal row of equally wide tabs from a string-array resource named in XML, and
 * keeps one tab selected. The constructor inflates one tab view per title, tags each with its
 * index, puts a one-pixel grey separator between neighbours and gives all tabs one shared click
 * listener. updateSelection, also reached through selectTab, moves the selected state, hides the
 * new tab's badge and reports the index to the PageSelectedListener. selectedIndex starts at -1,
 * so the first selection always goes through.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.StyleableIds;

public class GlobalTabView extends LinearLayout {

    private View[] tabViews;
    private int selectedIndex = -1;
    private PageSelectedListener tabSelectListener;

    String[] titles;

    public GlobalTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundResource(R.drawable.global_tab_bar_bg);

        // Attribute index 0 of this styleable must name a string-array resource. The fallback is
        // -1, and the check below throws when the attribute is missing.
        TypedArray ta = getResources().obtainAttributes(attrs, StyleableIds.attrs21);
        int titlesId = ta.getResourceId(0, -1);

        if (titlesId < 0) {
            throw new RuntimeException("Title array can't be null!");
        }

        titles = context.getResources().getStringArray(titlesId);
        tabViews = new View[titles.length];

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Width 0 with weight 1 shares the space left after the 1-px separators equally among the
        // tabs.
        LayoutParams tabParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tabParams.weight = 1;

        LayoutParams separatorLp = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);

        int selectorId;
        // The outer tabs get the left and right selectors and all others the middle one. Three
        // titles give left, middle and right with two separators, five children in all. A single
        // title gets only the left selector and no separator.
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                selectorId = R.drawable.global_tab_item_selector_left;
            } else if (i == titles.length - 1) {
                selectorId = R.drawable.global_tab_item_selector_right;
            } else {
                selectorId = R.drawable.global_tab_item_selector_middle;
            }

            tabViews[i] = createTabView(titles[i], selectorId);
            // The tag holds the tab's index in titles and tabViews, not its child index, since the
            // separators sit between the tabs.
            tabViews[i].setTag(i);

            addView(tabViews[i], tabParams);
            if (i < (titles.length - 1)) {
                FrameLayout sp = new FrameLayout(getContext());
                sp.setBackgroundColor(Color.parseColor("#DEDFDF"));
                addView(sp, separatorLp);
            }
        }

        attachClickListeners();

        ta.recycle();
    }

    private View createTabView(String title, int selectorId) {
        View view = inflate(getContext(), R.layout.view_global_tab_indicator_with_badge, null);
        view.setBackgroundResource(selectorId);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(title);

        return view;
    }

    private void attachClickListeners() {
        ClickListener listener = new ClickListener(this);

        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(listener);
        }
    }

    /**
     * selectedIndex must lie within tabViews, or the first setSelected throws. Reselecting the
     * current tab does nothing, so the listener is not called again. The old tab is cleared only
     * when a valid index was stored, which skips the starting -1.
     */
    final synchronized void updateSelection(int selectedIndex) {
        if (this.selectedIndex != selectedIndex) {
            tabViews[selectedIndex].setSelected(true);
            if (this.selectedIndex >= 0 && this.selectedIndex < titles.length) {
                tabViews[this.selectedIndex].setSelected(false);
            }
            this.selectedIndex = selectedIndex;

            // The badge is found by the view tag "badge" inside the tab. A tab layout without such
            // a view is left as it is.
            TextView badgeView = (TextView) tabViews[this.selectedIndex].findViewWithTag("badge");
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }

            if (tabSelectListener != null) {
                tabSelectListener.onPageSelected(this.selectedIndex);
            }
        }
    }

    public void selectTab(int index) {
        this.updateSelection(index);
    }

    /**
     * The title view is enabled or disabled together with its tab, so its state-dependent look
     * follows the tab.
     */
    public void setTabEnabled(int index, boolean enabled) {
        tabViews[index].setEnabled(enabled);
        View titleView = ((ViewGroup)tabViews[index]).findViewById(R.id.title);
        titleView.setEnabled(enabled);
    }

    public void setTabSelectListener(PageSelectedListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

}
