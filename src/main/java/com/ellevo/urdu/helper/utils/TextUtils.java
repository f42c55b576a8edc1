/*
 * Turns GMT timestamp strings into a display date or a short relative age, and shortens view
 * counts. Each SimpleDateFormat is built once, on first use, through its Lazy holder and is then
 * shared. Both date methods try the T-separated pattern first and fall back to the space-separated
 * one. If the fallback also fails, they rethrow its ParseException unchecked through sneakyThrow.
 */
package com.ellevo.urdu.helper.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextUtils {
    // gmtFormat and gmtFallbackFormat read GMT dates (WordPress date_gmt, YouTube publishedAt);
    // displayDateFormat shows a date.
    public static final Lazy<SimpleDateFormat> gmtFormat = LazyKt.lazy(() -> gmt("yyyy-MM-dd'T'HH:mm:ss"));
    public static final Lazy<SimpleDateFormat> gmtFallbackFormat = LazyKt.lazy(() -> gmt("yyyy-MM-dd HH:mm:ss"));

    /**
     * Uses the device locale, so month abbreviations follow the phone's language, while the GMT
     * formats stay in Locale.US.
     */
    public static final Lazy<SimpleDateFormat> displayDateFormat = LazyKt.lazy(() -> new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()));

    /**
     * Setting the zone to GMT makes parsed text count as UTC instead of the device's local time.
     */
    private static SimpleDateFormat gmt(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public static String formatGmtDate(String date_gmt) {
        Intrinsics.checkNotNullParameter(date_gmt, "date_gmt");
        try {
            Date date;
            try {
                date = gmtFormat.getValue().parse(date_gmt);
            } catch (ParseException e) {
                // If gmtFallbackFormat fails too, its ParseException escapes unchecked.
                date = gmtFallbackFormat.getValue().parse(date_gmt);
            }
            return date != null ? displayDateFormat.getValue().format(date) : null;
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    public static String formatViewCount(String views) {
        Intrinsics.checkNotNullParameter(views, "views");
        try {
            // Math.abs lets negative counts get a suffix too: "-2500" gives "-2k".
            int count = Integer.parseInt(views);
            // "2500000" gives "2m", "1500000" gives "1m", "2500" gives "2k" and "999" stays "999".
            // Text that is not an int gives "0".
            return Math.abs(count / 1000000) >= 1 ? count / 1000000 + "m" : Math.abs(count / 1000) >= 1 ? count / 1000 + "k" : String.valueOf(count);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String timeAgo(String date_gmt) {
        Intrinsics.checkNotNullParameter(date_gmt, "date_gmt");
        try {
        long time;
        long nowTime;
        try {
        // Any exception here, not just a ParseException, sends the string on to the fallback
        // pattern.
        Date thenDate = gmtFormat.getValue().parse(date_gmt);
        time = 0;
        if (thenDate != null) {
            time = thenDate.getTime();
        }
        } catch (Exception e) {
            Date thenDate = gmtFallbackFormat.getValue().parse(date_gmt);
            time = 0;
            if (thenDate != null) {
                time = thenDate.getTime();
            }
        }
        long thenGmt = time;
        long currentTimeMillis = System.currentTimeMillis();
        // Formatting the current time and parsing it back drops the milliseconds, so both ends of
        // the difference have whole-second precision.
        String date_one = gmtFormat.getValue().format(new Date(currentTimeMillis));
        try {
        Date nowDate = gmtFormat.getValue().parse(date_one);
        nowTime = 0;
        if (nowDate != null) {
            nowTime = nowDate.getTime();
        }

        } catch (Exception e) {
            Date nowDate = gmtFallbackFormat.getValue().parse(date_one);
            nowTime = 0;
            if (nowDate != null) {
                nowTime = nowDate.getTime();
            }
        }
        long now = nowTime;

        // This is the number of seconds between then and now. Each larger unit comes from integer
        // division, with a month taken as 30 days and a year as 365. For 90000 seconds that gives
        // 1500 minutes, 25 hours, 1 day and 0 weeks, so the result is "1d".
        int diff = (int)((now - thenGmt) / 1000);
        int in_minutes  = diff / 60;
        int in_hours   = in_minutes / 60;
        int in_days    = in_hours   / 24;
        int in_week    = in_days    / 7;
        int in_month   = in_days    / 30;
        int in_year    = in_days    / 365;
        // The largest nonzero unit wins. A time in the future makes every unit zero or negative,
        // so a time 90 seconds ahead gives "-90s".
        return in_year > 0 ? in_year + "y" : in_month > 0 ? in_month + "mo" :  in_week > 0 ? in_week + "w" :  in_days > 0 ? in_days + "d" :  in_hours > 0 ? in_hours + "h" :  in_minutes > 0 ? in_minutes + "m" : diff + "s";
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
