/*
 * Carries one feature row's title, description, icon and whether its description contains a
 * clickable link.
 */
package com.zoho.notebook.whatsnew

import androidx.annotation.DrawableRes

data class WhatsNewModel(
        val title: String,
        val description: CharSequence,
        @DrawableRes val resourceId: Int,
        val isLinkAvailable: Boolean = false
)
