/*
 * Shows global search results for notes, note groups and notebooks in a grid and sends taps on
 * them to the matching screens. searchBasedOnChar rebuilds the shared mItemList of SearchModel
 * rows and passes it to the adapter that setAdapterToList builds once. The rows are a notes
 * header, then notes, then groups, then a notebook header and notebooks. Most later changes edit
 * that list in place and call setAdapterToList again, or rerun the whole search through
 * refreshSearch. A tap stores the chosen object in mSelectedObject and starts a note, notebook,
 * note card or app lock screen for a result, and onActivityResult reads the returned extras to
 * update or remove rows. Removals show a snackbar: its undo action restores the row, and
 * dismissing it any other way performs the delete and sends a sync command.
 */
package com.zoho.notebook.fragments

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteCardActivity
import com.zoho.notebook.activities.ZGlobalSearchActivity
import com.zoho.notebook.interfaces.ItemSelectListener
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.search.SearchModel
import com.zoho.notebook.search.ZGlobalSearchAdapter
import com.zoho.notebook.utils.CommonUtils.getCurrentActionFromScore
import com.zoho.notebook.utils.DisplayUtils
import com.zoho.notebook.utils.DisplayUtils.getColumnCount
import com.zoho.notebook.utils.DisplayUtils.getGridItemWidthWithoutMargin
import com.zoho.notebook.utils.DisplayUtils.isTablet
import com.zoho.notebook.utils.KeyBoardUtil
import com.zoho.notebook.widgets.CustomTextView
import com.zoho.notebook.zusermodel.ZNote
import com.zoho.notebook.zusermodel.ZNoteGroup
import com.zoho.notebook.zusermodel.ZNotebook

/**
 * Listens for its own count bar clicks, the snackbar action and row taps from the adapter;
 * refreshSearch and keyboard hiding expect the host to be a ZGlobalSearchActivity.
 */
class ZGlobalSearchFragment : BaseNotesFragment(), View.OnClickListener, ItemSelectListener {

    /**
     * Holds the reveal geometry (x, y, radius) built by openSelectedNote. openNote does nothing
     * while this is null, so a note opens only after openSelectedNote has run at least once.
     */
    private var mSelectedNoteBundle:Bundle? = null
    private var mSearchRecyclerview: RecyclerView? = null
    private var mBottomNbHeaderSection: CustomTextView? = null
    private var mNbCountContainer: View? = null
    private var mAdapter: ZGlobalSearchAdapter? = null
    /**
     * Holds the last tapped object. Results for request codes 1040, 1002 and 1003 and the snackbar
     * undo act on this value rather than on intent data, so it must still hold the object that
     * started the child screen.
     */
    private var mSelectedObject: Any? = null
    private var mSnackbar: Snackbar? = null
    private var mNoResultFoundView: CustomTextView? = null
    /**
     * Sets how many spans a full-row item covers. It is recomputed only in onConfigurationChanged,
     * and only on tablets.
     */
    private var mColumnCount = getColumnCount(mActivity)
    /**
     * Stores the index in mItemList of the first notebook row, not of the notebook header. A value
     * of 0 means the last search found no notebooks, and the count bar then stays hidden.
     */
    private var mNotebookHeaderPosition = 0
    /**
     * Collects notebook ids, a data-modified flag and note actions reported by child screens. It
     * is never reassigned here, so the cast in screenHelper below does not fail.
     */
    private var mScreenHelper : ScreenHelper? = ScreenHelper()
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place rather than
     * replaced, and rows are edited directly before setAdapterToList notifies the adapter.
     */
    private val mItemList : ArrayList<SearchModel> = ArrayList()

    val screenHelper: ScreenHelper
        get() = mScreenHelper as ScreenHelper

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.global_search_frag, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view != null) {
            mNbCountContainer = view.findViewById(R.id.id_nb_count_container)
            mSearchRecyclerview = view.findViewById(R.id.id_search_recyclerview)
            mBottomNbHeaderSection = view.findViewById(R.id.id_bottom_nb_header)
            mNoResultFoundView = view.findViewById(R.id.id_search_no_result_found)
            // A click on the count bar reaches onClick, which scrolls to the notebook rows.
            mNbCountContainer!!.setOnClickListener(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setBottomHeaderParams()
        // Must run after onViewCreated has found the recycler view; otherwise setAdapterToList
        // does nothing.
        setAdapterToList()
        // The listener casts the layout manager to GridLayoutManager, which setAdapterToList
        // installs.
        mSearchRecyclerview!!.addOnScrollListener(object : RecyclerView.l() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                val layoutManager = recyclerView!!.layoutManager as GridLayoutManager
                val _lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()
                // Show the notebook count bar only while the notebook header is below the visible area
                mNbCountContainer!!.visibility =
                        if (_lastVisibleItemPos < mNotebookHeaderPosition) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (isTablet()) {
            mColumnCount = getColumnCount(mActivity)
            // Clearing the adapter makes setAdapterToList build a new adapter and grid with the
            // new column count. With the old adapter still set, it would only refresh the data.
            mAdapter = null
            setAdapterToList()
        }
    }


    /**
     * A double tap acts only on note groups and opens the note card screen for them. Notes,
     * notebooks and headers are ignored.
     */
    override fun onDoubleClickSelectedItem(obj: Any?, mSelectedView: View?) {
        obj?.let {
            obj as SearchModel
            if (obj.searchObject != null && obj.searchObject is ZNoteGroup) {
                val mGroup = obj.searchObject as ZNoteGroup
                mSelectedObject = mGroup
                openNoteCardActivity(mGroup)
            }
        }
    }

    override fun onItemSelected(obj: Any?, mSelectedView: View?) {
        // Ignores the tap unless both the row and its view are given; header rows and rows without
        // an object are ignored below as well.
        if (obj != null && mSelectedView != null) {
            val isHeader = (obj as SearchModel).isHeader
            if (!isHeader && obj.searchObject != null) {
                if (mActivity is ZGlobalSearchActivity) {
                    KeyBoardUtil.hideSoftKeyboard(mActivity, (mActivity as ZGlobalSearchActivity).searchView)
                }
                mSelectedObject = obj.searchObject
                // Notes open directly, notebooks may first pass the app lock screen, and groups
                // open their first note.
                if (mSelectedObject is ZNote) {
                    openSelectedNote(mSelectedView, (mSelectedObject as ZNote))
                } else if (mSelectedObject is ZNotebook) {
                    if (isNeedToShowLockActivity(mSelectedObject as ZNotebook?)) {
                        // 1040: app lock request, 10: open notebook after unlock
                        showAppLockActivityForResult(mActivity, 1040, mSelectedObject, 10)
                    } else {
                        openNotebook()
                    }
                } else if (mSelectedObject is ZNoteGroup) {
                    // A single tap on a group opens its first note with the reveal taken from the
                    // tapped view. A group with no notes does nothing.
                    val group = mSelectedObject as ZNoteGroup?
                    if (group!!.notes != null && group.notes.size > 0) {
                        openSelectedNote(mSelectedView, group.notes[0])
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Scrolls to the first notebook row and hides the bar. The scroll listener shows the
            // bar again once the notebook rows leave the bottom of the screen.
            R.id.id_nb_count_container -> if (mNotebookHeaderPosition >=0) {
                mSearchRecyclerview!!.smoothScrollToPosition(mNotebookHeaderPosition)
                mNbCountContainer!!.visibility = View.GONE
            }
            // Undo acts on mSelectedObject. Notes fall to the else branch: their delete only runs
            // when the snackbar is dismissed without undo, so rerunning the search is enough to
            // bring the row back.
            R.id.snackbar_action -> if (mSelectedObject != null) {
                when (mSelectedObject) {
                    is ZNotebook -> undoNotebookDelete(mSelectedObject as ZNotebook?)
                    is ZNoteGroup -> undoNoteDeleteInGroup(mSelectedObject as ZNoteGroup?)
                    else -> refreshSearch()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results that carry no data or are not RESULT_OK.
        data?.let {
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    // App lock result
                    1040 -> {
                        // An id of -1 means the extra is missing, and nothing is done then. The
                        // actionType values 10 and 4 match those passed to
                        // showAppLockActivityForResult in onItemSelected and openSelectedNote.
                        val noteId = data.getLongExtra("id", -1)
                        if (noteId != -1L) {
                            when (data.getIntExtra("actionType", -1)) {
                                10 -> {
                                    // Marks locked rows dirty and redraws them before the notebook
                                    // opens.
                                    updateLockedNoteSnap()
                                    openNotebook()
                                }
                                4 -> {
                                    updateLockedNoteSnap()
                                    // For a group, the first note is opened, in the same way as in
                                    // onItemSelected.
                                    openNote(if (mSelectedObject is ZNoteGroup) (mSelectedObject as ZNoteGroup).notes[0] else mSelectedObject as ZNote)
                                }
                            }
                            markDirtyBasedOnAction(data)
                        }
                    }
                    // All four request codes go to processForUpdateNote, which reads the score and
                    // noteId extras.
                    1015, 1016, 1029, 1048 -> processForUpdateNote(data)
                    // Note card result
                    1002 -> if (data.getBooleanExtra("isNotegroupDelete", false)) {
                        // A deleted group's row is removed at once. The stored delete only happens
                        // when the snackbar is dismissed without undo.
                        removeByObject(mSelectedObject)
                        showSnackBar(mSelectedObject, R.string.snackbar_group)
                    } else {
                        refreshSearch()
                    }
                    // Notebook result
                    1003 -> if (data.extras != null) {
                        // The notebookId default is 0, so a missing id skips all updates.
                        val notebookId = data.getLongExtra("notebookId", 0)
                        if (notebookId > 0) {
                            // Records 1 or 0 as the modified flag, together with the notebook id,
                            // for whoever reads screenHelper.
                            mScreenHelper!!.setIsDataModified(if (data.getBooleanExtra("dataModified",
                                            false)) 1 else 0)
                            mScreenHelper!!.addNoteBookId(notebookId)
                            if (data.getBooleanExtra("KEY_NOTEBOOK_DELETE", false)) {
                                removeByObject(mSelectedObject)
                                showSnackBar(mSelectedObject, R.string.notebook_trashed_notebook)
                            } else {
                                refreshSearch()
                            }
                        }
                    } else {
                        refreshSearch()
                    }
                }
            }
        }
    }

    /**
     * Builds the reveal bundle from the tapped view, then opens the note either directly or after
     * the app lock screen.
     */
    private fun openSelectedNote(view: View?, selectedNote: ZNote) {
        if (view != null) {
            val bundle = Bundle()
            // For example, a view at left 100, top 300, 200 wide and 400 tall gives x = 200, y =
            // 500 plus 60dp in pixels, and a radius of 50.
            val x = view.left + (view.width / 2)
            val y = view.top + (view.height / 2) + DisplayUtils.dpToPx(mActivity, 60)
            bundle.putInt("x", x)
            bundle.putInt("y", y)
            bundle.putInt("radius", view.width / 4)
            mSelectedNoteBundle = bundle
            if (isNeedToShowLockActivity(selectedNote)) {
                // 1040: app lock request, 4: open note after unlock
                showAppLockActivityForResult(mActivity, 1040, mSelectedObject, 4)
            } else {
                openNote(selectedNote)
            }
        }
    }

    /**
     * Builds the adapter and grid only on the first call; later calls only notify the adapter that
     * mItemList changed.
     */
    private fun setAdapterToList() {
        if (mSearchRecyclerview != null) {
            if (mAdapter == null) {
                mAdapter = ZGlobalSearchAdapter(mActivity, mItemList, this)
                // The grid reads the column count fresh, while the span lookup uses mColumnCount;
                // both agree after onConfigurationChanged.
                val gridLayoutManager = GridLayoutManager(context, getColumnCount(mActivity))
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.c_2() {
                    override fun getSpanSize(position: Int): Int {

                        // Headers span the full row, other items take one column
                        return if (mAdapter == null) {
                            mColumnCount
                        } else {
                            when (mAdapter!!.getViewType(position)) {
                                2 ->
                                   mColumnCount
                                else ->
                                    1
                            }
                        }
                    }
                }
                mSearchRecyclerview!!.layoutManager = gridLayoutManager
                mSearchRecyclerview!!.adapter = mAdapter
            } else {
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called with the query text. It rebuilds every row from the data helper and switches between
     * the result grid and the no-result message.
     */
    fun searchBasedOnChar(query: CharSequence) {
        mItemList.clear()
        // Resets the position so that a search without notebooks leaves it at 0.
        mNotebookHeaderPosition  = 0
        // An empty query leaves the list empty, so the no-result message is shown.
        if (!TextUtils.isEmpty(query)) {
            if ("DB".equals("DB")) {
                val noteList = zNoteDataHelper.getSearchNotes(query.toString(), false, 0)
                val groupList = zNoteDataHelper.getSearchNoteGroups(query.toString(), false, 0)
                // The total counts every matched group, including groups that are not listed
                // below.
                var globalCount = if (noteList != null) noteList.size else 0
                if (groupList != null) {
                    globalCount += groupList.size
                }
                val noteHeader = if (globalCount == 1) mActivity.resources.getString(R.string.GENERAL_TEXT_NOTE) + " (" + globalCount + ")" else mActivity.resources.getString(R.string.GENERAL_TEXT_NOTES) + " (" + globalCount + ")"
                // The header text always ends with the count in brackets, so it is never empty,
                // and a notes header is added for any non-empty query, even with zero matches.
                if (!TextUtils.isEmpty(noteHeader)) {
                    // The header's item count is the note count only. For example, 3 notes and 2
                    // groups put 5 in the header text but 3 as the item count.
                    mItemList.add(addHeader(noteHeader, noteList.size))
                }
                if (noteList != null && noteList.size > 0) {
                    for (aNote in noteList) {
                        // Refreshes each note before its row is built, so the row shows current
                        // data.
                        zNoteDataHelper.refreshNote(aNote)
                        mItemList.add(addSearchObject(aNote, getBookName(aNote)))
                    }
                }
                if (groupList != null && groupList.size > 0) {
                    for (aGroup in groupList) {
                        // Groups are refreshed before their size check. Groups with one note or
                        // fewer are counted in the header but not listed.
                        zNoteDataHelper.refreshNoteGroup(aGroup)
                        if (aGroup.notes != null && aGroup.notes.size > 1) {
                            mItemList.add(addSearchObject(aGroup, getBookName(aGroup)))
                        }
                    }
                }
                val bookList = zNoteDataHelper.getNoteBookforSearch(query.toString())
                if (bookList != null && bookList.size > 0) {
                    val bookHeader = if (bookList.size == 1) mActivity.resources.getString(R.string.COM_NOTEBOOK_NOTEBOOK) + " (" + bookList.size + ")" else mActivity.resources.getString(R.string.GENERAL_TEXT_NOTEBOOKS) + " (" + bookList.size + ")"
                    // The bottom count bar shows the same text as the notebook header.
                    mBottomNbHeaderSection!!.text = bookHeader
                    mItemList.add(addHeader(bookHeader, bookList.size))
                    // Set after the header is added, so this is the first notebook's index. For
                    // example, a notes header, 3 notes and 1 group fill indices 0 to 4, the
                    // notebook header takes 5, and the value becomes 6.
                    mNotebookHeaderPosition = mItemList.size
                    for (aBook in bookList) {
                        mItemList.add(addSearchObject(aBook, aBook.title))
                    }
                }
            } else {
                if ("DB" == "GREP") {
                }
            }
        }
        setAdapterToList()
        if (mItemList.size > 0) {
            mNoResultFoundView!!.visibility = View.GONE
            mSearchRecyclerview!!.visibility = View.VISIBLE
            // Shows the count bar right after a search whenever notebooks were found.
            mNbCountContainer!!.visibility =
                    if (mNotebookHeaderPosition > 0) View.VISIBLE else View.GONE
        } else {
            mNbCountContainer!!.visibility = View.GONE
            mSearchRecyclerview!!.visibility = View.GONE
            mNoResultFoundView!!.visibility = View.VISIBLE
            mNoResultFoundView!!.text = mActivity.resources.getString(R.string.GENERAL_TEXT_NO_RESULTS_FOUND) + " '" + query + "'"
        }
    }

    /**
     * Uses the notebook object attached to a note or group if there is one, and otherwise looks it
     * up by notebookId. If no notebook is found, the name keeps its initial value.
     */
    private fun getBookName(obj: Any?): String {
        var bookName = ""
        if (obj is ZNote) {
            val note = obj
            val noteBook = note.zNotebook
            if (noteBook == null) {
                val notebook = zNoteDataHelper.getNoteBookForId(note.notebookId)
                if (notebook != null) {
                    bookName = notebook.title
                }
            } else {
                bookName = noteBook.title
            }
        } else if (obj is ZNoteGroup) {
            val group = obj
            val noteBook = group.zNotebook
            if (noteBook == null) {
                val notebook = zNoteDataHelper.getNoteBookForId(group.notebookId)
                if (notebook != null) {
                    bookName = notebook.title
                }
            } else {
                bookName = noteBook.title
            }
        } else if (obj is ZNotebook) {
            bookName = obj.title
        }
        return bookName
    }

    /**
     * Header rows carry their text and item count but no search object.
     */
    private fun addHeader(headerText: String, count: Int): SearchModel {
        val searchModel = SearchModel()
        searchModel.isHeader = true
        searchModel.setHeaderText(headerText)
        searchModel.setItemCount(count)
        return searchModel
    }

    private fun addSearchObject(`object`: Any, bookName: String): SearchModel {
        val searchModel = SearchModel()
        searchModel.isHeader = false
        searchModel.setBookName(bookName)
        searchModel.searchObject = `object`
        return searchModel
    }

    /**
     * Acts only when the selection is a notebook. The result comes back to onActivityResult under
     * 1003.
     */
    private fun openNotebook() {
        if (mSelectedObject != null && mSelectedObject is ZNotebook) {
            val notebookIntent = Intent(mActivity, NoteBookActivity::class.java)
            val selectedNb = (mSelectedObject as ZNotebook?)!!.id
            notebookIntent.putExtra("notebookId", selectedNb)
            notebookIntent.putExtra("isFromSearch", true)
            startActivityForResult(notebookIntent, 1003)
            mActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
    }

    /**
     * Does nothing unless both the note and mSelectedNoteBundle are set. It passes the note's
     * notebook id and the reveal bundle to the host activity.
     */
    private fun openNote(note: ZNote?) {
        note?.let {
            mSelectedNoteBundle?.let {
                val options = android.support.v4.a.b_2.a(mActivity, R.anim.stay, R.anim.stay)
                (mActivity as BaseActivity).performAction(note, note.zNotebook.id, false, options,
                        mSelectedNoteBundle, true, false,
                        "SEARCH_NOTE_LIST", false)
            }
        }
    }

    /**
     * Marks a note dirty if the note or its notebook is locked, so its row is redrawn after
     * unlocking.
     */
    private fun updateLockedNoteSnap() {
        for (model in mItemList) {
            if (!model.isHeader) {
                model.searchObject?.let {
                    if (it is ZNote && (it.isLocked!! || isNoteBookLocked(it))) {
                        it.setDirty(true)
                    }
                }
            }
        }
        setAdapterToList()
    }

    /**
     * Turns the returned score into an action code, records it in mScreenHelper unless it is -1,
     * and updates the rows for that code.
     */
    private fun processForUpdateNote(data: Intent) {
        val score = data.getIntExtra("score", -1)
        var currentAction = getCurrentActionFromScore(score)
        var aNote: ZNote? = null
        val noteId = data.getLongExtra("noteId", 0)
        // The noteId default is 0, so without a stored note nothing at all happens.
        if (noteId > 0) {
            aNote = zNoteDataHelper.getNoteForId(noteId)
        }
        if (aNote != null) {
            if(currentAction != -1) {
                mScreenHelper!!.addNoteAction(aNote.id!!, currentAction)
            }
            when (currentAction) {
                5000 -> updateNoteInSearch(aNote)
                5001 -> {
                    // Same as 5000, then sends sync command 305 for the note.
                    updateNoteInSearch(aNote)
                    syncUpdateNote(aNote.id!!)
                }
                5002 -> refreshSearch()
                5003 -> {
                    // Removes the row at once; the stored delete waits for the snackbar to be
                    // dismissed without undo.
                    removeByObject(aNote)
                    showSnackBar(aNote, R.string.snackbar_text_notebook)
                }
                5004 ->{
                    // The search runs first, so removeByObject then works on the rebuilt list.
                    refreshSearch()
                    removeByObject(aNote)
                    showSnackBar(aNote, R.string.snackbar_text_notebook)
                }

            }
        }
    }

    /**
     * Each branch stops the loop right after changing mItemList or the search, because removing
     * from an ArrayList during a for-each would throw ConcurrentModificationException on the next
     * step.
     */
    private fun removeByObject(selectedObject: Any?) {
        if (selectedObject == null) return
        for (aModel in mItemList) {
            if (!aModel.isHeader) {
                if (selectedObject is ZNote && aModel.searchObject != null && aModel.searchObject is ZNote && selectedObject.id == (aModel.searchObject as ZNote).id) {
                    mItemList.remove(aModel)
                    setAdapterToList()
                    break
                }
                if (selectedObject is ZNotebook && aModel.searchObject != null && aModel.searchObject is ZNotebook) {
                    if (selectedObject.id == (aModel.searchObject as ZNotebook).id) {
                        // Deletes the notebook through the data helper. The rerun search then
                        // clears and rebuilds the list.
                        zNoteDataHelper.deleteNoteBook(selectedObject)
                        refreshSearch()
                        break
                    }
                }
                // The loop stops at the group item that holds the note. Groups without the note
                // are passed over.
                if (selectedObject is ZNote && aModel.searchObject != null && aModel.searchObject is ZNoteGroup) {
                    val mainGroup = aModel.searchObject as ZNoteGroup
                    var found = false
                    for (i in 0 until mainGroup.notes.size) {
                        val aNote = mainGroup.notes[i]
                        if (aNote.id == selectedObject.id) {
                            // The note is removed only from the group in memory; the group row
                            // stays and is marked dirty for redraw.
                            mainGroup.notes.removeAt(i)
                            (aModel.searchObject as ZNoteGroup).setDirty(true)
                            setAdapterToList()
                            found = true
                            break
                        }
                    }
                    if (found) break
                }

                if (selectedObject is ZNoteGroup && aModel.searchObject != null && aModel.searchObject is ZNoteGroup) {
                    if (selectedObject.id == (aModel.searchObject as ZNoteGroup).id) {
                        mItemList.remove(aModel)
                        setAdapterToList()
                        break
                    }
                }
            }
        }
    }

    /**
     * Clears the trashed flag, saves the notebook and rebuilds the results, so the notebook row
     * shows again.
     */
    private fun undoNotebookDelete(undoBook: ZNotebook?) {
        if (undoBook != null) {
            undoBook.setTrashed(false)
            zNoteDataHelper.saveNoteBook(undoBook)
            refreshSearch()
        }
    }

    private fun undoNoteDeleteInGroup(noteGroup: ZNoteGroup?) {
        if (noteGroup != null) {
            // Reloads the group from the data helper, which replaces the in-memory copy that
            // removeByObject had changed.
            val mainGroup = zNoteDataHelper.getNoteGroupForId(noteGroup.id) as ZNoteGroup
            mainGroup.setDirty(true)
            var restored = false
            for (aModel in mItemList) {
                if (!aModel.isHeader && aModel.searchObject!= null && aModel.searchObject is ZNoteGroup && noteGroup.id == (aModel.searchObject as ZNoteGroup).id) {
                    aModel.searchObject = mainGroup
                    setAdapterToList()
                    restored = true
                    break
                }
            }
            // If the group row is no longer listed, the whole search is rerun instead.
            if (!restored) refreshSearch()

        }
    }

    private fun updateNoteInSearch(aNote: ZNote?) {
        if(aNote != null && mSelectedObject != null) {
            // A note opened from a group row is not a row of its own, so that case reruns the
            // search instead of patching a row.
            if(mSelectedObject !is ZNoteGroup) {
                for (aModel in mItemList) {
                    if (!aModel.isHeader && aModel.searchObject != null && aModel.searchObject is ZNote && aNote.id == (aModel.searchObject as ZNote).id) {
                        // Updates the book name as well as the object, since the note may have
                        // moved to another notebook.
                        aModel.setBookName(getBookName(aNote))
                        aModel.searchObject = aNote
                        setAdapterToList()
                        break
                    }
                }
            } else {
                refreshSearch()
            }
        }

    }

    /**
     * Removal is shown first and the real delete is deferred: onDismissed performs it unless the
     * undo action closed the snackbar.
     */
    private fun showSnackBar(obj: Any?, messageId: Int) {
        obj?.let {
            mSnackbar = Snackbar.a(view!!.findViewById<View>(R.id.snackbarPosition), messageId, 0).a(R.string.snackbar_action_undo_notebook, this)
            mSnackbar!!.a(object : Snackbar.a_2() {
                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    super.onDismissed(snackbar, event)
                    // Event 1 means the undo action dismissed the snackbar
                    if (event != 1) {
                        if (obj is ZNote) {
                            // Deletes the note, rebuilds the results and then sends sync command
                            // 303 with its id.
                            deleteNote(obj as ZNote)
                            refreshSearch()
                            sendSyncCommand(303, (obj as ZNote).id!!)
                        } else if (obj is ZNotebook) {
                            // For a notebook, only sync command 106 is sent, since removeByObject
                            // already deleted it through the data helper.
                            sendSyncCommand(106, (obj as ZNotebook).id!!)
                        } else if (obj is ZNoteGroup) {
                            deleteNoteGroup(obj as ZNoteGroup)
                        }
                    }
                }
            })
            mSnackbar!!.c()
        }
    }

    private fun refreshSearch() {
        // Reruns the search with the host's current search text; the host must be a
        // ZGlobalSearchActivity with its search view set.
        searchBasedOnChar((mActivity as ZGlobalSearchActivity).searchView!!.text.toString())
    }

    private fun syncUpdateNote(noteId :Long) {
        sendSyncCommand(305, noteId)
    }

    /**
     * Acts only on groups with more than one note. It deletes the group, then each of its notes,
     * sends sync command 704 and updates the notebook's last-modified date.
     */
    private fun deleteNoteGroup(deleteGroup: ZNoteGroup?) {
        if (deleteGroup != null) {
            if (deleteGroup.notes != null && deleteGroup.notes.size > 1) {
                zNoteDataHelper.deleteNoteGroup(deleteGroup)
                for (aNote in deleteGroup.notes) {
                    zNoteDataHelper.deleteNote(aNote)
                }
                (mActivity as BaseActivity).sendSyncCommand(704,
                        deleteGroup.id!!)
                zNoteDataHelper.updateNotebookLastModifiedDate(deleteGroup.zNotebook)
            }
        }
    }

    private fun openNoteCardActivity(noteGroup: ZNoteGroup?) {
        if (noteGroup != null) {
            // A trashed group shows a toast and does not open.
            if (noteGroup.trashed != null && noteGroup.trashed!!) {
                Toast.makeText(mActivity, resources.getString(R.string.notes_trash_check_notebook), Toast.LENGTH_LONG).show()
                return
            }
            val cardIntent = Intent(mActivity, NoteCardActivity::class.java)
            val selectedGroup: Long = noteGroup.id!!
            cardIntent.putExtra("noteGroupId", selectedGroup)
            startActivityForResult(cardIntent, 1002)
            mActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
    }


    /**
     * The left padding is half of a percentage of the grid item width. For example, a width of 300
     * and a percentage of 10 give 30, so the padding is 15.
     */
    private fun setBottomHeaderParams() {
        if (mBottomNbHeaderSection != null) {
            val gridWidth = getGridItemWidthWithoutMargin(mActivity)
            val leftPadding = gridWidth * mActivity.resources.getInteger(R.integer.note_book_margin_perc) / 100
            mBottomNbHeaderSection!!.setPadding(leftPadding / 2, 0, 0, 0)
        }
    }

}
