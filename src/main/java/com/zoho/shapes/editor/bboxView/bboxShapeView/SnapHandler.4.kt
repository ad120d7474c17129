package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.graphics.PointF
import android.util.Log
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxView
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class SnapHandler(private val iTalkToZoomView: ITalkToZoomView,
                  private val gridLines: GridLines) {
    private var snapVolume = 0f
    private var bBoxPadding = 0f
    private var rotation: Float = 0f
    private var initialWidth = 0f
    private var initialHeight = 0f
    private var xOffsetSR = 0f
    private var yOffsetSR = 0f
    private var bBoxTouchModeSR: BBoxView.BBoxTouchMode? = BBoxView.BBoxTouchMode.NONE
    private var totalWidthSR = 0f
    private var totalWidthDuplicateSR = 0f
    private var totalHeightSR = 0f
    private var totalHeightDuplicateSR = 0f
    private var maintainAspectRatio = false
    private var hResizeAllowanceAsp = 0f
    private var vResizeAllowanceAsp = 0f
    private var hResizeAllowanceEmbed = 0f
    private var vResizeAllowanceEmbed = 0f
    private var hResizeAllowance = 0f
    private var vResizeAllowance = 0f
    private var minEmbededWidth = 0f
    private var minEmbededHeight = 0f

    fun snapResize(diffX: Float, diffY: Float, gridRotation: Float?): Pair<Pair<Float, Float>, Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>> {
        // A non-null grid rotation zeroes the stored rotation before any measurement. Until the
        // reset at the end of the free-resize path, every angle below is computed as if the box
        // were axis-aligned.
        if (gridRotation != null) updateRotation(0f)

        val draggedTouchMode: BBoxView.BBoxTouchMode? = bBoxTouchModeSR

        // diffX and diffY are fractions of the initial size. Multiplying by the initial size gives
        // screen pixels, and dividing by zoom gives model units. For example, width 200, diffX 0.1
        // and zoom 2 give 10.
        handleSnapResize(draggedTouchMode, initialWidth * diffX / iTalkToZoomView.zoomScale.toFloat(),
            initialHeight * diffY / iTalkToZoomView.zoomScale.toFloat())

        val radians: Double = Math.toRadians(rotation.toDouble())
        val totalWidth = totalWidthSR - 2 * bBoxPadding
        val totalHeight = totalHeightSR - 2 * bBoxPadding
        // size of the axis-aligned box around the rotated shape
        val rotatedWidth = (abs(cos(radians)) * totalWidth + abs(sin(radians)) * totalHeight).toFloat()
        val rotatedHeight = (abs(cos(radians)) * totalHeight + abs(sin(radians)) * totalWidth).toFloat()
        // The rotated bounds share the unrotated centre, so left shifts by half the size
        // difference. For example, 100 wide and rotatedWidth 50 with offset 0 and padding 0 gives
        // newLeft 25.
        val newLeft = (totalWidth - rotatedWidth) / 2 + (xOffsetSR + bBoxPadding)
        val newTop = (totalHeight - rotatedHeight) / 2 + (yOffsetSR + bBoxPadding)

        val shapeTouchMode = getShapeTouchMode(bBoxTouchModeSR)
        if (shapeTouchMode != null) {
            // shape touch modes keep the drag as it is and draw no snapped lines
            return Pair(Pair(diffX, diffY), Pair(getHSnappedPoints(ArrayList()), getVSnappedPoints(ArrayList())))
        }
        if (this.maintainAspectRatio) {

            // Only exact 90 and 270 swap width and height; any other angle keeps the unrotated
            // sides. The swap lets the ratio follow the on-screen axes.
            val widthOnSlopeTwoDimensionUpdate = if (this.rotation == 90f || this.rotation == 270f) initialHeight else initialWidth
            val heightOnSlopeTwoDimensionUpdate = if (this.rotation == 90f || this.rotation == 270f) initialWidth else initialHeight
            // A zero initial height makes this ratio infinite or NaN, and every tolerance below
            // depends on it.
            val aspectRatio = widthOnSlopeTwoDimensionUpdate / heightOnSlopeTwoDimensionUpdate

            // Tolerances are scaled so both axes snap over comparable proportional distances. With
            // snapVolume 10 and aspect 2, yTolerance is 10 and xTolerance is 5. With aspect 0.5,
            // yTolerance is 5 and xTolerance is 10.
            val yTolerance: Float = if (aspectRatio > 1f) {
                snapVolume
            } else {
                snapVolume*aspectRatio
            }

            val xTolerance: Float = if (aspectRatio < 1f) {
                snapVolume
            } else {
                snapVolume/aspectRatio
            }

            // Rotating the handle by 360 minus the rotation maps it to the screen side it
            // currently sits on. The top, bottom, left and right flags therefore describe screen
            // edges, not shape edges.
            val newDraggedTouchMode = getRotatedBboxTouchMode(360 - this.rotation, this.bBoxTouchModeSR)

            val top = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_LEFT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_MIDDLE ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_RIGHT

            val bottom = newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_LEFT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_MIDDLE ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_RIGHT

            val right = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_RIGHT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_RIGHT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_RIGHT

            val left = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_LEFT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_LEFT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_LEFT

            val topOrBottomMiddle = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_MIDDLE ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_MIDDLE

            val leftOrRightMiddle = newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_LEFT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_RIGHT

            // For a top or bottom middle handle, left and right move only through the aspect
            // ratio, so they snap at half the tolerance.
            val yLeftNearestGrid = if (!topOrBottomMiddle) newLeft.nearestGrid(
                gridLines.cornerVLines, yTolerance
            ) else newLeft.nearestGrid(
                gridLines.cornerVLines, yTolerance / 2
            )

            val newRight = newLeft + rotatedWidth
            val yRightNearestGrid =
                if (!topOrBottomMiddle) newRight.nearestGrid(
                    gridLines.cornerVLines, yTolerance
                ) else newRight.nearestGrid(
                    gridLines.cornerVLines, yTolerance / 2
                )

            val middleX = rotatedWidth / 2 + newLeft
            val yCenterNearestGrid =
                middleX.nearestGrid(gridLines.centerVLines, yTolerance / 2)

            val xTopNearestGrid =
                if (!leftOrRightMiddle) newTop.nearestGrid(
                    gridLines.cornerHLines, xTolerance
                ) else newTop.nearestGrid(
                    gridLines.cornerHLines, xTolerance / 2
                )

            val newBottom = newTop + rotatedHeight
            val xBottomNearestGrid =
                if (!leftOrRightMiddle) newBottom.nearestGrid(
                    gridLines.cornerHLines, xTolerance
                ) else newBottom.nearestGrid(
                    gridLines.cornerHLines, xTolerance / 2
                )

            val middleY = rotatedHeight / 2 + newTop
            val xCenterNearestGrid =
                middleY.nearestGrid(gridLines.centerHLines, xTolerance / 2)

            val yComparisionRange = newLeft to newRight
            val xComparisionRange = newTop to newBottom

            if (!topOrBottomMiddle && !leftOrRightMiddle) {
                // corner drag
                val yNearestGrid = if (right) yRightNearestGrid else yLeftNearestGrid
                val yEdge = if (right) newRight else newLeft
                val xNearestGrid = if (bottom) xBottomNearestGrid else xTopNearestGrid
                val xEdge = if (bottom) newBottom else newTop

                // The stored allowance is in the unrotated frame. It is rotated by the shape angle
                // so it can be combined with the screen-space drag.
                val rotHResizeAllowance = (cos(radians) * hResizeAllowance + sin(radians) * vResizeAllowance).toFloat()
                val rotVResizeAllowance = (cos(radians) * vResizeAllowance - sin(radians) * hResizeAllowance).toFloat()
                val zoomedWidth = iTalkToZoomView.zoomScale.toFloat() * rotHResizeAllowance + initialWidth * diffX
                // The embed allowance from the previous call is added back so the width is built
                // from the raw drag before this call's corrections are taken off.
                val draggedWidth = iTalkToZoomView.zoomScale.toFloat() * hResizeAllowanceEmbed + zoomedWidth
                val zoomedHeight = iTalkToZoomView.zoomScale.toFloat() * rotVResizeAllowance + initialHeight * diffY
                val draggedHeight = iTalkToZoomView.zoomScale.toFloat() * vResizeAllowanceEmbed + zoomedHeight

                val isTopLeftOrBottomRight = (top && left) || (bottom && right)

                val snappedGrids = nearestGrid(xCenterNearestGrid, yCenterNearestGrid, xNearestGrid, yNearestGrid,
                    middleY, middleX, xEdge, yEdge, yComparisionRange, xComparisionRange, isTopLeftOrBottomRight)

                // A drag counts as running from the top-left when the allowance sign agrees with
                // the dragged side. Otherwise the contraction branch below recomputes the aspect
                // allowances.
                val isXDragFromTL = (hResizeAllowance <= 0f && right) || (hResizeAllowance >= 0f && left)

                Log.d("contraction","     nearestGrid hRA:   ${this.hResizeAllowance}         ")

                // The duplicate and current sizes swap at 90 and 270 for the same reason as the
                // aspect ratio above.
                val duplicateWidth = if (this.rotation == 90f || this.rotation == 270f) this.totalHeightDuplicateSR else this.totalWidthDuplicateSR
                val currentWidth = if (this.rotation == 90f || this.rotation == 270f) this.totalHeightSR else this.totalWidthSR
                val duplicateHeight = if (this.rotation == 90f || this.rotation == 270f) this.totalWidthDuplicateSR else this.totalHeightDuplicateSR
                val currentHeight = if (this.rotation == 90f || this.rotation == 270f) this.totalWidthSR else this.totalHeightSR

                val diffOfHeightX = duplicateWidth - currentWidth
                val diffOfWidthY = duplicateHeight - currentHeight

                // a width change moves the allowance to the vertical side, scaled by the aspect ratio
                if (abs(diffOfHeightX) > .005) {
                    // The width change is carried to the vertical allowance scaled by the aspect
                    // ratio. For example, hResizeAllowance 10 and aspect 2 give 5.
                    this.vResizeAllowance = this.hResizeAllowance / aspectRatio

                    // Top-right and bottom-left drags move width and height in opposite screen
                    // directions, so the vertical allowance is negated.
                    if (!isTopLeftOrBottomRight)
                        this.vResizeAllowance = -this.vResizeAllowance

                    this.hResizeAllowance = 0f
                } else {
                    this.vResizeAllowance = 0f
                }

                if (!(abs(diffOfHeightX) < yTolerance)) {
                    abs(diffOfWidthY).compareTo(xTolerance)
                }

                // The previous aspect allowances are kept so only the change from this call is
                // applied at hAspChange and vAspChange.
                val previousHResizeAllowanceAsp = this.hResizeAllowanceAsp
                val previousVResizeAllowanceAsp = this.vResizeAllowanceAsp

                if (!isXDragFromTL) {
                    Log.d("contraction", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014contraction\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014")
                    if (abs(diffOfHeightX) > .005) {
                        val aspLength = abs(this.vResizeAllowance * aspectRatio)
                        if (abs(diffOfHeightX) < aspLength) {
                            // This is the length still needed to keep the ratio, less what the box
                            // has already changed.
                            this.hResizeAllowanceAsp = aspLength - (currentWidth - duplicateWidth)
                            this.vResizeAllowanceAsp = 0f
                        } else {
                            this.hResizeAllowanceAsp = 0f
                            this.vResizeAllowanceAsp = 0f
                        }
                    } else {
                        val aspLength = abs(this.hResizeAllowance / aspectRatio)
                        if (abs(diffOfWidthY) < aspLength) {
                            this.vResizeAllowanceAsp = aspLength - (currentHeight - duplicateHeight)
                            this.hResizeAllowanceAsp = 0f
                        } else {
                            this.hResizeAllowanceAsp = 0f
                            this.vResizeAllowanceAsp = 0f
                        }
                    }
                } else {
                    this.hResizeAllowanceAsp = 0f
                    this.vResizeAllowanceAsp = 0f
                }

                // Left and top edges grow toward negative coordinates, so their allowances are
                // negated.
                if (left) this.hResizeAllowanceAsp = -this.hResizeAllowanceAsp
                if (top) this.vResizeAllowanceAsp = -this.vResizeAllowanceAsp

                val hGrids = snappedGrids.first
                val vGrids = snappedGrids.second

                // The fixed opposite edge is put first in the line list for drawing, and its span
                // is limited to the box extent.
                if (right && yLeftNearestGrid != null) {
                    vGrids.add(0, Pair(yLeftNearestGrid.key, yLeftNearestGrid.value.modifiedRange(newTop to newBottom)))
                }
                if (left && yRightNearestGrid != null) {
                    vGrids.add(0, Pair(yRightNearestGrid.key, yRightNearestGrid.value.modifiedRange(newTop to newBottom)))
                }
                if (topOrBottomMiddle && yCenterNearestGrid != null) {
                    vGrids.add(Pair(yCenterNearestGrid.key, yCenterNearestGrid.value.modifiedRange(newTop to newBottom)))
                }
                if (bottom && xTopNearestGrid != null) {
                    hGrids.add(0, Pair(xTopNearestGrid.key, xTopNearestGrid.value.modifiedRange(newLeft to newRight)))
                }
                if (top && xBottomNearestGrid != null) {
                    hGrids.add(0, Pair(xBottomNearestGrid.key, xBottomNearestGrid.value.modifiedRange(newLeft to newRight)))
                }
                if (leftOrRightMiddle && xCenterNearestGrid != null) {
                    hGrids.add(Pair(xCenterNearestGrid.key, xCenterNearestGrid.value.modifiedRange(newLeft to newRight)))
                }

                val hAspChange = previousHResizeAllowanceAsp - this.hResizeAllowanceAsp
                val vAspChange = previousVResizeAllowanceAsp - this.vResizeAllowanceAsp
                val adjustedHResizeAllowance = this.hResizeAllowance - hAspChange
                val adjustedVResizeAllowance = this.vResizeAllowance - vAspChange

                // keep the width from shrinking below the embedded minimum
                if (totalWidthSR - 2*bBoxPadding < minEmbededWidth) {
                    this.hResizeAllowanceEmbed = (minEmbededWidth - totalWidthSR) + 2*bBoxPadding

                    // The sign follows the dragged side so the correction pushes that edge
                    // outward.
                    if (!left) this.hResizeAllowanceEmbed = -this.hResizeAllowanceEmbed

                    // The current allowance and the aspect change are subtracted so they are not
                    // counted twice when the embed is taken off below.
                    this.hResizeAllowanceEmbed = this.hResizeAllowanceEmbed - this.hResizeAllowance + hAspChange
                } else this.hResizeAllowanceEmbed = 0f

                if (totalHeightSR - 2*bBoxPadding < minEmbededHeight) {
                    this.vResizeAllowanceEmbed = (minEmbededHeight - totalHeightSR) + 2*bBoxPadding

                    if (!top) this.vResizeAllowanceEmbed = -this.vResizeAllowanceEmbed

                    this.vResizeAllowanceEmbed = this.vResizeAllowanceEmbed - this.vResizeAllowance + vAspChange
                } else this.vResizeAllowanceEmbed = 0f

                val rotHDraggedLength = (cos(radians) * adjustedHResizeAllowance + sin(radians) * adjustedVResizeAllowance).toFloat()
                val rotVDraggedLength = (cos(radians) * adjustedVResizeAllowance - sin(radians) * adjustedHResizeAllowance).toFloat()

                // The correction is converted back into a fraction of the initial size. For
                // example, 24 pixels over width 200 gives 0.12. A zero initial size divides by
                // zero.
                val snappedDiffX = (draggedWidth - iTalkToZoomView.zoomScale.toFloat() * rotHDraggedLength -
                        iTalkToZoomView.zoomScale.toFloat() * this.hResizeAllowanceEmbed) / initialWidth
                val snappedDiffY = (draggedHeight - iTalkToZoomView.zoomScale.toFloat() * rotVDraggedLength -
                        iTalkToZoomView.zoomScale.toFloat() * this.vResizeAllowanceEmbed) / initialHeight

                return Pair(Pair(snappedDiffX, snappedDiffY), Pair(getHSnappedPoints(hGrids), getVSnappedPoints(vGrids)))
            }

            // middle handle drag
            val edgeNearestGrid = if (topOrBottomMiddle) {
                if (top) xTopNearestGrid else xBottomNearestGrid
            } else {
                if (left) yLeftNearestGrid else yRightNearestGrid
            }
            val edge = if (topOrBottomMiddle) {
                if (top) newTop else newBottom
            } else {
                if (left) newLeft else newRight
            }
            val centerNearestGrid = if (topOrBottomMiddle) xCenterNearestGrid else yCenterNearestGrid
            val center = if (topOrBottomMiddle) middleY else middleX
            val startNearestGrid = if (topOrBottomMiddle) yLeftNearestGrid else xTopNearestGrid
            val start = if (topOrBottomMiddle) newLeft else newTop
            val endNearestGrid = if (topOrBottomMiddle) yRightNearestGrid else xBottomNearestGrid
            val end = if (topOrBottomMiddle) newRight else newBottom

            val rotHResizeAllowance = (cos(radians) * hResizeAllowance + sin(radians) * vResizeAllowance).toFloat()
            val rotVResizeAllowance = (cos(radians) * vResizeAllowance - sin(radians) * hResizeAllowance).toFloat()
            val zoomedWidth = iTalkToZoomView.zoomScale.toFloat() * rotHResizeAllowance + initialWidth * diffX
            val draggedWidth = iTalkToZoomView.zoomScale.toFloat() * hResizeAllowanceEmbed + zoomedWidth
            val zoomedHeight = iTalkToZoomView.zoomScale.toFloat() * rotVResizeAllowance + initialHeight * diffY
            val draggedHeight = iTalkToZoomView.zoomScale.toFloat() * vResizeAllowanceEmbed + zoomedHeight

            // The last argument tells whether the dragged edge is the far (bottom or right) one.
            val snappedGrids = nearestGrid(centerNearestGrid, edgeNearestGrid, startNearestGrid, endNearestGrid,
                center, edge, start, end, yComparisionRange, xComparisionRange,
                topOrBottomMiddle, if (topOrBottomMiddle) !top else !left)

            val hGrids = snappedGrids.first
            val vGrids = snappedGrids.second

            if (right && yLeftNearestGrid != null) {
                vGrids.add(0, Pair(yLeftNearestGrid.key, yLeftNearestGrid.value.modifiedRange(newTop to newBottom)))
            }
            if (left && yRightNearestGrid != null) {
                vGrids.add(0, Pair(yRightNearestGrid.key, yRightNearestGrid.value.modifiedRange(newTop to newBottom)))
            }
            if (topOrBottomMiddle && yCenterNearestGrid != null) {
                vGrids.add(Pair(yCenterNearestGrid.key, yCenterNearestGrid.value.modifiedRange(newTop to newBottom)))
            }
            if (bottom && xTopNearestGrid != null) {
                hGrids.add(0, Pair(xTopNearestGrid.key, xTopNearestGrid.value.modifiedRange(newLeft to newRight)))
            }
            if (top && xBottomNearestGrid != null) {
                hGrids.add(0, Pair(xBottomNearestGrid.key, xBottomNearestGrid.value.modifiedRange(newLeft to newRight)))
            }
            if (leftOrRightMiddle && xCenterNearestGrid != null) {
                hGrids.add(Pair(xCenterNearestGrid.key, xCenterNearestGrid.value.modifiedRange(newLeft to newRight)))
            }

            // keep the width from shrinking below the embedded minimum
            if (totalWidthSR - 2*bBoxPadding < minEmbededWidth) {
                this.hResizeAllowanceEmbed = (minEmbededWidth - totalWidthSR) + 2*bBoxPadding

                if (!left) this.hResizeAllowanceEmbed = -this.hResizeAllowanceEmbed

                // Unlike the corner path, no aspect change is folded in here.
                this.hResizeAllowanceEmbed -= this.hResizeAllowance
            } else this.hResizeAllowanceEmbed = 0f

            if (totalHeightSR - 2*bBoxPadding < minEmbededHeight) {
                this.vResizeAllowanceEmbed = (minEmbededHeight - totalHeightSR) + 2*bBoxPadding

                if (!top) this.vResizeAllowanceEmbed = -this.vResizeAllowanceEmbed

                this.vResizeAllowanceEmbed -= this.vResizeAllowance
            } else this.vResizeAllowanceEmbed = 0f

            val rotHDraggedLength = (cos(radians) * hResizeAllowance + sin(radians) * vResizeAllowance).toFloat()
            val rotVDraggedLength = (cos(radians) * vResizeAllowance - sin(radians) * hResizeAllowance).toFloat()

            val snappedDiffX = (draggedWidth - iTalkToZoomView.zoomScale.toFloat() * rotHDraggedLength -
                    iTalkToZoomView.zoomScale.toFloat() * this.hResizeAllowanceEmbed) / initialWidth
            val snappedDiffY = (draggedHeight - iTalkToZoomView.zoomScale.toFloat() * rotVDraggedLength -
                    iTalkToZoomView.zoomScale.toFloat() * this.vResizeAllowanceEmbed) / initialHeight

            return Pair(Pair(snappedDiffX, snappedDiffY), Pair(getHSnappedPoints(hGrids), getVSnappedPoints(vGrids)))
        }

        val newDraggedTouchMode = getRotatedBboxTouchMode(360 - this.rotation, this.bBoxTouchModeSR)
        val bottom = newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_LEFT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_MIDDLE ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_RIGHT

        val top = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_LEFT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_MIDDLE ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_RIGHT

        val left = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_LEFT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_LEFT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_LEFT

        val right = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_RIGHT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_RIGHT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_RIGHT

        val topOrBottom = top || bottom
        val leftOrRight = left || right

        // Free resize uses the default tolerance for edges and half the snap volume for centres.
        val yLeftNearestGrid = newLeft.nearestGrid(gridLines.cornerVLines)
        val newRight = newLeft + rotatedWidth
        val yRightNearestGrid = newRight.nearestGrid(gridLines.cornerVLines)
        val middleX = rotatedWidth / 2 + newLeft
        val yCenterNearestGrid = middleX.nearestGrid(gridLines.centerVLines, snapVolume / 2)
        val xTopNearestGrid = newTop.nearestGrid(gridLines.cornerHLines)
        val newBottom = newTop + rotatedHeight
        val xBottomNearestGrid = newBottom.nearestGrid(gridLines.cornerHLines)
        val middleY = rotatedHeight / 2 + newTop
        val xCenterNearestGrid = middleY.nearestGrid(gridLines.centerHLines, snapVolume / 2)

        val rotHResizeAllowance = (cos(radians) * hResizeAllowance + sin(radians) * vResizeAllowance).toFloat()
        val rotVResizeAllowance = (cos(radians) * vResizeAllowance - sin(radians) * hResizeAllowance).toFloat()
        val zoomedWidth = iTalkToZoomView.zoomScale.toFloat() * rotHResizeAllowance + initialWidth * diffX
        val zoomedHeight = iTalkToZoomView.zoomScale.toFloat() * rotVResizeAllowance + initialHeight * diffY

        // only the grids on the dragged sides take part in snapping
        val vGrids = nearestGrid(if (leftOrRight) yCenterNearestGrid else null, if (right) yRightNearestGrid else null,
            if (left) yLeftNearestGrid else null, middleX, newRight, newLeft, Pair(newTop, newBottom), true, true)
        val hGrids = nearestGrid(if (topOrBottom) xCenterNearestGrid else null, if (bottom) xBottomNearestGrid else null,
            if (top) xTopNearestGrid else null, middleY, newBottom, newTop, Pair(newLeft, newRight), false, true)

        // The grid lines on the undragged sides are still returned so they can be drawn.
        if (!left && yLeftNearestGrid != null) {
            vGrids.add(0, Pair(yLeftNearestGrid.key, yLeftNearestGrid.value.modifiedRange(newTop to newBottom)))
        }
        if (!right && yRightNearestGrid != null) {
            vGrids.add(0, Pair(yRightNearestGrid.key, yRightNearestGrid.value.modifiedRange(newTop to newBottom)))
        }
        if (!leftOrRight && yCenterNearestGrid != null) {
            vGrids.add(Pair(yCenterNearestGrid.key, yCenterNearestGrid.value.modifiedRange(newTop to newBottom)))
        }
        if (!top && xTopNearestGrid != null) {
            hGrids.add(0, Pair(xTopNearestGrid.key, xTopNearestGrid.value.modifiedRange(newLeft to newRight)))
        }
        if (!bottom && xBottomNearestGrid != null) {
            hGrids.add(0, Pair(xBottomNearestGrid.key, xBottomNearestGrid.value.modifiedRange(newLeft to newRight)))
        }
        if (!topOrBottom && xCenterNearestGrid != null) {
            hGrids.add(Pair(xCenterNearestGrid.key, xCenterNearestGrid.value.modifiedRange(newLeft to newRight)))
        }

        val rotHDraggedLength = (cos(radians) * hResizeAllowance + sin(radians) * vResizeAllowance).toFloat()
        val rotVDraggedLength = (cos(radians) * vResizeAllowance - sin(radians) * hResizeAllowance).toFloat()

        // Example: zoomedWidth 30, zoom 2, rotHDraggedLength 5 and width 200 give (30 − 10) / 200
        // = 0.1.
        val snappedDiffX = (zoomedWidth - iTalkToZoomView.zoomScale.toFloat() * rotHDraggedLength) / initialWidth
        val snappedDiffY = (zoomedHeight - iTalkToZoomView.zoomScale.toFloat() * rotVDraggedLength) / initialHeight
        val pair = Pair(snappedDiffX, snappedDiffY)
        // This restores the rotation that was zeroed at the top, after all the free-resize math
        // has used zero.
        if (gridRotation != null) updateRotation(gridRotation)
        return Pair(pair, Pair(getHSnappedPoints(hGrids), getVSnappedPoints(vGrids)))
    }
}
