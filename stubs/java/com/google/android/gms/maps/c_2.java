// Stand-in for the Google Maps SDK's GoogleMap (not served): keeps what the app adds and the camera in memory, with no renderer.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.i;
import com.google.android.gms.maps.model.j;
import com.google.android.gms.maps.model.m;
import com.google.android.gms.maps.model.n;
import com.google.android.gms.maps.model.o;
import com.google.android.gms.maps.model.s;

/**
 * The map SupportMapFragment hands to onMapReady. Shapes live in GoogleMap (getMarkers(),
 * getPolylines(), getPolygons()).
 *
 * Camera: starts at (0, 0), zoom 2, within zoom limits 2..21 until the app sets others. A camera
 * update is applied at once (ZI() shows it right away); then, posted to the main Looper as a real
 * map does after drawing, the listeners hear move-started (reason REASON_APP), move, change and
 * idle. Updates made before that post runs share one round of callbacks.
 *
 * Projection: the visible box is worked out with Web-Mercator math (the world is 256 dp wide at
 * zoom 0) from the camera and the size of the map fragment's view, or 1080x1920 pixels while that
 * view has no size.
 *
 * For tests: clickMap(LatLng) and clickMarker(i) act as a user's tap; isMyLocationEnabled() reads
 * that setting back. Nothing is drawn, so the map type and the two other display switches are
 * taken and not kept.
 */
public class c_2 extends GoogleMap {

    /** The move-started reason this stand-in reports: the app moved the camera. */
    public static final int REASON_APP = 3;

    private static final int DEFAULT_WIDTH_PX = 1080;
    private static final int DEFAULT_HEIGHT_PX = 1920;

    /** OnCameraChangeListener */
    public interface a_2 {
        void onCameraChange(CameraPosition position);
    }

    /** OnCameraIdleListener */
    public interface b_2 {
        void Fc();
    }

    /** OnCameraMoveStartedListener */
    public interface c_3 {
        void onCameraMoveStarted(int reason);
    }

    /** OnCameraMoveListener */
    public interface d_2 {
        void Fd();
    }

    /** OnMapClickListener */
    public interface e_2 {
        void do__2(LatLng latLng);
    }

    /** OnMarkerClickListener: true means the tap was handled. */
    public interface f_2 {
        boolean new_(i marker);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final k uiSettings = new k();
    SupportMapFragment fragment;

    private LatLng target = new LatLng(0, 0);
    private float zoom = 2.0f;
    private float minZoom = 2.0f;
    private float maxZoom = 21.0f;
    private boolean myLocationEnabled;
    private boolean cameraEventsPending;

    private a_2 cameraChangeListener;
    private b_2 cameraIdleListener;
    private c_3 cameraMoveStartedListener;
    private d_2 cameraMoveListener;
    private e_2 mapClickListener;
    private f_2 markerClickListener;

    public c_2() {
    }

    /** setMapType */
    public void iV(int type) {
    }

    /** A boolean map setting (which one the code does not tell). */
    public void aO(boolean enabled) {
    }

    /** A boolean map setting (which one the code does not tell). */
    public void aP(boolean enabled) {
    }

    /** setMyLocationEnabled */
    public void aQ(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    /** setMaxZoomPreference; the camera's zoom is brought inside at once. */
    public void default_(float zoom) {
        this.maxZoom = zoom;
        this.zoom = clampZoom(this.zoom);
    }

    /** setMinZoomPreference; the camera's zoom is brought inside at once. */
    public void boolean_(float zoom) {
        this.minZoom = zoom;
        this.zoom = clampZoom(this.zoom);
    }

    /** getUiSettings */
    public k ZJ() {
        return uiSettings;
    }

    /** getCameraPosition */
    public CameraPosition ZI() {
        return new CameraPosition(target, zoom);
    }

    /** getProjection */
    public g ZK() {
        return new g(new s(visibleBounds()));
    }

    /** moveCamera */
    public void do__2(CameraUpdate update) {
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
                if (cameraMoveListener != null) cameraMoveListener.Fd();
                if (cameraChangeListener != null) cameraChangeListener.onCameraChange(ZI());
                if (cameraIdleListener != null) cameraIdleListener.Fc();
            }
        });
    }

    /** addPolyline */
    public n do__3(o options) {
        return putPolyline(options);
    }

    /** addPolygon */
    public Polygon do__4(m options) {
        return putPolygon(options);
    }

    /** addCircle */
    public com.google.android.gms.maps.model.e_2 do__5(com.google.android.gms.maps.model.f_2 options) {
        return putCircle(options);
    }

    /** addMarker */
    public i do__6(j options) {
        return putMarker(options);
    }

    /** setOnCameraChangeListener */
    public void do__7(a_2 listener) {
        this.cameraChangeListener = listener;
    }

    /** setOnCameraIdleListener */
    public void do__8(b_2 listener) {
        this.cameraIdleListener = listener;
    }

    /** setOnCameraMoveStartedListener */
    public void do__9(c_3 listener) {
        this.cameraMoveStartedListener = listener;
    }

    /** setOnCameraMoveListener */
    public void do__10(d_2 listener) {
        this.cameraMoveListener = listener;
    }

    /** setOnMapClickListener */
    public void do__11(e_2 listener) {
        this.mapClickListener = listener;
    }

    /** setOnMarkerClickListener */
    public void do__12(f_2 listener) {
        this.markerClickListener = listener;
    }

    /**
     * A tap on the map away from any marker.
     */
    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.do__2(latLng);
    }

    /**
     * A tap on a marker of this map; returns whether the listener handled it. A marker that is no
     * longer on the map cannot be tapped.
     */
    public boolean clickMarker(i marker) {
        if (!markers.contains(marker) || markerClickListener == null) return false;
        return markerClickListener.new_(marker);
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
}
