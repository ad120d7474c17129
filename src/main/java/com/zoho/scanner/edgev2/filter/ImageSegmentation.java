/*
 * Applies one of several document-scan filters to a source bitmap and returns the result as a
 * bitmap. setBitmap stores the source, allocates the output bitmap filtered and converts the
 * source to an OpenCV Mat. setConvertImage records the chosen constant and dispatches either to a
 * BoofCV path or to an OpenCV path. The BoofCV path reads a lazily cached planar copy of the
 * source and writes into filtered in place; the OpenCV path reads the Mat and replaces filtered
 * with a new bitmap. clearImage recycles both bitmaps and releases the Mat.
 */
package com.zoho.scanner.edgev2.filter;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import boofcv.alg.enhance.GEnhanceImageOps;
import boofcv.alg.filter.basic.GrayImageOps;
import boofcv.alg.filter.binary.GThresholdImageOps;
import boofcv.alg.filter.blur.GBlurImageOps;
import boofcv.android.ConvertBitmap;
import boofcv.android.VisualizeImageData;
import boofcv.struct.ConfigLength;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

import com.zoho.scanner.cropview.utils.ImageUtils;
import com.zoho.scanner.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class ImageSegmentation {

    /**
     * Side length of the square kernel used by the OpenCV filters; the setter keeps it at 1 or
     * more.
     */
    private int textThickness=1;
    /**
     * Last constant passed to setConvertImage; the setter accepts any int without checking it.
     */
    private int currentFiler = IMAGE_ORIGINAL;
    private Bitmap filtered, mBitmap;
    /**
     * Built from mBitmap by setImage and read only by the OpenCV filters, so setBitmap must run
     * before those filters.
     */
    Mat image;
    /**
     * Cached planar copy of mBitmap, built on first use by a BoofCV filter; setBitmap resets it so
     * a new source is converted again.
     */
    private Planar<GrayU8> planar = null;


    public static final int IMAGE_ORIGINAL = 1;
    public static final int IMAGE_GREY = 2;
    public static final int IMAGE_BLACK_WHITE = 3;
    public static final int IMAGE_TEXT_SMOOTHER =4;
    public static final int IMAGE_MAGIC =5;
    public static final int IMAGE_BRIGHTEN =6;
    public static final int IMAGE_MAGIC_V2 =7;
    public static final int IMAGE_MAGIC_V3 =8;
    public static final int IMAGE_OPEN_CV_MAGIC =9;
    public static final int IMAGE_OPEN_CV_BW =10;


    public ImageSegmentation() {
        // A failed native load is only logged; construction still completes.
        boolean b = OpenCVLoader.initDebug();
        Log.d("ImageSegmentation", !b ? "OpenCV initiation failed..." : "OpenCV initiated Successfully...");
    }

    public void clearImage(){
        if(mBitmap!=null && !mBitmap.isRecycled()){
            mBitmap.recycle();
            mBitmap=null;
        }
        if(filtered!=null && !filtered.isRecycled()){
            filtered.recycle();
            filtered=null;
        }

        if(image!=null){
            image.release();
            image=null;
        }
    }

    /**
     * Needs mBitmap to be set first, which setBitmap does before calling this.
     */
    public void setImage(){
        image = ImageUtils.bitmapToMat(mBitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // ARGB_8888 buffer at source size that the BoofCV conversions draw into.
        filtered = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        setImage();
        planar=null;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public int getCurrentFiler() {
        return currentFiler;
    }

    public void setCurrentFiler(int currentFiler) {
        this.currentFiler = currentFiler;
    }

    public Bitmap getFiltered() {
        return filtered;
    }

    /**
     * Returns null when no source is set. The BoofCV filters return the same filtered object on
     * every call, so a result kept from an earlier call is overwritten by the next one.
     */
    public Bitmap setConvertImage(int filterConstant ) {

        if (mBitmap == null)
            return null;

        setCurrentFiler(filterConstant);

        // Reallocates when filtered is null or an OpenCV filter or rotation left a bitmap whose
        // size differs from the source.
        if (filtered == null || filtered.getWidth() != mBitmap.getWidth() || filtered.getHeight() != mBitmap.getHeight()) {
            filtered = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        switch (filterConstant) {

            case  IMAGE_GREY:
                return applyGrey();

            case IMAGE_BLACK_WHITE:
                return applyBlackWhite();

            case IMAGE_TEXT_SMOOTHER:
                return applyTextSmoother();
            case IMAGE_MAGIC:
                return applyMagicColor();
            case IMAGE_BRIGHTEN:
                return brighten();
            case IMAGE_MAGIC_V2:
                return applyMagicV2Color();
            case IMAGE_MAGIC_V3:
                return applyMagicV3Color();
            case IMAGE_OPEN_CV_MAGIC:
                return applyColorImage(true);
            case IMAGE_OPEN_CV_BW:
                return applyBWImage();

            // Any constant not matched above also falls through to the unfiltered copy.
            case IMAGE_ORIGINAL:
            default:
                return setOriginal();


        }
    }

    private Bitmap rotateImage(float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Builds a new bitmap with bilinear filtering; for 90 or 270 degrees its width and height
        // are swapped.
        filtered = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(),
                matrix, true);
        return filtered;
    }

    private Planar<GrayU8> getPlanarFromBitmap() {
        // The bitmap-to-planar conversion runs once per source; later filters reuse it.
        if (planar != null) {
            return planar;
        } else {
            planar = ConvertBitmap.bitmapToPlanar(mBitmap, null, GrayU8.class, null);
            return planar;
        }

    }

    private Bitmap getGrayBitmapImage(GrayU8 image) {
        ConvertBitmap.grayToBitmap(image,filtered,null);
        return filtered;
    }

    private Bitmap binaryBitmap(GrayU8 binary){
        VisualizeImageData.binaryToBitmap(binary, false, filtered, null);

        return filtered;
    }

    private Bitmap getBitmapFromBoof(Planar<GrayU8> image) {
        ConvertBitmap.planarToBitmap(image,filtered,null);
        return filtered;
    }



    private Bitmap applyGrey() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        // Only band 0 is used as the gray image.
        GrayU8 firstBand = input.getBand(0);
        return getGrayBitmapImage(firstBand);
    }

    private Bitmap applyBlackWhite() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        // Niblack local threshold over a fixed 15-pixel window with k of -0.2.
        GrayU8 binary = GThresholdImageOps.localNick(input.getBand(0), null, ConfigLength.fixed(15), -0.2f, false);
        return binaryBitmap(binary);
    }

    private Bitmap applyTextSmoother() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        // Sauvola local threshold over a fixed 15-pixel window with k of 0.2.
        GrayU8 binary = GThresholdImageOps.localSauvola(input.getBand(0), null, ConfigLength.fixed(15), 0.2f, false);
        return binaryBitmap(binary);
    }

    private Bitmap applyMagicColor() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> sharpen8 = input.createSameShape();
        GEnhanceImageOps.sharpen8(input, sharpen8);
        for( int k = 0; k < input.getNumBands(); k++ ) {
            GrayU8 band = sharpen8.getBand(k);
            // Stretch maps each value v to v*2.5-5, clamped to 0..255: 60 becomes 145, and 104 or
            // above saturates at 255.
            sharpen8.setBand(k,GrayImageOps.stretch(band, 2.5f,-5,255,null));
        }


        for( int k = 0; k < sharpen8.getNumBands(); k++ ) {
            GrayU8 band = sharpen8.getBand(k);
            // Gaussian with sigma 1 and radius 2 softens the halos left by sharpening and
            // stretching.
            sharpen8.setBand(k,GBlurImageOps.gaussian(band, null, 1, 2,null));
        }
        return getBitmapFromBoof(sharpen8);
    }

    private Bitmap applyMagicV2Color() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> sharpen8 = input.createSameShape();
        GEnhanceImageOps.sharpen8(input, sharpen8);
        for( int k = 0; k < input.getNumBands(); k++ ) {
            GrayU8 band = sharpen8.getBand(k);
            // Sigma -1 lets BoofCV derive sigma from the radius of 2.
            GrayU8 image = GBlurImageOps.gaussian(band, null, -1, 2,null);
            // v*2-150: 100 becomes 50, 75 or below becomes 0, 203 or above saturates at 255.
            sharpen8.setBand(k,GrayImageOps.stretch(image, 2,-150,255,null));
        }


        for( int k = 0; k < sharpen8.getNumBands(); k++ ) {
            GrayU8 band = sharpen8.getBand(k);
            GrayU8 image = GBlurImageOps.gaussian(band, null, -1, 2,null);
            // Second pass with v*2.5-150: 100 stays 100, 60 or below becomes 0, 162 or above
            // becomes 255.
            sharpen8.setBand(k,GrayImageOps.stretch(image, 2.5f,-150,255,null));
        }
        return getBitmapFromBoof(sharpen8);
    }

    private Bitmap applyMagicV3Color() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> sharpen8 = input.createSameShape();
        GEnhanceImageOps.sharpen8(input, sharpen8);
        for( int k = 0; k < sharpen8.getNumBands(); k++ ) {
            GrayU8 band = sharpen8.getBand(k);
            sharpen8.setBand(k,GrayImageOps.stretch(band, 2,-5,255,null));
        }


        for( int k = 0; k < sharpen8.getNumBands(); k++ ) {
            GrayU8 band = sharpen8.getBand(k);
            sharpen8.setBand(k,GBlurImageOps.gaussian(band, null, -1, 2,null));
        }

        for( int k = 0; k < sharpen8.getNumBands(); k++ ) {
            GrayU8 band = sharpen8.getBand(k);
            // v*2.5-250 darkens strongly: 100 becomes 0, 140 becomes 100, 202 or above becomes
            // 255.
            sharpen8.setBand(k,GrayImageOps.stretch(band, 2.5f,-250,255,null));
        }
        return getBitmapFromBoof(sharpen8);
    }

    private Bitmap brighten() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> output = input.createSameShape();
        // Process each band (image color) independently
        for( int i = 0; i < 3; i++ ) {
            GrayU8 band = input.getBand(i);
            GrayU8 brighten = GrayImageOps.brighten(band, 50, 255, null);
            output.setBand(i,brighten);
        }

        return getBitmapFromBoof(output);

    }
    private Bitmap setOriginal() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        // Copies the cached planar into filtered unchanged.
        ConvertBitmap.planarToBitmap(input,filtered,null);
        return filtered;

    }


    public void setTextThickness(int thickness){
        // Values below 1 are ignored and the previous thickness is kept.
        if(thickness>=1){
           this.textThickness=thickness;
        }
    }

    public int getTextThickness(){
        return textThickness;

    }

    public void rotateFilterImage(int angle) {
        // Rotates whatever filtered holds now; if its size then differs from the source, the next
        // setConvertImage allocates a fresh buffer.
        filtered=rotateImage(angle);
    }


    public Bitmap applyBWImage(){

        Mat hls = new Mat();
        Imgproc.cvtColor(image, hls, Imgproc.COLOR_RGB2GRAY);
        Mat ada_thres= new Mat();
        // Gaussian adaptive binary threshold with a 41-pixel block and C of 15: a pixel turns
        // white when it exceeds its weighted local mean minus 15, so 120 in a region averaging 130
        // becomes white.
        Imgproc.adaptiveThreshold(hls, ada_thres,255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, 0,41,15);

        Mat morph = new Mat();

        Mat elemet = Mat.ones(new Size(getTextThickness(),getTextThickness()),CvType.CV_8UC1);
        // Eroding shrinks white and so thickens dark strokes; closing then fills dark specks
        // smaller than the kernel. A 1x1 kernel leaves the image unchanged.
        Imgproc.morphologyEx(ada_thres, morph, Imgproc.MORPH_ERODE, elemet);
        Imgproc.morphologyEx(morph, morph, Imgproc.MORPH_CLOSE, elemet);

        Mat im = new Mat();
        // Global binary threshold at 180, then Otsu applied to that already binary result.
        Imgproc.threshold(hls,im,180,255,0);
        Imgproc.threshold(im,im,0,255,8);
        Imgproc.GaussianBlur(im, im, new Size(1d, 1d), 0);
        Imgproc.threshold(im,im,0,255,8);
        // A pixel is white if either mask is white, so areas bright in the global pass whiten the
        // adaptive result.
        Core.bitwise_or(im,morph, morph);
        hls.release();
        ada_thres.release();
        elemet.release();
        im.release();
        // Replaces filtered with a new bitmap rather than drawing into the preallocated one.
        filtered = ImageUtils.matToBitmap(morph);
        morph.release();
        return filtered;
    }

    /**
     * When seth is true, contrast is raised after blending.
     */
    public Bitmap applyColorImage(boolean seth) {
        List<Mat> rgb = new ArrayList<>(3);
        Core.split(image, rgb);

        // Indices 0 through 3 are eroded, so image is expected to have four channels.
        for(int i=0;i<=3;i++) {

            Mat elemet = Mat.ones(new Size(textThickness, textThickness), CvType.CV_8U);
            Imgproc.morphologyEx(rgb.get(i), rgb.get(i), Imgproc.MORPH_ERODE, elemet);
            elemet.release();
        }

        Mat morph = new Mat();
        Core.merge(rgb, morph);
        for (Mat channel : rgb) {
            channel.release();
        }

        // Each channel becomes 0 or 255 around 100.
        Imgproc.threshold(morph,morph,100,255,0);

        Mat clr = new Mat();

        // clr = 0.4*morph + 0.8*image, saturating: morph 255 with image 200 gives 102+160, capped
        // at 255; morph 0 with image 200 gives 160.
        Core.addWeighted(morph, 0.4, image, 0.8 , 0 , clr);
        morph.release();

        if(seth){
            // Alpha 2, beta -150: 100 becomes 50, 200 becomes 250, 75 or below becomes 0.
            clr.convertTo(clr,-1,2,-150);
        }
        Bitmap bitmap = ImageUtils.matToBitmap(clr);
        clr.release();
        filtered=bitmap;
        return filtered;
    }


}
