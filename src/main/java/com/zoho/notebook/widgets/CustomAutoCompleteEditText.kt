/*
 * An autocomplete text field that loads a font asset named in its XML attributes and lets two
 * optional listeners take over the Back key and paste. A listener can be set through its public
 * field or through a setter. Each override changes behaviour only when its listener is non-null;
 * otherwise the view's default handling runs.
 */
package com.zoho.notebook.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.zoho.notebook.R
import com.zoho.notebook.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.utils.KeyBoardUtil

open class CustomAutoCompleteEditText : AppCompatAutoCompleteTextView {

    @JvmField
    var mOnImeBack : EditTextImeBackListener? = null

    @JvmField
    var mContextMenuListener : ContextMenuListener? = null

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        setCustomFont(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        setCustomFont(context, attrs)
    }

    /**
     * Delete keys go straight to the default. For Back, only ACTION_UP is handled here; the DOWN
     * event falls through to the default. With a listener set, the keyboard is hidden and
     * onImeBack runs first. The event is then consumed if the field is empty, or else dispatched
     * as usual.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        when(keyCode) {
            KeyEvent.KEYCODE_FORWARD_DEL,
            KeyEvent.KEYCODE_DEL-> {
                return super.onKeyPreIme(keyCode, event)
            }
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    if (mOnImeBack != null) {
                        KeyBoardUtil.hideSoftKeyboard(context, this)
                        mOnImeBack!!.onImeBack(this)
                        if (text.toString().isEmpty()) {
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    } else {
                        return super.dispatchKeyEvent(event)
                    }
                }
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * When a listener is set, paste calls its onPaste, and returning true means the view's own
     * paste never runs. Every other menu id, and paste with no listener, goes to the default.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            if (mContextMenuListener != null) {
                mContextMenuListener!!.onPaste()
                return true;
            }
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     * Reads the string at index 0 of the CustomEditText styleable as the font asset name. If that
     * attribute is absent, the name is null and the other setCustomFont returns false, keeping the
     * current typeface.
     */
    private fun setCustomFont(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
        if (typedArray != null) {
            val customFont = typedArray.getString(0)
            setCustomFont(context, customFont)
            typedArray.recycle()
        }
    }

    fun setContextMenuListener(contextMenuListener: ContextMenuListener) {
        mContextMenuListener = contextMenuListener
    }

    open fun setOnEditTextImeBackListener(listener : EditTextImeBackListener) {
        mOnImeBack = listener
    }

    /**
     * Builds the path under the assets "fonts" folder, so "Body.ttf" becomes "fonts/Body.ttf". A
     * null name (via !!) or a missing asset throws inside the try, so false is returned and the
     * typeface is left untouched.
     */
    fun setCustomFont(ctx: Context, asset : String?) : Boolean {
        var tf: Typeface? = null
        try {
            tf = Typeface.createFromAsset(ctx.assets, "fonts/" + asset!!)
        } catch (e: Exception) {
            return false
        }

        typeface = tf
        return true
    }

    fun setmOnImeBack(mOnImeBack : EditTextImeBackListener) {
        this.mOnImeBack = mOnImeBack
    }
    public interface ContextMenuListener {
        fun onPaste()
    }

}
