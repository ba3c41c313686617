package cleanup;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

// Cached files by key; cleanUp deletes them from disk.
public class Cleaner {
    public static HashMap CACHE = new HashMap();

    public void cleanUp() throws IOException {
        for (Object file : CACHE.values()) {
            if (((File) file).exists() && !((File) file).delete()) {
                throw new IOException("Could not delete " + file);
            }
        }
    }
}
