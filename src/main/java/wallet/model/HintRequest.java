/*
 * Describes the options of an account hint request: whether an ID token is wanted and for which
 * server client id, an account name, whether to limit the result to authorized accounts, a nonce,
 * a list of scopes, and a verified-phone-number flag. The constructor enforces two rules that span
 * fields and normalizes the scope list before storing it. equals and hashCode use all seven
 * fields, and writeToParcel writes them as fields 1 to 7 in the constructor's argument order.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.ParcelWriter;

import util.Checks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class HintRequest extends parcel.BaseParcelable {
    public static final Parcelable.Creator<HintRequest> CREATOR = new android.support.v4.media.ModelCreator(12);
    public final boolean filterByAuthorizedAccounts;
    public final boolean idTokenRequested;
    public final boolean requestVerifiedPhoneNumber;
    public final String serverClientId;
    public final String accountName;
    public final String nonce;
    /**
     * Either null or a non-empty sorted copy of the caller's list; never an empty list.
     */
    public final ArrayList scopes;

    public HintRequest(boolean idTokenRequested, String serverClientId, String accountName, boolean filterByAuthorizedAccounts, String nonce, ArrayList scopes, boolean requestVerifiedPhoneNumber) {
        // Rejects only the combination where filterByAuthorizedAccounts and
        // requestVerifiedPhoneNumber are both true; every other mix of the two flags passes.
        Checks.checkArgument("filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified Phone Number feature only works in sign-ups.", !filterByAuthorizedAccounts || !requestVerifiedPhoneNumber);
        this.idTokenRequested = idTokenRequested;
        // serverClientId is checked only when an ID token is requested; otherwise a null id is
        // stored as it is.
        if (idTokenRequested) {
            Checks.checkNotNull(serverClientId, "serverClientId must be provided if Google ID tokens are requested");
        }
        this.serverClientId = serverClientId;
        boolean hasScopes = false;
        this.accountName = accountName;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
        if (scopes != null && !scopes.isEmpty()) {
            hasScopes = true;
        }
        // A sorted copy keeps equality independent of the order of the scopes
        if (hasScopes) {
            // Copying before sorting leaves the caller's list untouched. Collections.sort needs
            // elements that compare with each other; for example, ["b","a"] is stored as
            // ["a","b"].
            ArrayList sortedScopes = new ArrayList(scopes);
            Collections.sort(sortedScopes);
            scopes = sortedScopes;
        } else {
            // An empty list is turned into null, so a request built with an empty list and one
            // built with null compare equal and write the same field 6.
            scopes = null;
        }
        this.scopes = scopes;
        this.nonce = nonce;
        this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof HintRequest)) {
            return false;
        }
        HintRequest hintRequest = (HintRequest) obj;
        return this.idTokenRequested == hintRequest.idTokenRequested && Checks.equal(this.serverClientId, hintRequest.serverClientId) && Checks.equal(this.accountName, hintRequest.accountName) && this.filterByAuthorizedAccounts == hintRequest.filterByAuthorizedAccounts && Checks.equal(this.nonce, hintRequest.nonce) && Checks.equal(this.scopes, hintRequest.scopes) && this.requestVerifiedPhoneNumber == hintRequest.requestVerifiedPhoneNumber;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.idTokenRequested), this.serverClientId, this.accountName, Boolean.valueOf(this.filterByAuthorizedAccounts), this.nonce, this.scopes, Boolean.valueOf(this.requestVerifiedPhoneNumber)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginBlock(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.idTokenRequested ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, this.serverClientId);
        ParcelWriter.writeString(parcel, 3, this.accountName);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.filterByAuthorizedAccounts ? 1 : 0);
        ParcelWriter.writeString(parcel, 5, this.nonce);
        ParcelWriter.writeStringList(parcel, 6, this.scopes);
        ParcelWriter.writeFieldHeader(parcel, 7, 4);
        parcel.writeInt(this.requestVerifiedPhoneNumber ? 1 : 0);
        ParcelWriter.endBlock(parcel, header);
    }
}
