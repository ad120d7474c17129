/*
 * Lets the user pick a notebook, optionally drill into its groups, and return the choice to the
 * caller as an activity result. onCreate binds the views, attaches a lazily built list adapter,
 * loads all notebooks on an IO coroutine and installs the selection listener. Picking a notebook,
 * or a group whose createdBy is 1, hides the notebook ListView and shows the Compose group list.
 * It then decrements mRefreshValue and reveals the move/copy button, whose click returns
 * notebookId, noteGroupId and actionType. Each change in the action-bar search field starts a
 * NotebookSearchTask, which rewrites the shared mMixedModels on completion. The add menu item
 * creates a notebook or a nested group, depending on which list is showing.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.fragments.canCreateGroup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.export_import.ZNELParser
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.editor.applyCustomActionBar
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.createGroupInsideBook
import com.zoho.notebook.nb_data.helper.createGroupInsideGroup
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CreateAlert
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.ShadowImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZNoteBookSelectionActivity : BaseActivity() {

    lateinit var mContext: Context

    private var mFragmentContainer: View? = null
    private val selectedId = -1L
    private var isDarkMode = false
    /**
     * Refreshed by isLockModeEnabled() when row 0 is bound; rows show the lock icon only while
     * this is true and the notebook is locked.
     */
    private var isLockModeEnabled = false
    var isTickViewEnabled = false
        private set
    /**
     * Shared backing list for the adapter; both the initial load and NotebookSearchTask clear and
     * refill it on the main thread.
     */
    var mMixedModels = ArrayList<MixedModel>()

    internal var mNoResultFoundView: CustomTextView? = null
    internal var mNoteBookListView: ListView? = null
    internal var mLoadingProgress: View? = null
    /**
     * Built on demand by getNoteBookAdapter; NotebookSearchTask sets it to null so the next call
     * creates a fresh adapter.
     */
    internal var mNoteBookListAdapter: NoteBookListAdapter? = null
    /**
     * Read from the "isFromSearch" extra. It adds the all-notebooks row, hides the add and search
     * menu items, and picks the slide-out animation on finish and the search-filter layout setup.
     */
    internal var isComeFromSearch:Boolean = false
    var zNoteGroupListView: ComposeView? = null
    private var actionMoveCopy: Button? = null

    /**
     * -1 means nothing chosen yet; finishThiActivity returns both ids as they stand.
     */
    var mSelectedNotebookId : Long = -1
    var mSelectedNoteGroupId : Long = -1
    /**
     * Stack of group ids the user has drilled into; the last element is the parent when a new
     * group is created from the group list.
     */
    var mPreviousNoteGroupIds = ArrayList<Long>()
    /**
     * Compose state holders; each ?. use does nothing while they are null, and writing a new value
     * makes Compose recompose whatever reads it.
     */
    var mGroupVisibleState: MutableState<Boolean>? = null
    var mRefreshValue: MutableState<Int>? = null

    private var mTitle: CustomTextView? = null
    private var mSearchEditText: CustomEditText? = null
    private var mSearchMenu: MenuItem? = null
    private var mAddNbMenu: MenuItem? = null
    private var mClearMenu: MenuItem? = null

    private var mNotebookSelectedListener: NotebookSelectedListener? = null
    /**
     * The search key only hides the keyboard, because the text watcher already searches on every
     * change; returning true consumes the action.
     */
    private var mActionListener = TextView.OnEditorActionListener { view, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyBoardUtil.hideSoftKeyboard(this@ZNoteBookSelectionActivity, mSearchEditText)
            return@OnEditorActionListener true
        }
        false
    }

    private val mSearchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Every edit launches its own NotebookSearchTask and hides the group list, so results
        // appear in the notebook ListView.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            doSearch(s.toString())
            zNoteGroupListView?.visibility = View.GONE
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    private val mImeBackListener = object : EditTextImeBackListener {
        // Dismissing the keyboard with an empty field acts like a back press; otherwise the
        // current text is searched again.
        override fun onImeBack(ctrl: View) {
            val text = mSearchEditText?.text.toString()
            if (TextUtils.isEmpty(text)) {
                onBackPressed()
            } else {
                doSearch(text)
                zNoteGroupListView?.visibility = View.GONE
            }
        }
    }

    private fun doSearch(query: String) {
        NotebookSearchTask(query,this).execute()
    }

    /**
     * When a group was chosen, the notebook id is replaced by the group's own positive notebookId,
     * so the returned pair agrees. For example, group 42 in notebook 7 with mSelectedNotebookId 3
     * returns notebook 7 and group 42. actionType is copied from the launching intent, or -1 if it
     * was absent.
     */
    private fun finishThiActivity() {
        if(mSelectedNoteGroupId > 0){
            var group = getZNoteDataHelper().getNoteGroupForId(mSelectedNoteGroupId)
            if(group != null){
                val notebookIdFromGroup = group.notebookId
                if (notebookIdFromGroup != null && notebookIdFromGroup > 0 && mSelectedNotebookId != notebookIdFromGroup){
                    mSelectedNotebookId = notebookIdFromGroup
                }
            }
        }
        val intent = Intent()
        intent.putExtra("notebookId", mSelectedNotebookId)
        intent.putExtra("noteGroupId", mSelectedNoteGroupId)
        intent.putExtra("actionType", this.intent.getIntExtra("actionType", -1))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Looked up once and cached; the !! throws if the layout has no id_root_view.
     */
    private val rootView: View
        get() {
            if (mFragmentContainer == null) {
                mFragmentContainer = findViewById<View>(R.id.id_root_view)
            }
            return mFragmentContainer!!
        }

    private fun hideKeyBoard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The transition override follows super.finish() so the slide-to-right exit applies only when
     * the screen was opened from search.
     */
    override fun finish() {
        super.finish()
        if (isComeFromSearch) {
            overridePendingTransition(0, R.anim.slide_to_right)
        }
    }
    /**
     * The lock icon is shown only when lock mode is on and the lock session has expired.
     */
    private fun isLockModeEnabled() {
        isLockModeEnabled = com.zoho.notebook.editor.isLockModeEnabled() && NoteBookBaseApplication.getInstance().userPreferences.isLockSessionExpired
    }
    /**
     * Shows the progress view and hides the list and caption while notebooks load on the IO
     * dispatcher. The main-thread block skips all view work if the activity is closing, refills
     * mMixedModels and rebinds the adapter. On any exception it logs, shows the no-results caption
     * and a toast.
     */
    private fun loadNotebookListInitial() {
        mLoadingProgress?.visibility = View.VISIBLE
        mNoteBookListView?.visibility = View.GONE
        mNoResultFoundView?.visibility = View.GONE

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val nb = ArrayList<MixedModel>()
                val arrList = getNoteDataHelper().allNotebooks
                arrList.convertToMixedModel(nb, true)

                // Same id -1 all-notebooks row that NotebookSearchTask adds for a blank query, so
                // both code paths produce the same list.
                if(isComeFromSearch){
                    val allReplaceNotebook = ZNotebook()
                    allReplaceNotebook.setId(-1)
                    allReplaceNotebook.title = resources.getString(R.string.all_Notebooks)
                    val model = MixedModel()
                    model.modelObj = allReplaceNotebook
                    model.title = allReplaceNotebook.title
                    nb.add(0,model)
                }

                withContext(Dispatchers.Main) {
                    if(isDestroyed || isFinishing) return@withContext
                    mMixedModels.clear()
                    mMixedModels.addAll(nb)
                    getNoteBookAdapter().setItems(mMixedModels)

                    mLoadingProgress?.visibility = View.GONE
                    if (mMixedModels.isNotEmpty()) {
                        mNoteBookListView?.visibility = View.VISIBLE
                        mNoResultFoundView?.visibility = View.GONE
                    } else {
                        mNoteBookListView?.visibility = View.GONE
                        mNoResultFoundView?.visibility = View.VISIBLE
                        mNoResultFoundView?.text = getString(R.string.GENERAL_TEXT_NO_RESULTS_FOUND)
                    }

                    // Rebuilds the options menu so onCreateOptionsMenu's one-item check sees the
                    // loaded list rather than the empty one present at creation.
                    invalidateOptionsMenu()
                }
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) {
                    if(isDestroyed || isFinishing) return@withContext
                    mLoadingProgress?.visibility = View.GONE
                    mNoteBookListView?.visibility = View.GONE
                    mNoResultFoundView?.visibility = View.VISIBLE
                    mNoResultFoundView?.text = getString(R.string.GENERAL_TEXT_NO_RESULTS_FOUND)
                    Toast.makeText(this@ZNoteBookSelectionActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Restores the title and the add/search items, hides the search field and keyboard, and
     * rebinds the adapter to whatever mMixedModels currently holds.
     */
    private fun revertSearchView() {
        mAddNbMenu?.isVisible = true
        mSearchMenu?.isVisible = true
        mClearMenu?.isVisible = false
        mTitle?.visibility = View.VISIBLE
        mSearchEditText?.visibility = View.GONE
        mSearchEditText?.clearFocus()
        KeyBoardUtil.hideSoftKeyboard(this, mSearchEditText)
        setOriginalList()
    }

    private fun setOriginalList() {
        if (mNoteBookListView?.visibility == View.GONE)
            mNoteBookListView?.visibility = View.VISIBLE
        if (mNoResultFoundView?.visibility == View.VISIBLE)
            mNoResultFoundView?.visibility = View.GONE
        getNoteBookAdapter().setItems(mMixedModels)
    }

    /**
     * The caption reads the no-results string followed by the query in single quotes.
     */
    internal fun showNoResult(searchText: String) {
        if (mNoteBookListView?.visibility == View.VISIBLE)
            mNoteBookListView?.visibility = View.GONE
        mNoResultFoundView?.text = getString(R.string.GENERAL_TEXT_NO_RESULTS_FOUND) + " '" + searchText + "'"
    }

    /**
     * The listener is kept in a field as well, so an adapter built later by getNoteBookAdapter
     * receives it too.
     */
    private fun showNotebookSelectionView(listener : NotebookSelectedListener) {
        mNotebookSelectedListener = listener
        getNoteBookAdapter().setSelectedListener(listener)
    }

    /**
     * Lazily creates the adapter over mMixedModels and hands it the stored listener; after
     * NotebookSearchTask nulls the field, the next call builds a new one.
     */
    fun getNoteBookAdapter(): NoteBookListAdapter {
        if (mNoteBookListAdapter == null) {
            mNoteBookListAdapter = NoteBookListAdapter(mMixedModels)
            mNoteBookListAdapter!!.setSelectedListener(mNotebookSelectedListener)
        }
        return mNoteBookListAdapter!!
    }

    fun getNoteDataHelper(): ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

    /**
     * Each row is a MixedModel holding either a ZNotebook or a ZNoteGroup; one inflated layout has
     * both a notebook section and a group section, and the binder toggles between them. mHolder is
     * a single field reassigned in every getView, so loadNotebook and loadNoteGroup always act on
     * the row currently being bound.
     */
    inner class NoteBookListAdapter(mItemList : List<MixedModel>?) : BaseAdapter() {

        private var mHolder: ListViewHolder? = null
        private val inflater: LayoutInflater
        private var mItemList = mItemList
        private var mSelectedListener: NotebookSelectedListener? = null

        init {
            inflater = LayoutInflater.from(this@ZNoteBookSelectionActivity)
        }

        // Shows the cover and title and hides the group parts. The cover comes from the preview
        // path when there is one, otherwise the broken-image drawable is shown. getView resets the
        // lock icon to GONE first, so a recycled row never keeps a stale lock.
        private fun loadNotebook(zNotebook: ZNotebook?) {
            if (zNotebook != null) {
                mHolder!!.coverImage!!.visibility = View.VISIBLE
                mHolder!!.groupImage!!.visibility = View.GONE
                mHolder!!.groupListContainer!!.visibility = View.GONE
                mHolder!!.notebookTitle!!.visibility = View.VISIBLE
                mHolder!!.notebookTitle!!.text = zNotebook.title

                if (isLockModeEnabled && zNotebook.isLocked) {
                    mHolder!!.lockImage!!.visibility = View.VISIBLE
                }

                if (zNotebook.zCover != null && !TextUtils.isEmpty(zNotebook.zCover.previewPath)) {
                    ImageCacheUtils.loadShortNotebookCovers(zNotebook.zCover.previewPath,
                            mHolder!!.coverImage)
                } else {
                    mHolder!!.coverImage?.setImageResource(R.drawable.broken_image_black)
                }
            }
        }

        // The cover is made INVISIBLE rather than GONE so it keeps its space in the row. An empty
        // group title is shown as "Untitled", with the parent path underneath.
        private fun loadNoteGroup(mixedModel: MixedModel?) {
            if (mixedModel != null) {
                mHolder!!.coverImage!!.visibility = View.INVISIBLE
                mHolder!!.groupImage!!.visibility = View.VISIBLE
                mHolder!!.groupListContainer!!.visibility = View.VISIBLE
                mHolder!!.notebookTitle!!.visibility = View.GONE
                var title = mixedModel.title
                title = if (TextUtils.isEmpty(title)) "Untitled" else title
                mHolder!!.groupTitle!!.text = title
                mHolder!!.groupParent!!.text = mixedModel.parentPath
            }
        }

        // The !! throws if the adapter was given a null list.
        override fun getCount(): Int = mItemList!!.size

        override fun getItem(position: Int): MixedModel? {
            return mItemList!![position]
        }

        fun setItems(noteBooks : List<MixedModel>?) {
            mItemList = noteBooks
            notifyDataSetChanged()
        }

        // Returns the notebook or group id of the row, and 0 for a null model or any other type.
        override fun getItemId(position: Int): Long {
            val mixedModel = mItemList?.get(position)
            if(mixedModel?.modelObj != null){
                when (mixedModel.modelObj) {
                    is ZNotebook -> {
                        return (mixedModel.modelObj as ZNotebook).id
                    }

                    is ZNoteGroup -> {
                        return (mixedModel.modelObj as ZNoteGroup).id
                    }
                }
            }
            return 0L
        }

        fun setSelectedListener(listener: NotebookSelectedListener?) {
            mSelectedListener = listener
        }

        // Reuses a recycled row's holder from its tag and rebinds background, tick, content and
        // click handling for the given position. Everything is reset on each call because recycled
        // views keep their old state.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var convertView = convertView

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.notebook_list_items, parent, false)
                mHolder = ListViewHolder()

                mHolder!!.mRootView = convertView?.findViewById(R.id.item_container)
                mHolder!!.coverImage = convertView!!.findViewById<View>(R.id.notebook_list_image) as ShadowImageView
                mHolder!!.groupImage = convertView.findViewById<View>(R.id.group_list_image) as ShadowImageView
                mHolder!!.coverImage?.setDoNotAddShadow(true)
                mHolder!!.groupImage?.setDoNotAddShadow(true)
                mHolder!!.lockImage = convertView.findViewById<View>(R.id.locked_image) as ImageView
                mHolder!!.notebookTitle = convertView.findViewById<View>(R.id.notebook_list_title) as CustomTextView
                mHolder!!.groupTitle = convertView.findViewById<View>(R.id.group_list_title) as CustomTextView
                mHolder!!.groupParent = convertView.findViewById<View>(R.id.group_parent) as CustomTextView
                mHolder!!.tickView = convertView.findViewById<View>(R.id.item_tick) as ImageView
                mHolder!!.groupListContainer = convertView.findViewById<View>(R.id.group_list_container)

                convertView?.tag = mHolder
            } else {
                mHolder = convertView.tag as ListViewHolder
            }

            // Lock and theme flags are re-read only when row 0 is bound, and later rows reuse
            // those values.
            if (position == 0) {
                isLockModeEnabled()
                isDarkMode = ThemeUtils.isDarkMode()
            }

            val llNoteBookListItem = convertView!!.findViewById<LinearLayout>(R.id.notebook_list_item)
            // Every row gets the colorPrimary background; dark-mode tablets then override it with
            // nav_bg_color.
            llNoteBookListItem.setBackground(ColorDrawable(ColorUtil.getColorByThemeAttr(mContext,
                    R.attr.colorPrimary,
                    R.color.application_container_background_color)))
            if(DisplayUtils.isTablet(mContext)){
                if(ThemeUtils.isDarkMode()){
                    llNoteBookListItem.setBackground(ColorDrawable(ColorUtil.getColorByThemeAttr(mContext,
                            R.attr.nav_bg_color,
                            R.color.application_container_background_color)))
                }
            }

            val zNotebook = getItem(position)
            if (mHolder != null) {
                mHolder!!.lockImage?.visibility = View.GONE
                if (isDarkMode)
                    mHolder!!.notebookTitle!!.setTextColor(Color.WHITE)
                else
                    mHolder!!.notebookTitle!!.setTextColor(Color.BLACK)

                // The tick appears only for a row whose getItemId equals selectedId.
                if (isTickViewEnabled) {
                    if (getItemId(position) == selectedId) {
                        if (isDarkMode)
                            mHolder?.tickView?.setImageResource(R.drawable.ic_done_white_24dp)
                        else
                            mHolder?.tickView?.setImageResource(R.drawable.ic_done_black_24dp)
                        mHolder?.tickView?.visibility = View.VISIBLE
                    } else
                        mHolder?.tickView?.visibility = View.GONE
                }

                // The !! throws on a null item; rows holding neither type keep whatever content
                // the recycled view had.
                if(zNotebook!!.modelObj is ZNotebook){
                    loadNotebook(zNotebook.modelObj as ZNotebook?)
                }else if(zNotebook.modelObj is ZNoteGroup){
                    loadNoteGroup(zNotebook)
                }

                // The position is stored in the tag because the click lambda reads it at click
                // time from the reused view.
                mHolder?.mRootView?.setTag(position)
                mHolder?.mRootView?.setOnClickListener {
                    var mixedModel = getItem(it.tag as Int)
                    mixedModel?.let {
                        if (it.modelObj is ZNotebook) {
                            mSelectedListener?.onSelected((it.modelObj as ZNotebook).id)
                        } else if (it.modelObj is ZNoteGroup) {
                            var group : ZNoteGroup = it.modelObj as ZNoteGroup
                            // Only groups with a positive id and createdBy equal to 1 can be
                            // opened. Opening one records the group and its positive notebook id,
                            // pushes the group onto the stack, switches to the Compose list,
                            // decrements mRefreshValue and shows the move/copy button.
                            if(group.id > 0 && group.createdBy == 1){
                                group.notebookId?.let { id ->
                                    if(id > 0){
                                        mSelectedNotebookId = id
                                    }
                                }
                                mSelectedNoteGroupId = group.id
                                mPreviousNoteGroupIds.add(group.id)
                                mNoteBookListView?.visibility = View.GONE
                                zNoteGroupListView?.visibility = View.VISIBLE
                                mRefreshValue?.let {value ->
                                    value.value = (mRefreshValue?.value ?: 1) - 1
                                }
                                actionMoveCopy?.visibility = View.VISIBLE
                                mGroupVisibleState?.value = true
                                hideKeyBoard()
                            }
                        }
                    }
                }

            }

            return convertView

        }

        internal inner class ListViewHolder {
            var coverImage: ShadowImageView? = null
            var groupImage: ShadowImageView? = null
            var lockImage: ImageView? = null
            var notebookTitle: CustomTextView? = null
            var groupTitle: CustomTextView? = null
            var groupParent: CustomTextView? = null
            var tickView: ImageView? = null
            var mRootView: View? = null
            var groupListContainer: View? = null
        }

    }

    /**
     * Receives the id of the notebook picked in the list.
     */
    interface NotebookSelectedListener {
        fun onSelected(notebookId: Long)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The search-filter layout is reapplied on rotation or resize only in from-search mode,
        // matching the setup in onCreate.
        if (isComeFromSearch) {
            setSearchFilterConfiguration(newConfig, rootView)
        }
    }

    /**
     * The dark theme is set before setContentView so the inflated views use it. The views are
     * looked up before the adapter is attached and the initial load starts, because both use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        mContext = this
        isComeFromSearch = intent.getBooleanExtra("isFromSearch",false)
        setContentView(R.layout.notebook_selection_list_view)
        setActionbar()
        mNoResultFoundView = findViewById(R.id.no_result_found_caption)
        mNoteBookListView = findViewById(R.id.notebook_selection_list_view)
        mLoadingProgress = findViewById(R.id.notebook_loading_progress)
        zNoteGroupListView = findViewById(R.id.notegroup_list_to_move_copy)
        actionMoveCopy = findViewById(R.id.actionMoveCopy)

        mNoteBookListView?.adapter = getNoteBookAdapter()

        initGroupListCompose()

        loadNotebookListInitial()

        // Picking a notebook clears any chosen group and the drill-down stack before switching to
        // the group list.
        showNotebookSelectionView(object : NotebookSelectedListener{
            override fun onSelected(notebookId: Long) {
                mSelectedNotebookId = notebookId
                mSelectedNoteGroupId = -1
                mPreviousNoteGroupIds.clear()

                mNoteBookListView?.visibility = View.GONE
                zNoteGroupListView?.visibility = View.VISIBLE
                mRefreshValue?.let {value ->
                    value.value = (mRefreshValue?.value ?: 1) - 1
                }
                actionMoveCopy?.visibility = View.VISIBLE
                mGroupVisibleState?.value = true
            }
        })

        actionMoveCopy?.setOnClickListener {
            finishThiActivity()
        }

        if (isComeFromSearch) {
            setSearchFilterConfiguration(resources.configuration, rootView)
        } else {
            setForTabletDevices()
        }

    }

    /**
     * Search is hidden when the list holds exactly one item, and both add and search are hidden in
     * from-search mode. In dark mode every item icon is tinted with the theme's drawer icon color.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notebook_select_menu, menu)
        mAddNbMenu = menu.findItem(R.id.action_add)
        mClearMenu = menu.findItem(R.id.action_clear)
        mSearchMenu = menu.findItem(R.id.action_search)
        mSearchMenu?.isVisible = true
        mClearMenu?.isVisible = false
        if (mMixedModels.size == 1) {
            mSearchMenu?.isVisible = false
        }

        if (isComeFromSearch) {
            mAddNbMenu?.isVisible = false
            mSearchMenu?.isVisible = false
        }
        if (ThemeUtils.isDarkMode()) {
            val mMenuSize = menu.size()
            for (i in 0 until mMenuSize) {
                val menuItem = menu.getItem(i)
                if (menuItem != null) {
                    setActionbarMenuItemColor(menuItem.icon, ColorUtil.getColorByThemeAttr(this, R.attr.drawerMenuIconColor, Color.WHITE))
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every handled item returns true; only a blocked add returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_add -> {
                // The group list being visible means a new item is a group; if the selected group
                // cannot take another nesting level, the depth alert is shown instead.
                var showGroupView = zNoteGroupListView!!.visibility == View.VISIBLE
                if(showGroupView &&  mSelectedNoteGroupId > 0){
                    val parent = getZNoteDataHelper().getNoteGroupForId(mSelectedNoteGroupId)
                    parent?.let { if(!it.canCreateGroup()){
                        //Depth reached - show alert
                        showMaximumReachedAlert()
                        return false
                    } }
                }
                val createNotebookAlert = CreateAlert(this)
                if(showGroupView){
                    createNotebookAlert.setTitleText(R.string.text_create_group)
                }
                createNotebookAlert.setDialogCancelable(true)
                createNotebookAlert.setCustomAlertListener(object : CreateAlert.CustomAlertListener {
                    override fun onDismiss() {
                    }

                    // In group mode, a group is created inside the notebook when the stack is
                    // empty, otherwise inside the last stacked group; each success decrements
                    // mRefreshValue and sends sync command 700. Otherwise a notebook is created
                    // from the unparsed title, inserted at the top and synced with command 104.
                    // The !! on mRefreshValue throws if it is null.
                    override fun onYes(title: String) {
                        val parsedTitle = parseTitle(title)
                        if(zNoteGroupListView!!.visibility == View.VISIBLE){
                            if(mPreviousNoteGroupIds.isEmpty()){
                                mSelectedNotebookId.let { notebookId ->
                                    notebookId.createGroupInsideBook(parsedTitle) { zNoteGroup ->
                                        mRefreshValue!!.value = mRefreshValue!!.value - 1
                                        sendSyncCommand(700, zNoteGroup.id, false)
                                    }
                                }
                            }else{
                                var parentGroup = getNoteDataHelper().getNoteGroupForId(mPreviousNoteGroupIds.get(mPreviousNoteGroupIds.size - 1))
                                parentGroup.createGroupInsideGroup(parsedTitle){ group ->
                                    mRefreshValue!!.value = mRefreshValue!!.value - 1
                                    sendSyncCommand(700, group.id, false)
                                }
                            }
                        }else{
                            val zNotebook = getZNoteDataHelper().createNotebookWithTitle(title)
                            val mixedModel = MixedModel()
                            mixedModel.modelObj = zNotebook
                            mMixedModels.add(0,mixedModel)
                            mNoteBookListAdapter?.notifyDataSetChanged()
                            sendSyncCommand(104, zNotebook.id!!, false)
                            Analytics.logEvent("SHARE", "NOTEBOOK", "NOTEBOOK_ADD")
                        }
                    }

                    override fun onNo() {

                    }
                })
                createNotebookAlert.showAlertDialog(this)
            }
            // The first tap only empties a non-empty field, and the watcher then runs a blank
            // search; a tap on an already empty field leaves search mode.
            R.id.action_clear -> if (mSearchEditText?.text.toString().isNotEmpty()) {
                mSearchEditText?.setText("")
            } else {
                revertSearchView()
            }
            // Switches the action bar to search mode: empties the field, swaps the menu items,
            // hides the title, and focuses the field with the keyboard shown.
            R.id.action_search -> {
                mSearchEditText?.setText("")
                mSearchMenu?.isVisible = false
                mAddNbMenu?.isVisible = false
                mClearMenu?.isVisible = true
                mTitle?.visibility = View.GONE
                mSearchEditText?.visibility = View.VISIBLE
                mSearchEditText?.requestFocus()
                KeyBoardUtil.showSoftKeyboard(this, mSearchEditText)
            }
        }
        return true
    }

    /**
     * Installs the toolbar with the custom action-bar layout and wires the search field's IME
     * action, text-change and keyboard-back listeners; the !! calls assume that layout contains
     * search_txt.
     */
    fun setActionbar() {
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar
        if (actionbar != null) {
            val actionbarLayout = actionbar.applyCustomActionBar(R.layout
                    .actionbar_common_activity, true, 0f)
            mTitle = actionbarLayout.findViewById(R.id.caption)
            mTitle?.setTypeface(mTitle?.typeface, Typeface.BOLD)
            mTitle?.text = resources.getString(R.string.choose_notebook)
            mSearchEditText = actionbarLayout.findViewById(R.id.search_txt)
            mSearchEditText!!.setOnEditorActionListener(mActionListener)
            mSearchEditText!!.addTextChangedListener(mSearchTextWatcher)
            mSearchEditText!!.setOnEditTextImeBackListener(mImeBackListener)
        }
    }

    /**
     * Paid users get the depth-reached message with only an OK button. Other users get an upgrade
     * prompt whose positive button opens the paid-features sheet. Each path logs its own analytics
     * event.
     */
    fun showMaximumReachedAlert(){
        val alertBox = CustomAlert(this)
        if(PaidUtils.isPaidUser()){
            com.zoho.notebook.nb_data.analytics.Analytics.logEvent(ZAEvents.NESTED_COLLECTION.MAX_DEPTH_REACHED_ALERT_SHOWN)
            alertBox.setCustomMessage(resources.getString(R.string.text_create_group_depth_reached_error))
            alertBox.setNegativeBtnCaption(resources.getString(R.string.COM_NOTEBOOK_OK))
        }else{
            Analytics.logEvent(ZAEvents.NESTED_COLLECTION.UPGRADE_ALERT_SHOWN)
            alertBox.hideTitle()
            alertBox.setCustomMessage(resources.getString(R.string.text_create_collection_error))
            alertBox.setNegativeBtnCaption(resources.getString(R.string.COM_NOTEBOOK_CANCEL))
            alertBox.setPositiveBtnCaption(resources.getString(R.string.upgrade_now))
        }
        alertBox.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onNegativeBtnClicked() {
                alertBox.cancelDialog()
            }

            override fun onPositiveBtnClicked() {
                Log.mics("SUBSCRIPTION-EVENTS","PREMIUM_SUBSCRIBE","NESTED_COLLECTION")
                PaidUtils.showPaidFeaturesBottomSheet(this@ZNoteBookSelectionActivity, supportFragmentManager, "com.zoho.notebook.nested_collection", null, object : PaidUtils.PaidUtilImpl(){
                    override fun onBannerCancel() {
                        Log.mics("SUBSCRIPTION-EVENTS","PREMIUM_SUBSCRIBE_CANCEL","NESTED_COLLECTION")
                    }

                    override fun onPurchaseSuccess(bundle: Bundle?) {
                        Log.mics("SUBSCRIPTION-EVENTS","PREMIUM_SUBSCRIBE_SUCCESS","NESTED_COLLECTION")
                    }
                })
            }

            override fun onCancel() {
            }

            override fun onDismiss() {
            }

        })
        alertBox.showAlertDialog(ZNoteBookSelectionActivity@this)
    }

    private companion object {
        private const val SEARCH_NOTEBOOK_LIMIT = 20
    }

}
