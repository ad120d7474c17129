/*
 * A floating action button that takes its icon and background colours from theme attributes and
 * has rounded corners sized in dp. The init block applies the default radius, and
 * setCustomCornerRadius later swaps in a new one.
 */
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.zoho.livechat.android.R
import com.zoho.salesiqembed.ktx.applyRoundedCorner
import com.zoho.salesiqembed.ktx.dpToPxFloat
import com.zoho.salesiqembed.ktx.getColorAttribute

class SalesIQFloatingActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.floatingActionButtonStyle,
) : FloatingActionButton(context, attrs, defStyleAttr) {

    /**
     * Assigning this directly does not reshape the button; only init, which runs after this
     * initializer and so reads 16, and setCustomCornerRadius apply it.
     */
    var cornerSizeInDp = 16f

    init {
        imageTintList = ColorStateList.valueOf(context.getColorAttribute(R.attr.siq_launcher_icon_color))
        val shapeAppearanceModelBuilder = ShapeAppearanceModel().toBuilder()
        val cornerSize = cornerSizeInDp.dpToPxFloat()

        // Rounded corners, all four of cornerSizeInDp.
        shapeAppearanceModelBuilder.setAllCorners(CornerFamily.ROUNDED, cornerSize)

        shapeAppearanceModel = shapeAppearanceModelBuilder.build()
        backgroundTintList = ColorStateList.valueOf(context.getColorAttribute(R.attr.siq_launcher_backgroundcolor))
        // Passes half the dp radius, truncated: 16 gives 8, 5 gives 2.
        applyRoundedCorner((cornerSizeInDp/2).toInt())


    }

    fun setCustomCornerRadius(cornerSizeInDp: Float) {
        this.cornerSizeInDp = cornerSizeInDp
        // Builds from the current model, changing only the corner size, converted from dp to
        // pixels.
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(cornerSizeInDp.dpToPxFloat())
        applyRoundedCorner((cornerSizeInDp/2).toInt())
    }
}
