/*
 * Loads whiteboard images as bitmaps through Glide and hands each result to the caller's
 * GlideCallBacks instead of returning it. requestInternalImage reads projectid and imageid from
 * the image URL and checks for a cached file at the path built from those ids. If the file exists,
 * it is decoded from disk. Otherwise a signed nimbus URL is tried first, and on failure the
 * original URL is retried with an Authorization header. Every load is bounded by the display size,
 * uses AT_MOST downsampling and shows a placeholder drawable while loading and on error.
 */
package com.zoho.whiteboardeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.whiteboardeditor.R
import com.zoho.shapes.AudioStatusCallBack
import com.zoho.shapes.GifDrawableCallBack
import com.zoho.shapes.GlideCallBacks
import com.zoho.shapes.ShapeApiImpl
import com.zoho.shapes.ShapeNetworkRequestApi
import com.zoho.shapes.VideoStatusApiCallBack
import com.zoho.shapes.view.TwitterRequestCallback
import com.zoho.whiteboardeditor.di.EditorComponentProvider
import com.zoho.whiteboardeditor.showImageCacheFile
import com.zoho.whiteboardeditor.util.UrlUtils
import okhttp3.OkHttpClient
import java.io.File
import java.net.URL

class ShapeNetworkRequestApiImpl constructor(val context: Context, val okHttpClient: OkHttpClient) :
    ShapeNetworkRequestApi {


    /**
     * Second and last step of the network chain: a failure here goes straight to
     * onBitmapFetchFailed, so the caller sees an error only after both the nimbus URL and this URL
     * have failed.
     */
    private fun fetchGlideUrlImageAndGenerateNimbusCache(url: GlideUrl, width: Int, height: Int, glideCallBacks: GlideCallBacks) {
        Log.e("Nimbus", "Glide fetch")
        // The application context ties the request to the application's lifecycle, so it is not
        // cancelled when a screen is destroyed.
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .override(width, height)
            .downsample(DownsampleStrategy.AT_MOST)
            .into(object : CustomTarget<Bitmap>() {
                // Glide calls this when the target is cleared, so the caller should drop any
                // bitmap it received earlier.
                override fun onLoadCleared(placeholder: Drawable?) {
                    glideCallBacks.onResourceCleared()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    glideCallBacks.onBitmapFetchFailed(errorDrawable)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    glideCallBacks.onBitmapLoaded(resource)
                }
            })
    }

    /**
     * First network attempt, which uses a plain string URL with no extra headers. Success goes to
     * onBitmapLoaded, and a failure is passed on to the header-carrying glideUrl with the same
     * bounds and callbacks.
     */
    private fun fetchNimbusUrlImage(
        url: String,
        width: Int,
        height: Int,
        glideCallBacks: GlideCallBacks,
        glideUrl: GlideUrl,
        rid: String
    ) {
        Log.e("Nimbus", "Nimbus fetch")
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .override(width, height)
            .downsample(DownsampleStrategy.AT_MOST)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    glideCallBacks.onResourceCleared()
                }

                /**
                 * On load failed due to any reason, we want to generate the cache again and load in normal way.
                 */
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    fetchGlideUrlImageAndGenerateNimbusCache(glideUrl, width, height, glideCallBacks)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    glideCallBacks.onBitmapLoaded(resource)
                }
            })
    }

    override fun getHeadersForAudio(audioStatusCallBack: AudioStatusCallBack) {
        TODO("Not yet implemented")
    }

    override fun getMediaSourceFromUri(url: String): File {
        TODO("Not yet implemented")
    }

    override fun getVideoSourceFromUri(url: String): File {
        TODO("Not yet implemented")
    }

    override fun requestExternalImage(
        url: String,
        glideCallBacks: GlideCallBacks,
        slideType: ShapeApiImpl.SlideType,
        isShapeInVisibleRectF: Boolean
    ): Bitmap? {
        TODO("Not yet implemented")
    }

    override fun requestInternalImage(
        url: String,
        glideCallBacks: GlideCallBacks,
        slideType: ShapeApiImpl.SlideType,
        isShapeInVisibleRectF: Boolean
    ): Bitmap? {
        val urlSplit = url.split(",")
        val parameters = URL(urlSplit[0]).query.split("&")
        val parametersMap = mutableMapOf<String, String>()
        for (parameter in parameters) {
            val keyValue = parameter.split("=")
            parametersMap[keyValue[0]] = keyValue[1]
        }
        val imageId = parametersMap["imageid"]
        val projectId = parametersMap["projectid"]!!
        // Whether this cached file exists decides which branch runs below.
        val path = context.showImageCacheFile(projectId, imageId!!).path
        // The display's pixel size is used as the override bounds for whichever load runs.
        val deviceHeight = context.resources.displayMetrics.heightPixels
        val devideWidth = context.resources.displayMetrics.widthPixels
        if (!File(path).exists()) {
            val nimbusFetchUrl = UrlUtils.nimbusServerUrl + "/image/view?projectid=" + projectId + "&imageid=" + imageId + "&signature=" + UrlUtils.signature + "&access-policy=" + UrlUtils.accessPolicy + "&key-id=" + UrlUtils.keyId

            // Appending with "&" works because parsing above already required this URL to have a
            // query string.
            val glideUrl = urlSplit[0] + "&nimbusCache=true"
            val builder = LazyHeaders.Builder()
            // The token is read once per call and attached through LazyHeaders, so only the
            // fallback request carries it. The nimbus request authenticates through the signature,
            // access-policy and key-id query values instead.
            val oauthToken = EditorComponentProvider.editorComponent().authenticationHelper.oauthToken
            builder.setHeader("Authorization", "Zoho-oauthtoken $oauthToken")
            val headers = builder.build()
            fetchNimbusUrlImage(
                nimbusFetchUrl,
                devideWidth,
                deviceHeight,
                glideCallBacks,
                GlideUrl(glideUrl, headers),
                projectId
            )
            // The bitmap arrives later through glideCallBacks, so null here does not mean failure.
            return null
        } else {
            // This uses the passed context rather than the application context, so the request
            // follows that context's lifecycle.
            Glide.with(context)
                .asBitmap()
                .placeholder(com.zoho.notebook.Whiteboard.R.drawable.ic_placeholder)
                .error(com.zoho.notebook.Whiteboard.R.drawable.ic_placeholder)
                .override(devideWidth, deviceHeight)
                .downsample(DownsampleStrategy.AT_MOST)
                .load(Uri.parse("file://$path"))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        glideCallBacks.onResourceCleared()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed decode of the cached file is reported directly; no network
                        // refetch is attempted.
                        glideCallBacks.onBitmapFetchFailed(errorDrawable)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        glideCallBacks.onBitmapLoaded(resource)
                    }
                })
        }
        // The cached branch also returns null, with the result delivered asynchronously.
        return null
    }

    override fun requestForVideoStream(url: String, videoStatusApiCallBack: VideoStatusApiCallBack) {

    }

    override fun requestGifDrawable(url: String, gifDrawablecallBack: GifDrawableCallBack) {

    }

    override fun requestLiveFeeds(
        zuid: String,
        keyword: String,
        twitterResponseCallback: TwitterRequestCallback
    ) {

    }

    override fun requestMarkedFeeds(
        zuid: String,
        twitterIdsAsString: String,
        twitterResponseCallback: TwitterRequestCallback
    ) {

    }
}
