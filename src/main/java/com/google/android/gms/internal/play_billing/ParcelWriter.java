/*
 * Each write helper wraps its value in a block of tag, length and body. A null value writes
 * nothing, so an absent field is simply skipped. beginBlock and endBlock must be paired around
 * each body.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// Writes the field-tagged parcel blocks that android.support.v4.media.ModelCreator reads; also the state checks.
public final class ParcelWriter {
    public static void checkState(String message, boolean ok, Object... args) {
        if (!ok) {
            // Formats only when arguments are given, so a message containing % without arguments
            // is used as is.
            throw new IllegalStateException(args.length == 0 ? message : String.format(message, args));
        }
    }

    public static void fail(String message, Object... args) {
        throw new IllegalStateException(String.format(message, args));
    }

    // Opens a block: its tag, then a length slot patched by endBlock; returns where the body starts.
    public static int beginBlock(Parcel parcel, int tag) {
        parcel.writeInt(tag);
        // Placeholder length, four bytes right before the returned position.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endBlock(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Jumps back to the placeholder, writes the body length, then returns to the end; e.g. tag
        // at 0, slot at 4, start 8 and a 12-byte body give end 20 and slot 12.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    // A field of known size; the caller writes its bytes.
    public static void writeFieldHeader(Parcel parcel, int field, int size) {
        parcel.writeInt(field);
        // Nothing is patched later, so the caller must write exactly size bytes after this.
        parcel.writeInt(size);
    }

    public static void writeString(Parcel parcel, int field, String value) {
        if (value != null) {
            int start = beginBlock(parcel, field);
            parcel.writeString(value);
            endBlock(parcel, start);
        }
    }

    public static void writeByteArray(Parcel parcel, int field, byte[] value) {
        if (value != null) {
            int start = beginBlock(parcel, field);
            parcel.writeByteArray(value);
            endBlock(parcel, start);
        }
    }

    public static void writeStringList(Parcel parcel, int field, List value) {
        if (value != null) {
            int start = beginBlock(parcel, field);
            parcel.writeStringList(value);
            endBlock(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int field, Parcelable value, int flags) {
        if (value != null) {
            int start = beginBlock(parcel, field);
            value.writeToParcel(parcel, flags);
            endBlock(parcel, start);
        }
    }
}
