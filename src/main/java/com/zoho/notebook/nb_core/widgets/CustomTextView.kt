/*
 * Applies a font asset named in the layout and, when the application provides one, a shared
 * selection action-mode callback to each instance. It reads customFont from the CustomEditText
 * styleable, so both widgets take the same attribute.
 */
package com.zoho.notebook.nb_core.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.utils.FontUtil

/**
 * Text view that applies the font asset named by its customFont attribute.
 */
open class CustomTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
            val font = a.getString(R.styleable.CustomEditText_customFont)
            a.recycle()
            if (!font.isNullOrEmpty()) {
                setCustomFont(context, font)
            }
        }
        // With no application instance or no callback, the platform's default selection menu
        // stays.
        NoteBookBaseApplication.getInstance()?.customTextViewActionModeCallback?.let {
            customSelectionActionModeCallback = it
        }
    }

    /**
     * Sets the font asset (a file name under assets/fonts) to the text; false when it can't be
     * loaded.
     */
    fun setCustomFont(ctx: Context, asset: String?): Boolean {
        if (TextUtils.isEmpty(asset)) {
            return false
        }
        val typeface: Typeface?
        try {
            // A failed load returns false, leaving the typeface unchanged, and logs the view's
            // current text.
            typeface = FontUtil.fontUtil.getFont(ctx, asset!!)
        } catch (e: Exception) {
            Log.e("Notes", "Could not get typeface: " + e.message + " for " + text)
            return false
        }
        setTypeface(typeface)
        return true
    }
}
