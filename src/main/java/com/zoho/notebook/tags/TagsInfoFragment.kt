/*
 * Hosts a tag-editing view for one note, or for several selected notes, and turns its events into
 * screen results, sync commands and purchases. onCreateView reads the note id, action and
 * transcript from the arguments, builds the view and registers this fragment as its listener. Tag
 * picking runs through a chooser activity, and its result is pushed back into the view's chip
 * group. On back press, any tag change is reported to the host activity before it finishes.
 */
package com.zoho.notebook.tags

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.PaidUtils

class TagsInfoFragment : BaseFragment(), TagsInfoView.TagsInfoListener {
    private var mTagsInfoView: TagsInfoView? = null
    private var mNoteId: Long = -1

    private var mNote: ZNote? = null

    private var mIsMultiselectNotes = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mNote = zNoteDataHelper.getNoteForId(mNoteId)
        mIsMultiselectNotes = arguments?.getBoolean("isMultiSelectNotes", false)!!
        // A missing id falls back to -1, but a missing arguments bundle throws at the !! here and
        // on the line above.
        mNoteId = arguments?.getLong("noteId", -1)!!
        mTagsInfoView = TagsInfoView(
            requireContext(),
            mNoteId,
            arguments?.getString("iaAction", "") ?: "",
            mIsMultiselectNotes,
            arguments?.getString("transcriptContent")
        )
        // Must run before the view raises any callback, or its choose, sync and premium events
        // have nowhere to go.
        mTagsInfoView!!.setTagsInfoListener(this)
        return mTagsInfoView!!
    }

    /**
     * The host activity gets RESULT_OK with isTagAssociated set only when the view reports changed
     * tags. Otherwise no result is set, and the activity finishes in both cases.
     */
    fun onBackPress() {
        val noteDataChanged = mTagsInfoView?.isTagsChanged()!!
        if (noteDataChanged) {
            val intent = Intent()
            intent.putExtra("isTagAssociated", true)
            activity?.setResult(Activity.RESULT_OK, intent)
        }
        activity?.finish()
    }

    override fun onChooseTags(tagCount: Int, isCreateLimitExceeded: Boolean) {
        // The chooser opens only while the note has fewer than 100 tags. At 100 or more the tap
        // does nothing.
        if (zNoteDataHelper.getTagCountForNoteId(mNoteId) < 100) {
            val bundle = Bundle()
            bundle.putLong("noteId", mNoteId)
            bundle.putInt("tagCount", tagCount)
            // The view passes a limit-exceeded flag, so it is inverted here. A true limit flag
            // turns tag creation off in the chooser.
            bundle.putBoolean("isTagCreateEnabled", !isCreateLimitExceeded)

            val intent = Intent(mActivity, ChooseTagsActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1070)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed chooser results are dropped before any extras are read.
        if (resultCode != Activity.RESULT_OK) return
        when {
            requestCode == 1070 && data != null -> {
                val tagNames = data.getStringArrayListExtra("associatedTags")
                val isTagAssociated = data.getBooleanExtra("isTagAssociated", false)
                // A missing id array becomes an empty list, which skips the loop below.
                val associatedTagIds = data.getLongArrayExtra("associatedTagIds")?.toList() ?: listOf()
                val isMultiSelectedNotes = data.getBooleanExtra("isMultiSelectNotes", false)
                if (isTagAssociated) {
                    mTagsInfoView?.addTagsToChipGroup(tagNames)
                }
                // Each chosen tag id is sent one at a time through the listener the view holds, so
                // one id means one association call.
                if (isMultiSelectedNotes && associatedTagIds.isNotEmpty()) {
                    for (associatedTagId in associatedTagIds) {
                        mTagsInfoView?.getTagsInfoListener()?.associateTagWithMultiSelectedNotes(associatedTagId)
                    }
                }
            }
        }
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // The incoming flag is ignored, and true is always passed up.
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun associateTagWithMultiSelectedNotes(tag: Long) {
        super.associateTagWithMultiSelectedNotes(tag)
    }

    override fun dissociateTagFromMultiSelectedNotes(tag: Long) {
        super.dissociateTagFromMultiSelectedNotes(tag)
    }

    override fun onSendSyncCommand(syncType: Int, noteId: Long) {
        super.sendSyncCommand(syncType, noteId)
    }

    override fun onSendSyncCommandWithAssociation(routingKey: Int, noteId: Long, isTagCreated: Boolean, tagId: Long) {
        super.sendSyncCommandWithAssociation(routingKey, noteId, isTagCreated, tagId)
    }

    /**
     * Dismissal needs no work here, because results are handled in onBackPress.
     */
    override fun onDismiss(isTagsChanged: Boolean) {}

    /**
     * Opens the paid-features sheet for tag suggestions. Only a successful purchase adds the
     * suggestion at this index to the view, and a cancel just logs.
     */
    override fun onPremiumBadgeTap(index: Int, action: Any?) {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "TAG_SUGGESTIONS")
        PaidUtils.showPaidFeaturesBottomSheet(
            (mActivity as AppCompatActivity),
            parentFragmentManager,
            "com.zoho.notebook.tags.suggestions",
            null,
            object : PaidUtils.PaidUtilImpl() {
                override fun onPurchaseSuccess(data: Bundle?) {
                    mTagsInfoView?.addSuggestedTagAfterPayment(index)
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "TAG_SUGGESTIONS")
                }

                override fun onBannerCancel() {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "TAG_SUGGESTIONS")
                }
            },
            serviceName = "NoteBookIA"
        )
    }
}
