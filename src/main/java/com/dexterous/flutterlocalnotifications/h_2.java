package com.dexterous.flutterlocalnotifications;

// Notification permission outcome: granted or not, or a request already in progress.
public interface h_2 {
    void f(boolean granted);

    void g();
}
