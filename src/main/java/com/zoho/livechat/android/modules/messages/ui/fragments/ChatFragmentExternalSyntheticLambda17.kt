/*
 * Implements a media scan completion callback that forwards the Uri and the path string, in
 * swapped order, to one of two static handlers chosen by the stored selector.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.media.MediaScannerConnection
import android.net.Uri

class `ChatFragment$$ExternalSyntheticLambda17` : MediaScannerConnection.OnScanCompletedListener {
    @JvmField
    val `$r8$classId`: Int

    constructor(i: Int) {
        this.`$r8$classId` = i
    }

    override fun onScanCompleted(str: String?, uri: Uri?) {
        val i = this.`$r8$classId`
        // Selector 0 picks the ChatFragment handler; any other value uses the one on
        // `ChatFragment$takePictureResultLauncher$1$1`.
        when (i) {
            0 -> ChatFragment.`$r8$lambda$reFgrT0vmKgIRDtITAoxLDt_wv4`(uri, str)
            else -> `ChatFragment$takePictureResultLauncher$1$1`.`$r8$lambda$yOlxGsRoetG4oq2_UfuBj_VSWZY`(uri, str)
        }
    }
}
