/*
 * Stand-in for com.eightbitlab.bottomnavigationbar.BottomBarItem (eightbitlab's
 * BottomNavigationBar library), which no registry here serves.
 */
package com.eightbitlab.bottomnavigationbar;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/** One tab of a {@link BottomNavigationBar}: an icon and a title, both resources. */
public class BottomBarItem {

    @DrawableRes
    final int iconRes;
    @StringRes
    final int titleRes;

    public BottomBarItem(@DrawableRes int iconRes, @StringRes int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
