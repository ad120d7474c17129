/*
 * Shows a bottom sheet titled with an attachment's file name that offers view, share and delete
 * actions. Each tap passes the constructor's attachment index to the listener and then closes the
 * sheet. The view binding is created in onCreateView and read in onViewCreated, so that order is
 * required. When the dialog is shown, the sheet's peek height is set to half the display height
 * and the sheet starts collapsed.
 */
package com.zoho.notebook.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.databinding.AttachmentOptionsSheetBinding
import com.zoho.notebook.nb_core.utils.DisplayUtils

class AttachmentOptionSheet(
    val attachmentIndex : Int,
    val fileName : String,
    val attachmentListener: AttachmentOptionListener
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; touching it before then throws because it is lateinit.
     */
    private lateinit var binding: AttachmentOptionsSheetBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //Set initial height
        dialog?.setOnShowListener { dialog ->
            val dia = dialog as BottomSheetDialog
            val bottomSheet = dia.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)

            // Half the display height, truncated to an integer: a 2001-pixel display gives a peek
            // height of 1000.
            behavior.peekHeight = (DisplayUtils.getDisplayHeight(requireActivity()) * 0.50).toInt()
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            dia.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment attaches the returned
        // root itself.
        binding = AttachmentOptionsSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = fileName
        // Every action calls the listener first and dismisses afterwards, so the listener runs
        // while the sheet is still open.
        binding.viewBtn.setOnClickListener {
            attachmentListener.onAttachmentView(attachmentIndex)
            dismiss()
        }
        binding.shareBtn.setOnClickListener {
            attachmentListener.onAttachmentShare(attachmentIndex)
            dismiss()
        }
        binding.deleteBtn.setOnClickListener {
            attachmentListener.onAttachmentDelete(attachmentIndex)
            dismiss()
        }
    }

    /**
     * Implemented by the caller; each callback receives the index given to the constructor, not a
     * position inside this sheet.
     */
    interface AttachmentOptionListener{
        fun onAttachmentView(attachmentIndex: Int)
        fun onAttachmentShare(attachmentIndex: Int)
        fun onAttachmentDelete(attachmentIndex: Int)
    }
}
