/*
 * A no-argument callback that calls the onDismiss overload matching the fragment's type, chosen by
 * id: 0 casts to StorageInfoBottomSheet and any other id casts to SharePreviewComposeBottomSheet.
 */
package com.zoho.notebook.widgets.bottomsheets

import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment

internal class StorageInfoBottomSheetLambda2(
    private val fragment: BaseBottomSheetDialogFragment,
    private val id: Int
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            // If the id and the fragment's real type don't match, the cast throws.
            0 -> onDismiss(fragment as StorageInfoBottomSheet)
            else -> onDismiss(fragment as SharePreviewComposeBottomSheet)
        }
    }

}
