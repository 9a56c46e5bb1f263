// Stand-in for a phone user (the start command): starts the app under Robolectric with the backend and page stand-ins and performs page actions from a file.
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvetec.ohbike.activity.SplashActivity;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.service.FirebaseMessageService;
import com.dorvetec.ohbike.support.PhotoHelper;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.RemoteMessage;
import com.flurry.android.FlurryAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import zendesk.core.Zendesk;
import zendesk.support.Request;
import zendesk.support.Support;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run with: mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dactions=FILE
 * [-Dbackend=FILE] the backend's data file, [-Duser=FILE] a JSON object of entries written to the
 * app's user cache (the preference file R.string.key_ohbike_user_info names) before the first start
 * (add -Drobolectric.graphicsMode=NATIVE on x86_64 machines for text and pictures in the screenshot)
 *
 * Each line of FILE is one step (blank lines and # comments are skipped):
 *   request NAME JSON     the page signs JSON and calls the app's request(NAME, signed)
 *   action NAME JSONARRAY the page calls action(NAME, JSONARRAY) (JsBridge's native actions)
 *   call METHOD JSONARRAY the page calls another method of the app's JS interface with these args
 *   grant | deny          the user answers the app's last permission request
 *   tap N                 the user taps the N-th marker on the map (0 first); "tap map" taps empty map
 *   wait MS               time passes
 *   map                   prints what is on the map: camera, markers, polylines, polygons
 *   lock MAC AESKEY ENCRYPTIONKEY PASSWORD [open] [stuck] [protocol=N] [beam=HEX12] [signature=HEX26]
 *                         a stand-in lock (Lock) comes in range, in place of one with that MAC:
 *                         locked unless "open", its bolt jammed if "stuck"
 *   bluetooth on | off    the phone's Bluetooth (off at start); "on" also answers yes when the
 *                         app has asked to switch it on
 *   press TEXT            the user presses the button labelled TEXT in the topmost dialog still
 *                         showing that has one, waiting a few seconds for it to come up
 *   app NAME              the app as built under another name (the lock code branches on
 *                         "Scoot" for e-kick-scooters and "Indigo" for its retry dialog)
 *   camera qr TEXT        a QR code holding TEXT is held in front of the camera; "camera photo" takes it
 *                         away (only the street is in view); "camera light LUX" the light sensor reads LUX
 *   photo take|pick|cancel the user answers the camera or gallery app the app opened
 *   push JSON             FCM delivers a data message (JSON object of its entries) to
 *                         FirebaseMessageService on a background thread; the service is created
 *                         on the first push, when it is handed the device token
 *   clock MS              the phone's clock moves on MS, so work the app delayed falls due (the
 *                         location service refreshes the location every 10 s)
 *   location LAT LNG      the phone's GPS gives a new fix (the start's fix is 52.3705,4.8950)
 *   restart               the app's process ends and the app is started again, as at the first start
 * In a step, $token is the Zendesk upload token the page was last handed (setResourceCallback).
 * The services the app starts are started. After each step it prints what the app did: page
 * functions called, backend requests served, dialogs shown and closed, toasts, intents,
 * notifications, what reached Zendesk and Flurry, the backend's logs and the frames each lock
 * heard and said. At the end it
 * saves a screenshot of the main screen
 * (-Dscreenshot=FILE, default target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LockRadio.class)
public class AppRunner {
    private int loadedSeen, pageSeen, servedSeen, dialogsSeen, toastsSeen;
    private final Map<Lock, Integer> locks = new LinkedHashMap<>();
    // dialogs shown and not yet seen closed
    private final Map<Dialog, String> up = new LinkedHashMap<>();
    // the phone's fix at start, away from the app's default location
    private static final double LATITUDE = 52.3705, LONGITUDE = 4.8950;
    private WXEntryActivity main;
    private org.robolectric.android.controller.ActivityController<WXEntryActivity> controller;
    private FirebaseMessageService fcm;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<Notification> notified = Collections.newSetFromMap(new IdentityHashMap<>());
    private int uploadsSeen, ticketsSeen, pushIdsSeen, eventsSeen, logsSeen;
    private String identitySeen = "null";

    @Test
    public void run() throws Exception {
        Phone.giveLocation(LATITUDE, LONGITUDE);
        String user = System.getProperty("user");
        if (user != null) {
            Application app = RuntimeEnvironment.getApplication();
            JSONObject entries = new JSONObject(new String(Files.readAllBytes(new File(user).toPath()), StandardCharsets.UTF_8));
            SharedPreferences.Editor cache = app.getSharedPreferences(app.getString(R.string.key_ohbike_user_info), Context.MODE_PRIVATE).edit();
            for (java.util.Iterator<String> k = entries.keys(); k.hasNext(); ) {
                String key = k.next();
                if (entries.get(key) instanceof Integer) cache.putInt(key, entries.getInt(key));
                else cache.putString(key, entries.getString(key));
            }
            cache.commit();
        }
        start();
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

    /**
     * The app starts in a fresh process: the splash, then the main screen once its page is up.
     */
    private void start() {
        Phone.freshProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.pointAtBackend();
        System.out.println("backend: " + Phone.backend().base());
        Intent next = null;
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            Phone.run(50);
            next = Phone.nextStartedActivity(splash);
        }
        System.out.println("intent: " + next);
        controller = Robolectric.buildActivity(WXEntryActivity.class, next);
        Page.get().belongTo(controller.get());
        main = Phone.current = controller.setup().get();
        Phone.waitFor(() -> main.pageReady && !Page.get().callsOf("locationReadyComplete").isEmpty(), 10000);
        report();
    }

    /**
     * The user closes the app and the phone ends its process, services and all; then it is started
     * again. What the app kept in its files (preferences, pictures) stays.
     */
    private void restart() {
        controller.pause().stop().destroy();
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
        fcm = null;
        loadedSeen = pageSeen = uploadsSeen = ticketsSeen = pushIdsSeen = eventsSeen = 0;
        identitySeen = "null";
        start();
    }

    private void step(String line) throws Exception {
        List<String> handed = Page.get().callsOf("setResourceCallback");
        if (!handed.isEmpty()) line = line.replace("$token", handed.get(handed.size() - 1).replaceAll(".*, |\\)$", ""));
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
                    List<Marker> markers = main.mapController.googleMap.getMarkers();
                    int n = Integer.parseInt(parts[1]);
                    if (n < markers.size()) {
                        main.mapController.googleMap.clickMarker(markers.get(n));
                    } else {
                        System.out.println("no marker " + n + " (" + markers.size() + " on the map)");
                    }
                }
                break;
            case "map":
                com.google.android.gms.maps.GoogleMap map = main.mapController.googleMap;
                System.out.println("map: camera " + map.getCameraPosition().target.latitude + "," + map.getCameraPosition().target.longitude + " zoom " + map.getCameraPosition().zoom
                        + ", " + map.getPolylines().size() + " polylines, " + map.getPolygons().size() + " polygons");
                for (Marker m : map.getMarkers()) {
                    System.out.println("map: marker " + m.getPosition().latitude + "," + m.getPosition().longitude
                            + " icon " + m.getIcon().getWidth() + "x" + m.getIcon().getHeight() + " #" + Integer.toHexString(m.getIcon().getBitmap().getPixel(m.getIcon().getWidth() / 2, m.getIcon().getHeight() / 2)));
                }
                break;
            case "location":
                Phone.giveLocation(Double.parseDouble(parts[1]), Double.parseDouble(rest));
                break;
            case "restart":
                restart();
                break;
            case "wait":
                Phone.run(Long.parseLong(parts[1]));
                break;
            case "lock":
                lock(parts[1], rest.split("\\s+"));
                break;
            case "bluetooth":
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(parts[1].equals("on"));
                ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
                if (asked != null && parts[1].equals("on") && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(asked.intent.getAction())) {
                    shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
                }
                break;
            case "press":
                String button = line.substring("press ".length());
                Phone.waitFor(() -> press(button), 5000);
                break;
            case "app":
                Services.appInfo.appName = parts[1];
                break;
            case "camera":
                if (parts[1].equals("light")) Camera.light(Float.parseFloat(rest));
                else Camera.hold(parts[1].equals("qr") ? rest : null);
                break;
            case "photo":
                Camera.answerPhoto(main, parts[1]);
                break;
            case "push":
                if (fcm == null) fcm = Robolectric.buildService(FirebaseMessageService.class).create().get();
                RemoteMessage.Builder message = new RemoteMessage.Builder();
                JSONObject data = new JSONObject(line.substring(5));
                for (java.util.Iterator<String> k = data.keys(); k.hasNext(); ) {
                    String key = k.next();
                    message.addData(key, data.getString(key));
                }
                fcm.deliver(message.build()).join();
                break;
            case "clock":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(parts[1])));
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

    private void lock(String mac, String[] args) {
        Lock lock = new Lock(mac, args[0], args[1], args[2]);
        for (int k = 3; k < args.length; k++) {
            String value = args[k].substring(args[k].indexOf('=') + 1);
            if (args[k].equals("open")) lock.locked = false;
            if (args[k].equals("stuck")) lock.stuck = true;
            if (args[k].startsWith("protocol=")) lock.protocol = Integer.parseInt(value);
            if (args[k].startsWith("beam=")) lock.beamId = value;
            if (args[k].startsWith("signature=")) lock.signature = value;
        }
        locks.put(lock.inRange(), 0);
    }

    /**
     * Presses the button TEXT of the topmost dialog still showing that has one.
     */
    private static boolean press(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int k = dialogs.size() - 1; k >= 0; k--) {
            if (dialogs.get(k).isShowing() && press(dialogs.get(k).getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean press(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            if (press(((ViewGroup) view).getChildAt(k), text)) return true;
        }
        return false;
    }

    /**
     * The phone starts a service the app asks for; one already running is handed the intent.
     */
    private void startService(Intent intent) {
        System.out.println("service: " + intent);
        ServiceController<? extends Service> running = services.get(intent.getComponent().getClassName());
        try {
            if (running == null) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                services.put(type.getName(), running = Robolectric.buildService(type, intent).create());
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        running.startCommand(0, services.size());
    }

    /**
     * Notifications, what reached the Zendesk and Flurry stand-ins, and the backend's logs.
     */
    private void reportServices() {
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = new ArrayList<>(shadowOf(manager).getAllNotifications());
        for (ServiceController<? extends Service> s : services.values()) {
            if (shadowOf(s.get()).getLastForegroundNotification() != null) all.add(0, shadowOf(s.get()).getLastForegroundNotification());
        }
        for (Notification n : all) {
            if (notified.add(n)) System.out.println("notification [" + n.getChannelId() + "]: " + shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
        }
        if (!String.valueOf(Zendesk.getIdentity()).equals(identitySeen)) System.out.println("zendesk: identity " + (identitySeen = String.valueOf(Zendesk.getIdentity())));
        for (; pushIdsSeen < Zendesk.getPushIds().size(); pushIdsSeen++) System.out.println("zendesk: push device " + Zendesk.getPushIds().get(pushIdsSeen));
        for (; uploadsSeen < Support.getUploads().size(); uploadsSeen++) {
            System.out.println("zendesk: upload " + Support.getUploads().get(uploadsSeen).getName() + " token " + Support.getUploads().get(uploadsSeen).getToken());
        }
        for (; ticketsSeen < Support.getRequests().size(); ticketsSeen++) {
            Request r = Support.getRequests().get(ticketsSeen);
            System.out.println("zendesk: ticket " + r.getId() + " tags " + r.getTags() + " attachments " + r.getAttachments() + " fields " + r.getCustomFields());
        }
        for (; eventsSeen < FlurryAgent.getEvents().size(); eventsSeen++) System.out.println("flurry: " + FlurryAgent.getEvents().get(eventsSeen));
        List<Map<String, String>> logs = Phone.backend().logs;
        for (; logsSeen < logs.size(); logsSeen++) System.out.println("backend log: " + logs.get(logsSeen));
    }

    private void report() {
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (asked != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction()) && Phone.answerIfGranted(main)) Phone.run(300);
        List<String> loaded = Page.get().loaded;
        for (; loadedSeen < loaded.size(); loadedSeen++) System.out.println("page loaded: " + loaded.get(loadedSeen));
        List<String> calls = Page.get().calls;
        for (; pageSeen < calls.size(); pageSeen++) System.out.println("page <- " + calls.get(pageSeen));
        List<String> served = Phone.backend().served;
        for (; servedSeen < served.size(); servedSeen++) System.out.println("backend: " + served.get(servedSeen));
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog d = dialogs.get(dialogsSeen);
            StringBuilder text = new StringBuilder(d.getClass().getSimpleName());
            texts(d.getWindow().getDecorView(), text);
            System.out.println("dialog: " + text);
            up.put(d, text.toString());
        }
        for (java.util.Iterator<Map.Entry<Dialog, String>> shown = up.entrySet().iterator(); shown.hasNext(); ) {
            Map.Entry<Dialog, String> d = shown.next();
            if (!d.getKey().isShowing()) {
                System.out.println("dialog closed: " + d.getValue());
                shown.remove();
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) System.out.println("toast: " + shadowOf(toasts.get(toastsSeen)).getTextOfLatestToast());
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("intent: " + i);
            open(i);
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) startService(i);
        reportServices();
        for (Map.Entry<Lock, Integer> lock : locks.entrySet()) {
            for (int k = lock.getValue(); k < lock.getKey().said.size(); lock.setValue(++k)) System.out.println("lock " + lock.getKey().mac + ": " + lock.getKey().said.get(k));
        }
    }

    /**
     * The phone opens an activity of the app's own (the payment screen, say) when it is started.
     */
    private static void open(Intent intent) {
        if (intent.getComponent() == null || intent.getComponent().getClassName().equals(WXEntryActivity.class.getName())) return;
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            Robolectric.buildActivity(type.asSubclass(android.app.Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            System.out.println("not on this phone: " + intent.getComponent().getClassName());
        }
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
