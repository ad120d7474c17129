/*
 * Holds the box of a connector being edited (position, size, flips and rotation) and moves its
 * start or end point in answer to drags. A drag comes in through resizeStartPoint or
 * resizeEndPoint. These turn the screen delta into the box's own unrotated axes, pick the corner
 * that point sits on from the flip flags, and pass both to resize. resize grows or shrinks the box
 * from that corner and keeps the opposite corner pinned where it was on screen. When a size goes
 * negative, resize toggles the matching flip and keeps the size positive. widthDuplicate and
 * heightDuplicate carry the raw dragged size from call to call, and getAngleOfAttachment,
 * getStartPoint and getEndPoint read the edited state back.
 */
package com.zoho.shapes.editor.bboxView.bboxConnectorView

import Show.Fields
import android.graphics.PointF
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode
import com.zoho.shapes.util.MathUtil
import kotlin.math.cos
import kotlin.math.sin

/**
 * Data class to  store and edit connector info
 */
data class ConnectorEditingData(
    internal var left: Float,
    internal var top: Float,
    internal var width: Float,
    internal var height: Float,
    internal var flipH: Boolean,
    internal var flipV: Boolean,
    internal var rotation: Float,
    val maintainAspectRatio: Boolean,
    val presetType: String,
    val modifiersList: ArrayList<Float>
) {

    /**
     * Signed width that follows the pointer with no aspect-ratio constraint. It starts at the
     * constructor width and every resize call updates it, so each drag builds on the last. With
     * maintainAspectRatio it drifts away from width, which holds the constrained value, and the
     * aspect branch measures old and new size from it. As a body property it is left out of
     * equals, hashCode and toString, and copy() starts it again from the copied width.
     */
    private var widthDuplicate = width
    /**
     * Signed height counterpart of widthDuplicate, updated, zero-guarded and flipped the same way
     * in every resize branch.
     */
    private var heightDuplicate = height

    /**
     * Corner where the end point lies, matching getEndPoint: no flip puts it at the bottom right,
     * flipH moves it to the left side and flipV moves it to the top.
     */
    private fun getEndPointBBoxTouchMode(): BBoxTouchMode {
        return when {
            !flipH && !flipV -> BBoxTouchMode.BOTTOM_RIGHT
            !flipH && flipV -> BBoxTouchMode.TOP_RIGHT
            flipH && !flipV -> BBoxTouchMode.BOTTOM_LEFT
            else -> BBoxTouchMode.TOP_LEFT
        }
    }

    /**
     * [getRotatedPos] get the distance  between [fixedPos] and pos along the given [bBoxTouchMode] and returns the new PositionF dynamically
     */
    private fun getRotatedPos(bBoxTouchMode: BBoxTouchMode, fixedPos: PointF): PointF {
        // Rounded to whole degrees, the same as resize does for its fixed points, so handle
        // positions and pinned points are placed with one angle.
        val roundRotation = Math.round(rotation)
        // Starting from fixedPos makes any mode outside the eight handled below return (0, 0), so
        // callers then leave the box where it is.
        var origin = PointF(fixedPos.x, fixedPos.y)
        when (bBoxTouchMode) {
            BBoxTouchMode.TOP_LEFT -> {
                // Each branch asks MathUtil.getRotatedValue for the named handle of the current
                // box, with the box centre (left + width / 2, top + height / 2) as pivot.
                origin = MathUtil.getRotatedValue(
                    roundRotation,
                    left,
                    top,
                    left + width / 2,
                    top + height / 2
                )
            }
            BBoxTouchMode.TOP_RIGHT -> {
                origin = MathUtil.getRotatedValue(
                    roundRotation,
                    left + width,
                    top,
                    left + width / 2,
                    top + height / 2
                )
            }
            BBoxTouchMode.BOTTOM_LEFT -> {
                origin = MathUtil.getRotatedValue(
                    roundRotation,
                    left,
                    top + height,
                    left + width / 2,
                    top + height / 2
                )
            }
            BBoxTouchMode.BOTTOM_RIGHT -> {
                origin = MathUtil.getRotatedValue(
                    roundRotation,
                    left + width,
                    top + height,
                    left + width / 2,
                    top + height / 2
                )
            }
            // Edge-middle handles use the midpoint of that edge; resize itself only passes corner
            // modes here.
            BBoxTouchMode.TOP_MIDDLE -> {
                origin = MathUtil.getRotatedValue(
                    roundRotation,
                    left + width / 2,
                    top,
                    left + width / 2,
                    top + height / 2
                )
            }
            BBoxTouchMode.MIDDLE_LEFT -> {
                origin = MathUtil.getRotatedValue(
                    roundRotation,
                    left,
                    top + height / 2,
                    left + width / 2,
                    top + height / 2
                )
            }
            BBoxTouchMode.MIDDLE_RIGHT -> {
                origin = MathUtil.getRotatedValue(
                    roundRotation,
                    left + width,
                    top + height / 2,
                    left + width / 2,
                    top + height / 2
                )
            }
            BBoxTouchMode.BOTTOM_MIDDLE -> {
                origin = MathUtil.getRotatedValue(
                    roundRotation,
                    left + width / 2,
                    top + height,
                    left + width / 2,
                    top + height / 2
                )
            }
            else -> {}
        }

        // The result is the shift that would put the named handle onto fixedPos, and resize adds
        // it to left and top. For example, a handle at (100, 50) with fixedPos (90, 50) gives
        // (-10, 0), moving the box 10 to the left.
        return PointF(fixedPos.x - origin.x, fixedPos.y - origin.y)
    }

    /**
     * Corner where the start point lies. For every flip combination it is diagonally opposite
     * getEndPointBBoxTouchMode, matching getStartPoint.
     */
    private fun getStartPointBBoxTouchMode(): BBoxTouchMode {
        return when {
            !flipH && !flipV -> BBoxTouchMode.TOP_LEFT
            !flipH && flipV -> BBoxTouchMode.BOTTOM_LEFT
            flipH && !flipV -> BBoxTouchMode.TOP_RIGHT
            else -> BBoxTouchMode.BOTTOM_RIGHT
        }
    }

    /**
     *  [resize] takes [diffX] and [diffY] position  on which the [bBoxTouchMode] has moved and resize a connector
     */
    private fun resize(diffX: Float, diffY: Float, bBoxTouchMode: BBoxTouchMode) {
        // diffX and diffY must already be along the box's own unrotated axes, as resizeStartPoint
        // and resizeEndPoint supply them. Only the four corner modes change anything; other modes
        // fall through to the empty else.
        val roundRotation = Math.round(rotation)
        // Taken from the current width and height, not the duplicates, so the ratio kept is that
        // of the box before this call. A zero height makes this float division give an infinite or
        // NaN ratio rather than throw.
        val aspectRatio = width / height
        when (bBoxTouchMode) {
            BBoxTouchMode.TOP_LEFT -> {
                // The corner opposite the dragged top-left handle, placed on screen before any
                // size change; the box is later shifted so this corner stays where it is.
                val fixedPoint = MathUtil.getRotatedValue(
                    roundRotation,
                    left + width,
                    top + height,
                    left + width / 2,
                    top + height / 2
                )
                // The aspect branch moves width and height together by one amount scaled by
                // aspectRatio, so width / height keeps its value. The raw drag is still recorded
                // in the duplicates below.
                if (maintainAspectRatio) {
                    // when user resize connector top left point  in a fixed aspect ratio connector then
                    // case1 : case1  => when current diagonal height and  target height are on opposite direction/sign ( e.g current diagonal height value is  greater then fixed diagonal aspect ratio height value but target height value is less then the fixed  diagonal aspect ratio height value.)
                    //  case1A  => if target diagonal height is less then x intercept with current width then
                    //  case1B => if target diagonal height is more then x intercept with current width then

                    // case2 : when current diagonal height and target height are on same direction/sign ( either diagonal height greers theb current height or opposite are the cases)

                    val oldWidth = Math.abs(widthDuplicate)
                    // Old and new sizes are compared as absolute values of the signed duplicates.
                    // A top-left handle grows the box when moved left or up, hence the minus signs
                    // on diffX and diffY.
                    val oldHeight = Math.abs(heightDuplicate)
                    val newWidth = Math.abs(widthDuplicate - diffX)
                    val newHeight = Math.abs(heightDuplicate - diffY)
                    val deltaWidth = newWidth - oldWidth
                    val deltaHeight = newHeight - oldHeight
                    // lineFunction is positive when a size is wider than aspectRatio and negative
                    // when it is taller. These two values therefore tell on which side of the
                    // ratio diagonal the old and the new raw sizes lie.
                    val fixedDiagonalHeight = lineFunction(oldWidth, oldHeight, aspectRatio)
                    val targetDiagonalHeight = lineFunction(newWidth, newHeight, aspectRatio)
                    // A negative product means the drag crossed the diagonal; zero or positive
                    // means both sizes are on the same side, or one lies on it.
                    val whatCase =
                        fixedDiagonalHeight * targetDiagonalHeight
                    when {
                        whatCase < 0 -> {
                            // opposite sign
                            if (targetDiagonalHeight > 0) {
                                // Crossing to the wider side: getXVal(oldHeight) is the width on
                                // the diagonal at the old height. If the new width passes it, only
                                // the part of deltaWidth beyond that point is applied to width,
                                // and height follows at 1 / aspectRatio.
                                if (getXVal(oldHeight, aspectRatio) < newWidth) {
                                    // curve will intersect on width axis , hence neglect width and use height in the below
                                    width += deltaWidth - (getXVal(oldHeight, aspectRatio) - oldWidth)
                                    height += (deltaWidth - (getXVal(oldHeight, aspectRatio) - oldWidth)) / aspectRatio
                                } else {
                                    // curve will intersect on height axis , hence neglect hieght and use width in the below
                                    height += getYVal(newWidth, aspectRatio) - newHeight + deltaHeight
                                    width += (getYVal(newWidth, aspectRatio) - newHeight + deltaHeight) * aspectRatio
                                }
                            } else {
                                // Crossing to the taller side: both subbranches add one amount to
                                // one dimension and the same amount scaled by aspectRatio to the
                                // other, so the ratio stays intact.
                                if (getYVal(width, aspectRatio) > newHeight) {
                                    //   curve will intersect on width axis , , hence neglect width and use height in the below
                                    width += getXVal(newHeight, aspectRatio) - newWidth + deltaWidth
                                    height += (getXVal(newHeight, aspectRatio) - newWidth + deltaWidth) / aspectRatio
                                } else {
                                    height += deltaHeight - (getYVal(oldWidth, aspectRatio) - oldHeight)
                                    width += (deltaHeight - (getYVal(oldWidth, aspectRatio) - oldHeight)) * aspectRatio
                                }
                            }
                        }
                        whatCase >= 0 -> {
                            // same sign, complete particular width and height based on delta delta
                            if (targetDiagonalHeight > 0 || fixedDiagonalHeight > 0) {
                                width += deltaWidth
                                height += deltaWidth / aspectRatio
                            } else {
                                height += deltaHeight
                                width += deltaHeight * aspectRatio
                            }
                        }
                    }
                }
                // The duplicates take the raw drag whatever the aspect setting, so a negative
                // diffX or diffY makes a top-left drag larger.
                widthDuplicate += -diffX
                val finalWidth = widthDuplicate
                heightDuplicate += -diffY
                val finalHeight = heightDuplicate
                // Without the aspect constraint, the box takes the raw size directly, which can be
                // zero or negative until the flip handling below.
                if (!maintainAspectRatio) {
                    width = finalWidth
                    height = finalHeight
                }
                // First re-anchoring: the resized box is shifted so its bottom-right corner lands
                // back on fixedPoint, and the opposite corner stays still on screen.
                val remainingPos = getRotatedPos(BBoxTouchMode.BOTTOM_RIGHT, fixedPoint)
                left += remainingPos.x
                top += remainingPos.y
                // Records that pinned corner after the shift. The zero and flip handling below can
                // change width and height again, and this point is used to pin the corner a second
                // time.
                val alternatePoint = MathUtil.getRotatedValue(
                    roundRotation,
                    left + width,
                    top + height,
                    left + width / 2,
                    top + height / 2
                )
                // A zero raw width is pushed to -1 so the negative branch below flips it. Without
                // the aspect constraint, width then goes 0 → -1 → 1 and never ends at 0.
                if (widthDuplicate == 0F) {
                    widthDuplicate -= 1F
                    if (width == 0F) {
                        width -= 1F
                    }
                }
                var isFlipHCombine = false
                // A negative raw width means the handle was dragged past the fixed corner. flipH
                // is toggled and the duplicate negated (w - 2w = -w), so -30 becomes 30. width
                // itself is only negated when it mirrors the duplicate, that is, without the
                // aspect constraint.
                if (widthDuplicate < 0.0F) {
                    flipH = !flipH
                    isFlipHCombine = !isFlipHCombine
                    val doubledWidth = 2 * widthDuplicate
                    widthDuplicate -= doubledWidth
                    if (!maintainAspectRatio) {
                        width -= doubledWidth
                    }
                }
                var isFlipVCombine = false
                // The height gets the same zero guard and sign handling as the width, toggling
                // flipV instead.
                if (heightDuplicate == 0F) {
                    heightDuplicate -= 1F
                    if (height == 0F) {
                        height -= 1F
                    }
                }
                if (heightDuplicate < 0.0F) {
                    flipV = !flipV
                    isFlipVCombine = !isFlipVCombine
                    val doubledHeight = 2 * heightDuplicate
                    heightDuplicate -= doubledHeight
                    if (!maintainAspectRatio) {
                        height -= doubledHeight
                    }
                }

                // Second re-anchoring, now with the positive sizes, pins the same corner again
                // onto alternatePoint.
                val newalternatePoint = getRotatedPos(BBoxTouchMode.BOTTOM_RIGHT, alternatePoint)
                left += newalternatePoint.x
                top += newalternatePoint.y
                // After a flip the pinned corner belongs to the other side of the box. The box is
                // therefore moved a full width along its rotated x axis (cos θ, sin θ) and/or a
                // full height along its rotated y axis (-sin θ, cos θ). For a top-left drag both
                // moves are forward, which places the box beyond the pinned bottom-right corner.
                val theta = Math.toRadians(roundRotation.toDouble())
                if (isFlipHCombine && isFlipVCombine) {
                    top += width * sin(theta).toFloat()
                    left += width * cos(theta).toFloat()
                    top += height * cos(theta).toFloat()
                    left -= height * sin(theta).toFloat()
                } else if (isFlipHCombine) {
                    top += width * sin(theta).toFloat()
                    left += width * cos(theta).toFloat()
                } else if (isFlipVCombine) {
                    top += height * cos(theta).toFloat()
                    left -= height * sin(theta).toFloat()
                }
            }

            BBoxTouchMode.TOP_RIGHT -> {

                // Dragging the top-right handle pins the bottom-left corner; width grows with
                // +diffX and height with -diffY.
                val fixedPoint = MathUtil.getRotatedValue(
                    roundRotation,
                    left,
                    top + height,
                    left + width / 2,
                    top + height / 2
                )
                if (maintainAspectRatio) {
                    val oldWidth = Math.abs(widthDuplicate)
                    val oldHeight = Math.abs(heightDuplicate)
                    // A top-right handle grows the box rightward and upward, so diffX adds to the
                    // raw width and diffY takes away from the raw height.
                    val newWidth = Math.abs(widthDuplicate + diffX)
                    val newHeight = Math.abs(heightDuplicate - diffY)
                    val deltaWidth = newWidth - oldWidth
                    val deltaHeight = newHeight - oldHeight
                    val fixedDiagonalHeight = lineFunction(oldWidth, oldHeight, aspectRatio)
                    val targetDiagonalHeight = lineFunction(newWidth, newHeight, aspectRatio)
                    // Same diagonal test and the same scaled adjustments as the top-left branch,
                    // only with this corner's signs on the drag.
                    val fixedAndTargetFactor = fixedDiagonalHeight * targetDiagonalHeight
                    when {
                        fixedAndTargetFactor < 0 -> {
                            // if fixed and target diagonal heights are on opposite sign
                            if (targetDiagonalHeight > 0) {
                                if (getXVal(oldHeight, aspectRatio) < newWidth) {
                                    // curve will intersect on width axis , hence neglect width and use height in the below
                                    width += deltaWidth - (getXVal(oldHeight, aspectRatio) - oldWidth)
                                    height += (deltaWidth - (getXVal(oldHeight, aspectRatio) - oldWidth)) / aspectRatio
                                } else {
                                    // curve will intersect on height axis , hence neglect hieght and use width in the below
                                    height += getYVal(
                                        newWidth,
                                        aspectRatio
                                    ) - newHeight + deltaHeight
                                    width += (getYVal(
                                        newWidth,
                                        aspectRatio
                                    ) - newHeight + deltaHeight) * aspectRatio
                                }
                            } else {
                                // As in the top-left branch, both subbranches change width and
                                // height by amounts tied through aspectRatio.
                                if (getYVal(width, aspectRatio) > newHeight) {
                                    //   curve will intersect on width axis , , hence neglect width and use height in the below
                                    width += getXVal(
                                        newHeight,
                                        aspectRatio
                                    ) - newWidth + deltaWidth
                                    height += (getXVal(newHeight, aspectRatio) - newWidth + deltaWidth) / aspectRatio
                                } else {
                                    height += deltaHeight - (getYVal(oldWidth, aspectRatio) - oldHeight)
                                    width += (deltaHeight - (getYVal(oldWidth, aspectRatio) - oldHeight)) * aspectRatio
                                }
                            }
                        }
                        fixedAndTargetFactor >= 0 -> {
                            if (targetDiagonalHeight > 0 || fixedDiagonalHeight > 0) {
                                width += deltaWidth
                                height += deltaWidth / aspectRatio
                            } else {
                                height += deltaHeight
                                width += deltaHeight * aspectRatio
                            }
                        }
                    }
                }
                // Raw sizes follow the drag directly: +diffX for width, -diffY for height.
                widthDuplicate += diffX
                val finalWidth = widthDuplicate
                heightDuplicate += -diffY
                val finalHeight = heightDuplicate
                if (!maintainAspectRatio) {
                    width = finalWidth
                    height = finalHeight
                }
                // Shift the resized box so its bottom-left corner is back on fixedPoint.
                val remainingPos = getRotatedPos(BBoxTouchMode.BOTTOM_LEFT, fixedPoint)
                left += remainingPos.x
                top += remainingPos.y
                val alternatePoint = MathUtil.getRotatedValue(
                    roundRotation,
                    left,
                    top + height,
                    left + width / 2,
                    top + height / 2
                )
                // Zero guard and flip for the width, as in the top-left branch; a negative raw
                // width here means the handle crossed to the left of the pinned corner.
                if (widthDuplicate == 0F) {
                    widthDuplicate -= 1F
                    if (width == 0F) {
                        width -= 1F
                    }
                }
                var isFlipHCombine = false
                if (widthDuplicate < 0.0F) {
                    flipH = !flipH
                    isFlipHCombine = !isFlipHCombine
                    val doubledWidth = 2 * widthDuplicate
                    widthDuplicate -= doubledWidth
                    if (!maintainAspectRatio) {
                        width -= doubledWidth
                    }
                }
                var isFlipVCombine = false
                if (heightDuplicate == 0F) {
                    heightDuplicate -= 1F
                    if (height == 0F) {
                        height -= 1F
                    }
                }
                // Negative raw height here means the handle was dragged below the pinned
                // bottom-left corner, so flipV toggles.
                if (heightDuplicate < 0.0F) {
                    flipV = !flipV
                    isFlipVCombine = !isFlipVCombine
                    val doubledHeight = 2 * heightDuplicate
                    heightDuplicate -= doubledHeight
                    if (!maintainAspectRatio) {
                        height -= doubledHeight
                    }
                }

                val newalternatePoint = getRotatedPos(BBoxTouchMode.BOTTOM_LEFT, alternatePoint)
                left += newalternatePoint.x
                top += newalternatePoint.y
                val theta = Math.toRadians(roundRotation.toDouble())
                // A horizontal flip moves the box a width backward along its x axis, to the left
                // of the pinned corner. A vertical flip moves it a height forward along its y
                // axis, below the pinned corner.
                if (isFlipHCombine && isFlipVCombine) {
                    top -= width * sin(theta).toFloat()
                    left -= width * cos(theta).toFloat()
                    top += height * cos(theta).toFloat()
                    left -= height * sin(theta).toFloat()
                } else if (isFlipHCombine) {
                    top -= width * sin(theta).toFloat()
                    left -= width * cos(theta).toFloat()
                } else if (isFlipVCombine) {
                    top += height * cos(theta).toFloat()
                    left -= height * sin(theta).toFloat()
                }
            }

            BBoxTouchMode.BOTTOM_LEFT -> {
                // Dragging the bottom-left handle pins the top-right corner; width grows with
                // -diffX and height with +diffY.
                val fixedPoint = MathUtil.getRotatedValue(
                    roundRotation,
                    left + width,
                    top,
                    left + width / 2,
                    top + height / 2
                )
                if (maintainAspectRatio) {
                    val oldWidth = Math.abs(widthDuplicate)
                    val oldHeight = Math.abs(heightDuplicate)
                    val newWidth = Math.abs(widthDuplicate - diffX)
                    // A bottom-left handle grows the box leftward and downward, so diffX takes
                    // away from the raw width and diffY adds to the raw height.
                    val newHeight = Math.abs(heightDuplicate + diffY)
                    val deltaWidth = newWidth - oldWidth
                    val deltaHeight = newHeight - oldHeight
                    val fixedDiagonalHeight = lineFunction(oldWidth, oldHeight, aspectRatio)
                    val targetDiagonalHeight = lineFunction(newWidth, newHeight, aspectRatio)
                    val fixedAndTargetFactor = fixedDiagonalHeight * targetDiagonalHeight
                    when {
                        fixedAndTargetFactor < 0 -> {
                            // if fixed and target diagonal heights are on opposite sign
                            if (targetDiagonalHeight > 0) {
                                if (getXVal(oldHeight, aspectRatio) < newWidth) {
                                    // curve will intersect on width axis , hence neglect width and use height in the below
                                    width += deltaWidth - (getXVal(oldHeight, aspectRatio) - oldWidth)
                                    height += (deltaWidth - (getXVal(oldHeight, aspectRatio) - oldWidth)) / aspectRatio
                                } else {
                                    // curve will intersect on height axis , hence neglect hieght and use width in the below
                                    height += getYVal(
                                        newWidth,
                                        aspectRatio
                                    ) - newHeight + deltaHeight
                                    width += (getYVal(
                                        newWidth,
                                        aspectRatio
                                    ) - newHeight + deltaHeight) * aspectRatio
                                }
                            } else {
                                // As in the other corner branches, both subbranches keep width and
                                // height tied through aspectRatio.
                                if (getYVal(width, aspectRatio) > newHeight) {
                                    //   curve will intersect on width axis , , hence neglect width and use height in the below
                                    width += getXVal(
                                        newHeight,
                                        aspectRatio
                                    ) - newWidth + deltaWidth
                                    height += (getXVal(newHeight, aspectRatio) - newWidth + deltaWidth) / aspectRatio
                                } else {
                                    height += deltaHeight - (getYVal(oldWidth, aspectRatio) - oldHeight)
                                    width += (deltaHeight - (getYVal(oldWidth, aspectRatio) - oldHeight)) * aspectRatio
                                }
                            }
                        }
                        fixedAndTargetFactor >= 0 -> {
                            if (targetDiagonalHeight > 0 || fixedDiagonalHeight > 0) {
                                width += deltaWidth
                                height += deltaWidth / aspectRatio
                            } else {
                                height += deltaHeight
                                width += deltaHeight * aspectRatio
                            }
                        }
                    }
                }
                // Raw sizes follow the drag directly: -diffX for width, +diffY for height.
                widthDuplicate += -diffX
                val finalWidth = widthDuplicate
                heightDuplicate += diffY
                val finalHeight = heightDuplicate
                if (!maintainAspectRatio) {
                    width = finalWidth
                    height = finalHeight
                }
                // Shift the resized box so its top-right corner is back on fixedPoint.
                val remainingPos = getRotatedPos(BBoxTouchMode.TOP_RIGHT, fixedPoint)
                left += remainingPos.x
                top += remainingPos.y
                val alternatePoint = MathUtil.getRotatedValue(
                    roundRotation,
                    left + width,
                    top,
                    left + width / 2,
                    top + height / 2
                )
                // Zero guard and flip for the width; a negative raw width here means the handle
                // crossed to the right of the pinned corner.
                if (widthDuplicate == 0F) {
                    widthDuplicate -= 1F
                    if (width == 0F) {
                        width -= 1F
                    }
                }
                var isFlipHCombine = false
                if (widthDuplicate < 0.0F) {
                    flipH = !flipH
                    isFlipHCombine = !isFlipHCombine
                    val doubledWidth = 2 * widthDuplicate
                    widthDuplicate -= doubledWidth
                    if (!maintainAspectRatio) {
                        width -= doubledWidth
                    }
                }
                var isFlipVCombine = false
                if (heightDuplicate == 0F) {
                    heightDuplicate -= 1F
                    if (height == 0F) {
                        height -= 1F
                    }
                }
                // Negative raw height here means the handle was dragged above the pinned top-right
                // corner, so flipV toggles.
                if (heightDuplicate < 0.0F) {
                    flipV = !flipV
                    isFlipVCombine = !isFlipVCombine
                    val doubledHeight = 2 * heightDuplicate
                    heightDuplicate -= doubledHeight
                    if (!maintainAspectRatio) {
                        height -= doubledHeight
                    }
                }

                val newalternatePoint = getRotatedPos(BBoxTouchMode.TOP_RIGHT, alternatePoint)
                left += newalternatePoint.x
                top += newalternatePoint.y
                val theta = Math.toRadians(roundRotation.toDouble())
                // A horizontal flip moves the box a width forward along its x axis, to the right
                // of the pinned corner. A vertical flip moves it a height backward along its y
                // axis, above the pinned corner.
                if (isFlipHCombine && isFlipVCombine) {
                    top += width * sin(theta).toFloat()
                    left += width * cos(theta).toFloat()
                    top -= height * cos(theta).toFloat()
                    left += height * sin(theta).toFloat()
                } else if (isFlipHCombine) {
                    top += width * sin(theta).toFloat()
                    left += width * cos(theta).toFloat()
                } else if (isFlipVCombine) {
                    top -= height * cos(theta).toFloat()
                    left += height * sin(theta).toFloat()
                }
            }

            BBoxTouchMode.BOTTOM_RIGHT -> {
                // Dragging the bottom-right handle pins the top-left corner; both sizes grow with
                // positive diffX and diffY.
                val fixedPoint = MathUtil.getRotatedValue(
                    roundRotation,
                    left,
                    top,
                    left + width / 2,
                    top + height / 2
                )
                if (maintainAspectRatio) {
                    val oldWidth = Math.abs(widthDuplicate)
                    val oldHeight = Math.abs(heightDuplicate)
                    val newWidth = Math.abs(widthDuplicate + diffX)
                    val newHeight = Math.abs(heightDuplicate + diffY)
                    val deltaWidth = newWidth - oldWidth
                    val deltaHeight = newHeight - oldHeight
                    val fixedDiagonalHeight = lineFunction(oldWidth, oldHeight, aspectRatio)
                    val targetDiagonalHeight = lineFunction(newWidth, newHeight, aspectRatio)
                    val fixedAndTargetFactor = fixedDiagonalHeight * targetDiagonalHeight
                    when {
                        fixedAndTargetFactor < 0 -> {
                            // if fixed and target diagonal heights are on opposite sign
                            if (targetDiagonalHeight > 0) {
                                // Example: width 100 and height 50 give ratio 2, and the raw sizes
                                // are 100 by 60 (fixed = 100 - 120 = -20). A drag with diffX 40
                                // and diffY 0 gives newWidth 140 (target = 20), so the drag
                                // crossed the diagonal. getXVal(60) = 120 < 140, so width grows by
                                // 40 - (120 - 100) = 20 to 120, and height grows by 10 to 60.
                                if (getXVal(oldHeight, aspectRatio) < newWidth) {
                                    // curve will intersect on width axis , hence neglect width and use height in the below
                                    width += deltaWidth - (getXVal(oldHeight, aspectRatio) - oldWidth)
                                    height += (deltaWidth - (getXVal(oldHeight, aspectRatio) - oldWidth)) / aspectRatio
                                } else {
                                    // curve will intersect on height axis , hence neglect hieght and use width in the below
                                    height += getYVal(
                                        newWidth,
                                        aspectRatio
                                    ) - newHeight + deltaHeight
                                    width += (getYVal(
                                        newWidth,
                                        aspectRatio
                                    ) - newHeight + deltaHeight) * aspectRatio
                                }
                            } else {
                                if (getYVal(width, aspectRatio) > newHeight) {
                                    //   curve will intersect on width axis , , hence neglect width and use height in the below
                                    width += getXVal(
                                        newHeight,
                                        aspectRatio
                                    ) - newWidth + deltaWidth
                                    height += (getXVal(newHeight, aspectRatio) - newWidth + deltaWidth) / aspectRatio
                                } else {
                                    height += deltaHeight - (getYVal(oldWidth, aspectRatio) - oldHeight)
                                    width += (deltaHeight - (getYVal(oldWidth, aspectRatio) - oldHeight)) * aspectRatio
                                }
                            }
                        }
                        fixedAndTargetFactor >= 0 -> {
                            // Example: width 100, height 50 (ratio 2) and equal raw sizes, with
                            // diffX 20 and diffY 0. fixed is 0 and target is 20, so width grows by
                            // 20 to 120 and height by 10 to 60. The raw size becomes 120 by 50.
                            if (targetDiagonalHeight > 0 || fixedDiagonalHeight > 0) {
                                width += deltaWidth
                                height += deltaWidth / aspectRatio
                            } else {
                                height += deltaHeight
                                width += deltaHeight * aspectRatio
                            }
                        }
                    }

                }
                // Raw sizes follow the drag directly: +diffX for width, +diffY for height.
                widthDuplicate += +diffX
                val finalWidth = widthDuplicate
                heightDuplicate += diffY
                val finalHeight = heightDuplicate
                if (!maintainAspectRatio) {
                    width = finalWidth
                    height = finalHeight
                }
                // Shift the resized box so its top-left corner is back on fixedPoint.
                val remainingPos = getRotatedPos(BBoxTouchMode.TOP_LEFT, fixedPoint)
                left += remainingPos.x
                top += remainingPos.y
                val alternatePoint = MathUtil.getRotatedValue(
                    roundRotation,
                    left,
                    top,
                    left + width / 2,
                    top + height / 2
                )
                // Zero guard and flip for the width; a negative raw width here means the handle
                // crossed to the left of the pinned corner.
                if (widthDuplicate == 0F) {
                    widthDuplicate -= 1F
                    if (width == 0F) {
                        width -= 1F
                    }
                }
                var isFlipHCombine = false
                if (widthDuplicate < 0.0F) {
                    flipH = !flipH
                    isFlipHCombine = !isFlipHCombine
                    val doubledWidth = 2 * widthDuplicate
                    widthDuplicate -= doubledWidth
                    if (!maintainAspectRatio) {
                        width -= doubledWidth
                    }
                }
                var isFlipVCombine = false
                if (heightDuplicate == 0F) {
                    heightDuplicate -= 1F
                    if (height == 0F) {
                        height -= 1F
                    }
                }
                // Negative raw height here means the handle was dragged above the pinned top-left
                // corner, so flipV toggles.
                if (heightDuplicate < 0.0F) {
                    flipV = !flipV
                    isFlipVCombine = !isFlipVCombine
                    val doubledHeight = 2 * heightDuplicate
                    heightDuplicate -= doubledHeight
                    if (!maintainAspectRatio) {
                        height -= doubledHeight
                    }
                }

                val newalternatePoint = getRotatedPos(BBoxTouchMode.TOP_LEFT, alternatePoint)
                left += newalternatePoint.x
                top += newalternatePoint.y
                val theta = Math.toRadians(roundRotation.toDouble())
                // Both flips move the box backward along its own axes. Example without rotation
                // and without the aspect constraint: left 0, width 100, diffX -130. The raw width
                // becomes -30, then flips to 30 with flipH toggled. left moves by -30, so the box
                // spans -30 to 0 and its right edge now sits where its left edge was.
                if (isFlipHCombine && isFlipVCombine) {
                    top -= width * sin(theta).toFloat()
                    left -= width * cos(theta).toFloat()
                    top -= height * cos(theta).toFloat()
                    left += height * sin(theta).toFloat()
                } else if (isFlipHCombine) {
                    top -= width * sin(theta).toFloat()
                    left -= width * cos(theta).toFloat()
                } else if (isFlipVCombine) {
                    top -= height * cos(theta).toFloat()
                    left += height * sin(theta).toFloat()
                }
            }

            else -> {}
        }
    }

    /**
     * Brings an angle into [0, 360) by adding or taking away 360, one step per recursive call: 450
     * → 90, -90 → 270. getAngleOfAttachment passes sums no larger than 540, so it takes at most
     * one step there.
     */
    private fun roundAngleToDefaultRange(angle : Float) : Float {
        return when {
            angle >= 0F && angle < 360F -> angle
            angle >= 360F -> roundAngleToDefaultRange(angle-360)
            else -> roundAngleToDefaultRange(angle+360)
        }
    }


    /**
     * [getAngleOfAttachment] There are 16 cases here.
     * Here we are finding OutGoing Angle (i.e startingAngleOfAttachment(startAngle) and endingAngleOfAttachment(endAngle))
     *  of connectors in all cases.
     * For that first we find the angle of connector connection based on the preset shape
     * in that we need to check adjuster value of each preset connector, with that we can say the angle.
     * Then we check for the flip and after that we will check for rotation of shape.
     * Then we will bring each angle into the default range [0, 360).
     * Returns (-1, -1) for preset types that are not elbow or curved connectors.
     */
    fun getAngleOfAttachment(): Pair<Float, Float> {
        // -1 for both angles means no attachment angle; it is returned only for preset types
        // outside the four connector pairs below.
        var startAngleOfAttachment = -1F
        var endAngleOfAttachment = -1F
        when (presetType) {
            // Base angles come before flips and rotation: the start is always 0 or 180, and the
            // end can be any of the four directions. presetType is matched against the preset
            // names through toString().
            Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR2.toString(),
            Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR2.toString() -> {
                startAngleOfAttachment = 0F
                endAngleOfAttachment = 270F
            }
            Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR3.toString(),
            Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR3.toString() -> {
                // A negative first modifier puts the start on the 180° side instead of 0°.
                startAngleOfAttachment = if (modifiersList[0] < 0F) 180F else 0F
                endAngleOfAttachment = 180F
            }
            Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR4.toString(),
            Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR4.toString() -> {
                // This pair also reads modifiersList[1], and the next pair reads modifiersList[2].
                // The list must hold that many entries, or the lookup throws
                // IndexOutOfBoundsException.
                startAngleOfAttachment = if (modifiersList[0] < 0F) 180F else 0F
                endAngleOfAttachment = if (modifiersList[1] > 1F) 90F else 270F
            }
            Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR5.toString(),
            Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR5.toString() -> {
                startAngleOfAttachment = if (modifiersList[0] < 0F) 180F else 0F
                endAngleOfAttachment = if (modifiersList[2] > 1F) 0F else 180F
            }
            else -> return Pair(-1F, -1F)
        }
        // Flips mirror the angles: flipH swaps 0 and 180 and flipV swaps 90 and 270. A horizontal
        // angle ignores flipV and a vertical one ignores flipH.
        when (startAngleOfAttachment) {
            0F -> {
                startAngleOfAttachment = if (flipH) 180F else 0F
            }
            180F -> {
                startAngleOfAttachment = if (flipH) 0F else 180F
            }
            else -> { throw Exception("startAngleOfAttachment is $startAngleOfAttachment, should be 0 or 180 ")}
        }
        // The end angle may be vertical, so it checks flipV for 90 and 270 and flipH for 0 and
        // 180.
        when (endAngleOfAttachment) {
            90F -> {
                endAngleOfAttachment = if (flipV) 270F else 90F
            }
            0F -> {
                endAngleOfAttachment = if (flipH) 180F else 0F
            }
            180F -> {
                endAngleOfAttachment = if (flipH) 0F else 180F
            }
            270F -> {
                endAngleOfAttachment = if (flipV) 90F else 270F
            }
            else -> {throw Exception("endAngleOfAttachment is $endAngleOfAttachment, should be 0,90,180,270 ") }
        }
        // Only exact right-angle rotations pass; any other value, including 45, -90 or 360, throws
        // before the angles are rotated.
        when (rotation) {
            0F,90F,180F,270F -> {}
            else -> { throw Exception("something wrong with connector ReRouting contact jordan.p")}
        }
        // Example: ELBOW_CONNECTOR3 with modifiersList[0] = -0.5, flipH true and rotation 90.
        // start 180 → 0 after the flip → 90; end 180 → 0 → 90.
        startAngleOfAttachment = roundAngleToDefaultRange(startAngleOfAttachment+rotation)
        endAngleOfAttachment = roundAngleToDefaultRange(endAngleOfAttachment+rotation)
        return Pair(startAngleOfAttachment,endAngleOfAttachment)
    }


    /**
     *  [getEndPoint] computes and returns the end point of the connector in the pixel
     */
    internal fun getEndPoint(): PointF {
        // The end point is the corner chosen by the flips (right and bottom when unflipped),
        // passed through MathUtil.getRotatedValue about the box centre.
        val point = PointF()
        point.x = if (flipH) left else left + width
        point.y = if (flipV) top else top + height
        // toInt() truncates toward zero, while resize uses Math.round, so a rotation of 89.7 is
        // used as 89 here and as 90 in resize.
        val roundRotation = rotation.toInt()
        val rotatedPoint = MathUtil.getRotatedValue(
            roundRotation, point.x, point.y,
            left + width / 2, top + height / 2
        )

        return rotatedPoint
    }

    /**
     * The start point is the corner diagonally opposite the end point, left and top when
     * unflipped, placed with the same rotation and pivot.
     */
    internal fun getStartPoint(): PointF {
        val point = PointF()
        point.x = if (flipH) left + width else left
        point.y = if (flipV) top + height else top
        val roundRotation = rotation.toInt()
        return  MathUtil.getRotatedValue(roundRotation, point.x,point.y, left + width / 2, top + height / 2)
    }

    /**
     *  [getVisibleHeight] computes and returns the absolute height of the connector
     */
    internal fun getVisibleHeight() = Math.abs(getStartPoint().y-getEndPoint().y)


    /**
     *  [getVisibleWidth] computes and returns the absolute width of the connector
     */
    internal fun getVisibleWidth() = Math.abs(getStartPoint().x-getEndPoint().x)

    /**
     *  [resizeEndPoint] resizes the end point of the connector
     */
    fun resizeEndPoint(diffX: Float, diffY: Float) {
        // The screen drag is turned by -rotation into the box's own axes: localX = dx·cosθ +
        // dy·sinθ and localY = dy·cosθ - dx·sinθ. At 90°, a drag of (0, 10) becomes (10, 0) and
        // widens the box. This conversion uses the unrounded rotation.
        val theta = Math.toRadians(rotation.toDouble())
        resize(
            (diffX.toDouble() * cos(theta) + diffY.toDouble() * sin(theta)).toFloat(),
            (diffY.toDouble() * cos(theta) - diffX.toDouble() * sin(theta)).toFloat(),
            getEndPointBBoxTouchMode()
        )
    }

    /**
     *  [resizeStartPoint] resizes the start point of the connector
     */
    fun resizeStartPoint(diffX: Float, diffY: Float) {
        // Same axis conversion as resizeEndPoint, but the touch mode is the start corner, so
        // resize pins the end point instead.
        val theta = Math.toRadians(rotation.toDouble())
        resize(
            (diffX.toDouble() * cos(theta) + diffY.toDouble() * sin(theta)).toFloat(),
            (diffY.toDouble() * cos(theta) - diffX.toDouble() * sin(theta)).toFloat(),
            getStartPointBBoxTouchMode()
        )
    }

    /**
     * getXVal gives the width on the ratio diagonal for a height, and getYVal gives the height for
     * a width. With ratio 2, height 50 maps to width 100 and width 120 maps to height 60.
     */
    private fun getXVal(y : Float, aspectRatio: Float) = y * aspectRatio
    private fun getYVal(x : Float, aspectRatio: Float) = x / aspectRatio
    // signed offset of (width, height) from the line width = height * aspectRatio
    private fun lineFunction(width : Float, height : Float, aspectRatio: Float) = width - height * aspectRatio



}
