/*
 * Parses a server time with a fresh SimpleDateFormat on each call, so instances hold no shared
 * state. It then rebuilds the text as the day, its suffix and the formatted month and year.
 */
package com.norvodex.thefinal.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a server time "yyyy-MM-dd HH:mm:ss" as a date with an ordinal day, for example
 * "5th June 2017", or "5th June 2017 18:30" with the hour. A string that does not parse is shown
 * as it is, and null as "".
 */
public class DateFormatToTh {

    public String getCurrentDateInSpecificFormat(String dateTime) {
        return format(dateTime, false);
    }

    public String getCurrentDateInSpecificFormatWithHr(String dateTime) {
        return format(dateTime, true);
    }

    private String format(String dateTime, boolean withHr) {
        if (dateTime == null) {
            return "";
        }
        try {
            // Both formats use the default time zone, so the day and hour shown match the parsed
            // text. For example, "2017-06-05 18:30:00" gives day 5 and "June 2017 18:30".
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String rest = new SimpleDateFormat(withHr ? "MMMM yyyy HH:mm" : "MMMM yyyy", Locale.ENGLISH).format(date);
            return day + getDayNumberSuffix(day) + " " + rest;
        } catch (Exception e) {
            return dateTime;
        }
    }

    /**
     * 1st, 2nd, 3rd, 4th ... 11th, 12th, 13th ... 21st, 22nd, 23rd ... 31st.
     */
    private String getDayNumberSuffix(int day) {
        // 11 to 13 are checked first, because otherwise 11 % 10 == 1 would give "11st". 22 falls
        // through to case 2 and gives "nd".
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
