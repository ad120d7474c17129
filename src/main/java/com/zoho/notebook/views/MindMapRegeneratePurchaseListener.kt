/*
 * Sets the shared regenerate flag to true once a purchase succeeds, after the base class's own
 * success handling runs.
 */
package com.zoho.notebook.views

import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.zoho.notebook.utils.PaidUtils

class MindMapRegeneratePurchaseListener(private val isRegenerateButtonClicked: MutableState<Boolean>) : PaidUtils.PaidUtilImpl() {
    override fun onPurchaseSuccess(bundle: Bundle?) {
        super.onPurchaseSuccess(bundle)
        isRegenerateButtonClicked.value = true
    }
}
