package com.google.firebase.storage;

// A storage task; a is its lock.
public class w_2 {
    public final Object a = new Object();
}
