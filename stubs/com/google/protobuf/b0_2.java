// Stand-in for protobuf-lite's message builder: copy-on-write over a message, then build.
package com.google.protobuf;

import java.util.function.UnaryOperator;

public final class b0_2 {
    public Object instance;
    private final UnaryOperator copier;
    private boolean copied;

    public b0_2(Object message, UnaryOperator copier) {
        this.instance = message;
        this.copier = copier;
    }

    // Copies the message before its first change, so the source message stays as it was.
    public void copyOnWrite() {
        if (!copied) {
            instance = copier.apply(instance);
            copied = true;
        }
    }

    public Object build() {
        copied = false;
        return instance;
    }
}
