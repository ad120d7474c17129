/*
 * Shows a photo in a crop view, lets the user adjust a four-corner crop outline, rotate and filter
 * the image, and writes a perspective-corrected crop to a file. Loading runs in
 * ImageBackGroundTask: it decodes the source into a full-resolution planar image and a display
 * bitmap shrunk by scaleRatio, then on the main thread sets the rotation and calls makeDefault to
 * place the outline. Crop points live in display coordinates: incoming points are divided by
 * scaleRatio and outgoing ones multiplied by it, so the ratio must match the loaded bitmap for
 * points to map back correctly. ImageCropBackGroundTask warps the full-resolution image, rotates
 * it, filters it through imageFilter and compresses it to mImagePath. ImageCurrentPartCrop does a
 * similar warp on the reduced image and only returns a bitmap.
 */
package com.zoho.scanner.edgev2.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import boofcv.alg.distort.RemovePerspectiveDistortion;
import boofcv.android.ConvertBitmap;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.Planar;

import com.zoho.scanner.cropview.crop.CroppedImageInfo;
import com.zoho.scanner.cropview.crop.RotateBitmap;
import com.zoho.scanner.edgev2.R;
import com.zoho.scanner.edgev2.edge.DetectQuadrilateral;
import com.zoho.scanner.edgev2.filter.ImageSegmentation;
import com.zoho.scanner.ratio.Size;
import com.zoho.scanner.utils.Log;

import georegression.struct.point.Point2D_F32;
import georegression.struct.point.Point2D_F64;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.opencv.android.OpenCVLoader;

public class ZCropper extends CropImageView {

    private static final String TAG = "ZCropper";

    static {
        // Runs once when the class loads, before any instance exists. A failed OpenCV
        // initialization is only logged, and construction still proceeds.
        boolean isOpenCVLoaded = OpenCVLoader.initDebug();
        if (!isOpenCVLoaded) {
            Log.v(TAG, "OpenCV initiation failed...");
        } else {
            Log.v(TAG, "OpenCV initiated Successfully...");
        }
    }

    /**
     * Outline overlay drawn over the image. It is created lazily by makeDefault,
     * setAutoDetectionPoint or resetPoints. While it is null, the crop tasks and getCropAttr
     * return null.
     */
    private HighlightView currentHighlightedDraw;

    /**
     * Set by ImageBackGroundTask from the destination file's extension. A null value there means
     * an unsupported extension and aborts loading.
     */
    private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;

    /**
     * These hold resource IDs, not resolved colors or sizes. They reach the overlay only through
     * setHighLightViewParams.
     */
    private int          cropEdgeColor       = R.color.edgev2_crop_edge_color;
    private int          cropLineBorderColor = R.color.edgev2_crop_line_border_color;
    private int          magnifierRadius     = R.dimen.magnifier_edge_radius;
    /**
     * When true, the overlay's touch is disabled and the outline is not placed again; see
     * setClearRectPoint.
     */
    private boolean      clearRectPoint;
    private boolean      cropPointsMovable   = true;
    /**
     * Chooses between corner detection and full-image corners when no crop points were supplied at
     * load.
     */
    private boolean      isNeedAutoEdge      = false;
    private String       mImagePath;
    /**
     * Marks rotation or filter edits for isImageChanged. Loading and resetImage set it back to
     * false.
     */
    private boolean      isImageEditChanged  = false;
    /**
     * Holds the reduced display bitmap plus its current rotation. Rotation and filter changes are
     * applied to it, and the view is rebased from it.
     */
    private RotateBitmap rotateBitmap;

    /**
     * Rotation given at load time, restored by resetImage. userDegree tracks the current rotation
     * and wraps to 0 at plus or minus 360.
     */
    private int constDegree       = 0;
    /**
     * Filter applied at load and restored by resetImage. Values above 1 make the loader display a
     * filtered bitmap.
     */
    private int cropFilterType    = 1;
    /**
     * Divisor from the full-resolution image to the display image. With 2, a 4000x3000 photo is
     * shown at 2000x1500, and display point (150, 200) maps back to (300, 400). The loader raises
     * it by 1 if decoding runs out of memory.
     */
    private float       scaleRatio              = 2;
    private int         userDegree              = 0;
    private ImageSegmentation imageFilter;
    /**
     * Separate copy of the first rendered view, used as the magnifier shader by makeDefault. It is
     * recycled in onCropDestroy.
     */
    Bitmap      defaultDrawingCache     = null;
    /**
     * Sorted result of detectEdges. While it is null, makeDefault runs detection; once it is set,
     * later makeDefault calls reuse mCropPoints.
     */
    private List<Point2D_F32> autoDetectionPoints;
    DetectQuadrilateral detectQuadrilateral = null;

    /**
     * Full-resolution planar copy, warped when saving. resizedPlanerImage is the reduced copy
     * matching the displayed bitmap and is used for the preview crop.
     */
    Planar<GrayU8>      standardPlanarImage;
    Planar<GrayU8>      resizedPlanerImage;
    ImageBackGroundTask imageBackGroundTask;

    /**
     * Crop points in display coordinates, ordered top-left, top-right, bottom-right, bottom-left
     * once sorted. resetPoints reapplies them, and isImageChanged compares against them.
     */
    private List<Point2D_F32> mCropPoints;

    /**
     * Only this constructor also runs the local OpenCV loader. The other two call the base
     * constructors directly and rely on the static initializer alone.
     */
    public ZCropper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOpenCVLibrary(context);
    }

    public ZCropper(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ZCropper(Context context) {
        super(context, null);
    }

    /**
     * Maps a lower-case extension to a compression format; any other extension returns null, which
     * the loader treats as unsupported. For "scan.JPG" the loader passes "jpg" and gets JPEG.
     */
    private Bitmap.CompressFormat getValidFormat(String ext) {
        switch (ext) {
            case "jpeg":
            case "jpg":
                return Bitmap.CompressFormat.JPEG;
            case "png":
                return Bitmap.CompressFormat.PNG;
        }
        return null;
    }

    private void initOpenCVLibrary(Context context) {
        // Runs the local loader in addition to the static initDebug call, and only logs the
        // outcome.
        Log.v(TAG, OpenCVLoader.initLocal() ? "OpenCV successfully initiated" : "OpenCV initiated unsuccessful");
    }

    /**
     * Set image to this view with required attr and theme for the default view.
     */
    public void setImageToCrop(String srcFilePath, String imagePath, List<Point2D_F32> cropPoints, int constDegree,
            int filterType, @NonNull ZImageCropProgressListener.ImageLoadedListener imageLoadedListener,
            Boolean detectEdges) {
        // Reads the image from srcFilePath but saves to imagePath. Only multiples of 90 are
        // accepted, negatives included since -90 % 90 is 0. Any other value fails the listener at
        // once, and no task starts.
        this.constDegree = constDegree;
        isNeedAutoEdge = detectEdges;
        cropFilterType = filterType;
        if (constDegree % 90 == 0) {
            userDegree = constDegree;
            // Decoding and scaling happen on a background thread; success or failure is reported
            // from the task's onPostExecute.
            imageBackGroundTask = new ImageBackGroundTask(srcFilePath, imagePath, cropPoints, constDegree, filterType,
                    imageLoadedListener);
            imageBackGroundTask.execute(this);
        } else {
            Log.d(TAG, "Please Enter valid degree");
            imageLoadedListener.imageLoadedFailed("Please Enter valid degree");
        }
    }

    /**
     * Single-path form: the task loads the image from imagePath and later writes the crop over
     * that same file. Unlike the other overload, it keeps no field reference to the task.
     */
    public void setImageToCrop(String imagePath, List<Point2D_F32> cropPoints, int constDegree, int filterType,
                               @NonNull ZImageCropProgressListener.ImageLoadedListener imageLoadedListener,
                               Boolean detectEdges){
        this.constDegree = constDegree;
        this.cropFilterType = filterType;
        this.isNeedAutoEdge = detectEdges;
        if(constDegree%90 == 0){
            userDegree = constDegree;
            new ImageBackGroundTask(imagePath, cropPoints, constDegree, filterType, imageLoadedListener)
                    .execute(this);
        } else {
            imageLoadedListener.imageLoadedFailed("Please Enter valid degree");
        }
    }

    /**
     * When clearing, drops the drawing cache and re-adds the overlay with an empty callback, so no
     * outline or magnifier is set up. Otherwise it rebuilds the view through makeRotateDefault.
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

    /**
     * Pushes the current colors, radius and flags to the overlay. It does nothing before the
     * overlay exists, so setters called earlier take effect when makeDefault calls this.
     */
    private void setHighLightViewParams() {
        if (currentHighlightedDraw != null) {
            currentHighlightedDraw
                    .setParams(getCropEdgeColor(), getCropLineBorderColor(), getMagnifierRadius(), isCropPointsMovable(),
                               isClearRectPoint());
        }
    }

    /**
     * If detection has produced points, corners are detected again on the display bitmap, sorted
     * and stored as mCropPoints. Otherwise the existing mCropPoints are shown unchanged. Either
     * way the outline is bounded by the display bitmap's size and redrawn.
     */
    public void setAutoDetectionPoint() {
        if (currentHighlightedDraw == null) {
            currentHighlightedDraw = new HighlightView(this);
        }
        int mImageWidth = rotateBitmap.getBitmapWidth();
        int mImageHeight = rotateBitmap.getBitmapHeight();
        if (autoDetectionPoints != null && !autoDetectionPoints.isEmpty()) {
            mCropPoints = getSortedPoints(
                    getDetectorObject().getImageCorners(rotateBitmap.getBitmap(), mImageWidth, mImageHeight));
        }
        Rect mImageRect = new Rect(0, 0, mImageWidth, mImageHeight);
        currentHighlightedDraw.setTrapezoidPoints(mImageRect, mCropPoints);
        currentHighlightedDraw.invalidate();
    }

    /**
     * Builds the initial outline in display coordinates. With no points, it detects corners in the
     * display bitmap or takes the full-image corners, depending on detectEdges. Given points are
     * treated as full-resolution and divided by scaleRatio, so (800, 600) becomes (400, 300) at
     * ratio 2.
     */
    private List<Point2D_F32> detectEdges(int cropRectWidth, int cropRectHeight, List<Point2D_F32> cropPoints,
                                          Boolean detectEdges) {
        if (cropPoints == null) {
            if (detectEdges) {
                cropPoints = getDetectorObject()
                        .getImageCorners(rotateBitmap.getBitmap(), cropRectWidth, cropRectHeight);
            } else {
                cropPoints = getDetectorObject().getFullCorners(cropRectWidth, cropRectHeight);
            }
        } else {
            // The do-while runs its body before checking the size, so the list must hold at least
            // one point. Each entry is replaced in place, which changes the caller's list.
            int i = 0;
            do {
                cropPoints.set(i, getScaledPoint(cropPoints.get(i), scaleRatio));
                i++;
            } while (i < cropPoints.size());
        }
        // The result is also kept in autoDetectionPoints, which stops makeDefault from detecting
        // again.
        autoDetectionPoints = getSortedPoints(cropPoints);
        return autoDetectionPoints;
    }

    /**
     * Lazily creates one detector per view. It is reused for corner detection and for rotating
     * planar output in the crop tasks.
     */
    private DetectQuadrilateral getDetectorObject() {
        if (detectQuadrilateral == null) {
            detectQuadrilateral = new DetectQuadrilateral();
        }
        return detectQuadrilateral;
    }

    /**
     * Scale down the point based on defined scale factor.
     */
    private Point2D_F32 getScaledPoint(Point2D_F32 originalPoint, float dividerFactor) {
        // Divides rather than multiplies, mapping full-resolution coordinates into the display
        // bitmap.
        float dividedX = originalPoint.x / dividerFactor;
        float dividedY = originalPoint.y / dividerFactor;
        return new Point2D_F32(dividedX, dividedY);
    }

    /**
     * Orders the corners as top-left, top-right, bottom-right, bottom-left: the two smallest y
     * values form the top pair and the next two the bottom pair, each pair sorted by x. For
     * (10,5), (90,8), (95,100), (5,98), the result is (10,5), (90,8), (95,100), (5,98). The input
     * is sorted in place and needs at least four entries; any beyond four are ignored.
     */
    @NonNull
    private List<Point2D_F32> getSortedPoints(List<Point2D_F32> cropPoints) {
        ArrayList<Point2D_F32> leftPoint = new ArrayList<>();
        ArrayList<Point2D_F32> rightPoint = new ArrayList<>();
        ArrayList<Point2D_F32> points = new ArrayList<>();
        Collections.sort(cropPoints, new Comparator<Point2D_F32>() {
            public int compare(Point2D_F32 first, Point2D_F32 second) {
                return Double.compare(first.y, second.y);
            }
        });
        leftPoint.add(cropPoints.get(0));
        leftPoint.add(cropPoints.get(1));
        Collections.sort(leftPoint, new Comparator<Point2D_F32>() {
            public int compare(Point2D_F32 first, Point2D_F32 second) {
                return Double.compare(first.x, second.x);
            }
        });
        rightPoint.add(cropPoints.get(2));
        rightPoint.add(cropPoints.get(3));
        Collections.sort(rightPoint, new Comparator<Point2D_F32>() {
            public int compare(Point2D_F32 first, Point2D_F32 second) {
                return Double.compare(first.x, second.x);
            }
        });
        points.add(leftPoint.get(0));
        points.add(leftPoint.get(1));
        // The bottom pair is added larger x first, so the outline goes round the shape instead of
        // crossing itself.
        points.add(rightPoint.get(1));
        points.add(rightPoint.get(0));
        return points;
    }

    /**
     * Manage crop points of the image and reassign up the data and view.
     */
    private void makeDefault() {
        // The old cache is dropped first so the buildDrawingCache in the callback captures the
        // current bitmap.
        destroyDrawingCache();
        if (currentHighlightedDraw == null) {
            currentHighlightedDraw = new HighlightView(this);
        }
        setHighLightViewParams();
        int imageViewWidth = rotateBitmap.getBitmapWidth();
        int imageViewHeight = rotateBitmap.getBitmapHeight();
        final Rect imageRect = new Rect(0, 0, imageViewWidth, imageViewHeight);
        // Detection runs only on the first call. Later calls, for example from resetImage, reuse
        // the stored mCropPoints.
        if (autoDetectionPoints == null) {
            mCropPoints = detectEdges(imageViewWidth, imageViewHeight, mCropPoints, isNeedAutoEdge());
        }
        // The outline and magnifier are set up inside the callback passed to add, which builds and
        // reads the drawing cache itself.
        add(currentHighlightedDraw, new CanvasListener() {
            @Override
            public void clearCanvasCallback() {
                buildDrawingCache();
                if (!currentHighlightedDraw.isDisableTouch()) {
                    currentHighlightedDraw.setTrapezoidPoints(imageRect, mCropPoints);
                    // The first rendering is copied once and kept, because destroyDrawingCache
                    // discards the view's own cache. Later makeDefault calls keep using this first
                    // copy.
                    if (defaultDrawingCache == null) {
                        defaultDrawingCache = getDrawingCache()
                                .copy(getDrawingCache().getConfig(), true);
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
     * Assign the existing crop points to new view and update the view after rotation happen.
     */
    private void makeRotateDefault() {
        // Does nothing before the overlay exists. Unlike makeDefault, it keeps the overlay's
        // current points and uses the live drawing cache, not the stored copy, as the magnifier
        // shader.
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
     * Rotate the image in anti-clock wise 90 degree.
     */
    public void rotate90AntiClockwise() {
        // Requires a loaded image. userDegree steps 0, -90, -180, -270 and wraps to 0 at -360. A
        // positive start such as constDegree 90 simply drops to 0.
        if (rotateBitmap != null) {
            requestLayout();
            userDegree = userDegree - 90;
            if (userDegree <= -360) {
                userDegree = 0;
            }
            // Marks the view edited, so isImageChanged reports true even if the points did not
            // move.
            isImageEditChanged = true;
            rotateBitmap.setRotation(userDegree);
            setImageRotateBitmapResetBase(rotateBitmap, true);
            makeRotateDefault();
        }
    }

    /**
     * Rotate the image in clock wise 90 degree.
     */
    public void rotate90Clockwise() {
        if (rotateBitmap != null) {
            requestLayout();
            // Adds 90 and wraps at 360, so 270 becomes 0; a negative value such as -90 rises to 0.
            userDegree = userDegree + 90;
            if (userDegree >= 360) {
                userDegree = 0;
            }
            isImageEditChanged = true;
            rotateBitmap.setRotation(userDegree);
            setImageRotateBitmapResetBase(rotateBitmap, true);
            makeRotateDefault();
        }
    }

    /**
     * Rotate the given bitmap by the given degree.
     */
    public Bitmap rotateImage(Bitmap bitmap, float degree) {
        // Rotates about the origin and lets createBitmap size the result to fit, so a 90-degree
        // turn swaps width and height. The source bitmap is left as it is.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap
                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Reset the image loading by deleted the altered image changes and crop points.
     */
    public void resetImage() {
        // Restores the load-time rotation, re-runs the load-time filter on imageFilter's image and
        // rebuilds the outline. Because detection already ran, the points come from mCropPoints.
        if (rotateBitmap != null) {
            requestLayout();
            rotateBitmap.setRotation(constDegree);
            userDegree = constDegree;
            rotateBitmap.setBitmap(imageFilter.setConvertImage(cropFilterType));
            setImageRotateBitmapResetBase(rotateBitmap, false);
            isImageEditChanged = false;
            makeDefault();
        }
    }

    /**
     * Reset the existing crop points and assign it to the newly created view.
     */
    public void resetPoints() {
        // Sets the overlay back to mCropPoints within the display bitmap's bounds, discarding
        // moves made since. rotateBitmap must already be loaded.
        if (currentHighlightedDraw == null) {
            currentHighlightedDraw = new HighlightView(this);
        }
        int imageViewWidth = rotateBitmap.getBitmapWidth();
        int imageViewHeight = rotateBitmap.getBitmapHeight();
        Rect imageRect = new Rect(0, 0, imageViewWidth, imageViewHeight);
        currentHighlightedDraw.setTrapezoidPoints(imageRect, mCropPoints);
        currentHighlightedDraw.invalidate();
    }

    /**
     * setting bitmap of the image for the filter.
     */
    public void setConvert(int iconResize, ZImageCropProgressListener.ImageFilterListener filterListener) {
        // Both the filter source and the display bitmap must exist; otherwise the failure callback
        // fires immediately. iconResize is handed to setConvertImage on a background thread.
        if (imageFilter != null && rotateBitmap != null) {
            new FilterTask(this, filterListener).execute(iconResize);
        } else {
            filterListener.imageFilterFailed();
        }
    }

    /**
     * Set the Filter to the given bitmap of the image.
     */
    public void setFilter(int filter) {
        // Only records the filter choice on imageFilter; the display is not changed here. The
        // saving task reads it back through getCurrentFiler.
        if (imageFilter != null && rotateBitmap != null) {
            imageFilter.setCurrentFiler(filter);
        }
    }

    /**
     * Decodes the file, keeps a full-resolution planar copy and returns the display bitmap,
     * divided by scaleRatio and rounded: 3001x2000 at ratio 2 gives 1501x1000. With a ratio of 1
     * or less, the bitmap is copied unscaled and the planar image cloned. The decoded original is
     * recycled either way, leaving only the returned bitmap.
     */
    public Bitmap resizeMat(String uri) {
        Bitmap originalBitmap = BitmapFactory.decodeFile(uri);
        standardPlanarImage = ConvertBitmap.bitmapToPlanar(originalBitmap, null, GrayU8.class, null);
        if (scaleRatio > 1) {
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap,
                                                             Math.round(originalBitmap.getWidth() / scaleRatio),
                                                             Math.round(originalBitmap.getHeight() / scaleRatio),
                                                             false);
            originalBitmap.recycle();
            resizedPlanerImage = ConvertBitmap.bitmapToPlanar(resizedBitmap, null, GrayU8.class, null);
            return resizedBitmap;
        }
        Bitmap cloneBitmap = originalBitmap.copy(originalBitmap.getConfig(), originalBitmap.isMutable());
        resizedPlanerImage = standardPlanarImage.clone();
        originalBitmap.recycle();
        return cloneBitmap;
    }

    /**
     * Crop the image and store the file path in the given path.
     */
    public void saveCrop(@NonNull ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
        // Does nothing, and calls no listener, while the base view's mHighlightView is null.
        if (mHighlightView != null) {
            new ImageCropBackGroundTask(imageCroppedListener).execute(this);
        }
    }

    /**
     * can crop the current view image for save.
     */
    public void getCurrentImagePart(
            @NonNull ZImageCropProgressListener.ImageCurrentCroppingPart getImageCurrentCroppingPart) {
        // Same guard as saveCrop. The result is a bitmap taken from the reduced image, and nothing
        // is written.
        if (mHighlightView != null) {
            new ImageCurrentPartCrop(getImageCurrentCroppingPart).execute(this);
        }
    }

    /**
     * will clear the unused object for memory.
     */
    public void onCropDestroy() {
        // Frees the display bitmap, the stored magnifier copy and the filter's image. Afterwards,
        // the rotate, resetImage and setConvert methods see a null rotateBitmap and do nothing.
        if (rotateBitmap != null) {
            if (rotateBitmap.getBitmap() != null) rotateBitmap.getBitmap().recycle();
            rotateBitmap = null;
        }
        if (defaultDrawingCache != null && !defaultDrawingCache.isRecycled()) {
            defaultDrawingCache.recycle();
            defaultDrawingCache = null;
        }
        if (imageFilter != null) {
            imageFilter.clearImage();
            imageFilter = null;
        }
        System.gc();
    }

    /**
     * Call for on crop layout height change.
     */
    public void onLayoutChanged() {
        // Rebases the current bitmap for the new layout and re-adds the overlay with its existing
        // points.
        setImageRotateBitmapResetBase(rotateBitmap, true);
        makeRotateDefault();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Because resources are released on detach, a re-attached view has to be loaded again
        // through setImageToCrop.
        onCropDestroy();
    }

    ////////////////////////////////////////////For Cropping Part ////////////////////////////////////////////////////////////////

    /**
     * @return get the attribute of the crop view
     */
    public CroppedImageInfo getCropAttr() {
        // Reports the overlay's points mapped back to full resolution by multiplying by
        // scaleRatio, so (150, 200) at ratio 2 gives (300, 400). It also reports the current
        // rotation and the save path; nothing is cropped or written.
        if (rotateBitmap == null) {
            return null;
        }
        if (currentHighlightedDraw == null) {
            return null;
        }
        CroppedImageInfo croppedImageInfo = new CroppedImageInfo();
        List<Point2D_F32> plotPoints = currentHighlightedDraw.getOriginalPoints();
        Point2D_F64 leftTop = new Point2D_F64(plotPoints.get(0).x * scaleRatio, plotPoints.get(0).y * scaleRatio);
        Point2D_F64 rightTop = new Point2D_F64(plotPoints.get(1).x * scaleRatio, plotPoints.get(1).y * scaleRatio);
        Point2D_F64 rightBottom = new Point2D_F64(plotPoints.get(2).x * scaleRatio, plotPoints.get(2).y * scaleRatio);
        Point2D_F64 leftBottom = new Point2D_F64(plotPoints.get(3).x * scaleRatio, plotPoints.get(3).y * scaleRatio);
        List<Point2D_F64> cropPoints = new ArrayList<>(Arrays.asList(leftTop, rightTop, rightBottom, leftBottom));
        croppedImageInfo.setCropPoints(cropPoints);
        croppedImageInfo.setRotatedDegree(rotateBitmap.getRotation());
        croppedImageInfo.setSavedPath(mImagePath);
        return croppedImageInfo;
    }

    public int getCropEdgeColor() {
        return cropEdgeColor;
    }

    public void setCropEdgeColor(@ColorRes int cropEdgeColor) {
        this.cropEdgeColor = cropEdgeColor;
        setHighLightViewParams();
    }

    public int getCropLineBorderColor() {
        return cropLineBorderColor;
    }

    public void setCropLineBorderColor(@ColorRes int cropLineBorderColor) {
        this.cropLineBorderColor = cropLineBorderColor;
        setHighLightViewParams();
    }

    public int getMagnifierRadius() {
        return magnifierRadius;
    }

    public void setMagnifierRadius(@DimenRes int magnifierRadius) {
        this.magnifierRadius = magnifierRadius;
        setHighLightViewParams();
    }

    public boolean isClearRectPoint() {
        return clearRectPoint;
    }

    public boolean isCropPointsMovable() {
        return cropPointsMovable;
    }

    public void setCropPointsMovable(boolean cropPointsMovable) {
        this.cropPointsMovable = cropPointsMovable;
        setHighLightViewParams();
    }

    public boolean isNeedAutoEdge() {
        return isNeedAutoEdge;
    }

    public void setNeedAutoEdge(boolean isNeedAutoEdge) {
        this.isNeedAutoEdge = isNeedAutoEdge;
    }

    /**
     * True after a rotation or filter change, or when the overlay's points differ from mCropPoints
     * by their string form. Both the overlay and mCropPoints must exist.
     */
    public boolean isImageChanged() {
        return isImageEditChanged || (!currentHighlightedDraw
                .getOriginalPoints().toString().equals(mCropPoints.toString()));
    }

    /**
     * Delegates to the overlay, and returns false before an overlay exists.
     */
    public boolean isCroppedPointChanged() {
        if (currentHighlightedDraw != null) {
            return currentHighlightedDraw.isPointsChanged();
        }
        return false;
    }

    /**
     * The flag is stored even before an overlay exists, but the touch and redraw changes apply
     * only to an existing overlay.
     */
    public void setClearRectPoint(boolean clearRectPoint) {
        this.clearRectPoint = clearRectPoint;
        if (currentHighlightedDraw != null) {
            currentHighlightedDraw.setDisableTouch(clearRectPoint);
            setClearCropRectPoint();
        }
    }

    /**
     * Dimensions of the full-resolution decoded image, not the displayed one; null before loading.
     */
    public Size getImageCompressedImageSize() {
        if (standardPlanarImage != null) {
            return new Size(standardPlanarImage.width, standardPlanarImage.height);
        }
        return null;
    }

    /**
     * Should be set before setImageToCrop. The display bitmap is not rescaled here, so a later
     * change maps points with a ratio that no longer matches it.
     */
    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public int getCropFilterType() {
        return cropFilterType;
    }

    /**
     * Only changes what resetImage restores; the current display is unaffected.
     */
    public void setCropFilterType(int filterType) {
        this.cropFilterType = filterType;
    }

    /**
     * @return CropPart Bitmap
     */
    public static class ImageCurrentPartCrop extends AsyncTask<ZCropper, Void, Bitmap> {

        /**
         * Receives the preview bitmap or a failure call on the main thread.
         */
        ZImageCropProgressListener.ImageCurrentCroppingPart imageCurrentCroppingPart;

        public ImageCurrentPartCrop(ZImageCropProgressListener.ImageCurrentCroppingPart imageCurrentCroppingPart) {
            this.imageCurrentCroppingPart = imageCurrentCroppingPart;
        }

        @Override
        public Bitmap doInBackground(ZCropper... params) {
            // Works on the reduced planar image with the overlay's display coordinates unscaled,
            // so the result matches what is shown.
            ZCropper cropper = new WeakReference<>(params[0]).get();
            if (cropper.rotateBitmap == null) {
                return null;
            }
            if (cropper.currentHighlightedDraw == null) {
                return null;
            }
            try {
                List<Point2D_F32> plotPoints = cropper.currentHighlightedDraw.getOriginalPoints();
                Point2D_F64 leftTop = new Point2D_F64(plotPoints.get(0).x, plotPoints.get(0).y);
                Point2D_F64 rightTop = new Point2D_F64(plotPoints.get(1).x, plotPoints.get(1).y);
                Point2D_F64 rightBottom = new Point2D_F64(plotPoints.get(2).x, plotPoints.get(2).y);
                Point2D_F64 leftBottom = new Point2D_F64(plotPoints.get(3).x, plotPoints.get(3).y);
                // Size comes from axis differences from the top-left corner, not from edge
                // lengths. Corners (10,5), (90,8), (95,100), (5,98) give 80 wide by 93 high.
                double newWidth = rightTop.x - leftTop.x;
                double newHeight = leftBottom.y - leftTop.y;
                RemovePerspectiveDistortion<Planar<GrayU8>> remove = new RemovePerspectiveDistortion<>((int) newWidth,
                                                                                                       (int) newHeight,
                                                                                                       ImageType.pl(3,
                                                                                                                    GrayU8.class));
                // The four corners are mapped onto the output rectangle. A false return becomes an
                // exception, so the catch logs it and null reaches the failure callback.
                if (remove.apply(cropper.resizedPlanerImage, leftTop, rightTop, rightBottom, leftBottom)) {
                    Planar<GrayU8> outputImage = remove.getOutput();
                    // Rotated by the current display rotation, so the preview keeps the
                    // orientation the user sees.
                    Planar<GrayU8> rotatedOutput = cropper.getDetectorObject().rotateImage(outputImage,
                                                                                           cropper.rotateBitmap
                                                                                                   .getRotation());
                    Bitmap bitmap = Bitmap.createBitmap(rotatedOutput.width, rotatedOutput.height,
                                                        Bitmap.Config.ARGB_8888);
                    ConvertBitmap.planarToBitmap(rotatedOutput, bitmap, null);
                    return bitmap;
                } else {
                    throw new RuntimeException("Failed!?!?");
                }
            } catch (Exception e) {
                Log.w(TAG, e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Any early null return or caught error ends up as imageCroppedPartFailed.
            if (bitmap != null) {
                imageCurrentCroppingPart.imageCroppedPartSuccess(bitmap);
            } else {
                imageCurrentCroppingPart.imageCroppedPartFailed();
            }
        }
    }

    /**
     * @return Cropped Image Bitmap
     */
    public static class ImageCropBackGroundTask extends AsyncTask<ZCropper, Void, CroppedImageInfo> {

        ZImageCropProgressListener.ImageCroppedListener imageCroppedListener;

        public ImageCropBackGroundTask(ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
            this.imageCroppedListener = imageCroppedListener;
        }

        @Override
        public CroppedImageInfo doInBackground(ZCropper... params) {
            // Saving warps the full-resolution planar image, so the overlay points are scaled back
            // up by scaleRatio first.
            ZCropper cropper = new WeakReference<>(params[0]).get();
            if (cropper.rotateBitmap == null) {
                return null;
            }
            if (cropper.currentHighlightedDraw == null) {
                return null;
            }
            CroppedImageInfo croppedImageInfo = new CroppedImageInfo();
            List<Point2D_F32> plotPoints = cropper.currentHighlightedDraw.getOriginalPoints();
            // need to translate points mapping to bitmap points as view is resized
            Point2D_F64 leftTop = new Point2D_F64(plotPoints.get(0).x * cropper.scaleRatio,
                                                  plotPoints.get(0).y * cropper.scaleRatio);
            Point2D_F64 rightTop = new Point2D_F64(plotPoints.get(1).x * cropper.scaleRatio,
                                                   plotPoints.get(1).y * cropper.scaleRatio);
            Point2D_F64 rightBottom = new Point2D_F64(plotPoints.get(2).x * cropper.scaleRatio,
                                                      plotPoints.get(2).y * cropper.scaleRatio);
            Point2D_F64 leftBottom = new Point2D_F64(plotPoints.get(3).x * cropper.scaleRatio,
                                                     plotPoints.get(3).y * cropper.scaleRatio);
            // Uses the longer of each pair of opposite edges, so neither side is squeezed. With
            // corners (0,0), (300,0), (320,410), (0,400), the width is max(300, 320.2) and the
            // height max(400, 410.5), truncated to 320x410.
            double newWidth = Math.max(leftTop.distance(rightTop), leftBottom.distance(rightBottom));
            double newHeight = Math.max(leftTop.distance(leftBottom), rightTop.distance(rightBottom));
            int widthTemp = (int) newWidth;
            int heightTemp = (int) newHeight;

            try {
                // Only an OutOfMemoryError from the first warp is caught, and it triggers one
                // retry at half width and height. A RuntimeException from either attempt makes the
                // task return null.
                try {
                    getPlanarRemovePerspectiveDistortion(cropper, leftTop, rightTop, rightBottom, leftBottom,
                                                         (int) newWidth, (int) newHeight, 1);
                } catch (OutOfMemoryError outOfMemoryError) {
                    Log.d(TAG, "outOfMemory exception handled on crop - resolution changed to 2");
                    getPlanarRemovePerspectiveDistortion(cropper, leftTop, rightTop, rightBottom, leftBottom, widthTemp,
                                                         heightTemp, 2);
                }
            } catch (RuntimeException e) {
                Log.e(TAG, e.getMessage());
                return null;
            }

            // The warp has already replaced imageFilter's image with the cropped one, so this
            // applies the current filter to the crop.
            Bitmap bitmapModified = cropper.imageFilter
                    .setConvertImage(cropper.imageFilter.getCurrentFiler());
            try {
                // Writes at quality 100 in the format chosen from the destination extension,
                // replacing the file at mImagePath. Any exception while writing makes the task
                // report failure.
                OutputStream outStream = new BufferedOutputStream(new FileOutputStream(cropper.mImagePath));
                bitmapModified.compress(cropper.outputFormat, 100, outStream);
                bitmapModified.recycle();
                outStream.close();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                return null;
            }
            // The returned points are the full-resolution corners used for the warp.
            List<Point2D_F64> cropPoints = new ArrayList<>(
                    Arrays.asList(leftTop, rightTop, rightBottom, leftBottom));

            croppedImageInfo.setCropPoints(cropPoints);
            croppedImageInfo.setRotatedDegree(cropper.rotateBitmap.getRotation());
            croppedImageInfo.setSavedPath(cropper.mImagePath);
            return croppedImageInfo;
        }

        @Override
        public void onPostExecute(CroppedImageInfo croppedImagePath) {
            super.onPostExecute(croppedImagePath);
            if (croppedImagePath != null) {
                imageCroppedListener.imageCroppedSuccess(croppedImagePath);
            } else {
                imageCroppedListener.imageCroppedFailed();
            }
        }

        /**
         * Warps standardPlanarImage to newWidth/sizeVariable by newHeight/sizeVariable, rotates
         * the result by the current rotation, and makes it imageFilter's image. With integer
         * division, a width of 641 at variable 2 gives 320. Because imageFilter now holds the
         * crop, later filter calls work on the cropped image.
         */
        private void getPlanarRemovePerspectiveDistortion(ZCropper cropper, Point2D_F64 leftTop, Point2D_F64 rightTop,
                                                          Point2D_F64 rightBottom, Point2D_F64 leftBottom,
                                                          int newWidth, int newHeight, int sizeVariable) {
            RemovePerspectiveDistortion<Planar<GrayU8>> remove = new RemovePerspectiveDistortion<>(newWidth / sizeVariable,
                                                                                                   newHeight / sizeVariable,
                                                                                                   ImageType.pl(3,
                                                                                                                GrayU8.class));

            if (remove.apply(cropper.standardPlanarImage, leftTop, rightTop, rightBottom, leftBottom)) {
                Planar<GrayU8> outputImage = remove.getOutput();
                Planar<GrayU8> rotatedOutput = cropper.getDetectorObject().rotateImage(outputImage, cropper.rotateBitmap.getRotation());
                cropper.imageFilter.clearImage();
                Bitmap bitmapModified = Bitmap.createBitmap(rotatedOutput.width, rotatedOutput.height,
                                                    Bitmap.Config.ARGB_8888);
                ConvertBitmap.planarToBitmap(rotatedOutput, bitmapModified, null);
                cropper.imageFilter.setBitmap(bitmapModified);
            } else {
                throw new RuntimeException("Failed!?!?");
            }
        }
    }

    /**
     * ImageFilter Type Result Int Value
     */
    public static class FilterTask extends AsyncTask<Integer, Void, Void> {

        /**
         * Held weakly, then read back in both the background step and the main-thread step.
         */
        WeakReference          zCropperReference;
        ZImageCropProgressListener.ImageFilterListener imageFilterListener;

        public FilterTask(ZCropper zCropperReference, ZImageCropProgressListener.ImageFilterListener imageFilterListener) {
            this.imageFilterListener = imageFilterListener;
            this.zCropperReference = new WeakReference<>(zCropperReference);
        }

        @Override
        public Void doInBackground(Integer... params) {
            // Filtering runs off the main thread, and only the bitmap inside rotateBitmap is
            // swapped here. The view is refreshed later in onPostExecute.
            ZCropper zCropper = (ZCropper) zCropperReference.get();
            zCropper.rotateBitmap
                    .setBitmap(zCropper.imageFilter.setConvertImage(params[0]));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ZCropper zCropper = (ZCropper) zCropperReference.get();
            // Shows the new bitmap and marks the image edited before reporting success.
            zCropper.makeFilterDefault();
            zCropper.isImageEditChanged = true;
            imageFilterListener.imageFilterSuccess();
        }
    }

    /**
     * Re-applies the current bitmap to the view after a filter change.
     */
    private void makeFilterDefault() {
        setImageRotateBitmapResetBase(rotateBitmap, true);
    }

    /**
     * Input parameter and corner point detection done here.
     */
    public static class ImageBackGroundTask extends AsyncTask<ZCropper, Void, ZCropper> {

        /**
         * mSrc stays null with the single-path constructor; the image is then read from mDest.
         */
        private String           mSrc;
        private String         mDest;
        private List<Point2D_F32>             mLocalCropPoints;
        private int             imgRotateDegree;
        private int                   filter;
        private ZImageCropProgressListener.ImageLoadedListener   mZImageCropProgressListener;
        /**
         * Set only on the failure paths of doInBackground. onPostExecute reports failure only when
         * it is non-null.
         */
        private String mFailureMessage;

        public ImageBackGroundTask(String src, String dest, List<Point2D_F32> cropPoints, int constDegree,
                int initialFilter, ZImageCropProgressListener.ImageLoadedListener imageLoadedListener) {
            this.mDest = dest;
            this.mSrc = src;
            this.mLocalCropPoints = cropPoints;
            this.mZImageCropProgressListener = imageLoadedListener;
            this.imgRotateDegree = constDegree;
            this.filter = initialFilter;
        }

        public ImageBackGroundTask(String dest, List<Point2D_F32> cropPoints, int constDegree, int initialFilter,
                ZImageCropProgressListener.ImageLoadedListener imageLoadedListener) {
            this.mDest = dest;
            this.mLocalCropPoints = cropPoints;
            this.mZImageCropProgressListener = imageLoadedListener;
            this.imgRotateDegree = constDegree;
            this.filter = initialFilter;
        }

        @Override
        public ZCropper doInBackground(ZCropper... params) {
            Bitmap       bitmap;
            ZCropper     cropper          = new WeakReference<>(params[0]).get();
            // Supplied points are stored unscaled; makeDefault later divides them by scaleRatio
            // through detectEdges.
            cropper.mCropPoints = mLocalCropPoints;
            // The extension is the text after the last dot, lower-cased: "scan.final.PNG" gives
            // "png".
            String[]     dSplitFile       = this.mDest.split("\\.");
            cropper.outputFormat = cropper
                    .getValidFormat(dSplitFile[dSplitFile.length - 1].toLowerCase());

            // params[0] and cropper are the same view, so this checks the format just chosen.
            if (params[0].outputFormat != null) {
                cropper.mImagePath = this.mDest;
                try {
                    // Reads mSrc when given, otherwise the destination path itself.
                    bitmap = cropper.resizeMat(this.mSrc == null ? this.mDest : this.mSrc);
                } catch (OutOfMemoryError outOfMemoryError) {
                    cropper.scaleRatio += 1;
                    Log.d(TAG, "OutOfMemoryError image scale ratio incremented:");
                    bitmap = cropper.resizeMat(this.mSrc == null ? this.mDest : this.mSrc);
                } catch (Exception e) {
                    Log.e(TAG, "resize image:" + e.getMessage());
                    bitmap = null;
                } finally {
                    Log.d(TAG, "final Image scale ratio:" + cropper.scaleRatio);
                }
                // imageFilter keeps the unfiltered reduced bitmap as its source. Only a filter
                // above 1 swaps the displayed bitmap for a filtered one at load.
                if (bitmap != null) {
                    cropper.imageFilter = new ImageSegmentation();
                    cropper.imageFilter.setBitmap(bitmap);
                    cropper.rotateBitmap = new RotateBitmap(bitmap);
                    if (1 < filter) {
                        cropper.rotateBitmap = new RotateBitmap(cropper.imageFilter.setConvertImage(filter));
                    } else {
                        cropper.rotateBitmap = new RotateBitmap(bitmap);
                    }
                    Log.d(TAG, "Bitmap generate success");
                    return cropper;
                } else {
                    Log.e(TAG, "Bitmap generate failed");
                    mFailureMessage = "Bitmap generate failed";
                    return null;
                }
            } else {
                Log.d(TAG, "UnSupported image format");
                mFailureMessage = "UnSupported image format";
                return null;
            }
        }

        @Override
        public void onPostExecute(ZCropper zCropper) {
            // Runs on the main thread: applies the load-time rotation, rebases the view and builds
            // the outline through makeDefault before success is announced.
            if (zCropper != null) {
                ZCropper zCropperNew = new WeakReference<>(zCropper).get();
                zCropperNew.isImageEditChanged = false;
                zCropperNew.rotateBitmap.setRotation(imgRotateDegree);
                zCropperNew.setImageRotateBitmapResetBase(zCropperNew.rotateBitmap, true);
                zCropperNew.makeDefault();
                // Success is posted on this thread's handler 100 ms later, so the listener hears
                // of it only after makeDefault has returned.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "imageLoadedSuccess");
                        mZImageCropProgressListener.imageLoadedSuccess();
                    }
                }, 100);
            } else if (mFailureMessage != null) {
                mZImageCropProgressListener.imageLoadedFailed(mFailureMessage);
            }
        }
    }
}
