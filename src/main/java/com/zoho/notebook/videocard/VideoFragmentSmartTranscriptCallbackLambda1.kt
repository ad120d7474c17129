/*
 * Bundles a classId and three untyped arguments into a Runnable, so that one class can defer
 * several different calls. run casts each argument to the type its branch expects, so a mismatched
 * argument throws ClassCastException only when the Runnable runs.
 */
package com.zoho.notebook.videocard

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener

// Runnable shared by several callbacks; classId selects which one runs.
class VideoFragmentSmartTranscriptCallbackLambda1(
    private val classId: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val f = first
        val t = third
        val s = second
        when (classId) {
            // Branch 0 and the else branch pass a message string and a completion callback to the
            // transcript handler for the matching fragment type.
            0 -> VideoFragmentSmartTranscriptCallback.handleMessage(f as VideoFragment, s as String, t as () -> Unit)
            // Branches 1 and 4 forward a decoder input format change to the dispatcher's listener;
            // the listener must be non-null by run time, or the !! throws.
            1 -> (f as AudioRendererEventListener.EventDispatcher)
            .let {
                val sdkInt = Util.SDK_INT
                it.listener!!.onAudioInputFormatChanged(s as Format, t as DecoderReuseEvaluation)
            }
            // In branches 2 and 3 the listener is the second argument, and the dispatcher supplies
            // the window index and media period id.
            2 -> (f as DrmSessionEventListener.EventDispatcher)
            .let {
                (s as DrmSessionEventListener).onDrmSessionManagerError(
                    it.windowIndex,
                    it.mediaPeriodId,
                    t as Exception
                )
            }
            3 -> (f as MediaSourceEventListener.EventDispatcher)
            .let {
                (s as MediaSourceEventListener).onDownstreamFormatChanged(
                    it.windowIndex,
                    it.mediaPeriodId,
                    t as MediaLoadData
                )
            }
            4 -> (f as VideoRendererEventListener.EventDispatcher)
            .let {
                val sdkInt = Util.SDK_INT
                it.listener!!.onVideoInputFormatChanged(s as Format, t as DecoderReuseEvaluation)
            }
            else -> VideoResourceFragmentSmartTranscriptCallback.handleMessage(f as VideoResourceFragment, s as String, t as () -> Unit)
        }
    }
}
