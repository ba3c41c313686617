/*
 * Holds an account identifier string and a second required string as an immutable parcelable
 * value. The constructor trims and checks its input, equals and hashCode compare both fields, and
 * writeToParcel writes them as fields 1 and 2 inside one block.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.ParcelWriter;

import util.Checks;

import java.util.Arrays;

public final class AccountIdentifier extends parcel.BaseParcelable {
    public static final Parcelable.Creator<AccountIdentifier> CREATOR = new android.support.v4.media.ModelCreator(18);
    public final String accountId;
    public final String extra;

    public AccountIdentifier(String accountId, String extra) {
        Checks.checkNotNull(accountId, "Account identifier cannot be null");
        // Trimming runs before the emptiness check, so an all-whitespace id such as "  " becomes
        // "" and fails there. The stored id is the trimmed form, so " a1 " and "a1" build equal
        // identifiers.
        String trimmed = accountId.trim();
        Checks.checkNotEmpty(trimmed, "Account identifier cannot be empty");
        this.accountId = trimmed;
        Checks.checkNotEmpty(extra);
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccountIdentifier)) {
            return false;
        }
        AccountIdentifier accountIdentifier = (AccountIdentifier) obj;
        return Checks.equal(this.accountId, accountIdentifier.accountId) && Checks.equal(this.extra, accountIdentifier.extra);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.accountId, this.extra});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginBlock(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.accountId);
        ParcelWriter.writeString(parcel, 2, this.extra);
        ParcelWriter.endBlock(parcel, header);
    }
}
