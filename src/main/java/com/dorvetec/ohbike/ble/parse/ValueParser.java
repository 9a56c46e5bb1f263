/*
 * Reads the first two bytes as a signed big-endian value, returning defaultValue when fewer than
 * three bytes are given.
 */
package com.dorvetec.ohbike.ble.parse;

public class ValueParser {
    public static int defaultValue = -1;

    public static int parseValue(byte[] data){
        if (data.length >=3) {
            // data[0] is sign-extended, so {0xFF,0x38,…} gives -200 and {0x01,0x2C,…} gives 300.
            int msb = (data[0] << 8);
            return (int)data[1] & 0xFF | msb;
        }
        return defaultValue;
    }
}
