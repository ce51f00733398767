/*
 * Drives the fare-calendar flow under Robolectric. A signed-in user opens a promotion, taps its
 * calendar button, picks an origin and a destination, and lands on a two-page calendar. Each page
 * is compared against the stub server's calendar rows for that route. The helpers run in that
 * order: airports() opens the route picker, calendar() picks a route and waits for page 1, page()
 * finds a pager fragment by tag, and cell()/last() map dates onto the grid's day and price views.
 * shared() and lines() build the actual and the expected share text from the same rows.
 */
package com.zallevia.airlines;

import static com.zallevia.airlines.PromotionInfoTest.day;
import static com.zallevia.airlines.PromotionInfoTest.marked;
import static com.zallevia.airlines.PromotionInfoTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevia.airlines.fragment.PriceCaledarFragment;
import com.zallevia.airlines.global.Define;
import com.zallevia.airlines.util.FravelUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceCalendarTest {

    @Test
    public void checkCalendarOfTheChosenRouteMarksSaleDaysSharesThemAndBooks() throws Exception {
        PriceCalendarAirportActivity airports = airports("101");
        assertEquals(Arrays.asList("특가 캘린더", "노선을 선택해 주세요", "동그라미 날짜에 특가 좌석이 있습니다", "출발지", "인천", "부산", "도착지",
                "도쿄/나리타", "오사카/간사이"), AppRun.texts(airports.getWindow().getDecorView()));
        // The header route is not among the destinations listed first, so tapping origin 1 must
        // replace the destination list before index 0 is tapped.
        PriceCalendarActivity cal = calendar(airports, 1, 0);
        assertEquals(Arrays.asList("제주항공 - " + PromotionInfoTest.SUBJECT, "부산 ~ 후쿠오카", "가는 날", "오는 날"),
                AppRun.texts(cal.getWindow().getDecorView()).subList(0, 4));
        // The expected history line is today's ISO date (yyyy-MM-dd) with '-' replaced by '.',
        // followed by the fixed search-time suffix.
        assertEquals(LocalDate.now().toString().replace('-', '.') + " 09시 검색 기준", PromotionInfoTest.text(cal, R.id.text_history));
        // Grid days are counted from the first day of the month that lies seven days ahead, so
        // both pages are anchored there.
        LocalDate first = day(7).withDayOfMonth(1);
        // Page 0 is checked against outbound_check and page 1 against inbound_check, for the same
        // route rows.
        assertEquals(PromotionInfoTest.saleDays("101", "PUS", "FUK", "outbound_check"), marked(page(cal, 0), first));
        assertEquals(PromotionInfoTest.saleDays("101", "PUS", "FUK", "inbound_check"), marked(page(cal, 1), first));

        String text = shared(cal);
        // The share text must hold the airline and subject line, then the promotion URL for idx
        // 101, as one contiguous block.
        assertTrue(text, text.contains("- 제주항공 : " + PromotionInfoTest.SUBJECT + "\n\n- 프로모션 주소\nhttp://promo.example/page/go.html?i=101\n"));
        assertTrue(text, text.contains(lines("- 부산~후쿠오카 특가/할인 항공권이 있는 날\n", "101", "PUS", "FUK", "outbound_check", false)));
        assertTrue(text, text.contains(lines("- 후쿠오카~부산 특가/할인 항공권이 있는 날\n", "101", "PUS", "FUK", "inbound_check", false)));

        PromotionInfoTest.click(cal.findViewById(R.id.btn_booking));
        // Booking opens the URL that Define's booking map holds for this promotion's airline.
        assertEquals(Define.URL_LIST_BOOKING.get("제주항공"), shadowOf(cal).getNextStartedActivity().getDataString());
    }

    @Test
    public void priceCalendarShowsDayPricesAndSharesThem() throws Exception {
        // from=0 skips the origin click, so the route uses the picker's starting origin and its
        // first destination.
        PriceCalendarActivity cal = calendar(airports("103"), 0, 0);
        JSONArray rows = PromotionInfoTest.calendar("103", "ICN", "BKK");
        // Page 1 is the return direction, so each of its cells must show inbound_price with
        // thousands separators, e.g. "125000" shows as "125,000".
        View page = page(cal, 1);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            TextView cell = cell(page, day(14).withDayOfMonth(1), LocalDate.parse(row.getString("boarding_date")));
            assertEquals(String.format("%,d", Integer.parseInt(row.getString("inbound_price"))), cell.getText().toString());
        }
        String text = shared(cal);
        assertTrue(text, text.contains(lines("- 인천~방콕 특가 정보\n", "103", "ICN", "BKK", "outbound_price", true)));
        assertTrue(text, text.contains(lines("- 방콕~인천 특가 정보\n", "103", "ICN", "BKK", "inbound_price", true)));
        PromotionInfoTest.click(cal.findViewById(R.id.btn_booking));
        assertEquals(Define.URL_LIST_BOOKING.get("티웨이항공"), shadowOf(cal).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPageMarksOnlyYFromTodayOnShowsDashWithoutAPriceAndRunsThroughTheMonthsToTheEnd() throws Exception {
        // Each row tests one case: day -1 is before today, day 0 has a lowercase "y", day 1 is
        // marked only inbound, day 2 is blank with price "0", day 3 has only a date, and day 5 has
        // a negative price. Days 4 and 6 have no row.
        JSONArray ja = new JSONArray()
                .put(row(-1, "Y", "Y", "1000")).put(row(0, "y", "", "125000")).put(row(1, "N", "Y", ""))
                .put(row(2, "", "", "0")).put(new JSONObject().put("boarding_date", day(3).toString()))
                .put(row(5, "Y", "N", "-5"));
        // The calendar spans from yesterday to 70 days ahead, so it covers at least three months.
        String start = day(-1).toString(), end = day(70).toString();
        LocalDate first = day(-1).withDayOfMonth(1);
        List<String> months = new ArrayList<>();
        // One label per month from the first month through day 70. A January other than the first
        // month gets "<year>년 1월"; every other month shows only its number.
        for (LocalDate m = first; !m.isAfter(day(70)); m = m.plusMonths(1)) {
            months.add(m.getMonthValue() == 1 && !m.equals(first) ? m.getYear() + "년 1월" : m.getMonthValue() + "월");
        }

        View out = host(PriceCaledarFragment.create(start, end, ja, 0, "check"));
        assertEquals(months, texts(out, R.id.text_month));
        // Only days 0 and 5 are marked. Day -1 is before today even though it has "Y", and the
        // lowercase "y" on day 0 still counts.
        assertEquals(new LinkedHashSet<>(Arrays.asList(day(0), day(5))), marked(out, first));
        // The grid must run to day 70 itself, so the last filled day cell shows day 70's day of
        // month.
        assertEquals(String.valueOf(day(70).getDayOfMonth()), last(out).getText().toString());
        // Position 1 reads inbound_check, where only day 1 has "Y".
        assertEquals(new LinkedHashSet<>(Arrays.asList(day(1))), marked(host(PriceCaledarFragment.create(start, end, ja, 1, "check")), first));

        // The key "PRICE" makes cells show outbound_price instead of sale marks.
        View prices = host(PriceCaledarFragment.create(start, end, ja, 0, "PRICE"));
        List<String> shown = new ArrayList<>();
        for (int d = -1; d <= 6; d++) shown.add(cell(prices, first, day(d)).getText().toString());
        // Yesterday shows nothing, day 0 shows 125,000, and "0", "-5", an empty price, a missing
        // price and a missing row all show "-".
        assertEquals(Arrays.asList("", "125,000", "-", "-", "-", "-", "-", "-"), shown);
    }

    /**
     * inbound_price is always empty here, so only outbound data drives the marks and prices.
     */
    static JSONObject row(int offset, String out, String in, String price) throws Exception {
        return new JSONObject().put("boarding_date", day(offset).toString()).put("outbound_check", out).put("inbound_check", in)
                .put("outbound_price", price).put("inbound_price", "");
    }

    /**
     * Hosts the fragment in a bare themed AppCompatActivity. The theme is set before setup()
     * creates the views, and commitNow() makes the fragment's view exist by the time this returns.
     */
    static View host(Fragment fragment) {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        c.setup();
        FrameLayout frame = new FrameLayout(c.get());
        frame.setId(View.generateViewId());
        c.get().setContentView(frame);
        c.get().getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void shareWaitsForTheCalendarThatFailedToLoad() {
        PriceCalendarAirportActivity airports = airports("101");
        // The calendar-list endpoint is made to fail before the route is picked, so the calendar
        // screen never gets its rows.
        AppRun.failing("/_airlines/calendar/price_calendar_list.php");
        PromotionInfoTest.click(((RecyclerView) airports.findViewById(R.id.recycler_to)).getChildAt(0).findViewById(R.id.card_to_airport));
        PriceCalendarActivity cal = Robolectric.buildActivity(PriceCalendarActivity.class, shadowOf(airports).getNextStartedActivity()).setup().get();
        // Waits until the failing request has actually been sent, then lets its failure be handled
        // before sharing.
        AppRun.sent("/_airlines/calendar/price_calendar_list.php", 5000);
        AppRun.until(() -> false, 300);
        shadowOf(cal).clickMenuItem(R.id.action_calendar_share);
        // With no calendar data, the share menu item must start no activity.
        assertNull(shadowOf(cal).getNextStartedActivity());
    }

    /**
     * Signs in, opens the promotion, lets its delayed work run, and taps the calendar button. It
     * then builds the picker from the intent that was started and waits up to 5 s until the
     * destination list has rows.
     */
    static PriceCalendarAirportActivity airports(String idx) {
        PromotionInfoTest.signIn();
        PromotionInfoActivity info = PromotionInfoTest.open(idx);
        PromotionInfoTest.idle(1100);
        PromotionInfoTest.click(info.findViewById(R.id.btn_price_calendar));
        PriceCalendarAirportActivity a = Robolectric.buildActivity(PriceCalendarAirportActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        RecyclerView to = a.findViewById(R.id.recycler_to);
        AppRun.until(() -> to.getChildCount() > 0, 5000);
        return a;
    }

    /**
     * Origin 0 is never clicked, because an index of 0 keeps the picker's starting origin. The
     * calendar is built from the intent the destination tap started, then the method waits up to 5
     * s for page 1's fragment.
     */
    static PriceCalendarActivity calendar(PriceCalendarAirportActivity a, int from, int to) {
        RecyclerView froms = a.findViewById(R.id.recycler_from), tos = a.findViewById(R.id.recycler_to);
        if (from > 0) PromotionInfoTest.click(froms.getChildAt(from).findViewById(R.id.card_from_airport));
        PromotionInfoTest.click(tos.getChildAt(to).findViewById(R.id.card_to_airport));
        PriceCalendarActivity cal = Robolectric.buildActivity(PriceCalendarActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        AppRun.until(() -> page(cal, 1) != null, 5000);
        return cal;
    }

    static View page(PriceCalendarActivity cal, int position) {
        // Fragments added by a FragmentPagerAdapter are tagged
        // "android:switcher:<pagerId>:<position>". The result is null until the pager has created
        // that page.
        Fragment f = cal.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_calendar + ":" + position);
        return f == null ? null : f.getView();
    }

    /**
     * The day and price views are collected in the same layout order, so index i pairs a day cell
     * with its price cell. Blank day cells (padding before the 1st) are skipped, and n counts only
     * filled cells, so the n-th filled cell is first + n days. For example, the third filled cell
     * is first + 2. The method throws if the date is not in the grid.
     */
    static TextView cell(View page, LocalDate first, LocalDate date) {
        List<TextView> days = new ArrayList<>(), prices = PromotionInfoTest.views(page, R.id.text_price, new ArrayList<>());
        PromotionInfoTest.views(page, R.id.text_day, days);
        int n = 0;
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getText().length() > 0 && first.plusDays(n++).equals(date)) return prices.get(i);
        }
        throw new AssertionError("no cell for " + date);
    }

    /**
     * Scans the day cells backwards and returns the last one with text, which is the calendar's
     * final date.
     */
    static TextView last(View page) {
        List<TextView> days = PromotionInfoTest.views(page, R.id.text_day, new ArrayList<>());
        for (int i = days.size() - 1; ; i--) if (days.get(i).getText().length() > 0) return days.get(i);
    }

    /**
     * Taps the share item, expects a chooser intent, and returns the EXTRA_TEXT of the intent
     * wrapped inside it.
     */
    static String shared(PriceCalendarActivity cal) {
        shadowOf(cal).clickMenuItem(R.id.action_calendar_share);
        Intent chooser = shadowOf(cal).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The share text's block for one direction: its heading, then each day with a sale flag or a price. */
    static String lines(String heading, String idx, String from, String to, String key, boolean price) throws Exception {
        JSONArray rows = PromotionInfoTest.calendar(idx, from, to);
        StringBuilder out = new StringBuilder(heading);
        for (int i = 0; i < rows.length(); i++) {
            // Dates are reformatted by the app's own change_date, so the expected text uses the
            // same format as the shared text.
            String date = new FravelUtils().change_date(rows.getJSONObject(i).getString("boarding_date"));
            String v = rows.getJSONObject(i).getString(key);
            // In price mode every row is listed, e.g. "125000" becomes "<date> : 125,000원". In
            // flag mode only rows whose value is exactly "Y" are listed.
            if (price) out.append(date).append(" : ").append(String.format("%,d", Integer.parseInt(v))).append("원\n");
            else if (v.equals("Y")) out.append(date).append("\n");
        }
        return out.toString();
    }
}
