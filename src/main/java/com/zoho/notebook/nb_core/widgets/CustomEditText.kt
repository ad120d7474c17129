/*
 * Applies a font asset named in the layout, hands paste to a listener when one is set, and passes
 * the back-key release to a listener before the input method sees it. The init block reads the
 * font attribute once, at construction. Both listeners are plain fields that callers can set, or
 * clear with null, at any time. Without a listener, each event falls through to the AppCompat
 * behaviour.
 */
package com.zoho.notebook.nb_core.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.utils.FontUtil

/**
 * Edit text with the customFont attribute and a listener for the back key that closes the
 * keyboard.
 */
open class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var onImeBack: EditTextImeBackListener? = null
    private var contextMenuListener: ContextMenuListener? = null

    init {
        if (attrs != null) {
            // The TypedArray is recycled before the font is applied, since only the string is
            // needed from it.
            val a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
            val font = a.getString(R.styleable.CustomEditText_customFont)
            a.recycle()
            if (!font.isNullOrEmpty()) {
                setCustomFont(context, font)
            }
        }
    }

    fun setCustomFont(ctx: Context, asset: String?): Boolean {
        if (TextUtils.isEmpty(asset)) {
            return false
        }
        try {
            // Any exception from FontUtil, such as a missing asset, leaves the current typeface in
            // place and returns false.
            typeface = FontUtil.fontUtil.getFont(ctx, asset!!)
        } catch (e: Exception) {
            Log.e("Notes", "Could not get typeface: " + e.message)
            return false
        }
        return true
    }

    fun setOnEditTextImeBackListener(listener: EditTextImeBackListener?) {
        onImeBack = listener
    }

    /**
     * Sets the same field as setOnEditTextImeBackListener, so the last call of either one wins.
     */
    fun setmOnImeBack(listener: EditTextImeBackListener?) {
        onImeBack = listener
    }

    fun setContextMenuListener(listener: ContextMenuListener?) {
        contextMenuListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // With a listener set, paste is handled by the listener instead of the system paste.
        val listener = contextMenuListener
        if (id == android.R.id.paste && listener != null) {
            listener.onPaste()
            return true
        }
        return super.onTextContextMenuItem(id)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        val listener = onImeBack
        // Only the release is consumed, so the listener fires once per press; returning true keeps
        // the input method from handling the back key itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && listener != null) {
            listener.onImeBack(this)
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }

    interface ContextMenuListener {
        fun onPaste()
    }
}
