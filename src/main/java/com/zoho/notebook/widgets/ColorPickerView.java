/*
 * A touch-driven color picker: it shows a fixed color image scaled to fit, and on every down, move
 * and up touch it maps the touch point to a pixel of that image's bitmap and reports the pixel's
 * color to the registered ColorChangeListener. onTouchEvent passes the coordinates to
 * getSelectedColor. That method asks getProjectedColor for the pixel and substitutes white for
 * touches outside the view before notifying the listener.
 */
package com.zoho.notebook.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.ColorChangeListener;

public class ColorPickerView extends ImageView {
    public ColorChangeListener mListener;

    public ColorPickerView(Context context) {
        super(context);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private int getProjectedColor(ImageView v, int x, int y) {

        // Assumes the drawable set in init is a BitmapDrawable. The bitmap's pixel size may differ
        // from the drawable's intrinsic size, and the ratios below scale between the two.
        Bitmap bm = ((BitmapDrawable)this.getDrawable()).getBitmap();

        // Adjusted to bitmap's size
        if (x >= 0 && y >= 0 && x <= v.getWidth() && y <= v.getHeight()) {
            // Map view coordinates through the inverse image matrix to drawable coordinates, then
            // scale them to bitmap coordinates.
            float[] pt = {x - v.getPaddingLeft(), y - v.getPaddingTop()};
            Matrix inverse = new Matrix();
            v.getImageMatrix().invert(inverse);
            inverse.mapPoints(pt);
            // Example: with a 400-pixel-wide bitmap, an intrinsic width of 200 and a mapped x of
            // 50, reqX is 400 / 200 * 50 = 100.
            int reqX = (int)((double)bm.getWidth() / (double)v.getDrawable().getIntrinsicWidth() * (double)pt[0]);
            int reqY = (int)((double)bm.getHeight() / (double)v.getDrawable().getIntrinsicHeight() * (double)pt[1]);
            // Touches on the image edge or in the letterbox area map outside the bitmap, so clamp
            // to the nearest valid pixel.
            if (reqX < 0) {
                reqX = 0;
            }

            if (reqY < 0) {
                reqY = 0;
            }

            if (reqX >= bm.getWidth()) {
                reqX = bm.getWidth() - 1;
            }

            if (reqY >= bm.getHeight()) {
                reqY = bm.getHeight() - 1;
            }

            return bm.getPixel(reqX, reqY);
        } else {
            // Touches outside the view return this resource id as a marker rather than a real
            // pixel color, and getSelectedColor tests for it.
            return android.R.color.background_light;
        }
    }

    private int getSelectedColor(View v, int x, int y) {
        int touchedRGB = getProjectedColor((ImageView) v, x, y);
        // The marker becomes white, and -1 is already opaque white (0xFFFFFFFF), so both cases
        // yield the same color.
        if (touchedRGB == android.R.color.background_light || touchedRGB == -1) {
            touchedRGB = Color.parseColor("#ffffff");
        }
        if (mListener != null)
            mListener.onColorChange(touchedRGB,true,false);
        return touchedRGB;
    }

    private void init() {
        setImageResource(R.drawable.color_picker_image);
        // FIT_CENTER keeps the image's aspect ratio, so the view can have empty bands beside the
        // image, and touches there are clamped to the nearest edge pixel.
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming to this view, so dragging updates
        // the color continuously.
        super.onTouchEvent(event);
        int x = (int)event.getX();
        int y = (int)event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                getSelectedColor(this, x, y);
                break;
            case MotionEvent.ACTION_DOWN:
                getSelectedColor(this, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                getSelectedColor(this, x, y);
                break;
            default:
                break;
        }
        return true;
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.mListener = listener;
    }
}
