/*
 * Wraps one required PendingIntent so that it can be written to a Parcel as field 1 of a block.
 */
package wallet.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.ParcelWriter;

import util.Checks;

public final class PendingIntentHolder extends parcel.BaseParcelable {
    public static final Parcelable.Creator<PendingIntentHolder> CREATOR = new android.support.v4.media.ModelCreator(10);
    public final PendingIntent pendingIntent;

    public PendingIntentHolder(PendingIntent pendingIntent) {
        Checks.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginBlock(parcel, 20293);
        // The intent is written as a nested parcelable under field 1, and the caller's flags are
        // carried through.
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags);
        ParcelWriter.endBlock(parcel, header);
    }
}
