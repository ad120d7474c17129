/*
 * A scrollable, pinch-zoomable grid view for tabular data that keeps a pixel scroll offset (the
 * view's scrollX/scrollY, copied into canvasLeft/canvasTop) and a zoom factor, and hands the
 * painting to DrawImpl on each onDraw. Touches go first to an optional TouchEventCallback, then to
 * a ScaleGestureDetector and a GestureDetector. Scroll, fling and pinch all end in shiftViewPort,
 * which clamps the offset to the table's zoomed size plus the scrollable paddings and records the
 * delta actually moved. Row and column positions come from a TableMetaData in unscaled units and
 * are multiplied by density and zoom to get pixels. init must run before anything else, because it
 * builds the drawer, scroller, detectors and a placeholder DummyMetaData.
 */
package com.zoho.sheet.android.tableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.zoho.sheet.android.tableview.model.CellContent;
import com.zoho.sheet.android.tableview.model.CellMeta;

public class TabularView extends FrameLayout {
   public static final String TAG = TabularView.class.getSimpleName();
   /**
    * View size in pixels, set in onSizeChanged; used as the viewport extent when clamping scroll
    * and when computing fling bounds.
    */
   int boardWidth,boardHeight;
   /**
    * Working copy of the scroll offset in pixels; shiftViewPort and findCellUnderXY both overwrite
    * canvasLeft/canvasTop from getScrollX/getScrollY.
    */
   float canvasLeft = 0f, canvasTop = 0f, canvasRight = 0f, canvasBottom = 0f;
   DrawImpl drawImpl;
   Scroller scroller;
   ViewportMetrics viewportMetrics;
   TableMetaData tableData;
   TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
   TableViewAttrs viewAttrs = new TableViewAttrs();
   /**
    * True while more than one pointer is down (set in onTouchEvent) and during onScale; it blocks
    * both computeScroll and onScroll.
    */
   boolean isScaling  = false;
   /**
    * Set when a fling starts, so the next touch can stop the running Scroller animation.
    */
   boolean isOnFling = false;
   /**
    * Kept within 0.5 to 2 by onScale; resetScroll puts it back to 1.
    */
   float zoom = 1f;
   GestureDetector gestureDetector;
   ScaleGestureDetector scaleGestureDetector;
   /**
    * Optional outside listener that sees each gesture first; for onFling and onScroll a true
    * return skips the built-in handling.
    */
   GestureDetector.SimpleOnGestureListener gestureListener;
   TouchEventCallback touchEventCallback;
   /**
    * Receives the pixel distance the view really moved after clamping, taken from scrollDistances.
    */
   GestureCompleteListener gestureCompleteListener;
   CellDrawListener cellDrawListener;

   public TabularView(final Context context) {
      super(context);
      init(null);
   }

   private int getColor(Context context, @ColorRes int color) {
      return context.getColor(color);
   }

   /**
    * Runs during drawing; while a fling is in progress it moves the viewport by the gap between
    * the scroller position and the current scroll, e.g. scroller at 500 with scrollX 420 shifts 80
    * px, then shiftViewPort clamps it.
    */
   @Override
   public void computeScroll() {
      super.computeScroll();
      // Skipped while pinching so a leftover fling does not fight the zoom shift.
      if(isScaling){
         return;
      }
      if (!scroller.isFinished() && scroller.computeScrollOffset()) {
         shiftViewPort(Math.round(scroller.getCurrX() - getScrollX()), Math.round(scroller.getCurrY() - getScrollY()));
         //postInvalidateOnAnimation is not needed here; releasing near translateXY 0,0 flickers without this invalidate.
         postInvalidate();
         //needed for scroller shifts too, otherwise the position is not adjusted
         if(gestureCompleteListener!=null){
            // scrollDistances holds the clamped delta from the shiftViewPort call just made.
            gestureCompleteListener.onFling(scrollDistances[0], scrollDistances[1]);
         }
      } else {
         Log.d(TAG, "computeScroll() scroller finished " + scroller.getCurrX() + " " + scroller.getCurrY());
      }
   }


   /**
    * Updated by setFreezeRows/setFreezeCols together with viewAttrs; findCellUnderXY reads the
    * viewAttrs values, not these.
    */
   int freezeRowCount = 1;
   int freezeColCount = 1;

   /**
    * Returns true when the move keeps the left edge past the origin and the viewport's right edge
    * has not yet reached the content's right edge; distanceX only enters the left-side test.
    */
   public boolean endOfHorizontalScroll(float distanceX) {
      float contentRight=tableData.getColLeft(tableData.getColumns()-1)+tableData.getColWidth(tableData.getColumns()-1);
      // Paddings are divided by density so multiplying by density in the test gives them back as
      // raw pixels: 300 units at zoom 1.5 and density 2 is 900 px plus the paddings.
      contentRight=(contentRight*zoom) + ((viewAttrs.getScrollablePaddingRight()+viewAttrs.getScrollablePaddingLeft())/density);
      if(getScrollX()+distanceX>0 && getScrollX()+getBoardWidth() <contentRight*density){
         return true;
      }
      return false;
   }

   /**
    * Same test vertically, except distanceY is also added to the bottom-edge check.
    */
   public boolean endOfVerticalScroll(float distanceY) {
      float contentBottom=tableData.getRowTop(tableData.getRows()-1)+tableData.getRowHeight(tableData.getRows()-1);
      contentBottom=(contentBottom*zoom) + ((viewAttrs.getScrollablePaddingTop()+viewAttrs.getScrollablePaddingBottom())/density);
      if(getScrollY()+distanceY>0 && getScrollY()+getBoardHeight()+distanceY <contentBottom*density){
         return true;
      }
      return false;

   }
   /**
    * Built-in gesture handling; each callback forwards to gestureListener first.
    */
   GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener(){

      @Override
      public boolean onDoubleTap(MotionEvent e) {
         if(gestureListener!=null){
            gestureListener.onDoubleTap(e);
         }
         return super.onDoubleTap(e);
      }

      @Override
      public boolean onDown(MotionEvent e) {
         if(gestureListener!=null){
            gestureListener.onDown(e);
         }
         return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
         if(gestureListener!=null){
            boolean consumed = gestureListener.onFling(e1,e2,velocityX,velocityY);
            if(consumed){
               return true;
            }
         }
         // GestureDetector can pass a null first event, and the drag distances below need both
         // events.
         if(e2==null || e1==null){
            return false;
         }
         float contentRight=tableData.getColLeft(tableData.getColumns()-1)+tableData.getColWidth(tableData.getColumns()-1);
         float contentBottom=tableData.getRowTop(tableData.getRows()-1)+tableData.getRowHeight(tableData.getRows()-1);
         Log.d(TAG, "onFling: velocity " + velocityX + " " + velocityY + " maxX=" + ((Math.round(contentRight * density)) - boardWidth) + " maxY=" + ((Math.round(contentBottom * density)) - boardHeight));
         float xVelocity = velocityX, yVelocity = velocityY;
         // A drag shorter than 100 px along an axis zeroes that axis's velocity, so a drag of dx
         // 40 and dy 300 flings only vertically.
         if(Math.abs(e2.getX() - e1.getX()) < 100){
            xVelocity = 0;
         }
         if(Math.abs(e2.getY() - e1.getY()) <100){
            yVelocity = 0;
         }
         // Stops any running fling so the new one starts from the current scroll.
         scroller.forceFinished(true);
         // Velocities are negated because a finger moving right must lower the scroll offset; the
         // max bounds are the zoomed content in pixels plus both paddings minus the board size,
         // the same limit shiftViewPort applies.
         scroller.fling(getScrollX(), getScrollY(), (int) ((xVelocity) * -1f), (int) ((yVelocity) * -1f), 0, (Math.round(contentRight*zoom* density + viewAttrs.getScrollablePaddingRight()+viewAttrs.getScrollablePaddingLeft() - boardWidth)), 0, (Math.round(contentBottom*zoom* density + viewAttrs.getScrollablePaddingBottom()+viewAttrs.getScrollablePaddingTop() - boardHeight)));
         isOnFling = true;
         // Requests the frame that calls computeScroll, which then advances the fling.
         TabularView.this.postInvalidateOnAnimation();
         return true;
      }

      @Override
      public void onLongPress(MotionEvent e) {
         if(gestureListener!=null){
            gestureListener.onLongPress(e);
         }
         super.onLongPress(e);
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
         // During a pinch, pan events are dropped so they do not add to the shift onScale applies.
         if(isScaling) {
            return true;
         }
         if(gestureListener!=null){
            boolean consumed = gestureListener.onScroll(e1,e2,distanceX,distanceY);
            if(consumed){
               return true;
            }
         }
         Log.d(TAG, "onScroll: distanceX=" + distanceX + " distanceY=" + distanceY + " isMove " + (e2.getAction() == MotionEvent.ACTION_MOVE) + " isDown " + (e2.getAction() == MotionEvent.ACTION_DOWN) + " canvasLeft " + canvasLeft + " canvasTop " + canvasTop);
         // GestureDetector distances are previous minus current position, so a positive distanceX
         // moves the viewport right.
         TabularView.this.shiftViewPort(Math.round(distanceX), Math.round(distanceY));
         TabularView.this.postInvalidate();
         Log.d(TAG, "onScroll: final scroll values " + getScrollX() + " " + canvasLeft);
         if(gestureCompleteListener!=null){
            gestureCompleteListener.onScroll(scrollDistances[0], scrollDistances[1]);
         }
         return true;
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
         if(gestureListener!=null){
            gestureListener.onSingleTapConfirmed(e);
         }
         return super.onSingleTapConfirmed(e);
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
         if(gestureListener!=null){
            return gestureListener.onSingleTapUp(e);
         }
         return super.onSingleTapUp(e);
      }

   };
   /**
    * [dx, dy] in pixels of the last shiftViewPort call after clamping and rounding; listener
    * callbacks read it right after that call.
    */
   float[] scrollDistances = {0,0};
   ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      RectF srcRect = new RectF();

        /*
         * There are two parts to the preview , 1. the scrollable rect(a.k.a srcrect) , 2: an anchor point. we modify the first by adjusting scroll.
         * we want to modify the srcRect based on 1. the span values b/w srcRect aspect and current span 2. the focus position
         *
         * srcRect.width*spanX/x1 = oldwidth. // x1 is the first span value
         *
         * srcRect.width*spanY/y1 = oldheight.// y1 is the first span value
         *
         * generate new anchor point(newanchor.x,new anchor.y) scrollable rect is prop to size of table
         *  time relation anchor.x-rect.x/rect.width = fpos.x/boardwidth
         *
         *   nx-rectx/nrectwidth=fx/bw //new rect
         *   nx = rectx+(fx/bw)*nrectwidth
         *   nrectwidth=oldwidth * x/x1 => nx= rectx + (fx/bw)*oldwidth*x/x1
         *
         *   similarly for y
         *   ny = recty + (fy/bh)*oldheight*y/y1
         * */
      float lastSpanX,lastSpanY,lastfx,lastfy;
      // Zooms around the focus point: the new visible size is the old viewport rect scaled by
      // lastSpan/currentSpan, and the rect is moved so the point under the focus stays put. The
      // last span and focus are kept between calls.
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
         isScaling = true;
         srcRect.set(drawImpl.getViewPortRect());
         float fx = detector.getFocusX();
         float fy = detector.getFocusY();
         float currentSpanX = detector.getCurrentSpanX();
         float currentSpanY = detector.getCurrentSpanY();
         // zoom is multiplied before the range check, so a step past a limit is cut back to that
         // limit.
         zoom *= detector.getScaleFactor();
         // Outside the range the previous focus and spans are reused, which makes the span ratio
         // 1, newWidth equal to the old width and the shift zero.
         if(zoom>2f || zoom< 0.5f){
            fx = lastfx;
            fy = lastfy;
            currentSpanX = lastSpanX;
            currentSpanY = lastSpanY;
         }
         zoom = Math.max(0.5f, Math.min(zoom, 2.0f));
         // Spreading fingers from 200 to 250 px gives a ratio of 0.8, so the visible rect shrinks
         // to 80%.
         float newHeight = (lastSpanY / currentSpanY) * srcRect.height();
         float newWidth = (lastSpanX / currentSpanX) * srcRect.width();
         //shift co-ordinates
         float nx = srcRect.left + (((fx - drawImpl.getMarginLeft())*srcRect.width())/ boardWidth);
         float ny = srcRect.top + (((fy - drawImpl.getMarginTop())*srcRect.height())/ boardHeight);

         nx = nx - (newWidth * (fx - drawImpl.getMarginLeft())) / boardWidth;
         ny = ny - (newHeight * (fy - drawImpl.getMarginTop())) / boardHeight;

         // The unit shift becomes pixels by density, then by the already-clamped zoom, before
         // shiftViewPort clamps it.
         float shiftX =  (nx - srcRect.left)*density;
         float shiftY =  (ny - srcRect.top)*density;
         float newShiftX = shiftX*zoom;
         float newShiftY = shiftY*zoom;
         shiftViewPort(Math.round(newShiftX), Math.round(newShiftY));
         // Stored so the next onScale compares against this event, not the gesture start.
         lastSpanX = currentSpanX;
         lastSpanY = currentSpanY;
         lastfx = fx;
         lastfy = fy;
         TabularView.this.postInvalidate();
         if(gestureCompleteListener!=null){
            gestureCompleteListener.onScale(detector.getScaleFactor(), zoom);
         }
         return true;
      }

      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
         // Seeds the last values so the first onScale has a span ratio near 1 and no jump.
         lastSpanX = detector.getCurrentSpanX();
         lastSpanY = detector.getCurrentSpanY();
         lastfx = detector.getFocusX();
         lastfy = detector.getFocusY();
         return super.onScaleBegin(detector);
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
         super.onScaleEnd(detector);
      }
   };
   /**
    * Bottom of textPaint's font metrics below the baseline, read once in init.
    */
   private float minBottomDx;
   /**
    * Display density (pixels per dp), set in init.
    */
   private float density;

   /**
    * Maps a touch in view pixels to a table cell: adds the scroll offset, divides by density*zoom
    * to get table units, subtracts the left/top padding, then asks tableData for the row and
    * column. It overwrites canvasLeft/canvasTop as a side effect.
    */
   public CellMeta findCellUnderXY(float x, float y) {
      float screenY=0;
      float screenX = 0;
      canvasLeft = getScrollX();
      canvasTop = getScrollY();
      if(viewAttrs.getFreezeColumns()>0){
         // The frozen boundary is the left edge of the first unfrozen column; touches left of it
         // use the drawer's margin instead of the scroll, since frozen columns do not scroll.
         if (x<viewAttrs.getScrollablePaddingLeft() + tableData.getColLeft(viewAttrs.getFreezeColumns()) * density * getZoom()) {
            screenX = x;
            canvasLeft = drawImpl.getMarginLeft();
         }else{
            screenX = x;
         }
      }else{
         screenX = x;
      }
      if(viewAttrs.getFreezeRows()>0){
         if (y<viewAttrs.getScrollablePaddingTop() + tableData.getRowTop(viewAttrs.getFreezeRows()) * density * getZoom()) {
            screenY = y;
            canvasTop = drawImpl.getMarginTop();
         }else{
            screenY = y;
         }
      }else{
         screenY = y;
      }

      // With x 300, scroll 500, density 2, zoom 1 and padding 16: (300 + 500)/2 = 400, minus 8
      // gives 392 units for getColIndex.
      screenX = (screenX + (canvasLeft)) / (density * zoom);
      screenY = (screenY + (canvasTop)) / (density*zoom);
      screenX= screenX -viewAttrs.getScrollablePaddingLeft()/density;
      screenY = screenY-viewAttrs.getScrollablePaddingTop()/ density;
      int row = tableData.getRowIndex(screenY);
      int col = tableData.getColIndex(screenX);
      // A new CellMeta is built on every call, holding the cell data with its row and column.
      CellMeta cellMeta = new CellMeta(tableData.getCellData(row,col),row,col);
      Log.d(TAG, "findCellUnderXY: " + x + " " + y + " " + row + " " + col + " " + cellMeta.getData() +" "+ drawImpl.getMarginLeft()+" "+ drawImpl.getMarginTop());
      return cellMeta;
   }

   public int getBoardHeight() {
      return boardHeight;
   }

   public int getBoardWidth() {
      return boardWidth;
   }

   public float getCanvasLeft() {
      return canvasLeft;
   }

   public float getCanvasTop() {
      return canvasTop;
   }

   public CellDrawListener getCellDrawListener() {
      return cellDrawListener;
   }

   public float getDefaultZoom() {
      return viewAttrs.getDefaultZoom();
   }

   public int getGridBackGroundColor() {
      return viewAttrs.getGridBackGroundColor();
   }

   public int getGridLineColor() {
      return viewAttrs.getGridLineColor();
   }

   public float getGridLineSize() {
      return viewAttrs.getGridLineSize();
   }

   public float getHorizontalPadding() {
      return viewAttrs.getHorizontalPadding();
   }

   public float getMaxZoom() {
      return viewAttrs.getMaxZoom();
   }

   public float getMinZoom() {
      return viewAttrs.getMinZoom();
   }

   /**
    * Reused by getScreenLocationOfRange; every caller gets this same object, and the next call
    * overwrites it.
    */
   RectF r = new RectF();

   /**
    * Returns the range's bounds in content pixels, not subtracting the scroll: a column left of
    * 100 units at density 2, zoom 1.5 and padding 16 gives left 316.
    */
   public RectF getScreenLocationOfRange(int startRow, int startCol, int endRow, int endCol) {
      Log.d(TAG, "getScreenLocationOfRange: incoming=" + startRow + "," + startCol + ":" + endRow + "," + endCol);
      r.set(0,0,0,0);
      float colLeftOffset = viewAttrs.getScrollablePaddingLeft();
      float rowTopOffset = viewAttrs.getScrollablePaddingTop();
         r.left = colLeftOffset + (tableData.getColLeft(startCol) * density *zoom);
         r.top = rowTopOffset + (tableData.getRowTop(startRow) * density * zoom);
         r.right = (tableData.getColLeft(endCol) + tableData.getColWidth(endCol)) * density * zoom + colLeftOffset;
         r.bottom = (tableData.getRowTop(endRow) + tableData.getRowHeight(endRow)) * density * zoom + rowTopOffset;
         Log.d(TAG, "getScreenLocationOfRange: determining rect " + r + " canvasLeft " + canvasLeft);
      return r;
   }


   public float getScrollablePaddingBottom() {
      return viewAttrs.getScrollablePaddingBottom();
   }

   public float getScrollablePaddingLeft() {
      return viewAttrs.getScrollablePaddingLeft();
   }

   public float getScrollablePaddingRight() {
      return viewAttrs.getScrollablePaddingRight();
   }

   public float getScrollablePaddingTop() {
      return viewAttrs.getScrollablePaddingTop();
   }

   public TableMetaData getTableData() {
      return tableData;
   }

   public float getVerticalPadding() {
      return viewAttrs.getVerticalPadding();
   }

   public float getZoom() {
      return zoom;
   }

   /**
    * Called after the view has moved; distances are the clamped pixel deltas, and onScale gets the
    * detector's factor and the clamped zoom.
    */
   public interface GestureCompleteListener {
      /**
       * @param distanceX how much the view has scrolled
       */
      void onScroll(float distanceX, float distanceY);
      void onFling(float distanceX, float distanceY);
      void onScale(float scaleFactor, float currentZoom);
   }

   /**
    * Reads the XML attributes and builds the drawing, scrolling and gesture helpers. Every other
    * method depends on the objects set here, so every constructor calls it.
    */
   public void init(final AttributeSet attrs) {
      density = getContext().getResources().getDisplayMetrics().density;
      // Dimensions come back in pixels; the defaults are dp values scaled by density to match.
      TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TabularView, 0, 0);
      try {
         viewAttrs.setScrollablePaddingLeft(attributes.getDimension(R.styleable.TabularView_scrollablePaddingLeft, density * 8));
         viewAttrs.setScrollablePaddingTop(attributes.getDimension(R.styleable.TabularView_scrollablePaddingTop, density * 8));
         viewAttrs.setScrollablePaddingRight(attributes.getDimension(R.styleable.TabularView_scrollablePaddingRight, density * 8));
         viewAttrs.setScrollablePaddingBottom(attributes.getDimension(R.styleable.TabularView_scrollablePaddingBottom, density * 56));
         viewAttrs.setHorizontalPadding(attributes.getDimension(R.styleable.TabularView_cellTextPaddingHorizontal, density * 15));
         viewAttrs.setVerticalPadding(attributes.getDimension(R.styleable.TabularView_cellTextPaddingVertical, density * 3));
         viewAttrs.setGridLineSize(attributes.getDimension(R.styleable.TabularView_gridLineWidth, density * 2));
         viewAttrs.setGridLineColor(attributes.getColor(R.styleable.TabularView_gridLineColor, TableViewDefaultConfiguration.GRIDLINE_COLOR));
         viewAttrs.setGridBackGroundColor(attributes.getColor(R.styleable.TabularView_gridBackgroundColor, TableViewDefaultConfiguration.GRID_BG_COLOR));
         viewAttrs.setFreezeRows(attributes.getInteger(R.styleable.TabularView_freezeRows,0));
         viewAttrs.setFreezeColumns(attributes.getInteger(R.styleable.TabularView_freezeColumns,0));
      } finally{
         // The TypedArray is recycled in finally so it is returned even if a read throws.
         attributes.recycle();
      }
      drawImpl = new DrawImpl(this, viewAttrs);
      // A ViewGroup skips onDraw by default; without this the table would never be drawn.
      setWillNotDraw(false);
      scroller = new Scroller(getContext());
      scrollTo(0, 0);
      textPaint.setColor(TableViewDefaultConfiguration.GRID_TEXT_COLOR);
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setTypeface(Typeface.SANS_SERIF);
      Rect bounds = new Rect();
      String str = "SyqHgT'}|_LJQ";
      textPaint.getTextBounds(str, 0, str.length(), bounds);
      //use just a single txt paint object for determining ascent and descent
      minBottomDx = (textPaint.getFontMetrics().bottom);
      viewportMetrics = new ViewportMetrics(getContext());
      // Placeholder data so metrics and drawing work before setTableMetaData is called.
      tableData = new DummyMetaData();
      viewportMetrics.setMetaData(tableData);
      gestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);
      scaleGestureDetector = new ScaleGestureDetector(getContext(),scaleGestureListener);
   }

   @Override
   public void onDraw(Canvas canvas) {
      // DrawImpl draws from the current scroll offset, zoom and table data.
      drawImpl.drawTable(canvas);
      super.onDraw(canvas);
   }

   /**
    * Keys must match onSaveInstanceState; the scroll is set directly with no clamping, and
    * boardWidth is not restored here but comes from onSizeChanged.
    */
   @Override
   public void onRestoreInstanceState(Parcelable state) {
      Log.d(TAG, "onRestoreInstanceState: ");
      if (state instanceof Bundle) {
         Bundle bundle = (Bundle) state;
         this.zoom = bundle.getFloat("zoom");
         this.setScrollX(bundle.getInt("scrollX"));
         this.setScrollY(bundle.getInt("scrollY"));
         this.boardHeight = bundle.getInt("boardHeight");
         super.onRestoreInstanceState(bundle.getParcelable("super"));
      } else {
         super.onRestoreInstanceState(state);
      }
   }

   @Nullable
   @Override
   public Parcelable onSaveInstanceState() {
      // Wraps the parent state in a Bundle together with zoom, scroll and board height.
      Log.d(TAG, "onSaveInstanceState: ");
      Bundle bundle = new Bundle();
      bundle.putParcelable("super", super.onSaveInstanceState());
      bundle.putFloat("zoom", this.zoom);
      bundle.putInt("scrollX", this.getScrollX());
      bundle.putInt("scrollY", this.getScrollY());
      bundle.putInt("boardHeight",this.boardHeight);
      return bundle;
   }

   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // The board is the full view size in pixels, used as the viewport in all clamping.
      boardWidth = w;
      boardHeight = h;
      Log.d(TAG, "onSizeChanged: board size " + boardWidth + " " + boardHeight + " " + this.getContext().getResources().getDisplayMetrics().widthPixels);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if(touchEventCallback!=null){
         boolean consumed = touchEventCallback.onTouchEvent(event);
         if(consumed){
            return true;
         }
      }
      isScaling = (event.getPointerCount() > 1);
      if (isOnFling && !scroller.isFinished()) {
         scroller.abortAnimation();
         scroller.forceFinished(true);
         isOnFling = false;
      }
      scaleGestureDetector.onTouchEvent(event);
      gestureDetector.onTouchEvent(event);
      return true;
   }



   @Override
   public boolean performClick() {
      return super.performClick();
   }

   /**
    * Resets zoom and scroll only; it neither requests a redraw nor notifies listeners.
    */
   public void resetScroll() {
      zoom = 1f;
      canvasLeft = 0f;
      canvasTop = 0f;
      this.setScrollX(0);
      this.setScrollY(0);
   }


   public void setBoardHeight(int boardHeight) {
      this.boardHeight = boardHeight;
   }

   public void setBoardWidth(int boardWidth) {
      this.boardWidth = boardWidth;
   }

   public void setCellDrawListener(final CellDrawListener cellDrawListener) {
      this.cellDrawListener = cellDrawListener;
   }

   public void setDefaultZoom(float zoom) {
      viewAttrs.setDefaultZoom(zoom);
   }

   /**
    * Sets both the local count and viewAttrs; cell hit testing reads viewAttrs.
    */
   public void setFreezeCols(int freezeCol) {
      this.freezeColCount= freezeCol;
      viewAttrs.setFreezeColumns(freezeCol);
   }

   public void setFreezeRows(int freezeRow) {
      this.freezeRowCount = freezeRow;
      viewAttrs.setFreezeRows(freezeRow);
   }
   public interface TouchEventCallback{
      boolean onTouchEvent(MotionEvent event);
   }
   public void setGestureCompleteListener(final GestureCompleteListener gestureCompleteListener) {
      this.gestureCompleteListener = gestureCompleteListener;
   }

   public void setGestureEventCallback(final GestureDetector.SimpleOnGestureListener gestureListener) {
      this.gestureListener = gestureListener;
   }

   public void setGridBackGroundColor(int gridBackGroundColor) {
      viewAttrs.setGridBackGroundColor(gridBackGroundColor);
   }

   public void setGridLineColor(int gridLineColor) {
      viewAttrs.setGridLineColor(gridLineColor);
   }

   public void setGridLineSize(float gridLineSize) {
      viewAttrs.setGridLineSize(gridLineSize);
   }

   public void setHorizontalPadding(float horizontalPadding) {
      viewAttrs.setHorizontalPadding(horizontalPadding);
   }

   public void setMaxZoom(float maxZoom) {
      viewAttrs.setMaxZoom(maxZoom);
   }

   public void setMinZoom(float minZoom) {
      viewAttrs.setMinZoom(minZoom);
   }

   public void setScrollablePaddingBottom(final float scrollablePaddingBottom) {
      viewAttrs.setScrollablePaddingBottom(scrollablePaddingBottom);
   }

   public void setScrollablePaddingLeft(final float scrollablePaddingLeft) {
      viewAttrs.setScrollablePaddingLeft(scrollablePaddingLeft);
   }

   public void setScrollablePaddingRight(final float scrollablePaddingRight) {
      viewAttrs.setScrollablePaddingRight(scrollablePaddingRight);
   }

   public void setScrollablePaddingTop(final float scrollablePaddingTop) {
      viewAttrs.setScrollablePaddingTop(scrollablePaddingTop);
   }

   /**
    * Also passed to viewportMetrics so both use the same table.
    */
   public void setTableMetaData(final TableMetaData tableMetaData) {
      this.tableData = tableMetaData;
      viewportMetrics.setMetaData(this.tableData);
   }

   public void setTouchEventCallback(final TouchEventCallback touchEventCallback) {
      this.touchEventCallback = touchEventCallback;
   }

   public void setVerticalPadding(float offset) {
      viewAttrs.setVerticalPadding(offset);
   }

   /**
    * Moves the scroll by the given pixels and clamps it to [0, content pixels + paddings - board
    * size]; the upper limit is applied first and the zero floor last, so content smaller than the
    * view pins the scroll at 0. E.g. scroll 200, dx 50, limit 1500, board 1080: 1330 < 1500 so
    * left becomes 250; with dx 300 it becomes 420.
    */
   public void shiftViewPort(int distanceX, int distanceY) {
      float contentRight=tableData.getColLeft(tableData.getColumns()-1)+tableData.getColWidth(tableData.getColumns()-1);
      float contentBottom=tableData.getRowTop(tableData.getRows()-1)+tableData.getRowHeight(tableData.getRows()-1);
      canvasLeft = getScrollX();
      canvasTop = getScrollY();
      // Holds the old scroll so the moved delta can be computed at the end.
      scrollDistances[0] = canvasLeft;
      scrollDistances[1] = canvasTop;
      contentRight*=zoom;
      // Paddings divided by density so that multiplying by density below counts them once, in raw
      // pixels.
      contentRight +=(viewAttrs.getScrollablePaddingRight()+viewAttrs.getScrollablePaddingLeft())/density;
      if ((canvasLeft + boardWidth + ((float)distanceX)) < (contentRight*density)) {
         canvasLeft += distanceX;
      }else{
         canvasLeft = (contentRight*density) - boardWidth;
      }
      //Then bottom
      contentBottom *=zoom;
      contentBottom += (viewAttrs.getScrollablePaddingTop() + viewAttrs.getScrollablePaddingBottom())/density;
      if ((canvasTop + (boardHeight) + ((float)distanceY) < (contentBottom*density))) {
         canvasTop += distanceY;
      }else{
         canvasTop = (contentBottom*density) - boardHeight;
      }
      //Then left
      if (canvasLeft < 0) {
         canvasLeft = 0;
      }
      //Then top
      if (canvasTop < 0) {
         canvasTop = 0;
      }
      // The view scroll is an int, so the offset is rounded here.
      this.setScrollX(Math.round(canvasLeft));
      this.setScrollY(Math.round(canvasTop));
      // Delta actually moved after clamping and rounding, e.g. 250 - 200 = 50.
      scrollDistances[0] = (Math.round(canvasLeft))-scrollDistances[0];
      scrollDistances[1] = (Math.round(canvasTop))-scrollDistances[1];
   }

   public interface CellDrawListener {
      boolean interceptOnDraw(Canvas canvas, CellContent cellContent, float xRight, float yRight);
   }

   /**
    * Every constructor calls init, since all other methods rely on the objects it builds.
    */
   public TabularView(final Context context, @Nullable final AttributeSet attrs) {
      super(context, attrs);
      init(attrs);
   }

   public TabularView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(attrs);
   }
}
