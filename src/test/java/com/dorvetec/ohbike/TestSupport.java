package com.dorvetec.ohbike;

import android.os.Looper;

import com.dorvetec.ohbike.map.BikeMapController;
import com.dorvetec.ohbike.model.ApiConfig;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.model2.BikeInfo;
import com.dorvetec.ohbike.ohbikewebview.JsBridge;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the main screen the way SplashActivity leaves the app, with the app's singletons reset.
 */
public class TestSupport {

    public static WXEntryActivity startMain() {
        resetSingletons();
        Services.initAll();
        Services.appInfo.appName = "Ride";
        Services.appInfo.imei = "1.0";
        BikeInfo.callback = new ApiConfig(RuntimeEnvironment.getApplication());
        WXEntryActivity main = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static void resetSingletons() {
        BikeMapController.instance = null;
        try {
            Field f = JsBridge.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
