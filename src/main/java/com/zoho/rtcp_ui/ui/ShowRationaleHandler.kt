/*
 * Sets the view model's rationale state from each requested value, merging it with a pending
 * BLUETOOTH rationale.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import com.zoho.rtcp_ui.ui.viewmodel.ConsentScreenViewModel

internal class ShowRationaleHandler(private val consentScreenViewModel: ConsentScreenViewModel) : (PermissionsRationale) -> Unit {
    override fun invoke(it: PermissionsRationale) {
        // A NONE request never clears a pending BLUETOOTH rationale.
        if(consentScreenViewModel.showRationale.value == PermissionsRationale.BLUETOOTH && it == PermissionsRationale.NONE){
            return
        }
        // Any other request while BLUETOOTH is pending becomes COMBINED; for example, a second
        // BLUETOOTH request also gives COMBINED.
        if(consentScreenViewModel.showRationale.value == PermissionsRationale.BLUETOOTH){
            consentScreenViewModel.showRationale.value = PermissionsRationale.COMBINED
        }else{
            consentScreenViewModel.showRationale.value = it
        }
        Log.d("permission", "show rationale $it")
    }
}
