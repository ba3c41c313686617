// Stand-in for Play services' parcel helpers: a presence flag, then the object.
package app.platform;

import android.os.Parcel;
import android.os.Parcelable;

public final class Parcels {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
