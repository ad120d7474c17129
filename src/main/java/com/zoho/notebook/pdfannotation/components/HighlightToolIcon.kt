/*
 * Draws a marker icon as a Compose vector, where the tip body and the top cap take the caller's
 * colour and the neck and shading use fixed colours. The composable keeps one vector per tip
 * colour and passes it to Image. The builder stacks filled paths in a 43 by 89 viewport. Each
 * later path paints over the earlier ones, so reordering the addPath calls changes which highlight
 * or shadow ends up on top.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/**
 * The viewport matches the default size of 43 by 89 dp, so one path unit is one dp at default
 * size. All path coordinates below are in this space.
 */
private const val MARKER_VIEWPORT_W = 43f
private const val MARKER_VIEWPORT_H = 89f

/**
 * Vector-drawn marker icon whose tip is painted in [tipColor].
 */
@Composable
fun HighlightToolIcon(
    tipColor: Color,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
) {
    // Keyed on tipColor, so the path strings are parsed and the vector rebuilt only when the
    // colour changes, not on every recomposition.
    val vector = remember(tipColor) { buildHighlightToolImageVector(tipColor) }
    Image(
        imageVector = vector,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
    )
}

/**
 * Turns SVG-style path data into nodes for addPath. It runs once per path each time the vector is
 * built.
 */
private fun parseMarkerPath(pathData: String): List<PathNode> =
    PathParser().parsePathString(pathData).toNodes()

private fun buildHighlightToolImageVector(tipColor: Color): ImageVector {
    // Both stops are tipColor, so this gradient paints one uniform colour. It runs vertically over
    // the tip body, from y 32.9 to 82.25.
    val animTip = Brush.linearGradient(
        colors = listOf(tipColor, tipColor),
        start = Offset(21.725f, 32.9f),
        end = Offset(21.725f, 82.25f),
    )

    // A horizontal five-stop gradient across the neck, from x 11.704 to 31.123, with fixed colours
    // at the given fractions.
    val neck = Brush.linearGradient(
        0.0f to Color(4294243572),
        0.258f to Color(4294967295),
        0.587f to Color(4293914607),
        0.815f to Color(4294967295),
        1.0f to Color(4294046195),
        start = Offset(11.704f, 23.089f),
        end = Offset(31.123f, 23.089f),
    )

    // Spans only 1.214 units, about the width of the 1-unit strip it fills, so the whole colour
    // change shows inside that strip.
    val splitLeft = Brush.linearGradient(
        colors = listOf(Color(4294967295), Color(436207615)),
        start = Offset(7.025f, 59.698f),
        end = Offset(8.239f, 59.698f),
    )

    val splitRight = Brush.linearGradient(
        colors = listOf(Color(4294967295), Color(436207615)),
        start = Offset(35.455f, 59.788f),
        end = Offset(36.669f, 59.788f),
    )

    // Spans x 26.518 to 38.913, which covers the right flank of the neck.
    val notchRight = Brush.linearGradient(
        colors = listOf(Color(4294967295), Color(436207615)),
        start = Offset(26.518f, 23.003f),
        end = Offset(38.913f, 23.003f),
    )

    val notchLeft = Brush.linearGradient(
        colors = listOf(Color(4294967295), Color(436207615)),
        start = Offset(6.856f, 23.017f),
        end = Offset(19.139f, 23.017f),
    )

    // Same colour at both ends, so the cap is filled solidly with tipColor.
    val capStroke = Brush.linearGradient(
        colors = listOf(tipColor, tipColor),
        start = Offset(21.735f, 10.245f),
        end = Offset(21.735f, 11.78f),
    )

    val imageVector = ImageVector.Builder(
        name = "purple_marker_dynamic",
        defaultWidth = 43.dp,
        defaultHeight = 89.dp,
        viewportWidth = MARKER_VIEWPORT_W,
        viewportHeight = MARKER_VIEWPORT_H,
    ).apply {

        // Tip body: a rectangle from x 7 to 36.45 and y 32.9 to 82.25, filled with the tip colour
        // at full opacity.
        addPath(
            pathData = parseMarkerPath("M36.45,32.9l0,49.35l-29.45,0l-0,-49.35z"),
            fill = animTip,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            pathFillType = PathFillType.EvenOdd,
        )
        // The same rectangle again at 3% black, which darkens whatever colour the caller passes.
        addPath(
            pathData = parseMarkerPath("M36.45,32.9l0,49.35l-29.45,0l-0,-49.35z"),
            fill = SolidColor(Color.Black),
            fillAlpha = 0.03f,
            pathFillType = PathFillType.EvenOdd,
        )
        // Neck outline running from the cap edge at y 11.75 down to the top of the tip at 32.9. It
        // is layered several times with different fills, and each layer paints over the ones
        // before it.
        addPath(
            pathData = parseMarkerPath("M16.308,11.75C18.625,11.75 24.05,11.75 27.154,11.75C27.15,26.633 36.45,24.283 36.451,32.9C31.8,32.9 13.2,32.9 7.01,32.9C7,24.283 16.3,26.633 16.308,11.75Z"),
            fill = SolidColor(Color(4294967295)),
            pathFillType = PathFillType.EvenOdd,
        )
        addPath(
            pathData = parseMarkerPath("M16.308,11.75C18.625,11.75 24.05,11.75 27.154,11.75C27.15,26.633 36.45,24.283 36.451,32.9C31.8,32.9 13.2,32.9 7.01,32.9C7,24.283 16.3,26.633 16.308,11.75Z"),
            fill = neck,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            pathFillType = PathFillType.EvenOdd,
        )
        addPath(
            pathData = parseMarkerPath("M16.308,11.75C18.625,11.75 24.05,11.75 27.154,11.75C27.15,26.633 36.45,24.283 36.451,32.9C31.8,32.9 13.2,32.9 7.01,32.9C7,24.283 16.3,26.633 16.308,11.75Z"),
            fill = SolidColor(Color(4294967295)),
            pathFillType = PathFillType.EvenOdd,
        )
        addPath(
            pathData = parseMarkerPath("M16.308,11.75C18.625,11.75 24.05,11.75 27.154,11.75C27.15,26.633 36.45,24.283 36.451,32.9C31.8,32.9 13.2,32.9 7.01,32.9C7,24.283 16.3,26.633 16.308,11.75Z"),
            fill = SolidColor(Color.Black),
            fillAlpha = 0.03f,
            pathFillType = PathFillType.EvenOdd,
        )
        addPath(
            pathData = parseMarkerPath("M16.308,11.75C18.625,11.75 24.05,11.75 27.154,11.75C27.15,26.633 36.45,24.283 36.451,32.9C31.8,32.9 13.2,32.9 7.01,32.9C7,24.283 16.3,26.633 16.308,11.75Z"),
            fill = SolidColor(Color(4294967295)),
            pathFillType = PathFillType.EvenOdd,
        )
        // Left part of the neck, narrowed so its base ends at x 14.751, tinted with a fixed colour
        // at 6% alpha.
        addPath(
            pathData = parseMarkerPath("M16.308,11.75C18.625,11.75 17.075,11.75 20.179,11.75C20.175,26.633 14.75,24.283 14.751,32.9C10.1,32.9 13.2,32.9 7.01,32.9C7,24.283 16.3,26.633 16.308,11.75Z"),
            fill = SolidColor(Color(4279044921)),
            fillAlpha = 0.06f,
            pathFillType = PathFillType.EvenOdd,
        )
        // Mirror of the left tint for the right part of the neck, with its base from x 30.438 to
        // 36.179.
        addPath(
            pathData = parseMarkerPath("M26.881,11.75C24.564,11.75 28.114,11.75 25.01,11.75C25.014,26.633 30.439,24.283 30.438,32.9C35.089,32.9 29.989,32.9 36.179,32.9C36.189,24.283 26.889,26.633 26.881,11.75Z"),
            fill = SolidColor(Color(4279044921)),
            fillAlpha = 0.06f,
            pathFillType = PathFillType.EvenOdd,
        )
        // Shadow band along the left edge of the tip, x 7 to 14.75, at 8% black.
        addPath(
            pathData = parseMarkerPath("M14.75,32.9l0,49.35l-7.75,0l-0,-49.35z"),
            fill = SolidColor(Color.Black),
            fillAlpha = 0.08f,
            pathFillType = PathFillType.EvenOdd,
        )
        // Matching shadow band on the right edge of the tip, x 30.695 to 36.445.
        addPath(
            pathData = parseMarkerPath("M36.445,32.9l0,49.35l-5.75,0l-0,-49.35z"),
            fill = SolidColor(Color.Black),
            fillAlpha = 0.08f,
            pathFillType = PathFillType.EvenOdd,
        )
        // One-unit-wide strip at x 7.025 from y 34 to 82.3, inside the left shadow band.
        addPath(
            pathData = parseMarkerPath("M7.025,34h1v48.3h-1z"),
            fill = splitLeft,
            pathFillType = PathFillType.EvenOdd,
        )
        // One-unit-wide strip at x 35.455 from y 34.25 to 82.25, inside the right shadow band.
        addPath(
            pathData = parseMarkerPath("M35.455,34.25h1v48h-1z"),
            fill = splitRight,
            pathFillType = PathFillType.EvenOdd,
        )
        addPath(
            pathData = parseMarkerPath("M27.154,11.75C24.836,11.75 29.837,11.78 26.733,11.78C26.737,26.663 35.433,24.283 35.432,32.9C40.083,32.9 30.261,32.9 36.451,32.9C36.461,24.283 27.161,26.633 27.154,11.75Z"),
            fill = notchRight,
            pathFillType = PathFillType.EvenOdd,
        )
        addPath(
            pathData = parseMarkerPath("M16.322,11.78C18.64,11.78 13.803,11.78 16.907,11.78C16.903,26.663 8.167,24.283 8.168,32.9C3.517,32.9 13.215,32.9 7.025,32.9C7.015,24.283 16.315,26.663 16.322,11.78Z"),
            fill = notchLeft,
            pathFillType = PathFillType.EvenOdd,
        )
        // Cap above the neck, from x 17.085 to 26.385. Its bottom edge sits at y 11.78, and its
        // top slopes from y 6.332 on the left to y 0 on the right.
        addPath(
            pathData = parseMarkerPath("M26.385,0l-0,11.78l-9.3,0l0,-5.448z"),
            fill = capStroke,
            pathFillType = PathFillType.EvenOdd,
        )
    }.build()

    return imageVector
}
