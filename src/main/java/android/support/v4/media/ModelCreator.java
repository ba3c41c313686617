/*
 * Rebuilds one wallet model per creator. createFromParcel checks the header, walks the numbered
 * fields and decodes each through read, using the type letter FIELDS gives for this kind. It then
 * passes the collected values to that kind's constructor, and newArray uses TYPES at the same kind
 * - 9 index.
 */
package android.support.v4.media;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

import wallet.model.*;

// Reads back the field-tagged blocks that ParcelWriter writes; kind 9-18 picks the model.
public final class ModelCreator implements Parcelable.Creator {
    // Field types by number from 1: b boolean, i int, R string, N bytes, S string list, P PendingIntent,
    // O/H/C/T/A nested BooleanOption/HintRequest/SessionRequest/TokenOptions/AccountIdentifier.
    private static final String[] FIELDS = {"OHRbiCT", "P", "RRRRbi", "bRRbRSb", "bR", "bNR", "b", "ARi", "P", "RR"};
    private static final Class[] TYPES = {SignInRequest.class, PendingIntentHolder.class, ProductDetails.class, HintRequest.class,
            TokenOptions.class, SessionRequest.class, BooleanOption.class, AccountRequest.class, PendingIntentResponse.class, AccountIdentifier.class};
    /**
     * Only 9 to 18 index FIELDS and TYPES; any other kind throws ArrayIndexOutOfBoundsException on
     * first use.
     */
    public final int kind;

    public ModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel p) {
        // The block must open with this int; anything else fails before the size is read.
        if (p.readInt() != 20293) {
            throw new IllegalArgumentException("Expected object header 20293");
        }
        int end = p.readInt();
        // The size counts the bytes after the size word, so adding the position just past it gives
        // the block's absolute end.
        end += p.dataPosition();
        String types = FIELDS[kind - 9];
        // Slot 0 stays unused so field numbers index directly; kind 13 has types "bR", so f has 3
        // slots, 1 a boolean and 2 a string.
        Object[] f = new Object[types.length() + 1];
        while (p.dataPosition() < end) {
            int n = p.readInt();
            int size = p.readInt();
            int start = p.dataPosition();
            // Field numbers outside 1..types.length are skipped without being read.
            if (n >= 1 && n < f.length) {
                f[n] = read(types.charAt(n - 1), p);
            }
            // Jumping by the declared size, not by what read consumed, keeps one field's reader
            // from shifting the next field.
            p.setDataPosition(start + size);
        }
        // Leaves the parcel just past the block whatever the last field's size claimed.
        p.setDataPosition(end);
        // Absent fields stay null: asBoolean and asInt turn them into false and 0, and object
        // fields are passed as null.
        switch (kind) {
            case 9:
                return new SignInRequest((BooleanOption) f[1], (HintRequest) f[2], (String) f[3], asBoolean(f[4]), asInt(f[5]), (SessionRequest) f[6], (TokenOptions) f[7]);
            case 10:
                return new PendingIntentHolder((PendingIntent) f[1]);
            case 11:
                return new ProductDetails((String) f[1], (String) f[2], (String) f[3], (String) f[4], asBoolean(f[5]), asInt(f[6]));
            case 12:
                return new HintRequest(asBoolean(f[1]), (String) f[2], (String) f[3], asBoolean(f[4]), (String) f[5], (java.util.ArrayList) f[6], asBoolean(f[7]));
            case 13:
                // TokenOptions takes field 2 first and field 1 second.
                return new TokenOptions((String) f[2], asBoolean(f[1]));
            case 14:
                return new SessionRequest(asBoolean(f[1]), (byte[]) f[2], (String) f[3]);
            case 15:
                return new BooleanOption(asBoolean(f[1]));
            case 16:
                return new AccountRequest((AccountIdentifier) f[1], (String) f[2], asInt(f[3]));
            case 17:
                return new PendingIntentResponse((PendingIntent) f[1]);
            // Only kind 18 arrives here, as other kinds already failed at the FIELDS lookup.
            default:
                return new AccountIdentifier((String) f[1], (String) f[2]);
        }
    }

    private static Object read(char type, Parcel p) {
        switch (type) {
            case 'b': return p.readInt() != 0;
            case 'i': return p.readInt();
            case 'R': return p.readString();
            case 'N': return p.createByteArray();
            case 'S': return p.createStringArrayList();
            case 'P': return PendingIntent.CREATOR.createFromParcel(p);
            case 'O': return BooleanOption.CREATOR.createFromParcel(p);
            case 'H': return HintRequest.CREATOR.createFromParcel(p);
            case 'C': return SessionRequest.CREATOR.createFromParcel(p);
            case 'T': return TokenOptions.CREATOR.createFromParcel(p);
            default: return AccountIdentifier.CREATOR.createFromParcel(p);
        }
    }

    private static boolean asBoolean(Object v) {
        return v != null && (Boolean) v;
    }

    private static int asInt(Object v) {
        return v == null ? 0 : (Integer) v;
    }

    @Override
    public Object[] newArray(int size) {
        // A typed array, e.g. HintRequest[] for kind 12, so callers can cast the result to the
        // model's array type.
        return (Object[]) Array.newInstance(TYPES[kind - 9], size);
    }
}
