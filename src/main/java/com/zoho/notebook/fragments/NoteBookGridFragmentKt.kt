/*
 * Shows notebook covers in a grid. loadNotebookGridView reads the first page from ZNoteDataHelper
 * in the sort option saved in preferences and binds a new NoteBookAdapter to it. Reaching the last
 * item first merges the next local page, then asks sync for more through command 100.
 * addNextPatchToList or onErrorForGetListOfNotebooks ends that request. noteBookList and the
 * adapter's list are kept in step: each merge copies the adapter list, appends only new notebooks
 * and hands the result to both. Title edits come back through the NoteBookEventListener callbacks
 * and are saved and sent to sync. Each banner method fills the single banner container.
 */
package com.zoho.notebook.fragments

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import com.google.android.material.snackbar.Snackbar
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.EvernoteMigrationActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.manageSubscriptions
import com.zoho.notebook.activities.moveNoteToNoteBook
import com.zoho.notebook.activities.showAnnouncement
import com.zoho.notebook.activities.showAppUpdateBanner
import com.zoho.notebook.activities.showEvernoteMigrationBanner
import com.zoho.notebook.activities.showGoogleKeepMigrationBanner
import com.zoho.notebook.activities.showInAppNotification
import com.zoho.notebook.activities.showNoteFromUsBanner
import com.zoho.notebook.activities.showNotebookSuggestion
import com.zoho.notebook.activities.showPauseSubscriptionBanner
import com.zoho.notebook.activities.showStorageAlert
import com.zoho.notebook.activities.showTrialBanner
import com.zoho.notebook.activities.showonenoteMigrationBanner
import com.zoho.notebook.adapters.NoteBookAdapter
import com.zoho.notebook.databinding.NoteBookGridFragmentBinding
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.NoteBookEventListener
import com.zoho.notebook.interfaces.NoteCardGridViewListener
import com.zoho.notebook.migration.KeepMigrationBottomSheet
import com.zoho.notebook.nb_core.sync.APIConstants
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_sync.sync.models.ZNNotification
import com.zoho.notebook.search.activities.RecentSearchActivity
import com.zoho.notebook.utils.CreateNoteHelper
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.bottomsheets.StorageInfoBottomSheet
import dagger.hilt.android.AndroidEntryPoint

/**
 * The notebooks grid of the main screen: the notebook covers in the saved sort order, paged from
 * the local database and the server, with the banners shown above them.
 */
@AndroidEntryPoint
class NoteBookGridFragmentKt : Hilt_NoteBookGridFragmentKt(), NoteBookEventListener {

    /**
     * Set in onAttach from the host activity; the cast throws if the host does not implement
     * AllFragInterface.
     */
    @JvmField
    var mAllFragInterface: AllFragInterface? = null
    /**
     * Cleared by refreshProcess when the grid is reloaded.
     */
    @JvmField
    var mNewNoteBookList: MutableList<ZNotebook?> = ArrayList()
    /**
     * A reload deferred to the next onResume or unhide, where it is reset before the reload runs,
     * so it runs only once.
     */
    @JvmField
    var refreshProcessNeeded = false

    private var _binding: NoteBookGridFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Public methods that may be called outside
     * that window read _binding and return quietly instead.
     */
    private val binding get() = _binding!!
    private var noteBookList: MutableList<ZNotebook> = ArrayList()
    private var noteBookGridAdapter: NoteBookAdapter? = null
    private var mNumberOfColumns = 0
    private var mNotifierView: View? = null
    private var mNotificationPermTipView: View? = null
    private var snackbar: Snackbar? = null
    private var snackbarSync: Snackbar? = null
    private var mActionNotification: MenuItem? = null
    /**
     * Gate cloud paging: isFetching allows one request at a time, and isEligibleForNextFetch stops
     * paging after a short page or an error.
     */
    private var isFetching = false
    private var isEligibleForNextFetch = true
    /**
     * Read once when the fragment is created and passed as state to every banner.
     */
    private val isDarkMode = mutableStateOf(ThemeUtils.isDarkMode())

    val noteDataHelper: ZNoteDataHelper
        get() = NoteBookApplication.getInstance().getzNoteDataHelper()

    /**
     * Handed to executeSyncResponse each time the grid becomes visible.
     */
    private val cloudAdapter = NoteBookGridCloudAdapter(this)

    private val mNoteCardGridViewListener = object : NoteCardGridViewListener() {
        override fun onTap(position: Int, bundle: Bundle?) {
            openNoteBook(position)
        }

        override fun onShowLockActivity(position: Int) {
            // The position may refer to a list that has since shrunk, so out-of-range taps are
            // ignored.
            if (position < noteBookList.size) {
                mAllFragInterface?.onShowLockActivity(noteBookList[position], 10)
            }
        }

        override fun onReachedLastItem() {
            // The local page is merged first, then the cloud request is sent.
            fetchNoteBooksFromLocalDB()
            fetchNoteBooksFromCloud()
        }

        override fun onTipHide() {
            hideTipView(-1)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The `as` cast throws ClassCastException when the host activity lacks the interface.
        mAllFragInterface = activity as AllFragInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanRegisterSyncCommunicator(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NoteBookGridFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.noteBookGridView.setNoteCardGridViewListener(mNoteCardGridViewListener)
        // Paging starts from an empty grid.
        binding.noteBookGridView.setPreLast(0)
        // Hidden until a banner method fills it.
        binding.bannerContainer.visibility = View.GONE
        loadNotebookGridView()
    }

    override fun onResume() {
        super.onResume()
        executeSyncResponse(cloudAdapter, 1)
        // Reset before refreshing so that the reload runs once per resume.
        if (refreshProcessNeeded) {
            refreshProcessNeeded = false
            refreshProcess()
        }
    }

    /**
     * A fragment shown again with show() gets no onResume, so the resume steps are repeated here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            executeSyncResponse(cloudAdapter, 1)
            if (refreshProcessNeeded) {
                refreshProcessNeeded = false
                refreshProcess()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later calls see a null _binding and skip view work.
        _binding = null
    }

    /** What the create menu over the grid started returns: CreateNoteHelper saves the new note or sends it to sync, as NoteBookGridFragment did. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A locked notebook's title tapped (onShowLockActivityForTitleSelection, 12) is edited once the PIN is right.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) noteBookGridAdapter?.performTitleClickProcess()
        // Every request code, including 12, is also passed to CreateNoteHelper.
        CreateNoteHelper(mActivity, userPreferences, mAllFragInterface, functionalHelper).onActivityResult(requestCode, data)
    }

    /**
     * Reads the first page of notebooks in the saved sort order and binds a new adapter to the
     * grid. Drag reordering is on only for the custom order (6).
     */
    fun loadNotebookGridView() {
        // Can be reached from refreshProcess after the view is gone; nothing is loaded then.
        if (_binding == null) return
        val sortBy = userPreferences.noteBookSortBy
        currentSortOption = sortBy
        // Offset 0 gives the first page in the chosen order.
        noteBookList = noteDataHelper.getSortedNoteBooksList(0, sortBy).toMutableList()
        binding.noteBookGridView.setReorderNeeded(sortBy == 6)
        // The column count depends on whether the activity runs in multi-window mode.
        mNumberOfColumns = DisplayUtils.getColumnCount(mActivity, NBUtil.isMultiWindow(mActivity))
        noteBookGridAdapter = NoteBookAdapter(mActivity, noteBookList, this, mNumberOfColumns, 0)
        binding.noteBookGridView.numColumns = mNumberOfColumns
        binding.noteBookGridView.adapter = noteBookGridAdapter
    }

    fun refreshProcess() {
        mNewNoteBookList.clear()
        hideNotifier()
        loadNotebookGridView()
    }

    private fun openNoteBook(position: Int) {
        if (position >= noteBookList.size) return
        val noteBook = noteBookList[position]
        // A locked notebook goes through the lock screen with code 10 instead of opening directly.
        if (isNeedToShowLockActivity(noteBook)) {
            mAllFragInterface?.onShowLockActivity(noteBook, 10)
        } else {
            mAllFragInterface?.onShowNoteGroupFragment(noteBook.id)
        }
    }

    private fun fetchNoteBooksFromLocalDB() {
        // Nothing to page before the grid has been loaded.
        val adapter = noteBookGridAdapter ?: return
        // Records the item count before the new page is appended.
        binding.noteBookGridView.setPreLast(adapter.items.size)
        // The offset is the count already shown; for example, with 20 notebooks shown, the next
        // page starts at 20.
        val nextPage = noteDataHelper.getSortedNoteBooksList(noteBookList.size, userPreferences.noteBookSortBy)
        val diffList = NBUtil.removeDuplicateElements(adapter.noteBookList, nextPage)
        // A null or empty result leaves both the list and the adapter untouched.
        if (diffList != null && diffList.isNotEmpty()) {
            // The adapter list is copied and then extended, and the field and the adapter both
            // take the new list.
            val merged = ArrayList<ZNotebook>(adapter.noteBookList)
            @Suppress("UNCHECKED_CAST")
            merged.addAll(diffList as List<ZNotebook>)
            noteBookList = merged
            adapter.set(noteBookList)
        }
    }

    private fun fetchNoteBooksFromCloud() {
        if (!isFetching && isEligibleForNextFetch && isEligibleToFetchFromCloud()) {
            // Set before sending, so a second last-item reach while the request is pending sends
            // nothing.
            isFetching = true
            showLoading()
            sendSyncCommand(100, -1, binding.noteBookGridView.preLastCount, false)
        }
    }

    /**
     * A page of 20 or more notebooks from the server means more may follow.
     */
    fun addNextPatchToList(noteBookList: List<ZNotebook>) {
        hideLoading()
        isFetching = false
        // For example, a page of 12 sets this false, and fetchNoteBooksFromCloud sends no further
        // request.
        isEligibleForNextFetch = noteBookList.size >= 20
        // The loading state is cleared even when no adapter exists to merge into.
        val adapter = noteBookGridAdapter ?: return
        val diffList = NBUtil.removeDuplicateElements(adapter.noteBookList, noteBookList)
        if (diffList != null && diffList.isNotEmpty()) {
            val merged = ArrayList<ZNotebook>(adapter.noteBookList)
            @Suppress("UNCHECKED_CAST")
            merged.addAll(diffList as List<ZNotebook>)
            this.noteBookList = merged
            adapter.set(this.noteBookList)
        }
    }

    fun onErrorForGetListOfNotebooks() {
        // After an error, no further cloud page is requested.
        isEligibleForNextFetch = false
        isFetching = false
        hideLoading()
    }

    /**
     * Matches by id only, so an edited copy of a shown notebook still counts as a duplicate.
     */
    fun isDuplicateAvailable(noteBook: ZNotebook): Boolean =
        noteBookList.any { it.id == noteBook.id }

    fun replaceNoteBook(noteBook: ZNotebook) {
        // A notebook that is not shown is ignored; a trashed or removed one is dropped from the
        // grid instead of replaced.
        val index = noteBookList.indexOfFirst { it.id == noteBook.id }
        if (index < 0) return
        if (noteBook.trashed || noteBook.removed) {
            noteBookList.removeAt(index)
        } else {
            noteBookList[index] = noteBook
        }
        noteBookGridAdapter?.set(noteBookList)
    }

    fun showLoading() {
        _binding?.lottieView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        _binding?.lottieView?.visibility = View.GONE
    }

    /**
     * Notebooks created on another device wait in mNewNoteBookList; the notifier slides in and a
     * tap on it reloads the grid.
     */
    fun showNotifier() {
        val rootView = view ?: return
        if (mNotifierView == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused on
            // later calls.
            mNotifierView = rootView.findViewById<ViewStub>(R.id.notifierViewStub)?.inflate()
            // Starts 50dp above its place; the animator below moves it to +50dp.
            mNotifierView?.translationY = DisplayUtils.dpToPx(mActivity, -50).toFloat()
            mNotifierView?.setOnClickListener { refreshProcess() }
        }
        mNotifierView?.let {
            it.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(it, "translationY", DisplayUtils.dpToPx(mActivity, 50).toFloat()).start()
        }
    }

    private fun hideNotifier() {
        mNotifierView?.visibility = View.GONE
    }

    fun showStaticSnackBar(handler: Handler, messageRes: Int) {
        // Works only when the host is NoteBookActivity, which supplies the coordinator view.
        val activity = mActivity as? NoteBookActivity ?: return
        // Dismissing the previous snackbar keeps a single indefinite sync snackbar on screen.
        snackbarSync?.dismiss()
        snackbarSync = Snackbar.make(activity.syncCoordinatorView, messageRes, Snackbar.LENGTH_INDEFINITE).apply {
            // The reload action sends message -1 to the caller's handler.
            setAction(R.string.snackbar_action_reload_notebook) { handler.sendEmptyMessage(-1) }
            show()
        }
    }

    fun hideSnackBar() {
        snackbar?.dismiss()
        snackbarSync?.dismiss()
    }

    fun removeNotebookTitleFocus() {
        val gridView = _binding?.noteBookGridView ?: return
        KeyBoardUtil.hideSoftKeyboard(mActivity, gridView)
        noteBookGridAdapter?.removeFocus(-1)
        noteBookGridAdapter?.notifyDataSetChanged()
        // The grid takes focus so that no title field keeps it once the keyboard is hidden.
        gridView.requestFocus()
    }

    /**
     * -1 hides every tip; otherwise only the tip with that id.
     */
    fun hideTipView(tipId: Int) {
        val rootView = _binding ?: return
        if (tipId == -1 || tipId == R.id.tips_container) {
            rootView.tipsContainer.visibility = View.GONE
        }
        if (tipId == -1 || tipId == R.id.notebookShareIntro) {
            rootView.notebookShareIntro.visibility = View.GONE
        }
    }

    fun showOrHideNotificationOptions() {
        mActionNotification?.isVisible = isNeedToShowNotification()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items left by a previously shown fragment before this fragment's menu is
        // inflated.
        menu.clear()
        inflater.inflate(R.menu.notebook_menu, menu)
        // Every item starts hidden; only add and search are shown, and notification visibility
        // follows isNeedToShowNotification.
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = false
        }
        menu.findItem(R.id.action_add)?.isVisible = true
        menu.findItem(R.id.action_search)?.isVisible = true
        mActionNotification = menu.findItem(R.id.action_notification)
        showOrHideNotificationOptions()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> {
                Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "CREATE", Source.NOTEBOOK_GRID)
                createNoteBook()
                return true
            }
            R.id.action_notification -> {
                mAllFragInterface?.onShowNotificationFragment(1, 0L)
                return true
            }
            R.id.action_sync -> {
                sendSyncCommand(901, -1, false)
                return true
            }
            R.id.action_search -> {
                val startSearch = Intent(mActivity, RecentSearchActivity::class.java)
                startSearch.putExtra("action", 0)
                // Started for a result with request code 1019, which reaches onActivityResult.
                startActivityForResult(startSearch, 1019)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun createNoteBook() {
        // Over the notebook limit, only a toast is shown and nothing is created.
        if (!FunctionalHelper.isEligibleToCreateNoteBook()) {
            Toast.makeText(mActivity, R.string.notebook_limit_exceed_notebook, Toast.LENGTH_SHORT).show()
            return
        }
        val noteBook = noteDataHelper.createAnUntitledNotebook()
        if (noteBook != null) {
            sendSyncCommand(104, noteBook.id, false)
            // Reloading the grid places the new notebook at its sorted position.
            refreshProcess()
        }
    }

    // NoteBookEventListener

    override fun onEditorFocus(title: String?, index: Int, isCurrentlySaved: Boolean, isFromSave: Boolean) {
        saveNoteBookTitle(title, index)
    }

    override fun onBackPress(title: String?, action: Int, isFromList: Boolean) {
        saveNoteBookTitle(title, action)
    }

    override fun onTitleClick(position: Int) {
    }

    override fun onShowLockActivityForTitleSelection() {
        // No notebook is passed; the code 12 result is handled in onActivityResult.
        mAllFragInterface?.onShowLockActivity(null, 12)
    }

    override fun showPremiumDialog() {
        PaidUtils.showPaidFeaturesBottomSheetForPro(mActivity as AppCompatActivity, parentFragmentManager, null, null)
    }

    private fun saveNoteBookTitle(title: String?, position: Int) {
        // Blank titles and out-of-range positions are ignored; an unchanged title is neither saved
        // nor synced.
        if (title.isNullOrBlank() || position < 0 || position >= noteBookList.size) return
        val noteBook = noteBookList[position]
        if (noteBook.title != title) {
            noteBook.title = title
            noteDataHelper.saveNoteBook(noteBook)
            sendSyncCommand(105, noteBook.id, false)
        }
    }

    // Banners above the grid

    private fun bannerListener(onPositive: () -> Unit): ComposeClickListener = object : ComposeClickListener {
        override fun onClick(viewId: String) {
            when (viewId) {
                "POSITIVE_BTN", "BANNER" -> {
                    clearBanner()
                    onPositive()
                }
                "CLOSE_BTN" -> clearBanner()
            }
        }
    }

    fun showStorageInfoBanner(storageParams: StorageInfoBottomSheet.StorageParams) {
        val rootView = _binding ?: return
        showStorageAlert(storageParams, rootView.noteBookGridView, rootView.bannerContainer)
    }

    fun clearBanner() {
        _binding?.bannerContainer?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
    }

    fun showEvernoteMigrationBanner() {
        val container = _binding?.bannerContainer ?: return
        // The shown flag is saved when the banner appears, before the user acts on it.
        appPreferences.setEvernoteMigrationBannerShown(true)
        showEvernoteMigrationBanner(mActivity, container, isDarkMode, bannerListener {
            startActivity(Intent(mActivity, EvernoteMigrationActivity::class.java))
        })
    }

    fun showOnenoteMigrationBanner() {
        val container = _binding?.bannerContainer ?: return
        appPreferences.setOnenoteMigrationBannerShown(true)
        showonenoteMigrationBanner(mActivity, container, isDarkMode, bannerListener {
            startActivity(Intent(mActivity, EvernoteMigrationActivity::class.java).putExtra("source", "onenote"))
        })
    }

    fun showKeepMigrationBanner() {
        val container = _binding?.bannerContainer ?: return
        appPreferences.setKeepMigrationBannerShown(true)
        showGoogleKeepMigrationBanner(mActivity, container, isDarkMode, bannerListener {
            KeepMigrationBottomSheet.show(mActivity.supportFragmentManager)
        })
    }

    fun showProTrialBanner(activity: AppCompatActivity, daysLeft: Int) {
        val container = _binding?.bannerContainer ?: return
        showTrialBanner(activity, daysLeft, container, isDarkMode, bannerListener {
            PaidUtils.showPaidFeaturesBottomSheetForPro(activity, activity.supportFragmentManager, null, null)
        })
        // Days 0 to 3 each set their own flag; any other value, such as 5, sets the general expiry
        // flag.
        when (daysLeft) {
            0 -> userPreferences.trialZeroDayAlert = true
            1 -> userPreferences.trialOneDayAlert = true
            2 -> userPreferences.trialTwoDayAlert = true
            3 -> userPreferences.trialThreeDayAlert = true
            else -> userPreferences.isTrialExpiryAlertShown = true
        }
    }

    fun showAppUpdateBanner(isForceUpdate: Boolean) {
        val container = _binding?.bannerContainer ?: return
        showAppUpdateBanner(mActivity, container, isDarkMode, isForceUpdate, bannerListener {
            // Opens the app's own store page by package name.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.packageName)))
        })
    }

    fun showPauseSubscriptionBanner() {
        val container = _binding?.bannerContainer ?: return
        userPreferences.isPauseSubscriptionBannerShown = true
        showPauseSubscriptionBanner(mActivity, container, isDarkMode, bannerListener {
            manageSubscriptions(mActivity)
        })
    }

    fun showNoteFromUs() {
        val container = _binding?.bannerContainer ?: return
        userPreferences.isNoteFromUsShown = true
        showNoteFromUsBanner(mActivity, container, isDarkMode, bannerListener {
            showAnnouncement(mActivity, "NOTE_FROM_US", APIConstants.NOTE_FROM_US_URL)
        })
    }

    fun showNotebookSuggestion(noteTitle: String, suggestedNotebookTitle: String, noteNotebook: ZNotebook) {
        val container = _binding?.bannerContainer ?: return
        showNotebookSuggestion(noteTitle, suggestedNotebookTitle, mActivity, container, isDarkMode, bannerListener {
            // The ids come from preferences, not from the parameters. When either record is
            // missing nothing moves, but both ids are reset to -1 either way.
            val note = noteDataHelper.getNoteForId(userPreferences.suggestedNoteId)
            val suggestedNotebook = noteDataHelper.getNoteBookForId(userPreferences.suggestedNotebookId)
            if (note != null && suggestedNotebook != null) {
                moveNoteToNoteBook(mActivity as BaseActivity, note, suggestedNotebook)
                // Refreshes or drops the note's original notebook in the grid after the move.
                replaceNoteBook(noteNotebook)
            }
            userPreferences.suggestedNoteId = -1L
            userPreferences.suggestedNotebookId = -1L
        })
    }

    fun showInAppNotification(inAppNotification: ZNNotification) {
        val container = _binding?.bannerContainer ?: return
        showInAppNotification(inAppNotification, mActivity, container, isDarkMode, bannerListener {
            showInAppNotification(mActivity, inAppNotification)
        })
    }
}
