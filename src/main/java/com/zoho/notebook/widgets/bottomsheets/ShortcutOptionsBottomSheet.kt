/*
 * Shows a sheet with add-shortcut and pin-note options, and passes taps on either one to the
 * host's clickListener. It is built through newInstance so that the "isNotePinned" argument is in
 * place before onViewCreated reads it. The pin option reads "unpin" for a pinned note and "pin"
 * otherwise. For an unpinned note, a premium badge shows unless the paid framework has the
 * quick-notes feature enabled. The layout inflates under a dark or light theme wrapper chosen at
 * creation.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.LayoutShortcutOptionsBinding
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.ThemeUtils

class ShortcutOptionsBottomSheet() : BaseBottomSheetDialogFragment(), View.OnClickListener{

    companion object{
        /**
         * The bundle should carry the Boolean "isNotePinned". A missing key falls back to false,
         * so the note is treated as unpinned.
         */
        fun newInstance(bundle: Bundle): ShortcutOptionsBottomSheet {
            val bottomSheet = ShortcutOptionsBottomSheet()
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    var clickListener: View.OnClickListener? = null

    private lateinit var binding: LayoutShortcutOptionsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout inflates with the resulting wrapper, in the dark or the light theme.
        val themedContext = if (ThemeUtils.isDarkMode()){
            ContextThemeWrapper(context, R.style.AppTheme_Dark)
        } else{
            ContextThemeWrapper(context, R.style.AppTheme)
        }
        binding = LayoutShortcutOptionsBinding.inflate(inflater.cloneInContext(themedContext), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe calls skip attaching a listener to any option view that the binding leaves
        // null.
        binding.addShortcut?.setOnClickListener(this)
        binding.pinNote?.setOnClickListener(this)

        // Null arguments also fail the == true test. For example, {isNotePinned=true} gives the
        // unpin label, while an empty bundle takes the pin branch.
        val pinStatus: String = if (arguments?.getBoolean("isNotePinned") == true) {
            NoteBookApplication.getContext().getString(R.string.unpin_note)
        } else {
            // The badge is set only in the unpinned branch, so for a pinned note it keeps the
            // layout's default visibility.
            binding.premiumBadge.visibility = if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.notecard.quick_notes")){
                View.GONE
            } else {
                View.VISIBLE
            }
            NoteBookApplication.getContext().getString(R.string.caption_pin_note_notification)
        }
        // If the chosen resource string is empty, the label the layout already shows is kept.
        if (pinStatus.isNotEmpty()) {
            binding.pinNote?.text = pinStatus
        }
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }
}
