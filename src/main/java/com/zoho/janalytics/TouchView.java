/*
 * Lets the user mark up a screenshot held by ShakeForFeedbackActivity by blurring rectangles,
 * drawing blue scribbles and dragging blue arrows. onTouchEvent sends each down, move and up event
 * to the start, move or finish handler of the current editState. Those handlers only record
 * points, rectangles or arrow state and call invalidate, and onDraw renders everything from that
 * state on every frame. Bitmaps are prepared in the first onDraw that sees a zero size and an
 * available screenshot. Scribbles and saved arrows are kept per color as lists of groups, and each
 * stored edit is appended to editHistory.
 */
package com.zoho.janalytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class TouchView extends View {

	int brushRadius = 10;

	/**
	 * Width and height read here are zero before layout, so onDraw fills them in later and
	 * prepares the bitmaps then. selectionRect must exist before any blur touch handler runs.
	 */
	public TouchView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		viewWidth = getWidth();
		viewHeight = getHeight();

		selectionRect = new Rect(0, 0, 0, 0);
		initialize();
	}


	/**
	 * Replaces both activity screenshots with copies scaled to the view size. On API 17 and later
	 * it builds a blurred copy of cachedScreenshot and sets it as blurPaint's shader, so the
	 * selection rectangle previews blurred pixels. On older versions the source is all black and
	 * the paint is solid black. baseBitmap shares the scaled screenshot, while workBitmap is a
	 * mutable copy so onDraw can write pixels into it. This needs a non-zero view size and
	 * non-null bitmaps on the activity.
	 */
	public void prepareBitmaps() {
			Log.v("bitmap", "scaling");
			((ShakeForFeedbackActivity) Utils.getActivity()).cachedScreenshot = Bitmap.createScaledBitmap(((ShakeForFeedbackActivity) Utils.getActivity()).cachedScreenshot, viewWidth, viewHeight, false);
			((ShakeForFeedbackActivity) Utils.getActivity()).screenshot = Bitmap.createScaledBitmap(((ShakeForFeedbackActivity) Utils.getActivity()).screenshot, viewWidth, viewHeight, false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				sourceBitmap = blurBitmap(((ShakeForFeedbackActivity) Utils.getActivity()).cachedScreenshot);
				blurShader = new BitmapShader(sourceBitmap, TileMode.CLAMP, TileMode.CLAMP);
				blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				blurPaint.setShader(blurShader);
			}
			else{
				blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				blurPaint.setColor((android.graphics.Color.BLACK));
				sourceBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Config.ARGB_8888);
				sourceBitmap.eraseColor(Color.BLACK);
			}

			baseBitmap = ((ShakeForFeedbackActivity) Utils.getActivity()).screenshot;
			workBitmap = ((ShakeForFeedbackActivity) Utils.getActivity()).screenshot.copy(Config.ARGB_8888, true);

	}

	public void setBlurMode(){
		editState = EDIT_STATE.BLUR;
	}

	public void setScribbleMode(){

		editState = EDIT_STATE.SCRIBBLE;
	}

	public void setArrowMode(){

		editState = EDIT_STATE.ARROW;
	}

	enum EDIT_STATE{
		BLUR, SCRIBBLE, ARROW
	}

	EDIT_STATE editState = EDIT_STATE.SCRIBBLE;

	// bitmaps
	Bitmap sourceBitmap, baseBitmap, workBitmap;

	// shaders and paints
	Shader blurShader;
	Paint blurPaint, arrowFillPaint, arrowStrokePaint;
	Path arrowPath;

	// scribble variables
	Path redPath, bluePath, tempPath;
	Paint redPaint, bluePaint, fillPaint;
	ArrayList<Path> paths;
	ArrayList<EDIT_STATE> editHistory, redoHistory;
	ArrayList<Rect> blurRects, savedBlurRects;

	/**
	 * Holds, per color, a list of strokes, and each stroke is a list of view points.
	 * startScribbleStroke opens a stroke and addScribblePoint appends to the newest one.
	 */
	HashMap<Integer, ArrayList<ArrayList<Point>>> scribblePoints, savedScribblePoints;
	/**
	 * Holds, per color, a list of groups of saved arrow paths. addArrowColor opens a group and
	 * addArrowPath appends to the newest one.
	 */
	HashMap<Integer, ArrayList<ArrayList<Path>>> arrowPaints, savedArrowPaths;
	ArrayList<Integer> scribbleIds, arrowIds, savedScribbleIds, savedArrowIds;
	Set<Integer> arrowKeys, scribbleKeys;

	/**
	 * These are subtracted from blur touch coordinates and used as the bitmap draw position.
	 * onDraw resets both to zero on each frame.
	 */
	float offsetX, offsetY;
	int viewWidth, viewHeight;
	int[] pixelBuffer;
	Context context;

	// rect variables
	Rect blurRect, selectionRect;

	// Other variables
	int touchX = -100, touchY = -100;
	/**
	 * This is the corner where the blur drag began, and updateBlurSelection pairs it with the
	 * current touch.
	 */
	int startX, startY;
	int margin = 10;
	/**
	 * This is true from finger-up on a blur selection until the next blur touch-down. While it is
	 * true, onDraw rebuilds workBitmap from baseBitmap and every rect in blurRects.
	 */
	private boolean blurCommitted;

	/**
	 * NONE and FINISHED mean there is no live arrow. Touch-down sets STARTED, and the next onDraw
	 * turns it into DRAWING and fixes the anchor.
	 */
	enum ARROW_DRAW_STATE {
		NONE, STARTED, DRAWING, FINISHED
	}

	ARROW_DRAW_STATE arrowState = ARROW_DRAW_STATE.NONE;


	/**
	 * Fixes the drag corner at the touch and starts from an empty rectangle there. Clearing
	 * blurCommitted makes onDraw show workBitmap as it is instead of rebuilding it.
	 */
	void startBlurSelection(MotionEvent ev){
		blurCommitted = false;
		touchX = (int) (ev.getX()) - (int) offsetX;
		touchY = (int) (ev.getY()) - (int) offsetY;

		startX = touchX;
		startY = touchY;

		selectionRect.set(touchX, touchY, touchX, touchY);
		invalidate();
	}

	void updateBlurSelection(MotionEvent ev){
		int left, right, top, bottom;

		touchX = (int) (ev.getX()) - (int) offsetX;
		touchY = (int) (ev.getY()) - (int) offsetY;

		// Orders the corners so the rectangle is never inverted, then clamps it to the view. For
		// example, start (50, 80) with touch (20, 30) gives left 20, top 30, right 50, bottom 80,
		// and a touch at x = -5 gives left 0.
		if(startX < touchX){
			left = startX;
			right = touchX;
		}
		else{
			left = touchX;
			right = startX;
		}
		if(startY < touchY){
			top = startY;
			bottom = touchY;
		}
		else{
			top = touchY;
			bottom = startY;
		}
		if(left < 0){
			left = 0;
		}
		if(top < 0){
			top = 0;
		}
		if(right >= viewWidth){
			right = viewWidth;
		}

		if(bottom > viewHeight){
			bottom = viewHeight;
		}
		selectionRect.set(left, top, right, bottom);
		invalidate();

	}

	/**
	 * Saves the current rectangle, and the flag makes the next onDraw copy blurred pixels for it
	 * into workBitmap.
	 */
	void finishBlurSelection(MotionEvent ev){
		blurCommitted = true;
		addBlurRect();
		invalidate();
	}

	/**
	 * arrowStartX and arrowStartY follow the finger. arrowAnchorX and arrowAnchorY hold the
	 * touch-down point, copied by onDraw, which the arrow is drawn and rotated from.
	 */
	float arrowStartX, arrowStartY;
	float arrowAnchorX, arrowAnchorY;
	float arrowLength;

	/**
	 * With one finger this begins a new arrow only when none is live, and a second finger ends the
	 * arrow instead. The state stays STARTED until onDraw runs, so the invalidate is what lets
	 * later moves take effect.
	 */
	void startArrow(MotionEvent ev){
		if(ev.getPointerCount() <= 1) {
			if (arrowState == ARROW_DRAW_STATE.NONE || arrowState == ARROW_DRAW_STATE.FINISHED) {
				arrowState = ARROW_DRAW_STATE.STARTED;

				arrowStartX = ev.getX();
				arrowStartY = ev.getY();

			}
		}
		else{
			arrowState = ARROW_DRAW_STATE.FINISHED;
		}
		invalidate();
	}

	/**
	 * Tracks the finger only in DRAWING, so moves before the first frame after touch-down are
	 * ignored. More than one pointer ends the arrow without saving it.
	 */
	void moveArrow(MotionEvent ev){

		if(ev.getPointerCount() <= 1) {
			if (arrowState == ARROW_DRAW_STATE.DRAWING) {
				arrowStartX = ev.getX();
				arrowStartY = ev.getY();
			}
		}
		else{
			arrowState = ARROW_DRAW_STATE.FINISHED;
		}
		invalidate();
	}

	/**
	 * With one pointer, an arrow still DRAWING is stored as a new blue arrow and replaced with an
	 * empty path so the stored copy is not drawn again.
	 */
	void finishArrow(MotionEvent ev){
		if(ev.getPointerCount() <= 1 && arrowState == ARROW_DRAW_STATE.DRAWING) {
			arrowState = ARROW_DRAW_STATE.FINISHED;
			// Opening a group first keeps each saved arrow in a group of its own.
			addArrowColor(Color.BLUE);
			addArrowPath(new Path(arrowPath), Color.BLUE);

			// new arrow path to draw
			arrowPath = new Path();
		}
		else{
			arrowState = ARROW_DRAW_STATE.FINISHED;
		}
		invalidate();
	}

	/**
	 * Always uses blue: it opens a new stroke and stores the touch-down point. Unlike blur,
	 * scribble points are not shifted by the offsets.
	 */
	void startScribble(MotionEvent ev){
		int currentColor = Color.BLUE;
		startScribbleStroke(Color.BLUE);
		addScribblePoint(new Point((int) (ev.getX()), (int) (ev.getY())), currentColor);
		invalidate();
	}

	void moveScribble(MotionEvent ev){

		int currentColor = Color.BLUE;
		// Batched intermediate samples are added before the current position so fast strokes keep
		// their shape.
		int historySize = ev.getHistorySize();
		for (int i = 0; i < historySize; i++)
		{
			addScribblePoint(new Point((int)ev.getHistoricalX(i), (int)ev.getHistoricalY(i)), currentColor);
		}

		addScribblePoint(new Point((int) (ev.getX()), (int) (ev.getY())), currentColor);
		invalidate();
	}

	/**
	 * The stroke is already stored point by point, so finger-up only needs a redraw.
	 */
	void finishScribble(MotionEvent ev){
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Runs the setup once the view has a size. Until then the zero width or height keeps this
		// check true on every frame.
		if((viewWidth == 0 || viewHeight == 0) && context != null && ((ShakeForFeedbackActivity)Utils.getActivity()).cachedScreenshot != null){
			viewWidth = getWidth();
			viewHeight = getHeight();
			prepareBitmaps();
		}

		offsetX = 0;
		offsetY = 0;

		if(blurCommitted){
			canvas.drawBitmap(baseBitmap, offsetX, offsetY, null);
		}
		else{
			canvas.drawBitmap(workBitmap, offsetX, offsetY, null);
		}

		// Copies each rect's pixels from the blurred sourceBitmap into a fresh copy of baseBitmap,
		// using the rect width as the stride. For example, rect (10, 20, 60, 40) is 50 by 20, so
		// its 1000 pixels fit the buffer with 10 to spare. workBitmap then holds every blur, and
		// it is what later frames show while a new selection is being dragged.
		if(blurCommitted){
			workBitmap = baseBitmap.copy(Config.ARGB_8888, true);
			for (int i = 0; i < blurRects.size(); i++) {
				blurRect = blurRects.get(i);
				pixelBuffer = new int[(Math.abs(blurRect.right - blurRect.left) * Math.abs(blurRect.bottom - blurRect.top)) + 10];
				sourceBitmap.getPixels(pixelBuffer, 0, Math.abs(blurRect.right - blurRect.left), blurRect.left, blurRect.top, Math.abs(blurRect.right - blurRect.left), Math.abs(blurRect.bottom - blurRect.top));
				workBitmap.setPixels(pixelBuffer, 0, Math.abs(blurRect.right - blurRect.left), blurRect.left, blurRect.top, Math.abs(blurRect.right - blurRect.left), Math.abs(blurRect.bottom - blurRect.top));
				canvas.drawBitmap(workBitmap, 0, 0, null);
			}
		}

		// The live selection is filled with blurPaint, which shows blurred pixels on API 17 and
		// later and solid black below that.
		if(editState == EDIT_STATE.BLUR) {
			canvas.drawRect(selectionRect, blurPaint);
		}

		scribbleKeys = scribblePoints.keySet();
		for (Integer color : scribbleKeys) {
			// All strokes of one color share this path, and each stroke begins with moveTo, so
			// strokes are not joined.
			Path path = new Path();
			if (scribblePoints != null && scribblePoints.size() != 0 && scribblePoints.get(color) != null) {
				for (int i = 0; i < scribblePoints.get(color).size(); i++) {
					ArrayList<Point> points = scribblePoints.get(color).get(i);
					boolean firstPoint = true;
					for (int j = 0; j < points.size(); j += 2) {
						Point point = points.get(j);
						if (firstPoint) {
							firstPoint = false;
							path.moveTo(point.x, point.y);
							// Steps back one so that j += 2 lands on index 1, and the points are
							// then consumed in pairs as control and end points. With four points
							// the path is moveTo p0, quadTo p1 to p2, then lineTo p3, which has no
							// partner.
							j--;
						} else if (j < points.size() - 1) {
							Point next = points.get(j + 1);
							path.quadTo(point.x, point.y, next.x, next.y);
						} else {
							path.lineTo(point.x, point.y);
						}
					}
				}
				// Only blue and red have paints, so strokes stored under any other color are built
				// but not drawn.
				if (color == Color.BLUE) {
					bluePath = path;
					canvas.drawPath(bluePath, bluePaint);
				} else if (color == Color.RED) {
					redPath = path;
					canvas.drawPath(redPath, redPaint);
				}
			}
		}

		if(editState == EDIT_STATE.ARROW) {

			if (arrowState == ARROW_DRAW_STATE.NONE || arrowState == ARROW_DRAW_STATE.FINISHED) {
				// don't draw anything
			} else {
				float cursorX = arrowStartX;
				float cursorY = arrowStartY;

				// The first frame after touch-down fixes the anchor at the touch-down point and
				// switches to DRAWING, which lets moveArrow follow the finger.
				if (arrowState == ARROW_DRAW_STATE.STARTED) {
					arrowState = ARROW_DRAW_STATE.DRAWING;
					arrowAnchorX = arrowStartX;
					arrowAnchorY = arrowStartY;
				}

				if (arrowState == ARROW_DRAW_STATE.DRAWING) {
					cursorX = arrowAnchorX;
					cursorY = arrowAnchorY;

					arrowLength = computeArrowLength();
				}

				// arrow length, signed by the drag direction
				float signedLength = arrowStartY < arrowAnchorY ? arrowLength : -arrowLength;

				// Sizes grow with the arrow. A length of 100 gives a base of 10, a head height and
				// half-width of 35, and a body width of 20.
				float strokeRadiusTemp = arrowLength / 10;
				float arrowCursorHeight = 25 + strokeRadiusTemp;
				float arrowCursorLength = 25 + strokeRadiusTemp;
				float arrowBodyWidth = 10 + strokeRadiusTemp;
				float strokeRadius = (arrowCursorLength / 10 - 2) * arrowBodyWidth;
				float strokeArea = 5 * arrowBodyWidth * (arrowCursorLength / 10 - 2);

				// Builds the arrow upright along x = anchor as two subpaths: a triangular shaft
				// from the anchor, and a four-point head whose tip is one arrow length away. It is
				// rotated afterwards.
				Path path = new Path();
				path.setFillType(Path.FillType.EVEN_ODD);
				path.moveTo(cursorX, cursorY);

				float leftCornerX = cursorX - arrowCursorLength + (arrowCursorLength / 2 + strokeRadiusTemp);
				float lineEndArrowTailX = cursorX + arrowCursorLength - arrowCursorLength / 2;
				float rightCornerX = cursorX + arrowCursorLength - (strokeRadiusTemp + arrowCursorLength / 2);

				path.lineTo(cursorX - arrowCursorLength + arrowCursorLength / 2, (arrowStartY < arrowAnchorY ? arrowCursorHeight : -arrowCursorHeight) + (cursorY - signedLength));
				path.lineTo(lineEndArrowTailX, (arrowStartY < arrowAnchorY ? arrowCursorHeight : -arrowCursorHeight) + (cursorY - signedLength));

				float arrowHeadBaseY = (arrowStartY < arrowAnchorY ? -signedLength + arrowCursorHeight : -signedLength - arrowCursorHeight) + cursorY;
				path.moveTo(cursorX, arrowHeadBaseY);
				path.lineTo(cursorX - arrowCursorLength, (arrowStartY < arrowAnchorY ? arrowBodyWidth : -arrowBodyWidth) + arrowHeadBaseY);
				path.lineTo(cursorX, arrowHeadBaseY - (arrowStartY < arrowAnchorY ? arrowCursorHeight : -arrowCursorHeight));
				path.lineTo(cursorX + arrowCursorLength, arrowHeadBaseY + (arrowStartY < arrowAnchorY ? arrowBodyWidth : -arrowBodyWidth));
				path.close();

				arrowPath = new Path();
				Matrix trans = new Matrix();
				RectF bounds = new RectF();

				path.computeBounds(bounds, true);
				// Rotates about the anchor so the upright shape points at the finger.
				trans.preRotate(computeArrowAngle(arrowStartX, arrowStartY), arrowAnchorX, arrowAnchorY);
				path.transform(trans);
				arrowPath.addPath(path);
				// finishArrow saves whatever arrowPath the last frame built.
				canvas.drawPath(arrowPath, arrowFillPaint);
			}


		}

		// Saved arrows are redrawn on every frame, and arrowStrokePaint is recolored for each one.
		// Only blue and red are drawn.
		arrowKeys = arrowPaints.keySet();

		for (Integer color : arrowKeys) {
			if (arrowPaints != null && arrowPaints.size() != 0 && arrowPaints.get(color) != null) {
				for(int i=0; i<arrowPaints.get(color).size(); i++) {
					ArrayList<Path> paths = arrowPaints.get(color).get(i);
					for (int j = 0; j < paths.size(); j++) {
						if (color == Color.BLUE) {
							arrowStrokePaint.setColor(Color.BLUE);
							canvas.drawPath(paths.get(j), arrowStrokePaint);
						} else if (color == Color.RED) {
							arrowStrokePaint.setColor(Color.RED);
							canvas.drawPath(paths.get(j), arrowStrokePaint);
						}
					}
				}
			}
		}

	}

	/**
	 * Converts the anchor-to-finger direction to degrees in 0 to 360, then shifts it by 90. For
	 * example, anchor (100, 100) with finger (100, 200) gives atan2(-100, 0) = -90, which becomes
	 * 270, plus 90 is 360, so the downward shape is not turned. A finger at (200, 100) gives 180 -
	 * 90 = 90.
	 */
	float computeArrowAngle(float cx, float cy)
	{
		float lineAngle = (float) Math.toDegrees(Math.atan2(arrowAnchorY - cy, arrowAnchorX - cx));
		if (lineAngle < 0) lineAngle += 360;
		return (arrowAnchorY - cy >= 0 ? lineAngle - 90 : lineAngle + 90);
	}

	/**
	 * Returns the distance truncated to whole pixels. For example, (0, 0) to (3, 4) gives 5, and
	 * 5.9 would give 5.
	 */
	private float computeArrowLength()
	{
		return ((int) (float) (Math.sqrt((arrowStartX - arrowAnchorX) * (arrowStartX - arrowAnchorX)
				+ (arrowStartY - arrowAnchorY) * (arrowStartY - arrowAnchorY))));
	}

	/**
	 * Opens an empty group for the next arrow of this color. On first use the color gets an empty
	 * list instead, and addArrowPath then creates its first group. Both cases leave the next path
	 * in a new group. The color is also recorded in arrowIds.
	 */
	void addArrowColor(int color){
		if(arrowPaints == null){
			arrowPaints = new HashMap<Integer, ArrayList<ArrayList<Path>>>();
		}

		if(arrowPaints.get(color) == null){
			ArrayList<ArrayList<Path>> paths = new ArrayList<ArrayList<Path>>();
			arrowPaints.put(color, paths);
			arrowKeys = arrowPaints.keySet();
		}
		else{
			ArrayList<ArrayList<Path>> paths = arrowPaints.get(color);
			paths.add(new ArrayList<Path>());
			arrowPaints.put(color, paths);
		}

		arrowIds.add(color);
		onEditChanged();
	}

	/**
	 * Does nothing here. It is public and non-final, so a subclass can override it to react to
	 * each stored edit or point.
	 */
	public void onEditChanged() {
		;
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// getAction is not masked, so secondary-pointer down and up events carry extra bits and
		// match no case. Returning true keeps the view receiving the rest of each gesture.
		switch(ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				switch(editState){
					case SCRIBBLE:
						startScribble(ev);
						break;
					case BLUR:
						startBlurSelection(ev);
						break;
					case ARROW:
						startArrow(ev);
						break;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				switch(editState){
					case SCRIBBLE:
						moveScribble(ev);
						break;
					case BLUR:
						updateBlurSelection(ev);
						break;
					case ARROW:
						moveArrow(ev);
						break;
				}
				break;
			case MotionEvent.ACTION_UP:
				switch(editState){
					case SCRIBBLE:
						finishScribble(ev);
						break;
					case BLUR:
						finishBlurSelection(ev);
						break;
					case ARROW:
						finishArrow(ev);
						break;
				}
				break;
		}

		return true;
	}


	/**
	 * Returns a blurred copy at radius 25 through RenderScript's intrinsic blur, or null for a
	 * null bitmap. The intrinsic reads one allocation and writes another, and the result is copied
	 * back into the output bitmap. All RenderScript objects are destroyed before returning.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	Bitmap blurBitmap(Bitmap bitmap){
		Bitmap outputBitmap = null;
		if (bitmap != null) {
			outputBitmap = Bitmap.createBitmap(bitmap);
			final RenderScript renderScript = RenderScript.create(getContext());
			Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
			Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
			ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
			theIntrinsic.setRadius(25f);
			theIntrinsic.setInput(tmpIn);
			theIntrinsic.forEach(tmpOut);
			tmpOut.copyTo(outputBitmap);
			tmpIn.destroy();
			tmpOut.destroy();
			theIntrinsic.destroy();
			renderScript.destroy();
		}
		return outputBitmap;
	}


	/**
	 * Creates the paints and empty edit collections. strokeWidth is already 15 here even though it
	 * is declared further down, because field initializers run before the constructor body.
	 */
	void initialize(){

		initScribblePaints();

		// This is the translucent fill for the arrow being dragged.
		arrowFillPaint = new Paint();
		arrowFillPaint.setColor(Color.BLUE);
		arrowFillPaint.setAlpha(100);
		arrowFillPaint.setDither(true);
		arrowFillPaint.setStyle(Paint.Style.FILL);
		arrowFillPaint.setStrokeJoin(Paint.Join.ROUND);
		arrowFillPaint.setStrokeCap(Paint.Cap.ROUND);
		arrowFillPaint.setStrokeWidth(strokeWidth);


		// This paint is for saved arrows. onDraw's setColor replaces the alpha of 100 set here as
		// well, so saved arrows draw opaque.
		arrowStrokePaint = new Paint();
		arrowStrokePaint.setColor(Color.BLUE);
		arrowStrokePaint.setAlpha(100);
		arrowStrokePaint.setAntiAlias(true);
		arrowStrokePaint.setDither(true);
		arrowStrokePaint.setStyle(Paint.Style.FILL);
		arrowStrokePaint.setStrokeJoin(Paint.Join.ROUND);
		arrowStrokePaint.setStrokeCap(Paint.Cap.ROUND);
		arrowStrokePaint.setStrokeWidth(strokeWidth);


		fillPaint = new Paint();
		fillPaint.setColor(Color.BLUE);
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeWidth(strokeWidth);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setStrokeJoin(Paint.Join.ROUND);

		tempPath = new Path();
		paths = new ArrayList<Path>();

		scribblePoints = new HashMap<Integer, ArrayList<ArrayList<Point>>>();
		arrowPaints = new HashMap<Integer, ArrayList<ArrayList<Path>>>();
		scribbleIds = new ArrayList<Integer>();
		arrowIds = new ArrayList<Integer>();
		savedScribbleIds = new ArrayList<Integer>();
		savedArrowIds = new ArrayList<Integer>();
		scribbleKeys = scribblePoints.keySet();
		arrowKeys = arrowPaints.keySet();

		savedScribblePoints = new HashMap<Integer, ArrayList<ArrayList<Point>>>();
		savedArrowPaths = new HashMap<Integer, ArrayList<ArrayList<Path>>>();

		editHistory = new ArrayList<EDIT_STATE>();
		redoHistory = new ArrayList<EDIT_STATE>();

		blurRects = new ArrayList<Rect>();
		savedBlurRects = new ArrayList<Rect>();
	}

	/**
	 * Creates stroke paints for the two scribble colors onDraw draws, and the empty live arrow
	 * path.
	 */
	void initScribblePaints(){
		redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		redPaint.setColor(Color.RED);
		redPaint.setAntiAlias(true);
		redPaint.setStrokeWidth(strokeWidth);
		redPaint.setStyle(Paint.Style.STROKE);
		redPaint.setStrokeJoin(Paint.Join.ROUND);
		redPath = new Path();

		bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bluePaint.setColor(Color.BLUE);
		bluePaint.setAntiAlias(true);
		bluePaint.setStrokeWidth(strokeWidth);
		bluePaint.setStyle(Paint.Style.STROKE);
		bluePaint.setStrokeJoin(Paint.Join.ROUND);
		bluePath = new Path();

		arrowPath = new Path();
	}


	float strokeWidth = 15F;
	int pointRadius = 10;


	/**
	 * Appends the path to the newest group of its color and creates the map entry or the first
	 * group when missing. It then logs ARROW in editHistory.
	 */
	void addArrowPath(Path p, Integer color){

		if(arrowPaints == null){
			/** Map implementation **/

			arrowPaints = new HashMap<Integer, ArrayList<ArrayList<Path>>>();
		}

		if(arrowPaints.get(color) == null){

			/** Map implementation **/

			ArrayList<Path> paths = new ArrayList<Path>();
			paths.add(p);
			ArrayList<ArrayList<Path>> strokes = new ArrayList<ArrayList<Path>>();
			strokes.add(paths);
			arrowPaints.put(color, strokes);
		}
		else{
			/** Map implementation **/

			ArrayList<ArrayList<Path>> paths = arrowPaints.get(color);
			if (paths.size() != 0) {
				paths.get(paths.size() - 1).add(p);
			} else {
				ArrayList<Path> newPaths = new ArrayList<Path>();
				newPaths.add(p);
				paths.add(newPaths);
			}

			arrowPaints.put(color, paths);
		}

		/** ArrayList implementation **/
		editHistory.add(EDIT_STATE.ARROW);

		onEditChanged();
	}

	/**
	 * Saves the selectionRect object itself and swaps in a new Rect, so later drags cannot reshape
	 * a saved rectangle.
	 */
	void addBlurRect(){
		if(blurRects == null){
			blurRects = new ArrayList<Rect>();
		}

		blurRects.add(selectionRect);
		selectionRect = new Rect();

		editHistory.add(EDIT_STATE.BLUR);

		onEditChanged();
	}

	/**
	 * Appends an empty stroke for a color already in the map. For a new color it creates an empty
	 * list, and addScribblePoint then makes the first stroke. It then logs the color in
	 * scribbleIds and SCRIBBLE in editHistory.
	 */
	void startScribbleStroke(int color){
		if(scribblePoints == null){
			/** Map implementation **/

			scribblePoints = new HashMap<Integer, ArrayList<ArrayList<Point>>>();
		}

		if(scribblePoints.get(color) == null){

			/** Map implementation **/

			ArrayList<ArrayList<Point>> strokes = new ArrayList<ArrayList<Point>>();
			scribblePoints.put(color, strokes);
			scribbleKeys = scribblePoints.keySet();
		}
		else{
			ArrayList<ArrayList<Point>> strokes = scribblePoints.get(color);
			strokes.add(new ArrayList<Point>());
			scribblePoints.put(color, strokes);
		}

		scribbleIds.add(color);

		/** ArrayList implementation **/
		editHistory.add(EDIT_STATE.SCRIBBLE);

		onEditChanged();
	}

	/**
	 * Appends the point to the newest stroke of the color and creates the entry or the first
	 * stroke when missing. onEditChanged runs for every point, including each batched one.
	 */
	void addScribblePoint(Point point, int color){

		if(scribblePoints == null){

			/** Map implementation **/

			scribblePoints = new HashMap<Integer, ArrayList<ArrayList<Point>>>();
		}

		if(scribblePoints.get(color) == null){

			/** Map implementation **/

			ArrayList<Point> points = new ArrayList<Point>();
			points.add(point);
			ArrayList<ArrayList<Point>> strokes = new ArrayList<ArrayList<Point>>();
			strokes.add(points);
			scribblePoints.put(color, strokes);
		}
		else{
			/** Map implementation **/

			ArrayList<ArrayList<Point>> points = scribblePoints.get(color);
			if (points.size() != 0) {
				points.get(points.size() - 1).add(point);
			} else {
				ArrayList<Point> stroke = new ArrayList<Point>();
				stroke.add(point);
				points.add(stroke);
			}

			scribblePoints.put(color, points);
		}

		onEditChanged();
	}

}
