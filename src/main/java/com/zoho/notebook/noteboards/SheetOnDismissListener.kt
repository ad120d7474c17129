/*
 * A dismiss listener shared by two bottom sheets: objectId 0 calls the filters sheet's handler and
 * any other id calls the noteboard info sheet's. A mismatched fragment type throws on the cast.
 */
package com.zoho.notebook.noteboards

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SheetOnDismissListener(val lambdaClass: BottomSheetDialogFragment, val objectId: Int) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        when(objectId) {
            0 -> (lambdaClass as FiltersBottomSheet).onDismissLambda(dialogInterface)
            else -> (lambdaClass as NoteboardInfoBottomSheet).onDismissLambda(dialogInterface)
        }
    }
}
