/*
 * Checks LuminanceSource.toString on a 3x2 source whose rows come from an anonymous getRow.
 */
package com.zbar.lib.luminance;

import static org.junit.Assert.*;

import org.junit.Test;

public class LuminanceSourceTest {

    @Test
    public void toStringDrawsRowsInFourBandsReadingBytesUnsigned() {
        final byte[][] rows = {{0x3F, 0x40, 0x7F}, {(byte) 0x80, (byte) 0xBF, (byte) 0xC0}};
        LuminanceSource source = new LuminanceSource(3, 2) {
            @Override
            public byte[] getRow(int y, byte[] row) {
                return rows[y];
            }
        };
        // The bands are below 64 '#', below 128 '+', below 192 '.', else a space. 0xBF counts as
        // 191 and gives '.', where a signed read of -65 would give '#'.
        assertEquals("#++\n.. \n", source.toString());
    }
}
