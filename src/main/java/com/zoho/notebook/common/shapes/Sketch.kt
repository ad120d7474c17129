/*
 * A plain holder that ties the drawn point pairs to their Shape annotation and the predicted
 * Shapes.
 */
package com.zoho.notebook.common.shapes

import android.graphics.PointF
import com.library.shaperecognition.Shapes
import com.library.shaperecognition.models.Shape
import kotlin.Pair

class Sketch(val drawnPoints : List<Pair<PointF, PointF>>,
             val annotation : Shape,
             val prediction : Shapes )
