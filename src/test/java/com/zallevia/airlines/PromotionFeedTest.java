/*
 * Checks the promotion feed on the main screen against a stub server: request order, the twelve
 * cards, logos and hearts, the region filter sheet, the offline dialog, and where a tapped card
 * leads. The tests share helpers that watch the request log. started() waits for the first list
 * response. reload() runs an action, then waits until a new list request is logged and the feed's
 * adapter has been replaced. count() and index() match logged requests whose path is followed by a
 * space. Images are compared by the drawable resource they were created from.
 */
package com.zallevia.airlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.zallevia.airlines.fragment.PromotionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromotionFeedTest {

    private static final String LIST = "/_airlines/list_content_v3.php";
    /**
     * The twelve card subjects in server order. Positions map to promotion idx 101 onward, e.g.
     * card 4 is idx 105.
     */
    private static final List<String> ALL = Arrays.asList("일본 전 노선 특가 오픈", "콕콕특가 오사카 선착순|하루 한정 특가 좌석",
            "동남아 휴양지 특가", "에어아시아 빅세일", "괌·사이판 가족여행 특가", "호놀룰루 직항 특가", "타이베이 주말 특가",
            "홍콩 반값 특가", "제주 가는 날 특가", "청주·김포 출발 제주 특가", "헬싱키 유럽 특가", "파리·프랑크푸르트 마감 임박");

    @Test
    public void feedShowsTheServerCardsAndReloadsOnPullAndRefreshButton() throws Exception {
        NavigationActivity main = started();
        List<String> sent = AppRun.requests();
        int settings = index(sent, "/_airlines/settings_android.php");
        // The settings request must be logged before the first list request.
        assertTrue(settings >= 0 && settings < index(sent, LIST));
        String uid = FirebaseAuth.getInstance().getUid();
        // The list request carries the signed-in Firebase user's uid.
        assertTrue(AppRun.sent(LIST, 0).contains("uid=" + uid));
        assertEquals(ALL, subjects(main));
        View jeju = card(main, 0);
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM/dd");
        // The period reads from two days ago to twelve days ahead in MM/dd form.
        assertEquals(LocalDate.now().minusDays(2).format(md) + " ~ " + LocalDate.now().plusDays(12).format(md), AppRun.text(jeju, R.id.txt_period));
        assertEquals(R.drawable.logo_jeju, res(jeju, R.id.img_airlines));
        assertEquals(View.VISIBLE, jeju.findViewById(R.id.text_calendar).getVisibility());
        assertEquals(R.drawable.ic_favorite_border_white, res(jeju, R.id.img_favorite));
        assertEquals(R.drawable.logo_jin, res(card(main, 1), R.id.img_airlines));
        assertEquals(View.GONE, card(main, 1).findViewById(R.id.text_calendar).getVisibility());
        assertNotNull(((ImageView) jeju.findViewById(R.id.img_thumbnail)).getDrawable());

        // Toggles idx 103 straight on the server, so after a reload card 2 must show a filled
        // heart that the server supplied.
        AppRun.post("http://promo-api.example/_airlines/user/favorite_toggle.php", "p_idx", "103", "uid", uid, "device_type", "android");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        // Reads SwipeRefreshLayout's private listener by reflection, so the pull-to-refresh path
        // runs as a gesture would trigger it.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) field.get(swipe);
        reload(main, pull::onRefresh);
        assertEquals(ALL, subjects(main));
        assertEquals(R.drawable.ic_favorite, res(card(main, 2), R.id.img_favorite));
        // The refresh spinner must be stopped once the new list is bound.
        assertFalse(swipe.isRefreshing());

        // A second toggle restores idx 103, so the refresh button's reload must show the empty
        // heart again.
        AppRun.post("http://promo-api.example/_airlines/user/favorite_toggle.php", "p_idx", "103", "uid", uid, "device_type", "android");
        reload(main, () -> main.findViewById(R.id.promotion_fab).performClick());
        assertEquals(ALL, subjects(main));
        assertEquals(R.drawable.ic_favorite_border_white, res(card(main, 2), R.id.img_favorite));
    }

    @Test
    public void withoutNetworkTheFeedShowsTheDialogAndAsksNothing_aRefreshThenLeavesNoCardThatThrows() {
        // The network is down before start, so the dialog appears, no settings or list request is
        // sent, and the feed never gets an adapter.
        network(NetworkInfo.State.DISCONNECTED);
        NavigationActivity main = AppRun.start();
        AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        assertEquals("네트워크를 찾을 수 없습니다.\n인터넷 연결상태를 확인해 주세요",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        for (String r : AppRun.requests()) assertFalse(r, r.startsWith("/_airlines/settings_android.php") || r.startsWith(LIST));
        assertNull(((RecyclerView) main.findViewById(R.id.promotion_recycler_view)).getAdapter());

        network(NetworkInfo.State.CONNECTED);
        reload(main, () -> main.findViewById(R.id.promotion_fab).performClick());
        assertEquals(ALL, subjects(main));
        // Going offline after cards are loaded: a refresh shows the dialog, sends no request and
        // leaves an empty feed. The hearts of any remaining rows must then be tappable without
        // throwing.
        network(NetworkInfo.State.DISCONNECTED);
        ShadowAlertDialog.reset();
        int settings = count("/_airlines/settings_android.php"), lists = count(LIST);
        main.findViewById(R.id.promotion_fab).performClick();
        idle(1100);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(settings + lists, count("/_airlines/settings_android.php") + count(LIST));
        assertEquals(new ArrayList<String>(), subjects(main));
        for (int i = 0; i < feed(main).getChildCount(); i++) feed(main).getChildAt(i).findViewById(R.id.img_favorite).performClick();
    }

    private static void network(NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are set to the same state, so either one would report the network
        // as up or down.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED
                    ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state));
        }
    }

    @Test
    public void filterSheetNarrowsTheFeedToTheChosenRegionsAndAllClearsIt() {
        NavigationActivity main = started();
        DialogFragment sheet = sheet(main);
        tap(sheet, R.id.btn_01);
        tap(sheet, R.id.btn_03);
        // The activity is paused, stopped, started and resumed before confirming, and the regions
        // chosen earlier must still be sent.
        AppRun.started.pause().stop().start().resume();
        reload(main, () -> tap(sheet, R.id.btn_filter_confirm));
        String params = AppRun.sent(LIST, 0);
        // Only the chosen regions are sent as filter_NN=Y, together with is_filter=Y.
        assertTrue(params, params.contains("is_filter=Y") && params.contains("filter_01=Y") && params.contains("filter_03=Y"));
        assertFalse(params, params.contains("filter_02") || params.contains("filter_07"));
        TextView line = main.findViewById(R.id.text_filter_list);
        assertTrue(line.isShown());
        // The filter line lists each chosen region as "#name " in region order, keeping the
        // trailing space.
        assertEquals("#일본 #대양주 ", line.getText().toString());
        // Only cards 0, 1, 4 and 5 match regions 01 and 03.
        assertEquals(Arrays.asList(ALL.get(0), ALL.get(1), ALL.get(4), ALL.get(5)), subjects(main));

        DialogFragment again = sheet(main);
        // Icon numbers run one ahead of region numbers (check_all uses filter_01), so region 01
        // being on shows ic_filter_02_on.
        assertEquals(R.drawable.ic_filter_02_on, res(again.getDialog().getWindow().getDecorView(), R.id.check_01));
        // "All" clears every region, so the next list request carries no filter parameter and the
        // filter line is hidden.
        tap(again, R.id.btn_all);
        AppRun.started.pause().stop().start().resume();
        reload(main, () -> tap(again, R.id.btn_filter_confirm));
        assertFalse(AppRun.sent(LIST, 0).contains("filter"));
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(ALL, subjects(main));
    }

    @Test
    public void leavingBeforeTheFeedAnswersThrowsNothing() {
        AppRun.prepare();
        // A stub-server switch used only by this test. It is cleared in finally so it cannot leak
        // into later tests.
        System.setProperty("stubserver.is_ad", "Y");
        try {
            // The fragment is left before its requests answer; the waits afterwards let the
            // replies arrive, and any exception would fail the test.
            AppRun.leave_early(new PromotionFragment(), () -> { });
            AppRun.sent("/_airlines/settings_android.php", 5000);
            AppRun.until(() -> false, 1000);
        } finally {
            System.clearProperty("stubserver.is_ad");
        }
    }

    @Test
    public void filterRulesAllTurnsOffWithAnyRegionAndBackOnWithNone() {
        NavigationActivity main = started();
        DialogFragment sheet = sheet(main);
        View v = sheet.getDialog().getWindow().getDecorView();
        // "All" starts on. Choosing a region turns it off, and clearing the last region turns it
        // back on.
        assertEquals(R.drawable.ic_filter_01_on, res(v, R.id.check_all));
        tap(sheet, R.id.btn_02);
        assertEquals(R.drawable.ic_filter_01, res(v, R.id.check_all));
        assertEquals(R.drawable.ic_filter_03_on, res(v, R.id.check_02));
        tap(sheet, R.id.btn_02);
        assertEquals(R.drawable.ic_filter_01_on, res(v, R.id.check_all));
        assertEquals(R.drawable.ic_filter_03, res(v, R.id.check_02));
        tap(sheet, R.id.btn_04);
        // "All" after region 04 deselects 04, so only 05 and 07 are sent later.
        tap(sheet, R.id.btn_all);
        assertEquals(R.drawable.ic_filter_05, res(v, R.id.check_04));
        tap(sheet, R.id.btn_05);
        tap(sheet, R.id.btn_07);
        reload(main, () -> tap(sheet, R.id.btn_filter_confirm));
        String params = AppRun.sent(LIST, 0);
        assertTrue(params, params.contains("is_filter=Y") && params.contains("filter_05=Y") && params.contains("filter_07=Y"));
        assertFalse(params, params.contains("filter_04") || params.contains("filter_02"));
        assertEquals("#국내선 #특가 캘린더 ", ((TextView) main.findViewById(R.id.text_filter_list)).getText().toString());
        assertEquals(Arrays.asList(ALL.get(0), ALL.get(2), ALL.get(4), ALL.get(6), ALL.get(8), ALL.get(9), ALL.get(10)), subjects(main));

        DialogFragment again = sheet(main);
        View w = again.getDialog().getWindow().getDecorView();
        // The reopened sheet must still show regions 05 and 07 as chosen.
        assertEquals(R.drawable.ic_filter_06_on, res(w, R.id.check_05));
        assertEquals(R.drawable.ic_filter_08_on, res(w, R.id.check_07));
        tap(again, R.id.btn_05);
        tap(again, R.id.btn_07);
        // Deselecting both regions by hand turns "All" back on, so the reload sends no filter and
        // shows every card.
        assertEquals(R.drawable.ic_filter_01_on, res(w, R.id.check_all));
        reload(main, () -> tap(again, R.id.btn_filter_confirm));
        assertFalse(AppRun.sent(LIST, 0).contains("filter"));
        assertEquals(View.GONE, main.findViewById(R.id.text_filter_list).getVisibility());
        assertEquals(ALL.size(), subjects(main).size());
    }

    @Test
    public void heartTogglesTheFavouriteOnTheServerAndTheFavouritesTabListsIt() {
        NavigationActivity main = started();
        String uid = FirebaseAuth.getInstance().getUid();
        // Card 4 is idx 105. The heart turns filled only after the toggle request, which must
        // carry that idx and the user's uid.
        card(main, 4).findViewById(R.id.img_favorite).performClick();
        AppRun.until(() -> res(card(main, 4), R.id.img_favorite) == R.drawable.ic_favorite, 5000);
        assertEquals(R.drawable.ic_favorite, res(card(main, 4), R.id.img_favorite));
        String toggle = AppRun.sent("/_airlines/user/favorite_toggle.php", 0);
        assertTrue(toggle, toggle.contains("p_idx=105") && toggle.contains("uid=" + uid));
        // The toggle request must be among the requests the stub logs as secure.
        assertTrue(AppRun.secure().contains("/_airlines/user/favorite_toggle.php"));
        // Rebinding position 4 checks that the filled heart comes from the item's data, not just
        // the tapped view.
        assertEquals(R.drawable.ic_favorite, res(AppRun.rebound(feed(main), feed(main).findViewHolderForAdapterPosition(4), 4), R.id.img_favorite));

        ((android.view.ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        RecyclerView favorites = main.findViewById(R.id.recyclder_favorites);
        AppRun.until(() -> favorites.getAdapter() != null && favorites.getAdapter().getItemCount() == 1, 5000);
        idle(500);
        assertTrue(AppRun.texts(favorites).toString(), AppRun.texts(favorites).toString().contains("괌·사이판"));

        // Toggling again restores the empty heart and leaves the server's favourites as they were.
        card(main, 4).findViewById(R.id.img_favorite).performClick();
        AppRun.until(() -> res(card(main, 4), R.id.img_favorite) == R.drawable.ic_favorite_border_white, 5000);
        assertEquals(R.drawable.ic_favorite_border_white, res(card(main, 4), R.id.img_favorite));
    }

    @Test
    public void aCardOpensBrowserKokOrDetailsByIsBlankAndCountsTheView() {
        NavigationActivity main = started();
        // Each pair is a card position and its expected idx. The cards lead to the browser, the
        // Kok screen and the details screen, and every tap first posts a view count for its idx.
        String[][] cases = {{"3", "104"}, {"1", "102"}, {"0", "101"}};
        List<Intent> opened = new ArrayList<>();
        for (String[] c : cases) {
            int n = count("/_airlines/update_view_count.php");
            card(main, Integer.parseInt(c[0])).findViewById(R.id.img_thumbnail).performClick();
            AppRun.until(() -> count("/_airlines/update_view_count.php") > n, 5000);
            assertEquals("{idx=" + c[1] + "}", AppRun.sent("/_airlines/update_view_count.php", 0));
            opened.add(shadowOf(main).getNextStartedActivity());
            idle(1100);
        }
        assertEquals(Intent.ACTION_VIEW, opened.get(0).getAction());
        assertEquals("http://promo.example/page/event.html?i=104", opened.get(0).getDataString());
        assertEquals(KokActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals("102", opened.get(1).getStringExtra("idx"));
        assertEquals(ALL.get(1), opened.get(1).getStringExtra("title"));
        assertEquals(PromotionInfoActivity.class.getName(), opened.get(2).getComponent().getClassName());
        assertEquals("101", opened.get(2).getStringExtra("idx"));
        assertEquals("http://promo.example/page/event.html?i=101", opened.get(2).getStringExtra("event_url"));
        // The details screen is started for a result with request code 0.
        assertEquals(0, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    private static NavigationActivity started() {
        NavigationActivity main = AppRun.start();
        // Waits up to 20 s for a logged list request and a bound, non-empty feed, then lets
        // delayed work settle.
        AppRun.until(() -> count(LIST) > 0 && feed(main) != null && feed(main).getAdapter().getItemCount() > 0, 20000);
        idle(1100);
        return main;
    }

    private static RecyclerView feed(NavigationActivity main) {
        return main.findViewById(R.id.recycler_promotion);
    }

    private static void reload(NavigationActivity main, Runnable action) {
        int n = count(LIST);
        // The old adapter is kept so the wait can tell when a new list has actually been bound.
        RecyclerView.Adapter<?> old = ((RecyclerView) main.findViewById(R.id.promotion_recycler_view)).getAdapter();
        action.run();
        AppRun.until(() -> count(LIST) > n && ((RecyclerView) main.findViewById(R.id.promotion_recycler_view)).getAdapter() != old, 10000);
        idle(1100);
    }

    private static View card(NavigationActivity main, int position) {
        // findViewHolderForAdapterPosition gives null for positions that are not laid out, so this
        // throws for such a card.
        return feed(main).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> subjects(NavigationActivity main) {
        List<String> out = new ArrayList<>();
        // Reads every card's subject in adapter order; an empty adapter gives an empty list.
        for (int i = 0; i < feed(main).getAdapter().getItemCount(); i++) out.add(AppRun.text(card(main, i), R.id.txt_subject));
        return out;
    }

    private static DialogFragment sheet(NavigationActivity main) {
        main.findViewById(R.id.btn_filter).performClick();
        idle(100);
        // The sheet is found by its "bottom_filter" tag and must be showing.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("bottom_filter");
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    private static void tap(DialogFragment sheet, int id) {
        sheet.getDialog().findViewById(id).performClick();
        AppRun.until(() -> false, 50);
    }


    private static int res(View v, int id) {
        return res((ImageView) v.findViewById(id));
    }

    private static int res(ImageView v) {
        // Robolectric records the resource id a drawable was inflated from, which lets icons be
        // compared by resource.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static int index(List<String> sent, String path) {
        // Matching the path plus a space keeps a longer path that starts with the same text from
        // counting.
        for (int i = 0; i < sent.size(); i++) if (sent.get(i).startsWith(path + " ")) return i;
        return -1;
    }

    private static int count(String path) {
        int n = 0;
        for (String r : AppRun.requests()) if (r.startsWith(path + " ")) n++;
        return n;
    }

    /**
     * A short wait first, then the main looper's clock moves ahead by ms, so delayed tasks due in
     * that window run.
     */
    private static void idle(long ms) {
        AppRun.until(() -> false, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

}
