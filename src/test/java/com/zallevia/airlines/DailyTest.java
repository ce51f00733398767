/*
 * Robolectric tests for the daily lowest-fare screen. DailyFragment is hosted in a bare
 * AppCompatActivity built by host(). Its route comes either from DailyAirportActivity, whose
 * result the test hands back to the host by hand, or from values written straight into the "pref"
 * SharedPreferences. The tests check the request sent to the daily price endpoint and the list
 * built from the answer: week headers, sixty days from tomorrow, a sold-out first week and a badge
 * on the lowest price. They also check the DailyInfoActivity calendars and the search intent they
 * produce, the failure toast, and the filter bottom sheet.
 */
package com.zallevia.airlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallevia.airlines.fragment.DailyFilterDialog;
import com.zallevia.airlines.fragment.DailyFragment;
import com.zallevia.airlines.util.FravelUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.Arrays;
import java.util.List;

/**
 * The Robolectric runner runs the activities, fragments and main looper on the JVM, so every test
 * drives the real screens without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyTest {

    /** A plain activity holding the fragment, as a screen that shows it would. */
    static AppCompatActivity host(Fragment fragment) {
        // AppRun.prepare() runs before any activity is built, so whatever it sets up is in place
        // before the fragment starts its first load.
        AppRun.prepare();
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before create(). AppCompat views refuse to inflate under a
        // non-AppCompat theme.
        c.get().setTheme(R.style.AppTheme);
        c.create();
        // The container needs an id that resolves in the activity's view tree, because
        // FragmentTransaction.add places the fragment by container id.
        FrameLayout box = new FrameLayout(c.get());
        box.setId(View.generateViewId());
        c.get().setContentView(box);
        // commitNow adds the fragment at once, so its view exists before the activity is moved on
        // to start and resume.
        c.get().getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        // Driving the activity through start, resume and visible gives it a window, so its views
        // are measured. The later height and isShown checks depend on that.
        return c.start().resume().visible().get();
    }



    /**
     * Searches only the rows the RecyclerView currently has attached, so an airport scrolled out
     * of view is reported as missing. Both airport lists use the text_from_airport label, and the
     * view returned is the inner card, which is the tap target.
     */
    private static View card(Activity a, int list, String name) {
        RecyclerView r = a.findViewById(list);
        for (int i = 0; i < r.getChildCount(); i++) {
            if (AppRun.text(r.getChildAt(i), R.id.text_from_airport).equals(name)) return r.getChildAt(i).findViewById(R.id.card_from_airport);
        }
        // The failure message lists every text in the list, so a misnamed airport shows what was
        // actually on screen.
        throw new AssertionError(name + " not in " + AppRun.texts(r));
    }

    /** The first day cell of a price calendar showing that day of the month. */
    private static View day(Activity a, int calendar, int day) {
        // Each child of the calendar that is a ViewGroup is treated as one week row. Only the day
        // of month is compared, so if the calendar spans two months, the earlier month's cell with
        // that number is the one returned.
        ViewGroup months = a.findViewById(calendar);
        for (int m = 0; m < months.getChildCount(); m++) {
            // Children that are not ViewGroups have no day cells and are skipped.
            if (!(months.getChildAt(m) instanceof ViewGroup)) continue;
            ViewGroup week = (ViewGroup) months.getChildAt(m);
            for (int d = 0; d < week.getChildCount(); d++) {
                // Cells without a text_day view are skipped before their text is read. The number
                // is compared as a string, e.g. day 5 matches "5".
                if (week.getChildAt(d).findViewById(R.id.text_day) != null && AppRun.text(week.getChildAt(d), R.id.text_day).equals("" + day)) return week.getChildAt(d);
            }
        }
        throw new AssertionError("no day " + day);
    }

    /**
     * Waits up to 15 s until the adapter is set and every item has a child view. Later code
     * indexes children as if they were adapter positions, which only holds while the whole list is
     * attached at once.
     */
    private static RecyclerView loaded(Activity host) {
        RecyclerView list = host.findViewById(R.id.recycler_daily);
        assertTrue(AppRun.until(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount(), 15000));
        return list;
    }

    @Test
    public void routePickedListsDailyFaresWhoseCardOpensItsCalendarAndSearch() throws Exception {
        DailyFragment daily = new DailyFragment();
        AppCompatActivity host = host(daily);
        // Before any route is chosen, the fragment shows only its prompt to pick a route.
        assertTrue(AppRun.texts(host.findViewById(android.R.id.content)).contains("노선을 선택하면 날짜별 최저가를 보여드립니다"));

        AppRun.tap(host.findViewById(R.id.menu_daily_airport));
        // The airport menu starts DailyAirportActivity for a result. The captured intent is used
        // both to build that screen and, later, to deliver its result back.
        IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        DailyAirportActivity airports = Robolectric.buildActivity(DailyAirportActivity.class, pick.intent).setup().get();
        AppRun.tap(card(airports, R.id.recycler_from_airport, "부산"));
        // After the departure pick, the same screen turns to choosing the arrival region.
        assertEquals("도착 지역을", AppRun.text(airports.getWindow().getDecorView(), R.id.text_big_title));
        AppRun.tap(card(airports, R.id.recycler_to_airport, "후쿠오카"));
        // Choosing the arrival ends the airport screen.
        assertTrue(airports.isFinishing());
        SharedPreferences prefs = host.getSharedPreferences("pref", 0);
        // The pick is stored as code and Korean name for each end. These are the values the
        // fragment reads once it gets the result.
        assertEquals(Arrays.asList("PUS", "부산", "FUK", "후쿠오카"), Arrays.asList(prefs.getString("daily_from_airport", ""),
                prefs.getString("daily_from_airport_kor", ""), prefs.getString("daily_to_airport", ""), prefs.getString("daily_to_airport_kor", "")));

        // Hands the airport screen's result code and intent to the host, which is what starts the
        // price request.
        shadowOf(host).receiveResult(pick.intent, shadowOf(airports).getResultCode(), shadowOf(airports).getResultIntent());
        // The request carries only the device type and the two airport codes.
        assertEquals("{device_type=android, from_airport=PUS, to_airport=FUK}", AppRun.sent("/_app/daily/daily_price_list.php", 10000));
        RecyclerView list = loaded(host);
        View ad = host.findViewById(R.id.img_ad_daily);
        // The ad image has a height only once its picture has loaded and been laid out.
        assertTrue("ad image", AppRun.until(() -> ad.getHeight() > 0, 10000));
        List<String> shown = AppRun.texts(host.findViewById(android.R.id.content));
        // In the content's text order, entries 4 to 8 are the route header: from name, code,
        // arrow, to name, code.
        assertEquals(Arrays.asList("부산", "PUS", "→", "후쿠오카", "FUK"), shown.subList(4, 9));

        AppRun.tap(host.findViewById(R.id.card_ad_daily));
        assertEquals("http://promo.example/page/event.html?i=ad9", shadowOf(host).getNextStartedActivity().getDataString());
        assertEquals("{device_type=android, idx=9}", AppRun.sent("/_airlines/log/ad_daily_update.php", 5000));

        // Child 0 is the first week header, so child 1 is the first fare card, which is
        // tomorrow's.
        View first = list.getChildAt(1);
        String tomorrow = LocalDate.now().plusDays(1).toString();
        AppRun.tap(first);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(tomorrow, open.getStringExtra("boarding_date"));
        assertEquals("FUKUOKA", open.getStringExtra("state"));
        // The card shows the price with grouping separators, e.g. an extra of 123400 must appear
        // as "123,400".
        assertEquals(AppRun.text(first, R.id.text_price), String.format("%,d", open.getIntExtra("price", 0)));
        JSONArray days = new JSONArray(open.getStringExtra("ja_price"));
        // The intent carries all 60 days of prices, which the calendars on the info screen are
        // built from.
        assertEquals(60, days.length());

        DailyInfoActivity info = Robolectric.buildActivity(DailyInfoActivity.class, open).setup().get();
        View screen = info.getWindow().getDecorView();
        assertEquals("FUKUOKA", AppRun.text(screen, R.id.text_state));
        assertEquals(AppRun.text(first, R.id.text_price), AppRun.text(screen, R.id.text_price));
        // The return calendar stays hidden until the inbound button is tapped.
        assertEquals(View.GONE, info.findViewById(R.id.wrapper_inbound).getVisibility());

        AppRun.tap(info.findViewById(R.id.btn_inbound));
        assertEquals("도착편 숨김", AppRun.text(screen, R.id.btn_inbound));
        // The outbound date is tomorrow, so today plus 4 is three days after it. It is therefore
        // entry 3 of ja_price, where entry 0 is tomorrow.
        LocalDate back = LocalDate.now().plusDays(4);
        AppRun.tap(day(info, R.id.wrapper_inbound_calendar, back.getDayOfMonth()));
        assertEquals("왕복", AppRun.text(screen, R.id.text_pill));
        JSONObject out = days.getJSONObject(0), in = days.getJSONObject(3);
        // The total is the outbound price of the first day plus the inbound price of the chosen
        // return day, e.g. 100000 + 90000 is shown as "190,000".
        assertEquals(String.format("%,d", Integer.parseInt(out.getString("outbound_price")) + Integer.parseInt(in.getString("inbound_price"))),
                AppRun.text(screen, R.id.text_price_sum));

        AppRun.tap(info.findViewById(R.id.btn_search));
        Intent search = shadowOf(info).getNextStartedActivity();
        assertEquals(KayakResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(Arrays.asList("PUS", "FUK", "부산", "후쿠오카", tomorrow, back.toString(), "economy"), Arrays.asList(
                search.getStringExtra("from_airport"), search.getStringExtra("to_airport"), search.getStringExtra("from_airport_sub"),
                search.getStringExtra("to_airport_sub"), search.getStringExtra("outbound_date"), search.getStringExtra("inbound_date"),
                search.getStringExtra("cabin_class")));
        // With a return date chosen the search is a round trip (type 2), for one adult in economy.
        assertEquals(2, search.getIntExtra("ticket_type", 0));
        assertEquals(1, search.getIntExtra("adults", 0));

        // Picking an outbound day after the chosen return (return plus one day) turns the trip
        // back to one-way.
        LocalDate later = back.plusDays(1);
        AppRun.tap(day(info, R.id.wrapper_outbound_calendar, later.getDayOfMonth()));
        assertEquals("편도", AppRun.text(screen, R.id.text_pill));
        // The date label is MM-DD plus a space and FravelUtils.calc_day's text for that date.
        assertEquals(String.format("%02d-%02d ", later.getMonthValue(), later.getDayOfMonth()) + new FravelUtils().calc_day(later.toString()),
                AppRun.text(screen, R.id.text_date));
    }

    @Test
    public void dailyListShowsSixtyDaysFromTomorrowUnderWeekHeadersWithSoldOutDays() {
        DailyFragment daily = new DailyFragment();
        AppCompatActivity host = host(daily);
        host.getSharedPreferences("pref", 0).edit().putString("daily_from_airport", "ICN").putString("daily_from_airport_kor", "인천")
                .putString("daily_to_airport", "CTS").putString("daily_to_airport_kor", "삿포로").commit();
        // Request code 1 with RESULT_OK and an empty intent is enough to start the load from the
        // stored route.
        daily.onActivityResult(1, Activity.RESULT_OK, new Intent());
        RecyclerView list = loaded(host);

        // Finds the lowest shown price. Header rows (view type 0) and sold-out cards, whose price
        // text is empty, are left out. Child index i doubles as adapter position because loaded()
        // waited for every item to be attached.
        int low = Integer.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != 0 && AppRun.text(list.getChildAt(i), R.id.text_price).length() > 0) {
                low = Math.min(low, Integer.parseInt(AppRun.text(list.getChildAt(i), R.id.text_price).replace(",", "")));
            }
        }
        // Weeks start on Sunday and week 1 is the week holding the 1st, matching the header's
        // week-of-month number.
        WeekFields weeks = WeekFields.of(DayOfWeek.SUNDAY, 1);
        LocalDate day = LocalDate.now().plusDays(1);
        int pos = 0;
        for (int i = 0; i < 60; i++, day = day.plusDays(1), pos++) {
            int m = day.getMonthValue();
            // A header is expected before the first listed day, before every Sunday and before
            // every 1st of a month. Each header takes one list slot before the card.
            if (i == 0 || day.getDayOfWeek() == DayOfWeek.SUNDAY || day.getDayOfMonth() == 1) {
                // DayOfWeek runs from Monday=1 to Sunday=7, so value % 7 steps back to the week's
                // Sunday. A Wednesday (3) goes back three days, and a Sunday (7 % 7 = 0) stays
                // put.
                LocalDate sunday = day.minusDays(day.getDayOfWeek().getValue() % 7), saturday = sunday.plusDays(6);
                // The header's range is cut to the current month. For Feb 1 in the week Sun Jan 28
                // to Sat Feb 3, the range starts at 1 because the Sunday is in January and ends at
                // 3, giving "2월 1일 ~ 2월 3일".
                int from = sunday.getMonthValue() == m ? sunday.getDayOfMonth() : 1;
                int to = saturday.getMonthValue() == m ? saturday.getDayOfMonth() : day.lengthOfMonth();
                assertEquals(day + " header", Arrays.asList(m + "월 " + day.get(weeks.weekOfMonth()) + "주차", m + "월 " + from + "일 ~ " + m + "월 " + to + "일"),
                        AppRun.texts(list.getChildAt(pos++)));
            }
            View card = list.getChildAt(pos);
            assertTrue(day + " card", AppRun.text(card, R.id.text_date).startsWith(String.format("%02d월 %02d일", m, day.getDayOfMonth())));
            // The first seven listed days are expected sold out: no price, no currency label, and
            // SOLD OUT in place of the English city name.
            boolean sold_out = i < 7;
            assertEquals(day + " sold out", sold_out ? "SOLD OUT" : "SAPPORO", AppRun.text(card, R.id.text_state_eng));
            assertEquals(day + " airport", "삿포로", AppRun.text(card, R.id.text_state_kor));
            assertEquals(sold_out, AppRun.text(card, R.id.text_price).isEmpty());
            assertEquals(sold_out ? View.GONE : View.VISIBLE, card.findViewById(R.id.text_won).getVisibility());
            // Every card whose price equals the minimum carries the badge, so ties all get one.
            boolean lowest = !sold_out && Integer.parseInt(AppRun.text(card, R.id.text_price).replace(",", "")) == low;
            assertEquals(day + " lowest", lowest ? View.VISIBLE : View.GONE, card.findViewById(R.id.img_low_badge).getVisibility());
        }
        // pos has counted every header plus all 60 cards, which must be the adapter's whole item
        // count.
        assertEquals(pos, list.getAdapter().getItemCount());

        // Tomorrow is sold out, so tapping its card starts nothing. The tap through
        // AppRun.tap_unplaced must then show the sold-out notice.
        AppRun.tap(list.getChildAt(1));
        assertNull(shadowOf(host).getNextStartedActivity());
        AppRun.tap_unplaced(list, 1);
        assertTrue(AppRun.texts(host.getWindow().getDecorView()).contains("판매가 완료된 항공권입니다."));
    }

    @Test
    public void aDailyListThatTheServerFailsStopsItsSpinnerAndSaysSo() {
        DailyFragment daily = new DailyFragment();
        AppCompatActivity host = host(daily);
        // The failure is set before the load is triggered, so the very first request fails.
        AppRun.failing("/_app/daily/daily_price_list.php");
        daily.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertTrue(AppRun.until(() -> "항공권 정보를 불러오지 못하였습니다. 잠시 후 다시 시도해주세요".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the failure the spinner must no longer be on screen.
        assertFalse(host.findViewById(R.id.progress_daily).isShown());
    }

    @Test
    public void filterDialogOpensAsBottomSheet() {
        AppCompatActivity host = host(new DailyFragment());
        DailyFilterDialog.getInstance().show(host.getSupportFragmentManager(), "filter");
        // The condition is constant false, so only the 50 ms budget ends the wait, giving the
        // dialog's show transaction time to run before the latest dialog is read.
        AppRun.until(() -> false, 50);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        // The sheet shows a single text, its title.
        assertEquals(Arrays.asList("필터"), AppRun.texts(sheet.getWindow().getDecorView()));
    }
}
