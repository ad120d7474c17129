/*
 * Listens to a custom alert; of its four callbacks, only dismissal has any effect.
 */
package com.zoho.notebook.fragments

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.widgets.CustomAlert

class FirstTimeAlertListener : CustomAlert.CustomAlertListener {
    override fun onPositiveBtnClicked() {
    }

    override fun onDismiss() {
        // Persists the preference flag recording the converted-as-flight-card alert as shown.
        NoteBookBaseApplication.getInstance().userPreferences.isConvertedAsFlightCardAlertShown = true
    }

    override fun onNegativeBtnClicked() {
    }

    override fun onCancel() {
    }

}
