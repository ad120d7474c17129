/*
 * Streams a remote recording through a Media3 ExoPlayer and reports readiness, completion and
 * errors to one MediaPlaybackListener. prepare tears down any earlier player, builds an
 * HTTP-backed progressive source carrying the caller's headers and starts asynchronous
 * preparation. playerListener then calls onPrepared once per prepare, on the first STATE_READY,
 * and onPlaybackEnded on each STATE_ENDED. Transport calls do nothing until prepare has created a
 * player. Teardown runs at once on the main thread, otherwise it is posted there.
 */
package com.zoho.notebook.mediaplayer

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.zoho.notebook.nb_core.log.Log

/**
 * Media3-based implementation of [MediaPlaybackEngine] for streaming playback.
 *
 * This engine is responsible for:
 * - Creating and releasing [ExoPlayer] instances
 * - Managing the Media3 player lifecycle for a single playback session
 * - Translating ExoPlayer callbacks to [MediaPlaybackListener]
 * - Handling streaming sources
 */
class Media3ExoPlaybackEngine(
    context: android.content.Context
) : MediaPlaybackEngine {

    companion object {
        private const val TAG = "Media3ExoPlaybackEngine"
        /**
         * User-Agent sent when the caller's headers carry no "User-Agent" entry.
         */
        private const val DEFAULT_USER_AGENT = "ZohoNotebook"
    }

    private val appContext: android.content.Context = context.applicationContext
    private var exoPlayer: ExoPlayer? = null
    private var playbackListener: MediaPlaybackListener? = null
    private var streamUrl: String? = null
    /**
     * Set on the first STATE_READY after prepare and cleared by prepare and teardown, so a later
     * return to READY after buffering or seeking does not call onPrepared again.
     */
    private var isPrepared = false
    /**
     * Used by releaseInternal to post teardown when it is called off the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            Log.d(TAG, "state=$playbackState url=${streamUrl}")
            when (playbackState) {
                Player.STATE_READY -> {
                    if (!isPrepared) {
                        isPrepared = true
                        // ExoPlayer reports C.TIME_UNSET, a negative value, while the duration is
                        // unknown, so negative values are reported as 0.
                        val duration = (exoPlayer?.duration ?: 0L).coerceAtLeast(0L)
                        playbackListener?.onPrepared(duration)
                    }
                }
                Player.STATE_ENDED -> {
                    playbackListener?.onPlaybackEnded()
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            Log.d(TAG, "isPlaying=$isPlaying url=${streamUrl}")
        }

        // Logs the failure with any HTTP status, then passes the PlaybackException on as the
        // listener's Exception.
        override fun onPlayerError(error: PlaybackException) {
            logPlaybackError(error)
            playbackListener?.onError(error)
        }
    }

    override val isReady: Boolean
        get() = isPrepared

    /**
     * Returns 0 before prepare and whenever the player reports a non-positive duration.
     */
    override val duration: Long
        get() {
            val duration = exoPlayer?.duration ?: 0L
            return if (duration > 0) duration else 0L
        }

    override val position: Long
        get() = exoPlayer?.currentPosition ?: 0L

    override val isPlaying: Boolean
        get() = exoPlayer?.isPlaying == true

    override fun prepare(
        streamUrl: String,
        headers: Map<String, String>,
        listener: MediaPlaybackListener?
    ) {
        // Drops any earlier player first; clearListener=false because playbackListener is replaced
        // on the next line anyway.
        releaseInternal(clearListener = false)
        playbackListener = listener
        this.streamUrl = streamUrl
        isPrepared = false
        // The User-Agent comes from the headers when present, and the whole header map is also
        // handed to the factory.
        val httpDataSourceFactory = ExoDataSourceFactoryProvider.createHttpDataSourceFactory(
            headers["User-Agent"] ?: DEFAULT_USER_AGENT,
            headers
        )
        // DefaultDataSource delegates http(s) URIs to the HTTP factory and can also open local
        // schemes such as file or content.
        val dataSourceFactory = DefaultDataSource.Factory(appContext, httpDataSourceFactory)
        // A progressive source reads the URI as a single media file, with DefaultExtractorsFactory
        // choosing the container extractor.
        val progressiveMediaSourceFactory =
            ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(streamUrl))
            .build()
        val mediaSource = progressiveMediaSourceFactory
            .createMediaSource(mediaItem)

        val player = ExoPlayer.Builder(appContext).build()
        exoPlayer = player
        // The listener is attached before prepare() so the first READY transition is seen.
        player.addListener(playerListener)
        player.setMediaSource(mediaSource)
        player.prepare()
    }

    override fun play() {
        exoPlayer?.play()
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun seekTo(positionMs: Long) {
        // Negative targets are clamped, so seekTo(-500) seeks to 0.
        val safePosition = positionMs.coerceAtLeast(0L)
        Log.d(
            TAG,
            "seekTo rangeMs=$safePosition currentMs=$position durationMs=$duration url=${streamUrl}"
        )
        exoPlayer?.seekTo(safePosition)
    }

    override fun setSpeed(speed: Float) {
        exoPlayer?.setPlaybackSpeed(speed)
    }

    /**
     * stop leaves the player idle, and the seek puts the position back at the start.
     */
    override fun stop() {
        exoPlayer?.stop()
        exoPlayer?.seekTo(0L)
    }

    override fun release() {
        releaseInternal(clearListener = true)
    }

    private fun releaseInternal(clearListener: Boolean) {
        // Clears all session state; clearListener decides whether playbackListener survives.
        val releaseTask = Runnable {
            exoPlayer?.removeListener(playerListener)
            exoPlayer?.release()
            exoPlayer = null
            isPrepared = false
            streamUrl = null
            if (clearListener) {
                playbackListener = null
            }
        }
        // On the main thread teardown happens synchronously; from any other thread it is posted,
        // so the fields change only when the main looper runs it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            releaseTask.run()
        } else {
            mainHandler.post(releaseTask)
        }
    }

    private fun logPlaybackError(error: PlaybackException) {
        // streamUrl is null after teardown, so it is logged as empty then.
        val streamUrl = this.streamUrl.orEmpty()
        val httpCode = extractHttpResponseCode(error)
        Log.d(
            TAG,
            "PlaybackException url=$streamUrl code=${error.errorCode} name=${error.errorCodeName} httpResponse=$httpCode message=${error.message} cause=${error.cause?.message}"
        )
        Log.logException(error)
    }

    /**
     * Walks the cause chain and returns the status of the first InvalidResponseCodeException, or
     * null when no HTTP response caused the error.
     */
    private fun extractHttpResponseCode(error: PlaybackException): Int? {
        var cause = error.cause
        while (cause != null) {
            if (cause is HttpDataSource.InvalidResponseCodeException) {
                return cause.responseCode
            }
            cause = cause.cause
        }
        return null
    }
}
