package com.zallevia.airlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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

    private static String sorted(String params) {
        return new TreeSet<>(Arrays.asList(params.substring(1, params.length() - 1).split(", "))).toString();
    }

    @Test
    public void oldFormSearchListsTicketsWhoseTapShowsTheSellers() {
        AppCompatActivity host = DailyTest.host(new TicketFragment_old());
        DailyTest.tap(host.findViewById(R.id.btn_confirm));
        IntentForResult search = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(TicketResultActivity.class.getName(), search.intent.getComponent().getClassName());

        TicketResultActivity result = Robolectric.buildActivity(TicketResultActivity.class, search.intent).setup().get();
        String today = LocalDate.now().toString(), tomorrow = LocalDate.now().plusDays(1).toString();
        assertEquals("[adults=1, cabin_class=economy, children=0, device_type=android, from_airport=ICN-sky, inbound_date=" + tomorrow
                + ", infants=0, outbound_date=" + today + ", to_airport=KIX-sky]", sorted(AppRun.sent("/ticket", 10000)));
        RecyclerView tickets = result.findViewById(R.id.recycler_ticket);
        assertTrue(AppRun.until(() -> tickets.getChildCount() > 0, 15000));
        assertEquals(9, tickets.getAdapter().getItemCount());
        TextView price = tickets.getChildAt(0).findViewById(R.id.txt_price);
        assertEquals("서울/인천 오사카/간사이 왕복", ((TextView) result.findViewById(R.id.text_from)).getText() + " "
                + ((TextView) result.findViewById(R.id.text_to)).getText() + " " + ((TextView) result.findViewById(R.id.text_ticket_type)).getText());

        DailyTest.tap(tickets.getChildAt(0));
        ViewGroup sellers = result.findViewById(R.id.bottom_sheet_wrapper);
        assertEquals(3, sellers.getChildCount());
        assertEquals(price.getText(), ((TextView) sellers.getChildAt(0).findViewById(R.id.text_price)).getText());
        DailyTest.tap(sellers.getChildAt(0).findViewById(R.id.btn_goto));
        Intent booking = shadowOf(result).getNextStartedActivity();
        assertTrue(booking.getDataString(), booking.getDataString().startsWith("http://ticket-shop.example/page/booking.html?p="));
        assertEquals("{device_type=android, deep_link_url=" + booking.getDataString() + "}", AppRun.sent("/_airlines/log/deep_link_update.php", 5000));
    }
}
