/*
 * Bundles the parts of a sign-in request: a password option, a hint request, a nonce, an
 * auto-select flag, an int retrieval mode, a challenge option and a token option. The constructor
 * checks the first two and puts in default SessionRequest and TokenOptions objects when those are
 * null, so neither field is null afterwards. writeToParcel writes the child objects as nested
 * parcelable fields and writes the plain values between them.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.ParcelWriter;

import util.Checks;

import java.util.Arrays;

public final class SignInRequest extends parcel.BaseParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new android.support.v4.media.ModelCreator(9);
    public final boolean autoSelect;
    public final SessionRequest challengeOption;
    public final HintRequest hintRequest;
    public final BooleanOption passwordRequest;
    public final String nonce;
    public final int retrievalMode;
    public final TokenOptions tokenOption;

    public SignInRequest(BooleanOption booleanOption, HintRequest hintRequest, String nonce, boolean autoSelect, int retrievalMode, SessionRequest sessionRequest, TokenOptions tokenOptions) {
        Checks.checkNotNull(booleanOption);
        this.passwordRequest = booleanOption;
        Checks.checkNotNull(hintRequest);
        this.hintRequest = hintRequest;
        this.nonce = nonce;
        this.autoSelect = autoSelect;
        this.retrievalMode = retrievalMode;
        // The default SessionRequest(false, null, null) passes its own checks because no challenge
        // is requested. A caller that passes null and one that passes this same default get equal
        // requests.
        if (sessionRequest == null) {
            sessionRequest = new SessionRequest(false, null, null);
        }
        this.challengeOption = sessionRequest;
        // In the same way, TokenOptions(null, false) skips its null check because requestIdToken
        // is false.
        if (tokenOptions == null) {
            tokenOptions = new TokenOptions(null, false);
        }
        this.tokenOption = tokenOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SignInRequest)) {
            return false;
        }
        SignInRequest signInRequest = (SignInRequest) obj;
        return Checks.equal(this.passwordRequest, signInRequest.passwordRequest) && Checks.equal(this.hintRequest, signInRequest.hintRequest) && Checks.equal(this.challengeOption, signInRequest.challengeOption) && Checks.equal(this.tokenOption, signInRequest.tokenOption) && Checks.equal(this.nonce, signInRequest.nonce) && this.autoSelect == signInRequest.autoSelect && this.retrievalMode == signInRequest.retrievalMode;
    }

    @Override
    public final int hashCode() {
        // retrievalMode is compared in equals but left out of the hash, which still keeps the hash
        // consistent with equals.
        return Arrays.hashCode(new Object[]{this.passwordRequest, this.hintRequest, this.challengeOption, this.tokenOption, this.nonce, Boolean.valueOf(this.autoSelect)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginBlock(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.passwordRequest, flags);
        ParcelWriter.writeParcelable(parcel, 2, this.hintRequest, flags);
        ParcelWriter.writeString(parcel, 3, this.nonce);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.autoSelect ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.retrievalMode);
        // The challenge and token options are never null at this point because the constructor put
        // in defaults. Field numbers 1 to 7 follow the constructor's argument order.
        ParcelWriter.writeParcelable(parcel, 6, this.challengeOption, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.tokenOption, flags);
        ParcelWriter.endBlock(parcel, header);
    }
}
