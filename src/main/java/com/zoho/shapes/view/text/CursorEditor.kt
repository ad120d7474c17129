package com.zoho.shapes.view.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Selection
import android.view.ActionMode
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import com.zoho.notebook.R
import com.zoho.shapes.view.ShapeEditText
import java.util.Arrays
import java.util.regex.Pattern

class CursorEditor(private val shapeEditText: ShapeEditText) {

    // set once the insertion action menu has been shown for the current cursor
    private var isActionMenuInflated:Boolean = false
    /**
     * When true, the handles stay hidden and no new action mode is started, until menuDeflated
     * clears the flag.
     */
    private var isMenuInflated = false

    private var selectionActionMode: ActionMode? = null
    private var insertionActionMode: ActionMode? = null
    private val insertCursorController = InsertCursorController()
    private val selectionCursorController = SelectionCursorController()
    private val currentOffset: Int
        get() = shapeEditText.selectionStart
    private val shapeRotation: Float
        get() {
            val transform = shapeEditText.getParentShapeView(shapeEditText).shape.props.transform
            // An explicit rotation angle takes priority over the plain rotate value.
            return if (transform.hasRotAngle()) transform.rotAngle else transform.rotate.toFloat()
        }

    private fun getStartEnd(text: String, selection: Int): IntArray {
        // Alternatives are tried in order: a single CJK-range character with its surrounding
        // punctuation, a run of other characters, a run of spaces, or one line feed. A touch
        // therefore selects one ideograph or one word.
        val pattern = Pattern.compile("[\\u0028\\u005B\\u00AB\\u2018\\u201C\\u3008\\u300A\\u300C\\u300E\\u3010\\u3014\\u3016\\u3018\\u301D\\uFF08\\uFF3B\\uFF5F\\uFF5B]*" + // optional beginning punctuation
                "[\\u2F00-\\u30FF\\u3190-\\u319F\\u31C0-\\u3AEF\\u4E00-\\u9FCF\\uF900-\\uFAFF\\uFE10-\\uFE1F\\uFE30-\\uFE4F\\uFF00-\\uFFEF]" +  // exactly one Hana or Yomi class member
                "[\\u002C\\u0029\\u005D\\u00BB\\u2019\\u201D\\u3001\\u3009\\u300B\\u300D\\u300F\\u3011\\u3015\\u3017\\u3019\\u301F\\u3005\\u303B\\u30FC\\u30FD\\u30FE\\u30A1\\u30A3\\u30A5\\u30A7\\u30A9\\u30C3\\u30E3\\u30E5\\u30E7\\u30EE\\u30F5\\u30F6\\u3041\\u3043\\u3045\\u3047\\u3049\\u3063\\u3083\\u3085\\u3087\\u308E\\u3095\\u3096\\u31F0\\u31F1\\u31F2\\u31F3\\u31F4\\u31F5\\u31F6\\u31F7\\u31F8\\u31F9\\u31FA\\u31FB\\u31FC\\u31FD\\u31FE\\u31FF\\u2010\\u2013\\u301C\\u30A0\\u0021\\u002E\\u003A\\u003B\\u003F\\u203C\\u2047\\u2048\\u2049\\u3001\\u3002\\u30FB\\uFF01\\uFF1F\\uFF09\\uFF3D\\uFF5D\\uFF60]*|" + // optional end punctuation and some special sequences
                "[^\\u2F00-\\u30FF\\u3190-\\u319F\\u31C0-\\u3AEF\\u4E00-\\u9FCF\\uF900-\\uFAFF\\uFE10-\\uFE1F\\uFE30-\\uFE4F\\uFF00-\\uFFEF \n\n]+|" +  // one or more of anything but Hana or Yomi, space or line feed
                " + ?|" +  // one or more space characters
                "[\n\n]")  // line feed character
        val mSegmentsMatcher = pattern.matcher(text)
        while (mSegmentsMatcher.find()) {
            val result = mSegmentsMatcher.toMatchResult()
            // The range is inclusive at both ends, so an offset on the boundary between two
            // segments matches the earlier one. For example, with "ab cd" and selection 2, "ab"
            // (0..2) is returned rather than the space.
            if (selection in result.start()..result.end()) {
                return intArrayOf(result.start(), result.end())
            }
        }
        // If no segment contains the offset, an empty range at the offset is returned, so the
        // caller places a bare cursor there.
        return intArrayOf(selection, selection)
    }

    /**
     * return a matrix with the rotation applied as per the shape that enclose the EditText
     *
     * @param x x-axis of rotation coordinate
     * @param y y-axis of rotation coordinate
     * @return return matrix transformation
     */
    private fun getTransformMatrix(x: Float, y: Float): Matrix {
        val matrix = Matrix()
        matrix.setRotate(shapeRotation, x, y)
        return matrix
    }

    /**
     * add the on pre draw listener to the edit text which will update the handle view according to the position in
     * screen view
     */
    fun addPreDrawListener() {
        shapeEditText.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }


    fun dismissActionModes() {
        // Both modes are finished and cleared, so a later show call starts fresh ones.
        if (selectionActionMode != null) selectionActionMode!!.finish()
        selectionActionMode = null
        if (insertionActionMode != null) insertionActionMode!!.finish()
        insertionActionMode = null
    }

    val context: Context
        get() = shapeEditText.context

    /**
     * @param layout text layout of the edit text
     * @return get the point of the cursor position
     */
    fun getCursorPosition(layout: Layout): Array<Float?> {
        val result = arrayOfNulls<Float>(2)
        val position = insertCursorController.getCursorPosition(layout)
        result[0] = position[0] + screenLocation[0]
        result[1] = position[1] + screenLocation[1]
        return result
    }

    val editorScale: Float
        get() = shapeEditText.getEditorScale()
    val textLayout: Layout?
        get() = shapeEditText.layout

    /**
     * @param layout the text layout of the edit text
     * @return This method is used to get the height between the top of the view and the edit text
     */
    internal fun getVerticalOffset(layout: Layout): Float {
        var voffset = 0
        val gravity = shapeEditText.gravity and Gravity.VERTICAL_GRAVITY_MASK
        if (gravity != Gravity.TOP) {
            // This follows the vertical-gravity offset that TextView uses. The offset is nonzero
            // only when the text is shorter than the padded box. Centre gravity uses half the
            // slack, for example (100 - 40) shr 1 = 30.
            var boxht: Int = shapeEditText.measuredHeight - shapeEditText.extendedPaddingTop -
                    shapeEditText.extendedPaddingBottom
            val textht: Int = layout.height
            if (textht < boxht) {
                voffset = if (gravity == Gravity.BOTTOM) {
                    boxht - textht
                } else  // (gravity == Gravity.CENTER_VERTICAL)
                    (boxht - textht) shr 1
            }
        }
        return voffset.toFloat()
    }


    fun hide() {
        insertCursorController.hide()
        selectionCursorController.hide()
    }

    /**
     * selection cursor views are shown again once the menu is closed
     */
    fun menuDeflated() {
        isMenuInflated = false
        selectionCursorController.show()
    }

    /**
     * cursor view are all hide while the menu is up
     */
    fun menuInflated() {
        isMenuInflated = true
        selectionCursorController.hide()
    }

    /**
     * fun that will be executed while the edit text is invalidated. which will be used to draw the cursor view which
     * will help in creating the actionbar while the Edit text is touched.
     *
     * @param canvas the canvas object
     */
    fun onDraw(canvas: Canvas?) {
        // A non-focusable field shows no handles at all.
        if (!shapeEditText.isFocusable) {
            insertCursorController.hide()
            selectionCursorController.hide()
            return
        }
        if (shapeEditText.hasSelection()) {
            selectionCursorController.show()
        } else {
            selectionCursorController.hide()
        }
        // The insertion handle is re-shown only if it is already visible, so a redraw never brings
        // back a handle that the idle timer has hidden.
        if (insertCursorController.isShowing) {
            insertCursorController.show()
        }
    }

    internal fun onSingeTap(event: MotionEvent?) {
        val offset = shapeEditText.getOffsetForPosition(event?.x ?: 0f, event?.y ?: 0f)
        Selection.setSelection(shapeEditText.editableText, offset)
        selectionCursorController.hide()
        insertCursorController.show()

        // Clearing the flag makes the next show() reopen the insertion menu once. The pending hide
        // is then restarted, so only the latest tap's timer runs.
        isActionMenuInflated=false
        shapeEditText.removeCallbacks(runnable)
        // This removes the insertion handle after five seconds of no interaction.
        shapeEditText.postDelayed(runnable, ANCHOR_IDLE_TIME)
    }

    /**
     * remove the on pre draw listener from the edit text
     */
    fun removePreDrawListener() {
        shapeEditText.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    /**
     * selects the segment of text at the touch position of the event
     *
     * @param event it helps in finding the touch points
     */
    internal fun selectTextOnEvent(event: MotionEvent?) {
        val offset = shapeEditText.getOffsetForPosition(event?.x ?: 0f, event?.y ?: 0f)
        val startEnd = getStartEnd(shapeEditText.text.toString(), offset)
        Selection.setSelection(shapeEditText.editableText, startEnd[0], startEnd[1])
        insertCursorController.hide()
        selectionCursorController.show()
    }

    /**
     * sets the focus of the edit text to the given position
     *
     * @param rawX the x position of the touch event
     * @param rawY the y position of the touch event
     */
    fun setFocusAt(rawX: Float, rawY: Float) {
        shapeEditText.getLocationInWindow(screenLocation)
        val source = floatArrayOf(
                rawX - screenLocation[0],
                rawY - screenLocation[1]
        )
        val matrix = Matrix()
        // The touch point is mapped into text coordinates in reverse of drawing: it is taken
        // relative to the view, the shape's rotation is undone about the view origin, and then the
        // editor scale is divided out. Changing this order would misplace the cursor on rotated or
        // scaled shapes.
        matrix.setRotate(-shapeRotation)
        matrix.mapPoints(source)

        source[0] /= editorScale
        source[1] /= editorScale
        // With no layout yet, the cursor falls back to offset 0.
        val offset = if (textLayout != null) shapeEditText.getOffsetForPosition(source[0], source[1]) else 0
        Selection.setSelection(shapeEditText.editableText, offset)
        dismissActionModes()
    }

    fun showInsertionActionMode() {
        if (isMenuInflated) {
            return
        }
        insertionActionMode = shapeEditText.startActionMode(
                shapeEditText.customInsertionActionModeCallback,
                ActionMode.TYPE_FLOATING
        )
    }

    fun showSelectionActionMode() {
        if (isMenuInflated) {
            return
        }
        selectionActionMode?.finish()
        selectionActionMode = shapeEditText.startActionMode(
                shapeEditText.customSelectionActionModeCallback,
                ActionMode.TYPE_FLOATING
        )
    }

    abstract class CursorController {
        /**
         * This method is used to check whether the view is showing or not
         *
         * @return return true if the view is shown else return false
         */
        abstract val isShowing: Boolean

        /**
         * hides the view
         */
        abstract fun hide()

        /**
         * sets the view positions as well as show the view
         */
        abstract fun show()
    }

    inner class InsertCursorController : CursorController() {
        private val middleHandleView: MiddleHandleView = MiddleHandleView(context)
        fun getCursorPosition(layout: Layout): FloatArray {
            return middleHandleView.getHandleLeftTop(layout)
        }

        override fun hide() {
            middleHandleView.hide()
            // The selection action mode is finished only after the insertion menu has been shown.
            // SelectionCursorController.hide uses the opposite condition, so only one of the two
            // paths closes it.
            if (isActionMenuInflated && selectionActionMode != null) selectionActionMode!!.finish()
        }

        override val isShowing: Boolean
            get() = middleHandleView.isShowing


        override fun show() {
            selectionCursorController.hide()
            middleHandleView.show()
            // The insertion menu opens once per cursor placement, not on every redraw or pre-draw
            // repositioning.
            if (!isActionMenuInflated){
                showInsertionActionMode()
                isActionMenuInflated = true
            }
        }
    }

    inner class SelectionCursorController : CursorController() {
        private val startHandleView: StartHandleView = StartHandleView(context)
        private val endHandleView: EndHandleView
        override val isShowing: Boolean
            get() = startHandleView.isShowing && endHandleView.isShowing

        override fun hide() {
            if (!isActionMenuInflated && selectionActionMode != null) selectionActionMode!!.finish()
            startHandleView.hide()
            endHandleView.hide()
        }

        override fun show() {
            if (isMenuInflated) {
                return
            }
            val wasShowing = isShowing
            insertCursorController.hide()
            startHandleView.show()
            endHandleView.show()
            if (!wasShowing) showSelectionActionMode()
        }

        init {
            endHandleView = EndHandleView(context)
        }
    }

    /**
     * This class provides a handle used to move the cursor or adjust the text selection.
     */
    abstract inner class HandleView(context: Context, drawableID: Int) : View(context) {
        val drawable: Drawable
        internal val container: PopupWindow = PopupWindow(context)
        private var popUpWindowRect: RectF

        private fun setupContainer() {
            // Clipping is disabled so the handle can sit partly off screen near the edges.
            container.isSplitTouchEnabled = true
            container.isClippingEnabled = false
            container.setBackgroundDrawable(null)
            container.width = drawable.intrinsicWidth
            container.height = drawable.intrinsicHeight
            container.contentView = this
        }

        /**
         * This method provides the position of the cursor with scale and rotation
         *
         * @return return the [x,y] position of the cursor in a float array
         */
        fun getHandleLeftTop(layout: Layout): FloatArray {
            val line: Int = layout.getLineForOffset(offset)
            val point: FloatArray = floatArrayOf(
                    layout.getPrimaryHorizontal(offset).toInt().toFloat() * editorScale,
                    (layout.getLineBottom(line) + getVerticalOffset(layout)) * editorScale
            )
            // Rotation is about the origin because the result is an offset from the view's window
            // location, and the caller adds that location afterwards.
            getTransformMatrix(0f, 0f).mapPoints(point)
            return point
        }

        abstract val offset: Int

        fun hide() {
            if (container.isShowing) container.dismiss()
        }

        val isShowing: Boolean
            get() = container.isShowing

        abstract fun show()

        override fun onDraw(canvas: Canvas) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
        }

        override fun onTouchEvent(event: MotionEvent?): Boolean {
            super.onTouchEvent(event!!)
            if (event.action == MotionEvent.ACTION_MOVE) {
                // The handle's bottom-left corner is rotated so it can be subtracted, which makes
                // the drag follow the text baseline rather than the handle's top.
                val source: FloatArray = floatArrayOf(0f, height.toFloat())
                getTransformMatrix(0f, 0f).mapPoints(source)
                val point: FloatArray = floatArrayOf(
                        event.rawX - screenLocation[0] - source[0],
                        event.rawY - screenLocation[1] - source[1]
                )
                val matrix: Matrix = Matrix()
                matrix.setRotate(-shapeRotation)
                matrix.mapPoints(point)
                point[0] /= editorScale
                point[1] /= editorScale
                // show() is called after updating the selection so the handle jumps to the new
                // snapped offset instead of following the raw finger position.
                updateSelection(shapeEditText.getOffsetForPosition(point[0], point[1]))
                show()
                if (shapeEditText.editTextActionListener != null){
                    shapeEditText.editTextActionListener!!.scrollOnTextCursorFocus(popUpWindowRect.left,popUpWindowRect.top)
                }
            }
            // The handle always consumes the event so the gesture stays with this popup.
            return true
        }

        /**
         * update the rect and translate the the edit text in order to fit the the rotate properly with in the popup window.
         *
         * @param x x- axis of the position of the edit text
         * @param y y- axis of the position of the edit text
         */
        fun rotateTranslateUpdateContainer(x: Float, y: Float) {
            popUpWindowRect = RectF(
                    x, y,
                    x + drawable.intrinsicWidth, y + drawable.intrinsicHeight
            )
            // The handle's bounds are rotated about its own top-left corner, which gives the
            // axis-aligned popup rectangle needed to contain it.
            getTransformMatrix(x, y).mapRect(popUpWindowRect)
            pivotX = 0f
            pivotY = 0f
            rotation = shapeRotation
            // The view is rotated about its own origin, then shifted by how far the rotated bounds
            // extend past the anchor, so that the rotated drawable stays inside the popup.
            translationX = Math.abs(x - popUpWindowRect.left)
            translationY = Math.abs(y - popUpWindowRect.top)
            // An open popup is moved in place rather than re-shown, which avoids flicker during
            // drags and pre-draw updates.
            if (container.isShowing) {
                container.update(
                        popUpWindowRect.left.toInt(),
                        popUpWindowRect.top.toInt(),
                        popUpWindowRect.width().toInt(),
                        popUpWindowRect.height().toInt()
                )
            } else {
                container.showAtLocation(
                        shapeEditText, 0,
                        popUpWindowRect.left.toInt(),
                        popUpWindowRect.top.toInt()
                )
            }
        }

        abstract fun updateSelection(offset: Int)

        init {
            val drawable: Drawable? = context.getDrawable(drawableID)
            this.drawable = drawable!!
            setupContainer()
            popUpWindowRect = RectF(
                    0f, 0f,
                    this.drawable.intrinsicWidth.toFloat(), this.drawable.intrinsicHeight.toFloat()
            )
        }
    }

    /**
     * When the layout enclosing the text changes, we need to update the location of the selection cursors accurately.
     * This is done by using a viewTreeObserver listener
     */
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The old location is copied before getLocationInWindow overwrites the shared array,
            // so that a move of the view can be detected by comparison.
            val prev: IntArray = screenLocation.clone()
            shapeEditText.getLocationInWindow(screenLocation)
            // Handles are repositioned only when the view has moved in the window. Each show()
            // call recomputes and updates the popup, and a handle is shown again only if it is
            // already visible.
            if (!Arrays.equals(prev, screenLocation)) {
                if (selectionCursorController.isShowing) {
                    selectionCursorController.show()
                }
                if (insertCursorController.isShowing) {
                    insertCursorController.show()
                }
            }
            // Returning true lets the current draw pass go ahead.
            return true
        }
    }

    /**
     * Holds the edit text's window location; it is refreshed by setFocusAt and the pre-draw
     * listener, and every handle position and touch mapping adds or subtracts it, so a stale value
     * shifts all handles together.
     */
    private val screenLocation: IntArray = IntArray(2)

    private val runnable: Runnable = Runnable {
        insertCursorController.hide()
    }



    inner class MiddleHandleView(context: Context) : HandleView(context, R.drawable.insertion_anchor) {
        override val offset: Int
            get() = shapeEditText.selectionStart

        override fun onTouchEvent(event: MotionEvent?): Boolean {
            when (event?.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // While dragging, the auto-hide timer is cancelled. On release it is restarted
                    // so the handle disappears after ANCHOR_IDLE_TIME of inactivity.
                    shapeEditText.removeCallbacks(runnable)
                    dismissActionModes()
                }
                MotionEvent.ACTION_UP -> {
                    //show action menu again
                    shapeEditText.removeCallbacks(runnable)
                    shapeEditText.postDelayed(runnable, ANCHOR_IDLE_TIME)
                    showInsertionActionMode()
                }
                else -> {

                }
            }
            return super.onTouchEvent(event)
        }

        /**
         * This method is used to translate the view according to the text position in the edit text and also show the view
         */
        override fun show() {
            if (isMenuInflated) {
                return
            }
            val layout: Layout = textLayout ?: return
            val source: FloatArray = floatArrayOf(
                    -drawable.intrinsicWidth / 2f,
                    0f
            )
            getTransformMatrix(0f, 0f).mapPoints(source)
            val dx: Float = getHandleLeftTop(layout)[0] + screenLocation[0] + source[0]
            val dy: Float = getHandleLeftTop(layout)[1] + screenLocation[1] + source[1]
            rotateTranslateUpdateContainer(dx, dy)
        }

        override fun updateSelection(offset: Int) {
            Selection.setSelection(shapeEditText.editableText, offset)
        }

        init {
            setOnClickListener { v: View? -> showInsertionActionMode() }
        }
    }


    // Position the selection controller used to adjust the bounds of a selection.
    inner class StartHandleView(context: Context) : HandleView(context, R.drawable.selection_start_anchor) {
        override val offset: Int
            get() = shapeEditText.selectionStart

        /**
         * This method is used to translate the view according to the text position in the edit text and also show the view
         */
        override fun show() {
            if (isMenuInflated) {
                return
            }
            val layout: Layout = textLayout ?: return
            val source: FloatArray = floatArrayOf(
                    -drawable.intrinsicWidth.toFloat(), 0f
            )
            getTransformMatrix(0f, 0f).mapPoints(source)
            val dx: Float = getHandleLeftTop(layout)[0] + screenLocation[0] + source[0]
            val dy: Float = getHandleLeftTop(layout)[1] + screenLocation[1] + source[1]
            rotateTranslateUpdateContainer(dx, dy)
        }

        override fun onTouchEvent(event: MotionEvent?): Boolean {
            when (event?.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    dismissActionModes()
                }
                MotionEvent.ACTION_UP -> {
                    //show action menu again
                    showSelectionActionMode()
                }
                else -> {}
            }
            return super.onTouchEvent(event)
        }

        override fun updateSelection(offset: Int) {
            // When the start handle is dragged past the end, the start is clamped to stay at least
            // one character before the end, on the end's line, so the selection never collapses or
            // inverts. The end handle mirrors this, keeping at least one character after the
            // start.
            if (offset > shapeEditText.selectionEnd) {
                val layout: Layout = textLayout ?: return
                val hX: Float = layout.getPrimaryHorizontal(offset)
                val offset1: Int = layout.getOffsetForHorizontal(layout.getLineForOffset(shapeEditText.selectionEnd), hX)
                var clampOffset: Int = offset1
                if (offset1 >= shapeEditText.selectionEnd) {
                    // Clamping to selectionEnd - 1 becomes -1 when the selection begins at offset
                    // 0.
                    clampOffset = shapeEditText.selectionEnd - 1
                }
                Selection.setSelection(shapeEditText.editableText, clampOffset, shapeEditText.selectionEnd)
            } else if (offset < shapeEditText.selectionEnd) {
                Selection.setSelection(shapeEditText.editableText, offset, shapeEditText.selectionEnd)
            }
        }
    }

    inner class EndHandleView(context: Context) : HandleView(context, R.drawable.selection_end_anchor) {
        /**
         * This method is used to translate the view according to the text position in the edit text and also show the view
         */
        override fun show() {
            if (isMenuInflated) {
                return
            }
            val layout: Layout = textLayout ?: return
            val dx: Float = getHandleLeftTop(layout)[0] + screenLocation[0]
            val dy: Float = getHandleLeftTop(layout)[1] + screenLocation[1]
            rotateTranslateUpdateContainer(dx, dy)
        }

        override val offset: Int
            get() = shapeEditText.selectionEnd

        override fun onTouchEvent(event: MotionEvent?): Boolean {
            when (event?.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    dismissActionModes()
                }
                MotionEvent.ACTION_UP -> {
                    //show action menu again
                    showSelectionActionMode()
                }
                else -> {}
            }
            return super.onTouchEvent(event)
        }

        override fun updateSelection(offset: Int) {
            if (offset < shapeEditText.selectionStart) {
                val layout: Layout = textLayout ?: return
                val hX: Float = layout.getPrimaryHorizontal(offset)
                val offset1: Int = layout.getOffsetForHorizontal(layout.getLineForOffset(shapeEditText.selectionStart), hX)
                var clampOffset: Int = offset1
                // The selection is kept non-empty by placing the end at least one past the start.
                if (offset1 <= shapeEditText.selectionStart) clampOffset = shapeEditText.selectionStart + 1
                Selection.setSelection(shapeEditText.editableText, shapeEditText.selectionStart, clampOffset)
            } else if (offset > shapeEditText.selectionStart) {
                Selection.setSelection(shapeEditText.editableText, shapeEditText.selectionStart, offset)
            }
        }
    }

    companion object {
        //delay for hiding the single tap handle
        private const val ANCHOR_IDLE_TIME: Long = 5000L
    }
}
