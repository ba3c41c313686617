// Stand-in for gRPC's metadata: header names and values as ASCII bytes.
package rpc;

import java.nio.charset.StandardCharsets;

public class Headers {
    public static final Marshaller STRING_MARSHALLER = bytes -> new String(bytes, StandardCharsets.US_ASCII);
    public final int size;
    final byte[][] names;
    final byte[][] values;

    // Alternating names and values.
    public Headers(String... namesAndValues) {
        size = namesAndValues.length / 2;
        names = new byte[size][];
        values = new byte[size][];
        for (int i = 0; i < size; i++) {
            names[i] = namesAndValues[2 * i].getBytes(StandardCharsets.US_ASCII);
            values[i] = namesAndValues[2 * i + 1].getBytes(StandardCharsets.US_ASCII);
        }
    }

    public byte[] nameAt(int index) {
        return names[index];
    }

    // The last value under the key's name (names match ignoring case), or null.
    public Object get(HeaderKey key) {
        for (int i = size - 1; i >= 0; i--) {
            if (new String(names[i], StandardCharsets.US_ASCII).equalsIgnoreCase(key.name)) {
                return key.marshaller.parse(values[i]);
            }
        }
        return null;
    }
}
