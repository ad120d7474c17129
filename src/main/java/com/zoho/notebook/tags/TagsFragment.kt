/*
 * Shows the user's tags in a RecyclerView and drives the toolbar actions around it: search,
 * creating, renaming and deleting tags, and a multi-select mode. populateTagList reads tags from
 * ZNoteDataHelper on the IO dispatcher and copies them into tagsArrayList, the list shared with
 * TagsAdapter. setAdapterToList then builds or refreshes the adapter, and refreshMenu decides
 * which menu items are visible. Sync callbacks through mCloudAdapter, the tag-group screen's
 * result and theme changes all reload through refreshTags. Multi-select state lives in
 * isMultiselectMode and mMultiselectedTagList, and hideMultiSelectOptions clears both together.
 * The menu item fields are set only in onCreateOptionsMenu, so every use is null-safe and does
 * nothing before the menu exists.
 */
package com.zoho.notebook.tags

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.databinding.FragmentTagsBinding
import com.zoho.notebook.fragments.BaseNotesFragment
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.utils.CreateNoteHelper
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CreateAlert
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives row clicks and long-press selection from TagsAdapter through TagListener, and the
 * bottom more-options tap through View.OnClickListener.
 */
class TagsFragment : BaseNotesFragment(), TagsAdapter.TagListener, View.OnClickListener {

    private lateinit var binding: FragmentTagsBinding

    private var mAllFragInterface: AllFragInterface? = null
    /**
     * Kept in a field so the API failure callback can still set an error on the rename dialog
     * after the request returns.
     */
    internal var mEditTagAlert: CreateAlert? = null
    private var mTitle: NonAdapterTitleTextView? = null
    private var mSearch: CustomEditText? = null
    /**
     * Resolved on first use, which can happen inside populateTagList on the IO dispatcher.
     */
    private val mZNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }
    private var mCreateTagAlert: CreateAlert? = null

    private var tagsAdapter: TagsAdapter? = null

    private var mSearchAction: MenuItem? = null
    /**
     * Recomputed on each populateTagList from the total tag count; onCreateOptionsMenu,
     * refreshMenu, hideSearchView and hideMultiSelectOptions read it to show or hide the add
     * action. It starts true, so the add action shows before the first load finishes.
     */
    private var mIsTagCreateAllowed: Boolean = true

    private var mClearAction: MenuItem? = null
    private var mAddAction: MenuItem? = null
    private var mDeleteAction: MenuItem? = null
    private var mEditTag: MenuItem? = null
    private var mEditAction: MenuItem? = null

    private var isMultiselectMode: Boolean = false
    /**
     * Ids of the selected tags; a size of exactly 1 enables the edit-tag action, and the list is
     * also passed to TagsSearchActivity.
     */
    private var mMultiselectedTagList: ArrayList<Long> = ArrayList()
    private var isThemeChanged: Boolean = false

    /**
     * The same instance is handed to the TagsAdapter constructor, so clearing and refilling it
     * changes what the first adapter holds; it is only mutated on the main thread.
     */
    private var tagsArrayList: ArrayList<ZTag> = arrayListOf()
    /**
     * The latest search coroutine, cancelled when new text arrives so that an earlier, slower
     * query cannot overwrite a newer result.
     */
    private var mSearchJob: Job? = null

    /**
     * Registration is requested with true whatever argument the caller passes.
     */
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    /**
     * The passed adapter is ignored; this fragment's mCloudAdapter is forwarded with ping level 1,
     * so sync events reach the tag callbacks below.
     */
    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        super.executeSyncResponse(mCloudAdapter, 1)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast throws ClassCastException if the host activity does not implement
        // AllFragInterface.
        this.mAllFragInterface = activity as AllFragInterface
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The title view and the search field belong to the host NoteBookActivity's toolbar, so
        // the host must be that activity.
        mTitle = (mActivity as NoteBookActivity).toolTitle
        mSearch = (mActivity as NoteBookActivity).getmSearch()

        setSearchListener()

        mTitle?.isEnabled = false

        // The first load, scrolled to the top, with the title set to the tags string.
        refreshTags(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items from the activity or an earlier fragment from staying in the
        // menu.
        menu.clear()

        inflater.inflate(R.menu.tags_menu, menu)

        mClearAction = menu.findItem(R.id.action_clear)
        mSearchAction = menu.findItem(R.id.action_search)
        mAddAction = menu.findItem(R.id.action_add)
        mDeleteAction = menu.findItem(R.id.action_delete)
        mEditTag = menu.findItem(R.id.action_edit_tag)
        mEditAction = menu.findItem(R.id.action_edit)

        // Hides the add action when the last load found the tag count at the limit.
        mAddAction?.isVisible = mIsTagCreateAllowed

        val color = if (ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK

        setActionbarMenuItemColor(mSearchAction?.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, color))
        setActionbarMenuItemColor(mClearAction?.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, color))
        setActionbarMenuItemColor(mAddAction?.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, color))
        setActionbarMenuItemColor(mDeleteAction?.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, color))
        setActionbarMenuItemColor(mEditTag?.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, color))
        setActionbarMenuItemColor(mEditAction?.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, color))

        // Runs after all item fields are assigned, so visibility matches the list as it is now.
        refreshMenu()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mAllFragInterface?.onShowDrawer(false)
        mAllFragInterface?.onShowBottomBar()

        val binding = FragmentTagsBinding.inflate(inflater, container, false)

        // binding is lateinit; refreshTags, setAdapterToList and the no-tags toggles throw if they
        // run before this assignment.
        this.binding = binding
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("TAG")
    }

    /**
     * The reload in populateTagList is asynchronous, so the scroll below acts on the adapter
     * immediately and the new rows arrive later; setActionBar false is used by the theme change to
     * leave the title as it is.
     */
    fun refreshTags(isScrollTop: Boolean, setActionBar: Boolean = true) {
        mAllFragInterface?.onShowBottomBar()
        populateTagList()
        if (isScrollTop) {
            binding.tagsList.scrollToPosition(0)
        }
        if (setActionBar) {
            setActionBar()
        }
    }

    /**
     * Every create, update or delete reported by sync reloads the whole list from the database and
     * scrolls to the top.
     */
    private val mCloudAdapter = object : CloudAdapter() {
        override fun onTagCreate(zTag: ZTag): Boolean {
            refreshTags(true)
            binding.tagsList.scrollToPosition(0)
            return true
        }

        override fun onTagUpdate(zTag: ZTag): Boolean {
            refreshTags(true)
            return true
        }

        override fun onTagDelete(zTag: ZTag): Boolean {
            refreshTags(true)
            return true
        }

        // While a sync runs, the host's sync button state is reset; when it ends, the last-sync
        // text is updated.
        override fun newSyncStatus(isSyncing: Boolean): Boolean {
            if (isSyncing) {
                (mActivity as NoteBookActivity).setSyncNowButtonState(0)
            } else {
                (mActivity as NoteBookActivity).updateLastSyncText()
            }
            return true
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("TAG")
    }

    fun refreshActionBarTitle() {
        setActionBar()
    }

    /**
     * Outside multi-select, a click records the tag's access time, closes search and opens the tag
     * group. In multi-select, isSelected is the row's new state: an id already in the list is not
     * added twice, while a deselect refreshes the options even if the id was absent. For example,
     * two selected tags give a title of "2 " followed by the selected string.
     */
    override fun onTagClick(tagId: Long, isSelected: Boolean) {

        if (!isMultiselectMode) {
            getZNoteDataHelper().updateTagAccessTime(tagId)
            hideSearchView()
            openTagGroup(tagId)
            Analytics.logEvent("TAG", "TAG", "OPEN", Source.TAG_NAV_LIST)
        } else {
            if (isSelected) {
                if (!mMultiselectedTagList.contains(tagId)) {
                    mMultiselectedTagList.add(tagId)
                    showMultiSelectOptions()
                }
            } else {
                mMultiselectedTagList.remove(tagId)
                showMultiSelectOptions()
            }
            mTitle?.setText(String.format(mMultiselectedTagList.size.toString() + " " + mActivity.resources.getString(R.string.selected_notebook)))
        }
    }

    /**
     * Long-press entry into multi-select; the count title set here replaces the select_tags title
     * that initMultiSelectMode sets, so one pressed tag gives "1 " and the selected string.
     */
    override fun onMultiselectStart(tagId: Long) {
        initMultiSelectMode()
        mMultiselectedTagList.add(tagId)
        showMultiSelectOptions()
        mTitle?.setText(String.format(mMultiselectedTagList.size.toString() + " " + mActivity.resources.getString(R.string.selected_notebook)))
    }

    /**
     * Tag association has no effect on this screen, so both callbacks are left empty.
     */
    override fun associateTag(tagId: Long, tagLabel: String?) {}
    override fun dissociateTag(tagId: Long, tagLabel: String?) {}

    private fun openTagGroup(tagId: Long) {
        val intent = Intent(mActivity, TagGroupActivity::class.java)
        intent.putExtra("tagId", tagId)
        // Started through the activity with request code 1072; the 1072 branch of onActivityResult
        // reloads the list when that result reaches this fragment.
        requireActivity().startActivityForResult(intent, 1072)
    }

    private fun populateTagList() {
        // The tags are loaded into a local list on the IO dispatcher; the shared list the adapter
        // holds is cleared and refilled on the main dispatcher, just before setAdapterToList.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val loadedTags = ArrayList<ZTag>()
            val tagList = mZNoteDataHelper.allTags
            val totalTagCount = mZNoteDataHelper.totalTagCount
            // Creation stays allowed while the total is below 100000: a count of 99999 keeps the
            // add action, and 100000 hides it. Only tags with a non-empty label are kept, so three
            // tags where one label is "" give two rows.
            mIsTagCreateAllowed = totalTagCount < 100000
            for (aTag in tagList) {
                if (!TextUtils.isEmpty(aTag.label)) {
                    loadedTags.add(aTag)
                }
            }
            // Because the coroutine uses viewLifecycleOwner's scope, it is cancelled when the view
            // is destroyed, and this block does not touch a destroyed binding.
            withContext(Dispatchers.Main) {
                tagsArrayList.clear()
                tagsArrayList.addAll(loadedTags)
                setAdapterToList()
            }
        }
    }

    /**
     * The first call creates the adapter over tagsArrayList, with a linear layout manager and this
     * fragment as listener. Later calls hand the list over again and notify a full data change.
     * onDestroyView nulls tagsAdapter, so a recreated view takes the first branch again.
     * Afterwards the empty view and the menu are brought in line with the list.
     */
    internal fun setAdapterToList() {
        val adapter = tagsAdapter
        if (adapter == null) {
            tagsAdapter = TagsAdapter(mActivity, this.tagsArrayList)
            val linearLayoutManager = LinearLayoutManager(mActivity)
            binding.tagsList.apply {
                layoutManager = linearLayoutManager
                setAdapter(tagsAdapter)
                setHasFixedSize(true)
            }
            tagsAdapter?.setTagListener(this)
        } else {
            tagsAdapter?.setTagsList(tagsArrayList)
            tagsAdapter?.notifyDataSetChanged()
        }

        if (tagsArrayList.isNotEmpty()) {
            hideNoTagsView()
        } else {
            showNoTagsView()
        }
        refreshMenu()
    }

    /**
     * Hides the host's book title, then forces the title view visible with the tags string.
     */
    private fun setActionBar() {
        mAllFragInterface?.onHideToolBookTitle()
        mTitle?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
            it.setText(mActivity.resources.getString(R.string.tags))
        }
    }

    /**
     * In multi-select, leaves the mode and reloads without scrolling; otherwise closes search.
     */
    fun onHomeBackPress() {
        if (isMultiselectMode) {
            hideMultiSelectOptions()
            refreshTags(false)
        } else {
            hideSearchView()
        }
    }

    private fun setSearchListener() {
        mSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Each text change starts a search; empty text loads every tag.
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    getTagForPattern(editable.toString())
                }
            }
        })

        // An IME back press with an empty field closes search; with text in the field, search
        // stays open.
        mSearch?.setmOnImeBack {
            if (TextUtils.isEmpty(mSearch?.text)) {
                hideSearchView()
            }
        }
    }

    /**
     * Any running search is cancelled first, and the query runs on IO. The results are written
     * back on the lifecycle scope's main dispatcher, and a null result is treated as empty, which
     * shows the no-tags view. The adapter receives a new copy rather than tagsArrayList itself.
     */
    private fun getTagForPattern(pattern: String) {
        mSearchJob?.cancel()
        mSearchJob = viewLifecycleOwner.lifecycleScope.launch {
            val tagList = withContext(Dispatchers.IO) {
                if (pattern.isNotEmpty()) {
                    mZNoteDataHelper.getSearchedTags(pattern)
                } else {
                    mZNoteDataHelper.allTags
                }
            }
            tagsArrayList.clear()
            tagsArrayList.addAll(tagList ?: listOf())
            if (tagList != null && !tagList.isEmpty()) {
                hideNoTagsView()
                tagsAdapter?.setTagsList(ArrayList(tagList))
            } else {
                showNoTagsView()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            val id = v.id
            // Only the bottom more-options view is handled here; it toggles the host's bottom bar.
            if (id == R.id.bottom_more_options_view) {
                (mActivity as NoteBookActivity).showOrHideBottomBar()
            }
        }
    }

    /**
     * Every branch falls through to super, so the returned value is the base class's. The home
     * button's result from onBackPressed is not used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                enableTagSearch()
            }
            R.id.action_clear -> {
                clearSearch()
            }
            R.id.action_add -> showAddTagDialog()

            R.id.action_delete -> deleteTags()
            R.id.action_edit -> initMultiSelectMode()
            R.id.action_edit_tag -> editTag()
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Requires a network connection and exactly one selected tag; if no tag is found for that id,
     * nothing happens.
     */
    private fun editTag() {
        if (!NetworkUtil.isOnline()) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        if (mMultiselectedTagList.size == 1) {
            val tag = getZNoteDataHelper().getTagForId(mMultiselectedTagList[0])
            if (tag != null) {
                showEditTagDialog(tag)
            }
        }
    }

    private fun showEditTagDialog(tag: ZTag) {
        mEditTagAlert = CreateAlert(mActivity)
        mEditTagAlert?.setTitleText(R.string.text_edit_tags)
        mEditTagAlert?.setPositiveBtnCaption(R.string.livechat_widgets_done)
        mEditTagAlert?.setNoteGroupTitle(tag.label ?: "")
        mEditTagAlert?.setTagCreate(true)
        mEditTagAlert?.setCustomAlertListener(object : CreateAlert.CustomAlertListener {
            override fun onYes(title: String) {
                if (!NetworkUtil.isOnline()) {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    return
                }
                // The trimmed raw title is compared with the old label, while validation, the
                // duplicate lookup and the saved label all use the parsed form.
                var title = title
                title = title.trim()
                val parsedTitle = TagUtils.parseTagLabel(title)

                // An empty or unchanged title just closes the dialog without a request.
                if (title.isNotEmpty() && title != tag.label) {
                    if (TagUtils.isValidTagPattern("#$parsedTitle")) {
                        val existingTag = getZNoteDataHelper().getTagForName(parsedTitle)
                        // A match on this same tag's id still proceeds; a name held by another tag
                        // shows tag_exist without contacting the server.
                        if (existingTag == null || existingTag.id == tag.id) {
                            progressDialog.show()

                            // Multi-select is left before the request, so the selection is gone
                            // whatever the outcome.
                            hideMultiSelectOptions()
                            val apiUtil = APIUtil(context, NoteBookApplication.getInstance().getzNoteDataHelper())
                            apiUtil.editTag(parsedTitle, tag, object: APIUtilCallbackImpl() {

                                // The local label and the database are updated only after the
                                // server accepts the rename; the dialog closes only on this path.
                                override fun onSuccess() {
                                    tag.label = parsedTitle
                                    getZNoteDataHelper().saveTag(tag)
                                    progressDialog.dismiss()
                                    mEditTagAlert?.cancelDialog()
                                    refreshTags(false)
                                }

                                // The dialog stays open on failure, and the list is reloaded from
                                // local data; runOnUiThread puts the error update on the main
                                // thread.
                                override fun onFailure(code: Int) {
                                    progressDialog.dismiss()
                                    // the server reports that the tag name is already taken
                                    if (code == 1914) {
                                        mActivity.runOnUiThread { mEditTagAlert?.setError(context?.getString(R.string.tag_exist)!!) }
                                    }
                                    refreshTags(false)
                                }
                            })

                        } else {
                            mEditTagAlert?.setError(context?.getString(R.string.tag_exist)!!)
                        }
                    } else {
                        Analytics.logEvent("TAG", "TAG", "INVALID_TAG_ENTERED", Source.TAG_CREATE_DIALOG)
                        Toast.makeText(context, R.string.invalid_tag, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    mEditTagAlert?.cancelDialog()
                }
            }

            override fun onNo() {

            }

            override fun onDismiss() {

            }

        })
        if (mEditTagAlert != null) {
            mEditTagAlert?.showAlertDialog(mActivity)
        }
    }

    /**
     * Returns true only when the search field is visible. A first press with text clears it, which
     * makes the watcher reload all tags; a press with empty text hides search. onBackPressed
     * returns this value.
     */
    private fun clearSearch(): Boolean {
        var isHandled = false
        if (mSearch != null && mSearch?.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(mSearch?.text)) {
                hideSearchView()
            } else {
                mSearch?.setText("")
            }
            isHandled = true
        }
        return isHandled
    }

    /**
     * Restores the normal menu and re-enables multi-select in the adapter. setText("") fires the
     * watcher, reloading the full list. The drawer toggle is restored only if the field was
     * visible before it is hidden.
     */
    private fun hideSearchView() {
        mClearAction?.isVisible = false
        mSearchAction?.isVisible = true
        mAddAction?.isVisible = mIsTagCreateAllowed
        tagsAdapter?.setMultiSelectAllowed(true)
        mSearch?.let {
            it.setText("")
            if (it.hasFocus()) {
                it.clearFocus()
                KeyBoardUtil.hideSoftKeyboard(context, mSearch)
            }
            if (it.visibility == View.VISIBLE) {
                showArrowToHamburger()
            }
            it.setVisibility(View.GONE)
        }
        mTitle?.visibility = View.VISIBLE
    }

    /**
     * Tags are deleted only when the user confirms in the dialog.
     */
    private fun deleteTags() {
        DeleteAlert(mActivity, resources.getString(R.string.delete_tags), NoteBookApplication.getContext().resources.getString(R.string.COM_NOTEBOOK_DELETE),
            NoteBookApplication.getContext().resources.getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {
            override fun onYes() {
                Analytics.logEvent("NOTEBOOK_GRID", "TAG", "DELETE_TAG", Source.TAG_NAV_LIST)
                performMultiDeleteTags()
            }

            override fun onNo() {}
        })
    }

    /**
     * Only tags present in tagsArrayList are deleted, so selected ids missing from the shown list
     * are left alone. Each match is removed through the iterator, which avoids
     * ConcurrentModificationException, then deleted locally and reported with sync command 10002.
     * An empty selection does nothing at all, not even leaving multi-select.
     */
    fun performMultiDeleteTags() {
        if (!mMultiselectedTagList.isEmpty()) {
            val iterator = tagsArrayList.iterator()
            while (iterator.hasNext()) {
                val tag = iterator.next()
                if (tag.id != null && mMultiselectedTagList.contains(tag.id.toLong())) {
                    iterator.remove()
                    getZNoteDataHelper().deleteTag(tag)
                    sendSyncCommand(10002, tag.id.toLong())
                }
            }
            tagsAdapter?.setTagsList(tagsArrayList)
            if (!tagsArrayList.isEmpty()) {
                hideNoTagsView()
            } else {
                showNoTagsView()
            }
            mMultiselectedTagList.clear()
            hideMultiSelectOptions()
        }
    }

    private fun showNoTagsView() {
        binding.noTagsView.visibility = View.VISIBLE
        binding.tagsList.visibility = View.GONE
    }

    private fun hideNoTagsView() {
        binding.noTagsView.visibility = View.GONE
        binding.tagsList.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with RESULT_OK and non-null data are handled.
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1040 -> {
                    val actionType = data.getIntExtra("actionType", -1)
                    // Action type 85 opens the note's password card with the returned shup value,
                    // 84 starts a new password note, and any other value goes to CreateNoteHelper.
                    if (actionType == 85) {
                        val id = data.getLongExtra("id", -1)
                        // -1 is the default when the id extra is absent, so no note is looked up
                        // in that case.
                        if (id != (-1).toLong()) {
                            val zNote = getZNoteDataHelper().getNoteForId(id)
                            zNote.shup = data.getStringExtra("shup")
                            functionalHelper.openPasswordCard(requireActivity(), zNote)
                        }
                    } else if (actionType == 84) {
                        mAllFragInterface?.onCreateNewPasswordNote()
                    } else {
                        CreateNoteHelper(mActivity, userPreferences, mAllFragInterface, functionalHelper).onActivityResult(requestCode, data)
                    }
                }
                1103 -> {
                    mAllFragInterface?.onShowSaveSnackbar()
                }
                1072 -> {
                    refreshTags(false)
                }
                else -> {
                    CreateNoteHelper(mActivity, userPreferences, mAllFragInterface, functionalHelper).onActivityResult(requestCode, data)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The RecyclerView is detached and the adapter reference dropped, so setAdapterToList
        // builds a new adapter for the next view.
        binding.tagsList.adapter = null
        tagsAdapter = null
        super.onDestroyView()
    }

    /**
     * The label is parsed and checked with a leading #. An invalid pattern or an existing name
     * keeps the dialog open. For a new name under the limit, the tag is created, saved and
     * inserted, and the id from saveTag is assigned before sync command 10000 is sent. At the
     * limit a toast is shown. The dialog closes in both of those cases.
     */
    private fun showAddTagDialog() {
        mCreateTagAlert = CreateAlert(mActivity)
        mCreateTagAlert?.setTitleText(R.string.tag_create_dialog_title)
        mCreateTagAlert?.setTagCreate(true)
        mCreateTagAlert?.setCustomAlertListener(object : CreateAlert.CustomAlertListener {
            override fun onYes(title: String) {
                var title = title
                title = TagUtils.parseTagLabel(title)
                val isValidTagPattern = TagUtils.isValidTagPattern("#$title")
                if (isValidTagPattern) {
                    val existingTag = getZNoteDataHelper().getTagForName(title)
                    if (existingTag == null) {
                        // The same 100000 limit as populateTagList, checked again against the
                        // current count.
                        if (getZNoteDataHelper().totalTagCount < 100000) {
                            val tag = getZNoteDataHelper().createTag(title)
                            val id = getZNoteDataHelper().saveTag(tag)
                            tag.id = id
                            addNewTagToList(tag)
                            sendSyncCommand(10000, id)
                        }else {
                            Toast.makeText(context, R.string.max_tag_limit, Toast.LENGTH_SHORT).show()
                            Analytics.logEvent("TAG", "TAG", "TAG_LIMIT_REACHED", Source.TAG_CREATE_DIALOG)
                        }
                        mCreateTagAlert?.cancelDialog()
                    } else {
                        mCreateTagAlert?.setError(context?.getString(R.string.tag_exist)!!)
                    }
                } else {
                    Analytics.logEvent("TAG", "TAG", "INVALID_TAG_ENTERED", Source.TAG_CREATE_DIALOG)
                    Toast.makeText(context, R.string.invalid_tag, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onNo() {}
            override fun onDismiss() {

            }
        })
        mCreateTagAlert?.showAlertDialog(mActivity)
    }

    /**
     * The tag is inserted at index 0 of the shared list. The list scrolls to the index that the
     * adapter's getSectionIndex returns for the label, and only when that index is non-negative.
     */
    private fun addNewTagToList(tag: ZTag) {
        tagsArrayList.add(0, tag)
        tagsAdapter?.setTagsList(tagsArrayList)
        if (!tagsArrayList.isEmpty()) {
            mSearchAction?.isVisible = true
            mEditAction?.isVisible = true
            hideNoTagsView()
        }
        val tagsIndex = tagsAdapter?.getSectionIndex(tag.label)
        if (tagsIndex!! >= 0) {
            binding.tagsList.scrollToPosition(tagsIndex)
        }

        Analytics.logEvent("TAG", "TAG", "CREATE_TAG", Source.TAG_CREATE_DIALOG)
    }

    /**
     * The adapter switches to selection mode, and the host animates the hamburger to an arrow with
     * duration argument 300. When the animation ends, the drawer icon is hidden, the drawer locked
     * and home-up set.
     */
    private fun initMultiSelectMode() {
        isMultiselectMode = true
        tagsAdapter?.setMultiselect(true)
        mAllFragInterface?.let {
            it.onDisplayHamburgerToArrow(object : ZNAnimationListener {
                override fun onAnimationEnd() {
                    mAllFragInterface?.onHideDrawerIcon()
                    mAllFragInterface?.onLockDrawer()
                    mAllFragInterface!!.onSetHomeUp()
                    mAllFragInterface!!.onAnimateMenuItems(null)
                }
            }, 300)
        }

        mTitle?.setText(resources.getString(R.string.select_tags))
    }

    /**
     * Only delete, and edit-tag for exactly one selection, stay visible; with two tags selected,
     * edit-tag is hidden.
     */
    private fun showMultiSelectOptions() {

        mAddAction?.isVisible = false
        mClearAction?.isVisible = false
        mSearchAction?.isVisible = false
        mDeleteAction?.isVisible = true
        mEditTag?.isVisible = mMultiselectedTagList.size == 1
        mEditAction?.isVisible = false
    }

    /**
     * Search opens TagsSearchActivity and passes the current multi-select flag and the selected
     * ids.
     */
    private fun enableTagSearch() {
        val intent = Intent(mActivity, TagsSearchActivity::class.java)
        intent.putExtra("isSelectMode", isMultiselectMode)
        intent.putExtra("multiselectTags", mMultiselectedTagList)
        startActivity(intent)
        mActivity.overridePendingTransition(R.anim.activity_fade_in, R.anim.stay)
    }

    /**
     * Exceptions from the host are caught and printed, so leaving search or multi-select carries
     * on.
     */
    private fun showArrowToHamburger() {
        try {
            mAllFragInterface?.let {
                it.onShowDrawer(true)
                it.onUnLockDrawer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delete and edit-tag are not touched here; hideMultiSelectOptions manages them.
     */
    fun hideAllMenu() {
        mAddAction?.isVisible = false
        mSearchAction?.isVisible = false
        mClearAction?.isVisible = false
        mEditAction?.isVisible = false
    }

    /**
     * The baseline menu: add when creation is allowed, and search and edit only when tags exist.
     */
    private fun refreshMenu() {
        hideAllMenu()

        if (mIsTagCreateAllowed) {
            mAddAction?.isVisible = true
        }

        if (tagsArrayList.isNotEmpty()) {
            mSearchAction?.isVisible = true
            mEditAction?.isVisible = true
        }
    }

    /**
     * Returns true when the press was consumed, either by leaving multi-select or by clearSearch.
     */
    fun onBackPressed(): Boolean {
        return if (isMultiselectMode) {
            hideMultiSelectOptions()
            refreshTags(false)
            true
        } else {
            clearSearch()
        }
    }

    /**
     * Clears the mode, the selection and the adapter's selection state, and restores add and
     * search. The edit action is not restored here; the refreshTags that onBackPressed and
     * onHomeBackPress call next restores it through refreshMenu.
     */
    private fun hideMultiSelectOptions() {
        isMultiselectMode = false
        if (mIsTagCreateAllowed) {
            mAddAction?.isVisible = true
        }
        if (!tagsArrayList.isEmpty()) {
            mSearchAction?.isVisible = true
        }
        mDeleteAction?.isVisible = false
        mEditTag?.isVisible = false
        showArrowToHamburger()

        mMultiselectedTagList.clear()

        tagsAdapter?.clearMultiSelectOptions()
        mTitle?.setText(mActivity.resources.getString(R.string.tags))
    }

    /**
     * The background is recoloured at once, while the list reload is posted 100 ms later with
     * setActionBar false so the title is left alone.
     */
    fun setDarkOrLightTheme() {
        binding.rootView.background = ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, R.color.application_container_background_color))
        isThemeChanged = true
        binding.tagsList.postDelayed({ refreshTags(true, false) }, 100)

        val popUpBgColor = ColorUtil.getColorByThemeAttr(mActivity, R.attr.feedback_edittext_bg, Color.WHITE)
        val popUpTextColor = ColorUtil.getColorByThemeAttr(mActivity, R.attr.commonTextColor, Color.BLACK)

        binding.tagsList.setPopupBgColor(popUpBgColor)
        binding.tagsList.setPopupTextColor(popUpTextColor)
    }
}
