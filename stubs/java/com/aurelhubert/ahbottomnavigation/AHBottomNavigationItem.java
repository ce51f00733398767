// Stand-in for the AHBottomNavigation library (not served for androidx): one item of the bottom bar.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {

    final String title;
    final int drawableRes;

    /** colorRes is the item's own colour; this bar colours every item by its accent and inactive colours. */
    public AHBottomNavigationItem(String title, int drawableRes, int colorRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }
}
