// Stand-in for Gson's pre-Java-9 date formats (not served): the US date/time patterns older Java wrote.
package com.google.a.b;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class j {
    private j() {
    }

    /** getUSDateTimeFormat, for DateFormat.FULL/LONG/MEDIUM/SHORT styles. */
    public static DateFormat bm(int dateStyle, int timeStyle) {
        String date;
        switch (dateStyle) {
            case DateFormat.FULL: date = "EEEE, MMMM d, yyyy"; break;
            case DateFormat.LONG: date = "MMMM d, yyyy"; break;
            case DateFormat.MEDIUM: date = "MMM d, yyyy"; break;
            case DateFormat.SHORT: date = "M/d/yy"; break;
            default: throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        String time;
        switch (timeStyle) {
            case DateFormat.FULL:
            case DateFormat.LONG: time = "h:mm:ss a z"; break;
            case DateFormat.MEDIUM: time = "h:mm:ss a"; break;
            case DateFormat.SHORT: time = "h:mm a"; break;
            default: throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        return new SimpleDateFormat(date + " " + time, Locale.US);
    }
}
