/*
 * Works as an accordion of three payment options: tapping an option's title opens its body and
 * ticks its round check icon, closing whichever option was open, and tapping the open one again
 * closes it. The title, body and icon views are this layout's own children and are looked up in
 * onAttachedToWindow, so clicks are handled only after the view is attached. selectedIndex holds
 * the open option, or -1 when none is.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordatec.flycar.customer.R;

import java.util.ArrayList;

public class PayLayout extends LinearLayout implements OnClickListener {

    private ArrayList<ImageView> checkIcons = new ArrayList<ImageView>();
    private ArrayList<View> bodyViews = new ArrayList<View>();
    private int selectedIndex = -1;

    public PayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Out-of-range indexes, including any index before the lists are filled, are ignored. For the
     * current item, isShown decides, and it is also false when an ancestor is hidden: a shown body
     * closes and selectedIndex returns to -1, otherwise it is reopened. For another item the old
     * one is closed first; for example, with 0 open, toggleItem(2) hides body 0, shows body 2 and
     * sets selectedIndex to 2.
     */
    private void toggleItem(int index) {
        if (index < 0 || index >= bodyViews.size()) {
            return;
        }

        View bodyView = bodyViews.get(index);
        if (index == selectedIndex) {
            if (bodyView.isShown()) {
                bodyView.setVisibility(GONE);
                checkIcons.get(index).setImageResource(R.drawable.checkbox_round_normal);
                selectedIndex = -1;
            } else {
                bodyView.setVisibility(VISIBLE);
                checkIcons.get(index).setImageResource(R.drawable.checkbox_round_selected);
            }
        } else {
            if (selectedIndex >= 0) {
                bodyViews.get(selectedIndex).setVisibility(GONE);
                checkIcons.get(selectedIndex).setImageResource(R.drawable.checkbox_round_normal);
            }

            bodyViews.get(index).setVisibility(VISIBLE);
            checkIcons.get(index).setImageResource(R.drawable.checkbox_round_selected);

            selectedIndex = index;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findViewById(R.id.payItemTitle1).setOnClickListener(this);
        findViewById(R.id.payItemTitle2).setOnClickListener(this);
        findViewById(R.id.payItemTitle3).setOnClickListener(this);
        // Bodies and check icons are added in the same order so that indexes 0 to 2 refer to the
        // same option in both lists and match the title cases in onClick.
        bodyViews.add(findViewById(R.id.payItemBody1));
        bodyViews.add(findViewById(R.id.payItemBody2));
        bodyViews.add(findViewById(R.id.payItemBody3));
        checkIcons.add((ImageView) findViewById(R.id.itemCheck1));
        checkIcons.add((ImageView) findViewById(R.id.itemCheck2));
        checkIcons.add((ImageView) findViewById(R.id.itemCheck3));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.payItemTitle1:
                toggleItem(0);
                break;

            case R.id.payItemTitle2:
                toggleItem(1);
                break;

            case R.id.payItemTitle3:
                toggleItem(2);
                break;

            default:
                break;
        }
    }

}
