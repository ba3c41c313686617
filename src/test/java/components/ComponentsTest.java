/*
 * Tests ActionRouter used as component factories whose buildComponent reads dependencies from a
 * stub Input. One case checks that the traced factory ends its trace section even when the wrapped
 * factory throws. Another checks that the Functions component gets its context and two executors.
 * The last checks the platform info values derived from the application and package manager.
 */
package components;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import app.runtime.ActionRouter;
import com.google.firebase.functions.FunctionsComponent;
import device.Platform;
import info.Info;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final ComponentKey lite = new ComponentKey(Object.class, Executor.class);
    final ComponentKey ui = new ComponentKey(Context.class, Executor.class);
    final Executor liteExec = Runnable::run, uiExec = Runnable::run;
    /**
     * Executor lookups compare ComponentKey by identity, so only the lite and ui instances
     * themselves resolve, and anything else yields null.
     */
    final Input input = new Input() {
        public Object get(Class type) { return type == Context.class ? ctx : null; }
        public Object get(ComponentKey key) { return key == lite ? liteExec : key == ui ? uiExec : null; }
    };

    @Test
    public void tracedFactoryEndsSectionEvenWhenItThrows() {
        // Mode 6 runs the registration's factory inside a trace section named by the first
        // argument.
        assertEquals("built", new ActionRouter(6, "comp", new ComponentRegistration(in -> "built")).buildComponent(input));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertTrue(ShadowTrace.getPreviousSections().contains("comp"));
        ActionRouter failing = new ActionRouter(6, "bad", new ComponentRegistration(in -> { throw new IllegalStateException("no"); }));
        // The exception propagates, and the check after it shows no section is left open.
        assertThrows(IllegalStateException.class, () -> failing.buildComponent(input));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    @Test
    public void functionsComponentTakesKeyedDependencies() {
        // Mode 9 takes the context by class and the two executors by the lite and ui keys.
        FunctionsComponent f = (FunctionsComponent) new ActionRouter(9, lite, ui).buildComponent(input);
        assertSame(ctx, f.context);
        assertSame(liteExec, f.executor);
        assertSame(uiExec, f.uiExecutor);
    }

    String info(int type) {
        // Mode 0 builds an Info named by the first argument, with a value chosen by the platform
        // type.
        Info i = (Info) new ActionRouter(0, "n", new Platform(type)).buildComponent(input);
        assertEquals("n", i.name);
        return i.value;
    }

    @Test
    public void platformInfo() {
        assertEquals(String.valueOf(ctx.getApplicationInfo().targetSdkVersion), info(1));
        assertEquals(String.valueOf(ctx.getApplicationInfo().minSdkVersion), info(2));
        assertEquals("", info(3));
        assertEquals("", info(4));
        shadowOf(ctx.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        // Type 3 is empty until the watch feature is present.
        assertEquals("watch", info(3));
        ctx.getPackageManager().setInstallerPackageName(ctx.getPackageName(), "my store/app");
        // Type 4 gives the installer name with the space and slash replaced by underscores: "my
        // store/app" becomes "my_store_app".
        assertEquals("my_store_app", info(4));
    }
}
