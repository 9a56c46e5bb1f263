/*
 * Starts the gallery picker (request code 4) or the camera (request code 3) from an Activity, then
 * shrinks the chosen or captured photo for upload. takePhoto remembers the target file in static
 * fields, so compressPhoto can fall back to it when given no path. That makes one pending capture
 * per process. compressPhoto decodes a sampled bitmap, caps its long side at 900 pixels, rotates
 * it by the EXIF orientation and saves it as a new timestamped JPEG in the app's pictures folder.
 */
package com.dorvetec.ohbike.support;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**相机相册拍照功能类**/

public class PhotoHelper  {

    /**
     * Shared by all callers. Only the most recent takePhoto target is remembered.
     */
    private static Bitmap currentBitmap;
    private static Uri outputUri;
    private static File photoFile;
    /**
     * Set by takePhoto before the camera starts and kept after the camera returns, so the Activity
     * can read it in onActivityResult.
     */
    public  static String photoPath = "";

    public static void pickPhoto(Context  mContext){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((Activity) mContext).startActivityForResult(intent,4);
    }

    public static void takePhoto(Context  mContext){
        File  baseFile = Environment.getExternalStorageDirectory();
        boolean canWt = baseFile.canWrite();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = ((Activity) mContext).getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();//拍照存储
            // Second-resolution names: two captures within the same second get the same file name.
            SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String fileName = sdf.format(new Date())+".jpg";
            fileName = "/"+fileName;
            photoFile = new File(path,fileName);
            photoPath = photoFile.getAbsolutePath();
            Intent intent;
            if (Build.VERSION.SDK_INT >= 29) {
                // From Android 10 a MediaStore row may not name the file (_data), so the camera app
                // writes it through this app's FileProvider.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                outputUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", photoFile);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else if ( Build.VERSION.SDK_INT  >= 24){
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoPath);
                try {
                    outputUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } catch (Exception e) {
                    // The media store refused the private path: the camera app writes the file
                    // through this app's FileProvider instead.
                    outputUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", photoFile);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
             }else {
                // Below API 24 a plain file URI can be passed to the camera app.
                outputUri = Uri.fromFile(photoFile);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            ((Activity) mContext).startActivityForResult(intent, 3);

        } else {
            Toast.makeText(mContext, "pls check sd card", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null or empty path falls back to the last takePhoto file, and returns null if there is
     * none. A failed decode also returns null.
     */
    public static File compressPhoto(String path,Context  mContext){
        if (path == null || path.isEmpty()){
            // no photo taken in this process: nothing to compress
            if (photoFile == null) {
                return null;
            }
            path = photoFile.getAbsolutePath();
        }
        // Read from the original file before decoding, because the saved copy is rotated and
        // carries no EXIF data.
        int orientation= PhotoHelper.readExifRotation(path);
        //按500x500采样解码图片
        currentBitmap  =  BitmapUtils.decodeSampledBitmap(path,500,500);
        if (currentBitmap == null){
            return null;
        }
        //长边不超过900
        int  screenWidth,screenHeight;float zoomRadio = 1;
        // A 600x1200 bitmap gives height 900, ratio 0.75 and width 450. A 1000x500 one gives width
        // 900, ratio 0.9 and height 450. Sides already at or under 900 keep ratio 1.
        if (currentBitmap.getHeight() >= currentBitmap.getWidth()){
            screenHeight =  currentBitmap.getHeight() > 900 ?  900 : currentBitmap.getHeight();
            zoomRadio =  (screenHeight*1.0f/currentBitmap.getHeight())*1.0f;
            screenWidth = (int) (currentBitmap.getWidth()*zoomRadio);
        }else {
            screenWidth = currentBitmap.getWidth() > 900 ?  900 : currentBitmap.getWidth();
            zoomRadio = (screenWidth*1.0f/currentBitmap.getWidth())*1.0f;
            screenHeight = (int) (currentBitmap.getHeight()*zoomRadio);
        }
        Bitmap smallBitmap = BitmapUtils.scaleAndRotate(currentBitmap,screenWidth,screenHeight,orientation);
        String imgDirPath= ((Activity) mContext).getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();//文件存放地址
        SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileName = sdf.format(new Date())+".jpg";
        fileName = "/"+fileName;
        // The name is a new timestamp, so the original photo file is left in place.
        File file = BitmapUtils.saveBitmap(smallBitmap,fileName,imgDirPath);
        //回收大对象占用的内存
        currentBitmap.recycle();
        return file;
    }

    /* 获取图像的旋转角度 */
    public static int readExifRotation(String path) {
        // Only the three plain rotation tags map to degrees. Normal, flipped or transposed
        // orientations and read errors all give 0.
        int rotation = 0;
        try {
            ExifInterface mExifInterface = new ExifInterface(path);
            int orientation = mExifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

}
