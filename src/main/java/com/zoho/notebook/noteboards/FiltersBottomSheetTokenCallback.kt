/*
 * Connects an account token fetch to the filter sheet. On success, it sets the Compose view's
 * content to the filter options built with the fetched token string. On failure, it only logs the
 * error trace and leaves the view's content unset.
 */
package com.zoho.notebook.noteboards

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback

class FiltersBottomSheetTokenCallback(private val view: ComposeView, private val sheet: FiltersBottomSheet, private val filterOptions: ArrayList<FilterItems>) : ExtendedIamCallback() {
    @OptIn(ExperimentalMaterialApi::class)
    override fun onTokenFetchComplete(token: IAMToken?) {
        view.setContent {
            sheet.FilterOptions(filterOptions, token?.token!!)
        }
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
        Log.logException(errorCode?.trace)
    }

    override fun onTokenFetchInitiated() {}
}
