package com.google.firebase;

public class FirebaseCommonRegistrar {
    // Makes the installer name safe for a user-agent entry: spaces and slashes become underscores.
    public static String safeValue(String installer) {
        return installer.replace(' ', '_').replace('/', '_');
    }
}
