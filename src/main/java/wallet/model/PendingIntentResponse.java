/*
 * Wraps one required PendingIntent as a parcelable response value. Its equality and hash are
 * delegated to the wrapped intent, and writeToParcel writes the intent as the only field of one
 * block.
 */
package wallet.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.ParcelWriter;

import util.Checks;

import java.util.Arrays;

public final class PendingIntentResponse extends parcel.BaseParcelable {
    public static final Parcelable.Creator<PendingIntentResponse> CREATOR = new android.support.v4.media.ModelCreator(17);
    public final PendingIntent pendingIntent;

    public PendingIntentResponse(PendingIntent pendingIntent) {
        Checks.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentResponse)) {
            return false;
        }
        // Two responses are equal when their intents compare equal through Checks.equal, not only
        // when they are the same wrapper object.
        return Checks.equal(this.pendingIntent, ((PendingIntentResponse) obj).pendingIntent);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginBlock(parcel, 20293);
        // Field 1 holds the intent with the caller's flags. beginBlock must run first so that
        // endBlock can close the block around it.
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags);
        ParcelWriter.endBlock(parcel, header);
    }
}
