/*
 * Downscales a bitmap so its longer side is 3508 pixels, keeping the aspect ratio and converting
 * to RGB_565; smaller bitmaps pass through untouched.
 */
package com.zoho.scanner.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
  private String TAG = "BitmapUtils";

  public Bitmap decodeSampledBitmapFromFile(Bitmap recordedBitmap) {
    try {
      int reqWidth = 3508;
      int reqHeight = 3508;

      int newWidth = reqWidth;
      int newHeight = reqHeight;
      int maxwidth = Math.max(recordedBitmap.getWidth(), recordedBitmap.getHeight());
      // A bitmap whose longer side is below the limit is returned as is, not recycled.
      if (maxwidth < 3508) {
        return recordedBitmap;
      }
      int width = recordedBitmap.getWidth();
      int height = recordedBitmap.getHeight();

      if (height > width) {
        newHeight = reqHeight;
        // The shorter side is scaled by the same factor with integer truncation; e.g. 4000x5000
        // becomes 2806x3508, since 4000*3508/5000 = 2806.4.
        newWidth = (width * newHeight) / height;

      } else {
        newWidth = reqWidth;
        newHeight = (height * newWidth) / width;
      }
      try {
        Bitmap renderBitmap = Bitmap.createScaledBitmap(recordedBitmap, newWidth, newHeight, true);
        Bitmap retBitmap = renderBitmap.copy(Bitmap.Config.RGB_565, false);
        // The input is recycled here, so callers must not touch it after a scaling call; any
        // failure returns null instead.
        recordedBitmap.recycle();
        renderBitmap.recycle();

        return retBitmap;
      } catch (Exception e) {
        Log.d(TAG, e.getMessage());
        return null;
      }
    } catch (Exception e) {
      Log.d(TAG,e.getMessage());
      return null;
    }
  }
}
