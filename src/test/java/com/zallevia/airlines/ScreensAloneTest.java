/*
 * Opens app screens one at a time rather than through the main navigation, and checks what each
 * one does. They cover the ticket search list and its failure toast, two ad screens whose loads
 * fail without closing them, fragments hosted through DailyTest.host, the review popup and its
 * saved answer, and the event web view. Results are read from AppRun's recorded requests, started
 * intents, toasts and the URLs the WebViews loaded.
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
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zallevia.airlines.fragment.GoFragment;
import com.zallevia.airlines.fragment.HotelFragment;
import com.zallevia.airlines.fragment.PopupReviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ScreensAloneTest {

    @Test
    public void ticketScreenSearchesItsRouteListsTheItinerariesAndATapOpensTheBooking() {
        AppRun.prepare();
        // LocalDate.toString gives yyyy-MM-dd, the form the ticket search sends.
        String out = LocalDate.now().plusDays(10).toString(), back = LocalDate.now().plusDays(14).toString();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), TicketActivity.class).putExtra("from_airport", "ICN-sky")
                .putExtra("to_airport", "KIX-sky").putExtra("outbound_date", out).putExtra("inbound_date", back).putExtra("adults", "2");
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class, search).setup().get();
        // TicketOldTest.sorted puts the posted fields in name order, so the check does not depend
        // on the order in which they were sent.
        assertEquals("[adults=2, from_airport=ICN-sky, inbound_date=" + back + ", outbound_date=" + out + ", to_airport=KIX-sky]",
                TicketOldTest.sorted(AppRun.sent("/ticket", 10000)));
        RecyclerView tickets = ticket.findViewById(R.id.recycler_ticket);
        assertTrue(AppRun.until(() -> tickets.getChildCount() > 0, 15000));
        // Waits up to 15 s for the first row, then expects exactly 9 itineraries.
        assertEquals(9, tickets.getAdapter().getItemCount());
        // Tapping the second row opens its booking page with ACTION_VIEW.
        AppRun.tap(tickets.getChildAt(1));
        Intent booking = shadowOf(ticket).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, booking.getAction());
        assertEquals("http://ticket-shop.example/page/booking.html?n=1", booking.getDataString());

        AppRun.failing("/ticket");
        Robolectric.buildActivity(TicketActivity.class, search).setup();
        // String.valueOf turns a null toast text into "null", so the wait keeps polling until a
        // toast exists.
        assertTrue(AppRun.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("error : "), 10000));
    }

    @Test
    public void adScreensOpenAndTheirAdLoadsFailQuietly() {
        AppRun.prepare();
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertTrue(ad.findViewById(R.id.adView3) instanceof AdView);
        assertTrue(ad.findViewById(R.id.adView4) instanceof AdView);
        AppRun.until(() -> false, 200);
        // A failed ad load must leave the screen open.
        assertFalse(ad.isFinishing());

        AdFanActivity fan = Robolectric.buildActivity(AdFanActivity.class).setup().get();
        AppRun.tap(fan.findViewById(R.id.load_native_ad_button));
        TextView status = fan.findViewById(R.id.native_ad_status);
        // The status text is used as the failure message, so the actual text shows if the wait
        // runs out.
        assertTrue(status.getText().toString(), AppRun.until(() -> status.getText().toString().startsWith("Ad failed to load: "), 10000));
        assertFalse(fan.isFinishing());
    }

    @Test
    public void goAndHotelPagesOpenAndTheHotelPageLoads() {
        AppCompatActivity go = DailyTest.host(new GoFragment());
        assertTrue(go.findViewById(R.id.recycler_go).isShown());
        AppCompatActivity hotel = DailyTest.host(new HotelFragment());
        WebView page = hotel.findViewById(R.id.webView_hotel);
        assertTrue(page.isShown());
        assertEquals("http://hotel.example", shadowOf(page).getLastLoadedUrl());
        // The hotel fragment's WebView must load the hotel site with JavaScript on.
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    /** Shows the review popup over a fresh screen, taps the button and tells what the screen started. */
    private static Intent review(int button) {
        // A platform Activity with getFragmentManager is used, because the popup is shown through
        // the platform fragment manager. Each 100 ms wait lets the show and the dismiss run, and
        // the result is the intent the screen started, or null.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PopupReviewFragment popup = new PopupReviewFragment();
        popup.show(screen.getFragmentManager(), "review");
        AppRun.until(() -> false, 100);
        Dialog dialog = popup.getDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(button).performClick());
        AppRun.until(() -> false, 100);
        assertFalse(dialog.isShowing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void reviewPopupSavesTheAnswerAndConfirmOpensTheStore() {
        // prepare returns the application; mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = AppRun.prepare().getSharedPreferences("pref", 0);
        assertNull(review(R.id.btn_popup_later));
        // "Later" closes the popup without saving ud_is_modal; "cancel" saves it as true.
        assertFalse(prefs.getBoolean("ud_is_modal", false));
        assertNull(review(R.id.btn_popup_cancel));
        assertTrue(prefs.getBoolean("ud_is_modal", false));

        // Clearing the file lets the confirm case start from an unsaved answer.
        prefs.edit().clear().commit();
        Intent store = review(R.id.btn_popup_confirm);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zallevia.airlines", store.getDataString());
        assertTrue(prefs.getBoolean("ud_is_modal", false));

        // With activity checks on, Robolectric cannot resolve the store intent, so nothing is
        // recorded as started and the popup must still close.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull("no store app: the popup closes", review(R.id.btn_popup_confirm));
    }

    @Test
    public void webviewShowsTheEventPageUnderItsTitle() {
        Intent intent = new Intent(AppRun.prepare(), WebviewActivity.class);
        intent.putExtra("event_url", "http://promo.example/page/event.html?i=101");
        intent.putExtra("event_title", "오사카 특가");
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("오사카 특가", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("http://promo.example/page/event.html?i=101", shadowOf((WebView) web.findViewById(R.id.webview_event)).getLastLoadedUrl());
        AppRun.tap(web.findViewById(R.id.btn_close_header));
        // The close button finishes the web view screen.
        assertTrue(web.isFinishing());
    }
}
