package com.zoho.livechat.android.ui.adapters.viewholder

import android.util.Base64
import android.widget.ImageView

import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads an image or a blur view into the provided ImageView based on the message extras and attachment.
 *
 * @param extras The message extras which may contain the local file path of the image.
 * @param attachment The attachment associated with the message, which may contain a blur image.
 * @param imageView The ImageView to load the image or blur view into.
 */
internal suspend fun loadImageOrBlurView(extras: Message.Extras?, attachment: Message.Attachment, imageView: ImageView) {
    // A local file that exists wins over the blur preview; a stale path falls through to the blur
    // image.
    val loadableImage = when {
        extras?.localFilePath != null && File(extras.localFilePath).exists() -> {
            File(extras.localFilePath)
        }

        attachment.blurImage != null -> {
            // Base64 decode throws IllegalArgumentException on malformed input, which is not
            // caught here.
            Base64.decode(attachment.blurImage, Base64.DEFAULT)
        }

        else -> {
            // Clears the image here so a recycled view does not show an earlier message's picture.
            imageView.setImageDrawable(null)
            null
        }
    }
    loadableImage?.let {
        // Loading touches the ImageView, so it switches to the main thread.
        withContext(Dispatchers.Main) {
            MobilistenImageUtil.loadImage(imageView, loadableImage)
        }
    }
}
