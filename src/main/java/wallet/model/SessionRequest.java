/*
 * Carries an optional challenge as a byte array plus its id, with a flag that says whether a
 * challenge is requested. When the flag is true, both values are checked in the constructor; when
 * it is false, they are stored unchecked. Equality compares the contents of the array, and
 * writeToParcel writes the flag, the bytes and the id as fields 1 to 3.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.ParcelWriter;

import util.Checks;

import java.util.Arrays;

public final class SessionRequest extends parcel.BaseParcelable {
    public static final Parcelable.Creator<SessionRequest> CREATOR = new android.support.v4.media.ModelCreator(14);
    public final byte[] challenge;
    public final String challengeId;
    public final boolean requestChallenge;

    public SessionRequest(boolean requestChallenge, byte[] challenge, String challengeId) {
        if (requestChallenge) {
            Checks.checkNotNull(challenge);
            Checks.checkNotNull(challengeId);
        }
        this.requestChallenge = requestChallenge;
        this.challenge = challenge;
        this.challengeId = challengeId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionRequest)) {
            return false;
        }
        SessionRequest sessionRequest = (SessionRequest) obj;
        if (this.requestChallenge != sessionRequest.requestChallenge) {
            return false;
        }
        byte[] ownChallenge = this.challenge;
        byte[] otherChallenge = sessionRequest.challenge;
        // Arrays.equals compares byte contents, so two separate arrays holding the same bytes
        // match, and two null arrays match as well.
        if (Arrays.equals(ownChallenge, otherChallenge)) {
            String ownChallengeId = this.challengeId;
            String otherChallengeId = sessionRequest.challengeId;
            // Matches when both ids are the same reference, including both null, or are equal
            // strings; a null id never equals a non-null one.
            if (ownChallengeId == otherChallengeId || (ownChallengeId != null && ownChallengeId.equals(otherChallengeId))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode on a byte array hashes its contents and returns 0 for null. So the
        // default request (false, null, null) hashes to 31 times the hash of [false, null].
        return Arrays.hashCode(this.challenge) + (Arrays.hashCode(new Object[]{Boolean.valueOf(this.requestChallenge), this.challengeId}) * 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginBlock(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.requestChallenge ? 1 : 0);
        ParcelWriter.writeByteArray(parcel, 2, this.challenge);
        ParcelWriter.writeString(parcel, 3, this.challengeId);
        ParcelWriter.endBlock(parcel, header);
    }
}
