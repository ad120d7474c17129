/*
 * Extends NoteGroupFragment. On view creation it builds both the grid helper and the list helper
 * and shows the one that matches the saved view mode, and it loads notes only once the enter
 * animation ends. Banners go into the bannerContainer view, which is looked up on each use. They
 * are set up like the grid screen's, except that a note moved by the suggestion banner refreshes
 * the notes instead of a notebook.
 */
package com.zoho.notebook.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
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
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.migration.KeepMigrationBottomSheet
import com.zoho.notebook.nb_core.sync.APIConstants
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_sync.sync.models.ZNNotification
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils

/**
 * The notes screen of the main screen (NoteGroupFragment: one notebook's note groups as grid or
 * list, or all notes for notebook id -1), with the banners the main screen shows above the notes.
 */
class NoteGroupFragmentKt : NoteGroupFragment() {

    /**
     * Read once when the fragment is created and passed to every banner.
     */
    private val isDarkMode = mutableStateOf(ThemeUtils.isDarkMode())

    /**
     * Null before the view exists and after it is destroyed; every banner method then returns
     * without showing anything.
     */
    private val bannerContainer: ViewGroup?
        get() = view?.findViewById(R.id.bannerContainer)

    /**
     * The notes show in a grid and in a list of the same screen; the view mode picks which one is
     * visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments() throws when the fragment has no arguments.
        supportNoteGroupGrid = SupportNoteGroupGrid(this, view, requireArguments())
        supportNoteGroupList = SupportNoteGroupList(this, view, requireArguments())
        // A view mode of 501 shows the list; any other value shows the grid.
        val listMode = userPreferences.viewMode == 501
        supportNoteGroupGrid!!.gridView.visibility = if (listMode) View.GONE else View.VISIBLE
        supportNoteGroupList!!.listView.visibility = if (listMode) View.VISIBLE else View.GONE
    }

    /**
     * The notes load once the screen has come in (after its enter animation, as the trash screen
     * does), not while it animates.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // When the base returns no animation, nextAnim is loaded here; 0 means no animation at
        // all.
        val animation = super.onCreateAnimation(transit, enter, nextAnim)
            ?: if (nextAnim != 0) AnimationUtils.loadAnimation(mActivity, nextAnim) else null
        if (enter) {
            // With no enter animation, notes load at once.
            if (animation == null) {
                loadNotes()
            } else {
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // The fragment may be removed while the animation runs, so loading is
                        // skipped then.
                        if (isAdded) loadNotes()
                    }
                })
            }
        }
        // The animation carrying the listener is returned, so the framework runs that same
        // animation and the listener fires.
        return animation
    }

    /** The grid and list helpers are made with the view, before the notes load; they show them once loaded. */
    private fun loadNotes() {
        // onLoad runs before refreshListOrGrid, which then shows what was loaded.
        onLoad()
        refreshListOrGrid()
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
        bannerContainer?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
    }

    fun showEvernoteMigrationBanner() {
        val container = bannerContainer ?: return
        // The shown flag is saved as soon as the banner appears.
        appPreferences.setEvernoteMigrationBannerShown(true)
        showEvernoteMigrationBanner(mActivity, container, isDarkMode, bannerListener {
            startActivity(Intent(mActivity, EvernoteMigrationActivity::class.java))
        })
    }

    fun showOnenoteMigrationBanner() {
        val container = bannerContainer ?: return
        appPreferences.setOnenoteMigrationBannerShown(true)
        showonenoteMigrationBanner(mActivity, container, isDarkMode, bannerListener {
            startActivity(Intent(mActivity, EvernoteMigrationActivity::class.java).putExtra("source", "onenote"))
        })
    }

    fun showKeepMigrationBanner() {
        val container = bannerContainer ?: return
        appPreferences.setKeepMigrationBannerShown(true)
        showGoogleKeepMigrationBanner(mActivity, container, isDarkMode, bannerListener {
            KeepMigrationBottomSheet.show(mActivity.supportFragmentManager)
        })
    }

    fun showProTrialBanner(activity: AppCompatActivity, daysLeft: Int) {
        val container = bannerContainer ?: return
        showTrialBanner(activity, daysLeft, container, isDarkMode, bannerListener {
            PaidUtils.showPaidFeaturesBottomSheetForPro(activity, activity.supportFragmentManager, null, null)
        })
        // Days 0 to 3 each set their own flag; any other value sets the general expiry flag.
        when (daysLeft) {
            0 -> userPreferences.trialZeroDayAlert = true
            1 -> userPreferences.trialOneDayAlert = true
            2 -> userPreferences.trialTwoDayAlert = true
            3 -> userPreferences.trialThreeDayAlert = true
            else -> userPreferences.isTrialExpiryAlertShown = true
        }
    }

    fun showAppUpdateBanner(isForceUpdate: Boolean) {
        val container = bannerContainer ?: return
        showAppUpdateBanner(mActivity, container, isDarkMode, isForceUpdate, bannerListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.packageName)))
        })
    }

    fun showPauseSubscriptionBanner() {
        val container = bannerContainer ?: return
        userPreferences.isPauseSubscriptionBannerShown = true
        showPauseSubscriptionBanner(mActivity, container, isDarkMode, bannerListener {
            manageSubscriptions(mActivity)
        })
    }

    fun showNoteFromUs() {
        val container = bannerContainer ?: return
        userPreferences.isNoteFromUsShown = true
        showNoteFromUsBanner(mActivity, container, isDarkMode, bannerListener {
            showAnnouncement(mActivity, "NOTE_FROM_US", APIConstants.NOTE_FROM_US_URL)
        })
    }

    fun showNotebookSuggestion(noteTitle: String, suggestedNotebookTitle: String, noteNotebook: ZNotebook) {
        val container = bannerContainer ?: return
        showNotebookSuggestion(noteTitle, suggestedNotebookTitle, mActivity, container, isDarkMode, bannerListener {
            // The ids are read from preferences, not from the parameters.
            val note = getNoteDataHelper().getNoteForId(userPreferences.suggestedNoteId)
            val suggestedNotebook = getNoteDataHelper().getNoteBookForId(userPreferences.suggestedNotebookId)
            if (note != null && suggestedNotebook != null) {
                moveNoteToNoteBook(mActivity as BaseActivity, note, suggestedNotebook)
                // Refreshes the notes so that the moved note no longer shows in this notebook.
                refreshListOrGrid()
            }
            // Reset whether or not the move happened.
            userPreferences.suggestedNoteId = -1L
            userPreferences.suggestedNotebookId = -1L
        })
    }

    fun showInAppNotification(inAppNotification: ZNNotification) {
        val container = bannerContainer ?: return
        showInAppNotification(inAppNotification, mActivity, container, isDarkMode, bannerListener {
            showInAppNotification(mActivity, inAppNotification)
        })
    }
}
