/*
 * Creates the tag screen's fragment on first launch and finds the existing one after recreation.
 * The new note button shows or hides the creation options according to areOptionsVisible, and each
 * onCreateNew callback maps to a note type passed to FunctionalHelper. Of the AllFragInterface
 * calls, only home-up, the lock screen, the bottom bar and note creation do work; the animation
 * callbacks end their listener at once, and the rest are empty.
 */
package com.zoho.notebook.tags

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ActivityTagGroupBinding
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.utils.ThemeUtils

/**
 * Hosts TagsGroupFragment (the notes of one tag, the intent's extras being its arguments) with the
 * new note button, and answers the fragment's AllFragInterface calls.
 */
class TagGroupActivity : BaseActivity(), AllFragInterface {

    lateinit var binding: ActivityTagGroupBinding
    /**
     * Decides on each new note button tap whether to show or hide the creation options.
     */
    var areOptionsVisible = false
    /**
     * Handed to the fragment on back press and read by the tag edit callback when it closes the
     * screen.
     */
    var isBottomBarReordered = false
    val mFunctionalHelper: FunctionalHelper by lazy { FunctionalHelper(this) }
    val userPreferences: UserPreferences
        get() = NoteBookBaseApplication.getInstance().userPreferences

    /**
     * Null if the container holds no TagsGroupFragment after recreation; back press then falls
     * back to default handling.
     */
    private var tagsGroupFragment: TagsGroupFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the binding is inflated so the views pick up the dark style.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setForTabletDevices()
        binding = ActivityTagGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fragment is created only on first creation; after recreation the fragment manager
        // restores it, and adding another would stack a second copy.
        tagsGroupFragment = if (savedInstanceState == null) {
            TagsGroupFragment().also {
                it.arguments = intent.extras
                replaceFragment(it, R.id.fragmentContainer)
            }
        } else {
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? TagsGroupFragment
        }
        binding.newNoteFAB.setOnClickListener {
            if (areOptionsVisible) {
                hideNoteCreateOptions()
            } else {
                showNoteCreateOptions()
            }
        }
    }

    override fun onBackPressed() {
        // Without a fragment, default back handling runs.
        tagsGroupFragment?.onHomeBackPressed(isBottomBarReordered) ?: super.onBackPressed()
    }

    fun animAddButtonToClose() {
        // Rotates 45 degrees about the button's centre in 300 ms, and fillAfter keeps it turned
        // after the animation ends.
        val rotate = RotateAnimation(0f, 45f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 300
        rotate.fillAfter = true
        binding.newNoteFAB.startAnimation(rotate)
    }

    fun animCloseButtonToAdd() {
        // Without fillAfter the view returns to its rest angle when done, which is also the angle
        // this animation ends at.
        val rotate = RotateAnimation(45f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 300
        binding.newNoteFAB.startAnimation(rotate)
    }

    fun onSelectedNote(noteType: String) {
        // Starts a note of the given type; the other arguments are the same for every note made
        // from this screen.
        mFunctionalHelper.createNewNote(this, -1L, noteType, 0L, null)
    }

    // ---------------------------------------------------------------- AllFragInterface

    override fun onShowSaveSnackbar() {}

    override fun onShowLockActivity(noteBook: Any?, requestCode: Int) {
        // Forwards the notebook and request code to the app lock screen, whose result comes back
        // to this activity.
        uiOpenUtil.showAppLockActivityForResult(this, requestCode, noteBook, 2)
    }

    override fun onLockDrawer() {}

    override fun onUnLockDrawer() {}

    override fun onShowDrawer(needToAnimate: Boolean) {}

    override fun onCloseDrawer() {}

    override fun onHideDrawerIcon() {}

    override fun onSetHomeUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onDisplayHamburgerToArrow(animationListener: ZNAnimationListener?, delay: Int) {
        // Nothing animates here, so the listener is told at once that the animation ended and
        // delay goes unused; callers waiting on it continue.
        animationListener?.onAnimationEnd()
    }

    override fun onShowBottomBar() {
        binding.newNoteFAB.visibility = View.VISIBLE
    }

    override fun onHideBottomBar() {
        binding.newNoteFAB.visibility = View.GONE
    }

    override fun onHideBottomBarWithAnimation(animationListener: ZNAnimationListener?) {
        onHideBottomBar()
        animationListener?.onAnimationEnd()
    }

    override fun onRefreshHeaderImage() {}

    override fun onHideToolBookTitle() {}

    override fun onHideToolTitle() {}

    override fun onSetDraggingState(isDragging: Boolean) {}

    override fun onSetNavigationMenu() {}

    override fun onShowAllNotesNavMenu() {}

    override fun onHideAllNotesNavMenu() {}

    override fun onListenMenuItem(menu: Menu?, animationListener: ZNAnimationListener?) {
        animationListener?.onAnimationEnd()
    }

    override fun onAnimateMenuItems(animationListener: ZNAnimationListener?) {
        animationListener?.onAnimationEnd()
    }

    override fun onShowNoteBookFragAndDeleteNoteBookBook(noteBook: ZNotebook?, isDataModified: Boolean) {}

    override fun onShowNBFragFromNGFrag(noteBookId: Long, isDataModified: Boolean) {}

    override fun onShowNoteGroupFragment(noteBookId: Long) {}

    override fun onShowNotificationFragment(mode: Int, noteBookId: Long) {}

    /**
     * Each creation callback passes its note type string to onSelectedNote.
     */
    override fun onCreateNewTextNote() = onSelectedNote("note/mixed")

    override fun onCreateNewAudioNote() = onSelectedNote("note/audio")

    override fun onCreateNewImageNote() = onSelectedNote("note/image")

    override fun onCreateNewCheckNote() = onSelectedNote("note/checklist")

    override fun onCreateNewSketchNote() = onSelectedNote("note/sketch")

    override fun onCreateNewPasswordNote() = onSelectedNote("note/password")

    override fun onAddNBShortCut(noteBook: ZNotebook?, title: String?) {}

    override fun onSyncMerge(deletedObject: Any?) {}

    override fun onDeviceUnRegistered() {}

    override fun refreshAllNoteBooks(isNotebookCoverUpdated: Boolean) {}

    override fun showZiaSuggestion(mode: String?, zNote: ZNote?, suggestedNoteBook: ZNotebook?) {}

    override fun onHideZiaSuggestionSnackBar() {}

    override fun onHideConflictSnackBar() {}

    override fun onShowLinkSuggestionSnackBar() {}
}
