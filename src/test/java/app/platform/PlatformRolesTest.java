/*
 * Exercises PlatformHandler in several roles built from different constructor arguments: a
 * provider, a flow that maps values, a callback, a header formatter, an LRU map and a stream
 * holder. Each test wraps small fakes and checks what the role returns, not channel traffic.
 */
package app.platform;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.*;

import app.channel.Response;
import app.context.ContextHolder;
import app.factory.StoreFactory;
import app.functions.UnaryFunction;
import app.futures.Completer;
import app.http.HeaderBuilder;
import app.providers.SourceConfig;
import app.providers.SourceProvider;
import app.suspend.SuspendMarker;
import app.unit.UnitValue;

@RunWith(RobolectricTestRunner.class)
public class PlatformRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void providers() {
        SourceConfig config = new SourceConfig();
        // Selector 22 over a handler that wraps a config yields a source provider carrying that
        // same config.
        assertSame(config, ((SourceProvider) new PlatformHandler(new PlatformHandler(config, 0), 22).get()).config);
        Object instance = new Object();
        assertSame(instance, PlatformHandler.wrap(instance).get());
        // wrap rejects null with NullPointerException.
        assertThrows(NullPointerException.class, () -> PlatformHandler.wrap(null));
        PlatformHandler factories = new PlatformHandler(new ContextHolder(context), 0);
        StoreFactory first = (StoreFactory) factories.get();
        // Each get builds a new store factory that shares the context, gets a fresh queue and has
        // a limit of 20.
        StoreFactory second = (StoreFactory) factories.get();
        assertSame(context, first.context);
        assertEquals(20, first.limit.limit);
        assertNotSame(first.queue, second.queue);
    }

    @Test
    public void flowMap() {
        Response upstream = new Response();
        upstream.target = List.of(1, 2, 3);
        List<Object> seen = new ArrayList<>();
        PlatformHandler flow = new PlatformHandler(upstream, 0);
        // The collector ends with null; collect still reports Unit.
        assertSame(UnitValue.INSTANCE, flow.collect((v, c) -> { seen.add(v); return null; }, null));
        // Upstream integers reach the collector as their string forms.
        assertEquals(List.of("1", "2", "3"), seen);
        seen.clear();
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, flow.collect((v, c) -> { seen.add(v); return SuspendMarker.COROUTINE_SUSPENDED; }, null));
        // Once the collector suspends, collection stops after the first value and returns the
        // suspend marker.
        assertEquals(List.of("1"), seen);
    }

    @Test
    public void smallRoles() throws Exception {
        Completer completer = new Completer();
        assertEquals(List.of(completer), new PlatformHandler((UnaryFunction) List::of, 0).invokeCallback(completer));

        HeaderBuilder builder = new HeaderBuilder();
        builder.values.addAll(List.of("a", "1", "b", "2", "c"));
        PlatformHandler headers = new PlatformHandler(builder);
        // Values alternate as key and value and print as "key: value" lines; c, paired only after
        // construction, does not appear.
        builder.values.add("3");
        assertEquals("a: 1\nb: 2\n", headers.toString());

        LinkedHashMap lru = (LinkedHashMap) new PlatformHandler(26).payload;
        lru.put("a", 1);
        lru.put("b", 2);
        lru.get("a");
        // Selector 26 yields an access-ordered LinkedHashMap, so reading a moves it to the end.
        assertEquals(List.of("b", "a"), new ArrayList<>(lru.keySet()));
        InputStream in = new ByteArrayInputStream(new byte[1]);
        PlatformHandler holder = new PlatformHandler(in, 0);
        assertSame(in, holder.takeInputStream());
        // takeInputStream hands over the stream once, then returns null.
        assertNull(holder.takeInputStream());
        assertEquals(context.getPackageName(), new PlatformHandler(context, 0).getPackageInfo2(0, context.getPackageName()).packageName);
    }
}
