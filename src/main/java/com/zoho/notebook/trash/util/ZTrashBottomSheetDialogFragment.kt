/*
 * Bottom sheet that offers recover and delete for the selected trash items. It reports to the
 * listener passed in either the chosen action or a dismissal with no action.
 */
package com.zoho.notebook.trash.util

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.databinding.TrashBottomSheetBinding

/**
 * Actions on the selected trash items: recover or delete forever.
 */
class ZTrashBottomSheetDialogFragment(private val listener: ZTrashBottomSheetListener) : BottomSheetDialogFragment() {

    interface ZTrashBottomSheetListener {
        fun onRecover()
        fun onDelete()
        fun onDismiss()
    }

    /**
     * The click handlers set this before dismissing, so onDismiss below skips listener.onDismiss
     * after a chosen action. A swipe, back press or outside tap leaves it false. It is reset
     * whenever the view is created again.
     */
    private var isActionTaken = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TrashBottomSheetBinding.inflate(inflater, container, false)
        isActionTaken = false
        binding.trashRecoverContainer.setOnClickListener {
            isActionTaken = true
            dismiss()
            listener.onRecover()
        }
        binding.trashDeleteContainer.setOnClickListener {
            isActionTaken = true
            dismiss()
            listener.onDelete()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isActionTaken) {
            listener.onDismiss()
        }
    }
}
