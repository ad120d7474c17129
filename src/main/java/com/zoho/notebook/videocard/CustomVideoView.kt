/*
 * Wraps a PlayerView and an ExoPlayer set up to play one local video file, scaled to fit the view.
 * Construction does all the setup: the player is built, attached to the view, given a progressive
 * source read from the file path, rewound to the start and prepared; nothing here starts playback.
 */
package com.zoho.notebook.videocard

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.zoho.notebook.R
import java.io.File

class CustomVideoView(mContext: Context, videoSourcePath: String) {
    private var exoPlayer: ExoPlayer? = null
    /**
     * The view is created here, before the init block runs, because Kotlin runs property
     * initializers and init blocks in declaration order, so the player attaches to an existing
     * view.
     */
    private var mVideoView: PlayerView? = PlayerView(mContext)

    init {
        initializeVideoView(mContext,videoSourcePath)
    }

    fun initializeVideoView(mContext: Context, videoSourcePath: String) {
        exoPlayer = SimpleExoPlayer.Builder(mContext).build()
        mVideoView?.setPlayer(exoPlayer)
        val dataSourceFactory = DefaultDataSourceFactory(
                mContext,Util.getUserAgent(
                mContext,
                mContext.getString(R.string.notebook_app_name)))
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).
        createMediaSource(MediaItem.fromUri(Uri.fromFile(File(videoSourcePath))))
        exoPlayer?.seekTo(0,0)
        exoPlayer?.prepare(videoSource)
        mVideoView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
    }

}
