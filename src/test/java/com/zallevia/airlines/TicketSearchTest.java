/*
 * Exercises the ticket search tab and the screens it starts: the airport picker, the date range
 * picker, the passenger and cabin options, and the result list with its sellers sheet. Each test
 * seeds or reads the shared preferences file named pref, which the form loads and writes back. A
 * test opens a child activity from the intent the form started and feeds the child's result back
 * through answer. Network traffic is checked through AppRun's recorded requests, parsed into maps
 * by params. Waits mostly go through wait_for, so the main looper's clock advances along with real
 * time.
 */
package com.zallevia.airlines;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.timessquare.CalendarPickerView;
import com.zallevia.airlines.fragment.MyPageFragment;
import com.zallevia.airlines.fragment.TicketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TicketSearchTest {

    @Test
    public void searchListsItinerariesOpensSellersAndLogsTheResult() {
        // Seeds an ICN to BKK search with ticket_type 1. The search log below then has no
        // inbound_date, while the round-trip button stores 2, as the preference test checks.
        pref().edit().putInt("ticket_type", 1).putString("from_airport", "ICN").putString("from_airport_sub", "인천, 대한민국")
                .putString("to_airport", "BKK").putString("to_airport_sub", "방콕, 태국").commit();
        NavigationActivity main = AppRun.start();
        View form = tab(main).getView();
        AppRun.tap(form.findViewById(R.id.btn_confirm));
        Intent search = shadowOf(main).getNextStartedActivity();
        // Built from the intent the form started, so the result activity runs exactly the search
        // the form asked for.
        KayakResultActivity kayak = Robolectric.buildActivity(KayakResultActivity.class, search).setup().get();

        Map<String, String> log = params(AppRun.sent("/_airlines/log/ticket_search_update.php", 5000));
        // The cabin goes out as its first letter, e for economy; the missing inbound date makes
        // the map lookup null, which prints as the word null.
        assertEquals("ICN BKK 1 e null", log.get("from_airport") + " " + log.get("to_airport") + " " + log.get("adults") + " "
                + log.get("cabin_class") + " " + log.get("inbound_date"));
        Map<String, String> result = params(AppRun.sent("/_airlines/log/ticket_result_update.php", 15000));
        assertTrue(AppRun.until(() -> AppRun.secure().contains("/_airlines/log/ticket_result_update.php"), 5000));
        // At least one polling request must have been made by the time the result was logged.
        assertTrue(count("/ticket/kayak/polling") > 0);
        RecyclerView list = kayak.findViewById(R.id.recycler_ticket);
        // wait_for moves the looper clock too, so delayed polling answers can land within the
        // three seconds.
        assertTrue(wait_for(() -> list.getChildCount() == 3, 3000));
        assertNull("an early answer without itineraries is no empty result", ShadowDialog.getLatestDialog());
        String all = AppRun.texts(list).toString();
        assertTrue(all, all.contains("직항") && all.contains("경유 1회") && all.contains("19:30") && all.contains("5시간 50분"));
        List<String> first = AppRun.texts(list.getChildAt(0));
        // The last text of the first row is its price, which must equal the price field of the
        // result log.
        assertEquals(first.get(first.size() - 1), result.get("price"));
        assertTrue(first.toString(), first.contains("판매처 3") && result.get("uid").length() > 0);
        RecyclerView.ViewHolder one = list.getChildViewHolder(list.getChildAt(0));
        int direct = ContextCompat.getColor(kayak, R.color.color_gogosing), grey = ContextCompat.getColor(kayak, R.color.dark_gray);
        // Rebinds the first holder through AppRun.rebound to positions 1, 2, 0, 1, 2, 0 (i % 3),
        // so every bind reuses a holder that already showed another row. The stop label must take
        // the direct colour only when it reads 직항, and grey otherwise.
        for (int i = 1; i <= 6; i++) {
            TextView stop = AppRun.rebound(list, one, i % 3).findViewById(R.id.txt_outbound_stop);
            assertEquals(i + " " + stop.getText(), stop.getText().equals("직항") ? direct : grey, stop.getCurrentTextColor());
        }

        AppRun.tap_unplaced(list, 0);
        list.getChildAt(0).performClick();
        ViewGroup sellers = kayak.findViewById(R.id.bottom_sheet_wrapper);
        assertEquals(3, sellers.getChildCount());
        AppRun.tap(sellers.getChildAt(0).findViewById(R.id.btn_goto));
        String url = shadowOf(kayak).getNextStartedActivity().getDataString();
        assertTrue(url, url.startsWith("http://ticket-shop.example/page/booking.html?p=GT"));
        // The logged deep link must be exactly the URL that was opened.
        assertEquals(url, params(AppRun.sent("/_airlines/log/deep_link_update.php", 5000)).get("deep_link_url"));

        // Closing by the toolbar button must finish with RESULT_OK, which answer then delivers to
        // the form so its strip gains this search.
        AppRun.tap(kayak.findViewById(R.id.btn_close_toolbar));
        assertEquals(Activity.RESULT_OK, shadowOf(kayak).getResultCode());
        answer(main, search, kayak);
        TextView counter = form.findViewById(R.id.text_count);
        // The counter reads position/total, so 1/1 means one recent search, shown first.
        assertTrue(wait_for(() -> counter.isShown() && counter.getText().toString().equals("1/1"), 5000));
        List<String> strip = AppRun.texts(form.findViewById(R.id.recycler_ticket_history));
        assertTrue(strip.toString(), strip.contains("ICN") && strip.contains("방콕"));
    }

    @Test
    public void formKeepsItsStateInThePreferences() {
        View form = tab(AppRun.start()).getView();
        // With nothing seeded, the form shows GMP to CJU, today and tomorrow, one adult and
        // economy. texts lists only shown fields, so a hidden one drops out of the list.
        assertEquals("[GMP, 김포, 대한민국, CJU, 제주, 대한민국, " + day(0) + ", " + day(1) + ", 1, 0, 0, 이코노미]",
                texts(form, R.id.btn_from, R.id.btn_from_sub, R.id.btn_to, R.id.btn_to_sub, R.id.text_outbound_date,
                        R.id.text_inbound_date, R.id.text_adults, R.id.text_children, R.id.text_infants, R.id.text_cabin_class));
        AppRun.tap(form.findViewById(R.id.btn_one_way));
        assertFalse(form.findViewById(R.id.text_inbound_date).isShown());
        AppRun.tap(form.findViewById(R.id.btn_swap));
        assertEquals("[CJU, 제주, 대한민국, GMP, 김포, 대한민국]", texts(form, R.id.btn_from, R.id.btn_from_sub, R.id.btn_to, R.id.btn_to_sub));

        // A fresh start reads the swapped airports and the one-way type back from the preferences,
        // so only the outbound date is shown.
        View again = tab(AppRun.start()).getView();
        assertEquals("[CJU, 제주, 대한민국, GMP, 김포, 대한민국, " + day(0) + "]",
                texts(again, R.id.btn_from, R.id.btn_from_sub, R.id.btn_to, R.id.btn_to_sub, R.id.text_outbound_date));
        assertFalse(again.findViewById(R.id.text_inbound_date).isShown());
        AppRun.tap(again.findViewById(R.id.btn_round_trip));
        assertTrue(again.findViewById(R.id.text_inbound_date).isShown());
        assertEquals(2, pref().getInt("ticket_type", 0));
    }

    @Test
    public void formRulesDatesCabinLabelsAndCodesTextDateAndRefusals() {
        AppRun.prepare();
        // An outbound date three days in the past is replaced by today, with tomorrow as the
        // inbound date, when the form loads.
        pref().edit().putString("outbound_date", fmt("yyyy-MM-dd (E)", -3)).putString("to_airport", "NRT").commit();
        TicketFragment f = host();
        View form = f.getView();
        assertEquals("[" + day(0) + ", " + day(1) + "]", texts(form, R.id.text_outbound_date, R.id.text_inbound_date));
        // The round-trip tap makes the form read the dates again. An inbound day 2 before outbound
        // day 5 becomes day 6, the day after the outbound.
        pref().edit().putString("outbound_date", day(5)).putString("inbound_date", day(2)).commit();
        AppRun.tap(form.findViewById(R.id.btn_round_trip));
        assertEquals("[" + day(5) + ", " + day(6) + "]", texts(form, R.id.text_outbound_date, R.id.text_inbound_date));
        // A valid inbound date, day 9 after day 5, is kept as it is.
        pref().edit().putString("inbound_date", day(9)).commit();
        AppRun.tap(form.findViewById(R.id.btn_round_trip));
        assertEquals("[" + day(5) + ", " + day(9) + "]", texts(form, R.id.text_outbound_date, R.id.text_inbound_date));

        // Pairs of stored cabin value and expected label. The request sends only the value's first
        // letter, so premiumeconomy goes out as p.
        String[] cabins = {"economy", "이코노미", "premiumeconomy", "프리미엄 이코노미", "business", "비즈니스", "first", "일등석"};
        for (int i = 0; i < cabins.length; i += 2) {
            pref().edit().putString("cabin_class", cabins[i]).commit();
            // The label changes after this direct call with request code 1 and result code 4, so
            // the call makes the form read the cabin back from the preferences.
            f.onActivityResult(1, 4, new Intent());
            assertEquals("[" + cabins[i + 1] + "]", texts(form, R.id.text_cabin_class));
            // Only for the last pair, first, the search switches to one way. text_date then holds
            // a single date and no inbound_date is sent, while the earlier pairs send the day 5 ~
            // day 9 range.
            if (i == 6) AppRun.tap(form.findViewById(R.id.btn_one_way));
            AppRun.tap(form.findViewById(R.id.btn_confirm));
            Intent search = shadowOf(f.getActivity()).getNextStartedActivity();
            assertEquals(i == 6 ? fmt("MM-dd(E)", 5) : fmt("MM-dd(E)", 5) + " ~ " + fmt("MM-dd(E)", 9), search.getStringExtra("text_date"));
            // Takes the count before building the activity, so the wait below can tell that a new
            // search request was made.
            int before = count("/ticket/kayak");
            Robolectric.buildActivity(KayakResultActivity.class, search).setup();
            assertTrue(wait_for(() -> count("/ticket/kayak") > before, 5000));
            Map<String, String> sent = params(AppRun.sent("/ticket/kayak", 0));
            assertEquals(cabins[i].substring(0, 1), sent.get("cabin_class"));
            assertEquals(i < 6 ? fmt("yyyy-MM-dd", 9) : null, sent.get("inbound_date"));
        }

        // After this airport answer under request code 1, both sides read GMP. Swap is refused
        // with the snackbar below, and confirm starts no search.
        Intent airport = new Intent().putExtra("airport_code", "GMP").putExtra("place_name", "김포").putExtra("country_name", "대한민국");
        f.onActivityResult(1, Activity.RESULT_OK, airport);
        AppRun.tap(form.findViewById(R.id.btn_swap));
        assertEquals("출발 공항과 다른 공항을 입력해주세요", snack(f.getActivity()));
        AppRun.tap(form.findViewById(R.id.btn_confirm));
        assertEquals(null, shadowOf(f.getActivity()).getNextStartedActivity());
        assertEquals("[GMP, GMP]", texts(form, R.id.btn_from, R.id.btn_to));
        // An empty stored departure, and then an empty arrival, each give their own snackbar on
        // swap. Each case is hosted freshly so the form reads the changed preferences.
        pref().edit().putString("from_airport", "").commit();
        f = host();
        AppRun.tap(f.getView().findViewById(R.id.btn_swap));
        assertEquals("출발 공항을 입력해주세요", snack(f.getActivity()));
        pref().edit().putString("from_airport", "ICN").putString("to_airport", "").commit();
        f = host();
        AppRun.tap(f.getView().findViewById(R.id.btn_swap));
        assertEquals("도착 공항을 입력해주세요", snack(f.getActivity()));
    }

    @Test
    public void airportSearchByKoreanEnglishOrCodeReturnsToEitherSide() {
        NavigationActivity main = AppRun.start();
        View form = tab(main).getView();
        AppRun.tap(form.findViewById(R.id.from_wrapper));
        Intent pick = shadowOf(main).getNextStartedActivity();
        AirportActivity airports = Robolectric.buildActivity(AirportActivity.class, pick).setup().get();
        RecyclerView list = airports.findViewById(R.id.recylcer_airport);
        assertTrue(wait_for(() -> list.getChildCount() > 0, 5000));
        // The EditText sits somewhere inside the search view and is found by a depth-first walk.
        EditText field = field(airports.findViewById(R.id.search_view_airport));
        assertTrue(field.isShown());
        assertEquals("[도쿄/하네다, 일본, HND]", type(field, "하네다", list).toString());
        assertEquals("[제주, 대한민국, CJU]", type(field, "cju", list).toString());
        // Two keywords set back to back must leave only the last one's rows, and erasing the text
        // must empty the list. The 1.5 second waits let any late answer arrive before the check.
        field.setText("하네다");
        field.setText("cju");
        AppRun.until(() -> false, 1500);
        assertEquals("only the last keyword's rows", "[제주, 대한민국, CJU]", rows(list).toString());
        field.setText("bkk");
        field.setText("");
        AppRun.until(() -> false, 1500);
        assertEquals("erased", 0, list.getAdapter().getItemCount());
        // The English name finds the airport too. Clicking its row answers the picker opened from
        // from_wrapper, so the departure side is filled.
        assertEquals("[오사카/간사이, 일본, KIX]", type(field, "Kansai", list).toString());
        list.getChildAt(0).performClick();
        answer(main, pick, airports);
        assertEquals("[KIX, 오사카/간사이, 일본]", texts(form, R.id.btn_from, R.id.btn_from_sub));

        // The same picker opened from to_wrapper fills the arrival side and stores its code.
        AppRun.tap(form.findViewById(R.id.to_wrapper));
        pick = shadowOf(main).getNextStartedActivity();
        airports = Robolectric.buildActivity(AirportActivity.class, pick).setup().get();
        RecyclerView list2 = airports.findViewById(R.id.recylcer_airport);
        type(field(airports.findViewById(R.id.search_view_airport)), "bkk", list2);
        list2.getChildAt(0).performClick();
        answer(main, pick, airports);
        assertEquals("[KIX, BKK, 방콕, 태국]", texts(form, R.id.btn_from, R.id.btn_to, R.id.btn_to_sub));
        assertEquals("BKK", pref().getString("to_airport", ""));
    }

    @Test
    public void datePickerReturnsARangeOrOneDate() {
        NavigationActivity main = AppRun.start();
        View form = tab(main).getView();
        AppRun.tap(form.findViewById(R.id.date_range_wrapper));
        Intent pick = shadowOf(main).getNextStartedActivity();
        DateRangeActivity dates = Robolectric.buildActivity(DateRangeActivity.class, pick).setup().get();
        CalendarPickerView calendar = dates.findViewById(R.id.calendar_view);
        // On a round trip, two selected dates come back as a range, day 3 to day 6.
        calendar.selectDate(date(3));
        calendar.selectDate(date(6));
        AppRun.tap(dates.findViewById(R.id.btn_confirm));
        answer(main, pick, dates);
        assertEquals("[" + day(3) + ", " + day(6) + "]", texts(form, R.id.text_outbound_date, R.id.text_inbound_date));

        // After switching to one way, the picker returns one date and the inbound field is hidden,
        // so texts yields only the outbound date.
        AppRun.tap(form.findViewById(R.id.btn_one_way));
        AppRun.tap(form.findViewById(R.id.date_range_wrapper));
        pick = shadowOf(main).getNextStartedActivity();
        dates = Robolectric.buildActivity(DateRangeActivity.class, pick).setup().get();
        ((CalendarPickerView) dates.findViewById(R.id.calendar_view)).selectDate(date(10));
        AppRun.tap(dates.findViewById(R.id.btn_confirm));
        answer(main, pick, dates);
        assertEquals("[" + day(10) + "]", texts(form, R.id.text_outbound_date, R.id.text_inbound_date));
        assertEquals(day(10), pref().getString("outbound_date", ""));
    }

    @Test
    public void passengerCountersKeepTheirLimitsAndTheCabinIsSaved() {
        NavigationActivity main = AppRun.start();
        View form = tab(main).getView();
        AppRun.tap(form.findViewById(R.id.pepple_class_wrapper));
        Intent pick = shadowOf(main).getNextStartedActivity();
        TicketOptionActivity options = Robolectric.buildActivity(TicketOptionActivity.class, pick).setup().get();
        View page = options.getWindow().getDecorView();
        // Each count stops at 8 after nine taps. Adults are raised first because infants, as the
        // removal below shows, cannot exceed the adult count.
        tap(page, R.id.btn_adults_add, 9);
        tap(page, R.id.btn_infants_add, 9);
        tap(page, R.id.btn_children_add, 9);
        assertEquals("[8, 8, 8]", texts(page, R.id.text_adults, R.id.text_children, R.id.text_infants));
        // Lowering adults to their floor of 1 pulls infants down from 8 to 1 with them, while
        // children stop at 0.
        tap(page, R.id.btn_adults_remove, 9);
        tap(page, R.id.btn_children_remove, 9);
        assertEquals("[1, 0, 1]", texts(page, R.id.text_adults, R.id.text_children, R.id.text_infants));
        tap(page, R.id.btn_adults_add, 2);
        tap(page, R.id.btn_children_add, 2);
        // Infants start at 1, so three taps would make 4, but they stop at the 3 adults.
        tap(page, R.id.btn_infants_add, 3);
        tap(page, R.id.btn_business, 1);
        tap(page, R.id.btn_confirm, 1);
        answer(main, pick, options);
        assertEquals("[3, 2, 3, 비즈니스]", texts(form, R.id.text_adults, R.id.text_children, R.id.text_infants, R.id.text_cabin_class));
        assertEquals("business", pref().getString("cabin_class", ""));
    }

    @Test
    public void aRouteWithoutFaresShowsTheNoTicketDialogWhoseOkCloses() {
        // NRT is seeded as the destination. The dialog's positive button must then finish the
        // result activity.
        pref().edit().putString("to_airport", "NRT").putString("to_airport_sub", "도쿄/나리타, 일본").commit();
        NavigationActivity main = AppRun.start();
        AppRun.tap(tab(main).getView().findViewById(R.id.btn_confirm));
        KayakResultActivity kayak = Robolectric.buildActivity(KayakResultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(wait_for(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("검색된 항공권이 없습니다.\n검색 옵션을 변경해 보세요", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        AppRun.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(kayak.isFinishing());
    }

    @Test
    public void aRecentSearchRunsAgainWithItsOwnPassengersAndCabin() {
        // Passengers and cabin seeded here go into the first search; the recent-search card must
        // replay them.
        pref().edit().putInt("adults", 2).putInt("children", 1).putInt("infants", 1).putString("cabin_class", "business").commit();
        NavigationActivity main = AppRun.start();
        View form = tab(main).getView();
        assertFalse(form.findViewById(R.id.ticket_text_wrapper).isShown());
        AppRun.tap(form.findViewById(R.id.btn_confirm));
        Intent search = shadowOf(main).getNextStartedActivity();
        KayakResultActivity kayak = Robolectric.buildActivity(KayakResultActivity.class, search).setup().get();
        assertTrue(wait_for(() -> count("/_airlines/log/ticket_result_update.php") == 1, 15000));
        // finish() makes isFinishing true, which answer requires before it delivers the result.
        kayak.finish();
        answer(main, search, kayak);
        TextView counter = form.findViewById(R.id.text_count);
        assertTrue(wait_for(() -> counter.isShown() && counter.getText().toString().equals("1/1"), 5000));

        RecyclerView strip = form.findViewById(R.id.recycler_ticket_history);
        AppRun.tap(strip.getChildAt(0).findViewById(R.id.card_ticket_history));
        Intent again = shadowOf(main).getNextStartedActivity();
        KayakResultActivity rerun = Robolectric.buildActivity(KayakResultActivity.class, again).setup().get();
        assertTrue(wait_for(() -> count("/_airlines/log/ticket_result_update.php") == 2, 15000));
        Map<String, String> sent = params(AppRun.sent("/ticket/kayak", 0));
        // The rerun sends business as b and tomorrow's date as inbound_date, as the first search
        // did.
        assertEquals("2 1 1 b " + fmt("yyyy-MM-dd", 1), sent.get("adults") + " " + sent.get("children") + " " + sent.get("infants")
                + " " + sent.get("cabin_class") + " " + sent.get("inbound_date"));
        rerun.finish();
        answer(main, again, rerun);
        // Two recent searches put the counter at 1/2; scrolling the strip to index 1 must turn it
        // to 2/2.
        assertTrue(wait_for(() -> counter.getText().toString().equals("1/2"), 5000));
        strip.smoothScrollToPosition(1);
        assertTrue(wait_for(() -> counter.getText().toString().equals("2/2"), 5000));

        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        // The third bottom tab shows MyPageFragment, whose history list is found among the
        // attached fragments. The copy into history gives the lambda an effectively final
        // variable.
        RecyclerView mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPageFragment) mine = f.getView().findViewById(R.id.recycler_ticket_history);
        }
        RecyclerView history = mine;
        assertTrue(wait_for(() -> history.getChildCount() == 2, 5000));
        // The second card in the my-page list starts a search with the same passengers and cabin
        // as intent extras.
        AppRun.tap(history.getChildAt(1).findViewById(R.id.card_ticket_history));
        Intent fromMyPage = shadowOf(main).getNextStartedActivity();
        assertEquals("2 1 1 b", fromMyPage.getIntExtra("adults", 0) + " " + fromMyPage.getIntExtra("children", 0) + " "
                + fromMyPage.getIntExtra("infants", 0) + " " + fromMyPage.getStringExtra("cabin_class"));
    }

    @Test
    public void theTicketAdShowsAndItsTapOpensItsUrlAndIsLogged() {
        NavigationActivity main = AppRun.start();
        View form = tab(main).getView();
        View ad = form.findViewById(R.id.img_ad_ticket);
        // isShown only checks visibility up the tree, so the height check also waits for the image
        // to be laid out.
        assertTrue(wait_for(() -> ad.isShown() && ad.getHeight() > 0, 5000));
        AppRun.tap(ad);
        assertEquals("http://promo.example/page/event.html?i=ad7", shadowOf(main).getNextStartedActivity().getDataString());
        Map<String, String> log = params(AppRun.sent("/_airlines/log/ad_ticket_update.php", 5000));
        assertEquals("7 android", log.get("idx") + " " + log.get("device_type"));
    }

    @Test
    public void leavingBeforeTheAdAnswersThrowsNothing() {
        AppRun.prepare();
        // Leaves before the ad list answers; the test passes as long as the late answer throws
        // nothing.
        AppRun.leave_early(new TicketFragment(), () -> { });
        AppRun.sent("/_airlines/list_ad_ticket.php", 5000);
        AppRun.until(() -> false, 1000);
    }

    /**
     * Formats the date that many days from now with the default locale; E gives the short weekday
     * name.
     */
    private static String fmt(String pattern, int days) {
        return new SimpleDateFormat(pattern).format(date(days));
    }

    /**
     * The full date-with-weekday pattern that the tests expect on the form's date fields.
     */
    private static String day(int days) {
        return fmt("yyyy-MM-dd (E)", days);
    }

    /**
     * Adds whole days to the current instant, so a negative count goes back, as the -3 past
     * outbound date does.
     */
    private static java.util.Date date(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /**
     * Skips hidden views instead of failing, so a one-way form yields one date fewer. Each id must
     * exist under root and be a TextView.
     */
    private static String texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) if (root.findViewById(id).isShown()) out.add(((TextView) root.findViewById(id)).getText().toString());
        return out.toString();
    }

    /**
     * Hosts a bare TicketFragment in a plain AppCompatActivity with the app theme set before
     * setup. commitNow attaches it at once, so its view exists on return.
     */
    private static TicketFragment host() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> c =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        c.setup();
        TicketFragment f = new TicketFragment();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /**
     * Polls up to three seconds until exactly one snackbar text is in the window. It returns the
     * last text seen, or null if none showed; the one-slot array lets the lambda store it.
     */
    private static String snack(Activity a) {
        String[] last = {null};
        wait_for(() -> {
            List<View> found = new ArrayList<>();
            collect(a.getWindow().getDecorView(), found);
            last[0] = found.isEmpty() ? null : ((TextView) found.get(found.size() - 1)).getText().toString();
            return found.size() == 1;
        }, 3000);
        return last[0];
    }

    /**
     * Depth-first walk that adds every view carrying the Material snackbar text id.
     */
    private static void collect(View v, List<View> out) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Returns the first EditText found depth-first, or null when the tree holds none.
     */
    private static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = field(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Waits for a new adapter instance and for every item to be laid out as a child, so the rows
     * read next are complete. Text that keeps the same adapter fails after five seconds.
     */
    private static List<String> type(EditText field, String text, RecyclerView list) {
        RecyclerView.Adapter<?> before = list.getAdapter();
        field.setText(text);
        assertTrue(wait_for(() -> list.getAdapter() != before && list.getChildCount() == list.getAdapter().getItemCount(), 5000));
        return rows(list);
    }

    /**
     * Joins the texts of the laid-out rows in order, such as [제주, 대한민국, CJU] for one airport row.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.addAll(AppRun.texts(list.getChildAt(i)));
        return rows;
    }

    /**
     * Idles the main looper after each click, so each counter update lands before the next tap.
     */
    private static void tap(View page, int id, int times) {
        for (int i = 0; i < times; i++) {
            page.findViewById(id).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Parses a braced dump such as {idx=7, device_type=android} into a map. Each pair is split at
     * its first =, so a URL value keeps its own later = signs.
     */
    private static Map<String, String> params(String sent) {
        Map<String, String> out = new HashMap<>();
        for (String kv : sent.substring(1, sent.length() - 1).split(", ")) out.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        return out;
    }

    /**
     * The preferences file named pref, opened with mode 0, which the tests seed and read back.
     */
    private static SharedPreferences pref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
    }

    /**
     * Clicks the second bottom tab and lets 100 ms run. It then returns the first attached
     * TicketFragment, or fails when none is attached.
     */
    private static TicketFragment tab(NavigationActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        wait_for(() -> false, 100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof TicketFragment) return (TicketFragment) f;
        throw new AssertionError("no ticket tab");
    }


    /**
     * The callee must already be finishing. Its stored result code and intent are delivered to the
     * caller as the answer to request.
     */
    private static void answer(Activity caller, Intent request, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /**
     * Counts recorded requests that start with the path and then a space, so /ticket/kayak matches
     * itself but not /ticket/kayak/polling.
     */
    private static int count(String path) {
        int n = 0;
        for (String r : AppRun.requests()) if (r.startsWith(path + " ")) n++;
        return n;
    }

    /** Like AppRun.until, but lets the clock run too, so animations and delays end. */
    private static boolean wait_for(BooleanSupplier done, long timeout_ms) {
        // The deadline is wall-clock time, while each round moves the looper clock 50 ms; an
        // interrupt ends the wait as a failure.
        long end = System.currentTimeMillis() + timeout_ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return true;
    }
}
