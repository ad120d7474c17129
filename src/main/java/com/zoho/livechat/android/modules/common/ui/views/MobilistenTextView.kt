/*
 * AppCompat text view that takes its typeface from a custom XML attribute, using the medium font
 * for value 1 and the regular font otherwise, and drops extra font padding. The three-argument
 * constructor runs first and sets padding and text direction. The two-argument body then reads the
 * attribute, so the one- and two-argument constructors both get the typeface.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig

class MobilistenTextView : AppCompatTextView {
    private var textStylesAttributes: TypedArray? = null
    /**
     * The constructor used while setting layouts in XML layouts file.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    ) {
        textStylesAttributes = context
            ?.obtainStyledAttributes(attrs, R.styleable.MobilistenTextView, 0, 0);
        // An absent attribute returns -1 here, which selects the regular font.
        if(textStylesAttributes!=null &&textStylesAttributes!!.getInt(com.zoho.livechat.android.R.styleable.MobilistenTextView_textTypeface, -1)
            == 1) {
            this.typeface = DeviceConfig.getMediumFont()
        }else{
            this.typeface = DeviceConfig.getRegularFont()
        }
        textStylesAttributes?.recycle()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        includeFontPadding = false
        // Text direction follows the locale instead of being inferred from the first strong
        // character of the text.
        textDirection = View.TEXT_DIRECTION_LOCALE;
    }
}
