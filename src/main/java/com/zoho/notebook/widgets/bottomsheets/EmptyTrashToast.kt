/*
 * Shows the empty-trash message as a toast on the activity that hosts the sheet.
 */
package com.zoho.notebook.widgets.bottomsheets

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions

internal fun StorageInfoBottomSheet.showEmptyTrashToast() {
    // with(KtExtensions) puts KtExtensions' toast extension in scope for the call below.
    with(KtExtensions) {
        requireActivity().toast(R.string.empty_trash_message)
    }
}
