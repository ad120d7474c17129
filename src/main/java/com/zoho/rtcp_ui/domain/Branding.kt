/*
 * Declares the branding contract a UI layer can supply: a composable brand logo, a composable
 * background and a theme color.
 */
package com.zoho.rtcp_ui.domain

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

interface Branding {
    /**
     * Both loaders emit UI content instead of returning an image, so they can only be called from
     * composable code.
     */
    @Composable
    fun loadBrandLogo(
        modifier: Modifier,
        contentScale: ContentScale,
        alignment: Alignment,
        shouldUseDefaultDrawable: Boolean
    )

    @Composable
    fun loadBackground(
        modifier: Modifier,
        contentScale: ContentScale,
        alignment: Alignment,
        shouldUseDefaultDrawable: Boolean
    )

    val brandThemeColor: Color
}
