/*
 * Runs the TensorFlow Lite asset model.tflite on a bitmap to locate four document corners.
 * initialise must run before interpret or close because it sets the lateinit interpreter, image
 * processor and output arrays. interpret resizes the image, fills output tensors 1 and 4, and
 * postProcess turns them into a SmartCropResult. The output arrays are reused and overwritten on
 * every call.
 */
package com.zoho.zlabs.smartcropping.library

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import java.io.FileInputStream
import java.io.IOException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp

class ModelInterpreter(private val context: Context) {

    private lateinit var interpreter: Interpreter

    @Throws(IOException::class)
    private fun loadModelFile(): MappedByteBuffer {
        // Maps only the asset's own region of the package file, found by its start offset and
        // declared length, read-only.
        context.assets.openFd("model.tflite").use { fileDescriptor ->
            FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
                val fileChannel = inputStream.channel
                val startOffset = fileDescriptor.startOffset
                val declaredLength = fileDescriptor.declaredLength
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
            }
        }
    }

    /**
     * Clamps every coordinate into [minthr, maxthr] and copies it into new arrays, so -0.05
     * becomes 0 and 1.2 becomes 1.
     */
    private fun minMaxThreshold(pts: Array<FloatArray>, minthr: Float = 0f, maxthr: Float = 1f): Array<Array<Float>> {
        return pts.map { coordinates ->
            coordinates.map { value: Float ->
                when {
                    value < minthr -> minthr
                    value > maxthr -> maxthr
                    else -> value
                }
            }.toTypedArray()
        }.toTypedArray()
    }

    private fun postProcess(keyPts: Array<Array<Array<FloatArray>>>, kptScr: Array<Array<FloatArray>>): SmartCropResult {
        val keyPts = keyPts[0][0]
        val kptScr = kptScr[0][0]
        // Corners count as detected only if at least one keypoint confidence reaches 0.11
        val allZero = kptScr.all { it < 0.11 }
        val pts = if(!allZero) minMaxThreshold(sortPts(keyPts)) else null
        val docCorners = pts?.let {
            // Each point is [first, second], and PointF receives second as x and first as y.
            DocCorners(
                PointF(it[0][1], it[0][0]),
                PointF(it[1][1], it[1][0]),
                PointF(it[2][1], it[2][0]),
                PointF(it[3][1], it[3][0]),
            )
        }
        // When nothing is detected, the result has null corners and a false flag.
        return SmartCropResult(docCorners, !allZero)
    }

    private lateinit var tensorProcessor: ImageProcessor

    /**
     * Sized from output tensor 1's shape and passed to the interpreter on every interpret call.
     */
    private lateinit var keypointArray: Array<Array<Array<FloatArray>>>

    private lateinit var kptConfArray: Array<Array<FloatArray>>

    private fun preprocess(image: Bitmap): Triple<TensorImage, Array<Array<Array<FloatArray>>>, Array<Array<FloatArray>>> {
        var tensorImage = TensorImage();
        tensorImage.load(image)
        tensorImage = tensorProcessor.process(tensorImage)
        return Triple(
            tensorImage,
            keypointArray,
            kptConfArray
        )
    }

    private fun sortPts(pts: Array<FloatArray>): Array<FloatArray> {
        // Needs at least four points. The two with the smallest first value form the top pair,
        // ordered by second value.
        val topPts = pts.sortedBy { it[0] }.subList(0, 2).sortedBy { it[1] }
        val bottomPts = pts.sortedBy { it[0] }.subList(2, 4).sortedBy { it[1] }
        // Returns top-left, top-right, bottom-right, bottom-left, so
        // [0.1,0.2],[0.1,0.8],[0.9,0.7],[0.9,0.3] keeps that order.
        return arrayOf(topPts[0], topPts[1], bottomPts[1], bottomPts[0])
    }

    fun close() {
        interpreter.close()
    }

    @Throws(SmartCropException::class)
    fun initialise() {
        val model = try {
            loadModelFile()
        } catch (exception: Exception) {
            // Only failures while loading the model are wrapped here.
            throw SmartCropException(exception.toString())
        }
        interpreter = Interpreter(model.asReadOnlyBuffer())

        tensorProcessor = ImageProcessor.Builder()
            .add(ResizeOp(Config.INPUT_HEIGHT, Config.INPUT_WIDTH, ResizeOp.ResizeMethod.BILINEAR))
            .add(CastOp(DataType.FLOAT32))
            .build()

        val kptShape = interpreter.getOutputTensor(1).shape()
        val kptScoreShape = interpreter.getOutputTensor(4).shape()

        keypointArray = Array(kptShape[0]) { Array(kptShape[1]) { Array(kptShape[2]) { FloatArray(kptShape[3]) } } }
        kptConfArray = Array(kptScoreShape[0]) { Array(kptScoreShape[1]) { FloatArray(kptScoreShape[2]) } }
    }

    fun interpret(image: Bitmap): SmartCropResult {
        // The returned arrays are the shared fields themselves, so the interpreter writes into
        // them directly.
        val (inputBuffer, keypointArray, kptConfArray) = preprocess(image)
        interpreter.runForMultipleInputsOutputs(
            arrayOf(inputBuffer.tensorBuffer.buffer),
            hashMapOf<Int, Any>(
                1 to keypointArray,
                4 to kptConfArray
            )
        )
        return postProcess(keypointArray, kptConfArray)
    }
}
