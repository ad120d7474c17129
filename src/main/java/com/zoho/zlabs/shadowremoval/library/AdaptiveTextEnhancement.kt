/*
 * Flattens uneven lighting in a photographed page and darkens its strokes using OpenCV.
 * removeShadow converts the bitmap to RGB and gray, then unUmbra builds a smoothed background
 * estimate and writes two masks, umbra and binary, into Mats the caller allocated. bgValue reads
 * both masks to get an average paper colour and a per-channel darkening ratio.
 * fuseBinaryAndGlobalBg paints that colour over binary's background pixels, and convertHls scales
 * the remaining pixels by the ratio before a light blur. initialize must succeed first, because
 * removeShadow refuses to run until the native library has loaded.
 */
package com.zoho.zlabs.shadowremoval.library

import android.graphics.Bitmap
import android.util.Log
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

class AdaptiveTextEnhancement {

    /**
     * Set only after the native library loads; removeShadow checks it before creating any Mat.
     */
    private var initialized = false

    /*
                    Estimates the average background colour of the light regions and the
                    per-channel contrast of the unlit regions relative to it, then fills bg
                    with that background colour.
                    */

    private fun bgValue(
        img: Mat,
        shadingArea: Mat,
        binary: Mat,
        refLightRegionBgValue: MutableList<Int>,
        refUnLightRegionContrast: MutableList<Double>,
        bg: Mat,
    ) {
        var sum: Scalar
        var area: Double

        val newMaxUnlightBG = mutableListOf<Double?>(255.0, 255.0, 255.0)

        val threshold = Mat()
        val binaryThreshold = Mat()
        val multiplied = Mat()
        val tempImage = Mat()

        //Find area of light regions

        Core.compare(
            shadingArea,
            Scalar(250.0),
            threshold,
            Core.CMP_GT
        )
        // binary holds only 0 or 255 from unUmbra's threshold, so >10 picks its 255 pixels, and
        // the AND keeps those that umbra also marks 255.
        Core.compare(
            binary,
            Scalar(10.0),
            binaryThreshold,
            Core.CMP_GT
        )
        Core.bitwise_and(threshold, binaryThreshold, multiplied)
        // Turning the 0/255 mask into 0/1 makes sumElems return a pixel count and lets the
        // multiply below keep img pixels unchanged.
        Core.divide(multiplied, Scalar(255.0), multiplied)
        sum = Core.sumElems(multiplied)
        area = sum.`val`[0]

        // A three-channel mask matches img, so sumElems returns a separate total for each colour
        // channel.
        Imgproc.cvtColor(multiplied, multiplied, Imgproc.COLOR_GRAY2BGR)
        Core.multiply(
            img,
            multiplied,
            tempImage
        )
        sum = Core.sumElems(tempImage)

        //Light region totals, averaged below
        val lightArea = area
        // Copied out because sum and area are reused for the unlit region next.
        val lightSum = sum

        //Find area of unlit regions
        Core.compare(
            shadingArea,
            Scalar(10.0),
            threshold,
            Core.CMP_LT
        )
        // <10 picks the zeros: pixels where the background estimate was black and binary marked
        // text.
        Core.compare(
            binary,
            Scalar(10.0),
            binaryThreshold,
            Core.CMP_LT
        )
        Core.bitwise_and(threshold, binaryThreshold, multiplied)
        threshold.release()
        binaryThreshold.release()

        Core.divide(multiplied, Scalar(255.0), multiplied)
        sum = Core.sumElems(multiplied)
        area = sum.`val`[0]
        Imgproc.cvtColor(multiplied, multiplied, Imgproc.COLOR_GRAY2BGR)

        //Find unlit Regions
        Core.multiply(
            img,
            multiplied,
            tempImage
        )
        multiplied.release()
        sum = Core.sumElems(tempImage)
        tempImage.release()

        //Average BGR value for Light Regions ( BG ) and for unlit Regions ( Contrast )
        for (k in 0..2) {
            if (lightArea > 0.0) {
                // toInt truncates, so an average of 200.7 stores 200, and the ratio below divides
                // by that value.
                refLightRegionBgValue[k] = (lightSum.`val`[k] / lightArea).toInt()
                newMaxUnlightBG[k] = sum.`val`[k] / area
                // Example: a light average of 200 and an unlit average of 50 give 0.25, which
                // convertHls multiplies into that channel; with no light pixels the defaults 255
                // and 1.0 remain.
                refUnLightRegionContrast[k] = (
                        newMaxUnlightBG[k]!!
                                / refLightRegionBgValue[k]
                        )
            }
        }

        // split Image into channels and add average light background to it.
        val newColors: MutableList<Mat?> = mutableListOf()
        // Each split plane is filled with one constant and merged back, so bg becomes a flat
        // colour of the image's size.
        Core.split(bg, newColors)

        for (k in 0..2) {
            newColors[k]?.setTo(Scalar(refLightRegionBgValue[k].toDouble()))
        }
        Core.merge(newColors, bg)
    }

    /*
            # Apply per channel contrast change based on refUnLightRegionContrast
            */
    private fun convertHls(
        src: Mat,
        shadowImg: Mat,
        binary: Mat,
        refUnLightRegionContrast: MutableList<Double>,
        outputMat: Mat,
    ) {
        var ob: Mat? = null
        val threshold = Mat()

        // Working on a clone keeps src intact for the masked restores below.
        ob = src.clone()
        val arrayOfMat = mutableListOf<Mat?>()
        Core.split(ob, arrayOfMat)
        // 8-bit multiplication rounds and saturates, so a ratio of 0.25 turns 80 into 20.
        for (i in 0..2) {
            Core.multiply(
                arrayOfMat[i],
                Scalar(refUnLightRegionContrast[i]),
                arrayOfMat[i]
            )
        }

        Core.merge(arrayOfMat, ob)
        ob.copyTo(outputMat)
        ob.release()
        arrayOfMat.forEach { it?.release() }

        // # Disable the changes in the shadow region
        Core.compare(
            shadowImg,
            Scalar(0.0),
            threshold,
            Core.CMP_EQ
        )
        src.copyTo(outputMat, threshold)

        //# Disable the changes in the blank region ( deals with lightning )
        Core.compare(
            binary,
            Scalar(255.0),
            threshold,
            Core.CMP_EQ
        )
        // After both restores, scaling survives only where umbra is nonzero and binary is 0;
        // binary 255 pixels keep the bg colour already placed by fuseBinaryAndGlobalBg.
        src.copyTo(outputMat, threshold)

        //filter  remove noise

        threshold.release()
        // Sigma 0 lets OpenCV derive it from the 3x3 kernel size.
        Imgproc.GaussianBlur(
            outputMat,
            outputMat,
            Size(3.0, 3.0),
            0.0
        )

    }

    /**
     * result starts as img, then every pixel binary marks 255 takes the flat bg colour.
     */
    private fun fuseBinaryAndGlobalBg(img: Mat, binary: Mat, bg: Mat, result: Mat) {
        img.copyTo(result)
        val mask = Mat()
        Core.compare(binary, Scalar(255.0), mask, Core.CMP_EQ)
        bg.copyTo(result, mask)
        mask.release()
    }

    private fun unUmbra(
        gray: Mat,
        umbra: Mat,
        binary: Mat,
    ) {

        // Cloning keeps the caller's gray unchanged for the difference step.
        var g: Mat = gray.clone()

        // umbra1 is the same Mat as umbra, so the threshold below writes the caller's mask.
        var umbra1 = umbra

        var diff: Mat = g.clone()

        val element1 = Imgproc.getStructuringElement(
            Imgproc.MORPH_ELLIPSE,
            Size(10 + 1.toDouble(), 10 + 1.toDouble())
        )
        val element2 = Imgproc.getStructuringElement(
            Imgproc.MORPH_ELLIPSE,
            Size(12 + 1.toDouble(), 12 + 1.toDouble())
        )
        // Dilation with the 11x11 ellipse spreads bright paper over thin dark strokes, the
        // 51-pixel median smooths the result, and the 13x13 erosion pulls bright areas back,
        // leaving a background estimate.
        Imgproc.dilate(
            g,
            g,
            element1,
            Point(-1.0, -1.0)
        );
        Imgproc.medianBlur(g, g, 51)
        Imgproc.erode(
            g,
            g,
            element2,
            Point(-1.0, -1.0)
        )

        // Any background value above 0 becomes 255, so umbra is 0 only where the estimate is fully
        // black.
        Imgproc.threshold(g, umbra1, 0.0, 255.0, Imgproc.THRESH_BINARY)


        Core.absdiff(g, gray, diff) // Take difference of the background estimate and the gray image
        // Since diff never exceeds 255 this yields 255 minus diff: a pixel 5 below the estimate
        // becomes 250, a stroke 140 below becomes 115.
        Core.absdiff(diff, Scalar(255.0), diff)
        Core.normalize(
            diff,
            diff,
            200.0,
            0.0,
            Core.NORM_INF
        ) // Normalise the negative image to maximum allowed black(G/B/R) being 200,200,200
        // A max value of 255 makes pixels above the local mean minus 20 equal to 255, and the rest
        // become 0.
        Imgproc.adaptiveThreshold(
            diff,
            binary,
            255.0,
            Imgproc.ADAPTIVE_THRESH_MEAN_C,
            Imgproc.THRESH_BINARY,
            31,
            20.0
        )

        diff.release()
        g.release()
        element1.release()
        element2.release()

    }


    /**
     * initialized is set only after the load returns; an Exception from it is rethrown as
     * ShadowRemovalException.
     */
    @Throws(ShadowRemovalException::class)
    fun initialize() {

        try {
            System.loadLibrary("opencv_java4")
            Log.d("Init OpenCV", "opencv loaded...")
            initialized = true;
        } catch (e: Exception) {
            throw ShadowRemovalException(e.toString())
        }

    }

    @Throws(ShadowRemovalException::class)
    fun removeShadow(bitmap: Bitmap): Bitmap {
        if (!initialized) {
            throw ShadowRemovalException("OpenCV not initialized in Shadow Reomval");
        }
        val inputMat  = Mat()
        Utils.bitmapToMat(bitmap, inputMat)

        // Convert to rgb and drop alpha channel if needed
        if (inputMat.channels() == 4) {
            Imgproc.cvtColor(
                inputMat, inputMat,
                Imgproc.COLOR_RGBA2RGB
            )
        } else if (inputMat.channels() == 1) {
            // One channel is widened to three identical ones so the RGB steps below apply.
            Imgproc.cvtColor(
                inputMat, inputMat,
                Imgproc.COLOR_GRAY2RGB
            )
        }

        val src = inputMat
        var outputMat =  Mat(src.size(), CvType.CV_8UC3, Scalar(0.0, 0.0, 0.0))

        var gray: Mat = Mat(src.size(), CvType.CV_8UC1, Scalar(0.0))
        var binary: Mat = Mat(src.size(), CvType.CV_8UC1, Scalar(0.0))
        var umbra: Mat = Mat(src.size(), CvType.CV_8UC1, Scalar(0.0))

        // The initial fill is replaced when fuseBinaryAndGlobalBg copies src in.
        var mw: Mat = Mat(src.size(), CvType.CV_8UC3, Scalar(3.0))
        var bg:Mat = Mat(src.size(), CvType.CV_8UC3, Scalar(0.0, 0.0, 0.0))
        val refLightRegionBgValue =
            mutableListOf(255, 255, 255)
        val refUnLightRegionContrast =
            mutableListOf(
                1.0,
                1.0,
                1.0
            )


        Imgproc.cvtColor(
            src,
            gray,
            Imgproc.COLOR_RGB2GRAY
        )

        // unUmbra fills umbra and binary in place; gray is not read after this.
        unUmbra(gray, umbra, binary)
        gray.release()

        bgValue(src, umbra, binary, refLightRegionBgValue, refUnLightRegionContrast, bg)

        fuseBinaryAndGlobalBg(src, binary, bg, mw)
        bg.release()


        // umbra and binary mask the restores here, so they are released only afterwards.
        convertHls(mw, umbra, binary,refUnLightRegionContrast, outputMat)

        binary.release()
        umbra.release()
        mw.release()

        // matToBitmap writes the three-channel outputMat into this src-sized bitmap.
        var outBitmap = Bitmap.createBitmap(src.cols(), src.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(outputMat, outBitmap);
        outputMat.release()
        inputMat.release()
        return  outBitmap
    }

}
