package com.google.android.gms.internal.play_billing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// Assert helpers and the writer of the field-tagged parcel blocks that android.support.v4.media.a_2 reads.
public final class o1_2 {
    public static void w(String message, boolean ok, Object... args) {
        if (!ok) {
            throw new IllegalStateException(args.length == 0 ? message : String.format(message, args));
        }
    }

    public static void m(String message, Object... args) {
        throw new IllegalStateException(String.format(message, args));
    }

    // Opens a block: its tag, then a length slot patched by b0; returns where the body starts.
    public static int Y(Parcel parcel, int tag) {
        parcel.writeInt(tag);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void b0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    // A field of known size; the caller writes its bytes.
    public static void W(Parcel parcel, int field, int size) {
        parcel.writeInt(field);
        parcel.writeInt(size);
    }

    public static void R(Parcel parcel, int field, String value) {
        if (value != null) {
            int start = Y(parcel, field);
            parcel.writeString(value);
            b0(parcel, start);
        }
    }

    public static void N(Parcel parcel, int field, byte[] value) {
        if (value != null) {
            int start = Y(parcel, field);
            parcel.writeByteArray(value);
            b0(parcel, start);
        }
    }

    public static void S(Parcel parcel, int field, List value) {
        if (value != null) {
            int start = Y(parcel, field);
            parcel.writeStringList(value);
            b0(parcel, start);
        }
    }

    public static void Q(Parcel parcel, int field, Parcelable value, int flags) {
        if (value != null) {
            int start = Y(parcel, field);
            value.writeToParcel(parcel, flags);
            b0(parcel, start);
        }
    }
}
