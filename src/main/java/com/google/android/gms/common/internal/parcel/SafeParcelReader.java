/*
 * Decodes a tagged field layout in which each field starts with an int header holding a field id
 * in the low 16 bits and a byte size in the high 16 bits, with an extra int carrying the size when
 * the high half is all ones. A caller reads the header with readHeader, dispatches on getFieldId,
 * then passes the same header to one typed reader, which checks or uses the size and leaves the
 * cursor at the end of that field. readObjectHeader and ensureAtEnd bracket a whole object. Every
 * inconsistency is reported as a ParcelReadException.
 */
package com.google.android.gms.common.internal.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SafeParcelReader
{
    /**
     * Consumes one int, and the caller must pass this value to getFieldSize before reading the
     * body, because getFieldSize may consume the following size int.
     */
    public static int readHeader(Parcel parcel)
    {
        return parcel.readInt();
    }

    // A size of 0xffff in the header means the real size follows as a separate int
    public static int getFieldSize(Parcel parcel, int i)
    {
        // Example: header 0x00040003 gives size 4 with no extra read; header 0xffff0003 takes the
        // size from the next int, moving the cursor four more bytes.
        if((i & 0xffff0000) != 0xffff0000)
            return (i >> 16) & 0xffff;
        else
            return parcel.readInt();
    }

    /**
     * Lets a caller step over an unrecognised field id without interpreting it, using only the
     * size from the header.
     */
    public static void skipField(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        parcel.setDataPosition(k + j);
    }

    /**
     * Reads the size itself, so it must run exactly once per header and before the body; on a
     * mismatch the message shows the size in decimal and hex.
     */
    private static void validateFixedSize(Parcel parcel, int i, int j)
    {
        int k = getFieldSize(parcel, i);
        if(k != j)
        {
            String s = Integer.toHexString(k);
            StringBuilder stringbuilder = (new StringBuilder(String.valueOf(s).length() + 46)).append("Expected size ").append(j).append(" got ").append(k).append(" (0x").append(s).append(")");
            throw new ParcelReadException(stringbuilder.toString(), parcel);
        } else
        {
            return;
        }
    }

    /**
     * Unlike validateFixedSize, this takes a size already read, for the nullable readers that
     * first test for a zero size.
     */
    private static void validateSize(Parcel parcel, int i, int j, int k)
    {
        if(j != k)
        {
            String s = Integer.toHexString(j);
            StringBuilder stringbuilder = (new StringBuilder(String.valueOf(s).length() + 46)).append("Expected size ").append(k).append(" got ").append(j).append(" (0x").append(s).append(")");
            throw new ParcelReadException(stringbuilder.toString(), parcel);
        } else
        {
            return;
        }
    }

    /**
     * Example: header 0x00040003 yields id 3; the size half is dropped.
     */
    public static int getFieldId(int i)
    {
        return i & 0xffff;
    }


    /**
     * Returns the absolute position where the object's fields end, which the caller loops against
     * and later hands to ensureAtEnd.
     */
    public static int readObjectHeader(Parcel parcel)
    {
        int i = readHeader(parcel);
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        // SafeParcelWriter.beginObjectHeader stores this same id, so any other id means the data
        // does not begin with an object written that way.
        if(getFieldId(i) != 0x4f45)
        {
            String s = String.valueOf(Integer.toHexString(i));
            if(s.length() != 0)
                s = "Expected object header. Got 0x".concat(s);
            else
                s = new String("Expected object header. Got 0x");
            throw new ParcelReadException(s, parcel);
        }
        int l = k + j;
        // l < k catches int overflow from a huge size, and l > dataSize catches a size claiming
        // more bytes than the parcel holds; start 8 with size 100 gives end 108, which fails when
        // dataSize is 100.
        if(l < k || l > parcel.dataSize())
        {
            StringBuilder stringbuilder = (new StringBuilder(54)).append("Size read is invalid start=").append(k).append(" end=").append(l);
            throw new ParcelReadException(stringbuilder.toString(), parcel);
        } else
        {
            return l;
        }
    }

    public static boolean readBoolean(Parcel parcel, int i)
    {
        // A boolean takes a full four-byte int, and any non-zero value reads as true.
        validateFixedSize(parcel, i, 4);
        return parcel.readInt() != 0;
    }

    public static Boolean readBooleanObject(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        // A zero size is how the writer marks a null value, so no body follows and nothing more is
        // read.
        if(j == 0)
            return null;
        validateSize(parcel, i, j, 4);
        return Boolean.valueOf(parcel.readInt() != 0);
    }

    public static byte readByte(Parcel parcel, int i)
    {
        // Stored as an int and narrowed here, so only the low 8 bits survive; 0x1FF reads as -1.
        validateFixedSize(parcel, i, 4);
        return (byte)parcel.readInt();
    }

    public static int readInt(Parcel parcel, int i)
    {
        validateFixedSize(parcel, i, 4);
        return parcel.readInt();
    }

    public static Integer readIntegerObject(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        if(j == 0)
        {
            return null;
        } else
        {
            validateSize(parcel, i, j, 4);
            return Integer.valueOf(parcel.readInt());
        }
    }

    public static long readLong(Parcel parcel, int i)
    {
        validateFixedSize(parcel, i, 8);
        return parcel.readLong();
    }

    public static Long readLongObject(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        if(j == 0)
        {
            return null;
        } else
        {
            validateSize(parcel, i, j, 8);
            return Long.valueOf(parcel.readLong());
        }
    }

    public static float readFloat(Parcel parcel, int i)
    {
        validateFixedSize(parcel, i, 4);
        return parcel.readFloat();
    }

    public static Float readFloatObject(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        if(j == 0)
        {
            return null;
        } else
        {
            validateSize(parcel, i, j, 4);
            return Float.valueOf(parcel.readFloat());
        }
    }

    public static double readDouble(Parcel parcel, int i)
    {
        validateFixedSize(parcel, i, 8);
        return parcel.readDouble();
    }

    public static Double readDoubleObject(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        if(j == 0)
        {
            return null;
        } else
        {
            validateSize(parcel, i, j, 8);
            return Double.valueOf(parcel.readDouble());
        }
    }

    public static String readString(Parcel parcel, int i)
    {
        // k is the body start; after the Parcel read the cursor is reset to k + j, so the field
        // ends exactly where its header says, whatever the read consumed. The other variable-size
        // readers below do the same.
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
            return null;
        String s = parcel.readString();
        parcel.setDataPosition(k + j);
        return s;
    }

    public static IBinder readIBinder(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
            return null;
        IBinder ibinder = parcel.readStrongBinder();
        parcel.setDataPosition(k + j);
        return ibinder;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int i, Parcelable.Creator<T> creator)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
            return null;
        // The creator runs with the cursor at the body start, and the next line restores the end
        // given by the header whatever it consumed.
        T t = creator.createFromParcel(parcel);
        parcel.setDataPosition(k + j);
        return t;
    }

    public static Bundle readBundle(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
            return null;
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(k + j);
        return bundle;
    }

    public static byte[] readByteArray(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
            return null;
        byte abyte0[] = parcel.createByteArray();
        parcel.setDataPosition(k + j);
        return abyte0;
    }

    public static byte[][] readByteArrayArray(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
        {
            return null;
        } else
        {
            // Body layout matches SafeParcelWriter.writeByteArrayArray: an int count, then each
            // array as written by Parcel.writeByteArray.
            int l = parcel.readInt();
            byte abyte0[][] = new byte[l][];
            for(int i1 = 0; i1 < l; i1++)
                abyte0[i1] = parcel.createByteArray();

            parcel.setDataPosition(k + j);
            return abyte0;
        }
    }

    public static int[] readIntArray(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
        {
            return null;
        } else
        {
            int ai[] = parcel.createIntArray();
            parcel.setDataPosition(k + j);
            return ai;
        }
    }

    public static String[] readStringArray(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
        {
            return null;
        } else
        {
            String as[] = parcel.createStringArray();
            parcel.setDataPosition(k + j);
            return as;
        }
    }

    public static ArrayList<String> readStringList(Parcel parcel, int i)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
        {
            return null;
        } else
        {
            ArrayList<String> arraylist = parcel.createStringArrayList();
            parcel.setDataPosition(k + j);
            return arraylist;
        }
    }

    public static <T> T[] readTypedArray(Parcel parcel, int i, Parcelable.Creator<T> creator)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
            return null;
        T at[] = parcel.createTypedArray(creator);
        parcel.setDataPosition(k + j);
        return at;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int i, Parcelable.Creator<T> creator)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
            return null;
        ArrayList<T> arraylist = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(k + j);
        return arraylist;
    }

    /**
     * Fills the caller's list instead of returning one; with size zero the list is left as it was
     * passed in.
     */
    public static void readList(Parcel parcel, int i, List list, ClassLoader classloader)
    {
        int j = getFieldSize(parcel, i);
        int k = parcel.dataPosition();
        if(j == 0)
        {
            return;
        } else
        {
            parcel.readList(list, classloader);
            parcel.setDataPosition(k + j);
            return;
        }
    }

    /**
     * i is the end position from readObjectHeader; being short of it or past it both throw, so
     * every field must be read or skipped before this call.
     */
    public static void ensureAtEnd(Parcel parcel, int i)
    {
        if(parcel.dataPosition() != i)
        {
            StringBuilder stringbuilder = (new StringBuilder(37)).append("Overread allowed size end=").append(i);
            throw new ParcelReadException(stringbuilder.toString(), parcel);
        } else
        {
            return;
        }
    }

    /**
     * Unchecked, so callers need not declare it.
     */
    public static class ParcelReadException extends RuntimeException
    {

        public ParcelReadException(String s, Parcel parcel)
        {
            // Appends the cursor position and data size at construction, so the message shows
            // where reading stopped.
            super((new StringBuilder(String.valueOf(s).length() + 41)).append(s).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
        }
    }
}
