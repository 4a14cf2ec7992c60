package com.telmeno.helpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    public final static String GENERIC_DATE_STRING_PATTERN = "yyyyMMddHHmmss";
    public final static String DYNAMIC_LOCATION_DATE_FORMAT = "yyyyMMdd'T'HHmmss'Z'";

    public final static String TRACKABLE_UPDATE_DATE_FORMAT = "dd-MM-yy HH:mm:ss";
    public final static String LIFE_STATUS_DATE_FORMAT = "yyyy MMM dd";
    public final static String LIFE_STATUS_DATE_NEW_FORMAT_1 = "yyyy/MM/dd";
    public final static String LIFE_STATUS_DATE_NEW_FORMAT_2 = "yyyy / MM / dd";

    public final static String BATTERIES_DATE_FORMAT_V2 = "yyyy-MM-dd hh:mm:ss +s";

    public final static String HOUR_DATE_FORMAT = "HH:mm:ss";

    public final static String STRING_READABLE_DATE_FORMAT = "dd/MM/yy HH:mm:ss";

    public final static String BLUESPOT_IMAGE_DATE_FORMAT = "yyyyMMdd_HHmmss";

    /**
     * Return the current date in the generic date pattern.
     *
     * @return current date in the generic date pattern.
     */
    public static String getDateString() {
        // A fixed English locale keeps the digits and format independent of the device settings.
        // The device time zone is used, e.g. "20240131235959".
        DateFormat df = new SimpleDateFormat(GENERIC_DATE_STRING_PATTERN, Locale.ENGLISH);
        return df.format(new Date());
    }

    /**
     * Return the UTC Iso-8601 date string from a Date object.
     *
     * @param date java.util.Date
     * @return string with date in UTC Iso-8601 format.
     */
    public static String toIso8601StringDate(Date date) {
        final TimeZone utc = TimeZone.getTimeZone("UTC");
        // Only the date part is written, in UTC, so near midnight it can differ from the local
        // date.
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        dateFormat.setTimeZone(utc);
        return dateFormat.format(date);
    }

    /**
     * Return the current date in the generic date pattern for a time zone.
     *
     * @param date time zone ID
     * @return String
     */
    public static String getDateString(String date) {
        DateFormat df = new SimpleDateFormat(GENERIC_DATE_STRING_PATTERN, Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone(date));
        return df.format(new Date());
    }

}
