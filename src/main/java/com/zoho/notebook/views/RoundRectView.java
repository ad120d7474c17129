/*
 * Draws a round button with a soft shadow, a state icon and a time label for audio recording or
 * playback. Callers set state through the setters and onDraw reads it. isAudioNote chooses between
 * recorder mode, where the icon follows recorder.isRecording and the label is read from
 * tempDuration, and playback mode, where the icon follows paused and the label is the duration
 * string. In both modes isStopped overrides the choice with the stop icon. onDraw ends by
 * scheduling another draw, so the view redraws continuously and picks up recorder and label
 * changes without callers invalidating it.
 */
package com.zoho.notebook.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zoho.notebook.R;
import com.zoho.notebook.aac_encoder.AudioRecorder;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.widgets.CustomTextView;

public class RoundRectView extends View {

    public float rx = 50;
    public boolean isCircle = false;
    /**
     * Circle radius in pixels; it is drawn reduced by half of shadowSpaceExtra so the shadow has
     * room inside the view.
     */
    public float radius;
    public float shadowSpaceExtra = 0;
    public Paint paint;
    public boolean paused;
    public AudioRecorder recorder;
    public Paint textPaint;
    public Bitmap playBlack, pauseBlack, stopBlack, playWhite, pauseWhite, stopWhite;
    public String duration;
    public int minutes, seconds, textSize;
    public boolean isAudioNote;
    public CustomTextView tempDuration;
    public boolean isStopped;
    public int color;
    public boolean isBrightColor = false;
    public RoundRectView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundRectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    // Parses a "mm:ss" string into minutes and seconds
    private void getTime(String time) {
        String[] parts = time.split(":");
        // Any input without exactly one colon gives 0:0; for example "03 : 07" splits into "03 "
        // and " 07", which trim to 3 and 7. A non-numeric part makes parseInt throw
        // NumberFormatException.
        if (parts.length == 2) {
            minutes = Integer.parseInt(parts[0].trim());
            seconds = Integer.parseInt(parts[1].trim());
        } else {
            minutes = 0;
            seconds = 0;
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The label is 10dp tall and the icons are scaled to 25dp squares.
        textPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 10));
        int iconSize = DisplayUtils.dpToPx(getContext(),25);
        // The icons are decoded and scaled once here and reused on every draw.
        pauseBlack = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icn_pause),iconSize,iconSize,true);
        playBlack = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_mic_black_24dp),iconSize,iconSize,true);
        stopBlack = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icn_record_stop),iconSize,iconSize,true);
    }

    public int getColor() {
        return color;
    }

    public String getDuration() {
        return duration;
    }

    public float getRadius() {
        return radius;
    }

    public boolean isStopped() {
        return isStopped;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = new RectF();
        // Integer division before widening to float, so a 101 px wide view gives cx = 50, not
        // 50.5.
        float cx = getWidth() / 2;
        float cy = getHeight() / 2;
        float sl = 8;
        paint.setShadowLayer(sl, 0.0f, 0.0f, Color.DKGRAY);
        // A shadow layer on shapes and bitmaps is only rendered with a software layer under older
        // hardware acceleration, hence the layer type.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        canvas.drawCircle(cx, cy, radius - (shadowSpaceExtra / 2), paint);

        // The icon is moved up and the label down by this padding from the centre; at density 2
        // with cy = 100, the 50 px icon's top is 100 - 25 - 14 = 61.
        int padding = DisplayUtils.dpToPx(getContext(), 7);
        Rect bounds;
        if (!isAudioNote){
            Bitmap toDraw = null;
            // Not stopped and no recorder set means no icon is chosen, so only the circle is
            // drawn.
            if (!isStopped){
                if (recorder != null){
                    if (recorder.isRecording()){
                        toDraw = pauseBlack;
                    }else {
                        toDraw = playBlack;
                    }
                }
            }else {
                toDraw = stopBlack;
            }
            if (toDraw != null){
                // An empty or missing label hides the icon as well, not just the text.
                if (tempDuration != null && tempDuration.getText().length()>0){
                    bounds = new Rect();
                    textPaint.setColor(Color.BLACK);
                    textPaint.getTextBounds(tempDuration.getText().toString(), 0, tempDuration.getText().toString().length(), bounds);
                    canvas.drawBitmap(toDraw, cx - (toDraw.getWidth()/2), cy - (toDraw.getHeight()/2) - padding, paint);
                    // The label is drawn centred, with its baseline one text height plus the
                    // padding below the centre, so it clears the icon.
                    canvas.drawText(tempDuration.getText().toString(), cx, cy + bounds.height() + padding, textPaint);
                }
            }
        }else {
            bounds = new Rect();
            Bitmap toDraw = null;
            if (!isStopped){
                if (paused){
                    toDraw = playBlack;
                }else {
                    toDraw = pauseBlack;
                }
            }else {
                toDraw = stopBlack;
            }
            textPaint.setColor(Color.BLACK);

            // In playback mode a missing or empty duration falls back to "00 : 00" with the stop
            // icon, and that value is stored, so later draws and getDuration return it.
            if (toDraw != null && duration != null && duration.length()>0){
                textPaint.getTextBounds(duration, 0, duration.length(), bounds);
                canvas.drawBitmap(toDraw, cx - (toDraw.getWidth()/2), cy - (toDraw.getHeight()/2) - padding, paint);
                canvas.drawText(duration, cx, cy + bounds.height() + padding, textPaint);
            }else{
                duration = "00 : 00";
                toDraw = stopBlack;
                textPaint.getTextBounds(duration, 0, duration.length(), bounds);
                canvas.drawBitmap(toDraw, cx - (toDraw.getWidth()/2), cy - (toDraw.getHeight()/2) - padding, paint);
                canvas.drawText(duration, cx, cy + bounds.height() + padding, textPaint);
            }
        }
        // Schedules the next frame at once, which keeps the view redrawing for as long as it is
        // drawn.
        postInvalidate();
    }

    public void setColor(int color) {
        // Only records whether the colour is bright; the circle's fill comes from setPaintColor.
        isBrightColor = ColorUtil.isBrightColor(color);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * The text view is kept, not its text, so recorder mode shows its current text on each frame.
     */
    public void setDuration(CustomTextView tempDuration) {
        this.tempDuration = tempDuration;
    }

    public void setPaintColor(int color){
        paint.setColor(color);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setRecorder(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public void setShadowSpaceExtra(float shadowSpaceExtra) {
        this.shadowSpaceExtra = shadowSpaceExtra;
    }

    public void setStopped(boolean stopped) {
        isStopped = stopped;
    }

    public void setisAudioNote(boolean isAudio){
        this.isAudioNote = isAudio;
    }
}
