/*
 * Runs one of two deferred actions, chosen by which constructor built it: a download status
 * handler for the video fragment, or a DRM session acquired call on an exoplayer listener. Both
 * constructors pack their arguments into the untyped first and second fields plus one integer. run
 * then casts these back according to classId, so each constructor must stay paired with its
 * branch.
 */
package com.zoho.notebook.videocard

import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.zoho.notebook.nb_data.zusermodel.ZResource

class VideoResourceFragmentCloudAdapterRunnable : Runnable {
    /**
     * Selects the branch in run: the fragment constructor sets 0 and the DRM constructor sets 1.
     */
    private var classId: Int = 0
    /**
     * Holds the download status for classId 0 and the DRM session type for classId 1.
     */
    private var status: Int = 0
    private var first: Any? = null
    private var second: Any? = null

    constructor(status: Int, fragment: VideoResourceFragment, resource: ZResource) : super() {
        this.classId = 0
        this.status = status
        this.first = fragment
        this.second = resource
    }

    constructor(eventDispatcher: DrmSessionEventListener.EventDispatcher, listener: DrmSessionEventListener, type: Int) : super() {
        this.classId = 1
        this.first = eventDispatcher
        this.second = listener
        this.status = type
    }

    override fun run() {
        // 0 = VideoResourceFragment download status handler, 1 = DRM session acquired
        when (classId) {
            0 -> {
                val fragment = first as VideoResourceFragment
                val resource = second as ZResource
                when (status) {
                    // For statuses 8000 and 8008, the progress dialog is shown only when playback
                    // is not streaming.
                    8000 -> {
                        if (!fragment.isStreamPlayback) {
                            fragment.showProgressDialog()
                        }
                    }
                    // Reloads the resource from the data helper so the fragment holds the stored
                    // record, and reattaches the current note before choosing playback.
                    8002 -> {
                        fragment.hideProgressDialog()
                        val newResource = fragment.zNoteDataHelper.getResourceForId(resource.id)
                        fragment.videoResource = newResource
                        // If the helper returns null, videoResource becomes null and no note is
                        // attached.
                        if (fragment.mZNote != null && newResource != null) {
                            newResource.zNote = fragment.mZNote
                        }
                        // Restart from the local file only when the helper asks for it;
                        // otherwise the streaming playback keeps running.
                        if (com.zoho.notebook.audio.AudioPlaybackHelper.shouldRestartPlaybackAfterDownload(fragment.isStreamPlayback)) {
                            com.zoho.notebook.nb_core.log.Log.d(
                                "VideoPlayback",
                                "Download finished; start LOCAL_FILE playback"
                            )
                            fragment.setResourceDetails()
                        } else {
                            com.zoho.notebook.nb_core.log.Log.d(
                                "VideoPlayback",
                                "Download finished; keep STREAMING_WHILE_DOWNLOADING playback"
                            )
                        }
                    }
                    8008 -> {
                        if (!fragment.isStreamPlayback) {
                            fragment.showProgressDialog()
                        }
                    }
                    else -> { }
                }
            }
            else -> {
                (second as DrmSessionEventListener).onDrmSessionAcquired(
                    (first as DrmSessionEventListener.EventDispatcher).windowIndex,
                    (first as DrmSessionEventListener.EventDispatcher).mediaPeriodId,
                    status
                )
            }
        }
    }
}
