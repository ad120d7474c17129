/*
 * Sets a toolbar subtitle, then restyles every TextView child with the regular font and no font
 * padding. The restyling comes after the subtitle is set, so a newly created subtitle view is
 * included.
 */
package com.zoho.salesiqembed.ktx

import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.utils.LiveChatUtil

import kotlin.jvm.JvmOverloads

private fun Toolbar.applyFontForToolbarTitle() {
    // Any failure while restyling is logged and not thrown.
    runCatching {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is TextView) {
                view.typeface = DeviceConfig.getRegularFont()
                view.includeFontPadding = false
            }
        }
    }.exceptionOrNull()?.run {
        LiveChatUtil.log(this)

    }
}

/**
 * The no-argument overload passes null, so it changes nothing.
 */
@JvmOverloads
internal fun Toolbar.setSubTitleWithTypeface(text :String? = null) {
    // A null text leaves both the subtitle and the fonts unchanged.
    text?.apply {
        this@setSubTitleWithTypeface.subtitle = text
        applyFontForToolbarTitle()
    }

}

internal fun Toolbar.setSubTitleWithTypeface(@StringRes resourceId :Int) {
    this.setSubtitle(resourceId)
    applyFontForToolbarTitle()
}
