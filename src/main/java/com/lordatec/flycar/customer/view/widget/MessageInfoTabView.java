/*
 * Draws a horizontal bar of three equal-width tabs separated by 1px grey dividers and keeps
 * exactly one of them selected. The constructor builds each tab from
 * view_global_tab_indicator_with_badge, starting with the middle tab (index 1) selected to match
 * selectedIndex, then attaches a separate click listener object to each. Selection changes go
 * through selectTab, which flips the selected state, hides the new tab's badge and reports the
 * index to the optional listener; updateBadges fills the badges of the other tabs from per-type
 * counts.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

public class MessageInfoTabView extends LinearLayout {

    /**
     * Indexes 0 to 2 are the tabs in left-to-right order; the dividers are children of the layout
     * but are not kept here.
     */
    private View[] tabViews = new View[3];
    private int selectedIndex = 1;

    private ItemSelectedListener listener;

    public MessageInfoTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageInfoTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.global_tab_bar_bg);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 splits the remaining width evenly among the three tabs after the
        // two 1px dividers take theirs.
        LayoutParams itemParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        itemParams.weight = 1.0f;
        LayoutParams dividerParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        tabViews[0] = createTabView(R.string.message_list_tab1_title, R.drawable.global_tab_item_selector_left, false);
        addView(tabViews[0], itemParams);
        FrameLayout divider1 = new FrameLayout(getContext());
        divider1.setBackgroundColor(Color.parseColor("#DEDFDF"));
        addView(divider1, dividerParams);
        tabViews[1] = createTabView(R.string.message_list_tab2_title, R.drawable.global_tab_item_selector_middle, true);
        addView(tabViews[1], itemParams);
        FrameLayout divider2 = new FrameLayout(getContext());
        divider2.setBackgroundColor(Color.parseColor("#DEDFDF"));
        addView(divider2, dividerParams);
        tabViews[2] = createTabView(R.string.message_list_tab3_title, R.drawable.global_tab_item_selector_right, false);
        addView(tabViews[2], itemParams);
        setTabClickListeners();
    }

    private View createTabView(int resId, int bgResId, boolean selected) {
        View view = View.inflate(getContext(), R.layout.view_global_tab_indicator_with_badge, null);
        view.setBackgroundResource(bgResId);
        view.setSelected(selected);
        TextView text = (TextView) view.findViewById(R.id.title);
        text.setText(resId);
        return view;
    }

    private void setTabClickListeners() {
        tabViews[0].setOnClickListener(new MessageTabFirstClickListener(this));
        tabViews[1].setOnClickListener(new MessageTabSecondClickListener(this));
        tabViews[2].setOnClickListener(new MessageTabThirdClickListener(this));
    }

    /**
     * index must be 0, 1 or 2, or the array access throws. Re-selecting the current tab does
     * nothing and does not call the listener. Otherwise the new tab is selected before the old one
     * is cleared, and the badge of the new tab, found by the tag "badge", is hidden.
     */
    final synchronized void selectTab(int index) {
        if (selectedIndex != index) {
            tabViews[index].setSelected(true);
            tabViews[selectedIndex].setSelected(false);
            selectedIndex = index;
            TextView badge = (TextView) tabViews[selectedIndex].findViewWithTag(
                    "badge");
            if (badge != null) {
                badge.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onItemSelected(selectedIndex);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Goes through selectTab, so the same range rule and listener call apply as for a tap.
     */
    public void setSelectedIndex(int selectedIndex) {
        selectTab(selectedIndex);
    }

    /**
     * The selected tab is skipped, so its badge stays as selectTab left it. Tab index i reads
     * message type i + 1, and SparseIntArray.get returns 0 for a missing key, so an absent type
     * hides the badge. For example, with tab 1 selected and the map {3: 4}, tab 0 reads type 1,
     * gets 0 and hides its badge, while tab 2 shows "4".
     */
    public void updateBadges(SparseIntArray messageBadgeMap) {
        for (int i = 0; i < tabViews.length; i++) {
            if (i == selectedIndex)
                continue;
            int type = 0;
            // 标签页序号对应的消息类型
            switch (i) {
                case 0:
                    type = 1;
                    break;

                case 1:
                    type = 2;
                    break;

                case 2:
                    type = 3;
                    break;

                default:
                    break;
            }
            int count = messageBadgeMap.get(type);
            TextView badge = (TextView) tabViews[i].findViewWithTag(
                    "badge");
            if (badge != null) {
                if (count <= 0) {
                    badge.setVisibility(View.GONE);
                } else {
                    badge.setVisibility(View.VISIBLE);
                    badge.setText(count + "");
                }
            }
        }
    }

    public void setOnTabSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }
}
