/*
 * Annotates a screenshot shown in a custom Android view, letting the user scribble, draw arrows
 * and blur rectangles, and mark preset rectangles to be blurred. onTouchEvent turns each gesture
 * into state according to edit_state: points in scribblePointsHolder, arrow paths in arrowsList,
 * and rectangles in blurWindowArrayList, noting each added item in typeAddedTracker. onDraw
 * renders this state in layers: the screenshot overlay with blurred pixels pasted under each
 * rectangle, the live blur window, scribble paths, the arrow being dragged and then the saved
 * arrows. blurOverlay, blurOverlayDefault, blurPaint and the blurred bitmap are set only by
 * scaleBitmaps, which onDraw runs once the view has a size, so screenToBlur and screenBlur must be
 * assigned before the first draw.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.graphics.Bitmap;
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
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class TouchView extends View {

	/**
	 * getWidth and getHeight are still 0 here because layout has not run, so both margins start at
	 * 0; onDraw relies on that zero to know it still has to scale the bitmaps.
	 */
	public TouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		widthAfterMargin = getWidth();
		heightAfterMargin = getHeight();
		blurWindow=new Rect(0, 0, 0, 0);
		gestureDetector = new GestureDetectorCompat(context, new TouchViewGestureDetector());
		initialize();
	}

	/**
	 * Gets one entry per scribble stroke started, holding the stroke's colour, which is always
	 * pink in onTouchEvent.
	 */
	public ArrayList<Integer> colorHistoryHolder;
	public Paint redPaint, bluePaint,currentArrowPaint,arrowPaint,blurPaint,boxPaint;
	/**
	 * r and arr are scratch values reused for each blur rectangle in onDraw.
	 */
	public Rect r,blurWindow;
	public Bitmap blurOverlay,blurOverlayDefault;
	public int[] arr;

	public float firstX, firstY, startX, startY;
	public float distanceFromBase;
	public EDIT_STATE edit_state = EDIT_STATE.SCRIBBLE;
	public float strokeWidth = 15F;
	// blur variables
	public ArrayList<Rect> blurWindowArrayList,maskArrayList = new ArrayList<>();
	/**
	 * pink is both the paint colour and the map key for every scribble and arrow added by touch.
	 */
	public int  blurCurrentX = -100,blurDownX,blurDownY,pink=Color.parseColor("#ff00ee");
	/**
	 * Width and height left over after the screenshot is fitted into the view; half of each
	 * becomes the white border on each side.
	 */
	public float emptyWidth=0,emptyHeight=0;
	/**
	 * False while a blur rectangle is being dragged, so onDraw shows the working overlay. Set true
	 * on release, so onDraw rebuilds the overlay with every rectangle.
	 */
	public boolean isBitmapBlurComplete;
	public GestureDetectorCompat gestureDetector;

	/**
	 * One entry per finished item (scribble stroke, blur rectangle or arrow), in the order the
	 * user added them.
	 */
	public ArrayList<EDIT_STATE> typeAddedTracker;
	/**
	 * Colour key to a list of strokes, each stroke being the list of points touched.
	 */
	public HashMap<Integer, ArrayList<ArrayList<Point>>> scribblePointsHolder;
	/**
	 * Colour key to a list of groups, each group holding the arrow paths saved for it.
	 */
	public HashMap<Integer, ArrayList<ArrayList<Path>>> arrowsList;
	public ArrayList<Integer> arrowColorHistoryHolder;
	public Set<Integer> colorKeySet;
	public Set<Integer> colorKeySetForArrow;
	/**
	 * Set by resize only when it actually scales.
	 */
	public int finalWidth,finalHeight;
	public ARROW_DRAW_STATE arrowDrawState = ARROW_DRAW_STATE.NONE;
	public Path arrowHeadPath;
	public Shader shader;
	public Bitmap screenToBlur,screenBlur,scaledBitmap,blurredBackgroundBitmap;
	/**
	 * Stay 0 until onDraw reads the laid-out size, and are then the bounds that blur rectangles
	 * are clamped to.
	 */
	public int widthAfterMargin,heightAfterMargin;
	public Context context;

	/**
	 * Builds the stroke paints for red and pink scribbles and the translucent fill paints for
	 * arrows. blurPaint is not made here, because its shader needs the blurred bitmap that only
	 * scaleBitmaps creates.
	 */
	public void initialize() {
		redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		redPaint.setColor(Color.RED);
		redPaint.setAntiAlias(true);
		redPaint.setStrokeWidth(strokeWidth);
		redPaint.setStyle(Paint.Style.STROKE);
		redPaint.setStrokeJoin(Paint.Join.ROUND);
		new Path();

		bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bluePaint.setColor(pink);
		bluePaint.setAntiAlias(true);
		bluePaint.setStrokeWidth(strokeWidth);
		bluePaint.setStyle(Paint.Style.STROKE);
		bluePaint.setStrokeJoin(Paint.Join.ROUND);
		new Path();
		
		// arrow
		arrowHeadPath = new Path();
		
		currentArrowPaint = new Paint();
		currentArrowPaint.setColor(pink);
		// setAlpha must follow setColor, since setColor replaces the whole ARGB value, alpha
		// included; 100 of 255 keeps the live arrow see-through.
		currentArrowPaint.setAlpha(100);
		currentArrowPaint.setDither(true);
		currentArrowPaint.setStyle(Paint.Style.FILL);
		currentArrowPaint.setStrokeJoin(Paint.Join.ROUND);
		currentArrowPaint.setStrokeCap(Paint.Cap.ROUND);
		currentArrowPaint.setStrokeWidth(strokeWidth);

		arrowPaint = new Paint();
		arrowPaint.setColor(pink);
		arrowPaint.setAlpha(100);
		arrowPaint.setAntiAlias(true);
		arrowPaint.setDither(true);
		arrowPaint.setStyle(Paint.Style.FILL);
		arrowPaint.setStrokeJoin(Paint.Join.ROUND);
		arrowPaint.setStrokeCap(Paint.Cap.ROUND);
		arrowPaint.setStrokeWidth(strokeWidth);

		boxPaint = new Paint();
		boxPaint.setColor(pink);
		boxPaint.setAntiAlias(true);
		boxPaint.setStrokeWidth(strokeWidth);
		boxPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		boxPaint.setStrokeJoin(Paint.Join.ROUND);
		new Path();

		new ArrayList<>();

		// scribble and arrow holders
		scribblePointsHolder = new HashMap<>();
		arrowsList = new HashMap<>();
		colorHistoryHolder = new ArrayList<>();
		arrowColorHistoryHolder = new ArrayList<>();
		new ArrayList<>();

		new ArrayList<>();

		// fetch the keySet from scribble points holder
		// i.e colors added count
		colorKeySet = scribblePointsHolder.keySet();
		colorKeySetForArrow = arrowsList.keySet();

		new HashMap<>();

		new HashMap<>();

		typeAddedTracker = new ArrayList<>();

		new ArrayList<>();
		
		// for blur
		
		blurWindowArrayList = new ArrayList<>();

		new ArrayList<>();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// On the first draw with a screenshot, the zero margins take the view's size and the
		// bitmaps are scaled. Afterwards the margins are non-zero, so scaling is not repeated.
		if ((widthAfterMargin == 0 || heightAfterMargin == 0) && context != null
				&& screenToBlur != null) {
			widthAfterMargin = this.getWidth();
			heightAfterMargin = this.getHeight();
			
			// handle change to screen blur bitmap as scaling is done
			scaleBitmaps();
		}
		if (isBitmapBlurComplete) {
			canvas.drawBitmap(blurOverlayDefault, 0, 0, null);
		} else {
			canvas.drawBitmap(blurOverlay, 0, 0, null);

		}

		// The overlay is remade from a fresh copy of the default each time. A rectangle removed by
		// a tap therefore loses its blur on the next draw.
		if (isBitmapBlurComplete) {

			blurOverlay = blurOverlayDefault.copy(Bitmap.Config.ARGB_8888, true);
			for (int i=0;i<blurWindowArrayList.size();i++) {
				try {
					r = blurWindowArrayList.get(i);
					// One int per pixel of the rectangle, plus 10 spare. For the rect
					// (10,20)-(110,70) that is 100*50+10 = 5010 ints, read and written with a
					// stride of 100.
					arr = new int[(Math.abs(r.right - r.left))
							* (Math.abs(r.bottom - r.top)) + 10];

					// copy the blurred pixels under the rect onto the overlay
					blurredBackgroundBitmap.getPixels(arr, 0,
							Math.abs(r.right - r.left), r.left, r.top,
							Math.abs(r.right - r.left),
							Math.abs(r.bottom - r.top));

					// A rectangle reaching past the bitmap makes getPixels or setPixels throw; the
					// catch logs it and only that rectangle is skipped.
					blurOverlay
							.setPixels(arr, 0, Math.abs(r.right - r.left),
									r.left, r.top,
									Math.abs(r.right - r.left),
									Math.abs(r.bottom - r.top));
					
					// Drawn once per rectangle, so the last draw already holds every pasted
					// rectangle.
					canvas.drawBitmap(blurOverlay, 0, 0, null);
					
				} catch (Exception e) {
					Utils.printErrorLog(e);
				}
			}

		}
		if (edit_state == EDIT_STATE.BLUR) {
			// blurPaint's shader is the blurred screenshot anchored at the canvas origin, so the
			// dragged window shows the blurred pixels of the area it covers.
			canvas.drawRect(blurWindow, blurPaint);
		}

		// obtain the color keys and draw the scribble paths of each color
		colorKeySet = scribblePointsHolder.keySet();
		for (Integer color : colorKeySet) {
			Path path = new Path();
			if (scribblePointsHolder != null && scribblePointsHolder.size() != 0) {
				ArrayList<Point> arrayList;
				if (scribblePointsHolder.get(color) != null) {
					for (int i = 0; i < scribblePointsHolder.get(color).size(); i++) {
						arrayList = scribblePointsHolder.get(color).get(i);
						boolean isStart = true;
						// After the first point, points are consumed in pairs. Point j is the
						// control point and j+1 the end of a quadTo. A stroke with an even count
						// ends in a lineTo to its last point, and a one-point stroke only does a
						// moveTo, so nothing is drawn for it.
						for (int j = 0; j < arrayList.size(); j += 2) {
							// Clamps to the last point when j is the final index, so the read
							// stays in range.
							int nextIndex = (j < arrayList.size() - 1) ? j + 1
									: j;
							Point point = arrayList.get(j);
							Point point2 = arrayList.get(nextIndex);
							if (isStart) {
								path.moveTo(point.x, point.y);
								isStart = false;
								// Stepping j back to -1 makes the loop's j += 2 land on 1. With
								// five points P0..P4 this gives moveTo P0, quadTo(P1,P2),
								// quadTo(P3,P4). With four points it gives moveTo P0,
								// quadTo(P1,P2), lineTo P3.
								j--;
							} else {
								if (j < arrayList.size() - 1) {
									path.quadTo(point.x, point.y, point2.x,
											point2.y);
								} else {
									path.lineTo(point.x, point.y);
								}
							}
						}
					}
					// Only pink and red keys are drawn; a path for any other key is built but not
					// shown.
					if (color == pink) {
						canvas.drawPath(path, bluePaint);
					} else if (color == Color.RED) {
						canvas.drawPath(path, redPaint);
					}
				}
			}
		}

		// arrow
		if (edit_state == EDIT_STATE.ARROW) {
			// ACTION_DOWN sets STARTED and puts the touch point in startX/startY. The first draw
			// after that turns the state to DRAWING and keeps that point as the anchor
			// firstX/firstY. From then on startX/startY follow the finger.
			if (arrowDrawState != ARROW_DRAW_STATE.NONE
					&& arrowDrawState != ARROW_DRAW_STATE.FINISHED) {
				float endPointX = startX, endPointY = startY;
				if (arrowDrawState == ARROW_DRAW_STATE.STARTED) {
					arrowDrawState = ARROW_DRAW_STATE.DRAWING;
					firstX = endPointX;
					firstY = endPointY;
				}
				if (arrowDrawState == ARROW_DRAW_STATE.DRAWING) {
					endPointX = firstX;
					endPointY = firstY;
					// The drag length, cut to a whole number. On the draw that makes the state
					// DRAWING it is 0, because the finger has not moved from the anchor yet.
					distanceFromBase = (int) (float) Math.sqrt(
							(startX - firstX) * (startX - firstX)
							+ (startY - firstY) * (startY - firstY));
				}
				// The arrow is first built straight up or down from the anchor, depending on
				// whether the finger is above it. The rotation below then turns it about the
				// anchor.
				float arrowLength = (startY < firstY) ? distanceFromBase
						: -distanceFromBase;
				// Head size grows with length. At distance 200, pathLength is 45 and pathLength2
				// is 30.
				float pathLength = distanceFromBase / 10 + 25;
				float pathLength2 = distanceFromBase / 10 + 10;
				Path p = new Path();
				p.setFillType(Path.FillType.EVEN_ODD);
				p.moveTo(endPointX, endPointY);
				// With anchor (100,300), finger straight above and distance 200, the shaft is the
				// triangle (100,300), (77.5,145), (122.5,145). The head then runs (100,145) to
				// (55,175) to the tip (100,100) to (145,175), so the tip lies 200 above the
				// anchor.
				p.lineTo(endPointX - pathLength + pathLength / 2, endPointY - arrowLength
						+ ((startY < firstY) ? pathLength : -pathLength));
				p.lineTo(endPointX + pathLength - pathLength / 2, endPointY
						- arrowLength + ((startY < firstY) ? pathLength : -pathLength));
				p.moveTo(endPointX, endPointY - arrowLength
						+ ((startY < firstY) ? pathLength : -pathLength));
				p.lineTo(endPointX - pathLength, endPointY - arrowLength
						+ ((startY < firstY) ? pathLength : -pathLength)
						+ ((startY < firstY) ? pathLength2 : -pathLength2));
				p.lineTo(endPointX, endPointY - arrowLength
						+ ((startY < firstY) ? pathLength : -pathLength)
						+ ((startY < firstY) ? -pathLength : pathLength));
				p.lineTo(endPointX + pathLength, endPointY - arrowLength
						+ ((startY < firstY) ? pathLength : -pathLength)
						+ ((startY < firstY) ? pathLength2 : -pathLength2));
				p.close();

				arrowHeadPath = new Path();
				Matrix mat = new Matrix();
				RectF boundingRect = new RectF();
				p.computeBounds(boundingRect, true);
				float px = startX;
				float py = startY;
				// Angle in degrees from the finger to the anchor, moved into 0..360. With the
				// finger straight above, atan2(200,0) is 90, so angle is 0 and the upright shape
				// is left unrotated.
				float touchAngle = (float) Math.toDegrees(Math.atan2(firstY
						- py, firstX - px));
				if (touchAngle < 0) {
					touchAngle += 360;
				}
				float angle = (firstY - py >= 0) ? touchAngle - 90
						: touchAngle + 90;
				mat.preRotate(angle, firstX, firstY);
				p.transform(mat);
				arrowHeadPath.addPath(p);
				canvas.drawPath(arrowHeadPath, currentArrowPaint);

			}

		}

		// Saved arrows are drawn after the live one, on top of it.
		colorKeySetForArrow = arrowsList.keySet();

		for (Integer color : colorKeySetForArrow) {
			if (arrowsList != null && arrowsList.size() != 0) {
				ArrayList<ArrayList<Path>> array;
				if (arrowsList.get(color) != null) {
					for (int i = 0; i < arrowsList.get(color).size(); i++) {
						array = arrowsList.get(color).get(i);
						for (int j = 0; j < array.size(); j++) {

							if (color == pink) {
								// setColor also sets alpha, taking it from the colour and
								// replacing the 100 set in initialize.
								arrowPaint.setColor(pink);
								canvas.drawPath(array.get(j), arrowPaint);
							} else if (color == Color.RED) {
								arrowPaint.setColor(Color.RED);
								canvas.drawPath(array.get(j), arrowPaint);
							}
						}
					}
				}
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int actionMasked = event.getAction();
		switch (actionMasked) {
		case MotionEvent.ACTION_DOWN: {
			switch (edit_state) {
			case BLUR:
				// Clearing the flag makes onDraw show the working overlay during the drag. The
				// window starts as a zero-size rectangle at the touch point.
				isBitmapBlurComplete = false;
				// blur start postion
				blurCurrentX = (int) event.getX();
				int blurDownY = (int) event.getY();
				blurDownX = blurCurrentX;
				this.blurDownY = blurDownY;
				blurWindow.set(blurCurrentX, blurDownY, blurCurrentX, blurDownY);
				this.invalidate();
				break;

			case ARROW:

				// One finger starts an arrow only if none is in progress; more than one finger
				// ends the current one.
				if (event.getPointerCount() <= 1) {
					if (arrowDrawState == ARROW_DRAW_STATE.NONE
							|| arrowDrawState == ARROW_DRAW_STATE.FINISHED) {
						arrowDrawState = ARROW_DRAW_STATE.STARTED;
						startX = event.getX();
						startY = event.getY();
					}
				} else {
					arrowDrawState = ARROW_DRAW_STATE.FINISHED;
				}
				this.invalidate();
				break;
			case SCRIBBLE: // scribble down postion
				// 1. create an arraylist
				// 2. put the arraylist for the color as incremental index and
				// the arraylist as value

				Point p;
				int colorForStartPoint = pink;
				if (scribblePointsHolder == null) {
					scribblePointsHolder = new HashMap<>();
				}
				// On first use of the colour an empty stroke list is stored, and
				// addToScribblingPointsHolder then creates the first stroke. Otherwise an empty
				// stroke is appended, so the down point and the moves that follow go into the new
				// stroke.
				if (scribblePointsHolder.get(colorForStartPoint) == null) {

					ArrayList<ArrayList<Point>> evaluationality;
					evaluationality = new ArrayList<>();
					scribblePointsHolder.put(colorForStartPoint, evaluationality);
					colorKeySet = scribblePointsHolder.keySet();
				} else {
					ArrayList<ArrayList<Point>> arrayList = scribblePointsHolder
							.get(colorForStartPoint);
					ArrayList<Point> temp = new ArrayList<>();
					arrayList.add(temp);
					scribblePointsHolder.put(colorForStartPoint, arrayList);

				}
				colorHistoryHolder.add(colorForStartPoint);
				typeAddedTracker.add(EDIT_STATE.SCRIBBLE);

				p = new Point((int) event.getX(), (int) event.getY());
				addToScribblingPointsHolder(p, pink);
				invalidate();

			}
		}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_UP: {
			switch (edit_state) {
			case BLUR:
				isBitmapBlurComplete = true;
				if (blurWindowArrayList == null) {
					blurWindowArrayList = new ArrayList<>();
				}
				// The finished rectangle object itself is kept and the window is replaced by a new
				// Rect, so the next drag cannot change a stored rectangle.
				blurWindowArrayList.add(blurWindow);
				blurWindow = new Rect();
				typeAddedTracker.add(EDIT_STATE.BLUR);
				invalidate();
				break;
			case ARROW:
				// Saved only if a draw ran since ACTION_DOWN (state DRAWING), since the head path
				// is built in onDraw; otherwise the arrow just ends.
				if (event.getPointerCount() <= 1
						&& arrowDrawState == ARROW_DRAW_STATE.DRAWING) {
					arrowDrawState = ARROW_DRAW_STATE.FINISHED;
					int colorForStartPoint = pink;

					if (arrowsList == null) {
						arrowsList = new HashMap<>();
					}
					// Same pattern as scribble strokes: the first arrow of a colour gets an empty
					// group list, filled by the branch at the size-0 check below, while later
					// arrows open a new empty group.
					if (arrowsList.get(colorForStartPoint) == null) {
						ArrayList<ArrayList<Path>> pointsPerEvaluation = new ArrayList<>();

						arrowsList.put(colorForStartPoint, pointsPerEvaluation);

						colorKeySetForArrow = arrowsList.keySet();
					} else {
						// start a new empty group for this color

						ArrayList<Path> temp = new ArrayList<>();
						ArrayList<ArrayList<Path>> pointsPerEvaluationvalidationality = arrowsList
								.get(colorForStartPoint);
						pointsPerEvaluationvalidationality.add(temp);
						arrowsList.put(colorForStartPoint,
								pointsPerEvaluationvalidationality);
					}
					arrowColorHistoryHolder.add(colorForStartPoint);

					Integer colorForLastPath;
					Path arrowPathToHolder;

					// Copied so that replacing or changing arrowHeadPath later leaves the saved
					// arrow as it is.
					arrowPathToHolder = new Path(arrowHeadPath);
					colorForLastPath = pink;

					// put the arrow path into the last group for the color
					if (arrowsList == null) {
						arrowsList = new HashMap<>();
					}
					if (arrowsList.get(colorForLastPath) == null) {

						ArrayList<Path> arrEvalpointality;
						arrEvalpointality = new ArrayList<>();
						arrEvalpointality.add(arrowPathToHolder);

						ArrayList<ArrayList<Path>> evaluationality;
						evaluationality = new ArrayList<>();
						evaluationality.add(arrEvalpointality);
						arrowsList.put(colorForLastPath, evaluationality);
					} else {
						ArrayList<ArrayList<Path>> arrayList = arrowsList
								.get(colorForLastPath);
						if (arrayList.size() == 0) {
							ArrayList<Path> temp = new ArrayList<>();
							temp.add(arrowPathToHolder);
							arrayList.add(temp);
						} else {
							ArrayList<Path> temp = arrayList
									.get(arrayList.size() - 1);
							temp.add(arrowPathToHolder);
						}
						arrowsList.put(colorForLastPath, arrayList);
					}
					typeAddedTracker.add(EDIT_STATE.ARROW);
					arrowHeadPath = new Path();
				} else {
					arrowDrawState = ARROW_DRAW_STATE.FINISHED;
				}
				invalidate();
				break;
			case SCRIBBLE:
				invalidate();
				break;
			}
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			switch (edit_state) {
			case SCRIBBLE:
				// Samples batched since the last event are added in order before the current
				// point, so fast strokes keep their in-between points.
				int currentHistorySize = event.getHistorySize();
				Point p;
				for (int i = 0; i < currentHistorySize; i++) {
					p = new Point((int) event.getHistoricalX(i), (int) event
							.getHistoricalY(i));
					addToScribblingPointsHolder(p, pink);
				}
				p = new Point((int) event.getX(), (int) event.getY());
				addToScribblingPointsHolder(p, pink);
				invalidate();

				break;
			case ARROW:
				if (event.getPointerCount() <= 1) {
					if (arrowDrawState == ARROW_DRAW_STATE.DRAWING) {
						startX = event.getX();
						startY = event.getY();
					}
				} else {
					arrowDrawState = ARROW_DRAW_STATE.FINISHED;
				}
				invalidate();
				break;
			case BLUR:
				// blur bottom right here
				blurCurrentX = (int) event.getX();
				int blurCurrentY = (int) event.getY();
				// The corners are sorted so left <= right and top <= bottom for any drag
				// direction, and clamped to the view. A drag from (300,400) to (100,150) gives
				// (100,150,300,400); an x of -20 becomes 0.
				int downX = blurDownX, currentX = blurCurrentX, downY = blurDownY;
				int temp;
				if (downX >= currentX) {
					temp = currentX;
					currentX = downX;
					downX = temp;
				}
				if (downY >= blurCurrentY) {
					temp = blurCurrentY;
					blurCurrentY = downY;
					downY = temp;
				}
				int r1 = (downX < 0) ? 0 : downX;
				int r2 = (downY < 0) ? 0 : downY;
				int r3 = (currentX >= widthAfterMargin) ? widthAfterMargin
						: currentX;
				int r4 = (blurCurrentY > heightAfterMargin) ? heightAfterMargin
						: blurCurrentY;

				blurWindow.set(r1, r2, r3, r4);
				invalidate();
				break;
			}
		}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		}
		// Every event also goes to the gesture detector, so taps reach onSingleTapConfirmed.
		// Returning true keeps the rest of the gesture coming to this view.
		gestureDetector.onTouchEvent(event);
		return true;
	}
	
	/**
	 * Fits the bitmap inside the required box while keeping its aspect ratio. For 1080x1920 into
	 * 1000x1500 the image ratio is 0.5625, which is below 0.667, so width becomes
	 * (int)(1500*0.5625) = 843 and height stays 1500. A width or height of zero or less returns
	 * the input unchanged.
	 */
	public final Bitmap resize(Bitmap screenToShare, int requiredWidth,
			int requiredHeight) {
		
			
		if (requiredHeight > 0 && requiredWidth > 0) {
			
			float imageRatio = screenToShare.getWidth()
					/ ((float) screenToShare.getHeight());
			finalWidth = requiredWidth;
			finalHeight = requiredHeight;
			if (requiredWidth / ((float) requiredHeight) > imageRatio) {
				finalWidth = (int) ((float) requiredHeight * imageRatio);
			} else {
				finalHeight = (int) (requiredWidth / imageRatio);
			}
			screenToShare = Bitmap.createScaledBitmap(screenToShare,
					finalWidth, finalHeight, true);
		}
		return screenToShare;
	}

	/**
	 * borderWidth pads left and right, borderWidth2 pads top and bottom. For example, 843x1500
	 * with borders 78 and 0 becomes 999x1500 on a white background.
	 */
	public final Bitmap addWhiteBorder(Bitmap bmp, int borderWidth, int borderWidth2) {
		Bitmap bmpWithBorder = Bitmap.createBitmap(
				bmp.getWidth() + borderWidth * 2, bmp.getHeight() + borderWidth2
						* 2, bmp.getConfig());
		Canvas canvas = new Canvas(bmpWithBorder);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bmp, borderWidth, borderWidth2, null);
		return bmpWithBorder;
	}
	
	public class TouchViewGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Each mask rectangle holding the tap has its blur switched on or off, overlapping
			// ones included. contains and remove match by Rect.equals, so by coordinates, and
			// remove takes the first equal entry.
			boolean maskRectWasRedrawn = false;
			for (Rect r : maskArrayList) {
				if (r.contains((int) e.getX(), (int) e.getY())) {
					if(blurWindowArrayList.contains(r))
					{
						blurWindowArrayList.remove(r);
					}
					else
					{
						blurWindowArrayList.add(r);
					}
					maskRectWasRedrawn = true;
				}
			}
			if (maskRectWasRedrawn) {
				TouchView.this.invalidate();
			}
			return true;
		}
	}

	/**
	 * NONE or FINISHED becomes STARTED on a one-finger down, then DRAWING on the next draw, then
	 * FINISHED on release or when a second finger is seen.
	 */
	public enum ARROW_DRAW_STATE {
		NONE, STARTED, DRAWING, FINISHED;
	}

	public enum EDIT_STATE {
		BLUR, SCRIBBLE, ARROW;
	}
	
	/**
	 * Replaces the mask rectangles and appends them to the blur list, so they start blurred,
	 * sharing the same Rect objects in both lists. scaleBitmaps pairs the two lists by index, so
	 * the indices match only when nothing was in blurWindowArrayList beforehand.
	 */
	public void addRectsToMask(ArrayList<Rect> rects)
	{
		if(blurWindowArrayList == null)
		{
			blurWindowArrayList = new ArrayList<>();
		}
		this.maskArrayList.clear();
		maskArrayList.addAll(rects);
		try {
			this.blurWindowArrayList.addAll(maskArrayList);
			this.invalidate();
		} catch (Exception e) {
			Utils.printErrorLog(e);
		}
	}
	
	public ArrayList<Rect> getMaskedRects()
	{
		// The live list is returned, so scaleBitmaps' replacements show through it.
		return maskArrayList;
	}
	
	/**
	 * Appends the point to the newest stroke of the colour, creating the first stroke if the
	 * colour has none or an empty list.
	 */
	public void addToScribblingPointsHolder(Point p, int colorForPoint)
	{
		if(scribblePointsHolder == null)
		{
			scribblePointsHolder = new HashMap<>();
		}
		if (scribblePointsHolder.get(colorForPoint) == null) {
			
			/* add a point to the arraylist */
			ArrayList<Point> arrEvalpointality;
			arrEvalpointality = new ArrayList<>();
			arrEvalpointality.add(p);
			
			ArrayList<ArrayList<Point>> evaluationality;
			evaluationality = new ArrayList<>();
			evaluationality.add(arrEvalpointality);
			scribblePointsHolder.put(colorForPoint, evaluationality);
		} else {
			ArrayList<ArrayList<Point>> arrayList = scribblePointsHolder.get(colorForPoint);
			if(arrayList.size() == 0)
			{
				ArrayList<Point> temp = new ArrayList<>();
				temp.add(p);
				arrayList.add(temp);
			}
			else
			{
				ArrayList<Point> temp = arrayList.get(arrayList.size()-1);
				temp.add(p);
			}
			scribblePointsHolder.put(colorForPoint, arrayList);
			
		}
	}
	
	/**
	 * With a 1000x1500 view and an 843x1500 screenshot, emptyWidth is 157, so each side gets
	 * (int)(157/2) = 78 white pixels. screenToBlur is the blur source; screenBlur becomes the
	 * unblurred base overlay.
	 */
	public void scaleBitmaps() { // scale the screenshots to fit the view and pad them with a white border
			
		screenToBlur = resize(screenToBlur, widthAfterMargin, heightAfterMargin);
		screenBlur = resize(screenBlur, widthAfterMargin, heightAfterMargin);
		emptyWidth = (float) (this.getWidth() - screenBlur.getWidth());
		emptyHeight = (float) (this.getHeight() - screenBlur.getHeight());

		screenToBlur = addWhiteBorder(screenToBlur, (int) (emptyWidth / 2),
				(int) (emptyHeight / 2));
		screenBlur = addWhiteBorder(screenBlur, (int) (emptyWidth / 2),
				(int) (emptyHeight / 2));

		if (scaledBitmap == null) {
			scaledBitmap = screenToBlur.copy(Bitmap.Config.ARGB_8888, true);
		}

		Bitmap blurInput = screenToBlur;
		Bitmap blurred;
		if (blurInput == null) {
			blurred = null;
		} else {
			// blur a copy of the screenshot with RenderScript
			blurred = Bitmap.createBitmap(blurInput);
			RenderScript renderScript = RenderScript.create(getContext());
			Allocation input = Allocation.createFromBitmap(renderScript, blurInput);
			Allocation output = Allocation.createFromBitmap(renderScript, blurred);
			ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript,
					Element.U8_4(renderScript));
			blurScript.setRadius(25F);
			blurScript.setInput(input);
			blurScript.forEach(output);
			output.copyTo(blurred);
			input.destroy();
			output.destroy();
			blurScript.destroy();
			renderScript.destroy();
		}
		blurredBackgroundBitmap = blurred;

		// CLAMP repeats edge pixels for any area the blurred bitmap does not cover.
		shader = new BitmapShader(blurredBackgroundBitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);

		blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		blurPaint.setColor(Color.BLACK);
		blurPaint.setShader(shader);
		blurOverlayDefault = screenBlur;
		blurOverlay = blurOverlayDefault.copy(Bitmap.Config.ARGB_8888, true);
		int emptyWidthBy2 = (int) (emptyWidth / 2);
		int emptyHeightBy2 = (int) (emptyHeight / 2);
		Rect maskRect;
		// Shifts each blur rectangle by half the padding so it stays over the same content after
		// the white border moves the screenshot. Entry i of maskArrayList is replaced with the
		// same shifted Rect.
		for (int i = 0; i < blurWindowArrayList.size(); i++) {
			maskRect = blurWindowArrayList.get(i);
			int top = maskRect.top + emptyHeightBy2;
			int bottom = maskRect.bottom + emptyHeightBy2;
			int left = maskRect.left + emptyWidthBy2;
			int right = maskRect.right + emptyWidthBy2;
			maskRect = new Rect(left, top, right, bottom);
			blurWindowArrayList.set(i, maskRect);
			maskArrayList.set(i, maskRect);
		}
	}

}
