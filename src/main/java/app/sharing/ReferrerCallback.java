/*
 * Receives the install referrer connection events and forwards each one to the activity's referrer
 * reply, together with the shared flag, the client and the channel result. The reply gets the
 * referrer details only when setup succeeds. A lost connection and every failed setup code reply
 * with null instead.
 */
package app.sharing;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.pentzek.moto_taller_mini.MainActivity;

import app.systemchannels.ChannelResult;
import kotlin.jvm.internal.Ref;

// Kind 0: answers the referrer request once the referrer client's connection is set up or lost.
public final class ReferrerCallback implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    /**
     * The same flag object is passed on every reply, so the activity can tell whether the request
     * was already answered.
     */
    public final Ref.BooleanRef state;
    public final MainActivity activity;
    public final ChannelResult result;
    public final int kind;

    public ReferrerCallback(InstallReferrerClient client, Ref.BooleanRef state, MainActivity activity, ChannelResult result, int kind) {
        this.client = client;
        this.state = state;
        this.activity = activity;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only a response code of 0, the library's OK code, reads the referrer details. Any other
        // code replies with null, so the caller still gets an answer.
        MainActivity.replyReferrer(state, activity, client, result, responseCode == 0 ? client.getInstallReferrer() : null);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Disconnecting also replies, with null details, so a dropped connection still answers the
        // request.
        MainActivity.replyReferrer(state, activity, client, result, null);
    }
}
