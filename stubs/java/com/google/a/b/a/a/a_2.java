// Stand-in for Gson's ISO 8601 date parser (not served): a date, or a date and time with a zone, from the given position.
package com.google.a.b.a.a;

import java.text.ParseException;
import java.text.ParsePosition;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Date;

public final class a_2 {
    private a_2() {
    }

    /**
     * "2020-01-31" is that day at 00:00 UTC; "2020-01-31T10:15:30.5+01:00" and "...Z" carry their
     * zone. On success the position moves to the end of the text.
     */
    public static Date parse(String date, ParsePosition pos) throws ParseException {
        String text = date == null ? "" : date.substring(pos.getIndex());
        try {
            Date result;
            if (text.indexOf('T') < 0) {
                result = new Date(LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            } else {
                result = new Date(OffsetDateTime.parse(text).toInstant().toEpochMilli());
            }
            pos.setIndex(date.length());
            return result;
        } catch (DateTimeParseException e) {
            pos.setErrorIndex(pos.getIndex() + e.getErrorIndex());
            throw new ParseException("Failed to parse date [\"" + date + "\"]: " + e.getMessage(), pos.getErrorIndex());
        }
    }
}
