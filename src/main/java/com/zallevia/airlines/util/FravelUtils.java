package com.zallevia.airlines.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and price texts shared by the screens. Dates are "yyyy-MM-dd"; a date that does not parse
 * gives an empty label and a count of 0.
 */
public class FravelUtils {

    private static final String[] DAY_LABEL = {"(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public FravelUtils() {
    }

    private Calendar parse(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.KOREA);
        cal.setTime(format.parse(date));
        return cal;
    }

    /** "(월)" … "(일)", appended right after a date by the callers. */
    public String calc_day(String date) {
        try {
            return DAY_LABEL[parse(date).get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 125000 -> "125,000"; the caller adds the unit. */
    public String price_to_won(int price) {
        return String.format(Locale.KOREA, "%,d", price);
    }

    /** Short text for a calendar day cell: 125000 -> "12.5만", 120000 -> "12만", below 10,000 grouped digits. */
    public String price_to_won_v2(int price) {
        if (price < 10000) {
            return price_to_won(price);
        }
        String man = String.format(Locale.KOREA, "%.1f", price / 10000.0);
        if (man.endsWith(".0")) {
            man = man.substring(0, man.length() - 2);
        }
        return man + "만";
    }

    /** Day cells from start through end, both included. */
    public int cal_date_diff_a(String start, String end) {
        try {
            return (int) ((parse(end).getTimeInMillis() - parse(start).getTimeInMillis()) / DAY_MILLIS) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** Day cells from the 1st of start's month through end, both included. */
    public int cal_date_diff_b(String start, String end) {
        try {
            Calendar first = parse(start);
            first.set(Calendar.DAY_OF_MONTH, 1);
            return (int) ((parse(end).getTimeInMillis() - first.getTimeInMillis()) / DAY_MILLIS) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** Each "yyyy-MM" from start's month through end's month. */
    public ArrayList<String> cal_date_to_month(String start, String end) {
        ArrayList<String> list_month = new ArrayList<>();
        try {
            Calendar cal = parse(start);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            Calendar last = parse(end);
            int last_month = last.get(Calendar.YEAR) * 12 + last.get(Calendar.MONTH);
            while (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) <= last_month) {
                list_month.add(String.format(Locale.KOREA, "%04d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1));
                cal.add(Calendar.MONTH, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return list_month;
    }

    /** "2019-03-05" -> "2019년 03월 05일(화)", as a line of the share text. */
    public String change_date(String date) {
        String[] date_arr = date.split("-");
        return date_arr[0] + "년 " + date_arr[1] + "월 " + date_arr[2] + "일" + calc_day(date);
    }
}
