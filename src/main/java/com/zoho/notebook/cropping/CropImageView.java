/*
 * Displays a bitmap scaled into the view with a movable, resizable crop window over it, and crops
 * and saves the chosen region. The crop window is kept in bitmap pixel coordinates: imageMatrix
 * maps bitmap to view for drawing, and inverseMatrix maps touch movement back, so both must be
 * refreshed by updateMatrix whenever the bitmap or view size changes. Decoding, rotating, cropping
 * and writing run on one single-thread executor, and results return to the main thread through
 * mainHandler before listeners are called. Coordinates reported outward are multiplied by
 * sampleSize so they refer to the full-size source.
 */
package com.zoho.notebook.cropping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image with a crop window on it that can be moved and resized by touch. Images are
 * loaded, rotated and cropped off the main thread; the listeners hear when each is done.
 */
public class CropImageView extends View {

    /**
     * Called on the main thread after a load finishes; error is null on success, and on failure
     * the previously shown image stays.
     */
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    /**
     * Called on the main thread after saveCroppedImageAsync; any failure arrives inside the result
     * instead of being thrown.
     */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * How the cropped image is sized to the requested width and height.
     */
    public enum RequestSizeOptions {
        NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT
    }

    /**
     * Outcome of a crop: the written image, the crop window in the source image and the rotation.
     */
    public static class CropResult {
        /**
         * All values are snapshots taken when the save began, so window changes made while it runs
         * do not reach them.
         */
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final float[] cropPoints;
        private final Rect cropRect;
        private final int rotation;
        private final int sampleSize;
        private final float[] imageMatrix;

        public CropResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
                          int rotation, int sampleSize, float[] imageMatrix) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.sampleSize = sampleSize;
            this.imageMatrix = imageMatrix;
        }

        /**
         * Success means no exception was caught during crop, resize or write; the uri is the save
         * target even when the save failed.
         */
        public boolean isSuccessful() {
            return error == null;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public float[] getCropPoints() {
            return cropPoints;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public int getRotation() {
            return rotation;
        }

        public int getSampleSize() {
            return sampleSize;
        }

        public float[] getImageMatrix() {
            return imageMatrix;
        }
    }

    /**
     * This is the lower bound of the decode size limit; loadImage uses the larger of this and the
     * view's width and height.
     */
    private static final int MAX_BITMAP_SIZE = 2048;
    /**
     * These are bit flags, so a corner is the OR of two edges, for example HANDLE_LEFT |
     * HANDLE_TOP = 6; HANDLE_MOVE is only used alone.
     */
    private static final int HANDLE_NONE = 0, HANDLE_MOVE = 1, HANDLE_LEFT = 2, HANDLE_TOP = 4, HANDLE_RIGHT = 8, HANDLE_BOTTOM = 16;

    /**
     * There is one worker thread, so loads, crops and deferred recycles run strictly in the order
     * they are submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps bitmap pixels to view pixels; inverseMatrix is its inverse and is only recomputed
     * alongside it in updateMatrix.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    /**
     * The crop window in bitmap pixel coordinates, kept inside the bitmap's bounds by resetCrop,
     * setCropRect and moveWindow.
     */
    private final RectF cropWindow = new RectF();
    private final RectF viewWindow = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is the distance in pixels within which an edge can be grabbed; half of it is also the
     * length of the drawn corner marks.
     */
    private final float handleRadius;
    /**
     * The smallest crop side in view pixels; moveWindow converts it to bitmap pixels.
     */
    private final float minWindowSize;
    private final int touchSlop;

    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;
    private Bitmap bitmap;
    private Uri imageUri;
    /**
     * The power of two by which the shown bitmap was downsampled from the source; it stays 1 until
     * an image loads.
     */
    private int sampleSize = 1;
    /**
     * The total rotation of the shown bitmap, kept normalised into 0..359.
     */
    private int degreesRotated;
    private boolean showCropOverlay = true;
    private boolean rotationProcessing;
    /**
     * Set by any drag of the window and cleared by resetCrop; reported by
     * shouldCropAnalyticsBeAdded.
     */
    private boolean cropChanged;
    private int activeHandle = HANDLE_NONE;
    private float lastX, lastY, downX, downY;
    private boolean moved;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and scaled by density, so 24 dp becomes 72 px on a density-3
        // screen.
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 24 * density;
        minWindowSize = 40 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dimPaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0x88FFFFFF);
        guidelinePaint.setStrokeWidth(density);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /**
     * Loads the image at the uri turned by the given degrees, and shows it with the crop window
     * over the whole image.
     */
    public void setImageUriAsync(Uri uri, int degrees) {
        loadImage(uri, degrees, false);
    }

    /**
     * Reloads the image at the new rotation; the previous crop window is dropped.
     */
    public void rotateAndResetPrevCrop(Uri uri, int degrees) {
        loadImage(uri, degrees, true);
    }

    /**
     * Reloads the image at the given rotation, as it was before any change.
     */
    public void rotateAndResetImage(Uri uri, int degrees) {
        loadImage(uri, degrees, true);
    }

    public boolean getRotationProcessing() {
        return rotationProcessing;
    }

    /**
     * Runs two decode passes on the executor: the first reads only the bounds to choose a sample
     * size, and the second decodes at that size. The view size is read here on the calling thread,
     * before the task is queued. On failure the current bitmap is kept, but rotationProcessing is
     * still cleared and the listener still receives the error.
     */
    private void loadImage(Uri uri, int degrees, boolean isRotation) {
        if (uri == null) {
            return;
        }
        rotationProcessing = isRotation;
        Context context = getContext();
        int maxSize = Math.max(MAX_BITMAP_SIZE, Math.max(getWidth(), getHeight()));
        executor.execute(() -> {
            Bitmap loaded = null;
            int loadedSampleSize = 1;
            Exception error = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                // The sample size doubles until both sides fit. For example, a 5000 x 3000 image
                // with a 2048 limit goes through 1, 2 and 4 and stops at 4, giving 1250 x 750.
                while (bounds.outWidth / loadedSampleSize > maxSize || bounds.outHeight / loadedSampleSize > maxSize) {
                    loadedSampleSize *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = loadedSampleSize;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    loaded = BitmapFactory.decodeStream(in, null, options);
                }
                // decodeStream returns null rather than throwing when the data is not a decodable
                // image.
                if (loaded == null) {
                    throw new IllegalStateException("Failed to decode image: " + uri);
                }
                loaded = rotate(loaded, degrees);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = loaded;
            final int resultSampleSize = loadedSampleSize;
            final Exception resultError = error;
            // The view's fields are only written here, on the main thread, after the worker has
            // finished with the bitmap.
            mainHandler.post(() -> {
                rotationProcessing = false;
                if (result != null) {
                    bitmap = result;
                    imageUri = uri;
                    sampleSize = resultSampleSize;
                    // Normalises into 0..359, so -90 becomes 270 and 450 becomes 90.
                    degreesRotated = ((degrees % 360) + 360) % 360;
                    resetCrop();
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, resultError);
                }
            });
        });
    }

    /**
     * Returns the same bitmap for multiples of 360; otherwise the source is recycled once a new
     * bitmap exists, so callers must not use it afterwards.
     */
    private static Bitmap rotate(Bitmap source, int degrees) {
        if (degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (rotated != source) {
            source.recycle();
        }
        return rotated;
    }

    /**
     * Turns the shown image by the given degrees; the crop window goes back to the whole image.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return;
        }
        // The in-memory bitmap is rotated without reloading, so the sample size stays the same.
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        final Bitmap previous = bitmap;
        bitmap = Bitmap.createBitmap(previous, 0, 0, previous.getWidth(), previous.getHeight(), matrix, true);
        if (bitmap != previous) {
            // Recycle on the executor so that any pending crop of the previous image finishes first.
            executor.execute(previous::recycle);
        }
        // Accumulates and normalises the rotation; for example, 270 + 180 = 450 becomes 90.
        degreesRotated = (((degreesRotated + degrees) % 360) + 360) % 360;
        resetCrop();
    }

    /**
     * Rotates by the difference to the target; for example, going from 90 to 0 calls
     * rotateImage(-90).
     */
    public void setRotatedDegrees(int degrees) {
        if (degrees != degreesRotated) {
            rotateImage(degrees - degreesRotated);
        }
    }

    /**
     * Covers the whole bitmap and refreshes the matrix; loads and rotations end with this, so a
     * new image always starts uncropped.
     */
    public void resetCrop() {
        if (bitmap != null) {
            cropWindow.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        cropChanged = false;
        updateMatrix();
        invalidate();
    }

    public Bitmap getCurrentDisplayedImage() {
        return bitmap;
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    public boolean shouldCropAnalyticsBeAdded() {
        return cropChanged;
    }

    /**
     * The crop window in the coordinates of the full-size source image.
     */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        // Scales bitmap coordinates by sampleSize; for example, a left edge of 100.4 with sample
        // size 4 becomes 402.
        return new Rect(Math.round(cropWindow.left * sampleSize), Math.round(cropWindow.top * sampleSize),
                Math.round(cropWindow.right * sampleSize), Math.round(cropWindow.bottom * sampleSize));
    }

    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        // Divides by sampleSize to go from source to bitmap coordinates, then clips to the bitmap.
        // A rectangle lying fully outside resets to the whole image, because intersect leaves the
        // window unchanged when there is no overlap.
        cropWindow.set(rect.left / (float) sampleSize, rect.top / (float) sampleSize,
                rect.right / (float) sampleSize, rect.bottom / (float) sampleSize);
        if (!cropWindow.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            cropWindow.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /**
     * Corners of the crop window (left-top, right-top, right-bottom, left-bottom) in the full-size
     * source image.
     */
    public float[] getCropPoints() {
        // This works even without a bitmap, returning the last window, and its values are not
        // rounded.
        float l = cropWindow.left * sampleSize, t = cropWindow.top * sampleSize;
        float r = cropWindow.right * sampleSize, b = cropWindow.bottom * sampleSize;
        return new float[]{l, t, r, t, r, b, l, b};
    }

    public float[] getImageMatrix() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values;
    }

    /**
     * Crops the shown image to the window, sizes it as requested and writes it to the uri.
     */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat compressFormat, int compressQuality,
                                      int reqWidth, int reqHeight, RequestSizeOptions options) {
        // Snapshots the bitmap, the window and every result value on the calling thread before
        // queueing, so later touches or rotations do not change what gets cropped. When no image
        // is shown it returns at once and no listener is called.
        if (bitmap == null) {
            return;
        }
        final Bitmap source = bitmap;
        final Rect window = new Rect(Math.round(cropWindow.left), Math.round(cropWindow.top),
                Math.round(cropWindow.right), Math.round(cropWindow.bottom));
        final float[] points = getCropPoints();
        final Rect cropRect = getCropRect();
        final float[] matrixValues = getImageMatrix();
        final Uri originalUri = imageUri;
        final int rotation = degreesRotated;
        final int usedSampleSize = sampleSize;
        Context context = getContext();
        executor.execute(() -> {
            Exception error = null;
            try {
                // Width and height are at least 1 because createBitmap throws on a zero size.
                Bitmap cropped = Bitmap.createBitmap(source, window.left, window.top,
                        Math.max(1, window.width()), Math.max(1, window.height()));
                cropped = resize(cropped, reqWidth, reqHeight, options);
                try (OutputStream out = context.getContentResolver().openOutputStream(saveUri)) {
                    if (out == null) {
                        throw new IllegalStateException("Cannot write to " + saveUri);
                    }
                    cropped.compress(compressFormat, compressQuality, out);
                }
                // createBitmap and resize can hand back the source itself, which the view still
                // draws, so only a distinct bitmap is recycled.
                if (cropped != source) {
                    cropped.recycle();
                }
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(originalUri, saveUri, error, points, cropRect, rotation,
                    usedSampleSize, matrixValues);
            // The listener is read at delivery time on the main thread, so one set after the save
            // started still gets the result.
            mainHandler.post(() -> {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(this, result);
                }
            });
        });
    }

    /**
     * The bitmap is left untouched for non-positive sizes, null, NONE and SAMPLING, while
     * RESIZE_EXACT stretches it to the requested size. Otherwise one scale keeps the aspect ratio:
     * RESIZE_INSIDE only shrinks and RESIZE_FIT also enlarges. With 1000 x 1000 requested, 2000 x
     * 1000 gives scale 2 and becomes 1000 x 500; 500 x 400 gives scale 0.5, so it stays as is for
     * RESIZE_INSIDE and becomes 1000 x 800 for RESIZE_FIT.
     */
    private static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (reqWidth <= 0 || reqHeight <= 0 || options == null
                || options == RequestSizeOptions.NONE || options == RequestSizeOptions.SAMPLING) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options == RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        float scale = Math.max(width / (float) reqWidth, height / (float) reqHeight);
        if (scale > 1 || options == RequestSizeOptions.RESIZE_FIT) {
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width / scale)), Math.max(1, (int) (height / scale)), true);
        }
        return bitmap;
    }

    /**
     * Fits the whole bitmap into the padded area, centred and keeping its aspect ratio. While the
     * view has no size yet, the matrix stays identity, and onSizeChanged calls this again once a
     * size exists.
     */
    private void updateMatrix() {
        imageMatrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        imageMatrix.invert(inverseMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A recycled bitmap cannot be drawn, so this skips one that was freed while still
        // referenced.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        if (!showCropOverlay) {
            return;
        }
        imageMatrix.mapRect(viewWindow, cropWindow);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        // Dims the image around the window in four bands: full-width bands above and below it, and
        // side bands only between its top and bottom, so no area is dimmed twice.
        canvas.drawRect(image.left, image.top, image.right, viewWindow.top, dimPaint);
        canvas.drawRect(image.left, viewWindow.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, viewWindow.top, viewWindow.left, viewWindow.bottom, dimPaint);
        canvas.drawRect(viewWindow.right, viewWindow.top, image.right, viewWindow.bottom, dimPaint);
        float thirdW = viewWindow.width() / 3, thirdH = viewWindow.height() / 3;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(viewWindow.left + i * thirdW, viewWindow.top, viewWindow.left + i * thirdW, viewWindow.bottom, guidelinePaint);
            canvas.drawLine(viewWindow.left, viewWindow.top + i * thirdH, viewWindow.right, viewWindow.top + i * thirdH, guidelinePaint);
        }
        canvas.drawRect(viewWindow, borderPaint);
        // Corner marks use the border paint at double width. The width is restored at the end
        // because the paint is shared and would otherwise double on every draw.
        float corner = handleRadius / 2;
        float stroke = borderPaint.getStrokeWidth() * 2;
        borderPaint.setStrokeWidth(stroke);
        canvas.drawLine(viewWindow.left, viewWindow.top, viewWindow.left + corner, viewWindow.top, borderPaint);
        canvas.drawLine(viewWindow.left, viewWindow.top, viewWindow.left, viewWindow.top + corner, borderPaint);
        canvas.drawLine(viewWindow.right, viewWindow.top, viewWindow.right - corner, viewWindow.top, borderPaint);
        canvas.drawLine(viewWindow.right, viewWindow.top, viewWindow.right, viewWindow.top + corner, borderPaint);
        canvas.drawLine(viewWindow.left, viewWindow.bottom, viewWindow.left + corner, viewWindow.bottom, borderPaint);
        canvas.drawLine(viewWindow.left, viewWindow.bottom, viewWindow.left, viewWindow.bottom - corner, borderPaint);
        canvas.drawLine(viewWindow.right, viewWindow.bottom, viewWindow.right - corner, viewWindow.bottom, borderPaint);
        canvas.drawLine(viewWindow.right, viewWindow.bottom, viewWindow.right, viewWindow.bottom - corner, borderPaint);
        borderPaint.setStrokeWidth(stroke / 2);
    }

    /**
     * Each edge within handleRadius of the touch sets its flag, so near a corner two flags
     * combine. The withinX and withinY checks keep an edge from being grabbed far beyond the
     * window's extent. Moving is chosen only when no edge is close and the point lies inside the
     * window; on a window narrower than twice the radius, both opposite edges can match.
     */
    private int findHandle(float x, float y) {
        imageMatrix.mapRect(viewWindow, cropWindow);
        int handle = HANDLE_NONE;
        boolean withinX = x > viewWindow.left - handleRadius && x < viewWindow.right + handleRadius;
        boolean withinY = y > viewWindow.top - handleRadius && y < viewWindow.bottom + handleRadius;
        if (withinY && Math.abs(x - viewWindow.left) < handleRadius) handle |= HANDLE_LEFT;
        if (withinY && Math.abs(x - viewWindow.right) < handleRadius) handle |= HANDLE_RIGHT;
        if (withinX && Math.abs(y - viewWindow.top) < handleRadius) handle |= HANDLE_TOP;
        if (withinX && Math.abs(y - viewWindow.bottom) < handleRadius) handle |= HANDLE_BOTTOM;
        if (handle == HANDLE_NONE && viewWindow.contains(x, y)) handle = HANDLE_MOVE;
        return handle;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With the overlay hidden no handle is grabbed, but the gesture is still consumed
                // so a tap can register on ACTION_UP.
                activeHandle = showCropOverlay ? findHandle(x, y) : HANDLE_NONE;
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                if (activeHandle != HANDLE_NONE) {
                    // This keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                if (activeHandle != HANDLE_NONE) {
                    // The finger's movement is converted to bitmap pixels; mapVectors ignores
                    // translation, so only the scale applies.
                    float[] delta = {x - lastX, y - lastY};
                    inverseMatrix.mapVectors(delta);
                    moveWindow(delta[0], delta[1]);
                    cropChanged = true;
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Only a gesture that never left touchSlop from its down point counts as a
                    // click.
                    performClick();
                }
                activeHandle = HANDLE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                activeHandle = HANDLE_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Works in bitmap pixels, with the minimum size converted through the inverse matrix and
     * capped at the bitmap size. A move shifts the window by a delta clamped so it stays inside
     * the bitmap. An edge drag clamps each edge between the bitmap border and the opposite edge
     * less the minimum; for example, with left 0, right 500 and minimum 100, left can range from 0
     * to 400.
     */
    private void moveWindow(float dx, float dy) {
        float maxW = bitmap.getWidth(), maxH = bitmap.getHeight();
        float[] scale = {minWindowSize, minWindowSize};
        inverseMatrix.mapVectors(scale);
        float minW = Math.min(scale[0], maxW), minH = Math.min(scale[1], maxH);
        if (activeHandle == HANDLE_MOVE) {
            float ox = Math.max(-cropWindow.left, Math.min(dx, maxW - cropWindow.right));
            float oy = Math.max(-cropWindow.top, Math.min(dy, maxH - cropWindow.bottom));
            cropWindow.offset(ox, oy);
            return;
        }
        if ((activeHandle & HANDLE_LEFT) != 0) {
            cropWindow.left = Math.max(0, Math.min(cropWindow.left + dx, cropWindow.right - minW));
        }
        if ((activeHandle & HANDLE_RIGHT) != 0) {
            cropWindow.right = Math.min(maxW, Math.max(cropWindow.right + dx, cropWindow.left + minW));
        }
        if ((activeHandle & HANDLE_TOP) != 0) {
            cropWindow.top = Math.max(0, Math.min(cropWindow.top + dy, cropWindow.bottom - minH));
        }
        if ((activeHandle & HANDLE_BOTTOM) != 0) {
            cropWindow.bottom = Math.min(maxH, Math.max(cropWindow.bottom + dy, cropWindow.top + minH));
        }
    }
}
