/*
 * Drives the older ticket search fragment end to end: its ad banner and logged tap, then the
 * search that opens TicketResultActivity, then the result list with its sellers sheet and booking
 * link. It finishes with the history strip, which fills once the result comes back to the host.
 * Sent requests are read back through AppRun and compared as sorted parameter strings, so key
 * order does not matter.
 */
package com.zallevia.airlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.zallevia.airlines.fragment.TicketFragment_old;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class TicketOldTest {

    /**
     * Turns a braced parameter dump into a sorted set print by dropping the first and last
     * character and splitting on comma-space. For example, {idx=7, device_type=android} becomes
     * [device_type=android, idx=7]. The input must hold at least the two brace characters.
     */
    static String sorted(String params) {
        return new TreeSet<>(Arrays.asList(params.substring(1, params.length() - 1).split(", "))).toString();
    }

    @Test
    public void oldFormSearchListsTicketsWhoseTapShowsTheSellers_backTheStripShowsItAndTheAdBannerLogsATap() {
        AppCompatActivity host = DailyTest.host(new TicketFragment_old());
        // Signs in anonymously so the result log sent later carries a uid, which the check near
        // the end reads.
        FirebaseAuth.getInstance().signInAnonymously();
        assertTrue(AppRun.until(() -> host.findViewById(R.id.card_ad_ticket).isShown(), 10000));
        // The zero timeout expects the ad list request to have gone out by the time the banner
        // shows.
        assertEquals("{device_type=android}", AppRun.sent("/_airlines/list_ad_ticket.php", 0));
        AppRun.tap(host.findViewById(R.id.img_ad_ticket));
        assertEquals("http://promo.example/page/event.html?i=ad7", shadowOf(host).getNextStartedActivity().getDataString());
        assertEquals("[device_type=android, idx=7]", sorted(AppRun.sent("/_airlines/log/ad_ticket_update.php", 5000)));

        AppRun.tap(host.findViewById(R.id.btn_confirm));
        IntentForResult search = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(TicketResultActivity.class.getName(), search.intent.getComponent().getClassName());

        // Builds the result screen from the very intent the form started, so it searches with the
        // form's parameters. Today and tomorrow are the expected default dates.
        TicketResultActivity result = Robolectric.buildActivity(TicketResultActivity.class, search.intent).setup().get();
        String today = LocalDate.now().toString(), tomorrow = LocalDate.now().plusDays(1).toString();
        assertEquals("[adults=1, cabin_class=economy, children=0, device_type=android, from_airport=ICN-sky, inbound_date=" + tomorrow
                + ", infants=0, outbound_date=" + today + ", to_airport=KIX-sky]", sorted(AppRun.sent("/ticket", 10000)));
        RecyclerView tickets = result.findViewById(R.id.recycler_ticket);
        assertTrue(AppRun.until(() -> tickets.getChildCount() > 0, 15000));
        assertEquals(9, tickets.getAdapter().getItemCount());
        // Keeps the first row's price to compare with the first seller in the sheet that opens
        // when that row is tapped.
        TextView price = tickets.getChildAt(0).findViewById(R.id.txt_price);
        assertEquals("서울/인천 오사카/간사이 왕복", ((TextView) result.findViewById(R.id.text_from)).getText() + " "
                + ((TextView) result.findViewById(R.id.text_to)).getText() + " " + ((TextView) result.findViewById(R.id.text_ticket_type)).getText());

        AppRun.tap(tickets.getChildAt(0));
        ViewGroup sellers = result.findViewById(R.id.bottom_sheet_wrapper);
        assertEquals(3, sellers.getChildCount());
        assertEquals(price.getText(), ((TextView) sellers.getChildAt(0).findViewById(R.id.text_price)).getText());
        AppRun.tap(sellers.getChildAt(0).findViewById(R.id.btn_goto));
        Intent booking = shadowOf(result).getNextStartedActivity();
        assertTrue(booking.getDataString(), booking.getDataString().startsWith("http://ticket-shop.example/page/booking.html?p="));
        assertEquals("{device_type=android, deep_link_url=" + booking.getDataString() + "}", AppRun.sent("/_airlines/log/deep_link_update.php", 5000));

        // The result log must carry the anonymous user's uid, and the same path must also appear
        // in AppRun's secure record within five seconds.
        assertTrue(AppRun.sent("/_airlines/log/ticket_result_update.php", 0).contains("uid=" + FirebaseAuth.getInstance().getUid()));
        assertTrue(AppRun.until(() -> AppRun.secure().contains("/_airlines/log/ticket_result_update.php"), 5000));
        // Hands the form a RESULT_OK answer to its search request, as if the result screen had
        // finished; this is what fills the history strip with this one search.
        shadowOf(host).receiveResult(search.intent, Activity.RESULT_OK, new Intent());
        RecyclerView strip = host.findViewById(R.id.recycler_ticket_history);
        assertTrue(AppRun.until(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 1, 10000));
        assertEquals("1/1", AppRun.text(host.getWindow().getDecorView(), R.id.text_count));
        // The message argument prints the strip's texts if the two airport names never appear.
        assertTrue(AppRun.texts(strip).toString(), AppRun.until(() -> AppRun.texts(strip).containsAll(Arrays.asList("서울/인천", "오사카/간사이")), 2000));
    }

    @Test
    public void leavingBeforeTheAdAnswersThrowsNothing() {
        AppRun.prepare();
        // Attaches the fragment and leaves before the ad list answers. The waits that follow give
        // a late answer time to arrive, and the test passes as long as nothing throws.
        AppRun.leave_early(new TicketFragment_old(), () -> { });
        AppRun.sent("/_airlines/list_ad_ticket.php", 5000);
        AppRun.until(() -> false, 1000);
    }
}
