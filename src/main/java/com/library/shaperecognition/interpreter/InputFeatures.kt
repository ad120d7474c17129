package com.library.shaperecognition.interpreter

/**
 * [x] is the x coordinate of the point.
 *
 * [y] is the y coordinate of the point.
 *
 * [angleSquare] is the characteristic angle of the point.
 *
 * @property x valor de la coordenada en X del punto
 */
class InputFeatures(
    val x: Float = 0f,

    val y: Float = 0f,

    val angleSquare: Float = 0f
) {
    /**
     * Output is a debugging aid only; the interpreter reads the three fields directly, in the
     * order x, y, angleSquare.
     */
    override fun toString(): String {
        return "point: ($x, $y), angleSquare: $angleSquare"
    }
}
