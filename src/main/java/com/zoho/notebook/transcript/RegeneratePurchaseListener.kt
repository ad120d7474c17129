/*
 * After a successful purchase, asks the callback to re-run the transcript of the stored type, then
 * calls onToggle with false.
 */
package com.zoho.notebook.transcript

import android.os.Bundle
import com.zoho.notebook.utils.PaidUtils

class RegeneratePurchaseListener(
    private val zSmartTranscriptCallback: ZSmartTranscriptCallback,
    private val type: TranscriptType,
    private val onToggle: (Boolean) -> Unit
) : PaidUtils.PaidUtilImpl() {

    override fun onPurchaseSuccess(params: Bundle?) {
        zSmartTranscriptCallback.onTranscriptReinitiateClicked(type)
        onToggle.invoke(false)
    }
}
