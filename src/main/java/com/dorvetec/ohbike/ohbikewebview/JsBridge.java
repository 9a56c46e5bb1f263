/*
 * Routes calls from the web page to native code. dispatchRequest maps a method name to a request
 * on the host's HTTP manager, parsing params as a JSON object. dispatchNativeAction first turns an
 * action name into an integer id, then runs camera, map, dialog, analytics or payment-state work
 * for that id. Both read and write global flags such as AppState, PaymentDefaults and
 * ShakeFocusController that other code also uses. A single instance, created on the first
 * getInstance call, keeps the host and a lazily built MapRefresher; action id 2 feeds page names
 * to setJoinPage and id 1 feeds trip logs to reportTripEnd.
 */
package com.dorvetec.ohbike.ohbikewebview;

import android.content.DialogInterface;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.dorvetec.ohbike.activity.GuideDialog;
import com.dorvetec.ohbike.model.AppState;
import com.dorvetec.ohbike.model.Coordinate;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.model.Tracker;
import com.dorvetec.ohbike.model.BikeInfo;
import com.dorvetec.ohbike.network.ApiClient;
import com.dorvetec.ohbike.network.DialogUtil;
import com.dorvetec.ohbike.map.listener.ListenerHolder;
import com.dorvetec.ohbike.payment.PaymentDefaults;
import com.dorvetec.ohbike.session.MapRefresher;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.BackgroundExecutor;
import com.dorvetec.ohbike.support.AnalyticsLogger;
import com.dorvetec.ohbike.support.PermissionHelper;
import com.dorvetec.ohbike.support.PhotoHelper;
import com.dorvetec.ohbike.support.ShakeFocusController;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.AppContainer;
import com.dorvetec.scoot.R;
import com.zbar.lib.camera.BasePictureCallback;
import com.zbar.lib.camera.PhotoCapture;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Once set, this is never replaced, so every caller shares the same bridge and host.
     */
    private static JsBridge instance;
    /**
     * Built on the first vehicle-type switch (action id 18) and reused after that.
     */
    private MapRefresher cyclingTask;
    /**
     * Host that gives access to the HTTP manager, web delegate, map manager, main activity and
     * context used by the branches below.
     */
    private AppContainer bridgeHost;

    private JsBridge(AppContainer bridgeHost) {
        this.bridgeHost = bridgeHost;
    }

    /**
     * The bridgeHost argument is used only on the first call; on later calls it is ignored and the
     * existing instance is returned.
     */
    public static JsBridge getInstance(AppContainer bridgeHost) {
        if (instance == null) {
            instance = new JsBridge(bridgeHost);
        }
        return instance;
    }

    /**
     * If params is not valid JSON, a JSONException goes back to the caller. The two end-order
     * upload branches are the exception, because they catch any failure themselves. Unknown method
     * names reach the empty default and do nothing.
     */
    public void dispatchRequest(String method, String params) throws JSONException {
        // Set only by the end-order upload branches. It stays null when no PhotoCapture decoder is
        // found, and the null is still passed on to the upload.
        File picture = null;
        switch (method) {
            case "getTransactionIDSignature":
                bridgeHost.getHttpManager().postTransactionId(new JSONObject(params));
                break;
            case "getPaymentConfigSignature":
                bridgeHost.getHttpManager().postPaymentConfig(new JSONObject(params));
                break;
            case "getBikeListSignature":
                this.bridgeHost.getHttpManager().postBikeList(new JSONObject(params));
                break;
            case "getKickScooterList":
                this.bridgeHost.getHttpManager().postKickScooterList(new JSONObject(params));
                break;
            case "getEbikeList":
                this.bridgeHost.getHttpManager().postEbikeList(new JSONObject(params));
                break;
            case "getScooterListSignature":
                this.bridgeHost.getHttpManager().postScooterList(new JSONObject(params));
                break;
            case "getGeofenceSignature":
                Log.v("geofening", "signaturecallback");
                // A geofence request is skipped while its ApiClient.sentOnce flag is true, and
                // refreshingList is raised before the post. The boolean passed is false for bikes
                // and true for the motor, kick scooter and e-bike variants below.
                if (!ApiClient.sentOnce22) {
                    AppState.refreshingList = true;
                    this.bridgeHost.getHttpManager().postGeofence(new JSONObject(params), false);
                }
                break;
            case "getMotorGeofenceSignature":
                if (!ApiClient.sentOnce39) {
                    AppState.refreshingList = true;
                    this.bridgeHost.getHttpManager().postMotorGeofence(new JSONObject(params), true);
                }
                break;
            case "getKickScooterGeofenceSignature":
                if (!ApiClient.sentOnce40) {
                    AppState.refreshingList = true;
                    this.bridgeHost.getHttpManager().postKickScooterGeofence(new JSONObject(params), true);
                }
                break;
            case "getEBikeGeofenceSignature":
                if (!ApiClient.sentOnce41) {
                    AppState.refreshingList = true;
                    this.bridgeHost.getHttpManager().postEBikeGeofence(new JSONObject(params), true);
                }
                break;
            case "uploadDrivingImage":
                // A tracking request is sent before the licence data is uploaded.
                TrackingHelper.submitRequest(this.bridgeHost, "NativeUploadDriving.uploadDrivingPicture", "{\"des\":\"webuploadDrivingImageSingnature\"}");
                TrackingHelper.logIfDebug("dwdewfrffgr", "webuploadDrivingImageSingnature==" + params);
                this.bridgeHost.getHttpManager().uploadDrivingLicense(new JSONObject(params));
                break;
            case "uploadEndOrderImage":

                try {
                    PhotoCapture photo = null;
                    // The saved end-trip picture comes from decoder 0 of the camera manager and is
                    // used only when that decoder is a PhotoCapture.
                    if (bridgeHost.getMainActivity().cameraManager != null) {
                        BasePictureCallback callback = bridgeHost.getMainActivity().cameraManager.getDecoder(0);
                        if (callback != null && callback instanceof PhotoCapture) {
                            TrackingHelper.logIfDebug("dwfregtet", "pictureCallback!=null");
                            photo = (PhotoCapture) callback;
                        }
                    }

                    if (photo != null) {
                        TrackingHelper.logIfDebug("dwfregtet", "endOrderJpegCallback!=null");
                        picture = photo.savedFile;
                    }
                    bridgeHost.getHttpManager().uploadEndTripPicture(new JSONObject(params), picture);

                } catch (Exception e) {
                    // Any failure here, bad JSON included, is reported to the page through the web
                    // delegate and recorded as a tracking request instead of being thrown.
                    this.bridgeHost.getWebDelegate().uploadFailJourneyNativeError();
                    String report = "{\"des\":\"websignature uploadEndOrderImage exception\",\"exception\":" + JSONObject.quote(e.toString()) + "}";
                    TrackingHelper.submitRequest(this.bridgeHost, "NativeBLE.uploadEndTripPicture", report);
                }

                break;
            case "uploadMotorEndOrderImage":
                // Same flow as uploadEndOrderImage, but it calls the motor upload and, on failure,
                // the motor failure callback.
                try {
                    PhotoCapture photo = null;
                    if (bridgeHost.getMainActivity().cameraManager != null) {
                        BasePictureCallback callback = bridgeHost.getMainActivity().cameraManager.getDecoder(0);
                        if (callback != null && callback instanceof PhotoCapture) {
                            TrackingHelper.logIfDebug("dwfregtet", "pictureCallback!=null");
                            photo = (PhotoCapture) callback;
                        }
                    }

                    if (photo != null) {
                        TrackingHelper.logIfDebug("dwfregtet", "endOrderJpegCallback!=null");
                        picture = photo.savedFile;
                    }
                    bridgeHost.getHttpManager().uploadMotorEndTripPicture(new JSONObject(params), picture);

                } catch (Exception e) {
                    this.bridgeHost.getWebDelegate().uploadFailMotorNativeError();
                    String report = "{\"des\":\"websignature uploadMotorEndOrderImage exception\",\"exception\":" + JSONObject.quote(e.toString()) + "}";
                    TrackingHelper.submitRequest(this.bridgeHost, "NativeBLE.uploadMotorEndTripPicture", report);
                }

                break;
            case "recharge":
                bridgeHost.getHttpManager().postRecharge(new JSONObject(params));
                break;
            case "uploadAvatarImage":
                // Both avatar branches compress the image the main activity has selected and
                // upload it with progress; the two branches differ only in their method name.
                File avatarFile = PhotoHelper.compressPhoto(bridgeHost.getMainActivity().selectedImage, bridgeHost.getMainActivity());
                bridgeHost.getHttpManager().uploadFileWithProgress(avatarFile, new JSONObject(params));
                break;
            case "uploadDrivingAvatarImage":
                File drivingFile = PhotoHelper.compressPhoto(bridgeHost.getMainActivity().selectedImage, bridgeHost.getMainActivity());
                bridgeHost.getHttpManager().uploadFileWithProgress(drivingFile, new JSONObject(params));
                break;
            case "uploadNormalImage":
                // The upload runs only when PhotoHelper holds a non-empty photo path, and it sends
                // that path uncompressed. With an empty path the call is ignored and no loading
                // bar is shown.
                if (!PhotoHelper.photoPath.isEmpty()) {
                    bridgeHost.getWebDelegate().setLoadingBarType("1");
                    bridgeHost.getHttpManager().uploadZendeskAttachment(bridgeHost.getMainActivity(), PhotoHelper.photoPath);
                }
                break;
            case "uploadCertificationNormalImage":
                // The loading bar type is set before the compressed certification photo is
                // uploaded, without progress.
                bridgeHost.getWebDelegate().setLoadingBarType("1");
                File certificationFile = PhotoHelper.compressPhoto(bridgeHost.getMainActivity().selectedImage, bridgeHost.getMainActivity());
                bridgeHost.getHttpManager().uploadFile(certificationFile, new JSONObject(params));
                break;
            case "getBikeBackRackList":
                // Every back-rack branch raises refreshingMap; only the motor variant passes true
                // to postBackRackList.
                AppState.refreshingMap = true;
                bridgeHost.getHttpManager().postBackRackList(new JSONObject(params), false);
                break;
            case "getEBikeBackRackList":
                AppState.refreshingMap = true;
                bridgeHost.getHttpManager().postBackRackList(new JSONObject(params), false);
                break;
            case "getMotorBikeBackRackList":
                AppState.refreshingMap = true;
                bridgeHost.getHttpManager().postBackRackList(new JSONObject(params), true);
                break;
            case "getVptBikeBackRackList":
                AppState.refreshingMap = true;
                bridgeHost.getHttpManager().postBackRackList(new JSONObject(params), false);
                break;
            case "getUserRegion":
                bridgeHost.getHttpManager().postUserRegion(new JSONObject(params));
                break;
            case "uploadLogSignature":
                bridgeHost.getHttpManager().postFireAndForget(new JSONObject(params));
                break;
            case "createMapquestPoiSigntrue":
                bridgeHost.getHttpManager().postPlaceSearch(new JSONObject(params));
                break;
            case "createMapquestRouteSigntrue":
                // Both route-signature method names end in the same postRoute call.
                bridgeHost.getHttpManager().postRoute(new JSONObject(params));
                break;
            case "createGoogleRouteSigntrue":
                bridgeHost.getHttpManager().postRoute(new JSONObject(params));
                break;
            case "getScreenImgUrl":
                // fetchPictureConfig gets true for the screen image and false for the ad-page
                // image.
                bridgeHost.getHttpManager().fetchPictureConfig(true, new JSONObject(params));
                break;
            case "getAdpageImgUrl":
                bridgeHost.getHttpManager().fetchPictureConfig(false, new JSONObject(params));
                break;
            case "getAppUpdateInfo":
                bridgeHost.getHttpManager().fetchAppUpdateInfo(new JSONObject(params));
                break;
            case "getWheelchairList":
                bridgeHost.getHttpManager().postWheelchairData(new JSONObject(params));
                break;
            default:
                break;
        }
    }

    /**
     * Any exception, such as a missing argument, bad Base64, bad JSON or an unparsable number, is
     * caught and only printed, so the page gets no error back. An unknown name leaves actionId at
     * -1, which reaches the empty default.
     */
    public void dispatchNativeAction(String action, JSONArray args) {
        int actionId = -1;
        try {
            switch (action) {
                case "openFlashLightMotor":
                    actionId = 25;
                    break;
                case "scanCloseMotor":
                    actionId = 20;
                    break;
                case "joinPayapalPage":
                    actionId = 10;
                    break;
                case "openTutorial":
                    actionId = 7;
                    break;
                case "setPanelHeight":
                    actionId = 17;
                    break;
                case "pushPageNameDetail":
                    actionId = 2;
                    break;
                case "setNotification":
                    actionId = 14;
                    break;
                case "changeToTestServer":
                    actionId = 13;
                    break;
                case "cyclingSwitch":
                    actionId = 18;
                    break;
                case "clickManualButton":
                    actionId = 11;
                    break;
                case "leaveRegionListPage":
                    actionId = 6;
                    break;
                case "scanPhotoMotor":
                    actionId = 21;
                    break;
                case "pushFlurryPoint":
                    actionId = 3;
                    break;
                case "sendAppKey":
                    actionId = 0;
                    break;
                case "logToSystem":
                    actionId = 1;
                    break;
                case "showBikeSpot":
                    actionId = 27;
                    break;
                case "showGiveMarksBox":
                    actionId = 8;
                    break;
                case "scanSuccessMotor":
                    actionId = 22;
                    break;
                case "joinRegionListPage":
                    actionId = 5;
                    break;
                case "showParkSpot":
                    actionId = 26;
                    break;
                case "scanMotorReady":
                    actionId = 19;
                    break;
                case "advertisingJump":
                    actionId = 12;
                    break;
                case "clickPhoneButton":
                    actionId = 9;
                    break;
                case "recallPreviewMotor":
                    actionId = 24;
                    break;
                case "closeFlashLightMotor":
                    actionId = 23;
                    break;
                case "videoAdClicked":
                    actionId = 16;
                    break;
                case "setNativeLanguage":
                    actionId = 4;
                    break;
                case "scanQrCodeReady":
                    actionId = 15;
                    break;
                default:
                    break;
            }

            // Locals shared by several branches of the id switch.
            JSONObject point;
            Iterator<String> paramKeys;
            String name;
            switch (actionId) {
                case 0:
                    TrackingHelper.logIfDebug("fregtgtrhy", args.getString(0));
                    Services.appInfo.appKey = args.getString(0);
                    break;
                case 1:
                    this.reportTripEnd(args);
                    break;
                case 2:
                    // args[0] is the page event passed to setJoinPage together with each page
                    // name.
                    String pageEvent = args.getString(0);
                    // args[1] is Base64 of a JSON object. Its values are page names and its keys
                    // are ignored.
                    JSONObject pages = new JSONObject(new String(Base64.decode(args.getString(1), Base64.DEFAULT)));
                    Iterator<String> pageKeys = pages.keys();

                    while (pageKeys.hasNext()) {
                        String pageKey = pageKeys.next();
                        // setJoinPage runs once per value, so when several values match, whichever
                        // is handled last decides defaultPayType.
                        this.setJoinPage(pageEvent, pages.getString(pageKey));
                    }

                    return;
                case 3:
                    String eventName = args.getString(0);
                    // args[1] is Base64 of a JSON object whose values are all read back as
                    // strings; for example {"n":5} is sent as n="5" under the event name in
                    // args[0].
                    JSONObject eventParams = new JSONObject(new String(Base64.decode(args.getString(1), Base64.DEFAULT)));
                    ArrayMap paramMap = new ArrayMap();
                    paramKeys = eventParams.keys();

                    while (paramKeys.hasNext()) {
                        name = paramKeys.next();
                        paramMap.put(name, eventParams.getString(name));
                    }

                    AnalyticsLogger.trackEvent(eventName, paramMap);
                    return;
                case 4:
                    // args[0] is Base64 of a JSON object of language strings
                    JSONObject languages = new JSONObject(new String(Base64.decode(args.getString(0), Base64.DEFAULT)));
                    Iterator<String> languageKeys = languages.keys();

                    while (languageKeys.hasNext()) {
                        String languageKey = languageKeys.next();
                        String languageValue = languages.getString(languageKey);
                        // An existing extra with the same key is overwritten; keys missing from
                        // the payload are kept.
                        Services.appInfo.extras.put(languageKey, languageValue);
                    }

                    return;
                case 5:
                    // Joining and leaving the region list page set different defaultPayType
                    // values.
                    PaymentDefaults.defaultPayType = 8;
                    return;
                case 6:
                    PaymentDefaults.defaultPayType = 3;
                    return;
                case 7:
                    GuideDialog guideDialog = new GuideDialog(this.bridgeHost.getContext(), false);
                    guideDialog.show();
                    return;
                case 8:
                    AppUtils.showRateDialog(this.bridgeHost.getContext(), this.bridgeHost.getWebDelegate());
                    return;
                case 9:
                    AppUtils.dialPhone(this.bridgeHost.getContext(), args.getString(0));
                    return;
                case 10:
                    // For id 10 the URL in args[0] is Base64-encoded; ids 11 and 12 open args[0]
                    // as given.
                    AppUtils.openBrowser(this.bridgeHost.getContext(), new String(Base64.decode(args.getString(0), Base64.DEFAULT)));
                    return;
                case 11:
                    AppUtils.openBrowser(this.bridgeHost.getContext(), args.getString(0));
                    return;
                case 12:
                    AppUtils.openBrowser(this.bridgeHost.getContext(), args.getString(0));
                    return;
                case 13:
                    // The H5 config is requested, then the API config switches to release. The
                    // version name gets "PreRelease" appended on every call, so two calls append
                    // it twice.
                    this.bridgeHost.getHttpManager().fetchH5Config(this.bridgeHost.getContext());
                    BikeInfo.apiConfig.switchToRelease();
                    Services.appInfo.versionName += "PreRelease";
                    return;
                case 14:
                    String title = args.getString(0);
                    String message = args.getString(1);
                    if (title == null) {
                        title = "";
                    }

                    if (message == null) {
                        message = "";
                    }

                    // Title and message are shown on two lines with an OK button whose listener
                    // does nothing; the second button gets an empty label and a null listener.
                    DialogUtil.showAlertDialog(this.bridgeHost.getContext(), title + "\n" + message, this.bridgeHost.getContext().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, "", null);
                    return;
                case 15:
                    // The map is hidden before the camera permission request.
                    this.bridgeHost.getMapmanager().setMapVisibility(this.bridgeHost.getMainActivity().mainLayout, View.GONE);
                    PermissionHelper.requestCameraPermission(this.bridgeHost.getContext(), true);
                    return;
                case 17:
                    // Runs only when a route listener is registered. args[0] is a float as text,
                    // args[1] is a JSON array string of latitude/longitude objects, and args[2] is
                    // an int. For example "12.5", a one-element array with latitude 1 and
                    // longitude 2, and 3 give onRoutePoints(3, 12.5f, [Coordinate(1, 2)]).
                    if (ListenerHolder.listener != null) {
                        TrackingHelper.logIfDebug("dwfrr", args.getString(0) + "==" + args.getString(1));
                        JSONArray points = new JSONArray(args.getString(1));
                        ArrayList coordinates = new ArrayList();
                        int count = points.length();

                        for (int index = 0; index < count; ++index) {
                            point = points.getJSONObject(index);
                            coordinates.add(new Coordinate(point.getDouble("latitude"), point.getDouble("longitude")));
                        }

                        ListenerHolder.listener.onRoutePoints(args.getInt(2), Float.parseFloat(args.getString(0)), coordinates);
                        return;
                    }
                    return;
                case 18:
                    Log.v("geofening", "cycling_switch");
                    // Nothing happens until the map is ready, or when args[0] equals the current
                    // vehicle type.
                    if (!this.bridgeHost.getMainActivity().mapController.isMapReady()) {
                        return;
                    }
                    name = args.getString(0);
                    if (AppState.vehicleType.equals(name)) {
                        return;
                    }

                    // The new type is stored before the isRepeatClick(300L) check. When that check
                    // returns false, the type is still changed but no refresh starts.
                    AppState.vehicleType = name;
                    if (!AppUtils.isRepeatClick(300L)) {
                        return;
                    }
                    // The MapRefresher is built once and handed to the background executor only
                    // while its isRunning flag is false, so a switch during a running refresh does
                    // not start another.
                    if (this.cyclingTask == null) {
                        this.cyclingTask = new MapRefresher(bridgeHost);
                    }
                    if (!this.cyclingTask.isRunning) {
                        BackgroundExecutor.runInBackground(this.cyclingTask);
                    }
                    return;
                case 19:
                    // The flag is set before the permission request so the capture that follows
                    // runs in motor mode.
                    PhotoCapture.motorMode = true;
                    // Unlike id 15, the map is made INVISIBLE rather than GONE, so it keeps its
                    // layout space.
                    this.bridgeHost.getMapmanager().setMapVisibility(this.bridgeHost.getMainActivity().mainLayout, View.INVISIBLE);
                    PermissionHelper.requestCameraPermissionFinal(this.bridgeHost.getContext());
                    break;
                case 20:
                    this.bridgeHost.getMainActivity().removeCameraPreview();
                    this.bridgeHost.getWebDelegate().cameraRemovedMotor();
                    break;
                case 21:
                    if (this.bridgeHost.getMainActivity().cameraManager != null) {
                        // Decoding starts only when a camera manager exists; otherwise the action
                        // does nothing.
                        this.bridgeHost.getMainActivity().cameraManager.startDecoding();
                    }
                    break;
                case 22:
                    this.bridgeHost.getMainActivity().takePictureSuccessful();
                    break;
                case 23:
                    if (this.bridgeHost.getMainActivity().cameraManager != null) {
                        // Turning the light off also pauses ShakeFocusController, and turning it
                        // on (id 25) does not undo that. It is unpaused when setJoinPage sees
                        // inputBikeCode or scanQrCode.
                        this.bridgeHost.getMainActivity().cameraManager.setStatusText("off");
                        this.bridgeHost.getWebDelegate().setFlashLightButtonTypeMotor(0);
                        ShakeFocusController.paused = true;
                    }
                    break;
                case 24:
                    this.bridgeHost.getMainActivity().cancelPicture();
                    break;
                case 25:
                    if (this.bridgeHost.getMainActivity().cameraManager != null) {
                        this.bridgeHost.getMainActivity().cameraManager.setStatusText("torch");
                        this.bridgeHost.getWebDelegate().setFlashLightButtonTypeMotor(1);
                    }
                    break;
                case 26:
                    // Ids 26 and 27 toggle useDefaultMode. Showing parking spots clears the bike
                    // cluster; showing bike spots clears the parking cluster and reloads bikes.
                    AppState.useDefaultMode = false;
                    this.bridgeHost.getMapmanager().clearBikeCluster();
                    this.bridgeHost.getMapmanager().updateBackButton();
                    break;
                case 27:
                    AppState.useDefaultMode = true;
                    this.bridgeHost.getMapmanager().clearParkingCluster();
                    this.bridgeHost.getMapmanager().refreshbikelist();
                    break;
                default:
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recycles the bitmap of camera decoder 0 of any type, not only a PhotoCapture. It then
     * records a tracking request and calls the web delegate's uploadMotorEndTripPicture.
     */
    public void finishMotorEndOrder() {
        if (bridgeHost.getMainActivity().cameraManager != null) {
            BasePictureCallback callback = bridgeHost.getMainActivity().cameraManager.getDecoder(0);
            if (callback != null) {
                callback.recycleBitmap();
            }
        }

        TrackingHelper.submitRequest(bridgeHost, "NativeBLE.uploadMotorEndTripPicture", "{\"des\":\"uploadPictureWithMotorEndOrder\"}");
        this.bridgeHost.getWebDelegate().uploadMotorEndTripPicture();
    }

    /**
     * Sends a trip log. time is now in GMT, and args[1] is Base64 of a JSON object whose values
     * are copied as strings, so {"a":1} is stored as {"a":"1"} in label.
     */
    private void reportTripEnd(JSONArray args) throws JSONException {
        Tracker tracker = new Tracker();
        tracker.time = AppUtils.getGmtTimestamp();
        // args[0] becomes the tracker content.
        String token = args.getString(0);

        JSONObject decoded = new JSONObject(new String(Base64.decode(args.getString(1), Base64.DEFAULT)));
        Iterator<String> keys = decoded.keys();
        JSONObject copy = new JSONObject();

        while (keys.hasNext()) {
            String key = keys.next();
            copy.put(key, decoded.getString(key));
        }

        tracker.label = copy.toString();
        tracker.content = token;
        // The location falls back to (0, 0) when there is no map manager or no current location
        // yet.
        tracker.lastLocation = this.bridgeHost.getMapmanager() != null && this.bridgeHost.getMapmanager().currentLocation != null ? this.bridgeHost.getMapmanager().currentLocation : new Coordinate(0.0D, 0.0D);
        this.bridgeHost.getHttpManager().postLog(tracker);
        TrackingHelper.logIfDebug("fregtgtrhy", tracker.label);
    }

    /**
     * Acts only when event is exactly "joinPage"; any other event, or a page not listed, changes
     * nothing. Some pages share a value: the two login variants set 3, the two register variants
     * set 9, and profile and userInfo set 2.
     */
    private void setJoinPage(String event, String page) {
        TrackingHelper.logIfDebug("order111", event + "==" + page);
        switch (page) {
            case "addCreditCard":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 20;
                }
                break;
            case "index":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 1;
                }
                break;
            case "inputBikeCode":
                if (event.equals("joinPage")) {
                    // Entering the bike-code or QR-code page unpauses ShakeFocusController,
                    // undoing the pause set by action id 23.
                    ShakeFocusController.paused = false;
                }
                break;
            case "loginFromMailOrPhoneEx":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 3;
                }
                break;
            case "loginFromMailOrPhoneExV2":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 3;
                }
                break;
            case "memberShipV2":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 16;
                }
                break;
            case "payPageV2":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 15;
                }
                break;
            case "profile":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 2;
                }
                break;
            case "registerFromMailOrPhoneEx1":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 9;
                }
                break;
            case "registerFromMailOrPhoneEx1V2":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 9;
                }
                break;
            case "replaceOldEmail":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 18;
                }
                break;
            case "replaceOldPhoneNumber":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 19;
                }
                break;
            case "reportBikeLock":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 14;
                }
                break;
            case "reportBikePoint":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 12;
                }
                break;
            case "reportBikeViolation":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 13;
                }
                break;
            case "scanQrCode":
                if (event.equals("joinPage")) {
                    ShakeFocusController.paused = false;
                }
                break;
            case "unfoundBike":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 17;
                }
                break;
            case "userInfo":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 2;
                }
                break;
            case "userLicenseInfoV2":
                if (event.equals("joinPage")) {
                    PaymentDefaults.defaultPayType = 21;
                }
        }

    }
}
