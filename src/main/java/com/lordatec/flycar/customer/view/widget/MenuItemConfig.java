package com.lordatec.flycar.customer.view.widget;

/**
 * One item of the trip detail's operation row: its title, icon (an animation when animated), width
 * and the tag that TripDetailOperateLayout.onClick dispatches on.
 */
final class MenuItemConfig {
    final int itemWidth;
    int titleRes;
    int iconRes;
    String tag;
    boolean animated;

    MenuItemConfig(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    MenuItemConfig(int itemWidth, int titleRes, int iconRes, String tag) {
        this.itemWidth = itemWidth;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.tag = tag;
    }
}
