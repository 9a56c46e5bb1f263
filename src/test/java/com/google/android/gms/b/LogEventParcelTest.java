/*
 * Round-trips LogEventParcelable and d_2 through Android Parcels in the SafeParcel layout, an
 * object header followed by numbered fields. Tests write with writeToParcel or SafeParcelWriter,
 * rewind, and read back through the class's CREATOR. They check field values, defaults for absent
 * fields, skipping of unknown field numbers, and refusal of a parcel without a header.
 */
package com.google.android.gms.b;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;
import com.google.android.gms.internal.clearcut.ClientAnalytics;
import com.google.android.gms.internal.clearcut.PlayLoggerContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogEventParcelTest {
    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // After writing, the position sits at the end, and createFromParcel reads from the current
        // position, so it is rewound to 0.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void aLogEventComesBackThroughItsCreator() {
        PlayLoggerContext source = new PlayLoggerContext("com.example.app", 7, -1, "SRC", null, "id", true, ClientAnalytics.QosTierConfiguration.QosTier.DEFAULT);
        LogEventParcelable event = new LogEventParcelable(source, new byte[] {1, 2}, new int[] {3}, new String[] {"s"}, new int[] {4, 5},
                new byte[][] {{6}, {7}}, false, new com.google.android.gms.d.ExperimentTokens[] {new com.google.android.gms.d.ExperimentTokens("u", new byte[][] {{8}})});

        Parcel parcel = written(event);
        LogEventParcelable back = LogEventParcelable.CREATOR.createFromParcel(parcel);

        assertEquals(event, back);
        assertArrayEquals(new int[] {4, 5}, back.experimentIds);
        assertFalse(back.addPhenotype);
        // Position equal to size shows the reader consumed exactly what was written, leaving no
        // bytes unread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void twoTimesComeBackInTheirOwnPlaces() {
        d_2 times = new d_2(true, 11L, 22L);
        // 11 and 22 differ, so reading the two times into each other's places would fail the
        // equality.
        assertEquals(times, d_2.CREATOR.createFromParcel(written(times)));
    }

    @Test
    public void absentFieldsKeepTheirDefaultsAndUnknownOnesAreSkipped() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 42 is not one LogEventParcelable reads, so the reader must skip it by its length.
        // Field 3 lands in eventBytes.
        SafeParcelWriter.writeString(parcel, 42, "from a later version", false);
        SafeParcelWriter.writeByteArray(parcel, 3, new byte[] {9}, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);

        LogEventParcelable back = LogEventParcelable.CREATOR.createFromParcel(parcel);

        assertArrayEquals(new byte[] {9}, back.eventBytes);
        assertNull(back.loggerContext);
        // Fields never written keep the class's defaults, so addPhenotype is true here even though
        // Java's default for a boolean is false.
        assertTrue(back.addPhenotype);
    }

    @Test(expected = SafeParcelReader.ParcelReadException.class)
    public void aParcelWithoutAnObjectHeaderIsRefused() {
        Parcel parcel = Parcel.obtain();
        // Two plain ints stand where beginObjectHeader would have written the header, so the
        // CREATOR refuses the parcel with ParcelReadException.
        parcel.writeInt(3);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        LogEventParcelable.CREATOR.createFromParcel(parcel);
    }
}
