package com.zoho.notebook.fragments

import android.os.Handler
import android.os.Message
import com.zoho.notebook.aac_encoder.AudioRecorder
import com.zoho.notebook.nb_core.log.Log

/**
 * Hands the recorded file path to the handler, in message.obj, once the recorder has stopped.
 */
class StopAudioRecordingListener(private val handler: Handler) : AudioRecorder.OnPauseListener {

    override fun onPaused(activeRecordFileName: String) {
        val message = Message()
        message.obj = activeRecordFileName
        handler.sendMessage(message)
    }

    override fun onException(e: Exception) {
        Log.logException(e)
    }
}
