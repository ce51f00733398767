/*
 * Checks FravelUtils' date and price formatting with JUnit 4: Korean weekday labels in brackets,
 * day counts between two dates, the months a date range touches, and won amounts grouped by
 * thousands or shortened to 만 units.
 */
package com.zallevia.airlines.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class FravelUtilsTest {

    private final FravelUtils utils = new FravelUtils();

    @Test
    public void weekdayLabelsAcrossMonthYearAndLeapDay() {
        assertEquals("(월)", utils.calc_day("2019-03-04"));
        assertEquals("(일)", utils.calc_day("2019-03-10"));
        assertEquals("(화)", utils.calc_day("2019-12-31"));
        assertEquals("(수)", utils.calc_day("2020-01-01"));
        // 2020-02-29 checks that the leap day itself is accepted and labelled.
        assertEquals("(토)", utils.calc_day("2020-02-29"));
        assertEquals("2019년 03월 05일(화)", utils.change_date("2019-03-05"));
    }

    @Test
    public void dayCountsIncludeBothEnds() {
        assertEquals(1, utils.cal_date_diff_a("2019-03-05", "2019-03-05"));
        // The 2019 and 2020 pairs differ by one because 2020 has a 29 February between the two
        // dates, counted with both ends.
        assertEquals(2, utils.cal_date_diff_a("2019-02-28", "2019-03-01"));
        assertEquals(3, utils.cal_date_diff_a("2020-02-28", "2020-03-01"));
        assertEquals(2, utils.cal_date_diff_a("2019-12-31", "2020-01-01"));
        assertEquals(5, utils.cal_date_diff_b("2019-03-05", "2019-03-05"));
        assertEquals(30, utils.cal_date_diff_b("2020-02-28", "2020-03-01"));
        assertEquals(72, utils.cal_date_diff_b("2019-12-15", "2020-02-10"));
    }

    @Test
    public void monthsFromStartToEndAcrossTheYear() {
        assertEquals(Arrays.asList("2019-03"), utils.cal_date_to_month("2019-03-01", "2019-03-31"));
        // The range starts on the last day of 2019-12 and ends on the first day of 2020-02, yet
        // all three months it touches are listed in order.
        assertEquals(Arrays.asList("2019-12", "2020-01", "2020-02"), utils.cal_date_to_month("2019-12-31", "2020-02-01"));
    }

    @Test
    public void pricesAreGroupedOrShortened() {
        assertEquals("999", utils.price_to_won(999));
        assertEquals("1,234,567", utils.price_to_won(1234567));
        assertEquals("9,999", utils.price_to_won_v2(9999));
        assertEquals("1만", utils.price_to_won_v2(10000));
        // 125000 is 12.5 ten-thousands, so the shortened form keeps one decimal place.
        assertEquals("12.5만", utils.price_to_won_v2(125000));
    }
}
