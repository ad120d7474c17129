/*
 * Composable row content for the negative button that renders the banner's negative label in white
 * through GeneralTextView.
 */
package com.zoho.notebook.widgets

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zoho.notebook.views.GeneralTextView

class NegativeButtonContent(
    private val customBannerParams: CustomBannerParams,
    private val context: Context
) : @Composable

(RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        // The !! throws when bannerNegativeBtn is null, so this content must only be used when a
        // negative label is set.
        GeneralTextView(
            customBannerParams.bannerNegativeBtn!!,
            context,
            textColor = Color.White
        )
    }
}
