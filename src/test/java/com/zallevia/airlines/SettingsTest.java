/*
 * Drives the settings tab of NavigationActivity and the screens reached from it. It covers the
 * version text, the push and kok switches and how they are saved, the kok switch greying out while
 * push is off, the kakao failure toast, the about, privacy and terms pages, the notice list and
 * the suggestion form. The helper opened checks that a tap started the expected screen and then
 * builds that screen from the very intent, so its extras are used. The helper page fetches the URL
 * a WebView last loaded and returns the body, to check the page's title tag.
 */
package com.zallevia.airlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevia.airlines.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** A tap a second after the last one, past the app's double-tap guards. */

    /** The 더보기 tab of a main screen. */
    private static View settings(NavigationActivity main) {
        // The tab is the fourth bottom-navigation child; the tab's root view is returned, and an
        // AssertionError follows if no SettingsFragment is attached.
        AppRun.tap(((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof SettingsFragment) return f.getView();
        throw new AssertionError();
    }

    private static <T extends Activity> T opened(Activity from, View button, Class<T> screen) {
        AppRun.tap(button);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void wait_for(java.util.function.BooleanSupplier done) {
        // Fails the test if done does not hold within 10 s.
        assertTrue(AppRun.until(done, 10000));
    }

    private static String page(Activity screen, int webview) throws Exception {
        String url = shadowOf((WebView) screen.findViewById(webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The stream is closed by try-with-resources; the \A delimiter makes next() return the
            // whole page.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }


    @Test
    public void versionShowsAndSwitchesAreSaved() {
        NavigationActivity main = AppRun.start();
        View tab = settings(main);
        SharedPreferences pref = main.getSharedPreferences("pref", Context.MODE_PRIVATE);
        Switch push = tab.findViewById(R.id.switch_alarm), kok = tab.findViewById(R.id.switch_kok);
        assertEquals("3.6.5", AppRun.text(tab, R.id.text_version));
        // Both switches start checked on a fresh install.
        assertTrue(push.isChecked() && kok.isChecked());

        AppRun.tap(kok);
        // The default passed to getBoolean is the opposite of the expected value, so a key that
        // was never saved also fails. Tapping either the switch or its row flips both the switch
        // and the saved value.
        assertFalse(kok.isChecked() || pref.getBoolean("pref_kok", true));
        AppRun.tap(tab.findViewById(R.id.btn_kok));
        assertTrue(kok.isChecked() && pref.getBoolean("pref_kok", false));
        AppRun.tap(push);
        assertFalse(push.isChecked() || pref.getBoolean("pref_gcm", true));
        AppRun.tap(tab.findViewById(R.id.btn_alarm));
        assertTrue(push.isChecked() && pref.getBoolean("pref_gcm", false));
    }

    @Test
    public void kokSwitchGreysOutAndStopsWhilePushIsOff() {
        NavigationActivity main = AppRun.start();
        View tab = settings(main);
        SharedPreferences pref = main.getSharedPreferences("pref", Context.MODE_PRIVATE);
        Switch kok = tab.findViewById(R.id.switch_kok);
        TextView label = tab.findViewById(R.id.text_kok);

        AppRun.tap(tab.findViewById(R.id.btn_alarm));
        // With push off, kok shows unchecked, cannot be clicked and its label turns grey, and a
        // tap on its row changes nothing.
        assertFalse(kok.isChecked() || kok.isClickable());
        assertEquals(Color.parseColor("#BBBBBB"), label.getCurrentTextColor());
        AppRun.tap(tab.findViewById(R.id.btn_kok));
        assertFalse(kok.isChecked());

        AppRun.tap(tab.findViewById(R.id.btn_alarm));
        // Turning push on again shows kok's saved value, which is still true.
        assertTrue(kok.isChecked() && kok.isClickable());
        assertEquals(Color.parseColor("#333333"), label.getCurrentTextColor());
        AppRun.tap(kok);
        AppRun.tap(tab.findViewById(R.id.btn_alarm));
        AppRun.tap(tab.findViewById(R.id.btn_alarm));
        // Once kok is off, turning push off and on leaves it off, so kok is not forced on.
        assertFalse(kok.isChecked());

        AppRun.tap(tab.findViewById(R.id.btn_kok));
        AppRun.tap(tab.findViewById(R.id.btn_alarm));
        // A new main screen reads the saved state: push off, kok disabled and grey.
        View again = settings(Robolectric.buildActivity(NavigationActivity.class).setup().get());
        Switch kok_again = again.findViewById(R.id.switch_kok);
        assertFalse(((Switch) again.findViewById(R.id.switch_alarm)).isChecked() || kok_again.isChecked() || kok_again.isClickable());
        assertEquals(Color.parseColor("#BBBBBB"), ((TextView) again.findViewById(R.id.text_kok)).getCurrentTextColor());
        // pref_kok stays true, so showing kok off while push is off does not overwrite its saved
        // value.
        assertTrue(pref.getBoolean("pref_kok", false));
    }

    @Test
    public void kakaoShareShowsItsFailureMessage() {
        View tab = settings(AppRun.start());
        AppRun.tap(tab.findViewById(R.id.btn_kakao));
        assertEquals("카카오톡을 사용할 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutPrivacyAndTermsOpenTheirPages() throws Exception {
        NavigationActivity main = AppRun.start();
        View tab = settings(main);
        assertTrue(page(opened(main, tab.findViewById(R.id.btn_about), AboutActivity.class), R.id.about_webview).contains("<title>앱 소개</title>"));
        PrivacyActivity privacy = opened(main, tab.findViewById(R.id.btn_privacy), PrivacyActivity.class);
        // Privacy and terms load fixed URLs, and the fetched pages must carry the expected title
        // tag.
        assertEquals("https://privacy-site.example/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.privacy_webview)).getLastLoadedUrl());
        assertTrue(page(privacy, R.id.privacy_webview).contains("<title>개인정보 처리방침</title>"));
        TermsActivity terms = opened(main, tab.findViewById(R.id.btn_terms), TermsActivity.class);
        assertEquals("https://app-server.example/terms.html", shadowOf((WebView) terms.findViewById(R.id.terms_webview)).getLastLoadedUrl());
        assertTrue(page(terms, R.id.terms_webview).contains("<title>이용약관</title>"));
        opened(main, tab.findViewById(R.id.btn_notice), NoticeActivity.class);
        // The notice and suggestion rows only need to start the right screens here.
        opened(main, tab.findViewById(R.id.btn_suggestion), InquiryActivity.class);
    }

    @Test
    public void noticeListOpensTheChosenNotice() {
        AppRun.prepare();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler_notice);
        // Waits until the adapter is set and position 1 has a laid-out view holder to tap.
        wait_for(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        AppRun.tap_unplaced(list, 0);
        // After tap_unplaced on the first row, no activity may have started.
        assertNull(shadowOf(notices).getNextStartedActivity());
        NoticeViewActivity notice = opened(notices, list.findViewHolderForAdapterPosition(1).itemView, NoticeViewActivity.class);
        View root = notice.getWindow().getDecorView();
        assertEquals("항공권 검색 결과 화면 개선 안내", AppRun.text(root, R.id.text_notice_title));
        // The notice content arrives after the title, so it is waited for.
        wait_for(() -> AppRun.text(root, R.id.text_notice_content).startsWith("판매처별 가격을"));
    }

    @Test
    public void inquiryOffersTheSuggestionFormAndThePartnershipMail() {
        AppRun.prepare();
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        AppRun.tap(inquiry.findViewById(R.id.inquiry_02));
        Intent mail = shadowOf(inquiry).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@partner.example", mail.getDataString());
        SuggestionActivity form = opened(inquiry, inquiry.findViewById(R.id.inquiry_01), SuggestionActivity.class);

        AppRun.tap(form.findViewById(R.id.btn_send));
        // An empty message shows the prompt toast.
        assertEquals("내용을 입력해주세요", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_suggestion)).setText("  알림이 늦게 와요 ");
        AppRun.tap(form.findViewById(R.id.btn_send));
        // The message is sent with its surrounding spaces trimmed, since the leading spaces would
        // break the substring match.
        assertTrue(AppRun.sent("/_airlines/contact_input.php", 5000).contains("message=알림이 늦게 와요"));
        wait_for(form::isFinishing);
        assertEquals("소중한 의견 감사합니다.", ShadowToast.getTextOfLatestToast());
        // The trailing space in the prefix matches only this path, and a count of 1 shows the
        // empty first tap sent nothing.
        assertEquals(1, AppRun.requests().stream().filter(r -> r.startsWith("/_airlines/contact_input.php ")).count());
    }
}
