/*
 * Styles the status bar of an Activity window and computes status-bar and screen heights in
 * pixels. getStatusBarHeight classifies the device by Build.BRAND. For brand codes 1 to 3 it
 * probes a vendor notch facility, through a package feature flag or reflection, and may return a
 * notch height. In all other cases it reads the platform status_bar_height dimension.
 * getVisibleScreenHeight combines that result with the two screen-height readers. The reflection
 * probes swallow every exception and fall back to false or 0.
 */
package com.dorvetec.ohbike.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class StatusBarHelper {
    /**
     * Returns false on any device that does not declare this package feature.
     */
    public static boolean hasOppoNotch(Context context) {
        boolean isOppoNotch = context
                .getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return isOppoNotch;
    }

    public static void setTransparentStatusBar(Activity activity) {
        // From API 21, content is laid out under the status bar and the bar is painted
        // transparent. Older versions can only set the translucent-status flag, which leaves a
        // system tint.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }
    }

    public static void setFullScreen(Activity act) {
        // requestWindowFeature must run before the Activity sets its content view; the platform
        // throws if it is called afterwards.
        act.requestWindowFeature(Window.FEATURE_NO_TITLE);
        act.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getStatusBarHeight(final Context context) {
        final int phoneBrand = getPhoneBrandType();
        // Brand codes come from getPhoneBrandType. When the probe for a brand finds no notch,
        // control breaks out to the platform dimension below.
        switch (phoneBrand) {
            case 1://Oppo
                if (hasOppoHeteromorphism(context)) {
                    // Returns a fixed 80 px whatever the screen density.
                    return getDefaultStatusBarHeight();
                }
                break;
            case 2://Huawei
                if (hasHuaweiNotch(context)) {
                    return getHuaweiNotchHeight(context);
                }
                break;
            case 3://VIVO
                if (hasVivoNotch(context)) {
                    return getVivoNotchHeight(context);
                }
                break;
            default:
                break;
        }
        Resources res = context.getResources();
        // getIdentifier returns 0 when the dimension is absent, and getDimensionPixelSize(0) then
        // throws Resources.NotFoundException.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = res.getDimensionPixelSize(resourceId);
        return height;
    }

    public static int getVisibleScreenHeight(final Context context) {
        int screenHeight = getScreenHeight(context);
        int statusBarHeight = getStatusBarHeight(context);
        // The threshold equals getDefaultStatusBarHeight. Example: a 96 px bar with a real height
        // of 2340 gives 2244. A 63 px bar keeps the display-metrics height.
        if (statusBarHeight > 80) {
            screenHeight = getRealScreenHeight(context) - statusBarHeight;
        }
        return screenHeight;
    }

    public static int getScreenHeight(final Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the app's usable display area, which can exclude system decorations
        // such as a navigation bar. getRealSize, used below, reports the full physical size.
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getRealScreenHeight(final Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        return screenHeight;
    }

    public static boolean hasHuaweiNotch(Context context) {
        boolean hasNotch = false;
        // Any failure, such as the class not existing on the device, leaves the result false.
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            hasNotch = (boolean) get.invoke(HwNotchSizeUtil);
            return hasNotch;
        } catch (Exception ex) {
        }
        return hasNotch;
    }

    public static int getHuaweiNotchHeight(Context context) {
        int ret[] = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception ex) {
        }
        // getNotchSize's array is read at index 1, which this method returns as the height. If the
        // class or the call fails, the default {0, 0} makes it return 0.
        return ret[1];
    }

    public static boolean hasOppoHeteromorphism(Context context) {
        boolean hasHeteromorphism = context
                .getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return hasHeteromorphism;
    }

    public static boolean hasVivoNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("com.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // If the class or method is missing, the exception is swallowed and false is returned.
            hasNotch = (boolean) get.invoke(ftFeature, 0x00000020);
        } catch (Exception e) {
        }
        return hasNotch;
    }

    public static int getVivoNotchHeight(Context context) {
        // Converted with the display density, so at density 3.0 this returns 96 px.
        final int vivoNotchHeightInDP = 32;
        return dpToPx(context, vivoNotchHeightInDP);
    }

    /**
     * Dp to px.
     *
     * @param context the context
     * @param px      the value in dp
     * @return the value in px
     */
    private static int dpToPx(final Context context, int px) {
        // The float result is truncated: 10 dp at density 2.75 is 27.5, which becomes 27. The
        // parameter holds dp despite its name.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px,
                context.getResources().getDisplayMetrics());
    }

    @SuppressLint("DefaultLocale")
    public static int getPhoneBrandType() {
        // The brand is upper-cased before matching, so "huawei" still matches. The first match
        // wins, and code 0 means none of the three matched.
        String manufacturer = Build.BRAND.trim().toUpperCase();
        if (manufacturer.contains("HUAWEI")) {
            return 2;
        } else if (manufacturer.contains("OPPO")) {
            return 1;
        } else if (manufacturer.contains("VIVO")) {
            return 3;
        }
        return 0;
    }

    /**
     * Also used by getVisibleScreenHeight as the height above which the real screen size is used.
     */
    public static int getDefaultStatusBarHeight() {
        return 80;
    }
}
