package com.zoho.shapes

import android.view.MotionEvent
import com.zoho.shapes.HyperLinkProtos.HyperLink

/**
 * Gesture and hyperlink callbacks for a shape view, passed in as shapeClickEvent when building
 * views.
 */
interface ShapeClickEvent {

	/**************
	 * @param hyperLink - hyperlink of the text which is clicked
	 *
	 ******************/
	fun onHyperLinkClicked(hyperLink: HyperLink)

	/**************
	 *
	 * 	called when long press gesture is used on shape view.
	 *
	 */
	fun handleOnLongPressEvent()

	/**************
	 *
	 * 	called when flinging our scrolling gesture is performed on shape view.
	 *
	 * @param e1 - 	initial gesture down
	 * @param e2 - 	final fling event
	 *
	 */
	fun handleOnFlingEvent(e1: MotionEvent, e2: MotionEvent)

	/**************
	 *
	 * 	called when single tap performed on the shape view
	 *
	 */
	fun handleOnSingleTapUp()
}
