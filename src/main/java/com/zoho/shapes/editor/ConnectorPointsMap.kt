/*
 * Keeps connector data for each shape id and turns it into absolute canvas positions on request.
 * Each entry is an immutable ShapeConnectorData, and every update method looks up the id, does
 * nothing if it is absent, and otherwise replaces the entry with a copy holding the changed
 * fields. Changes to size or modifiers regenerate the stored points through PathGenerator at
 * origin 0,0, so the points stay local to the shape and unrotated. Changes to position, flip and
 * rotation only swap fields, and visibleShapeConnectorPoints applies flip, rotation and offset
 * each time it is read.
 */
package com.zoho.shapes.editor

import Show.Fields
import android.util.Log
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.util.MathUtil
import com.zoho.shapes.util.PathGenerator
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Maintains a map of shapeId and [shapeConnectorData]
 *
 * For getting connector points and it's attributes
 *
 * For what ever processing needs to be done with existing [shapeConnectorData] like shape flip, shape rotation and etc...
 */
class ConnectorPointsMap : HashMap<String, ConnectorPointsMap.ShapeConnectorData>() {

    /**
     * Immutable snapshot of one shape. Each connector point array is read as x and y relative to
     * the shape's top-left corner, then an angle in degrees at index 2. Updates therefore go
     * through copy and are put back into the map.
     */
    data class ShapeConnectorData(@Deprecated("Use the map key instead") val shapeId: String,
                                  internal val presetType: String,
                                  val shapeConnectorPoints: List<Array<Float>>, // Note : These points are independent of the shape's rotation.
                                  val shapeLeft: Float,
                                  val shapeTop: Float,
                                  val shapeWidth: Float,
                                  val shapeHeight: Float,
                                  private val flipH: Boolean,
                                  private val flipV: Boolean,
                                  val shapeRotation: Float,
                                  internal val isAspectRatioMaintained: Boolean,
                                  internal val modifiersList: List<Float>) {

        /**
         * Width of the axis-aligned box around the rotated shape. For example, at rotation 90 with
         * width 100 and height 50, cos is about 0 and sin is 1, giving 50.
         */
        @Deprecated("just used for calculations justification")
        internal val rotatedShapeWidth: Float
            get() = (abs(cos(Math.toRadians(shapeRotation.toDouble()))) * shapeWidth + abs(sin(Math.toRadians(shapeRotation.toDouble()))) * shapeHeight).toFloat()

        @Deprecated("just used for calculations justification")
        internal val rotatedShapeHeight: Float
            get() = (abs(cos(Math.toRadians(shapeRotation.toDouble()))) * shapeHeight + abs(sin(Math.toRadians(shapeRotation.toDouble()))) * shapeWidth).toFloat()

        /**
         * Keeps the bounding box centred on the unrotated box. In the 90-degree example, (100 -
         * 50) / 2 = 25 is added to shapeLeft.
         */
        @Deprecated("just used for calculations justification")
        internal val rotatedShapeLeft: Float
            get() {
                return ((shapeWidth - rotatedShapeWidth) / 2) + shapeLeft
            }

        @Deprecated("just used for calculations justification")
        internal val rotatedShapeTop: Float
            get() {
                return ((shapeHeight - rotatedShapeHeight) / 2) + shapeTop
            }

        // Connector points with flip and rotation applied, in absolute coordinates.
        val visibleShapeConnectorPoints: List<Array<Float>>
            get() {
                // Built fresh on every read, so the result reflects the current fields, but each
                // access costs a full pass over the points.
                val visibleShapeConnectorPointsTmp = ArrayList<Array<Float>>()
                for (it in shapeConnectorPoints) {
                    var x1: Float = it[0]
                    var y1: Float = it[1]
                    var arc3: Float = it[2]
                    // Mirrors the point within the unrotated box. For example, with width 100 and
                    // flipH, x = 30 becomes 70. Mirroring happens before rotation, so the flip is
                    // applied in the shape's own frame.
                    if (flipH) {
                        x1 = (shapeWidth - x1)
                    }
                    if (flipV) {
                        y1 = (shapeHeight - y1)
                    }
                    // For the four cardinal angles, flipH swaps 0 and 180 and flipV swaps 90 and
                    // 270. The other flag leaves the angle as it is.
                    if (arc3 == 0.0f) {
                        arc3 = when (flipH) {
                            false -> 0.0f
                            else -> 180.0f
                        }
                    } else if (arc3 == 90.0f) {
                        arc3 = when (flipV) {
                            false -> 90.0f
                            else -> 270.0f
                        }
                    } else if (arc3 == 180.0f) {
                        arc3 = when (flipH) {
                            false -> 180.0f
                            else -> 0.0f
                        }
                    } else if (arc3 == 270.0f){
                        arc3 = when (flipV) {
                            false -> 270.0f
                            else -> 90.0f
                        }
                    } else { // TODO need to handle for arc and chord shapes once web supports
                        Log.w("_shapes_dev_", "need to handle for arc and chord shapes once web supports")

                        // Other angles fall into 90-degree buckets centred on the cardinals, for
                        // example 60 goes to 90. Each bucket then follows the same flip rule.
                        // Values of 315 or more, and negative values, land in the 0 bucket.
                        arc3 = when {
                            it[2] >= 45.0f && it[2] < 135.0f -> {
                                when (flipV) {
                                    false -> 90.0f
                                    else -> 270.0f
                                }
                            }
                            it[2] >= 135.0f && it[2] < 225.0f -> {
                                when (flipH) {
                                    false -> 180.0f
                                    else -> 0.0f
                                }
                            }
                            it[2] >= 225.0f && it[2] < 315.0f -> {
                                when (flipV) {
                                    false -> 270.0f
                                    else -> 90.0f
                                }
                            }
                            else -> {
                                when (flipH) {
                                    false -> 0.0f
                                    else -> 180.0f
                                }
                            }
                        }
                    }

                    // Rotates about the shape centre in local coordinates. The rotation is
                    // truncated to Int first, so 30.7 is used as 30.
                    val rotatedValue = MathUtil.getRotatedValue(shapeRotation.toInt(),
                            x1, y1, (shapeWidth / 2), (shapeHeight / 2))

                    // Shape rotation is normalised and then snapped to the nearest quarter turn,
                    // for example 100 becomes 90 and 340 becomes 0. The point's angle can
                    // therefore only be shifted by 0, 90, 180 or 270.
                    val roundedShapeRotation = roundAngleToDefaultRange(shapeRotation)
                    val rotation = when {
                        roundedShapeRotation >= 45.0f && roundedShapeRotation < 135.0f -> 90.0f
                        roundedShapeRotation >= 135.0f && roundedShapeRotation < 225.0f -> 180.0f
                        roundedShapeRotation >= 225.0f && roundedShapeRotation < 315.0f -> 270.0f
                        else -> 0.0f
                    }
                    // Combines the point's angle with the snapped rotation and wraps the sum. For
                    // example, 270 plus 90 gives 360, which becomes 0.
                    val rotationNew = roundAngleToDefaultRange(arc3 + rotation)
                    // Adds the shape offset last, turning the rotated local point into an absolute
                    // one.
                    visibleShapeConnectorPointsTmp.add(arrayOf(rotatedValue.x + shapeLeft,
                            rotatedValue.y + shapeTop,
                            rotationNew))
                }
                return visibleShapeConnectorPointsTmp
            }

        /**
         * Steps by 360 per recursive call until the value lies in [0, 360). For example, 450
         * becomes 90 and -90 becomes 270.
         */
        private fun roundAngleToDefaultRange(rotation: Float): Float {
            return if (rotation >= 0.0f && rotation < 360.0f) {
                rotation
            } else if (rotation >= 360) {
                roundAngleToDefaultRange(rotation - 360)
            } else {
                roundAngleToDefaultRange(rotation + 360)
            }
        }

        /**
         * Compares every constructor field, including the private flips. Float.equals treats NaN
         * as equal to NaN and 0.0 as different from -0.0. The point lists compare their arrays by
         * identity, so matching values held in separate arrays do not count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShapeConnectorData) return false

            if (shapeId != other.shapeId) return false
            if (presetType != other.presetType) return false
            if (shapeConnectorPoints != other.shapeConnectorPoints) return false
            if (!shapeLeft.equals(other.shapeLeft)) return false
            if (!shapeTop.equals(other.shapeTop)) return false
            if (!shapeWidth.equals(other.shapeWidth)) return false
            if (!shapeHeight.equals(other.shapeHeight)) return false
            if (flipH != other.flipH) return false
            if (flipV != other.flipV) return false
            if (!shapeRotation.equals(other.shapeRotation)) return false
            if (isAspectRatioMaintained != other.isAspectRatioMaintained) return false
            if (modifiersList != other.modifiersList) return false

            return true
        }
    }

    /**
     * Inserts or overwrites the entry for shapeId. The connectors and modifiers lists are stored
     * as passed, with no recalculation.
     */
    fun addConnectorPoint(shapeId: String,
                          presetType: String,
                          connectors: List<Array<Float>>,
                          shapeLeft: Float,
                          shapeTop: Float,
                          shapeWidth: Float,
                          shapeHeight: Float,
                          flipH: Boolean,
                          flipV: Boolean,
                          shapeRotation: Float,
                          isAspectRatioMaintained : Boolean,
                          modifiersList: List<Float>) {
        this[shapeId] = ShapeConnectorData(shapeId,
                presetType,
                connectors,
                shapeLeft,
                shapeTop,
                shapeWidth,
                shapeHeight,
                flipH,
                flipV,
                shapeRotation,
                isAspectRatioMaintained,
                modifiersList)
    }

    @Deprecated("Use get(shapeId) instead")
    @Throws(Exception::class)
    internal fun getShapeConnectorData(shapeId: String): ShapeConnectorData {
        // A missing id is reported with a generic Exception instead of a null result.
        if (this[shapeId] == null) throw Exception("shapeId is incorrect or it's inside groupShape (which is not yet handled)")
        return this[shapeId]!!
    }

    fun updateShapeHeight(shapeId: String, shapeHeight: Float) {
        if (this[shapeId] != null) {
            this[shapeId]!!.apply {
                // When aspect ratio is maintained, width is scaled by the same factor as height.
                // For example, 100x50 resized to height 80 gives width (100 / 50) * 80 = 160.
                val shapeWidth = if (isAspectRatioMaintained) (this.shapeWidth / this.shapeHeight) * shapeHeight else this.shapeWidth
                // Points are regenerated for the new size at origin 0,0, keeping them local.
                // valueOf throws IllegalArgumentException if presetType is not a constant name,
                // and getPathInfo receives its own copy of the modifiers.
                val connectorPointsData = PathGenerator.getPathInfo(Fields.GeometryField.PresetShapeGeometry.valueOf(presetType), 0f, 0f, shapeWidth, shapeHeight, ArrayList(modifiersList), 0)
                this@ConnectorPointsMap[shapeId] = this.copy(shapeConnectorPoints = connectorPointsData.connectors, shapeWidth = shapeWidth, shapeHeight = shapeHeight)
            }
        }
    }

    fun updateShapeWidth(shapeId: String, shapeWidth: Float) {
        if (this[shapeId] != null) {
            this[shapeId]!!.apply {
                // Mirror of updateShapeHeight. Height follows width when aspect ratio is kept, for
                // example 100x50 resized to width 200 gives height 100.
                val shapeHeight = if (isAspectRatioMaintained) (this.shapeHeight / this.shapeWidth) * shapeWidth else this.shapeHeight
                val connectorPointsData = PathGenerator.getPathInfo(Fields.GeometryField.PresetShapeGeometry.valueOf(presetType), 0f, 0f, shapeWidth, shapeHeight, ArrayList(modifiersList), 0)
                this@ConnectorPointsMap[shapeId] = this.copy(shapeConnectorPoints = connectorPointsData.connectors, shapeWidth = shapeWidth, shapeHeight = shapeHeight)
            }
        }
    }

    /**
     * Position changes need no point regeneration, because stored points are relative to the
     * shape.
     */
    fun updateShapeLeft(shapeId: String, shapeLeft: Float) {
        if (this[shapeId] != null) {
            this[shapeId]!!.apply {
                this@ConnectorPointsMap[shapeId] = this.copy(shapeLeft = shapeLeft)
            }
        }
    }

    fun updateShapeTop(shapeId: String, shapeTop: Float) {
        if (this[shapeId] != null) {
            this[shapeId]!!.apply {
                this@ConnectorPointsMap[shapeId] = this.copy(shapeTop = shapeTop)
            }
        }
    }

    /**
     * Sets both the flip flag and the rotation the caller supplies, replacing the stored rotation.
     */
    fun flipShapeHorizontally(shapeId: String, flipH: Boolean, rotation: Float) {
        if (this[shapeId] != null) {
            this[shapeId]!!.apply {
                this@ConnectorPointsMap[shapeId] = this.copy(flipH = flipH,
                        shapeRotation = rotation)
            }
        }
    }

    fun flipShapeVertically(shapeId: String, flipV: Boolean, rotation: Float) {
        if (this[shapeId] != null) {
            this[shapeId]!!.apply {
                this@ConnectorPointsMap[shapeId] = this.copy(flipV = flipV,
                        shapeRotation = rotation)
            }
        }
    }

    /**
     * Only the rotation field changes. Stored points stay unrotated, and rotation is applied when
     * visibleShapeConnectorPoints is read.
     */
    fun updateShapeRotation(shapeId: String, shapeRotation: Float) {
        if (this[shapeId] != null) {
            this[shapeId]!!.apply {
                this@ConnectorPointsMap[shapeId] = this.copy(shapeRotation = shapeRotation)
            }
        }
    }

    /**
     * Applies a full transform per shape: size, position and both flips. Rotation is left
     * untouched. Ids in transformMap that are not in this map are skipped.
     */
    internal fun resize(transformMap: Map<String, TransformProtos.Transform>) {
        transformMap.forEach {
            if (this[it.key] != null) {
                this[it.key]!!.apply {
                    // Points are regenerated from the transform's new dimensions with the stored
                    // modifiers.
                    val connectorsData = PathGenerator.getPathInfo(Fields.GeometryField.PresetShapeGeometry.valueOf(presetType), 0.0f, 0.0f, it.value.dim.width, it.value.dim.height, ArrayList(modifiersList), 0)
                    this@ConnectorPointsMap[it.key] = this.copy(shapeConnectorPoints = connectorsData.connectors,
                            shapeLeft = it.value.pos.left,
                            shapeTop = it.value.pos.top,
                            shapeWidth = it.value.dim.width,
                            shapeHeight =  it.value.dim.height,
                            flipH = it.value.fliph,
                            flipV = it.value.flipv)
                }
            }

        }
    }

    /**
     * Batch form of updateShapeRotation. Each value replaces the stored rotation, it is not added
     * to it.
     */
    internal fun rotate(rotateMap: Map<String, Float>) {
        rotateMap.forEach {
            if (this[it.key] != null) {
                this[it.key]!!.apply {
                    this@ConnectorPointsMap[it.key] = this.copy(shapeRotation = it.value)
                }
            }
        }
    }

    /**
     * Shifts every listed shape by the same delta, for example a shape at left 10 moved by diffX 5
     * ends at 15. Unknown ids are ignored.
     */
    internal fun translate(diffX: Float, diffY: Float, shapeIdList: Set<String>) {
        shapeIdList.forEach {
            if (this[it] != null) {
                this[it]!!.apply {
                    this@ConnectorPointsMap[it] = this.copy(shapeLeft = this.shapeLeft + diffX, shapeTop =  this.shapeTop + diffY)
                }
            }
        }
    }

    /**
     * Regenerates points at the current width and height with the new modifiers. The list passed
     * in is stored as given, while getPathInfo gets a copy of it.
     */
    internal fun updateShapeModifiers(shapeId: String, modifiersList: List<Float>) {
        if (this[shapeId] != null) {
            this[shapeId]!!.apply {
                val connectorsData = PathGenerator.getPathInfo(Fields.GeometryField.PresetShapeGeometry.valueOf(presetType), 0f, 0f, shapeWidth, shapeHeight, ArrayList(modifiersList), 0)
                this@ConnectorPointsMap[shapeId] = this.copy(shapeConnectorPoints = connectorsData.connectors, modifiersList = modifiersList)
            }
        }
    }
}
