package com.google.android.gms.b;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;
import com.google.android.gms.internal.clearcut.fl;
import com.google.android.gms.internal.clearcut.gt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogEventParcelTest {
    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void aLogEventComesBackThroughItsCreator() {
        gt source = new gt("com.example.app", 7, -1, "SRC", null, "id", true, fl.v.b_2.DEFAULT);
        f_2 event = new f_2(source, new byte[] {1, 2}, new int[] {3}, new String[] {"s"}, new int[] {4, 5},
                new byte[][] {{6}, {7}}, false, new com.google.android.gms.d.ExperimentTokens[] {new com.google.android.gms.d.ExperimentTokens("u", new byte[][] {{8}})});

        Parcel parcel = written(event);
        f_2 back = f_2.CREATOR.createFromParcel(parcel);

        assertEquals(event, back);
        assertArrayEquals(new int[] {4, 5}, back.brP);
        assertFalse(back.brR);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void twoTimesComeBackInTheirOwnPlaces() {
        d_2 times = new d_2(true, 11L, 22L);
        assertEquals(times, d_2.CREATOR.createFromParcel(written(times)));
    }

    @Test
    public void absentFieldsKeepTheirDefaultsAndUnknownOnesAreSkipped() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 42, "from a later version", false);
        SafeParcelWriter.writeByteArray(parcel, 3, new byte[] {9}, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);

        f_2 back = f_2.CREATOR.createFromParcel(parcel);

        assertArrayEquals(new byte[] {9}, back.brM);
        assertNull(back.brL);
        assertTrue(back.brR);
    }

    @Test(expected = SafeParcelReader.ParcelReadException.class)
    public void aParcelWithoutAnObjectHeaderIsRefused() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(3);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        f_2.CREATOR.createFromParcel(parcel);
    }
}
