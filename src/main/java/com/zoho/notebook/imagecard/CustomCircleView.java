/*
 * Paints a two-colour disc behind the view's text: a full circle in strokeColor with a smaller
 * solidColor circle on top, which leaves a ring strokeWidth pixels wide. It also squares the view
 * to its larger side.
 */
package com.zoho.notebook.imagecard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomCircleView extends AppCompatTextView {

    private float strokeWidth;
    int strokeColor;
    int solidColor;

    public CustomCircleView(Context context) {
        super(context);
    }

    public CustomCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // The paint named strokePaint carries solidColor and fills the inner circle; solidPaint
        // carries strokeColor and fills the outer one.
        Paint strokePaint = new Paint();
        strokePaint.setColor(solidColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint solidPaint = new Paint();
        solidPaint.setColor(strokeColor);
        solidPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The side is the larger dimension: 40 wide by 60 high gives 60 and radius 30, and the
        // view is then asked to become 60 by 60.
        int measuredWidth = this.getHeight();
        int measuredHeight = this.getWidth();
        if (measuredHeight > measuredWidth)
            measuredWidth = measuredHeight;
        int radius = measuredWidth / 2;
        if (getHeight() != measuredWidth || getWidth() != measuredWidth) {
            setHeight(measuredWidth);
            setWidth(measuredWidth);
        }

        canvas.drawCircle(measuredWidth / 2, measuredWidth / 2, radius, solidPaint);
        // While strokeWidth is still 0, the inner circle covers the outer one and no ring shows.
        canvas.drawCircle(measuredWidth / 2, measuredWidth / 2, radius - strokeWidth, strokePaint);
        super.draw(canvas);
    }

    public void setStrokeWidth(int widthDp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels: 2 dp at density 3 gives 6 px.
        strokeWidth = widthDp * density;
    }

    public void setStrokeColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it can't parse; both
        // colours stay 0, fully transparent, until they are set.
        strokeColor = Color.parseColor(color);
    }

    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
    }
}
