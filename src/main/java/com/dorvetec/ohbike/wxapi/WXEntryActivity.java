/*
 * Hosts the main screen, where a platform web view chosen by API level is laid over the map and
 * PageInterface is the page's way into native code. onCreate wires the shared objects in a fixed
 * order (web view, MapEventListener, JsBridge, ApiClient, BikeMapController) and registers this
 * activity for permission, push, scan, payment and lock callbacks. Every ApiClient result and
 * error comes back through onResult and onError, which route each one by request code to the map
 * controller or back to the page. A payment waits for two responses held in fields, and the lock
 * session keeps its keys in Services.deviceInfo and its target in lockAddress.
 */
package com.dorvetec.ohbike.wxapi;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dorvetec.ohbike.GUI.AdPageDialog;
import com.dorvetec.ohbike.GUI.CameraPreview;
import com.dorvetec.ohbike.GUI.ScanQRCodeView;
import com.dorvetec.ohbike.GUI.ScanResultCallback;
import com.dorvetec.ohbike.activity.AutoFrameLayout;
import com.dorvetec.ohbike.ble.BleLockConnector;
import com.dorvetec.ohbike.map.BikeMapController;
import com.dorvetec.ohbike.model.ReportInfo;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.model.UserSession;
import com.dorvetec.ohbike.network.ApiClient;
import com.dorvetec.ohbike.ohbikewebview.CrossWalkWebView;
import com.dorvetec.ohbike.ohbikewebview.JsBridge;
import com.dorvetec.ohbike.ohbikewebview.ResultListener;
import com.dorvetec.ohbike.ohbikewebview.SharingOSWebView;
import com.dorvetec.ohbike.ohbikewebview.bridge.MapEventListener;
import com.dorvetec.ohbike.payment.StatusCallback;
import com.dorvetec.ohbike.payment.callback.CoordinateListener;
import com.dorvetec.ohbike.payment.PaymentStatus;
import com.dorvetec.ohbike.model.support.ServiceFactory;
import com.dorvetec.ohbike.push.ResultCallback;
import com.dorvetec.ohbike.push.ScanHolder;
import com.dorvetec.ohbike.service.LocationService;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.PermissionCallback;
import com.dorvetec.ohbike.support.PermissionHelper;
import com.dorvetec.ohbike.support.PhotoHelper;
import com.dorvetec.ohbike.support.SdkInitializer;
import com.dorvetec.ohbike.support.SharedPrefsHelper;
import com.dorvetec.ohbike.support.ShakeFocusController;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.scoot.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen: the map under the web page that draws the rest of the interface. It owns the
 * objects the other parts reach through AppContainer, receives every ApiClient result and hands
 * each to its consumer, and starts the native features the page asks for.
 */
public class WXEntryActivity extends FragmentActivity implements AppContainer, ResultCallback,
        PermissionCallback, ScanResultCallback, CoordinateListener, StatusCallback, ScanHolder.PushCallback {
    /**
     * Built in onCreate around the web view. Every call back into the page goes through it, and
     * onBackPressed and the page-load hook assume it is already set.
     */
    public MapEventListener webDelegate;
    // the page's flash buttons, told when the torch turns on
    public MapEventListener flashControls;
    /**
     * Set only while the end-of-trip camera is open: openCameraPreview creates it, and
     * removeCameraPreview unregisters it and clears it.
     */
    public CameraPreview cameraManager;
    /**
     * Path of the last picture taken (request 3) or picked (request 4, copied into the cache),
     * which keepLicencePicture files under a slot. It stays null until a picture arrives, and a
     * failed copy sets it back to null.
     */
    public String selectedImage;
    /**
     * Root layout that the scanner and camera previews attach to; the map's visibility is restored
     * on it whenever they close or permission is denied.
     */
    public FrameLayout mainLayout;
    /**
     * Shared map controller, connected in onStart and disconnected in onStop.
     */
    public BikeMapController mapController;
    // set once the page has loaded; read from background threads
    public volatile boolean pageReady;
    /**
     * Typed as View because its concrete class depends on the API level; it is cast to WebView
     * wherever page calls are made.
     */
    public View webView;
    /**
     * Non-null only while the QR scanner is open; onResume and onPause forward to it so its
     * preview follows the activity.
     */
    public ScanQRCodeView scanView;
    /**
     * Created on the first lock request and reused afterwards, while startLock resets its mode on
     * every request.
     */
    public BleLockConnector lockConnector;
    /**
     * Built once in onCreate from the session values current then; setAkAndUk later pushes a new
     * user key into it.
     */
    private ApiClient httpManager;
    /**
     * Address of the lock last requested, kept so the connection can go ahead after Bluetooth has
     * been switched on.
     */
    private String lockAddress;
    /**
     * Payment configuration from response 42, kept across orders once it has arrived.
     */
    private JSONObject paymentConfig;
    /**
     * Pending order from response 43, cleared when a payment starts so that one order launches one
     * payment.
     */
    private JSONObject paymentOrder;

    /**
     * Passed to checkBluetoothEnabled and matched again in onActivityResult, where RESULT_OK
     * continues the connection to lockAddress.
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
        AutoFrameLayout webLayout = (AutoFrameLayout) findViewById(R.id.webLayout);

        SdkInitializer.initSupportSdks(this);
        // the web view implementation depends on the API level, as WebViewJsCaller expects
        if (Build.VERSION.SDK_INT >= 29) {
            webView = new SharingOSWebView(this);
        } else {
            webView = new CrossWalkWebView(this);
        }
        WebView page = (WebView) webView;
        // JavaScript is needed for the ohbikeNative bridge, and DOM storage lets the page use
        // localStorage.
        page.getSettings().setJavaScriptEnabled(true);
        page.getSettings().setDomStorageEnabled(true);
        // onPageFinished fires for every finished load, later navigations included, so pageReady
        // limits the update check to the first one.
        page.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // the update check is signed through the page, so it is asked once the page is up
                if (!pageReady) {
                    webDelegate.requestAppUpdateInfo();
                }
                // Set only after the first check has been requested; later finishes find it true
                // and skip the check.
                pageReady = true;
            }
        });
        // Exposes PageInterface to the page's script as the global ohbikeNative, and only its
        // @JavascriptInterface methods can be called from there.
        page.addJavascriptInterface(new PageInterface(), "ohbikeNative");
        webLayout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Layout key changes are only logged, and only in debug builds.
        webLayout.setonLayoutKeyChange(new ResultListener() {
            @Override
            public void onNotify(int code, boolean success) {
                TrackingHelper.logIfDebug("webLayout", code + "==" + success);
            }
        });
        webDelegate = new MapEventListener(this, webView);
        // Flash-button updates reach the page through the same bridge object as everything else.
        flashControls = webDelegate;
        // JsBridge keeps the first host it is given, so it is made before anything else asks.
        JsBridge.getInstance(this);
        // The token, version name and device model are read from Services once here, and the
        // second string is left empty.
        httpManager = new ApiClient(this, Services.user.userToken, "", Services.appInfo.versionName, Services.appInfo.deviceModel);
        httpManager.mContext = this;
        mapController = BikeMapController.getInstance(this);
        // The map controller talks to the page through this same MapEventListener.
        mapController.webViewBridge = webDelegate;
        // These static holders keep only the last object assigned, so this activity replaces any
        // earlier receiver of permission outcomes and push messages.
        PermissionHelper.permissionCallback = this;
        ScanHolder.pushCallback = this;

        // These requests answer later through onResult; the one with code 44 is what loads the
        // page URL, and code 33 may show the update dialog.
        httpManager.checkAppVersion();
        httpManager.checkBreaker(Services.appInfo.versionName);
        httpManager.fetchH5Config(this);
        // The location service runs for the life of this activity and is stopped again in
        // onDestroy.
        startService(new Intent(this, LocationService.class));
        // The ad dialog is told whether this is a first start, read from the isFirstEnter1
        // preference with true as the default.
        new AdPageDialog(this, (boolean) SharedPrefsHelper.getPreference(this, "isFirstEnter1", true)).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with disconnect in onStop, so the map controller is connected only while the
        // activity is visible.
        mapController.connect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanView != null) {
            scanView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The scanner pauses before the activity's own pause runs.
        if (scanView != null) {
            scanView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapController.disconnect();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Matches the startService call in onCreate.
        stopService(new Intent(this, LocationService.class));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The page handles Back; super.onBackPressed is never called, so the system default never
        // finishes the activity here.
        webDelegate.clickBackButton();
    }

    /**
     * The AppContainer accessors hand out the objects built in onCreate and give null if they are
     * called before it runs.
     */
    @Override
    public WXEntryActivity getMainActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ApiClient getHttpManager() {
        return httpManager;
    }

    @Override
    public BikeMapController getMapmanager() {
        return mapController;
    }

    @Override
    public MapEventListener getWebDelegate() {
        return webDelegate;
    }

    /**
     * Hands each ApiClient result to the part that consumes it.
     */
    @Override
    public void onResult(int code, String body) {
        // Only JSONException is caught: a malformed body is logged and its consumer gets nothing.
        try {
            switch (code) {
                // Traffic responses go to the map controller, and their failures stop the page's
                // refresh button in onError.
                case 8:
                case 35:
                case 36:
                case 38:
                    mapController.parseTrafficData(body);
                    break;
                // Vehicle list responses.
                case 13:
                case 34:
                    mapController.handleBikeData(body);
                    break;
                // Route response.
                case 12:
                    mapController.handleRouteResponse(body);
                    break;
                // Service-area responses: the data array of polygons is drawn together with its
                // length.
                case 22:
                case 39:
                case 40:
                case 41:
                    JSONArray areas = new JSONObject(body).getJSONArray("data");
                    mapController.drawDistrictPolygons(areas, areas.length());
                    break;
                case 9:
                    webDelegate.showExchangePanel(body);
                    break;
                case 10:
                    // progress arrives under the same code as "written&total"
                    if (body.startsWith("{")) {
                        // The data holds the download and upload URLs of the new avatar; the page
                        // learns the URLs before it is told the upload completed.
                        JSONObject avatar = new JSONObject(body).getJSONObject("data");
                        webDelegate.setUploadImageUrl(avatar.getString("download_url"), avatar.getString("upload_url"));
                        webDelegate.userChangeAvatarCompleted();
                    } else {
                        // Any other body, such as "512&2048", is handed to the loading bar as it
                        // stands.
                        webDelegate.setLoadingBarType(body);
                    }
                    break;
                case 23:
                    JSONObject certification = new JSONObject(body).getJSONObject("data");
                    webDelegate.setUploadCertificationImageUrl(certification.getString("download_url"), certification.getString("upload_url"));
                    break;
                // The body is split at its last semicolon, so "x;y;z" gives "x;y" and "z".
                case 18:
                    webDelegate.setResourceCallback("uploadNormalImage", body.substring(0, body.lastIndexOf(';')), body.substring(body.lastIndexOf(';') + 1));
                    break;
                case 19:
                    webDelegate.showReportTips();
                    break;
                case 25:
                    webDelegate.setLocationSearchResult(body);
                    break;
                case 26:
                    webDelegate.showPicker(body);
                    break;
                case 27:
                    webDelegate.getLicenseInfoV3();
                    break;
                case 29:
                    webDelegate.uploadSuccessJourney();
                    break;
                case 31:
                    webDelegate.uploadSuccessMotor();
                    break;
                case 33:
                    JSONObject update = new JSONObject(body).getJSONObject("data");
                    // A state of 0 shows nothing; any other state shows the update dialog with its
                    // content.
                    if (update.getInt("state") != 0) {
                        AppUtils.showUpdateDialog(this, update.getInt("state"), update.getString("content"));
                    }
                    break;
                case 42:
                    // Either response may arrive first, and startPaymentWhenReady opens the
                    // payment only once both are held.
                    paymentConfig = new JSONObject(body).getJSONObject("data");
                    startPaymentWhenReady();
                    break;
                case 43:
                    paymentOrder = new JSONObject(body).getJSONObject("data");
                    startPaymentWhenReady();
                    break;
                case 44:
                    // the config maps each app version to its page
                    ((WebView) webView).loadUrl(new JSONObject(body).getString(Services.appInfo.versionName));
                    break;
                // Codes not listed are ignored.
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String body) {
        switch (code) {
            // Every file-upload failure code shares one page notice.
            case 14:
            case 20:
            case 21:
            case 24:
            case 28:
                webDelegate.uploadFilesFailed();
                break;
            case 30:
                webDelegate.uploadFailJourney();
                break;
            case 32:
                webDelegate.uploadFailMotor();
                break;
            // A failed configuration or order request reports a payment failure, and the other
            // response stays held if it has already arrived.
            case 42:
            case 43:
                webDelegate.paymentFailure();
                break;
            case 8:
            case 35:
            case 36:
            case 38:
                webDelegate.stopRefreshButton();
                break;
            default:
                break;
        }
    }

    /**
     * The payment screen opens once both the configuration (42) and the order (43) are here.
     */
    private void startPaymentWhenReady() throws JSONException {
        // Until both have arrived, the first one waits in its field.
        if (paymentConfig == null || paymentOrder == null) {
            return;
        }
        JSONObject config = paymentConfig;
        JSONObject order = paymentOrder;
        // Only the order is consumed; the configuration stays cached, so a later response 43 on
        // its own is enough to start the next payment.
        paymentOrder = null;
        // A new launcher is made for each payment, and it reports its outcome to OnStatusCallback.
        com.dorvetec.ohbike.payment.PaymentLauncher launcher = ServiceFactory.createSupportService();
        launcher.OnStatusCallback(this);
        // The configuration supplies the access code, merchant id, redirect URL and currency, and
        // the order supplies the amount and id. A missing key throws to onResult's catch after
        // paymentOrder has already been cleared.
        launcher.startPayment(config.getString("access_code"), config.getString("merchant_id"), order.getDouble("amount"),
                config.getString("redirect_url"), order.getString("order_id"), config.getString("currency"), this);
    }

    @Override
    public void OnStatusCallback(String status) {
        try {
            // Only a status equal to PaymentStatus.statusSuccess counts as success; a missing
            // status, any other value or unparsable JSON reports failure.
            if (PaymentStatus.statusSuccess.equals(new JSONObject(status).optString("status"))) {
                webDelegate.paymentSucess();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webDelegate.paymentFailure();
    }

    @Override
    public void onGrantedSuccessful(int requestCode) {
        // Each request code resumes the action that asked for the permission: 1005 opens the QR
        // scanner, 1011 the end-of-trip camera, and 1008 enables the map's own location. Other
        // codes are ignored.
        switch (requestCode) {
            case 1005:
                openScanner();
                break;
            case 1011:
                openCameraPreview();
                break;
            case 1008:
                mapController.enableMyLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGrantedFailed(int requestCode, ArrayList<String> deniedPermissions) {
        // Only camera denials are handled: the map is shown again and the user is pointed to the
        // settings. Other denials pass silently.
        if (requestCode == 1005 || requestCode == 1011) {
            mapController.setMapVisibility(mainLayout, View.VISIBLE);
            PermissionHelper.showSettingsDialog(this, getString(R.string.android_camera_permissions),
                    getString(R.string.settings), getString(R.string.cancel), true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper registered in onCreate can settle the request.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing, so a declined Bluetooth prompt leaves the lock
        // unconnected.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For the camera the path comes from PhotoHelper.photoPath rather than from the intent.
        if (requestCode == 3) {
            selectedImage = PhotoHelper.photoPath;
        } else if (requestCode == 4 && data != null && data.getData() != null) {
            selectedImage = copyToCache(data.getData());
        } else if (requestCode == REQUEST_ENABLE_BLUETOOTH && lockAddress != null) {
            lockConnector.connectDevice(lockAddress);
        }
    }

    /**
     * A picked picture may live behind a content URI; the uploads need a file path.
     */
    private String copyToCache(Uri uri) {
        // each pick its own file, as a kept licence picture still names the one before
        File file = new File(getCacheDir(), "picked" + System.nanoTime() + ".jpg");
        // Both streams close automatically. The loop copies 8 KB at a time until end of stream,
        // and any failure is logged and returns null, possibly leaving a partial file behind.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void openScanner() {
        // A new scanner is built on every call, with this activity receiving its results, and it
        // is reached once permission 1005 is granted.
        scanView = new ScanQRCodeView(this, mainLayout, 1);
        scanView.callback = this;
        scanView.attachPreview();
        scanView.onResume();
    }

    private void closeScanner() {
        // With no scanner open this does nothing to it, but the map is always shown again.
        if (scanView != null) {
            scanView.onPause();
            scanView = null;
        }
        mapController.setMapVisibility(mainLayout, View.VISIBLE);
    }

    private void openCameraPreview() {
        cameraManager = new CameraPreview(this, mainLayout, 1);
        // As a lifecycle observer the preview follows this activity's lifecycle until
        // removeCameraPreview removes it.
        getLifecycle().addObserver(cameraManager);
        cameraManager.attachPreview();
    }

    @Override
    public void OnScanResultCallbak(String result) {
        // The scanned text goes to the page as the vehicle id, with an empty first argument.
        webDelegate.setBikeId("", result);
    }

    /**
     * The lock's answers (BleLockConnector's code/result pairs). In unlock mode a lock that
     * reports closed is sent the open command; everything else goes to the page. The open's own
     * answers (1282 opened, 2 stuck) come after the connector has cleared openLockCommandSent.
     */
    @Override
    public void onLockResult(int code, int result) {
        // In unlock mode, before the open command has gone out, any code other than 0, 2, 1282 and
        // 65535 sends the open command and reaches the page no further. Once openLockCommandSent
        // is set, codes fall through to the switch.
        if (!lockConnector.closeLockMode && !lockConnector.openLockCommandSent && code != 0 && code != 65535 && code != 1282 && code != 2) {
            lockConnector.sendOpenLockCommand(0);
            return;
        }
        switch (code) {
            case 0:
            case 1282:
                // An answer of 0 or 1282 with result 0 is an unlock, and a nonzero result falls
                // through to the alert.
                if (result == 0) {
                    webDelegate.unlockRope();
                    return;
                }
                break;
            case 2:
                webDelegate.unlockStuck(code);
                return;
            case 65535:
                webDelegate.pageToBack();
                return;
            default:
                break;
        }
        // Anything unhandled, including 0 or 1282 with a nonzero result, shows the Bluetooth alert
        // with "code,result", for example "1282,3".
        webDelegate.showAlertByBlueTooth(code + "," + result);
    }

    @Override
    public void onPushCustomSuccess(String json) {
        // Passed to the page as it was received; unlike ticket pushes, it is not moved to the UI
        // thread here.
        webDelegate.onPushCustomSuccess(json);
    }

    @Override
    public void onPushToTicketPage(final String requestId, final String[] texts) {
        // push messages arrive on a background thread; the dialog needs this one
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showTicketDialog(WXEntryActivity.this, requestId, texts);
            }
        });
    }

    public void showPermissionDialog() {
        AppUtils.showPermissionDialog(this);
    }

    /**
     * Closes the end-of-trip camera and shows the map again.
     */
    public void removeCameraPreview() {
        // cameraManager is null when the camera is not open, and the map is shown again either
        // way.
        if (cameraManager != null) {
            getLifecycle().removeObserver(cameraManager);
            cameraManager.detachPreview();
            cameraManager = null;
        }
        mapController.setMapVisibility(mainLayout, View.VISIBLE);
    }

    /**
     * The user keeps the picture: it is saved and uploaded.
     */
    public void takePictureSuccessful() {
        // ScanHolder.scanner is whichever capture callback was set last, and without one the
        // choice is ignored.
        if (ScanHolder.scanner != null) {
            ScanHolder.scanner.uploadPicture();
        }
    }

    /**
     * The user wants another picture.
     */
    public void cancelPicture() {
        if (ScanHolder.scanner != null) {
            ScanHolder.scanner.finishCapture();
        }
    }

    /**
     * The keys go into the shared Services.deviceInfo before any connection is made, and each
     * request overwrites the previous one's keys.
     */
    private void startLock(boolean closeMode, String mac, String aesKey, String encryptionKey, String password, int protocolType, String signature) {
        Services.deviceInfo.aesKey = aesKey;
        Services.deviceInfo.encryptionKey = encryptionKey;
        Services.deviceInfo.password = password;
        Services.deviceInfo.protocolType = protocolType;
        Services.deviceInfo.signature = signature;
        // One connector serves the activity's whole life, with this activity as its result
        // receiver.
        if (lockConnector == null) {
            lockConnector = new BleLockConnector(this);
            lockConnector.lockCallback = this;
        }
        // Mode and address are set on every call, so a close check after an unlock reuses the same
        // connector in the other mode.
        lockConnector.closeLockMode = closeMode;
        lockAddress = mac;
        // When the check fails, the connection is left to onActivityResult with
        // REQUEST_ENABLE_BLUETOOTH, using the lockAddress stored above.
        if (lockConnector.checkBluetoothEnabled(REQUEST_ENABLE_BLUETOOTH)) {
            lockConnector.connectDevice(mac);
        }
    }

    /**
     * What the page calls. Calls arrive on the page's own thread and are run on the UI thread.
     */
    public class PageInterface {

        @JavascriptInterface
        public void request(final String method, final String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Page requests are dispatched by method name through JsBridge; a
                        // JSONException is logged and the call is dropped.
                        JsBridge.getInstance(WXEntryActivity.this).dispatchRequest(method, params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void action(final String action, final String args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // args must be a JSON array string, and anything else fails in new
                        // JSONArray and is only logged.
                        JsBridge.getInstance(WXEntryActivity.this).dispatchNativeAction(action, new JSONArray(args));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void unlock(final String mac, final String aesKey, final String encryptionKey, final String password, final int protocolType, final String signature) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlock mode, with the signature passed through.
                    startLock(false, mac, aesKey, encryptionKey, password, protocolType, signature);
                }
            });
        }

        @JavascriptInterface
        public void checkLockClosed(final String mac, final String aesKey, final String encryptionKey, final String password, final int protocolType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Close-check mode, with no signature.
                    startLock(true, mac, aesKey, encryptionKey, password, protocolType, "");
                }
            });
        }

        @JavascriptInterface
        public void closeScanner() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Qualified because this method has the same name as the activity's own.
                    WXEntryActivity.this.closeScanner();
                }
            });
        }

        /**
         * The scanner's flash button: 1 turns the torch on, 0 off. Off also keeps the dark from
         * turning it on again, as closeFlashLightMotor does for the photo camera.
         */
        @JavascriptInterface
        public void setFlashLight(final int type) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The call is ignored unless the scanner is open, and only then is the page's
                    // button state updated.
                    if (scanView != null) {
                        scanView.setStatusText(type == 1 ? "torch" : "off");
                        if (type != 1) {
                            // The flag is only set here, and a later type of 1 leaves it as it is.
                            ShakeFocusController.paused = true;
                        }
                        webDelegate.setFlashLightButtonType(type);
                    }
                }
            });
        }

        @JavascriptInterface
        public void pickPhoto() {
            // Unlike the calls above, this and the calls below run on the page's own thread; the
            // picture is read back in onActivityResult.
            PhotoHelper.pickPhoto(WXEntryActivity.this);
        }

        @JavascriptInterface
        public void takePhoto() {
            PhotoHelper.takePhoto(WXEntryActivity.this);
        }

        @JavascriptInterface
        public void searchPlace(String text) {
            mapController.searchAutocomplete(text);
        }

        @JavascriptInterface
        public void choosePlace(String placeId) {
            mapController.fetchPlace(placeId);
        }

        @JavascriptInterface
        public void locateMe() {
            mapController.moveToCurrentLocation();
        }

        @JavascriptInterface
        public void currentAddress() {
            mapController.loadCurrentAddress();
        }

        @JavascriptInterface
        public void navigationAddress() {
            mapController.loadAddressForNav();
        }

        /**
         * report is the ticket as JSON: type, region, title, description, contactEmail, orderId,
         * bikeId, images (reason tags) and attachmentNames (Zendesk upload tokens).
         */
        @JavascriptInterface
        public void createTicket(String report) throws JSONException {
            JSONObject json = new JSONObject(report);
            ReportInfo info = new ReportInfo();
            // getString throws when type is missing, and then no ticket is sent; the other fields
            // fall back to defaults.
            info.type = json.getString("type");
            // region defaults to null where the other text fields default to empty.
            info.region = json.optString("region", null);
            info.title = json.optString("title");
            info.description = json.optString("description");
            info.contactEmail = json.optString("contactEmail");
            info.orderId = json.optString("orderId");
            info.bikeId = json.optString("bikeId");
            info.deviceId = json.optString("deviceId");
            // The location is whatever the map controller holds at the moment of the call.
            info.location = mapController.currentLocation;
            info.images = json.optJSONArray("images");
            info.attachmentNames = new ArrayList<>();
            JSONArray names = json.optJSONArray("attachmentNames");
            // A missing attachmentNames array leaves the list empty.
            for (int i = 0; names != null && i < names.length(); i++) {
                info.attachmentNames.add(names.getString(i));
            }
            httpManager.createZendeskTicket(WXEntryActivity.this, info);
        }

        @JavascriptInterface
        public void startPayment(double amount, String channel, String type) {
            // The configuration and order requests go out together, and the payment opens in
            // startPaymentWhenReady once both answers are in, whichever comes first.
            webDelegate.requestPaymentConfig();
            webDelegate.requestTransactionId(amount, channel, type);
        }

        @JavascriptInterface
        public void recharge(String channel, int amount, String type) {
            webDelegate.recharge(channel, amount, type);
        }

        @JavascriptInterface
        public void startVipPayment(double amount, String channel, String type, int vip) {
            webDelegate.requestPaymentConfig();
            webDelegate.requestTransactionIdVip(amount, channel, type, vip);
        }

        @JavascriptInterface
        public void setAkAndUk(String ak, String uk) {
            // The app key is kept only in Services.appInfo, while the user key is also pushed into
            // httpManager for later requests.
            Services.appInfo.appKey = ak;
            Services.user.userKey = uk;
            httpManager.updateUk(uk);
        }

        /**
         * The page asks to upload the picture last picked or taken. methodName is the request the
         * signature comes back under: uploadAvatarImage or uploadDrivingAvatarImage for these
         * two, uploadCertificationNormalImage for the certification picture.
         */
        @JavascriptInterface
        public void requestUpdateAvatar(String methodName) {
            webDelegate.requestUpdateAvatar(methodName);
        }

        @JavascriptInterface
        public void requestUpload(String methodName) {
            webDelegate.requestUpload(methodName);
        }

        @JavascriptInterface
        public void requestUploadAuthenticationImage(String methodName) {
            webDelegate.requestUploadAuthenticationImage(methodName);
        }

        /**
         * The driving licence form: the identity type ("IdentityCard" or "Passport") and the
         * details the driver check is sent with (as address, address2, city, phone_number and
         * zip_code).
         */
        @JavascriptInterface
        public void setDrivingLicence(String identityType, String address, String region, String city, String phone, String zipCode) {
            // The values are stored in the UserSession singleton as they are given, for the
            // licence upload to read.
            UserSession session = UserSession.getInstance();
            session.identityType = identityType;
            session.address = address;
            session.region = region;
            session.city = city;
            session.phone = phone;
            session.zipCode = zipCode;
        }

        /**
         * The picture last taken or picked is kept in licence slot key ("1" to "6").
         */
        @JavascriptInterface
        public void keepLicencePicture(String key) {
            // Wraps the current selectedImage in a File under the slot key, and keeping under the
            // same key again replaces the earlier one.
            UserSession.getInstance().attachments.put(key, new File(selectedImage));
        }

        /**
         * The licence pictures in UserSession go to the driver check.
         */
        @JavascriptInterface
        public void uploadDrivingPicture() {
            webDelegate.uploadDrivingPicture();
        }

        /**
         * The lock's step log (TrackingHelper's buffer) goes to the backend.
         */
        @JavascriptInterface
        public void uploadLog() {
            webDelegate.uploadLog();
        }
    }
}
