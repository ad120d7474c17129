/*
 * Recolors a possibly null drawable in place with an SRC_IN filter, logging failures instead of
 * throwing.
 */
package com.zoho.salesiqembed.ktx

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import com.zoho.livechat.android.utils.LiveChatUtil

fun Drawable?.changeColor(newColor: Int): Drawable? = apply {
    runCatching {
        this?.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
    }.onFailure {
        LiveChatUtil.log(it)
    }
}
