/*
 * Watches cloud resource events and forwards only those about the fragment's current video
 * resource to the UI thread. Download status changes go to a runnable that updates the progress
 * dialog and playback, and resource updates refresh the transcript view.
 */
package com.zoho.notebook.videocard

import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZResource

class VideoResourceFragmentCloudAdapter(private val fragment: VideoResourceFragment) :
    CloudAdapter() {

    override fun onResourceDownload(
        status: Int,
        resource: ZResource,
        progress: Int
    ): Boolean {
        // Events for other resources, or any event while no video is loaded, are ignored.
        if (fragment.videoResource != null && resource.id == fragment.videoResource?.id) {
            fragment.activity?.runOnUiThread(
                VideoResourceFragmentCloudAdapterRunnable(
                    status,
                    fragment,
                    resource
                )
            )
        }
        return true
    }

    override fun onResourceUpdate(resource: ZResource, remoteId: String): Boolean {
        if (fragment.videoResource != null && resource.id == fragment.videoResource?.id) {
            fragment.activity?.runOnUiThread { fragment.refreshTranscriptUI() }
        }
        return true
    }
}
