/*
 * Tests the wallet models' Parcelable support: roundTrip writes a model and reads it back through
 * its CREATOR, and the tests compare the result with equals. They also check that constructors and
 * readers refuse bad input, and pin down which fields equality ignores.
 */
package wallet.model;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    // Writes the model and reads it back through its class's CREATOR.
    static Object roundTrip(Parcelable model) throws Exception {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Reading would start where writing ended unless the position is rewound to 0.
        parcel.setDataPosition(0);
        Object read = ((Parcelable.Creator) model.getClass().getField("CREATOR").get(null)).createFromParcel(parcel);
        // The reader must consume exactly what the writer wrote; an extra or missing field leaves
        // the position off the data size.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        return read;
    }

    static HintRequest hint(String... scopes) {
        // Scopes go into a new ArrayList, so each HintRequest is given a fresh mutable list.
        return new HintRequest(true, "server", "acct", false, "nonce", new ArrayList<>(Arrays.asList(scopes)), true);
    }

    @Test
    public void modelsSurviveParcelRoundTrip() throws Exception {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("go"), PendingIntent.FLAG_IMMUTABLE);
        Parcelable[] models = {
            new AccountRequest(new AccountIdentifier(" me ", "x"), null, 7),
            new ProductDetails("sku", "t", "d", "$1", true, 2),
            hint(),
            new SignInRequest(new BooleanOption(true), hint("b", "a"), "n", true, 3, new SessionRequest(true, new byte[] {1}, "c"), new TokenOptions("tok", true)),
            new PendingIntentResponse(intent),
        };
        for (Parcelable model : models) {
            assertEquals(model, roundTrip(model));
        }
        // PendingIntentHolder is checked by its field, not compared as a whole model.
        assertEquals(intent, ((PendingIntentHolder) roundTrip(new PendingIntentHolder(intent))).pendingIntent);
    }

    @Test
    public void constructorsAndReaderRefuseWhatTheyCheck() {
        Parcel bad = Parcel.obtain();
        // A parcel holding only the int 1 is refused by the BooleanOption reader.
        bad.writeInt(1);
        bad.setDataPosition(0);
        Runnable[] refused = {
            () -> new AccountIdentifier("  ", "x"),
            () -> new AccountIdentifier("a", ""),
            () -> new HintRequest(true, null, null, false, null, null, false),
            () -> new HintRequest(false, null, null, true, null, null, true),
            () -> BooleanOption.CREATOR.createFromParcel(bad),
        };
        for (Runnable r : refused) {
            try {
                r.run();
                fail();
            } catch (IllegalArgumentException | NullPointerException expected) {
            }
        }
    }

    @Test
    public void equalityFollowsTheModels() {
        // Scope order is ignored by both equals and hashCode, and no scopes equals a null scope
        // list.
        assertEquals(hint("a", "b"), hint("b", "a"));
        assertEquals(hint("a", "b").hashCode(), hint("b", "a").hashCode());
        assertEquals(hint(), new HintRequest(true, "server", "acct", false, "nonce", null, true));
        assertNotEquals(hint("a"), hint("b"));
        // Products that differ only in the third argument are equal.
        assertEquals(new ProductDetails("s", "t", "one", "p", false, 0), new ProductDetails("s", "t", "two", "p", false, 0));
        HintRequest h = hint();
        // A SignInRequest with null session and token options equals one built with default-valued
        // session and token objects.
        assertEquals(new SignInRequest(new BooleanOption(false), h, null, false, 0, null, null),
                new SignInRequest(new BooleanOption(false), h, null, false, 0, new SessionRequest(false, null, null), new TokenOptions(null, false)));
    }
}
