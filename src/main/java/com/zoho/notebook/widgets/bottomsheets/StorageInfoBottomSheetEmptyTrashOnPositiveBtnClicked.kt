/*
 * Empties the trash, refreshes the stored size, then hands off to the follow-up block.
 */
package com.zoho.notebook.widgets.bottomsheets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StorageInfoBottomSheetEmptyTrashOnPositiveBtnClicked(private val sheet: StorageInfoBottomSheet) {

    suspend fun invokeSuspend() {
        sheet.mFunctionalHelper.emptyTrash()
        sheet.updateStorageSize()
        // A new scope on the main dispatcher runs the block, detached from the caller's scope.
        CoroutineScope(Dispatchers.Main).launch {
            StorageInfoBottomSheetEmptyTrashBlock(sheet).invokeSuspend()
        }
    }
}
