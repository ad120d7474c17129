package com.zoho.notebook.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.EvernoteMigrationActivity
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
import com.zoho.notebook.activities.showTrialBanner
import com.zoho.notebook.activities.showonenoteMigrationBanner
import com.zoho.notebook.adapters.NoteGroupGridAdapter
import com.zoho.notebook.databinding.NoteCardGridFragmentBinding
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.NoteBookEventListener
import com.zoho.notebook.interfaces.NoteCardGridViewListener
import com.zoho.notebook.nb_core.sync.APIConstants
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_sync.sync.models.ZNNotification
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.removeNoteDuplicate
import com.zoho.notebook.utils.removeNoteGroupDuplicate

/**
 * The notes of one notebook on the main screen, as a grid of note groups (stacks); a notebook id
 * of -1 shows the notes of all notebooks. Tapping a group opens it in NoteCardActivity.
 */
class NoteGroupFragmentKt : BaseNotesFragment(), NoteBookEventListener {

    @JvmField
    var mAllFragInterface: AllFragInterface? = null
    var noteBookId: Long = -1L
        private set
    var noteGroupList: MutableList<ZNoteGroup> = ArrayList()
        private set

    private var _binding: NoteCardGridFragmentBinding? = null
    private var noteGroupGridAdapter: NoteGroupGridAdapter? = null
    private val mFilterModel = FilterModel()
    private var mNumberOfColumns = 0
    private val isDarkMode = mutableStateOf(ThemeUtils.isDarkMode())

    private val noteDataHelper: ZNoteDataHelper
        get() = NoteBookApplication.getInstance().getzNoteDataHelper()

    private val mNoteCardGridViewListener = object : NoteCardGridViewListener() {
        override fun onTap(position: Int, bundle: Bundle?) {
            openNoteGroup(position)
        }

        override fun onReachedLastItem() {
            fetchNextPage()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mAllFragInterface = activity as AllFragInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noteBookId = arguments?.getLong("notebookId", -1L) ?: -1L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NoteCardGridFragmentBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        binding.noteListView.visibility = View.GONE
        binding.bannerContainer.visibility = View.GONE
        binding.noteCardGridView.setNoteCardGridViewListener(mNoteCardGridViewListener)
        refreshListOrGrid()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reloads the first page of note groups in the saved sort order and binds the grid.
     */
    fun refreshListOrGrid() {
        val binding = _binding ?: return
        noteGroupList = loadNoteGroups(0).toMutableList()
        mNumberOfColumns = DisplayUtils.getColumnCount(mActivity, NBUtil.isMultiWindow(mActivity))
        noteGroupGridAdapter = NoteGroupGridAdapter(mActivity, noteGroupList, mNumberOfColumns, noteBookId, mNoteCardGridViewListener, this)
        binding.noteCardGridView.numColumns = mNumberOfColumns
        binding.noteCardGridView.adapter = noteGroupGridAdapter
        binding.emptyContainerGrid.visibility = if (noteGroupList.isEmpty()) View.VISIBLE else View.GONE
        hideLoader()
    }

    /**
     * For all notes (-1) each note is shown as a group of its own; otherwise the notebook's groups.
     */
    private fun loadNoteGroups(startRow: Int): List<ZNoteGroup> {
        if (noteBookId == -1L) {
            mFilterModel.mCurrentScreen = 2
            val noteGroups = ArrayList<ZNoteGroup>()
            for (note in noteDataHelper.getSortedAllNotes(startRow, userPreferences.noteSortBy, mFilterModel).removeNoteDuplicate()) {
                val group = note.zNoteGroup ?: continue
                val single = group.clone() as ZNoteGroup
                single.notes = arrayListOf<ZNote>(note)
                noteGroups.add(single)
            }
            return noteGroups
        }
        mFilterModel.mCurrentScreen = 0
        return noteDataHelper.getSortedNoteGroupsForNoteBookIdOrder(noteBookId, startRow, userPreferences.noteSortBy, mFilterModel).removeNoteGroupDuplicate()
    }

    private fun fetchNextPage() {
        val adapter = noteGroupGridAdapter ?: return
        val nextPage = loadNoteGroups(noteGroupList.size)
        val diffList = NBUtil.removeDuplicateElements(adapter.items, nextPage)
        if (diffList != null && diffList.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            noteGroupList.addAll(diffList as List<ZNoteGroup>)
            adapter.set(noteGroupList)
        }
    }

    private fun openNoteGroup(position: Int) {
        if (position >= noteGroupList.size) return
        val noteGroup = noteGroupList[position]
        mActivity.openNoteCardActivity(position, noteGroup.id, true)
    }

    fun showLoader(isFromTop: Boolean) {
        _binding?.loadingView?.visibility = View.VISIBLE
    }

    fun hideLoader() {
        _binding?.loadingView?.visibility = View.GONE
    }

    /**
     * A failed fetch of notes from the server: the loader goes away and the local list stays.
     */
    fun onError() {
        hideLoader()
    }

    fun showOrHideNotificationOptions() {
        mActivity.invalidateOptionsMenu()
    }

    // NoteBookEventListener

    override fun onEditorFocus(title: String?, index: Int, isCurrentlySaved: Boolean, isFromSave: Boolean) {
    }

    override fun onBackPress(title: String?, action: Int, isFromList: Boolean) {
    }

    override fun onTitleClick(position: Int) {
        openNoteGroup(position)
    }

    override fun onShowLockActivityForTitleSelection() {
        mAllFragInterface?.onShowLockActivity(null, 12)
    }

    override fun showPremiumDialog() {
        PaidUtils.showPaidFeaturesBottomSheetForPro(mActivity as AppCompatActivity, parentFragmentManager, null, null)
    }

    // Banners above the notes

    private fun bannerListener(onPositive: () -> Unit): ComposeClickListener = object : ComposeClickListener {
        override fun onClick(viewId: String) {
            when (viewId) {
                "POSITIVE_BTN", "BANNER" -> {
                    dismissPremiumBanner()
                    onPositive()
                }
                "CLOSE_BTN" -> dismissPremiumBanner()
            }
        }
    }

    fun dismissPremiumBanner() {
        _binding?.bannerContainer?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
    }

    fun showEvernoteMigrationBanner() {
        val container = _binding?.bannerContainer ?: return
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
            startActivity(Intent(mActivity, EvernoteMigrationActivity::class.java).putExtra("source", "keep"))
        })
    }

    fun showProTrialBanner(activity: AppCompatActivity, daysLeft: Int) {
        val container = _binding?.bannerContainer ?: return
        showTrialBanner(activity, daysLeft, container, isDarkMode, bannerListener {
            PaidUtils.showPaidFeaturesBottomSheetForPro(activity, activity.supportFragmentManager, null, null)
        })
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
            val note = noteDataHelper.getNoteForId(userPreferences.suggestedNoteId)
            val suggestedNotebook = noteDataHelper.getNoteBookForId(userPreferences.suggestedNotebookId)
            if (note != null && suggestedNotebook != null) {
                moveNoteToNoteBook(mActivity as BaseActivity, note, suggestedNotebook)
                refreshListOrGrid()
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
