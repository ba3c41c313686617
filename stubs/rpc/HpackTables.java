// Stand-in for gRPC's HPACK tables: the characters allowed in a header name.
package rpc;

import java.util.BitSet;

public final class HpackTables {
    public static final BitSet ALLOWED_CHARS = new BitSet(128);

    static {
        ALLOWED_CHARS.set('a', 'z' + 1);
        ALLOWED_CHARS.set('0', '9' + 1);
        ALLOWED_CHARS.set('-');
        ALLOWED_CHARS.set('_');
        ALLOWED_CHARS.set('.');
    }
}
