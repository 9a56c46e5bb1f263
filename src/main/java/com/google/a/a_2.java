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
final class a_2 extends w<Date> {
    /**
     * This is the requested Date subclass. read converts each parsed value to it.
     */
    private final Class<? extends Date> dgn;

    /**
     * Formats are tried in order when parsing, and only index 0, always the US one, is used to
     * write, so output does not depend on the device locale.
     */
    private final List<DateFormat> dgo = new ArrayList<DateFormat>();

    public a_2(Class<? extends Date> dateType, int dateStyle, int timeStyle) {
        this.dgn = I(dateType);
        dgo.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        // The default-locale format is added only when it differs from US, which avoids trying the
        // same format twice.
        if (!Locale.getDefault().equals(Locale.US)) {
            dgo.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        if (com.google.a.b.e_2.aty()) {
            dgo.add(com.google.a.b.j.bm(dateStyle, timeStyle));
        }
    }

    a_2(Class<? extends Date> dateType, String datePattern) {
        this.dgn = I(dateType);
        dgo.add(new SimpleDateFormat(datePattern, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            dgo.add(new SimpleDateFormat(datePattern));
        }
    }

    private static Class<? extends Date> I(Class<? extends Date> dateType) {
        if (dateType != Date.class && dateType != java.sql.Date.class && dateType != Timestamp.class) {
            throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class
                    + ", or " + java.sql.Date.class + " but was " + dateType);
        }
        return dateType;
    }

    @Override
    public void write(com.google.a.d.c_2 out, Date value) throws IOException {
        if (value == null) {
            out.atO();
            return;
        }
        // DateFormat is not thread-safe, so every format and parse holds the lock on the shared
        // list.
        synchronized (dgo) {
            String dateFormatAsString = dgo.get(0).format(value);
            out.ik(dateFormatAsString);
        }
    }

    @Override
    public Date read(com.google.a.d.a_2 in) throws IOException {
        if (in.atD() == com.google.a.d.b_2.NULL) {
            in.nextNull();
            return null;
        }
        Date date = hZ(in.nextString());
        if (dgn == Date.class) {
            return date;
        } else if (dgn == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (dgn == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            // This must never happen: the date type is guarded in the constructors
            throw new AssertionError();
        }
    }

    /**
     * The first format that parses wins. If all of them fail, the string is parsed from position 0
     * by com.google.a.b.a.a.a_2, and a failure there is rethrown as u carrying the input string.
     */
    private Date hZ(String s) {
        synchronized (dgo) {
            for (DateFormat dateFormat : dgo) {
                try {
                    return dateFormat.parse(s);
                } catch (ParseException ignored) {
                }
            }
            try {
                if (false) {
                    throw (ParseException) null;
                }
                return com.google.a.b.a.a.a_2.parse(s, new ParsePosition(0));
            } catch (ParseException e) {
                throw new u(s, e);
            }
        }
    }

    @Override
    public String toString() {
        DateFormat defaultFormat = dgo.get(0);
        if (defaultFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) defaultFormat).toPattern() + ')';
        } else {
            return "DefaultDateTypeAdapter(" + defaultFormat.getClass().getSimpleName() + ')';
        }
    }
}
