/*
 * Starts the app and checks that the bottom bar shows four tab labels, that the pager has four
 * pages and opens on page 0, and that tapping each tab moves the pager to that tab's index.
 */
package com.zallevia.airlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void startReachesTheMainScreenWhoseTabsSwitchPages() {
        NavigationActivity main = AppRun.start();
        ViewGroup bar = main.findViewById(R.id.bottom_navigation);
        ViewPager pager = main.findViewById(R.id.view_pager);

        assertEquals(Arrays.asList("특가정보", "항공권", "즐겨찾기", "더보기"), AppRun.texts(bar));
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // The tabs are visited as 3, 1, 2, 0, so every click must change the page, and the last
        // click returns the pager to its starting page.
        for (int tab : new int[] {3, 1, 2, 0}) {
            View item = bar.getChildAt(tab);
            assertTrue(item.performClick());
            AppRun.until(() -> false, 50);
            assertEquals(tab, pager.getCurrentItem());
        }
    }
}
