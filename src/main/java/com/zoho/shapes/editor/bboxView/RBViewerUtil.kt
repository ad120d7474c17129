package com.zoho.shapes.editor.bboxView

/**
 * Each flag is a compile-time constant, so changing one needs a rebuild.
 */
@Deprecated("This utility is not used in any further development as we are using RBShapes AAR from internal libs.")
object RBViewerUtil {
    /**
     * If this is false then BBoxView will draw only stroke, not any anchor points.
     */
    const val DRAW_BBOX_POINTS = true

    /**
     * If this is false then ShapeView wont handle touch events.
     */
    const val ALLOW_SHAPE_VIEW_TOUCH_EVENTS = true

    /**
     * If this is false then any UI visibility change methods will be ignored.
     */
    const val IS_RB_EDITOR_UI_VISIBLE = true

}
