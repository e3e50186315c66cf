/*
 * Keeps one FragmentTabInfo per added tab in the list tabs, and swaps fragments on each tab change
 * through switchTo. The swap happens only while the host is attached to a window. setup must run
 * before addTab, because addTab uses the context and fragment manager that setup stores. A
 * caller's tab change listener is held in its own field, because the platform listener slot holds
 * the host itself.
 */
package com.lordatec.flycar.customer.view.widget;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * A TabHost whose tabs show platform Fragments in the container given to setup: the selected
 * tab's fragment is attached (created on first use, tagged with the tab's tag), the others
 * detached. A tab change listener is told after the switch.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final ArrayList<FragmentTabInfo> tabs = new ArrayList<FragmentTabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    /**
     * The tab whose fragment was last attached; switchTo does nothing when asked for it again.
     */
    private FragmentTabInfo lastTab;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. Tab changes outside that span only
     * update the selection, and attaching replays the current tab.
     */
    private boolean attached;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // Calls the super method directly so the host receives platform tab changes; the
        // overridden setter below only stores a caller's listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> contentClass, Bundle args) {
        tabSpec.setContent(new EmptyContentFactory(context));
        FragmentTabInfo info = new FragmentTabInfo(tabSpec.getTag(), contentClass, args);
        // Reuses a fragment already held by the manager under this tag, so switchTo attaches it
        // instead of adding a second one.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        switchTo(getCurrentTabTag());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached) {
            switchTo(tabId);
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private void switchTo(String tabId) {
        FragmentTabInfo newTab = null;
        // There is no break, so if two tabs share a tag, the last one added wins.
        for (FragmentTabInfo info : tabs) {
            if (info.tag.equals(tabId)) {
                newTab = info;
            }
        }
        if (newTab != null && newTab != lastTab) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (FragmentTabInfo info : tabs) {
                // Detaches every other live fragment; a detached fragment stays in the manager and
                // is attached again later, not recreated.
                if (info != newTab && info.fragment != null && !info.fragment.isDetached()) {
                    ft.detach(info.fragment);
                }
            }
            if (newTab.fragment == null) {
                // Created only on the tab's first selection, with the arguments given to addTab,
                // and added under the tab's tag so addTab can find it again.
                newTab.fragment = Fragment.instantiate(context, newTab.contentClass.getName(), newTab.arguments);
                ft.add(containerId, newTab.fragment, newTab.tag);
            } else {
                ft.attach(newTab.fragment);
            }
            lastTab = newTab;
            ft.commit();
        }
    }

    static class EmptyContentFactory implements TabContentFactory {
        private final Context context;

        EmptyContentFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            // An empty placeholder for the TabHost's own content area; the visible content is the
            // fragment in the container.
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }
}
