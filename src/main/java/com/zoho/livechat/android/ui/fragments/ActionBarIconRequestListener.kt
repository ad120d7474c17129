/*
 * Glide request listener that, once an icon image loads, pads it on the right and sets it as the
 * hosting AppCompat activity's action bar icon on the UI thread. Failed loads are left to Glide's
 * usual handling.
 */
package com.zoho.livechat.android.ui.fragments

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zoho.livechat.android.config.DeviceConfig

internal class ActionBarIconRequestListener(private val fragment: ArticleFragment) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Insets run left, top, right, bottom, so only the right edge gains 8 dp, converted to
        // this device's pixels.
        val insetDrawable = InsetDrawable(
            resource,
            0,
            0,
            DeviceConfig.dpToPx(8f),
            0
        )
        // requireActivity throws if the fragment is detached, and the safe cast skips a
        // non-AppCompat activity.
        fragment.requireActivity().runOnUiThread {
            (fragment.activity as? AppCompatActivity)?.supportActionBar?.setIcon(insetDrawable)
        }
        // False also lets Glide deliver the resource to its target as usual.
        return false
    }
}
