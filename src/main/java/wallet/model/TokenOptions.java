/*
 * Holds an ID token string and a flag that says whether a token is requested. The token is checked
 * only when the flag is true and is stored unchecked otherwise. equals and hashCode use both
 * fields, and writeToParcel writes the flag and then the token as fields 1 and 2.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.ParcelWriter;

import util.Checks;

import java.util.Arrays;

public final class TokenOptions extends parcel.BaseParcelable {
    public static final Parcelable.Creator<TokenOptions> CREATOR = new android.support.v4.media.ModelCreator(13);
    public final String idToken;
    public final boolean requestIdToken;

    public TokenOptions(String idToken, boolean requestIdToken) {
        if (requestIdToken) {
            Checks.checkNotNull(idToken);
        }
        this.requestIdToken = requestIdToken;
        this.idToken = idToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenOptions)) {
            return false;
        }
        TokenOptions tokenOptions = (TokenOptions) obj;
        // Both the flag and the token must match: TokenOptions(null, false) and TokenOptions("x",
        // false) are not equal, even though neither requests a token.
        return this.requestIdToken == tokenOptions.requestIdToken && Checks.equal(this.idToken, tokenOptions.idToken);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.requestIdToken), this.idToken});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginBlock(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.requestIdToken ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, this.idToken);
        ParcelWriter.endBlock(parcel, header);
    }
}
