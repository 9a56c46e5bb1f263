/*
 * Writes Android log messages under one tag, each prefixed with a bracketed list of names and
 * formatted only when arguments are given. The lowest loggable level for the tag is found once at
 * construction; it then gates debug output, while errors are always written.
 */
package com.google.android.gms.common.a;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

/**
 * Logger that prefixes messages and honours the loggable level of its tag.
 */
public class Logger {
    /** The prefix to prepend to all messages */
    private final String prefix;
    /** The name of the tag to use for all logs */
    private final String mTag;
    private final GmsLogger gmsLogger;
    /** The lowest log level that is loggable for the tag. */
    private final int minimumLogLevel;

    /** Creates a logger for the given tag and name(s). */
    public Logger(String tag, String... values) {
        // Joins the values into the prefix, then hands off to the private constructor.
        this(tag, buildMessagePrefix(values));
    }

    private static String buildMessagePrefix(String... values) {
        // No values gives an empty prefix. Example: "A","B" give "[A,B] ".
        if (values.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        for (String value : values) {
            // A length above 1 means a value already follows '[', so a comma is needed.
            if (builder.length() > 1) {
                builder.append(",");
            }
            builder.append(value);
        }
        return builder.append(']').append(' ').toString();
    }

    /** Creates a logger for the given tag and message prefix */
    private Logger(String tag, String name) {
        prefix = name;
        mTag = tag;
        gmsLogger = new GmsLogger(mTag);
        // Finds the lowest level from 2 to 7 that is loggable for the tag. If none is, the level
        // ends at 8 and isLoggable is false for all of them.
        int level = Log.VERBOSE;
        // Example: if the tag is loggable from INFO upwards, the loop stops at 4, and
        // isLoggable(DEBUG) then returns false because 4 > 3.
        for (; Log.ASSERT >= level ; level++)
            if (Log.isLoggable(mTag, level))
                break;
        // Fixed after construction, so later changes to the tag's log property are not picked up
        // by this logger.
        minimumLogLevel = level;
    }

    /** @return If the given level is loggable. */
    public boolean isLoggable(int logLevel) {
        return minimumLogLevel <= logLevel;
    }

    /** Write a debug level message to the log */
    public void d(String message, Object... args) {
        if (isLoggable(Log.DEBUG)) {
            // Formatting happens only inside the check, so a suppressed debug message costs no
            // String.format call.
            Log.d(mTag, format(message, args));
        }
    }

    /** Write an error message to the log */
    public void e(String message, Object... args) {
        // Errors are logged whatever the loggable level.
        Log.e(mTag, format(message, args));
    }

    /** Format a message with the prefix */
    private final String format(String format, Object... data) {
        String message;
        // Without arguments the text is used as-is, so '%' in it is not treated as a format code.
        if ((data == null) || (data.length <= 0)) {
            message = format;
        } else {
            // Locale.US keeps number formatting independent of the device locale.
            message = String.format(Locale.US, format, data);
        }
        return prefix.concat(message);
    }
}
