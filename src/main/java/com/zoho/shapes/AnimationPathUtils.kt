/*
 * Builds Android Path outlines for transition effects inside the box whose top-left corner is
 * (fromwidth, fromHeight) and whose size is width by height. Every builder takes a progress value,
 * worked out for the range 0 to 1, and turns it into geometry: sectors fanned from the box centre
 * along the border, strips and slats growing from edges, a staggered grid of cells, or a shape
 * combined with the box through Path.op. Each call first assigns a new Path to the shared
 * companion field mPath, draws into it and returns it, so the field only ever refers to the latest
 * result. A selector value that no when branch handles yields an empty Path.
 */
package com.zoho.shapes

import android.graphics.Path

/**
 * Has no instance state; every builder sits in the companion object and is called on the class
 * itself.
 */
class AnimationPathUtils{

    companion object {

        /**
         * Scratch reference that each builder reassigns before drawing. Being lateinit, reading it
         * before any builder has run throws UninitializedPropertyAccessException. A Path returned
         * by one call is not changed by later calls, because each call swaps in a new object
         * first.
         */
        lateinit var mPath :Path

        /**
         * Draws sectors fanned out from the box centre. spokesNumber 1, 2, 3, 4 or 8 selects the
         * layout. Each moving end point walks along one border edge. Once that edge is used up,
         * the path adds the corner and continues along the next edge, so each sector is a polygon
         * of centre, corners and one moving border point. At progress 1 the sectors together cover
         * the box.
         */
        fun makeWheel(progress: Float, spokesNumber: Int, fromwidth: Float, fromHeight: Float, width: Float, height: Float): Path {

            // Half the box size. Every sector apex is (fromwidth + xcenter, fromHeight + ycenter),
            // and edge midpoints are reached through these halves.
            val xcenter: Float = width / 2
            val ycenter: Float = height / 2

            mPath = Path()
            // Any other spokesNumber matches no branch, and the empty Path is returned.
            when (spokesNumber)
            {
                // Single sweep. During the first half of progress, one contour sweeps the right
                // half of the box clockwise from top centre to bottom centre. During the second
                // half, the right half stays whole and the same contour carries on through the
                // left half, back up to top centre.
                1 -> {
                    if (progress <= 0.5f)
                    {
                        mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                        mPath.lineTo((fromwidth) + xcenter, (fromHeight))
                        // doubledProgress stretches the first half of progress to 0..1. Its stages
                        // are the top edge up to 0.25, the right edge from 0.25 to 0.75, and the
                        // bottom edge from 0.75 to 1.
                        val doubledProgress: Float = progress * 2
                        // Moving the point by xcenter * doubledProgress * 4 uses up the half top
                        // edge (xcenter long) exactly when doubledProgress reaches 0.25. The test
                        // below checks for that.
                        val actualwidth: Float = xcenter * doubledProgress * 4.0f
                        if (xcenter + actualwidth <= width)
                        {
                            mPath.lineTo(
                                (fromwidth) + xcenter + actualwidth,
                                (fromHeight)
                            )
                        }
                        else
                        {
                            // Past the top edge, (doubledProgress - 0.25) * 2 * height runs from 0
                            // to height as doubledProgress goes from 0.25 to 0.75. For width 200,
                            // height 100 and progress 0.25: doubledProgress is 0.5, actualwidth
                            // 200 fails the test, and the point becomes (200, 50) relative to the
                            // box.
                            val actualHeight: Double = (doubledProgress - 0.25) * 2.0f * height
                            if (actualHeight <= height)
                            {
                                mPath.lineTo(
                                    (fromwidth) + width,
                                    (fromHeight)
                                )
                                mPath.lineTo(
                                    (fromwidth) + width,
                                    (fromHeight + actualHeight).toFloat()
                                )
                            }
                            else
                            {
                                mPath.lineTo(
                                    (fromwidth) + width,
                                    (fromHeight)
                                )
                                mPath.lineTo(
                                    (fromwidth) + width,
                                    (fromHeight) + height
                                )
                                // On the bottom edge the point moves left from the bottom-right
                                // corner. At doubledProgress 1 (progress 0.5) it reaches width -
                                // 0.25 * 4 * xcenter = xcenter, the bottom centre, which completes
                                // the right half.
                                mPath.lineTo(
                                    (width - (doubledProgress - 0.75) * 4 * xcenter + fromwidth).toFloat(),
                                    (fromHeight) + height
                                )
                            }
                        }
                        // Returning to the apex ends the contour where it began.
                        mPath.lineTo(
                            (fromwidth) + xcenter,
                            (fromHeight) + ycenter
                        )
                    }
                    // This is not an else. At exactly progress 0.5 both blocks run and both draw
                    // the full right half, so the shape does not jump at the switch.
                    if (progress >= 0.5f)
                    {
                        mPath.moveTo(
                            (fromwidth) + xcenter,
                            ycenter + (fromHeight)
                        )
                        mPath.lineTo(
                            (fromwidth) + xcenter,
                            (fromHeight)
                        )
                        // From progress 0.5 on, the whole right half is drawn first: top centre,
                        // top-right corner, bottom-right corner, bottom centre.
                        mPath.lineTo(
                            (fromwidth) + width,
                            (fromHeight)
                        )
                        mPath.lineTo(
                            (fromwidth) + width,
                            (fromHeight) + height
                        )
                        mPath.lineTo(
                            (fromwidth) + xcenter,
                            (fromHeight) + height
                        )
                        val remainingProgress: Float = progress - 0.5f
                        // remainingProgress spans 0..0.5. Multiplying by 8 takes the point from
                        // bottom centre to the bottom-left corner by remainingProgress 0.125
                        // (progress 0.625). That matches the pace of the first half, where the
                        // half top edge was used up at progress 0.125.
                        val actualwidth: Float = xcenter - xcenter * remainingProgress * 8.0f
                        if (actualwidth > 0)
                        {
                            mPath.lineTo(
                                (fromwidth) + actualwidth,
                                (fromHeight) + height
                            )
                        }
                        else
                        {
                            // Doubled again to 0..1, so the left-edge and top-edge stages reuse
                            // the 0.25 and 0.75 thresholds of the first half.
                            val doubledProgress: Double = (remainingProgress * 2).toDouble()
                            // Measured up from the bottom. For progress 0.75, doubledProgress is
                            // 0.5 and the y is height - 0.25 * 2 * height = height / 2, the
                            // left-edge midpoint.
                            val actualHeight: Double = height - (doubledProgress - 0.25) * 2.0f * height
                            if (actualHeight > 0)
                            {
                                mPath.lineTo(
                                    (fromwidth),
                                    (fromHeight) + height
                                )
                                mPath.lineTo(
                                    (fromwidth),
                                    (fromHeight + actualHeight).toFloat()
                                )
                            }
                            else
                            {
                                mPath.lineTo(
                                    (fromwidth),
                                    (fromHeight) + height
                                )
                                mPath.lineTo(
                                    (fromwidth),
                                    (fromHeight)
                                )
                                // Along the top the point moves right from the top-left corner. It
                                // reaches xcenter at progress 1, closing the gap to the right
                                // half.
                                mPath.lineTo(
                                    ((doubledProgress - 0.75) * 4 * xcenter + fromwidth).toFloat(),
                                    (fromHeight)
                                )
                            }
                        }
                        mPath.lineTo(
                            (fromwidth) + xcenter,
                            ycenter + (fromHeight)
                        )
                    }
                }

                // Two opposite sectors share one progress. The lower one starts at bottom centre
                // and sweeps through the left edge; the upper one starts at top centre and sweeps
                // through the right edge. Each covers half the box at progress 1.
                2 -> {
                    mPath.moveTo((fromwidth ) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + height)
                    // The half bottom or top edge is used up at progress 0.25, the side edge spans
                    // 0.25 to 0.75, and the far edge 0.75 to 1. actualwidth is reused by the upper
                    // sector.
                    val actualwidth: Float = xcenter * progress * 4.0f
                    if (xcenter - actualwidth > 0)
                    {
                        mPath.lineTo(
                            xcenter - actualwidth + (fromwidth),
                            (fromHeight) + height
                        )
                    }
                    else
                    {
                        // Measured up from the bottom-left corner and positive until progress
                        // 0.75. Example: progress 0.5 with height 100 gives 100 - 0.25 * 2 * 100 =
                        // 50.
                        val actualHeight: Double = height - (progress - 0.25) * 2.0f * height
                        if (actualHeight > 0)
                        {
                            mPath.lineTo(
                                (fromwidth) ,
                                (fromHeight) + height
                            )
                            mPath.lineTo(
                                (fromwidth) ,
                                (fromHeight + actualHeight).toFloat()
                            )
                        }
                        else
                        {
                            mPath.lineTo(
                                (fromwidth),
                                (fromHeight) + height
                            )
                            mPath.lineTo(
                                (fromwidth),
                                (fromHeight)
                            )
                            // Moves right along the top from the left corner and stops at xcenter
                            // at progress 1, where the upper sector starts.
                            mPath.lineTo(
                                ((progress - 0.75) * 4 * xcenter + fromwidth).toFloat(),
                                (fromHeight)
                            )
                        }
                    }
                    // Closes the lower sector at the centre before the upper one begins.
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        (fromHeight) + ycenter
                    )
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        (fromHeight) + ycenter
                    )

                    //upper half
                    mPath.moveTo(
                        (fromwidth) + xcenter,
                        (fromHeight) + ycenter
                    )
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        (fromHeight)
                    )
                    // Mirror of the lower sector's test. The top point moves right from top centre
                    // and meets the top-right corner at progress 0.25.
                    if (xcenter + actualwidth <= width)
                    {
                        mPath.lineTo(
                            xcenter + actualwidth + (fromwidth),
                            (fromHeight)
                        )
                    }
                    else
                    {
                        // Runs down the right edge, from 0 at progress 0.25 to height at progress
                        // 0.75.
                        val actualHeight: Double = (progress - 0.25) * 2.0f * height
                        if (actualHeight <= height) {
                            mPath.lineTo(
                                width + (fromwidth),
                                (fromHeight)
                            )
                            mPath.lineTo(
                                width + (fromwidth),
                                (fromHeight + actualHeight).toFloat()
                            )
                        }
                        else
                        {
                            mPath.lineTo(
                                (fromwidth) + width,
                                (fromHeight)
                            )
                            mPath.lineTo(
                                (fromwidth) + width,
                                (fromHeight) + height
                            )
                            // Moves left along the bottom from the bottom-right corner and reaches
                            // bottom centre at progress 1.
                            mPath.lineTo(
                                (width - (progress - 0.75) * 4 * xcenter + fromwidth).toFloat(),
                                (fromHeight) + height
                            )
                        }
                    }
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        (fromHeight) + ycenter
                    )
                }

                // Three sectors, each driven by a third of the progress. They start from top
                // centre, from a fixed point on the right edge and from a fixed point on the left
                // edge. Each then walks clockwise along the border.
                3 ->{
                    // fraction spans 0..1/3 over the whole progress. fraction1, its double, spans
                    // 0..2/3 and drives the first sector with the same 0.25 and 0.75 stage
                    // thresholds as the other cases.
                    val fraction: Float = progress / 3

                    mPath.moveTo((fromwidth) + xcenter, ycenter + (fromHeight))
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) )

                    val fraction1: Float = fraction * 2

                    // Already includes xcenter, so the test compares the end x directly with
                    // width. It passes while fraction1 is at most 0.25, that is, up to progress
                    // 0.375.
                    val actualwidth: Float = xcenter * fraction1 * 4.0f + xcenter

                    if (actualwidth <= width)
                    {
                        mPath.lineTo(
                            actualwidth + (fromwidth) ,
                            (fromHeight)
                        )
                    }
                    else
                    {
                        // For progress in 0..1, fraction1 stays at or below 2/3, so actualHeight
                        // is at most about 0.83 of height and the inner branch is taken. Above
                        // progress 1.125 no border point is added. Example: width 200, height 100
                        // and progress 0.5 give fraction1 = 1/3 and the end point (200, about
                        // 16.7).
                        val actualHeight: Double =
                            (fraction1 - 0.25) * 2.0f * height

                        if (actualHeight <= height)
                        {
                            mPath.lineTo(
                                (fromwidth) + width,
                                (fromHeight)
                            )
                            mPath.lineTo(
                                (fromwidth) + width,
                                (fromHeight + actualHeight).toFloat()
                            )
                        }
                    }
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        ycenter + (fromHeight)
                    )

                    //second spoke

                    val secondFraction: Float = fraction + 0.333333f
                    mPath.moveTo(
                        (fromwidth) + xcenter,
                        ycenter + (fromHeight)
                    )
                    // The second sector's fixed side runs from the centre to a point at a constant
                    // height on the right edge; only its other end moves.
                    mPath.lineTo(
                        (fromwidth) + width,
                        (0.8200000524520874 * height + fromHeight).toFloat()
                    )

                    // secondFraction is fraction plus a third, so secondDoubled runs from about
                    // 0.667 to 1.333. At progress 0 the formula below already places the moving
                    // end about 0.83 of the way down the right edge.
                    val secondDoubled: Double = (secondFraction * 2).toDouble()
                    val secondActualHeight: Double =
                        (secondDoubled - 0.25) * 2.0f * height

                    // The point stays on the right edge only until secondDoubled reaches 0.75,
                    // which happens at progress 0.125.
                    if (secondActualHeight <= height)
                    {
                        mPath.lineTo(
                            (fromwidth) + width,
                            (fromHeight + secondActualHeight).toFloat()
                        )
                    }
                    else
                    {
                        // Along the bottom from the right corner, secondActualwidth falls from
                        // width at secondDoubled 0.75 to 0 at 1.25 (progress 0.875). Example:
                        // progress 0.5 gives secondDoubled 1.0, and with width 200 the x is 200 -
                        // 0.25 * 4 * 100 = 100.
                        val secondActualwidth: Double = width - (secondDoubled - 0.75) * 4 * xcenter

                        if (secondActualwidth >= 0)
                        {
                            mPath.lineTo(
                                (fromwidth) + width,
                                height + (fromHeight)
                            )
                            mPath.lineTo(
                                (fromwidth + secondActualwidth).toFloat(),
                                height + (fromHeight)
                            )
                        }
                        else
                        {
                            // Unlike the other heights in this method, fromHeight is added here,
                            // so the lineTo below uses the value as an absolute y. Past progress
                            // 0.875 the point climbs the left edge. At progress 1, secondFraction
                            // is 2/3 and y is fromHeight plus about 0.83 of height.
                            val actualHeight: Double =
                                height - ((secondFraction - 0.5f) * 2 - 0.25) * 2.0f * height + fromHeight

                            mPath.lineTo(
                                (fromwidth) + width,
                                (fromHeight) + height
                            )

                            mPath.lineTo(
                                (fromwidth),
                                (fromHeight) + height
                            )
                            mPath.lineTo(
                                (fromwidth),
                                actualHeight.toFloat()
                            )
                        }
                    }
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        ycenter + (fromHeight)
                    )

                    //third spoke
                    mPath.moveTo(
                        (fromwidth) + xcenter,
                        ycenter + (fromHeight)
                    )
                    // The third sector's fixed side runs from the centre to a point at a constant
                    // height on the left edge.
                    mPath.lineTo(
                        (fromwidth),
                        (height - height * 0.1400001049041748 + fromHeight).toFloat()
                    )

                    // secondFraction + 1/3 - 0.5 equals progress / 3 + 1/6, so thirdDoubled runs
                    // from 1/3 to 1 as progress goes from 0 to 1.
                    val thirdDoubled: Double = ((secondFraction + 0.3333333f - 0.5f) * 2).toDouble()

                    val thirdActualHeight: Double =
                        height - (thirdDoubled - 0.25) * 2.0f * height

                    // Measured up from the bottom and positive while thirdDoubled is below 0.75,
                    // that is, up to progress 0.625. At progress 0.5 with height 100, thirdDoubled
                    // is 2/3 and y is 100 - (2/3 - 0.25) * 200, about 16.7.
                    if (thirdActualHeight > 0)
                    {
                        mPath.lineTo(
                            (fromwidth),
                            (fromHeight + thirdActualHeight).toFloat()
                        )
                    }
                    else
                    {
                       mPath.lineTo(
                            (fromwidth),
                            (fromHeight)
                        )
                        // Moves right along the top from the left corner and reaches xcenter at
                        // progress 1, where the first sector began.
                        mPath.lineTo(
                            ((thirdDoubled - 0.75) * 4 * xcenter + fromwidth).toFloat(),
                            (fromHeight )
                        )
                    }
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        ycenter + (fromHeight)
                    )
                }

                // Four quarter sectors, each starting on a centre line (top centre, right middle,
                // bottom centre, left middle) and sweeping clockwise. Each reaches its corner at
                // progress 0.5 and the next centre line at progress 1, where the four tile the
                // box.
                4 ->{
                    mPath.moveTo(
                        (fromwidth) + xcenter,
                        (fromHeight) + ycenter
                    )
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        (fromHeight)
                    )
                    // First stage: progress * 2 * xcenter covers the remaining half of the top
                    // edge by progress 0.5, putting the point on the top-right corner.
                    if (progress <= 0.5f)
                    {
                        mPath.lineTo(
                            progress * 2 * xcenter + xcenter + (fromwidth),
                            (fromHeight)
                        )
                    }
                    else
                    {
                        mPath.lineTo(
                            (fromwidth) + width,
                            (fromHeight)
                        )
                        // Second stage: the corner is added and the point drops toward the right
                        // middle. With height 100 and progress 0.75 it sits at (width, 25).
                        mPath.lineTo(
                            (fromwidth) + width,
                            (progress - 0.5f) * 2 * ycenter + (fromHeight)
                        )
                    }
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        (fromHeight) + ycenter
                    )

                    //second quadrant
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth) + width, (fromHeight) + ycenter)
                    // The same two-stage sweep turned a quarter: first down the lower right edge,
                    // then left along the bottom.
                    if (progress <= 0.5f)
                    {
                        mPath.lineTo(
                            (fromwidth) + width,
                            progress * 2 * ycenter + ycenter + (fromHeight)
                        )
                    }
                    else
                    {
                        mPath.lineTo(
                            (fromwidth) + width,
                            (fromHeight) + height
                        )
                        mPath.lineTo(
                            width - (progress - 0.5f) * 2 * xcenter + (fromwidth),
                            (fromHeight) + height
                        )
                    }
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        (fromHeight) + ycenter
                    )

                    //third quadrant
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + height)
                    // Turned again: first left along the bottom, then up the lower left edge.
                    if (progress <= 0.5f)
                    {
                        mPath.lineTo(
                            xcenter - progress * 2 * xcenter + (fromwidth),
                            (fromHeight) + height
                        )
                    }
                    else
                    {
                        mPath.lineTo(
                            (fromwidth) ,
                            (fromHeight) + height
                        )
                        mPath.lineTo(
                            (fromwidth) ,
                            height - (progress - 0.5f) * 2 * ycenter + (fromHeight)
                        )
                    }
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        (fromHeight) + ycenter
                    )

                    //fourth quadrant
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth), (fromHeight) + ycenter)
                    // Last quadrant: first up the upper left edge, then right along the top toward
                    // top centre.
                    if (progress <= 0.5f)
                    {
                        mPath.lineTo(
                            (fromwidth),
                            ycenter - progress * 2 * ycenter + (fromHeight)
                        )
                    }
                    else
                    {
                        mPath.lineTo(
                            (fromwidth) ,
                            (fromHeight)
                        )
                        mPath.lineTo(
                            (progress - 0.5f) * 2 * xcenter + (fromwidth),
                            (fromHeight)
                        )
                    }
                    mPath.lineTo(
                        (fromwidth) + xcenter,
                        (fromHeight) + ycenter
                    )
                }

                // Eight triangles with their apex at the centre. Each has one fixed vertex at a
                // corner or edge midpoint, and a second vertex that slides clockwise along the
                // border by progress times half an edge. At progress 1 each triangle reaches the
                // next fixed vertex, and the eight fill the box.
                8 ->{
                    // Example: width 200, height 100 and progress 0.5 give spokeWidth 50 and
                    // spokeHeight 25. The first triangle is then the centre, (100, 0) and (150, 0)
                    // relative to the box.
                    val spokeWidth: Float = xcenter * progress
                    val spokeHeight: Float = progress * ycenter

                    //first spoke
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) )
                    mPath.lineTo(xcenter + spokeWidth + (fromwidth), (fromHeight))
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + ycenter)

                    //second spoke
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth) + width, (fromHeight) )
                    mPath.lineTo((fromwidth) + width, (fromHeight) + spokeHeight)
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + ycenter)

                    //third spoke
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth) + width, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth) + width, ycenter + spokeHeight + (fromHeight))
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + ycenter)

                    //fourth spoke
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth) + width, (fromHeight) + height)
                    mPath.lineTo(width - spokeWidth + (fromwidth), (fromHeight) + height)
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + ycenter)

                    //fifth spoke
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + height)
                    mPath.lineTo((fromwidth) + xcenter - spokeWidth, (fromHeight) + height)
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + ycenter)

                    //sixth spoke
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth), (fromHeight) + height)
                    mPath.lineTo((fromwidth), height - spokeHeight + (fromHeight))
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + ycenter)

                    //seventh spoke
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth), (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth), ycenter - spokeHeight + (fromHeight))
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + ycenter)

                    //eighth spoke
                    mPath.moveTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                    mPath.lineTo((fromwidth), (fromHeight))
                    mPath.lineTo((fromwidth) + spokeWidth, (fromHeight))
                    mPath.lineTo((fromwidth) + xcenter, (fromHeight) + ycenter)
                }
            }

            // The same object mPath now refers to; for an unhandled spokesNumber it holds no
            // contours.
            return mPath
        }

        /**
         * Two mirror sectors start at bottom centre and sweep outward around the border by 1 -
         * progress. The result is the box with those sectors cut away, so the box is revealed from
         * the top down both sides. At progress 0 the sectors cover the whole box and the result is
         * empty. At progress 1 they collapse onto the lower centre line and the whole box remains.
         */
        fun makeWedge(progress: Float, fromwidth: Float, fromHeight: Float, width: Float, height: Float): Path {

        // Share of the border the sectors still cover; it falls as progress rises.
        val fraction = 1 - progress
        val xcenter: Float = width / 2
        val ycenter: Float = height / 2

        mPath = Path()

        mPath.moveTo(
            (fromwidth) + xcenter,
            ycenter + (fromHeight)
        )
        mPath.lineTo(
            (fromwidth) + xcenter,
            (fromHeight) + height
        )
        // Shared by both sectors. The half bottom edge is used up once spread reaches xcenter,
        // which happens at fraction 0.25.
        val spread: Float = xcenter * fraction * 4.0f
        val actualwidth: Float = xcenter - spread
        if (actualwidth > 0)
        {
            mPath.lineTo(
                actualwidth + (fromwidth),
                (fromHeight) + height
            )
        }
        else
        {
            // Climbs the left edge from the bottom. Fraction 0.5 with height 100 gives 100 - 0.25
            // * 200 = 50, the left midpoint. The cut then covers exactly the lower half of the
            // box, and the top half is what remains.
            val actualHeight: Double =
                height - (fraction - 0.25) * 2.0f * height

            if (actualHeight > 0)
            {
                mPath.lineTo(
                    (fromwidth),
                    (fromHeight) + height
                )
                mPath.lineTo(
                    (fromwidth),
                     (actualHeight + (fromHeight)).toFloat()
                )
            }
            else
            {
                mPath.lineTo(
                    (fromwidth),
                    (fromHeight) + height
                )
                mPath.lineTo(
                    (fromwidth),
                    (fromHeight)
                )
                // Along the top from the left corner toward xcenter, which is reached at fraction
                // 1.
                mPath.lineTo(
                    ((fraction - 0.75) * 4 * xcenter + fromwidth).toFloat(),
                    (fromHeight)
                )
            }
        }
        mPath.lineTo(
            (fromwidth) + xcenter,
            ycenter + (fromHeight)
        )

        // Right-hand sector, a mirror image of the left one about the vertical centre line.
        mPath.moveTo(
            (fromwidth) + xcenter,
            ycenter + (fromHeight)
        )
        mPath.lineTo(
            (fromwidth) + xcenter,
            (fromHeight) + height
        )
        if (xcenter + spread <= width)
        {
            mPath.lineTo(
                (fromwidth) + xcenter + spread,
                (fromHeight) + height
            )
        }
        else
        {
            // Same formula as the left sector, so both sides always stop at the same height.
            val actualHeight: Double =
                height - (fraction - 0.25) * 2.0f * height

            if (actualHeight > 0)
            {
                mPath.lineTo((fromwidth) + width, (fromHeight) + height)
                mPath.lineTo((fromwidth) + width, (actualHeight + (fromHeight)).toFloat())
            }
            else
            {
                mPath.lineTo((fromwidth) + width, (fromHeight) + height)
                mPath.lineTo(
                    (fromwidth) + width,
                    (fromHeight)
                )
                mPath.lineTo(
                    (width - (fraction - 0.75) * 4 * xcenter + fromwidth).toFloat(),
                    (fromHeight)
                )
            }
        }
        mPath.lineTo(
            (fromwidth) + xcenter,
            ycenter + (fromHeight)
        )
        // Outline of the full box; the sectors are cut out of this area.
        var sidePath=Path()
        sidePath.moveTo((fromwidth), (fromHeight))
        sidePath.lineTo((fromwidth) , (fromHeight) + height)
        sidePath.lineTo((fromwidth) + width, (fromHeight) + height)
        sidePath.lineTo((fromwidth) + width, (fromHeight))
        sidePath.lineTo((fromwidth) , (fromHeight))
        // REVERSE_DIFFERENCE keeps sidePath minus the sectors in mPath, and the outcome is stored
        // back into mPath.
        mPath.op(sidePath,Path.Op.REVERSE_DIFFERENCE)

        return mPath
    }

        /**
         * A single rectangle growing in from one side: animationType 0 from the right edge, 1 from
         * the top, 2 from the left, 3 from the bottom. Its depth is progress times the full width
         * or height, so it fills the box at progress 1. Other types return an empty Path.
         */
        fun makePeek(progress: Float, animationType: Int, fromwidth: Float, fromHeight: Float, width: Float, height: Float): Path {


        mPath = Path()

        when (animationType)
        {
            // The left side sits at (1 - progress) * width. With width 200 and progress 0.25 the
            // strip spans x 150 to 200.
            0-> {
                mPath.moveTo(
                    (fromwidth) + width,
                    (fromHeight)
                )
                mPath.lineTo((fromwidth) + width, (fromHeight) + height)
                mPath.lineTo(
                    (1 - progress) * width + (fromwidth),
                    (fromHeight) + height
                )
                mPath.lineTo((1 - progress) * width + (fromwidth), (fromHeight))
                mPath.lineTo(
                    (fromwidth) + width,
                    (fromHeight)
                )
            }

            // Strip from the top edge down to height * progress.
            1 -> {
                mPath.moveTo((fromwidth), (fromHeight))
                mPath.lineTo((fromwidth) + width, (fromHeight))
                mPath.lineTo(
                    (fromwidth) + width,
                    height * progress + (fromHeight)
                )
                mPath.lineTo(fromwidth, height * progress + (fromHeight))
                mPath.lineTo(
                    fromwidth,
                    (fromHeight)
                )
            }

            // Strip from the left edge out to width * progress.
            2 -> {
                mPath.moveTo((fromwidth), (fromHeight))
                mPath.lineTo(
                    fromwidth,
                    (fromHeight) + height
                )
                mPath.lineTo(
                    width * progress + (fromwidth),
                    (fromHeight) + height
                )
                mPath.lineTo(width * progress + (fromwidth), (fromHeight))
                mPath.lineTo((fromwidth), (fromHeight))
            }

            // Strip from the bottom edge up to (1 - progress) * height.
            3 -> {
                mPath.moveTo(fromwidth, (fromHeight) + height)
                mPath.lineTo(
                    (fromwidth) + width,
                    (fromHeight) + height
                )
                mPath.lineTo((fromwidth) + width, (1 - progress) * height + (fromHeight))
                mPath.lineTo(fromwidth, (1 - progress) * height + (fromHeight))

                mPath.lineTo(
                    fromwidth,
                    (fromHeight) + height
                )
            }
        }

        return mPath
    }

        /**
         * Two rectangles that move as a pair. Types 0 and 2 close in from opposite edges and meet
         * at the centre line at progress 1. Types 1 and 3 open out from the horizontal or vertical
         * centre line and reach the edges at progress 1. Each rectangle is progress times half the
         * box deep. Other types return an empty Path.
         */
        fun makeSplit(progress: Float, animationType: Int, fromwidth: Float, fromHeight: Float, width: Float, height: Float): Path {

        val xcenter: Float = width / 2
        val ycenter: Float = height / 2

        mPath = Path()

        when (animationType)
        {
            // Example: height 100 and progress 0.5 give a top strip 0..25 and a bottom strip
            // 75..100.
            0 -> {
                //top move to down
                mPath.moveTo((fromwidth), (fromHeight))
                mPath.lineTo((fromwidth) + width, (fromHeight))
                mPath.lineTo(
                    (fromwidth) + width,
                    (fromHeight) + progress * ycenter
                )
                mPath.lineTo(
                    fromwidth,
                    (fromHeight) + progress * ycenter
                )
                mPath.lineTo((fromwidth), (fromHeight))

                //bottom move to up
                mPath.moveTo(
                    fromwidth,
                    (fromHeight) + height
                )
                mPath.lineTo(
                    (fromwidth) + width,
                    (fromHeight) + height
                )
                mPath.lineTo((fromwidth) + width, height - progress * ycenter + (fromHeight))
                mPath.lineTo(fromwidth, height - progress * ycenter + (fromHeight))
                mPath.lineTo(
                    fromwidth,
                    (fromHeight) + height
                )

            }

            // Both strips start on the horizontal centre line, so at progress 0 they have zero
            // height.
            1 -> {
                //center move to up
                mPath.moveTo((fromwidth), (fromHeight) + ycenter)
                mPath.lineTo((fromwidth) + width, (fromHeight) + ycenter)
                mPath.lineTo(
                    (fromwidth) + width,
                    ycenter - progress * ycenter + (fromHeight)
                )
                mPath.lineTo(
                    fromwidth,
                    ycenter - progress * ycenter + (fromHeight)
                )
                mPath.lineTo(
                    fromwidth,
                    (fromHeight) + ycenter
                )
                //center move to down
                mPath.moveTo(
                    fromwidth,
                    (fromHeight) + ycenter
                )
                mPath.lineTo(
                    (fromwidth) + width,
                    (fromHeight) + ycenter
                )
                mPath.lineTo((fromwidth) + width, ycenter + progress * ycenter + (fromHeight))
                mPath.lineTo(
                    fromwidth,
                    ycenter + progress * ycenter + (fromHeight)
                )
                mPath.lineTo(
                    fromwidth,
                    (fromHeight) + ycenter
                )
            }

            // Left and right strips, each progress * xcenter wide, meeting at the vertical centre
            // line at progress 1.
            2 -> {
                mPath.moveTo((fromwidth), (fromHeight))
                mPath.lineTo((fromwidth), (fromHeight) + height)
                mPath.lineTo(
                    (fromwidth) + progress * xcenter,
                    (fromHeight) + height
                )
                mPath.lineTo((fromwidth) + progress * xcenter, (fromHeight))
                mPath.lineTo(
                    fromwidth,
                    (fromHeight)
                )
                mPath.moveTo(
                    (fromwidth) + width,
                    (fromHeight)
                )
                mPath.lineTo(
                    (fromwidth) + width,
                    (fromHeight) + height
                )
                mPath.lineTo(
                    width - progress * xcenter + (fromwidth),
                    (fromHeight) + height
                )
                mPath.lineTo(
                    width - progress * xcenter + (fromwidth),
                    (fromHeight)
                )
                mPath.lineTo(
                    (fromwidth) + width,
                    (fromHeight)
                )
            }

            // From the vertical centre line, one strip widens to the left and the other to the
            // right, each by progress * xcenter.
            3 -> {
                //vertical
                mPath.moveTo(
                    (fromwidth) + xcenter,
                    (fromHeight)
                )
                mPath.lineTo((fromwidth) + xcenter, (fromHeight) + height)
                mPath.lineTo(
                    xcenter - progress * xcenter + (fromwidth),
                    (fromHeight) + height
                )
                mPath.lineTo(
                    xcenter - progress * xcenter + (fromwidth),
                    (fromHeight)
                )
                mPath.moveTo((fromwidth) + xcenter, (fromHeight))
                mPath.moveTo(
                    (fromwidth) + xcenter,
                    (fromHeight)
                )
                mPath.lineTo(
                    (fromwidth) + xcenter,
                    (fromHeight) + height
                )
                mPath.lineTo(
                    xcenter + progress * xcenter + (fromwidth),
                    (fromHeight) + height
                )
                mPath.lineTo(
                    xcenter + progress * xcenter + (fromwidth),
                    (fromHeight)
                )
                mPath.moveTo((fromwidth) + xcenter, (fromHeight))
            }
        }
        return mPath
    }

        /**
         * Splits the box into six equal slats and grows a strip on each side of every slat
         * boundary, each progress times half a slat wide. At progress 1 neighbouring strips meet
         * in the middle of each slat and cover the box. The two outer box edges get only the
         * inward strip.
         */
        fun makeVerticalBlinds(progress: Float, fromwidth: Float, fromHeight: Float, width: Float, height: Float): Path {
        val division = 6
        val xcenter: Float = width / division

        mPath = Path()

        var i = 0
        // Each pass advances i once, between its two blocks. The first block draws the strip right
        // of boundary i, the second the strip left of boundary i + 1, so boundaries 0 to 6 are all
        // reached. Example: width 120 and progress 0.5 give slat width 20 and strips [0,5],
        // [15,25], [35,45] and so on up to [115,120].
        while (i < 6)
        {
            mPath.moveTo((fromwidth) + i * xcenter, (fromHeight))
            mPath.lineTo(
                (fromwidth) + i * xcenter,
                (fromHeight) + height
            )
            mPath.lineTo(
                i * xcenter + xcenter * progress / 2 + (fromwidth),
                (fromHeight) + height
            )
            mPath.lineTo(
                i * xcenter + xcenter * progress / 2 + (fromwidth),
                (fromHeight)
            )
            mPath.lineTo((fromwidth) + i * xcenter, (fromHeight))
            // Advancing here makes the leftward strip end on the boundary from which the next pass
            // draws its rightward strip.
            i++

            mPath.moveTo(
                (fromwidth) + i * xcenter,
                (fromHeight)
            )
            mPath.lineTo(
                (fromwidth) + i * xcenter,
                (fromHeight) + height
            )
            mPath.lineTo(
                i * xcenter - xcenter * progress / 2 + (fromwidth),
                (fromHeight) + height
            )
            mPath.lineTo(
                i * xcenter - xcenter * progress / 2 + (fromwidth),
                (fromHeight)
            )
            mPath.lineTo(
                (fromwidth) + i * xcenter,
                (fromHeight)
            )
        }
        return mPath
    }

        /**
         * Horizontal counterpart of the vertical blinds: six bands, each height / 6 tall, with
         * strips growing up and down from every band boundary by progress times half a band.
         */
        fun makeHorizontalBlinds(progress: Float, fromwidth: Float, fromHeight: Float, width: Float, height: Float): Path {
        val division = 6
        val ycenter: Float = height / division

        mPath = Path()

        var i = 0
        // As in the vertical blinds, i is advanced once per pass, between the downward strip at
        // boundary i and the upward strip at boundary i + 1. With height 60 and progress 0.5 the
        // strips are [0,2.5], [7.5,12.5] and so on up to [57.5,60].
        while (i < 6)
        {
            mPath.moveTo((fromwidth), (fromHeight) + i * ycenter)
            mPath.lineTo((fromwidth) + width, (fromHeight) + i * ycenter)
            mPath.lineTo(
                (fromwidth) + width,
                i * ycenter + ycenter * progress / 2 + (fromHeight)
            )
            mPath.lineTo(
                fromwidth,
                i * ycenter + ycenter * progress / 2 + (fromHeight)
            )

            mPath.lineTo(
                (fromwidth),
                (fromHeight) + i * ycenter
            )
            i++

            mPath.moveTo(
                (fromwidth),
                (fromHeight) + i * ycenter
            )
            mPath.lineTo((fromwidth) + width, (fromHeight) + i * ycenter)
            mPath.lineTo(
                (fromwidth) + width,
                i * ycenter - ycenter * progress / 2 + (fromHeight)
            )

            mPath.lineTo((fromwidth), i * ycenter - ycenter * progress / 2 + (fromHeight))

            mPath.lineTo((fromwidth), (fromHeight) + i * ycenter)
        }
        return mPath
    }

        /**
         * Six-by-six checker grid in which every cell fills left to right as progress runs from 0
         * to 1. Even rows are aligned to the grid; odd rows are shifted right by half a cell. Odd
         * rows begin with a piece at the left edge that only starts filling after progress 0.5,
         * and end with a piece at the right edge that stops at the edge.
         */
        fun makeHorizontalCheckers(progress: Float, fromwidth: Float, fromHeight: Float, width: Float, height: Float): Path {

        val division = 6
        // Cell size. quarterLength, defined below, is half a cell width and is the odd-row offset.
        val xcenter: Float = width / division
        val ycenter: Float = height / division

        val quarterLength = xcenter / 2

        // the last, partly hidden cell of an odd row grows at most to half progress
        val limitedProgress: Float = if (progress <= 0.5f) progress else 0.5f

        mPath = Path()

        // Each pass draws one aligned row and then, after the first i++, one offset row, so i
        // steps by two. division must stay even, or the last offset row would land below the grid.
        var i = 0
        while (i < division)
        {
            var j = 0
            while (j < division)
            {
                // Aligned cell j runs from x = j * xcenter to that plus xcenter * progress.
                mPath.moveTo(
                    (fromwidth) + j * xcenter,
                    (fromHeight) + i * ycenter
                )
                mPath.lineTo(
                    (fromwidth) + j * xcenter,
                    i * ycenter + ycenter + (fromHeight)
                )
                mPath.lineTo(
                    xcenter * progress + j * xcenter + (fromwidth),
                    i * ycenter + ycenter + (fromHeight)
                )
                mPath.lineTo(
                    xcenter * progress + j * xcenter + (fromwidth),
                    (fromHeight) + i * ycenter
                )
                mPath.lineTo(
                    (fromwidth) + j * xcenter,
                    (fromHeight) + i * ycenter
                )
                j++
            }
            i++
            //go to odd rows

            if (progress >= 0.5f)
            {
                // This piece equals the visible part of a cell starting half a cell left of the
                // box: xcenter * progress - quarterLength, which is (progress - 0.5) * 2 *
                // quarterLength. It grows from 0 at progress 0.5 to quarterLength at 1.
                mPath.moveTo(
                    (fromwidth),
                    (fromHeight) + i * ycenter
                )
                mPath.lineTo(
                    (fromwidth),
                    i * ycenter + ycenter + (fromHeight)
                )
                mPath.lineTo(
                    (progress - 0.5f) * 2 * quarterLength + (fromwidth),
                    i * ycenter + ycenter + (fromHeight)
                )
                mPath.lineTo(
                    (progress - 0.5f) * 2 * quarterLength + (fromwidth),
                    (fromHeight) + i * ycenter
                )
                mPath.lineTo(
                    (fromwidth),
                    (fromHeight) + i * ycenter
                )
            }
            // Offset cells 1 to 5 start half a cell before each grid line. Example: width 120 and
            // progress 0.75 give cell 20 and offset 10. The row then holds [0,5], then [10,25],
            // [30,45] up to [90,105], then [110,120].
            var j1 = 1
            while (j1 < division)
            {
                mPath.moveTo(
                    j1 * xcenter - quarterLength + (fromwidth),
                    (fromHeight) + i * ycenter
                )
                mPath.lineTo(
                    j1 * xcenter - quarterLength + (fromwidth),
                    i * ycenter + ycenter + (fromHeight)
                )
                mPath.lineTo(
                    xcenter * progress + j1 * xcenter - quarterLength + (fromwidth),
                    i * ycenter + ycenter + (fromHeight)
                )
                mPath.lineTo(
                    xcenter * progress + j1 * xcenter - quarterLength + (fromwidth),
                    (fromHeight) + i * ycenter
                )
                mPath.lineTo(
                    j1 * xcenter - quarterLength + (fromwidth),
                    (fromHeight) + i * ycenter
                )
                j1++
            }

            // Last offset piece, starting half a cell before the right edge. limitedProgress * 2 *
            // quarterLength is at most quarterLength, so the piece ends no further right than
            // division * xcenter, which equals width.
            mPath.moveTo(
                division * xcenter - quarterLength + (fromwidth),
                (fromHeight) + i * ycenter
            )
            mPath.lineTo(
                division * xcenter - quarterLength + (fromwidth),
                i * ycenter + ycenter + (fromHeight)
            )
            mPath.lineTo(
                limitedProgress * 2 * quarterLength + division * xcenter - quarterLength + (fromwidth),
                i * ycenter + ycenter + (fromHeight)
            )
            mPath.lineTo(
                limitedProgress * 2 * quarterLength + division * xcenter - quarterLength + (fromwidth),
                (fromHeight) + i * ycenter
            )
            mPath.lineTo(
                division * xcenter - quarterLength + (fromwidth),
                (fromHeight) + i * ycenter
            )
            // Second increment of the pass, stepping past the offset row.
            i++
        }
        return mPath
    }

        /**
         * The same checker grid turned on its side. Columns take the place of rows, every cell
         * fills top to bottom, and odd columns are shifted down by half a cell, with partial
         * pieces at the top and bottom edges.
         */
        fun makeVerticalCheckers(progress: Float, fromwidth: Float, fromHeight: Float, width: Float, height: Float): Path {

        val division = 6

        val xcenter: Float = width / division
        val ycenter: Float = height / division

        // Half a cell height, the vertical offset of odd columns.
        val quarterLength = ycenter / 2

        // the last, partly hidden cell of an odd column grows at most to half progress
        val limitedProgress: Float = if (progress <= 0.5f) progress else 0.5f

        mPath = Path()
        var i = 0
        // i is the column index and also steps by two per pass: an aligned column, then an offset
        // one.
        while (i < division)
        {
            var j = 0
            while (j < division)
            {
                mPath.moveTo(
                    (fromwidth) + i * xcenter,
                    (fromHeight) + j * ycenter
                )
                // Aligned cell j in column i runs from y = j * ycenter down by ycenter * progress.
                mPath.lineTo(
                    (fromwidth) + i * xcenter,
                    ycenter * progress + j * ycenter + (fromHeight)
                )
                mPath.lineTo(
                    i * xcenter + xcenter + (fromwidth),
                    ycenter * progress + j * ycenter + (fromHeight)
                )
                mPath.lineTo(
                    i * xcenter + xcenter + (fromwidth),
                    (fromHeight) + j * ycenter
                )
                mPath.lineTo(
                    (fromwidth) + i * xcenter,
                    (fromHeight) + j * ycenter
                )
                j++
            }
            i++
            //go to odd columns

            if (progress >= 0.5f)
            {
                // Top piece of an offset column: the visible part of a cell starting half a cell
                // above the box. It is empty until progress 0.5 and quarterLength tall at progress
                // 1.
                mPath.moveTo((fromwidth) + i * xcenter, (fromHeight))
                mPath.lineTo(
                    (fromwidth) + i * xcenter,
                    (progress - 0.5f) * 2 * quarterLength + (fromHeight)
                )
                mPath.lineTo(
                    i * xcenter + xcenter + (fromwidth),
                    (progress - 0.5f) * 2 * quarterLength + (fromHeight)
                )
                mPath.lineTo(i * xcenter + xcenter + (fromwidth), (fromHeight))
                mPath.lineTo(
                    (fromwidth) + i * xcenter,
                    (fromHeight)
                )
            }
            var j1 = 1
            while (j1 < division)
            {
                // Offset cells 1 to 5 start half a cell above each horizontal grid line and grow
                // downward by ycenter * progress.
                mPath.moveTo(
                    (fromwidth) + i * xcenter,
                    j1 * ycenter - quarterLength + (fromHeight)
                )
                mPath.lineTo(
                    (fromwidth) + i * xcenter,
                    ycenter * progress + j1 * ycenter - quarterLength + (fromHeight)
                )
                mPath.lineTo(
                    i * xcenter + xcenter + (fromwidth),
                    ycenter * progress + j1 * ycenter - quarterLength + (fromHeight)
                )
                mPath.lineTo(
                    i * xcenter + xcenter + (fromwidth),
                    j1 * ycenter - quarterLength + (fromHeight)
                )
                mPath.lineTo(
                    (fromwidth) + i * xcenter,
                    j1 * ycenter - quarterLength + (fromHeight)
                )
                j1++
            }

            // Bottom piece of the offset column, starting half a cell above the bottom edge.
            mPath.moveTo(
                (fromwidth) + i * xcenter,
                division * ycenter - quarterLength + (fromHeight)
            )
            // The trailing cell here grows by limitedProgress times twice quarterLength, as in
            // the horizontal version, so it ends at most at the bottom edge of the grid.
            mPath.lineTo(
                (fromwidth) + i * xcenter,
                limitedProgress * 2 * quarterLength + division * ycenter - quarterLength + (fromHeight)
            )
            mPath.lineTo(
                i * xcenter + xcenter + (fromwidth),
                limitedProgress * 2 * quarterLength + division * ycenter - quarterLength + (fromHeight)
            )
            mPath.lineTo(
                i * xcenter + xcenter + (fromwidth),
                division * ycenter - quarterLength + (fromHeight))
            mPath.lineTo(
                (fromwidth) + i * xcenter,
                division * ycenter - quarterLength + (fromHeight)
            )
            // Steps past the offset column to the next aligned one.
            i++
        }
        return mPath
    }

        /**
         * Combines the box with a diamond, plus, circle or rectangle (animationType 1 to 4) scaled
         * about the centre. Each shape takes in the whole box at fraction 0 and shrinks to the
         * centre at fraction 1. time picks whether the kept area grows (true) or shrinks (false)
         * as progress rises. trans picks whether that change happens at the centre (non-zero) or
         * from the edges inward (zero). Other animationType values return an empty Path.
         */
        fun makeGeometricPath(progress: Float, animationType: Int, trans: Int, time: Boolean, fromwidth: Float, fromHeight: Float, width: Float, height: Float): Path {

        val xcenter: Float = width / 2
        val ycenter: Float = height / 2

        mPath = Path()

        // a non-zero trans runs the shape in reverse
        val fraction: Float = if (trans != 0) 1 - progress else progress

        when (animationType)
        {
            // Diamond with its vertices on the centre lines. Its horizontal half-diagonal is 2 *
            // xcenter * (1 - fraction). At fraction 0.5 the vertices sit on the edge midpoints; at
            // fraction 0 its sides pass through the box corners.
            1 -> {
                //diamond
                val shapePath = Path()
                val shapeWidth: Float = xcenter * fraction
                val remaining: Float = 1 - fraction
                val offsetX: Float = xcenter * remaining
                // Left vertex x is xcenter * (2 * fraction - 1): -xcenter at fraction 0, 0 at 0.5,
                // and the centre at 1.
                shapePath.moveTo(shapeWidth - offsetX + (fromwidth), (fromHeight) + ycenter)
                val shapeHeight: Float = fraction * ycenter
                val offsetY: Float = ycenter * remaining
                // Top vertex, worked out the same way with ycenter.
                shapePath.lineTo(xcenter + (fromwidth), shapeHeight - offsetY + (fromHeight))
                shapePath.lineTo(width - shapeWidth + offsetX + (fromwidth), (fromHeight) + ycenter)
                shapePath.lineTo(xcenter + (fromwidth), height - shapeHeight + offsetY + (fromHeight))

                // Full box outline combined with the shape. Path.op writes the result back into
                // mPath.
                mPath.moveTo((fromwidth), (fromHeight))
                mPath.lineTo(width + (fromwidth), (fromHeight))
                mPath.lineTo(width + (fromwidth), (fromHeight) + height)
                mPath.lineTo((fromwidth), (fromHeight) + height)
                mPath.lineTo((fromwidth), (fromHeight))
                // DIFFERENCE keeps the box minus the shape, and INTERSECT keeps the shape within
                // the box. time picks one pairing and a non-zero trans swaps it.
                if (time)
                {
                    mPath.op(shapePath, if (trans == 0) Path.Op.DIFFERENCE else Path.Op.INTERSECT)
                }
                else
                {
                    mPath.op(shapePath, if (trans == 0) Path.Op.INTERSECT else Path.Op.DIFFERENCE)
                }
            }

            // Union of a vertical bar and a horizontal bar, each inset from both sides by half the
            // box size times fraction. At fraction 0 both fill the box; at fraction 1 both have
            // zero thickness. Example: width 200, height 100 and fraction 0.5 give bars at x
            // 50..150 and y 25..75.
            2 -> {
                //plus
                val shapePath = Path()
                val shapeWidth: Float = xcenter * fraction
                shapePath.addRect(
                    (fromwidth) + shapeWidth,
                    (fromHeight),
                    (fromwidth) + width - shapeWidth,
                    (fromHeight) + height,
                    Path.Direction.CW
                )
                val shapeHeight: Float = ycenter * fraction
                // Both rectangles are wound clockwise, so under the default winding fill the
                // overlap counts once and the shape is their union.
                shapePath.addRect(
                    (fromwidth),
                    (fromHeight) + shapeHeight,
                    (fromwidth) + width,
                    height - shapeHeight + (fromHeight),
                    Path.Direction.CW
                )

                mPath.moveTo((fromwidth), (fromHeight))
                mPath.lineTo((fromwidth) + width, (fromHeight))
                mPath.lineTo((fromwidth) + width, (fromHeight) + height)
                mPath.lineTo((fromwidth), (fromHeight) + height)
                mPath.lineTo((fromwidth), (fromHeight))
                if (time)
                {
                    mPath.op(shapePath, if (trans == 0) Path.Op.DIFFERENCE else Path.Op.INTERSECT)
                }
                else
                {
                    mPath.op(shapePath, if (trans == 0) Path.Op.INTERSECT else Path.Op.DIFFERENCE)
                }
            }

            // Oval centred on the box, with half-axes 1.5 * xcenter * (1 - fraction) and 1.5 *
            // ycenter * (1 - fraction). At fraction 0 these are three quarters of the width and
            // height, which takes in the corners because 2 * (0.5 / 0.75) squared is below 1. At
            // fraction 1 the oval shrinks to the centre.
            3 -> {
                //circle
                val shapePath = Path()
                val shapeWidth: Float = xcenter * fraction
                val remaining: Float = 1 - fraction
                val offsetX: Float = xcenter / 2 * remaining
                val shapeHeight: Float = fraction * ycenter
                val offsetY: Float = ycenter / 2 * remaining
                shapePath.addOval(
                    shapeWidth - offsetX + (fromwidth),
                    shapeHeight - offsetY + (fromHeight),
                    width - shapeWidth + offsetX + (fromwidth),
                    height - shapeHeight + offsetY + (fromHeight),
                    Path.Direction.CW
                )

                mPath.moveTo((fromwidth), (fromHeight))
                mPath.lineTo(width + (fromwidth), (fromHeight))
                mPath.lineTo(width + (fromwidth), (fromHeight) + height)
                mPath.lineTo((fromwidth), (fromHeight) + height)
                mPath.lineTo((fromwidth), (fromHeight))
                if (time)
                {
                    mPath.op(shapePath, if (trans == 0) Path.Op.DIFFERENCE else Path.Op.INTERSECT)
                }
                else
                {
                    mPath.op(shapePath, if (trans == 0) Path.Op.INTERSECT else Path.Op.DIFFERENCE)
                }
            }

            // Rectangle inset from each side by half the box size times fraction. Example: width
            // 200, height 100 and fraction 0.25 give x 25..175 and y 12.5..87.5.
            4 -> {
                //box
                val shapePath = Path()
                val shapeWidth: Float = xcenter * fraction
                val shapeHeight: Float = ycenter * fraction
                shapePath.addRect(
                    (fromwidth) + shapeWidth,
                    (fromHeight) + shapeHeight,
                    (fromwidth) + width - shapeWidth,
                    (fromHeight) + height - shapeHeight,
                    Path.Direction.CW
                )

                mPath.moveTo((fromwidth), (fromHeight))
                mPath.lineTo((fromwidth) + width, (fromHeight))
                mPath.lineTo((fromwidth) + width, (fromHeight) + height)
                mPath.lineTo((fromwidth), (fromHeight) + height)
                mPath.lineTo((fromwidth), (fromHeight))
                if (time)
                {
                    mPath.op(shapePath, if (trans == 0) Path.Op.DIFFERENCE else Path.Op.INTERSECT)
                }
                else
                {
                    mPath.op(shapePath, if (trans == 0) Path.Op.INTERSECT else Path.Op.DIFFERENCE)
                }
            }
        }
        // Holds the combined area; it is empty when animationType is not 1 to 4.
        return mPath
    }

    }
}
