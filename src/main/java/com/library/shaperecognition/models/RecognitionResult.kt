/*
 * A data class, compared by value, holding a recognized shape kind, its accuracy and time taken.
 */
package com.library.shaperecognition.models

import com.library.shaperecognition.Shapes

data class RecognitionResult(val shape: Shapes, val accuracy: Float, val timeTaken: Int)
