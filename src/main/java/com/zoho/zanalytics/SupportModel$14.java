/*
 * BitmapListener that shows a fetched image as a small thumbnail in a SingleAttachmentBinding's
 * attachment view, scaled to fit a 40-pixel square. It fits DownloadImageTask's callback, which
 * delivers the bitmap on the UI thread. A null bitmap leaves the view unchanged.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;

class SupportModel$14 implements SupportModel.BitmapListener {

    public final SupportModel supportModel;
    public final SingleAttachmentBinding binding;

    public SupportModel$14(SupportModel supportModel, SingleAttachmentBinding singleAttachmentBinding) {
        this.supportModel = supportModel;
        this.binding = singleAttachmentBinding;

    }

    public void onBitmapFetched(Bitmap bitmap) {
        if (bitmap != null) {
            this.binding.attachment.setImageBitmap(getResizedBitmap(bitmap, 40));
        }
    }

    // Scales the bitmap to fit within a square of the given size, keeping its aspect ratio
    private Bitmap getResizedBitmap(Bitmap bmp, int maxSize) {
        // The smaller ratio makes the longer side reach maxSize: a 400x200 bitmap with maxSize 40
        // gives min(0.1, 0.2) = 0.1, so it scales to 40x20 with aspect ratio kept.
        float min = Math.min(((float) maxSize) / ((float) bmp.getWidth()), ((float) maxSize) / ((float) bmp.getHeight()));
        float width = ((float) bmp.getWidth()) * min;
        float height = min * ((float) bmp.getHeight());
        return Bitmap.createScaledBitmap(bmp, Math.round(width), Math.round(height), true);
    }
}
