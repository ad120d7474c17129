/*
 * Shows playback position over an audio wave and turns touches into seek times. A host sets the
 * wave bitmap, calls prepareChart with the chart width and duration, then feeds playback time
 * through reDrawWithProgress. Each of these only stores a value and invalidates, and onDraw works
 * out the split point from the stored progress, duration and width. Touches use the same
 * width-to-time scale in reverse: they move the split while dragging and report a seek to the
 * listener on release.
 */
package com.zoho.notebook.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zoho.notebook.R;

/**
 * Draws an audio note's wave image across the view, the played part in the progress colour, and
 * seeks where the wave is touched.
 */
public class AudioPlayerWaveView extends View {

    public interface AudioWaveListener {
        /**
         * Receives the seek target in milliseconds, narrowed from the long computed in
         * onTouchEvent.
         */
        void onSeekPositionChange(int millisec);

        void onWaveLoaded();
    }

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect source = new Rect();
    private final RectF target = new RectF();
    private AudioWaveListener audioWaveListener;
    private Bitmap waveBitmap;
    private int chartWidth;
    private long totalMillisecs;
    private long progressMillisecs;
    private boolean isPrepareFinished;
    /**
     * Subclasses may clear this, and onTouchEvent then hands events to the default View handling,
     * so no seek is reported.
     */
    protected boolean isSeekable = true;

    public AudioPlayerWaveView(Context context) {
        this(context, null);
    }

    public AudioPlayerWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 2dp stroke, used only by the flat line drawn while no wave bitmap is set.
        wavePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        progressPaint.setStrokeWidth(wavePaint.getStrokeWidth());
        setWaveColor(ContextCompat.getColor(context, R.color.audio_note_wave_light_color));
        setProgressColor(ContextCompat.getColor(context, R.color.wave_play_view_color_dark));
    }

    public void setAudioWaveListener(AudioWaveListener listener) {
        audioWaveListener = listener;
    }

    public void setWaveBitmap(Bitmap bitmap) {
        waveBitmap = bitmap;
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        // SRC_IN paints the colour wherever the bitmap is opaque, so one wave bitmap can be drawn
        // in two different tints.
        wavePaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        invalidate();
    }

    protected void setProgressColor(int color) {
        progressPaint.setColor(color);
        progressPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        invalidate();
    }

    public void setWaveColorForFile() {
        setWaveColor(ContextCompat.getColor(getContext(), R.color.wave_play_view_color_bright));
        setProgressColor(ContextCompat.getColor(getContext(), R.color.wave_play_view_color_dark));
    }

    public void setIsPrepareFinished(boolean isPrepareFinished) {
        this.isPrepareFinished = isPrepareFinished;
    }

    /**
     * Fits the wave to the given width and duration, then tells the listener the wave is ready.
     */
    public void prepareChart(int width, long totalMillisecs) {
        // Repeated calls with the same width and duration do nothing and fire no second
        // onWaveLoaded; setIsPrepareFinished(false) forces the next call through.
        if (isPrepareFinished && width == chartWidth && totalMillisecs == this.totalMillisecs) {
            return;
        }
        chartWidth = width;
        this.totalMillisecs = totalMillisecs;
        isPrepareFinished = true;
        invalidate();
        if (audioWaveListener != null) {
            audioWaveListener.onWaveLoaded();
        }
    }

    public void reDrawWithProgress(long currentMillisecs) {
        progressMillisecs = currentMillisecs;
        invalidate();
    }

    public void resetProgress() {
        reDrawWithProgress(0);
    }

    private float progressX() {
        int width = chartWidth > 0 ? chartWidth : getWidth();
        // Maps elapsed time to an x position, capped at the width when progress runs past the
        // duration; for example, 15000 of 60000 ms over 400 px gives 100. A zero duration yields 0
        // instead of dividing by zero.
        return totalMillisecs > 0 ? Math.min(width, width * progressMillisecs / (float) totalMillisecs) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = chartWidth > 0 ? Math.min(chartWidth, getWidth()) : getWidth();
        float progressX = progressX();
        if (waveBitmap != null && !waveBitmap.isRecycled()) {
            target.set(0, 0, width, getHeight());
            source.set(0, 0, waveBitmap.getWidth(), waveBitmap.getHeight());
            canvas.save();
            // The same bitmap is drawn twice over the full target, each pass clipped to one side
            // of progressX, so the tint changes exactly at the play position without cutting the
            // bitmap.
            canvas.clipRect(progressX, 0, width, getHeight());
            canvas.drawBitmap(waveBitmap, source, target, wavePaint);
            canvas.restore();
            canvas.save();
            canvas.clipRect(0, 0, progressX, getHeight());
            canvas.drawBitmap(waveBitmap, source, target, progressPaint);
            canvas.restore();
        } else {
            // Without a usable bitmap, a centre line is drawn instead, split at the same x.
            float cy = getHeight() / 2f;
            canvas.drawLine(progressX, cy, width, cy, wavePaint);
            canvas.drawLine(0, cy, progressX, cy, progressPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = chartWidth > 0 ? chartWidth : getWidth();
        // With no duration or no width there is no scale to turn a touch into time, so the event
        // goes to the default handling.
        if (!isSeekable || totalMillisecs <= 0 || width <= 0) {
            return super.onTouchEvent(event);
        }
        float x = Math.max(0, Math.min(event.getX(), width));
        // Clamped x maps linearly to time: x 200 of width 400 with a 60000 ms duration gives 30000
        // ms.
        long millisec = (long) (totalMillisecs * x / width);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag once the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                reDrawWithProgress(millisec);
                return true;
            // Only the release reports a seek, while DOWN and MOVE just redraw, so playback is not
            // moved on every move event; CANCEL falls to default and reports nothing.
            case MotionEvent.ACTION_UP:
                reDrawWithProgress(millisec);
                if (audioWaveListener != null) {
                    audioWaveListener.onSeekPositionChange((int) millisec);
                }
                return true;
            default:
                return true;
        }
    }
}
