/*
 * Robolectric tests of the promotion details screen, driven with the same extras a feed card sends
 * and checked against the requests AppRun records. The open helper waits until the sale period
 * text is filled and the hotel list has an adapter, so every assertion after it sees loaded
 * details. The calendar and saleDays helpers query the route calendar over HTTP and compare its
 * flagged days with the days the screen colours. The dDay helper rewrites the loaded JSON by
 * reflection and reruns page_proc to drive the countdown. Every test calls signIn first, because
 * the favorite and alarm requests carry the signed-in uid.
 */
package com.zallevia.airlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PromotionInfoTest {

    /**
     * Put into the card extras and expected back in the title view, in the ShareActivity extras
     * and in the shared text.
     */
    static final String SUBJECT = "일본 전 노선 특가 오픈";

    @Test
    public void detailsShowFaresChipsAndTheMiniCalendarOfEachRoute() throws Exception {
        signIn();
        PromotionInfoActivity a = open("101");

        DateTimeFormatter dots = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        assertEquals(SUBJECT, text(a, R.id.text_title));
        // Periods are written as day offsets from today, so the expected text holds on any run
        // date.
        assertEquals(day(-2).format(dots) + " ~ " + day(12).format(dots), text(a, R.id.period_sales));
        assertEquals(day(7).format(dots) + " ~ " + day(95).format(dots), text(a, R.id.period_trip));
        // tabs holds one child per departure airport; rows holds the routes of the selected tab
        // and is refilled in place when a tab is clicked.
        ViewGroup tabs = a.findViewById(R.id.wrapper_price_header), rows = a.findViewById(R.id.wrapper_price_body);
        assertEquals(Arrays.asList("인천", "부산"), AppRun.texts(tabs));
        // Each route gives its destination, then the calendar label only if the route has a
        // calendar, then its lowest fare.
        assertEquals(Arrays.asList("도쿄/나리타", "캘린더", "99,000원~", "오사카/간사이", "캘린더", "79,000원~", "후쿠오카", "69,000원~",
                "오키나와", "109,000원~"), AppRun.texts(rows));
        tabs.getChildAt(1).performClick();
        assertEquals(Arrays.asList("후쿠오카", "캘린더", "59,000원~", "오사카/간사이", "69,000원~"), AppRun.texts(rows));
        // Joining the five labels with '|' lets one assertion show every mismatching label at
        // once.
        assertEquals("캘린더 제공|편도 총액|기내 10kg|위탁 15kg|진행 중", text(a, R.id.text_info_01) + "|" + text(a, R.id.text_info_02)
                + "|" + text(a, R.id.text_info_03) + "|" + text(a, R.id.text_info_04) + "|" + text(a, R.id.text_d_day));
        click(a.findViewById(R.id.wrapper_info_05));
        // The info row must start a dial intent whose data is the tel: URI.
        assertEquals("tel:1599-0001", shadowOf(a).getNextStartedActivity().getDataString());

        View cal = a.findViewById(R.id.wrapper_cal);
        List<String> months = new ArrayList<>();
        // One month label per month from the first of the trip's start month until past the trip's
        // end. If the trip runs from month 3 to month 6, the loop yields four labels, 3월 to 6월;
        // comparing the first of each month with !isAfter keeps the end month.
        for (LocalDate m = day(7).withDayOfMonth(1); !m.isAfter(day(95)); m = m.plusMonths(1)) months.add(m.getMonthValue() + "월");
        assertEquals(months, texts(cal, R.id.text_month));
        assertEquals("인천~도쿄/나리타 노선 특가/할인 캘린더", text(a, R.id.text_cal_title));
        // On load the calendar shows the first calendar route of the first tab, ICN to NRT, and
        // its coloured days must equal the days the direct query flags.
        assertEquals(saleDays("101", "ICN", "NRT", "outbound_check"), marked(cal, day(7).withDayOfMonth(1)));

        tabs.getChildAt(0).performClick();
        ((ViewGroup) rows.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("{device_type=android, from_airport=ICN, idx=101, to_airport=KIX}",
                AppRun.sent("/_airlines/calendar/price_calendar_list_single.php", 5000));
        Set<LocalDate> kix = saleDays("101", "ICN", "KIX", "outbound_check");
        // The calendar redraws only after the response, so wait for the marks to match; the
        // assertion after it gives a readable failure if the wait ran out.
        AppRun.until(() -> marked(cal, day(7).withDayOfMonth(1)).equals(kix), 5000);
        assertEquals(kix, marked(cal, day(7).withDayOfMonth(1)));
        assertEquals("인천~오사카/간사이 노선 특가/할인 캘린더", text(a, R.id.text_cal_title));
    }

    @Test
    public void hotelsOpenTheirLinkAndPostTheHotelLog() {
        signIn();
        PromotionInfoActivity a = open("101");
        RecyclerView hotels = a.findViewById(R.id.recycler_hotels);
        // The header view is read through AppRun.texts like the other groups.
        assertEquals(Arrays.asList("추천 호텔"), AppRun.texts(a.findViewById(R.id.text_hotels_header)));
        // Each hotel card gives name, city and rating, in list order.
        assertEquals(Arrays.asList("신주쿠 스테이 호텔", "도쿄", "4.3", "난바 리버사이드 호텔", "오사카", "4.1", "하카타 스테이션 인", "후쿠오카", "3.9"),
                AppRun.texts(hotels));
        hotels.getChildAt(1).performClick();
        assertEquals("http://hotel.example/hotel.html?h=12", shadowOf(a).getNextStartedActivity().getDataString());
        // The hotel log carries the hotel idx from the clicked card and the promotion idx.
        assertEquals("{h_idx=12, device_type=android, a_idx=101}", AppRun.sent("/_airlines/log/hotels_update.php", 5000));
        AppRun.tap_unplaced(hotels, 0);
        // After tap_unplaced on the first row, no activity may have started.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Promotion 112 has no hotels, so its header is GONE rather than empty.
        assertEquals(View.GONE, open("112").findViewById(R.id.text_hotels_header).getVisibility());
    }

    @Test
    public void heartAndAlarmShowTheServerStateAndToggleIt() {
        signIn();
        PromotionInfoActivity a = open("101");
        Switch alarm = a.findViewById(R.id.switch_alarm);
        // Both favorite and alarm state start off for this fresh sign-in; the switch must first
        // become visible within 5 s.
        assertTrue(AppRun.until(alarm::isShown, 5000));
        assertEquals(R.drawable.ic_favorite_border_white, res(a, R.id.btn_favorite));
        assertFalse(alarm.isChecked());
        click(a.findViewById(R.id.btn_favorite));
        AppRun.until(() -> res(a, R.id.btn_favorite) == R.drawable.ic_favorite, 5000);
        // The toolbar heart uses a different drawable set from the header heart, and both must
        // follow the same state.
        assertEquals(R.drawable.ic_favorite, res(a, R.id.btn_favorite_toolbar));
        click(alarm);
        AppRun.until(() -> AppRun.requests().toString().contains("alarm_toggle"), 5000);
        // A condition that never holds makes this a plain 200 ms wait, so a response that reverses
        // the switch would show before the check.
        AppRun.until(() -> false, 200);
        assertTrue(alarm.isChecked());

        PromotionInfoActivity again = open("101");
        Switch alarm2 = again.findViewById(R.id.switch_alarm);
        // A new screen reads the state again, so both toggles made above must come back on.
        assertTrue(AppRun.until(() -> res(again, R.id.btn_favorite) == R.drawable.ic_favorite && alarm2.isChecked(), 5000));
        click(again.findViewById(R.id.btn_favorite_toolbar));
        AppRun.until(() -> res(again, R.id.btn_favorite) == R.drawable.ic_favorite_border_white, 5000);
        assertEquals(R.drawable.ic_favorite_border, res(again, R.id.btn_favorite_toolbar));
        click(alarm2);
        // Splitting on "alarm_toggle" gives n + 1 parts for n occurrences when the text does not
        // end with it. More than 2 parts therefore means this second toggle was recorded after the
        // first one.
        AppRun.until(() -> !alarm2.isChecked() && AppRun.requests().toString().split("alarm_toggle").length > 2, 5000);
        AppRun.until(() -> false, 200);
        assertFalse(alarm2.isChecked());
        String uid = FirebaseAuth.getInstance().getUid();
        // A timeout of 0 is enough because the favorite toggle request already went out above.
        assertEquals("{device_type=android, p_idx=101, uid=" + uid + "}", AppRun.sent("/_airlines/user/favorite_toggle.php", 0));
        assertTrue(AppRun.secure().containsAll(Arrays.asList("/_airlines/user/favorite_check.php", "/_airlines/user/alarm_check.php",
                "/_airlines/user/favorite_toggle.php", "/_airlines/user/alarm_toggle.php")));

        // Promotion 112 does not show the alarm switch at all.
        assertFalse(open("112").findViewById(R.id.switch_alarm).isShown());
    }

    @Test
    public void shareOpensShareActivityWhoseKakaoFailsAndWhoseChooserCarriesThePromotion() {
        signIn();
        PromotionInfoActivity a = open("101");
        click(a.findViewById(R.id.btn_share_header));
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // ShareActivity receives the promotion idx, the title and the airline name as string
        // extras.
        assertEquals("101|" + SUBJECT + "|제주항공", share.getStringExtra("a_idx") + "|" + share.getStringExtra("promotion_title")
                + "|" + share.getStringExtra("airlines"));

        // The share screen is built from the very intent the details screen started.
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        click(s.findViewById(R.id.btn_share_kakao));
        assertEquals("카카오톡을 사용할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("{share_type=kakao, device_type=android, a_idx=101}", AppRun.sent("/_airlines/log/share_update.php", 5000));
        // The kakao path shows a failure toast, still posts its share log, and keeps the share
        // screen open.
        assertFalse(s.isFinishing());
        click(s.findViewById(R.id.btn_share_etc));
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a text intent whose text is the title, a newline, then the promotion
        // page link.
        assertEquals(SUBJECT + "\nhttp://promo.example/page/go.html?i=101",
                chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(AppRun.until(() -> AppRun.requests().toString().contains("share_type=etc"), 5000));
        // The other-apps path posts share_type=etc and then finishes the share screen.
        assertTrue(s.isFinishing());
    }

    @Test
    public void shareWaitsForTheDetailsThatFailedToLoad() {
        signIn();
        // The details request fails, so jo_info is never filled in.
        AppRun.failing("/_airlines/promotion_info_test.php");
        PromotionInfoActivity a = Robolectric.buildActivity(PromotionInfoActivity.class, card("101")).setup().get();
        AppRun.sent("/_airlines/promotion_info_test.php", 5000);
        // Lets the failed response be handled before the click.
        AppRun.until(() -> false, 300);
        click(a.findViewById(R.id.btn_share_header));
        // Share needs the loaded details, so nothing starts.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void gotoUrlOpensTheEventPageAndPostsTheClickLog() {
        signIn();
        PromotionInfoActivity a = open("101");
        click(a.findViewById(R.id.btn_goto_url));
        Intent page = shadowOf(a).getNextStartedActivity();
        // The event page is opened with ACTION_VIEW on the event_url extra.
        assertEquals(Intent.ACTION_VIEW + " http://promo.example/page/event.html?i=101", page.getAction() + " " + page.getDataString());
        assertEquals("{device_type=android, idx=101}", AppRun.sent("/_airlines/log/promotion_click_update.php", 5000));
    }

    @Test
    public void countdownRunsToAFutureDeadlineAndOtherwiseSaysInProgress() throws Exception {
        signIn();
        // The controller is kept so this screen can be destroyed later, which stops its countdown
        // before the log lines are counted.
        ActivityController<PromotionInfoActivity> shown = Robolectric.buildActivity(PromotionInfoActivity.class, card("106")).setup();
        PromotionInfoActivity a = shown.get();
        AppRun.until(() -> text(a, R.id.period_sales).length() > 0, 5000);
        assertEquals("진행 중", shownDDay(a));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A timestamp a minute in the past and text that is not a date must both fall back to the
        // in-progress label; the message names the failing input.
        for (String past : new String[] {f.format(new Date(System.currentTimeMillis() - 60000)), "곧 마감"}) {
            dDay(a, past);
            assertEquals(past, "진행 중", shownDDay(a));
        }
        // noon.toString() gives yyyy-MM-ddTHH:mm and drops zero seconds, so swapping T for a space
        // and adding ":00" matches the format of f.
        LocalDateTime noon = LocalDate.now().plusDays(1).atTime(12, 30);
        long before = Duration.between(LocalDateTime.now(), noon).toHours();
        dDay(a, noon.toString().replace('T', ' ') + ":00");
        // Hours are measured before and after page_proc because the whole hour may change in
        // between. Duration.toHours truncates, so 26 h 30 m reads as 26, and either value is
        // accepted.
        long after = Duration.between(LocalDateTime.now(), noon).toHours();
        assertFalse(a.findViewById(R.id.text_d_day).isShown());
        // A future deadline hides the label and shows the timer layout.
        assertTrue(a.findViewById(R.id.layout_timer).isShown());
        String hours = text(a, R.id.text_hour);
        assertTrue(hours, hours.equals(String.format("%02d", before)) || hours.equals(String.format("%02d", after)));
        shown.pause().stop().destroy();

        PromotionInfoActivity b = open("106");
        dDay(b, f.format(new Date(System.currentTimeMillis() + 2500)));
        assertTrue(b.findViewById(R.id.wrapper_timer).isShown());
        // A real sleep moves the wall clock past the 2.5 s deadline; idling the main looper then
        // runs the next tick, which sees the deadline has passed.
        Thread.sleep(2600);
        idle(1000);
        assertFalse(b.findViewById(R.id.wrapper_timer).isShown());
        assertEquals("NOW", shownDDay(b));
        int ticks = ShadowLog.getLogsForTag("타이머").size();
        idle(3000);
        // Counts log lines tagged "타이머", then idles 3 s more; an unchanged count shows neither the
        // destroyed screen's countdown nor the finished one still ticks.
        assertEquals("the countdowns stop when they end or their screen goes", ticks, ShadowLog.getLogsForTag("타이머").size());
    }

    static void signIn() {
        // AppRun.prepare runs before the anonymous sign-in, and both run before any screen is
        // opened.
        AppRun.prepare();
        FirebaseAuth.getInstance().signInAnonymously();
    }

    /** Opens the details with the Intent that a feed card builds. */
    static PromotionInfoActivity open(String idx) {
        PromotionInfoActivity a = Robolectric.buildActivity(PromotionInfoActivity.class, card(idx)).setup().get();
        RecyclerView hotels = a.findViewById(R.id.recycler_hotels);
        // Waits for the sale period text and the hotel adapter, then 300 ms more so the later
        // responses are handled as well.
        AppRun.until(() -> text(a, R.id.period_sales).length() > 0 && hotels.getAdapter() != null, 5000);
        AppRun.until(() -> false, 300);
        return a;
    }

    static Intent card(String idx) {
        // event_url and img_url are built from idx, so each promotion gets its own links.
        return new Intent(RuntimeEnvironment.getApplication(), PromotionInfoActivity.class).putExtra("title", SUBJECT)
                .putExtra("idx", idx).putExtra("event_url", "http://promo.example/page/event.html?i=" + idx)
                .putExtra("img_url", "http://images.example/promo/" + idx + ".png");
    }

    static void idle(long ms) {
        // Advances the paused main looper clock by ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(View v) {
        v.performClick();
        // Gives work posted by the click 50 ms to run.
        AppRun.until(() -> false, 50);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int res(android.app.Activity a, int id) {
        // Compares icons by the resource id the drawable was created from, which Robolectric's
        // shadow keeps.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static LocalDate day(int offset) {
        return LocalDate.now().plusDays(offset);
    }

    static String shownDDay(PromotionInfoActivity a) {
        TextView d = a.findViewById(R.id.text_d_day);
        return d.isShown() ? d.getText().toString() : "(hidden)";
    }

    static void dDay(PromotionInfoActivity a, String d_day) throws Exception {
        // Reads the private jo_info and reruns the private page_proc as if the server had returned
        // this deadline. jo_info must already be loaded or info.get returns null; JSONObject.put
        // returns the same object, so page_proc gets the loaded details with only d_day changed.
        Field info = PromotionInfoActivity.class.getDeclaredField("jo_info");
        Method proc = PromotionInfoActivity.class.getDeclaredMethod("page_proc", JSONObject.class);
        info.setAccessible(true);
        proc.setAccessible(true);
        proc.invoke(a, ((JSONObject) info.get(a)).put("d_day", d_day));
        AppRun.until(() -> false, 50);
    }

    /** The day cells of a calendar in order, from the first drawn date: the days whose text shows the sale colour. */
    static Set<LocalDate> marked(View calendar, LocalDate first) {
        // Cells with empty text are blanks before the first day and are skipped. Every other cell
        // must read the next expected day number, so the walk also proves the calendar runs day by
        // day from first. If first is the 1st, cells "1", "2", "3" map to the 1st, 2nd and 3rd,
        // and only those drawn in button_on are returned.
        Set<LocalDate> out = new LinkedHashSet<>();
        int on = ContextCompat.getColor(calendar.getContext(), R.color.button_on);
        for (TextView t : views(calendar, R.id.text_day, new ArrayList<>())) {
            if (t.getText().length() == 0) continue;
            assertEquals(String.valueOf(first.getDayOfMonth()), t.getText().toString());
            if (t.getCurrentTextColor() == on) out.add(first);
            first = first.plusDays(1);
        }
        return out;
    }

    static List<TextView> views(View v, int id, List<TextView> out) {
        // Depth-first, parent before children, so the list follows drawing order; each view with
        // the id is cast to TextView.
        if (v.getId() == id) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }

    static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(v, id, new ArrayList<>())) out.add(t.getText().toString());
        return out;
    }

    /** The stand-in's days from today on whose flag is set, for a promotion's route. */
    static Set<LocalDate> saleDays(String idx, String from, String to, String key) throws Exception {
        JSONArray rows = calendar(idx, from, to);
        Set<LocalDate> out = new LinkedHashSet<>();
        for (int i = 0; i < rows.length(); i++) {
            LocalDate d = LocalDate.parse(rows.getJSONObject(i).getString("boarding_date"));
            // Keeps days whose flag field is non-empty and that are not before today.
            if (!rows.getJSONObject(i).getString(key).isEmpty() && !d.isBefore(LocalDate.now())) out.add(d);
        }
        // A non-empty result stops two empty sets from passing the comparison without checking
        // anything.
        assertFalse(out.isEmpty());
        return out;
    }

    static JSONArray calendar(String idx, String from, String to) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/_airlines/calendar/price_calendar_list.php").openConnection();
        // Turning on output makes HttpURLConnection send a POST with the form-encoded body written
        // next.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("idx=" + idx + "&from_airport=" + from + "&to_airport=" + to).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body.
            return new JSONArray(in.useDelimiter("\\A").next());
        }
    }
}
