/*
 * Persists a user id once. Under the reference's lock it takes the marked id and clears the mark.
 * It then writes the id as JSON outside the lock.
 */
package app.task;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicMarkableReference;

import meta.UserMetadata;
import org.json.JSONObject;

public class IdentityUpdate implements Runnable {
    public final UserMetadata metadata;
    public final int kind;

    public IdentityUpdate(UserMetadata metadata, int kind) {
        this.metadata = metadata;
        this.kind = kind;
    }

    // Kind 10: writes a not-yet-written user id to the session's "user-data" file.
    @Override
    public void run() {
        AtomicMarkableReference reference = (AtomicMarkableReference) metadata.userIdReference;
        String userId;
        synchronized (reference) {
            if (!reference.isMarked()) {
                return;
            }
            userId = (String) reference.getReference();
            // Clearing the mark here makes a concurrent run return early, and a failed write below
            // is only logged; this id is not written again unless the reference is marked anew.
            reference.set(userId, false);
        }
        // Creates the directory if needed so the file can be opened.
        metadata.dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(metadata.dir, "user-data"))) {
            out.write(new JSONObject().put("userId", userId).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
        }
    }
}
