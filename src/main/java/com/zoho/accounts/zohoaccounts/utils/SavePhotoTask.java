/*
 * Saves a photo for one zuid off the main thread and reports the result to a callback. The
 * background step decodes the first byte array, downsampled toward 500 by 500, and writes it as
 * PNG to the temp file from ImageUtil. On success, the main-thread step reloads the image through
 * ImageUtil and hands it to both callback methods; otherwise it reports failure.
 */
package com.zoho.accounts.zohoaccounts.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.zoho.accounts.zohoaccounts.UserData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SavePhotoTask extends AsyncTask<byte[],Void,Boolean> {
    public String zuid;
    public Context context;
    public UserData.PhotoFetchCallback callback;

    public SavePhotoTask(String zuid, Context context, UserData.PhotoFetchCallback callback){
        this.zuid = zuid;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(byte[]... bytes) {
        // When the temp file already exists, the app-private file named by zuid is deleted before
        // writing.
        if(ImageUtil.getTempFile(context,zuid).exists()){
            Log.e("SavePhotoTask","existing photo");
            context.deleteFile(zuid);
        }

        FileOutputStream fos = null;

        try {

            File file = ImageUtil.getTempFile(context,zuid);

            fos = new FileOutputStream(file);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image bounds into options, so the sample size can be
            // chosen before any pixels are decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes[0], 0, bytes[0].length,options);
            int photoWidth = 500;
            int photoHeight = 500;
            options.inSampleSize = ImageUtil.calculateInSampleSize(options,photoWidth,photoHeight);

            options.inJustDecodeBounds = false;

            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes[0], 0, bytes[0].length, options);
            // If the bytes cannot be decoded, bitmap is null and the resulting exception is caught
            // below, giving false. Android ignores the quality value for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 75, fos);

        } catch (Exception e) {
            Log.e("SavePhotoTask","Exception in photoCallback",e);
            return false;
        }
        finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }

        return true;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        if(aBoolean) {

            if (callback != null) {
                callback.photoFetched(ImageUtil.getImageBitmap(context, zuid));
                callback.cachedPhoto(ImageUtil.getImageBitmap(context, zuid));
            }
        } else {
            if(callback != null){
                callback.photoFetchFailed("Photo fetch failed");
            }
        }
    }
}
