package com.obvotec.helper

import android.app.Notification
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.net.ssl.SSLSockets
import android.view.Window
import android.widget.EditText
import com.zoho.notebook.audio.NewAudioHeadService
import javax.net.ssl.SSLSocket

/**
 * Calls to platform APIs that are newer than the minimum SDK, kept in one place
 * so callers only reach them behind their own version checks.
 */
object UploadServiceCompat {

    /**
     * Marks the audio as capturable only by the system, not by other apps; the setter needs API
     * 29.
     */
    fun allowCapturePolicy(builder: AudioAttributes.Builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_SYSTEM)
    }

    fun disableNavigationBarContrast(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }

    fun clearCursorDrawable(text: EditText) {
        text.textCursorDrawable = null
    }

    fun startForegroundWithType(service: UploadService, id: Int, notification: Notification) {
        // The three-argument startForeground with a data-sync type needs API 29; later platforms
        // require the type to match the manifest declaration.
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }

    fun startAudioForeground(service: NewAudioHeadService, notification: Notification) {
        // Always uses notification id 99999 with the microphone type, so repeated calls replace
        // the same notification.
        service.startForeground(99999, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
    }

    fun enableSessionTickets(socket: SSLSocket) {
        // Session tickets let a later handshake to the same server resume instead of doing a full
        // one.
        SSLSockets.setUseSessionTickets(socket, true)
    }
}
