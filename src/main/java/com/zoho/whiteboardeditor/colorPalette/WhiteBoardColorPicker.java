/*
 * Draws a hue ring around a rotating square of saturation and brightness, and reports the colour
 * under the square's selector. Touches on the ring set the hue angle in the inner ColorPicker, and
 * touches in the square move the selector. Both paths compute the colour from the hue and the
 * selector offset and pass it to ColorChangedListener, calling dragEnd on ACTION_UP. goToColor
 * runs the other way, turning an RGB value into a hue angle and a selector position. The ring's
 * hit test uses the path built in the latest onDraw.
 */
package com.zoho.whiteboardeditor.colorPalette;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.whiteboardeditor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WhiteBoardColorPicker extends RelativeLayout {

    /**
     * These are channel keys for goToColor. A key times 120 also gives the hue where that channel
     * peaks: red 0, green 120, blue 240.
     */
    private static final Integer RED =0;
    private static final int GREEN = 1;
    private static final int BLUE = 2;
    /**
     * The ring outline is rebuilt on every onDraw and reused by insideCircle for hit testing.
     */
    private Path path;
    private int w = 0;
    private int h = 0;
    private int hueBarWidth = 0;
    private int selectorWidth = 0;
    private ColorPicker colorPicker;

    ColorChangedListener colorChangedListener = null;

    public void setColorChangedListener(ColorChangedListener colorChangedListener) {
        this.colorChangedListener = colorChangedListener;
    }

    private void attemptClaimDrag() {
        ViewGroup viewParent = (ViewGroup) getParent();
        if(viewParent != null){
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
    }

    public WhiteBoardColorPicker(Context context) {
        this(context, null);
    }

    public WhiteBoardColorPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attributeSet,
                R.styleable.colorPicker,
                0, 0
        );

        try {
            // Reads indices 1 and 2 of the styleable, with defaults of 20dp and 10dp converted to
            // pixels.
            hueBarWidth = (int) styledAttributes.getDimension(1, 20 * context.getResources().getDisplayMetrics().density);
            selectorWidth = (int) styledAttributes.getDimension(2, 10 * context.getResources().getDisplayMetrics().density);

        } catch (Exception e) {
            e.printStackTrace();
        }

        TypedArray a = context.obtainStyledAttributes(attributeSet, new int[]{ android.R.attr.layout_width, android.R.attr.layout_height });
        // Both w and h are read from index 0, the layout width, and fall back to -1 when it is
        // absent.
        w = a.getDimensionPixelSize(0, -1);
        h = a.getDimensionPixelSize(0, -1);
        a.recycle();

        colorPicker = new ColorPicker(context);

        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // This is the side of the square inscribed in the ring's inner circle, the inner radius
        // times about the square root of two, so the corners stay inside the circle at any
        // rotation. Example: h 300 with bar 20 gives radius 130 and a side near 183.9.
        float inRectW = (h - hueBarWidth*2)/2 * 1.4143333f;
        float inRectH = (h - hueBarWidth*2)/2 * 1.4143333f;
        // Centres the square. The cast truncates before halving, so 300 - 183.9 gives (int)116.1 /
        // 2 = 58.
        colorPicker.setLeftTopWidthHeight(inRectW, inRectH,(int) (w-inRectW)/2, (int) (h-inRectH)/2);

        styledAttributes.getColor(0, Color.BLACK);
        styledAttributes.recycle();

        addView(colorPicker, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        colorPicker.setWillNotDraw(false);
    }

    /**
     * Clips the path's region to a fixed ±1800 px square and tests the touch at whole pixels. With
     * the even-odd fill, only the band between the two circles counts.
     */
    private boolean insideCircle(PointF p) {
            Region clip = new Region();
            clip.op(-600*3,-600*3,600*3,600*3, Region.Op.REPLACE);

            Region region = new Region();
            region.setPath(this.path, clip);

        if(region.contains((int)p.x, (int)p.y)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same mapping as ColorPicker.colorChanged. x moves each channel from 255 at the left
     * edge to the hue's value at the right edge, and y scales the result down to 0 at the bottom.
     * So x 0, y 0 gives white, and y equal to h gives black.
     */
    private int getInXY(double x, double y, int color) {
        double w = colorPicker.getW();
        double h = colorPicker.getH();

        double pickerRed = 255.0 - ((255.0 - Color.red(color))/w * x);
        int red = (int) Math.round(pickerRed * (h - y) / h);

        double pickerGreen = 255.0 - ((255.0 - Color.green(color))/w * x);
        int green = (int) Math.round(pickerGreen * (h - y) / h);

        double pickerBlue = 255.0 - ((255.0 - Color.blue(color)) / w * x);
        int blue = (int) Math.round(pickerBlue * (h - y) / h);

        return Color.rgb(red, green, blue);
    }

    /**
     * Inverts the square's colour mapping. The hue is min_degree plus 60·(mid - min)/(max - min),
     * signed by degree, and equal channels make cent infinite so the hue stays 0. Example:
     * 255,128,0 gives 60·128/255 ≈ 30.1°, which colorAt turns back into 255,128,0.
     */
    private void setColorPaletteXY(float maxFloat, float minFloat, float midFloat, int midInt, double min_degree, double degree) {
        double cent = 255.0 / (maxFloat - minFloat);
        double s = 0.0;
        if(cent != Double.POSITIVE_INFINITY) {

            s = min_degree + 60.0*((midFloat - minFloat)*cent)/255.0 * degree;
        }
        // Brings an angle made negative by a -1 direction back into 0..360.
        s %= 360.0;
        s = (s + 360.0)%360.0;
        double Y = 0.0;
        double X = Double.POSITIVE_INFINITY;
        colorPicker.setAngle(s);

        // Takes the pure hue's value in the middle channel, the one X is solved for.
        float minRGB = 0.0f;
        if(midInt == RED) {
            minRGB = Color.red(colorPicker.color);
        } else if(midInt == GREEN) {
            minRGB = Color.green(colorPicker.color);
        } else if(midInt == BLUE) {
            minRGB = Color.blue(colorPicker.color);
        }

        // The strongest channel has 255 in the hue, so it equals 255·(h - y)/h, and this row is y
        // = h·(255 - max)/255.
        double K = colorPicker.h * (255.0 - maxFloat)/255.0;
        Y = K;
        // X solves the mid channel's formula for x at row K, x = w·(255·(h - K) - mid·h)/((h -
        // K)·(255 - hue mid)), with both signs flipped here. Example: 255,128,0 gives K 0, L =
        // -127h and N = -127wh, so X = w, the right edge.
        double L = (255.0 - minRGB)*(K - colorPicker.h);
        double N = (float) (colorPicker.w*(255.0 * K +  colorPicker.h*(midFloat - 255.0)));
        // L is 0 when the hue already has 255 in that channel or when max is 0. X then stays
        // infinite unless N is 0, and setXY clamps it to the right edge.
        if(L != 0){
            X = N / L;
        } else {
            if(N == 0) {
                X = N;
            }
        }

        X += colorPicker.left;
        Y += colorPicker.top;
        // The two-argument setXY moves the selector without notifying the listener.
        colorPicker.setXY(X, Y);
    }

    public interface ColorChangedListener{
        public void colorChanged(int color);
        public void dragEnd(int color);
    }

    /**
     * Recomputes the colour from the current hue and selector offsets.
     */
    public int getColor() {
        return getInXY(colorPicker.selectorView_x, colorPicker.selectorView_y, colorPicker.color);
    }

    public void goToColor(final float r, final float g,  final float b) {

        // Sorting the entries by value, descending, gives the strongest, middle and weakest
        // channel. The sort is stable, so ties keep entry-set order.
        Map<Integer, Float> map = new HashMap<Integer, Float>();
        map.put(RED, r);
        map.put(GREEN, g);
        map.put(BLUE, b);

        Set<Map.Entry<Integer, Float>> set = map.entrySet();
        List<Map.Entry<Integer, Float>> list = new ArrayList<Map.Entry<Integer, Float>>(set);
        Collections.sort( list, new Comparator<Map.Entry<Integer, Float>>()
        {
            public int compare( Map.Entry<Integer, Float> o1, Map.Entry<Integer, Float> o2 )
            {
                return (o2.getValue()).compareTo( o1.getValue() );
            }
        } );

        int max = list.get(0).getKey();
        int mid = list.get(1).getKey();

        // Direction of the hue from the strongest channel towards the middle one
        int dOrder = mid - max;

        // Red and blue are two keys apart but are neighbours across 0/360, so these lines set
        // their sign to ±1 as well.
        if(mid == RED && max == BLUE ) dOrder = 1;
        if(mid == BLUE && max == RED ) dOrder = -1;

        // Example: 0,100,200 sorts to blue, green, red, and dOrder is 1 - 2 = -1, so the hue is
        // 240 - 60·100/200 = 210.
        setColorPaletteXY(map.get(max), map.get(list.get(2).getKey()), map.get(mid), mid, max*120, dOrder);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super .onDraw(canvas);

        Paint paint = new Paint();
        this.path = new Path();

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The inner circle runs clockwise from the top and the outer one counter-clockwise. With
        // the even-odd fill, only the band hueBarWidth wide is painted.
        path.moveTo(
                w / 2,
                hueBarWidth
        );

        RectF innerRect = new RectF(
                hueBarWidth,
                hueBarWidth,
                w-hueBarWidth,
                h-hueBarWidth);

        path.arcTo(innerRect, 270, 180f);
        path.arcTo(innerRect, 90, 180f);

        RectF outerRect = new RectF(
                0f,
                0f,
                w,
                h);

        path.moveTo(w / 2, 0f);

        path.arcTo(outerRect, 270, -180f);

        path.arcTo(outerRect, 90, -180f);

        // Thirteen stops at 30° steps end on 360 % 360 = 0, red again, so the sweep closes without
        // a seam. SweepGradient starts at 3 o'clock and turns clockwise, as atan2 does in
        // onTouchEvent, so a touched angle matches the hue under the finger.
        int[] colors = new int[13];
        float hsv[] = {0, 1, 1};

        for(int i = 0; i < colors.length; i++) {
            hsv[0] = ((i*30)%360);
            colors[i] = Color.HSVToColor(hsv);
        }

        paint.setShader(
                new SweepGradient(
                        w/2,
                        h/2,
                        colors,
                        null
                )
        );

        path.setFillType(Path.FillType.EVEN_ODD);

        canvas.drawPath(this.path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only a press inside the ring starts a drag. Later moves take their angle wherever the
        // finger is.
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if(insideCircle(new PointF(motionEvent.getX(), motionEvent.getY())) == false) return false;
        }

        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // With y pointing down, atan2 gives -180..180. Adding 360 and taking the modulo maps -90
        // at the top to 270.
        float degree = (float) Math.toDegrees(Math.atan2(y - h / 2, x - w / 2));
        degree = (degree + 360f) % 360f;
        // Keeps ancestors from intercepting the rest of the gesture.
        attemptClaimDrag();
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            colorPicker.setAngle(degree, true);
        } else {
            colorPicker.setAngle(degree, false);
        }

        return true;
    }
    public void setCurrentColor(int color) {
        goToColor(Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The square fills this child at left, top, w and h and rotates about its centre to face the
     * hue. selectorView_x and selectorView_y are offsets from its top-left corner, clamped to 0..w
     * and 0..h.
     */
    public class ColorPicker extends RelativeLayout {

        private int color = Color.rgb(255, 0, 0);
        private int left = 0, top = 0;
        private double h = 0, w = 0;
        private double degree = 0.0;
        private double selectorView_x = 0, selectorView_y = 0;
        private View selectorView;

        /**
         * Converts the hue in six 60° sectors, with one channel ramping in each, and gives black
         * outside 0..360. Example: 90° gives red round(255 - 30·255/60) = 128, green 255 and blue
         * 0.
         */
        private int colorAt(double dAngle){
            int red = 0;
            int green = 0;
            int blue = 0;
            if(dAngle >= 0 && dAngle < 60){
                red = 255;
                green = (int) Math.round(dAngle * 255.0 / 60.0);
                blue = 0;
            }else if(dAngle >= 60 && dAngle < 120){
                red = (int) Math.round(255.0 - (dAngle-60.0) * 255.0 / 60.0);
                green = 255;
                blue = 0;
            }else if(dAngle >= 120 && dAngle < 180){
                red = 0;
                green = 255;
                blue = (int) Math.round((dAngle-120.0) * 255.0 / 60.0);
            }else if(dAngle >= 180 && dAngle < 240){
                red = 0;
                green = (int) Math.round(255.0 - (dAngle-180.0) * 255.0 / 60.0);
                blue = 255;
            }else if(dAngle >= 240 && dAngle < 300){
                red = (int) Math.round((dAngle-240.0) * 255.0 / 60.0);
                green = 0;
                blue = 255;
            }else if(dAngle >= 300 && dAngle < 360){
                red = 255;
                green = 0;
                blue = (int) Math.round(255.0 - (dAngle-300.0) * 255.0 / 60.0);
            }

            return Color.rgb(red, green, blue);
        }

        public ColorPicker(Context context) {
            super(context);
            setClipChildren(false);
            selectorView = new View(context);
            selectorView.setBackground(context.getResources().getDrawable(com.zoho.notebook.Whiteboard.R.drawable.selector_bg, null));
            // The margins from setLeftTopWidthHeight subtract half this width, so the translated
            // point is the selector's centre.
            addView(selectorView, new LayoutParams(selectorWidth, selectorWidth));
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int rotateCenter_x = (int) (left + w/2);
            int rotateCenter_y = (int) (top + h/2);

            Path path = new Path();
            // Draws a corner marker at the top-right plus an outward diagonal. That corner sits at
            // -45° from the centre, so rotating by degree + 45 points it at the chosen hue.
            path.moveTo((float)(left + w - hueBarWidth), (float)(top));
            path.lineTo((float)(left + w), (float)(top));
            path.lineTo((float)(left + w), (float)(top + hueBarWidth));
            path.moveTo((float)(left + w), (float)(top));
            path.lineTo((float)(left + w + 0.7071f*(float)hueBarWidth), top - 0.7071f*(float)hueBarWidth);

            LinearGradient linear, linearSat;
            linear = new LinearGradient((float)(left + w)/2, (float)(top + h), (float)(left + w)/2, top , Color.BLACK, Color.WHITE , Shader.TileMode.CLAMP);

            linearSat = new LinearGradient(left, (float)(top + h)/2, (float)(left + w), (float)(top + h)/2, Color.WHITE, this.color, Shader.TileMode.CLAMP);

            Paint paint = new Paint();
            // Multiplying a bottom-black to top-white ramp by a left-white to right-hue ramp
            // paints the colour that colorChanged computes at each point.
            paint.setShader(new ComposeShader(linear, linearSat, PorterDuff.Mode.MULTIPLY));
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            canvas.drawRect(left, top, (float) (left + w), (float) (top + h), paint);

            Paint paint2 = new Paint();
            paint2.setColor(Color.BLACK);
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setStrokeWidth(4.0f);
            paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
            canvas.drawPath(path, paint2);

            this.setPivotX(rotateCenter_x);
            this.setPivotY(rotateCenter_y);

            // Rotation is applied while drawing, so it follows each invalidate from setAngle.
            this.setRotation((float)(degree + 45));
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();

            // A drag must start inside the square. Later moves are clamped by setXY.
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if((x > left && x < left + w) == false) return false;
                if((y > top && y < top + h) == false) return false;
            }

            attemptClaimDrag();
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                setXY(x, y, true);
            }
            else {
                setXY(x, y, false);
            }

            return true;
        }

        /**
         * Changes the hue silently. The two-argument form also reports the colour at the unchanged
         * selector position.
         */
        public boolean setAngle(double degree){
            this.degree = degree;
            color = colorAt(degree);
            invalidate();
            return true;
        }
        public boolean setAngle(double degree, boolean dragFinish){
            this.degree = degree;
            color = colorAt(degree);
            invalidate();
            colorChanged(selectorView_x, selectorView_y, dragFinish);
            return true;
        }

        public void setXY(double x, double y) {
            if(x < left) x = left;
            else if(x > left + w) x = left + w;

            if(y < top) y = top;
            else if(y > top + h) y = top + h;

            setSelectorXY(x-left, y - top);
        }
        /**
         * Clamps a view point to the square and converts it to corner offsets before moving the
         * selector and reporting.
         */
        public void setXY(double x, double y, boolean dragFinish) {
            if (x < left) x = left;
            else if (x > left + w) x = left + w;

            if (y < top) y = top;
            else if (y > top + h) y = top + h;

            setSelectorXY(x - left, y - top, Boolean.valueOf(dragFinish));
        }
        private void setSelectorXY(double x, double y){
            selectorView_x = x;
            selectorView_y = y;
            selectorView.setTranslationX((float)x);
            selectorView.setTranslationY((float)y);
        }
        /**
         * This form, unlike the two-argument one, reports through colorChanged.
         */
        private void setSelectorXY(double x, double y, Boolean dragFinish){
            selectorView_x = x;
            selectorView_y = y;
            WhiteBoardColorPicker.this.colorPicker.colorChanged(x, y, dragFinish);
            selectorView.setTranslationX((float)x);
            selectorView.setTranslationY((float)y);
        }

        /**
         * Example with hue red and the selector at w/2, h/2: red stays 255 and halves to 128,
         * green becomes 127.5 then 63.75, giving 128,64,64. b true sends dragEnd, otherwise
         * colorChanged.
         */
        public void colorChanged(double x, double y, Boolean b) {
            double red = 255.0 - ((255.0 - Color.red(color))/w * x);
            int r = (int) Math.round(red * (h - y) / h);

            double green = 255.0 - ((255.0 - Color.green(color))/w * x);
            int g = (int) Math.round(green * (h - y) / h);

            double blue = 255.0 - ((255.0 - Color.blue(color))/w * x);
            int bl = (int) Math.round(blue * (h - y) / h);

            int rgb = Color.rgb(r, g, bl);

            if(colorChangedListener != null) {
                if (b)
                    WhiteBoardColorPicker.this.colorChangedListener.dragEnd(rgb);
                else
                    WhiteBoardColorPicker.this.colorChangedListener.colorChanged(rgb);
            }
        }

        /**
         * Takes height first, then width, and the constructor passes equal values.
         */
        public void setLeftTopWidthHeight(float h, float w, int left, int top){
            this.left = left;
            this.top = top;
            this.h = h;
            this.w = w;
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) selectorView.getLayoutParams();
            l.leftMargin = this.left - selectorWidth /2;
            l.topMargin = this.top - selectorWidth /2;
        }

        public double getH() {
            return h;
        }

        public double getW() {
            return w;
        }
    }
}
