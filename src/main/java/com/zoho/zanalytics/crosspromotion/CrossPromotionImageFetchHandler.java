/*
 * Applies a fetched icon bitmap on the main thread, but only when the message's tag still equals
 * the ImageView's tag. A recycled row now bound to another app therefore ignores a late result.
 */
package com.zoho.zanalytics.crosspromotion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/**
 * A Handler to handle the app icon image load
 */
class CrossPromotionImageFetchHandler extends Handler {
    public ImageView appIcon;

    public CrossPromotionImageFetchHandler(ImageView icon){
        super(Looper.getMainLooper());
        appIcon = icon;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null tag on the view or a non-Bitmap obj raises an exception, which is caught and
        // printed.
        try {

            Bundle d = msg.getData();
            String tag = d.getString("tag");

            if(appIcon.getTag().equals(tag)) {
                Object fetchedIcon = msg.obj;
                if(fetchedIcon != null) {
                    appIcon.setImageBitmap((Bitmap) fetchedIcon);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
