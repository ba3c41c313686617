package meta;

import java.io.File;
import java.util.concurrent.atomic.AtomicMarkableReference;

public class UserMetadata {
    // The user id; marked while it is not yet written to disk.
    public Object userIdReference = new AtomicMarkableReference(null, false);
    public Object workers;
    // The session's folder; the user file lives in it.
    public File dir;

    public UserMetadata(File dir, Object workers) {
        this.dir = dir;
        this.workers = workers;
    }
}
