/*
 * Shows search results for notes, note groups, notebooks and whiteboards in a grid, and opens
 * whichever one the user taps. refreshSearch copies the fragment's arguments and the search box
 * text into mFilterModel, then SearchNoteTask runs a local query in the background, chosen by
 * mFilterType. handleApiResult instead feeds lists of ids into ApiResultSearchTask. Both tasks
 * pass their rows to setSearchResult, which appends SearchModel rows to mItemList and rebinds the
 * adapter. Scrolling to the last row loads the next page, using the current row count as the
 * offset, and shows a loader row until it arrives. Replies from opened screens come back through
 * onActivityResult, which updates, removes or re-queries rows and may offer undo through a
 * snackbar.
 */
package com.zoho.notebook.search.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteCardActivity
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.fragments.BaseNotesFragment
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.interfaces.ItemSelectListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.publicshare.activities.ShareLinkActivity
import com.zoho.notebook.search.SearchModel
import com.zoho.notebook.search.ZGlobalSearchAdapter
import com.zoho.notebook.activities.ZGlobalSearchActivity
import com.zoho.notebook.search.filter.model.SearchFilterModel
import com.zoho.notebook.spaces.openPagesListActivity
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.ZCustomRecyclerView
import com.zoho.notebook.widgets.ZCustomRelativeLayout

/**
 * Acts as the adapter's item listener and as the click listener that receives the snackbar's undo
 * action.
 */
class ZGlobalSearchFragment : BaseNotesFragment(),
        ItemSelectListener, View.OnClickListener {

    /**
     * Query state shared by every search. refreshSearch overwrites its text and scope fields
     * before each run, handleNonZiaSearch adds type filters to it, and a result for request 1058
     * replaces it entirely.
     */
    private var mFilterModel : SearchFilterModel? = SearchFilterModel()
    /**
     * One of the companion filter codes, read from arguments in onCreateView. It picks the query
     * in handleNonZiaSearch, the id list in handleApiResult and the span rule for view type 3.
     */
    private var mFilterType: Int = 0
    /**
     * Null means the next setAdapterToList builds a new adapter and grid layout. A search from
     * offset 0 and a configuration change set it to null for that reason.
     */
    private var mAdapter: ZGlobalSearchAdapter? = null
    /**
     * Rows handed to the adapter and indexed by position in the click and scroll handlers. The
     * last row may be a loader while the next page is loading.
     */
    private var mItemList: ArrayList<SearchModel> = ArrayList()
    private var mSearchRecyclerview: ZCustomRecyclerView? = null
    private var mColumnCount: Int = 0
    /**
     * Total matches reported by getSearchNoteCount for the current filter. The scroll listener
     * only asks for another page while this exceeds mItemList.size. Filter branches that do not
     * call getSearchNoteCount leave it unchanged.
     */
    private var mSearchNoteCount: Int = 0
    /**
     * Reveal origin and search text for the note being opened, built in openSelectedNote. openNote
     * does nothing while it is null.
     */
    private var mSelectedNoteBundle: Bundle? = null
    /**
     * Entity behind the last tapped row, loaded from storage by getSearchObject. Later screen
     * results, lock screen returns and the snackbar undo all act on it.
     */
    private var mSelectedObject: Any? = null
    private var mSnackbar: Snackbar? = null
    private var mNoResultFoundView: ZCustomRelativeLayout? = null
    private var mNoResultTv: CustomTextView? = null
    private var mNotebookHeaderPosition: Int = 0
    /**
     * Page size passed to every local query. The offset is the current row count, so with 60 rows
     * the third page asks for rows 60 to 89.
     */
    private var mLimit = 30
    private var mScreenHelper : ScreenHelper? = null
    /**
     * Last RecyclerView scroll state. Paging only starts when it is idle or settling.
     */
    private var mScrollState : Int = 0

    /**
     * Set in setArguments. When true, a tapped note is returned to the calling activity instead of
     * being opened, and the combined filter leaves group rows out of the note query.
     */
    private var isLinkCard: Boolean = false
    /**
     * Cleared when a page comes back empty, so scrolling stops asking for more. Each new task sets
     * it again in onPreExecute.
     */
    private var isEligibleForNetFetch = true
    /**
     * Latest local search task, kept so that a search from offset 0 can cancel it.
     */
    private var mSearchTask: SearchNoteTask? = null
    /**
     * Records which task filled the list, so paging either asks the activity for the next API page
     * or runs the next local page.
     */
    private var isApiSearch = false
    /**
     * When true, a tapped row goes to handleZiaShare instead of being opened.
     */
    private var isZiaShare = false

    private var isFavourite = false
    private var isSharedWithMe = false
    private var isWhiteBoardList = false

    private var isReminder = false
    /**
     * This id, the next two and the four flags above are copied into mFilterModel on every
     * refreshSearch.
     */
    private var mNoteBookId: Long = 0
    private var mNotegroupId: Long = 0
    private var mTagId: Long = 0

    /**
     * Created on first access from mActivity rather than at construction. It runs the count and
     * page queries.
     */
    private val mDataHelper: DataHelper by lazy {
        DataHelper(mActivity)
    }

    /**
     * Search box of the host activity, or null when the host is any other activity. refreshSearch
     * reads the query text from it.
     */
    private val searchView : CustomEditText?
        get() {
            val activity = mActivity
            return if (activity is ZGlobalSearchActivity) activity.searchView
            else null
        }

    /**
     * Only notes are handled. A locked note goes through the app lock screen with action 55, and
     * the 1040 branch of onActivityResult then reloads the note by id and calls
     * createPublicShareLink.
     */
    private fun handleZiaShare(searchObject: Any?){
        if (searchObject != null && searchObject is ZNote){
            if (isNeedToShowLockActivity(searchObject)){
                showAppLockActivityForResult(mActivity, 1040, searchObject, 55)
            } else {
                createPublicShareLink(searchObject)
            }
        }
    }

    /**
     * Restores the selected notebook from trash, queues sync command 504 for it and refreshes its
     * row. Each of its note groups then gets a row refresh: the single note's row when the group
     * holds one note, the group row when it holds more, and nothing for an empty group.
     */
    private fun onPutBackNB() {
        if (mSelectedObject != null && mSelectedObject is ZNotebook) {
            getZNoteDataHelper()?.putBackNoteBook((mSelectedObject as ZNotebook))
            sendSyncCommand(504, (mSelectedObject as ZNotebook).id, true)
            val zNoteBook = getZNoteDataHelper()?.getNoteBookForId((mSelectedObject as ZNotebook).id)
            updateItemInSearch(zNoteBook)
            getZNoteDataHelper()?.getNotegroupsForNb((mSelectedObject as ZNotebook).id)?.forEach {
                if (it.notes.size == 1) {
                    updateItemInSearch(it.notes[0])
                } else if (it.notes.size > 1) {
                    updateItemInSearch(it)
                }
            }
        }
    }

    /**
     * Put back only acts when the note's group holds exactly one note. A note inside a larger
     * group is opened by the caller without being restored. The !! on the trash check throws if
     * the data helper is null.
     */
    private fun onPutBackNote(zNote: ZNote?) {
        if (zNote != null) {
            val notebookId = zNote.notebookId
            if (notebookId != null && getZNoteDataHelper()?.isNotebookTrashed(notebookId)!!) {
                // The notebook is in trash, so a single note group is moved to the default notebook
                val noteGroupForId = getZNoteDataHelper()?.getNoteGroupForId(zNote.notegroupId)
                // Nothing happens when the group has several notes or no default notebook exists.
                if (noteGroupForId != null && noteGroupForId.allNotes.size == 1) {
                    val defaultNB = getZNoteDataHelper()?.defaultNoteBook
                    if (defaultNB != null) {
                        noteGroupForId.notebookId = defaultNB.id
                        zNote.notebookId = defaultNB.id
                        noteGroupForId.zNotebook = defaultNB
                        zNote.zNotebook = defaultNB
                        getZNoteDataHelper()?.putBackNoteGroup(noteGroupForId, true)
                        sendSyncCommand(502, zNote.id, true)
                        // mSelectedObject is reloaded after the put back, so later actions and the
                        // row refresh see the restored note.
                        mSelectedObject = getZNoteDataHelper()?.getNoteForId(zNote.id)
                        updateItemInSearch(mSelectedObject)
                    }
                }
            } else {
                // Notebook not trashed, or the note has no notebook id: the one-note group is
                // restored where it is.
                getZNoteDataHelper()?.getNoteGroupForId(zNote.notegroupId)
                        ?.let {
                            if (it.allNotes.size == 1) {
                                getZNoteDataHelper()?.putBackNoteGroup(it, true)
                                sendSyncCommand(502, zNote.id, true)
                                mSelectedObject = getZNoteDataHelper()?.getNoteForId(zNote.id)
                                updateItemInSearch(mSelectedObject)
                            }
                        }
            }
        }
    }

    /**
     * Restores a group only when createdBy is 1; any other value does nothing. If its notebook is
     * trashed, the group is first moved to the default notebook (a null id if none exists), then
     * restored, and sync command 503 is queued.
     */
    private fun onPutBackNotegroup(zNoteGroup: ZNoteGroup?) {
        zNoteGroup?.let {
            if (it.createdBy == 1) {
                if (it.notebookId != null
                        && getZNoteDataHelper()?.isNotebookTrashed(it.notebookId)!!) {
                    val defaultNB = getZNoteDataHelper()?.defaultNoteBook
                    it.notebookId = defaultNB?.id
                    it.zNotebook = defaultNB
                }
                getZNoteDataHelper()?.putBackNoteGroup(it, true)
                sendSyncCommand(503, it.id, true)
                updateItemInSearch(getZNoteDataHelper()?.getNoteGroupForId(it.id))
            }
        }
    }

    /**
     * Wraps one query row in a SearchModel. The row counts as trashed when status is null or
     * anything but 0: status 0 is live, while 1 or null is trashed. Rows with a note group title
     * show that title and the group icon; other rows show the notebook name and the book icon.
     */
    private fun addSearchObject(searchObject: ZViewProxyPojo, bookName: String): SearchModel {
        val searchModel = SearchModel()
        searchModel.isHeader = false

        searchModel.bookName = bookName;
        searchModel.setSearchObject(searchObject)
        searchModel.isTrash = searchObject.status == null || searchObject.status.toInt() != 0
        if (!TextUtils.isEmpty(searchObject.notegroupTitle)) {
            searchModel.notegroupTitle = searchObject.notegroupTitle
            searchModel.icon = resources.getDrawable(R.drawable.group_default)
        } else {
            searchModel.notegroupTitle = bookName
            searchModel.icon = resources.getDrawable(R.drawable.ic_book_grey600_24dp)
        }
        return searchModel
    }

    /**
     * Loads the live entity behind a row by modelType: 1 is a note, 2 a note group, 3 a notebook
     * and 10 a whiteboard. Any other or null type returns the row's ZViewProxyPojo itself, and a
     * row without a proxy returns null. The !! on modelId for types 3 and 10 throws if the id is
     * null.
     */
    private fun getSearchObject(model: SearchModel): Any? {
        var entity: Any? = null
        model.searchObject?.let {
            if (it.modelType != null && it.modelType.toInt() == 1) {
                entity = getZNoteDataHelper()?.getNoteForId(it.modelId)
            } else if (it.modelType != null && it.modelType.toInt() == 3) {
                entity = getZNoteDataHelper()?.getNoteBookForId(it.modelId!!)
            } else if (it.modelType != null && it.modelType.toInt() == 2) {
                entity = getZNoteDataHelper()?.getNoteGroupForId(it.modelId)
            } else if (it.modelType != null && it.modelType.toInt() == 10) {
                entity = getZNoteDataHelper()?.getWhiteBoardForId(it.modelId!!)
            } else {
                entity = model.searchObject
            }
        }
        return entity
    }

    /**
     * Runs on the background thread. Each branch sets flags or note types on mFilterModel, usually
     * records the total in mSearchNoteCount, and returns one page of mLimit rows starting at
     * mOffSet. An unmatched filter type returns null, which setSearchResult ignores.
     */
    private fun handleNonZiaSearch(pattern: String?, mOffSet: Int): List<ZViewProxyPojo>? {
        when (mFilterType) {
            ARG_FILTER_ALL_NOTES -> {
                mFilterModel?.setShowNotegroup(true)
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FAVOURITES -> {
                mFilterModel?.isFavourite = true
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_TEXT -> {
                // Type filters call the data helper through !!, and skip the type without error
                // when its template is not found.
                val text = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/mixed")
                if (text != null) {
                    mFilterModel?.addOrRemoveNoteSearchType(text, true)
                }
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_AUDIO -> {
                val audioType = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/audio")
                audioType?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(audioType, true)
                }
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_PHOTO -> {
                val image = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/image")
                image?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(image, true)
                }
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_CHECK_LIST -> {
                val checkList = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/checklist")
                checkList?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(checkList, true)
                }
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_SKETCH -> {
                val sketch = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/sketch")
                sketch?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(sketch, true)
                }
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            // The file filter combines up to three note types in a single count and page query.
            ARG_FILTER_FILE -> {
                val file = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/file")
                val video = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/video")
                val pdf = getZNoteDataHelper()!!.getZNoteTypeTemplate("note/document")
                file?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(file, true)
                }
                video?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(video, true)
                }
                pdf?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(pdf, true)
                }

                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_CONTACT -> {
                val contact = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/contact")
                contact?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(contact, true)
                }
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_LINK -> {
                val bookmark = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/bookmark")
                bookmark?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(bookmark, true)
                }
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_NOTEBOOK -> {
                // The notebook filter passes null as the fourth argument and leaves
                // mSearchNoteCount unchanged.
                return mDataHelper.getSearchNoteBookViewPojo(pattern, mLimit, mOffSet, null, mFilterModel)
            }
            ARG_FILTER_ALL -> {
                // Combined filter: notebook rows are appended after the note rows of the same
                // offset, so one page can hold up to 60 rows when mLimit is 30. Link-card mode
                // turns group rows off in the note query.
                return if (!isLinkCard){
                    val list = getZNoteDataHelper()?.getSearchNoteBookViewPojo(pattern, mLimit, mOffSet, null)
                    mFilterModel?.setShowNotegroup(true)
                    val array = mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
                    array.addAll(list!!)
                    array
                } else {
                    val groupList = getZNoteDataHelper()?.getSearchNoteBookViewPojo(pattern, mLimit, mOffSet, null)
                    mFilterModel?.setShowNotegroup(false)
                    val searchNoteViewPojo = mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
                    searchNoteViewPojo.addAll(groupList!!)
                    searchNoteViewPojo
                }
            }
            ARG_FILTER_SHARED_WITH_ME -> {
                mFilterModel?.isSharedWithMe = true
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_PASSWORD -> {
                val password = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/password")
                password?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(password, true)
                }
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_DOCUMENT -> {
                val document = getZNoteDataHelper()!!.getZNoteTypeTemplateBasedOnType("note/document")
                document?.let {
                    mFilterModel?.addOrRemoveNoteSearchType(document, true)
                }
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_REMINDER -> {
                mFilterModel?.isReminder = true
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
            ARG_FILTER_WHITEBOARD -> {
                mFilterModel?.isWhiteBoardList = true
                mSearchNoteCount = mDataHelper.getSearchNoteCount(pattern, mFilterModel)
                return mDataHelper.getSearchNoteViewPojo(pattern, mLimit, mOffSet, mFilterModel)
            }
        }
        return null
    }

    /**
     * Needs the bundle from openSelectedNote; a null note or bundle does nothing.
     */
    private fun openNote(zNote: ZNote?) {
        if (zNote != null && mSelectedNoteBundle != null) {
            // A note counts as trashed when its notebook or note group is in trash
            var trashed = zNote.trashed
            if (!trashed && zNote.notebookId != null && zNote.notebookId > 0L) {
                trashed = getZNoteDataHelper().isNotebookTrashed(zNote.notebookId)
            }
            if (!trashed && zNote.notegroupId != null && zNote.notegroupId > 0L) {
                trashed = getZNoteDataHelper().isNoteGroupTrashed(zNote.notegroupId)
            }
            // A trashed note first asks to be put back. On yes, onPutBackNote runs and the note
            // opens without the reveal bundle. On cancel, nothing opens.
            if (trashed) {
                DeleteAlert(mActivity, mActivity.resources.getString(R.string.search_note_trash_text),
                        mActivity.getString(R.string.COM_NOTEBOOK_PUT_BACK),
                        mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {
                    override fun onYes() {
                        onPutBackNote(zNote)
                        uiOpenUtil.openNote(zNote, null, "SEARCH_NOTE_LIST")
                    }

                    override fun onNo() {}
                })
            } else {
                uiOpenUtil.openNote(zNote, mSelectedNoteBundle, "SEARCH_NOTE_LIST")
            }
        }
    }

    /**
     * Opens a group in NoteCardActivity for a result, which comes back under
     * NOTE_CARD_ACTIVITY_REQUEST_CODE. A trashed group, or one in a trashed notebook, goes through
     * the put back prompt first. The open analytics event is logged only on the direct path.
     */
    private fun openNoteCardActivity(zNoteGroup: ZNoteGroup?) {
        if (zNoteGroup != null) {
            if (zNoteGroup.trashed == true || (zNoteGroup.notebookId != null
                            && getZNoteDataHelper()?.isNotebookTrashed(zNoteGroup.notebookId) == true)) {
                DeleteAlert(mActivity, mActivity.resources.getString(R.string.search_notegroup_trash_text),
                        mActivity.getString(R.string.COM_NOTEBOOK_PUT_BACK),
                        mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {
                    override fun onYes() {
                        onPutBackNotegroup(zNoteGroup)
                        val intent1 = Intent(mActivity, NoteCardActivity::class.java)
                        intent1.putExtra("noteGroupId", zNoteGroup.id)
                        startActivityForResult(intent1, NoteConstants.NOTE_CARD_ACTIVITY_REQUEST_CODE)
                        mActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                    }

                    override fun onNo() {}
                })
            } else {
                val intent = Intent(mActivity, NoteCardActivity::class.java)
                intent.putExtra("noteGroupId", zNoteGroup.id)
                startActivityForResult(intent, NoteConstants.NOTE_CARD_ACTIVITY_REQUEST_CODE)
                Analytics.logEvent(ZAEvents.NESTED_COLLECTION.OPEN_COLLECTION)
                mActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
            }
        }
    }

    /**
     * Acts on mSelectedObject rather than a parameter, so that field must be set first, and only
     * notebooks are handled. After a put back, the host ScreenHelper is marked modified and given
     * the notebook id.
     */
    private fun openNotebook() {
        if (mSelectedObject != null && mSelectedObject is ZNotebook) {
            if ((mSelectedObject as ZNotebook).trashed) {
                DeleteAlert(mActivity, mActivity.resources.getString(R.string.search_notebook_trash_text),
                        mActivity.getString(R.string.COM_NOTEBOOK_PUT_BACK),
                        mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {
                    override fun onYes() {
                        onPutBackNB()
                        openNotebook((mSelectedObject as ZNotebook).id)
                        screenHelper.setIsDataModified(1)
                        screenHelper.addNoteBookId((mSelectedObject as ZNotebook).id)
                    }
                    override fun onNo() {}
                })
            } else {
                openNotebook((mSelectedObject as ZNotebook).id)
            }
        }
    }

    /**
     * Sets the reveal origin at the centre of the tapped cell, shifted down by 60 dp, with a
     * radius of a quarter of its width. For a 200 px wide cell at left 100, x is 200 and the
     * radius is 50. A locked note goes through the lock screen with action 4, which returns to
     * openNote through onActivityResult. A null view does nothing.
     */
    private fun openSelectedNote(view: View?, zNote: ZNote?) {
        view?.let {
            val bundle = Bundle()
            bundle.putInt("x", it.left + it.width / 2)
            bundle.putInt("y", it.top + it.height / 2 + DisplayUtils.dpToPx(mActivity, 60))
            bundle.putInt("radius", it.width / 4)
            bundle.putBoolean("isFromSearch", true)
            bundle.putString("searchString", mFilterModel?.searchText)
            mSelectedNoteBundle = bundle

            if (isNeedToShowLockActivity(zNote)){
                showAppLockActivityForResult(mActivity, 1040, mSelectedObject, 4)
            } else {
                Log.d("Search", "Item Click 5")
                openNote(zNote)
                Log.d("Search", "Item Click 6")
            }
            return
        }
    }

    /**
     * Handles the reply from a note screen. A lock change re-runs the whole search. Otherwise the
     * score extra is turned into an action code, which is recorded on the host ScreenHelper when
     * it is not -1 and the note still exists, and is then applied to the note's row. Linked-card
     * actions are applied after that. The screen is marked modified in both cases.
     */
    private fun processForUpdateNote(intent: Intent) {
        if (intent.getBooleanExtra("lockStatus", false)){
            refreshSearch(0)
        } else {
            var actionType = intent.getIntExtra("score", -1)
            actionType = CommonUtils.getCurrentActionFromScore(actionType)

            val noteId = intent.getLongExtra("noteId", 0)
            val noteSelected = if (noteId > 0) getZNoteDataHelper()?.getNoteForId(noteId) else null

            if (noteSelected != null) {
                if (actionType != -1) {
                    screenHelper.addNoteAction(noteSelected.id!!, actionType)
                }
                processNoteCardResultBasedOnActionType(noteSelected, actionType, false)
            }

            processLinkedCardResults(intent)
        }

        screenHelper.setIsDataModified(1)
    }

    private fun processLinkedCardResults(intent: Intent?) {
        // This local screenHelper is the one carried by the result intent and shadows the host's
        // property. Each note id to action entry is applied with snackbars suppressed, and ids
        // whose note no longer exists are skipped.
        val screenHelper = intent?.getParcelableExtra<ScreenHelper>("screenHelper")
        if (screenHelper?.noteActionList != null && !screenHelper.noteActionList.isEmpty()) {
            screenHelper.noteActionList!!.forEach { entry ->
                val id = entry.key
                getZNoteDataHelper()?.getNoteForId(id)?.let {
                    processNoteCardResultBasedOnActionType(it, entry.value, true)
                }
            }
        }
    }

    /**
     * Action 5000 refreshes the row, 5001 also syncs the note unless it is mixed or a checklist,
     * 5002 re-runs the search, 5003 removes the row, and 5004 does both of the last two. Other
     * codes are ignored. The trash snackbar appears only for the note that was opened directly.
     */
    private fun processNoteCardResultBasedOnActionType(zNote: ZNote, actionType: Int, isLinkCardResult: Boolean) {
        when (actionType) {
            5000 -> {
                updateItemInSearch(zNote)
            }
            5001 -> {
                updateItemInSearch(zNote)
                syncUpdateNote(zNote.id)
            }
            5002 -> {
                refreshSearch(0)
            }
            5003 -> {
                removeByObject(zNote)
                if (!isLinkCardResult) {
                    showSnackBar(zNote, R.string.notecard_trashed)
                }
            }
            5004 -> {
                refreshSearch(0)
                removeByObject(zNote)
                if (!isLinkCardResult) {
                    showSnackBar(zNote, R.string.notecard_trashed)
                }
            }
        }
    }

    /**
     * mScreenHelper has just been replaced from the result intent. Only action 5013 is acted on
     * here, by refreshing that note's row.
     */
    private fun processScreenHelper() {
        if (mScreenHelper != null) {
            val noteActionList = mScreenHelper?.noteActionList
            if (noteActionList != null && !noteActionList.isEmpty()) {
                noteActionList.forEach { entry ->
                    val actionType = entry.value
                    if (actionType == 5013) {
                        val noteId = entry.key
                        val zNote = getZNoteDataHelper()?.getNoteForId(noteId)
                        updateItemInSearch(zNote)
                    }
                }
            }
        }
    }

    /**
     * Removes the first row that matches, then returns. A note found inside a grouped row is taken
     * out of that group's notes instead of removing the whole row. Group rows without the note are
     * passed over. A matching notebook is deleted from storage and the search is run again.
     */
    private fun removeByObject(obj: Any?) {
        obj?.let {
            // Rows are removed through the list and not the iterator, so each branch returns at
            // once and the iterator is never advanced after a removal.
            val iterator = mItemList.iterator()
            while (iterator.hasNext()) {
                val model = iterator.next()
                // Headers, loaders and rows without a proxy are skipped. Every other row is
                // reloaded from storage, so matching is by id and type, never by instance.
                if (!model.isHeader && !model.isLoader && model.searchObject != null) {
                    val searchObject = getSearchObject(model)
                    if (it is ZNote && searchObject is ZNote) {
                        if (it.id == searchObject.id) {
                            mItemList.remove(model)
                            setAdapterToList()
                            return
                        }
                    } else if (it is ZNotebook && searchObject is ZNotebook) {
                        if (it.id == searchObject.id) {
                            getZNoteDataHelper()?.deleteNoteBook(it)
                            refreshSearch(0)
                            return
                        }
                    } else if (it is ZNote && searchObject is ZNoteGroup) {
                        searchObject.notes.forEachIndexed { index, zNote ->
                            if (zNote.id == it.id) {
                                searchObject.notes.removeAt(index)
                                searchObject.isDirty = true
                                setAdapterToList()
                                return
                            }
                        }
                    } else if (it is ZNoteGroup && searchObject is ZNoteGroup) {
                        if (it.id == searchObject.id) {
                            mItemList.remove(model)
                            setAdapterToList()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Offset 0 starts over: any running local task is cancelled, the adapter is dropped so a new
     * one is built, and the rows are cleared. Any other offset appends a page to the existing
     * rows. Nothing runs while the filter model is null.
     */
    private fun searchBasedOnFilter(mFilterModel: SearchFilterModel?, offset: Int) {
        mFilterModel?.let {
            if (offset == 0) {
                // cancel(false) does not interrupt a running doInBackground, but AsyncTask then
                // skips onPostExecute, so the old page is never appended.
                mSearchTask?.cancel(false)
                mAdapter = null
                mItemList.clear()
            }
            mSearchTask = SearchNoteTask()
            // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of on
            // the default serial queue.
            mSearchTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, offset)
        }
    }

    /**
     * Does nothing until onViewCreated has found the recycler view. Without an adapter, it builds
     * one over mItemList, picks the column count (the note variant when isChromebook() or desktop
     * mode is true) and installs a grid layout. With an adapter, it clears recycled views and
     * rebinds every row, logging any exception.
     */
    private fun setAdapterToList() {
        mSearchRecyclerview?.let {
            if (mAdapter == null) {
                mAdapter = ZGlobalSearchAdapter(mActivity, mItemList, this)
                mAdapter?.setHeightAndWidth()
                var columnCount = DisplayUtils.getColumnCount(mActivity,
                        (mActivity as BaseActivity).isInMultiWindowModeActive)

                if (isChromebook() || DisplayUtils.isDesktopMode(mActivity)) {
                    columnCount = DisplayUtils.getColumnCountForNote(mActivity,
                            (mActivity as BaseActivity).isInMultiWindowModeActive)
                }

                val gridLayoutManager = GridLayoutManager(context, columnCount)
                // View types 2 and 5 always take the full row, type 3 only in the combined filter
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With 3 columns, a type 2 or 5 row spans 3, a type 3 row spans 3 in
                    // ARG_FILTER_ALL and 1 otherwise, and any other row spans 1. Every row spans
                    // the full width while there is no adapter.
                    override fun getSpanSize(position: Int): Int {
                        if (mAdapter == null) {
                            return columnCount
                        } else {
                            val viewType = mAdapter?.getViewType(position)
                            return if ((viewType != null && viewType == 2) ||
                                    (viewType != null && viewType == 5)) {
                                columnCount
                            } else if (viewType != null && viewType == 3 && mFilterType == ARG_FILTER_ALL) {
                                columnCount
                            } else
                                1
                        }
                    }
                }

                mSearchRecyclerview?.layoutManager = gridLayoutManager
                mSearchRecyclerview?.adapter = mAdapter
            } else {
                try {
                    mSearchRecyclerview?.recycledViewPool?.clear()
                    mAdapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    Log.logException(e)
                }
            }
        }
    }

    /**
     * Appends rather than replaces, because pages accumulate in the same list. The no-results view
     * shows only when the whole list is still empty. A null result changes nothing.
     */
    private fun setSearchResult(viewpojo: List<ZViewProxyPojo>?) {
        if (viewpojo == null) return
        mNotebookHeaderPosition = 0
        if (!viewpojo.isEmpty()) {
            viewpojo.forEach {
                mItemList.add(addSearchObject(it, it.noteBookTitle))
            }
        }

        setAdapterToList()

        if (mItemList.size > 0) {
            mNoResultFoundView?.visibility = View.GONE
            mSearchRecyclerview?.visibility = View.VISIBLE
        } else {
            showNoResults()
        }
    }

    /**
     * With query text, the message is the no-results string followed by the query in single
     * quotes; without text, a shorter generic string is used.
     */
    private fun showNoResults() {
        mSearchRecyclerview?.visibility = View.GONE
        mNoResultFoundView?.visibility = View.VISIBLE
        val text = mFilterModel?.searchText
        if (text != null && text.isNotEmpty()) {
            mNoResultTv?.setText(mActivity.resources.getString(R.string.GENERAL_TEXT_NO_RESULTS_FOUND) + " '" + text + "'")
        } else {
            mNoResultTv?.setText(mActivity.resources.getString(R.string.GENERAL_TEXT_NO_RESULT))
        }
    }

    /**
     * Does nothing for a null object. The undo action calls back into this fragment's onClick.
     * Dismissal has an effect only for a note group.
     */
    private fun showSnackBar(obj: Any?, msgId: Int) {
        if (obj != null) {
            mSnackbar = Snackbar.make(requireView().findViewById(R.id.snackbarPosition), msgId, Snackbar.LENGTH_LONG)
            mSnackbar?.setAction(R.string.snackbar_action_undo_notebook, this)
            mSnackbar?.setCallback(object : Snackbar.Callback() {
                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    super.onDismissed(snackbar, event)
                    // Without undo the removed note group is deleted for good
                    if (event != Snackbar.Callback.DISMISS_EVENT_ACTION && obj is ZNoteGroup) {
                        deleteNoteGroup(obj)
                    }
                }
            })
            mSnackbar?.show()
        }
    }

    /**
     * Sends sync command 305 for every note type except mixed and checklist notes.
     */
    private fun syncUpdateNote(id: Long) {
        val noteForId = getZNoteDataHelper().getNoteForId(id)
        if (noteForId.zNoteTypeTemplate.type != "note/mixed"
                && noteForId.zNoteTypeTemplate.type != "note/checklist") {
            sendSyncCommand(305, id)
        }
    }

    /**
     * Clears the notebook's trashed flag, saves it, and re-runs the search so its row reappears.
     */
    private fun undoNotebookDelete(zNotebook: ZNotebook?){
        zNotebook?.let{
            it.trashed = false
            getZNoteDataHelper()?.saveNoteBook(it)
            refreshSearch(0)
        }
    }

    /**
     * Finds the first row whose stored entity has the same type and id as obj, and replaces it
     * with a row rebuilt from fresh view data, then stops. If the row's proxy can no longer be
     * loaded, the row stays as it is. A non-empty search title becomes the row's notebook title,
     * and for group rows (modelType 2) the search content becomes the group title.
     */
    private fun updateItemInSearch(obj: Any?) {
        obj?.let{
            val size = mItemList.size
            for (i in 0 until size) {
                val model = mItemList[i]
                if (!model.isHeader && model.searchObject != null && !model.isLoader) {
                    val searchObject = getSearchObject(model)
                    val isSameItem = when (searchObject) {
                        is ZNote -> it is ZNote && it.id == searchObject.id
                        is ZNoteGroup -> it is ZNoteGroup && it.id == searchObject.id
                        is ZNotebook -> it is ZNotebook && it.id == searchObject.id
                        else -> false
                    }
                    if (isSameItem) {
                        // The !! throws if the row's proxy has no id.
                        val zViewProxyBasedOnId = getZNoteDataHelper()?.getZViewProxyBasedOnId(model.searchObject?.id!!)
                        zViewProxyBasedOnId?.let { zViewPojo ->
                            val zSearchPojo = getZNoteDataHelper().getZSearchProxyBasedOnId(zViewPojo.id)
                            if (!TextUtils.isEmpty(zSearchPojo.title)) {
                                zViewPojo.noteBookTitle = zSearchPojo.title
                                if (zViewPojo.modelType != null && zViewPojo.modelType.toInt() == 2) {
                                    zViewPojo.notegroupTitle = zSearchPojo.searchContent
                                }
                            }
                            val newModel = addSearchObject(zViewPojo, zViewPojo.noteBookTitle)
                            zViewPojo.isDirty = true
                            mItemList[i] = newModel
                            setAdapterToList()
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Marks note rows dirty when the note itself is locked or its parent notebook is locked, then
     * rebinds. Called when the lock screen returns with action 4. The !! on isLocked and
     * parentModelId throws if either is null.
     */
    private fun updateLockedNoteSnap() {
        mItemList.forEach { model ->
            if (!model.isHeader && !model.isLoader && model.searchObject != null) {
                if (model.searchObject?.modelType != null && model.searchObject.modelType.toInt() == 1) {
                    if (model.searchObject!!.isLocked!!) {
                        model.searchObject.isDirty = true
                    } else if (isNoteBookLocked(model.searchObject?.parentModelId!!)) {
                        model.searchObject.isDirty = true
                    }
                }
            }
        }
        setAdapterToList()
    }

    /**
     * Returns false only when the confirmation prompt is shown. An existing public link opens
     * ShareLinkActivity, and being offline shows a toast; both return true, as does a null note.
     */
    fun createPublicShareLink(zNote: ZNote?) : Boolean{
        zNote?.let {
            if (getZNoteDataHelper()!!.isPublicSharedNote(it.id!!)) {
                // Already public: open the share link screen for the note.
                startActivity(Intent(mActivity, ShareLinkActivity::class.java).putExtra("noteId", it.id))
            } else if (isOnline()) {
                DeleteAlert(mActivity, getString(R.string.public_share_link_msg),
                        getString(R.string.GENERAL_TEXT_YES), getString(R.string.GENERAL_TEXT_NO), true,
                        object : DeleteAlert.DeleteAlertListener {
                            override fun onYes() {}

                            override fun onNo() {}
                        })
                return false
            } else {
                Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
            }
        }
        return true
    }

    /**
     * Acts only on groups holding more than one note. The group and each of its notes are removed
     * from storage, sync command 704 is queued for the group, and its notebook's last modified
     * date is updated. Called when the group snackbar is dismissed without undo.
     */
    fun deleteNoteGroup(deletedNoteGroup: ZNoteGroup?) {
        deletedNoteGroup?.let {
            if (it.notes != null && it.notes.size > 1) {
                getZNoteDataHelper()!!.deleteNoteGroup(it)
                it.notes.forEach { zNote ->
                    mDataHelper.deleteNote(zNote)
                }
                Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue ZGlobalSearchFragment.deleteNoteGroup id=" + it.id)
                sendSyncCommand(704, it.id!!)
                getZNoteDataHelper()!!.updateNotebookLastModifiedDate(it.zNotebook)
            }
        }
    }

    fun getFilterType(): Int {
        return mFilterType
    }

    /**
     * Counts the adapter's items, including a loader row, and is 0 before any adapter exists.
     */
    fun getOffset(): Int {
        return mAdapter?.itemCount ?: 0
    }

    /**
     * Fetched from the host ZGlobalSearchActivity on first use and cached in mScreenHelper, which
     * a result intent may later replace. In any other host, the !! throws.
     */
    val screenHelper : ScreenHelper
        get() {
            if (mScreenHelper == null) {
                mScreenHelper = if (mActivity is ZGlobalSearchActivity) {
                    (mActivity as? ZGlobalSearchActivity)?.screenHelper
                } else {
                    null
                }
            }
            return mScreenHelper!!
        }

    /**
     * Takes ids grouped by kind from the API search: the notebooks list for the notebook filter,
     * the notecards list otherwise. The rows are loaded in ApiResultSearchTask. An initial search
     * clears the old rows first. An empty or null map clears the list and shows no results, while
     * a map lacking the needed list changes nothing.
     */
    fun handleApiResult(hashMap: HashMap<String, List<Long>>?, isInitialSearch: Boolean) {
        if ((hashMap ?: emptyMap()).isNotEmpty()) {
            val list = hashMap?.get(if (mFilterType == ARG_FILTER_NOTEBOOK) "notebooks" else "notecards")
            if ((list ?: emptyList()).isNotEmpty()) {
                if (isInitialSearch) {
                    mItemList.clear()
                }
                ApiResultSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, list)
            }
        } else {
            mItemList.clear()
            setAdapterToList()
            showNoResults()
        }
    }

    /**
     * Removes the last row only when it is a loader, which is where the scroll listener puts it.
     * Both tasks call this before appending a page.
     */
    fun hideLoader() {
        if (!mItemList.isEmpty()) {
            val searchModel = mItemList[mItemList.size - 1]
            if (searchModel.isLoader) {
                mItemList.remove(searchModel)
                setAdapterToList()
            }
        }
    }

    /**
     * Runs after onViewCreated, so the recycler view is already set when the scroll listener is
     * attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mSearchRecyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mScrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager

                // Paging needs the last row visible, no loader already waiting, an idle or
                // settling list, and more known matches than rows. With 30 rows and
                // mSearchNoteCount at 45, reaching row 29 starts a page at offset 30.
                if (isEligibleForNetFetch && !mItemList.isEmpty()) {
                    val findLastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
                    if (findLastVisibleItemPosition == mItemList.size - 1) {
                        if (mItemList[mItemList.size - 1].isLoader) {
                            return
                        }
                        if (((mScrollState == RecyclerView.SCROLL_STATE_IDLE || mScrollState == RecyclerView.SCROLL_STATE_SETTLING))
                                && mSearchNoteCount > mItemList.size) {
                            if (isApiSearch) {
                                if (mActivity is ZGlobalSearchActivity) {
                                    (mActivity as ZGlobalSearchActivity)
                                            .initiateApiSearch(mItemList.size)
                                }
                            } else {
                                refreshSearch(mItemList.size)
                            }
                            // The loader is appended after the offset is taken, so it does not
                            // shift the offset. It also stops repeat requests through the loader
                            // check above until hideLoader removes it.
                            val model = SearchModel()
                            model.isLoader = true
                            mItemList.add(model)
                            setAdapterToList()
                        }
                    }
                }
            }
        })
    }

    /**
     * Every OK result with data first replaces mScreenHelper with the one in the intent and
     * applies its 5013 actions, then branches on the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            mScreenHelper = data.getParcelableExtra("screenHelper")
            processScreenHelper()
            when (requestCode) {
                1058 -> {
                    // Request 1058 brings back a whole new filter model, which replaces the
                    // current one before the search is re-run.
                    mFilterModel = data.getParcelableExtra<Parcelable>("searchFilter") as SearchFilterModel
                    refreshSearch(0)
                }
                1108 -> refreshSearch(0)
                // These request codes all carry a note result, which processForUpdateNote handles.
                1015, 1016, 1029, 1048 -> processForUpdateNote(data)
                // Group screen result: a deleted group loses its row and gets a snackbar that
                // deletes it from storage unless undone. Any other reply re-runs the search.
                NoteConstants.NOTE_CARD_ACTIVITY_REQUEST_CODE -> if (data.getBooleanExtra("isNotegroupDelete", false)) {
                    removeByObject(mSelectedObject)
                    showSnackBar(mSelectedObject, R.string.snackbar_group)
                } else {
                    refreshSearch(0)
                }
                // Notebook screen result from openNotebook(Long): the host ScreenHelper gets the
                // notebook id and the modified flag. A deleted notebook loses its row and gets an
                // undo snackbar; otherwise the search re-runs. A missing or zero notebook id is
                // ignored.
                1003 -> if (data.getExtras() != null) {
                    val notebookId = data.getLongExtra("notebookId", 0)
                    if (notebookId > 0) {
                        screenHelper.setIsDataModified(if (data.getBooleanExtra("dataModified", false)) 1 else 0)
                        screenHelper.addNoteBookId(notebookId)
                        if (data.getBooleanExtra("KEY_NOTEBOOK_DELETE", false)) {
                            removeByObject(mSelectedObject)
                            showSnackBar(mSelectedObject, R.string.notebook_trashed_notebook)
                        } else {
                            refreshSearch(0)
                        }
                    }
                }
                // Lock screen result: the action code names the step that was waiting behind the
                // lock. 4 opens the note, 55 shares a link, 85 opens the password card and 10
                // opens the notebook. An id of -1 skips everything, and every other result is
                // passed to markDirtyBasedOnAction afterwards.
                1040 -> {
                    val actionType = data.getIntExtra("actionType", -1)
                    val id = data.getLongExtra("id", -1)
                    if (id != -1L) {
                        when(actionType){
                            4 -> {
                                updateLockedNoteSnap()
                                openNote(mSelectedObject as ZNote)
                            }
                            55 -> {
                                val searchObject = getZNoteDataHelper()?.getNoteForId(id)
                                createPublicShareLink(searchObject)
                            }
                            85 -> {
                                val noteForId = getZNoteDataHelper()?.getNoteForId(id)
                                noteForId?.shup = data.getStringExtra("shup")
                                functionalHelper.openPasswordCard(requireActivity(), noteForId)
                            }
                            10 -> {
                                try {
                                    mSearchRecyclerview?.let {
                                        it.recycledViewPool?.clear()
                                    }
                                    mAdapter?.notifyDataSetChanged()
                                } catch (e: Exception) {
                                    Log.logException(e)
                                }
                                openNotebook()
                            }
                        }
                        markDirtyBasedOnAction(data)
                    }
                }
            }
        }
    }

    /**
     * Snackbar undo: a notebook is restored from trash, and for anything else the search is simply
     * re-run. The !! throws on a null view.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.snackbar_action -> if (mSelectedObject != null) {
                if (mSelectedObject is ZNotebook){
                    undoNotebookDelete(mSelectedObject as ZNotebook)
                } else {
                    refreshSearch(0)
                }
            }
        }
    }

    /**
     * Dropping the adapter makes setAdapterToList rebuild the grid with a column count that fits
     * the new size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mColumnCount = DisplayUtils.getColumnCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
        mAdapter = null
        setAdapterToList()
    }

    /**
     * Reads the filter and scope from arguments. The !! calls throw when the fragment has no
     * arguments, and the filter type defaults to ARG_FILTER_NOTEBOOK.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mFilterType = arguments?.getInt("filter_type", ARG_FILTER_NOTEBOOK)!!
        mNoteBookId = arguments?.getLong("notebookId", 0)!!
        mNotegroupId = arguments?.getLong("noteGroupId", 0)!!
        mTagId = arguments?.getLong("tagId", 0)!!
        isFavourite = arguments?.getBoolean("isFavourite", false)!!
        isSharedWithMe = arguments?.getBoolean("isSharedWithMe", false)!!
        isWhiteBoardList = arguments?.getBoolean("isWhiteBoardList", false)!!
        isReminder = arguments?.getBoolean("isReminder", false)!!
        mColumnCount = DisplayUtils.getColumnCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
        return inflater.inflate(R.layout.global_search_frag, container, false)
    }

    /**
     * Skips headers, loaders and rows without a proxy. For any other row it hides the keyboard,
     * loads the entity into mSelectedObject and routes it by type. In link-card mode, a note is
     * returned to the calling activity with RESULT_OK and its id. A locked notebook goes through
     * the lock screen with action 10, and a whiteboard opens its pages list.
     */
    override fun onItemSelected(selectedObject: Any?, view: View?) {
        Log.d("Search", "Item Click 1")
        var tempObject = selectedObject
        view?.let{
            tempObject?.let {
                val searchModel = it as SearchModel
                if (!searchModel.isHeader && !searchModel.isLoader && searchModel.searchObject != null && searchModel.searchObject != null) {
                    if (mActivity is ZGlobalSearchActivity) {
                        KeyBoardUtil.hideSoftKeyboard(mActivity, searchView)
                    }
                    Log.d("Search", "Item Click 2")
                    val selectedEntity = getSearchObject(tempObject as SearchModel)
                    Log.d("Search", "Item Click 3")
                    mSelectedObject = selectedEntity
                    if (isZiaShare){
                        handleZiaShare(mSelectedObject)
                        return
                    }
                    when (selectedEntity) {
                        is ZNote -> if (isLinkCard) {
                            val data = Intent()
                            data.putExtra("noteId", selectedEntity.id)
                            mActivity?.setResult(Activity.RESULT_OK, data)
                            mActivity?.finish()

                        } else {
                            Log.d("Search", "Item Click 4")
                            openSelectedNote(view, selectedEntity)
                        }
                        is ZNoteGroup -> openNoteCardActivity(selectedEntity)
                        is ZNotebook -> if (isNeedToShowLockActivity(selectedEntity)){
                            showAppLockActivityForResult(mActivity, 1040, selectedEntity, 10)
                        } else{
                            openNotebook()
                        }
                        is ZWhiteBoard -> selectedEntity.openPagesListActivity(requireActivity() as BaseActivity)
                    }
                }
            }
        }
    }

    override fun onDoubleClickSelectedItem(obj: Any?, view: View?) {

    }

    /**
     * Row taps from the custom recycler view are checked against the bounds of mItemList before
     * being passed on, so a stale position is ignored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSearchRecyclerview = view.findViewById(R.id.id_search_recyclerview)
        mNoResultFoundView = view.findViewById(R.id.id_search_no_result_found)
        mNoResultTv = view.findViewById(R.id.id_text_view)
        view.findViewById<View>(R.id.snackbarPosition).setOnClickListener(this)
        mSearchRecyclerview?.setListener(object : ZCustomRecyclerView.ZCustomLayoutListener {
            override fun onItemClick(view: View, position: Int) {
                if (position in 0 until mItemList.size) {
                    onItemSelected(mItemList[position], view)
                }
            }

            override fun onItemDoubleClick(view: View, position: Int) {
                if (position in 0 until mItemList.size) {
                    onDoubleClickSelectedItem(mItemList[position], view)
                }
            }
        })
    }

    /**
     * Copies the current query text and the argument scope into mFilterModel, then searches from
     * offset: 0 starts over, and a row count loads the next page. The scope flags are reset from
     * arguments on every call, so a flag set by a branch of handleNonZiaSearch lasts only until
     * that branch sets it again.
     */
    fun refreshSearch(offset: Int) {
        if (mActivity != null) {
            val searchView = searchView
            mFilterModel?.searchText = searchView?.text.toString()
        }
        mFilterModel?.let {
            it.noteBookId = mNoteBookId
            it.tagId = mTagId
            it.isFavourite = isFavourite
            it.isSharedWithMe = isSharedWithMe
            it.isReminder = isReminder
            it.isWhiteBoardList = isWhiteBoardList
            it.noteGroupId = mNotegroupId
        }
        searchBasedOnFilter(mFilterModel, offset)
    }

    /**
     * isLinkCard is read here, so it is known as soon as arguments are set. A null bundle throws
     * on the !!.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        isLinkCard = args?.getBoolean("isLinkCard", false)!!
    }

    /**
     * Opens NoteBookActivity for request 1003, whose reply onActivityResult handles.
     */
    private fun openNotebook(mNotebookId: Long) {
        val intent = Intent(mActivity, NoteBookActivity::class.java)
        intent.putExtra("notebookId", mNotebookId)
        intent.putExtra("isFromSearch", true)
        startActivityForResult(intent, 1003)
        mActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    /**
     * Runs the local query for one page off the main thread, then appends the page on the main
     * thread. onPreExecute marks the list as local, so later paging stays local.
     */
    inner class SearchNoteTask : AsyncTask<Int, Void, List<ZViewProxyPojo>?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            isApiSearch = false
            isEligibleForNetFetch = true
        }

        override fun doInBackground(vararg params: Int?): List<ZViewProxyPojo>? {
            val pattern: String? = mFilterModel?.searchText
            // The first parameter is the offset passed in by searchBasedOnFilter.
            val mOffSet = params[0]

            return handleNonZiaSearch(pattern, mOffSet!!)
        }

        override fun onPostExecute(result: List<ZViewProxyPojo>?) {
            super.onPostExecute(result)
            hideLoader()
            setSearchResult(result)
            // A null or empty page stops further paging until the next task starts.
            isEligibleForNetFetch = !(result ?: emptyList()).isEmpty()
        }
    }

    /**
     * Turns API id lists into rows: note filters load note rows, the notebook filter loads
     * notebook rows, and any other filter returns null, which adds nothing. onPreExecute marks the
     * list as API-based, so paging asks the activity for the next page.
     */
    inner class ApiResultSearchTask : AsyncTask<List<Long>, Void, List<ZViewProxyPojo>?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            isApiSearch = true
            isEligibleForNetFetch = true
        }

        override fun doInBackground(vararg params: List<Long>?): List<ZViewProxyPojo>? {
            val itemList = params[0]
            when (mFilterType) {
                ARG_FILTER_TEXT, ARG_FAVOURITES,
                ARG_FILTER_AUDIO, ARG_FILTER_PHOTO,
                ARG_FILTER_CHECK_LIST, ARG_FILTER_SKETCH,
                ARG_FILTER_FILE, ARG_FILTER_CONTACT,
                ARG_FILTER_LINK, ARG_FILTER_ALL_NOTES-> {
                    return getZNoteDataHelper()?.getNoteViewPojoBaseOnID(itemList)
                }
                ARG_FILTER_NOTEBOOK -> {
                    return getZNoteDataHelper()?.getNoteBookViewPojoBasedOnId(itemList)
                }
                else -> return null
            }
        }

        override fun onPostExecute(result: List<ZViewProxyPojo>?) {
            super.onPostExecute(result)
            hideLoader()
            setSearchResult(result)
            isEligibleForNetFetch = !(result ?: emptyList()).isEmpty()
        }
    }

    /**
     * Filter codes stored under the filter_type argument and compared against mFilterType.
     */
    companion object {
        const val ARG_FILTER_NOTEBOOK = 1
        const val ARG_FILTER_ALL_NOTES = 2
        const val ARG_FAVOURITES = 3
        const val ARG_FILTER_TEXT = 4
        const val ARG_FILTER_AUDIO = 5
        const val ARG_FILTER_PHOTO = 6
        const val ARG_FILTER_CHECK_LIST = 7
        const val ARG_FILTER_SKETCH = 8
        const val ARG_FILTER_FILE = 9
        const val ARG_FILTER_CONTACT = 10
        const val ARG_FILTER_LINK = 11
        const val ARG_FILTER_ALL = 12
        const val ARG_FILTER_SHARED_WITH_ME = 13
        const val ARG_FILTER_PASSWORD = 14
        const val ARG_FILTER_DOCUMENT = 15
        const val ARG_FILTER_REMINDER = 16
        const val ARG_FILTER_WHITEBOARD = 17

        /**
         * Packs every option into arguments. isLinkCard is read back in setArguments and the rest
         * in onCreateView.
         */
        fun newInstance(filterType: Int, mNotebookId: Long, isLinkCard: Boolean,
                        isFavorite: Boolean, mTagId: Long, isSharedWithMe: Boolean, isReminder: Boolean,
                        isWhiteBoardList: Boolean, mNoteGroupId: Long): ZGlobalSearchFragment {
            val overviewFragment = ZGlobalSearchFragment()
            val args = Bundle()
            args.putInt("filter_type", filterType)
            args.putLong("notebookId", mNotebookId)
            args.putBoolean("isLinkCard", isLinkCard)
            args.putBoolean("isFavourite", isFavorite)
            args.putLong("noteGroupId", mNoteGroupId)
            args.putBoolean("isReminder", isReminder)
            args.putBoolean("isSharedWithMe", isSharedWithMe)
            args.putBoolean("isWhiteBoardList", isWhiteBoardList)
            args.putLong("tagId", mTagId)
            overviewFragment.arguments = args
            return overviewFragment
        }

        /**
         * Uses the caller's bundle as it is. Keys missing from it fall back to the defaults in
         * onCreateView and setArguments.
         */
        fun newInstance(args: Bundle): ZGlobalSearchFragment {
            val overviewTimeLineFragment = ZGlobalSearchFragment()
            overviewTimeLineFragment.arguments = args
            return overviewTimeLineFragment
        }
    }
}
