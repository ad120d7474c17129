/*
 * Plays a stream URL through a playback engine created in init, but first fetches request headers
 * from the injected fetcher. prepare asks for headers, then on the main thread passes the URL,
 * headers and a forwarding listener to the engine. Results go to whichever PrepareListener is
 * stored when each callback fires. release clears that listener and bumps a counter, so a header
 * reply that arrives later is dropped. The remaining members pass straight through to the engine.
 */
package com.zoho.notebook.mediaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper

import kotlin.jvm.JvmStatic

class StreamableAudioPlaybackController(
    context: Context,
    private val authHeaderFetcher: StreamingAuthHeaderFetcher
) {

    /**
     * Only onPrepared must be implemented; the other callbacks default to doing nothing.
     */
    abstract class PrepareListener {
        /** A failed prepare or playback; unless overridden it goes on as its message and cause. */
        open fun onError(error: Exception) {
            onError(error.message, error)
        }

        /** The failure as a message and its cause; a listener overrides this one or the one above. */
        open fun onError(message: String?, throwable: Throwable?) {}
        open fun onPlaybackEnded() {}
        abstract fun onPrepared(durationMs: Long)
    }

    private val appContext: Context = context.applicationContext
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val engine: MediaPlaybackEngine
    private var prepareListener: PrepareListener? = null
    /**
     * Generation counter: each release adds one, and a pending prepare whose captured value no
     * longer matches skips the engine.
     */
    private var releaseCount = 0

    val duration: Long
        get() = engine.duration

    val position: Long
        get() = engine.position

    val isPlaying: Boolean
        get() = engine.isPlaying

    val isReady: Boolean
        get() = engine.isReady

    init {
        // The engine gets the application context, so the controller never keeps the caller's
        // Context.
        engine = MediaPlaybackEngineFactory.createMedia3Engine(appContext)
    }

    fun pause() {
        engine.pause()
    }

    fun play() {
        engine.play()
    }

    fun prepare(streamUrl: String, listener: PrepareListener?) {
        prepareListener = listener
        val releaseCountAtPrepare = releaseCount

        authHeaderFetcher.fetchHeaders(streamUrl, { headers ->
            mainHandler.post {
                // For example, prepare captures 0, and release runs before the headers arrive,
                // making it 1, so this reply returns without touching the released engine.
                if (releaseCountAtPrepare != releaseCount) return@post
                engine.prepare(streamUrl, headers, object : MediaPlaybackListener {
                    override fun onPrepared(durationMs: Long) {
                        prepareListener?.onPrepared(durationMs)
                    }

                    override fun onPlaybackEnded() {
                        prepareListener?.onPlaybackEnded()
                    }

                    override fun onError(error: Exception) {
                        prepareListener?.onError(error)
                    }
                })
            }
        }, {
            mainHandler.post {
                // This path does not check the counter, but release has already nulled the
                // listener, so nothing is reported after release.
                prepareListener?.onError(IllegalStateException("OAuth token fetch failed"))
            }
        })
    }

    fun release() {
        prepareListener = null
        releaseCount++
        engine.release()
    }

    fun seekTo(positionMs: Long) {
        engine.seekTo(positionMs)
    }

    fun setSpeed(speed: Float) {
        engine.setSpeed(speed)
    }

    fun stop() {
        engine.stop()
    }

    companion object {
        /**
         * Lets Java callers write StreamableAudioPlaybackController.create(...) without going
         * through Companion.
         */
        @JvmStatic
        fun create(
            context: Context,
            authHeaderFetcher: StreamingAuthHeaderFetcher
        ): StreamableAudioPlaybackController {
            return StreamableAudioPlaybackController(context, authHeaderFetcher)
        }
    }
}
