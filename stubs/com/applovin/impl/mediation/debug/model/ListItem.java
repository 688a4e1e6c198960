/*
 * Stand-in for AppLovin's mediation-debugger list row (the SDK is not served): a section header
 * or a detail row with its title, subtitle and icon, its layout and whether it can be tapped.
 */
package com.applovin.impl.mediation.debug.model;

import com.lastprojects111.bstest.R;

public class ListItem {
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_DETAIL = 1;

    public final int viewType;
    public final String title;
    public final String subtitle;
    public final int iconId;

    public ListItem(int viewType, String title, String subtitle, int iconId) {
        this.viewType = viewType;
        this.title = title;
        this.subtitle = subtitle;
        this.iconId = iconId;
    }

    public static int getViewTypeCount() {
        return 2;
    }

    public int getViewType() {
        return viewType;
    }

    public int getLayoutId() {
        return viewType == TYPE_SECTION ? R.layout.list_section : R.layout.list_item_detail;
    }

    public boolean isEnabled() {
        return viewType != TYPE_SECTION;
    }
}
