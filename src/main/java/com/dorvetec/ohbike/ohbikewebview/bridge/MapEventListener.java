/*
 * Forwards native app events and signed-request payloads to JavaScript in a web view through
 * WebViewJsCaller.callScript. A handful of methods call a named script function directly. Most go
 * through callH5, which calls "callH5Function" with a string array: element 0 names the page-side
 * function and the remaining elements are its arguments. Request methods build a JSONObject whose
 * "t" key names the server operation, then send {"createSignature" or "createSignatureBase64",
 * payload, callback name}, so the page signs the payload and replies through the named callback.
 * Besides the context and view fixed at construction, methods read static state from AppState,
 * Services, UserSession and TrackingHelper, and uploadLog clears TrackingHelper's buffer.
 */
package com.dorvetec.ohbike.ohbikewebview.bridge;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.dorvetec.ohbike.model.AppState;
import com.dorvetec.ohbike.model.Bounds;
import com.dorvetec.ohbike.model.Coordinate;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.model.UserSession;
import com.dorvetec.ohbike.ohbikewebview.WebViewJsCaller;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.AppContainer;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the two constructor arguments, so one instance can serve every call for a
 * given web view. Each method only queues a script call and returns nothing from the page.
 */
public class MapEventListener {
    /**
     * Passed to every callScript. The driving-picture and end-trip upload methods cast it to
     * AppContainer, so for those it must be an AppContainer or a ClassCastException is thrown.
     */
    private Context mContext;

    /**
     * The web view every script call targets; it is never replaced after construction.
     */
    private View view;

    public MapEventListener(Context context, View view) {
        mContext = context;
        this.view = view;
    }

    public void initUserInfo(String id, String name, String photo, String phone, String email, int points, String language, String country, String province, String city, String district, String postCode, String address) {
        TimeZone zone = TimeZone.getDefault();
        // The short non-daylight display name is cut at the first colon, so a name like
        // "GMT+05:30" becomes "GMT+05", while a name without a colon, such as "GMT", is kept
        // whole.
        String timeZoneString = zone.getDisplayName(false, TimeZone.SHORT).split(":")[0];

        // The order here is what the page receives and differs from the parameter order: the
        // time-zone string sits between province and city. points is sent as a decimal string,
        // e.g. 120 becomes "120".
        String[] params = {id, name, photo, phone, email, String.valueOf(points), language, country, province, timeZoneString, city, district, postCode, address};
        WebViewJsCaller.callScript(mContext, view, "initUserInfo", params);
    }

    public void setLocationSearchResult(String result) {
        String[] params = {result};
        // The function name is all lower case and is passed exactly as written; the result string
        // goes through unchanged as the only argument.
        WebViewJsCaller.callScript(mContext, view, "setlocationsearchresult", params);
    }

    public void setSearchLocation(String latlng) {
        String[] params = {latlng};
        WebViewJsCaller.callScript(mContext, view, "setSearchLocation", params);
    }

    public void showOpenAction(String itemNum) {
        String[] params = {itemNum};
        WebViewJsCaller.callScript(mContext, view, "showOpenAction", params);
    }

    public void showRefreshButton() {
        // The refresh-button methods pass an empty array, so the page function is called with no
        // arguments.
        String[] params = {};
        WebViewJsCaller.callScript(mContext, view, "showRefreshButton", params);
    }

    public void hideRefreshButton() {
        String[] params = {};
        WebViewJsCaller.callScript(mContext, view, "hideRefreshButton", params);
    }

    public void beginRefreshButton() {
        String[] params = {};
        WebViewJsCaller.callScript(mContext, view, "beginRefreshButton", params);
    }

    public void stopRefreshButton() {
        String[] params = {};
        WebViewJsCaller.callScript(mContext, view, "stopRefreshButton", params);
    }

    public void userChangeAvatarCompleted(){
        String[] params = {};
        WebViewJsCaller.callScript(mContext, view, "userChangeAvatarCompleted", params);
    }


    /**
     * call javascript method
     *
     * @param jsonDataPairs json list (fun, data, callback)
     */
    public void callH5(String[] jsonDataPairs) {
        // Every other method in this class that uses the generic entry point funnels through here,
        // so changing the function name or how the array is passed affects all of them at once.
        WebViewJsCaller.callScript(mContext, view, "callH5Function", jsonDataPairs);
    }

    /**
     * request bike list
     *
     * @param lat     lat
     * @param lng     lng
     * @param radius  distance
     * @param coordType coordinate type
     * @param bounds  bounds
     * @param zoom    zoom value
     */
    public void requestBikeList(double lat, double lng, int radius, int coordType, Bounds bounds, float zoom) {
        // Only JSONException is caught, so a null bounds or a null corner inside it throws
        // NullPointerException out of this method.
        JSONObject json = new JSONObject();
        try {
            json.put("lat", lat);
            json.put("lng", lng);
            // radius is sent under "distance" and coordType under "coordType", both as JSON
            // numbers. zoom further down is sent as a string, e.g. 15.5f becomes "15.5".
            json.put("distance", radius);
            json.put("coordType", coordType);
            json.put("t", "geonear");
            // The bounds value is "lat,lng;lat,lng" with the northWest corner first and the
            // southEast corner second. For example, northWest (22.3, 114.1) and southEast (22.2,
            // 114.2) give "22.3,114.1;22.2,114.2". The same format is built in every list request
            // below.
            String neBounds = String.valueOf(bounds.northWest.latitude) + "," + String.valueOf(bounds.northWest.longitude);
            String swBounds = String.valueOf(bounds.southEast.latitude) + "," + String.valueOf(bounds.southEast.longitude);
            json.put("bounds",neBounds + ";" + swBounds);
            json.put("zoom",String.valueOf(zoom));
            // The page signs the payload and answers through getBikeListSignature.
            String[] jsonDataPairs = {"createSignature", json.toString(), "getBikeListSignature"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * request for CCAvenue payment config
     */
    public void requestPaymentConfig() {
        // The payload only names the operation and the config field to read; no user or amount
        // data is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("t", "config_by_field");
            json.put("p", "ccavenue_sdk_cfg");

            String[] jsonDataPairs = {"createSignature", json.toString(), "getPaymentConfigSignature"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * request transaction VIP id
     */
    public void requestTransactionIdVip(double amount, String channel, String type, int vip) {

        // amount and vip are both sent as strings, e.g. 10.5 becomes "10.5" and 3 becomes "3". The
        // callback name is the same one requestTransactionId uses, so the two requests differ only
        // in "t" and the extra custom_vip_id key.
        JSONObject json = new JSONObject();

        try {
            json.put("t", "scoot_ekick_vip_charge_sca");
            json.put("amount", String.valueOf(amount));
            json.put("type", type);
            json.put("channel", channel);
            json.put("custom_vip_id", String.valueOf(vip));

            String[] jsonDataPairs = {"createSignature", json.toString(), "getTransactionIDSignature"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * request transaction id
     */
    public void requestTransactionId(double amount, String channel, String type) {

        // amount goes out as the String.valueOf text of the double, e.g. 10 becomes "10.0". That
        // differs from recharge, which sends an int as a JSON number.
        JSONObject json = new JSONObject();

        try {
            json.put("t", "charge_sca");
            json.put("amount", String.valueOf(amount));
            json.put("type", type);
            json.put("channel", channel);

            String[] jsonDataPairs = {"createSignature", json.toString(), "getTransactionIDSignature"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * get user region
     */
    public void requestUserRegion() {
        // The payload carries nothing but the operation name; the answer arrives through
        // getUserRegion.
        JSONObject json = new JSONObject();
        try {
            json.put("t", "get_account_client_and_region");

            String[] jsonDataPairs = {"createSignature", json.toString(), "getUserRegion"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * request scooter list
     *
     * @param bounds bounds
     */
    public void requestScooterList(Bounds bounds) {
        // Unlike requestBikeList, the coordinate type goes under "coord_type" as the string "1",
        // and no centre, radius or zoom is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("t", "geonear");
            json.put("coord_type", "1");

            String neBounds = String.valueOf(bounds.northWest.latitude) + "," + String.valueOf(bounds.northWest.longitude);
            String swBounds = String.valueOf(bounds.southEast.latitude) + "," + String.valueOf(bounds.southEast.longitude);
            json.put("bounds",neBounds + ";" + swBounds);

            String[] jsonDataPairs = {"createSignature", json.toString(), "getScooterListSignature"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestKickScooterList(Bounds bounds) {
        // Builds the same payload as requestScooterList; the page can tell the answers apart only
        // by the callback name.
        JSONObject json = new JSONObject();
        try {
            json.put("t", "geonear");
            json.put("coord_type", "1");

            String neBounds = String.valueOf(bounds.northWest.latitude) + "," + String.valueOf(bounds.northWest.longitude);
            String swBounds = String.valueOf(bounds.southEast.latitude) + "," + String.valueOf(bounds.southEast.longitude);
            json.put("bounds",neBounds + ";" + swBounds);

            String[] jsonDataPairs = {"createSignature", json.toString(), "getKickScooterList"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestEbikeList(Bounds bounds) {
        // Again the same payload as requestScooterList, answered through getEbikeList.
        JSONObject json = new JSONObject();
        try {
            json.put("t", "geonear");
            json.put("coord_type", "1");

            String neBounds = String.valueOf(bounds.northWest.latitude) + "," + String.valueOf(bounds.northWest.longitude);
            String swBounds = String.valueOf(bounds.southEast.latitude) + "," + String.valueOf(bounds.southEast.longitude);
            json.put("bounds",neBounds + ";" + swBounds);

            String[] jsonDataPairs = {"createSignature", json.toString(), "getEbikeList"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * request geofence data
     */
    public void requestGeofence() {
        // vehicle_type is the fixed string "0" here. The other fence requests send the integer
        // from vehicleTypeCode instead.
        JSONObject json = new JSONObject();
        try {
            json.put("vehicle_type", "0");
            json.put("t", "fences");

            String[] jsonDataPairs = {"createSignature", json.toString(), "getGeofenceSignature"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * request motor fence data
     */
    public void requestMotorGeofence() {
        Log.v("geofening", "createSignature");
        JSONObject json = new JSONObject();
        try {
            // The code depends on AppState.vehicleType at call time, not on which fence method is
            // called. For example, this method sends 3 when the current type is "ebike".
            json.put("vehicle_type", vehicleTypeCode());
            json.put("t", "fences");

            String[] jsonDataPairs = {"createSignature", json.toString(), "getMotorGeofenceSignature"};
            callH5(jsonDataPairs);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestKickScooterGeofence() {
        Log.v("geofening", "createSignature");
        JSONObject json = new JSONObject();
        try {
            // Same payload as requestMotorGeofence; only the callback name differs.
            json.put("vehicle_type", vehicleTypeCode());
            json.put("t", "fences");

            String[] jsonDataPairs = {"createSignature", json.toString(), "getKickScooterGeofenceSignature"};
            callH5(jsonDataPairs);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestEBikeGeofence() {
        Log.v("geofening", "createSignature");
        JSONObject json = new JSONObject();
        try {
            // Same payload again, answered through getEBikeGeofenceSignature.
            json.put("vehicle_type", vehicleTypeCode());
            json.put("t", "fences");

            String[] jsonDataPairs = {"createSignature", json.toString(), "getEBikeGeofenceSignature"};
            callH5(jsonDataPairs);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * request routes
     *
     * @param strategy routing strategy, 1 for mapquest, otherwise google
     * @param origin   origin
     * @param dest     dest
     */
    public void requestRoute(int strategy, Coordinate origin, Coordinate dest) {
        JSONObject json = new JSONObject();

        // A missing endpoint ends the call silently: nothing is sent and no callback fires.
        if (origin == null || dest == null)
            return;

        // Endpoints use Java's default double text, e.g. (48.85, 2.35) becomes "48.85,2.35".
        String _origin = origin.latitude + "," + origin.longitude;
        String _dest = dest.latitude + "," + dest.longitude;

        String strategyStr;
        String signatureFun;
        // Only a strategy of exactly 1 selects mapquest; 0, 2 or any other value selects
        // googlemaps. The callback names are spelled as they stand and must match the page.
        if (strategy == 1) {
            strategyStr = "mapquest";
            signatureFun = "createMapquestRouteSigntrue";
        } else {
            strategyStr = "googlemaps";
            signatureFun = "createGoogleRouteSigntrue";
        }

        try {
            json.put("t", "map.route");
            json.put("map", strategyStr);
            json.put("from", _origin);
            json.put("to", _dest);

            String[] jsonDataPairs = {"createSignature", json.toString(), signatureFun};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void unlockRope() {
        // Sends the function name with no arguments.
        String[] jsonDataPairs = {"unlockRope"};
        callH5(jsonDataPairs);
    }

    public void uploadLog() {

        // The buffer is taken and TrackingHelper is reset before any check. A call therefore
        // consumes the buffer even when nothing is uploaded, and the next call sees null until new
        // tracking data is collected.
        StringBuffer buffer = TrackingHelper.trackBuffer;
        TrackingHelper.headerApplied = false;
        TrackingHelper.trackBuffer = null;
        if (buffer == null) {
            return;
        }

        String str = buffer.toString();
        // Logs without the substring ",100" are dropped without being sent.
        if (!str.contains(",100")) {
            return;
        }

        JSONObject ob = new JSONObject();
        try {
            ob.put("t", "admin_oplog_needlogin");
            ob.put("label", "BlueTooth");
            // Services.user must be set. It is read outside any null check, and a
            // NullPointerException would escape the JSONException handler.
            ob.put("account", Services.user.account);
            String log = buffer.toString();
            // The whole buffered text goes in "remark"; its length is not limited here.
            ob.put("remark", log);
            TrackingHelper.logIfDebug("dwefregtg4tt", log);

            String[] jsonDataPairs = {"createSignature", ob.toString(), "uploadLogSignature"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void recharge(String channel, int amount, String type) {
        JSONObject ob = new JSONObject();
        try {
            ob.put("channel", channel);
            // amount is an int sent as a JSON number, e.g. 500 stays 500 rather than "500.0".
            ob.put("amount", amount);
            ob.put("type", type);
            ob.put("t", "charge");

            String[] jsonDataPairs = {"createSignature", ob.toString(), "recharge"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller chooses which page function receives the signed avatar-update payload.
     */
    public void requestUpdateAvatar(String methodName) {
        JSONObject ob = new JSONObject();
        try {
            ob.put("act", "avatar");
            ob.put("t", "update");

            String[] jsonDataPairs = {"createSignature", ob.toString(), methodName};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void uploadDrivingPicture() {
        // Without a current session, a failure event is recorded and the page is told through
        // upLoadFilesFailed; no signature is requested.
        if (UserSession.getCurrent() == null){
            TrackingHelper.submitRequest((AppContainer) mContext, "NativeUploadDriving.uploadDrivingPictureFailed", "{\"des\":\"Singnature DrivingLicenseModel is null\"}");
            uploadFilesFailed();
        }else {
            TrackingHelper.submitRequest((AppContainer) mContext, "NativeUploadDriving.uploadDrivingPicture", "{\"des\":\"getUploadDrivingImageSingnature\"}");
            TrackingHelper.logIfDebug("dwdewfrffgr","getUploadDrivingImageSingnature");
            JSONObject ob = new JSONObject();
            try {
                ob.put("t", "driver_verify");
                // A null or empty identity type falls back to "IdentityCard".
                if (UserSession.getCurrent().identityType != null && !UserSession.getCurrent().identityType.equals("")){
                    ob.put("identity_type", UserSession.getCurrent().identityType);
                }else{
                    ob.put("identity_type", "IdentityCard");
                }

                // Session fields are copied as they are. A null value leaves that key out of the
                // payload, because JSONObject.put with a null value removes the key.
                ob.put("address", UserSession.getCurrent().address);
                ob.put("address2", UserSession.getCurrent().region);
                ob.put("city", UserSession.getCurrent().city);
                ob.put("phone_number", UserSession.getCurrent().phone);
                ob.put("zip_code", UserSession.getCurrent().zipCode);
                // JSONObject.quote turns the payload into an escaped JSON string, so the tracking
                // message stays valid JSON with the payload nested as text.
                String drivingData = "{\"des\":\"getUploadDrivingImageSingnature data\",\"data\":" + JSONObject.quote(ob.toString()) + "}";
                TrackingHelper.submitRequest((AppContainer) mContext, "NativeUploadDriving.uploadDrivingPicture", drivingData);

                // Unlike the other requests, this payload is Base64 encoded without line breaks
                // and sent to createSignatureBase64. getBytes uses the platform default charset,
                // which is UTF-8 on Android.
                String[] jsonDataPairs = {"createSignatureBase64", Base64.encodeToString(ob.toString().getBytes(), Base64.NO_WRAP), "uploadDrivingImage"};
                callH5(jsonDataPairs);
            } catch (Exception e) {
                TrackingHelper.logIfDebug("dwdewfrffgr", "getUploadDrivingImageSingnature exception=" + e.getMessage());
                String drivingException = "{\"des\":\"getUploadDrivingImageSingnatureException\",\"errorInfo\":" + JSONObject.quote(e.getMessage()) + "}";
                TrackingHelper.submitRequest((AppContainer) mContext, "NativeUploadDriving.uploadDrivingPictureFailed", drivingException);
                uploadFilesFailed();
            }
        }

    }

    /**
     * request endtrip upload photo url
     */
    public void uploadEndTripPicture() {
        JSONObject ob = new JSONObject();
        // This event is recorded before the payload is built, so it appears even when building
        // fails.
        TrackingHelper.submitRequest((AppContainer) mContext, "NativeBLE.uploadEndTripPicture", "{\"des\":\"getUploadImgWithEndOrderSingnature\"}");
        try {
            ob.put("t", "order_picture_upload");
            ob.put("serial_no", Services.user.serialNo);
            String[] jsonDataPairs = {"createSignature", ob.toString(), "uploadEndOrderImage"};
            callH5(jsonDataPairs);
        } catch (Exception e) {
            uploadFailJourneyNativeError();
            String uploadError = "{\"des\":\"getUploadImgWithEndOrderSingnature exception\",\"exception\":" + JSONObject.quote(e.toString()) + "}";
            TrackingHelper.submitRequest((AppContainer) mContext, "NativeBLE.uploadEndTripPicture", uploadError);
            e.printStackTrace();
        }
    }

    /**
     * request motor endtrip upload photo url
     */
    public void uploadMotorEndTripPicture() {
        JSONObject ob = new JSONObject();
        TrackingHelper.submitRequest((AppContainer) mContext, "NativeBLE.uploadMotorEndTripPicture", "{\"des\":\"getUploadImgWithMotorEndOrderSingnature\"}");

        // The vehicle code is computed outside the try, so an exception from vehicleTypeCode
        // propagates instead of reaching the failure path below.
        int vehicleCode = vehicleTypeCode();
        try {
            ob.put("t", "order_picture_upload");
            ob.put("serial_no", Services.user.serialNo);
            ob.put("vehicle_type",vehicleCode);
            String[] jsonDataPairs = {"createSignature", ob.toString(), "uploadMotorEndOrderImage"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            uploadFailMotorNativeError();
            String uploadError = "{\"des\":\"getUploadImgWithMotorEndOrderSingnature exception\",\"exception\":" + JSONObject.quote(e.toString()) + "}";
            TrackingHelper.submitRequest((AppContainer) mContext, "NativeBLE.uploadMotorEndTripPicture", uploadError);
            e.printStackTrace();
        }
    }

    /**
     * A generic upload request; the caller supplies the callback that receives the signed payload.
     */
    public void requestUpload(String methodName) {
        JSONObject ob = new JSONObject();
        try {
            ob.put("t", "upload");
            String[] jsonDataPairs = {"createSignature", ob.toString(), methodName};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as requestUpload with a different operation name.
     */
    public void requestUploadAuthenticationImage(String methodName) {
        JSONObject ob = new JSONObject();
        try {
            ob.put("t", "uploadauthenticationimage");
            String[] jsonDataPairs = {"createSignature", ob.toString(), methodName};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void setFlashLightButtonType(int type) {
        // type is sent as its decimal text, e.g. 2 becomes "2". The flashlight variants below
        // differ only in the function name.
        String[] jsonDataPairs = {"setFlashLightButtonType", String.valueOf(type)};
        callH5(jsonDataPairs);
    }

    public void setFlashLightButtonTypeV2(int type) {
        String[] jsonDataPairs = {"setFlashLightButtonTypeV2", String.valueOf(type)};
        callH5(jsonDataPairs);
    }

    public void locationReadyComplete(){
        String[] jsonDataPairs = {"locationReadyComplete"};
        callH5(jsonDataPairs);
    }

    public void setUserAvatarV3(){
        String[] jsonDataPairs = {"setUserAvatarV3"};
        callH5(jsonDataPairs);
    }

        /**
         * The V3 variant, called with the same argument shape.
         */
        public void setFlashLightButtonTypeV3(int type){
        String[] jsonDataPairs = {"setFlashLightButtonTypeV3", String.valueOf(type)};
        callH5(jsonDataPairs);
    }
        /**
         * The Journey variant, called with the same argument shape.
         */
        public void setFlashLightButtonTypeJourney(int type){
        String[] jsonDataPairs = {"setFlashLightButtonTypeJourney", String.valueOf(type)};
        callH5(jsonDataPairs);
    }
      /**
       * The Motor variant, called with the same argument shape.
       */
      public void setFlashLightButtonTypeMotor(int type){
        String[] jsonDataPairs = {"setFlashLightButtonTypeMotor", String.valueOf(type)};
        callH5(jsonDataPairs);
    }
    public void onUnlockFailed() {
        // No arguments; the page only learns that unlocking failed.
        String[] jsonDataPairs = {"onUnlockFailed"};
        callH5(jsonDataPairs);
    }

    public void showErrorView() {
        String[] jsonDataPairs = {"showErrorView"};
        callH5(jsonDataPairs);
    }

    public void onPushCustomSuccess(String json) {
        // The JSON text is forwarded as a string without being parsed.
        String[] jsonDataPairs = {"onPushCustomSuccess", json};
        callH5(jsonDataPairs);
    }

    public void hideParkingDetails() {
        String[] jsonDataPairs = {"hideParkingDetails"};
        callH5(jsonDataPairs);
    }

    public void setParkingDetail(String parkingInfo) {
        // parkingInfo is forwarded unchanged as the only argument.
        String[] jsonDataPairs = {"setParkingDetail", parkingInfo};
        callH5(jsonDataPairs);
    }

      public void unlockStuck(int type){
        // type is sent as decimal text, e.g. 1 becomes "1".
        String[] jsonDataPairs = {"unlockStuck", String.valueOf(type)};
        callH5(jsonDataPairs);
    }


    public void uploadSuccessJourney() {
        String[] jsonDataPairs = {"uploadSuccessJourney"};
        callH5(jsonDataPairs);
    }

    public void uploadFailJourney() {
        String[] jsonDataPairs = {"uploadFailJourney"};
        callH5(jsonDataPairs);
    }

    /**
     * Called from uploadEndTripPicture when building its request throws.
     */
    public void uploadFailJourneyNativeError() {
        String[] jsonDataPairs = {"uploadFailJourneyNativeError"};
        callH5(jsonDataPairs);
    }

    public void uploadFailMotor() {
        String[] jsonDataPairs = {"uploadFailMotor"};
        callH5(jsonDataPairs);
    }

    /**
     * Called from uploadMotorEndTripPicture when building its request throws.
     */
    public void uploadFailMotorNativeError() {
        String[] jsonDataPairs = {"uploadFailMotorNativeError"};
        callH5(jsonDataPairs);
    }

    public void bookFauteuilPage(String url) {
        // The URL is forwarded unchanged as the only argument.
        String[] jsonDataPairs = {"bookFauteuilPage",url};
        callH5(jsonDataPairs);
    }

    public void uploadSuccessMotor() {
        String[] jsonDataPairs = {"uploadSuccessMotor"};
        callH5(jsonDataPairs);
    }

    public void endJourneyBeamIdNotExist() {
        String[] jsonDataPairs = {"endJourneyBeamIdNotExist"};
        callH5(jsonDataPairs);
    }

    
    public void setUploadImageUrl(String downloadUrl, String uploadUrl) {
        // The download URL comes first and the upload URL second; the page relies on that order.
        String[] jsonDataPairs = {"setUploadImageUrl", downloadUrl, uploadUrl};
        callH5(jsonDataPairs);
    }
    public void setUploadCertificationImageUrl(String downloadUrl, String uploadUrl) {
        // Same argument order as setUploadImageUrl, sent to a different function.
        String[] jsonDataPairs = {"setUploadCertificationImageUrl", downloadUrl, uploadUrl};
        callH5(jsonDataPairs);
    }



    public void setBikeId(String imageUrl, String bikeId) {
        JSONObject ob = new JSONObject();
        try {
            ob.put("act", "avatar");
            ob.put("t", "update");
            // The page receives imageUrl first and bikeId second.
            String[] jsonDataPairs = {"setBikeId", imageUrl, bikeId};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void hideLoginLoadingBar() {
        String[] jsonDataPairs = {"hideLoginLoadingBar"};
        callH5(jsonDataPairs);
    }

    public void userLocationState(int state, int isReal) {
        // The function name starts with a capital letter. Both ints are sent as decimal text in
        // order, e.g. (2, 1) becomes "2", "1".
        String[] jsonDataPairs = {"UserLocationState", String.valueOf(state), String.valueOf(isReal)};
        callH5(jsonDataPairs);
    }

    public void setFacebookToken(String token) {
        // The token is forwarded unchanged as the only argument.
        String[] jsonDataPairs = {"setFacebookToken", token};
        callH5(jsonDataPairs);
    }

    public void setGooglePlusToken(String token) {
        // The token is forwarded unchanged as the only argument.
        String[] jsonDataPairs = {"setGooglePlusToken", token};
        callH5(jsonDataPairs);
    }

    public void setResourceCallback(String methodName, String imageUri, String token) {
        // The caller's methodName is sent as an argument and is not used as the function name; the
        // page dispatches on it.
        String[] jsonDataPairs = {"setResourceCallback", methodName, imageUri, token};
        callH5(jsonDataPairs);
    }

    public void getResourceCallback(String token, String token2, String token3) {
        // The three strings are forwarded unchanged in order.
        String[] jsonDataPairs = {"getResourceCallback", token, token2, token3};
        callH5(jsonDataPairs);
    }

    public void deleteResourceCallback(String token, String token2, String token3) {
        // The three strings are forwarded unchanged in order.
        String[] jsonDataPairs = {"deleteResourceCallback", token, token2, token3};
        callH5(jsonDataPairs);
    }

    public void clickBackButton() {
        String[] jsonDataPairs = {"clickBackButton"};
        callH5(jsonDataPairs);
    }


    public void showReportTips() {
        String[] jsonDataPairs = {"showReportTips"};
        callH5(jsonDataPairs);
    }

    public void enableApp(String token) {
        // The token is forwarded unchanged as the only argument.
        String[] jsonDataPairs = {"enableApp", token};
        callH5(jsonDataPairs);
    }

    public void showTipsBike(Boolean showTips) {
        // showTips is unboxed, so a null Boolean throws NullPointerException. true calls
        // showTipsBike and false calls hideTipsBike.
        if (showTips) {
            String[] jsonDataPairs = {"showTipsBike"};
            callH5(jsonDataPairs);
        } else {
            String[] jsonDataPairs = {"hideTipsBike"};
            callH5(jsonDataPairs);
        }
    }




    /**
     * request bike back rack list
     *
     * @param bounds bounds
     */
    public void requestBikeBackRackList(Bounds bounds,float zoom) {
        JSONObject json = new JSONObject();
        try {
            json.put("vehicle_type", "0");
            // minz is the JSON number 15 and vehicle_type is the fixed string "0". Zoom is sent as
            // text, e.g. 16.0f becomes "16.0".
            json.put("minz", 15);
            json.put("t", "racklist");
            String neBounds = String.valueOf(bounds.northWest.latitude) + "," + String.valueOf(bounds.northWest.longitude);
            String swBounds = String.valueOf(bounds.southEast.latitude) + "," + String.valueOf(bounds.southEast.longitude);
            json.put("bounds",neBounds + ";" + swBounds);
            json.put("zoom",String.valueOf(zoom));
            String[] jsonDataPairs = {"createSignature", json.toString(), "getBikeBackRackList"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

     public void requestWheelchairList(Bounds bounds,float zoom) {
        JSONObject json = new JSONObject();
        try {
            json.put("vehicle_type", "0");
            // Here minz is the string "5" rather than a number, and vehicle_type stays "0"
            // whatever the current vehicle type is.
            json.put("minz", "5");
            json.put("t", "wheelchair_racklist");
            String neBounds = String.valueOf(bounds.northWest.latitude) + "," + String.valueOf(bounds.northWest.longitude);
            String swBounds = String.valueOf(bounds.southEast.latitude) + "," + String.valueOf(bounds.southEast.longitude);
            json.put("bounds",neBounds + ";" + swBounds);
            json.put("zoom",String.valueOf(zoom));
            String[] jsonDataPairs = {"createSignature", json.toString(), "getWheelchairList"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * request ebike back rack list
     *
     * @param bounds bounds
     */
    public void requestEBikeBackRackList(Bounds bounds,float zoom) {
        JSONObject json = new JSONObject();

        // The vehicle code is read before the try and sent as a JSON number. Apart from that and
        // the callback, the payload matches requestBikeBackRackList.
        int vehicleCode = vehicleTypeCode();

        try {
            json.put("vehicle_type", vehicleCode);
            json.put("minz", 15);
            json.put("t", "racklist");
            String neBounds = String.valueOf(bounds.northWest.latitude) + "," + String.valueOf(bounds.northWest.longitude);
            String swBounds = String.valueOf(bounds.southEast.latitude) + "," + String.valueOf(bounds.southEast.longitude);
            json.put("bounds",neBounds + ";" + swBounds);
            json.put("zoom",String.valueOf(zoom));
            String[] jsonDataPairs = {"createSignature", json.toString(), "getEBikeBackRackList"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * request motor back rack list
     *
     * @param bounds bounds
     */
    public void requestMotorBikeBackRackList(Bounds bounds,float zoom) {
        JSONObject json = new JSONObject();
        // Computed from AppState.vehicleType, so the code sent follows the current type, not the
        // method name.
        int vehicleCode = vehicleTypeCode();
        try {
            json.put("vehicle_type", vehicleCode);
            json.put("minz", 15);
            json.put("t", "racklist");
            String neBounds = String.valueOf(bounds.northWest.latitude) + "," + String.valueOf(bounds.northWest.longitude);
            String swBounds = String.valueOf(bounds.southEast.latitude) + "," + String.valueOf(bounds.southEast.longitude);
            json.put("bounds",neBounds + ";" + swBounds);
            json.put("zoom",String.valueOf(zoom));
            String[] jsonDataPairs = {"createSignature", json.toString(), "getMotorBikeBackRackList"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // maps the current vehicle type name to the server's vehicle_type code
    private int vehicleTypeCode(){
        String vehicleTypeName = AppState.vehicleType;
        // 1 is the result for "motorCycle", "wheelchair" and any name not listed.
        int vehicleType = 1;
        // A switch on a null String throws NullPointerException, so AppState.vehicleType must be
        // set before any method that calls this.
        switch (vehicleTypeName){
            // "ekickscooter" maps to 2, "bikeCycle" to 0 and "ebike" to 3.
            case "ekickscooter":
                vehicleType = 2;
                break;
            case "bikeCycle":
                vehicleType = 0;
                break;
            case "ebike":
                vehicleType = 3;
                break;
            case "motorCycle":
            case "wheelchair":
            default:
                break;
        }

        TrackingHelper.logIfDebug("dwefrfg4tg4",""+vehicleType);
        return vehicleType;
    }

    public void requestVptBikeBackRackList() {
        JSONObject json = new JSONObject();

        // The payload has only the operation name. Any exception, not just JSONException, is
        // caught and only printed.
        try {
            json.put("t", "station_list");
            String[] jsonDataPairs = {"createSignature", json.toString(), "getVptBikeBackRackList"};
            callH5(jsonDataPairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestAppUpdateInfo() {
        JSONObject json = new JSONObject();

        try {
            json.put("t", "version_check");
            json.put("platform", "Android");
            // platform is always "Android". app_version is passed through from
            // Services.appInfo.versionName unchanged.
            json.put("app_version", Services.appInfo.versionName);
            // The answer comes back through getAppUpdateInfo.
            String[] jsonDataPairs = {"createSignature", json.toString(), "getAppUpdateInfo"};
            callH5(jsonDataPairs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void cameraAdded() {
        // The camera methods pass no arguments and differ only in the page function name, one per
        // flow.
        String[] jsonDataPairs = {"cameraAdded"};
        callH5(jsonDataPairs);
    }

    public void cameraAddedV2() {
        String[] jsonDataPairs = {"cameraAddedV2"};
        callH5(jsonDataPairs);
    }


    public void cameraAddedV3() {
        String[] jsonDataPairs = {"cameraAddedV3"};
        callH5(jsonDataPairs);
    }
    public void cameraAddedJourney() {
        String[] jsonDataPairs = {"cameraAddedJourney"};
        callH5(jsonDataPairs);
    }
    public void cameraAddedMotor() {
        String[] jsonDataPairs = {"cameraAddedMotor"};
        callH5(jsonDataPairs);
    }

    public void repalceButtons() {
        // Function names are passed exactly as spelled; the page must define them with the same
        // spelling.
        String[] jsonDataPairs = {"repalceButtons"};
        callH5(jsonDataPairs);
    }


    public void repalceButtonsV3() {
        String[] jsonDataPairs = {"repalceButtonsV3"};
        callH5(jsonDataPairs);
    }

    public void repalceButtonsJourney() {
        String[] jsonDataPairs = {"repalceButtonsJourney"};
        callH5(jsonDataPairs);
    }

    public void repalceButtonsMotor() {
        String[] jsonDataPairs = {"repalceButtonsMotor"};
        callH5(jsonDataPairs);
    }



    public void getLicenseInfo() {
        // No arguments; the page returns any data through its own channel.
        String[] jsonDataPairs = {"getLicenseInfo"};
        callH5(jsonDataPairs);
    }


    public void getLicenseInfoV3() {
        String[] jsonDataPairs = {"getLicenseInfoV3"};
        callH5(jsonDataPairs);
    }




    public void getNativeLanguage() {
        // No arguments; the page returns any data through its own channel.
        String[] jsonDataPairs = {"getNativeLanguage"};
        callH5(jsonDataPairs);
    }

    public void cameraRemoved() {
        // Pairs with cameraAdded; like it, this passes no arguments.
        String[] jsonDataPairs = {"cameraRemoved"};
        callH5(jsonDataPairs);
    }

    public void cameraRemovedV2() {
        String[] jsonDataPairs = {"cameraRemovedV2"};
        callH5(jsonDataPairs);
    }



    public void cameraRemovedV3() {
        String[] jsonDataPairs = {"cameraRemovedV3"};
        callH5(jsonDataPairs);
    }

        public void cameraRemovedMotor() {
        String[] jsonDataPairs = {"cameraRemovedMotor"};
        callH5(jsonDataPairs);
    }

            public void cameraRemovedJourney() {
        String[] jsonDataPairs = {"cameraRemovedJourney"};
        callH5(jsonDataPairs);
    }

    public void repalceTakeButtons() {
        // Spelled as it stands, like the other button-replacing calls.
        String[] jsonDataPairs = {"repalceTakeButtons"};
        callH5(jsonDataPairs);
    }


    public void repalceTakeButtonsV3() {
        String[] jsonDataPairs = {"repalceTakeButtonsV3"};
        callH5(jsonDataPairs);
    }

        public void repalceTakeButtonsJourney() {
        String[] jsonDataPairs = {"repalceTakeButtonsJourney"};
        callH5(jsonDataPairs);
    }

        public void repalceTakeButtonsMotor() {
        String[] jsonDataPairs = {"repalceTakeButtonsMotor"};
        callH5(jsonDataPairs);
    }



    public void setDialogWithLabel(String token) {
        // The token is forwarded unchanged as the only argument.
        String[] jsonDataPairs = {"setDialogWithLabel", token};
        callH5(jsonDataPairs);
    }


    public void setLoadingBarType(String token) {
        // The token is forwarded unchanged as the only argument.
        String[] jsonDataPairs = {"setLoadingBarType", token};
        callH5(jsonDataPairs);
    }






    public void userNowLocationState(int state) {
        // The function name starts with a capital letter; state is sent as decimal text.
        String[] jsonDataPairs = {"UserNowLocationState",String.valueOf(state)};
        callH5(jsonDataPairs);
    }



    public void showTipsBeacon(String token) {
        // The token is forwarded unchanged; hideTipsBeacon below takes no arguments.
        String[] jsonDataPairs = {"showTipsBeacon", token};
        callH5(jsonDataPairs);
    }

    public void hideTipsBeacon() {
        String[] jsonDataPairs = {"hideTipsBeacon"};
        callH5(jsonDataPairs);
    }


    public void setReportLocation(String token) {
        // The token is forwarded unchanged as the only argument.
        String[] jsonDataPairs = {"setReportLocation", token};
        callH5(jsonDataPairs);
    }

    public void payPalPageBack() {
        String[] jsonDataPairs = {"payPalPageBack"};
        callH5(jsonDataPairs);
    }

        public void hideTipsBikeInformation() {
        String[] jsonDataPairs = {"hideTipsBikeInformation"};
        callH5(jsonDataPairs);
    }

            public void hideDialogWithLabel() {
        String[] jsonDataPairs = {"hideDialogWithLabel"};
        callH5(jsonDataPairs);
    }

    public void showPicker(String show) {
        // The string is forwarded unchanged, whereas showIdPanel encodes its argument.
        String[] jsonDataPairs = {"showPicker", show};
        callH5(jsonDataPairs);
    }

        public void showIdPanel(String show) {
        // The text is Base64 encoded without line breaks, e.g. "abc" becomes "YWJj". A null
        // argument throws NullPointerException.
        String[] jsonDataPairs = {"showIdPanel", Base64.encodeToString(show.getBytes(), Base64.NO_WRAP)};
        callH5(jsonDataPairs);
    }

    public void bikeInfoFadeIn() {
        String[] jsonDataPairs = {"bikeInfoFadeIn"};
        callH5(jsonDataPairs);
    }
    public void hidePicker() {
        String[] jsonDataPairs = {"hidePicker"};
        callH5(jsonDataPairs);
    }

    public void uploadFilesFailed() {
        // The page function name is spelled with a capital L. This call is also how
        // uploadDrivingPicture reports its failures.
        String[] jsonDataPairs = {"upLoadFilesFailed"};
        callH5(jsonDataPairs);
    }

    public void beginToScan() {
        String[] jsonDataPairs = {"beginToScan"};
        callH5(jsonDataPairs);
    }


    public void getAkAndUkFromH5() {
        // No arguments; the page returns its data through its own channel.
        String[] jsonDataPairs = {"getAkAndUkFromH5"};
        callH5(jsonDataPairs);
    }

        public void showAlertByBlueTooth(String show) {
        // The string is forwarded unchanged as the only argument.
        String[] jsonDataPairs = {"showAlertByBlueTooth", show};
        callH5(jsonDataPairs);
    }


    public void showExchangePanel(String show){
        String[] jsonDataPairs = {"showExchangePanel", show};
        callH5(jsonDataPairs);
    }

    public void show3rdLoginEntry(){
        String[] jsonDataPairs = {"show3rdLoginEntry"};
        callH5(jsonDataPairs);
    }

    public void updateTokenKeyToServer(String show, String show2,String show3){
        // The three strings are forwarded unchanged in order.
        String[] jsonDataPairs = {"updateTokenKeyToServer", show, show2,show3};
        callH5(jsonDataPairs);
    }

    public void setSearchHistory(String show){
        String[] jsonDataPairs = {"setSearchHistory", show};
        callH5(jsonDataPairs);
    }

    public void getMotorInformation(String name){
        // Base64.DEFAULT, unlike the NO_WRAP used in showIdPanel, adds a trailing newline and
        // breaks long output into lines, so the page must accept that form.
        String[] jsonDataPairs = {"getMotorInformation",  Base64.encodeToString(name.getBytes(), Base64.DEFAULT)};
        callH5(jsonDataPairs);
    }

    public void setPanelFadeIn() {
        String[] jsonDataPairs = {"setPanelFadeIn"};
        callH5(jsonDataPairs);
    }

    public void userGiveMarksCompleted() {
        String[] jsonDataPairs = {"userGiveMarksCompleted"};
        callH5(jsonDataPairs);
    }
    public void showRideOptBtn(){
        String[] jsonDataPairs = {"showRideOptBtn"};
        callH5(jsonDataPairs);
    }

    public void beginShowScanPage() {
        String[] jsonDataPairs = {"beginShowScanPage"};
        callH5(jsonDataPairs);
    }

    public void pageToBack() {
        String[] jsonDataPairs = {"pageToBack"};
        callH5(jsonDataPairs);
    }

    public void paymentSucess() {
        // The function name is spelled as it stands; paymentFailure below is the matching failure
        // call.
        String[] jsonDataPairs = {"paymentSucess"};
        callH5(jsonDataPairs);
    }

    public void paymentFailure() {
        String[] jsonDataPairs = {"paymentFailure"};
        callH5(jsonDataPairs);
    }


        public void getGpsLocationCallback(String token, String token2, String token3) {
        // The three strings are forwarded unchanged in order to the page's GPS callback.
        String[] jsonDataPairs = {"getGpsLocationCallback", token, token2, token3};
        callH5(jsonDataPairs);
    }










}
