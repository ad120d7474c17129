/*
 * Shows a draggable anchor label with a pin icon, a single-line title field, and either an edit
 * icon or a tick/cancel pair. The constructor and reRender both go through render, which adds the
 * children in order: pin, text field, edit icon, then a nested row holding tick and cancel.
 * addImageview sets the action field, and enableDisableViews reads it to switch the field, the
 * buttons and dragging between the editing and closed states. Touches and button clicks go to the
 * EditorEventListener as Anchor events; none are sent until setEditorEventListener has been
 * called.
 */
package com.zoho.shapes.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zoho.notebook.R
import com.zoho.shapes.editor.EditorEventListener
import com.zoho.shapes.editor.ViewEventType.Anchor

/**
 * left and top are applied once as the initial translation. title holds the last confirmed text,
 * which can differ from what is typed in the field.
 */
class AnchorView(
    private val context1: Context,
    val left: Float,
    val top: Float,
    var title: String,
    val anchorId: String,
    val anchorType: AnchorType
) : LinearLayout(context1),
    View.OnTouchListener {
    private var editText: EditText? = null
    private var pinImageView: ImageView? = null
    private var cancelImageview: ImageView? = null
    private var tickImageView: ImageView? = null
    private var editImageView: ImageView? = null
    /**
     * Created once and kept across reRender calls. It is the row that holds the tick and cancel
     * icons.
     */
    private var linearLayout: LinearLayout? = LinearLayout(context1)
    /**
     * Stays DEFAULT until addImageview picks EDIT_START or EDIT_CLOSE; enableDisableViews does
     * nothing for DEFAULT.
     */
    private var action = Action.DEFAULT
    private var id = ""
    /**
     * Raw screen coordinates of the previous touch event, updated after every event, so each move
     * applies only the distance since the last event.
     */
    var initX: Float = 0f
    var initY: Float = 0f
    /**
     * True only in the editing state, so the anchor can be dragged only while it is being edited.
     */
    private var shouldMove: Boolean = false
    private var editorEventListener: EditorEventListener? = null

    init {
        linearLayout?.orientation = HORIZONTAL
        // Builds the children in the closed state before the background and layout params are set.
        render(false)
        background = ContextCompat.getDrawable(context1, R.drawable.rounded_rect)
        orientation = HORIZONTAL
        val parms = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            60
        )
        setTranslationX(left)
        setOnTouchListener(this)
        setTranslationY(top)
        id = anchorId
        // ELEMENT_BASED anchors start hidden; POSITION_BASED anchors are shown at once.
        if (anchorType == AnchorType.ELEMENT_BASED) visibility = INVISIBLE else visibility = VISIBLE
        layoutParams = parms
    }

    /**
     * A new field is created on every render and filled from the confirmed title, so unconfirmed
     * typing is lost on reRender.
     */
    private fun addEditText() {
        editText = EditText(context1)
        val param = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        param.gravity = Gravity.CENTER_VERTICAL
        editText?.layoutParams = param
        editText?.setText(title)
        editText?.gravity = Gravity.CENTER
        editText?.setTextColor(Color.WHITE)
        editText?.textSize = 8f
        editText?.background = null
        editText?.ellipsize = TextUtils.TruncateAt.END
        editText?.setSingleLine()
        editText?.maxWidth = 200
        editText!!.setPadding(0, 12, 12, 12)
        editText!!.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        addView(this.editText)
    }

    /**
     * Adds the edit icon directly to this view, rebuilds the tick/cancel row from empty, wires all
     * three click handlers, then applies the requested state.
     */
    private fun addImageview(isEditing: Boolean) {
        editImageView = ImageView(context1)
        editImageView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val editDrawable = ContextCompat.getDrawable(context1, R.drawable.ic_edit)

        editImageView!!.setImageDrawable(editDrawable)
        addView(editImageView)
        linearLayout?.removeAllViews()
        tickImageView = ImageView(context1)
        tickImageView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val tickDrawable = ContextCompat.getDrawable(context1, R.drawable.ic_done)
        gravity = Gravity.CENTER
        tickImageView!!.setImageDrawable(tickDrawable)
        linearLayout!!.addView(tickImageView)
        cancelImageview = ImageView(context1)
        gravity = Gravity.CENTER
        cancelImageview!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        tickImageView?.setOnClickListener {
            // Copies the typed text into title only when it differs, then reports the current
            // position and title, and finally reports that editing closed.
            if (title != editText?.text.toString()) {
                title = editText?.text.toString()
                editText?.setText(title)
            }
            editorEventListener?.onEventTriggered(
                Anchor.EditAnchorPositionAndText(
                    translationX,
                    translationY,
                    title,
                    anchorId
                )
            )
            editorEventListener?.onEventTriggered(Anchor.EditingClosed(anchorId))
        }
        // Cancel discards the typed text by restoring the last confirmed title.
        cancelImageview?.setOnClickListener {
            editorEventListener?.onEventTriggered(Anchor.EditingClosed(anchorId))
            editText?.setText(title)
        }
        val cancelDrawable = ContextCompat.getDrawable(context1, R.drawable.ic_close)
        cancelImageview!!.setImageDrawable(cancelDrawable)
        linearLayout!!.addView(cancelImageview)
        // Detaches the row before adding it again, so it is not added while this view is still its
        // parent.
        removeView(linearLayout)
        addView(linearLayout)
        linearLayout!!.visibility = GONE
        // Only reports the request; the editing layout appears only when render runs again with
        // isEditing true.
        editImageView?.setOnClickListener {
            editorEventListener?.onEventTriggered(Anchor.EditingStarted(anchorId))
        }
        if (isEditing) {
            action = Action.EDIT_START
            enableDisableViews()
        } else {
            action = Action.EDIT_CLOSE
            enableDisableViews()
        }
    }

    private fun addPinButton() {
        pinImageView = ImageView(context1)
        pinImageView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
        val pinDrawable = ContextCompat.getDrawable(context1, R.drawable.ic_pin)

        pinImageView!!.setImageDrawable(pinDrawable)
        addView(pinImageView)

    }

    /**
     * EDIT_START focuses the field with the cursor at the end, shows tick/cancel, hides the edit
     * icon and allows dragging. EDIT_CLOSE does the reverse and turns the field off.
     */
    private fun enableDisableViews() {
        when (action) {
            Action.EDIT_START -> {
                editText?.requestFocus()
                editText!!.setSelection(title.length)
                editText?.isCursorVisible = true
                editText?.isEnabled = true
                linearLayout?.visibility = VISIBLE
                editImageView?.visibility = GONE
                shouldMove = true
            }

            Action.EDIT_CLOSE -> {
                linearLayout?.visibility = GONE
                editImageView?.visibility = VISIBLE
                editText?.isCursorVisible = false
                editText?.isEnabled = false
                shouldMove = false
            }
            else -> {}
        }
    }

    private fun render(isEditing: Boolean) {
        addPinButton()
        addEditText()
        addImageview(isEditing)
    }

    fun setEditorEventListener(editorEventListener: EditorEventListener) {
        this.editorEventListener = editorEventListener
    }

    /**
     * Consumes every event by returning true. DOWN is always reported, while MOVE and UP take
     * effect only while editing.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                editorEventListener?.onEventTriggered(
                    Anchor.Down
                )
            }

            MotionEvent.ACTION_MOVE -> {
                if (shouldMove) {
                    // Example: with initX 100 and rawX 130, translationX grows by 30 and initX
                    // then becomes 130.
                    translationX += (event.rawX - initX)
                    translationY += (event.rawY - initY)
                }
            }

            MotionEvent.ACTION_UP -> {

                if (shouldMove) {
                    // Reports the position with the final delta included without applying it. The
                    // text sent is the confirmed title, not the field's current text.
                    editorEventListener?.onEventTriggered(
                        Anchor.EditAnchorPositionAndText(
                            translationX + (event.rawX - initX),
                            translationY + (event.rawY - initY),
                            title,
                            anchorId
                        )
                    )
                }
            }
        }
        // Also set on DOWN, so the first MOVE is measured from the press point and not from a
        // stale position.
        initX = event.rawX
        initY = event.rawY
        return true
    }

    /**
     * Drops every child and rebuilds them; the title row object is reused and its icons are
     * recreated.
     */
    fun reRender(anchorEditing: Boolean) {
        removeAllViews()
        render(anchorEditing)
    }
    /**
     * Holds the same values the constructor takes.
     */
    data class AnchorData(
        val left: Float,
        val top: Float,
        val title: String,
        val anchorId: String,
        val anchorType: AnchorType
    )

    enum class Action {
        EDIT_START, EDIT_CLOSE, DEFAULT
    }
    /**
     * ELEMENT_BASED anchors are created invisible; POSITION_BASED anchors are created visible.
     */
    enum class AnchorType {
        POSITION_BASED, ELEMENT_BASED
    }
}
