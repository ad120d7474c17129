/*
 * Turns a drawn stroke into a fitted shape. Raw points are interpolated and preprocessed into
 * per-point features. recognise and autoFit pass these features to a ModelInterpreter that is
 * created once per instance, while fit takes the shape from the caller and skips the model. A
 * result that is not FreeForm goes to fitInternal, which sends it to the fitter for its family
 * (lines, conics, polygons, misc shapes or arrows). Each public method catches any Exception and
 * returns a FreeForm, or a FreeForm recognition result, with accuracy -1 instead.
 */
package com.library.shaperecognition

import android.content.Context
import android.graphics.PointF

import com.library.shaperecognition.fitting.Arrows
import com.library.shaperecognition.fitting.Conics
import com.library.shaperecognition.fitting.Lines
import com.library.shaperecognition.fitting.MiscShapes
import com.library.shaperecognition.fitting.Utils.Companion.interpolatePoints
import com.library.shaperecognition.fitting.Utils.Companion.preprocess
import com.library.shaperecognition.fitting.polygons.Polygons
import com.library.shaperecognition.interpreter.InputFeatures
import com.library.shaperecognition.interpreter.ModelInterpreter
import com.library.shaperecognition.models.FreeForm
import com.library.shaperecognition.models.RecognitionResult
import com.library.shaperecognition.models.Shape

class ShapeRecognition(context: Context) {
    /**
     * Built once from the context and reused by every recognise and autoFit call.
     */
    private var modelInterpreter = ModelInterpreter(context)

    private fun fitArrow(
        recognitionResult: RecognitionResult,
        interPoints: List<PointF>,
        preprocessedPoints: ArrayList<InputFeatures>
    ): Shape {

        // Arrows gets its own copy of the interpolated list. Arrows reads angleSquare at the same
        // indices as the points, so the two lists must line up one to one.
        val interPointsCopy = interPoints.toMutableList()
        val angleSquare = preprocessedPoints.map { x -> x.angleSquare }

        return Arrows(recognitionResult, interPointsCopy, angleSquare).fit()
    }

    private fun fitConic(
        recognitionResult: RecognitionResult,
        interPoints: List<PointF>
    ): Shape {
        // The first and last interpolated points are passed to the fit as endpoint hints.
        var endPoints = arrayListOf(interPoints.first(), interPoints.last())
        return Conics(recognitionResult, interPoints.toMutableList()).fit(endPoints)
    }

    private fun fitInternal(
        interPoints: ArrayList<PointF>,
        preprocessedPoints: ArrayList<InputFeatures>,
        recognitionResult: RecognitionResult
    ): Shape {
        // The groups below do not overlap and together cover every constant except FreeForm, so
        // the else branch is reached only when FreeForm is passed in. The public methods filter
        // FreeForm out before calling this.
        val shape = recognitionResult.shape
        return when {
            shape == Shapes.Line -> fitLine(
                recognitionResult, interPoints
            )
            listOf(Shapes.Arc, Shapes.Circle, Shapes.Ellipse).contains(shape) -> fitConic(
                recognitionResult,
                interPoints
            )
            listOf(
                Shapes.Triangle,
                Shapes.Square,
                Shapes.Rectangle,
                Shapes.Pentagon,
                Shapes.Hexagon,
                Shapes.Parallelogram,
                Shapes.Rhombus
            ).contains(shape) -> fitPolygon(
                recognitionResult,
                interPoints
            )
            listOf(
                Shapes.StarOutlined,
                Shapes.StarCrissCross,
                Shapes.Heart,
                Shapes.Cloud,
                Shapes.Semicircle
            ).contains(shape) -> fitMiscShapes(recognitionResult, interPoints)
            // Ordinals 7 until 13 are LineArrowHeadLast through ArcArrowHeadDouble, so this branch
            // depends on the enum's declaration order. Inserting a constant before them would
            // shift the range.
            Shapes.values().toList().subList(
                7,
                13
            ).contains(shape) -> fitArrow(
                recognitionResult, interPoints, preprocessedPoints
            )
            else -> FreeForm(-1f, 0, interPoints)
        }
    }

    private fun fitLine(recognitionResult: RecognitionResult, interPoints: List<PointF>): Shape {
        // Unlike fitConic, this passes the interpolated list to Lines without copying it.
        var endPoints = mutableListOf(interPoints.first(), interPoints.last())
        return Lines(recognitionResult, interPoints).fit(endPoints)
    }

    private fun fitMiscShapes(
        recognitionResult: RecognitionResult,
        interPoints: ArrayList<PointF>
    ): Shape {

        // Both star variants share fitStar. fitInternal sends only these five shapes here, so it
        // never reaches the else branch.
        val shape = recognitionResult.shape
        return when {
            arrayOf(
                Shapes.StarOutlined,
                Shapes.StarCrissCross
            ).contains(shape) -> MiscShapes.fitStar(interPoints, recognitionResult)
            shape == Shapes.Heart -> MiscShapes.fitHeart(interPoints, recognitionResult)
            shape == Shapes.Cloud -> MiscShapes.fitCloud(interPoints, recognitionResult)
            shape == Shapes.Semicircle -> MiscShapes.fitSemiCircle(interPoints, recognitionResult)
            else -> FreeForm(-1f, 0, interPoints)
        }
    }

    private fun fitPolygon(
        recognitionResult: RecognitionResult,
        interPoints: ArrayList<PointF>
    ): Shape {
        // The constructor gets a copy, while fit gets the original interpolated list.
        return Polygons(
            recognitionResult,
            interPoints.toMutableList()
        ).fit(interPoints)
    }

    private fun recogniseInternal(preprocessedPoints: ArrayList<InputFeatures>): RecognitionResult {
        return modelInterpreter.getRecognitionResult(preprocessedPoints)
    }

    fun autoFit(points: ArrayList<PointF>, timeStamps: ArrayList<Float>): Shape {
        return try {
            // A stroke of 3 points or fewer skips the model. For example, a 3-point tap returns
            // FreeForm(-1, 0, points).
            if (points.size <= 3)
                return FreeForm(-1f, 0, points)
            val interPoints = interpolatePoints(points)
            val preprocessed = preprocess(interPoints)
            val recognitionResult = recogniseInternal(preprocessed)
            // A FreeForm verdict keeps the model's accuracy and time but uses the raw points.
            // Fitted shapes are built from the interpolated points instead.
            return if (recognitionResult.shape != Shapes.FreeForm)
                fitInternal(interPoints, preprocessed, recognitionResult)
            else
                FreeForm(recognitionResult.accuracy, recognitionResult.timeTaken, points)
        } catch (e: Exception) {
            FreeForm(-1f, 0, points)
        }
    }

    fun fit(points: ArrayList<PointF>, shape: Shapes): Shape {
        try {
            // There is no size guard here, so input that is too short is left to the catch below.
            val interPoints = interpolatePoints(points)
            val preprocessed = preprocess(interPoints)
            // The caller's shape is wrapped with accuracy -1 and time -1 in place of a model
            // result.
            val recognitionResult = RecognitionResult(shape, -1f, -1)
            return if (recognitionResult.shape != Shapes.FreeForm)
                fitInternal(interPoints, preprocessed, recognitionResult)
            else
                FreeForm(recognitionResult.accuracy, recognitionResult.timeTaken, points)
        } catch (e: Exception) {
            return FreeForm(-1f, 0, points)
        }
    }

    fun recognise(
        points: ArrayList<PointF>,
        timeStamps: ArrayList<Float>
    ): RecognitionResult {
        return try {
            // Uses the same 3-point cutoff as autoFit and reports FreeForm with accuracy -1 and
            // time 0. A failure in interpolation, preprocessing or the model gives the same
            // result.
            if (points.size <= 3)
                RecognitionResult(Shapes.FreeForm, -1f, 0)
            else {
                val interPoints = interpolatePoints(points)
                val preprocessedPoints = preprocess(interPoints)

                recogniseInternal(preprocessedPoints)
            }
        } catch (e: Exception) {
            RecognitionResult(Shapes.FreeForm, -1f, 0)
        }
    }
}
