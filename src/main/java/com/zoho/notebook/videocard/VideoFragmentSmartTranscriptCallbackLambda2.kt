/*
 * Defers a call that takes one boolean. The private constructor stores the branch id, and the two
 * public constructors fill it in, so callers never pass an id for a dispatcher.
 */
package com.zoho.notebook.videocard

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.Util
import com.zoho.notebook.fragments.BaseCardFragmentKotlin

// Runnable shared by several callbacks; classId selects which one runs.
class VideoFragmentSmartTranscriptCallbackLambda2 private constructor(
    private val classId: Int,
    private val target: Any,
    private val flag: Boolean
) : Runnable {

    /**
     * An audio dispatcher always gets classId 1, which hands the flag to the listener as a
     * skip-silence change.
     */
    constructor(dispatcher: AudioRendererEventListener.EventDispatcher, flag: Boolean) : this(1, dispatcher, flag)

    /**
     * For fragments the caller picks classId: 0 goes to the VideoFragment handler and other values
     * to VideoResourceFragment; 1 must be avoided, since it would cast the fragment to a
     * dispatcher.
     */
    constructor(flag: Boolean, fragment: BaseCardFragmentKotlin, classId: Int) : this(classId, fragment, flag)

    override fun run() {
        val t = target
        val f = flag
        when (classId) {
            0 -> VideoFragmentSmartTranscriptCallback.handleFlag(f, t as VideoFragment)
            1 -> (t as AudioRendererEventListener.EventDispatcher)
            .let {
                val sdkInt = Util.SDK_INT
                it.listener!!.onSkipSilenceEnabledChanged(f)
            }
            else -> VideoResourceFragmentSmartTranscriptCallback.handleFlag(f, t as VideoResourceFragment)
        }
    }
}
