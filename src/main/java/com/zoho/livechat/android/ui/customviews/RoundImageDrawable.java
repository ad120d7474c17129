/*
 * Draws a bitmap clipped to a rounded rectangle that fills the drawable's bounds. The constructor
 * scales the bitmap once to the given size and paints with it through a shader. onBoundsChange
 * supplies the rectangle that draw fills, so nothing is drawn until bounds are set. The setters
 * change the shared paint, and most of them request a redraw.
 */
package com.zoho.livechat.android.ui.customviews;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundImageDrawable extends Drawable {
    private final Bitmap bitmap;
    private final float cornerRadius;
    private final RectF rectF;
    private final Paint paint;

    /**
     * The radius is half the larger of width and height, truncated to an int: 80 by 60 gives 40,
     * and 64 by 64 gives 32, which draws a circle.
     */
    public RoundImageDrawable(final Bitmap bitmap, float width, float height) {
        this.bitmap = Bitmap.createScaledBitmap(bitmap,(int) width, (int) height, true);
        int w;
        int h;
        if (width > height) {
            w = (int) (width / 2);
            h = w;
        } else {
            h = (int) (height / 2);
            w = h;
        }
        this.cornerRadius = w;
        this.rectF = new RectF();
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        // CLAMP repeats the edge pixels wherever the drawn rectangle reaches past the scaled
        // bitmap.
        this.paint.setShader(new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void draw(final Canvas canvas) {
        canvas.drawRoundRect(this.rectF, this.cornerRadius, this.cornerRadius, this.paint);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Intrinsic size is that of the scaled bitmap, so it equals the truncated width and height
     * passed to the constructor.
     */
    public int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }

    public int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the area outside the rounded corners stays
        // transparent.
        return -3;
    }

    public void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        this.rectF.set(bounds);
    }

    public void setAlpha(final int alpha) {
        // Skips the redraw when the alpha is already the same.
        if (this.paint.getAlpha() != alpha) {
            this.paint.setAlpha(alpha);
            this.invalidateSelf();
        }

    }

    public void setAntiAlias(final boolean aa) {
        this.paint.setAntiAlias(aa);
        this.invalidateSelf();
    }

    public void setColorFilter(final ColorFilter filter) {
        this.paint.setColorFilter(filter);
    }


    public void setDither(final boolean dither) {
        this.paint.setDither(dither);
        this.invalidateSelf();
    }

    public void setFilterBitmap(final boolean filter) {
        this.paint.setFilterBitmap(filter);
        this.invalidateSelf();
    }
}
