// Stand-in for Gson's JsonToken (not served): the kind of the next value a reader holds.
package com.google.a.d;

public enum b_2 {
    STRING,
    NULL,
    END_DOCUMENT
}
