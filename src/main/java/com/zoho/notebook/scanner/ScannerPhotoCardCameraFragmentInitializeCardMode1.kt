/*
 * Logs the result of card recognizer initialization under the "Notes" tag, with the failure reason
 * or the success message; the error code is not logged.
 */
package com.zoho.notebook.scanner

import com.zoho.notebook.nb_core.log.Log
import com.zoho.scanner.listeners.RecognizerInitListener

class ScannerPhotoCardCameraFragmentInitializeCardMode1 : RecognizerInitListener {
    override fun onInitError(reason: String, code: Int) {
        Log.d("Notes", "Card Engine Init Failed: ".plus(reason))
    }

    override fun onInitSuccess(message: String) {
        Log.d("Notes", "Card Engine Init Success: ".plus(message))
    }
}
