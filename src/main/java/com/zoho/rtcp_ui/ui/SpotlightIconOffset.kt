/*
 * Gives an offset that moves content up and left by the spotlight icon's pixel size.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class SpotlightIconOffset(
    private val spotlightIconPxValue: Float) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Density is unused; toInt truncates, so 12.7 gives (-12, -12).
        return IntOffset(-spotlightIconPxValue.toInt(), -spotlightIconPxValue.toInt())
    }
}
