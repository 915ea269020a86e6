/*
 * Each method builds fresh formatters on one pattern and shares no formatter state. Only the
 * formatter set to the server's zone differs from the device's default zone, and that difference
 * is how a time moves between the two.
 */
package com.norvodex.thefinal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts between the device's local time and the server's time. The server writes and reads
 * its times as "yyyy-MM-dd HH:mm:ss" in its own zone, Central European time. The method names say
 * PST and CET, but the callers use both on the same server strings (a start time is compared with
 * localTOPst() and turned to local time with getCETtoLocal; a chat line stamped with localTOPst()
 * is read back with getCETtoLocal), so both mean the server's one zone.
 */
public class UTC {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Berlin keeps summer time, so its offset from UTC is one hour in winter and two in summer,
     * and the conversions follow it.
     */
    private static final String SERVER_ZONE = "Europe/Berlin";

    /**
     * The current time in the server's zone.
     */
    public static String localTOPst() {
        // Locale.ENGLISH keeps the digits and format fixed whatever the device's language.
        SimpleDateFormat serverFormat = new SimpleDateFormat(FORMAT, Locale.ENGLISH);
        serverFormat.setTimeZone(TimeZone.getTimeZone(SERVER_ZONE));
        return serverFormat.format(new Date());
    }

    /**
     * A local time turned to the server's zone. A string that does not parse is returned as it is.
     */
    public static String getPst(String localDateTime) {
        try {
            // No zone is set, so the string is read in the device's default zone: 12:00 in a zone
            // two hours behind Berlin's comes back as 14:00.
            SimpleDateFormat localFormat = new SimpleDateFormat(FORMAT, Locale.ENGLISH);
            Date date = localFormat.parse(localDateTime);
            SimpleDateFormat serverFormat = new SimpleDateFormat(FORMAT, Locale.ENGLISH);
            serverFormat.setTimeZone(TimeZone.getTimeZone(SERVER_ZONE));
            return serverFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return localDateTime;
        }
    }

    /**
     * A server time turned to local time. A string that does not parse is returned as it is.
     */
    public static String getCETtoLocal(String serverDateTime) {
        try {
            SimpleDateFormat serverFormat = new SimpleDateFormat(FORMAT, Locale.ENGLISH);
            serverFormat.setTimeZone(TimeZone.getTimeZone(SERVER_ZONE));
            Date date = serverFormat.parse(serverDateTime);
            SimpleDateFormat localFormat = new SimpleDateFormat(FORMAT, Locale.ENGLISH);
            // Formats in the device's default zone, the reverse of getPst: 14:00 in Berlin becomes
            // 12:00 in that same zone.
            return localFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return serverDateTime;
        }
    }
}
