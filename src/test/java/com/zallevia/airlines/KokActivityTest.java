/*
 * Robolectric test for KokActivity. The activity gets a title extra, split at "|" into two header
 * lines, and an idx extra that is sent as the only parameter of its list request. The test checks
 * the header and first ticket's texts, then that tapping a sold-out row neither opens a page nor
 * sends the click log. Last, it checks that an on-sale row opens its ticket page and logs that
 * product's idx.
 */
package com.zallevia.airlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zallevia.airlines.util.FravelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KokActivityTest {

    @Test
    public void listsTheDealsAndOnlyAnOnSaleTicketLogsAndOpensItsPage() {
        Intent intent = new Intent(AppRun.prepare(), KokActivity.class);
        // The part before "|" becomes the first header line and the rest the second, as the
        // expected texts show.
        intent.putExtra("title", "콕콕특가 오사카 선착순|하루 한정 특가 좌석");
        intent.putExtra("idx", "102");
        KokActivity kok = Robolectric.buildActivity(KokActivity.class, intent).setup().get();
        RecyclerView list = kok.findViewById(R.id.recycler_kok);
        AppRun.until(() -> list.getAdapter() != null, 10000);
        // After the adapter appears, a further 100 ms with a never-true condition lets the rows
        // bind before their texts are read.
        AppRun.until(() -> false, 100);
        assertEquals("{idx=102}", AppRun.sent("/_app/kok/kok_list.php", 0));

        String day = LocalDate.now().plusDays(12).toString();
        // The expected date label for a departure 12 days ahead is "MM월 dd일" followed by
        // calc_day's text for that date.
        String date = LocalDate.now().plusDays(12).format(DateTimeFormatter.ofPattern("MM월 dd일")) + new FravelUtils().calc_day(day);
        assertEquals(Arrays.asList("콕콕특가 오사카 선착순", "하루 한정 특가 좌석", "진에어", date, "ICN", "인천", "10:30", "KIX",
                "오사카/간사이", "12:20", "59,000", "원", "구매하기"), AppRun.texts(kok.findViewById(R.id.nested_kok)).subList(0, 13));
        assertEquals(4, list.getAdapter().getItemCount());
        // The last text of the third row is its SOLD OUT label, where an on-sale row would show
        // its buy button.
        assertEquals("SOLD OUT", AppRun.texts(list.getChildAt(2)).get(AppRun.texts(list.getChildAt(2)).size() - 1));

        list.getChildAt(2).performClick();
        AppRun.until(() -> false, 500);
        assertNull(shadowOf(kok).getNextStartedActivity());
        // No kok_update request may have been recorded after the sold-out tap.
        for (String r : AppRun.requests()) assertEquals(false, r.startsWith("/_app/log/kok_update.php"));

        list.getChildAt(1).performClick();
        Intent page = shadowOf(kok).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://ticket-shop.example/page/ticket.html?i=2002", page.getDataString());
        String log = AppRun.sent("/_app/log/kok_update.php", 5000);
        // The click log names the tapped product (2002) and the device type.
        assertEquals(true, log.contains("p_idx=2002") && log.contains("device_type=android"));

        AppRun.tap_unplaced(list, 0);
        assertNull(shadowOf(kok).getNextStartedActivity());
    }
}
