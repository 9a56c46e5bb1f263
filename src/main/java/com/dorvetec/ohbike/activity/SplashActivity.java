/*
 * Launch screen that shows a picture, loads app and user state into Services and ApiConfig, and
 * after at least two seconds moves on to WXEntryActivity. The picture is either the bundled splash
 * image or a stored custom image decoded off the UI thread. onCreate runs Services.initAll before
 * InitDeviceData and InitCacheData. It reads Services.appInfo.appName only after InitDeviceData
 * has set it, and uses it to decide whether to toast the version name. onDestroy frees the shown
 * bitmap and cancels any toast.
 */
package com.dorvetec.ohbike.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvetec.ohbike.model.ApiConfig;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.BackgroundExecutor;
import com.dorvetec.ohbike.support.SharedPrefsHelper;
import com.dorvetec.ohbike.support.ToastUtils;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;

public class SplashActivity extends Activity {
    private ImageView splashImage;
    private RelativeLayout relativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A launch that only brings an existing task to the front closes this copy instead of
        // running the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash_layout);
        relativeLayout = (RelativeLayout) findViewById(R.id.relative);
        splashImage = (ImageView) findViewById(R.id.splashImg);

        String screenPictureUrl = (String) SharedPrefsHelper.getPreference(SplashActivity.this, "screen_picture_url", "");
        TrackingHelper.logIfDebug("dwefrgt3g3", screenPictureUrl);
        // An empty stored path means there is no custom picture, so the bundled picture is shown
        // right away, decoded into a bitmap of its own that onDestroy may free.
        if("".equals(screenPictureUrl)){
            Drawable picture = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.splashscreen));
            splashImage.setImageDrawable(picture);
        } else{
            loadSplashImage(screenPictureUrl);
        }

        Services.initAll();
// 设备信息初始化
        InitDeviceData();
// 数据初始化
        InitCacheData();

        // The splash stays up at least two seconds, and the wait runs off the UI thread. If the
        // sleep is interrupted, or the user has left the splash, navigation does not happen.
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    if (!isFinishing()) {
                        navigateToWxEntry();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // Names containing DigiBike or Scoot get no toast. Every other build shows
        // Services.appInfo.versionName as a long toast.
        if (Services.appInfo.appName.contains("DigiBike")) {
            return;
        }
        if (Services.appInfo.appName.contains("Scoot")) {
            return;
        }
        ToastUtils.showLongToast(this.getApplicationContext(), Services.appInfo.versionName);
    }

    public void InitCacheData() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.key_ohbike_user_info), MODE_PRIVATE);

        // Missing keys fall back to empty strings and zero.
        Services.user.userToken = preferences.getString("userToken","");
        Services.user.setNickName(preferences.getString("nickName",""));
        Services.user.userEmailAddressOrPhoneNumber = preferences.getString("userEmailAddressOrPhoneNumber","");
        Services.user.userId = preferences.getInt("userId", 0);

        Services.user.userChooseArea = preferences.getString("userChooseArea","");
        // The stored value is only a fallback: a non-empty saved account overrides it with 1 when
        // it contains '@' and 0 otherwise.
        ApiConfig.loginType = preferences.getInt("loginType", 0);
        // 根据账号判断当前登录方式
        if (!Services.user.userEmailAddressOrPhoneNumber.isEmpty()){
            if (Services.user.userEmailAddressOrPhoneNumber.contains("@")){
                ApiConfig.loginType = 1;//邮箱登录
            }else{
                ApiConfig.loginType = 0;//手机号登录
            }
        }
        // isCheckBox is stored as a string and parsed here; when absent it defaults to 1, and a
        // non-numeric value throws.
        Services.user.isCheckBox = Integer.valueOf(preferences.getString("isCheckBox", "1"));
    }

    // 版本号、应用名、设备型号
    public void InitDeviceData(){
        String packageName = getPackageName();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
            // If the package lookup fails, versionName and appName keep whatever values they held before.
            Services.appInfo.versionName = packageInfo.versionName;
            Services.appInfo.appName = getResources().getString(com.zendesk.sdk.R.string.app_name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Spaces in the model name become hyphens, so 'A B' is stored as 'A-B'.
        Services.appInfo.deviceModel = Build.MODEL.replace(" ", "-");
        Services.appInfo.apiConfig = new ApiConfig(getApplication());
    }

    private void navigateToWxEntry() {
        Intent intent = new Intent(this, WXEntryActivity.class);
        startActivity(intent);
        finish();
        // Replaces the default transition with the splash fading out and the next screen fading
        // in.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Freed when the splash ends, not when it stops, so a splash the user comes back to still
        // shows its picture.
        try {
            if (splashImage != null && splashImage.getDrawable() != null) {
                Bitmap bitmap = ((BitmapDrawable) splashImage.getDrawable()).getBitmap();
                // The view drops its drawable before the bitmap is recycled, so it never draws a
                // freed bitmap.
                splashImage.setImageDrawable(null);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        ToastUtils.cancelToast();
        super.onDestroy();
    }

    private void loadSplashImage(final String imagePath){
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Decodes the stored file scaled against a 1080 by 1920 target, off the UI thread.
                final Bitmap bitmap = AppUtils.decodeFileScaled(imagePath,1080,1920);
                // The result is handed back to the UI thread, because views may only be changed
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingHelper.logIfDebug("dwefrgt3g3==",""+bitmap);
                        // A null decode falls back to the bundled screen drawable, not the
                        // splashscreen one used when no path is stored.
                        if(bitmap != null){
                            splashImage.setImageBitmap(bitmap);
                        }else{
                            Drawable picture = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.screen));
                            splashImage.setImageDrawable(picture);
                        }
                    }
                });
            }
        });
    }

}
