/*
 * Runs one map refresh. It stops early while the map is not ready or the app is busy; otherwise it
 * resets request flags, cancels pending HTTP requests, clears and reloads vehicle markers and
 * shows the mode tip. A 30-second TimerTask acts as a fallback reset in case run never reaches its
 * own cleanup. Whichever comes first calls cancelTimeout, which cancels the task and clears
 * isRunning and the AppState refresh flags.
 */
package com.dorvetec.ohbike.session;

import com.dorvetec.ohbike.model.AppState;
import com.dorvetec.ohbike.network.ApiClient;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.AppContainer;

import java.util.Timer;
import java.util.TimerTask;

// 地图刷新器
public class MapRefresher implements Runnable{
    /**
     * True from the start of run until cancelTimeout runs; the normal path, the early return, the
     * error path and the timeout all clear it.
     */
    public boolean isRunning = false;
    private TimerTask timeoutTask;
    private boolean fetchPending = false;
    private AppContainer app;
    private Timer timer = new Timer();

    public MapRefresher(AppContainer app) {
        this.app = app;
    }

    @Override
    public void run() {
        isRunning = true;

        // 30秒后仍未结束则强制复位
        if (timeoutTask == null) {
            timeoutTask = new TimerTask() {
                @Override
                public void run() {

                    cancelTimeout();
                    TrackingHelper.logIfDebug("dedweefwf","mTimerTask");
                }
            };
        }
        // The task is created only when none is pending. cancelTimeout sets it back to null, so
        // each finished run leaves room for a new one.
        timer.schedule(timeoutTask,
                30*1000);

        try {

            if (app.getMapmanager().isMapReady() == false|| AppState.isBusy() || app.getMapmanager().googleMap == null) {

                cancelTimeout();
                TrackingHelper.logIfDebug("dedweefwf","return");
                return;
            }
            TrackingHelper.logIfDebug("dedweefwf","执行");
            fetchPending = false;

            ApiClient.resetSentFlags();

            if (app.getHttpManager() != null){
                app.getHttpManager().cancelRequests();
            }

            if (app.getMapmanager() != null) {
                app.getMapmanager().resetMap();
                app.getMapmanager().clearParkingCluster();
                app.getMapmanager().refreshbikelist();
                // These flags stay true only until the cancelTimeout call at the end of this try
                // block clears them.
                AppState.refreshingMap = true;
                AppState.refreshingList=true;
                if(!AppState.useDefaultMode&&!AppState.vehicleType.equals("wheelchair")) {
                    app.getMapmanager().updateBackButton();
                }
            }

            if (app.getMapmanager() != null) {
                app.getMapmanager().showModeTip();
            }

            cancelTimeout();

        }catch (Exception e) {
            cancelTimeout();
            e.printStackTrace();

        }

    }
// 结束本次刷新：取消超时任务并复位状态
private void cancelTimeout() {
    // Runs on the caller's thread, or on the Timer thread when the 30-second task fires; it also
    // sets the web loading bar type to "0".
    app.getWebDelegate().setLoadingBarType("0");
    if (timeoutTask != null) {
        timeoutTask.cancel();
        timeoutTask = null;
    }
    AppState.refreshingMap = false;
    AppState.refreshingList=false;
    isRunning = false;
}

}
