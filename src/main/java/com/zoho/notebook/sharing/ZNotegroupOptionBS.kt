/*
 * The sheet's mode is decided by which listener is non-null. Each public constructor fills exactly
 * one of them, so onViewCreated runs either showGroupOptions or showNoteListOptions. Group mode
 * wires fixed buttons from the layout, while note-list mode hides those buttons and appends
 * inflated rows to moreOptionsView in call order. Every click goes through onOption, which
 * dismisses the sheet before running the action.
 */
package com.zoho.notebook.sharing

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ItemPopupOptionBinding
import com.zoho.notebook.databinding.NoteGroupMoreOptionsBinding
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

/**
 * Options of one note group. With a [NotegroupOptionClickListener] (a group in a notebook shared
 * with the user) they are title, add to calendar, move, copy and delete, [hasNoTitle] picking the
 * set-title wording over rename. With an [OptionClickListener] (the notes screen) they are select,
 * open, share, export, info, the two ways of opening the group and delete; a group shared with the
 * user offers no share. Each option dismisses the sheet before calling the listener.
 */
class ZNotegroupOptionBS private constructor(private val hasNoTitle: Boolean, private val isSharedWithMe: Boolean,
                                             private val noteGroup: ZNoteGroup?,
                                             private val listener: NotegroupOptionClickListener?,
                                             private val optionClickListener: OptionClickListener?) : BottomSheetDialogFragment() {

    /**
     * Group mode: the title flag drives both the header and the choice between the set-title and
     * rename labels.
     */
    constructor(hasNoTitle: Boolean, notebookId: Long?, listener: NotegroupOptionClickListener, isSharedWithMe: Boolean, noteGroup: ZNoteGroup?) :
            this(hasNoTitle, isSharedWithMe, noteGroup, listener, null)

    /**
     * Note-list mode: isHidden is stored as hasNoTitle, so when it is true the header title is not
     * replaced.
     */
    constructor(isHidden: Boolean, notebookId: Long?, optionClickListener: OptionClickListener, isSharedWithMe: Boolean, noteGroup: ZNoteGroup?) :
            this(isHidden, isSharedWithMe, noteGroup, null, optionClickListener)

    interface NotegroupOptionClickListener {
        fun onSetTitle()
        fun onAddToCalendar()
        fun onMove()
        fun onCopy()
        fun onDelete()
    }

    interface OptionClickListener {
        fun onMultiSelectClick()
        fun openGroup()
        fun onGroupDeleteClick()
        fun onGroupShare()
        fun onGroupExport()
        fun onGroupInfo()
        fun openAsFirstOption()
        fun openAsTopNoteGroup()
    }

    lateinit var binding: NoteGroupMoreOptionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NoteGroupMoreOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header shows the group title only when there is one and the title flag is false;
        // otherwise the layout's own text stays.
        if (!hasNoTitle && !TextUtils.isEmpty(noteGroup?.title)) {
            binding.groupTitle.text = noteGroup?.title
        }
        // Ungroup is hidden in both modes.
        binding.noteGroupUngroupBtn.visibility = View.GONE
        binding.noteGroupCancelBtn.setOnClickListener {
            dismiss()
        }
        listener?.let { showGroupOptions(it) }
        optionClickListener?.let { showNoteListOptions(it) }
    }

    private fun showGroupOptions(listener: NotegroupOptionClickListener) {
        // A group without a title gets the set-title wording; either way the same button calls
        // onSetTitle.
        binding.noteGroupEditTitle.setText(if (hasNoTitle) R.string.set_title_group else R.string.rename_group)
        // Share is never offered in group mode.
        binding.shareNoteGroupBtn.visibility = View.GONE
        onOption(binding.editNoteGroupTitleBtn) { listener.onSetTitle() }
        onOption(binding.addToCalendarBtn) { listener.onAddToCalendar() }
        onOption(binding.noteGroupMoveBtn) { listener.onMove() }
        onOption(binding.noteGroupCopyBtn) { listener.onCopy() }
        onOption(binding.noteGroupDeleteBtn) { listener.onDelete() }
    }

    private fun showNoteListOptions(listener: OptionClickListener) {
        // The group-mode buttons are hidden, so only the rows added below and the share, delete
        // and cancel buttons remain.
        binding.editNoteGroupTitleBtn.visibility = View.GONE
        binding.addToCalendarBtn.visibility = View.GONE
        binding.noteGroupMoveBtn.visibility = View.GONE
        binding.noteGroupCopyBtn.visibility = View.GONE
        // Rows appear in the order of these calls, after any children moreOptionsView already has.
        addOption(R.string.COM_NOTEBOOK_SELECT) { listener.onMultiSelectClick() }
        addOption(R.string.open_note_caption) { listener.openGroup() }
        addOption(R.string.export_caption) { listener.onGroupExport() }
        addOption(R.string.GENERAL_TEXT_INFO) { listener.onGroupInfo() }
        addOption(R.string.open_as_first_note) { listener.openAsFirstOption() }
        addOption(R.string.open_as_top_note_group) { listener.openAsTopNoteGroup() }
        if (isSharedWithMe) {
            binding.shareNoteGroupBtn.visibility = View.GONE
        } else {
            onOption(binding.shareNoteGroupBtn) { listener.onGroupShare() }
        }
        onOption(binding.noteGroupDeleteBtn) { listener.onGroupDeleteClick() }
    }

    private fun addOption(label: Int, action: () -> Unit) {
        // Attaching to moreOptionsView on inflate adds the row at the end of that container;
        // layoutInflater is the fragment's own, so this must run after the view exists.
        val option = ItemPopupOptionBinding.inflate(layoutInflater, binding.moreOptionsView, true)
        option.optionName.setText(label)
        // Rows built here never show the premium badge.
        option.premiumBadge.visibility = View.GONE
        onOption(option.root, action)
    }

    private fun onOption(view: View, action: () -> Unit) {
        view.setOnClickListener {
            // Dismiss runs before the action, so a screen or dialog the action opens does not sit
            // under this sheet.
            dismiss()
            action()
        }
    }
}
