package com.zoho.zia_sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import d.g.f_2;

/**
 * Make Letter to Image based on given character
 */
public enum ImageUtils {
    INSTANCE;
    /**
     * maxMemory is in kilobytes here; the cache is sized to a quarter of it.
     */
    public final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    public f_2<String, Bitmap> mMemoryCache;

    ImageUtils() {
        mMemoryCache = new f_2<>(maxMemory / 4);
    }

    /**
     * Make Image by first Letter of given String
     *
     * @param nameValue name which has more letters
     * @param width image width
     * @param height image height
     * @return image bitmap
     */
    public Bitmap getDefaultBitmap(String nameValue, int width, int height) {
        return getDefaultBitmap(nameValue, width, height, true);
    }

    /**
     * Make Image by first Letter of given String
     *
     * @param nameValue name which has more letters
     * @param width image width
     * @param height image height
     * @param needInset need inset for view in View
     * @return image bitmap
     */
    public Bitmap getDefaultBitmap(String nameValue, int width, int height, boolean needInset) {

        try {
            // The cache key is the upper-cased first letter together with width, height and
            // needInset. A null or empty name throws inside the try and returns
            // null.
            String name = ("" + nameValue.charAt(0)).toUpperCase();
            String key = name + "_" + width + "_" + height + "_" + needInset;
            if (mMemoryCache.get(key) != null) {
                return mMemoryCache.get(key);
            }
            Paint myPaintObj = new Paint();
            TextPaint paintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            Bitmap myBitBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvasObj = new Canvas(myBitBuffer);
            RectF oval = new RectF();
            oval.set(0, 0, myBitBuffer.getWidth() + CommonUtil.spToPx(1.0f), myBitBuffer.getHeight() + CommonUtil.spToPx(1.0f));
            myPaintObj.setStyle(Paint.Style.FILL);
            myPaintObj.setColor(CommonUtil.getPrimaryColor());
            if(needInset) {
                oval.set(CommonUtil.spToPx(1.0f), CommonUtil.spToPx(1.0f), myBitBuffer.getWidth() - CommonUtil.spToPx(1.0f),
                        myBitBuffer.getHeight() - CommonUtil.spToPx(1.0f));
                // An alpha of 204 out of 255 applies only to the inset circle.
                myPaintObj.setAlpha(204);
            }
            myPaintObj.setStrokeWidth(CommonUtil.spToPx(0.5f));
            myPaintObj.setFlags(Paint.ANTI_ALIAS_FLAG);
            paintText.setColor(
                    Color.WHITE);
            paintText.setStrokeWidth(CommonUtil.spToPx(2.0f));
            paintText.setTextAlign(Paint.Align.CENTER);
            // The text size is 40% of the width; for example, 100px gives 40.
            paintText.setTextSize(width * 40 / 100);
            canvasObj.drawArc(oval,
                    360, 360, false, myPaintObj);

            Rect bound = new Rect();
            paintText.getTextBounds(name, 0, name.length(), bound);
            // The baseline is lowered by half the glyph height so the letter sits vertically
            // centred.
            canvasObj.drawText(name, myBitBuffer.getWidth() / 2, (height / 2) + (bound.bottom - bound.top) / 2, paintText);
            canvasObj.setBitmap(myBitBuffer);
            INSTANCE.mMemoryCache.put(key, myBitBuffer);
            return myBitBuffer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
