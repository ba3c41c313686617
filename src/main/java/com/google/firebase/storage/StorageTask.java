package com.google.firebase.storage;

// A storage task, with its lock.
public class StorageTask {
    public final Object lock = new Object();
}
