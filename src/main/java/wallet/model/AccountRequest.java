/*
 * Pairs an AccountIdentifier with a request code string and an int token as an immutable
 * parcelable value. The constructor checks only the identifier and stores the request code
 * unchecked.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.ParcelWriter;

import util.Checks;

import java.util.Arrays;

public final class AccountRequest extends parcel.BaseParcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new android.support.v4.media.ModelCreator(16);
    public final AccountIdentifier accountIdentifier;
    public final String requestCode;
    public final int token;

    public AccountRequest(AccountIdentifier accountIdentifier, String requestCode, int token) {
        Checks.checkNotNull(accountIdentifier);
        this.accountIdentifier = accountIdentifier;
        this.requestCode = requestCode;
        this.token = token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccountRequest)) {
            return false;
        }
        AccountRequest accountRequest = (AccountRequest) obj;
        if (!Checks.equal(this.accountIdentifier, accountRequest.accountIdentifier) || !Checks.equal(this.requestCode, accountRequest.requestCode)) {
            return false;
        }
        return this.token == accountRequest.token;
    }

    @Override
    public final int hashCode() {
        // The token is left out of the hash while equals still compares it. Two requests that
        // differ only in token share a hash but are not equal, which keeps hashCode consistent
        // with equals.
        return Arrays.hashCode(new Object[]{this.accountIdentifier, this.requestCode});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginBlock(parcel, 20293);
        // The identifier is written as a nested parcelable under field 1, and the caller's flags
        // are passed through to it.
        ParcelWriter.writeParcelable(parcel, 1, this.accountIdentifier, flags);
        ParcelWriter.writeString(parcel, 2, this.requestCode);
        // The int token gets its own field header first and then the raw value, before endBlock
        // closes the block that beginBlock opened.
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.token);
        ParcelWriter.endBlock(parcel, header);
    }
}
