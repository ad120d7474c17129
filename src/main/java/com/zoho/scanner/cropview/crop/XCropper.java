/*
 * Loads a document photo into a crop view, shows four draggable corner handles over it, and
 * produces perspective-corrected crops of the marked area. Loading starts in setImageToCrop. That
 * method scales the file with ImageScaler, rescales the incoming corner points to match, and
 * starts ImageBackGroundTask. The task decodes a bitmap reduced by scaleRatio and builds the
 * filter and RotateBitmap; its onPostExecute then calls makeDefault to place the HighlightView
 * handles. mCropPoints, rotateBitmap, imageFilter, standardPlanarImage and scaleRatio are shared
 * by the UI thread, the AsyncTasks and the posted runnables. Out-of-memory failures during
 * decoding raise scaleRatio by one and retry, and rotation, filtering, reset and cropping work on
 * the state a finished load leaves behind.
 */
package com.zoho.scanner.cropview.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;

import boofcv.alg.distort.RemovePerspectiveDistortion;
import boofcv.android.ConvertBitmap;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.Planar;

import com.zoho.scanner.cropview.R;
import com.zoho.scanner.cropview.crop.backgroundtaskKT.ImageScaler;
import com.zoho.scanner.cropview.crop.backgroundtaskKT.ZLabsFilterListener;
import com.zoho.scanner.cropview.crop.kotlin.ImageCropper;
import com.zoho.scanner.cropview.crop.models.SourceImageMetaData;
import com.zoho.scanner.edgev2.edge.DetectQuadrilateral;
import com.zoho.scanner.cropview.filter.XImageFilter;
import com.zoho.scanner.cropview.zlabs.ZLabsImageEnhancer;
import com.zoho.scanner.edgev2.crop.HighlightView;
import com.zoho.scanner.ratio.Size;
import com.zoho.scanner.utils.Log;

import georegression.struct.point.Point2D_F32;
import georegression.struct.point.Point2D_F64;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;

import org.opencv.android.OpenCVLoader;

public class XCropper extends CropImageView {
	public static final String TAG = "XCropper";
	/**
	 * Destination path handed to ImageBackGroundTask; it is reported back by getmImagePath and
	 * getCropAttr.
	 */
	private String mImagePath;
	/**
	 * Set by rotation and by FilterTask, and cleared when a load finishes or resetImage runs;
	 * isImageChanged reads it to decide which points a save uses.
	 */
	private boolean isImageEditChanged;
	/**
	 * Divisor applied to decoded bitmaps so they fit in memory; each handled OutOfMemoryError
	 * raises it by one, and getCropAttr multiplies by it to map handle points back.
	 */
	private float scaleRatio = 1f;
	/**
	 * Rotation given at load time; resetImage restores both the bitmap rotation and userDegree to
	 * it.
	 */
	private int constDegree = 0;
	private SourceImageMetaData srcMetaData;
	/**
	 * Last file decoded by resizeMat(String); the regeneration path reloads from it when the
	 * in-memory bitmap is gone.
	 */
	private String processingImagePath;

	public XCropper(Context context) {
		super(context, null);
		// getDimensionPixelSize converts the dimension resource to whole pixels, so the stored
		// width is already in screen pixels.
		cropLineBorderWidth = context.getResources().getDimensionPixelSize(R.dimen.crop_line_width);
		zLabsImageEnhancer = ZLabsImageEnhancer.Companion.getInstance(context);
		initOpenCVLibrary(context);
	}

	/**
	 * When true, the handles stop taking touches and the view only re-centers instead of showing
	 * the magnifier.
	 */
	private boolean clearRectPoint;
	/**
	 * Selects whether initiateImageCropper takes the handle positions or the stored mCropPoints,
	 * and feeds the comparison in isImageChanged.
	 */
	private boolean isNeedAutoEdge = false;
	private RotateBitmap rotateBitmap;
	/**
	 * Planar copy of the most recently resized bitmap, at display scale; ImageCurrentPartCrop
	 * warps it and getImageCompressedImageSize reports its size.
	 */
	Planar<GrayU8> standardPlanarImage;
	/**
	 * One snapshot of the view's drawing cache, taken the first time the handles are shown and
	 * reused as the magnifier image until onCropDestroy drops it.
	 */
	Bitmap defaultDrawingCache = null;
	private HighlightView currentHighlightedDraw;
	DetectQuadrilateral detectQuadrilateral = null;
	private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
	private int cropEdgeColor = R.color.crop_edge_color, cropLineBorderColor = R.color.crop_line_border_color;
	private float cropLineBorderWidth;
	private ZLabsImageEnhancer zLabsImageEnhancer;
	/**
	 * Corner points in display-bitmap pixels, clockwise from the top left; makeDefault fills
	 * mCropPoints by edge detection when it is null, and a null autoDetectionPoints is what lets
	 * makeDefault place the handles at all.
	 */
	private List<Point2D_F32> mCropPoints, autoDetectionPoints;
	/**
	 * Holds mCropPoints as they were before the last getCurrentImagePart replaced them, so
	 * resetImage can put them back.
	 */
	private List<Point2D_F32> secondaryPoints;
	private int magnifierRadius = R.dimen.magnifier_edge_radius;
	private boolean cropPointsMovable = true;
	private XImageFilter imageFilter;
	/**
	 * cropFilterType is the filter reapplied by resetImage; userDegree is the running user
	 * rotation, kept between -270 and 270.
	 */
	private int cropFilterType = 1, userDegree = 0;
	public ZImageCropProgressListener.CropPointChangeListener cropPointChangeListener;
	ImageBackGroundTask imageBackGroundTask;

	/**
	 * Registered on every XImageFilter built by ImageBackGroundTask; it overrides no callbacks.
	 */
	private final ZLabsFilterListener zLabsFilterListener = new ZLabsFilterListener() {
	};


	/**
	 * Maps each pair to a point with first as x and second as y, keeping the input order.
	 */
	private ArrayList<Point2D_F32> toPointList(ArrayList<Pair<Float, Float>> coordinates) {
		ArrayList<Point2D_F32> cameraPoints = new ArrayList<Point2D_F32>();
		for (int i = 0; i < coordinates.size(); i++) {
			cameraPoints.add(i, new Point2D_F32(coordinates.get(i).getFirst(), coordinates.get(i).getSecond()));
		}
		return cameraPoints;
	}

	/**
	 * mCropPoints run clockwise from the top left, as the crop reads them back from the handles; the
	 * handles' trapezoid takes them top-left, bottom-left, bottom-right, top-right.
	 */
	private void setTrapezoidPoints(Rect imageRect) {
		// Needs currentHighlightedDraw set and at least four entries in mCropPoints.
		currentHighlightedDraw.setTrapezoidPoints(imageRect, Arrays.asList(mCropPoints.get(0), mCropPoints.get(3), mCropPoints.get(2), mCropPoints.get(1)));
	}


	/**
	 * Produces a smaller bitmap and refreshes standardPlanarImage from it, so the planar copy
	 * always matches what is displayed.
	 */
	public Bitmap resizeMat(Bitmap bitmap) {
		int iw;
		int ih;
		// Below a ratio of 2 the bitmap is simply divided by the ratio; for example, 1200x900 at
		// 1.5 becomes 800x600.
		if (scaleRatio < 2) {
			iw = bitmap.getWidth();
			ih = bitmap.getHeight();
		} else {
			// At a ratio of 2 or more the size is first multiplied by the ratio, the ratio is
			// raised by one, and the product is divided by the new ratio; for example, width 1000
			// at ratio 2 gives 2000, the ratio becomes 3, and the output is round(2000/3) = 667.
			iw = Math.round(bitmap.getWidth() * scaleRatio);
			ih = Math.round(bitmap.getHeight() * scaleRatio);
			scaleRatio = scaleRatio + 1;
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(iw / scaleRatio), Math.round(ih / scaleRatio), false);

		// Converted after scaling so the planar image has the same pixel grid as the returned
		// bitmap.
		standardPlanarImage = ConvertBitmap.bitmapToPlanar(bitmap, null, GrayU8.class, null);
		return bitmap;
	}

	/**
	 * Decodes the whole file at full size first, so an OutOfMemoryError here is what triggers the
	 * caller's retry with a larger ratio.
	 */
	public Bitmap resizeMat(String processingImagePath) {
		this.processingImagePath = processingImagePath;
		Bitmap bitmap = BitmapFactory.decodeFile(processingImagePath);
		if (scaleRatio > 1) {
			// For example, a 4000x3000 file at ratio 2 becomes 2000x1500; with a ratio of 1 or
			// less, the decoded bitmap is copied instead.
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() / scaleRatio), Math.round(bitmap.getHeight() / scaleRatio), false);
			standardPlanarImage = ConvertBitmap.bitmapToPlanar(scaledBitmap, null, GrayU8.class, null);
			return scaledBitmap;
		}
		standardPlanarImage = ConvertBitmap.bitmapToPlanar(bitmap, null, GrayU8.class, null);
		return bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
	}

	/**
	 * Applies one filter off the UI thread. The view is held through a weak reference, and the
	 * result is shown in onPostExecute, which runs on the UI thread.
	 */
	public static class FilterTask extends AsyncTask<Integer, Void, Void> {
		WeakReference zCropperReference;
		int text_size;

		ZImageCropProgressListener.ImageFilterListener imageFilterListener;

		public FilterTask(XCropper zCropper, int text_size, ZImageCropProgressListener.ImageFilterListener imageFilterListener) {
			this.imageFilterListener = imageFilterListener;
			this.text_size = text_size;
			zCropperReference = new WeakReference(zCropper);
		}

		@Override
		public Void doInBackground(Integer... filters) {
			XCropper zCropper = (XCropper) zCropperReference.get();
			zCropper.imageFilter.setTextThickness(text_size);
			// The filtered bitmap replaces the one inside rotateBitmap, so the rotation already
			// set on it is kept.
			zCropper.rotateBitmap.setBitmap(zCropper.imageFilter.setConvertImage(filters[0]));
			return null;
		}

		@Override
		public void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			XCropper zCropper = (XCropper) zCropperReference.get();
			// Re-displays rotateBitmap and marks the image as edited, so a later save reads the
			// handle positions.
			zCropper.makeFilterDefault();
			zCropper.isImageEditChanged = true;
			imageFilterListener.imageFilterSuccess();
		}
	}


	/**
	 * Rebuilds the display bitmap at the current scaleRatio. On OutOfMemoryError it raises the
	 * ratio by 1 and calls itself again. On a null bitmap it reloads from processingImagePath, or
	 * gives up if that path was never set.
	 */
	public void generateBitmapForCurrentScaleRatio(final BitmapRegenerationListener bitmapRegenerationListener) {
		try {
			final Bitmap mBitmap = resizeMat(rotateBitmap.getBitmap());
			// The bitmap work stays on the calling thread, while the swap into the view is posted
			// to the UI thread; the listener is told only after that swap.
			post(new Runnable() {
				@Override
				public void run() {
					clearRotateBitmap();
					int tSize = imageFilter.getTextThickness();
					int curFilter = imageFilter.getCurrentFiler();
					imageFilter.clearImage();
					imageFilter.setBitmap(mBitmap);
					imageFilter.setTextThickness(tSize);

					// Filters 0 and 1 show the plain resized bitmap, and any higher number is
					// rendered through imageFilter.
					if (1 < curFilter) {
						rotateBitmap = new RotateBitmap(imageFilter.setConvertImage(curFilter));
					} else {
						rotateBitmap = new RotateBitmap(mBitmap);
					}

					setImageBitmap(mBitmap);
					bitmapRegenerationListener.onChangedSRbitmapRegenerationListener();
				}
			});
			return;
		} catch (OutOfMemoryError e) {
			Log.d(TAG, "Changed SR-regeneration outOfMemory being handled.");
			// The ratio is raised, and control falls through to the recursive call below, which
			// resizes again with the smaller target.
			scaleRatio = scaleRatio + 1;
		} catch (NullPointerException exception) {
			Log.d(TAG, "NullPointerException being handled.");
			if (processingImagePath == null) {
				return;
			}
			// Rebuilds rotateBitmap from the last decoded file so the retry below has a bitmap to
			// resize.
			rotateBitmap = new RotateBitmap(resizeMat(processingImagePath));
		}
		generateBitmapForCurrentScaleRatio(bitmapRegenerationListener);
	}

	/**
	 * Same resize as the listener variant, but without reapplying a filter; imageFilter receives
	 * the plain bitmap, and the base view state is reset. Out-of-memory errors raise the ratio and
	 * recurse until a resize succeeds.
	 */
	public boolean generateBitmapForCurrentScaleRatio() {
		try {
			final Bitmap bitmap = resizeMat(rotateBitmap.getBitmap());
			post(new Runnable() {
				@Override
				public void run() {
					rotateBitmap.setBitmap(bitmap);
					imageFilter.setBitmap(bitmap);
					clear();
					setImageBitmapResetBase(bitmap, true);
				}
			});
			return true;
		} catch (OutOfMemoryError e) {
			Log.d(TAG, "OutOfMemory being handled on regeneration of bitmap.");
			scaleRatio = scaleRatio + 1;
			return generateBitmapForCurrentScaleRatio();
		}
	}


	/**
	 * The field is nulled after clearObject so no later code reuses the released wrapper.
	 */
	private void clearRotateBitmap() {
		rotateBitmap.clearObject();
		rotateBitmap = null;
	}


	/**
	 * Picks the four corners for the final crop and passes them, along with rotation, filter and
	 * text thickness, to ImageCropper, which reports through the listener.
	 */
	private void initiateImageCropper(Boolean cropFromCurrentBitmap, final ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
		Point2D_F32 cropPointA, cropPointB, cropPointC, cropPointD;

		// After an edit, or when a save from the current bitmap is asked for with auto-edge on,
		// the live handle positions are used.
		if (isImageChanged() || (cropFromCurrentBitmap && isNeedAutoEdge)) {
			List<Point2D_F32> cropPoints = currentHighlightedDraw.getOriginalPoints();
			cropPointA = new Point2D_F32(cropPoints.get(0).x, cropPoints.get(0).y);
			cropPointB = new Point2D_F32(cropPoints.get(1).x, cropPoints.get(1).y);
			cropPointC = new Point2D_F32(cropPoints.get(2).x, cropPoints.get(2).y);
			cropPointD = new Point2D_F32(cropPoints.get(3).x, cropPoints.get(3).y);
		} else if (mCropPoints != null && !isNeedAutoEdge) {
			cropPointA = new Point2D_F32(mCropPoints.get(0).x, mCropPoints.get(0).y);
			cropPointB = new Point2D_F32(mCropPoints.get(1).x, mCropPoints.get(1).y);
			cropPointC = new Point2D_F32(mCropPoints.get(2).x, mCropPoints.get(2).y);
			cropPointD = new Point2D_F32(mCropPoints.get(3).x, mCropPoints.get(3).y);
		} else {
			// With no usable stored points, the whole bitmap is cropped: its four corners,
			// clockwise from the top left.
			cropPointA = new Point2D_F32(0, 0);
			cropPointB = new Point2D_F32(rotateBitmap.getBitmapWidth(), 0);
			cropPointC = new Point2D_F32(rotateBitmap.getBitmapWidth(), rotateBitmap.getBitmapHeight());
			cropPointD = new Point2D_F32(0, rotateBitmap.getBitmapHeight());
		}

		ArrayList<Point2D_F32> cameraPoints = new ArrayList<>(Arrays.asList(cropPointA, cropPointB, cropPointC, cropPointD));
		new ImageCropper(getContext()).getCroppedImage(this, cameraPoints, rotateBitmap.getRotation(), imageFilter.getCurrentFiler(), imageFilter.getTextThickness(), imageCroppedListener);

	}


	/**
	 * Removes perspective from the quadrilateral A-B-C-D, which must be in clockwise order from
	 * top-left. The output size is the longer of each pair of opposite edges. Returns null on bad
	 * input or on any failure.
	 */
	public static Bitmap crop(List<Point2D_F32> cropPoints, Bitmap bitmap) {
		if (cropPoints == null || cropPoints.size() != 4 || bitmap == null) {
			Log.e(TAG, "Invalid parameters: cropPoints must have 4 points and bitmap must not be null");
			return null;
		}

		try {
			boolean hasAlpha = bitmap.hasAlpha();

			Point2D_F64 cropPointA = new Point2D_F64((double) cropPoints.get(0).x, (double) cropPoints.get(0).y);
			Point2D_F64 cropPointB = new Point2D_F64((double) cropPoints.get(1).x, (double) cropPoints.get(1).y);
			Point2D_F64 cropPointC = new Point2D_F64((double) cropPoints.get(2).x, (double) cropPoints.get(2).y);
			Point2D_F64 cropPointD = new Point2D_F64((double) cropPoints.get(3).x, (double) cropPoints.get(3).y);

			// The output size is the longer of each pair of opposite edges.
			double sizeX = Math.max(cropPointA.distance(cropPointB), cropPointD.distance(cropPointC));
			double sizeY = Math.max(cropPointA.distance(cropPointD), cropPointB.distance(cropPointC));
			Planar outputImage;
			// A bitmap with transparency is warped twice with the same corners, once for the three
			// color bands and once for alpha, and the results are merged, so alpha stays aligned
			// with color.
			if (hasAlpha) {
				Planar input = ConvertBitmap.bitmapToPlanar(bitmap, null, GrayU8.class, null);
				RemovePerspectiveDistortion rgbDistort = new RemovePerspectiveDistortion((int) sizeX, (int) sizeY, ImageType.pl(3, GrayU8.class));
				if (!rgbDistort.apply(input, cropPointA, cropPointB, cropPointC, cropPointD)) {
					Log.e(TAG, "Failed to apply perspective transformation to RGB");
					return null;
				}
				Planar rgbOutput = (Planar) rgbDistort.getOutput();
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				int[] pixels = new int[width * height];
				// getPixels returns packed ARGB ints with alpha in the top byte, read row by row
				// with stride equal to width; this matches the layout of the new GrayU8's data
				// array.
				bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
				GrayU8 alpha = new GrayU8(width, height);
				for (int i = 0; i < pixels.length; i++) {
					// For example, a pixel 0x80FF0000 shifted right by 24 and masked gives 0x80,
					// which is an alpha of 128.
					int a = (pixels[i] >> 24) & 0xFF;
					alpha.data[i] = (byte) a;
				}
				Planar alphaInput = new Planar(GrayU8.class, width, height, 1);
				alphaInput.bands[0] = alpha;
				RemovePerspectiveDistortion alphaDistort = new RemovePerspectiveDistortion((int) sizeX, (int) sizeY, ImageType.pl(1, GrayU8.class));
				if (!alphaDistort.apply(alphaInput, cropPointA, cropPointB, cropPointC, cropPointD)) {
					Log.e(TAG, "Failed to apply perspective transformation to alpha");
					return null;
				}
				Planar alphaOutput = (Planar) alphaDistort.getOutput();
				// Three warped color bands plus the warped alpha band make a four-band image,
				// which planarToBitmap writes into the ARGB bitmap.
				outputImage = new Planar(GrayU8.class, rgbOutput.width, rgbOutput.height, 4);
				outputImage.bands[0] = rgbOutput.bands[0];
				outputImage.bands[1] = rgbOutput.bands[1];
				outputImage.bands[2] = rgbOutput.bands[2];
				outputImage.bands[3] = alphaOutput.bands[0];
			} else {
				Planar input = ConvertBitmap.bitmapToPlanar(bitmap, null, GrayU8.class, null);
				RemovePerspectiveDistortion rgbDistort = new RemovePerspectiveDistortion((int) sizeX, (int) sizeY, ImageType.pl(3, GrayU8.class));
				if (!rgbDistort.apply(input, cropPointA, cropPointB, cropPointC, cropPointD)) {
					Log.e(TAG, "Failed to apply perspective transformation");
					return null;
				}
				outputImage = (Planar) rgbDistort.getOutput();
			}
			Bitmap convertedBitmap = Bitmap.createBitmap(outputImage.width, outputImage.height, Bitmap.Config.ARGB_8888);
			// Clears the new bitmap to fully transparent before the planar data is written into
			// it.
			convertedBitmap.eraseColor(0);
			ConvertBitmap.planarToBitmap(outputImage, convertedBitmap, null);
			return convertedBitmap;
		} catch (Exception e) {
			Log.e(TAG, "Error cropping image: " + e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Divides both coordinates by the ratio; for example, (300, 400) with ratio 2 becomes (150,
	 * 200).
	 */
	public Point2D_F32 getScaledPoint(Point2D_F32 point, float scaledRatio) {
		return new Point2D_F32(point.x / scaledRatio, point.y / scaledRatio);
	}

	/**
	 * Changes the given points in place and returns the same list, dividing x by iw and y by ih;
	 * for example, x = 2000 with iw = 2 becomes 1000. A null list is returned unchanged.
	 */
	private List<Point2D_F32> getScaledPoints(List<Point2D_F32> cropPoints, float iw, float ih) {
		if (cropPoints == null) {
			return cropPoints;
		}
		for (int i = 0; i < cropPoints.size(); i++) {
			Point2D_F32 cPoints = cropPoints.get(i);
			float x = cPoints.x;
			float y = cPoints.y;
			cPoints.setX(x / iw);
			cPoints.setY(y / ih);
		}
		return cropPoints;
	}


	/**
	 * Runs only once the handle view exists; the result arrives through the listener on the UI
	 * thread.
	 */
	public void getCurrentImagePart(final ZImageCropProgressListener.ImageCurrentCroppingPart imageCurrentCroppingPart) {
		if (mHighlightView != null) {
			new ImageCurrentPartCrop(imageCurrentCroppingPart).execute(this);
		}
	}


	/**
	 * Puts four corners in the order the handles use: top-left, bottom-left, bottom-right,
	 * top-right. It needs at least four points, sorts the caller's list in place by y, and uses
	 * only the first four after sorting.
	 */
	public List<Point2D_F32> getSortedPoints(List<Point2D_F32> points) {
		List<Point2D_F32> dummyVertex = new ArrayList<Point2D_F32>();
		List<Point2D_F32> lowerVertex = new ArrayList<Point2D_F32>();
		List<Point2D_F32> resultVertex = new ArrayList<Point2D_F32>();
		Collections.sort(points, new Comparator<Point2D_F32>() {
			public int compare(Point2D_F32 o1, Point2D_F32 o2) {
				return Double.compare(o1.y, o2.y);
			}
		});
		// The two points with the smallest y form the top pair and the next two the bottom pair,
		// and each pair is then ordered by x; for example, (10,5), (90,8), (12,95), (88,99)
		// becomes (10,5), (12,95), (88,99), (90,8).
		dummyVertex.add(points.get(0));
		dummyVertex.add(points.get(1));
		Collections.sort(dummyVertex, new Comparator<Point2D_F32>() {
			public int compare(Point2D_F32 o1, Point2D_F32 o2) {
				return Double.compare(o1.x, o2.x);
			}
		});
		lowerVertex.add(points.get(2));
		lowerVertex.add(points.get(3));
		Collections.sort(lowerVertex, new Comparator<Point2D_F32>() {
			public int compare(Point2D_F32 o1, Point2D_F32 o2) {
				return Double.compare(o1.x, o2.x);
			}
		});
		resultVertex.add(dummyVertex.get(0));
		resultVertex.add(lowerVertex.get(0));
		resultVertex.add(lowerVertex.get(1));
		resultVertex.add(dummyVertex.get(1));
		return resultVertex;
	}


	/**
	 * Same as the two-argument saveCrop with cropFromCurrentBitmap set to false, so the handle
	 * points are used only when isImageChanged is true.
	 */
	public void saveCrop(final ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
		if (mHighlightView != null) {
			initiateImageCropper(Boolean.FALSE, imageCroppedListener);
		}
	}


	private void initOpenCVLibrary(Context context) {
		// The result of loading the native library is only logged; construction continues either
		// way.
		boolean initDebug = OpenCVLoader.initLocal();
		Log.v("ZCropper", initDebug ? "OpenCV successfully initiated" : "OpenCV initiated unsuccessful");
	}




	/**
	 * Creates the detector on first use and then returns the same instance.
	 */
	public DetectQuadrilateral getDetectorObject() {
		if (detectQuadrilateral == null) {
			detectQuadrilateral = new DetectQuadrilateral();
		}
		return detectQuadrilateral;
	}




	/**
	 * Loads the image off the UI thread. Constructors that take no source decode the destination
	 * path itself, and those that take a scale ratio override the view's ratio before decoding.
	 */
	public static class ImageBackGroundTask extends AsyncTask<XCropper, Void, XCropper> {
		private String mDest, mSrc;
		private List mLocalCropPoints;
		private int imgRotateDegree, text_thickness, filter;
		/**
		 * A value of -1 means no ratio was given, so the view's current scaleRatio is used.
		 */
		private float scRatio = -1;
		private ZImageCropProgressListener.ImageLoadedListener mZImageCropProgressListener;
		/**
		 * Set when decoding runs out of memory; onPostExecute then starts a new task instead of
		 * finishing the load.
		 */
		private OutOfMemoryError memoryOutError;

		public ImageBackGroundTask(String srcImage, String destImage, List cropPoints, int degree, int cropFilter, int mTextThickness, float scaleRatio, ZImageCropProgressListener.ImageLoadedListener zImageListener) {
			mDest = destImage;
			mSrc = srcImage;
			mLocalCropPoints = cropPoints;
			mZImageCropProgressListener = zImageListener;
			imgRotateDegree = degree;
			text_thickness = mTextThickness;
			filter = cropFilter;
			scRatio = scaleRatio;
		}

		public ImageBackGroundTask(String srcImage, String destImage, List cropPoints, int degree, int cropFilter, int mTextThickness, ZImageCropProgressListener.ImageLoadedListener zImageListener) {
			mDest = destImage;
			mSrc = srcImage;
			mLocalCropPoints = cropPoints;
			mZImageCropProgressListener = zImageListener;
			imgRotateDegree = degree;
			text_thickness = mTextThickness;
			filter = cropFilter;
		}

		public ImageBackGroundTask(String destImage, List cropPoints, int degree, int cropFilter, int mTextThickness, float scaleRatio, ZImageCropProgressListener.ImageLoadedListener zImageListener) {
			mDest = destImage;
			mLocalCropPoints = cropPoints;
			mZImageCropProgressListener = zImageListener;
			imgRotateDegree = degree;
			text_thickness = mTextThickness;
			filter = cropFilter;
			scRatio = scaleRatio;
		}

		public ImageBackGroundTask(String destImage, List cropPoints, int degree, int cropFilter, int mTextThickness, ZImageCropProgressListener.ImageLoadedListener zImageListener) {
			mDest = destImage;
			mLocalCropPoints = cropPoints;
			mZImageCropProgressListener = zImageListener;
			imgRotateDegree = degree;
			text_thickness = mTextThickness;
			filter = cropFilter;
		}

		@Override
		public XCropper doInBackground(XCropper... params) {
			Bitmap bitmap = null;
			// Installs the caller's points on the view before decoding, so makeDefault later keeps
			// them instead of running edge detection.
			XCropper zCropper = (XCropper) new WeakReference(params[0]).get();
			zCropper.mCropPoints = mLocalCropPoints;
			// The text after the last dot selects the output format; a name with no dot uses the
			// whole name, which maps to no format and fails the load.
			String[] tokens = mDest.split("\\.");
			zCropper.outputFormat = zCropper.getValidFormat(tokens[tokens.length - 1].toLowerCase());
			if (params[0].outputFormat == null) {
				Log.d(TAG, "UnSupported image format");
				mZImageCropProgressListener.imageLoadedFailed("UnSupported image format");
				return null;
			} else {
				zCropper.mImagePath = mDest;
				if (scRatio != -1) {
					zCropper.scaleRatio = scRatio;
				}
				try {
					// Decodes the source when one was given, otherwise the destination.
					bitmap = zCropper.resizeMat(mSrc != null ? mSrc : mDest);
				} catch (OutOfMemoryError e) {
					memoryOutError = e;
					zCropper.scaleRatio = zCropper.scaleRatio + 1;
					Log.d(TAG, "OutOfMemoryError image scale ratio incremented and message :" + e.getMessage());
					// onPostExecute retries with the increased scale ratio
					return zCropper;
				} catch (Exception e) {
					// Any other decode error leaves bitmap null, which is reported as a failed
					// load below.
					Log.e(TAG, "resize image:" + e.getMessage());
				} finally {
					Log.d(TAG, "final Image scale ratio:" + zCropper.scaleRatio);
				}
				if (bitmap != null) {
					zCropper.imageFilter = new XImageFilter();
					zCropper.imageFilter.setZLabsFilterListener(zCropper.zLabsFilterListener);
					zCropper.imageFilter.setBitmap(bitmap);
					zCropper.imageFilter.setTextThickness(text_thickness);
					// As in the regeneration path, filters above 1 are rendered through
					// XImageFilter and lower values keep the plain bitmap.
					if (1 < filter) {
						zCropper.rotateBitmap = new RotateBitmap(zCropper.imageFilter.setConvertImage(filter));
					} else {
						zCropper.rotateBitmap = new RotateBitmap(bitmap);
					}
					Log.d(TAG, "Bitmap generate success");
				} else {
					Log.e(TAG, "Bitmap generate failed");
					mZImageCropProgressListener.imageLoadedFailed("Bitmap generate failed");
					return null;
				}
			}
			return zCropper;
		}

		@Override
		public void onPostExecute(XCropper result) {
			if (result != null) {
				XCropper zCropper = (XCropper) new WeakReference(result).get();
				// The retry task copies every setting of this one and carries the raised
				// scaleRatio through the constructor that overrides the ratio.
				if (memoryOutError != null) {
					ImageBackGroundTask task;
					if (mSrc == null) {
						task = new ImageBackGroundTask(mDest, mLocalCropPoints, imgRotateDegree, filter, text_thickness, zCropper.scaleRatio, mZImageCropProgressListener);
					} else {
						task = new ImageBackGroundTask(mSrc, mDest, mLocalCropPoints, imgRotateDegree, filter, text_thickness, zCropper.scaleRatio, mZImageCropProgressListener);
					}
					task.execute(zCropper);
					return;
				}
				// The applied rotation comes from the load request, and the edit flag is cleared
				// so the loaded state counts as unedited.
				zCropper.isImageEditChanged = false;
				zCropper.rotateBitmap.setRotation(imgRotateDegree);
				zCropper.setImageRotateBitmapResetBase(zCropper.rotateBitmap, true);
				zCropper.makeDefault(mZImageCropProgressListener);
			}
		}
	}


	/**
	 * Only jpg, jpeg and png are accepted, and matching is exact, so callers lowercase the
	 * extension first; anything else returns null.
	 */
	private Bitmap.CompressFormat getValidFormat(String fileFormat) {
		switch (fileFormat) {
			case "jpg":
			case "jpeg":
				return Bitmap.CompressFormat.JPEG;

			case "png":
				return Bitmap.CompressFormat.PNG;

			default:
				return null;

		}
	}

	/**
	 * Creates the handle view if needed, applies the style settings, and, when no auto-detection
	 * points are set, places the handles on mCropPoints and reports success. With auto-detection
	 * points present, no success callback is sent from here.
	 */
	private void makeDefault(ZImageCropProgressListener.ImageLoadedListener imageLoadedListener) {
		destroyDrawingCache();
		if (currentHighlightedDraw == null) {
			currentHighlightedDraw = new HighlightView(XCropper.this);
		}
		setHighLightViewParams();
		if (autoDetectionPoints == null) {
			Log.d(TAG, "Setting crop points");
			Log.d(TAG, "Actual input image size: w : " + rotateBitmap.getBitmapWidth() + " h : " + rotateBitmap.getBitmapHeight());
			// Points supplied by the caller win; only a null list triggers edge detection on the
			// displayed bitmap.
			if (mCropPoints == null) {
				mCropPoints = toPointList(zLabsImageEnhancer.detectEdges(rotateBitmap.getBitmap()));
			}
			int drawImageWidth = rotateBitmap.getBitmapWidth();
			int drawImageHeight = rotateBitmap.getBitmapHeight();
			Rect imageRect = new Rect(0, 0, drawImageWidth, drawImageHeight);
			setTrapezoidPoints(imageRect);
			if (imageLoadedListener != null) {
				post(new Runnable() {
					@Override
					public void run() {
						currentHighlightedDraw.invalidate();
					}
				});
				Log.d(TAG, "imageLoadedSuccess");
				imageLoadedListener.imageLoadedSuccess();
			}
		}
		// The callback fires when the canvas is cleared; it snapshots the drawing cache for the
		// magnifier and re-adds the handles, or just re-centers when touch is disabled.
		add(currentHighlightedDraw, new CanvasListener() {
			@Override
			public void clearCanvasCallback() {
				buildDrawingCache();
				if (!currentHighlightedDraw.isDisableTouch()) {
					// The snapshot is taken once and reused later, so the magnifier keeps showing
					// the image as it was at first display.
					if (defaultDrawingCache == null) {
						int drawImageWidth = rotateBitmap.getBitmapWidth();
						int drawImageHeight = rotateBitmap.getBitmapHeight();
						Rect imageRect = new Rect(0, 0, drawImageWidth, drawImageHeight);
						if (mCropPoints != null) {
							setTrapezoidPoints(imageRect);
						}
						defaultDrawingCache = getDrawingCache().copy(getDrawingCache().getConfig(), true);
					}
					currentHighlightedDraw.setMagnifierShader(defaultDrawingCache);
					add(currentHighlightedDraw);
					currentHighlightedDraw.setFocus(true);
				} else {
					setmRotateStatus(doNothing);
					center(true, true);
				}
			}
		});
	}

	/**
	 * Redraws after a filter change without touching the handles.
	 */
	private void makeFilterDefault() {
		setImageRotateBitmapResetBase(rotateBitmap, true);
	}


	/**
	 * Unlike makeDefault, this does not move the handles, and the magnifier takes the fresh
	 * drawing cache each time instead of the saved snapshot.
	 */
	private void makeRotateDefault() {
		destroyDrawingCache();
		if (currentHighlightedDraw != null) {
			setImageRotateBitmapResetBase(rotateBitmap, true);
			setHighLightViewParams();
			add(currentHighlightedDraw, new CanvasListener() {
				@Override
				public void clearCanvasCallback() {
					buildDrawingCache();
					if (!currentHighlightedDraw.isDisableTouch()) {
						currentHighlightedDraw.setMagnifierShader(getDrawingCache());
						add(currentHighlightedDraw);
						currentHighlightedDraw.setFocus(true);
					} else {
						setmRotateStatus(doNothing);
						center(true, true);
					}
				}
			});
		}
	}

	/**
	 * With clearing on, the handles are re-added with a callback that does nothing; otherwise the
	 * full redraw of makeRotateDefault runs.
	 */
	private void setClearCropRectPoint() {
		if (isClearRectPoint()) {
			destroyDrawingCache();
			if (currentHighlightedDraw != null) {
				add(currentHighlightedDraw, new CanvasListener() {
					@Override
					public void clearCanvasCallback() {
					}
				});
			}
		} else {
			makeRotateDefault();

		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Releasing the bitmaps and filter here means the view has to be loaded again after it is
		// re-attached.
		onCropDestroy();
	}

	private void setHighLightViewParams() {
		if (currentHighlightedDraw != null) {
			currentHighlightedDraw.setParams(getCropEdgeColor(), getCropLineBorderColor(), getCropLineBorderWidth(), getMagnifierRadius(), isCropPointsMovable(), isClearRectPoint());

		}
	}

	/**
	 * Drops references to the bitmaps, filter and planar copy, and calls clearImage on the filter,
	 * before asking the runtime to collect garbage.
	 */
	public void onCropDestroy() {
		if (rotateBitmap != null) {
			rotateBitmap = null;
		}
		if (defaultDrawingCache != null && !defaultDrawingCache.isRecycled()) {
			defaultDrawingCache = null;
		}

		if (imageFilter != null) {
			imageFilter.clearImage();
			imageFilter = null;
		}
		if (standardPlanarImage != null) {
			standardPlanarImage = null;
		}
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	/**
	 * Passing true with auto-edge on makes the crop use the live handle positions even when
	 * nothing was edited.
	 */
	public void saveCrop(Boolean cropFromCurrentBitmap, final ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
		if (mHighlightView != null) {
			initiateImageCropper(cropFromCurrentBitmap, imageCroppedListener);
		}
	}

	public boolean isImageChanged() {
		// True after any edit. Otherwise the result is true when isNeedAutoEdge equals whether the
		// handle points print the same as mCropPoints; with auto-edge off, that means true only
		// when the handles moved. Needs both the handle view and mCropPoints to be non-null.
		return this.isImageEditChanged || (this.isNeedAutoEdge == this.currentHighlightedDraw.getOriginalPoints().toString().equals(this.mCropPoints.toString()));
	}

	public void rotate90Clockwise() {
		if (rotateBitmap != null) {
			requestLayout();
			// userDegree steps through 90, 180 and 270, and reaching 360 wraps it to 0.
			this.userDegree += 90;
			if (this.userDegree >= 360) {
				this.userDegree = 0;
			}
			this.isImageEditChanged = true;
			this.rotateBitmap.setRotation(this.userDegree);
			setImageRotateBitmapResetBase(this.rotateBitmap, true);
			makeRotateDefault();
		}
	}

	public void rotate90AntiClockwise() {
		if (this.rotateBitmap != null) {
			requestLayout();
			// userDegree steps through -90, -180 and -270, and reaching -360 wraps it to 0.
			this.userDegree -= 90;
			if (this.userDegree <= -360) {
				this.userDegree = 0;
			}
			this.isImageEditChanged = true;
			this.rotateBitmap.setRotation(this.userDegree);
			setImageRotateBitmapResetBase(this.rotateBitmap, true);
			makeRotateDefault();
		}
	}

	/**
	 * Passing true to createBitmap filters the rotated pixels, and the output size grows to hold
	 * the rotated bounds.
	 */
	public Bitmap rotateImage(Bitmap bitmap, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public void onLayoutChanged() {
		setImageRotateBitmapResetBase(rotateBitmap, true);
		makeRotateDefault();
	}

	public int getCropEdgeColor() {
		return this.cropEdgeColor;
	}


	public void setCropEdgeColor(int cropEdgeColor) {
		this.cropEdgeColor = cropEdgeColor;
		setHighLightViewParams();
	}

	public int getCropLineBorderColor() {
		return this.cropLineBorderColor;
	}


	public void setCropLineBorderColor(int cropLineBorderColor) {
		this.cropLineBorderColor = cropLineBorderColor;
		setHighLightViewParams();
	}

	public float getCropLineBorderWidth() {
		return this.cropLineBorderWidth;
	}


	public boolean isCropPointsMovable() {
		return this.cropPointsMovable;
	}


	public void setCropPointsMovable(boolean cropPointsMovable) {
		this.cropPointsMovable = cropPointsMovable;
		setHighLightViewParams();
	}


	public void setCropLineBorderWidth(float cropLineBorderWidth) {
		this.cropLineBorderWidth = cropLineBorderWidth;
	}

	public HighlightView getCurrentHighlightedDraw() {
		return this.currentHighlightedDraw;
	}


	public CroppedImageInfo getCropAttr() {
		if (rotateBitmap == null) {
			return null;
		}
		if (currentHighlightedDraw == null) {
			return null;
		}
		CroppedImageInfo croppedImageInfo = new CroppedImageInfo();
		List<Point2D_F32> cropPoints = currentHighlightedDraw.getOriginalPoints();
		Point2D_F64 cropPointA = new Point2D_F64(cropPoints.get(0).x * scaleRatio, cropPoints.get(0).y * scaleRatio);
		Point2D_F64 cropPointB = new Point2D_F64(cropPoints.get(1).x * scaleRatio, cropPoints.get(1).y * scaleRatio);
		Point2D_F64 cropPointC = new Point2D_F64(cropPoints.get(2).x * scaleRatio, cropPoints.get(2).y * scaleRatio);
		Point2D_F64 cropPointD = new Point2D_F64(cropPoints.get(3).x * scaleRatio, cropPoints.get(3).y * scaleRatio);
		ArrayList<Point2D_F64> cameraPoints = new ArrayList<>(Arrays.asList(cropPointA, cropPointB, cropPointC, cropPointD));
		croppedImageInfo.setCropPoints(cameraPoints);
		croppedImageInfo.setRotatedDegree(rotateBitmap.getRotation());
		croppedImageInfo.setSavedPath(this.mImagePath);
		return croppedImageInfo;

	}

	public RotateBitmap getRotateBitmap() {
		return this.rotateBitmap;
	}

	public int getCropFilterType() {
		return this.cropFilterType;
	}


	public void setCropFilterType(int cropFilterType) {
		this.cropFilterType = cropFilterType;
	}

	/**
	 * Only records the filter and thickness on imageFilter; nothing is redrawn until setConvert or
	 * resetImage renders it.
	 */
	public void setFilter(int filterType, int textThickness) {
		if (imageFilter != null && this.rotateBitmap != null) {
			imageFilter.setCurrentFiler(filterType);
			imageFilter.setTextThickness(textThickness);
		}

	}

	/**
	 * Renders the filter in FilterTask when an image is loaded, and reports failure at once
	 * otherwise.
	 */
	public void setConvert(int filterType, int textThickness, final ZImageCropProgressListener.ImageFilterListener imageFilterListener) {
		if (imageFilter != null && this.rotateBitmap != null) {
			new FilterTask(this, textThickness, imageFilterListener).execute(filterType);
		} else {
			imageFilterListener.imageFilterFailed();
		}
	}

	public int getMagnifierRadius() {
		return magnifierRadius;
	}


	public void setMagnifierRadius(int magnifierRadius) {
		this.magnifierRadius = magnifierRadius;
		setHighLightViewParams();
	}

	public List<Point2D_F32> getAutoDetectionPoints() {
		return this.autoDetectionPoints;
	}


	public XCropper(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		cropLineBorderWidth = context.getResources().getDimensionPixelSize(R.dimen.crop_line_width);
		zLabsImageEnhancer = ZLabsImageEnhancer.Companion.getInstance(context);
		initOpenCVLibrary(context);
	}

	public XCropper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		cropLineBorderWidth = context.getResources().getDimensionPixelSize(R.dimen.crop_line_width);
		zLabsImageEnhancer = ZLabsImageEnhancer.Companion.getInstance(context);
		initOpenCVLibrary(context);
	}

	public void setAutoDetectionPoints(List<Point2D_F32> autoDetectionPoints) {
		this.autoDetectionPoints = autoDetectionPoints;
	}

	/**
	 * The stored auto points only decide whether this runs; the new crop points come from a fresh
	 * edge detection on the current bitmap, and the handles are moved on the UI thread.
	 */
	public void setAutoDetectionPoint() {
		if (currentHighlightedDraw == null) {
			currentHighlightedDraw = new HighlightView(XCropper.this);
		}
		if (autoDetectionPoints == null || autoDetectionPoints.isEmpty()) {
			return;
		}
		mCropPoints = toPointList(zLabsImageEnhancer.detectEdges(rotateBitmap.getBitmap()));
		post(new Runnable() {
			@Override
			public void run() {
				int drawImageWidth = rotateBitmap.getBitmapWidth();
				int drawImageHeight = rotateBitmap.getBitmapHeight();
				Rect imageRect = new Rect(0, 0, drawImageWidth, drawImageHeight);
				setTrapezoidPoints(imageRect);
				currentHighlightedDraw.invalidate();
			}
		});
	}

	/**
	 * Restores the pre-crop points, the load-time rotation and the load-time filter, then
	 * re-places the handles through makeDefault with no listener, so no load callback fires.
	 */
	public void resetImage() {
		if (rotateBitmap != null) {
			if (secondaryPoints != null) {
				mCropPoints = secondaryPoints;
			}

			requestLayout();
			rotateBitmap.setRotation(constDegree);
			userDegree = constDegree;
			rotateBitmap.setBitmap(imageFilter.setConvertImage(cropFilterType));
			setImageRotateBitmapResetBase(rotateBitmap, false);
			isImageEditChanged = false;
			makeDefault(null);
		}
	}

	/**
	 * Puts the handles back on mCropPoints, or on the full bitmap rectangle, clockwise from the
	 * top left, when there are none; it needs a loaded rotateBitmap.
	 */
	public void resetPoints() {
		if (currentHighlightedDraw == null) {
			currentHighlightedDraw = new HighlightView(XCropper.this);
		}

		int drawImageWidth = rotateBitmap.getBitmapWidth();
		int drawImageHeight = rotateBitmap.getBitmapHeight();
		Rect imageRect = new Rect(0, 0, drawImageWidth, drawImageHeight);
		if (mCropPoints == null) {
			mCropPoints = new ArrayList<>();
			mCropPoints.add(new Point2D_F32(0, 0));
			mCropPoints.add(new Point2D_F32(drawImageWidth, 0));
			mCropPoints.add(new Point2D_F32(drawImageWidth, drawImageHeight));
			mCropPoints.add(new Point2D_F32(0, drawImageHeight));
		}
		setTrapezoidPoints(imageRect);

		currentHighlightedDraw.invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean temp = super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (currentHighlightedDraw != null && currentHighlightedDraw.isPointsChanged() && cropPointChangeListener != null) {
				List<Point2D_F32> newPoints = currentHighlightedDraw.getOriginalPoints();
				if (newPoints != null) {
					this.cropPointChangeListener.onCropPointsChanged(new ArrayList<>(newPoints));
				}
			}
		}
		return temp;
	}

	public String getmImagePath() {
		return this.mImagePath;
	}

	/**
	 * Touch is disabled on the handles to match the flag, then the view is redrawn in the matching
	 * mode; before the handles exist, only the flag is stored.
	 */
	public void setClearRectPoint(boolean clearRectPoint) {
		this.clearRectPoint = clearRectPoint;
		if (currentHighlightedDraw != null) {
			currentHighlightedDraw.setDisableTouch(clearRectPoint);
			setClearCropRectPoint();
		}
	}

	public boolean isClearRectPoint() {
		return this.clearRectPoint;
	}

	/**
	 * Reports the size of the planar copy made by the last resize, or null before any image is
	 * loaded.
	 */
	public Size getImageCompressedImageSize() {
		if (standardPlanarImage != null) {
			return new Size(standardPlanarImage.width, standardPlanarImage.height);
		}
		return null;
	}

	/**
	 * Loads the destination file with no separate source. The file is first scaled by ImageScaler,
	 * and then ImageBackGroundTask decodes the scaled file, which also becomes the recorded image
	 * path.
	 */
	public void setImageToCrop(String destImageFile, List<Point2D_F32> cropPoints, int degree, int cropFilter, ZImageCropProgressListener.ImageLoadedListener imageLoadListener, int tSize, Boolean needAutoEdge) {
		this.constDegree = degree;
		this.cropFilterType = cropFilter;
		this.isNeedAutoEdge = needAutoEdge;
		// A missing file is reported to the listener, but execution continues to the scaling call
		// below.
		if (!new File(destImageFile).exists()) {
			imageLoadListener.imageLoadedFailed("Destination File doesn't Exists");
		}

		final String finalDestImageFile = destImageFile;
		final List finalCropPoints = cropPoints;
		final int finalDegree = degree;
		final int finalCropFilter = cropFilter;
		final int finalTSize = tSize;
		ImageScaler imageScaler = new ImageScaler(getContext());
		imageScaler.scaleImageForProcessing(destImageFile, new ImageScaler.ImageScaleListener() {
			@Override
			public void onScalingCompleted(SourceImageMetaData metaData) {
				srcMetaData = getSrcMetaData();
				srcMetaData.setSourceImagePath(finalDestImageFile);
				srcMetaData.setWidthRatio(metaData.getWidthRatio());
				srcMetaData.setHeightRatio(metaData.getHeightRatio());
				// Only multiples of 90 are accepted; for example, 0, 90, -90 and 450 pass, and 45
				// is reported as invalid.
				if (constDegree % 90 == 0) {
					userDegree = degree;
					// Incoming points are divided in place by the scaler's width and height
					// ratios, so they match the scaled file's pixels.
					new ImageBackGroundTask(metaData.getSourceImagePath(), getScaledPoints(finalCropPoints, metaData.getWidthRatio(), metaData.getHeightRatio()), finalDegree, finalCropFilter, finalTSize, imageLoadListener).execute(XCropper.this);
				} else {
					imageLoadListener.imageLoadedFailed("Please Enter valid degree");
				}
			}
		});
	}

	/**
	 * Same as the overload above, but it first sets scaleRatio, which the background task keeps
	 * because it is built without a ratio of its own.
	 */
	public void setImageToCrop(String destImageFile, List<Point2D_F32> cropPoints, int degree, ZImageCropProgressListener.ImageLoadedListener imageLoadListener, int tSize, Boolean needAutoEdge, final int cropFilter, float defaultImageScaleRatio) {

		this.constDegree = degree;
		this.cropFilterType = cropFilter;
		this.isNeedAutoEdge = needAutoEdge;
		this.scaleRatio = defaultImageScaleRatio;
		if (!new File(destImageFile).exists()) {
			imageLoadListener.imageLoadedFailed("Destination File doesn't Exists");
		}

		final String finalDestImageFile = destImageFile;
		final List finalCropPoints = cropPoints;
		final int finalDegree = degree;
		final int finalCropFilter = cropFilter;
		final int finalTSize = tSize;
		ImageScaler imageScaler = new ImageScaler(getContext());
		imageScaler.scaleImageForProcessing(destImageFile, new ImageScaler.ImageScaleListener() {
			@Override
			public void onScalingCompleted(SourceImageMetaData metaData) {
				srcMetaData = getSrcMetaData();
				srcMetaData.setSourceImagePath(finalDestImageFile);
				srcMetaData.setWidthRatio(metaData.getWidthRatio());
				srcMetaData.setHeightRatio(metaData.getHeightRatio());
				if (constDegree % 90 == 0) {
					userDegree = degree;

					new ImageBackGroundTask(metaData.getSourceImagePath(), getScaledPoints(finalCropPoints, metaData.getWidthRatio(), metaData.getHeightRatio()), finalDegree, finalCropFilter, finalTSize, imageLoadListener).execute(XCropper.this);

				} else {
					imageLoadListener.imageLoadedFailed("Please Enter valid degree");
				}
			}
		});
	}

	/**
	 * Decodes the scaled copy of the source file but records the destination path as the image
	 * path; the task is kept in imageBackGroundTask.
	 */
	public void setImageToCrop(String srcImageFile, String destImageFile, List<Point2D_F32> cropPoints, int degree, int cropFilter, int tSize, ZImageCropProgressListener.ImageLoadedListener imageLoadListener, Boolean needAutoEdge) {

		this.constDegree = degree;
		this.isNeedAutoEdge = needAutoEdge;
		this.cropFilterType = cropFilter;
		// The source is checked first, so at most one missing-file failure is reported, and
		// scaling still proceeds afterward.
		if (!new File(srcImageFile).exists()) {
			imageLoadListener.imageLoadedFailed("Source File doesn't Exists");
		} else if (!new File(destImageFile).exists()) {
			imageLoadListener.imageLoadedFailed("Destination File doesn't Exists");
		}


		final String finalSrcImageFile = srcImageFile;
		final String finalDestImageFile = destImageFile;
		final List finalCropPoints = cropPoints;
		final int finalDegree = degree;
		final int finalCropFilter = cropFilter;
		final int finalTSize = tSize;
		ImageScaler imageScaler = new ImageScaler(getContext());
		imageScaler.scaleImageForProcessing(srcImageFile, new ImageScaler.ImageScaleListener() {
			@Override
			public void onScalingCompleted(SourceImageMetaData metaData) {
				srcMetaData = getSrcMetaData();
				srcMetaData.setSourceImagePath(finalSrcImageFile);
				srcMetaData.setWidthRatio(metaData.getWidthRatio());
				srcMetaData.setHeightRatio(metaData.getHeightRatio());

				if (constDegree % 90 == 0) {
					userDegree = degree;
					imageBackGroundTask = new ImageBackGroundTask(metaData.getSourceImagePath(), finalDestImageFile, getScaledPoints(finalCropPoints, metaData.getWidthRatio(), metaData.getHeightRatio()), finalDegree, finalCropFilter, finalTSize, imageLoadListener);
					imageBackGroundTask.execute(XCropper.this);
				} else {
					Log.d(TAG, "Please Enter valid degree");
					imageLoadListener.imageLoadedFailed("Please Enter valid degree");
				}
			}
		});
	}

	public void setScaleRatio(float scaleRatio) {
		this.scaleRatio = scaleRatio;
	}

	/**
	 * Same as the source-and-destination overload, with scaleRatio set beforehand from the
	 * caller's default.
	 */
	public void setImageToCrop(String srcImageFile, String destImageFile, List<Point2D_F32> cropPoints, int degree, int cropFilter, int tSize, ZImageCropProgressListener.ImageLoadedListener imageLoadListener, Boolean needAutoEdge, float defaultImageScaleRatio) {

		this.constDegree = degree;
		this.isNeedAutoEdge = needAutoEdge;
		this.cropFilterType = cropFilter;
		this.scaleRatio = defaultImageScaleRatio;
		if (!new File(srcImageFile).exists()) {
			imageLoadListener.imageLoadedFailed("Source File doesn't Exists");
		} else if (!new File(destImageFile).exists()) {
			imageLoadListener.imageLoadedFailed("Destination File doesn't Exists");
		}


		final String finalSrcImageFile = srcImageFile;
		final String finalDestImageFile = destImageFile;
		final List finalCropPoints = cropPoints;
		final int finalDegree = degree;
		final int finalCropFilter = cropFilter;
		final int finalTSize = tSize;
		ImageScaler imageScaler = new ImageScaler(getContext());
		imageScaler.scaleImageForProcessing(srcImageFile, new ImageScaler.ImageScaleListener() {
			@Override
			public void onScalingCompleted(SourceImageMetaData metaData) {
				srcMetaData = getSrcMetaData();
				srcMetaData.setSourceImagePath(finalSrcImageFile);
				srcMetaData.setWidthRatio(metaData.getWidthRatio());
				srcMetaData.setHeightRatio(metaData.getHeightRatio());

				if (constDegree % 90 == 0) {
					userDegree = degree;
					imageBackGroundTask = new ImageBackGroundTask(metaData.getSourceImagePath(), finalDestImageFile, getScaledPoints(finalCropPoints, metaData.getWidthRatio(), metaData.getHeightRatio()), finalDegree, finalCropFilter, finalTSize, imageLoadListener);
					imageBackGroundTask.execute(XCropper.this);
				} else {
					Log.d(TAG, "Please Enter valid degree");
					imageLoadListener.imageLoadedFailed("Please Enter valid degree");
				}
			}
		});
	}

	public float getScaleRatio() {
		return scaleRatio;
	}

	public void setRotateBitmap(RotateBitmap rotateBitmap) {
		this.rotateBitmap = rotateBitmap;
	}

	public boolean isNeedAutoEdge() {
		return isNeedAutoEdge;
	}

	public void setNeedAutoEdge(boolean needAutoEdge) {
		isNeedAutoEdge = needAutoEdge;
	}

	/**
	 * False until the handle view exists.
	 */
	public boolean isCroppedPointChanged() {
		if (currentHighlightedDraw != null) {
			return currentHighlightedDraw.isPointsChanged();
		}
		return false;
	}


	/**
	 * Created on first use, so the scaling callbacks always have an object to fill.
	 */
	public SourceImageMetaData getSrcMetaData() {
		if (srcMetaData == null) {
			srcMetaData = new SourceImageMetaData();
		}
		return srcMetaData;
	}

	/**
	 * Warps the marked area of the display-scale planar copy off the UI thread, rotates it to the
	 * current rotation, and reports a bitmap or a failure on the UI thread.
	 */
	public static class ImageCurrentPartCrop extends AsyncTask<XCropper, Void, Bitmap> {

		ZImageCropProgressListener.ImageCurrentCroppingPart imageCurrentCroppingPart;

		public ImageCurrentPartCrop(ZImageCropProgressListener.ImageCurrentCroppingPart imageCurrentCroppingPart) {
			this.imageCurrentCroppingPart = imageCurrentCroppingPart;
		}

		@Override
		public Bitmap doInBackground(XCropper... params) {
			XCropper zCropper = (XCropper) new WeakReference(params[0]).get();

			if (zCropper.rotateBitmap == null) {
				return null;
			}
			if (zCropper.currentHighlightedDraw == null) {
				return null;
			}
			try {
				List<Point2D_F32> cropPoints = zCropper.currentHighlightedDraw.getOriginalPoints();
				Point2D_F64 cropPointA = new Point2D_F64((double) cropPoints.get(0).x, (double) cropPoints.get(0).y);
				Point2D_F64 cropPointB = new Point2D_F64((double) cropPoints.get(1).x, (double) cropPoints.get(1).y);
				Point2D_F64 cropPointC = new Point2D_F64((double) cropPoints.get(2).x, (double) cropPoints.get(2).y);
				Point2D_F64 cropPointD = new Point2D_F64((double) cropPoints.get(3).x, (double) cropPoints.get(3).y);
				// Output size follows the same rule as crop: the longer of each pair of opposite
				// edges, truncated to whole pixels.
				double sizeX = Math.max(cropPointA.distance(cropPointB), cropPointD.distance(cropPointC));
				double sizeY = Math.max(cropPointA.distance(cropPointD), cropPointB.distance(cropPointC));
				RemovePerspectiveDistortion rgbDistort = new RemovePerspectiveDistortion((int) sizeX, (int) sizeY, ImageType.pl(3, GrayU8.class));
				ArrayList<Point2D_F32> cameraPoints = new ArrayList<Point2D_F32>();
				cameraPoints.add(0, new Point2D_F32((float) cropPointA.getX(), (float) cropPointA.getY()));
				cameraPoints.add(1, new Point2D_F32((float) cropPointB.getX(), (float) cropPointB.getY()));
				cameraPoints.add(2, new Point2D_F32((float) cropPointC.getX(), (float) cropPointC.getY()));
				cameraPoints.add(3, new Point2D_F32((float) cropPointD.getX(), (float) cropPointD.getY()));
				// The handle points become the new mCropPoints, and the old ones are kept in
				// secondaryPoints for resetImage; this happens before the warp, so it holds even
				// when the warp fails.
				zCropper.secondaryPoints = zCropper.mCropPoints;
				zCropper.mCropPoints = cameraPoints;
				if (rgbDistort.apply(zCropper.standardPlanarImage, cropPointA, cropPointB, cropPointC, cropPointD)) {
					Planar rgbOutput = (Planar) rgbDistort.getOutput();
					// The warp runs on the unrotated planar copy, so the rotation chosen by the
					// user is applied to the result afterward.
					Planar rotImage = zCropper.getDetectorObject().rotateImage(rgbOutput, zCropper.rotateBitmap.getRotation());
					Bitmap convertedBitmap = Bitmap.createBitmap(rotImage.width, rotImage.height, Bitmap.Config.ARGB_8888);
					ConvertBitmap.planarToBitmap(rotImage, convertedBitmap, null);
					return convertedBitmap;
				} else {
					throw new RuntimeException("Failed!?!?");
				}
			} catch (Exception e) {
				Log.w(TAG, e.getMessage());
			}
			return null;
		}

		@Override
		public void onPostExecute(Bitmap zImage) {
			super.onPostExecute(zImage);
			// A null result from any early return or caught error is reported as a failure.
			if (zImage != null) {
				imageCurrentCroppingPart.imageCroppedPartSuccess(zImage);
			} else {
				imageCurrentCroppingPart.imageCroppedPartFailed();
			}
		}
	}


}
