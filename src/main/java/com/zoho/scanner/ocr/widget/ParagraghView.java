/*
 * Shows one recognised paragraph as a vertical stack of LineViews, placed and sized inside
 * DocumentView by scaling the paragraph's bounding box from document units to view pixels.
 * DocumentView supplies the original and scaled document sizes. onMeasure uses them to set this
 * view's position and size and passes them on to each LineView. A touch listener records the
 * latest press point. A long click then starts a platform drag whose shadow is a snapshot of the
 * view anchored at that point, with the view as local state for DocumentView.onDrag.
 */
package com.zoho.scanner.ocr.widget;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zoho.scanner.ocr.model.Line;
import com.zoho.scanner.ocr.model.Paragraph;
import com.zoho.scanner.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ParagraghView extends LinearLayoutCompat implements View.OnLongClickListener{
    private Paragraph paragraph;

    /**
     * Set only by the touch listener, on the first touch event. After that the listener returns
     * false.
     */
    private boolean isInEditMode;
    private float originalDocumentWidth;
    private float originalDocumentHeight;
    private float calcDocumentWidth;
    private float calcDocumentHeight;
    private List<LineView> lineViewList = new ArrayList<>();
    private FrameLayout.LayoutParams params;
    /**
     * Pixels added on each side of the measured width and height.
     */
    private int padding = 20;
    public ParagraghView(Context context) {
        super(context);
        init();
    }

    /**
     * This is the only constructor that sets paragraph before init runs, so the others create no
     * line views.
     */
    public ParagraghView(Context context, Paragraph paragraph) {
        super(context);
        this.paragraph =  paragraph;
        init();
    }

    public ParagraghView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParagraghView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts a model coordinate to view units: left 300 in a 2000-wide document shown at 1000
     * gives 150.
     */
    private float getRelativePosition(int position, float originalSize, float calculated){
        return position*(calculated/originalSize);
    }
    private void init(){
        setOrientation(VERTICAL);

        // The touch listener records the press point that onLongClick later uses as the shadow's
        // anchor.
        setOnTouchListener(touchListener);
        setOnLongClickListener(this);
        setPadding(0,0,0,0);
        setGravity(Gravity.CENTER_VERTICAL);

        if(paragraph != null){
            for (Line line : paragraph.getLines()) {
              LineView lineView = new LineView(getContext(), line);
              lineView.setLine(line);
              lineViewList.add(lineView);
              addView(lineView);
            }
        }
        // Uses FrameLayout params because the parent is DocumentView, a FrameLayout. onMeasure
        // overrides the wrap-content size once the sizes are known.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public List<LineView> getLineViewList() {
        return lineViewList;
    }

    public float getOriginalDocumentHeight() {
        return originalDocumentHeight;
    }

    public float getOriginalDocumentWidth() {
        return originalDocumentWidth;
    }

    public void setCalcDocumentHeight(float calcDocumentHeight) {
        this.calcDocumentHeight = calcDocumentHeight;
    }

    public void setCalcDocumentWidth(float calcDocumentWidth) {
        this.calcDocumentWidth = calcDocumentWidth;
    }

    /**
     * Only replaces the list that onMeasure passes sizes to. The child views already added stay as
     * they are.
     */
    public void setLineViewList(List<LineView> lineViewList) {
        this.lineViewList = lineViewList;
    }

    public void setOriginalDocumentHeight(float originalDocumentHeight) {
        this.originalDocumentHeight = originalDocumentHeight;
    }

    public void setOriginalDocumentWidth(float originalDocumentWidth) {
        this.originalDocumentWidth = originalDocumentWidth;
    }

    public void setParagraph(Paragraph paragraph) {
        this.paragraph = paragraph;
    }
    /**
     * The x and y of the latest ACTION_DOWN, in this view's own coordinates.
     */
    private float[] lastTouchDownXY= new float[2];

    /**
     * On the first event it ever receives, the listener returns true, so the view's own touch
     * handling, which detects long clicks, does not see that event. Every later event returns
     * false and goes through normal handling.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getActionMasked()== MotionEvent.ACTION_DOWN)
            {
                lastTouchDownXY[0] = event.getX();
                lastTouchDownXY[1] = event.getY();
            }
            if (!isInEditMode) {
                isInEditMode = true;
                return true;
            }
            return false;
        }
    };
    @Override
    public boolean onLongClick(View v) {
        Log.i("paragragh", "long clicked");
        View.DragShadowBuilder dragShadow = new CustomDragShadowBuilder(v, lastTouchDownXY[0], lastTouchDownXY[1]);
        // The clip data is empty because the drop handler reads only the local state.
        ClipData dragData = ClipData.newPlainText("", "");
        v.startDrag(
                dragData,  // the data to be dragged
                dragShadow,  // the drag shadow builder
                v,      // local state: the dragged view
                0        // no flags
        );
        // The view is hidden during the drag so only the shadow shows. DocumentView makes it
        // visible again when the drag ends, wherever it ends.
        v.setVisibility(View.INVISIBLE);
        // Returning true marks the long click as consumed.
        return true;
    }
    /**
     * For example, a 400x100 box in a 2000x1000 document shown at 1000x500 becomes 200x50, plus 20
     * px of padding per side, so 240x90. A left/top of 300/200 becomes x 150, y 100. Each full
     * pass moves the view back to the paragraph's model position.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(originalDocumentWidth <= 0 || originalDocumentHeight <= 0||
           calcDocumentWidth <= 0 || calcDocumentHeight <= 0)
            return;

        float paraWidth = paragraph.getPosition().right - paragraph.getPosition().left;
        float paraHeight = paragraph.getPosition().bottom - paragraph.getPosition().top;
        float calculatedParaWidth = calcDocumentWidth *(paraWidth/originalDocumentWidth);
        float calculatedParaHeight = calcDocumentHeight *(paraHeight/originalDocumentHeight);
        setX(getRelativePosition(paragraph.getPosition().left, originalDocumentWidth, calcDocumentWidth));
        setY(getRelativePosition(paragraph.getPosition().top, originalDocumentHeight, calcDocumentHeight));
        setMeasuredDimension((int)(calculatedParaWidth+(padding*2)), (int)(calculatedParaHeight+(padding*2)));
        // The children were already measured by super.onMeasure, so the LineViews use these sizes
        // from the next measure pass onward.
        for (LineView lineView : lineViewList) {
            lineView.setCalcDocumentHeight(calcDocumentHeight);
            lineView.setCalcDocumentWidth(calcDocumentWidth);
            lineView.setOriginalDocumentHeight(originalDocumentHeight);
            lineView.setOriginalDocumentWidth(originalDocumentWidth);
        }
    }


    /**
     * Draws the shadow from a bitmap snapshot of the dragged view. The touch point is the press
     * location, so the shadow sits under the finger where the view was grabbed.
     */
    public class CustomDragShadowBuilder extends View.DragShadowBuilder {
        private float touchX;
        private float touchY;
        private View view;

        public CustomDragShadowBuilder(View v, float x, float y) {

            // Stores the dragged view and the touch point inside it.
            super(v);
            view = v;
            touchX = x;
            touchY = y;
        }
        /**
         * Draws the view's background, or white if it has none, and then the view itself onto an
         * ARGB bitmap of the view's current size. A zero width or height makes Bitmap.createBitmap
         * throw.
         */
        private Bitmap getBitmapFromView(View view) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable =view.getBackground();
            if (bgDrawable!=null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            return bitmap;
        }
        @Override
        public void onDrawShadow(Canvas canvas) {
            // The base builder draws the view first, then a fresh snapshot is drawn over it at the
            // origin.
            super.onDrawShadow(canvas);
            Bitmap bitmap=getBitmapFromView(view);
            canvas.drawBitmap(bitmap,0,0,null);
        }


        // Defines a callback that sends the drag shadow dimensions and touch point back to the
        // system.
        @Override
        public void onProvideShadowMetrics (Point size, Point touch) {
            // The shadow has the full size of the original View
            size.set(view.getWidth(), view.getHeight());

            // The press point is truncated to whole pixels. It is in the view's own coordinates,
            // which match the shadow's coordinates because the shadow has the view's size.
            touch.set((int)touchX, (int)touchY);
        }
    }
}
