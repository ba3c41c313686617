// Stand-in for protobuf's ByteString: immutable bytes compared by content.
package com.google.protobuf;

import java.util.Arrays;

public final class l_2 {
    public static final l_2 EMPTY = new l_2(new byte[0]);
    private final byte[] bytes;

    public l_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof l_2 && Arrays.equals(bytes, ((l_2) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
