/*
 * Packs many unrelated deferred actions into one Runnable. actionId picks a branch, and the two
 * captured values are cast to the types that branch needs, so a value of the wrong type fails only
 * when run() executes. The branches cover fragment callbacks, ExoPlayer dispatcher events,
 * AudioTrack release, network-type changes and surface swaps on a spherical view.
 */
package com.zoho.notebook.videocard

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.view.Surface

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.zoho.notebook.nb_data.zusermodel.ZResource

import kotlin.jvm.functions.Function0

// Runs the action selected by actionId with its two captured arguments.
class VideoFragmentArgsRunnable(val actionId: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> VideoFragment.handleDownloadCompleted(first as VideoFragment, second as ZResource)
            1 -> {
                val dispatcher = first as AudioRendererEventListener.EventDispatcher
                // The dispatcher branches use !!, so the dispatcher's listener must be non-null
                // when this runs.
                dispatcher.listener!!.onAudioDecoderReleased(second as String)
            }
            2 -> {
                val track = first as AudioTrack
                val variable = second as ConditionVariable
                try {
                    track.flush()
                    track.release()
                } finally {
                    variable.open()
                    // The shared count is decremented under the lock, so only the run that brings
                    // it to zero shuts the executor down. With a count of 2, the first run leaves
                    // 1 and keeps the executor; the second leaves 0, stops it and clears the
                    // reference.
                    synchronized(DefaultAudioSink.releaseExecutorLock) {
                        if (--DefaultAudioSink.pendingReleaseCount == 0) {
                            DefaultAudioSink.releaseExecutor!!.shutdown()
                            DefaultAudioSink.releaseExecutor = null
                        }
                    }
                }
            }
            3 -> {
                // The type is read when run() executes, so the listener gets the value current at
                // that moment rather than at posting time.
                val networkType = (first as NetworkTypeObserver).networkType
                (second as NetworkTypeObserver.Listener).onNetworkTypeChanged(networkType)
            }
            4 -> {
                val dispatcher = first as VideoRendererEventListener.EventDispatcher
                dispatcher.listener!!.onVideoSizeChanged(second as VideoSize)
            }
            5 -> {
                val dispatcher = first as VideoRendererEventListener.EventDispatcher
                dispatcher.listener!!.onVideoDecoderReleased(second as String)
            }
            6 -> {
                val dispatcher = first as VideoRendererEventListener.EventDispatcher
                dispatcher.listener!!.onVideoCodecError(second as Exception)
            }
            7 -> {
                val view = first as SphericalGLSurfaceView
                val oldSurfaceTexture = view.surfaceTexture
                val oldSurface = view.surface
                val texture = second as SurfaceTexture
                val newSurface = Surface(texture)
                // The new texture and surface are stored before listeners are told. The old ones
                // are released only after every listener has the new surface, and the ?. calls
                // skip release when none existed before.
                view.surfaceTexture = texture
                view.surface = newSurface
                for (listener in view.videoSurfaceListeners) {
                    listener.onVideoSurfaceCreated(newSurface)
                }
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            8 -> VideoFragmentMLockSessionBroadCast.onLockSessionReceived(first as VideoFragment, second as Intent)
            9 -> runPendingAction(first as VideoFragment, second as Function0<*>)
            10 -> VideoResourceFragment.setUpVideoView(first as VideoResourceFragment, second as Context)
            11 -> VideoResourceFragmentCloudAdapter.onResourcePopulated(first as VideoResourceFragment, second as ZResource)
            else -> runPendingResourceAction(first as VideoResourceFragment, second as Function0<*>)
        }
    }
}
