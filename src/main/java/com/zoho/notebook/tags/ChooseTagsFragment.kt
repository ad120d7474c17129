/*
 * Lets the user pick existing tags or create new ones for one note or for several selected notes,
 * and returns the picks to the calling activity as an intent result. onCreateView reads the
 * arguments. TagsFetchTask then loads, off the main thread, the tags not yet on the note and the
 * ids of those already on it, and its onPostExecute builds the main list adapter. Checks and
 * unchecks from the main list or the search list both pass through associateTag and dissociateTag,
 * which update shared id and label lists and push them to both adapters. A back press outside
 * search mode saves the new links, logs analytics and finishes the activity with the result
 * extras.
 */
package com.zoho.notebook.tags

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.databinding.FragmentChooseTagsBinding
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.utils.AnalyticsUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CreateAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView

import java.util.ArrayList
import java.util.HashMap

@StabilityInferred(parameters = 0)
class ChooseTagsFragment : BaseFragment(), TagsAdapter.TagListener, TagsListAdapter.TagListener {
    /**
     * Holds -1 when the arguments carry no note id; TagsFetchTask, getAssociatedTagIds and
     * TagsAssociationTask all query by this value.
     */
    private var noteId: Long = -1
    private lateinit var binding: FragmentChooseTagsBinding
    private var mTitle: NonAdapterTitleTextView? = null
    private var mSearch: CustomEditText? = null
    private var mSearchAction: MenuItem? = null
    private var mAddAction: MenuItem? = null
    private var mClearAction: MenuItem? = null
    private var tagsListAdapter: TagsAdapter? = null
    private var tagSearchAdapter: TagsListAdapter? = null
    private var isSearch: Boolean = false
    /**
     * Ids already linked to the note in storage, filled by TagsFetchTask; used in the 100-tag
     * limit check and to drop those tags from search suggestions.
     */
    private var associatedTagIds: ArrayList<Long> = ArrayList<Long>()
    /**
     * Ids unchecked in this session; each callback moves an id between this list and
     * newlyAssociatedTagIds.
     */
    private var dissociatedTagIds: ArrayList<Long> = ArrayList<Long>()
    /**
     * Ids checked in this session; this same list instance is handed to both adapters and returned
     * as the "associatedTagIds" extra.
     */
    private var newlyAssociatedTagIds: ArrayList<Long> = ArrayList<Long>()
    /**
     * Labels checked in this session, returned as the "associatedTags" extra and counted when
     * logging associations.
     */
    private var newlyAssociatedTagLabels: ArrayList<String> = ArrayList<String>()
    private var mCreateTagAlert: CreateAlert? = null
    /**
     * Cleared by populateTagList when there are no tags to show; read when the options menu is
     * built.
     */
    private var isSearchVisible: Boolean = true
    private var isCreateAllowed: Boolean = true
    private var mAllowedTagCount = 0
    private var mIsMultiselectNotes: Boolean = false
    private var tagsSearchList: ArrayList<ZTag> = ArrayList()
    private var nonAssociatedTags: ArrayList<ZTag> = ArrayList()
    private var mNote: ZNote? = null
    private var analyticsTag: String? = null

    /**
     * Refuses once stored plus new ids reach 100: with 98 stored and 1 new the sum is 99, so one
     * more is accepted, while 99 plus 1 gives 100 and shows the limit toast. A tag id of -1 or an
     * empty label changes nothing.
     */
    override fun associateTag(tagId: Long, tagLabel: String?) {
        val tagCount = associatedTagIds.size + newlyAssociatedTagIds.size
        if (tagCount < 100) {
            if (tagId != -1L) {
                if (!TextUtils.isEmpty(tagLabel)) {
                    if (dissociatedTagIds.contains(tagId)) {
                        dissociatedTagIds.remove(tagId)
                    }

                    if (!newlyAssociatedTagIds.contains(tagId)) {
                        newlyAssociatedTagIds.add(tagId)
                    }
                    newlyAssociatedTagLabels.add(tagLabel!!)
                }
            }
        } else {
            Toast.makeText(context, R.string.notecard_tag_limit, Toast.LENGTH_SHORT).show()
            addTagAnalytics("ASSOCIATION_LIMIT_REACHED")
        }

        // Runs on every outcome, including a refusal, so both adapters always hold the current
        // selection list.
        tagsListAdapter?.setAssociatedTagIds(newlyAssociatedTagIds)
        tagSearchAdapter?.associatedTagIds = newlyAssociatedTagIds
    }

    /**
     * Has no limit check; ignored for id -1 or an empty label, like associateTag.
     */
    override fun dissociateTag(tagId: Long, tagLabel: String?) {
        if (tagId != -1L) {
            if (!TextUtils.isEmpty(tagLabel)) {
                if (newlyAssociatedTagIds.contains(tagId)) {
                    newlyAssociatedTagIds.remove(tagId)
                }

                if (!dissociatedTagIds.contains(tagId)) {
                    dissociatedTagIds.add(tagId)
                }

                // ArrayList.remove(Object) drops only the first equal label.
                newlyAssociatedTagLabels.remove(tagLabel!!)
            }
        }
        tagsListAdapter?.setAssociatedTagIds(newlyAssociatedTagIds)
        tagSearchAdapter?.associatedTagIds = newlyAssociatedTagIds
    }

    override fun onTagClick(tagId: Long, isSelected: Boolean) {

    }

    override fun onMultiselectStart(tagId: Long) {

    }

    override fun onMultiSelect(tagId: Long, isSelected: Boolean) {

    }

    /**
     * Search-list checks follow the same rules and limit as main-list checks.
     */
    override fun onAssociateFromSearch(tagId: Long, tagLabel: String) {
        associateTag(tagId, tagLabel)
    }

    override fun onDissociateFromSearch(tagId: Long, tagLabel: String) {
        dissociateTag(tagId, tagLabel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Missing arguments fall back to -1 for the note id and false for the multi-select flag.
        noteId = this.arguments?.getLong("noteId", -1) ?: -1
        mIsMultiselectNotes = this.arguments?.getBoolean("isMultiSelectNotes", false) ?: false
        // Remaining number of tags that may still be attached to the note
        mAllowedTagCount = 100 - (this.arguments?.getInt("tagCount", 0) ?: 0)
        // Defaults to true when the key is absent; drives whether the add action is shown.
        isCreateAllowed = this.arguments?.getBoolean("isTagCreateEnabled", true) as Boolean
        // Loaded only for addTagAnalytics, which needs the note's type template.
        mNote = zNoteDataHelper.getNoteForId(noteId)
        binding = FragmentChooseTagsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar and its custom view must exist before the menu callbacks look up mTitle and
        // mSearch.
        setActionbar(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Installs the fragment's toolbar as the activity's action bar with a custom view that holds
     * both the title and the search field; the search field drives suggestions on each edit, and
     * the keyboard back key acts like a back press.
     */
    private fun setActionbar(v: View) {
        val toolbar = v.findViewById<View>(R.id.tags_tool_bar) as Toolbar
        mActivity.setSupportActionBar(toolbar)
        val actionBar = mActivity.supportActionBar!!
        actionBar.setCustomView(R.layout.actionbar_note_card_add)
        actionBar.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.elevation = 0F
        val customView = actionBar.customView
        mTitle = customView.findViewById<View>(R.id.note_card_action_bar_title_edittext) as
                NonAdapterTitleTextView
        mTitle?.setText(R.string.tags)
        mSearch = customView.findViewById<View>(R.id.search_txt) as CustomEditText
        mSearch?.hint = context?.getString(R.string.tags_search_hint)
        mSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every keystroke reruns the tag query, so suggestions always match the full
                // current text.
                updateTagSuggestions(s.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        mSearch?.setmOnImeBack(object : EditTextImeBackListener {
            override fun onImeBack(v: View) {
                // Hides the keyboard first, then onBackPress either leaves search mode or finishes
                // the screen.
                KeyBoardUtil.hideSoftKeyboard(mSearch?.context, mSearch)
                onBackPress()
            }
        })
    }

    /**
     * Visibility comes from isSearchVisible and isCreateAllowed as they stand when the menu is
     * built; the edit action from the shared menu is always hidden here.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tags_menu, menu)
        mClearAction = menu.findItem(R.id.action_clear)
        mSearchAction = menu.findItem(R.id.action_search)
        mAddAction = menu.findItem(R.id.action_add)
        mSearchAction?.isVisible = isSearchVisible
        mAddAction?.isVisible = isCreateAllowed

        val editAction = menu.findItem(R.id.action_edit)
        editAction?.isVisible = false

        var iconColor: Int
        // Both branches make the same calls; they differ only in the fallback colour given to the
        // theme lookup, white in dark mode and black otherwise.
        if (ThemeUtils.isDarkMode()) {
            iconColor = Color.WHITE
            setActionbarMenuItemColor(mSearchAction?.icon,
                    ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor,
                            iconColor))
            setActionbarMenuItemColor(mClearAction?.icon,
                    ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor,
                            iconColor))
            setActionbarMenuItemColor(mAddAction?.icon,
                    ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor,
                            iconColor))
        } else {
            iconColor = Color.BLACK
            setActionbarMenuItemColor(mSearchAction?.icon,
                    ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor,
                            iconColor))
            setActionbarMenuItemColor(mClearAction?.icon,
                    ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor,
                            iconColor))
            setActionbarMenuItemColor(mAddAction?.icon,
                    ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, iconColor))
        }
    }

    /**
     * Every item still goes on to the superclass handler, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPress()
            R.id.action_search -> {
                isSearch = true
                enableSearch()
            }
            R.id.action_clear -> clearSearch()
            R.id.action_add -> showAddTagDialog()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Restores the title and actions, and shows the add action only if creation is allowed. The
     * search adapter's remaining allowance and the selection are copied back to the main adapter
     * only when the search adapter reports a change.
     */
    private fun hideSearchView() {
        mTitle?.visibility = View.VISIBLE
        mSearchAction?.isVisible = true
        mClearAction?.isVisible = false
        if (isCreateAllowed) {
            mAddAction?.isVisible = true
        }
        mSearch?.setText("")
        mSearch?.clearFocus()
        KeyBoardUtil.hideSoftKeyboard(context, mSearch)
        mSearch?.visibility = View.GONE
        binding.tagsSearchContainer.visibility = View.GONE
        binding.tagsContainer.visibility = View.VISIBLE
        val allowedCount = tagSearchAdapter?.mAllowedCount

        if (tagSearchAdapter?.isTagModified == true) {
            if (allowedCount != null) {
                tagsListAdapter?.mAllowedCount = allowedCount
            }
            tagsListAdapter?.setAssociatedTagIds(newlyAssociatedTagIds)
            tagsListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The first tap on clear empties the text; a tap on an already empty field leaves search mode.
     */
    private fun clearSearch() {
        if (TextUtils.isEmpty(mSearch?.text)) {
            hideSearchView()
            isSearch = false
        } else
            mSearch?.setText("")
    }

    /**
     * Swaps the main list for the search results list.
     */
    private fun showSearchView() {
        binding.tagsSearchContainer.visibility = View.VISIBLE
        binding.tagsContainer.visibility = View.GONE
    }

    /**
     * Turns the title into the search field and gives it focus with the keyboard; search results
     * appear only once text changes call updateTagSuggestions.
     */
    private fun enableSearch() {
        mTitle?.visibility = View.GONE
        mSearch?.visibility = View.VISIBLE
        mSearchAction?.isVisible = false
        mClearAction?.isVisible = true
        mAddAction?.isVisible = false
        mSearch?.requestFocus()
        KeyBoardUtil.showSoftKeyboard(context, mSearch)
    }

    /**
     * mutate() gives this drawable its own state, so the tint does not spread to other drawables
     * that share the same resource.
     */
    fun setActionbarMenuItemColor(drawable: Drawable?, color: Int) {
        if (drawable != null) {
            drawable.mutate()
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // tagsListAdapter stays null until this task's onPostExecute runs, so earlier calls that
        // use it through safe calls do nothing.
        TagsFetchTask().execute()
    }

    /**
     * Works in two stages: inside search mode a back press only closes the search; outside it, any
     * new picks are saved and the screen finishes with RESULT_OK.
     */
    fun onBackPress() {
        if (isSearch) {
            isSearch = false
            hideSearchView()
        } else {
            // Saving and association analytics need both new ids and new labels; with neither, the
            // result still goes back with empty lists.
            if (newlyAssociatedTagIds.size > 0 && newlyAssociatedTagLabels.size > 0) {
                handleTagAssociations()
                val map = HashMap<String, Any>()
                map["SOURCE"] = "CHOOSE_EXISTING_TAG"
                // COUNT is sent as a string; the bulk event is logged only when more than one tag
                // was picked.
                map["COUNT"] = newlyAssociatedTagIds.size.toString()
                if (newlyAssociatedTagIds.size > 1) {
                    Analytics.logEventWithAttributes("CHOOSE_TAG", "TAG", "ASSOCIATE_TAG_BULK", map)
                }
                addTagAnalytics("ASSOCIATE_TAG")
            }
            val intent = Intent()
            // The flag follows the label list, so it is false whenever no label was picked.
            intent.putExtra("isTagAssociated", !newlyAssociatedTagLabels.isEmpty())
            intent.putExtra("associatedTags", newlyAssociatedTagLabels)
            intent.putExtra("associatedTagIds",
                    newlyAssociatedTagIds.toLongArray())
            intent.putExtra("isMultiSelectNotes", mIsMultiselectNotes)
            // The activity finishes right after the save task starts; the task writes to storage
            // off the main thread.
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    // Always registers, whatever value is passed in
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // The argument is ignored and true is always passed on.
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun onTagClick(tagId: Long) {

    }

    /**
     * An empty pattern lists every tag, otherwise only matching ones; tags already stored on the
     * note are removed, but this session's picks stay in the list. For example, if tags A, B and C
     * match and B is stored on the note, the list is A and C.
     */
    fun updateTagSuggestions(pattern: String) {
        val tags: List<ZTag> = if (pattern.isEmpty()) {
            zNoteDataHelper.allTags
        } else {
            zNoteDataHelper.getSearchedTags(pattern)
        }
        val list = ArrayList<ZTag>()
        for (zTag in tags) {
            if (!associatedTagIds.contains(zTag.id)) {
                list.add(zTag)
            }
        }
        if (!list.isEmpty()) {
            hideNoResultsView()
            showSearchView()
            // Taken from the main adapter, or 0 if the main list has not been built yet.
            val allowedCount = tagsListAdapter?.mAllowedCount ?: 0
            // The search adapter is made once and given the shared selection list; later searches
            // only swap its tag list and allowance.
            if (tagSearchAdapter == null) {
                val allowedCount = tagsListAdapter?.mAllowedCount ?: 0
                tagSearchAdapter = TagsListAdapter(mActivity, list, true, allowedCount,
                        newlyAssociatedTagIds)

                (tagSearchAdapter as TagsListAdapter).tagListener = this
                val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mActivity)
                binding.tagSearchList?.layoutManager = layoutManager
                binding.tagSearchList?.adapter = tagSearchAdapter
            } else {
                tagSearchAdapter!!.setTagsList(list, allowedCount)
            }
        } else {
            // With nothing left after filtering, both lists are hidden and the empty view is
            // shown.
            showNoResultsView()
        }
    }

    /**
     * Builds the main list from the non-associated tags, the stored ids and the remaining
     * allowance read from the arguments. An empty list shows the empty view and marks search as
     * unavailable.
     */
    private fun populateTagList() {
        tagsListAdapter = TagsAdapter(mActivity, nonAssociatedTags, associatedTagIds, mAllowedTagCount)
        tagsListAdapter?.setTagListener(this)
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mActivity)
        binding.tagsList.layoutManager = layoutManager
        binding.tagsList.adapter = tagsListAdapter
        binding.tagsList.setHasFixedSize(true)
        if (!nonAssociatedTags.isEmpty()) {
            hideNoResultsView()
        } else {
            showNoResultsView()
            isSearchVisible = false
        }
    }

    private fun handleTagAssociations() {
        TagsAssociationTask().execute()
    }

    /**
     * Links each new id to this note; in multi-select mode nothing is written here and the ids
     * only travel back in the result.
     */
    inner class TagsAssociationTask : AsyncTask<Long, Void, Void>() {
        override fun doInBackground(vararg params: Long?): Void? {
            if (!mIsMultiselectNotes) {
                for (tagId in newlyAssociatedTagIds) {
                    zNoteDataHelper.associateTagWithNote(tagId, noteId, false)
                }
            }
            return null
        }


        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            if (!mIsMultiselectNotes) {
                // The sync command is sent only after the single-note links were written in
                // doInBackground.
                sendSyncCommand(330, noteId)
            }
        }
    }

    /**
     * Called from TagsFetchTask's background thread; maps every tag stored for this note to its
     * id.
     */
    private fun getAssociatedTagIds(): ArrayList<Long> {
        var result: ArrayList<Long> = ArrayList();
        val associatedTags = zNoteDataHelper.getTagsListForModelTypeAndId(1, noteId)
        for (zTag in associatedTags) {
            result.add(zTag.id)
        }
        return result;
    }

    /**
     * Fills nonAssociatedTags and associatedTagIds off the main thread, then builds the list in
     * onPostExecute on the main thread, so the fields are read only after the fetch has finished.
     */
    inner class TagsFetchTask : AsyncTask<Long, Void, Void>() {
        override fun doInBackground(vararg params: Long?): Void? {
            val zTags = zNoteDataHelper.getNonAssociatedTagsForModelTypeAndId(1, noteId)
            nonAssociatedTags.addAll(zTags)
            associatedTagIds = getAssociatedTagIds()
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            populateTagList();
        }
    }

    /**
     * Shows the main list; it does not touch the search container.
     */
    private fun hideNoResultsView() {
        binding.tagsContainer.visibility = View.VISIBLE
        binding.noResultsView?.visibility = View.GONE
    }

    private fun showNoResultsView() {
        binding.tagsSearchContainer.visibility = View.GONE
        binding.tagsContainer.visibility = View.GONE
        binding.noResultsView?.visibility = View.VISIBLE
    }

    /**
     * Appends the new tag and hands the whole list back to the adapter, then scrolls to the tag's
     * section when getSectionIndex finds one (index 0 or above).
     */
    private fun addNewTagToList(tag: ZTag) {
        addTagAnalytics("CREATE_TAG")
        nonAssociatedTags.add(tag)
        tagsListAdapter?.setTagsList(nonAssociatedTags)
        if (!nonAssociatedTags.isEmpty()) {
            hideNoResultsView()
            mSearchAction?.isVisible = true
        }
        // Uses !!, so this needs the main adapter to have been built by TagsFetchTask.
        val index = tagsListAdapter!!.getSectionIndex(tag.label)
        if (index >= 0)
            binding.tagsList.scrollToPosition(index)
    }

    /**
     * Opens the create dialog. On confirm, the parsed label must pass the pattern check with a
     * leading "#"; a name that already exists shows an error and keeps the dialog open; otherwise
     * the tag is saved, added to the list and synced, unless the total tag count has reached
     * 100000.
     */
    private fun showAddTagDialog() {
        mCreateTagAlert = CreateAlert(mActivity)
        mCreateTagAlert?.setTitleText(R.string.tag_create_dialog_title)
        mCreateTagAlert?.setTagCreate(true)
        mCreateTagAlert?.setCustomAlertListener(object : CreateAlert.CustomAlertListener {
            override fun onNo() {

            }

            override fun onDismiss() {

            }

            override fun onYes(title: String) {
                val tagLabel = TagUtils.parseTagLabel(title)
                if (!TagUtils.isValidTagPattern("#$tagLabel")) {
                    addTagAnalytics("INVALID_TAG_ENTERED")
                    return
                }
                val tag = zNoteDataHelper.getTagForName(tagLabel)
                if (tag == null) {
                    if (zNoteDataHelper.totalTagCount < 100000) {
                        val zTag = zNoteDataHelper.createTag(tagLabel)
                        val mTagId = zNoteDataHelper.saveTag(zTag)
                        // The saved id is put on the tag before it goes into the list and before
                        // the sync command uses it.
                        zTag.setId(mTagId)
                        addNewTagToList(zTag)
                        // Shows the search action again, for instance when the list had been empty
                        // and search had been marked as unavailable.
                        if (!(mSearchAction?.isVisible as Boolean)) {
                            mSearchAction?.isVisible = true
                        }
                        sendSyncCommand(10000, mTagId)
                    } else {
                        Toast.makeText(context, R.string.max_tag_limit, Toast.LENGTH_SHORT).show()
                        addTagAnalytics("TAG_LIMIT_REACHED")
                    }
                    // Closes the dialog after a create and also after the limit toast; only the
                    // existing-name case leaves it open.
                    mCreateTagAlert?.cancelDialog()
                } else {
                    if (mCreateTagAlert != null) {
                        mCreateTagAlert!!.setError(context?.getString(R.string.tag_exist) as String)
                    }
                }
            }
        })

        mCreateTagAlert?.showAlertDialog(mActivity)
    }

    /**
     * Logs nothing when the note is null or its type is not one of the listed types, since
     * analyticsTag then stays empty. The type label is found once and kept in analyticsTag. Each
     * event is logged twice, once under "TAG" and once under the note-type label.
     */
    private fun addTagAnalytics(action: String) {
        if (mNote != null) {
            if (TextUtils.isEmpty(analyticsTag)) {
                when (mNote?.zNoteTypeTemplate?.type) {
                    "note/mixed" -> {
                        analyticsTag = "NOTE_TEXT"
                    }
                    "note/image" -> {
                        analyticsTag = "NOTE_IMAGE"
                    }
                    "note/audio" -> {
                        analyticsTag = "NOTE_AUDIO"
                    }
                    "note/sketch" -> {
                        analyticsTag = "NOTE_SKETCH"
                    }
                    "note/checklist" -> {
                        analyticsTag = "NOTE_CHECK"
                    }
                    "note/file" -> {
                        analyticsTag = "NOTE_FILE"
                    }
                    "note/bookmark" -> {
                        analyticsTag = "NOTE_BOOKMARK"
                    }
                    "note/contact" -> {
                        analyticsTag = "NOTE_CONTACT"
                    }
                }
            }

            if (!TextUtils.isEmpty(analyticsTag)) {
                when (action) {
                    "CREATE_TAG", "TAG_LIMIT_REACHED", "INVALID_TAG_ENTERED" -> {
                        Analytics.logEvent(
                                "CHOOSE_TAG",
                                "TAG",
                                action,
                                Source.TAG_CREATE_DIALOG
                        )

                        Analytics.logEvent(
                                "CHOOSE_TAG",
                                analyticsTag.orEmpty(),
                                action,
                                Source.TAG_CREATE_DIALOG
                        )
                    }

                    "ASSOCIATE_TAG" -> {
                        if (newlyAssociatedTagLabels.size > 0) {
                            if (NoteBookActivity.isTagDeepLinkSession) {
                                AnalyticsUtil.addTagEmailCampaignAnalytics("CHOOSE_TAG")
                            }

                            // Logs one pair of events per picked label, so three labels give six
                            // events.
                            for (tag in 0 until newlyAssociatedTagLabels.size) {
                                Analytics.logEvent(
                                        "CHOOSE_TAG",
                                        "TAG",
                                        action,
                                        "CHOOSE_EXISTING_TAG"
                                )

                                Analytics.logEvent(
                                        "CHOOSE_TAG",
                                        analyticsTag.orEmpty(),
                                        action,
                                        "CHOOSE_EXISTING_TAG"
                                )
                            }
                        }
                    }

                    "ASSOCIATION_LIMIT_REACHED" -> {
                        Analytics.logEvent(
                                "CHOOSE_TAG",
                                "TAG",
                                action,
                                "CHOOSE_EXISTING_TAG"
                        )

                        Analytics.logEvent(
                                "CHOOSE_TAG",
                                analyticsTag.orEmpty(),
                                action,
                                "CHOOSE_EXISTING_TAG"
                        )
                    }
                }
            }
        }
    }
}
