/*
 * Lets steps of the VideoFragment player lifecycle be posted as Runnables, with the id alone
 * choosing the step.
 */
package com.zoho.notebook.videocard

// Runs the fragment action selected by actionId.
class VideoFragmentRunnable(val fragment: VideoFragment, val actionId: Int) : Runnable {

    override fun run() {
        // Any id outside 0 to 4, negatives included, refreshes the transcript.
        when (actionId) {
            0 -> VideoFragment.onPlayerPrepared(fragment)
            1 -> VideoFragment.onPlayerStarted(fragment)
            2 -> VideoFragment.onPlayerPaused(fragment)
            3 -> VideoFragment.onPlayerResumed(fragment)
            4 -> VideoFragment.onPlayerResized(fragment)
            else -> refreshTranscript(fragment)
        }
    }
}
