/*
 * Routes a dialog's show event to one of three handlers chosen by classId, casting first and
 * second to the types that handler expects.
 */
package com.zoho.notebook.widgets

import android.app.Dialog
import android.content.DialogInterface
import com.zoho.livechat.android.databinding.SiqInputAlertDialogBinding
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.notebook.trash.util.ZTrashBottomSheetDialogFragment
import kotlin.jvm.internal.Ref

class ShowListenerDispatch(
    private val classId : Int,
    private val first : Any,
    private val second : Any?
)
:DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // 0 passes second to TermsFragment as the url; 1 takes a binding and a Ref.ObjectRef; any
        // other id takes a Dialog and a ZTrashBottomSheetDialogFragment. A mismatched pair throws
        // ClassCastException.
        when(classId){
            0->(first as TermsFragment).onDialogShow(second as String?,di)
            1->MobilistenAlertDialog.`$r8$lambda$XxuMEBZfll2xdaNNdX1MED_ce_w`(first as SiqInputAlertDialogBinding,second as Ref.ObjectRef<*>,di)
            else-> ZTrashBottomSheetDialogFragment.`$r8$lambda$Q1mUFHu_A2J37LCuebMAS_hOV4g`(first as Dialog,second as ZTrashBottomSheetDialogFragment,di)
        }
    }
}
