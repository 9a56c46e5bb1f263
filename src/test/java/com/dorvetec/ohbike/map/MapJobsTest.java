/*
 * Exercises the map controller through the page, the location service and map taps. It checks
 * markers, icons, polygons, polylines and the calls sent to the page. Icons are compared by
 * identity against what the controller's private getScaledIcon returns, which relies on it keeping
 * one icon per drawable and scale. Markers are found by position, and vehicle info sent to the
 * page is Base64-decoded. Map data arrives asynchronously, so most steps poll with Phone.waitFor,
 * and mainWithMarkers waits for the first vehicle list to be drawn.
 */
package com.dorvetec.ohbike.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Base64;

import com.dorvetec.ohbike.map.listener.ListenerHolder;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.service.LocationService;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.MapOverlayHelper;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Page;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * The icon the map controller makes for a drawable at a scale (it keeps one of each).
     */
    private static com.google.android.gms.maps.model.BitmapDescriptor icon(WXEntryActivity main, int drawable, float scale) {
        try {
            // getScaledIcon is private, so reflection calls it. Any reflective failure becomes an
            // AssertionError so the test fails loudly.
            java.lang.reflect.Method scaled = BikeMapController.class.getDeclaredMethod("getScaledIcon", int.class, float.class);
            scaled.setAccessible(true);
            return (com.google.android.gms.maps.model.BitmapDescriptor) scaled.invoke(main.mapController, drawable, scale);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Marker markerAt(GoogleMap map, double lat, double lng) {
        for (Marker m : map.getMarkers()) {
            // Positions match within 1e-7 degrees on both axes. The first matching marker is
            // returned, or null if none matches.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-7 && Math.abs(m.getPosition().longitude - lng) < 1e-7) return m;
        }
        return null;
    }

    /**
     * The vehicle information last sent to the page, decoded.
     */
    private static String motorInfo() {
        List<String> calls = Page.get().callsOf("getMotorInformation");
        // When no call exists yet, "(-1)" is used in its place. The text between the first '(' and
        // the final ')' is decoded with flag 0, which is Base64.DEFAULT.
        String last = calls.isEmpty() ? "(-1)" : calls.get(calls.size() - 1);
        return new String(Base64.decode(last.substring(last.indexOf('(') + 1, last.length() - 1), 0));
    }

    private static WXEntryActivity mainWithMarkers(int count) {
        WXEntryActivity main = Phone.startMain();
        // Waits up to 8000 ms for exactly count markers, so callers start from a fully drawn
        // vehicle list.
        assertTrue(Phone.waitFor(() -> main.mapController.googleMap.getMarkers().size() == count, 8000));
        return main;
    }

    @Test
    public void firstFixCentresTheMapAndTrackingFollowsNewFixes() {
        WXEntryActivity main = Phone.startMain();
        GoogleMap map = main.mapController.googleMap;
        assertEquals(Phone.LATITUDE, map.getCameraPosition().target.latitude, 1e-6);
        // The first fix centres the camera on Phone.LATITUDE at zoom 18 and enables the
        // my-location layer.
        assertEquals(18f, map.getCameraPosition().zoom, 0f);
        assertTrue(map.isMyLocationEnabled());
        assertEquals(1, Page.get().callsOf("locationReadyComplete").size());

        // every 10 s the location service has the map take the newest fix, without moving it
        Robolectric.buildService(LocationService.class).create();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.3710);
        fix.setLongitude(4.8960);
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(52.3710, main.mapController.currentLocation.latitude, 1e-6);
        assertEquals(Phone.LATITUDE, map.getCameraPosition().target.latitude, 1e-6);
        // with the screen stopped its location client is off; the refresh keeps to the device's fixes
        main.mapController.disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(52.3710, main.mapController.currentLocation.latitude, 1e-6);
    }

    @Test
    public void vehiclesInViewGetTheirIconsAndATapSendsTheVehicle() {
        WXEntryActivity main = mainWithMarkers(3);
        GoogleMap map = main.mapController.googleMap;
        // Each vehicle's state selects its drawable at scale 0.4. The shared icon's bitmap must
        // not be recycled while markers use it.
        assertSame(icon(main, R.drawable.icon_marka, 0.4f), markerAt(map, 52.3703, 4.8953).getIcon());
        assertSame(icon(main, R.drawable.bike_marker_geofence_out, 0.4f), markerAt(map, 52.3701, 4.8950).getIcon());
        assertSame(icon(main, R.drawable.private_scheme_bike_icon, 0.4f), markerAt(map, 52.3704, 4.8949).getIcon());
        assertFalse(markerAt(map, 52.3703, 4.8953).getIcon().getBitmap().isRecycled());
        assertFalse(Page.get().callsOf("beginRefreshButton").isEmpty());
        assertFalse(Page.get().callsOf("hideRefreshButton").isEmpty());

        map.clickMarker(markerAt(map, 52.3703, 4.8953));
        // The tap opens the panel once and sends showOpenAction twice. First comes the vehicle
        // with id B1, then the same vehicle with its route's end address.
        Phone.waitFor(() -> Page.get().callsOf("showOpenAction").size() >= 2, 5000);
        assertTrue(Page.get().callsOf("setPanelFadeIn").size() == 1);
        assertTrue(Page.get().callsOf("showOpenAction").get(0).contains("\"id\":\"B1\""));
        // the route to it fills in distance, time and address
        assertTrue(Page.get().callsOf("showOpenAction").get(1).contains("\"end_address\":\"Singel 630, Amsterdam\""));

        // an empty list clears the vehicles
        main.onResult(8, "{\"trafficType\":\"bikeCycle\",\"data\":[]}");
        assertTrue(Phone.waitFor(() -> map.getMarkers().isEmpty(), 5000));
    }

    @Test
    public void parkingModeShowsRacksByTypeAndBackAgain() {
        WXEntryActivity main = mainWithMarkers(3);
        GoogleMap map = main.mapController.googleMap;
        Page.get().action("showParkSpot", "[]");
        // Parking mode swaps the three vehicles for four racks, and the vehicle at 52.3703, 4.8953
        // must be gone.
        assertTrue(Phone.waitFor(() -> map.getMarkers().size() == 4 && markerAt(map, 52.3703, 4.8953) == null, 8000));
        // Rack scales differ by type: 0.8 for good and chain parking, 0.6 for reward and 0.4 for
        // no-parking.
        assertSame(icon(main, R.drawable.cycleparking_good, 0.8f), markerAt(map, 52.3703, 4.8950).getIcon());
        assertSame(icon(main, R.drawable.cycleparking_reward, 0.6f), markerAt(map, 52.3701, 4.8954).getIcon());
        assertSame(icon(main, R.drawable.img_no_parking, 0.4f), markerAt(map, 52.3702, 4.8948).getIcon());
        assertSame(icon(main, R.drawable.img_chain_parking, 0.8f), markerAt(map, 52.3700, 4.8952).getIcon());

        // The no-parking marker is tapped first and must open nothing, so exactly two details
        // arrive and both are for rack R1.
        map.clickMarker(markerAt(map, 52.3702, 4.8948));
        map.clickMarker(markerAt(map, 52.3703, 4.8950));
        // the no-parking marker opens nothing; the rack's details come, then with its route
        assertTrue(Phone.waitFor(() -> Page.get().callsOf("setParkingDetail").size() == 2, 5000));
        assertTrue(Page.get().callsOf("setParkingDetail").get(0).contains("\"id\":\"R1\""));
        assertTrue(Page.get().callsOf("setParkingDetail").get(1).contains("\"id\":\"R1\"") && Page.get().callsOf("setParkingDetail").get(1).contains("\"distance\""));

        // Back in vehicle mode the rack marker is gone and the vehicle marker is drawn again.
        Page.get().action("showBikeSpot", "[]");
        assertTrue(Phone.waitFor(() -> markerAt(map, 52.3703, 4.8950) == null && markerAt(map, 52.3703, 4.8953) != null, 8000));
    }

    @Test
    public void serviceAreasAreDrawnWithHolesAndColoursAndPlaceTheUser() {
        WXEntryActivity main = Phone.startMain();
        GoogleMap map = main.mapController.googleMap;
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("UserLocationState").isEmpty(), 5000));
        List<Polygon> polygons = map.getPolygons();
        // Three areas are drawn. Index 0 is filled red. Index 1 is filled green and has one hole.
        // The expected colours come from the same parser the controller uses, and one polyline is
        // drawn as well.
        assertEquals(3, polygons.size());
        assertEquals(MapOverlayHelper.parseColor("0,128,0,0.2"), polygons.get(1).getFillColor());
        assertEquals(1, polygons.get(1).getHoles().size());
        assertEquals(MapOverlayHelper.parseColor("255,0,0,0.3"), polygons.get(0).getFillColor());
        assertEquals(1, map.getPolylines().size());
        // the user stands in the district: state 1
        assertEquals(Arrays.asList("UserLocationState(0, 1)"), Page.get().callsOf("UserLocationState"));
        assertEquals(1, Services.user.currentState);
    }

    @Test
    public void routeToATappedScooterReachesThePageAndIsDrawnWithThePanel() {
        WXEntryActivity main = mainWithMarkers(3);
        GoogleMap map = main.mapController.googleMap;
        Page.get().action("cyclingSwitch", "[\"motorCycle\"]");
        assertTrue(Phone.waitFor(() -> markerAt(map, 52.3703, 4.8951) != null, 8000));
        // Scooters use their own drawables, with a separate one for a scooter outside the area.
        assertSame(icon(main, R.drawable.scooter_book_icon, 0.4f), markerAt(map, 52.3703, 4.8951).getIcon());
        assertSame(icon(main, R.drawable.scooter_icon_outside, 0.4f), markerAt(map, 52.3700, 4.8954).getIcon());

        map.clickMarker(markerAt(map, 52.3700, 4.8954));
        assertTrue(Phone.waitFor(() -> motorInfo().contains("distance"), 5000));
        String info = motorInfo();
        // The route to M2 comes back as 0.0 km and 1 mins, and the controller stays the registered
        // route listener.
        assertTrue(info.contains("\"id\":\"M2\"") && info.contains("\"distance\":\"0.0 km\"") && info.contains("\"duration\":\"1 mins\""));
        assertSame(main.mapController, ListenerHolder.listener);

        assertTrue(map.getPolylines().size() == 1);
        // Type 2 shows the forced update dialog, which must not be dismissed by the panel redraw
        // that follows.
        AppUtils.showUpdateDialog(main, 2, "Version 1.1 is out.");
        Dialog forced = ShadowDialog.getLatestDialog();
        // The arguments are the panel height as a string, a JSON list of points and 1. The
        // controller adds a second polyline whose fifth point lies at the tapped scooter's
        // latitude, 52.3700.
        Page.get().action("setPanelHeight", "[\"120.5\",\"[{\\\"latitude\\\":52.3701,\\\"longitude\\\":4.8953}]\",1]");
        Phone.run(200);
        assertEquals(2, map.getPolylines().size());
        assertEquals(52.3700, map.getPolylines().get(1).getPoints().get(4).latitude, 1e-6);
        // the forced update stays up
        assertTrue(forced.isShowing());
    }

    @Test
    public void switchingTypeReloadsItsListsAndAreasButNotTwiceAtOnce() {
        WXEntryActivity main = mainWithMarkers(3);
        GoogleMap map = main.mapController.googleMap;
        Page.get().action("cyclingSwitch", "[\"ekickscooter\"]");
        // a second switch at once changes the type but starts no second refresh
        Page.get().action("cyclingSwitch", "[\"ebike\"]");
        assertTrue(Phone.waitFor(() -> markerAt(map, 52.3704, 4.8953) != null, 8000));
        Phone.run(500);
        assertEquals(2, map.getMarkers().size());
        assertSame(icon(main, R.drawable.ebike_icon, 0.4f), markerAt(map, 52.3704, 4.8953).getIcon());
        assertSame(icon(main, R.drawable.ebike_icon_out, 0.4f), markerAt(map, 52.3700, 4.8950).getIcon());
        // Only one loading bar is shown, the region fences are fetched, and no kick scooter
        // geonear request is ever served.
        assertEquals(1, Page.get().callsOf("setLoadingBarType").size());
        assertTrue(Phone.backend().served.contains("POST /en-api.backend.example/v1/region/ t=fences -> 200"));
        assertFalse(Phone.backend().served.contains("POST /en-api.backend.example/v1/e_kickscooter/ t=geonear -> 200"));
    }

    @Test
    public void placeSearchFindsPlacesAndAChosenOneMovesTheMap() throws Exception {
        WXEntryActivity main = Phone.startMain();
        main.new PageInterface().searchPlace("square");
        main.new PageInterface().searchPlace("   ");
        // A blank query gets an empty result list rather than a search, so two result calls arrive
        // in order.
        Phone.waitFor(() -> Page.get().callsOf("setlocationsearchresult").size() == 2, 5000);
        assertTrue(Page.get().callsOf("setlocationsearchresult").get(0).contains("\"title\":\"Dam Square\",\"location\":\"P2\""));
        assertTrue(Page.get().callsOf("setlocationsearchresult").get(0).contains("Museum Square"));
        assertEquals("setlocationsearchresult([])", Page.get().callsOf("setlocationsearchresult").get(1));

        main.new PageInterface().choosePlace("P2");
        // Choosing place P2 moves the camera to its latitude, 52.3731.
        assertTrue(Phone.waitFor(() -> Math.abs(main.mapController.googleMap.getCameraPosition().target.latitude - 52.3731) < 1e-6, 5000));
    }

    @Test
    public void addressesOfThePositionReachThePage() {
        WXEntryActivity main = Phone.startMain();
        main.new PageInterface().currentAddress();
        main.new PageInterface().navigationAddress();
        // Both address requests are answered with the same position's address, each exactly once.
        assertTrue(Phone.waitFor(() -> Page.get().callsOf("setSearchLocation").size() == 1, 5000));
        assertEquals(Arrays.asList("setReportLocation(Singel 630, Amsterdam)"), Page.get().callsOf("setReportLocation"));
        assertEquals(Arrays.asList("setSearchLocation(Singel 630, Amsterdam)"), Page.get().callsOf("setSearchLocation"));
    }
}
