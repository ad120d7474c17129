package com.zoho.notebook.audio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.zoho.notebook.nb_core.log.Log

/**
 * Client side of the audio head service: binds to it, sends it commands as Messages (what 1 for an
 * audio note, 2 for a text note) and gets its replies on [clientMessenger]. Commands sent before the
 * service is connected are kept and sent once it is.
 */
class AudioHeadServiceCommunicator(private val context: Context, private val clientMessenger: Messenger) {

    private var serviceMessenger: Messenger? = null
    private var isBound = false
    private val pendingMessages = ArrayList<Message>()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            serviceMessenger = Messenger(service)
            val pending = ArrayList(pendingMessages)
            pendingMessages.clear()
            pending.forEach { send(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceMessenger = null
        }
    }

    fun bindService(intent: Intent) {
        if (!isBound) {
            isBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    fun unbindService() {
        if (isBound) {
            try {
                context.unbindService(connection)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        isBound = false
        serviceMessenger = null
        pendingMessages.clear()
    }

    fun sendAudioHeadCommand(intent: Intent, type: Int) {
        val message = Message.obtain(null, type)
        message.data = intent.extras
        message.replyTo = clientMessenger
        if (serviceMessenger == null) {
            pendingMessages.add(message)
        } else {
            send(message)
        }
    }

    /**
     * Tells the rest of the app (the floating recorder) what the in-note recorder did.
     */
    fun sendAudioRecorderResponse(intent: Intent) {
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    private fun send(message: Message) {
        try {
            serviceMessenger?.send(message)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
}
