/*
 * Fills the sheet's compose view with the storage info content, built from the sheet's context and
 * its storage params.
 */
package com.zoho.notebook.widgets.bottomsheets

class StorageInfoBottomSheetGetStorageDetails2(private val sheet: StorageInfoBottomSheet) {

    suspend fun invokeSuspend() {
        //Compose View
        sheet.mComposeView.setContent {
            sheet.StorageInfo(sheet.requireContext(), sheet.mStorageParams)
        }
    }
}
