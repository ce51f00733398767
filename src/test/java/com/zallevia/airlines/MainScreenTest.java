/*
 * Robolectric tests for NavigationActivity, started through AppRun.start. They cover the ticket
 * tab logging the tab switch and listing a recent search, the my-page tab listing a favourite, and
 * those loads going over TLS. They also check that the anonymous uid survives a second start and
 * is the one sent, that FCM token errors are logged while start-up carries on, and how the server
 * answers registration. The last part covers the back key showing the exit popup, in its plain or
 * AdMob form depending on a settings flag. The helpers back, page and logged find the popup, a
 * pager fragment's view, or a log line.
 */
package com.zallevia.airlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.zallevia.airlines.fragment.MyPageFragment;
import com.zallevia.airlines.fragment.PopupAdmobFragment;
import com.zallevia.airlines.fragment.PopupFragment;
import com.zallevia.airlines.fragment.TicketFragment;
import com.zallevia.airlines.global.Define;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void ticketTabLogsAndShowsRecentSearches_favouritesTabShowsFavourites() throws Exception {
        NavigationActivity main = AppRun.start();
        String uid = FirebaseAuth.getInstance().getUid();
        // Seeds one search and one favourite for this uid before any tab loads, so each list is
        // expected to hold exactly one row.
        AppRun.post("http://app-server.example/_airlines/log/ticket_result_update.php", "uid", uid, "from_airport", "GMP", "to_airport", "CJU",
                "from_airport_kor", "김포", "to_airport_kor", "제주", "outbound_date", "2030-01-10", "inbound_date", "2030-01-12",
                "adults", "1", "children", "0", "infants", "0", "cabin_class", "e", "price", "55,000", "carrier_name", "진에어", "carrier_img", "");
        AppRun.post("http://app-server.example/_airlines/user/favorite_toggle.php", "uid", uid, "p_idx", "101");
        ViewGroup bar = main.findViewById(R.id.bottom_navigation);

        // Bottom navigation child 1 is the ticket tab, and switching to it sends the tab log with
        // only the device type.
        AppRun.tap(bar.getChildAt(1));
        assertEquals("{device_type=android}", AppRun.sent("/_airlines/log/tab_update.php", 5000));
        View ticket = page(main, TicketFragment.class);
        RecyclerView strip = ticket.findViewById(R.id.recycler_ticket_history);
        assertTrue(AppRun.until(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 1, 5000));
        // The counter reads "current/total", here "1/1" for the single seeded search.
        assertEquals("1/1", ((TextView) ticket.findViewById(R.id.text_count)).getText().toString());
        assertTrue(AppRun.until(() -> AppRun.texts(strip).containsAll(Arrays.asList("GMP", "김포", "CJU", "제주")), 2000));

        AppRun.tap(bar.getChildAt(2));
        // Child 2 of the bar moves the pager to page 2, the my-page tab.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        View my_page = page(main, MyPageFragment.class);
        RecyclerView favourites = my_page.findViewById(R.id.recyclder_favorites);
        assertTrue(AppRun.until(() -> favourites.getAdapter() != null && favourites.getAdapter().getItemCount() == 1, 5000));
        assertTrue(AppRun.until(() -> AppRun.texts(favourites).contains("제주항공"), 2000));
        assertEquals(View.GONE, my_page.findViewById(R.id.wrapper_no_favorites).getVisibility());
        assertTrue(AppRun.sent("/_airlines/user/favorite_list.php", 1000).contains("uid=" + uid));
        // For each path, the number of requests recorded as "path {…}" must equal the number of
        // times that path was seen over TLS, so every call to these lists used TLS.
        for (String path : Arrays.asList("/_airlines/list_content_v3.php", "/_airlines/user/ticket_search_list.php", "/_airlines/user/favorite_list.php")) {
            assertEquals(path + " over TLS", AppRun.requests().stream().filter(r -> r.startsWith(path + " ")).count(),
                    AppRun.secure().stream().filter(path::equals).count());
        }
    }

    @Test
    public void signInKeepsItsUidAcrossStartsAndTheCallsSendIt() {
        AppRun.start();
        String uid = FirebaseAuth.getInstance().getUid();
        assertNotNull(uid);
        // A second start in the same test must reuse the uid created by the first.
        NavigationActivity main = AppRun.start();
        assertEquals(uid, FirebaseAuth.getInstance().getUid());
        AppRun.tap(((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(2));
        AppRun.sent("/_airlines/user/ticket_search_list.php", 5000);
        int with_uid = 0;
        for (String r : AppRun.requests()) {
            if (r.contains("uid=")) {
                with_uid++;
                // The uid must be followed by "," or "}", so a longer uid that merely starts with
                // the same characters does not pass.
                assertTrue(r, r.contains("uid=" + uid + ",") || r.contains("uid=" + uid + "}"));
            }
        }
        // At least three recorded requests must carry a uid.
        assertTrue(with_uid >= 3);
    }

    @Test
    public void fcmTokenFailureIsLoggedWithoutStoppingTheStart_andTheServerAnswersRegistration() throws Exception {
        NavigationActivity main = AppRun.start();
        // The token fetch fails under test, and the error is logged while the activity keeps
        // running.
        assertTrue(AppRun.until(() -> logged("FCM", "Instance 에러 발생"), 5000));
        assertFalse(main.isFinishing());
        // register_fcm_id is private, so it is called through reflection. The token is made unique
        // with nanoTime so the first call registers something new and the second call, with the
        // same token, is answered as a duplicate.
        Method register = NavigationActivity.class.getDeclaredMethod("register_fcm_id", String.class);
        register.setAccessible(true);
        String token = "token-" + System.nanoTime();
        register.invoke(main, token);
        assertTrue(AppRun.until(() -> logged("FCM", "FCM_ID 등록 성공"), 5000));
        register.invoke(main, token);
        assertTrue(AppRun.until(() -> logged("FCM", "FCM_ID 중복 : duplication"), 5000));
        assertEquals("{fcm_id=" + token + "}", AppRun.sent("/_airlines/fcm_update_android.php", 1000));
    }

    @Test
    public void backShowsTheExitPopup_cancelKeepsTheApp_exitFinishesIt() {
        NavigationActivity main = AppRun.start();
        // Waits for the settings request, so the popup type is chosen from loaded settings.
        AppRun.sent("/_airlines/settings_android.php", 5000);
        DialogFragment popup = back(main);
        assertEquals(PopupFragment.class, popup.getClass());
        AppRun.tap(popup.getView().findViewById(R.id.btn_popup_cancel));
        assertFalse(popup.isAdded());
        assertFalse(main.isFinishing());

        popup = back(main);
        AppRun.tap(popup.getView().findViewById(R.id.btn_popup_exit));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backShowsTheAdmobExitPopupWhenTheSettingsSaySo() {
        // The flag is set before start and, in the finally block, cleared along with
        // Define.IS_ADMOB_POPUP. That field is static, so without the reset it would carry into
        // later tests in the same JVM.
        System.setProperty("stubserver.is_admob_popup", "Y");
        try {
            NavigationActivity main = AppRun.start();
            // The settings answer must have switched the static flag to "Y" before back is
            // pressed.
            assertTrue(AppRun.until(() -> Define.IS_ADMOB_POPUP.equals("Y"), 5000));
            DialogFragment popup = back(main);
            assertEquals(PopupAdmobFragment.class, popup.getClass());
            AppRun.tap(popup.getView().findViewById(R.id.btn_popup_cancel));
            assertFalse(main.isFinishing());
        } finally {
            System.clearProperty("stubserver.is_admob_popup");
            Define.IS_ADMOB_POPUP = "N";
        }
    }

    /**
     * Sends a back key down, runs the platform fragment manager's pending transactions, and lets
     * 50 ms pass. It then returns the popup found under its tag, failing if that popup is not
     * showing. The popup is an android.app.DialogFragment, so it lives in getFragmentManager, not
     * the support manager.
     */
    private static DialogFragment back(NavigationActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.getFragmentManager().executePendingTransactions();
        AppRun.until(() -> false, 50);
        DialogFragment popup = (DialogFragment) main.getFragmentManager().findFragmentByTag("종료 팝업");
        assertTrue(popup.getDialog().isShowing());
        return popup;
    }


    /**
     * Returns the view of the first attached support fragment of the given type, such as a pager
     * page.
     */
    private static View page(NavigationActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type);
    }

    /**
     * True when any captured log line for the tag starts with the given text, so messages with a
     * variable tail still match.
     */
    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(tag)) if (l.msg.startsWith(start)) return true;
        return false;
    }

}
