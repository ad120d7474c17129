/*
 * Paints an audio-clip chip next to this span's image: `super.draw` renders the span's own image
 * first, then a rounded outline box with a microphone icon and the clip duration as m:ss, and
 * optionally a line below reading "& N" plus the snap_audio_count string. The constructor fixes
 * the icon colour, line height, padding and ellipsis flag. `draw` combines these with the
 * available `height` to decide whether the chip fits. When space is tight, `draw` clears the host
 * view's ellipsizing and invalidates it. The duration can be replaced through `setDuration` and is
 * read again on every draw.
 */
package com.zoho.notebook.editor.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.b_2;
import android.text.style.ImageSpan;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.ZNoteThumpTextView;

import java.util.concurrent.TimeUnit;

public class CustomSnapAudioSpan extends ImageSpan {

    /**
     * Microphone icon drawn inside the box; separate from the drawable handed to `super`, which
     * `super.draw` paints first.
     */
    Drawable drawable;
    /**
     * `height` is the vertical room that `draw` compares against `top` plus multiples of
     * `lineHeight`.
     */
    int height=0,lineHeight=0;
    /**
     * Extra width added to the box; while it is 0, `draw` returns before painting anything of its
     * own.
     */
    float right=0;
    Context context;
    /**
     * Values 0 to 3 inset the box top and bottom by a third of `lineHeight`; any other value gives
     * no inset.
     */
    private int layout;
    int spanStart=0, spanEnd =0;
    /**
     * Host text view: the constructor reads its line height, and `draw` clears its ellipsizing, so
     * it must be non-null.
     */
    private ZNoteThumpTextView instance;
    private int padding;
    private boolean toBeEllipsized;
    private boolean multiEllipsize;
    private boolean singleEllipsize;
    /**
     * Number shown in the "& N" line under the box; 0 hides that line and skips the four-line room
     * check.
     */
    private int consecuteCount=0;
    private String ellipsize="...";
    private long duration;


    public CustomSnapAudioSpan(int layout, Context context, Drawable drawable, int height, int lineHeight, float right, int padding, long duration, int verticalAlignment, ZNoteThumpTextView textView, int consecuteCount, boolean markerStyle, boolean toBeEllipsized, int start, int end) {
        super(drawable,verticalAlignment);

        // `markerStyle` picks the white icon, otherwise the black one; an alpha of 250 out of 255
        // leaves it almost opaque.
        if (markerStyle){
            this.drawable = b_2.a(context, R.drawable.ic_mic_none_white_18dp);
        }else {
            this.drawable = b_2.a(context, R.drawable.ic_mic_none_black_18dp);
        }
        this.drawable.setAlpha(250);
        this.right=right;
        this.duration=duration;
        this.context=context;
        this.height=height;
        this.layout=layout;
        // A non-positive `lineHeight` falls back to the text view's current line height.
        if(lineHeight<=0)
            this.lineHeight=textView.getLineHeight();
        else
            this.lineHeight=lineHeight;
        this.instance=textView;
        // A non-positive `padding` falls back to 10, which is added directly to pixel coordinates.
        if(padding>0)
            this.padding=padding;
        else
            this.padding=10;

        this.consecuteCount=consecuteCount;
        // Both flags start false; only `draw` sets `multiEllipsize`, and nothing here sets
        // `singleEllipsize`.
        singleEllipsize =false;
        multiEllipsize =false;
        this.toBeEllipsized=toBeEllipsized;
        this.spanStart = start;
        this.spanEnd = end;
    }

    public int getSpanStart() {
        return spanStart;
    }

    public int getSpanEnd() {
        return spanEnd;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }



    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);

        // The box needs two line heights below `top`. Example: with `lineHeight` 40, `top` 0 and
        // `height` 100, two lines (80) fit but three (120) do not, so the second branch clears the
        // view's ellipsizing.
        if (lineHeight+top>height||lineHeight*2+top>height){
            // Not enough room for the audio box
            return;
        }else if(lineHeight*3+top>height){
            instance.setEllipsize(null);
            instance.invalidate();
        }else if(consecuteCount!=0&&lineHeight*4+top>height) {
            instance.setEllipsize(null);
            instance.invalidate();

            if(toBeEllipsized){
                multiEllipsize=true;
            }
        }
        Paint p = new Paint(paint);
        p.setStrokeWidth(2);
        p.setStyle(Paint.Style.STROKE);
        float top_adjust ;
        switch (layout){
            case 0:
            case 1:
                // Integer division: a `lineHeight` of 50 gives an inset of 16.
                top_adjust=(lineHeight)/3;break;
            case 2:
            case 3:
                top_adjust=(lineHeight)/3;break;
            default:
                top_adjust=0;
        }

        // This check comes after the room tests, so a zero `lineHeight` or `right` can still clear
        // the view's ellipsizing before returning.
        if (lineHeight==0||right==0)return; // No measured line height, yet.
        // Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "2:05".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
        String timeText=String.format("%01d",minutes)+":"+String.format("%02d",seconds);
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(paint.getTextSize());
        // Example: icon width 48, `padding` 10, `right` 100 gives a right edge of 48 + 2 + 10 +
        // 100 + 30 + 2 = 192.
        RectF rect = new RectF(
                2,
                top + top_adjust,
                drawable.getIntrinsicWidth() + 2 + padding + right + (padding * 3) + 2,
                top + lineHeight * 2 - top_adjust
        );
        int r = 100;
        float density = context.getResources().getDisplayMetrics().density;
        // Two-digit minutes widen the box to 6 × `padding` on densities of 4 or more, or 5 ×
        // `padding` otherwise.
        if (minutes >=10&&density>=4.0f) {
            rect=new RectF(
                    2,
                    top + top_adjust,
                    drawable.getIntrinsicWidth() + 2 + padding + right + (padding * 6) + 2,
                    top + lineHeight * 2 - top_adjust
            );
        }
        if (minutes >=10 && density<4.0f){
            rect=new RectF(
                    2,
                    top + top_adjust,
                    drawable.getIntrinsicWidth() + 2 + padding + right + (padding * 5) + 2,
                    top + lineHeight * 2 - top_adjust
            );
        }
        p.setStrokeWidth(2);
        // At densities of 1.5 or lower, the outline uses a 1-pixel stroke and a corner radius of
        // 20 instead of 100.
        if (density<=1.5f) {
            p.setStrokeWidth(1);
            r = 20;
        }

        canvas.drawRoundRect(rect, r, r, p);
        if (singleEllipsize){
            canvas.drawText(ellipsize,0,ellipsize.length(),rect.right,rect.bottom,textPaint);
        }
        Rect bounds = new Rect();
        paint.getTextBounds(timeText, 0, timeText.length()-1, bounds);
        // The text starts past the icon and its padding; its baseline is pushed half the measured
        // text height below the box's vertical centre.
        canvas.drawText(timeText, 2 + (padding * 1.5f) + drawable.getIntrinsicWidth() , (rect.top + rect.bottom) / 2 + bounds.height() / 2,  textPaint);
        // The icon is placed so that three quarters of its height sits above the text baseline; a
        // fresh bitmap is built on every draw.
        canvas.drawBitmap(convertToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), 2 + padding, ((rect.top + rect.bottom) / 2) + bounds.height() / 2 - (drawable.getIntrinsicHeight() * 3 / 4), paint);
        // The count line sits at the third line height and is drawn only when three lines fit
        // strictly; `multiEllipsize` appends "...".
        if (consecuteCount!=0&&lineHeight*3+top<height){
            if (multiEllipsize){
                canvas.drawText("& "+consecuteCount+" "+context.getString(R.string.snap_audio_count)+ellipsize,2,lineHeight*3+top-top_adjust,textPaint);
            }else {
                canvas.drawText("& "+consecuteCount+" "+context.getString(R.string.snap_audio_count),2,lineHeight*3+top-top_adjust,textPaint);
            }
        }
    }

    /**
     * Sets the drawable's bounds to `width` × `height` as a side effect before rendering it into a
     * new ARGB_8888 bitmap.
     */
    public Bitmap convertToBitmap(Drawable mDrawable, int width, int height) {
        Bitmap mutableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        mDrawable.setBounds(0, 0, width, height);
        mDrawable.draw(canvas);

        return mutableBitmap;
    }
}
