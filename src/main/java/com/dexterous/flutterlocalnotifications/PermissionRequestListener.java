package com.dexterous.flutterlocalnotifications;

// Notification permission outcome: granted or not, or a request already in progress.
public interface PermissionRequestListener {
    void onPermissionResult(boolean granted);

    void onRequestInProgress();
}
