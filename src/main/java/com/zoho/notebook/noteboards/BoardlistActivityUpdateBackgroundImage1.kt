/*
 * Runs once an account token is fetched: it loads the noteboard's cover image through Glide with
 * authenticated headers and shows it, center-cropped, as the activity's background. A Palette
 * color taken from that image is pushed to the view model as hex, stored as the activity's
 * background color and applied to the action bar. When the token fetch fails, the error trace is
 * only logged and the background is left as it was.
 */
package com.zoho.notebook.noteboards

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.R
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.utils.NBUtil

/**
 * @see BoardlistActivity.updateBackgroundImage
 */
class BoardlistActivityUpdateBackgroundImage1(
    private val noteboardCover: String,
    private val activity: BoardlistActivity
) : ExtendedIamCallback() {
    override fun onTokenFetchComplete(token: IAMToken?) {
        // The address is the account's current base URL followed by the covers path and the cover
        // id.
        val url = NBUtil.getCurrentBaseUrl(AccountUtil().baseDomain, AccountUtil().isPrefix, AccountUtil().urlPrefix, false, false) + "api/v1/covers/$noteboardCover"
        val view = activity.dragBoardView
        // The theme's primary color, or white when the attribute is missing, fills the placeholder
        // until the image arrives.
        val colorPrimary = ColorUtil.getColorByThemeAttr(view.context, R.attr.colorPrimary, Color.WHITE)
        Glide.with(activity)
            .load(
                Headers.getUrlWithAuthenticatedHeaders(
                    url,
                    activity,
                    token?.token!!
                )
            )
            .signature(ObjectKey(url))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(ColorDrawable(colorPrimary))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    this@BoardlistActivityUpdateBackgroundImage1.activity.bgImageView?.visibility =
                        View.VISIBLE
                    this@BoardlistActivityUpdateBackgroundImage1.activity.bgImageView?.scaleType =
                        ImageView.ScaleType.CENTER_CROP
                    this@BoardlistActivityUpdateBackgroundImage1.activity.bgImageView?.setImageDrawable(
                        resource
                    )

                    val bitmap = resource.toBitmap()
                    // -1 is both the "no color" sentinel and opaque white (0xFFFFFFFF), so a
                    // light-vibrant result of pure white also falls through to the dominant
                    // swatch.
                    val defaultColor = -1
                    val palette = Palette.Builder(bitmap).generate()
                    var color =
                        palette.getColorForTarget(Target.LIGHT_VIBRANT, defaultColor)
                    if(color == defaultColor) {
                        // If the palette has no dominant swatch either, the color stays -1.
                        color = palette.dominantSwatch?.rgb ?: defaultColor
                    }
                    this@BoardlistActivityUpdateBackgroundImage1.activity.zNoteboardsViewModel.setBackGroundColor(
                        ColorUtil.getColorAsHex(
                            color
                        ), 1
                    )
                    // The color is stored on the activity before the action bar is rebuilt and
                    // recolored.
                    this@BoardlistActivityUpdateBackgroundImage1.activity.bgColor = color
                    this@BoardlistActivityUpdateBackgroundImage1.activity.setActionBar()
                    this@BoardlistActivityUpdateBackgroundImage1.activity.setActionBarColor(
                        color
                    )
                }

                // Clearing does nothing, so the image view keeps the last drawable it was given.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    override fun onTokenFetchFailed(errorCodes: IAMErrorCodes?) {
        Log.logException(errorCodes?.trace)
    }

    override fun onTokenFetchInitiated() {
    }
}
