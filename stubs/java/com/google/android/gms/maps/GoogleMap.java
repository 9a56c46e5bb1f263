// Stand-in for the Google Maps SDK's GoogleMap (not served): keeps what the app adds and the camera in memory, with no renderer.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map SupportMapFragment hands to onMapReady. Readable by tests: getMarkers(), getPolylines(),
 * getPolygons() (copies, in the order the shapes were added; a removed shape or a clear() takes them
 * out).
 *
 * Camera: starts at (0, 0), zoom 2, within zoom limits 2..21 until the app sets others. A camera
 * update is applied at once (getCameraPosition() shows it right away); then, posted to the main Looper as a real
 * map does after drawing, the listeners hear move-started (reason REASON_APP), move, change and
 * idle. Updates made before that post runs share one round of callbacks.
 *
 * Projection: the visible box is worked out with Web-Mercator math (the world is 256 dp wide at
 * zoom 0) from the camera and the size of the map fragment's view, or 1080x1920 pixels while that
 * view has no size.
 *
 * For tests: clickMap(LatLng) and clickMarker(Marker) act as a user's tap; isMyLocationEnabled() reads
 * that setting back. Nothing is drawn, so the map type and the two other display switches are
 * taken and not kept.
 */
public class GoogleMap {

    /** The move-started reason this stand-in reports: the app moved the camera. */
    public static final int REASON_APP = 3;

    private static final int DEFAULT_WIDTH_PX = 1080;
    private static final int DEFAULT_HEIGHT_PX = 1920;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** True means the tap was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    SupportMapFragment fragment;

    private LatLng target = new LatLng(0, 0);
    private float zoom = 2.0f;
    private float minZoom = 2.0f;
    private float maxZoom = 21.0f;
    private boolean myLocationEnabled;
    private boolean cameraEventsPending;

    private OnCameraChangeListener cameraChangeListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    public GoogleMap() {
    }

    public void setMapType(int type) {
    }

    /** A boolean map setting (which one the code does not tell). */
    public void aO(boolean enabled) {
    }

    /** A boolean map setting (which one the code does not tell). */
    public void aP(boolean enabled) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        // This setting is only stored: the Maps SDK throws SecurityException without a location
        // permission and shows a location layer, and neither happens here.
        this.myLocationEnabled = enabled;
    }

    /** setMaxZoomPreference; the camera's zoom is brought inside at once. */
    public void setMaxZoomPreference(float zoom) {
        this.maxZoom = zoom;
        this.zoom = clampZoom(this.zoom);
    }

    /** setMinZoomPreference; the camera's zoom is brought inside at once. */
    public void setMinZoomPreference(float zoom) {
        this.minZoom = zoom;
        this.zoom = clampZoom(this.zoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(new VisibleRegion(visibleBounds()));
    }

    /**
     * The camera jumps at once and its events follow on a later main-Looper turn; there is no
     * animateCamera, which in the Maps SDK moves the camera over time.
     */
    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = clampZoom(update.zoom);
        }
        if (cameraEventsPending) return;
        cameraEventsPending = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cameraEventsPending = false;
                if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(REASON_APP);
                if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
                if (cameraChangeListener != null) cameraChangeListener.onCameraChange(getCameraPosition());
                if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            }
        });
    }

    public Polyline addPolyline(PolylineOptions options) {
        return putPolyline(options);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return putPolygon(options);
    }

    public Circle addCircle(CircleOptions options) {
        return putCircle(options);
    }

    public Marker addMarker(MarkerOptions options) {
        return putMarker(options);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        this.cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        this.cameraMoveListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /**
     * A tap on the map away from any marker.
     */
    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    /**
     * A tap on a marker of this map; returns whether the listener handled it. A marker that is no
     * longer on the map cannot be tapped.
     */
    public boolean clickMarker(Marker marker) {
        // A false result does nothing more here, while the Maps SDK then centres the camera on the
        // marker and opens its info window.
        if (!markers.contains(marker) || markerClickListener == null) return false;
        return markerClickListener.onMarkerClick(marker);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    private float clampZoom(float z) {
        return Math.max(minZoom, Math.min(maxZoom, z));
    }

    /**
     * The box the viewport covers around the camera target, in Web-Mercator.
     */
    LatLngBounds visibleBounds() {
        View view = fragment != null ? fragment.getView() : null;
        float density = Resources.getSystem().getDisplayMetrics().density;
        int widthPx = 0;
        int heightPx = 0;
        if (view != null) {
            widthPx = view.getWidth();
            heightPx = view.getHeight();
            density = view.getResources().getDisplayMetrics().density;
        }
        if (widthPx <= 0 || heightPx <= 0) {
            widthPx = DEFAULT_WIDTH_PX;
            heightPx = DEFAULT_HEIGHT_PX;
        }
        if (density <= 0) density = 1.0f;

        // Only target and zoom shape this box: a real map's visible region also follows tilt,
        // bearing and padding, which this class does not have.
        double worldSize = 256.0 * Math.pow(2.0, zoom);
        double halfWidth = widthPx / density / 2.0;
        double halfHeight = heightPx / density / 2.0;

        double centreX = (target.longitude + 180.0) / 360.0 * worldSize;
        double sinLat = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(target.latitude))));
        double centreY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;

        double north = latitudeAt(Math.max(0.0, centreY - halfHeight), worldSize);
        double south = latitudeAt(Math.min(worldSize, centreY + halfHeight), worldSize);
        double west;
        double east;
        if (halfWidth * 2.0 >= worldSize) {
            west = -180.0;
            east = 180.0;
        } else {
            west = (centreX - halfWidth) / worldSize * 360.0 - 180.0;
            east = (centreX + halfWidth) / worldSize * 360.0 - 180.0;
        }
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }

    private static double latitudeAt(double y, double worldSize) {
        double n = Math.PI - 2.0 * Math.PI * y / worldSize;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /**
     * Takes every marker, line, polygon and circle off the map.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
    }

    Polygon putPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    Polyline putPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    Circle putCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    Marker putMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }
}
