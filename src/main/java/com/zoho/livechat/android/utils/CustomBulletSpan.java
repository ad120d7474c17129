/*
 * Draws a filled circular bullet in the leading margin beside spanned text, and reserves room on
 * every line for the bullet's diameter plus a gap. drawLeadingMargin puts this span's color and a
 * fill style on the shared Paint for the draw, then restores the previous color and style.
 * Hardware-accelerated canvases draw a reusable Path, and other canvases draw a plain circle.
 */
package com.zoho.livechat.android.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class CustomBulletSpan implements LeadingMarginSpan {

    /**
     * One Path shared by every instance, used only on hardware-accelerated canvases.
     */
    private static Path sBulletPath = null;

    private final int mGapWidth;

    private final boolean mWantColor;

    private final int mColor;

    private final int mBulletRadius;

    /**
     * Creates a bullet span with the specified gap width, bullet radius and color, in pixels
     */

    public CustomBulletSpan(int gapWidth, int bulletRadius, int color) {
        mGapWidth = gapWidth;
        // The only constructor sets this to true, so the color is always swapped in and restored.
        mWantColor = true;
        mColor = color;
        mBulletRadius = bulletRadius;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // With radius 4 and gap 10, every line, first or not, is indented 18 pixels.
        return 2 * mBulletRadius + mGapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir,
                                  int top, int baseline, int bottom,
                                  CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        // A bullet is drawn only on the line where this span begins, so text wrapping to several
        // lines gets one bullet; text must be a Spanned or the cast throws.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            int oldcolor = 0;
            if (mWantColor) {
                oldcolor = paint.getColor();
                paint.setColor(mColor);
            }
            paint.setStyle(Paint.Style.FILL);

            if (canvas.isHardwareAccelerated()) {
                // The path is static and created once, then rebuilt with this span's radius before
                // each draw so spans with different radii keep their own size.
                if (sBulletPath == null) {
                    sBulletPath = new Path();
                }
                sBulletPath.rewind();
                // This path adds 1.2 pixels to the radius, so a radius of 4 is drawn as 5.2 here
                // but as 4 on the software path below.
                sBulletPath.addCircle(0.0f, 0.0f, mBulletRadius + 1.2f,
                        Path.Direction.CW);

                canvas.save();
                // The center sits one radius from x in the paragraph direction and halfway between
                // top and bottom; x 10 with radius 4 gives 14 when dir is 1 and 6 when dir is -1.
                canvas.translate(x + dir * mBulletRadius, (top + bottom) / 2.0f);
                canvas.drawPath(sBulletPath, paint);
                canvas.restore();
            } else {
                canvas.drawCircle(x + dir * mBulletRadius, (top + bottom) / 2.0f,
                        mBulletRadius, paint);
            }

            if (mWantColor) {
                // Restores the caller's color and style, since the same Paint goes on to draw the
                // text.
                paint.setColor(oldcolor);
            }
            paint.setStyle(style);
        }
    }

}
