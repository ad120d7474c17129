/*
 * Configures an ExoPlayer for either an HTTP stream or a local file: the source string is read as
 * a URI when isHttpStream is true and as a file path otherwise, wrapped in a progressive media
 * source, and the player is positioned before being prepared.
 */
package com.zoho.notebook.videocard

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

import java.io.File

object VideoStreamPlayerHelper {
    fun prepare(
        context: Context,
        player: ExoPlayer,
        source: String,
        isHttpStream: Boolean,
        authHeaders: Map<String, String>?,
        currentWindow: Int,
        playbackPosition: Long,
        appName: String
    ) {
        val userAgent = Util.getUserAgent(context, appName)

        val mediaItem = if (isHttpStream) {
            MediaItem.fromUri(Uri.parse(source))
        } else {
            MediaItem.fromUri(Uri.fromFile(File(source)))
        }

        val dataSourceFactory: DefaultDataSourceFactory = if (isHttpStream) {
            val httpFactory = DefaultHttpDataSource.Factory().apply {
                setUserAgent(userAgent)
                // A null or empty header map both leave the HTTP factory without default request
                // properties.
                if (!authHeaders.isNullOrEmpty()) {
                    setDefaultRequestProperties(authHeaders)
                }
            }
            DefaultDataSourceFactory(context, httpFactory)
        } else {
            // Local files get a factory with only the user agent; authHeaders are not used.
            DefaultDataSourceFactory(context, userAgent)
        }

        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)

        // Seeking before prepare makes playback start at the saved window and position.
        player.seekTo(currentWindow, playbackPosition)
        player.prepare(mediaSource)
    }
}
