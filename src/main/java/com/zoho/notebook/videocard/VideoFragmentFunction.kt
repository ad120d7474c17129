/*
 * Turns a VideoFragment action into a Function0 whose invoke returns the called method's result.
 */
package com.zoho.notebook.videocard

import kotlin.jvm.functions.Function0

// Invokes the fragment action selected by actionId.
class VideoFragmentFunction(val fragment: VideoFragment, val actionId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Any id outside 0 to 3, negatives included, falls through to
        // InitTranscriptListener.onTranscriptReady.
        return when (actionId) {
            0 -> VideoFragment.loadVideoResource(fragment)
            1 -> VideoFragment.reloadVideoResource(fragment)
            2 -> VideoFragment.releaseVideoResource(fragment)
            3 -> VideoFragment.toggleFullScreen(fragment)
            else -> InitTranscriptListener.onTranscriptReady(fragment)
        }
    }
}
