/*
 * Forwards named events, each with a Bundle of parameters, to an AppMeasurement instance found at
 * runtime by calling its internal logging method through reflection. create() resolves the class,
 * then the instance, then the method, and the logger keeps the instance and method for every later
 * call.
 */
package com.crashlytics.android.answers;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;

/**
 * Logs events to AppMeasurement, if present. Reflection is used so that a missing or changed
 * AppMeasurement class makes {@link #create(Context)} return null instead of failing.
 */
public class AppMeasurementEventLogger implements EventLogger {
    /**
     * Each step needs the previous step's result, and the first null ends the chain, so callers
     * must handle a null logger.
     */
    public static EventLogger create(Context context) {
        final Class<?> appMeasurementClass = findAppMeasurementClass(context);
        if (appMeasurementClass == null) {
            return null;
        }

        final Object appMeasurementInstance = getAppMeasurementInstance(context, appMeasurementClass);
        if (appMeasurementInstance == null) {
            return null;
        }

        final Method logEventMethod = findLogEventMethod(context, appMeasurementClass);
        if (logEventMethod == null) {
            return null;
        }

        return new AppMeasurementEventLogger(appMeasurementInstance, logEventMethod);
    }

    private static Class<?> findAppMeasurementClass(Context context) {
        try {
            return context.getClassLoader().loadClass("com.google.android.gms.measurement.AppMeasurement");
        } catch (Exception e) {
            // if we can't find the class, we simply can't integrate
            return null;
        }
    }

    private static Object getAppMeasurementInstance(Context context, Class<?> appMeasurementClass) {
        try {
            Method getInstanceMethod = appMeasurementClass.getDeclaredMethod("getInstance", Context.class);
            // getInstance is invoked with the class as receiver, which reflection ignores for a
            // static method; any failure, including getInstance itself throwing, yields null.
            return getInstanceMethod.invoke(appMeasurementClass, context);
        } catch (Exception e) {
            return null;
        }
    }

    private static Method findLogEventMethod(Context context, Class<?> appMeasurementClass) {
        try {
            // getDeclaredMethod matches only this exact (String, String, Bundle) signature, and
            // only among methods declared on the class itself.
            return appMeasurementClass.getDeclaredMethod("logEventInternal", String.class, String.class, Bundle.class);
        } catch (Exception e) {
            return null;
        }
    }

    private final Object appMeasurement;
    private final Method logEventMethod;

    /**
     * Use {@code AppMeasurementEventLogger.create(context)} to get a compatible instance
     */
    public AppMeasurementEventLogger(Object appMeasurementInstance, Method logEventMethodInstance) {
        appMeasurement = appMeasurementInstance;
        logEventMethod = logEventMethodInstance;
    }

    @Override
    public void logFabricEvent(String eventName, Bundle eventBundle) {
        // Fabric events get the fixed origin "fab" and then take the same path as logEvent.
        logEvent("fab", eventName, eventBundle);
    }

    @Override
    public void logEvent(String origin, String eventName, Bundle eventBundle) {
        try {
            // Any failure of the reflective call is swallowed, so an event can be lost without
            // notice.
            logEventMethod.invoke(appMeasurement, origin, eventName, eventBundle);
        } catch (Exception e) {
            // silently ignore
        }
    }
}
