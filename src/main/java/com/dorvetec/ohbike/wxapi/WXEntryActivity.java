package com.dorvetec.ohbike.wxapi;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dorvetec.ohbike.GUI.CameraPreview;
import com.dorvetec.ohbike.activity.AutoFrameLayout;
import com.dorvetec.ohbike.map.BikeMapController;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.network.ApiClient;
import com.dorvetec.ohbike.ohbikewebview.CrossWalkWebView;
import com.dorvetec.ohbike.ohbikewebview.JsBridge;
import com.dorvetec.ohbike.ohbikewebview.SharingOSWebView;
import com.dorvetec.ohbike.ohbikewebview.bridge.MapEventListener;
import com.dorvetec.ohbike.push.ResultCallback;
import com.dorvetec.ohbike.push.ScanHolder;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.SdkInitializer;
import com.dorvetec.scoot.R;

/**
 * The main screen: the map under the web page that draws the rest of the interface. It owns the
 * objects the other parts reach through AppContainer.
 */
public class WXEntryActivity extends FragmentActivity implements AppContainer, ResultCallback {
    public MapEventListener webDelegate;
    // the page's flash buttons, told when the torch turns on
    public MapEventListener flashControls;
    public CameraPreview cameraManager;
    public String selectedImage;
    public FrameLayout mainLayout;
    public BikeMapController mapController;
    // set once the page has loaded; read from background threads
    public volatile boolean pageReady;
    public View webView;
    private ApiClient httpManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
        AutoFrameLayout webLayout = (AutoFrameLayout) findViewById(R.id.webLayout);

        SdkInitializer.initSupportSdks(this);
        // the web view implementation depends on the API level, as WebViewJsCaller expects
        if (Build.VERSION.SDK_INT >= 29) {
            webView = new SharingOSWebView(this);
        } else {
            webView = new CrossWalkWebView(this);
        }
        webLayout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webDelegate = new MapEventListener(this, webView);
        flashControls = webDelegate;
        // JsBridge keeps the first host it is given, so it is made before anything else asks.
        JsBridge.getInstance(this);
        httpManager = new ApiClient(this, Services.user.userToken, "", Services.appInfo.imei, Services.appInfo.bikeType);
        httpManager.mContext = this;
        mapController = BikeMapController.getInstance(this);
        mapController.webViewBridge = webDelegate;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapController.connect();
    }

    @Override
    protected void onStop() {
        mapController.disconnect();
        super.onStop();
    }

    @Override
    public WXEntryActivity getMainActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ApiClient getHttpManager() {
        return httpManager;
    }

    @Override
    public BikeMapController getMapmanager() {
        return mapController;
    }

    @Override
    public MapEventListener getWebDelegate() {
        return webDelegate;
    }

    @Override
    public void onResult(int code, String body) {
    }

    @Override
    public void onError(int code, String body) {
    }

    public void showPermissionDialog() {
        AppUtils.showPermissionDialog(this);
    }

    /**
     * Closes the end-of-trip camera and shows the map again.
     */
    public void removeCameraPreview() {
        if (cameraManager != null) {
            getLifecycle().removeObserver(cameraManager);
            cameraManager.detachPreview();
            cameraManager = null;
        }
        mapController.setMapVisibility(mainLayout, 0);
    }

    /**
     * The user keeps the picture: it is saved and uploaded.
     */
    public void takePictureSuccessful() {
        if (ScanHolder.scanner != null) {
            ScanHolder.scanner.uploadPicture();
        }
    }

    /**
     * The user wants another picture.
     */
    public void cancelPicture() {
        if (ScanHolder.scanner != null) {
            ScanHolder.scanner.finishCapture();
        }
    }
}
