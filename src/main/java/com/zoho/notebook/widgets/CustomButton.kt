/*
 * Reads the customFont value through the CustomEditText styleable, so buttons share the text
 * fields' attribute, and sets the typeface FontUtil returns for that name. A button built without
 * attributes, or with an empty name, keeps the typeface from buttonStyle.
 */
package com.zoho.notebook.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.FontUtil

/**
 * Button that applies the font asset named by its customFont attribute.
 */
class CustomButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        if (attrs != null) {
            // The array is recycled as soon as the name string is read, because only that string
            // is needed for the font lookup.
            val a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
            val font = a.getString(R.styleable.CustomEditText_customFont)
            a.recycle()
            if (!font.isNullOrEmpty()) {
                typeface = FontUtil.fontUtil.getFont(context, font)
            }
        }
    }
}
