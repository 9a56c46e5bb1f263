// Stand-in for a phone user (the start command): starts the app under Robolectric with the backend and page stand-ins and performs page actions from a file.
package standin;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvetec.ohbike.activity.SplashActivity;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.i;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run with: mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dactions=FILE
 *
 * Each line of FILE is one step (blank lines and # comments are skipped):
 *   request NAME JSON     the page signs JSON and calls the app's request(NAME, signed)
 *   action NAME JSONARRAY the page calls action(NAME, JSONARRAY) (JsBridge's native actions)
 *   call METHOD JSONARRAY the page calls another method of the app's JS interface with these args
 *   grant | deny          the user answers the app's last permission request
 *   tap N                 the user taps the N-th marker on the map (0 first); "tap map" taps empty map
 *   wait MS               time passes
 *   camera qr TEXT        a QR code holding TEXT is held in front of the camera; "camera photo" takes it
 *                         away (only the street is in view); "camera light LUX" the light sensor reads LUX
 *   photo take|pick|cancel the user answers the camera or gallery app the app opened
 * After each step it prints what the app did: page functions called, backend requests served,
 * dialogs, toasts and intents. At the end it saves a screenshot of the main screen
 * (-Dscreenshot=FILE, default target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private int pageSeen, servedSeen, dialogsSeen, toastsSeen;
    private WXEntryActivity main;

    @Test
    public void run() throws Exception {
        Phone.freshProcess();
        Phone.giveLocation(Phone.LATITUDE, Phone.LONGITUDE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.pointAtBackend();
        System.out.println("backend: " + Phone.backend().base());
        Intent next = null;
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            Phone.run(50);
            next = Phone.nextStartedActivity(splash);
        }
        System.out.println("intent: " + next);
        main = Robolectric.buildActivity(WXEntryActivity.class, next).setup().get();
        Phone.waitFor(() -> main.pageReady && !Page.get().callsOf("locationReadyComplete").isEmpty(), 10000);
        report();
        String file = System.getProperty("actions", "stubs/host/standin/example-actions.txt");
        for (String line : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            step(line);
            Phone.run(1500);
            report();
        }
        File shot = new File(System.getProperty("screenshot", "target/screenshot.png"));
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String rest = parts.length > 2 ? parts[2] : "[]";
        switch (parts[0]) {
            case "request":
                Page.get().request(parts[1], rest);
                break;
            case "action":
                Page.get().action(parts[1], rest);
                break;
            case "call":
                call(parts[1], new JSONArray(rest));
                break;
            case "grant":
            case "deny":
                Phone.answerPermissions(main, parts[0].equals("grant"));
                break;
            case "tap":
                if (parts[1].equals("map")) {
                    main.mapController.googleMap.clickMap(new LatLng(Phone.LATITUDE, Phone.LONGITUDE));
                } else {
                    List<i> markers = main.mapController.googleMap.getMarkers();
                    main.mapController.googleMap.clickMarker(markers.get(Integer.parseInt(parts[1])));
                }
                break;
            case "wait":
                Phone.run(Long.parseLong(parts[1]));
                break;
            case "camera":
                if (parts[1].equals("light")) Camera.light(Float.parseFloat(rest));
                else Camera.hold(parts[1].equals("qr") ? rest : null);
                break;
            case "photo":
                Camera.answerPhoto(main, parts[1]);
                break;
            default:
                System.out.println("unknown step: " + line);
        }
    }

    /**
     * Calls a method of the JS interface by name, converting JSON numbers to the parameter types.
     */
    private void call(String name, JSONArray args) throws Exception {
        for (Method m : WXEntryActivity.PageInterface.class.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length()) continue;
            Object[] values = new Object[args.length()];
            Class<?>[] types = m.getParameterTypes();
            for (int k = 0; k < values.length; k++) {
                values[k] = types[k] == int.class ? args.getInt(k) : types[k] == double.class ? args.getDouble(k) : args.getString(k);
            }
            m.invoke(Page.get().bridge(), values);
            return;
        }
        System.out.println("no such page interface method: " + name);
    }

    private void report() {
        List<String> calls = Page.get().calls;
        for (; pageSeen < calls.size(); pageSeen++) System.out.println("page <- " + calls.get(pageSeen));
        List<String> served = Phone.backend().served;
        for (; servedSeen < served.size(); servedSeen++) System.out.println("backend: " + served.get(servedSeen));
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog d = dialogs.get(dialogsSeen);
            StringBuilder text = new StringBuilder();
            texts(d.getWindow().getDecorView(), text);
            System.out.println("dialog: " + d.getClass().getSimpleName() + text);
        }
        Application app = RuntimeEnvironment.getApplication();
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) System.out.println("toast: " + shadowOf(toasts.get(toastsSeen)).getTextOfLatestToast());
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("intent: " + i);
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) System.out.println("service: " + i);
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) texts(((ViewGroup) view).getChildAt(k), out);
        }
    }
}
