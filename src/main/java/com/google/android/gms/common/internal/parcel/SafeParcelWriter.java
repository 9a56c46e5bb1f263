/*
 * Writes the tagged field layout that SafeParcelReader decodes: an int header of field id and
 * size, then the body. Fixed-size values write their size up front; variable-size values reserve a
 * header with a placeholder size, write the body, then seek back to store the real byte count.
 * Nullable writers take a flag choosing whether null becomes a zero-size field or is left out.
 * beginObjectHeader and finishObjectHeader must be called as a pair around an object's fields,
 * with the returned position kept by the caller.
 */
package com.google.android.gms.common.internal.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafeParcelWriter
{

    public SafeParcelWriter()
    {
    }

    // Sizes of 0xffff or more are written as a separate int after the header
    private static void writeHeader(Parcel parcel, int i, int j)
    {
        // 65535 itself takes the long form, because 0xffff in the size half is the marker the
        // reader takes to mean the size follows.
        if(j >= 65535)
        {
            parcel.writeInt(0xffff0000 | i);
            parcel.writeInt(j);
            return;
        } else
        {
            // The id must fit in 16 bits or it spills into the size half; id 3 with size 4 gives
            // 0x00040003.
            parcel.writeInt(i | j << 16);
            return;
        }
    }

    // Writes a header with a placeholder size and returns the position where the data starts
    private static int reserveSizeHeader(Parcel parcel, int i)
    {
        // Always the long form, since the body size is not known yet; the 0 is overwritten by
        // fillSizeHeader.
        parcel.writeInt(i | 0xffff0000);
        parcel.writeInt(0);
        // The returned body start sits exactly four bytes after the placeholder int, which
        // fillSizeHeader relies on.
        return parcel.dataPosition();
    }

    /**
     * i comes from reserveSizeHeader; a header written at 0 gives i = 8, and after a 12-byte body
     * the cursor is 20, so 12 is stored at 4 and the cursor goes back to 20.
     */
    private static void fillSizeHeader(Parcel parcel, int i)
    {
        int j = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(j - i);
        parcel.setDataPosition(j);
    }

    /**
     * Uses the id that SafeParcelReader.readObjectHeader checks for; the result must be passed to
     * finishObjectHeader after the last field.
     */
    public static int beginObjectHeader(Parcel parcel)
    {
        return reserveSizeHeader(parcel, 0x4f45);
    }

    /**
     * Because each size is measured from its own saved start, objects can nest as long as each
     * pair keeps its own position.
     */
    public static void finishObjectHeader(Parcel parcel, int i)
    {
        fillSizeHeader(parcel, i);
    }

    public static void writeBoolean(Parcel parcel, int i, boolean flag)
    {
        writeHeader(parcel, i, 4);
        // Written as a full int 1 or 0 so the reader's fixed four-byte check passes.
        parcel.writeInt(flag ? 1 : 0);
    }

    public static void writeBooleanObject(Parcel parcel, int i, Boolean boolean1, boolean flag)
    {
        if(boolean1 == null)
        {
            // With flag true a null becomes a zero-size field that the reader returns as null;
            // with flag false nothing is written. The nullable writers below follow the same rule.
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            writeHeader(parcel, i, 4);
            parcel.writeInt(boolean1.booleanValue() ? 1 : 0);
            return;
        }
    }

    public static void writeByte(Parcel parcel, int i, byte byte0)
    {
        writeHeader(parcel, i, 4);
        // Widened to a sign-extended int, which the reader narrows back.
        parcel.writeInt(byte0);
    }

    public static void writeInt(Parcel parcel, int i, int j)
    {
        writeHeader(parcel, i, 4);
        parcel.writeInt(j);
    }

    public static void writeIntegerObject(Parcel parcel, int i, Integer integer, boolean flag)
    {
        if(integer == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            writeHeader(parcel, i, 4);
            parcel.writeInt(integer.intValue());
            return;
        }
    }

    public static void writeLong(Parcel parcel, int i, long l)
    {
        writeHeader(parcel, i, 8);
        parcel.writeLong(l);
    }

    public static void writeLongObject(Parcel parcel, int i, Long long1, boolean flag)
    {
        if(long1 == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            writeHeader(parcel, i, 8);
            parcel.writeLong(long1.longValue());
            return;
        }
    }

    public static void writeFloat(Parcel parcel, int i, float f)
    {
        writeHeader(parcel, i, 4);
        parcel.writeFloat(f);
    }

    public static void writeFloatObject(Parcel parcel, int i, Float float1, boolean flag)
    {
        if(float1 == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            writeHeader(parcel, i, 4);
            parcel.writeFloat(float1.floatValue());
            return;
        }
    }

    public static void writeDouble(Parcel parcel, int i, double d)
    {
        writeHeader(parcel, i, 8);
        parcel.writeDouble(d);
    }

    public static void writeDoubleObject(Parcel parcel, int i, Double double1, boolean flag)
    {
        if(double1 == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            writeHeader(parcel, i, 8);
            parcel.writeDouble(double1.doubleValue());
            return;
        }
    }

    public static void writeString(Parcel parcel, int i, String s, boolean flag)
    {
        if(s == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            // The size is the byte count Parcel.writeString actually used, so the reader can jump
            // past the string without decoding it.
            int j = reserveSizeHeader(parcel, i);
            parcel.writeString(s);
            fillSizeHeader(parcel, j);
            return;
        }
    }

    public static void writeIBinder(Parcel parcel, int i, IBinder ibinder, boolean flag)
    {
        if(ibinder == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            int j = reserveSizeHeader(parcel, i);
            parcel.writeStrongBinder(ibinder);
            fillSizeHeader(parcel, j);
            return;
        }
    }

    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int j, boolean flag)
    {
        if(parcelable == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            int k = reserveSizeHeader(parcel, i);
            // j is handed to writeToParcel as its flags, and the wrapper records however many
            // bytes the Parcelable writes.
            parcelable.writeToParcel(parcel, j);
            fillSizeHeader(parcel, k);
            return;
        }
    }

    public static void writeBundle(Parcel parcel, int i, Bundle bundle, boolean flag)
    {
        if(bundle == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            int j = reserveSizeHeader(parcel, i);
            parcel.writeBundle(bundle);
            fillSizeHeader(parcel, j);
            return;
        }
    }

    public static void writeByteArray(Parcel parcel, int i, byte abyte0[], boolean flag)
    {
        if(abyte0 == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            int j = reserveSizeHeader(parcel, i);
            parcel.writeByteArray(abyte0);
            fillSizeHeader(parcel, j);
            return;
        }
    }

    public static void writeByteArrayArray(Parcel parcel, int i, byte aabyte0[][], boolean flag)
    {
        if(aabyte0 == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            int j = reserveSizeHeader(parcel, i);
            int k = aabyte0.length;
            // Count first, then each array through Parcel.writeByteArray, matching
            // readByteArrayArray.
            parcel.writeInt(k);
            for(int l = 0; l < k; l++)
                parcel.writeByteArray(aabyte0[l]);

            fillSizeHeader(parcel, j);
            return;
        }
    }

    public static void writeIntArray(Parcel parcel, int i, int ai[], boolean flag)
    {
        if(ai == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            int j = reserveSizeHeader(parcel, i);
            parcel.writeIntArray(ai);
            fillSizeHeader(parcel, j);
            return;
        }
    }

    public static void writeStringArray(Parcel parcel, int i, String as[], boolean flag)
    {
        if(as == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            int j = reserveSizeHeader(parcel, i);
            parcel.writeStringArray(as);
            fillSizeHeader(parcel, j);
            return;
        }
    }

    public static void writeStringList(Parcel parcel, int i, List<String> list, boolean flag)
    {
        if(list == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            int j = reserveSizeHeader(parcel, i);
            parcel.writeStringList(list);
            fillSizeHeader(parcel, j);
            return;
        }
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int i, T at[], int j, boolean flag)
    {
        if(at == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        }
        int k = reserveSizeHeader(parcel, i);
        int l = at.length;
        // The length goes first, then for each element either 0 for null or a size-prefixed item.
        parcel.writeInt(l);
        for(int i1 = 0; i1 < l; i1++)
        {
            T t = at[i1];
            if(t == null)
            {
                parcel.writeInt(0);
            } else
            {
                writeTypedItem(parcel, t, j);
            }
        }

        fillSizeHeader(parcel, k);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int i, List<T> list, boolean flag)
    {
        if(list == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        }
        int j = reserveSizeHeader(parcel, i);
        int k = list.size();
        parcel.writeInt(k);
        for(int l = 0; l < k; l++)
        {
            T t = (T)list.get(l);
            if(t == null)
            {
                parcel.writeInt(0);
            } else
            {
                // List items always get flags 0, whereas writeTypedArray passes the caller's flags
                // on.
                writeTypedItem(parcel, t, 0);
            }
        }

        fillSizeHeader(parcel, j);
    }

    // Writes a placeholder, the item, then goes back and stores the item's size in the placeholder
    private static <T extends Parcelable> void writeTypedItem(Parcel parcel, T t, int i)
    {
        // j marks the int slot in front of the item, k where the item begins and l where it ends.
        int j = parcel.dataPosition();
        parcel.writeInt(1);
        int k = parcel.dataPosition();
        t.writeToParcel(parcel, i);
        int l = parcel.dataPosition();
        parcel.setDataPosition(j);
        // The 1 written earlier is replaced by the item's byte count; slot 40 with an item from 44
        // to 56 stores 12 at 40, and the cursor returns to 56.
        parcel.writeInt(l - k);
        parcel.setDataPosition(l);
    }

    public static void writeList(Parcel parcel, int i, List list, boolean flag)
    {
        if(list == null)
        {
            if(flag)
                writeHeader(parcel, i, 0);
            return;
        } else
        {
            int j = reserveSizeHeader(parcel, i);
            // Parcel.writeList handles the element types; this only wraps its output in a sized
            // field.
            parcel.writeList(list);
            fillSizeHeader(parcel, j);
            return;
        }
    }
}
