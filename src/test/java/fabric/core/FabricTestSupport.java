/*
 * Starts Fabric kits from a clean slate. begin clears Fabric's instance, resets
 * SettingsController's private state by reflection, points the settings URL at the given server
 * and calls Fabric.with. finish then waits on each kit's dependencies. start runs both on the
 * Robolectric application, while tests that must act while kits run call begin and finish
 * themselves.
 */
package fabric.core;

import android.content.Context;

import io.fabric.settings.SettingsController;
import io.fabric.settings.SettingsServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts kits the way the app does, Fabric.with on the application, against a settings server,
 * with Fabric's and the settings' singletons reset first.
 */
public class FabricTestSupport {

    /**
     * Returns once every kit's task has ended.
     */
    public static Fabric start(SettingsServer server, Kit... kits) throws Exception {
        return finish(begin(RuntimeEnvironment.getApplication(), server, kits));
    }

    public static Fabric finish(Fabric fabric) throws InterruptedException {
        for (Kit kit : fabric.getKits()) {
            // await blocks until the kit's task counts its dependencies down. No timeout is given,
            // so a task that never ends hangs the test.
            kit.dependencies.await();
        }
        return fabric;
    }

    /**
     * Returns while the kits' tasks run; an activity context is Fabric's current activity.
     */
    public static Fabric begin(Context context, SettingsServer server, Kit... kits) throws Exception {
        // Cleared so Fabric.with builds a new instance for these kits.
        Fabric.instance = null;
        SettingsController controller = SettingsController.getInstance();
        set(controller, "initialized", false);
        set(controller, "settingsSource", null);
        set(controller, "settingsLatch", new CountDownLatch(1));
        set(controller, "settingsReference", new AtomicReference<>());
        // %s is left for the app identifier. SettingsServer answers GET requests on this path.
        SettingsController.settingsUrl = server.url("/spi/v2/platforms/android/apps/%s/settings");
        return Fabric.with(context, kits);
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField on the runtime class finds only fields declared there, not inherited
        // ones, so these names must be SettingsController's own.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
