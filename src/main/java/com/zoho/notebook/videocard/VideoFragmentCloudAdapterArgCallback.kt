package com.zoho.notebook.videocard

import android.os.Handler
import android.os.Message

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

// Passes a message and its captured note or resource to the cloud adapter handler selected by actionId.
class VideoFragmentCloudAdapterArgCallback(val fragment: VideoFragment, val argument: Any?, val actionId: Int) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        return when (actionId) {
            // Action 0 requires a ZNote argument and any other id a ZResource, or the cast throws.
            0 -> VideoFragmentCloudAdapter.handleNoteMessage(fragment, argument as ZNote, message)
            else -> VideoFragmentCloudAdapter.handleResourceMessage(fragment, argument as ZResource, message)
        }
    }
}
