/*
 * Draws one filled circle in the given color, centred on the x and y passed to the constructor,
 * with the onboarding_anim_indicator dimen as radius, over a transparent background.
 */
package com.zoho.notebook.onboarding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.zoho.notebook.R;

public class OnboardingCircleView extends View {

    private Context mContext;
    private int touchX,touchY;
    private int indicatorColor;
    private int indicatorRadius;
    private Paint mPaint;

    public OnboardingCircleView(Context context,int x, int y, int color) {
        super(context);
        this.mContext = context;
        this.touchX = x;
        this.touchY = y;
        this.indicatorColor = color;
        indicatorRadius=(int)context.getResources().getDimension(R.dimen.onboarding_anim_indicator);

        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        // The later FILL call replaces STROKE, so the circle is drawn filled.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(indicatorColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.TRANSPARENT);
        // The coordinates are relative to this view, and any part of the circle outside its bounds
        // is clipped.
        canvas.drawCircle(this.touchX, this.touchY, indicatorRadius, mPaint);
    }
}
