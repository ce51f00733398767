/*
 * Robolectric tests for the favourites and search history shown on the my-page tab (pager index
 * 2), on MyPageFavoriteActivity and on MyPageTicketHistoryActivity. favorite() and searched() seed
 * data by posting the same calls the app makes, keyed by the current Firebase uid, so sign-in must
 * happen first. That is done by AppRun.start or by signInAnonymously. await() advances the main
 * looper in small steps until a condition holds. tab() and myPage() switch tabs and wait for the
 * page to finish loading, while rows(), row() and heart() read the lists. Leaving to tab 0 and
 * coming back is how a test makes the tab load again.
 */
package com.zallevia.airlines;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.zallevia.airlines.fragment.MyPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {


    /** The feed heart's call, as PromotionRecyclerViewAdapter makes it. */
    private static void favorite(int idx) throws Exception {
        // The uid is read at call time, so this only seeds data for the user signed in at that
        // moment.
        AppRun.post("http://promo-api.example/_airlines/user/favorite_toggle.php", "p_idx", String.valueOf(idx), "uid", FirebaseAuth.getInstance().getUid(), "device_type", "android");
    }

    /** The search log KayakResultActivity sends after a search, which the history lists. */
    private static void searched(String to, String to_kor) throws Exception {
        // The outbound date is 20 days ahead, so the logged search is always for a future date.
        String out = LocalDate.now().plusDays(20).toString();
        AppRun.post("http://airlines-log.example/_airlines/log/ticket_result_update.php", "outbound_date", out, "from_airport", "ICN-sky",
                "to_airport", to + "-sky", "adults", "1", "children", "0", "students", "0", "infants", "0", "cabin_class", "e",
                "provider", "kayak", "device_type", "android", "uid", FirebaseAuth.getInstance().getUid(), "price", "123,400",
                "carrier_name", "제주항공", "carrier_img", "http://images.example/airlines/7c.png", "from_airport_kor", "인천", "to_airport_kor", to_kor);
    }

    /**
     * Polls for up to 15 s of real time. Each round advances the main looper by 50 ms, then sleeps
     * 10 ms so background threads can deliver their answers. The condition is checked once more at
     * the end, so success in the last round still counts. An interrupt ends the wait with false.
     */
    private static boolean await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { return false; }
        }
        return done.getAsBoolean();
    }

    /** A tap a second after the last one, past the app's double-tap guards. */

    private static View tab(NavigationActivity main, int position) {
        // Whatever tab is tapped, the view returned is the MyPageFragment's, which the pager keeps
        // attached. Tapping tab 0 is how a test leaves the page before reopening it.
        AppRun.tap(((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(position));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyPageFragment) return f.getView();
        throw new AssertionError();
    }

    /** Opens the 즐겨찾기 tab and waits until both lists have loaded. */
    private static View myPage(NavigationActivity main) {
        View page = tab(main, 2);
        // The page counts as loaded once its spinner is gone and its content wrapper has faded
        // fully in (alpha 1).
        assertTrue(await(() -> page.findViewById(R.id.progress_my_page).getVisibility() == View.GONE && page.findViewById(R.id.wrapper_my_page).getAlpha() == 1f));
        return page;
    }

    private static int heart(View card) {
        // Reads the resource the heart's drawable was created from, which tells the filled heart
        // from the border one.
        return shadowOf(((ImageView) card.findViewById(R.id.img_favorite)).getDrawable()).getCreatedFromResId();
    }

    private static int rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A hidden list, or one with no adapter yet, counts as 0 rows.
        return list.getVisibility() != View.VISIBLE || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(View root, int list, int position) {
        RecyclerView r = root.findViewById(list);
        // Waits until the position has a bound holder. If it never gets one, the next line fails
        // with a NullPointerException instead of an assertion.
        await(() -> r.findViewHolderForAdapterPosition(position) != null);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }


    @Test
    public void emptyTabShowsPlaceholdersWhoseButtonsSwitchTabs() {
        NavigationActivity main = AppRun.start();
        ViewPager pager = main.findViewById(R.id.view_pager);
        View page = myPage(main);
        assertEquals(View.VISIBLE, page.findViewById(R.id.wrapper_no_favorites).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.wrapper_no_ticket).getVisibility());
        // Both lists are empty and both placeholders show.
        assertEquals(0, rows(page, R.id.recyclder_favorites) + rows(page, R.id.recycler_ticket_history));

        // The placeholder buttons move the pager to the promotions tab (0) and to the ticket tab
        // (1).
        AppRun.tap(page.findViewById(R.id.btn_goto_promotion));
        assertEquals(0, pager.getCurrentItem());
        AppRun.tap(myPage(main).findViewById(R.id.btn_goto_ticket));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tabListsTheFirstFiveAndMoreButtonsOpenTheRest() throws Exception {
        NavigationActivity main = AppRun.start();
        for (int i = 101; i <= 105; i++) favorite(i);
        for (String to : new String[] {"NRT", "KIX", "FUK", "BKK", "DAD"}) searched(to, to);
        View page = myPage(main);
        // With exactly five of each, both lists show all five and neither "more" button appears.
        assertEquals(5, rows(page, R.id.recyclder_favorites));
        assertEquals(5, rows(page, R.id.recycler_ticket_history));
        assertEquals(View.GONE, page.findViewById(R.id.btn_favorite_more).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_ticket_more).getVisibility());

        // A sixth favourite and a sixth search. The tab is left and reopened so it loads again.
        favorite(106);
        searched("CTS", "삿포로");
        tab(main, 0);
        page = myPage(main);
        // Still five rows each: the tab caps each list at five and shows the "more" buttons
        // instead.
        assertEquals(5, rows(page, R.id.recyclder_favorites));
        assertEquals(5, rows(page, R.id.recycler_ticket_history));
        assertEquals("호놀룰루 직항 특가", AppRun.text(row(page, R.id.recyclder_favorites, 0), R.id.text_promotion_title));
        // The newest search, 삿포로, heads the history list.
        assertEquals("삿포로", AppRun.text(row(page, R.id.recycler_ticket_history, 0), R.id.text_to_airport_kor));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_favorite_more).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_ticket_more).getVisibility());

        AppRun.tap(page.findViewById(R.id.btn_favorite_more));
        assertEquals(MyPageFavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppRun.tap(page.findViewById(R.id.btn_ticket_more));
        assertEquals(MyPageTicketHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteOpensItsPromotionAndItsHeartRemovesIt() throws Exception {
        NavigationActivity main = AppRun.start();
        favorite(103);
        View page = myPage(main);
        View card = row(page, R.id.recyclder_favorites, 0);
        AppRun.tap(card);
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotionInfoActivity.class.getName(), info.getComponent().getClassName());
        // The promotion idx is passed as the string "103".
        assertEquals("103", info.getStringExtra("idx"));

        AppRun.tap(card.findViewById(R.id.img_favorite));
        // The tapped heart turns to the border icon, while the row stays until the tab loads
        // again.
        assertTrue(await(() -> heart(row(page, R.id.recyclder_favorites, 0)) == R.drawable.ic_favorite_border_white));
        tab(main, 0);
        // After a reload, the favourite removed by the heart tap leaves the list empty.
        assertEquals(View.VISIBLE, myPage(main).findViewById(R.id.wrapper_no_favorites).getVisibility());
    }

    @Test
    public void searchRowSearchesAgainAndItsDeleteRemovesIt() throws Exception {
        NavigationActivity main = AppRun.start();
        searched("NRT", "도쿄");
        searched("KIX", "오사카");
        View page = myPage(main);
        View first = row(page, R.id.recycler_ticket_history, 0);
        AppRun.tap(first);
        IntentForResult again = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(KayakResultActivity.class.getName(), again.intent.getComponent().getClassName());
        // A history row repeats the search in KayakResultActivity for a result, with request code
        // 4.
        assertEquals(4, again.requestCode);

        AppRun.tap(first.findViewById(R.id.btn_delete));
        // Delete asks for confirmation, and the positive button carries it out.
        AppRun.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(await(() -> rows(page, R.id.recycler_ticket_history) == 1));
        // The delete request carries the current uid.
        assertTrue(AppRun.sent("/_airlines/user/ticket_delete.php", 1000).contains("uid=" + FirebaseAuth.getInstance().getUid()));
        tab(main, 0);
        View again_page = myPage(main);
        assertEquals(1, rows(again_page, R.id.recycler_ticket_history));
        // Only 도쿄 remains, so the first row deleted was the newer 오사카 search.
        assertEquals("도쿄", AppRun.text(row(again_page, R.id.recycler_ticket_history, 0), R.id.text_to_airport_kor));
        Robolectric.buildActivity(KayakResultActivity.class, again.intent).setup();
        // Running the repeated search logs it again, so two ticket_result_update requests for KIX
        // are expected: the seed and the new one.
        assertTrue(await(() -> AppRun.requests().stream().filter(r -> r.startsWith("/_airlines/log/ticket_result_update.php {") && r.contains("to_airport=KIX-sky")).count() == 2));
    }

    @Test
    public void moreScreensListAllAndTakeTheSameTaps() throws Exception {
        AppRun.prepare();
        // No NavigationActivity is started here, so sign-in is done directly before seeding.
        FirebaseAuth.getInstance().signInAnonymously();
        for (int i = 101; i <= 107; i++) favorite(i);
        for (int i = 0; i < 7; i++) searched("NRT", "도쿄" + i);
        // Two seconds of main-looper time let the sign-in and the seeding posts settle before the
        // screens open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        MyPageFavoriteActivity favs = Robolectric.buildActivity(MyPageFavoriteActivity.class).setup().get();
        View root = favs.getWindow().getDecorView();
        assertTrue(await(() -> rows(root, R.id.recycler_favorite) == 7));
        assertTrue(AppRun.secure().contains("/_airlines/user/favorite_list.php"));
        View card = row(root, R.id.recycler_favorite, 0);
        AppRun.tap(card);
        // Rows are newest first, so the first card is favourite 107.
        assertEquals("107", shadowOf(favs).getNextStartedActivity().getStringExtra("idx"));
        AppRun.tap(card.findViewById(R.id.img_favorite));
        // The heart sends a toggle for that card's idx.
        assertTrue(await(() -> AppRun.requests().stream().anyMatch(r -> r.startsWith("/_airlines/user/favorite_toggle.php {p_idx=107"))));
        RecyclerView shown = root.findViewById(R.id.recycler_favorite);
        assertTrue(await(() -> heart(row(root, R.id.recycler_favorite, 0)) == R.drawable.ic_favorite_border_white));
        assertTrue(AppRun.secure().contains("/_airlines/user/favorite_toggle.php"));
        RecyclerView.ViewHolder recycled = shown.findViewHolderForAdapterPosition(0);
        // Rebinding the same holder to position 1 shows a filled heart, and binding it back to 0
        // shows the border again. The heart follows the item, not the recycled holder.
        assertEquals(R.drawable.ic_favorite, heart(AppRun.rebound(shown, recycled, 1)));
        assertEquals(R.drawable.ic_favorite_border_white, heart(AppRun.rebound(shown, recycled, 0)));
        View again = Robolectric.buildActivity(MyPageFavoriteActivity.class).setup().get().getWindow().getDecorView();
        // A fresh favourites screen lists six, so the toggle removed 107 on the server.
        assertTrue(await(() -> rows(again, R.id.recycler_favorite) == 6));

        MyPageTicketHistoryActivity history = Robolectric.buildActivity(MyPageTicketHistoryActivity.class).setup().get();
        View list = history.getWindow().getDecorView();
        assertTrue(await(() -> rows(list, R.id.recycler_ticket_history) == 7));
        assertTrue(AppRun.secure().contains("/_airlines/user/ticket_search_list.php"));
        View first = row(list, R.id.recycler_ticket_history, 0);
        AppRun.tap(first);
        assertEquals(KayakResultActivity.class.getName(), shadowOf(history).getNextStartedActivityForResult().intent.getComponent().getClassName());
        AppRun.tap(first.findViewById(R.id.btn_delete));
        AppRun.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the delete on the history screen drops its list from 7 to 6.
        assertTrue(await(() -> rows(list, R.id.recycler_ticket_history) == 6));
    }

    @Test
    public void favouritesScreenThatTheServerFailsStopsItsSpinnerAndSaysSo() {
        AppRun.prepare();
        FirebaseAuth.getInstance().signInAnonymously();
        // The favourites call fails from the first request, so the screen's spinner must stop and
        // the failure toast must appear.
        AppRun.failing("/_airlines/user/favorite_list.php");
        MyPageFavoriteActivity favs = Robolectric.buildActivity(MyPageFavoriteActivity.class).setup().get();
        assertTrue(await(() -> !favs.findViewById(R.id.progress_my_favorite).isShown()));
        assertEquals("즐겨찾기를 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabThatTheServerFailsShowsTheEmptyFavouritesAndTheSearches() throws Exception {
        NavigationActivity main = AppRun.start();
        searched("NRT", "도쿄");
        // Only the favourites call fails. The tab still shows the empty-favourites placeholder
        // alongside the one search.
        AppRun.failing("/_airlines/user/favorite_list.php");
        View page = myPage(main);
        assertEquals(View.VISIBLE, page.findViewById(R.id.wrapper_no_favorites).getVisibility());
        assertEquals(1, rows(page, R.id.recycler_ticket_history));
    }

    @Test
    public void leavingTheTabBeforeItLoadsThrowsNothing() {
        AppRun.prepare();
        FirebaseAuth.getInstance().signInAnonymously();
        // One fragment is left while its load is waiting, the other after 300 ms of main-looper
        // time. The test passes if nothing throws.
        MyPageFragment waiting = new MyPageFragment(), asking = new MyPageFragment();
        AppRun.leave_early(waiting, waiting::load_my_page);
        AppRun.leave_early(asking, () -> {
            asking.load_my_page();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        });
        // After both leave, the request and another second of time let any late answer arrive at a
        // fragment that is no longer shown.
        AppRun.sent("/_airlines/user/favorite_list.php", 5000);
        AppRun.until(() -> false, 1000);
    }
}
