/*
 * Routes Handler messages to one of four VideoFragmentCloudAdapter handlers; any id other than 0
 * to 2 reaches the share handler.
 */
package com.zoho.notebook.videocard

import android.os.Handler
import android.os.Message

// Passes a message to the cloud adapter handler selected by actionId.
class VideoFragmentCloudAdapterCallback(val fragment: VideoFragment, val actionId: Int) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        // The Boolean goes back to the Handler: true marks the message as handled, and the
        // Handler's own handleMessage is then skipped.
        return when (actionId) {
            0 -> VideoFragmentCloudAdapter.handleSyncMessage(fragment, message)
            1 -> VideoFragmentCloudAdapter.handleDeleteMessage(fragment, message)
            2 -> VideoFragmentCloudAdapter.handleLockMessage(fragment, message)
            else -> VideoFragmentCloudAdapter.handleShareMessage(fragment, message)
        }
    }
}
