package com.lordatec.flycar.customer.view.widget;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow adds each tab's indicator to the host itself, where it covers
 * the tabs' content; this shadow (robolectric.properties) lets Android's TabHost run, so that the
 * indicators sit in their TabWidget as on a device.
 */
@Implements(TabHost.class)
public class AndroidTabHost extends ShadowViewGroup {

    /** Lets Android's TabSpec keep its indicator, which its TabHost reads. */
    @Implements(TabHost.TabSpec.class)
    public static class AndroidTabSpec {
    }
}
