package com.zoho.notebook.nb_core.widgets

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.SwitchCompat
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.utils.FontUtil

/**
 * Styled attributes are obtained in the constructors, where setCustomFont(ctx) applies customFont
 * and recycles the array.
 */
class CustomSwitch : SwitchCompat {

    private var attrArray: TypedArray? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch)
        setCustomFont(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        attrArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch)
        setCustomFont(context)
    }

    /**
     * Creates a new instance of [CustomSwitch] with the given context.
     *
     * @param context   the Context this view is attached to
     */    constructor(context: Context) : super(context, null)

    /**
     * Set the custom font for the view from its attributes.
     *
     * @param ctx context
     */
    private fun setCustomFont(ctx: Context) {
        val customFont = attrArray?.getString(R.styleable.CustomSwitch_customFont)
        // An absent customFont attribute is ignored.
        setCustomFont(ctx, customFont)
        attrArray?.recycle()
    }

    /**
     * Sets the specified font to the view content.
     *
     * @param ctx   the Context this view is attached to
     * @param asset the font to apply to this text view
     */
    fun setCustomFont(ctx: Context?, asset: String?) {
        // Null or empty names are ignored silently.
        if (TextUtils.isEmpty(asset)) {
            return
        }
        try {
            // Uses the view's own context; the ctx argument is not used, and a failed load keeps
            // the current typeface.
            val typeface = FontUtil.fontUtil.getFont(context, asset!!)
            setTypeface(typeface)
        } catch (e: Exception) {
            Log.e("Notes", "Could not get typeface: " + e.message + " for " + text)
        }
    }
}
