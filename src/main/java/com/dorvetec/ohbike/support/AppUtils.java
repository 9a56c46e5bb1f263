/*
 * Static helpers shared across the app: converting units, launching other apps through intents,
 * building and showing CustomDialog popups, AES block encryption, number and time formatting,
 * debouncing clicks and decoding scaled-down bitmaps. The dialog helpers all record what they show
 * in the static shownDialog, so dismissDialog can later close the most recent one. Each dialog
 * helper needs an Activity context, because its width comes from getScreenWidth, which casts to
 * Activity. The bitmap decoders work in two passes: they read the image bounds first, let
 * calculateInSampleSize set the options, and only then decode the pixels.
 */
package com.dorvetec.ohbike.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.dorvetec.ohbike.GUI.CustomDialog;
import com.dorvetec.ohbike.model.support.ZendeskHelper;
import com.dorvetec.ohbike.ohbikewebview.bridge.MapEventListener;
import com.dorvetec.scoot.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.security.Key;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 工具类
 */
public class AppUtils {
    // the last dialog these helpers showed, so dismissDialog can close it
    private static CustomDialog shownDialog;
    // 将dp值转换为px值
    public  static int dpToPx(Context context, float dipValue) {
        // Density is pixels per dp. Adding 0.5 before the int cast rounds to the nearest pixel, so
        // 10.3dp at density 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Exceptions from startActivity are caught and printed, for example when no app can handle the
     * URL, so the caller never sees a failure.
     */
    public static void openBrowser(Context ctx, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_SENDTO with a mailto: URI lists only mail apps. Nothing is caught here, so an
     * exception from startActivity reaches the caller.
     */
    public static void sendEmail(Context ctx, String email) {
        Uri uri = Uri.parse("mailto:" + email);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        ctx.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the dialer. As with sendEmail,
     * exceptions from startActivity are not caught here.
     */
    public static void dialPhone(Context ctx, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
    /**
     * Targets only the Play Store package, using this app's own package name as the listing id.
     */
    public static void openAppStore(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + ctx.getPackageName()));
        intent.setPackage("com.android.vending");
        // If the Play Store is not installed, nothing resolves and the call does nothing, with no
        // fallback.
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        }
    }

    /**
     * The OK button opens the store listing, then notifies the listener, then closes the dialog.
     * Cancel only closes it.
     */
    public static void showRateDialog(final Context context, final MapEventListener listener) {

        // A non-Activity context returns early, because getScreenWidth casts to Activity and a
        // dialog window needs one.
        if (context == null || !(context instanceof Activity)) return;
        int width = getScreenWidth(context);
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        final CustomDialog dialog =  builder.setCancelOnTouchOutside(true).
                setContentView2(R.layout.dialog_score)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth((int) (width*0.8))
                .setThemeResId(R.style.Dialog)
                .setScoreText()
                .setOnClickListener2(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                     public void onClick(View view) {
                           builder.dismiss();
                    }})
                    .setOnClickListener2(R.id.btn_ok, new View.OnClickListener() {
                    @Override
                     public void onClick(View view) {
                            AppUtils.openAppStore(context);
                            listener.userGiveMarksCompleted();
                            builder.dismiss();
                     }})
                 .create();
        // The dialog is recorded before it is shown, so a later dismissDialog closes this one and
        // not an older one.
        shownDialog = dialog;
        dialog.show();

    }

    /**2 for needy  1 for suggest**/
    public static void showUpdateDialog(final Context context, int state, final String content) {

        if (context == null || !(context instanceof Activity)) return;
        int width = getScreenWidth(context);
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        // State 2 builds the forced dialog, which a touch outside cannot cancel and whose OK
        // button opens the store without closing it. Every other state value, not just 1, gets the
        // optional dialog with cancel.
        if (2 == state) {
            final CustomDialog dialog =  builder.setCancelOnTouchOutside(false).
                    setContentView2(R.layout.dialog_force_app_update_info)
                    .setOnClickListener2(R.id.btn_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtils.openAppStore(context);
                        }})
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setWidth((int) (width*0.8))
                    .setThemeResId(R.style.Dialog)
                    .setTexts(new int[]{R.id.dialog_app_info_title}, new String[]{content})
                    .create();
            // the forced update stays up: dismissDialog never closes it
            shownDialog = null;
            dialog.show();
        }
        else {
            // Optional update: OK opens the store and closes the dialog, and Cancel just closes
            // it.
            final CustomDialog dialog = builder.setCancelOnTouchOutside(true).
                    setContentView2(R.layout.dialog_app_update_info)
                    .setOnClickListener2(R.id.btn_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtils.openAppStore(context);
                            builder.dismiss();
                        }})
                    .setOnClickListener2(R.id.btn_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                         builder.dismiss();
                        }})
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setWidth((int) (width*0.8))
                    .setThemeResId(R.style.Dialog)
                    .setTexts(new int[]{R.id.dialog_app_info_title}, new String[]{content})
                    .create();
            shownDialog = dialog;
            dialog.show();
        }
    }

    /**
     * OK opens the general system Settings screen rather than this app's permission page, then
     * closes the dialog.
     */
    public static void showPermissionDialog(final Context context) {
        if (context == null || !(context instanceof Activity)) return;
        int width = getScreenWidth(context);
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        final CustomDialog dialog =  builder.setCancelOnTouchOutside(true).
                setContentView2(R.layout.dialog_permission)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth((int) (width*0.8))
                .setThemeResId(R.style.Dialog)
                .setOnClickListener2(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.dismiss();
                    }})
                .setOnClickListener2(R.id.btn_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Started from the dialog's own Activity context, so no new-task flag is
                        // needed.
                        Intent intent =new Intent(android.provider.Settings.ACTION_SETTINGS);
                         context.startActivity(intent);
                         builder.dismiss();
                    }})
                .create();
        shownDialog = dialog;
        dialog.show();
    }

    /**
     * The texts array fills the views listed in textIds in order. Only the title view is listed,
     * so only texts[0] is used.
     */
    public static void showTicketDialog(final Context context, final String requestId, final  String[] texts) {
        if (context == null || !(context instanceof Activity)) return;
        // The id spelling matches the layout resource and must stay as it is.
        int [] textIds = {R.id.dialao_to_ticket_title};
        int width = getScreenWidth(context);
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        final CustomDialog dialog =  builder.setCancelOnTouchOutside(true).
                setContentView2(R.layout.dialog_to_ticket)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth((int) (width*0.7))
                .setThemeResId(R.style.Dialog)
                .setTexts(textIds, texts)
                .setOnClickListener2(R.id.btn_ticket_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.dismiss();
                    }})
                .setOnClickListener2(R.id.btn_ticket_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                           // OK passes the request id to ZendeskHelper.noop, then closes the
                           // dialog.
                           ZendeskHelper.noop(context,requestId);
                           builder.dismiss();
                    }})
                .create();
        shownDialog = dialog;
        dialog.show();
    }

    /**
     * Closes the last dialog shown through these helpers, if it is still up.
     */
    public static void dismissDialog(Context context) {
        // Checking isShowing first skips a dialog that was already closed by its own buttons or a
        // touch outside.
        if (shownDialog != null && shownDialog.isShowing()) {
            shownDialog.dismiss();
        }
        // Cleared in every case, so a second call does nothing and the closed dialog is not kept
        // alive.
        shownDialog = null;
    }

    /**
     * Throws ClassCastException for a non-Activity context, which is why callers check instanceof
     * Activity first.
     */
    public static int getScreenWidth(Context mContext){
        return ((Activity) mContext).getWindow().getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Only the exact string "true" gives true. "TRUE", " true" or any other value gives false.
     */
    public static boolean getBooleanResource(Context context, int key) {
        String  isDebug=context.getResources().getString(key);
        return isDebug.equals("true");
    }

    // 解密
    public static byte[] aesDecrypt(byte[] encrypted, byte[] keyValue) {
        // NoPadding means the input length must be a multiple of 16 bytes, and the key must be 16,
        // 24 or 32 bytes. Any failure, including a wrong length or null input, returns null
        // instead of throwing.
        try {
            Key key = new SecretKeySpec(keyValue, "AES");
            Cipher cipher =  Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] original = cipher.doFinal(encrypted);
            return original;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same limits as aesDecrypt: the input must already be a multiple of 16 bytes, because nothing
     * pads it, and every failure returns null.
     */
    public static byte[] aesEncrypt(byte[] input, byte[] keyValue) {
        try {
            Key key = new SecretKeySpec(keyValue, "AES");
            Cipher cipher =  Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] original = cipher.doFinal(input);
            return original;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNumeric(String str){
        // An optional sign followed by zero or more digits, so "+12" and "-7" match and "1.5" does
        // not. Because the digits are optional, "" and "-" also match. A null str throws
        // NullPointerException.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * Provides (a / b).floatValue()
     **/
    public static float divideToFloat(long a, long b, int precision) {
        // Precision is the number of decimal places kept before the float conversion.
        if(precision < 0){
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        // Double.toString turns 1 into "1.0", so the BigDecimal keeps the exact integer value.
        BigDecimal value1 = new BigDecimal(Double.toString(a));
        BigDecimal value2 = new BigDecimal(Double.toString(b));

        // HALF_UP rounding at the given scale: divideToFloat(2, 3, 2) gives 0.67. A zero b throws
        // ArithmeticException.
        return value1.divide(value2, precision, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Shared by every caller of isRepeatClick, so fast clicks on two different buttons also count
     * as repeats of each other.
     */
    private static long lastClickTime;
    // Returns false when called again within 300ms + delta of the previous call
    public static  synchronized boolean isRepeatClick(long delta) {
        boolean isRepeatClick=true;
        // With delta 200 the window is 500 ms: a call 350 ms after the previous one returns false.
        if (( System.currentTimeMillis() -lastClickTime)< 300 + delta){
            isRepeatClick =false;
            TrackingHelper.logIfDebug("dwfrggtdewdew",""+ ( System.currentTimeMillis() -lastClickTime));
        }
        TrackingHelper.logIfDebug("dwfrggtdewdew", System.currentTimeMillis() -lastClickTime+"==");
        // Updated even when the click is rejected, so tapping again and again keeps pushing the
        // window forward.
        lastClickTime =  System.currentTimeMillis();
        return isRepeatClick;
    }

    /**
     * Must be called after a decode with inJustDecodeBounds set, so outWidth and outHeight hold
     * the real size. It leaves the options ready for the real decode.
     */
    private static void calculateInSampleSize( BitmapFactory.Options options,int reqWidth, int reqHeight) {
        final int outWidth = options.outWidth;
        final int outHeight = options.outHeight;

        int inSampleSize = 1;
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
        options.inTempStorage = new byte[100 * 1024];
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The larger rounded ratio wins. A 4000x3000 image with a 1000x1000 request gives ratios 4
        // and 3, so inSampleSize is 4 and the result is 1000x750. Images already within bounds
        // keep 1.
        if (outWidth > reqWidth || outHeight > reqHeight) {
            final int heightRatio = Math.round((float) outHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) outWidth / (float) reqWidth);
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
    }

    /**
     * Targets half the screen in each dimension, and the Context must be an Activity.
     */
    public static Bitmap decodeBitmapForScreen(Context context,byte[] data) {
        int screenWidth = getScreenWidth(context);
        int screenHeight = StatusBarHelper.getScreenHeight(context);
        return decodeByteArrayScaled(data, screenWidth/2, screenHeight/2);
    }

    /**
     * Returns null if the file cannot be read or decoded, because the decode gives null or the
     * exception is caught.
     */
    public static Bitmap decodeFileScaled(String path,int reqWidth,int reqHeight){
        SoftReference<Bitmap> bmpReference = null;
        Bitmap bmp = null;
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decodeFile only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            AppUtils.calculateInSampleSize(options, reqWidth, reqHeight);
            // The bitmap is read out of the SoftReference right away, so the caller receives a
            // normal strong reference.
            bmpReference = new SoftReference<>(BitmapFactory.decodeFile(path, options));
            bmp = bmpReference.get();

        }catch (Exception e){
            e.printStackTrace();
        }
        return bmp;
    }


    /**
     * A null array throws inside the try, so the method returns null. The stream is closed in
     * every case.
     */
    public static Bitmap decodeByteArrayScaled(byte[] mBytes, int reqWidth, int reqHeight) {
        InputStream is = null;
        try {
            is = new ByteArrayInputStream(mBytes);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds come from the array itself, and the pixel decode then reads the same bytes
            // through the stream with the adjusted options.
            BitmapFactory.decodeByteArray(mBytes, 0, mBytes.length, options);
            AppUtils.calculateInSampleSize(options, reqWidth, reqHeight);
            SoftReference<Bitmap> bmpReference = new SoftReference<>(BitmapFactory.decodeStream(is, null, options));
            return bmpReference.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a new formatter on each call, so concurrent callers share no state.
     */
    public static String getGmtTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // Unknown zone ids also fall back to GMT, so the result is always GMT time with
        // millisecond precision.
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        String str = sdf.format(new Date());
        return str;
    }


    /**
     * Each byte becomes two uppercase hex digits: {0x0A, (byte)0xFF} gives "0AFF". An empty array
     * gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte such as -1 to 255, so no sign-extended
            // "ffffffff" is produced.
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            result += hexString.toUpperCase();
        }
        return result;
    }



}
