/*
 * Receives the intro sheet's toggle, subscribe, demo and dismiss events.
 */
package com.zoho.notebook.notification

interface ZFeatureIntroListener {
    fun onAutoTranscribeChanged(enabled: Boolean) {}

    fun onSubscribeToPremiumClick()

    fun onViewDemoAudioCardClick()

    fun onDismiss()
}
