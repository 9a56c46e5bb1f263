/*
 * Checks and requests Android runtime permissions and reports each outcome through the one static
 * permissionCallback. Below API 23, requestPermissions queries AppOps for each permission through
 * checkAppOp and decides the result itself. From API 23 on, it hands the whole set to
 * ActivityCompat.requestPermissions, and the Activity must forward the system result to
 * onRequestPermissionsResult, which then calls the callback. The request builders fill a
 * PermissionRequest whose permissions, opsCodes and opsNames arrays are matched by index. Each
 * builder also sets a requestCode that lets the callback tell the requests apart.
 */
package com.dorvetec.ohbike.support;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PermissionHelper {
    /**
     * Holds at most one dialog. It is kept while showing and rebuilt once it has been dismissed.
     */
    private static AlertDialog permissionDialog;
    /**
     * A single listener shared by every request. Assign it before calling a request method,
     * because a later assignment replaces the earlier listener for all pending results.
     */
    public static PermissionCallback permissionCallback;
    /**
     * Records the flag passed to the most recent showSettingsDialog call; this class only writes
     * it.
     */
    public static boolean settingsDialogFlag = false;

    /**
     * Returns an AppOpsManager mode for the numeric op code, -1 below API 19, or -2 when the
     * reflective call fails below API 23. From API 23 a reflection failure falls back to
     * noteOpNoThrow with the op name.
     */
    public static int checkAppOp(Context context, int code, String message) {
        if (Build.VERSION.SDK_INT < 19) {
            return -1;
        }
        Object object = context.getSystemService(Context.APP_OPS_SERVICE);
        Class<?> clazz = object.getClass();
        try {
            Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, Binder.getCallingUid returns this process's own
            // uid, so the op is checked for this app.
            return (Integer) method.invoke(object, code, Binder.getCallingUid(), context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 反射失败时，低于 23 的系统返回 -2 表示无法判断
        return Build.VERSION.SDK_INT >= 23 ?
                AppOpsManagerCompat.noteOpNoThrow(
                        context, message, context.getApplicationInfo().uid, context.getPackageName())
                : -2;
    }

    public static void showSettingsDialog(final Context context, String message
            , String buttonText,String dismissText, boolean settingsDialogFlag) {
        // The builder and the positive button both use this context as an Activity, so any other
        // kind of context shows nothing.
        if (context == null || context instanceof  Activity == false) {
            return;
        }
        PermissionHelper.settingsDialogFlag = settingsDialogFlag;
        // While a previous dialog is still showing, the call does nothing and its new texts are
        // dropped. A dismissed dialog is discarded, and the method recurses once to build a fresh
        // one with the new texts.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog
                    .Builder(context)
                    .setMessage(message)
                    .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the top-level system Settings screen, from which the user
                            // navigates to the app's permissions.
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton(dismissText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissing keeps the instance in the field; the next
                            // showSettingsDialog call sees it is not showing and rebuilds it.
                            permissionDialog.dismiss();
                        }
                    })
                    .setCancelable(true)
                    .create();
            permissionDialog.show();
        } else if (!permissionDialog.isShowing()) {
            permissionDialog = null;
            showSettingsDialog(context, message, buttonText, dismissText, settingsDialogFlag);
        }
    }

    public static void requestPermissions(Context context, PermissionRequest request) {
        try {
            // A null permissions array throws here. The exception is caught at the end and
            // printed, so no callback fires.
            int count = request.permissions.length;
            ArrayList<String> deniedPermissions = new ArrayList<>();

            if (Build.VERSION.SDK_INT < 23) {
                for (int i = 0; i < count; i++) {
                    // The same index reads opsCodes and opsNames, so both arrays need at least as
                    // many entries as permissions.
                    int checkValue = checkAppOp(context, request.opsCodes[i], request.opsNames[i]);
                    if (checkValue == AppOpsManager.MODE_IGNORED) {
                        deniedPermissions.add(request.permissions[i]);
                    } else if (checkValue == AppOpsManager.MODE_FOREGROUND) {
                        if (ContextCompat.checkSelfPermission(context, request.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{request.permissions[i]}, request.requestCode);
                        } else {
                            if (permissionCallback != null) {
                                permissionCallback.onGrantedSuccessful(request.requestCode);
                            }
                        }
                        return;
                    } else if (checkValue != AppOpsManager.MODE_ALLOWED
                            && checkValue != -2) {
                        deniedPermissions.add(request.permissions[i]);
                    }

                }
                // Example: requestCameraPermission(context, false) with camera ALLOWED and storage
                // IGNORED calls onGrantedFailed(1000, [WRITE_EXTERNAL_STORAGE]).
                if (deniedPermissions.size() > 0) {
                    permissionCallback.onGrantedFailed(request.requestCode, deniedPermissions);
                } else {
                    permissionCallback.onGrantedSuccessful(request.requestCode);
                }
            } else {
                // The system dialog answers asynchronously through onRequestPermissionsResult. A
                // non-Activity context throws ClassCastException here, which is caught and
                // printed.
                ActivityCompat.requestPermissions((Activity) context, request.permissions, request.requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs permissions[i] with grantResults[i]. An empty grantResults array leaves the denied
     * list empty, so it reports success.
     */
    public static void onRequestPermissionsResult(int requestCode,
                                                  String[] permissions,
                                                  int[] grantResults) {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (int i = 0, size = grantResults.length; i < size; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (permissionCallback != null) {
            if (deniedPermissions.size() > 0) {
                permissionCallback.onGrantedFailed(requestCode, deniedPermissions);
            } else {
                permissionCallback.onGrantedSuccessful(requestCode);
            }
        }
    }

    public static void requestLocationPermission(Context context) {
        PermissionRequest requestLocation = new PermissionRequest();
        // AppOps 操作码：1 = fine location
        requestLocation.opsCodes = new int[]{1};
        requestLocation.opsNames = new String[]{AppOpsManager.OPSTR_FINE_LOCATION};
        requestLocation.permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // 1008 identifies the location request in the callback.
        requestLocation.requestCode = 1008;
        requestPermissions(context, requestLocation);
    }

    public static void requestCameraPermission(Context context, boolean cameraOnly) {
        PermissionRequest requestCamera = new PermissionRequest();
        // AppOps 操作码：26 = camera，60 = write external storage
        if (cameraOnly) {
            requestCamera.opsCodes = new int[]{26};
            requestCamera.opsNames = new String[]{AppOpsManager.OPSTR_CAMERA};
            requestCamera.permissions = new String[]{Manifest.permission.CAMERA};
            // Camera alone uses 1005, while camera plus storage uses 1000, so the callback can
            // tell which set was asked for.
            requestCamera.requestCode = 1005;
        } else {
            requestCamera.opsCodes = new int[]{26, 60};
            requestCamera.opsNames = new String[]{AppOpsManager.OPSTR_CAMERA, AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE};
            requestCamera.permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestCamera.requestCode = 1000;
        }
        PermissionHelper.requestPermissions(context, requestCamera);
    }

    public static void requestCameraPermissionRetry(Context context, boolean closeActivity) {
        PermissionRequest requestCamera = buildCameraRequest();
        // Both codes request only the camera. They differ only in the code the callback receives.
        if (closeActivity)
            requestCamera.requestCode = 1010;
        else
            requestCamera.requestCode = 1009;
        PermissionHelper.requestPermissions(context, requestCamera);
    }

    public static void requestCameraPermissionFinal(Context context) {
        PermissionRequest requestCamera = buildCameraRequest();
        // 1011 marks this camera request apart from the first request and the retries.
        requestCamera.requestCode = 1011;
        PermissionHelper.requestPermissions(context, requestCamera);
    }

    /**
     * Sets no requestCode, which stays 0 until the caller assigns one.
     */
    private static PermissionRequest buildCameraRequest() {
        PermissionRequest requestCamera = new PermissionRequest();
        requestCamera.opsCodes = new int[]{26};
        requestCamera.opsNames = new String[]{AppOpsManager.OPSTR_CAMERA};
        requestCamera.permissions = new String[]{Manifest.permission.CAMERA};
        return requestCamera;
    }

    public static void requestReadStoragePermission(Context context) {
        PermissionRequest requestReadStorage = new PermissionRequest();
        // AppOps 操作码：59 = read external storage
        requestReadStorage.opsCodes = new int[]{59};
        requestReadStorage.opsNames = new String[]{AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE};
        requestReadStorage.permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // 1001 identifies the read-storage request in the callback.
        requestReadStorage.requestCode = 1001;
        PermissionHelper.requestPermissions(context, requestReadStorage);
    }
}
