/*
 * Keeps one process-wide map of named loaders. initialize builds a loader and registers it under
 * its name, get returns it or throws, and release unregisters it.
 */
package common;

import java.util.concurrent.ConcurrentHashMap;

public class ProfileLoader {
    private static final ConcurrentHashMap<String, ProfileLoader> INSTANCES = new ConcurrentHashMap<>();
    public final String name;

    private ProfileLoader(String name) {
        this.name = name;
    }

    public static ProfileLoader initialize(String name) {
        ProfileLoader loader = new ProfileLoader(name);
        // put replaces any loader already under this name, so a later initialize wins.
        INSTANCES.put(name, loader);
        return loader;
    }

    public static ProfileLoader get(String name) {
        ProfileLoader loader = INSTANCES.get(name);
        if (loader == null) {
            throw new IllegalStateException("No instance named " + name);
        }
        return loader;
    }

    public void release() {
        // The two-argument remove drops the entry only while it still maps to this loader, so
        // releasing a replaced loader leaves its successor registered.
        INSTANCES.remove(name, this);
    }
}
