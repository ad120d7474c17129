/*
 * Text field for contact cards that routes taps on its compound drawables, the back key before the
 * IME, and paste into custom handling. setCompoundDrawables records the drawables so onTouchEvent
 * can hit-test ACTION_DOWN points against their bounds and report the side to the listener set by
 * setContactEditTextListener. Left and right hits cancel the event so the keyboard does not open,
 * while top and bottom hits still go through default handling. Paste is replaced with plain-text
 * insertion of the first clip item.
 */
package com.zoho.notebook.contactcard.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText
import com.zoho.notebook.contactcard.interfaces.ContactEditTextListener
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener

class ContactEditText : TextInputEditText {

    /**
     * These are set only through setCompoundDrawables, and their bounds are compared directly with
     * view-local touch coordinates.
     */
    private var drawableTop: Drawable? = null
    private var drawableBottom: Drawable? = null
    private var drawableRight: Drawable? = null
    private var drawableLeft: Drawable? = null
    /**
     * Coordinates of the last ACTION_DOWN, in whole pixels relative to the view.
     */
    private var actionX: Int = 0
    private var actionY: Int = 0
    /**
     * When null, drawable taps and the back key are not reported, and left or right taps fall
     * through to default touch handling.
     */
    private var clickListener:ContactEditTextListener? = null
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet,
                    defStyle: Int) : super(context, attrs, defStyle)

    var mOnImeBack: EditTextImeBackListener? = null

    /**
     * Only the first clip item is used, as plain text, and the method always returns true, so the
     * platform paste never runs, even on an empty clipboard.
     */
    private fun pasteClipBoardData(): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip: ClipData? = clipboard.primaryClip
        if (primaryClip != null && primaryClip.itemCount >= 1 && primaryClip.getItemAt(0) != null) {
            if (!TextUtils.isEmpty(primaryClip.getItemAt(0).text)) {
                val start = selectionStart
                // With no valid selection, a space and the clip text are appended at the end
                // instead of replacing anything.
                if (selectionEnd - selectionStart < 0 || selectionStart == -1 || selectionEnd == -1) {
                    setText(text?.append(" ")?.append(primaryClip.getItemAt(0).text.toString()))
                    setSelection(start + primaryClip.getItemAt(0).text.length + 1)

                } else {
                    // Replaces the selection, or inserts at the cursor when start equals end; e.g.
                    // "hello" with 1..3 selected and clip "XY" becomes "hXYlo", with the cursor at
                    // 1+2=3.
                    setText( text?.replace(selectionStart,
                        selectionEnd,
                        primaryClip.getItemAt(0).text.toString()))
                    setSelection(start + primaryClip.getItemAt(0).text.length)
                }
            }
        }
        return true
    }

    /**
     * The back key before the IME hides the keyboard and drops focus; returning false
     * lets normal handling continue.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickListener?.onHideKeyboard()
            // The listener is called before clearFocus, so it still sees the field as focused.
            clearFocus()
        }
        return false
    }

    /**
     * Only paste is intercepted; cut, copy and the other menu items keep their default behaviour.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.paste -> return pasteClipBoardData()
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     * Drawables are tested in the order bottom, top, left, right, and the first match wins.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            actionX = event.x.toInt()
            actionY = event.y.toInt()
            // For bottom and top hits the listener is notified, but the event still goes to
            // default handling, so focus and the keyboard proceed as usual.
            if (drawableBottom != null && drawableBottom!!.bounds.contains(actionX, actionY)) {
                clickListener?.onDrawableClick(ContactEditTextListener.DrawablePosition.BOTTOM, this@ContactEditText)
                return super.onTouchEvent(event)
            }

            if (drawableTop != null && drawableTop!!.bounds.contains(actionX, actionY)) {
                clickListener?.onDrawableClick(ContactEditTextListener.DrawablePosition.TOP, this@ContactEditText)
                return super.onTouchEvent(event)
            }
            if (drawableLeft != null) {
                val bounds = drawableLeft?.bounds
                // The slop is 13dp rounded to pixels, e.g. 26 px at density 2.0.
                val fuzz = (13 * resources.displayMetrics.density + 0.5).toInt()
                var x = actionX
                var y = actionY
                // Widen the touch area when the tap is just outside the drawable
                if (!bounds!!.contains(actionX, actionY)) {
                    x = actionX - fuzz
                    y = actionY - fuzz
                    // A shifted coordinate that would be 0 or less reverts to the raw tap. Then y
                    // is capped at x, e.g. tap (20,50) with fuzz 26 gives x=-6→20, y=24→20, and
                    // (20,20) is tested.
                    if (x <= 0) x = actionX
                    if (y <= 0) y = actionY
                    if (x < y) y = x
                }
                if (bounds.contains(x, y)) {
                    if (clickListener != null) {
                        clickListener?.onDrawableClick(ContactEditTextListener.DrawablePosition.LEFT, this@ContactEditText)
                        event.action = MotionEvent.ACTION_CANCEL//use this to prevent the keyboard from coming up
                        // Returning false without calling super leaves the gesture unconsumed by
                        // the view.
                        return false
                    }
                }
            }
            if (drawableRight != null) {
                val bounds = drawableRight?.bounds
                // The tap is mirrored as width-(actionX+13) with a raw 13 px offset. E.g. width
                // 300 and tap (290,40) give mirroredX -3, which becomes 10, and y 27, so (10,27)
                // is tested against the right drawable's bounds.
                val x = actionX + 13
                val y = actionY - 13
                var mirroredX = width - x
                if (mirroredX <= 0) mirroredX += 13
                val touchY = if (y <= 0) actionY else y
                if (bounds!!.contains(mirroredX, touchY)) {
                    if (clickListener != null) {
                        clickListener?.onDrawableClick(ContactEditTextListener.DrawablePosition.RIGHT, this@ContactEditText)
                        event.action = MotionEvent.ACTION_CANCEL//use this to prevent the keyboard from coming up
                        return false
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The given drawables are stored as passed, so passing null clears the earlier reference
     * for touch tests.
     */
    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        this@ContactEditText.drawableLeft = left
        this@ContactEditText.drawableRight = right
        this@ContactEditText.drawableTop = top
        this@ContactEditText.drawableBottom = bottom
        super.setCompoundDrawables(left, top, right, bottom)
    }

    /**
     * Replaces any earlier listener, since only one receives callbacks; pass null to stop them.
     */
    fun setContactEditTextListener(clickListener:ContactEditTextListener?){
        this.clickListener = clickListener
    }


}
