package com.zoho.notebook.nb_core.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import com.google.android.material.button.MaterialButton
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.FontUtil

/**
 * Applies the customFont attribute at construction; the context-only constructor reads no
 * attributes and sets no font.
 */
class CustomMaterialButton : MaterialButton {

    private var attrArray: TypedArray? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Read once in the constructor and recycled in setCustomFont(ctx), so it must not be used
        // after that.
        attrArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMaterialButton)
        setCustomFont(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attrArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMaterialButton)
        setCustomFont(context)
    }

    /**
     * Creates a new instance of [CustomMaterialButton] with the given context.
     *
     * @param context   the Context this view is attached to
     */    constructor(context: Context) : super(context, null)

    /**
     * Set the custom font for the view from its attributes.
     *
     * @param ctx context
     */
    private fun setCustomFont(ctx: Context) {
        val customFont = attrArray?.getString(R.styleable.CustomMaterialButton_customFont)
        // Loads only when isValidString passes, so a missing attribute never reaches the non-null
        // assertion below.
        if (customFont.isValidString()) {
            setCustomFont(ctx, customFont!!)
        }
        attrArray?.recycle()
    }

    /**
     * Sets the specified font to the view content.
     *
     * @param ctx   the Context this view is attached to
     * @param asset the font to apply to this text view
     * @return true if the font has been applied, else false
     */
    fun setCustomFont(ctx: Context, asset: String): Boolean {
        // Empty names return false without calling FontUtil.
        if (TextUtils.isEmpty(asset)) {
            return false
        }
        var typeface: Typeface?
        try {
            // Uses the view's own context; the ctx argument is not used.
            typeface = FontUtil.fontUtil.getFont(context, asset)
        } catch (e: Exception) {
            // Any load failure is logged with the button text and leaves the current typeface in
            // place.
            Log.e("Notes", "Could not get typeface: " + e.message + " for " + text)
            return false
        }
        setTypeface(typeface)
        return true
    }
}
