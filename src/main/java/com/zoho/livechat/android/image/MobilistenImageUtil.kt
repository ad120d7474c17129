package com.zoho.livechat.android.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.signature.ObjectKey
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Image loading of the SDK's views through Glide. An image may be a URL, a file, a drawable
 * resource id, a bitmap or a drawable.
 */
object MobilistenImageUtil {

    /**
     * @param isCircle crops the image to a circle
     * @param useCache false skips the memory and disk caches
     * @param radius corner radius in dp
     * @param signatureKey a key that changes when the image behind the same URL changes
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        imageView: ImageView,
        image: Any?,
        placeholder: Drawable? = null,
        isCircle: Boolean = false,
        useCache: Boolean = true,
        listener: RequestListener<Drawable>? = null,
        radius: Float? = null,
        errorDrawable: Drawable? = null,
        signatureKey: String? = null,
    ) {
        val context = imageView.context ?: return
        try {
            var request = Glide.with(context).load(image)
            placeholder?.let { request = request.placeholder(it) }
            errorDrawable?.let { request = request.error(it) }
            if (!useCache) {
                request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            signatureKey?.let { request = request.signature(ObjectKey(it)) }
            request = when {
                isCircle -> request.transform(CircleCrop())
                radius != null && radius > 0 -> request.transform(CenterCrop(), RoundedCorners(DeviceConfig.dpToPx(radius)))
                else -> request
            }
            listener?.let { request = request.listener(it) }
            request.into(imageView)
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, image: Any?, radius: Float) {
        loadImage(imageView, image, placeholder = null, radius = radius)
    }

    /**
     * Loads [image] off the main thread into a bitmap.
     */
    suspend fun getGlideImageAsBitmap(context: Context, image: Any?): SalesIQResult<Bitmap> = withContext(Dispatchers.IO) {
        try {
            SalesIQResult.success(Glide.with(context).asBitmap().load(image).submit().get())
        } catch (e: Exception) {
            LiveChatUtil.log(e)
            SalesIQResult.failure(e)
        }
    }
}
