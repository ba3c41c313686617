/*
 * Tests ActionRouter as a Task continuation, where the first constructor argument picks the
 * behaviour and then() receives an already completed Task. The cases are renaming aggregate
 * results from generated names to aliases, opening a Call on a Connection, and forwarding a result
 * or failure into a TaskCompletionSource. The TokenProvider is shared with the Aggregator so the
 * fault test can set the token before a failure and read it afterwards.
 */
package app.runtime;

import static org.junit.Assert.*;

import aggregate.Aggregator;
import aggregate.TokenProvider;
import rpc.MethodDescriptor;
import com.google.android.gms.tasks.*;
import firestore.ErrorCode;
import firestore.FirestoreException;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import rpc.*;
import shared.Value;
import shared.ValueResults;

public class ContinuationTest {
    final TokenProvider tokens = new TokenProvider();
    final Aggregator aggregator = new Aggregator(tokens);

    /**
     * Builds a Task that has already failed by setting the exception on a fresh source, so then()
     * sees a completed, unsuccessful task without any threads or waiting.
     */
    static Task failed(Exception e) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(e);
        return source.getTask();
    }

    /**
     * Maps the generated name aggregate_0 to the alias count, with a fresh mutable HashMap per
     * call so no test sees another's changes.
     */
    static HashMap aliases() { return new HashMap(Map.of("aggregate_0", "count")); }

    @Test
    public void aggregateFieldsKeyedByAlias() throws Exception {
        Task task = Tasks.forResult(new ValueResults(Map.of("aggregate_0", new Value(3L))));
        // Mode 7 renames each result entry through the alias map: aggregate_0 holding 3 comes back
        // under count.
        Map result = (Map) new ActionRouter(7, aggregator, aliases()).then(task);
        assertEquals(3L, ((Value) result.get("count")).value);
    }

    @Test
    public void openCallOnConnection() throws Exception {
        Connection connection = new Connection();
        MethodDescriptor method = new MethodDescriptor("s/Listen");
        Options options = new Options();
        // Mode 8 returns a Task whose result is a Call, and the identity checks show the
        // connection, method and options are passed through as the same objects.
        Task task = (Task) new ActionRouter(8, new client.CallContext(options), method).then(Tasks.forResult(connection));
        Call call = (Call) task.getResult();
        assertTrue(call.connection == connection && call.method == method && call.options == options);
    }

    @Test
    public void resultForwardedToSource() throws Exception {
        api.Completer completer = new api.Completer();
        TaskCompletionSource source = new TaskCompletionSource();
        Map data = Map.of("count", new Value(2L));
        // Mode 0 returns null from then() and completes the source instead, with an api.Result
        // pairing the completer with the same data map.
        assertNull(new ActionRouter(0, completer, source).then(Tasks.forResult(data)));
        api.Result result = (api.Result) source.getTask().getResult();
        assertTrue(result.completer == completer && result.data == data);
        source = new TaskCompletionSource();
        Exception error = new Exception();
        // On failure, the source receives the exact exception instance from the incoming task.
        new ActionRouter(0, completer, source).then(failed(error));
        assertSame(error, source.getTask().getException());
    }

    @Test
    public void aggregateFaults() throws Exception {
        for (ErrorCode code : new ErrorCode[] {ErrorCode.CANCELLED, ErrorCode.UNAUTHENTICATED}) {
            // The token is reset on each pass because the UNAUTHENTICATED pass clears it.
            tokens.token = "t";
            FirestoreException error = new FirestoreException("denied", code);
            try {
                // For both codes, then() rethrows the same FirestoreException instance rather than
                // wrapping it.
                new ActionRouter(7, aggregator, aliases()).then(failed(error));
                fail();
            } catch (FirestoreException e) {
                assertSame(error, e);
            }
            // Only UNAUTHENTICATED drops the token.
            assertEquals(code == ErrorCode.CANCELLED ? "t" : null, tokens.token);
        }
        try {
            // A result name with no entry in the alias map makes then() throw an
            // IllegalStateException that names the missing key.
            new ActionRouter(7, aggregator, aliases()).then(Tasks.forResult(new ValueResults(Map.of("aggregate_1", new Value(1L)))));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("aggregate_1 not present in aliasMap", e.getMessage());
        }
    }
}
