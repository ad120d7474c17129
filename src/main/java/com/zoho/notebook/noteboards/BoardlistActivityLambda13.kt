/*
 * Runs a call either on a BoardlistActivity count handler or on a video renderer event
 * dispatcher's listener, with classId picking which.
 */
package com.zoho.notebook.noteboards

import androidx.media3.exoplayer.video.VideoRendererEventListener

class BoardlistActivityLambda13(
    target: Any,
    private val time: Long,
    private val count: Int,
    classId: Int
) : Runnable {
    private val target = target
    private val classId = classId

    /**
     * This constructor fixes classId at 1, so these instances always report dropped frames.
     */
    constructor(dispatcher: VideoRendererEventListener.EventDispatcher, count: Int, time: Long) :
        this(dispatcher, time, count, 1)

    /**
     * Case 1 and the default cast target to the dispatcher and throw if its listener is null; the
     * default passes time before count.
     */
    override fun run() {
        when (classId) {
            0 -> BoardlistActivity.handleCountUpdate(target as BoardlistActivity, time, count)
            1 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                dispatcher.listener!!.onDroppedFrames(count, time)
            }
            else -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                dispatcher.listener!!.onVideoFrameProcessingOffset(time, count)
            }
        }
    }
}
