// Stand-in for Gson's JsonReader (not served): reads a run of string and null values from a Reader.
package com.google.a.d;

import java.io.IOException;
import java.io.Reader;

/**
 * Values are JSON strings ("a\"b") or null, apart by white space or commas.
 */
public class a_2 {
    private final Reader in;
    private int next = -2;

    public a_2(Reader in) {
        this.in = in;
    }

    private int peekChar() throws IOException {
        if (next == -2) {
            next = in.read();
        }
        return next;
    }

    private int readChar() throws IOException {
        int c = peekChar();
        next = -2;
        return c;
    }

    /** peek */
    public b_2 atD() throws IOException {
        int c = peekChar();
        while (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == ',') {
            readChar();
            c = peekChar();
        }
        if (c == -1) return b_2.END_DOCUMENT;
        if (c == '"') return b_2.STRING;
        if (c == 'n') return b_2.NULL;
        throw new IOException("Unexpected character '" + (char) c + "'");
    }

    public void nextNull() throws IOException {
        if (atD() != b_2.NULL) throw new IllegalStateException("Expected null");
        for (char c : "null".toCharArray()) {
            if (readChar() != c) throw new IOException("Expected null");
        }
    }

    public String nextString() throws IOException {
        if (atD() != b_2.STRING) throw new IllegalStateException("Expected a string");
        readChar();
        StringBuilder value = new StringBuilder();
        for (int c = readChar(); c != '"'; c = readChar()) {
            if (c == -1) throw new IOException("Unterminated string");
            if (c == '\\') {
                c = readChar();
                switch (c) {
                    case 'n': c = '\n'; break;
                    case 't': c = '\t'; break;
                    case 'r': c = '\r'; break;
                    case 'b': c = '\b'; break;
                    case 'f': c = '\f'; break;
                    case 'u':
                        char[] hex = new char[4];
                        for (int i = 0; i < 4; i++) hex[i] = (char) readChar();
                        c = Integer.parseInt(new String(hex), 16);
                        break;
                    default: break;
                }
            }
            value.append((char) c);
        }
        return value.toString();
    }
}
