/*
 * Drives one Bluetooth LE lock session. It finds the lock either by scanning for an advertisement
 * that carries the lock's MAC or by connecting straight to a known address, then opens a GATT
 * connection and enables notifications on fff1. It then walks a request/reply chain (token, power,
 * optional beam id, lock status) whose AES-decrypted replies are dispatched in
 * onCharacteristicChanged. Callers check checkBluetoothEnabled, set closeLockMode and
 * lockCallback, call connectDevice, and trigger opening separately with sendOpenLockCommand, which
 * uses the stored token. A 20 s scan/connect timeout, a 10 s discovery watchdog and a 300 ms
 * reconnect guard each stage. Shared flags (connecting, connectInProgress, retrying,
 * ibeaconPending, beaconDetected) coordinate scan callbacks, GATT callbacks, timer threads and the
 * UI thread; in close mode with beacons enabled, a matching iBeacon must also be seen before a
 * closed result is reported.
 */
package com.dorvetec.ohbike.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.dorvetec.ohbike.GUI.CustomDialog;
import com.dorvetec.ohbike.ble.beacon.BeaconParser;
import com.dorvetec.ohbike.ble.command.BleCommandSender;
import com.dorvetec.ohbike.ble.parse.ValueParser;
import com.dorvetec.ohbike.model.AppState;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.network.DialogUtil;
import com.dorvetec.ohbike.payment.callback.CoordinateListener;
import com.dorvetec.ohbike.support.AnalyticsLogger;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.BackgroundExecutor;
import com.dorvetec.ohbike.support.HexUtils;
import com.dorvetec.ohbike.support.ToastUtils;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙锁连接
 */
public class BleLockConnector {

    /**
     * UUIDs looked up in onServicesFound: notifications are enabled on fff1 under service fff0,
     * fff2 goes to BleCommandSender for writes, and 00002902 is the standard Client Characteristic
     * Configuration descriptor, written with ENABLE_NOTIFICATION_VALUE.
     */
    public static final UUID serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID readCharacteristicUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID notifyDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID writeCharacteristicUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * 是否正在连接设备
     */
    private boolean connecting = false;
    /**
     * Besides serving as a Context, it is cast to Activity and WXEntryActivity for reports,
     * dialogs and runOnUiThread. The instance given to the constructor must therefore be a
     * WXEntryActivity, or those casts throw ClassCastException.
     */
    private Context mContext;
    /**
     * Null when the device has no Bluetooth. checkBluetoothEnabled returns false in that case,
     * while connectDevice, startScan and disconnect call methods on it directly.
     */
    BluetoothAdapter bluetoothAdapter;
    private final BluetoothManager bluetoothManager;
    /**
     * Target lock address, stored upper-cased by connectDevice. It is compared with the MAC taken
     * from advertisements and reused by every reconnect path: retry timer, watchdog and both retry
     * dialogs.
     */
    public String deviceAddress = "";

    /**
     * Timer for the scan or fast-connect timeout. scanTask stays non-null while a timeout is
     * pending, which stops scheduleScanTimeout and scheduleFastConnectTimeout from queueing a
     * second one until cancelScanTimers clears it.
     */
    private Timer scanTimer;
    private TimerTask scanTask;

    /**
     * Addresses already handled by the scan path. Entries are added here but never removed, so an
     * address seen once makes later connectDevice calls for it take fastConnect, and
     * onPlainDeviceScanned ignores further advertisements from it.
     */
    private ArrayList<String> scannedDevices;

    /**
     * 连接错误重试次数
     */
    public int retryCount = 0;

    /**
     * 是否正在等待重连
     */
    private boolean retrying = false;
    /**
     * Current connection, replaced on each connectGatt and nulled by disconnect under the object
     * lock. onGattConnected compares callback connections against it to drop ones that are no
     * longer current.
     */
    BluetoothGatt gatt;
    /**
     * The fff1 characteristic with notifications enabled; lock replies arrive for it through
     * onCharacteristicChanged.
     */
    BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * One-shot 300 ms reconnect scheduled by close(); cancelled once a connection succeeds or
     * services are found.
     */
    private Timer retryTimer;
    private TimerTask retryTask;

    //锁已关，等待扫到ibeacon后再回调
    private boolean ibeaconPending = false;
    //连接成功，但是没收到服务回调是否要重试Thread
    private boolean connectWatchdogStarted = false;
    /**
     * Watchdog thread from startConnectWatchdog; cancelConnectWait interrupts its 10 s sleep so it
     * ends without reconnecting.
     */
    private Thread connectWaitThread;
    //是否已发现服务
    private boolean gattServicesReady = false;
    //开关锁结果回调
    public CoordinateListener lockCallback;
    /**
     * Writes lock commands. It only gets the fff2 write characteristic in onServicesFound, so
     * commands have a target only after service discovery.
     */
    private BleCommandSender bleProtocol;
    //   true为关锁                  false为开锁
    public Boolean closeLockMode = false;
    /**
     * Set by connectDevice; reportScanTime subtracts it from the moment the lock is chosen.
     */
    public long scanStartTime;


    /**
     * Set when a connect starts and cleared by close() and connectDevice. Together with
     * connecting, it makes the scan path and the delayed Android 8 path skip a second connect.
     */
    private boolean connectInProgress = false;

    //true为打开ibeacon false为关闭
    public boolean ibeaconEnabled = false;
    /**
     * Set from outside this class. While true, matchesIbeacon rejects every parsed beacon, and
     * tryOpenIfIbeaconFound needs it to finish a deferred close. cancelPendingTimers clears it.
     */
    public boolean ibeaconFound = false;
    /**
     * Set by the first matching beacon in close mode; handleIbeaconResult and getResultCode read
     * it to decide whether a closed status can be reported.
     */
    public boolean beaconDetected = false;
    /**
     * Makes beaconTipTask post only once per beacon wait; cleared by cancelPendingTimers.
     */
    private boolean beaconTipPosted = false;
    public int rssiThreshold = -85;

    /**
     * Guards the single delayed connect posted by scheduleAndroidOConnect; cleared when that
     * runnable finishes or posting fails.
     */
    private boolean androidOConnectPosted = false;
    /**
     * Lets only the first scan result after connectDevice send the one scanning report;
     * connectDevice resets it.
     */
    private boolean scanStarted = false;
    private Timer fallbackTimer;
    private TimerTask fallbackTask;
    /**
     * When true, matchesIbeacon treats any advertisement as the target beacon without parsing it.
     */
    public boolean ibeaconFilterSkipped = false;
    int beaconCounterA = 0;
    int beaconCounterB = 0;

    /**
     * Gets the adapter from the system BluetoothManager and shows an alert when there is none. It
     * then creates the command sender and turns beacon checking on when the ibeacon_open boolean
     * resource is true.
     */
    public BleLockConnector(Context context) {
        mContext = context;
        bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();//获得本机的BluetoothAdapter
        scannedDevices = new ArrayList<>();
        if (bluetoothAdapter == null) { //为null时不能使用蓝牙功能，弹窗提示
            DialogUtil.showAlertDialog(mContext, mContext.getString(R.string.device_dont_support_ble), mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }, "", null);
        }
        bleProtocol = new BleCommandSender();

        if (AppUtils.getBooleanResource(mContext, R.string.ibeacon_open)) {
            ibeaconEnabled = true;
        }
    }

    /**
     * 清理缓存
     */
    public boolean refreshGatt(final BluetoothGatt gatt) {
        // Looks up a public no-argument method named refresh on the connection by reflection and
        // returns its Boolean result. The result is false when gatt is null; if the method is
        // missing or throws, the exception is printed and false is returned as well.
        boolean isSuccess = false;
        if (gatt != null) {
            try {
                BluetoothGatt localBluetoothGatt = gatt;
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh",
                        new Class[0]);
                if (localMethod != null) {
                    isSuccess = ((Boolean) localMethod.invoke(localBluetoothGatt, new Object[0]))
                            .booleanValue();
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        return isSuccess;
    }

    public void disconnect() {
        // Stops the plain advertisement scan before closing anything.
        bluetoothAdapter.stopLeScan(plainScanCallback);
        // Uses the same monitor as connectDevice and onConnectionLost. The cache refresh,
        // disconnect and close all run before the field is nulled; with no connection, the call
        // only stops the scan.
        synchronized (BleLockConnector.this) {
            if (gatt != null) {
                TrackingHelper.logIfDebug("TAG11", "disconnect: " + gatt);
                TrackingHelper.logIfDebug("TAG11", "isSendOpenLockCommand==disconnect" + openLockCommandSent);
                this.refreshGatt(gatt);
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
        }
    }

    /**
     * 关闭时不报错，自动重连
     */
    private void close() {
        // Only acts while a connection exists. It tears the connection down, marks retrying so
        // onConnectionLost ignores further loss events, and schedules connectDevice on the stored
        // address after 300 ms.
        if (gatt != null) {
            disconnect();
            connectInProgress = false;
            // retrying stays true until the timer task runs, so a burst of disconnect and
            // discovery-failure callbacks produces one reconnect.
            retrying = true;
            retryTimer = new Timer();
            retryTask = new TimerTask() {
                @Override
                public void run() {
                    connectDevice(deviceAddress);
                    retrying = false;
                    // Incremented on each automatic reconnect; onServicesFound, the open-mode
                    // timeouts and resetState set it back to 0.
                    retryCount++;
                    TrackingHelper.logIfDebug("TAG11", "");
                    TrackingHelper.submitRequest((WXEntryActivity) mContext,
                            "NativeBLE.retryConnect",
                            "{\"des\":\"Retry connect\"}");
                    TrackingHelper.appendToStatBuffer(10025);
                }
            };
            retryTimer.schedule(retryTask, 300);
        }
    }

    /**
     * 是否已发送开锁命令
     */
    public boolean openLockCommandSent = false;

    private void cancelRetryTimer() {
        // Cancels both the Timer thread and the task but leaves the fields set; Timer.cancel and
        // TimerTask.cancel tolerate repeated calls.
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        if (retryTask != null) {
            retryTask.cancel();
        }
    }

    /**
     * 锁回复
     */
    private void handleLockStatus(byte[] replyBytes) {
        // Byte 3 of the decrypted 16-byte reply holds the status, sign-extended to int. The error
        // messages recorded below treat 0 as the lock being open.
        int lockStatus = replyBytes[3];
        String lockStatusInfo = "{\"lockStatus\":\"" + lockStatus + "\"}";
        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                "NativeBLE.getLockStatusReply",
                lockStatusInfo);
        TrackingHelper.logIfDebug("TAG11", "lockStatus::" + lockStatus);
        // In close mode with beacons enabled, the outcome goes through handleIbeaconResult, which
        // may defer it. Otherwise the status is reported at once with mode 1, after stopping the
        // timeout and the link.
        if (closeLockMode) {
            TrackingHelper.logIfDebug("TAG11", beaconDetected + "");
            if (ibeaconEnabled) {
                handleIbeaconResult(lockStatus);
            } else {
                if (lockStatus == 0) {
                    TrackingHelper.appendToStatBuffer(10021);
                    String errorMessage = "Closing lock but the lock status is opened,Close lock failed";
                    TrackingHelper.putExtra("errorMessage", errorMessage);
                } else {
                    TrackingHelper.appendToStatBuffer(10020);
                }
                cancelScanTimers();
                this.disconnect();
                lockCallback.onLockResult(lockStatus, 1);
            }
        } else {

            // In open mode, a status of 0 ends the session (timeout and link stopped), per the
            // recorded 'has opened' error.
            if (lockStatus == 0) {
                TrackingHelper.appendToStatBuffer(10019);
                String errorMessage = "Opening lock but the lock device status has opened,Open lock failed";
                TrackingHelper.putExtra("errorMessage", errorMessage);
                cancelScanTimers();
                this.disconnect();

            } else {
                TrackingHelper.appendToStatBuffer(10018);
            }

            // After an open command, status 0 is reported as 1282/0, the pair handleOpenLockReply
            // uses for success, and any other status as an unlock failure. The flag is then
            // cleared, so a later status reply is passed on raw.
            if (openLockCommandSent) {
                TrackingHelper.logIfDebug("TAG11", "isSendOpenLockCommand==" + lockStatus);
                if (lockStatus == 0) {
                    if (lockCallback != null) {
                        lockCallback.onLockResult(1282, 0);
                    }
                } else {
                    ((WXEntryActivity) mContext).webDelegate.onUnlockFailed();
                }
                this.disconnect();
                openLockCommandSent = false;
            } else {
                // Without a pending open command, the raw status goes to the listener with mode 0;
                // lockCallback must be set on this path.
                lockCallback.onLockResult(lockStatus, 0);
            }
        }
    }

    /**
     * eKickScooter关锁回复
     */
    private void handleKickScooterClose(byte[] replyBytes, int replyId) {
        // Stops the timeout first, so neither outcome is followed by the 20 s timeout handler.
        cancelScanTimers();
        int openLockReplyCode = replyBytes[3];
        String kickScooterCloseModel = "{\"result\":\"" + AppUtils.bytesToHex(replyBytes) + "\"}";
        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                "NativeBLE.kickScooterCloseReply",
                kickScooterCloseModel);
        TrackingHelper.logIfDebug("TAG11", "openLockReplyCode==" + openLockReplyCode);
        // Byte 3 decides the outcome. 0 reports the reply id with 0 and drops the link; 1 shows an
        // error toast and view and drops the link; other values leave the link open. The all-zero
        // array passed from the token branch always lands in case 0.
        switch (openLockReplyCode) {
            case 0:
                if (lockCallback != null) {
                    lockCallback.onLockResult(replyId, openLockReplyCode);
                }
                this.disconnect();
                break;
            case 1:
                ToastUtils.showShortToast(mContext, "ble protocol shows can close the eKickScooter failed");
                TrackingHelper.appendToStatBuffer(11050);
                ((WXEntryActivity) mContext).webDelegate.showErrorView();
                this.disconnect();
                break;
            default:
                break;
        }
    }

    /**
     * 处理开锁回复
     */
    private void handleOpenLockReply(byte[] replyBytes, int replyId) {
        // Clears connecting and the open-command flag before branching, so a later 1295 status
        // reply is not taken as the outcome of this open.
        cancelScanTimers();
        connecting = false;
        openLockCommandSent = false;
        byte openLockReplyCode = replyBytes[3];
        String openLockReplyModel = "{\"result\":\"" + AppUtils.bytesToHex(replyBytes) + "\"}";
        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                "NativeBLE.openLockReply",
                openLockReplyModel);
        TrackingHelper.logIfDebug("TAG11", "openLockReplyCode==" + openLockReplyCode);
        // Byte 3 decides the outcome. 0 reports replyId with 0 and disconnects; 1 shows the
        // unlock-failed toast and error view, logs an analytics event and disconnects; 2 reports
        // (2, 0) and keeps the link; other values only stop the timeout.
        switch (openLockReplyCode) {
            case 0:
                if (lockCallback != null) {
                    TrackingHelper.logIfDebug("dedwfrfr", "UNLOCK_IS_SUCCESSFUL==" + openLockReplyCode);
                    TrackingHelper.appendToStatBuffer(10022);
                    lockCallback.onLockResult(replyId, openLockReplyCode);
                    TrackingHelper.logIfDebug("TAG11", "Open Lock Successful,Lock status is " + openLockReplyCode);
                }
                this.disconnect();
                break;
            case 1:
                TrackingHelper.logIfDebug("dedwfrfr", "UNLOCK_IS_FAILED==" + openLockReplyCode);
                ToastUtils.showLongToast(mContext, mContext.getString(R.string.unlock_failed));
                TrackingHelper.appendToStatBuffer(10023);
                TrackingHelper.logIfDebug("TAG11", "Open Lock Failed,Lock status is " + openLockReplyCode);
                ((WXEntryActivity) mContext).webDelegate.onUnlockFailed();
                ((WXEntryActivity) mContext).webDelegate.showErrorView();
                HashMap<String, Object> parameters10 = new HashMap<String, Object>();
                parameters10.put("flurryBluetoothOpenLockSuccess", false);
                AnalyticsLogger.trackEvent("openLock", parameters10);
                this.disconnect();
                break;
            case 2:
                TrackingHelper.logIfDebug("dedwfrfr", "UNLOCK_IS_STUCK==" + openLockReplyCode);
                if (lockCallback != null) {
                    lockCallback.onLockResult(2, 0);
                }
                break;
        }
    }

    /**
     * 连接成功后读取服务连接，动作失败就断开连接。
     */
    private void onServicesFound(BluetoothGatt gatt) {
        // Marks discovery done, resets the retry count, and stops the watchdog and retry timer
        // before inspecting services. cancelConnectWait sets gattServicesReady back to false right
        // after, so the interrupt, not the flag, ends this attempt's watchdog.
        gattServicesReady = true;
        retryCount = 0;
        connectWatchdogStarted = false;
        cancelConnectWait();
        cancelRetryTimer();
        TrackingHelper.appendToStatBuffer(10010);
        BluetoothGattService mCommService = gatt.getService(serviceUuid);
        // A missing fff0 service, like a missing fff1 characteristic below, is treated as a lost
        // link: onConnectionLost tears down and schedules the 300 ms reconnect.
        if (mCommService == null) {
            TrackingHelper.appendToStatBuffer(10011);
            TrackingHelper.submitRequest((WXEntryActivity) mContext,
                    "NativeBLE.discoverServicesFailed",
                    "{\"des\":\"Discover services is failed\"}");
            onConnectionLost();
            TrackingHelper.appendToStatBuffer(10012);
            TrackingHelper.logIfDebug("TAG11", "onServicesDiscovered==异常");
        } else {
            TrackingHelper.submitRequest((WXEntryActivity) mContext,
                    "NativeBLE.discoverServicesSuccessful",
                    "{\"des\":\"Discover services is successful\"}");
            TrackingHelper.submitRequest((WXEntryActivity) mContext,
                    "NativeBLE.tryToReadCharacteristic",
                    "{\"des\":\"Try to read characteristic\"}");
            notifyCharacteristic = mCommService.getCharacteristic(readCharacteristicUuid);
            if (notifyCharacteristic == null) {
                TrackingHelper.appendToStatBuffer(10036);
                TrackingHelper.submitRequest((WXEntryActivity) mContext,
                        "NativeBLE.readCharacteristicFailed",
                        "{\"des\":\"Read characteristic is failed\"}");
                onConnectionLost();
                TrackingHelper.appendToStatBuffer(10037);
                TrackingHelper.logIfDebug("TAG11", "Characteristic==异常");
            } else {
                // Hands fff2 to the command sender so every later send call writes there.
                bleProtocol.setCharacteristic(mCommService.getCharacteristic(writeCharacteristicUuid));

                // Notifications need both the local flag and a write of ENABLE_NOTIFICATION_VALUE
                // to the lock's 0x2902 descriptor. Completion arrives in onDescriptorWrite, which
                // starts the token request, so no command is sent before notifications are on.
                gatt.setCharacteristicNotification(notifyCharacteristic, true);
                BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(notifyDescriptorUuid);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
                TrackingHelper.logIfDebug("TAG11", "");
            }
        }
    }

    /**
     * Registered by startScan; stopped by disconnect, connectWhenReady and connectDevice.
     */
    private BluetoothAdapter.LeScanCallback plainScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            onPlainDeviceScanned(device, scanRecord);
        }
    };

    private void onPlainDeviceScanned(final BluetoothDevice device, byte[] scanRecord) {
        TrackingHelper.logIfDebug("TAG11", device.getName() + "===" + scanRecord);
        // Every advertisement, matching or not, counts toward the one-time scanning report and
        // arms the Android 8 fallback.
        if (!scanStarted) {
            scanStarted = true;
            TrackingHelper.appendToStatBuffer(10001);
            TrackingHelper.submitRequest((WXEntryActivity) mContext,
                    "NativeBLE.scaning",
                    "{\"des\":\"scaning\"}");
        }
        scheduleAndroidOConnect();
        // Accepts only records of at least 13 bytes whose bytes 5 and 6 are 1 and 2. Bytes 7 to 12
        // are then read as the lock's 6-byte MAC and turned into a string by HexUtils.toHexString.
        if (scanRecord == null || scanRecord.length < 13) {
            return;
        }
        if (scanRecord[5] != 1 || scanRecord[6] != 2) {
            return;
        }
        byte[] mac = new byte[6];
        System.arraycopy(scanRecord, 7, mac, 0, mac.length);
        final String macAddress = HexUtils.toHexString(mac);
        // Each address is forwarded at most once for the life of this object, since the list is
        // never cleared.
        if (scannedDevices.contains(macAddress)) {
            return;
        }
        scannedDevices.add(macAddress);
        TrackingHelper.logIfDebug("TAG11", "");
        String AdvertisementDataModel = "{\"advertisementData\":\"" + AppUtils.bytesToHex(scanRecord)
                + "\"}";
        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                "NativeBLE.ScanSuccessful",
                AdvertisementDataModel);
        // The connect only happens if this MAC equals deviceAddress; other locks are recorded and
        // otherwise ignored.
        connectWhenReady(device, macAddress);
    }

    private void scheduleAndroidOConnect() {
        try {
            // On API 26 and above, the first scan result posts one runnable that runs 5 s later.
            // If neither connect flag is set by then, it connects straight to deviceAddress
            // through getRemoteDevice, without waiting for a matching advertisement.
            if (Build.VERSION.SDK_INT >= 26 && !androidOConnectPosted) {
                androidOConnectPosted = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!connectInProgress && !connecting) {
                            // Adding the address here also stops the scan path from connecting to
                            // it later. A run for an address already in the list gives up without
                            // connecting.
                            if (scannedDevices.contains(deviceAddress.toUpperCase())) {
                                handler.removeCallbacks(this);
                                androidOConnectPosted = false;
                                return;
                            } else {
                                scannedDevices.add(deviceAddress.toUpperCase());
                            }
                            TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                    "NativeBLE.connectByAndroidO",
                                    "{\"des\":\"Connect device by Android8.0\"}");
                            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress.toUpperCase());
                            connectWhenReady(device, deviceAddress.toUpperCase());
                        }
                        androidOConnectPosted = false;
                        handler.removeCallbacks(this);
                    }
                }, 5000);
            }
        } catch (Exception ex) {
            // A failure while posting clears the flag so a later scan result can post again.
            androidOConnectPosted = false;
            ex.printStackTrace();
        }
    }

    private void connectWhenReady(final BluetoothDevice device, final String macAddress) {
        // The address match and both flag sets run on a background thread; connectGatt is posted
        // to the UI thread. Because both flags are set before posting, a later call from the scan
        // path or the Android 8 path skips.
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                TrackingHelper.logIfDebug("TAG11", connectInProgress + "==" + connecting + "==" + deviceAddress + "==" + macAddress);
                if (deviceAddress.equals(macAddress) && !connectInProgress && !connecting) {
                    TrackingHelper.appendToStatBuffer(10002);
                    connectInProgress = true;
                    connecting = true;
                    // The lock scan stops as soon as the target is chosen.
                    bluetoothAdapter.stopLeScan(plainScanCallback);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLongToast(mContext, mContext.getString(R.string.scan_finished));
                            // autoConnect is false, so the system makes a direct connection
                            // attempt; all events go to gattCallback.
                            gatt = device.connectGatt(mContext, false, gattCallback);
                            TrackingHelper.appendToStatBuffer(10003);
                            TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                    "NativeBLE.connecting",
                                    "{\"des\":\"Connecting device\"}");
                            TrackingHelper.logIfDebug("TAG11", "newnew: " + gatt);
                            TrackingHelper.logIfDebug("TAG11", "");
                        }
                    });
                    // The watchdog and the scan-time report start here on the background thread,
                    // before connectGatt has run on the UI thread.
                    startConnectWatchdog();
                    reportScanTime();
                }
            }
        });
    }

    /**
     * Receives events for every connection opened with connectGatt here, including ones that are
     * no longer current; onGattConnected filters those.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            // Connected goes to onGattConnected. Disconnected records the status and goes through
            // onConnectionLost, which reconnects unless a reconnect is already pending.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                onGattConnected(gatt);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                TrackingHelper.logIfDebug("TAG11", "DISCONNECTED==" + status + "==gatt" + gatt);
                TrackingHelper.appendToStatBuffer(10008);
                String deviceDisconnectModel = "{\"errorCode\":\"" + status + "\"}";
                TrackingHelper.submitRequest((WXEntryActivity) mContext,
                        "NativeBLE.deviceDisconnected",
                        deviceDisconnectModel);
                // Status 133 only gets its own stat code and message; both branches end the same
                // way.
                if (status == 133) {
                    TrackingHelper.appendToStatBuffer(10038);
                    String errorMessage = "Device is disconnect,errorcode is 133";
                    TrackingHelper.putExtra("errorMessage", errorMessage);
                } else {
                    TrackingHelper.appendToStatBuffer(10039);
                    String errorMessage = "Device is disconnect,errorcode is " + status;
                    TrackingHelper.putExtra("errorMessage", errorMessage);
                }
                TrackingHelper.appendToStatBuffer(10009);
                onConnectionLost();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            TrackingHelper.logIfDebug("TAG11", "onServicesDiscovered==" + status);
            // A failed discovery is handled like a disconnect.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onServicesFound(gatt);
            } else {
                TrackingHelper.logIfDebug("TAG11", "onServicesDiscovered==STATE_DISCONNECTED");
                TrackingHelper.appendToStatBuffer(10013);
                TrackingHelper.appendToStatBuffer(10014);
                TrackingHelper.submitRequest((WXEntryActivity) mContext,
                        "NativeBLE.serviceDisconnected",
                        "{\"des\":\"Service disconnected\"}");
                onConnectionLost();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            TrackingHelper.logIfDebug("TAG11", "onCharacteristicRead: " + status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.w("TAG", "onCharacteristicWrite: " + status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Fires after the 0x2902 write from onServicesFound. When a listener is set, it sends
            // the token request on the current connection, which starts the reply chain below.
            TrackingHelper.logIfDebug("TAG11", "onDescriptorWrite");
            if (lockCallback != null) {
                TrackingHelper.appendToStatBuffer(10015);
                bleProtocol.sendGetToken(BleLockConnector.this.gatt, (WXEntryActivity) mContext);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Takes the first 16 bytes of the notification, drops shorter ones, decrypts them with
            // the device's AES key and dispatches on the id ValueParser reads. The chain runs
            // token (1538), then power (514), then beam id (2306, protocolType 5 only) or lock
            // status (1295). 1282 and 1298 answer open and scooter-close commands. Other ids, or a
            // decrypt result not 16 bytes long, are only reported.
            TrackingHelper.logIfDebug("TAG11", "onCharacteristicChanged");
            TrackingHelper.logIfDebug("TAG11", gatt + "==" + BleLockConnector.this.gatt);
            byte[] value = characteristic.getValue();
            byte[] replyBytes = new byte[16];
            if (value == null || value.length < replyBytes.length) {
                return;
            }
            System.arraycopy(value, 0, replyBytes, 0, replyBytes.length);
            byte[] decrypted = AppUtils.aesDecrypt(replyBytes, Services.deviceInfo.aesKey.getBytes());
            if (decrypted != null && decrypted.length == 16) {
                int replyId = ValueParser.parseValue(decrypted);
                TrackingHelper.logIfDebug("TAG11", "replyId==" + replyId);
                switch (replyId) {
                    case 1538:
                        // The token must be parsed first, since every later send passes
                        // Services.deviceInfo.token.
                        Services.deviceInfo.parseToken(decrypted);
                        TrackingHelper.appendToStatBuffer(10016);
                        //保存token 回复数据
                        String getTokenModel = "{\"token\":\"" + AppUtils.bytesToHex(Services.deviceInfo.token) + "\"}";
                        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                "NativeBLE.getTokenReply",
                                getTokenModel);
                        // For scooters under the listed app names, the token reply ends the chain.
                        // Close mode sends the close command, feeds an all-zero reply to
                        // handleKickScooterClose (byte 3 is 0, so it reports 1298/0 and
                        // disconnects) and disconnects again after 1 s. Open mode reports 108/1 at
                        // once. Other vehicles continue with the power request.
                        if (AppState.vehicleType.equals("ekickscooter") && (Services.appInfo.appName.toLowerCase().contains("sharingos")
                                || Services.appInfo.appName.toLowerCase().contains("hopon") ||
                                Services.appInfo.appName.toLowerCase().contains("scoot"))) {//ekickscooter的特殊处理
                            if (closeLockMode) {
                                bleProtocol.sendCloseKickScooter(BleLockConnector.this.gatt, Services.deviceInfo.token, Services.deviceInfo.password.getBytes(), (WXEntryActivity) mContext);
                                if (AppState.vehicleType.equals("ekickscooter") && (Services.appInfo.appName.toLowerCase().contains("sharingos")
                                        || Services.appInfo.appName.toLowerCase().contains("hopon") ||
                                        Services.appInfo.appName.toLowerCase().contains("scoot"))) {//ekickscooter的特殊处理
                                    handleKickScooterClose(new byte[16], 1298);
                                    new Timer().schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            disconnect();
                                        }
                                    }, 1000);
                                }
                            } else {
                                //开锁ekickscooter时直接回调结果
                                lockCallback.onLockResult(108, 1);
                            }
                        } else {
                            bleProtocol.sendGetPower(gatt, Services.deviceInfo.token, (WXEntryActivity) mContext);
                        }
                        break;
                    case 1295:
                        handleLockStatus(decrypted);
                        break;
                    case 1282:
                        handleOpenLockReply(decrypted, replyId);
                        break;
                    case 514:
                        // Byte 3 is stored in Services.appInfo.power and reported.
                        Services.appInfo.power = decrypted[3];
                        TrackingHelper.appendToStatBuffer(10017);
                        //保存剩余电量的回复数据
                        String rideRecoveryModel = "{\"power\":\"" + Services.appInfo.power + "\"}";
                        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                "NativeBLE.getPowerReply",
                                rideRecoveryModel);
                        // protocolType 5 adds the beam id step before the lock status request;
                        // other types ask for status directly.
                        if (Services.deviceInfo.protocolType == 5) {
                            bleProtocol.sendGetBeamId(gatt, Services.deviceInfo.token, (WXEntryActivity) mContext);
                        } else {
                            bleProtocol.sendGetLockStatus(gatt, Services.deviceInfo.token, (WXEntryActivity) mContext);
                        }
                        break;
                    case 2306:
                        // Byte 3 is the result. On 0, bytes 4 to 9 are a 6-byte beam id, saved as
                        // hex before the status request.
                        int status = decrypted[3];
                        JSONObject beamObject = new JSONObject();
                        if (status == 0) {
                            byte[] beamid = new byte[6];
                            System.arraycopy(decrypted, 4, beamid, 0, beamid.length);
                            Services.deviceInfo.beamId = AppUtils.bytesToHex(beamid);
                            bleProtocol.sendGetLockStatus(gatt, Services.deviceInfo.token, (WXEntryActivity) mContext);
                            try {
                                beamObject.put("beamid", Services.deviceInfo.beamId);
                                beamObject.put("status", "success");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed lookup ends a close attempt entirely: the web view is
                            // notified and the timeouts, link, beacon scan and beacon timers are
                            // stopped. An open attempt still goes on to request lock status.
                            if (closeLockMode) {
                                ((WXEntryActivity) mContext).webDelegate.endJourneyBeamIdNotExist();
                                cancelScanTimers();
                                disconnect();
                                bluetoothAdapter.stopLeScan(ibeaconScanCallback);
                                cancelPendingTimers();
                            } else {
                                bleProtocol.sendGetLockStatus(gatt, Services.deviceInfo.token, (WXEntryActivity) mContext);
                            }
                            try {
                                beamObject.put("beamid", "");
                                beamObject.put("status", "failed");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        String beamIdModel = beamObject.toString();
                        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                "NativeBLE.getBeamIdReply",
                                beamIdModel);
                        break;
                    case 1298:
                        handleKickScooterClose(decrypted, 1298);
                        break;
                    default:
                        String unknowBluetoothReplyModel = "{\"replyStr\":\"" + AppUtils.bytesToHex(decrypted) + "\"}";
                        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                "NativeBLE.unknowBluetoothReply",
                                unknowBluetoothReplyModel);
                        break;
                }
            } else {
                String unknowBluetoothReplyModel = "{\"replyStr\":\"" + (decrypted == null ? "null" : AppUtils.bytesToHex(decrypted)) + "\"}";
                TrackingHelper.submitRequest((WXEntryActivity) mContext,
                        "NativeBLE.unknowBluetoothReply",
                        unknowBluetoothReplyModel);
            }
        }
    };


    public void sendOpenLockCommand(int kickScooterCommand) {
        // protocolType 10 sends the signed variant, whose signature is the device's hex string
        // packed into 13 bytes. Other types send the plain open command with kickScooterCommand.
        // Either way openLockCommandSent is set, so handleLockStatus treats a following status
        // reply as the open outcome.
        if (Services.deviceInfo.protocolType == 10) {
            byte[] signatureByte = hexStringToBytes(Services.deviceInfo.signature);
            bleProtocol.sendSignedOpenLock(gatt, Services.deviceInfo.token, Services.deviceInfo.password.getBytes(), signatureByte,
                    (WXEntryActivity) mContext);
            openLockCommandSent = true;
        } else {
            bleProtocol.sendOpenLock(gatt, Services.deviceInfo.token, Services.deviceInfo.password.getBytes(), kickScooterCommand,
                    (WXEntryActivity) mContext);
            openLockCommandSent = true;
            // For scooters under the listed app names, no reply is awaited. An all-zero 16-byte
            // array goes to handleOpenLockReply, whose byte 3 of 0 reports 1282/0 and disconnects,
            // and a second disconnect follows after 1 s.
            if (AppState.vehicleType.equals("ekickscooter") && (Services.appInfo.appName.toLowerCase().contains("sharingos")
                    || Services.appInfo.appName.toLowerCase().contains("hopon") ||
                    Services.appInfo.appName.toLowerCase().contains("scoot"))) {
                handleOpenLockReply(new byte[16], 1282);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        disconnect();
                    }
                }, 1000);
            }
        }
    }

    /**
     * 把26位字符串每两位合成一个字节
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Reads exactly the first 26 characters in pairs; for example, "0A1B" at the start gives
        // bytes 0x0A and 0x1B. Fewer than 26 characters throws ArrayIndexOutOfBoundsException, and
        // extra characters are ignored.
        byte[] bytes = new byte[13];
        byte[] hex = hexString.getBytes();
        for (int index = 0; index < 13; index++) {
            bytes[index] = combineNibbles(hex[index * 2], hex[index * 2 + 1]);
        }
        return bytes;
    }

    public static byte combineNibbles(byte highByte, byte lowByte) {
        // Each byte is turned into a one-character string and parsed as a hex digit, so anything
        // outside 0-9, a-f or A-F throws NumberFormatException. The high digit fills the top
        // nibble and the low digit is XORed in, which acts as OR here: '9','C' gives 0x90 ^ 0x0C =
        // 0x9C, stored as -100.
        byte result = (byte) ((Byte.parseByte("" + new String(new byte[]{highByte}), 16)) << 4);
        result ^= Byte.parseByte("" + new String(new byte[]{lowByte}), 16);
        return result;
    }

    private void onGattConnected(BluetoothGatt gatt) {
        TrackingHelper.logIfDebug("TAG11", "connected");
        TrackingHelper.appendToStatBuffer(10004);
        // A connected event for a connection other than the current field is treated as left over
        // from an earlier connectGatt. It is closed, and the whole sequence restarts through
        // connectDevice.
        if (gatt != (this.gatt)) {
            TrackingHelper.logIfDebug("TAG11", "");
            TrackingHelper.appendToStatBuffer(10005);
            gatt.close();
            TrackingHelper.appendToStatBuffer(10006);
            String connectIsErrorModel = "{\"des\":\"Connect Gatt is error\"}";
            TrackingHelper.submitRequest((WXEntryActivity) mContext,
                    "NativeBLE.connectIsError",
                    connectIsErrorModel);
            connectDevice(deviceAddress);
        } else {
            String connectSuccessfulModel = "{\"des\":\"Connect is successful\"}";
            TrackingHelper.submitRequest((WXEntryActivity) mContext,
                    "NativeBLE.connectSuccessful",
                    connectSuccessfulModel);
            // Marks the link active and drops any pending reconnect before asking for services;
            // the flow continues in onServicesDiscovered.
            connectInProgress = true;
            retrying = false;
            cancelRetryTimer();
            TrackingHelper.appendToStatBuffer(10007);
            String tryToDiscoverServicesModel = "{\"des\":\"Try to discover services\"}";
            TrackingHelper.submitRequest((WXEntryActivity) mContext,
                    "NativeBLE.tryToDiscoverServices",
                    tryToDiscoverServicesModel);
            gatt.discoverServices();// 发现服务
        }
    }

    /**
     * Synchronized, and ignores loss events while a reconnect is pending, so several failures of
     * one connection give a single reconnect.
     */
    private synchronized void onConnectionLost() {
        if (!retrying) {
            close();
        }
    }

    /**
     * 连接到指定地址的设备
     *
     * @param address 蓝牙设备MAC地址
     */
    public synchronized void connectDevice(final String address) {
        // Resets every per-attempt flag and tears down any old link before choosing a path. It can
        // therefore be called again from any stage: retry timer, watchdog, retry dialogs or
        // recovery from a connection that is no longer current.
        this.connectInProgress = false;
        this.beaconDetected = false;
        this.ibeaconPending = false;
        this.connecting = false;
        scanStarted = false;
        this.disconnect();
        bluetoothAdapter.stopLeScan(plainScanCallback);
        // Timing starts here and is reported by reportScanTime once the lock is chosen.
        scanStartTime = System.currentTimeMillis();
        // The beacon scan runs alongside the lock connection, but only in close mode with beacons
        // enabled.
        startIbeaconScan();
        // A known address (the current one as passed, or one already listed by the scan path)
        // connects directly through fastConnect; a new one starts a scan. The comparison uses the
        // address as given, before it is upper-cased and stored.
        if (this.deviceAddress.equals(address) || scannedDevices.contains(address)) {
            this.deviceAddress = address.toUpperCase();
            fastConnect();
        } else {
            this.deviceAddress = address.toUpperCase();
            startScan();
        }
    }

    /**
     * 检查蓝牙是否打开
     */
    public boolean checkBluetoothEnabled(int requestCode) {
        // With no adapter, it shows a dialog, logs an analytics event and returns false. With the
        // adapter off, it asks the user to enable it and returns false; the answer reaches the
        // activity's onActivityResult under requestCode.
        if (bluetoothAdapter == null) {
            DialogUtil.showAlertDialog(mContext, mContext.getString(R.string.device_dont_support_ble), mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }, "", null);
            HashMap<String, Object> parameters3 = new HashMap<String, Object>();
            parameters3.put("openLockFailure", "USER_DEVICE_NOT_SUPPORT_BLUETOOTH");
            AnalyticsLogger.trackEvent("openLock", parameters3);
            return false;
        }
        if (!bluetoothAdapter.isEnabled()) {
            requestEnableBluetooth(requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 弹出开启蓝牙弹窗
     */
    private void requestEnableBluetooth(int requestCode) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        ((Activity) mContext).startActivityForResult(enableBtIntent, requestCode);
    }

    /**
     * 扫描
     */
    public void startScan() {
        // Starts the plain scan with no filter, so every nearby advertisement reaches
        // onPlainDeviceScanned, then arms the 20 s timeout from the UI thread.
        bluetoothAdapter.startLeScan(plainScanCallback);
        TrackingHelper.putExtra("connectWay", "Connect way is scan");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scheduleScanTimeout();
            }
        });
    }

    private void scheduleScanTimeout() {
        // A new Timer is created on every call, but a task is only scheduled while scanTask is
        // null, i.e. while no timeout is pending.
        scanTimer = new Timer();
        // In close mode, after 20 s the listener gets 65021 with getResultCode() (1 only while
        // still waiting for a beacon), and resetState clears everything.
        if (closeLockMode) {
            if (scanTask == null) {
                scanTask = new TimerTask() {
                    @Override
                    public void run() {
                        FlurryAgent.logEvent("flurryScanBikeTimeOut");
                        lockCallback.onLockResult(65021, getResultCode());
                        resetState();
                        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                "NativeBLE.closeLockTimeOut",
                                "{\"des\":\"Close lock time out\"}");
                    }
                };
                scanTimer.schedule(scanTask, 20000L);
            }
        } else {
            // In open mode, after 20 s the link is dropped and a retry dialog is shown: the custom
            // layout for one app name, an alert otherwise. Then the error view is shown and all
            // retry, watchdog and timeout state is cleared. Retry calls connectDevice; Cancel
            // reports 65535/0.
            if (scanTask == null) {
                scanTask = new TimerTask() {
                    @Override
                    public void run() {
                        disconnect();
                        connecting = false;
                        openLockCommandSent = false;
                        if (Services.appInfo.appName.contains("Indigo")) {
                            showRetryDialog(mContext);
                        } else {
                            DialogUtil.showAlertDialog(mContext, mContext.getString(R.string.can_not_find_bikes), mContext.getString(R.string.retry), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (closeLockMode) {
                                        TrackingHelper.appendToStatBuffer(10029);
                                    } else {
                                        TrackingHelper.appendToStatBuffer(10000);
                                    }
                                    // deviceAddress is passed unchanged, so it equals the stored
                                    // address and the retry goes through fastConnect rather than a
                                    // new scan.
                                    connectDevice(deviceAddress);
                                }
                            }, mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    lockCallback.onLockResult(65535, 0);
                                    disconnect();
                                }
                            });
                        }
                        TrackingHelper.appendToStatBuffer(10026);
                        ((WXEntryActivity) mContext).webDelegate.showErrorView();
                        retryCount = 0;
                        connectWatchdogStarted = false;
                        retrying = false;
                        cancelConnectWait();
                        cancelRetryTimer();
                        cancelScanTimers();
                        FlurryAgent.logEvent("flurryScanBikeTimeOut");
                        String openLockTimeOutModel = "{\"des\":\"Open lock time out\"}";
                        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                "NativeBLE.openLockTimeOut",
                                openLockTimeOutModel);
                    }
                };
                scanTimer.schedule(scanTask, 20000L);
            }
        }
    }

    /**
     * Bound to the Looper of the thread that constructs this object; beaconTipTask and the Android
     * 8 connect runnable run on that thread.
     */
    private Handler handler = new Handler();

    private Runnable beaconTipTask = new Runnable() {
        @Override
        public void run() {
            // Polls once a second while no beacon has been seen and shows the tip only on the
            // first pass. Once beaconDetected turns true, it hides the tip and stops rescheduling.
            if (!beaconDetected) {
                if (!tipsShown) {
                    String beaconNotFound = mContext.getResources().getString(R.string.beacon_undesignated_tips);
                    ((WXEntryActivity) mContext).webDelegate.showTipsBeacon(beaconNotFound);
                    tipsShown = true;
                }
                handler.postDelayed(this, 1000);
            } else {
                ((WXEntryActivity) mContext).webDelegate.hideTipsBeacon();
                tipsShown = false;
                handler.removeCallbacks(this);
            }
        }
    };


    /**
     * Second scan callback, registered by startIbeaconScan and used only in close mode.
     */
    private BluetoothAdapter.LeScanCallback ibeaconScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            onIbeaconScan(device, rssi, scanRecord);
        }
    };

    private boolean tipsShown = false;

    private void startIbeaconScan() {
        // Needs both beacon support and close mode. It is skipped if a beacon was already seen,
        // although connectDevice clears that flag before calling here.
        if (ibeaconEnabled && closeLockMode) {
            if (beaconDetected) {
                return;
            }
            bluetoothAdapter.startLeScan(ibeaconScanCallback);
        }
    }

    private void onIbeaconScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (!closeLockMode) {
            return;
        }
        boolean target = matchesIbeacon(device, rssi, scanRecord);
        // The first match after a reset sets beaconDetected. If a closed status is already waiting
        // (ibeaconPending), it reports (1, 1) and ends the session. Otherwise it only stops the
        // beacon scan and leaves beaconDetected set for handleIbeaconResult.
        if (target) {
            if (!beaconDetected) {
                beaconDetected = true;
                ((WXEntryActivity) mContext).webDelegate.hideTipsBeacon();
                if (ibeaconPending) {
                    bluetoothAdapter.stopLeScan(ibeaconScanCallback);
                    ibeaconPending = false;
                    beaconDetected = false;
                    lockCallback.onLockResult(1, 1);
                    TrackingHelper.logIfDebug("TAG11", "先扫到锁在回调");
                    cancelPendingTimers();
                    cancelScanTimers();
                    this.disconnect();
                } else {
                    bluetoothAdapter.stopLeScan(ibeaconScanCallback);
                    beaconDetected = true;
                    TrackingHelper.logIfDebug("TAG11", "");
                }
            }
        } else {
            // A non-matching advertisement schedules the tip loop once, 5 s later; a match before
            // then makes the loop hide the tip on its first run.
            if (!beaconTipPosted) {
                beaconTipPosted = true;
                handler.postDelayed(beaconTipTask, 5000);
            }
        }
    }

    private boolean matchesIbeacon(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Otherwise a record matches only if it parses as a beacon whose UUID equals one of two
        // configured string resources, and only while ibeaconFound is false.
        if (ibeaconFilterSkipped) {
            return true;
        }
        BeaconParser.BeaconData data = BeaconParser.parse(device, rssi, scanRecord);
        if (data != null && !ibeaconFound && (mContext.getString(R.string.ibeacon_device_uuid_1).equals(data.uuid) || mContext.getString(R.string.ibeacon_device_uuid_2).equals(data.uuid))) {
            return true;
        }
        return false;
    }

    public boolean tryOpenIfIbeaconFound() {
        // Lets an outside caller finish a deferred close. It needs close mode, a pending closed
        // status and ibeaconFound set; it then reports (1, 1), stops the beacon scan, clears the
        // pending state and returns true. Otherwise nothing changes.
        if (closeLockMode && ibeaconPending && ibeaconFound) {
            lockCallback.onLockResult(1, 1);
            TrackingHelper.appendToStatBuffer(10040);
            bluetoothAdapter.stopLeScan(ibeaconScanCallback);
            ibeaconPending = false;
            beaconDetected = false;
            cancelPendingTimers();
            ((WXEntryActivity) mContext).webDelegate.hideTipsBeacon();
            return true;
        }
        return false;
    }

    /**
     * ibeacon返回结果
     */
    private void handleIbeaconResult(int lockStatus) {
        // If a beacon was already seen, the status is reported now and everything is torn down.
        if (beaconDetected) {
            bluetoothAdapter.stopLeScan(ibeaconScanCallback);
            lockCallback.onLockResult(lockStatus, 1);
            cancelScanTimers();
            cancelPendingTimers();
            this.disconnect();
            beaconDetected = false;
            ibeaconPending = false;
            TrackingHelper.logIfDebug("TAG11", "回调时已经扫到beacon");
        } else {
            // With no beacon yet, status 0 is reported immediately. Any other status waits in
            // ibeaconPending until onIbeaconScan or tryOpenIfIbeaconFound completes it, or until
            // the 20 s close timeout reports 65021 with result code 1.
            if (lockStatus == 0) {
                bluetoothAdapter.stopLeScan(ibeaconScanCallback);
                lockCallback.onLockResult(lockStatus, 1);
                cancelScanTimers();
                cancelPendingTimers();
                this.disconnect();
                beaconDetected = false;
                ibeaconPending = false;
            } else {
                beaconDetected = false;
                ibeaconPending = true;
                TrackingHelper.logIfDebug("TAG11", "还没扫描到ibeacon 设置标记等ibeacon扫到后才回调");
            }
        }
    }

    private void cancelPendingTimers() {
        // Stops the fallback timer, the tip loop and the tip itself, and resets ibeaconFound, the
        // counters and the posted flags, so the next close attempt starts from zero.
        if (fallbackTimer != null) {
            fallbackTimer.cancel();
            fallbackTimer = null;
        }
        if (fallbackTask != null) {
            fallbackTask.cancel();
            fallbackTask = null;
        }
        handler.removeCallbacks(beaconTipTask);
        ((WXEntryActivity) mContext).webDelegate.hideTipsBeacon();
        ibeaconFound = false;
        beaconTipPosted = false;
        beaconCounterA = beaconCounterB = 0;
        tipsShown = false;
    }


    public void cancelScanTimers() {
        // Nulls both fields so the next scheduleScanTimeout or scheduleFastConnectTimeout creates
        // a new task; the timeout tasks call this on themselves too.
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (scanTask != null) {
            scanTask.cancel();
            scanTask = null;
        }
    }

    public void startConnectWatchdog() {
        // Starts a 10 s watchdog unless one is marked as running. The flag is set from inside the
        // new thread and cleared only by onServicesFound and the reset paths.
        if (!connectWatchdogStarted) {
            connectWaitThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    connectWatchdogStarted = true;
                    try {
                        Thread.sleep(10000);
                        // If discovery has not completed and the thread was not interrupted, the
                        // attempt is torn down and restarted from connectDevice.
                        if (gattServicesReady) {
                            return;
                        } else {
                            if (!Thread.currentThread().isInterrupted()) {
                                TrackingHelper.logIfDebug("TAG11", "unConnectRetry重连==");
                                TrackingHelper.appendToStatBuffer(10027);
                                TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                        "NativeBLE.sendConnectTimeOut",
                                        "{\"des\":\"Connecting,but time out,start retry\"}");
                                disconnect();
                                connectDevice(deviceAddress);
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt from cancelConnectWait ends the sleep here, so the watchdog
                        // finishes without reconnecting.
                        e.printStackTrace();
                        TrackingHelper.logIfDebug("TAG11", "unConnectRetry异常");
                    }
                }
            });
            connectWaitThread.start();
        }
    }

    private void cancelConnectWait() {
        // Clearing gattServicesReady keeps the next attempt's watchdog from seeing the previous
        // attempt's discovery.
        gattServicesReady = false;
        if (connectWaitThread != null) {
            connectWaitThread.interrupt();
            connectWaitThread = null;
        }
    }

    public void fastConnect() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Connects by address without scanning; getRemoteDevice throws
                // IllegalArgumentException for a malformed address.
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress.toUpperCase());
                if (device == null) {
                    return;
                }
                gatt = null;
                TrackingHelper.submitRequest((WXEntryActivity) mContext,
                        "NativeBLE.fastConnect",
                        "{\"des\":\"Fast connect device\"}");
                // Unlike connectWhenReady, this sets neither connecting nor connectInProgress;
                // onGattConnected sets connectInProgress once the link is up.
                gatt = device.connectGatt(mContext, false, gattCallback);
                TrackingHelper.logIfDebug("TAG11", "newnew==: " + gatt);
                TrackingHelper.putExtra("connectWay", "Connect way is fast scan");
                TrackingHelper.appendToStatBuffer(10028);
                startConnectWatchdog();
                TrackingHelper.logIfDebug("TAG11", "fastScanLeDevice");
                // Arms the same 20 s timeout as a scan, but in open mode the cleanup runs before
                // the dialog instead of after it.
                scheduleFastConnectTimeout();
            }
        });
    }

    private void scheduleFastConnectTimeout() {
        // Same guard as scheduleScanTimeout: a task is only created while scanTask is null.
        scanTimer = new Timer();
        if (closeLockMode) {
            if (scanTask == null) {
                scanTask = new TimerTask() {
                    @Override
                    public void run() {
                        FlurryAgent.logEvent("flurryScanBikeTimeOut");
                        lockCallback.onLockResult(65021, getResultCode());
                        resetState();
                        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                "NativeBLE.closeLockTimeOut",
                                "{\"des\":\"Close lock time out\"}");
                    }
                };
                scanTimer.schedule(scanTask, 20000L);
            }
        } else {
            if (scanTask == null) {
                scanTask = new TimerTask() {
                    @Override
                    public void run() {
                        connecting = false;
                        openLockCommandSent = false;
                        retryCount = 0;
                        connectWatchdogStarted = false;
                        retrying = false;
                        cancelConnectWait();
                        cancelRetryTimer();
                        disconnect();
                        cancelScanTimers();
                        if (Services.appInfo.appName.contains("Indigo")) {
                            showRetryDialog(mContext);
                        } else {
                            DialogUtil.showAlertDialog(mContext, mContext.getString(R.string.can_not_find_bikes), mContext.getString(R.string.retry), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (closeLockMode) {
                                        TrackingHelper.appendToStatBuffer(10029);
                                    } else {
                                        TrackingHelper.appendToStatBuffer(10000);
                                    }
                                    // The upper-cased address equals the stored one, so
                                    // connectDevice retries through fastConnect.
                                    connectDevice(deviceAddress.toUpperCase());
                                }
                            }, mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    lockCallback.onLockResult(65535, 0);
                                    disconnect();
                                }
                            });
                        }
                        TrackingHelper.appendToStatBuffer(10026);
                        FlurryAgent.logEvent("flurryScanBikeTimeOut");
                        ((WXEntryActivity) mContext).webDelegate.showErrorView();
                        String openLockTimeOutModel = "{\"des\":\"Open lock time out\"}";
                        TrackingHelper.submitRequest((WXEntryActivity) mContext,
                                "NativeBLE.openLockTimeOut",
                                openLockTimeOutModel);
                    }
                };
                scanTimer.schedule(scanTask, 20000L);
            }
        }
    }

    public int getResultCode() {
        // Returns 1 only when beacons are enabled, a closed status is pending and no beacon has
        // been seen; every other case gives 0. It is the second argument of the 65021
        // close-timeout result.
        if (!ibeaconEnabled) {
            return 0;
        } else if (ibeaconPending && !beaconDetected) {
            return 1;
        } else if (ibeaconPending && beaconDetected) {
            return 0;
        } else {
            return 0;
        }
    }

    public void resetState() {
        // Full teardown used by the close timeouts: link, beacon scan, retry timer, watchdog,
        // beacon state and timeout are stopped and every per-attempt flag is cleared.
        // deviceAddress and scannedDevices are kept, so the next connectDevice for the same lock
        // uses fastConnect.
        this.disconnect();
        connecting = false;
        retryCount = 0;
        bluetoothAdapter.stopLeScan(ibeaconScanCallback);
        cancelRetryTimer();
        beaconDetected = false;
        ibeaconPending = false;
        connectWatchdogStarted = false;
        retrying = false;
        openLockCommandSent = false;
        cancelConnectWait();
        cancelPendingTimers();
        cancelScanTimers();
    }

    private void reportScanTime() {
        // Elapsed time since connectDevice in seconds to two decimals; for example, 2500 ms gives
        // 2.5. The branches differ only in the event key for close versus open.
        if (closeLockMode) {
            float spendScanTime = AppUtils.divideToFloat(System.currentTimeMillis() - scanStartTime, 1000L, 2);
            HashMap<String, Object> parameters1 = new HashMap<String, Object>();
            parameters1.put("flurryEndOrderScanBikeTime", spendScanTime + "");
            AnalyticsLogger.trackEvent("openLock", parameters1);
        } else {
            float spendScanTime = AppUtils.divideToFloat(System.currentTimeMillis() - scanStartTime, 1000L, 2);
            HashMap<String, Object> parameters1 = new HashMap<String, Object>();
            parameters1.put("flurryOpenLockScanBikeTime", spendScanTime + "");
            AnalyticsLogger.trackEvent("openLock", parameters1);
        }
    }

    /**
     * 显示重新开始弹窗
     *
     * @param context 用于显示弹窗的Activity
     */
    public void showRetryDialog(final Context context) {
        try {
            // Does nothing for a null or non-Activity context. Otherwise it builds the dialog on
            // the UI thread, so the Timer threads that run the timeouts can call it.
            if (context != null) {
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is 80% of screen width; for example, 1080 px gives 864.
                            int width = AppUtils.getScreenWidth(context);

                            final CustomDialog.Builder builder = new CustomDialog.Builder(context);

                            builder.setCancelOnTouchOutside(false)
                                    .setContentView2(R.layout.dialog_bluetooth_retry)
                                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .setWidth((int) (width * 0.8))
                                    .setThemeResId(R.style.Dialog)
                                    .setOnClickListener2(R.id.dialog_bluetooth_retry_cancel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Cancel ends the attempt: the listener gets 65535/0
                                            // and the link is dropped.
                                            if (lockCallback != null) {
                                                lockCallback.onLockResult(65535, 0);
                                            }
                                            disconnect();
                                            builder.dismiss();
                                        }
                                    })
                                    .setOnClickListener2(R.id.dialog_bluetooth_retry, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Retry logs the mode-specific stat and restarts with
                                            // connectDevice on the stored address, which goes
                                            // through fastConnect.
                                            builder.dismiss();
                                            if (closeLockMode) {
                                                TrackingHelper.appendToStatBuffer(10029);
                                            } else {
                                                TrackingHelper.appendToStatBuffer(10000);
                                            }
                                            connectDevice(deviceAddress);
                                        }
                                    }).create().show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
