/*
 * Material button that sets its typeface from a custom XML attribute: value 1 picks the medium
 * font from DeviceConfig, and any other value picks the regular one. Construction runs the
 * three-argument constructor first, which turns off font padding. The two-argument body then reads
 * the attribute, so the one- and two-argument constructors both get the typeface.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig

class MobilistenButton : MaterialButton {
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
            ?.obtainStyledAttributes(attrs, R.styleable.MobilistenButton, 0, 0);
        // A missing attribute returns the default -1 and falls to the regular font; only an
        // explicit 1 gives the medium font.
        if(textStylesAttributes!=null && textStylesAttributes!!.getInt(com.zoho.livechat.android.R.styleable.MobilistenButton_buttonTextTypeface, -1)== 1) {
            this.typeface = DeviceConfig.getMediumFont()
        }else{
            this.typeface = DeviceConfig.getRegularFont()
        }
        // Recycling hands the array back to the system pool, so it must not be read after this
        // line.
        textStylesAttributes?.recycle()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        includeFontPadding = false
    }
}
