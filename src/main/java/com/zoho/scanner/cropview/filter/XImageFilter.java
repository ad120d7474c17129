/*
 * Applies one of many image filters to a source bitmap and returns the result, with the filter
 * chosen by an integer code passed to setConvertImage. setBitmap must run first: it stores the
 * source, allocates the reusable output bitmap `filtered`, builds the OpenCV Mat `image` and
 * clears the cached BoofCV planar. BoofCV-based filters read the planar that getPlanarFromBitmap
 * caches and write through getBitmapFromBoof, getGrayBitmapImage or binaryBitmap into `filtered`,
 * which filteredFor resizes when needed. OpenCV-based filters convert the source to a Mat, process
 * it, and replace `filtered` with a new bitmap. Every filter in setConvertImage starts from the
 * source rather than the previous result, while rotateFilterImage acts on the current `filtered`.
 */
package com.zoho.scanner.cropview.filter;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import boofcv.alg.enhance.GEnhanceImageOps;
import boofcv.alg.filter.basic.GrayImageOps;
import boofcv.alg.filter.binary.GThresholdImageOps;
import boofcv.alg.filter.blur.GBlurImageOps;
import boofcv.alg.misc.ImageStatistics;
import boofcv.android.ConvertBitmap;
import boofcv.android.VisualizeImageData;
import boofcv.struct.ConfigLength;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

import com.zoho.scanner.cropview.crop.backgroundtaskKT.ZLabsFilterListener;
import com.zoho.scanner.cropview.utils.ImageUtils;
import com.zoho.scanner.utils.Log;

import java.util.ArrayList;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.CLAHE;
import org.opencv.imgproc.Imgproc;

public class XImageFilter {
    /**
     * Filter codes for setConvertImage; each value equals one case label there, and codes without
     * a case fall back to the original image.
     */
    public static final int IMAGE_AUTO_COLOR = 11;
    public static final int IMAGE_BLACK_WHITE = 3;
    public static final int IMAGE_BRIGHTEN = 6;
    public static final int IMAGE_DOCUMENT_ENHANCED = 20;
    public static final int IMAGE_ENHANCED_FINAL = 21;
    public static final int IMAGE_GRAYSCALE = 13;
    public static final int IMAGE_GREY = 2;
    public static final int IMAGE_IOS_BW = 17;
    public static final int IMAGE_IOS_BW2 = 18;
    public static final int IMAGE_IOS_ENHANCED = 15;
    public static final int IMAGE_IOS_GRAYSCALE = 19;
    public static final int IMAGE_IOS_MAGIC = 16;
    public static final int IMAGE_LIGHT_TEXT = 12;
    public static final int IMAGE_MAGIC = 5;
    public static final int IMAGE_MAGIC_FILTER_NEW_TEXT_SHARP = 22;
    public static final int IMAGE_MAGIC_V2 = 7;
    public static final int IMAGE_MAGIC_V3 = 8;
    public static final int IMAGE_OPEN_CV_BW = 10;
    public static final int IMAGE_OPEN_CV_MAGIC = 9;
    public static final int IMAGE_ORIGINAL = 1;
    public static final int IMAGE_SHADOW_REMOVAL = 23;
    public static final int IMAGE_TEXT_SMOOTHER = 4;
    public static final int IMAGE_WHITEBOARD = 14;
    /**
     * Output bitmap; the BoofCV paths overwrite it in place when the size matches, while the
     * OpenCV paths and rotation replace it with a new bitmap.
     */
    private Bitmap filtered;
    /**
     * OpenCV copy of mBitmap built by setImage; only applyBWImage and applyColorImage read it, all
     * other OpenCV filters convert mBitmap again.
     */
    Mat image;
    private Bitmap mBitmap;
    private ZLabsFilterListener zLabsFilterListener;
    /**
     * Last code passed to setConvertImage; starts at 1, the original image.
     */
    private int currentFiler = 1;
    /**
     * Lazy cache of mBitmap as BoofCV bands; null means it must be rebuilt, and setBitmap resets
     * it for each new source.
     */
    private Planar<GrayU8> planar = null;
    /**
     * Side length of the square morphology kernel in applyBWImage and applyColorImage;
     * setTextThickness keeps it at 1 or more.
     */
    private int textThickness = 1;

    static {
        // initDebug returns false when the native OpenCV library fails to load; the message is
        // logged only in that case and the class still loads.
        if (!OpenCVLoader.initDebug()) {
            Log.v("XImageFilter", "init OpenCV");
        }
    }

    /**
     * Renders the thresholded image as black and white into `filtered`, which filteredFor first
     * sizes to the image's width and height.
     */
    private Bitmap binaryBitmap(GrayU8 output) {
        VisualizeImageData.binaryToBitmap(output, false, filteredFor(output.width, output.height), null);
        return this.filtered;
    }

    /**
     * Maps the gray standard deviation to a contrast gain: the flatter the image, the stronger the
     * boost. For example a deviation of 42 falls in the 30–50 band and gives 1.5, while 75 gives
     * 1.1.
     */
    private double calculateContrastLevel(Mat mat) {
        Mat gray = new Mat();
        if (mat.channels() >= 3) {
            Imgproc.cvtColor(mat, gray, Imgproc.COLOR_RGB2GRAY);
        } else {
            // Cloning keeps the release below from freeing the caller's Mat when the input is
            // already single-channel.
            gray = mat.clone();
        }
        MatOfDouble mean = new MatOfDouble();
        MatOfDouble stdDev = new MatOfDouble();
        Core.meanStdDev(gray, mean, stdDev);
        double contrastStdDev = stdDev.get(0, 0)[0];
        gray.release();
        if (contrastStdDev < 30.0d) {
            return 1.8d;
        }
        if (contrastStdDev < 50.0d) {
            return 1.5d;
        }
        if (contrastStdDev < 70.0d) {
            return 1.3d;
        }
        return 1.1d;
    }

    /**
     * Same mapping as calculateContrastLevel, but it measures a copy shrunk to half of each
     * dimension by integer division (1000×801 becomes 500×400) and uses milder gains at the low
     * end.
     */
    private double calculateContrastLevelFast(Mat mat) {
        Mat small = new Mat();
        Imgproc.resize(mat, small, new Size((double) (mat.width() / 2), (double) (mat.height() / 2)));
        Mat gray = new Mat();
        if (small.channels() >= 3) {
            Imgproc.cvtColor(small, gray, Imgproc.COLOR_RGB2GRAY);
        } else {
            gray = small.clone();
        }
        MatOfDouble mean = new MatOfDouble();
        MatOfDouble stdDev = new MatOfDouble();
        Core.meanStdDev(gray, mean, stdDev);
        double contrastStdDev = stdDev.get(0, 0)[0];
        small.release();
        gray.release();
        if (contrastStdDev < 30.0d) {
            return 1.6d;
        }
        if (contrastStdDev < 50.0d) {
            return 1.4d;
        }
        if (contrastStdDev < 70.0d) {
            return 1.3d;
        }
        return 1.15d;
    }

    /**
     * Stretches each band linearly to 0..255 and then darkens mid tones with a gamma lookup. The
     * cached planar is only read; both stages write to new planars of the same shape.
     */
    private Bitmap enhanceDocumentBrightness() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> stretched = (Planar) input.createSameShape();
        Planar<GrayU8> gamma = (Planar) input.createSameShape();
        // Stretch each band to the full 0..255 range
        for (int band = 0; band < input.getNumBands(); band++) {
            GrayU8 in = input.getBand(band);
            GrayU8 out = stretched.getBand(band);
            int min = ImageStatistics.min(in);
            int range = ImageStatistics.max(in) - min;
            // A flat band has max equal to min; forcing the range to 1 avoids a division by zero
            // and maps every pixel of that band to 0.
            if (range <= 0) {
                range = 1;
            }
            for (int y = 0; y < in.height; y++) {
                for (int x = 0; x < in.width; x++) {
                    // For example with min 40 and max 200, a pixel of 120 becomes (80 × 255) / 160
                    // = 127.
                    int value = ((in.get(x, y) - min) * 255) / range;
                    if (value < 0) {
                        value = 0;
                    }
                    if (value > 255) {
                        value = 255;
                    }
                    out.set(x, y, value);
                }
            }
        }
        // Gamma lookup table (exponent 1 / 0.7)
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            // The exponent above 1 pulls mid tones down: input 128 gives 255 × 0.502^1.4286 ≈ 95,
            // while 0 and 255 stay fixed.
            lut[i] = (int) (255.0d * Math.pow(((double) i) / 255.0d, 1.4285714285714286d));
            if (lut[i] > 255) {
                lut[i] = 255;
            }
            if (lut[i] < 0) {
                lut[i] = 0;
            }
        }
        for (int band = 0; band < stretched.getNumBands(); band++) {
            GrayU8 in = stretched.getBand(band);
            GrayU8 out = gamma.getBand(band);
            for (int y = 0; y < in.height; y++) {
                for (int x = 0; x < in.width; x++) {
                    // Lookup indexing is safe because stretched values were clamped to 0..255
                    // above.
                    out.set(x, y, lut[in.get(x, y)]);
                }
            }
        }
        return getBitmapFromBoof(gamma);
    }

    /**
     * Converts into the preallocated `filtered` bitmap. That bitmap is reallocated when its size
     * no longer matches the planar's size.
     */
    private Bitmap getBitmapFromBoof(Planar<GrayU8> planar) {
        // The returned object is the `filtered` field itself, so a caller keeping an earlier
        // result of the same size sees it overwritten by the next conversion.
        ConvertBitmap.planarToBitmap(planar, filteredFor(planar.getWidth(), planar.getHeight()), null);
        return this.filtered;
    }

    private Bitmap getGrayBitmapImage(GrayU8 gray) {
        // Writes one band as a gray image; the caller picks which band.
        ConvertBitmap.grayToBitmap(gray, filteredFor(gray.width, gray.height), null);
        return this.filtered;
    }

    /**
     * Reallocates only when the dimensions differ, otherwise reuses the bitmap. It reads
     * `filtered` without a null check, so it needs setBitmap to have run and clearImage not to
     * have run since.
     */
    private Bitmap filteredFor(int width, int height) {
        if (this.filtered.getWidth() != width || this.filtered.getHeight() != height) {
            this.filtered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return this.filtered;
    }

    private Planar<GrayU8> getPlanarFromBitmap() {
        // Converts at most once per source bitmap; every filter here only reads the cached bands,
        // so later filters see unmodified source data.
        if (this.planar == null) {
            this.planar = ConvertBitmap.bitmapToPlanar(this.mBitmap, null, GrayU8.class, null);
        }
        return this.planar;
    }

    private Bitmap rotateImage(float degree) {
        Matrix mat = new Matrix();
        mat.postRotate(degree);
        // Builds a new, filtered bitmap from the current output; a 90 or 270 degree turn swaps
        // width and height, so the next filteredFor call will allocate a fresh bitmap.
        this.filtered = Bitmap.createBitmap(this.filtered, 0, 0, this.filtered.getWidth(), this.filtered.getHeight(), mat, true);
        return this.filtered;
    }

    /**
     * If conversion throws, `filtered` falls back to a copy of the source bitmap.
     */
    private Bitmap setOriginal() {
        try {
            // Round-trips the source through the planar so the result is an ARGB_8888 bitmap
            // written into `filtered`.
            Planar<GrayU8> source = getPlanarFromBitmap();
            ConvertBitmap.planarToBitmap(source, filteredFor(source.getWidth(), source.getHeight()), null);
        } catch (IllegalArgumentException e) {
            Log.logException(e);
            this.filtered = this.mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            Log.logException(e);
            this.filtered = this.mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return this.filtered;
    }

    /**
     * Raises saturation by 1.5 only where it is already above 20, so near-gray paper and text keep
     * their tone, then passes the result through sharpenDocument.
     */
    public Bitmap applyAutoColor() {
        Mat imgMat = ImageUtils.bitmapToMat(this.mBitmap);
        Mat hsvMat = new Mat();
        Imgproc.cvtColor(imgMat, hsvMat, Imgproc.COLOR_BGR2HSV);
        ArrayList<Mat> channels = new ArrayList(3);
        Core.split(hsvMat, channels);
        Mat channelH = channels.get(0);
        Mat channelS = channels.get(1);
        Mat channelV = channels.get(2);
        Mat mask = new Mat();
        // Mask is 255 where saturation exceeds 20 and 0 elsewhere.
        Imgproc.threshold(channelS, mask, 20.0d, 255.0d, Imgproc.THRESH_BINARY);
        Mat enhanced = new Mat();
        Core.multiply(channelS, new Scalar(1.5d), enhanced);
        // Caps the scaled values at 255; for example 100 becomes 150 and 200 becomes 255.
        Core.min(enhanced, new Scalar(255.0d), enhanced);
        // Copies boosted values only through the mask, so a saturation of 15 stays 15.
        enhanced.copyTo(channelS, mask);
        channels.set(1, channelS);
        Core.merge(channels, hsvMat);
        Mat result = new Mat();
        Imgproc.cvtColor(hsvMat, result, Imgproc.COLOR_HSV2BGR);
        return sharpenDocument(ImageUtils.matToBitmap(result));
    }

    /**
     * Builds a black-and-white page from two results: an adaptive threshold cleaned by erosion and
     * closing with the textThickness kernel, and global Otsu thresholds of the bright regions. The
     * Mats used here are released before returning.
     */
    public Bitmap applyBWImage() {
        Mat gray = new Mat();
        Imgproc.cvtColor(this.image, gray, Imgproc.COLOR_RGB2GRAY);
        Mat binary = new Mat();
        // Local threshold over a 41-pixel block with constant 15.
        Imgproc.adaptiveThreshold(gray, binary, 255.0d, 1, 0, 41, 15.0d);
        Mat morphResult = new Mat();
        Mat morphKernel = Mat.ones(new Size((double) getTextThickness(), (double) getTextThickness()), CvType.CV_8UC1);
        Imgproc.morphologyEx(binary, morphResult, Imgproc.MORPH_ERODE, morphKernel);
        Imgproc.morphologyEx(morphResult, morphResult, Imgproc.MORPH_CLOSE, morphKernel);
        Mat threshold = new Mat();
        // Pixels brighter than 180 become 255, everything else 0, before Otsu runs on that binary
        // image.
        Imgproc.threshold(gray, threshold, 180.0d, 255.0d, Imgproc.THRESH_BINARY);
        Imgproc.threshold(threshold, threshold, 0.0d, 255.0d, Imgproc.THRESH_OTSU);
        Imgproc.GaussianBlur(threshold, threshold, new Size(1.0d, 1.0d), 0.0d);
        Imgproc.threshold(threshold, threshold, 0.0d, 255.0d, Imgproc.THRESH_OTSU);
        // A pixel ends up white when either result marks it white.
        Core.bitwise_or(threshold, morphResult, morphResult);
        gray.release();
        binary.release();
        morphKernel.release();
        threshold.release();
        this.filtered = ImageUtils.matToBitmap(morphResult);
        morphResult.release();
        return this.filtered;
    }

    /**
     * Erodes each channel with the textThickness kernel, thresholds the merged result at 100 into
     * a mask and blends it with the original; isMagic then raises contrast. The loop runs for
     * indices 0 through 3, so `image` must have at least four channels.
     */
    public Bitmap applyColorImage(boolean isMagic) {
        int i = 0;
        ArrayList<Mat> channels = new ArrayList(3);
        Core.split(this.image, channels);
        do {
            Mat morphedImage = Mat.ones(new Size((double) getTextThickness(), (double) getTextThickness()), CvType.CV_8UC1);
            Imgproc.morphologyEx(channels.get(i), channels.get(i), Imgproc.MORPH_ERODE, morphedImage);
            morphedImage.release();
            i++;
        } while (i <= 3);
        Mat textMask = new Mat();
        Core.merge(channels, textMask);
        for (Mat channel : channels) {
            channel.release();
        }
        Imgproc.threshold(textMask, textMask, 100.0d, 255.0d, Imgproc.THRESH_BINARY);
        Mat binaryImage = new Mat();
        // Weighted sum saturates at 255: a mask value of 255 over a pixel of 200 gives 102 + 160 =
        // 262, stored as 255.
        Core.addWeighted(textMask, 0.4d, this.image, 0.8d, 0.0d, binaryImage);
        textMask.release();
        if (isMagic) {
            // Applies 2x − 150 with saturation: 100 becomes 50, 200 becomes 250, and anything at
            // 75 or below becomes 0.
            binaryImage.convertTo(binaryImage, -1, 2.0d, -150.0d);
        }
        this.filtered = ImageUtils.matToBitmap(binaryImage);
        binaryImage.release();
        return this.filtered;
    }

    /**
     * Drops the references to both bitmaps without recycling them and frees the native Mat. The
     * planar cache is left as it is; setBitmap must run again before any filter, and until then
     * setConvertImage returns null.
     */
    public void clearImage() {
        if (this.mBitmap != null && !this.mBitmap.isRecycled()) {
            this.mBitmap = null;
        }
        if (this.filtered != null && !this.filtered.isRecycled()) {
            this.filtered = null;
        }
        if (this.image != null) {
            this.image.release();
            this.image = null;
        }
    }

    public int getCurrentFiler() {
        return this.currentFiler;
    }

    public Bitmap getFiltered() {
        return this.filtered;
    }

    public int getTextThickness() {
        return this.textThickness;
    }

    public Bitmap getmBitmap() {
        return this.mBitmap;
    }

    /**
     * Rotates the current output rather than the source, so a later setConvertImage call discards
     * the rotation.
     */
    public void rotateFilterImage(int degrees) {
        this.filtered = rotateImage((float) degrees);
    }

    /**
     * The bitmap must be non-null. The steps store it, allocate an output of the same size,
     * rebuild the Mat and invalidate the planar so the next BoofCV filter converts the new source.
     */
    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
        this.filtered = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        setImage();
        this.planar = null;
    }

    /**
     * Returns null when no source is set; otherwise dispatches on the code and returns the
     * filter's output, which is also held in `filtered`.
     */
    public Bitmap setConvertImage(int type) {
        if (this.mBitmap == null) {
            return null;
        }
        // Recorded before dispatch, so the code is kept even if the filter throws, and an unknown
        // code is stored as given.
        setCurrentFiler(type);
        switch (type) {
            case 1:
                return setOriginal();
            case 2:
                return applyGrey();
            case 3:
                return applyBlackWhite();
            case 4:
                return applyTextSmoother();
            case 5:
                return applyMagicColor();
            case 6:
                return brighten();
            case 7:
                return applyMagicV2Color();
            case 8:
                return applyMagicV3Color();
            case 9:
                return applyColorImage(true);
            case 10:
                return applyBWImage();
            case 11:
                return applyAutoColor();
            case 12:
                return applyLightText();
            case 13:
                return applyGrayscale();
            case 14:
                return applyWhiteboard();
            case 15:
                return applyEnhanced();
            case 16:
                return applyMagic();
            case 17:
                return applyBlackWhite1();
            case 18:
                return applyBlackWhite2();
            case 19:
                return applyGrayscaleIOS();
            case 20:
                return applyDocumentEnhanced();
            case 21:
                return applyEnhancedFinalised();
            case 22:
                return applyMagicFilterNewTextSharp();
            case 23:
                return applyShadowRemoval();
            default:
                return setOriginal();
        }
    }

    public void setCurrentFiler(int currentFiler) {
        this.currentFiler = currentFiler;
    }

    public void setImage() {
        // Rebuilds the OpenCV Mat from the current source; setBitmap calls it so `image` stays in
        // step with mBitmap.
        this.image = ImageUtils.bitmapToMat(this.mBitmap);
    }

    public void setTextThickness(int textThickness) {
        // Values below 1 are ignored and the previous thickness is kept.
        if (textThickness >= 1) {
            this.textThickness = textThickness;
        }
    }

    public void setZLabsFilterListener(ZLabsFilterListener zLabsFilterListener) {
        this.zLabsFilterListener = zLabsFilterListener;
    }

    /**
     * Unsharp mask on the first channel after the Lab conversion: L becomes 2L − 0.8 × blur(L)
     * with sigma 4 and a kernel size derived from sigma. A flat area at 100 becomes 200 − 80 =
     * 120, so flat regions brighten by a factor of 1.2 while edges gain extra contrast.
     */
    public Bitmap sharpenDocument(Bitmap bitmap) {
        Mat mat = ImageUtils.bitmapToMat(bitmap);
        Mat lab = new Mat();
        Imgproc.cvtColor(mat, lab, Imgproc.COLOR_BGR2Lab);
        ArrayList<Mat> lab_planes = new ArrayList(3);
        Core.split(lab, lab_planes);
        Mat l = lab_planes.get(0);
        Mat blurred = new Mat();
        Imgproc.GaussianBlur(l, blurred, new Size(0.0d, 0.0d), 4.0d);
        Core.addWeighted(l, 2.0d, blurred, -0.8d, 0.0d, l);
        lab_planes.set(0, l);
        Core.merge(lab_planes, lab);
        Mat sharpened = new Mat();
        Imgproc.cvtColor(lab, sharpened, Imgproc.COLOR_Lab2BGR);
        return ImageUtils.matToBitmap(sharpened);
    }

    private Bitmap applyGrey() {
        // Shows only the first band as gray, with no weighting of the other bands.
        return getGrayBitmapImage(getPlanarFromBitmap().bands[0]);
    }

    private Bitmap applyBlackWhite() {
        // localNick threshold over a fixed 15-pixel window on the first band, with k = −0.2.
        return binaryBitmap(GThresholdImageOps.localNick(getPlanarFromBitmap().bands[0], null, ConfigLength.fixed(15.0d), -0.2f, false));
    }

    private Bitmap applyTextSmoother() {
        // Sauvola local threshold over a fixed 15-pixel window on the first band, with k = 0.2.
        return binaryBitmap(GThresholdImageOps.localSauvola(getPlanarFromBitmap().bands[0], null, ConfigLength.fixed(15.0d), 0.2f, false));
    }

    /**
     * Converts to luminance with 0.299/0.587/0.114 weights and thresholds it at 140. For example
     * RGB (200, 150, 100) gives 59.8 + 88.05 + 11.4 ≈ 159, which is above 140 and becomes white.
     */
    private Bitmap applyBlackWhite1() {
        Planar<GrayU8> output = getPlanarFromBitmap();
        GrayU8 grayU8 = new GrayU8(output.getWidth(), output.getHeight());
        for (int y = 0; y < output.getHeight(); y++) {
            for (int x = 0; x < output.getWidth(); x++) {
                grayU8.set(x, y, (int) (((((double) (output.getBand(0).get(x, y) & 255)) * 0.299d) + (((double) (output.getBand(1).get(x, y) & 255)) * 0.587d)) + (((double) (output.getBand(2).get(x, y) & 255)) * 0.114d)));
            }
        }
        GrayU8 binary = new GrayU8(grayU8.width, grayU8.height);
        for (int y2 = 0; y2 < grayU8.height; y2++) {
            for (int x2 = 0; x2 < grayU8.width; x2++) {
                binary.set(x2, y2, grayU8.get(x2, y2) > 140 ? 255 : 0);
            }
        }
        Planar<GrayU8> result = new Planar(GrayU8.class, binary.width, binary.height, 3);
        for (int b = 0; b < 3; b++) {
            // The same binary band is passed for all three bands, so the output is neutral black
            // and white.
            result.setBand(b, binary);
        }
        return getBitmapFromBoof(result);
    }

    /**
     * Same luminance as applyBlackWhite1, but with a soft ramp: below 100 is black, above 180 is
     * white, and between them the value rises by 3.18 per step, about 255/80.
     */
    private Bitmap applyBlackWhite2() {
        Planar<GrayU8> output = getPlanarFromBitmap();
        GrayU8 grayU8 = new GrayU8(output.getWidth(), output.getHeight());
        for (int y = 0; y < output.getHeight(); y++) {
            for (int x = 0; x < output.getWidth(); x++) {
                grayU8.set(x, y, (int) (((((double) (output.getBand(0).get(x, y) & 255)) * 0.299d) + (((double) (output.getBand(1).get(x, y) & 255)) * 0.587d)) + (((double) (output.getBand(2).get(x, y) & 255)) * 0.114d)));
            }
        }
        GrayU8 binary = new GrayU8(grayU8.width, grayU8.height);
        for (int y2 = 0; y2 < grayU8.height; y2++) {
            for (int x2 = 0; x2 < grayU8.width; x2++) {
                int gray = grayU8.get(x2, y2);
                int bwValue;
                if (gray < 100) {
                    bwValue = 0;
                } else if (gray > 180) {
                    bwValue = 255;
                } else {
                    // For example gray 140 gives 40 × 3.18 = 127, and 180 gives 254, just under
                    // the 255 used from 181 up.
                    bwValue = (int) (((double) (gray - 100)) * 3.18d);
                }
                binary.set(x2, y2, Math.min(255, Math.max(0, bwValue)));
            }
        }
        Planar<GrayU8> result = new Planar(GrayU8.class, binary.width, binary.height, 3);
        for (int b = 0; b < 3; b++) {
            result.setBand(b, binary);
        }
        return getBitmapFromBoof(result);
    }

    /**
     * Equalizes and lifts the first channel of a converted copy, converts back, then denoises,
     * raises contrast, sharpens, mixes in 1% white and lifts again. A flat pixel of 100 goes to
     * 130 after the 1.2x + 10 step, stays 130 through sharpening, becomes 131 after the white
     * blend and 143 after the final 1.05x + 5.
     */
    private Bitmap applyDocumentEnhanced() {
        Mat original = ImageUtils.bitmapToMat(this.mBitmap);
        Mat enhanced = new Mat();
        Mat hsv = new Mat();
        Imgproc.cvtColor(original, hsv, 45);
        ArrayList<Mat> channels = new ArrayList(3);
        Core.split(hsv, channels);
        Imgproc.equalizeHist(channels.get(0), channels.get(0));
        channels.get(0).convertTo(channels.get(0), -1, 1.1d, 5.0d);
        Core.merge(channels, hsv);
        Imgproc.cvtColor(hsv, enhanced, 57);
        Mat denoised = new Mat();
        // Diameter 0 lets the filter derive its size from the spatial sigma of 10; the color sigma
        // is 30.
        Imgproc.bilateralFilter(enhanced, denoised, 0, 30.0d, 10.0d);
        Mat contrastAdjusted = new Mat();
        denoised.convertTo(contrastAdjusted, -1, 1.2d, 10.0d);
        Mat blurred = new Mat();
        Imgproc.GaussianBlur(contrastAdjusted, blurred, new Size(0.0d, 0.0d), 1.0d);
        Mat sharpened = new Mat();
        // Unsharp mask, 3 × image − 2 × blur: flat areas keep their value and edges are amplified.
        Core.addWeighted(contrastAdjusted, 3.0d, blurred, -2.0d, 0.0d, sharpened);
        Mat whiteBalanced = new Mat(sharpened.size(), sharpened.type(), new Scalar(255.0d, 255.0d, 255.0d));
        Mat finalResult = new Mat();
        Core.addWeighted(sharpened, 0.99d, whiteBalanced, 0.01d, 0.0d, finalResult);
        finalResult.convertTo(finalResult, -1, 1.05d, 5.0d);
        // Keeps each channel within 0..255 after the gains.
        Core.min(finalResult, new Scalar(255.0d, 255.0d, 255.0d), finalResult);
        Core.max(finalResult, new Scalar(0.0d, 0.0d, 0.0d), finalResult);
        this.filtered = ImageUtils.matToBitmap(finalResult);
        original.release();
        enhanced.release();
        hsv.release();
        denoised.release();
        contrastAdjusted.release();
        blurred.release();
        sharpened.release();
        whiteBalanced.release();
        finalResult.release();
        for (Mat channel : channels) {
            channel.release();
        }
        return this.filtered;
    }

    /**
     * Piecewise gain per band: below 100 times 0.8, from 100 to 179 times 1.2, from 180 times 1.1
     * plus 10, clamped to 255. For example 90 becomes 72, 150 becomes 180, 200 becomes 230 and 240
     * becomes 255; the step from 99 (79) to 100 (120) is abrupt. The loop assumes three bands.
     */
    private Bitmap applyEnhanced() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> output = (Planar) input.createSameShape();
        for (int b = 0; b < 3; b++) {
            GrayU8 band = input.getBand(b);
            GrayU8 enhancedBand = new GrayU8(band.width, band.height);
            for (int y = 0; y < band.height; y++) {
                for (int x = 0; x < band.width; x++) {
                    double value;
                    int pixel = band.get(x, y) & 255;
                    if (pixel < 100) {
                        value = ((double) pixel) * 0.8d;
                    } else if (pixel >= 180) {
                        value = (((double) pixel) * 1.1d) + 10.0d;
                    } else {
                        value = ((double) pixel) * 1.2d;
                    }
                    enhancedBand.set(x, y, Math.min(255, Math.max(0, (int) value)));
                }
            }
            output.setBand(b, enhancedBand);
        }
        return getBitmapFromBoof(output);
    }

    /**
     * The contrast gain is measured on the unmodified image before any equalization. For three or
     * more channels, CLAHE with clip limit 1 is applied to channels 2 and 1 of a converted copy,
     * which is converted back into `image`. Then a gain plus offset 29 and an unsharp mask follow.
     */
    private Bitmap applyEnhancedFinalised() {
        Mat image = ImageUtils.bitmapToMat(this.mBitmap);
        double contrastLevel = calculateContrastLevel(image);
        if (image.channels() >= 3) {
            Mat lab = new Mat();
            Imgproc.cvtColor(image, lab, 41);
            Mat labChannel = new Mat();
            Core.extractChannel(lab, labChannel, 2);
            CLAHE clahe = Imgproc.createCLAHE();
            clahe.setClipLimit(1.0d);
            clahe.apply(labChannel, labChannel);
            Core.insertChannel(labChannel, lab, 2);
            Core.extractChannel(lab, labChannel, 1);
            CLAHE clahe2 = Imgproc.createCLAHE();
            clahe2.setClipLimit(1.0d);
            clahe2.apply(labChannel, labChannel);
            Core.insertChannel(labChannel, lab, 1);
            Imgproc.cvtColor(lab, image, 55);
            labChannel.release();
            labChannel.release();
            lab.release();
        }
        Mat contrast = new Mat();
        // For example a deviation of 40 gives gain 1.5, so a pixel of 100 becomes 150 + 29 = 179.
        image.convertTo(contrast, -1, contrastLevel, 29.0d);
        Mat blur = new Mat();
        Imgproc.GaussianBlur(contrast, blur, new Size(0.0d, 0.0d), 1.0d);
        Mat sharpen = new Mat();
        // 2.5 × image − 1.5 × blur sums to 1, so flat areas are unchanged and only edges are
        // boosted.
        Core.addWeighted(contrast, 2.5d, blur, -1.5d, 0.0d, sharpen);
        this.filtered = ImageUtils.matToBitmap(sharpen);
        image.release();
        contrast.release();
        blur.release();
        sharpen.release();
        return this.filtered;
    }

    /**
     * Luminance with 0.299/0.587/0.114 weights, stretched by 1.2 about 128 and lifted by 10, then
     * written to all three bands. For example luminance 100 gives 1.2 × (−28) + 138 ≈ 104 and 200
     * gives about 224.
     */
    private Bitmap applyGrayscale() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> output = (Planar) input.createSameShape();
        for (int y = 0; y < input.getBand(0).height; y++) {
            for (int x = 0; x < input.getBand(0).width; x++) {
                double value = (double) ((int) Math.min(255.0d, Math.max(0.0d, ((1.2d * (((((((double) (input.getBand(0).get(x, y) & 255)) * 0.299d) + (((double) (input.getBand(1).get(x, y) & 255)) * 0.587d)) + (((double) (input.getBand(2).get(x, y) & 255)) * 0.114d)) - 128.0d)) + 128.0d) + 10.0d))));
                for (int b = 0; b < 3; b++) {
                    output.getBand(b).set(x, y, (int) value);
                }
            }
        }
        return getBitmapFromBoof(output);
    }

    /**
     * Plain luminance with 0.3/0.59/0.11 weights, truncated to an integer. The weights sum to 1,
     * so the result never exceeds 255 and needs no clamp.
     */
    private Bitmap applyGrayscaleIOS() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> output = (Planar) input.createSameShape();
        for (int y = 0; y < input.getBand(0).height; y++) {
            for (int x = 0; x < input.getBand(0).width; x++) {
                int gray = (int) ((((((double) (input.getBand(0).get(x, y) & 255)) * 0.3d) + (((double) (input.getBand(1).get(x, y) & 255)) * 0.59d)) + (((double) (input.getBand(2).get(x, y) & 255)) * 0.11d)));
                for (int b = 0; b < 3; b++) {
                    output.getBand(b).set(x, y, gray);
                }
            }
        }
        return getBitmapFromBoof(output);
    }

    /**
     * Gray-world balance followed by a tone curve. Each band is scaled toward the mean of the
     * three band averages, reduced by 5%, stretched by 1.35 about 128, shifted down by 5 and
     * brightened with exponent 1/1.1. The output bands are new, and the input is only read.
     */
    private Bitmap applyLightText() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> output = (Planar) input.createSameShape();
        double[] channelAverages = new double[3];
        for (int b = 0; b < 3; b++) {
            GrayU8 band = input.getBand(b);
            double sum = 0.0d;
            for (int y = 0; y < band.height; y++) {
                for (int x = 0; x < band.width; x++) {
                    sum += (double) (band.get(x, y) & 255);
                }
            }
            // The division has no guard for an empty image.
            channelAverages[b] = sum / ((double) (band.width * band.height));
        }
        double average = ((channelAverages[0] + channelAverages[1]) + channelAverages[2]) / 3.0d;
        // Averages of R 120, G 100, B 80 give a mean of 100 and factors 0.833, 1 and 1.25; the max
        // with 1 avoids dividing by zero for an all-black band.
        double[] scaleFactors = new double[]{average / Math.max(channelAverages[0], 1.0d), average / Math.max(channelAverages[1], 1.0d), average / Math.max(channelAverages[2], 1.0d)};
        for (int b = 0; b < 3; b++) {
            GrayU8 band = input.getBand(b);
            GrayU8 enhancedBand = new GrayU8(band.width, band.height);
            double scaleFactor = scaleFactors[b] * 0.95d;
            for (int y = 0; y < band.height; y++) {
                for (int x = 0; x < band.width; x++) {
                    double pixelValue = ((double) (band.get(x, y) & 255)) * scaleFactor;
                    if (pixelValue > 255.0d) {
                        pixelValue = 255.0d;
                    }
                    pixelValue = (1.35d * (pixelValue - 128.0d)) + 128.0d + -5.0d;
                    // For a scaled value of 142.5 the contrast step gives about 142.6, and the
                    // curve raises it to about 150. A negative value after the contrast step makes
                    // Math.pow return NaN, which the int cast turns into 0.
                    int enhanced = (int) Math.min(255.0d, Math.max(0.0d, Math.pow(pixelValue / 255.0d, 0.9090909090909091d) * 255.0d));
                    enhancedBand.set(x, y, enhanced);
                }
            }
            output.setBand(b, enhancedBand);
        }
        return getBitmapFromBoof(output);
    }

    /**
     * Scales every band by 1.15 and adds a warm offset of 15, 10 and 0 to bands 0, 1 and 2,
     * clamped to 255. A value of 200 becomes 245, 240 and 230 in those bands.
     */
    private Bitmap applyMagic() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> output = (Planar) input.createSameShape();
        for (int b = 0; b < 3; b++) {
            GrayU8 band = input.getBand(b);
            GrayU8 enhancedBand = new GrayU8(band.width, band.height);
            for (int y = 0; y < band.height; y++) {
                for (int x = 0; x < band.width; x++) {
                    int value = band.get(x, y) & 255;
                    enhancedBand.set(x, y, Math.min(255, Math.max(0, (int) ((((double) value) * 1.15d) + ((double) (b == 0 ? 15 : b == 1 ? 10 : 0))))));
                }
            }
            output.setBand(b, enhancedBand);
        }
        return getBitmapFromBoof(output);
    }

    /**
     * Sharpens with the 8-neighbour kernel, then stretches each band with value × 2.5 − 5 clamped
     * to 0..255, so a value of 100 becomes 245 and anything from 103 up saturates. A Gaussian blur
     * with sigma 1 and radius 2 then softens the result.
     */
    private Bitmap applyMagicColor() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> sharpened = (Planar) input.createSameShape();
        GEnhanceImageOps.sharpen8(input, sharpened);
        for (int i = 0; i < input.getNumBands(); i++) {
            sharpened.setBand(i, GrayImageOps.stretch(sharpened.getBand(i), 2.5f, -5, 255, null));
        }
        for (int i = 0; i < sharpened.getNumBands(); i++) {
            sharpened.setBand(i, GBlurImageOps.gaussian(sharpened.getBand(i), null, 1.0d, 2, null));
        }
        return getBitmapFromBoof(sharpened);
    }

    private Bitmap applyMagicFilterNewTextSharp() {
        Mat image = ImageUtils.bitmapToMat(this.mBitmap);
        double contrastLevel = calculateContrastLevel(image);
        if (image.channels() >= 3) {
            Mat lab = new Mat();
            Imgproc.cvtColor(image, lab, 41);
            Mat labChannel = new Mat();
            Core.extractChannel(lab, labChannel, 2);
            CLAHE clahe = Imgproc.createCLAHE();
            clahe.setClipLimit(2.0d);
            clahe.apply(labChannel, labChannel);
            Core.insertChannel(labChannel, lab, 2);
            Core.extractChannel(lab, labChannel, 1);
            CLAHE clahe2 = Imgproc.createCLAHE();
            clahe2.setClipLimit(1.0d);
            clahe2.apply(labChannel, labChannel);
            Core.insertChannel(labChannel, lab, 1);
            Imgproc.cvtColor(lab, image, 55);
            labChannel.release();
            labChannel.release();
            lab.release();
        }
        Mat contrast = new Mat();
        image.convertTo(contrast, -1, 1.15d * contrastLevel, 25.0d);
        Mat blur = new Mat();
        Imgproc.GaussianBlur(contrast, blur, new Size(0.0d, 0.0d), 0.8d);
        Mat sharpen = new Mat();
        Core.addWeighted(contrast, 3.5d, blur, -2.5d, 0.0d, sharpen);
        Mat laplacian = new Mat();
        Imgproc.Laplacian(sharpen, laplacian, CvType.CV_16S);
        Mat absLaplacian = new Mat();
        Core.convertScaleAbs(laplacian, absLaplacian);
        Mat finalSharp = new Mat();
        Core.addWeighted(sharpen, 0.85d, absLaplacian, 0.15d, 0.0d, finalSharp);
        this.filtered = ImageUtils.matToBitmap(finalSharp);
        image.release();
        contrast.release();
        blur.release();
        sharpen.release();
        laplacian.release();
        absLaplacian.release();
        finalSharp.release();
        return this.filtered;
    }

    private Bitmap applyMagicV2Color() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> sharpened = (Planar) input.createSameShape();
        GEnhanceImageOps.sharpen8(input, sharpened);
        for (int i = 0; i < input.getNumBands(); i++) {
            // Blurs with radius 2, then maps value × 2 − 150: 100 becomes 50, values of 75 or less
            // become 0 and values from 203 up become 255.
            sharpened.setBand(i, GrayImageOps.stretch(GBlurImageOps.gaussian(sharpened.getBand(i), null, -1.0d, 2, null), 2.0d, -150, 255, null));
        }
        for (int i = 0; i < sharpened.getNumBands(); i++) {
            // Second blur and stretch with value × 2.5 − 150: 100 becomes 100, values of 60 or
            // less become 0 and values from 162 up saturate.
            sharpened.setBand(i, GrayImageOps.stretch(GBlurImageOps.gaussian(sharpened.getBand(i), null, -1.0d, 2, null), 2.5d, -150, 255, null));
        }
        return getBitmapFromBoof(sharpened);
    }

    /**
     * Sharpens, stretches with value × 2 − 5, blurs with radius 2 and stretches again with value ×
     * 2.5 − 250. In the last step 100 becomes 0, 120 becomes 50 and values from 202 up become 255,
     * so most mid tones drop to black.
     */
    private Bitmap applyMagicV3Color() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> sharpened = (Planar) input.createSameShape();
        GEnhanceImageOps.sharpen8(input, sharpened);
        for (int i = 0; i < sharpened.getNumBands(); i++) {
            sharpened.setBand(i, GrayImageOps.stretch(sharpened.getBand(i), 2.0d, -5, 255, null));
        }
        for (int i = 0; i < sharpened.getNumBands(); i++) {
            sharpened.setBand(i, GBlurImageOps.gaussian(sharpened.getBand(i), null, -1.0d, 2, null));
        }
        for (int i = 0; i < sharpened.getNumBands(); i++) {
            sharpened.setBand(i, GrayImageOps.stretch(sharpened.getBand(i), 2.5d, -250, 255, null));
        }
        return getBitmapFromBoof(sharpened);
    }

    /**
     * For images with three or more channels, CLAHE with clip limit 2 equalizes channel 2 of a
     * converted copy before it is converted back; single-channel input is cloned unchanged. The
     * third channel of a second conversion is then replaced by its difference from an estimated
     * background, and the result is converted back.
     */
    private Bitmap applyShadowRemoval() {
        Mat image = ImageUtils.bitmapToMat(this.mBitmap);
        Mat processed = new Mat();
        if (image.channels() >= 3) {
            Mat lab = new Mat();
            Imgproc.cvtColor(image, lab, 41);
            Mat labChannel = new Mat();
            Core.extractChannel(lab, labChannel, 2);
            CLAHE clahe = Imgproc.createCLAHE();
            clahe.setClipLimit(2.0d);
            clahe.apply(labChannel, labChannel);
            Core.insertChannel(labChannel, lab, 2);
            Imgproc.cvtColor(lab, processed, 55);
            labChannel.release();
            lab.release();
        } else {
            processed = image.clone();
        }
        Mat hsv = new Mat();
        Imgproc.cvtColor(processed, hsv, 41);
        ArrayList<Mat> channels = new ArrayList(3);
        Core.split(hsv, channels);
        Mat h = channels.get(0);
        Mat s = channels.get(1);
        Mat v = channels.get(2);
        // Estimate the background of the value channel and subtract it
        Mat dilatedV = new Mat();
        Mat kernel = Mat.ones(new Size(7.0d, 7.0d), CvType.CV_8UC1);
        // A 7×7 dilation followed by a 21-pixel median blur spreads bright values over dark
        // strokes, giving a smooth background estimate.
        Imgproc.dilate(v, dilatedV, kernel);
        Imgproc.medianBlur(dilatedV, dilatedV, 21);
        Mat diff = new Mat();
        Core.absdiff(v, dilatedV, diff);
        // After inverting, pixels equal to the background become 255 and a pixel of 120 on a
        // background of 200 becomes 255 − 80 = 175, so uneven lighting flattens out.
        Core.bitwise_not(diff, diff);
        Mat diff_norm = new Mat();
        // Min-max normalization stretches the darkest result to 0 and the brightest to 255.
        Core.normalize(diff, diff_norm, 0.0d, 255.0d, Core.NORM_MINMAX, CvType.CV_8UC1);
        ArrayList<Mat> mergedChannels = new ArrayList(3);
        mergedChannels.add(h);
        mergedChannels.add(s);
        mergedChannels.add(diff_norm);
        Mat merged = new Mat();
        Core.merge(mergedChannels, merged);
        Mat result = new Mat();
        Imgproc.cvtColor(merged, result, 55);
        this.filtered = ImageUtils.matToBitmap(result);
        image.release();
        processed.release();
        hsv.release();
        h.release();
        s.release();
        v.release();
        dilatedV.release();
        diff.release();
        merged.release();
        result.release();
        diff_norm.release();
        kernel.release();
        return this.filtered;
    }

    /**
     * Splits tones at 150: below it times 0.8, at or above it times 1.2, clamped to 255. For
     * example 140 becomes 112, 150 becomes 180 and 220 becomes 255; no output falls between 120
     * and 179, which separates ink from board.
     */
    private Bitmap applyWhiteboard() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> output = (Planar) input.createSameShape();
        for (int b = 0; b < 3; b++) {
            GrayU8 band = input.getBand(b);
            GrayU8 processedBand = new GrayU8(band.width, band.height);
            for (int y = 0; y < band.height; y++) {
                for (int x = 0; x < band.width; x++) {
                    double processedValue;
                    int pixel = band.get(x, y) & 255;
                    if (pixel < 150) {
                        processedValue = ((double) pixel) * 0.8d;
                    } else {
                        processedValue = ((double) pixel) * 1.2d;
                    }
                    processedBand.set(x, y, Math.min(255, Math.max(0, (int) processedValue)));
                }
            }
            output.setBand(b, processedBand);
        }
        return getBitmapFromBoof(output);
    }

    private Bitmap brighten() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> output = (Planar) input.createSameShape();
        for (int i = 0; i < 3; i++) {
            // Adds 50 to every value in each of the three bands and caps the result at 255, so 230
            // becomes 255.
            output.setBand(i, GrayImageOps.brighten(input.getBand(i), 50, 255, null));
        }
        return getBitmapFromBoof(output);
    }
}
