// Stand-in for the phone the app runs on (Robolectric is the device): starts the app the way a phone does, with the backend and page stand-ins.
package standin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.dorvetec.ohbike.map.BikeMapController;
import com.dorvetec.ohbike.model.ApiConfig;
import com.dorvetec.ohbike.model.AppState;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.model.UserSession;
import com.dorvetec.ohbike.model.BikeInfo;
import com.dorvetec.ohbike.network.ApiClient;
import com.dorvetec.ohbike.ohbikewebview.JsBridge;
import com.dorvetec.ohbike.push.ScanHolder;
import com.dorvetec.ohbike.support.PermissionHelper;
import com.dorvetec.ohbike.support.ShakeFocusController;
import com.dorvetec.ohbike.support.PhotoHelper;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.zbar.lib.camera.PhotoCapture;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.flurry.android.FlurryAgent;

import zendesk.core.Zendesk;
import zendesk.support.Support;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * One backend per run, shared by every start. Each start resets the app's process-wide state (its
 * singletons and flags), as a fresh process would have it.
 */
public class Phone {
    public static final double LATITUDE = 52.3702;
    public static final double LONGITUDE = 4.8952;
    private static Backend backend;
    // the main screen of the last start
    static WXEntryActivity current;
    private static ShadowActivity.PermissionsRequest answered;

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /**
     * A fresh process: the app's singletons and shared flags back to their start values.
     */
    public static void freshProcess() {
        // the main screen of the last start stops its map work, as if its process had ended
        if (current != null) current.mapController.googleMap = null;
        // A real new process resets every static field and ends the old activity; here only the
        // fields below are reset and the old activity lives on, so other static state and its
        // other work carry over.
        Page.reset();
        registerPlaces();
        installStore();
        BikeMapController.instance = null;
        setStatic(JsBridge.class, "instance", null);
        setStatic(com.zbar.lib.camera.CameraManager.class, "instance", null);
        setStatic(PermissionHelper.class, "permissionDialog", null);
        setStatic(FileProvider.class, "sCache", new java.util.HashMap<>());
        ShakeFocusController.paused = false;
        PhotoCapture.motorMode = false;
        ScanHolder.scanner = null;
        Camera.install();
        ApiClient.resetSentFlags();
        AppState.vehicleType = "bikeCycle";
        AppState.useDefaultMode = true;
        AppState.vehicleLoading = AppState.scooterLoading = AppState.kickScooterLoading = AppState.ebikeLoading = false;
        AppState.parkingLoading = AppState.serviceAreasDrawing = false;
        AppState.refreshingMap = AppState.refreshingList = false;
        // uploads, support and push: the user's session, the lock log, the last photo and the SDKs
        UserSession.instance = null;
        TrackingHelper.trackBuffer = null;
        TrackingHelper.headerApplied = false;
        PhotoHelper.photoPath = "";
        setStatic(PhotoHelper.class, "photoFile", null);
        Zendesk.reset();
        Support.reset();
        FlurryAgent.reset();
        FirebaseMessagingService.reset();
    }

    /**
     * The phone has the app store, so the store link of the rate dialog opens.
     */
    static void installStore() {
        Application app = RuntimeEnvironment.getApplication();
        Intent store = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + app.getPackageName())).setPackage("com.android.vending");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, info);
    }

    /**
     * Location allowed and a GPS fix at the given place, as a phone outdoors has.
     */
    public static void giveLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // A single fix is given once; a real GPS keeps reporting new ones.
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * The main screen as SplashActivity leaves it, pointed at the backend, waited on until its page
     * has loaded and the first fix reached the page.
     */
    public static WXEntryActivity startMain() {
        freshProcess();
        giveLocation(LATITUDE, LONGITUDE);
        Services.initAll();
        Services.appInfo.appName = "Ride";
        Services.appInfo.versionName = "1.0";
        Services.appInfo.deviceModel = "Robolectric";
        BikeInfo.apiConfig = new ApiConfig(RuntimeEnvironment.getApplication());
        pointAtBackend();
        org.robolectric.android.controller.ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class);
        Page.get().belongTo(controller.get());
        WXEntryActivity main = current = controller.setup().get();
        if (!waitFor(() -> main.pageReady && !Page.get().callsOf("locationReadyComplete").isEmpty(), 30000)) {
            List<String> served = backend().served;
            throw new IllegalStateException("the main screen did not come up: version " + Services.appInfo.versionName + " " + Page.get().loaded + " " + Page.get().calls
                    + " served " + served.subList(Math.max(0, served.size() - 8), served.size()));
        }
        return main;
    }

    /**
     * The places the backend knows are what the places service finds.
     */
    static void registerPlaces() {
        try {
            Places.clearPlaces();
            JSONArray places = backend().data.getJSONArray("places");
            for (int k = 0; k < places.length(); k++) {
                JSONObject p = places.getJSONObject(k);
                Places.addPlace(p.getString("id"), p.getString("name"), p.getString("address"), new LatLng(p.getDouble("latitude"), p.getDouble("longitude")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void pointAtBackend() {
        try {
            backend().pointAt(BikeInfo.apiConfig);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper and lets background threads work until the condition holds; returns
     * whether it did within the time.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * Runs the main looper for the given real time.
     */
    public static void run(long millis) {
        waitFor(() -> false, millis);
    }

    /**
     * The user answers the app's last permission request.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // as Android answers: the result of the permission screen the request opened, which also
        // ends the request, so the activity can ask again
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(activity.getPackageManager().buildRequestPermissionsIntent(request.requestedPermissions), Activity.RESULT_OK, answer);
    }

    /**
     * Android answers a request for permissions the app holds already at once, without asking.
     */
    static boolean answerIfGranted(Activity activity) {
        for (String permission : shadowOf(activity).getLastRequestedPermission().requestedPermissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        answerPermissions(activity, true);
        return true;
    }

    public static Intent nextStartedActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
