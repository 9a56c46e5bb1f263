package com.google.a;

import java.io.IOException;

/**
 * Turns values of one type into JSON and back; a_2 does it for dates.
 */
public abstract class w<T> {
    public abstract void write(com.google.a.d.c_2 out, T value) throws IOException;

    public abstract T read(com.google.a.d.a_2 in) throws IOException;
}
