/*
 * Finds the four crop corners for an image held by either XCropper or XCropperBg and reports them
 * through a listener. The detectEdges entry points start the work on an IO coroutine and wrap the
 * caller's EdgeDetectionListener in a DetectEdgeBackgroundListener. Each detectEdgeOnBackground
 * overload keeps caller-supplied points as they are, or, when none are given, asks the detector
 * for image corners or full-frame corners. The result is written to the model's
 * autoDetectionPoints before the listener is told. If auto detection runs out of memory, the
 * bitmap is regenerated and detection is run again from the regeneration callback.
 */
package com.zoho.scanner.cropview.crop.backgroundtaskKT

import com.zoho.scanner.cropview.crop.BitmapRegenerationListener
import com.zoho.scanner.cropview.crop.XCropper
import com.zoho.scanner.utils.Log

import georegression.struct.point.Point2D_F32

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DetectLinesKT {

 /**
  * Given points pass through unchanged. Null points with isNeedAutoEdge true trigger detection on
  * the rotated bitmap, and null points with it false give the full width-by-height frame.
  */
 suspend fun detectEdgeOnBackground(
    cropper: XCropper,
    points: List<Point2D_F32>?,
    isNeedAutoEdge: Boolean,
    listener: DetectEdgeBackgroundListener
) {
    var sourcePoints = points
    val width = cropper.rotateBitmap.width
    val height = cropper.rotateBitmap.height
    // Cleared only on OutOfMemoryError. The failed call then reports nothing, and the rerun
    // started from the regeneration callback does the reporting.
    var isEdgeDetectionAllowed = true

    if (sourcePoints == null) {
        if (isNeedAutoEdge) {
            try {
                sourcePoints = cropper.detectorObject.getImageCorners(cropper.rotateBitmap.bitmap, width, height)
            } catch (e: OutOfMemoryError) {
                Log.d("ZCropper", e.message + "OutMemory Exception is being handled on edge detection. ")
                // Retry the detection once the bitmap has been regenerated at the current scale ratio.
                cropper.generateBitmapForCurrentScaleRatio(object : BitmapRegenerationListener {
                    override fun onBitmapRegenerated() {
                        // runBlocking lets the plain callback call this suspend function, and it
                        // blocks the callback's thread until the rerun finishes. sourcePoints is
                        // still null here because the assignment threw, so the rerun tries auto
                        // detection again on the regenerated bitmap.
                        runBlocking {
                            detectEdgeOnBackground(
                                cropper,
                                sourcePoints,
                                isNeedAutoEdge,
                                listener
                            )
                        }
                    }
                })
                isEdgeDetectionAllowed = false
            }
        } else {
            // Used when auto edge is off, so the crop starts from corners covering the whole
            // bitmap.
            sourcePoints = cropper.detectorObject.getFullCorners(width, height)
        }
    }
    if (isEdgeDetectionAllowed) {
        // Stored before notifying, so code that reads cropper.autoDetectionPoints from inside the
        // listener sees the new value.
        cropper.autoDetectionPoints = sourcePoints
        listener.onSourcePointsDetected(cropper.autoDetectionPoints)
    }
}


interface DetectEdgeBackgroundListener {
    fun onSourcePointsDetected(points: List<Point2D_F32>?)

}



interface EdgeDetectionListener{
    fun onEdgeDetected(points: List<Point2D_F32>?)

}


fun detectEdges(
    xCropper: XCropper,
    src: List<Point2D_F32>?,
    isNeedAutoEdge: Boolean,
    edgeDetectionListener: EdgeDetectionListener
) {

    // The call returns at once. Detection and the listener callback both run on an IO dispatcher
    // thread, so a listener that touches views must switch threads itself.
    CoroutineScope(Dispatchers.IO).launch {

        detectEdgeOnBackground(xCropper, src, isNeedAutoEdge, object : DetectEdgeBackgroundListener{
            override fun onSourcePointsDetected(points: List<Point2D_F32>?) {
                Log.d("ZCropper","OnSourcePointsDetected.")
                edgeDetectionListener.onEdgeDetected(points)
            }
        })

    }
}


/**
 * Same flow as the XCropper overload, but for XCropperBg.
 */
fun detectEdges(
    xCropModel: XCropperBg,
    src: List<Point2D_F32>?,
    isNeedAutoEdge: Boolean,
    edgeDetectionListener: EdgeDetectionListener
) {

    CoroutineScope(Dispatchers.IO).launch {

        detectEdgeOnBackground(xCropModel, src, isNeedAutoEdge, object : DetectEdgeBackgroundListener{
            override fun onSourcePointsDetected(points: List<Point2D_F32>?) {
                Log.d("ZCropper","OnSourcePointsDetected.")
                edgeDetectionListener.onEdgeDetected(points)
            }
        })

    }
}



 suspend fun detectEdgeOnBackground(
    xCropModel: XCropperBg,
    points: List<Point2D_F32>?,
    isNeedAutoEdge: Boolean,
    listener: DetectEdgeBackgroundListener
) {
    var sourcePoints = points
    // rotateBitmap is nullable on XCropperBg. If it is null, this throws before any detection and
    // the listener is never called.
    val width = xCropModel.rotateBitmap!!.width
    val height = xCropModel.rotateBitmap!!.height
    var isEdgeDetectionAllowed = true

    if (sourcePoints == null) {
        if (isNeedAutoEdge) {
            try {
                sourcePoints = xCropModel.detectorObject.getImageCorners(xCropModel.rotateBitmap!!.bitmap, width, height)
            } catch (e: OutOfMemoryError) {
                Log.d("ZCropper", e.message + "OutMemory Exception is being handled on edge detection. ")
                // Retry the detection once the bitmap has been regenerated at the current scale ratio.
                xCropModel.generateBitmapForCurrentScaleRatio(object : BitmapRegenerationListener {
                    override fun onBitmapRegenerated() {
                        runBlocking {
                            detectEdgeOnBackground(
                                xCropModel,
                                sourcePoints,
                                isNeedAutoEdge,
                                listener
                            )
                        }
                    }
                })
                isEdgeDetectionAllowed = false
            }
        } else {
            sourcePoints = xCropModel.detectorObject.getFullCorners(width, height)
        }
    }
    if (isEdgeDetectionAllowed) {
        xCropModel.autoDetectionPoints = sourcePoints
        listener.onSourcePointsDetected(xCropModel.autoDetectionPoints)
    }
}

}
