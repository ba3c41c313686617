/*
 * Checks that the result adapter, built with a reply sink and a kind number, turns a success or
 * failure outcome into exactly one reply and returns Unit. A success replies a one-element list of
 * the cast value. A failure replies the exception's own code, message and details when the kind's
 * typed exception matches. Any other exception replies its simple class name, its toString and a
 * cause-and-stack text.
 */
package app.bridge;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

import paired.PairedException;
import records.*;
import records.Record;
import triple.TripleException;

public class ResultAdapterTest {
    final List<Object> replies = new ArrayList<>();

    // The success value each kind casts and replies; null where the kind drops the value.
    static Object value(int kind) {
        switch (kind) {
            case 2: return Arrays.asList(1, 2);
            case 3: return new Item();
            case 4: return new Holder();
            case 7: case 8: case 12: return true;
            case 15: return 1.5;
            case 19: return new byte[] {1};
            case 20: case 27: return new Record();
            case 21: case 28: return new Payload();
            case 17: case 23: case 24: case 29: case -1: return "text";
            default: return null;
        }
    }

    // Exactly one reply per invoke.
    Object invoke(int kind, Object outcome) {
        replies.clear();
        assertSame(kotlin.Unit.INSTANCE, new ResultAdapter(replies::add, kind).invoke(new q9.g_2(outcome)));
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    /**
     * Runs each kind in the inclusive range through a success, an optional typed failure compared
     * with typedReply, and a generic failure; a null typed skips the typed case, as for kinds 0 to
     * 4.
     */
    void check(int from, int to, RuntimeException typed, Object... typedReply) {
        for (int kind = from; kind <= to; kind++) {
            Object v = value(kind);
            // Kinds that drop the value get a non-null placeholder, yet they must still reply a
            // list holding null.
            assertEquals(Collections.singletonList(v), invoke(kind, v == null ? "dropped" : v));
            if (typed != null) {
                assertEquals(Arrays.asList(typedReply), invoke(kind, new q9.f_2(typed)));
            }
            List generic = (List) invoke(kind, new q9.f_2(new IllegalStateException("busy", new Error("root"))));
            assertEquals("IllegalStateException", generic.get(0));
            assertEquals("java.lang.IllegalStateException: busy", generic.get(1));
            assertTrue(((String) generic.get(2)).startsWith("Cause: java.lang.Error: root, Stacktrace: java.lang.IllegalStateException: busy"));
        }
    }

    @Test
    public void kinds0to4ReplyGenericErrors() {
        check(0, 4, null);
    }

    @Test
    public void kinds5to13ReplyPairedErrors() {
        check(5, 13, new PairedException("code", "msg"), "code", "msg", null);
    }

    @Test
    public void kinds14to15ReplyTripleErrors() {
        check(14, 15, new TripleException("code", "msg", 7), "code", "msg", 7);
        // Kind 14 gives a paired exception the generic shape, so only the triple type is typed
        // there.
        assertEquals("PairedException", ((List) invoke(14, new q9.f_2(new PairedException("c", "m")))).get(0));
    }

    @Test
    public void kinds16AndUpReplyNamedErrors() {
        check(16, 29, new NamedException("code", "msg"), "code", "msg", null);
        check(-1, -1, new NamedException("code", "msg"), "code", "msg", null);
        // A value of the wrong type throws before any reply.
        replies.clear();
        assertThrows(ClassCastException.class, () -> new ResultAdapter(replies::add, 17).invoke(new q9.g_2(5)));
        assertEquals(0, replies.size());
    }
}
