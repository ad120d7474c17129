/*
 * Detects and crops a document out of a photo on a background thread, then reports the result
 * through an ImageCroppedListener. The outer class creates a new AsyncTask, passes it its inputs
 * through setInputValues and starts it. ImageCropper finds four corners on a downscaled copy,
 * scales them back to full size and applies a perspective crop to the full-resolution pixels.
 * ManualCropper instead takes caller-supplied corners, an extra rotation and an optional filter.
 * When the input came from a file, the result is written as a JPEG and its bitmap recycled, so the
 * listener receives a saved path rather than pixels.
 */
package com.zoho.scanner.edgev2.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import androidx.exifinterface.media.ExifInterface;

import boofcv.android.ConvertBitmap;
import boofcv.alg.filter.misc.AverageDownSampleOps;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.Planar;

import com.zoho.scanner.cropview.crop.CroppedImageInfo;
import com.zoho.scanner.edgev2.crop.ZImageCropProgressListener;
import com.zoho.scanner.edgev2.edge.DetectQuadrilateral;
import com.zoho.scanner.edgev2.filter.ImageSegmentation;
import com.zoho.scanner.utils.Log;

import georegression.struct.point.Point2D_F32;
import georegression.struct.point.Point2D_F64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each start method builds a fresh task because an AsyncTask instance can run only once; the
 * latest ImageCropper is kept in a field, while manual croppers are local.
 */
public class EdgeDetector {
    private ImageCropper imageCropper = null;

    /**
     * With no destPath the cropped JPEG overwrites the source file; execute runs the task on
     * AsyncTask's default serial executor.
     */
    public void startCropFromFilePath(Context context, String path, ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
        this.imageCropper = new ImageCropper();
        this.imageCropper.setInputValues(path, imageCroppedListener);
        this.imageCropper.execute(new Context[]{context});
    }

    // The trailing int argument is not used.
    public void startManualCropFromPath(Context context, int filterType, String path, String destPath, int rotationDegree, List<Point2D_F64> points, int unused, ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
        // A missing source file fails synchronously, so the listener's failure callback runs on
        // the calling thread instead of through onPostExecute.
        if (new File(path).exists()) {
            ManualCropper manualCropper = new ManualCropper();
            manualCropper.setInputValues(path, destPath, filterType, rotationDegree, points, imageCroppedListener);
            manualCropper.execute(new Context[]{context});
            return;
        }
        imageCroppedListener.imageCroppedFailed();
    }

    public void startCropFromFilePath(Context context, String path, String destPath, ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
        this.imageCropper = new ImageCropper();
        this.imageCropper.setInputValues(path, destPath, imageCroppedListener);
        this.imageCropper.execute(new Context[]{context});
    }

    /**
     * Behaves like the overload above without the trailing int.
     */
    public void startManualCropFromPath(Context context, int filterType, String path, String destPath, int rotationDegree, List<Point2D_F64> points, ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
        if (new File(path).exists()) {
            ManualCropper manualCropper = new ManualCropper();
            manualCropper.setInputValues(path, destPath, filterType, rotationDegree, points, imageCroppedListener);
            manualCropper.execute(new Context[]{context});
            return;
        }
        imageCroppedListener.imageCroppedFailed();
    }

    /**
     * Bitmap input is never written to disk; the returned info holds the cropped bitmap, and the
     * caller's bitmap is recycled when corners are found.
     */
    public void startCropFromBitmap(Context context, Bitmap bitmap, ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
        this.imageCropper = new ImageCropper();
        this.imageCropper.setInputValues(bitmap, imageCroppedListener);
        this.imageCropper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Context[]{context});
    }

    public static class ImageCropper extends AsyncTask<Context, Integer, CroppedImageInfo> {
        /**
         * Created lazily by getDetectorObject and reused for both the corner search and the
         * perspective crop in one run.
         */
        DetectQuadrilateral detectQuadrilateral;
        Bitmap bitmap;
        boolean needOutputInFilePath;
        ZImageCropProgressListener.ImageCroppedListener imageCroppedListener;
        String path;
        String destPath;

        private ImageCropper() {
            this.detectQuadrilateral = null;
        }

        // The argument is not used.
        public ImageCropper(int i) {
            this();
        }

        public CroppedImageInfo doInBackground(Context... contexts) {
            try {
                CroppedImageInfo imageInfo = new CroppedImageInfo();
                boolean widthScaleLarger = true;
                // True only for path input without a bitmap; the same flag decides both decoding
                // from disk and writing the result back to a file.
                this.needOutputInFilePath = this.bitmap == null && this.path != null;
                boolean loadFromPath = this.needOutputInFilePath;
                if (loadFromPath) {
                    this.bitmap = getFileExifRotationDegree(this.path);
                }
                if (this.bitmap == null) {
                    return null;
                }
                // Downscale factor so that corner detection runs on an image of about 400 px
                int widthScale = this.bitmap.getWidth() / 400;
                int scale = this.bitmap.getHeight() / 400;
                // The larger of the two ratios wins, so the longer side shrinks to about 400 px: a
                // 4000x3000 image gives widthScale 10 and height ratio 7, so scale is 10; on a tie
                // the height ratio is kept, which has the same value.
                if (widthScale <= scale) {
                    widthScaleLarger = false;
                }
                if (widthScaleLarger) {
                    scale = widthScale;
                }
                // Images already smaller than 400 px on both sides are used at full size.
                scale = Math.max(scale, 1);
                // The full-resolution planar copy is made before the source bitmap is recycled,
                // because the final crop works on these pixels, not on the downscaled ones.
                Planar planar = ConvertBitmap.bitmapToPlanar(this.bitmap, null, GrayU8.class, null);
                // The image reduced by `scale`, each pixel the average of its scale x scale
                // block, is given to the corner detector.
                Planar layer = ImageType.pl(3, GrayU8.class).createImage(AverageDownSampleOps.downSampleSize(planar.width, scale), AverageDownSampleOps.downSampleSize(planar.height, scale));
                AverageDownSampleOps.down(planar, scale, layer);
                Bitmap scaledBitmap = Bitmap.createBitmap(layer.width, layer.height, Bitmap.Config.ARGB_8888);
                try {
                    ConvertBitmap.planarToBitmap(layer, scaledBitmap, null);
                    List<Point2D_F32> imageCorners = getDetectorObject().getImageCorners(scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                    if (imageCorners != null) {
                        ArrayList<Point2D_F64> cropPoints = new ArrayList<>();
                        // Corners from the small image are multiplied back by scale: a corner at
                        // (37.5, 20) with scale 10 becomes (375, 200). Indexes 0 to 3 require the
                        // detector to return at least four points.
                        cropPoints.add(new Point2D_F64((float) scale * imageCorners.get(0).x, (float) scale * imageCorners.get(0).y));
                        cropPoints.add(new Point2D_F64((float) scale * imageCorners.get(1).x, (float) scale * imageCorners.get(1).y));
                        cropPoints.add(new Point2D_F64((float) scale * imageCorners.get(2).x, (float) scale * imageCorners.get(2).y));
                        cropPoints.add(new Point2D_F64((float) scale * imageCorners.get(3).x, (float) scale * imageCorners.get(3).y));
                        // Safe to release here because only the planar copy is read from now on;
                        // when no corners are found the original bitmap itself becomes the result.
                        this.bitmap.recycle();
                        imageInfo.setBitmap(getDetectorObject().cropPerspectiveTransform(planar, cropPoints));
                        imageInfo.setCropped(true);
                        imageInfo.setCropPoints(cropPoints);
                    } else {
                        imageInfo.setBitmap(this.bitmap);
                    }
                    if (this.needOutputInFilePath) {
                        FileOutputStream fileOutputStream = null;
                        try {
                            try {
                                // A null destPath means the source file is overwritten, and
                                // savedPath below follows the same choice.
                                String outputPath = this.destPath;
                                if (outputPath != null) {
                                    fileOutputStream = new FileOutputStream(outputPath);
                                } else {
                                    fileOutputStream = new FileOutputStream(this.path);
                                }
                                String savedPath = this.path;
                                if (outputPath != null) {
                                    savedPath = outputPath;
                                }
                                imageInfo.setSavedPath(savedPath);
                                imageInfo.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            } catch (Exception e) {
                                Log.w("EdgeDetector", e.getMessage());
                                return null;
                            } finally {
                                // Runs on success too, so for file input the returned info never
                                // carries a bitmap; a failed compress still ends in a null result.
                                if (imageInfo.getBitmap() != null) {
                                    imageInfo.getBitmap().recycle();
                                    imageInfo.setBitmap(null);
                                }
                                // Errors from flush or close skip the inner catch and reach the
                                // outer catch, which also turns them into a null result.
                                if (fileOutputStream != null) {
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                }
                            }
                        } catch (Exception e) {
                            Log.w("EdgeDetector", e.getMessage());
                            return null;
                        }
                    }
                    return imageInfo;
                } catch (Exception e) {
                    Log.w("EdgeDetector", e.getMessage());
                    return null;
                }
            } catch (Exception e) {
                Log.w("EdgeDetector", e.getMessage());
                return null;
            }
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(CroppedImageInfo imageInfo) {
            super.onPostExecute(imageInfo);
            if (imageInfo != null) {
                this.imageCroppedListener.imageCroppedSuccess(imageInfo);
            } else {
                this.imageCroppedListener.imageCroppedFailed();
            }
        }

        /**
         * Path-only input: destPath stays null, so the result replaces the source file.
         */
        public void setInputValues(String path, ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
            this.path = path;
            this.imageCroppedListener = imageCroppedListener;
        }

        public void setInputValues(String path, String destPath, ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
            this.path = path;
            this.destPath = destPath;
            this.imageCroppedListener = imageCroppedListener;
        }

        /**
         * Bitmap input leaves path null, which keeps needOutputInFilePath false and skips all file
         * output.
         */
        public void setInputValues(Bitmap bitmap, ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
            this.bitmap = bitmap;
            this.imageCroppedListener = imageCroppedListener;
        }

        /**
         * Rotates through a Matrix into a new bitmap, with filtering on for smoother resampling;
         * the decoded input bitmap is not recycled here.
         */
        private Bitmap getCameraRotateBitmap(Bitmap bitmap, int degrees) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        private DetectQuadrilateral getDetectorObject() {
            if (this.detectQuadrilateral == null) {
                this.detectQuadrilateral = new DetectQuadrilateral();
            }
            return this.detectQuadrilateral;
        }

        /**
         * Returns the decoded image turned upright rather than a degree value: EXIF orientations
         * 3, 6 and 8 map to 180, 90 and 270 degree rotations. Any other value, or an IOException
         * while reading EXIF, falls back to a plain decode.
         */
        public Bitmap getFileExifRotationDegree(String path) {
            try {
                int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 1);
                if (attributeInt == 3) {
                    return getCameraRotateBitmap(BitmapFactory.decodeFile(path), 180);
                }
                if (attributeInt == 6) {
                    return getCameraRotateBitmap(BitmapFactory.decodeFile(path), 90);
                }
                if (attributeInt == 8) {
                    return getCameraRotateBitmap(BitmapFactory.decodeFile(path), 270);
                }
            } catch (IOException e) {
                Log.w("EdgeDetector", e.getMessage());
            }
            return BitmapFactory.decodeFile(path);
        }
    }

    public static class ManualCropper extends AsyncTask<Context, Void, CroppedImageInfo> {
        String des;
        String path;
        ZImageCropProgressListener.ImageCroppedListener imageCroppedListener;
        /**
         * Raw list of Point2D_F64 corners in full-resolution coordinates; null means no crop, only
         * the optional rotation.
         */
        List fourPoints;
        int rotationDegree = 0;
        /**
         * Fixed at 1 because setInputValues never changes it; it is passed to ImageSegmentation
         * when a filter runs.
         */
        int text_thickness = 1;
        /**
         * Values above 1 send the result through ImageSegmentation; 0 and 1 save the image
         * unfiltered.
         */
        int filterType = 0;

        private ManualCropper() {}

        // The argument is not used.
        public ManualCropper(int i) {
            this();
        }

        public CroppedImageInfo doInBackground(Context... contexts) {
            CroppedImageInfo imageInfo = null;
            FileOutputStream fileOutputStream = null;
            try {
                imageInfo = new CroppedImageInfo();
                // No EXIF correction happens here, unlike ImageCropper; any rotation comes only
                // from rotationDegree.
                Bitmap decodedBitmap = BitmapFactory.decodeFile(this.path);
                if (decodedBitmap == null) {
                    return null;
                }
                DetectQuadrilateral detectQuadrilateral = new DetectQuadrilateral();
                Planar planar = ConvertBitmap.bitmapToPlanar(decodedBitmap, null, GrayU8.class, null);
                // With corners, the rotation is applied inside cropPerspectiveTransform; without
                // them the image is rotated only when rotationDegree is nonzero, skipping a
                // needless copy at 0.
                if (this.fourPoints != null) {
                    decodedBitmap.recycle();
                    imageInfo.setBitmap(detectQuadrilateral.cropPerspectiveTransform(planar, this.fourPoints, this.rotationDegree));
                    imageInfo.setCropped(true);
                    imageInfo.setCropPoints(this.fourPoints);
                } else {
                    decodedBitmap.recycle();
                    if (this.rotationDegree != 0) {
                        planar = detectQuadrilateral.rotateImage(planar, this.rotationDegree);
                    }
                    imageInfo.setBitmap(detectQuadrilateral.planarToBitmap(planar));
                }
                if (this.filterType > 1) {
                    ImageSegmentation imageSegmentation = new ImageSegmentation();
                    // The filter reads the cropped or rotated bitmap and its output replaces it in
                    // imageInfo before saving.
                    imageSegmentation.setBitmap(imageInfo.getBitmap());
                    imageSegmentation.setTextThickness(this.text_thickness);
                    imageInfo.setBitmap(imageSegmentation.setConvertImage(this.filterType));
                }
                try {
                    String outputPath = this.des;
                    // Unlike ImageCropper, this task always writes a file, to des when given and
                    // otherwise over the source.
                    fileOutputStream = outputPath != null ? new FileOutputStream(outputPath) : new FileOutputStream(this.path);
                    String savedPath = this.path;
                    if (outputPath != null) {
                        savedPath = outputPath;
                    }
                    imageInfo.setSavedPath(savedPath);
                    imageInfo.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    // The rotation is recorded only after the JPEG has been compressed without an
                    // exception.
                    imageInfo.setRotatedDegree(this.rotationDegree);
                } catch (Exception e) {
                    Log.w("EdgeDetector File IO", e.getMessage());
                    return null;
                } finally {
                    // The bitmap is always released, so callers read the result from savedPath;
                    // close errors propagate to the outer catch and yield null.
                    if (imageInfo.getBitmap() != null) {
                        imageInfo.getBitmap().recycle();
                        imageInfo.setBitmap(null);
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                }
                return imageInfo;
            } catch (Exception e) {
                Log.w("EdgeDetector", e.getMessage());
                return null;
            }
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(CroppedImageInfo imageInfo) {
            super.onPostExecute(imageInfo);
            if (imageInfo != null) {
                this.imageCroppedListener.imageCroppedSuccess(imageInfo);
            } else {
                this.imageCroppedListener.imageCroppedFailed();
            }
        }

        /**
         * Must be called before execute, since doInBackground reads only these fields; points are
         * expected in source-image pixel coordinates.
         */
        public void setInputValues(String path, String des, int filterType, int rotationDegree, List fourPoints, ZImageCropProgressListener.ImageCroppedListener imageCroppedListener) {
            this.path = path;
            this.des = des;
            this.fourPoints = fourPoints;
            this.rotationDegree = rotationDegree;
            this.imageCroppedListener = imageCroppedListener;
            this.filterType = filterType;
        }
    }
}
