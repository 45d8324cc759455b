/*
 * Adds flags to hide the navigation bar or bottom group, plus custom navigation items.
 */
package com.online.sconline.activities;

import com.online.sconline.entity.CustomNavigationItem;

import java.util.List;

public interface HeaderController extends BaseHeaderController {
    boolean isHideNavigationContainer();
    boolean isHideBottomGroup();
    List<CustomNavigationItem> getNavigationItem();
}
