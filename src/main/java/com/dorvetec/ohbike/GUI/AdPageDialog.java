/*
 * Shows a full-screen ad picture dialog, at most three times as counted in a stored preference,
 * and only when hosted by WXEntryActivity. show checks the host and the counter, shows the dialog,
 * starts a 15-second timer and bumps the count. onCreate then loads the picture, either decoded in
 * the background from a stored file path or taken from the bundled drawable. A click on either
 * skip button or the timer firing closes the dialog, first opening a GuideDialog when the
 * constructor asked for one. onStop cancels the timer and recycles the shown bitmap.
 */
package com.dorvetec.ohbike.GUI;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorvetec.ohbike.activity.GuideDialog;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.BackgroundExecutor;
import com.dorvetec.ohbike.support.SharedPrefsHelper;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;

public class AdPageDialog extends BaseDialog implements View.OnClickListener {
    private Bitmap adBitmap;
    /**
     * When true, closing by click or by timeout opens a GuideDialog before dismissing.
     */
    private boolean openActivityOnClick;
    private Handler handler;
    private Runnable runnable;
    /**
     * Delay in milliseconds before the dialog closes itself: 15000 ms is 15 seconds after show.
     */
    private static int autoDismissDelay = 15000;

    public AdPageDialog(Context context, boolean openActivity) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.openActivityOnClick = openActivity;
        super.setContentView(R.layout.ad_page_dialog);
    }

    private Button skipButton;
    private Button leftSkipButton;
    private ImageView adImage;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adImage = findViewById(R.id.adPageImg);
        skipButton = findViewById(R.id.adSkipButton);
        leftSkipButton = findViewById(R.id.adLeftSkipButton);

        leftSkipButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // An empty stored path, which is the default passed here, selects the bundled picture
        // below.
        String adPicturePath = (String) SharedPrefsHelper.getPreference(mContext, "ad_picture_url", "");
        if (TextUtils.isEmpty(adPicturePath)) {
            // The bundled picture gets a bitmap of its own, since onStop recycles what is shown.
            Drawable drawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ad_page_image)); // 获取Drawable资源
            adImage.setImageDrawable(drawable); // 设置ImageView显示的图片
        } else {
            loadAdImage(adPicturePath);
        }
        // Only one skip button stays visible: the left one when isPartnerBrand is set, the other
        // one otherwise; both share onClick.
        if (isPartnerBrand)
            skipButton.setVisibility(View.GONE);
        else
            leftSkipButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (openActivityOnClick) {
            GuideDialog activityDialog = new GuideDialog(mContext, openActivityOnClick);
            activityDialog.show();
        }
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the pending runnable keeps the timer from opening a GuideDialog or dismissing
        // after the dialog has stopped.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
        try {
            if (adBitmap != null && !adBitmap.isRecycled()) {
                adBitmap.recycle();
                adBitmap = null;
            }
            if (adImage != null && adImage.getDrawable() != null) {
                // Both image paths leave a BitmapDrawable in the view, since setImageBitmap wraps
                // the bitmap in one, so this cast holds for what this class sets.
                BitmapDrawable bd = (BitmapDrawable) adImage.getDrawable();
                Bitmap bitmap = bd.getBitmap();
                // The view lets go of the drawable before its bitmap is recycled, so it is not
                // drawn from a recycled bitmap.
                adImage.setImageDrawable(null);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void show() {
        if (mContext == null || !(mContext instanceof WXEntryActivity)) return;

        // The counter reads as 1 when unset; shows at counts 1, 2 and 3 store 2, 3 and 4, and a
        // count of 4 stops any further show.
        int adPageShowNumber = (int) SharedPrefsHelper.getPreference(mContext, "adPageShowNumber", 1);
        if (adPageShowNumber > 3) return;

        super.show();
        scheduleAutoDismiss();
        SharedPrefsHelper.putPreference(mContext, "adPageShowNumber", (adPageShowNumber + 1));
    }

    private void scheduleAutoDismiss() {
        // The handler is bound to the looper of the thread that first calls show, and the same
        // runnable is posted again on later shows.
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (openActivityOnClick) {
                        GuideDialog activityDialog = new GuideDialog(mContext, openActivityOnClick);
                        activityDialog.show();
                    }
                    dismiss();
                }
            };
        }
        handler.postDelayed(runnable, autoDismissDelay);
    }

    private void loadAdImage(String imagePath) {
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Decoding runs off the UI thread with 1080 and 1920 as the size arguments;
                // mContext must be an Activity for the cast that follows.
                final Bitmap scaledBitmap = AppUtils.decodeFileScaled(imagePath, 1080, 1920);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingHelper.logIfDebug("dwefrgt3g3==", String.valueOf(scaledBitmap) + "adpage");
                        // A null result falls back to the bundled picture.
                        if (scaledBitmap != null)
                            adImage.setImageBitmap(scaledBitmap);
                        else {
                            Drawable drawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ad_page_image)); // 获取Drawable资源
                            adImage.setImageDrawable(drawable); // 设置ImageView显示的图片
                        }
                    }
                });
            }
        });
    }
}
