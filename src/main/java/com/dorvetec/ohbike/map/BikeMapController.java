package com.dorvetec.ohbike.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.dorvetec.ohbike.network.ApiClient;
import com.dorvetec.ohbike.map.listener.ListenerHolder;
import com.dorvetec.ohbike.map.listener.MapBikeListener;
import com.dorvetec.ohbike.model.AppState;
import com.dorvetec.ohbike.model.Bounds;
import com.dorvetec.ohbike.model.Coordinate;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.ohbikewebview.bridge.MapEventListener;
import com.dorvetec.ohbike.session.DelayedAction;
import com.dorvetec.ohbike.session.callback.SessionCallback;
import com.dorvetec.ohbike.support.AnalyticsLogger;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.BackgroundExecutor;
import com.dorvetec.ohbike.support.MapOverlayHelper;
import com.dorvetec.ohbike.support.PermissionHelper;
import com.dorvetec.ohbike.support.StatusBarHelper;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.f.OnSuccessListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.maps.android.a.GeoJsonPointStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives API-client connection callbacks, map-ready and camera events, and route points from
 * elsewhere through MapBikeListener. getInstance keeps one shared controller, and the context it
 * is built with must be the hosting WXEntryActivity, because many methods cast it to that type or
 * to Activity.
 */
public class BikeMapController implements MapBikeListener,GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnCameraIdleListener,GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, OnMapReadyCallback {
    /**
     * Built in the constructor with the fused location API. connect() starts it asynchronously,
     * and only after onConnected sets connected does updateLocation ask it for a last fix.
     */
    public GoogleApiClient apiClient;
    private Context  mContext;
    /**
     * Circles drawn around parking points by addParkingCircles. The list is created lazily, so it
     * is null until the first circle pass, and removeParkingMarkers returns early in that case.
     */
    ArrayList<com.google.android.gms.maps.model.Circle> parkingMarkers;
    /**
     * Route end point, set when a marker is tapped or, in moveToPlace, only while a current
     * location is known. handleRouteResponse appends it as the last polyline point, and
     * getRouteBounds uses it as one corner.
     */
    private LatLng destinationLatLng;
    /**
     * Latest known position. It is written by the listener and by updateLocation and copied into
     * the activity's map manager. A value of exactly 0,0 counts as no fix in moveCameraTo and in
     * the wait loop of notifyH5LocationReady.
     */
    public Coordinate currentLocation;
    // position of the last tapped vehicle or parking marker
    public Coordinate selectedBike;
    /**
     * Latest listener fix as a LatLng. onRoutePoints appends it as the final point of a route
     * built from supplied points.
     */
    public LatLng userLatLng;
    /**
     * Pending debounced refresh from loadBikesIfMoved. Before a new one is scheduled, the previous
     * one is marked cancelled, so only the latest camera position leads to a reload.
     */
    private DelayedAction refreshTask;
    /**
     * Visible map rectangle captured by refreshbikelist just before it builds the Bounds for a
     * list request.
     */
    private LatLngBounds visibleBounds;
    /**
     * Set by moveCameraTo and by the debounced refresh. refreshbikelist sends list requests only
     * when it is non-null, and the bicycle request uses it as the search centre.
     */
    private LatLng cameraTarget;
    /**
     * Camera centre at the last refresh. loadBikesIfMoved measures how far the camera has moved
     * from this point.
     */
    private LatLng lastCameraCenter;
    /**
     * Set before the background wait loop in notifyH5LocationReady starts and never cleared in
     * this class, so one controller runs that loop at most once.
     */
    private boolean h5CallbackPending = false;

    /**
     * Last tapped marker of any kind. updateRouteInfo looks it up in both the vehicle layer and
     * the parking layer.
     */
    private Marker selectedMarker;

    // State
    private boolean firstLocation = true;
    /**
     * updateLocation may show the permission dialog only on its first pass, because it sets this
     * flag true at the end of every call.
     */
    public boolean permissionChecked = false;
    /**
     * True from the first move or change callback until onCameraIdle. While it is true,
     * parseTrafficData, processBikeArray, onBikeClusterReady and setParkingCluster drop incoming
     * data instead of redrawing under a moving camera.
     */
    private boolean cameraMoving = false;
    /**
     * Makes the first loadBikesIfMoved call refresh even when the camera has not moved from
     * lastCameraCenter.
     */
    private boolean firstCameraChange = true;
    /**
     * True after a parking marker was tapped and false after a vehicle marker. handleRouteResponse
     * reads it to choose between updateBikeRoute and updateRouteInfo.
     */
    private boolean routeShowing = false;
    // Shared
    public static BikeMapController instance;
    /**
     * Receives every result meant for the web page. notifyH5LocationReady and refreshLocation do
     * nothing while it is null.
     */
    public MapEventListener webViewBridge;
    /**
     * Null until onMapReady stores the map that getMapAsync delivers. isMapReady reports exactly
     * this.
     */
    public GoogleMap googleMap;
    private final SupportMapFragment mapFragment;
    private final PlacesClient placesClient;
    public boolean usingDefaultLocation = true;
    /**
     * Cache of scaled marker icons, keyed by resource id and scale joined with a dash, so each
     * drawable and size pair is decoded and scaled only once.
     */
    private ArrayMap<String, com.google.android.gms.maps.model.BitmapDescriptor> iconCache = new ArrayMap<>();
    /**
     * Custom position marker, used only in builds whose app name matches the substring test in the
     * listener. resetMap adds it again after clearing the map.
     */
    Marker locationMarker;
    /**
     * Positions of the latest parking batch. BikeDataTask refills the list on a background thread,
     * and addParkingCircles reads it on the main thread. Copy-on-write iterators walk a snapshot,
     * so one circle pass sees a single consistent list even while a refill is in progress.
     */
    private CopyOnWriteArrayList<LatLng> parkingLatLngs = new CopyOnWriteArrayList<>();
    /**
     * Vehicle layer now on the map. onBikeClusterReady replaces it and clearBikeCluster removes
     * it. Icon updates and route merges look up tapped markers in it.
     */
    private com.google.maps.android.a.GeoJsonLayer bikeClusterManager;
    /**
     * Parking layer now on the map. setParkingCluster replaces it, clearParkingCluster removes it,
     * and showParkingInfo and updateRouteInfo look markers up in it.
     */
    private com.google.maps.android.a.GeoJsonLayer parkingClusterManager;
    private Polyline routeMarker;
    /**
     * Route line options and bounds are built either by handleRouteResponse or by onRoutePoints,
     * and clearRoute sets both back to null.
     */
    private PolylineOptions routePolyline;
    private LatLngBounds routeBounds;
    /**
     * Set on a marker tap only for the motorCycle, ekickscooter and ebike types. While it is
     * non-null, onCameraIdle skips reloading so the selection is not wiped by a refresh.
     */
    private Marker selectedBikeMarker;
    /**
     * Zoom recorded by onCameraMove. Its start value of 15 fails the greater-than-15 test in
     * addParkingCircles, so no circles are drawn until the camera has moved at least once.
     */
    private float currentZoom = 15f;
    private float maxZoom = 19.0f;
    MarkerOptions locationMarkerOptions;
    /**
     * Minimum time between location updates passed to requestLocationUpdates, together with a
     * minimum distance of 1 metre.
     */
    private int locationIntervalMs = 7000;
    /**
     * Alpha applied to every styled parking point in BikeDataTask.
     */
    private float markerAlpha = 1.0f;
    /**
     * Paths copied from MapOverlayHelper.pathList while service areas are drawn. getUserState
     * tests these before the overlay list.
     */
    private List<List<LatLng>> districtPolygons = new ArrayList();
    /**
     * Fetched lazily by updateLocation. stopLocationUpdates does nothing while it is still null.
     */
    private LocationManager locationManager;
    /**
     * Receives fixes from the GPS and network providers registered in updateLocation.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Each fix replaces currentLocation, whichever provider sent it.
            currentLocation = new Coordinate(location.getLatitude(), location.getLongitude());
            // Only builds whose lower-cased app name contains this substring draw their own
            // position marker. The options are kept so resetMap can add the marker again after
            // clearing the map.
            if(Services.appInfo.appName.toLowerCase().contains("indigo")){
                LatLng userLatLng2 = new LatLng(location.getLatitude(), location.getLongitude());
                locationMarkerOptions = new MarkerOptions().position(userLatLng2);
                // An existing marker is moved. Otherwise a new one is added with the position icon
                // scaled to 0.4.
                if (locationMarker != null)
                    locationMarker.setPosition(userLatLng2);
                else {
                    locationMarker = googleMap.addMarker(locationMarkerOptions);
                    locationMarker.setIcon(getScaledIcon(R.drawable.mylocation_icon, 0.4f));
                }
            }

            ((WXEntryActivity) mContext).getMapmanager().currentLocation = currentLocation;
            userLatLng = null;
            userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Analytics location takes floats, so the doubles are narrowed here.
            FlurryAgent.setLocation((float) currentLocation.latitude, (float) currentLocation.longitude);
            // Only the first fix is logged as an event and centres the camera, so later fixes do
            // not pull the view away from where the user has panned.
            if (firstLocation) {
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("latitude", String.valueOf(currentLocation.latitude));
                eventParams.put("longitude", String.valueOf(currentLocation.longitude));
                AnalyticsLogger.trackEvent("flurryUserFirstLocation", eventParams);
                firstLocation = false;
                moveCameraTo(currentLocation); //this moves camera to the current location
            }
            // Compares the new position against the drawn areas and tells the page only if the
            // zone has changed.
            updateUserState();
            if (!AppState.vehicleType.equals("motorCycle")||Services.appInfo.isRegionEnabled())
                updateBikeList();
        }

        @Override
        public void onProviderEnabled(String s) {
            // A newly enabled provider starts a fresh read. Passing false lets updateLocation
            // centre the camera on whatever fix it finds.
            updateLocation(false);
            usingDefaultLocation = false;
        }

        @Override
        public void onProviderDisabled(String s) {
            // Only marks the default location as in use. Updates from the other provider keep
            // arriving.
            usingDefaultLocation = true;
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }
    };


    /**
     * Builds the API client, initialises Places before creating its client, finds the map fragment
     * and asks for the map asynchronously. The context must be a WXEntryActivity, or the cast that
     * finds the fragment throws.
     */
    public BikeMapController(Context context) {
        mContext = context;
        // map initialization

        // gps location api client
        apiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(com.google.android.gms.location.LocationServices.API)
                .build();
        // places api
        Places.initialize(mContext, mContext.getString(R.string.google_directions_api_key));
        // createClient needs Places to be initialised first, which the line above does.
        placesClient = Places.createClient(mContext);

        // map sdk
        mapFragment = (SupportMapFragment)  ((WXEntryActivity)context).getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later on the main thread, and googleMap stays null until then.
        mapFragment.getMapAsync(this);
        // Static scale for TrafficDataTask icons, parsed from a string resource. A non-numeric
        // value throws NumberFormatException here.
        bikeIconScale =  Float.valueOf(context.getResources().getString(R.string.bike_icon_scale_level));
    }
public static float bikeIconScale;
    /**
     * Creates the controller on the first call with that call's context. Later calls return the
     * same object and ignore their argument.
     */
    public static BikeMapController getInstance(Context context) {
        if (instance == null) {
            instance = new BikeMapController(context);
        }
        return instance;

    }

    /**
     * One-time SDK set-up from any context, before a controller exists.
     */
    public static void prepare(Context context) {
        Places.initialize(context, context.getString(R.string.google_directions_api_key));
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        Log.d("","");
    }
    /**
     * Connecting is asynchronous. The connected flag turns true only when onConnected arrives.
     */
    public void connect() {
        apiClient.connect();
    }

    /**
     * Clearing connected stops updateLocation from querying the fused API after the client is
     * gone.
     */
    public void disconnect() {
        apiClient.disconnect();
        connected = false;
    }
/**
 * Read by updateLocation before calling the fused API, which needs a connected client.
 */
public boolean connected = false;
    @Override
    public void onConnected(Bundle bundle) {
        connected = true;
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("","");
    }

    /**
     * Reads the last known fixes, registers for updates and moves the camera when moveCamera is
     * false. It then tells the page once a location is ready, starts the one-time geofence
     * request, and may show the permission dialog. It returns at once unless both coarse and fine
     * permission are granted, while hasLocationPermission accepts either one.
     */
    public void updateLocation(boolean moveCamera) {
        // try to get last stored location
        if ((androidx.core.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || (androidx.core.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED))) {
            return;
        }
        Location networkLocation = null;
        Location locationGPS = null;
        // Created on the first call and reused, so later calls register the same listener with the
        // same manager.
        if (locationManager == null) locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // With true, getProviders returns only enabled providers, so each contains test also
        // implies the provider is on.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locationIntervalMs, 1, locationListener);

            // A mocked GPS fix is dropped, and removeUpdates unregisters every request held by
            // this listener, not only the GPS one.
            if (locationGPS != null)
                if (locationGPS.isFromMockProvider()) {
                    locationManager.removeUpdates(locationListener);
                    locationGPS = null;

                }

        }

        // The network provider is used only in builds whose app name lacks the substring checked
        // in the listener.
        if(!Services.appInfo.appName.toLowerCase().contains("indigo")) {
            if (providers.contains(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationIntervalMs, 1, locationListener);
                // As with GPS, a mocked network fix is dropped and all updates for this listener
                // are removed, including a GPS request made just above.
                if (networkLocation != null)
                    if (networkLocation.isFromMockProvider()) {
                        locationManager.removeUpdates(locationListener);
                        networkLocation = null;

                    }
            }
        }
        if (locationGPS != null) {
            currentLocation = new Coordinate(locationGPS.getLatitude(), locationGPS.getLongitude());
            usingDefaultLocation = false;
        }
        if (networkLocation != null) {
            currentLocation = new Coordinate(networkLocation.getLatitude(), networkLocation.getLongitude());
            usingDefaultLocation = false;
        }

        // Fixes are applied in the order GPS, network, then this one, and the last non-null fix
        // wins, so this result overrides both providers. If GPS and network both gave nothing,
        // usingDefaultLocation is set back to true below even when this fix exists. The client
        // gives no fix until it has connected.
        Location loc_temp = connected ? com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(apiClient) : null;
        if (loc_temp != null) {
            currentLocation = new Coordinate(loc_temp.getLatitude(), loc_temp.getLongitude());
            usingDefaultLocation= false;
        }
        // The camera moves only when moveCamera is false. refreshLocation passes true to refresh
        // the fix without moving the view.
        if (currentLocation != null && !moveCamera) {
            moveCameraTo(new Coordinate(currentLocation.latitude,currentLocation.longitude)); //this moves camera to the current location
        }

        // Only the provider fixes decide this. A fused fix alone still leaves usingDefaultLocation
        // true.
        if (locationGPS == null && networkLocation == null) {
            usingDefaultLocation = true;
            // move to the configured default location only once
            if (!moveCamera && !defaultLocationUsed && googleMap != null) {
                defaultLocationUsed = true;
                // The default_location resource is read as latitude and longitude separated by a
                // comma. For example, "10.5,20.25" becomes Coordinate(10.5, 20.25). A value with
                // no comma throws ArrayIndexOutOfBoundsException.
                String defaultLocationStr = mContext.getResources().getString(R.string.default_location);
                String[] defaultLocationArray = defaultLocationStr.split(",");
                Coordinate defaultLocation = new Coordinate(Double.valueOf(defaultLocationArray[0]),Double.valueOf(defaultLocationArray[1]));
                moveCameraTo(new Coordinate(defaultLocation.latitude,defaultLocation.longitude));
            }
        }
        ((WXEntryActivity)mContext).getMapmanager().currentLocation = currentLocation;
        // Starts the page notification loop, which keeps calling this method until a usable fix
        // exists.
        notifyH5LocationReady();
        Coordinate  location = currentLocation;
        // Started once per controller. The background thread polls pageReady every second and then
        // calls showModeTip, so the geofence request goes out only after the page has loaded.
        if(locationThreadStarted==false){
            locationThreadStarted = true;
            BackgroundExecutor.runInBackground(new Runnable() {
                @Override
                public void run() {
                    while(!((WXEntryActivity)mContext).pageReady){
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    TrackingHelper.logIfDebug("dwfrwdwfrgr","getGeofenceSignature");

                    showModeTip();
                }
            });
        }
        // Shown only on the first call, and only when permission is granted but there is no fix or
        // the fix is exactly 0,0.
        if (hasLocationPermission()&&!permissionChecked) {
            if((currentLocation!=null&&currentLocation.latitude==0&&currentLocation.longitude==0)||currentLocation==null){
              ((WXEntryActivity)mContext).showPermissionDialog();

            }

        }
        // Set whatever the outcome, which limits the dialog check above to one pass.
        permissionChecked = true;

    }
/**
 * Guards the one-time background thread that waits for the page and then requests geofences.
 */
private boolean locationThreadStarted =false;
    /**
     * Makes the fallback to the default location move the camera at most once per controller.
     */
    private boolean defaultLocationUsed = false;

    /**
     * Waits on a background thread until the map manager holds a non-zero location and the page is
     * ready, then calls locationReadyComplete from that thread. Every 200 ms it posts
     * updateLocation(false) to the main thread, so the camera may be re-centred on each pass.
     */
    private void notifyH5LocationReady(){

        // The pending flag keeps the updateLocation calls made inside the loop from starting a
        // second loop.
        if(webViewBridge!=null&&!h5CallbackPending){
            h5CallbackPending = true;
            BackgroundExecutor.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // The loop ends only when the location is non-null, not exactly 0,0, and
                    // pageReady is true. A location of 0,0 keeps it polling.
                    while (((WXEntryActivity)mContext).getMapmanager().currentLocation==null||!((WXEntryActivity)mContext).pageReady||(((WXEntryActivity)mContext).getMapmanager().currentLocation.latitude==0&&((WXEntryActivity)mContext).getMapmanager().currentLocation.longitude==0)){
                        try {
                            Thread.sleep(200);
                            ((Activity)mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateLocation(false);
                                }
                            });

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs on the background thread, not the main thread.
                    webViewBridge.locationReadyComplete();
                    TrackingHelper.logIfDebug("dwfrefrgsdad","map isCallH5LocationComplete=="+((WXEntryActivity)mContext).getMapmanager().currentLocation.latitude+"");
                }
            });
        }
    }


    /**
     * Posts to the main thread, so it may be called from any thread. It centres first and then
     * sets zoom 18 as two separate camera updates.
     */
    public void moveCameraTo(final Coordinate target) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A null target or one at exactly 0,0 is ignored, so an empty fix never moves the
                // camera.
                if (target!=null) {
                    if(target.latitude==0&&target.longitude==0){
                        return;
                    }
                    LatLng googleTarget = new LatLng(target.latitude, target.longitude);
                    cameraTarget = googleTarget;
                    if (googleMap!=null) {
                        // cameraTarget is stored even when the map is not ready yet, so a later
                        // refreshbikelist still has a centre.
                        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(googleTarget));
                        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(18.0f));
                    }
                }
            }
        });
    }


    /**
     * Recomputes the user's zone with getUserState and tells the page only when it differs from
     * Services.user.currentState. For example, with current 2 and new 1, previousState becomes 2
     * and nextState and currentState become 1.
     */
    public void updateUserState() {
        int newUserState = getUserState();

        Log.v("now User State", String.format("%d %d", Services.user.currentState, newUserState));
        if (Services.user.currentState != newUserState) {
            // For builds whose lower-cased app name contains this substring, the page gets 0 and 0
            // instead of the old and new states.
            if(Services.appInfo.appName.toLowerCase().contains("sharingos")){
                webViewBridge.userLocationState(0,0);
            }else {
                webViewBridge.userLocationState(Services.user.currentState, newUserState);
            }
            Services.user.previousState = Services.user.currentState;
            Services.user.nextState = newUserState;
            Services.user.currentState = newUserState;
        }
    }

    //Search on google api
    public void searchAutocomplete(final String constraint) {
        // The ADDRESS type filter limits predictions to addresses. Only a success listener is
        // attached, so a failed request sends nothing to the page.
        FindAutocompletePredictionsRequest predictionsRequest = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.ADDRESS)
                .setQuery(constraint)
                .build();

        placesClient.findAutocompletePredictions(predictionsRequest).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                handlePredictions((FindAutocompletePredictionsResponse) result);
            }
            public void handlePredictions(FindAutocompletePredictionsResponse predictionsResponse) {
                JSONArray jsonResults = new JSONArray();
                // Each prediction becomes an object with secondary text as address, primary text
                // as title and the place id as location. The page later passes that id to
                // fetchPlace to get coordinates.
                for (AutocompletePrediction prediction : predictionsResponse.getAutocompletePredictions()) {
                    JSONObject jsonPrediction = new JSONObject();
                    try {
                        // Passing null as the style returns the text without span styling. A
                        // JSONException is only logged, and the possibly partial object is still
                        // added.
                        jsonPrediction.put("address", prediction.getSecondaryText(null));
                        jsonPrediction.put("title", prediction.getPrimaryText(null));
                        jsonPrediction.put("location", prediction.getPlaceId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonResults.put(jsonPrediction);
                }
                webViewBridge.setLocationSearchResult(jsonResults.toString());
            }
        });
    }


    public void fetchPlace(String id) {
        // Only id, name and coordinates are requested, which is all moveToPlace reads.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
        FetchPlaceRequest request = FetchPlaceRequest.builder(id, placeFields).build();
        placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                handlePlace((FetchPlaceResponse) result);
            }
            public void handlePlace(FetchPlaceResponse response) {
                moveToPlace(response.getPlace());
            }
        });
    }

    /**
     * Centres at zoom 18 on the fetched place and logs a search event with its coordinates. Must
     * run on the main thread and after onMapReady, since it uses googleMap directly.
     */
    public void moveToPlace(Place place) {
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(place.getLatLng()));
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(18.0f));
        // The place becomes the route destination only when a current location exists to start the
        // route from.
        if (currentLocation != null) {
            destinationLatLng = place.getLatLng();
        }
        HashMap<String,String> eventParams = new HashMap<>();
        eventParams.put("latitude", String.valueOf(place.getLatLng().latitude));
        eventParams.put("longitude", String.valueOf(place.getLatLng().longitude));
        AnalyticsLogger.trackEvent("flurrySearchLocation", eventParams);
    }

    public void stopLocationUpdates() {
        // Does nothing if updateLocation never created the manager.
        if (locationManager != null) {
            if ((androidx.core.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || (androidx.core.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED))) {
                return;
            }
            locationManager.removeUpdates(locationListener);
        }
    }
    // Internal permission checks

    public boolean hasLocationPermission() {
        // On Android M and above it returns false only when both fine and coarse are missing, so
        // either permission passes. Below M the runtime check is skipped and only the app-op test
        // decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (androidx.core.app.ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED && androidx.core.app.ActivityCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // the fine location app-op must also be allowed
        return PermissionHelper.checkAppOp(mContext, 2, "android:fine_location") == 0;
    }

    /**
     * Configures the map, registers the four camera listeners, marker and map click handling, then
     * either requests permission or enables the location layer.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        this.googleMap.setMapType(1);
        this.googleMap.aP(false);
        this.googleMap.setMaxZoomPreference(maxZoom);
        // The minimum zoom is parsed as an int from a string resource, so a decimal value such as
        // "3.5" throws NumberFormatException.
        int minZoom = Integer.parseInt(mContext.getResources().getString(R.string.googlemap_min_zoom));
        this.googleMap.setMinZoomPreference(minZoom);
        this.googleMap.setOnCameraMoveListener(this);
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.setOnCameraIdleListener(this);
        this.googleMap.setOnCameraChangeListener( this);
        this.googleMap.aO(false);

        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.be(false);
        uiSettings.bd(false);
        // Both detail methods run for every tap, and each returns early when the marker is not in
        // its own layer. Returning true consumes the click, so the map does not apply its default
        // marker handling.
        this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener(){
            @Override
            public boolean onMarkerClick(Marker marker) {
                selectedMarker = marker;
                showParkingInfo(marker);
                showBikeDetails(marker);
                if(AppState.vehicleType.equals("motorCycle")||AppState.vehicleType.equals("ekickscooter")||AppState.vehicleType.equals("ebike")) {
                    selectedBikeMarker = marker;
                    updateBikeIcons(marker);
                }else {
                    selectedBikeMarker = null;
                }
                return true;
            }
        });
        // A tap on empty map clears the selection and route, resets vehicle icons, and sends "-1"
        // to the page's detail calls so its panels close.
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Handle the map click

                selectedBikeMarker = null;
                clearRoute();
                if(AppState.vehicleType.equals("motorCycle")||AppState.vehicleType.equals("ekickscooter")||AppState.vehicleType.equals("ebike")) {
                    updateBikeIcons(null);
                    if(Services.appInfo.isRegionEnabled()) {
                        updateBikeList();
                    }
                }
                webViewBridge.hideParkingDetails();
                webViewBridge.hideTipsBikeInformation();
                // Notify JS
                webViewBridge.getMotorInformation("-1");
                webViewBridge.showOpenAction("-1");
            }
        });
        // Without permission it asks for it and stops here, so enableMyLocation and the first
        // updateLocation run only when permission is already granted.
        if (!hasLocationPermission()) {
            PermissionHelper.requestLocationPermission(mContext);
            return;
        }
        if (androidx.core.app.ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.app.ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        enableMyLocation();

    }

    /**
     * Refreshes the location and centres on it, then turns on the map's own location layer.
     * googleMap must already be set.
     */
    public void enableMyLocation() {
        if (!hasLocationPermission()) {
            PermissionHelper.requestLocationPermission(mContext);
            return;
        }
        androidx.core.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);

        updateLocation(false);
        googleMap.setMyLocationEnabled(true);
    }

    /**
     * Records the tapped marker as destination and selected position, then asks the page for a
     * route of mode 0 from currentLocation to it. The response arrives later in
     * handleRouteResponse.
     */
    private void notifySelectedPosition(Marker marker) {
        destinationLatLng = marker.getPosition();
        LatLng selectedPosition = marker.getPosition();
        int mode = 0;
        selectedBike = new Coordinate(selectedPosition.latitude, selectedPosition.longitude);
        webViewBridge.requestRoute(mode, currentLocation, new Coordinate(selectedPosition.latitude, selectedPosition.longitude));
    }

    /**
     * Restyles every vehicle for the current type at scale 0.4, then, if a vehicle marker is
     * given, sends its info to the page and enlarges it to 0.5. The same priority applies in each
     * branch: nonzero groupId, then isbook 1, then a discount other than 0 and 1, then the default
     * icon.
     */
    private void updateBikeIcons(Marker selectedMarker) {
        if (bikeClusterManager == null) return;

        for (com.google.maps.android.a.GeoJsonFeature bike : bikeClusterManager.getFeatures()) {
            // Example: groupId "0", isbook "1" and discount "0.8" give the booked icon, because
            // the group test fails first. With isbook "0" the same item gets the outside icon.
            if(AppState.vehicleType.equals("motorCycle")) {
                int type = 0;
                if(!bike.getProperty("isbook").isEmpty()) {
                    type = Integer.parseInt(bike.getProperty("isbook"));
                }
                double discount = 0;
                if(!bike.getProperty("discount").isEmpty()) {
                    discount = Double.parseDouble(bike.getProperty("discount"));
                }
                int group_id = 0;
                if(bike.getProperty("groupId")!=null)
                    group_id =  Integer.parseInt(bike.getProperty("groupId"));
                // For ebike and ekickscooter the booked branch uses the same icon as the default.
                if(group_id !=0)
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.private_scheme_bike_icon, 0.4f));
                else if(type == 1)
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.scooter_book_icon, 0.4f));
                else if(discount !=0&&discount!=1)
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.scooter_icon_outside, 0.4f));
                else
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.motor_bike_icon, 0.4f));
            }else  if(AppState.vehicleType.equals("ebike")) {
                int type = 0;
                if(!bike.getProperty("isbook").isEmpty()) {
                    type = Integer.parseInt(bike.getProperty("isbook"));
                }
                double discount = 0;
                if(!bike.getProperty("discount").isEmpty()) {
                    discount = Double.parseDouble(bike.getProperty("discount"));
                }
                int group_id = 0;
                if(bike.getProperty("groupId")!=null)
                    group_id =  Integer.parseInt(bike.getProperty("groupId"));
                if(group_id !=0)
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.private_scheme_bike_icon, 0.4f));
                else if(type == 1)
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.ebike_icon, 0.4f));
                else if(discount !=0&&discount!=1)
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.ebike_icon_out, 0.4f));
                else
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.ebike_icon, 0.4f));
            }
            else  if(AppState.vehicleType.equals("ekickscooter")) {
                int type = 0;
                if(!bike.getProperty("isbook").isEmpty()) {
                    type = Integer.parseInt(bike.getProperty("isbook"));
                }
                double discount = 0;
                if(!bike.getProperty("discount").isEmpty()) {
                    discount = Double.parseDouble(bike.getProperty("discount"));
                }
                int group_id = 0;
                if(bike.getProperty("groupId")!=null)
                    group_id =  Integer.parseInt(bike.getProperty("groupId"));
                if(group_id !=0)
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.private_scheme_bike_icon, 0.4f));
                else if(type == 1)
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.kick_scooter_icon, 0.4f));
                else if(discount !=0&&discount!=1)
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.kick_scooter_out, 0.4f));
                else
                    bike.getPointStyle().setIcon(getScaledIcon(R.drawable.kick_scooter_icon, 0.4f));
            }
        }
        // With no selection, only the reset pass above runs.
        if (selectedMarker == null) return;

        //Show Bike information if Bike is Selected
        com.google.maps.android.a.GeoJsonFeature bike = bikeClusterManager.getFeature(selectedMarker);
        // A marker from the parking layer is not found in the vehicle layer, so it ends here
        // without changing a vehicle panel.
        if (bike == null) return;

        webViewBridge.bikeInfoFadeIn();
        String bikeInfo = bike.getProperty("bikeInfo");
        webViewBridge.getMotorInformation(bikeInfo);

        if(AppState.vehicleType.equals("motorCycle")) {
            int type = 0;
            if(!bike.getProperty("isbook").isEmpty()) {
                type = Integer.parseInt(bike.getProperty("isbook"));
            }
            double discount = 0;
            if(!bike.getProperty("discount").isEmpty()) {
                discount = Double.parseDouble(bike.getProperty("discount"));
            }
            int group_id = 0;
            if(bike.getProperty("groupId")!=null)
                group_id =  Integer.parseInt(bike.getProperty("groupId"));
            if(group_id !=0)
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.private_scheme_bike_icon, 0.5f));
            else if(type == 1)
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.scooter_book_icon, 0.5f));
            else if(discount !=0&&discount!=1)
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.scooter_icon_outside, 0.5f));
            else
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.motor_bike_icon, 0.5f));
        }else  if(AppState.vehicleType.equals("ebike")) {
            int type = 0;
            if(!bike.getProperty("isbook").isEmpty()) {
                type = Integer.parseInt(bike.getProperty("isbook"));
            }
            double discount = 0;
            if(!bike.getProperty("discount").isEmpty()) {
                discount = Double.parseDouble(bike.getProperty("discount"));
            }
            int group_id = 0;
            if(bike.getProperty("groupId")!=null)
                group_id =  Integer.parseInt(bike.getProperty("groupId"));
            if(group_id !=0)
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.private_scheme_bike_icon, 0.5f));
            else if(type == 1)
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.ebike_icon, 0.5f));
            else if(discount !=0&&discount!=1)
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.ebike_icon_out, 0.5f));
            else
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.ebike_icon, 0.5f));
        }
        else  if(AppState.vehicleType.equals("ekickscooter")) {
            int type = 0;
            if(!bike.getProperty("isbook").isEmpty()) {
                type = Integer.parseInt(bike.getProperty("isbook"));
            }
            double discount = 0;
            if(!bike.getProperty("discount").isEmpty()) {
                discount = Double.parseDouble(bike.getProperty("discount"));
            }
            int group_id = 0;
            if(bike.getProperty("groupId")!=null)
                group_id =  Integer.parseInt(bike.getProperty("groupId"));
            if(group_id !=0)
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.private_scheme_bike_icon, 0.5f));
            else if(type == 1)
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.kick_scooter_icon, 0.5f));
            else if(discount !=0&&discount!=1)
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.kick_scooter_out, 0.5f));
            else
                bike.getPointStyle().setIcon(getScaledIcon(R.drawable.kick_scooter_icon, 0.5f));
        }

    }

    /**
     * The polyline is removed on the main thread, while the options and bounds are cleared at once
     * on the calling thread. So handleRouteResponse can build fresh options straight after calling
     * this.
     */
    public void clearRoute() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (routeMarker != null) {
                    routeMarker.remove();
                    routeMarker = null;
                }
            }
        });

        routeBounds = null;
        routePolyline = null;
    }

    public boolean isMapReady() {
        return googleMap!=null;
    }

    /**
     * Schedules a debounced list refresh when the camera centre has moved far enough from
     * lastCameraCenter. It works only in default mode and after the map is ready.
     */
    private void loadBikesIfMoved() {
        if (!AppState.useDefaultMode) return;

        if (googleMap == null) return;

        // skip update bike if camera does not move 100 meter
        CameraPosition cameraPos = googleMap.getCameraPosition();
        // On the first call the reference point is the current centre, so the distance is 0 and
        // only firstCameraChange can trigger a refresh.
        if (lastCameraCenter == null) lastCameraCenter = cameraPos.target;

        double dx = cameraPos.target.latitude - lastCameraCenter.latitude;
        double dy = cameraPos.target.longitude - lastCameraCenter.longitude;
        // The distance is Euclidean in degrees, not metres. Example: a move of 0.0006 in latitude
        // and 0.0008 in longitude gives exactly 0.001, which does not exceed the threshold, so
        // nothing reloads.
        double distance = Math.sqrt( Math.pow(dx,2) + Math.pow(dy,2) );
        if (firstCameraChange || (distance - 0.001f) > 0.0) { //Update if move 100 meter
            firstCameraChange = false;
            // Marks the previous pending refresh as cancelled so that only the newest scheduled
            // one runs.
            if (refreshTask != null) refreshTask.cancelled = true;
            refreshTask = new DelayedAction(new SessionCallback() {
                @Override
                public void onExpired() {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the camera position captured when this refresh was scheduled,
                            // and records it as the new reference centre.
                            cameraTarget = cameraPos.target;
                            lastCameraCenter = cameraPos.target;
                            refreshbikelist();
                        }
                    });
                }
            });
            BackgroundExecutor.runInBackground(refreshTask);
        }
    }

    /**
     * Requests the list for the current vehicle type, covering the visible region. It needs region
     * support, a ready map and a known cameraTarget. The refresh-button animation starts before
     * the request is posted.
     */
    public void refreshbikelist() {
        if(Services.appInfo.isRegionEnabled()&&googleMap!=null) {
            selectedBikeMarker = null;
                updateBikeList();
            if (cameraTarget != null) {
                showRefreshButtonAnimation();

                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.google.android.gms.maps.Projection projection = googleMap.getProjection();
                        if (projection != null) {
                            VisibleRegion mapBounds = projection.getVisibleRegion();
                            if (mapBounds != null) {
                                visibleBounds = mapBounds.latLngBounds;
                                // Bounds takes north, west, east, south. Example: northeast (52.1,
                                // 4.3) and southwest (52.0, 4.2) give Bounds(52.1, 4.2, 4.3,
                                // 52.0).
                                Bounds bounds = new Bounds(visibleBounds.northeast.latitude, visibleBounds.southwest.longitude,
                                        visibleBounds.northeast.longitude, visibleBounds.southwest.latitude);
                                // Each type has its own loading flag, set here and cleared
                                // elsewhere. While it is set, a second request for that type is
                                // skipped by returning from the posted task.
                                switch (AppState.vehicleType) {
                                    case "bikeCycle":
                                        if (AppState.vehicleLoading) return;
                                        AppState.vehicleLoading = true;
                                        // The bicycle request also sends the camera centre, the
                                        // fixed values 700 and 1, and the current zoom. The other
                                        // types send only the bounds.
                                        webViewBridge.requestBikeList(cameraTarget.latitude, cameraTarget.longitude, 700, 1, bounds, googleMap.getCameraPosition().zoom);
                                        break;
                                    case "motorCycle":
                                        if (AppState.scooterLoading) return;
                                        AppState.scooterLoading = true;
                                        webViewBridge.requestScooterList(bounds);
                                        break;
                                    case "ekickscooter":
                                        if (AppState.kickScooterLoading) return;
                                        AppState.kickScooterLoading = true;
                                        webViewBridge.requestKickScooterList(bounds);
                                        break;
                                    case "ebike":
                                        if (AppState.ebikeLoading) return;
                                        AppState.ebikeLoading = true;
                                        webViewBridge.requestEbikeList(bounds);
                                        break;
                                    case "wheelchair":
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Posted to the main thread. Called from the main thread, runOnUiThread runs it at once, so
     * the old layer is already gone when setParkingCluster assigns the new one.
     */
    public void clearParkingCluster() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (parkingClusterManager == null) return;

                removeParkingMarkers();
                parkingClusterManager.removeLayerFromMap();
                parkingClusterManager = null;
            }
        });
    }

    /**
     * Removes every parking circle from the map and empties the list, keeping the list object for
     * the next batch.
     */
    private void removeParkingMarkers() {
        if (parkingMarkers == null) return;

        Iterator<com.google.android.gms.maps.model.Circle> iterator = parkingMarkers.iterator();
        while (iterator.hasNext()) {
            com.google.android.gms.maps.model.Circle marker = iterator.next();
            marker.remove();
        }
        parkingMarkers.clear();
    }

    /**
     * Drives the page's refresh button on a timer. At 0 s it begins and hides the button, at 3 s
     * resetRefreshButton shows and stops it, and at 6 s it begins again. The later bridge calls
     * come from background threads.
     */
    public void showRefreshButtonAnimation() {
        webViewBridge.beginRefreshButton();
        webViewBridge.hideRefreshButton();
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    resetRefreshButton();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows and stops the button now, then begins it again after 3 s on a background thread.
     */
    public void resetRefreshButton() {
        webViewBridge.showRefreshButton();
        webViewBridge.stopRefreshButton();
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    webViewBridge.beginRefreshButton();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Shows the panel for a tapped parking feature and requests a route to it. Markers not in the
     * parking layer are ignored.
     */
    private void showParkingInfo(Marker marker) {
        if (parkingClusterManager == null) return;

        com.google.maps.android.a.GeoJsonFeature parking = parkingClusterManager.getFeature(marker);
        if (parking == null) return;

        // Marks that the next route response belongs to a parking spot, which sends it to
        // updateRouteInfo.
        routeShowing = true;
        webViewBridge.getMotorInformation("-1");
        webViewBridge.showOpenAction("-1");
        String parkingInfo = parking.getProperty("bikeInfo");
try {
JSONObject parkingInfoJson = new JSONObject(parkingInfo);
    // BikeDataTask sets isNoParking on no-parking items, so those open no panel and request no
    // route. Invalid JSON is caught below, and no route is requested either.
    if(parkingInfoJson!=null&&parkingInfoJson.has("isNoParking")){
        return;
    }
    TrackingHelper.logIfDebug("frgtgyhyhy",parkingInfo);
    // Wheelchair mode opens the booking page instead of the parking detail panel.
    if (AppState.vehicleType.equals("wheelchair")) {
        webViewBridge.bookFauteuilPage(parkingInfo);
    } else {
        webViewBridge.setParkingDetail(parkingInfo);
    }


    notifySelectedPosition(marker);
} catch (JSONException e) {
    e.printStackTrace();
}
    }

    /**
     * Handles a tap on a feature of the vehicle layer and requests a route to it. For the
     * motorCycle, ekickscooter and ebike types the panel comes instead from updateBikeIcons and,
     * once the route arrives, updateBikeRoute.
     */
    private void showBikeDetails(Marker marker) {

        if (bikeClusterManager == null) return;

        com.google.maps.android.a.GeoJsonFeature bike = bikeClusterManager.getFeature(marker);
        if (bike == null) return;
        // Builds whose app name contains this text prompt for permission when no location
        // permission is granted, but the route request below still runs.
        if((Services.appInfo.appName.contains("Indigo"))&&!hasLocationPermission()){
            AppUtils.showPermissionDialog(mContext);
        }
        // Marks that the next route response belongs to a vehicle.
        routeShowing = false;

        if(AppState.vehicleType.equals("motorCycle")||AppState.vehicleType.equals("ekickscooter")||AppState.vehicleType.equals("ebike")) {
            // no parking panel for these vehicle types
        } else {
            String bikeInfo = bike.getProperty("bikeInfo");
            webViewBridge.setPanelFadeIn();
            webViewBridge.showOpenAction(bikeInfo);
        }

        notifySelectedPosition(marker);
    }

    /**
     * Adds route distance, duration and end address to the info of whichever layer holds
     * selectedMarker and sends it to the matching panel. Malformed route JSON throws to
     * handleRouteResponse.
     */
    private void updateRouteInfo(JSONArray routes) throws JSONException {

        if (selectedMarker == null) return;

        if (bikeClusterManager != null) {
            com.google.maps.android.a.GeoJsonFeature bike = bikeClusterManager.getFeature(selectedMarker);
            if (bike != null) {
                String bikeInfo = mergeRouteInfo(routes, bike);
                webViewBridge.showOpenAction(bikeInfo);
            }
        }
        if (parkingClusterManager != null) {
            com.google.maps.android.a.GeoJsonFeature parking = parkingClusterManager.getFeature(selectedMarker);
            if (parking != null) {
                String parkingInfo = mergeRouteInfo(routes, parking);
                webViewBridge.setParkingDetail(parkingInfo);
            }
        }
    }

    /**
     * Reads routes[0].legs[0] and copies distance.text, duration.text and end_address into the
     * feature's bikeInfo JSON. For example, a distance text of "1.2 km" becomes "distance":"1.2
     * km". Missing keys throw JSONException to the caller.
     */
    private String mergeRouteInfo(JSONArray routeRet, com.google.maps.android.a.GeoJsonFeature info) throws JSONException {
        JSONObject route = routeRet.getJSONObject(0);
        JSONArray legs = route.getJSONArray("legs");
        JSONObject leg = legs.getJSONObject(0);
        JSONObject distance = leg.getJSONObject("distance");
        String distanceText = distance.getString("text");
        JSONObject duration = leg.getJSONObject("duration");
        String durationText = duration.getString("text");
        String end_address = leg.getString("end_address");

        String jsonStr = info.getProperty("bikeInfo");
        JSONObject object = new JSONObject(jsonStr);
        object.put("distance", distanceText);
        object.put("duration", durationText);
        object.put("end_address", end_address);
        String newJsonStr = object.toString();
        TrackingHelper.logIfDebug("frgtgyhyhy",object.toString());
        return newJsonStr;

    }

    /**
     * Any change counts as movement until the idle callback clears it.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        cameraMoving = true;
    }

    /**
     * Outside default mode it asks for back-rack or parking lists through updateBackButton, unless
     * a parking batch is still loading. In default mode it reloads vehicles through
     * loadBikesIfMoved unless a vehicle is selected, AppState reports busy, or the type is
     * wheelchair.
     */
    @Override
    public void onCameraIdle() {
        cameraMoving = false;
        if(!AppState.useDefaultMode){
            if(!AppState.parkingLoading){
                updateBackButton();
                TrackingHelper.logIfDebug("wrg535","showBackList");
            }
            return;
        }
        if (selectedBikeMarker != null) return;
        if (AppState.isBusy()) return; // ignore function if onCameraIdle try to update

        if(AppState.vehicleType.equals("wheelchair")) {
            return;
        }
        else {
            if(Services.appInfo.appName.contains("Indigo")){
                if (AppState.useDefaultMode){
                        loadBikesIfMoved();
                        TrackingHelper.logIfDebug("wrg535","showBikeList");
                }
            }else{
                loadBikesIfMoved();
                TrackingHelper.logIfDebug("wrg535","showBikeList");
            }

        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        cameraMoving = true;

        TrackingHelper.logIfDebug("wrg535","move");

    }

    /**
     * Records the zoom on every move frame for addParkingCircles to read later.
     */
    @Override
    public void onCameraMove() {
        currentZoom = googleMap.getCameraPosition().zoom;
        cameraMoving = true;
        TrackingHelper.logIfDebug("wrg535","move");
    }



    /**
     * Above zoom 15, or in wheelchair mode, it hides the refresh button and requests the list for
     * the visible area. Otherwise it clears parkingLoading, shows the button and removes the
     * parking layer. Needs a ready map and a known location.
     */
    public void updateBackButton() {
        try {
            if (googleMap == null || currentLocation == null) return;

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppState.vehicleType.equals("wheelchair")) {
                        webViewBridge.hideRefreshButton();
                        fitBikesInView();
                    }
                    else if (googleMap.getCameraPosition().zoom > 15f) {
                        webViewBridge.hideRefreshButton();
                        fitBikesInView();
                    } else {
                        // Clearing the flag lets the next camera idle call this method again.
                        AppState.parkingLoading = false;
                        webViewBridge.showRefreshButton();
                        clearParkingCluster();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void fitBikesInView() {
        // visible bounds
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        // Same north, west, east, south order as in refreshbikelist.
        Bounds mBounds = new Bounds(bounds.northeast.latitude, bounds.southwest.longitude, bounds.northeast.longitude, bounds.southwest.latitude);
        if(AppState.vehicleType.equals("wheelchair")) {
            webViewBridge.requestWheelchairList(mBounds, googleMap.getCameraPosition().zoom);
        }else {
            // In default mode a non-wheelchair type sends no request from here. Vehicle lists come
            // through loadBikesIfMoved instead.
            if (AppState.useDefaultMode) {

            } else {
                // motorCycle and ekickscooter send the same back-rack request.
                if (AppState.vehicleType.equals("motorCycle")) {
                    webViewBridge.requestMotorBikeBackRackList(mBounds, googleMap.getCameraPosition().zoom);
                } else if (AppState.vehicleType.equals("ekickscooter")) {
                    webViewBridge.requestMotorBikeBackRackList(mBounds, googleMap.getCameraPosition().zoom);
                } else if (AppState.vehicleType.equals("ebike")) {
                    webViewBridge.requestEBikeBackRackList(mBounds, googleMap.getCameraPosition().zoom);
                } else{
                    // Builds whose app name contains this text use a back-rack request without
                    // bounds or zoom.
                    if (Services.appInfo.appName.contains("Vantaa")) {
                        webViewBridge.requestVptBikeBackRackList();
                    } else {
                        webViewBridge.requestBikeBackRackList(mBounds, googleMap.getCameraPosition().zoom);
                    }
                }
            }

        }
    }




    /**
     * Parses a vehicle list on an AsyncTask. It is ignored without region support or while the
     * camera moves, so a list for a stale view is not drawn.
     */
    public void parseTrafficData(String data){
        if(Services.appInfo.isRegionEnabled()) {

            if (cameraMoving) return;

            TrafficDataTask task = new TrafficDataTask();
            task.execute(new String[]{data});
        }
    }
    /**
     * Parses the vehicle JSON and builds a styled GeoJSON layer in doInBackground, then hands it
     * to onBikeClusterReady in onPostExecute on the main thread.
     */
    public class TrafficDataTask extends AsyncTask {
        /**
         * Vehicle type named by the payload, set while parsing and used to choose icons for the
         * features.
         */
        private String trafficType;

        @Override
        protected Object doInBackground(Object[] params) {
            return parseTrafficJson((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onTrafficParsed((com.google.maps.android.a.GeoJsonLayer) result);
        }

        /**
         * Expects an object with trafficType and a data array of items holding isbook, latitude,
         * longitude, outside, discount and an optional group_id. A failure part way keeps the
         * items parsed so far and still builds a layer from them.
         */
        protected com.google.maps.android.a.GeoJsonLayer parseTrafficJson(String... jsonData) {
            ArrayList<AppState> bikeInfoList = new ArrayList<>();
            try {
                JSONObject json = new JSONObject(jsonData[0]);
                trafficType = json.getString("trafficType");
                JSONArray data = json.getJSONArray("data");
                int count = data.length();
                for (int i = 0; i < count; i++) {
                    AppState bikeInfo = new AppState();
                    JSONObject item = data.getJSONObject(i);
                    // AppState objects carry each item: retryCount holds isbook, stepIndex holds
                    // outside, state holds group_id, and pendingText holds the item JSON that
                    // buildGeoJson stores as bikeInfo.
                    bikeInfo.retryCount = item.getInt("isbook");

                    double lat = item.getDouble("latitude");
                    double lng = item.getDouble("longitude");
                    bikeInfo.location = new Coordinate(lat, lng);
                    bikeInfo.stepIndex = item.getInt("outside");
                    bikeInfo.discount = item.getDouble("discount");
                    // isBackRack false marks this as vehicle data, as opposed to BikeDataTask
                    // items, which get true.
                    item.put("isBackRack", false);
                    if (item.has("group_id")) {
                        bikeInfo.state = item.getInt("group_id");
                    }
                    bikeInfo.pendingText = item.toString();
                    bikeInfoList.add(bikeInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject geoJson = buildGeoJson(bikeInfoList);

            // The layer is built on the worker thread but added to the map only later on the main
            // thread, in onBikeClusterReady.
            com.google.maps.android.a.GeoJsonLayer clusterManager = new com.google.maps.android.a.GeoJsonLayer(googleMap, geoJson);
            for (com.google.maps.android.a.GeoJsonFeature bike : clusterManager.getFeatures()) {
                GeoJsonPointStyle options = new GeoJsonPointStyle();
                // An unmatched type leaves the fresh default style made above.
                switch (trafficType) {
                    case "bikeCycle":
                        int group_id = 0;
                        if(bike.getProperty("groupId")!=null)
                            group_id =  Integer.parseInt(bike.getProperty("groupId"));
                        // Bicycles use a negative discount as the outside test, while the other
                        // types treat any discount other than 0 and 1 as outside.
                        if(group_id !=0)
                            options = createMarker(bike, R.drawable.private_scheme_bike_icon, bikeIconScale);
                        else if(Double.parseDouble(bike.getProperty("discount")) < 0)
                            options = createMarker(bike, R.drawable.bike_marker_geofence_out, bikeIconScale);
                        else
                            options = createMarker(bike, R.drawable.icon_marka, bikeIconScale);
                        break;
                    case "motorCycle":
                        // The discount property is parsed here without an empty check, unlike in
                        // updateBikeIcons.
                        double discount =   Double.parseDouble(bike.getProperty("discount"));
                        int type = 0;
                        if (!bike.getProperty("isbook").isEmpty()) {
                            type = Integer.parseInt(bike.getProperty("isbook"));
                        }
                        group_id = 0;
                        if(bike.getProperty("groupId")!=null)
                            group_id =  Integer.parseInt(bike.getProperty("groupId"));
                        if(group_id !=0)
                            options = createMarker(bike, R.drawable.private_scheme_bike_icon, bikeIconScale);
                        else if(type == 1)
                            options = createMarker(bike, R.drawable.scooter_book_icon, bikeIconScale);
                        else if(discount !=0&&discount!=1) {
                            options = createMarker(bike, R.drawable.scooter_icon_outside, bikeIconScale);
                        }
                        else {
                            options = createMarker(bike, R.drawable.scooter_icon, bikeIconScale);
                        }
                        break;
                    // ebike has no booked branch, so isbook does not affect its icon here.
                    case "ebike":
                        double discount1 =   Double.parseDouble(bike.getProperty("discount"));

                        group_id = 0;
                        if(bike.getProperty("groupId")!=null)
                            group_id =  Integer.parseInt(bike.getProperty("groupId"));
                        if(group_id !=0)
                            options = createMarker(bike, R.drawable.private_scheme_bike_icon, bikeIconScale);
                        else if(discount1 !=0&&discount1!=1) {
                            options = createMarker(bike, R.drawable.ebike_icon_out, bikeIconScale);
                        }
                        else {
                            options = createMarker(bike, R.drawable.ebike_icon, bikeIconScale);
                        }
                        break;
                    case "ekickscooter":
                        double discount2 =   Double.parseDouble(bike.getProperty("discount"));
                        int type1 = 0;
                        if (!bike.getProperty("isbook").isEmpty()) {
                            type1 = Integer.parseInt(bike.getProperty("isbook"));
                        }
                        group_id = 0;
                        if(bike.getProperty("groupId")!=null)
                            group_id =  Integer.parseInt(bike.getProperty("groupId"));
                        if(group_id !=0)
                            options = createMarker(bike, R.drawable.private_scheme_bike_icon, bikeIconScale);
                        else if(discount2 !=0&&discount2!=1)
                            options = createMarker(bike, R.drawable.kick_scooter_out, bikeIconScale);
                        else
                            options = createMarker(bike, R.drawable.kick_scooter_icon, bikeIconScale);
                        break;
                }
                // Every feature gets a style, even when its type matched no case.
                bike.setPointStyle(options);
            }
            return clusterManager;
        }

        protected void onTrafficParsed(com.google.maps.android.a.GeoJsonLayer manager) {
            onBikeClusterReady(manager);
        }
    }

    /**
     * Builds the smallest box holding currentLocation and destinationLatLng, both of which must be
     * set. Example: current (10, 20) and destination (12, 18) give southwest (10, 18) and
     * northeast (12, 20).
     */
    public LatLngBounds getRouteBounds() {
        double maxLat;
        double minLat;
        if (currentLocation.latitude > destinationLatLng.latitude) {
            maxLat = currentLocation.latitude;
            minLat = destinationLatLng.latitude;
        } else {
            maxLat = destinationLatLng.latitude;
            minLat = currentLocation.latitude;
        }
        double maxLng;
        double minLng;
        if (currentLocation.longitude > destinationLatLng.longitude) {
            maxLng = currentLocation.longitude;
            minLng = destinationLatLng.longitude;
        } else {
            maxLng = destinationLatLng.longitude;
            minLng = currentLocation.longitude;
        }
        LatLng southwest = new LatLng(minLat, minLng);
        LatLng northeast = new LatLng(maxLat, maxLng);
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * Draws a route when the map is ready. It prefers options built earlier by handleRouteResponse
     * and otherwise builds them from the supplied points.
     */
    @Override
    public void onRoutePoints(int routeType, float distance, List<Coordinate> points) {
        if (googleMap != null) {
            // Ignored while routeMarker exists. The route and its bounds are built only once until
            // clearRoute resets them, and an empty point list leaves them unset. The route is then
            // drawn, and routeMarker keeps it until clearRoute removes it.
            if (routeMarker != null) {
                return;
            }
            // The wait dialog is dismissed and the status bar made transparent before drawing.
            AppUtils.dismissDialog(mContext);
            StatusBarHelper.setTransparentStatusBar((Activity) mContext);
            float routeWidth = Services.appInfo.routeWidth;
            float routeAlpha = Services.appInfo.routeAlpha;
            if (routePolyline == null || routeBounds == null) {
                if (points.size() <= 0) {
                    return;
                }
                // Width is fixed at 18 and colour comes from a resource. The routeWidth and
                // routeAlpha values read above do not affect this line.
                routePolyline = new PolylineOptions()
                        .width(18.0f)
                        .color(mContext.getResources().getColor(R.color.polyline_color));
                for (int i = 0; i < points.size(); i++) {
                    LatLng point = new LatLng(points.get(i).latitude, points.get(i).longitude);
                    routePolyline.add(point);
                }
                // The user's latest listener fix is added after the supplied points, so the line
                // ends at the user.
                routePolyline.add(userLatLng);
                routeBounds = getRouteBounds();
            }
            routeMarker = googleMap.addPolyline(routePolyline);
        }
    }


    /**
     * Puts a freshly parsed vehicle layer on the map. It runs only with region support and a still
     * camera, so a layer for an old view is dropped.
     */
    private void onBikeClusterReady(com.google.maps.android.a.GeoJsonLayer manager) {
        if(Services.appInfo.isRegionEnabled()) {

            // skip while the camera is moving
            if (cameraMoving) return;

            // Called from the main thread, so clearing runs at once and the old layer is removed
            // before the new one is assigned.
            clearBikeCluster();

            bikeClusterManager = manager;
            bikeClusterManager.addLayerToMap();
        }
    }

    /**
     * Also drops the vehicle selection and the drawn route, since both refer to the layer being
     * removed.
     */
    public void clearBikeCluster() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectedBikeMarker = null;
                if (routeMarker != null) {
                    routeMarker.remove();
                    routeMarker = null;
                }
                if (bikeClusterManager == null) return;

                bikeClusterManager.removeLayerFromMap();
                bikeClusterManager = null;
            }
        });
    }

    /**
     * Wraps a cached scaled icon in a new point style, which callers then adjust with anchor,
     * alpha or title.
     */
    private GeoJsonPointStyle createMarker(com.google.maps.android.a.GeoJsonFeature item, int resourceId, float imageScale) {
        com.google.android.gms.maps.model.BitmapDescriptor icon = getScaledIcon(resourceId, imageScale);
        GeoJsonPointStyle options = new GeoJsonPointStyle();
        options.setIcon(icon);
        return options;
    }

    /**
     * Synchronized because AsyncTask workers and the main thread both call it and share the cache.
     * Example: a 200 by 100 pixel drawable at scale 0.4 becomes 80 by 40 and is cached under its
     * resource id followed by "-0.4".
     */
    private synchronized com.google.android.gms.maps.model.BitmapDescriptor getScaledIcon(int resourceId, float imageScale) {
        String key = String.valueOf(resourceId + "-" + imageScale);
        if (iconCache.containsKey(key))
            return iconCache.get(key);

        Bitmap imageBitmap = BitmapFactory.decodeResource(mContext.getResources(), resourceId);
        float width = imageBitmap.getWidth();
        float height = imageBitmap.getHeight();
        Bitmap resizedBitmap;
        Matrix mat = new Matrix();
        mat.postScale(imageScale, imageScale);
        resizedBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, Float.valueOf(width).intValue(), Float.valueOf(height).intValue(), mat, true);
        // The icon keeps the bitmap it is made from, so it gets a copy of its own and the two
        // bitmaps below can be freed.
        com.google.android.gms.maps.model.BitmapDescriptor icon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(resizedBitmap.copy(Bitmap.Config.ARGB_8888, false));
        iconCache.put(key, icon);
        resizedBitmap.recycle();
        imageBitmap.recycle();
        return icon;
    }

    /**
     * Turns the parsed items into a GeoJSON FeatureCollection with one Point feature per item.
     * bikeInfo, isbook and groupId come from pendingText, retryCount and state.
     */
    private JSONObject buildGeoJson(List<AppState> bikeInfoList) {
        JSONObject geoJson = new JSONObject();
        try {
            geoJson.put("type", "FeatureCollection");
            // put with a null value removes the key, so the collection ends up without metadata.
            geoJson.put("metadata", null);
            JSONArray features = new JSONArray();
            for (int i = 0, count = bikeInfoList.size(); i < count; i++) {
                JSONObject feature = new JSONObject();
                feature.put("type", "Feature");
                JSONObject properties = new JSONObject();
                // enabled decides which fields are written: outside and discount, or discount and
                // parkingType. BikeDataTask sets enabled to false so every parking item carries
                // parkingType.
                if (bikeInfoList.get(i).enabled) {
                    properties.put("outside", bikeInfoList.get(i).stepIndex);
                    properties.put("discount", bikeInfoList.get(i).discount);
                } else {
                    properties.put("discount", bikeInfoList.get(i).discount);
                    properties.put("parkingType", bikeInfoList.get(i).initialMode);
                }
                properties.put("bikeInfo", bikeInfoList.get(i).pendingText);
                properties.put("isbook", bikeInfoList.get(i).retryCount);
                properties.put("groupId", bikeInfoList.get(i).state);
                feature.put("properties", properties);
                JSONObject geo = new JSONObject();
                geo.put("type", "Point");
                JSONArray coordinates = new JSONArray();
                // GeoJSON puts longitude first. Latitude 52.0 and longitude 4.2 become [4.2, 52.0,
                // 0.0].
                coordinates.put(bikeInfoList.get(i).location.longitude);
                coordinates.put(bikeInfoList.get(i).location.latitude);
                coordinates.put(0.0);
                geo.put("coordinates", coordinates);
                feature.put("geometry", geo);
                // The id is a fixed text prefix followed by the item's index.
                feature.put("id", "YoBike" + String.valueOf(i));
                features.put(feature);
            }
            geoJson.put("features", features);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return geoJson;
    }

    public void handleBikeData(String bikeData) {
        try {
            JSONObject json = new JSONObject(bikeData);
            // Wheelchair data is processed only while the vehicle type is wheelchair. Any other
            // payload must carry isMotorData, or getBoolean throws and the batch is dropped with
            // parkingLoading reset.
            if(json.has("isWheelchairData")&& AppState.vehicleType.equals("wheelchair")){
                processBikeArray(json);
                return;
            }
            TrackingHelper.logIfDebug("dwfregt",json.getBoolean("isMotorData")+"");
            processBikeArray(json);

        } catch (Exception e) {
            AppState.parkingLoading = false;
            e.printStackTrace();
        }
    }

    /**
     * data is read before the camera check, so a payload without it throws to handleBikeData,
     * which resets parkingLoading.
     */
    private void processBikeArray(JSONObject json ) throws JSONException {
        JSONArray data = json.getJSONArray("data");
        // A batch that arrives while the camera is moving is dropped, and the flag is cleared so
        // the next idle can ask again.
        if(cameraMoving) {
            AppState.parkingLoading = false;
            return;
        }
        startBikeParseTask(data);
    }

    /**
     * Packs the data array with a one-element array holding a key object. The task reads the key
     * back and passes it on to setParkingCluster.
     */
    private void startBikeParseTask(JSONArray data) {

        try {
            JSONObject object = new JSONObject();
            object.put("key", "");
            JSONArray params = new JSONArray();
            params.put(object);
            BikeDataTask task = new BikeDataTask();
            task.execute(new JSONArray[]{data, params});
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a parking or wheelchair batch and builds its styled layer on a worker thread, then
     * hands it to setParkingCluster on the main thread.
     */
    public class BikeDataTask extends AsyncTask {

        /**
         * Key read from the second parameter array and passed on in onBikeDataParsed.
         */
        private String key;
        /**
         * Emptied at the start of each parse.
         */
        ArrayList<AppState> bikeInfoList = new ArrayList<>();

        @Override
        protected Object doInBackground(Object[] params) {
            return parseBikeData((JSONArray[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onBikeDataParsed((com.google.maps.android.a.GeoJsonLayer) result);
        }

        protected com.google.maps.android.a.GeoJsonLayer parseBikeData(JSONArray... data) {
            try {
                // data[0] holds the items and data[1] the key wrapper built in startBikeParseTask.
                key = data[1].getJSONObject(0).getString("key");
                int count = data[0].length();
                if(count>0){
                    // parkingLoading marks a non-empty parking batch as in flight. It stays true until
                    // setParkingCluster runs, or is reset earlier by processBikeArray,
                    // handleBikeData or updateBackButton.
                    AppState.parkingLoading = true;
                }else{
                    AppState.parkingLoading = false;
                }
                // Both lists are emptied first, so each batch replaces the previous one instead of
                // adding to it.
                bikeInfoList.clear();
                parkingLatLngs.clear();
                for (int i = 0; i < count; i++) {
                    AppState bikeInfo = new AppState();
                    JSONObject item = data[0].getJSONObject(i);
                    double lat = item.getDouble("latitude");
                    double lng = item.getDouble("longitude");
                    bikeInfo.location = new Coordinate(lat, lng);

                    // A missing discount leaves whatever value AppState starts with.
                    if (item.has("discount"))
                        bikeInfo.discount = item.getDouble("discount");

                    bikeInfo.enabled = false;

                    // set initialMode property
                    if(item.has("type")) {
                        // Items of type modeOne are marked isNoParking, which showParkingInfo
                        // checks. Any other type with an icon_type different from defaultMode is
                        // styled as modeTwo.
                        bikeInfo.initialMode = item.getInt("type");

                        //Set modeOne if mode is No Parking
                        if (bikeInfo.initialMode == AppState.modeOne) {
                            item.put("isNoParking", true);
                        } else if (item.has("icon_type")
                                && item.getInt("icon_type") != AppState.defaultMode) {
                            bikeInfo.initialMode = AppState.modeTwo;
                        }
                    }

                    // isBackRack true marks these items as parking data in the JSON kept for the
                    // page.
                    item.put("isBackRack",true);
                    bikeInfo.pendingText = item.toString();
                    bikeInfoList.add(bikeInfo);
                    parkingLatLngs.add(new LatLng(lat,lng));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject bikeGeoJson= buildGeoJson(bikeInfoList);
            com.google.maps.android.a.GeoJsonLayer clusterManager = new com.google.maps.android.a.GeoJsonLayer(googleMap, bikeGeoJson);
            // Styles each feature by its parkingType. defaultMode uses the wheelchair or parking
            // icon when the discount is zero and the reward icon otherwise, modeOne the no-parking
            // icon, and modeTwo the chain icon. Any other type stays unstyled.
            for (com.google.maps.android.a.GeoJsonFeature bike : clusterManager.getFeatures()) {
                GeoJsonPointStyle options = null;
                double discount = Double.valueOf(bike.getProperty("discount"));
                int parkingType = Integer.valueOf(bike.getProperty("parkingType"));
                if(parkingType==AppState.defaultMode){
                    // Zero is tested with a tolerance of 0.000001, so a discount of 0.0000005
                    // counts as zero and gets the plain icon.
                    if(discount>-0.000001f && discount < 0.000001f){
                        if(AppState.vehicleType.equals("wheelchair")) {
                            options = createMarker(bike, R.drawable.wheelchair, 0.4f);
                        }else{
                            options = createParkingMarker(bike);
                        }
                        // The plain icon is anchored at its centre, while the other icons keep the
                        // default anchor.
                        options.setAnchor(0.5f, 0.5f);
                    }
                    else{
                        options = createMarker(bike, R.drawable.cycleparking_reward, 0.6f);
                    }
                }
                else if(parkingType==AppState.modeOne){
                    options = createMarker(bike, R.drawable.img_no_parking, 0.4f);
                }
                else if(parkingType==AppState.modeTwo){
                    options = createMarker(bike, R.drawable.img_chain_parking, 0.8f);
                }
                // Alpha is applied only to features that received a style.
                if (options!=null) {
                    options.setAlpha(markerAlpha);
                    bike.setPointStyle(options);
                }
            }
            return clusterManager;
        }

        protected void onBikeDataParsed(com.google.maps.android.a.GeoJsonLayer manager) {
            setParkingCluster(manager, key, R.drawable.cycleparking_good);
        }
    }


    /**
     * Chooses the plain parking icon by vehicle type and app name. Builds whose app name contains
     * this text use scale 0.4 and the others 0.8.
     */
    private GeoJsonPointStyle createParkingMarker(com.google.maps.android.a.GeoJsonFeature item) {
        GeoJsonPointStyle options;
        if (!AppState.vehicleType.equals("motorCycle")) {
            if (Services.appInfo.appName.contains("Indigo")) {
                options = createMarker(item,R.drawable.cycleparking_good, 0.4f);
            }else  if (AppState.vehicleType.equals("ekickscooter")) {
                options = createMarker(item,R.drawable.kick_scooter_parking_good, 0.8f);
            }  else {
                options = createMarker(item, R.drawable.cycleparking_good, 0.8f);
            }
            // The title is set only for non-motorCycle parking icons.
            options.setTitle("I don't have reward");

        } else {
            if (Services.appInfo.appName.contains("Indigo")) {
                options = createMarker(item, R.drawable.motor_parking_good, 0.4f);
            } else {
                options = createMarker(item,R.drawable.motor_parking_good, 0.8f);
            }
        }
        return options;
    }

    /**
     * Puts a new parking layer on the map if the camera is still. Otherwise it drops the batch.
     * Either way parkingLoading is cleared.
     */
    private void setParkingCluster(com.google.maps.android.a.GeoJsonLayer manager, String key, int resourceId) {
        if (!cameraMoving) {
            clearParkingCluster();

            parkingClusterManager = manager;
            parkingClusterManager.addLayerToMap();
            // Circles are added only for builds whose app name contains this text, and not in
            // wheelchair mode.
            if((Services.appInfo.appName.contains("Indigo"))&&!AppState.vehicleType.equals("wheelchair"))
            addParkingCircles();
        }
        // Reset whether or not the batch was shown, so the next camera idle in non-default mode
        // may request parking again. onCameraIdle only calls updateBackButton while parkingLoading is false.
        AppState.parkingLoading = false;
    }

    private void addParkingCircles() {
        if(parkingMarkers ==null) parkingMarkers = new ArrayList<com.google.android.gms.maps.model.Circle>();
        // Circles are drawn only above zoom 15, using the zoom recorded in onCameraMove. The list is created
        // first so removeParkingMarkers can always clear it.
        if(currentZoom<=15) return;
        // Each circle is 40 metres in radius, centred on a parking position from the latest batch,
        // with the same colour for fill and stroke.
        int blue_color = mContext.getResources().getColor(R.color.parking_color);
        Iterator<LatLng> parkingLatLngIterator = parkingLatLngs.iterator();
        while (parkingLatLngIterator.hasNext()){
            LatLng center = parkingLatLngIterator.next();

            com.google.android.gms.maps.model.CircleOptions circle = new com.google.android.gms.maps.model.CircleOptions().center(center)
                    .radius(40)
                    .strokeColor(blue_color)
                    .fillColor(blue_color)
                    .strokeWidth(0);

            com.google.android.gms.maps.model.Circle parkingMarker = googleMap.addCircle(circle);
            parkingMarkers.add(parkingMarker);
        }
    }

    /**
     * Expects errcode 0 and a data field holding JSON text with a routes array. Any other errcode
     * is ignored.
     */
    public void handleRouteResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int errcode = json.getInt("errcode");
            if (errcode != 0) {
                return;
            }
            // data is a string that is parsed a second time to reach the routes.
            String routeInfo = json.getString("data");
            json = new JSONObject(routeInfo);
            JSONArray routeArray = json.getJSONArray("routes");
            JSONObject routes = routeArray.getJSONObject(0);
            JSONObject overviewPolylines = routes.getJSONObject("overview_polyline");
            String encodedString = overviewPolylines.getString("points");
            JSONObject bounds = routes.getJSONObject("bounds");
            JSONObject northeast = bounds.getJSONObject("northeast");
            JSONObject southwest = bounds.getJSONObject("southwest");

            // Clear old route

            clearRoute();
            // The encoded overview polyline is decoded into points. The line starts at
            // currentLocation, runs through the decoded points and ends at destinationLatLng.
            List<LatLng> list = com.google.maps.android.PolyUtil.decode(encodedString);
            routePolyline = new PolylineOptions()
                    .width(18.0f)
                    .color(mContext.getResources().getColor(R.color.polyline_color));
            LatLng currentDest= new LatLng(currentLocation.latitude, currentLocation.longitude);
            routePolyline.add(currentDest);
            for (int i = 0; i < list.size(); i++) {
                routePolyline.add(list.get(i));
            }
            routePolyline.add(destinationLatLng);
            LatLng southwestLatLng = new LatLng(southwest.getDouble("lat"),southwest.getDouble("lng") );
            LatLng northeastLatLng = new LatLng(northeast.getDouble("lat"),northeast.getDouble("lng") );
            // Bounds come from the response here, not from getRouteBounds. The stored options and
            // bounds are drawn by onRoutePoints, which does not rebuild them while both are set.
            routeBounds = new LatLngBounds(southwestLatLng, northeastLatLng);

            // A vehicle route for the three motor types goes to updateBikeRoute. Parking routes
            // and all other types go to updateRouteInfo.
            if((AppState.vehicleType.equals("motorCycle")||AppState.vehicleType.equals("ekickscooter")||AppState.vehicleType.equals("ebike"))&&!routeShowing) {
                updateBikeRoute(routeArray);
            }else {
                updateRouteInfo(routeArray);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Adds leg distance, duration and end address to the selected vehicle's info, sends it through
     * getMotorInformation and registers this controller as ListenerHolder.listener.
     */
    private void updateBikeRoute(JSONArray routeRet) throws JSONException {

        if(AppState.vehicleType.equals("motorCycle")||AppState.vehicleType.equals("ekickscooter")||AppState.vehicleType.equals("ebike")) {
            if (selectedBikeMarker != null && bikeClusterManager != null) {
                JSONObject route = routeRet.getJSONObject(0);
                JSONArray legs = route.getJSONArray("legs");
                JSONObject leg = legs.getJSONObject(0);
                JSONObject distance = leg.getJSONObject("distance");
                String distanceText = distance.getString("text");
                JSONObject duration = leg.getJSONObject("duration");
                String durationText = duration.getString("text");
                String end_address = leg.getString("end_address");

                com.google.maps.android.a.GeoJsonFeature bike = bikeClusterManager.getFeature(selectedBikeMarker);
                if (bike != null) {
                    String jsonStr = bike.getProperty("bikeInfo");
                    JSONObject object = new JSONObject(jsonStr);
                    object.put("distance", distanceText);
                    object.put("duration", durationText);
                    object.put("end_address", end_address);
                    String newBikeInfo = object.toString();
                    webViewBridge.getMotorInformation(newBikeInfo);

                    ListenerHolder.listener = BikeMapController.this;
                    TrackingHelper.logIfDebug("dewfrgtht",object.toString());
                }
            }
        }
    }

    /**
     * Centres on the user at zoom 18 only when the current zoom is below 15, so a closer view is
     * left as it is.
     */
    public void moveToCurrentLocation() {
        if(googleMap == null || currentLocation == null) return;

        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (googleMap.getCameraPosition().zoom < 15f) {
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new LatLng(currentLocation.latitude, currentLocation.longitude)));
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(18.0f));
                }
            }
        });
    }

    /**
     * Draws each service area as a filled polygon plus an optional border line, gathers district
     * paths for getUserState, then re-checks the user's zone.
     */
    public void drawDistrictPolygons(JSONArray areas,int size) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The district and overlay lists are rebuilt from scratch on each call, and
                // serviceAreasDrawing is true only while drawing. size must not exceed areas.length. An out-of-range
                // or malformed area throws inside the loop, and only that area is skipped.
                districtPolygons = new ArrayList();
                AppState.serviceAreasDrawing = true;
                MapOverlayHelper.overlayList.clear();
                for (int i = 0; i < size; i++) {
                    try {
                if(!AppState.serviceAreasDrawing){
                    AppState.serviceAreasDrawing = true;
                }
                JSONObject areaObj = areas.getJSONObject(i);
                JSONArray pointList = areaObj.getJSONArray("bounds");
                boolean has_districtList = areaObj.has("districtList");

                JSONArray districtListArray = new JSONArray();
                // Without a districtList the fill colour stays "0,0,0,0" and is not read from the
                // area.
                String color = "0,0,0,0";
                String border_color = "0,0,0,0";
                if (has_districtList) {
                    districtListArray = areaObj.getJSONArray("districtList");
                    color = areaObj.getString("color");
                }
                Log.v("districtList",String.valueOf(districtListArray.length()));
                if (areaObj.has("border_color")) {
                    border_color = areaObj.getString("border_color");
                }
                // After this call, MapOverlayHelper.pathList holds the paths that are copied into
                // districtPolygons below.
                com.google.android.gms.maps.model.PolygonOptions polygonOptions = MapOverlayHelper.createServiceArea(mContext, pointList, districtListArray, color, googleMap);
                if (polygonOptions != null) {
                    googleMap.addPolygon(polygonOptions);
                }
                for (int j = 0; j < MapOverlayHelper.pathList.size(); j++) {
                    districtPolygons.add(MapOverlayHelper.pathList.get(j));
                }
                // A separate border polyline is drawn only when its colour differs from the fill.
                if (color.equals(border_color)) {
                    // the fill already shows the border colour
                } else {
                    PolylineOptions line = MapOverlayHelper.createPolyline(mContext, pointList, border_color);
                    googleMap.addPolyline(line);
                }
                    }catch (Exception e){
                    e.printStackTrace();
                    }
                }
                Log.v("geofening", "drawsuccessful");
                    // Runs after all areas are drawn, so the zone check sees the full new set of
                    // polygons.
                    updateUserState();
                Log.v("geofening", "updateLocationStatefinished");

                AppState.serviceAreasDrawing = false;
                TrackingHelper.logIfDebug("dedweefwf","完成=="+AppState.serviceAreasDrawing);
                ApiClient.resetSentFlags();

            }
        });
    }

    public void getNowPhoneLocation() {
        if (currentLocation!=null&&(!(currentLocation.latitude>-0.000001f) || !(currentLocation.latitude < 0.000001f))){
            return;

        }
    }


    /**
     * 获取当前地址
     */

    public void loadCurrentAddress(){
        // Geocoding can block, so it runs on a background thread. The first address line goes to
        // setReportLocation, and nothing is sent when there is no result or an IOException occurs.
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());

                try {
                    if (currentLocation!=null){
                    List<Address> listAddresses = geocoder.getFromLocation(currentLocation.latitude,currentLocation.longitude, 1);
                    if(null!=listAddresses&&listAddresses.size()>0){
                        String address = listAddresses.get(0).getAddressLine(0);

                        webViewBridge.setReportLocation(address);
                    }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void loadAddressForNav(){

            BackgroundExecutor.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // Same lookup as loadCurrentAddress, but the result goes to setSearchLocation.
                    Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());

                    try {
                        if (currentLocation!=null){
                            List<Address> listAddresses = geocoder.getFromLocation(currentLocation.latitude,currentLocation.longitude, 1);
                            if(null!=listAddresses&&listAddresses.size()>0){
                                String address = listAddresses.get(0).getAddressLine(0);

                                webViewBridge.setSearchLocation(address);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

    }

    public void refreshLocation() {

        if(currentLocation== null||webViewBridge==null){
            return;
        }
        // Passing true refreshes the fix without moving the camera.
        updateLocation(true);
        if (currentLocation.latitude>-0.000001f && currentLocation.latitude < 0.000001f){
            return;
        }


    }

    // 1: inside a district polygon, 0: inside a service overlay, 2: otherwise
    private int getUserState() {
        // District polygons win over service overlays, so a point inside both returns 1.
        // containsLocation is called with geodesic set to false.
        if (currentLocation == null) {
            return 2;
        }
        LatLng currentLocationNew = new LatLng(currentLocation.latitude, currentLocation.longitude);
        for (int i = 0; i < districtPolygons.size(); i++) {
            boolean isInserted = com.google.maps.android.PolyUtil.containsLocation(
                    currentLocationNew, districtPolygons.get(i), false);
            if (isInserted) {
                return 1;
            }
        }
        for (int i = 0; i< MapOverlayHelper.overlayList.size();i++) {
            List<LatLng> boundary = MapOverlayHelper.overlayList.get(i).path;
            boolean isInserted = com.google.maps.android.PolyUtil.containsLocation(
                    currentLocationNew, boundary, false);
            if(isInserted){
                return 0;
            }
        }

        return 2;
    }

    public void setMapVisibility(FrameLayout mapLayout,int visibility){
        if(mContext==null||mapFragment==null) return;
        final View view = mapFragment.getView();
        if ( view == null) {
            return;
        }
        ((WXEntryActivity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // VISIBLE shows the map; any other value hides it while keeping its layout space.
                if (visibility==View.VISIBLE) {
                    // Runs on the main thread, as view changes must.
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void resetMap() {
        try {
        if (currentLocation == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                    if (googleMap != null) {
                        selectedBikeMarker = null;
                        // clear removes every marker, line, polygon and circle, so the custom
                        // position marker is added again from its saved options.
                        googleMap.clear();
                        if(Services.appInfo.appName.toLowerCase().contains("indigo")) {
                            if (locationMarkerOptions != null) {
                                locationMarker = googleMap.addMarker(locationMarkerOptions);
                                locationMarker.setIcon(getScaledIcon(R.drawable.mylocation_icon, 0.4f));
                            }
                        }

                        webViewBridge.getMotorInformation("-1");
                        webViewBridge.showOpenAction("-1");
                        // The overlay list is emptied along with the map, so getUserState no
                        // longer finds the overlay areas.
                        MapOverlayHelper.overlayList.clear();
                    }

            }
        });
            }catch (Exception e){
            e.printStackTrace();
            }
    }

    /**
     * Requests the geofence data that matches the current vehicle type. updateLocation calls it
     * from a background thread once the page is ready.
     */
    public void showModeTip() {

        if (AppState.vehicleType.equals("motorCycle")) {
            webViewBridge.requestMotorGeofence();
        }else if (AppState.vehicleType.equals("ekickscooter")) {
            webViewBridge.requestKickScooterGeofence();
        }else if (AppState.vehicleType.equals("ebike")) {
            webViewBridge.requestEBikeGeofence();
        }else {
            webViewBridge.requestGeofence();
        }
    }
    private void updateBikeList(){
    }
}
