/*
 * Glide target that drives a Compose Painter state: a loaded bitmap becomes a BitmapPainter, and
 * clearing the load restores the placeholder. A composable reading the state redraws with
 * whichever painter is current.
 */
package com.zoho.notebook.sharing

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LoadPictureTarget(private val placeholder: Painter,
                        private val state: MutableState<Painter>)
    : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholderDrawable: Drawable?) {
        // Ignores the drawable Glide passes and uses the Compose placeholder.
        state.value = placeholder
    }
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        state.value = BitmapPainter(resource.asImageBitmap())
    }

}
