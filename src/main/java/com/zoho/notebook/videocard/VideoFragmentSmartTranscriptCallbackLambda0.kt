/*
 * Runs one of two transcript handlers with a float value: classId 0 sends it to the VideoFragment
 * handler, any other id to the VideoResourceFragment handler, casting the target to match.
 */
package com.zoho.notebook.videocard

import com.zoho.notebook.fragments.BaseCardFragmentKotlin

// Runnable shared by several callbacks; classId selects which one runs.
class VideoFragmentSmartTranscriptCallbackLambda0(
    private val target: BaseCardFragmentKotlin,
    private val value: Float,
    private val classId: Int
) : Runnable {
    override fun run() {
        when (classId) {
            0 -> VideoFragmentSmartTranscriptCallback.handleValue(target as VideoFragment, value)
            else -> VideoResourceFragmentSmartTranscriptCallback.handleValue(target as VideoResourceFragment, value)
        }
    }
}
