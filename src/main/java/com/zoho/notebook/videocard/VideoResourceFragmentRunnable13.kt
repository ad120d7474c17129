/*
 * Runnable that resumes loading for classId 0 and refreshes the video state for any other value.
 */
package com.zoho.notebook.videocard

class VideoResourceFragmentRunnable13(val fragment: VideoResourceFragment, val classId: Int) :
    Runnable {
    override fun run() {
        // 0=resumeLoading, 1=refreshVideoState
        when (classId) {
            0 -> fragment.resumeLoading()
            else -> fragment.refreshVideoState()
        }
    }
}
