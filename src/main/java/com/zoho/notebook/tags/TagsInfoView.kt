/*
 * Builds the tags panel for one note or for a multi-note selection and keeps it in step with the
 * stored data. Construction loads the note, shows its tag chips and starts suggestions, while a
 * tap on the chooser row goes to the listener's onChooseTags. For a single note, removing a chip
 * or adding a suggestion writes the association through ZNoteDataHelper and sends a sync command;
 * for multi-selected notes the tag id is handed to the listener instead. Suggestions come from the
 * assistant through getIATagSuggestion or from the note's own text through getTagSuggestions, and
 * showSuggestedTags filters and draws them. mIsTagsChanged records any change so the host can
 * report it on dismiss.
 */
package com.zoho.notebook.tags

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.obvotec.util.temp.IAApiUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.InfoTagViewBinding
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.TagSuggestionUtils
import com.zoho.notebook.widgets.CustomChip
import com.zoho.notebook_api_kit.response.Content
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The tags of one note (or, with noteId -1 and isMultiSelectNotes, of the selected notes): the
 * associated tags as removable chips, a row that opens the tag chooser, and tag suggestions from
 * the note's text. Suggested tags are a paid feature; without it a tap on a suggestion reports
 * onPremiumBadgeTap and the tag is added only through addSuggestedTagAfterPayment.
 */
class TagsInfoView(
    context: Context,
    private val mNoteId: Long,
    private val mIaAction: String,
    private val mIsMultiSelectNotes: Boolean,
    private val mTranscriptContent: String?
) : FrameLayout(context), View.OnClickListener {

    /**
     * The two multi-select methods have empty defaults, so a single-note host need not implement
     * them.
     */
    interface TagsInfoListener {
        fun onChooseTags(tagCount: Int, isCreateLimitExceeded: Boolean)

        fun associateTagWithMultiSelectedNotes(tagId: Long) {}

        fun dissociateTagFromMultiSelectedNotes(tagId: Long) {}

        fun onSendSyncCommand(syncType: Int, noteId: Long)

        fun onSendSyncCommandWithAssociation(syncType: Int, noteId: Long, isTagCreated: Boolean, tagId: Long)

        fun onDismiss(isTagsChanged: Boolean)

        fun onPremiumBadgeTap(index: Int, action: Any?)
    }

    internal val mContext: Context? = context
    internal val binding: InfoTagViewBinding = InfoTagViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    /**
     * Filled by addTextClassifierTags and cleared at the start of each getTagSuggestions call; its
     * entries come before the keywords.
     */
    internal val textClassifierTag = ArrayList<String>()
    /**
     * Chip click handlers capture positions in this list, so each change to it is followed by a
     * redraw through showSuggestedTags.
     */
    internal var suggestedTags = ArrayList<String>()

    private var mTagsInfoListener: TagsInfoListener? = null
    private var mIsTagsChanged = false
    private val zNoteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    /**
     * No note is loaded for id -1, the multi-select case; mNote is also null when no note is
     * stored for the id.
     */
    private val mNote: ZNote? = if (mNoteId != -1L) zNoteDataHelper.getNoteForId(mNoteId) else null

    init {
        binding.chooseTagContainer.setOnClickListener(this)
        initializeTagChipsInViews()
        initializeTagSuggestions()
    }

    fun setTagsInfoListener(listener: TagsInfoListener?) {
        mTagsInfoListener = listener
    }

    fun getTagsInfoListener(): TagsInfoListener? = mTagsInfoListener

    fun isTagsChanged(): Boolean = mIsTagsChanged

    override fun onClick(view: View?) {
        if (view?.id == R.id.chooseTagContainer) {
            // In multi-select the chooser starts with a count of 0, since no single note's tags
            // apply. The second argument becomes true once the total tag count reaches
            // MAX_TAG_COUNT.
            val tagCount = if (mIsMultiSelectNotes) 0 else zNoteDataHelper.getTagCountForNoteId(mNoteId)
            mTagsInfoListener?.onChooseTags(tagCount, zNoteDataHelper.totalTagCount >= MAX_TAG_COUNT)
        }
    }

    /** Shows the note's associated tags; the multi-select view starts empty. */
    internal fun initializeTagChips() {
        binding.tagChipContainer.removeAllViews()
        // Returns with an empty container when there is no single stored note to read tags from.
        if (mIsMultiSelectNotes || mNote == null) return
        // Model type 1 is the value TagUtils uses for notes.
        for (tag in zNoteDataHelper.getTagsListForModelTypeAndId(1, mNoteId)) {
            addTagChip(tag)
        }
    }

    /** Adds chips for tags chosen in the tag chooser, which has already stored the associations. */
    fun addTagsToChipGroup(tagNames: ArrayList<String>?) {
        // A null list changes nothing and leaves mIsTagsChanged as it was.
        tagNames ?: return
        for (name in tagNames) {
            // Names with no stored tag are skipped without a message.
            zNoteDataHelper.getTagForName(name)?.let { addTagChip(it) }
        }
        // Set whenever a list is given, even if no chip was added.
        mIsTagsChanged = true
    }

    fun addSuggestedTagAfterPayment(index: Int) {
        addSuggestedTag(index)
    }

    private fun addTagChip(tag: ZTag) {
        val chip = CustomChip(context)
        chip.text = tag.label
        chip.isCloseIconVisible = true
        // The close icon removes both the association and this chip.
        chip.setOnCloseIconClickListener { removeTag(tag.id, chip) }
        binding.tagChipContainer.addView(chip)
    }

    private fun removeTag(tagId: Long, chip: View) {
        // For multi-select, removal is left to the listener; a single note is dissociated here and
        // synced with sync type 331.
        if (mIsMultiSelectNotes) {
            mTagsInfoListener?.dissociateTagFromMultiSelectedNotes(tagId)
        } else {
            zNoteDataHelper.dissociateTagFromNote(tagId, mNoteId)
            mTagsInfoListener?.onSendSyncCommandWithAssociation(331, mNoteId, false, tagId)
        }
        binding.tagChipContainer.removeView(chip)
        mIsTagsChanged = true
    }

    /**
     * With the generate_tags action suggestions are requested at once; otherwise the generate
     * button is offered when the assistant is available. Nothing is suggested for an empty note.
     */
    private fun initializeTagSuggestions() {
        binding.progressDialog?.gone()
        val englishText = getNoteText()
        // Suggestions are hidden for multi-select, for empty text, and when IAUtils reports that
        // the assistant is unavailable.
        if (mIsMultiSelectNotes || TextUtils.isEmpty(englishText) || !IAUtils.isNotebookIAAvailable()) {
            binding.tagSuggestionContainer.gone()
            binding.generateTags?.gone()
            return
        }
        binding.tagSuggestionContainer.visible()
        // Only the generate_tags action asks at once; any other value, including the empty
        // default, goes to showTagSuggestions.
        if (mIaAction == "generate_tags") {
            onGenerateTagsClick(englishText)
        } else {
            showTagSuggestions(englishText)
        }
    }

    private fun getNoteText(): String {
        // A non-empty transcript takes precedence over the note body.
        if (!TextUtils.isEmpty(mTranscriptContent)) return mTranscriptContent!!
        val note = mNote ?: return ""
        // Falls back to shortContent when the HTML conversion yields null; with no note the result
        // is "".
        val text = HtmlHelper.getPlainTextFromHtml(note.content) ?: note.shortContent
        return text?.trim() ?: ""
    }

    /** Asks the assistant for tags; a failure goes to handleGetTagSuggestionsFailure. */
    internal fun getIATagSuggestion(englishText: String) {
        // Both failure overloads lead to the same handler, and the message text is not passed on.
        IAApiUtil().getChatCompletion(Content(englishText, null), "generate_tags", object : APIUtilCallbackImpl() {
            override fun onSuccess(any: Any?) {
                binding.progressDialog?.gone()
                showIATagSuggestion(any)
            }

            override fun onFailure(code: Int) {
                onSuggestionFailure(englishText, code)
            }

            override fun onFailure(code: Int, message: String) {
                onSuggestionFailure(englishText, code)
            }
        })
    }

    private fun onSuggestionFailure(englishText: String, code: Int) {
        // Runs on Dispatchers.Main, so handleGetTagSuggestionsFailure can touch views whatever
        // thread the failure arrives on.
        CoroutineScope(mainDispatcher).launch {
            handleGetTagSuggestionsFailure(englishText, code)
        }
    }

    /** Suggestions from the note's own text: contact and link tags, then its keywords. */
    internal fun getTagSuggestions(englishText: String) {
        textClassifierTag.clear()
        addTextClassifierTags(englishText)
        TagSuggestionUtils.initTextRank(context)
        TagSuggestionUtils.getKeyWordsFromContent(englishText, object : TagSuggestionUtils.TagSuggestionListener {
            override fun onFoundKeyWord(keywords: ArrayList<String>) {
                // Classifier tags come first, and a keyword is appended only if not already
                // present (case-sensitive): ["Ann"] plus ["plan", "Ann"] gives ["Ann", "plan"].
                val tags = ArrayList<String>(textClassifierTag)
                for (keyword in keywords) {
                    if (!tags.contains(keyword)) tags.add(keyword)
                }
                suggestedTags = tags
                showSuggestedTags()
            }
        })
    }

    /** Shows the suggestions that are not already tags of the note. */
    internal fun showSuggestedTags() {
        binding.progressDialog?.gone()
        // Multi-select has no single note to compare against, so nothing is filtered out.
        val associated = if (mIsMultiSelectNotes) emptyList<String>()
        else zNoteDataHelper.getTagsListForModelTypeAndId(1, mNoteId).mapNotNull { it.label }
        // The comparison ignores case, so "Work" is dropped when the note already has "work".
        suggestedTags = ArrayList(suggestedTags.filter { !TagUtils.isTagPresentInList(associated, it) })
        binding.suggestionChipContainer.removeAllViews()
        if (suggestedTags.isEmpty()) {
            binding.tagSuggestionContainer.gone()
            return
        }
        binding.tagSuggestionContainer.visible()
        binding.tagSuggestionChipContainer.visible()
        // The badge shows while the paid feature is off; chips still appear, but a tap reports
        // onPremiumBadgeTap with the index and a null action.
        binding.premiumBadge?.visibility = if (isSuggestionsEnabled()) View.GONE else View.VISIBLE
        suggestedTags.forEachIndexed { index, label ->
            val chip = CustomChip(context)
            chip.text = label
            chip.setOnClickListener {
                // The index is checked again at tap time, so a suggestion tapped after the feature
                // turns on is added directly.
                if (isSuggestionsEnabled()) addSuggestedTag(index) else mTagsInfoListener?.onPremiumBadgeTap(index, null)
            }
            binding.suggestionChipContainer.addView(chip)
        }
    }

    private fun isSuggestionsEnabled(): Boolean =
        PaidFrameworkUtils.getInstance().isFeatureEnabled(TAG_SUGGESTIONS_FEATURE)

    /** Creates the tag if it is new, associates it and moves it from the suggestions to the tags. */
    private fun addSuggestedTag(index: Int) {
        // An out-of-range index returns quietly. The label has '#' and spaces trimmed, so "
        // #Travel " becomes "Travel".
        val tagLabel = TagUtils.parseTagLabel(suggestedTags.getOrNull(index) ?: return)
        // A single note that already has MAX_TAGS_PER_NOTE tags gets nothing, and no message is
        // shown.
        if (!mIsMultiSelectNotes && zNoteDataHelper.getTagCountForNoteId(mNoteId) >= MAX_TAGS_PER_NOTE) return
        var tag = zNoteDataHelper.getTagForName(tagLabel)
        var isTagCreated = false
        // Tags are looked up by name. A new tag is refused with a toast once the total reaches
        // MAX_TAG_COUNT; otherwise it is created, saved and synced with sync type 10000.
        if (tag == null) {
            if (zNoteDataHelper.totalTagCount >= MAX_TAG_COUNT) {
                Toast.makeText(context, R.string.max_tag_limit, Toast.LENGTH_SHORT).show()
                return
            }
            tag = zNoteDataHelper.createTag(tagLabel)
            // The id returned by saveTag must be set before the sync command and the association
            // below use tag.id.
            tag.id = zNoteDataHelper.saveTag(tag)
            isTagCreated = true
            mTagsInfoListener?.onSendSyncCommand(10000, tag.id)
        }
        if (mIsMultiSelectNotes) {
            mTagsInfoListener?.associateTagWithMultiSelectedNotes(tag.id)
        } else if (!TagUtils.isTagAssociatedWithNote(mNoteId, tag.id)) {
            zNoteDataHelper.associateTagWithNote(tag.id, mNoteId, false)
            mTagsInfoListener?.onSendSyncCommandWithAssociation(330, mNoteId, isTagCreated, tag.id)
        }
        addTagChip(tag)
        // Removing the label and redrawing keeps each remaining chip's index in step with
        // suggestedTags.
        suggestedTags.removeAt(index)
        showSuggestedTags()
        mIsTagsChanged = true
    }

    companion object {
        const val TAG_SUGGESTIONS_FEATURE = "com.zoho.notebook.tags.suggestions"
        /**
         * The limit on all stored tags, checked before a new tag is created and when the chooser
         * opens.
         */
        private const val MAX_TAG_COUNT = 100000
        /**
         * The per-note limit, checked only for a single note.
         */
        private const val MAX_TAGS_PER_NOTE = 100
    }
}
