/*
 * Hosts a TagsInfoView in a bottom sheet, built from the "noteId", "iaAction",
 * "isMultiSelectNotes" and "transcriptContent" arguments. The view's onChooseTags is handled here
 * by starting ChooseTagsActivity for a result, and every other callback of the view is forwarded
 * to the outer listener. The chooser's result adds chips to the view and, for multi-selected
 * notes, reports each chosen tag id to the outer listener. On dismissal the listener learns
 * whether the view recorded any change.
 */
package com.zoho.notebook.tags

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet form of the tags screen (phones). It opens the tag chooser itself and passes every
 * other callback of its TagsInfoView to the listener set with setTagsInfoListener; on dismiss the
 * listener learns whether the tags changed.
 */
class TagsInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * May be null, in which case the forwarded callbacks are dropped.
     */
    private var mTagsInfoListener: TagsInfoView.TagsInfoListener? = null
    private var mTagsInfoView: TagsInfoView? = null
    /**
     * Stays -1 when no note id argument is given; the view treats -1 as having no single note.
     */
    private var mNoteId: Long = -1

    fun setTagsInfoListener(listener: TagsInfoView.TagsInfoListener?) {
        mTagsInfoListener = listener
    }

    /**
     * Delegates to the view and does nothing until onCreateView has built it.
     */
    fun addSuggestedTagAfterPayment(index: Int) {
        mTagsInfoView?.addSuggestedTagAfterPayment(index)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments fall back to an empty bundle, which gives noteId -1 and a view that is
        // not in multi-select.
        val args = arguments ?: Bundle()
        mNoteId = args.getLong("noteId", -1)
        val isMultiSelectNotes = args.getBoolean("isMultiSelectNotes", false)
        val tagsInfoView = TagsInfoView(
            requireContext(),
            mNoteId,
            args.getString("iaAction", "") ?: "",
            isMultiSelectNotes,
            args.getString("transcriptContent")
        )
        // This is the view's only listener: it handles onChooseTags here and forwards each of the
        // other callbacks.
        tagsInfoView.setTagsInfoListener(object : TagsInfoView.TagsInfoListener {
            override fun onChooseTags(tagCount: Int, isCreateLimitExceeded: Boolean) {
                val bundle = Bundle()
                bundle.putLong("noteId", mNoteId)
                bundle.putInt("tagCount", tagCount)
                // The flag is inverted for the chooser: creating tags is enabled only while the
                // total tag limit has not been reached.
                bundle.putBoolean("isTagCreateEnabled", !isCreateLimitExceeded)
                bundle.putBoolean("isMultiSelectNotes", isMultiSelectNotes)
                val intent = Intent(requireContext(), ChooseTagsActivity::class.java)
                intent.putExtras(bundle)
                // Started from the fragment, so the result returns to this fragment's
                // onActivityResult under CHOOSE_TAGS_REQUEST.
                startActivityForResult(intent, CHOOSE_TAGS_REQUEST)
            }

            override fun associateTagWithMultiSelectedNotes(tagId: Long) {
                mTagsInfoListener?.associateTagWithMultiSelectedNotes(tagId)
            }

            override fun dissociateTagFromMultiSelectedNotes(tagId: Long) {
                mTagsInfoListener?.dissociateTagFromMultiSelectedNotes(tagId)
            }

            override fun onSendSyncCommand(syncType: Int, noteId: Long) {
                mTagsInfoListener?.onSendSyncCommand(syncType, noteId)
            }

            override fun onSendSyncCommandWithAssociation(syncType: Int, noteId: Long, isTagCreated: Boolean, tagId: Long) {
                mTagsInfoListener?.onSendSyncCommandWithAssociation(syncType, noteId, isTagCreated, tagId)
            }

            override fun onDismiss(isTagsChanged: Boolean) {
                mTagsInfoListener?.onDismiss(isTagsChanged)
            }

            override fun onPremiumBadgeTap(index: Int, action: Any?) {
                mTagsInfoListener?.onPremiumBadgeTap(index, action)
            }
        })
        mTagsInfoView = tagsInfoView
        return tagsInfoView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful chooser result that carries data is used; cancellations and other
        // request codes are ignored.
        if (requestCode != CHOOSE_TAGS_REQUEST || resultCode != Activity.RESULT_OK || data == null) return
        if (data.getBooleanExtra("isTagAssociated", false)) {
            // The chooser returns tag names; the view looks each one up by name, adds a chip for
            // it and marks the tags as changed.
            mTagsInfoView?.addTagsToChipGroup(data.getStringArrayListExtra("associatedTags"))
        }
        if (data.getBooleanExtra("isMultiSelectNotes", false)) {
            // A missing id array is treated as empty, so nothing is associated.
            for (tagId in data.getLongArrayExtra("associatedTagIds") ?: LongArray(0)) {
                mTagsInfoListener?.associateTagWithMultiSelectedNotes(tagId)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports false when the view was never created.
        mTagsInfoListener?.onDismiss(mTagsInfoView?.isTagsChanged() == true)
    }

    companion object {
        private const val CHOOSE_TAGS_REQUEST = 1070

        /**
         * The bundle becomes the arguments that onCreateView reads.
         */
        @JvmStatic
        fun getInstance(bundle: Bundle): TagsInfoBottomSheet {
            val sheet = TagsInfoBottomSheet()
            sheet.arguments = bundle
            return sheet
        }
    }
}
