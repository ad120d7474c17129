package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.util.Log
import kotlin.Pair

/**
 * Works out the nearest snapping grid lines and the resize and move allowances
 * for a shape being edited.
 */
internal class SnapHandler {

  private var hMoveAllowance = 0f
  private var hResizeAllowance = 0f
  private var initialHeight = 0f
  private var initialWidth = 0f
  private var rotation = 0f
  private var vMoveAllowance = 0f
  private var vResizeAllowance = 0f

  companion object {
    /**
     * This is the tolerance for treating two snap offsets as equal, so that several grid lines can
     * be reported together.
     */
    const val EPSILON: Float = 0.005f
  }
  //region : reshaping

  private fun nearestGrid(cH: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, cV: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, h: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, v: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, oCH: Float, oCV: Float, oH: Float, oV: Float, horizontalRange: Pair<Float, Float>, verticalRange: Pair<Float, Float>, pOrNBool: Boolean):
          Pair<ArrayList<Pair<Float, Pair<Float, Float>>>, ArrayList<Pair<Float, Pair<Float, Float>>>> {
    val horizontalResult = ArrayList<Pair<Float, Pair<Float, Float>>>()
    val verticalResult = ArrayList<Pair<Float, Pair<Float, Float>>>()
    var asp: Float
    val newWidth: Float
    val newHeight: Float
    // At 90 or 270 degrees the initial sizes are used as stored; at any other angle, including 0,
    // width and height swap roles. Only these exact angle values pass this test.
    if ((rotation == 90f || rotation == 270f)) {
      newWidth = initialWidth
      newHeight = initialHeight
    } else {
      newHeight = initialWidth //Width became height
      newWidth = initialHeight // height became width
    }
    // asp becomes Infinity or NaN when newWidth is zero, and that value then flows into the
    // offsets computed below.
    asp = newHeight / newWidth

    var horizontal = 0f
    if (h != null) {
      horizontalResult.add(Pair(h.key, modifiedRange(h.value, horizontalRange)))
      horizontal = oH - h.key
    }

    //Center alignment gets the preference over the other snapping positions newly added
    if (cH != null) {
      if (horizontalResult.size > 0) {
        // A tie within EPSILON keeps both lines. A centre offset counts double against an edge, so
        // it replaces the edge only when twice its offset is smaller.
        if (Math.abs(2 * (oCH - cH.key) - horizontal) < EPSILON) {
          horizontalResult.add(Pair(cH.key, modifiedRange(cH.value, horizontalRange)))
        } else if (Math.abs(2 * (oCH - cH.key)) < Math.abs(horizontal)) {
          horizontalResult.clear()
          horizontalResult.add(Pair(cH.key, modifiedRange(cH.value, horizontalRange)))
          horizontal = 2 * (oCH - cH.key)
        }
      } else {
        horizontalResult.add(Pair(cH.key, modifiedRange(cH.value, horizontalRange)))
        horizontal = 2 * (oCH - cH.key)
      }
    }

    // Aspect-locked resize: the horizontal offset is scaled by asp into a vertical one, and its
    // sign is flipped when pOrNBool is false.
    var vertical = horizontal * asp
    if (!pOrNBool) vertical = -vertical
    if (v != null) {
      if (horizontalResult.size > 0) {
        if (Math.abs(oV - v.key - vertical) < EPSILON) {
          verticalResult.add(Pair(v.key, modifiedRange(v.value, verticalRange)))
        } else if (Math.abs(oV - v.key) < Math.abs(vertical)) {
          // A closer vertical edge discards the horizontal matches, since one locked resize cannot
          // meet both lines.
          horizontalResult.clear()
          verticalResult.add(Pair(v.key, modifiedRange(v.value, verticalRange)))
          vertical = oV - v.key
        }
      } else {
        verticalResult.add(Pair(v.key, modifiedRange(v.value, verticalRange)))
        vertical = oV - v.key
      }
    }

    //Center alignment gets the preference over the other snapping positions newly added
    if (cV != null) {
      if (horizontalResult.size > 0 || verticalResult.size > 0) {
        if (Math.abs(2 * (oCV - cV.key) - vertical) < EPSILON) {
          verticalResult.add(Pair(cV.key, modifiedRange(cV.value, verticalRange)))
        } else if (Math.abs(2 * (oCV - cV.key)) < Math.abs(vertical)) {
          horizontalResult.clear()
          verticalResult.clear()
          verticalResult.add(Pair(cV.key, modifiedRange(cV.value, verticalRange)))
          vertical = 2 * (oCV - cV.key)
        }
      } else {
        verticalResult.add(Pair(cV.key, modifiedRange(cV.value, verticalRange)))
        vertical = 2 * (oCV - cV.key)
      }
    }
    // The final vertical offset is stored in hResizeAllowance, the same field that the horizontal
    // branch of the two-axis overload writes.
    hResizeAllowance = vertical
    return Pair(horizontalResult, verticalResult)
  }

  private fun nearestGrid(cG: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, tG: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, eG1: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, eG2: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, oCG: Float, oTG: Float, oEG1: Float, oEG2: Float, horizontalRange: Pair<Float, Float>, verticalRange: Pair<Float, Float>, isVertical: Boolean, pOrNBool: Boolean):
          Pair<ArrayList<Pair<Float, Pair<Float, Float>>>, ArrayList<Pair<Float, Pair<Float, Float>>>> {
    val primaryResult = ArrayList<Pair<Float, Pair<Float, Float>>>()
    val secondaryResult = ArrayList<Pair<Float, Pair<Float, Float>>>()
    var asp: Float
    val newWidth: Float
    val newHeight: Float
    if ((rotation == 90f || rotation == 270f)) {
      newWidth = initialWidth
      newHeight = initialHeight
    } else {
      newHeight = initialWidth //Width became height
      newWidth = initialHeight // height became width
    }
    asp = newHeight / newWidth
    val primaryRange = if (isVertical) verticalRange else horizontalRange
    val secondaryRange = if (isVertical) horizontalRange else verticalRange
    var secondary = 0f
    if (eG1 != null) {
      secondaryResult.add(Pair(eG1.key, modifiedRange(eG1.value, primaryRange)))
      secondary = -(oEG1 - eG1.key)
    }
    if (eG2 != null) {
      if (secondaryResult.size > 0) {
        if (Math.abs(oEG2 - eG2.key - secondary) < EPSILON) {
          secondaryResult.add(Pair(eG2.key, modifiedRange(eG2.value, primaryRange)))
        } else if (Math.abs(oEG2 - eG2.key) < Math.abs(secondary)) {
          secondaryResult.clear()
          secondaryResult.add(Pair(eG2.key, modifiedRange(eG2.value, primaryRange)))
          secondary = oEG2 - eG2.key
        }
      } else {
        secondaryResult.add(Pair(eG2.key, modifiedRange(eG2.value, primaryRange)))
        secondary = oEG2 - eG2.key
      }
    }
    // Both edges move during this resize, so the one-edge offset is doubled before it is scaled by
    // the aspect ratio into the other axis. Example: offset 3, asp 2, not vertical gives 12.
    secondary = 2 * secondary
    if (isVertical) {
      // Vertical divides by asp and horizontal multiplies, so both branches convert the same
      // aspect ratio into the primary axis.
      secondary /= asp
    } else {
      secondary *= asp
    }
    if (!pOrNBool) secondary = -secondary
    var primary = 0f
    if (tG != null) {
      if (secondaryResult.size > 0) {
        if (Math.abs(oTG - tG.key - secondary) < EPSILON) {
          primaryResult.add(Pair(tG.key, modifiedRange(tG.value, secondaryRange)))
        } else if (Math.abs(oTG - tG.key) < Math.abs(secondary)) {
          // A closer primary edge replaces only the secondary matches, because primaryResult is
          // always empty at this point.
          secondaryResult.clear()
          primaryResult.add(Pair(tG.key, modifiedRange(tG.value, secondaryRange)))
          secondary = oTG - tG.key
        }
      } else {
        primaryResult.add(Pair(tG.key, modifiedRange(tG.value, secondaryRange)))
        secondary = oTG - tG.key
      }
    }
    // The primary allowance starts from the last secondary value, so without a centre match it
    // holds either the scaled edge offset or the tG offset.
    primary = secondary
    //Center alignment gets the preference over the other snapping positions newly added
    if (cG != null) {
      if (secondaryResult.size > 0 || primaryResult.size > 0) {
        if (Math.abs(2 * (oCG - cG.key) - secondary) < EPSILON) {
          primaryResult.add(Pair(cG.key, modifiedRange(cG.value, secondaryRange)))
        } else if (Math.abs(2 * (oCG - cG.key)) < Math.abs(secondary)) {
          secondaryResult.clear()
          primaryResult.clear()
          primaryResult.add(Pair(cG.key, modifiedRange(cG.value, secondaryRange)))
          primary = 2 * (oCG - cG.key)
        }
      } else {
        primaryResult.add(Pair(cG.key, modifiedRange(cG.value, secondaryRange)))
        primary = 2 * (oCG - cG.key)
      }
    }

    // Only the axis chosen by isVertical gets a resize allowance here, and the other allowance
    // keeps its earlier value.
    if (isVertical) vResizeAllowance = primary else hResizeAllowance = primary

    // The pair is always returned as (horizontal, vertical), so the halves are swapped back when
    // the primary axis is horizontal.
    return if (isVertical) Pair(primaryResult, secondaryResult) else Pair(secondaryResult, primaryResult)
  }

  //endregion
  //region : rotation

  private fun getXVal(y: Float, asp: Float): Float {
    return y * asp
  }

  private fun getYVal(x: Float, asp: Float): Float {
    return x / asp
  }

  private fun lineFunction(x: Float, y: Float, asp: Float): Float {
    return x - (y * asp)
  }

  //endregion
  //region : moving
  private fun nearestGrid(p1: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, p2: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, p3: MutableMap.MutableEntry<Float, Pair<Float, Float>>?, o1: Float, o2: Float, o3: Float, range: Pair<Float, Float>, isVertical: Boolean, isResize: Boolean, modifiedRange: (Pair<Float, Float>, Pair<Float, Float>) ->
  Pair<Float, Float>): ArrayList<Pair<Float, Pair<Float, Float>>> {
    val result = ArrayList<Pair<Float, Pair<Float, Float>>>()
    var d = 0f
    if (!isVertical) {
      Log.d("snapping", "_____________________")
      Log.d("snapping", "::::::$p1::::::$o1")
      Log.d("snapping", "::::::$p2::::::$o2")
      Log.d("snapping", "::::::$p3::::::$o3")
      Log.d("snapping", "_____________________")
    }

    // Candidates are taken in the order p3, p2, p1, so on an exact tie the first one added stays
    // in front and later ties are appended after it.
    if (p3 != null) {
      result.add(Pair(p3.key, modifiedRange.invoke(p3.value, range)))
      d = o3 - p3.key
    }
    if (p2 != null) {
      if (result.size > 0) {
        if (Math.abs(o2 - p2.key - d) < EPSILON / 10) {
          result.add(Pair(p2.key, modifiedRange.invoke(p2.value, range)))
        } else if (Math.abs(o2 - p2.key) < Math.abs(d)) {
          result.clear()
          result.add(Pair(p2.key, modifiedRange.invoke(p2.value, range)))
          d = o2 - p2.key
        }
      } else {
        result.add(Pair(p2.key, modifiedRange.invoke(p2.value, range)))
        d = o2 - p2.key
      }

    }
    if (p1 != null) {
      // A centre line moves half as fast as an edge during a resize, so its offset is doubled to
      // compare in edge units; for a move both shift equally. Example: o1 = 10, key = 9 gives 2
      // for resize, 1 for move.
      val pos = if (isResize) 2 * (o1 - p1.key) else o1 - p1.key
      if (result.size > 0) {
        // The tie tolerance here is EPSILON / 10, ten times tighter than in the reshaping
        // overloads, so two lines join the same result only when their offsets agree to within
        // 0.0005.
        if (Math.abs(pos - d) < EPSILON / 10) {
          result.add(Pair(p1.key, modifiedRange.invoke(p1.value, range)))
        } else if (Math.abs(pos) < Math.abs(d)) {
          result.clear()
          result.add(Pair(p1.key, modifiedRange.invoke(p1.value, range)))
          d = pos
        }
      } else {
        result.add(Pair(p1.key, modifiedRange.invoke(p1.value, range)))
        d = pos
      }
    }

    // The allowance fields are crossed over: a vertical call writes the h allowances and a
    // horizontal call writes the v allowances.
    if (isVertical) {
      if (isResize) hResizeAllowance = d else hMoveAllowance = d
    } else {
      if (isResize) vResizeAllowance = d else vMoveAllowance = d
    }
    return result
  }
  //endregion
}
