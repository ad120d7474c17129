/*
 * Draws a pen icon for Compose by stacking filled vector paths in a fixed 29 by 86 unit viewport,
 * with the body ink, the left edge stripe and the nib tip coloured from a caller-supplied colour.
 * The composable caches the built ImageVector per colour. The builder turns each path string into
 * nodes through parsePath and adds layers bottom to top, so each later path paints over the
 * earlier ones. Shape strings and the viewport size are file-level constants shared by the
 * builder.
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
 * Pen tool icon drawn as a vector image whose ink and nib colour follow [tipColor].
 * The vector is rebuilt only when [tipColor] changes.
 */
@Composable
fun PenToolIcon(
    tipColor: Color,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
) {
    // Keyed on tipColor alone: recompositions with the same colour reuse the cached vector, and a
    // new colour rebuilds it. The other parameters only affect how Image places the vector, so
    // they need not be keys.
    val image = remember(tipColor) { buildPenToolImageVector(tipColor) }
    Image(
        imageVector = image,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
    )
}

/** Builds the pen vector from filled paths only, layered bottom to top. */
private fun buildPenToolImageVector(tipColor: Color): ImageVector {
    // The body rectangle spans x 3 to 25 and y 32.059 to 82.059, which is why inkBrush runs from y
    // 32.059 to 82.059 along its centre line x 14.
    val pathInk = pathBody
    val pathStrip = pathEdgeStripLeft

    // Both stops are tipColor, so this gradient renders as a uniform tipColor fill over the body.
    val inkBrush = Brush.linearGradient(
        colors = listOf(tipColor, tipColor),
        start = Offset(14f, 32.059f),
        end = Offset(14f, 82.059f),
    )
    // Start and end share y 20.953, so the bands run horizontally across x 6.508 to 21.019,
    // alternating near-white greys at five stops.
    val ferruleBandBrush = Brush.linearGradient(
        0f to Color(0xFFF4F4F4),
        0.258f to Color(0xFFFFFFFF),
        0.587f to Color(0xFFEFEFEF),
        0.815f to Color(0xFFFFFFFF),
        1f to Color(0xFFF1F1F3),
        start = Offset(6.508f, 20.953f),
        end = Offset(21.019f, 20.953f),
    )
    val nibPlatePrimaryBrush = Brush.linearGradient(
        colors = listOf(Color.White, Color.White),
        start = Offset(13.6f, 6.677f),
        end = Offset(13.6f, 8.058f),
    )
    // Fades left to right from opaque white to white with alpha 0x19 (about 10%) across x 16.1 to
    // 26.902, covering pathHighlightRight's span.
    val nibPlateSecondaryBrush = Brush.linearGradient(
        colors = listOf(Color.White, Color(0x19FFFFFF)),
        start = Offset(16.1f, 20.827f),
        end = Offset(26.902f, 20.827f),
    )
    // Same fade as the right highlight, over x 3 to 12.584, covering pathHighlightLeft.
    val nibPlateTertiaryBrush = Brush.linearGradient(
        colors = listOf(Color.White, Color(0x19FFFFFF)),
        start = Offset(3.0f, 20.854f),
        end = Offset(12.584f, 20.854f),
    )
    // Spans the one-unit right strip at x 24 to 25, so nearly the whole fade falls inside it.
    val stripeBrush = Brush.linearGradient(
        colors = listOf(Color.White, Color(0x19FFFFFF)),
        start = Offset(24f, 58.928f),
        end = Offset(25.214f, 58.928f),
    )
    // Like inkBrush, this is a uniform tipColor fill, here over the left strip at x 3 to 4.
    val stripeBrushLeft = Brush.linearGradient(
        colors = listOf(tipColor, tipColor),
        start = Offset(3f, 59.078f),
        end = Offset(4.214f, 59.078f),
    )

    // Viewport and default size use the same numbers, so one viewport unit is 1 dp at default
    // size: 29 by 86 dp. Layers draw in the order added, so moving an addPath changes what it
    // covers.
    return ImageVector.Builder(
        name = "yellow_pen_dynamic",
        defaultWidth = VIEWPORT_W.dp,
        defaultHeight = VIEWPORT_H.dp,
        viewportWidth = VIEWPORT_W,
        viewportHeight = VIEWPORT_H,
    )
        .addPath(
            pathData = parsePath(pathInk),
            pathFillType = PathFillType.EvenOdd,
            fill = inkBrush,
        )
        .addPath(
            pathData = parsePath(pathInk),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.White),
            fillAlpha = 0.03f,
        )
        .addPath(
            pathData = parsePath(pathFerrule),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Black),
        )
        .addPath(
            pathData = parsePath(pathFerrule),
            pathFillType = PathFillType.EvenOdd,
            fill = ferruleBandBrush,
        )
        .addPath(
            pathData = parsePath(pathFerrule),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.White),
        )
        .addPath(
            pathData = parsePath(pathFerrule),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.White),
            fillAlpha = 0.03f,
        )
        .addPath(
            pathData = parsePath(pathFerrule),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.White),
        )
        // Faint dark strips along the left and right edges of the body
        .addPath(
            pathData = parsePath("M3,32.108h5v50h-5z"),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Black),
            fillAlpha = 0.08f,
        )
        .addPath(
            pathData = parsePath("M21.2,31.858h4v51h-4z"),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Black),
            fillAlpha = 0.08f,
        )
        .addPath(
            pathData = parsePath("M11.225,8.058L9.22,19.474L7,32.108L3,32.108C3.241,28.561 3.711,25.364 4.41,22.516C5.041,20.225 4.683,20.083 7.008,14.027C8.162,11.494 9.379,9.505 10.658,8.058L11.225,8.058Z"),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color(0xFF0D0B39)),
            fillAlpha = 0.06f,
        )
        .addPath(
            pathData = parsePath("M15.773,8.058C16.702,10.959 17.703,14.764 18.776,19.474C19.848,24.184 20.588,28.396 20.995,32.108L24.995,32.108C24.591,28.568 24.039,25.374 23.34,22.527C22.709,20.235 22.865,20.112 20.539,14.055C19.386,11.522 17.986,9.524 16.34,8.058L15.773,8.058Z"),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color(0xFF0D0B39)),
            fillAlpha = 0.06f,
        )
        .addPath(
            pathData = parsePath(pathNibOuter),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Black),
        )
        .addPath(
            pathData = parsePath(pathNibOuter),
            pathFillType = PathFillType.EvenOdd,
            fill = nibPlatePrimaryBrush,
        )
        .addPath(
            pathData = parsePath(pathNibOuter),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(tipColor),
        )
        .addPath(
            pathData = parsePath(pathHighlightRight),
            pathFillType = PathFillType.EvenOdd,
            fill = nibPlateSecondaryBrush,
        )
        .addPath(
            pathData = parsePath(pathHighlightLeft),
            pathFillType = PathFillType.EvenOdd,
            fill = nibPlateTertiaryBrush,
        )
        .addPath(
            pathData = parsePath(pathEdgeStripRight),
            pathFillType = PathFillType.EvenOdd,
            fill = stripeBrush,
        )
        .addPath(
            pathData = parsePath(pathStrip),
            pathFillType = PathFillType.EvenOdd,
            fill = stripeBrushLeft,
        )
        .build()
}

/**
 * Creates a fresh PathParser on every call, so shared strings such as pathFerrule are parsed once
 * per layer that uses them. This runs only when remember rebuilds the vector.
 */
private fun parsePath(pathData: String): List<PathNode> {
    val parser = PathParser()
    return parser.parsePathString(pathData).toNodes()
}

/**
 * Used both as the viewport in path units and as the default size in dp.
 */
private const val VIEWPORT_W = 29f
private const val VIEWPORT_H = 86f

/**
 * Closed rectangle from (3, 32.059), 22 wide and 50 tall, ending at y 82.059.
 */
private const val pathBody = "M3,32.059h22v50h-22z"
/**
 * Tapers from a top edge at x 10.658 to 16.34 (y 8.059) down to a base at x 3 to 25 near y 32.06,
 * meeting the top of the body.
 */
private const val pathFerrule =
    "M16.34,8.059C18.366,10.009 19.898,12.342 20.936,15.059C23.081,20.671 24.436,26.337 25,32.059L3,32.109C3.349,26.348 4.549,20.665 6.6,15.059C7.533,12.507 8.886,10.174 10.658,8.059L16.34,8.059Z"
/**
 * Rounded point at y 1.008 down to a flat base at x 11.1 to 16.1 and y 8.058, where the ferrule's
 * top edge begins.
 */
private const val pathNibOuter =
    "M13.698,1.008C14.509,1.008 15.203,1.588 15.347,2.386L16.1,6.558L16.1,6.558L16.1,8.058L11.1,8.058L11.1,6.558L12.003,2.377C12.175,1.578 12.882,1.008 13.698,1.008Z"
/**
 * Thin sliver along the ferrule's right slope, from y 8.058 at the nib down to x 25 at y 32.058.
 */
private const val pathHighlightRight =
    "M16.1,8.058C17.814,9.707 19.533,13.429 21.256,19.225C22.98,25.021 24.098,29.298 24.609,32.058L25,32.058C24.509,27.383 23.625,23.064 22.346,19.1C20.84,13.913 18.838,10.232 16.34,8.058L16.1,8.058Z"
private const val pathHighlightLeft =
    "M10.896,8.058C9.918,9.707 8.567,13.429 6.844,19.225C5.12,25.021 4.001,29.315 3.487,32.108L3,32.108C3.324,27.437 4.086,23.102 5.286,19.105C6.61,14.251 8.4,10.569 10.656,8.058L10.896,8.058Z"
/**
 * Each strip is one unit wide and 49 tall, the left at x 3 to 4 and the right at x 24 to 25, on
 * the outer edges of the body.
 */
private const val pathEdgeStripLeft = "M3,33.008h1v49h-1z"
private const val pathEdgeStripRight = "M24,32.858h1v49h-1z"
