/*
 * Loads an image file in the background, keeps both a bitmap and a three-band planar copy of it,
 * and later cuts a quadrilateral out of the planar copy, flattens it to a rectangle, rotates it,
 * filters it and writes it to a file. A caller first runs setImageToCrop, which checks the degree
 * and the file extension, stores the settings and starts setImage on an IO coroutine that reports
 * through the loaded listener. Corner points come either from edge detection or from the caller,
 * rescaled against a reference bitmap. saveCrop then reads the shared fields rotateBitmap, the
 * crop points, standardPlanarImage and mImagePath, so it has nothing to work with until a load has
 * succeeded.
 */
package com.zoho.scanner.cropview.crop.backgroundtaskKT

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import boofcv.alg.distort.RemovePerspectiveDistortion
import boofcv.android.ConvertBitmap
import boofcv.struct.image.GrayU8
import boofcv.struct.image.ImageType
import boofcv.struct.image.Planar
import com.zoho.scanner.cropview.crop.CroppedImageInfo
import com.zoho.scanner.cropview.crop.RotateBitmap
import com.zoho.scanner.cropview.crop.ZImageCropProgressListener
import com.zoho.scanner.edgev2.edge.DetectQuadrilateral
import com.zoho.scanner.cropview.filter.XImageFilter
import com.zoho.scanner.cropview.zlabs.ZLabsImageEnhancer
import com.zoho.scanner.utils.Log
import georegression.struct.point.Point2D_F32
import georegression.struct.point.Point2D_F64
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class XCropperBg {
    val TAG = "ZCropperModel"

    lateinit var mContext: Context
    /**
     * Set by setImage once decoding succeeds; while it is null, saveCrop fails at once with a
     * loading error.
     */
    var rotateBitmap: RotateBitmap? = null
    /**
     * When non-null and auto edge detection is off, the caller's crop points are rescaled from
     * this bitmap's size to the loaded bitmap's size.
     */
    var referenceBitmap: Bitmap? = null
        private set

    private var userDegree = 0

    /**
     * Corners in the order top-left, top-right, bottom-right, bottom-left, since saveCrop reads
     * indices 0 to 3. The point objects are scaled in place by calculatePointsWithPreviousBitmap.
     */
    private var mCropPoints: List<Point2D_F32>? = null
    /**
     * When set, saveCrop takes each corner from this list in preference to mCropPoints.
     */
    private var mCropPoints2: List<Point2D_F64>? = null

    private var widthScaleRatio: Float? = null
    private var heightScaleRatio: Float? = null

    /**
     * Built from the decoded bitmap in resizeMat; the perspective removal samples from it, reading
     * the corners as pixel positions in it.
     */
    private var standardPlanarImage: Planar<GrayU8>? = null
    var zLabsImageEnhancer: ZLabsImageEnhancer? = null
        private set
    private var zLabsFilterListener: ZLabsFilterListener? = null


    private fun setImage(
        fileToBeCropped: String?,
        destImageFile: String,
        rotateDegree: Int,
        imageFilterType: Int,
        textThickness: Int,
        listener: ZImageCropProgressListener.ImageLoadedListener
    ) {
        Log.d("Bow","XCropperBg setImage imageFilterType ${imageFilterType}")
        // Decoding runs on an IO coroutine, so setImage returns at once and the listener is called
        // from that background thread, not from the caller's.
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap: Bitmap? = try {
                // fileToBeCropped is used when given; otherwise the destination file itself is
                // decoded. An OutOfMemoryError or any other exception gives a null bitmap, which
                // ends in imageLoadedFailed below.
                resizeMat(fileToBeCropped ?: destImageFile)
            } catch (e: OutOfMemoryError) {
                Log.d(TAG, e.message)
                Log.d(TAG, "OOM Crash at setImage")
                null
            } catch (e: Exception) {
                Log.d(TAG, e.message)
                null
            }

            bitmap?.let { b ->

                imageFilter.apply {
                    setBitmap(b)
                    setTextThickness(textThickness)
                }

                // Filter types above 1 make the displayed bitmap a filtered conversion, while 0 or
                // 1 keep the decoded bitmap as is.
                rotateBitmap = if (imageFilterType > 1)
                    RotateBitmap(imageFilter.setConvertImage(imageFilterType))
                else
                    RotateBitmap(b)

                Log.d(TAG, "Bitmap generate success")

                if (isNeedAutoEdge) {
                    // Auto edge mode replaces any caller points with the detected corners and
                    // skips the reference-bitmap rescaling. If there is no enhancer or it returns
                    // null, mCropPoints becomes null and saveCrop later fails with no points.
                    mCropPoints = zLabsImageEnhancer?.detectEdges(rotateBitmap!!.bitmap)?.toPointList()
                    Rect(0, 0, rotateBitmap!!.bitmapWidth,
                                rotateBitmap!!.bitmapHeight)
                    rotateBitmap!!.rotation = rotateDegree
                    Log.d("XCropper", "imageLoadedSuccess")
                    listener.imageLoadedSuccess()

                    return@launch
                }

                if (referenceBitmap != null) {
                    // The scaling function is suspend, so this coroutine waits for the points to
                    // be rescaled before reporting success.
                    val isCropPointsScaled =
                            calculatePointsWithPreviousBitmap()
                    Log.d("XCropper", "IsCropPointsScaled : $isCropPointsScaled")
                }

                // The degree is only recorded here; saveCrop applies it to the pixels of the
                // cropped output.
                rotateBitmap!!.rotation = rotateDegree
                listener.imageLoadedSuccess()
                return@launch
            }

            listener.imageLoadedFailed("Bitmap Generation Failed")
        }
    }

    // Scales the crop points by the size ratio between the loaded bitmap and the reference bitmap
    private suspend fun calculatePointsWithPreviousBitmap(): Boolean {
        if (rotateBitmap == null) {
            return false
        }

        return CoroutineScope(Dispatchers.IO).async {
            val scaleToDims = rotateBitmap!!.bitmap
            val reference = referenceBitmap!!
            val width = scaleToDims.width.coerceAtLeast(reference.width)
            val minWidth = scaleToDims.width.coerceAtMost(reference.width)
            val height = scaleToDims.height.coerceAtLeast(reference.height)
            val minHeight = scaleToDims.height.coerceAtMost(reference.height)
            // The stored ratio acts as a floor. The size-derived ratio is larger of the two
            // dimensions over the smaller, so it is never below 1. For example, 2000 over 1000
            // gives 2.0, and a stored 2.5 would win over it. The ratio is inverted when the
            // loaded bitmap is the smaller one.
            val widthRatio = (widthScaleRatio?.coerceAtLeast(width.toFloat() / minWidth) ?: width.toFloat() / minWidth)
                .let { if (scaleToDims.width < reference.width) 1f / it else it }
            val heightRatio = (heightScaleRatio?.coerceAtLeast(height.toFloat() / minHeight) ?: height.toFloat() / minHeight)
                .let { if (scaleToDims.height < reference.height) 1f / it else it }

            // Points are changed in place. A product below zero keeps the unscaled value, and one
            // beyond the bitmap edge is clamped: with ratio 0.5 and width 1000, x 2400 scales to
            // 1200 and becomes 1000. A null point list makes the function return false.
            mCropPoints?.forEach { point ->

                point.x.let { x ->
                    val scaledValue: Float = x * widthRatio
                    point.x = when {
                        scaledValue < 0 -> x
                        // The point is clamped to the loaded bitmap's width.
                        scaledValue > scaleToDims.width -> scaleToDims.width.toFloat()
                        else -> scaledValue
                    }
                }

                point.y.let { y ->
                    val scaledValue = y * heightRatio
                    point.y = when {
                        scaledValue < 0 -> y
                        scaledValue > scaleToDims.height -> scaleToDims.height.toFloat()
                        else -> scaledValue
                    }
                }
            } ?: return@async false
            true
        }.await()
    }

    /**
     * Turns the (x, y) pairs from edge detection into float points, keeping their order.
     */
    fun ArrayList<Pair<Float, Float>>.toPointList(): java.util.ArrayList<Point2D_F32> {
        val points = arrayListOf<Point2D_F32>()
        this.forEach {
            points.add(Point2D_F32(it.first, it.second))
        }

        return points
    }

    private fun getPlanarRemovePerspectiveDistortion(
        topLeft: Point2D_F64,
        topRight: Point2D_F64,
        bottomRight: Point2D_F64,
        bottomLeft: Point2D_F64,
        width: Int,
        height: Int,
        scale: Int = 1
    ) {
        try {

            // The output size is divided by scale with integer division, so a 3000 by 2000 output
            // becomes 1500 by 1000 on the first retry and 1000 by 666 on the next. A false result
            // from apply is thrown as a RuntimeException, which saveCrop catches and reports.
            val removeEffectObject = RemovePerspectiveDistortion(width / scale, height / scale, ImageType.pl(3, GrayU8::class.java)).apply {
                if (!apply(standardPlanarImage, topLeft, topRight, bottomRight, bottomLeft))
                    throw RuntimeException("Failed!?!?")
            }

            // Rotation by the recorded degree happens after flattening, so the corner order refers
            // to the unrotated image.
            val planarDist: Planar<GrayU8> = detectorObject.rotateImage(
                    removeEffectObject.output as Planar<GrayU8>, rotateBitmap!!.rotation)

            // The filter's previous image is cleared before the cropped bitmap replaces it, so
            // saveCrop's filter step runs on the crop.
            imageFilter.clearImage()
            val bitmap = Bitmap.createBitmap(planarDist.width, planarDist.height, Bitmap.Config.ARGB_8888)
            ConvertBitmap.planarToBitmap(planarDist, bitmap, null)
            imageFilter.setBitmap(bitmap)
        } catch (e: OutOfMemoryError) {
            Log.d(TAG, "OOM Crash at getPlanarRemovePerspectiveDistortion")
            // Each OutOfMemoryError retries the whole step with the next integer divisor of the
            // output size.
            getPlanarRemovePerspectiveDistortion(
                    topLeft,
                    topRight,
                    bottomRight,
                    bottomLeft,
                    width,
                    height,
                    scale + 1
            )
        }
    }

    /**
     * Maps a lower-cased extension to a format; any other extension yields null, which
     * setImageToCrop reports as unsupported.
     */
    private fun getValidFormat(splitType: String?): Bitmap.CompressFormat? {
        return when (splitType) {
            "jpg", "jpeg" -> Bitmap.CompressFormat.JPEG
            "png" -> Bitmap.CompressFormat.PNG
            else -> null
        }
    }

    private fun resizeMat(fileToBeCropped: String): Bitmap {
        val bitmap = BitmapFactory.decodeFile(fileToBeCropped)
        // The planar copy is taken from the decoded bitmap before any filter is applied, and
        // saveCrop crops from it.
        standardPlanarImage = ConvertBitmap.bitmapToPlanar(bitmap, null, GrayU8::class.java, null)
        return bitmap
    }

    private var cropFilterType = 1
    private var constDegree = 0

    private var isNeedAutoEdge = false

    private var outputFormat: Bitmap.CompressFormat? = Bitmap.CompressFormat.JPEG
    /**
     * Created on first use and kept for the life of this object; it carries the bitmap from
     * loading through cropping to saving.
     */
    private val imageFilter: XImageFilter by lazy {
        XImageFilter()
    }
    val detectorObject: DetectQuadrilateral by lazy {
        DetectQuadrilateral()
    }
    private var scaleRatio = 2.0f

    /**
     * Runs synchronously on the caller's thread and reports its outcome only through the listener.
     */
    fun saveCrop(listener: ZImageCropProgressListener.ImageCroppedListener) {

        if (rotateBitmap == null) {
            listener.imageCroppedFailed("Bitmap loading failed")
            return
        }

        val croppedImageInfo = CroppedImageInfo()
        // If neither point list is set, the failure callback fires.
        if (null != mCropPoints || mCropPoints2 != null) {
            // Each corner comes from mCropPoints2 when that list is set, otherwise from
            // mCropPoints converted to double precision.
            val topLeft: Point2D_F64 = mCropPoints2?.get(0) ?: Point2D_F64(
                    mCropPoints?.get(0)?.x?.toDouble() ?: return, mCropPoints?.get(0)?.y?.toDouble() ?: return
            )
            val topRight: Point2D_F64 = mCropPoints2?.get(1) ?: Point2D_F64(
                    mCropPoints?.get(1)?.x?.toDouble() ?: return, mCropPoints?.get(1)?.y?.toDouble() ?: return
            )
            val bottomRight: Point2D_F64 = mCropPoints2?.get(2) ?: Point2D_F64(
                    mCropPoints?.get(2)?.x?.toDouble() ?: return, mCropPoints?.get(2)?.y?.toDouble() ?: return
            )
            val bottomLeft: Point2D_F64 = mCropPoints2?.get(3) ?: Point2D_F64(
                    mCropPoints?.get(3)?.x?.toDouble() ?: return, mCropPoints?.get(3)?.y?.toDouble() ?: return
            )

            // The output size is the longer of each pair of opposite edges.
            val width = maxOf(topLeft.distance(topRight), bottomLeft.distance(bottomRight))
            // For corners (0,0), (1000,0), (1000,1500) and (0,1400), the width is about 1005 from
            // the slanted bottom edge and the height is 1500 from the right edge.
            val height = maxOf(topLeft.distance(bottomLeft), topRight.distance(bottomRight))
            try {
                getPlanarRemovePerspectiveDistortion(
                        topLeft,
                        topRight,
                        bottomRight,
                        bottomLeft,
                        width.roundToInt(),
                        height.roundToInt()
                )
            } catch (e: Exception) {
                Log.e("XCropper", e.message)
                listener.imageCroppedFailed(e.message)
                return
            }

            // The filter currently selected in imageFilter is applied again to the flattened crop
            // before saving.
            val finalBitmap = imageFilter.setConvertImage(imageFilter.currentFiler)

            try {
                BufferedOutputStream(FileOutputStream(mImagePath)).apply {
                    // Saved at quality 100, a value the PNG format ignores. mImagePath is the
                    // destination passed to setImageToCrop, so when no separate source file was
                    // given, the source file is overwritten.
                    finalBitmap.compress(outputFormat ?: Bitmap.CompressFormat.JPEG, 100, this)
                    close()
                }
            } catch (e: Exception) {
                Log.e("XCropper", e.message)
                listener.imageCroppedFailed(e.message)
                return
            }

            croppedImageInfo.apply {
                cropPoints = arrayListOf(topLeft, topRight, bottomRight, bottomLeft)
                Log.d("Bow", "XCropperBg saveCrop : ${rotateBitmap!!.rotation}")
                rotatedDegree = rotateBitmap!!.rotation
                savedPath = mImagePath
            }

            // Drops the planar copy of the decoded image once the crop has been saved.
            standardPlanarImage = null

            listener.imageCroppedSuccess(croppedImageInfo)
        } else {
            listener.imageCroppedFailed("Crop points not available")
        }
    }

    private var mImagePath: String? = null
    fun setImageToCrop(
        referenceBitmap: Bitmap?,
        fileToBeCropped: String?,
        destImageFile: String,
        cropPoints: List<Point2D_F32>?,
        rotateDegree: Int,
        imageFilterType: Int,
        textThickness: Int,
        listener: ZImageCropProgressListener.ImageLoadedListener,
        isNeedAutoEdge: Boolean,
        widthScaleRatio: Float,
        heightScaleRatio: Float,
        mContext: Context
    ) {
        this.mContext = mContext
        this.referenceBitmap = referenceBitmap
        constDegree = rotateDegree
        this.isNeedAutoEdge = isNeedAutoEdge
        cropFilterType = imageFilterType
        zLabsImageEnhancer = ZLabsImageEnhancer.getInstance(mContext)
        zLabsFilterListener = object : ZLabsFilterListener {

        }
        imageFilter.setZLabsFilterListener(zLabsFilterListener)
        // Only multiples of 90 pass, including negatives and values such as 450; a degree like 45
        // ends in imageLoadedFailed without loading.
        if (constDegree % 90 == 0) {
            userDegree = rotateDegree
            mCropPoints = cropPoints

            this.widthScaleRatio = widthScaleRatio
            this.heightScaleRatio = heightScaleRatio

            // The extension is the text after the last dot, lower-cased, so 'scan.JPG' gives JPEG;
            // a name without a dot is matched as a whole and fails.
            outputFormat = getValidFormat(destImageFile.split("\\.".toRegex()).last().lowercase(Locale.getDefault()))
            if (outputFormat == null) {
                Log.d(TAG, "UnSupported image format")
                listener.imageLoadedFailed("UnSupported image format")
                return
            }

            setImage(
                fileToBeCropped,
                destImageFile,
                rotateDegree,
                imageFilterType,
                textThickness,
                listener
            )

            Log.d(TAG, "destImageFile $destImageFile")
            // saveCrop writes its output to this path.
            mImagePath = destImageFile

        } else {
            Log.d(TAG, "Please Enter valid degree")
            listener.imageLoadedFailed("Please Enter valid degree")
        }
    }
}
