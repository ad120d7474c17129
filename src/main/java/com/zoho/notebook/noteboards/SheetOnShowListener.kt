/*
 * A show listener shared by two bottom sheets: objectId 0 calls the filters sheet's handler and
 * any other id calls the noteboard info sheet's. A mismatched fragment type throws on the cast.
 */
package com.zoho.notebook.noteboards

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SheetOnShowListener(val lambdaClass: BottomSheetDialogFragment, val objectId: Int) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        when (objectId) {
            0 -> (lambdaClass as FiltersBottomSheet).onShowLambda(dialogInterface)
            else -> (lambdaClass as NoteboardInfoBottomSheet).onShowLambda(dialogInterface)
        }
    }
}
