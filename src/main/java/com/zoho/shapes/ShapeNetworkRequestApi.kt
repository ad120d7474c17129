package com.zoho.shapes

import android.graphics.Bitmap
import com.zoho.shapes.view.TwitterRequestCallback
import java.io.File

/************************
 * This interface will need to be implemented by clients who provide the implementation of the project.
 * This will be used by Text rendering Lib for network calls
*************************/
interface ShapeNetworkRequestApi {
	
	/**
	 * May return the bitmap at once, or null and report later through glideCallBacks;
	 * isShapeInVisibleRectF says whether the shape is currently on screen.
	 */
	fun requestExternalImage(url: String,
							 glideCallBacks: GlideCallBacks,
							 slideType: ShapeApiImpl.SlideType,
							 isShapeInVisibleRectF: Boolean): Bitmap?
	
	fun requestInternalImage(url: String,
							 glideCallBacks: GlideCallBacks,
							 slideType: ShapeApiImpl.SlideType,
							 isShapeInVisibleRectF: Boolean): Bitmap?
	
	/************
	 * Used to fetch the gif drawable
	 * @param gifUrl - url of the gif drawable
	 * @param gifCallBack - CallBack to notify when gif is ready
	 */
	fun requestGifDrawable(gifUrl: String, gifCallBack: GifDrawableCallBack)

	/**
	 * @param audioStatusApiCallBack
	 */
	fun getHeadersForAudio(audioStatusApiCallBack: AudioStatusCallBack)

	/**
	 * @param url, pass video url
	 * @param videoStatusApiCallBack
	 */
	fun requestForVideoStream(url: String, videoStatusApiCallBack: VideoStatusApiCallBack)
	
	/**
	 * Resolves a media uri to a local file; the result is non-null, so an implementation must
	 * throw rather than return nothing.
	 */
	fun getMediaSourceFromUri(uri: String): File
	/**
	 * Same contract as getMediaSourceFromUri, for video sources.
	 */
	fun getVideoSourceFromUri(uri: String): File
	
	/**
	 * Results for the screen name and query are delivered through twitterRequestCallback.
	 */
	fun requestLiveFeeds(screenName: String, query: String, twitterRequestCallback: TwitterRequestCallback)
	
	/**
	 * Like requestLiveFeeds, but fetches the marked feeds; results also come through
	 * twitterRequestCallback.
	 */
	fun requestMarkedFeeds(screenName: String, query: String, twitterRequestCallback: TwitterRequestCallback)
}
