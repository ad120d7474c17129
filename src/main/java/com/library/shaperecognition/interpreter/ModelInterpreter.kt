package com.library.shaperecognition.interpreter

import android.content.Context

import com.library.shaperecognition.Shapes
import com.library.shaperecognition.models.RecognitionResult

import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.TensorProcessor
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.label.TensorLabel
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/**
 * This is a class to process inputs to output outputs from the model.
 */
internal class ModelInterpreter(private val context: Context) {

    /**
     * Loaded from assets at construction; the file must be stored uncompressed for openFd to
     * succeed.
     */
    private var modelPath = "shape_recognition_extra_v1_0_0.tflite"

    private var labelsPath  = "labels.txt"

    /**
     * Model file containing the recognition model.
     */
    private val modelFile = loadModelFile()

    /**
     * List of labels for the outputs.
     */
    private val labels = loadLabels()

    /**
     * Instance of the interpreter class.
     */
    private val interpreter = Interpreter(modelFile.asReadOnlyBuffer())

    /**
     * Input of the model, containing [InputFeatures]
     *
     * @see loadInput
     */
    private val input = TensorBuffer.createFixedSize(
        (interpreter.getInputTensor(0).shape()),
        interpreter.getInputTensor(0).dataType()
    )

    /**
     * Output of the model, containing outputs, where every item represents a shape
     * and holds the score for this shape.
     */
    private val output = TensorBuffer.createFixedSize(
        (interpreter.getOutputTensor(0).shape()),
        interpreter.getOutputTensor(0).dataType()
    )

    /**
     * Load labels from file.
     *
     * @return list of labels
     */
    private fun loadLabels(): List<String> {
        // The asset stream is closed by use after reading, even if readLines throws.
        val labelsIS = context.assets.open(labelsPath)
        return labelsIS.bufferedReader().use {
            it.readLines()
        }
    }

    /**
     * Reads the model path and load the model.
     *
     * @return The model in a MappedByteBuffer.
     */
    private fun loadModelFile(): MappedByteBuffer {
        val fileDescriptor = context.assets.openFd(modelPath)
        // The mapping covers only this asset's byte range inside the package, which is why
        // startOffset and declaredLength are passed.
        return fileDescriptor.use {
            FileInputStream(fileDescriptor.fileDescriptor).use { stream ->
                stream.channel.map(
                    FileChannel.MapMode.READ_ONLY,
                    fileDescriptor.startOffset,
                    fileDescriptor.declaredLength
                )
            }
        }
    }

    /**
     * Processes the [input] on the recognition model and retrieves the [output].
     *
     * @return a mapped Map<String, Float> containing labels as keys and scores as values.
     */
    private fun interpret(): Map<String, Float> {
        // Clearing resets the position so the interpreter writes scores from the start on repeated
        // calls.
        output.buffer.clear()
        interpreter
            .runForMultipleInputsOutputs(arrayOf(input.buffer), hashMapOf<Int, Any>(0 to output.buffer))
        val processor = TensorProcessor.Builder()
            .add(CastOp(DataType.FLOAT32))
            .build()
        // Each label is paired with the output score at the same index, so labels.txt order must
        // match the model's output order.
        return TensorLabel(labels, processor.process(output)).mapWithFloatValue
    }

    /**
     * Loads the input of the recognition model.
     *
     * @param preprocessedPoints is a reshaped list of points, where every item contains
     * cartesian coordinates of the point and its characteristic angle.
     */
    private fun loadInput(preprocessedPoints: ArrayList<InputFeatures>) {
        input.buffer.clear()
        // 64 points * 3 features * 4 bytes per float
        val inBuffer = ByteBuffer.allocate(768).order(
            ByteOrder.nativeOrder())
        preprocessedPoints.forEach {
            inBuffer.putFloat(it.x)
            inBuffer.putFloat(it.y)
            inBuffer.putFloat(it.angleSquare)
        }
        // Native byte order matches what the interpreter expects from direct buffers; a wrong
        // order would scramble every float.
        input.loadBuffer(inBuffer)
    }

    /**
     * Clean the data and free the instances.
     *
     * @see Interpreter.close
     */
    fun close() {
        input.buffer.clear()
        output.buffer.clear()
        // After close the interpreter must not be reused; getRecognitionResult would fail.
        interpreter.close()
    }

    /**
     * Process the given input and returns the shape that scored the highest for the model.
     *
     * @return [RecognitionResult] of the processed shape and the time took for the
     * processing.
     *
     * @see RecognitionResult
     * @see loadInput
     * @see interpret
     */
    fun getRecognitionResult(preprocessed: ArrayList<InputFeatures>): RecognitionResult {
        val timeStart = System.currentTimeMillis()
        loadInput(preprocessed)
        // The double-bang assumes the label map is non-empty; an empty labels file or zero-sized
        // output makes maxByOrNull return null and this throws.
        val shapeScore = interpret().maxByOrNull { (_,v) -> v }!! //There are no null keys or values
        // Label text must match a Shapes constant name exactly, including case, or valueOf throws
        // IllegalArgumentException.
        val name = Shapes.valueOf(shapeScore.key)
        val accuracy = shapeScore.value
        // Elapsed wall-clock milliseconds covering input loading and inference, truncated to Int.
        val timeTaken = (System.currentTimeMillis() - timeStart).toInt()
        return RecognitionResult(name, accuracy, timeTaken)
    }
}
