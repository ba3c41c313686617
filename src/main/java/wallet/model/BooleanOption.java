/*
 * Wraps a single boolean as a parcelable value object; its equality and hash depend only on that
 * flag.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.ParcelWriter;

import java.util.Arrays;

public final class BooleanOption extends parcel.BaseParcelable {
    public static final Parcelable.Creator<BooleanOption> CREATOR = new android.support.v4.media.ModelCreator(15);
    public final boolean enabled;

    public BooleanOption(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanOption)) {
            return false;
        }
        return this.enabled == ((BooleanOption) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginBlock(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        // The flag is written as an int, 1 for true and 0 for false, after the field 1 header.
        // endBlock then closes the block using the position that beginBlock returned.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.endBlock(parcel, header);
    }
}
