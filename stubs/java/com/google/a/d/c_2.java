// Stand-in for Gson's JsonWriter (not served): writes a run of string and null values to a Writer.
package com.google.a.d;

import java.io.IOException;
import java.io.Writer;

/**
 * Values are written apart by commas, strings quoted and escaped so a_2 reads them back.
 */
public class c_2 {
    private final Writer out;
    private boolean first = true;

    public c_2(Writer out) {
        this.out = out;
    }

    private void separate() throws IOException {
        if (!first) out.write(',');
        first = false;
    }

    /** nullValue */
    public void atO() throws IOException {
        separate();
        out.write("null");
    }

    /** value(String) */
    public void ik(String value) throws IOException {
        if (value == null) {
            atO();
            return;
        }
        separate();
        out.write('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                out.write('\\');
                out.write(c);
            } else if (c < 0x20) {
                out.write(String.format("\\u%04x", (int) c));
            } else {
                out.write(c);
            }
        }
        out.write('"');
    }
}
