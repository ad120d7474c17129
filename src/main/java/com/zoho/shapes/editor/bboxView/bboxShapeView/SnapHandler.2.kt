package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.graphics.PointF
import android.util.Log
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.util.MathUtil
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

internal class SnapHandler(
    private val densityPixels: (Float, Float?) -> Float
) {

    private val radiusDisp = densityPixels.invoke(2.5f, null)

    private var bBoxPadding = 0f
    private var rotation = 0f
    private var maintainAspectRatio = false
    private var flipHSR = false
    private var flipVSR = false
    private var initialWidth = 0f
    private var initialHeight = 0f
    private var bBoxTouchModeSR: BBoxView.BBoxTouchMode? = null

    private var totalHeightDuplicateSR = 0f
    private var totalWidthDuplicateSR = 0f
    
    private var totalHeightSR = 0f
    private var totalWidthSR = 0f

    private var xOffsetSR = 0f
    private var yOffsetSR = 0f

    private fun getVSnappedPoints(snappedGrids: ArrayList<Pair<Float, Pair<Float, Float>>>): ArrayList<Pair<PointF, PointF>> {
        val snappedPoints = arrayListOf<Pair<PointF, PointF>>()
        snappedGrids.forEach {
            val first = PointF(it.first, it.second.first - radiusDisp * 1.5f)
            val second = PointF(it.first, it.second.second + radiusDisp * 1.5f)
            snappedPoints.add(Pair(first, second))
        }
        return snappedPoints
    }

    // Resizes the snapped box while a handle is dragged, keeping the aspect ratio when required.
    // When the box is dragged past its opposite edge it is flipped and the touch mode switches
    // to the mirrored handle.
    private fun handleSnapResize(
        bBoxTouchMode: BBoxView.BBoxTouchMode?,
        diffX: Float,
        diffY: Float
    ) {
        val thPP = bBoxPadding * 2f
        val quadrant = Math.round(rotation)
        val ar = initialWidth / initialHeight
        when (bBoxTouchMode) {
            BBoxView.BBoxTouchMode.TOP_LEFT -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )
                val prevX = abs(totalWidthDuplicateSR - bBoxPadding * 2f)
                val prevY = abs(totalHeightDuplicateSR - bBoxPadding * 2f)
                val currX = abs(totalWidthDuplicateSR - bBoxPadding * 2f - diffX)
                val currY = abs(totalHeightDuplicateSR - bBoxPadding * 2f - diffY)
                val stepX = currX - prevX
                val stepY = currY - prevY
                if (maintainAspectRatio) {
                    val y0 = lineFunction(prevX, prevY, ar)
                    val y1 = lineFunction(currX, currY, ar)
                    val product = y0 * y1
                    if (product < 0) {
                        if (y1 > 0) {
                            if (getXVal(prevY, ar) < currX) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______361______")
                                totalWidthSR = stepX - (getXVal(prevY, ar) - prevX) + totalWidthSR
                                totalHeightSR = (stepX - (getXVal(prevY, ar) - prevX)) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______366______")
                                totalHeightSR = getYVal(currX, ar) - currY + stepY + totalHeightSR
                                totalWidthSR = (getYVal(currX, ar) - currY + stepY) * ar + totalWidthSR
                            }
                        } else {
                            if (getYVal(totalWidthSR - bBoxPadding * 2f, ar) > currY) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______373______")
                                totalWidthSR = getXVal(currY, ar) - currX + stepX + totalWidthSR
                                totalHeightSR = (getXVal(currY, ar) - currX + stepX) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______378______")
                                totalHeightSR = stepY - (getYVal(prevX, ar) - prevY) + totalHeightSR
                                totalWidthSR = (stepY - (getYVal(prevX, ar) - prevY)) * ar + totalWidthSR
                            }
                        }
                    } else if (product >= 0) {
                        if (y1 > 0 || y0 > 0) {
                            Log.d("aspect", "X - increment")
                            Log.d("aspect", "______387______")
                            totalWidthSR += stepX
                            totalHeightSR = stepX / ar + totalHeightSR
                        } else {
                            Log.d("aspect", "Y - increment")
                            Log.d("aspect", "______392______")
                            totalHeightSR += stepY
                            totalWidthSR = stepY * ar + totalWidthSR
                        }
                    }
                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }
                totalWidthDuplicateSR += -diffX
                val newWidth = totalWidthDuplicateSR
                totalHeightDuplicateSR += -diffY
                val newHeight = totalHeightDuplicateSR

                if (!maintainAspectRatio) {
                    totalWidthSR = newWidth
                    totalHeightSR = newHeight
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_RIGHT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                var flippedH = false
                var flippedV = false

                if (totalWidthDuplicateSR == thPP) {
                    totalWidthDuplicateSR -= 1f
                    if (totalWidthSR == thPP) {
                        totalWidthSR -= 1f
                    }
                }
                if (totalWidthDuplicateSR < thPP) {
                    flippedH = true
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthDuplicateSR - thPP) * 2f
                    totalWidthDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalWidthSR -= overshoot
                    }
                }

                if (totalHeightDuplicateSR == thPP) {
                    totalHeightDuplicateSR -= 1f
                    if (totalHeightSR == thPP) {
                        totalHeightSR -= 1f
                    }
                }
                if (totalHeightDuplicateSR < thPP) {
                    flippedV = true
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightDuplicateSR - thPP) * 2f
                    totalHeightDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalHeightSR -= overshoot
                    }
                }

                val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_RIGHT, p2Temp)
                xOffsetSR += twist2.x
                yOffsetSR += twist2.y

                val rot = Math.toRadians(quadrant.toDouble())
                if (flippedH && flippedV) {
                    Log.d("flip", "::topLeft -> bottomRight::")
                    yOffsetSR += (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR += (totalWidthSR - thPP) * cos(rot).toFloat()
                    yOffsetSR += (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR -= (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                } else if (flippedH) {
                    Log.d("flip", "::topLeft -> topRight::")
                    yOffsetSR += (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR += (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_RIGHT
                } else if (flippedV) {
                    Log.d("flip", "::topLeft -> bottomLeft::")
                    yOffsetSR += (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR -= (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_LEFT
                }


            }
            BBoxView.BBoxTouchMode.TOP_RIGHT -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )
                val prevX = abs(totalWidthDuplicateSR - bBoxPadding * 2f)
                val prevY = abs(totalHeightDuplicateSR - bBoxPadding * 2f)
                val currX = abs(totalWidthDuplicateSR - bBoxPadding * 2f + diffX)
                val currY = abs(totalHeightDuplicateSR - bBoxPadding * 2f - diffY)
                val stepX = currX - prevX
                val stepY = currY - prevY
                if (maintainAspectRatio) {
                    val y0 = lineFunction(prevX, prevY, ar)
                    val y1 = lineFunction(currX, currY, ar)
                    val product = y0 * y1
                    if (product < 0) {
                        if (y1 > 0) {
                            if (getXVal(prevY, ar) < currX) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______493______")
                                totalWidthSR = stepX - (getXVal(prevY, ar) - prevX) + totalWidthSR
                                totalHeightSR = (stepX - (getXVal(prevY, ar) - prevX)) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______498______")
                                totalHeightSR = getYVal(currX, ar) - currY + stepY + totalHeightSR
                                totalWidthSR = (getYVal(currX, ar) - currY + stepY) * ar + totalWidthSR
                            }
                        } else {
                            if (getYVal(totalWidthSR - bBoxPadding * 2f, ar) > currY) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______505______")
                                totalWidthSR = getXVal(currY, ar) - currX + stepX + totalWidthSR
                                totalHeightSR = (getXVal(currY, ar) - currX + stepX) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______510______")
                                totalHeightSR = stepY - (getYVal(prevX, ar) - prevY) + totalHeightSR
                                totalWidthSR = (stepY - (getYVal(prevX, ar) - prevY)) * ar + totalWidthSR
                            }
                        }
                    } else if (product >= 0) {
                        if (y1 > 0 || y0 > 0) {
                            Log.d("aspect", "X - increment")
                            Log.d("aspect", "______519______")
                            totalWidthSR += stepX
                            totalHeightSR = stepX / ar + totalHeightSR
                        } else {
                            Log.d("aspect", "Y - increment")
                            Log.d("aspect", "______524______")
                            totalHeightSR += stepY
                            totalWidthSR = stepY * ar + totalWidthSR
                        }
                    }

                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }
                totalWidthDuplicateSR += diffX
                val newWidth = totalWidthDuplicateSR
                totalHeightDuplicateSR += -diffY
                val newHeight = totalHeightDuplicateSR

                if (!maintainAspectRatio) {
                    totalWidthSR = newWidth
                    totalHeightSR = newHeight
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_LEFT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                var flippedH = false
                var flippedV = false

                if (totalWidthDuplicateSR == thPP) {
                    totalWidthDuplicateSR -= 1f
                    if (totalWidthSR == thPP) {
                        totalWidthSR -= 1f
                    }
                }
                if (totalWidthDuplicateSR < thPP) {
                    flippedH = true
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthDuplicateSR - thPP) * 2f
                    totalWidthDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalWidthSR -= overshoot
                    }
                }

                if (totalHeightDuplicateSR == thPP) {
                    totalHeightDuplicateSR -= 1f
                    if (totalHeightSR == thPP) {
                        totalHeightSR -= 1f
                    }
                }
                if (totalHeightDuplicateSR < thPP) {
                    flippedV = true
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightDuplicateSR - thPP) * 2f
                    totalHeightDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalHeightSR -= overshoot
                    }
                }

                val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_LEFT, p2Temp)
                xOffsetSR += twist2.x
                yOffsetSR += twist2.y

                val rot = Math.toRadians(quadrant.toDouble())

                if (flippedH && flippedV) {
                    Log.d("flip", "::topRight -> bottomLeft::")
                    yOffsetSR -= (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR -= (totalWidthSR - thPP) * cos(rot).toFloat()
                    yOffsetSR += (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR -= (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_LEFT
                } else if (flippedH) {
                    Log.d("flip", "::topRight -> topLeft::")
                    yOffsetSR -= (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR -= (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_LEFT
                } else if (flippedV) {
                    Log.d("flip", "::topRight -> bottomRight::")
                    yOffsetSR += (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR -= (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                }

            }

            BBoxView.BBoxTouchMode.BOTTOM_LEFT -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )
                val prevX = abs(totalWidthDuplicateSR - bBoxPadding * 2f)
                val prevY = abs(totalHeightDuplicateSR - bBoxPadding * 2f)
                val currX = abs(totalWidthDuplicateSR - bBoxPadding * 2f - diffX)
                val currY = abs(totalHeightDuplicateSR - bBoxPadding * 2f + diffY)
                val stepX = currX - prevX
                val stepY = currY - prevY
                if (maintainAspectRatio) {
                    val y0 = lineFunction(prevX, prevY, ar)
                    val y1 = lineFunction(currX, currY, ar)
                    val product = y0 * y1
                    if (product < 0) {
                        if (y1 > 0) {
                            if (getXVal(prevY, ar) < currX) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______796______")
                                totalWidthSR = stepX - (getXVal(prevY, ar) - prevX) + totalWidthSR
                                totalHeightSR = (stepX - (getXVal(prevY, ar) - prevX)) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______801______")
                                totalHeightSR = getYVal(currX, ar) - currY + stepY + totalHeightSR
                                totalWidthSR = (getYVal(currX, ar) - currY + stepY) * ar + totalWidthSR
                            }
                        } else {
                            if (getYVal(totalWidthSR - bBoxPadding * 2f, ar) > currY) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______808______")
                                totalWidthSR = getXVal(currY, ar) - currX + stepX + totalWidthSR
                                totalHeightSR = (getXVal(currY, ar) - currX + stepX) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______813______")
                                totalHeightSR = stepY - (getYVal(prevX, ar) - prevY) + totalHeightSR
                                totalWidthSR = (stepY - (getYVal(prevX, ar) - prevY)) * ar + totalWidthSR
                            }
                        }
                    } else if (product >= 0) {
                        if (y1 > 0 || y0 > 0) {
                            Log.d("aspect", "X - increment")
                            Log.d("aspect", "______822______")
                            totalWidthSR += stepX
                            totalHeightSR = stepX / ar + totalHeightSR
                        } else {
                            Log.d("aspect", "Y - increment")
                            Log.d("aspect", "______827______")
                            totalHeightSR += stepY
                            totalWidthSR = stepY * ar + totalWidthSR
                        }
                    }

                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }
                totalWidthDuplicateSR += -diffX
                val newWidth = totalWidthDuplicateSR
                totalHeightDuplicateSR += diffY
                val newHeight = totalHeightDuplicateSR

                if (!maintainAspectRatio) {
                    totalWidthSR = newWidth
                    totalHeightSR = newHeight
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_RIGHT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                var flippedH = false
                var flippedV = false

                if (totalWidthDuplicateSR == thPP) {
                    totalWidthDuplicateSR -= 1f
                    if (totalWidthSR == thPP) {
                        totalWidthSR -= 1f
                    }
                }
                if (totalWidthDuplicateSR < thPP) {
                    flippedH = true
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthDuplicateSR - thPP) * 2f
                    totalWidthDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalWidthSR -= overshoot
                    }
                }

                if (totalHeightDuplicateSR == thPP) {
                    totalHeightDuplicateSR -= 1f
                    if (totalHeightSR == thPP) {
                        totalHeightSR -= 1f
                    }
                }
                if (totalHeightDuplicateSR < thPP) {
                    flippedV = true
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightDuplicateSR - thPP) * 2f
                    totalHeightDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalHeightSR -= overshoot
                    }
                }

                val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_RIGHT, p2Temp)
                xOffsetSR += twist2.x
                yOffsetSR += twist2.y

                val rot = Math.toRadians(quadrant.toDouble())
                if (flippedH && flippedV) {
                    Log.d("flip", "::bottomLeft -> topRight::")
                    yOffsetSR += (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR += (totalWidthSR - thPP) * cos(rot).toFloat()
                    yOffsetSR -= (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR += (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_RIGHT
                } else if (flippedH) {
                    Log.d("flip", "::bottomLeft -> bottomRight::")
                    yOffsetSR += (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR += (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                } else if (flippedV) {
                    Log.d("flip", "::bottomLeft -> topLeftt::")
                    yOffsetSR -= (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR += (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_LEFT
                }

            }
            BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )
                val prevX = abs(totalWidthDuplicateSR - bBoxPadding * 2f)
                val prevY = abs(totalHeightDuplicateSR - bBoxPadding * 2f)
                val currX = abs(totalWidthDuplicateSR - bBoxPadding * 2f + diffX)
                val currY = abs(totalHeightDuplicateSR - bBoxPadding * 2f + diffY)
                val stepX = currX - prevX
                val stepY = currY - prevY
                if (maintainAspectRatio) {
                    val y0 = lineFunction(prevX, prevY, ar)
                    val y1 = lineFunction(currX, currY, ar)
                    val product = y0 * y1
                    if (product < 0) {
                        if (y1 > 0) {
                            if (getXVal(prevY, ar) < currX) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______928______")
                                totalWidthSR = stepX - (getXVal(prevY, ar) - prevX) + totalWidthSR
                                totalHeightSR = (stepX - (getXVal(prevY, ar) - prevX)) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______933______")
                                totalHeightSR = getYVal(currX, ar) - currY + stepY + totalHeightSR
                                totalWidthSR = (getYVal(currX, ar) - currY + stepY) * ar + totalWidthSR
                            }
                        } else {
                            if (getYVal(totalWidthSR - bBoxPadding * 2f, ar) > currY) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______940______")
                                totalWidthSR = getXVal(currY, ar) - currX + stepX + totalWidthSR
                                totalHeightSR = (getXVal(currY, ar) - currX + stepX) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______945______")
                                totalHeightSR = stepY - (getYVal(prevX, ar) - prevY) + totalHeightSR
                                totalWidthSR = (stepY - (getYVal(prevX, ar) - prevY)) * ar + totalWidthSR
                            }
                        }
                    } else if (product >= 0) {
                        if (y1 > 0 || y0 > 0) {
                            Log.d("aspect", "X - increment")
                            Log.d("aspect", "______954______")
                            totalWidthSR += stepX
                            totalHeightSR = stepX / ar + totalHeightSR
                        } else {
                            Log.d("aspect", "Y - increment")
                            Log.d("aspect", "______959______")
                            totalHeightSR += stepY
                            totalWidthSR = stepY * ar + totalWidthSR
                        }
                    }

                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }
                totalWidthDuplicateSR += diffX
                val newWidth = totalWidthDuplicateSR
                totalHeightDuplicateSR += diffY
                val newHeight = totalHeightDuplicateSR

                if (!maintainAspectRatio) {
                    totalWidthSR = newWidth
                    totalHeightSR = newHeight
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_LEFT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                var flippedH = false
                var flippedV = false

                if (totalWidthDuplicateSR == thPP) {
                    totalWidthDuplicateSR -= 1f
                    if (totalWidthSR == thPP) {
                        totalWidthSR -= 1f
                    }
                }
                if (totalWidthDuplicateSR < thPP) {
                    flippedH = true
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthDuplicateSR - thPP) * 2f
                    totalWidthDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalWidthSR -= overshoot
                    }
                }

                if (totalHeightDuplicateSR == thPP) {
                    totalHeightDuplicateSR -= 1f
                    if (totalHeightSR == thPP) {
                        totalHeightSR -= 1f
                    }
                }
                if (totalHeightDuplicateSR < thPP) {
                    flippedV = true
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightDuplicateSR - thPP) * 2f
                    totalHeightDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalHeightSR -= overshoot
                    }
                }

                val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_LEFT, p2Temp)
                xOffsetSR += twist2.x
                yOffsetSR += twist2.y

                val rot = Math.toRadians(quadrant.toDouble())
                if (flippedH && flippedV) {
                    Log.d("flip", "::bottomRight -> topLeft::")
                    yOffsetSR -= (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR -= (totalWidthSR - thPP) * cos(rot).toFloat()
                    yOffsetSR -= (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR += (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_LEFT
                } else if (flippedH) {
                    Log.d("flip", "::bottomRight -> bottomLeft::")
                    yOffsetSR -= (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR -= (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_LEFT
                } else if (flippedV) {
                    Log.d("flip", "::bottomRight -> topRight::")
                    yOffsetSR -= (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR += (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_RIGHT
                }

            }
            BBoxView.BBoxTouchMode.TOP_MIDDLE -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                totalHeightSR -= diffY

                if (maintainAspectRatio) {
                    totalWidthSR -= diffY * ar
                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_MIDDLE, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                if (totalHeightSR == thPP) {
                    totalHeightSR -= 1f
                    if (maintainAspectRatio) {
                        totalWidthSR -= 1f * ar
                    }
                }

                if (totalHeightSR < thPP) {
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightSR - thPP) * 2f
                    totalHeightSR -= overshoot
                    if (maintainAspectRatio) {
                        totalWidthSR -= overshoot * ar
                    }

                    val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_MIDDLE, p2Temp)
                    xOffsetSR += twist2.x
                    yOffsetSR += twist2.y
                    val rot = Math.toRadians(quadrant.toDouble())
                    yOffsetSR += (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR -= (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_MIDDLE
                }
            }
            BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR / 2,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                totalWidthSR += diffX

                if (maintainAspectRatio) {
                    totalHeightSR += diffX / ar
                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.MIDDLE_LEFT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR / 2,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                if (totalWidthSR == thPP) {
                    totalWidthSR -= 1f
                    if (maintainAspectRatio) {
                        totalHeightSR -= 1f / ar
                    }
                }

                if (totalWidthSR < thPP) {
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthSR - thPP) * 2f
                    totalWidthSR -= overshoot
                    if (maintainAspectRatio) {
                        totalHeightSR -= overshoot / ar
                    }

                    val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.MIDDLE_LEFT, p2Temp)
                    xOffsetSR += twist2.x
                    yOffsetSR += twist2.y
                    val rot = Math.toRadians(quadrant.toDouble())
                    yOffsetSR -= (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR -= (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.MIDDLE_LEFT

                }
            }
            BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                totalHeightSR += diffY

                if (maintainAspectRatio) {
                    totalWidthSR += diffY * ar
                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_MIDDLE, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                if (totalHeightSR == thPP) {
                    totalHeightSR -= 1f
                    if (maintainAspectRatio) {
                        totalWidthSR -= 1f * ar
                    }
                }

                if (totalHeightSR < thPP) {
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightSR - thPP) * 2f
                    totalHeightSR -= overshoot
                    if (maintainAspectRatio) {
                        totalWidthSR -= overshoot * ar
                    }
                    val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_MIDDLE, p2Temp)
                    xOffsetSR += twist2.x
                    yOffsetSR += twist2.y
                    val rot = Math.toRadians(quadrant.toDouble())
                    yOffsetSR -= (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR += (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_MIDDLE
                }
            }
            BBoxView.BBoxTouchMode.MIDDLE_LEFT -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR / 2,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                totalWidthSR -= diffX

                if (maintainAspectRatio) {
                    totalHeightSR -= diffX / ar
                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.MIDDLE_RIGHT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR / 2,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                if (totalWidthSR == thPP) {
                    totalWidthSR -= 1f
                    if (maintainAspectRatio) {
                        totalHeightSR -= 1f / ar
                    }
                }

                if (totalWidthSR < thPP) {
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthSR - thPP) * 2f
                    totalWidthSR -= overshoot
                    if (maintainAspectRatio) {
                        totalHeightSR -= overshoot / ar
                    }
                    val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.MIDDLE_RIGHT, p2Temp)
                    xOffsetSR += twist2.x
                    yOffsetSR += twist2.y
                    val rot = Math.toRadians(quadrant.toDouble())
                    yOffsetSR += (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR += (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.MIDDLE_RIGHT

                }
            }
            else -> {}
        }
    }

}
