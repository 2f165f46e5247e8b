package com.eightbitlab.bottomnavigationbar;

/**
 * Replacement for the bottom navigation bar library's tab item (no registry serves it): an icon
 * and a title.
 */
public class BottomBarItem {

    final int iconRes, titleRes;

    public BottomBarItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
