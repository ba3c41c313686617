// Stand-in for protobuf-lite's message builder: copy-on-write over a message, then build.
package com.google.protobuf;

import java.util.function.UnaryOperator;

public final class b0_2 {
    public Object b;
    private final UnaryOperator copier;
    private boolean copied;

    public b0_2(Object message, UnaryOperator copier) {
        this.b = message;
        this.copier = copier;
    }

    // Copies the message before its first change, so the source message stays as it was.
    public void d() {
        if (!copied) {
            b = copier.apply(b);
            copied = true;
        }
    }

    public Object b() {
        copied = false;
        return b;
    }
}
