/*
 * Converts dates to and from JSON strings for Date, java.sql.Timestamp and java.sql.Date in a Gson
 * TypeAdapter. A constructor checks the requested type and fills an ordered list of formats. write
 * formats with the first of them, while read tries each in turn, then ISO 8601 parsing, and
 * finally rebuilds the parsed Date as the requested subclass.
 */
package com.google.a;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This type adapter supports three subclasses of date: Date, Timestamp, and
 * java.sql.Date.
 */
final class DefaultDateTypeAdapter extends com.google.gson.TypeAdapter<Date> {
    /**
     * This is the requested Date subclass. read converts each parsed value to it.
     */
    private final Class<? extends Date> dateType;

    /**
     * Formats are tried in order when parsing, and only index 0, always the US one, is used to
     * write, so output does not depend on the device locale.
     */
    private final List<DateFormat> dateFormats = new ArrayList<DateFormat>();

    /**
     * dateStyle and timeStyle are DateFormat style constants such as DateFormat.SHORT. With a US
     * default locale the list holds one or two formats, otherwise two or three.
     */
    public DefaultDateTypeAdapter(Class<? extends Date> dateType, int dateStyle, int timeStyle) {
        this.dateType = verifyDateType(dateType);
        dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        // The default-locale format is added only when it differs from US, which avoids trying the
        // same format twice.
        if (!Locale.getDefault().equals(Locale.US)) {
            dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        // The Java 9 format is appended after the locale formats, so it only ever serves as a
        // later parse attempt and is never the one used to write.
        if (com.google.gson.internal.JavaVersion.isJava9OrLater()) {
            dateFormats.add(com.google.gson.internal.PreJava9DateFormatProvider.getUSDateTimeFormat(dateStyle, timeStyle));
        }
    }

    /**
     * datePattern uses SimpleDateFormat syntax, and an invalid pattern throws from the
     * SimpleDateFormat constructor. No Java 9 format is added on this path.
     */
    DefaultDateTypeAdapter(Class<? extends Date> dateType, String datePattern) {
        this.dateType = verifyDateType(dateType);
        dateFormats.add(new SimpleDateFormat(datePattern, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            dateFormats.add(new SimpleDateFormat(datePattern));
        }
    }

    /**
     * The checks compare class identity, not assignability, so subclasses of the three types are
     * rejected too. Returns its argument so the constructors can assign it directly.
     */
    private static Class<? extends Date> verifyDateType(Class<? extends Date> dateType) {
        if (dateType != Date.class && dateType != java.sql.Date.class && dateType != Timestamp.class) {
            throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class
                    + ", or " + java.sql.Date.class + " but was " + dateType);
        }
        return dateType;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // DateFormat is not thread-safe, so every format and parse holds the lock on the shared
        // list.
        synchronized (dateFormats) {
            String dateFormatAsString = dateFormats.get(0).format(value);
            out.value(dateFormatAsString);
        }
    }

    @Override
    public Date read(com.google.gson.stream.JsonReader in) throws IOException {
        // A JSON null is consumed, so the reader moves past it before null is returned.
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Date date = deserializeToDate(in.nextString());
        // The parsed value is always a plain Date; the two subclasses are rebuilt from its
        // getTime() milliseconds since the epoch.
        if (dateType == Date.class) {
            return date;
        } else if (dateType == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (dateType == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            // This must never happen: the date type is guarded in the constructors
            throw new AssertionError();
        }
    }

    /**
     * The first format that parses wins. If all of them fail, the string is parsed from position 0
     * by ISO8601Utils, and a failure there is rethrown as JsonSyntaxException carrying the input string.
     */
    private Date deserializeToDate(String s) {
        // One lock is held across every attempt, including the ISO step, so concurrent reads and
        // writes never share a format mid-parse.
        synchronized (dateFormats) {
            for (DateFormat dateFormat : dateFormats) {
                try {
                    // DateFormat.parse(String) may succeed on a leading part of s and ignore the
                    // rest, so an earlier format in the list can win over a later, closer one.
                    return dateFormat.parse(s);
                } catch (ParseException ignored) {
                }
            }
            try {
                return com.google.gson.internal.bind.util.ISO8601Utils.parse(s, new ParsePosition(0));
            } catch (ParseException e) {
                throw new com.google.gson.JsonSyntaxException(s, e);
            }
        }
    }

    @Override
    public String toString() {
        DateFormat defaultFormat = dateFormats.get(0);
        // Pattern-built adapters always take this branch, because their first format is a
        // SimpleDateFormat.
        if (defaultFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) defaultFormat).toPattern() + ')';
        } else {
            return "DefaultDateTypeAdapter(" + defaultFormat.getClass().getSimpleName() + ')';
        }
    }
}
