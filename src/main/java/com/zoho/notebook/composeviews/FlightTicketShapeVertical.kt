/*
 * Makes a vertical ticket outline by drawing the path from drawFlightTicketVerticalPath and
 * intersecting it with a full-size rectangle whose corners share one radius. Parts of the ticket
 * path that fall outside those rounded corners are removed. The result is wrapped in a generic
 * outline.
 */
package com.zoho.notebook.composeviews

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class FlightTicketShapeVertical(val corner: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val cornerSize = CornerSize(corner)
        // The radius comes from the Dp value and density alone, so 12.dp at density 3 yields 36 px
        // whatever the size.
        val cornerSizePx = cornerSize.toPx(
            shapeSize = size,
            density = density
        )
        val roundRectangle = Rect(
            topLeft = Offset(x = 0f, y = 0f),
            bottomRight = Offset(x = size.width, y = size.height)
        )
        // Gives the clip mask an equal radius on every corner, so it matches the ticket's rounded
        // look.
        val cornerRoundRectangle = Path().apply {
            this.addRoundRect(
                RoundRect(
                    rect = roundRectangle,
                    bottomLeft = CornerRadius(cornerSizePx, cornerSizePx),
                    bottomRight = CornerRadius(cornerSizePx, cornerSizePx),
                    topLeft = CornerRadius(cornerSizePx, cornerSizePx),
                    topRight = CornerRadius(cornerSizePx, cornerSizePx)
                )
            )
        }
        // The ticket path gets the unconverted CornerSize along with the size and density.
        val ticketShapePath = drawFlightTicketVerticalPath(corner = cornerSize, size, density)
        val resultPath = Path().apply {
            // Only the region shared by the ticket path and the rounded mask survives the
            // operation.
            op(ticketShapePath, cornerRoundRectangle, PathOperation.Intersect)
        }

        return Outline.Generic(resultPath)
    }
}
