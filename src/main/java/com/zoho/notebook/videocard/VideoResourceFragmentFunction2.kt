/*
 * Defers building the video view for classId 0 or the transcript view for any other value, and
 * returns whatever the fragment's builder gives.
 */
package com.zoho.notebook.videocard

import android.content.Context

class VideoResourceFragmentFunction2(val fragment: VideoResourceFragment, val context: Context, val classId: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // 0=buildVideoView, 1=buildTranscriptView
        return when (classId) {
            0 -> fragment.buildVideoView(context)
            else -> fragment.buildTranscriptView(context)
        }
    }
}
