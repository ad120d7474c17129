/*
 * Lets the user choose which notes go to the watch: all notes, favourites, or one notebook picked
 * from a list. On start it reads the stored watch preference, puts a tick on the matching option
 * and shows the notebook list only for the notebook choice. Taps on the options or on a notebook
 * row move the tick, save the new choice with the previous one kept alongside it, and tell
 * WatchCommunicator that preferences changed. Before the screen is set up, a dialog offers to
 * reset the watch pairing preferences when the stored flag says the device is not the same one.
 */
package com.zoho.notebook.activities

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ActionBar

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ActivityWatchSettingsBinding
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.interfaces.NoteBookListListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_watch_comms.WatchCommunicator
import com.zoho.notebook.utils.ZNAnimationUtils
import com.zoho.notebook.widgets.CustomAlert

class WatchSettingsActivity : BaseActivity(), View.OnClickListener, NoteBookListListener {

    private var actionBarView: View? = null
    /**
     * Inflated on first use, which is the setContentView call in onCreate; NONE skips locking
     * because only the main thread touches the views.
     */
    private val binding: ActivityWatchSettingsBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityWatchSettingsBinding.inflate(layoutInflater) }

    /**
     * The dialog appears only when getIsSameDevice() is false. Only "Yes" acts, by resetting the
     * watch preferences for re-pairing. "No", cancel and dismiss change nothing.
     */
    private fun checkSameDeviceOrNot() {
        if (!userPreferences.getIsSameDevice()) {
            val alert = CustomAlert(this).apply {
                setCustomMessage(resources.getString(R.string.different_watch_detection_description))
                setPositiveBtnCaption(resources.getString(R.string.GENERAL_TEXT_YES))
                setPositiveBtnColor(resources.getColor(R.color.alert_dialog_positive_btn_color))
                setNegativeBtnCaption(resources.getString(R.string.GENERAL_TEXT_NO))
                setNegativeBtnColor(resources.getColor(R.color.alert_dialog_positive_btn_color))
                setCustomAlertListener(object : CustomAlert.CustomAlertListener{
                    override fun onPositiveBtnClicked() {
                        NoteBookApplication.getInstance().userPreferences.resetWatchPreferenceForRePairing()
                    }
                    override fun onNegativeBtnClicked() {}
                    override fun onCancel() {}
                    override fun onDismiss() {}
                })
                setDialogCancelable(true)
            }
            alert.showAlertDialog(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Analytics.logEvent("WATCH_ACTION-open_watch_settings")
        // The dialog does not block, so the screen below it is still set up in the same onCreate
        // pass.
        checkSameDeviceOrNot()
        onCreateChecked()
    }

    private fun onCreateChecked() : Boolean {
        // Must follow setContentView, because setActionBar looks up tool_bar in the inflated
        // layout.
        setActionBar()
        setExistingPref()
        binding.watchAllNotes.setOnClickListener(this)
        binding.watchFavourites.setOnClickListener(this)
        binding.watchSelectNotebook.setOnClickListener(this)
        // Lets list rows show a tick. The listener sends row taps to onTap, which is the only path
        // that saves the notebook choice.
        binding.watchNotebookListView.setTickable(true)
        binding.watchNotebookListView.setChangeInfoListener(this)
        return false
    }

    /**
     * Rebuilds the screen from the saved preference. If the value matches none of the three
     * constants, no tick is set and the list keeps its layout visibility.
     */
    private fun setExistingPref() {
        val preference = NoteBookBaseApplication.getInstance().userPreferences.watchNoteListingPref
        val drawableRight = getDrawable(R.drawable.icn_tick)
        when (preference) {
            NoteConstants.WATCH_ALL_NOTES -> {
                binding.watchNotebookListView.visibility = View.INVISIBLE
                binding.watchAllNotes.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
                binding.watchFavourites.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.watchSelectNotebook.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            NoteConstants.WATCH_FAVOURITES -> {
                binding.watchNotebookListView.visibility = View.INVISIBLE
                binding.watchAllNotes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.watchFavourites.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
                binding.watchSelectNotebook.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            NoteConstants.WATCH_NOTEBOOK_SELECT -> {
                binding.watchNotebookListView.visibility = View.VISIBLE
                binding.watchAllNotes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.watchFavourites.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.watchSelectNotebook.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
                // The saved id is passed to the list so the chosen notebook shows as selected when
                // the screen reopens.
                val notebookId = NoteBookBaseApplication.getInstance().userPreferences.watchSelectNotebookId
                binding.watchNotebookListView.setSelectedId(notebookId)
            }
        }
    }

    /**
     * A null notebook is ignored. Otherwise both the listing mode and the notebook id are saved,
     * and each setter notifies the watch, so one tap sends two change notifications.
     */
    override fun onTap(noteBook: ZNotebook?) {
        Analytics.logEvent("WATCH_ACTION-sync_fav_to_watch")
        if (noteBook != null) {
            setWatchNotebookPref(NoteConstants.WATCH_NOTEBOOK_SELECT)
            setWatchSelectNotebookId(noteBook.id.toLong())
        }
    }

    /**
     * The current value is copied to lastWatchNoteListingPref before it is overwritten. For
     * example, switching from WATCH_ALL_NOTES to WATCH_FAVOURITES leaves last = WATCH_ALL_NOTES
     * and current = WATCH_FAVOURITES.
     */
    private fun setWatchNotebookPref(noteListType: Long) {
        val preferences: UserPreferences = NoteBookBaseApplication.getInstance().userPreferences
        preferences.lastWatchNoteListingPref = preferences.watchNoteListingPref
        preferences.watchNoteListingPref = noteListType
        // A new WatchCommunicator is created for each change, and this runs after the preference
        // is written.
        WatchCommunicator().onUserPrefChanged()
    }

    /**
     * Keeps the same one-step history as setWatchNotebookPref, for the selected notebook id.
     */
    private fun setWatchSelectNotebookId(notebookId : Long) {
        val preferences : UserPreferences = NoteBookBaseApplication.getInstance().userPreferences
        preferences.lastWatchSelectNotebookId = preferences.watchSelectNotebookId
        preferences.watchSelectNotebookId = notebookId
        WatchCommunicator().onUserPrefChanged()
    }

    /**
     * The transition is set after super.finish() so the slide-out plays as this screen closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    /**
     * The first two branches save their choice at once. The notebook branch only moves the tick
     * and reveals the list, and the preference changes when a row is tapped in onTap. So leaving
     * without tapping a row keeps the old saved mode.
     */
    override fun onClick(view: View) {
        val drawableRight = getDrawable(R.drawable.icn_tick)
        when(view.id) {
            R.id.watchAllNotes -> {
                Analytics.logEvent("WATCH_ACTION-sync_fav_to_watch")
                binding.watchNotebookListView.visibility = View.INVISIBLE
                binding.watchAllNotes.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
                binding.watchFavourites.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.watchSelectNotebook.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                setWatchNotebookPref(NoteConstants.WATCH_ALL_NOTES)
            }
            R.id.watchFavourites -> {
                Analytics.logEvent("WATCH_ACTION-sync_fav_to_watch")
                binding.watchNotebookListView.visibility = View.INVISIBLE
                binding.watchAllNotes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.watchFavourites.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
                binding.watchSelectNotebook.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                setWatchNotebookPref(NoteConstants.WATCH_FAVOURITES)
            }
            R.id.watchSelectNotebook -> {
                Analytics.logEvent("WATCH_ACTION-sync_fav_to_watch")
                binding.watchAllNotes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.watchFavourites.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.watchSelectNotebook.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
                binding.watchNotebookListView.visibility = View.VISIBLE
                // Slides the revealed list into view. The notebook choice itself is handled by
                // onTap.
                ZNAnimationUtils.translationYanimation(binding.watchNotebookListView,10)
            }
        }
    }

    /**
     * For the home button, finish() runs and the item is still passed to the superclass, whose
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Needs a tool_bar view in the layout. actionBarView is dereferenced with !! for the caption
     * lookup, so a missing support action bar or custom view ends in an exception.
     */
    fun setActionBar() {
        setSupportActionBar(findViewById(R.id.tool_bar))
        if (supportActionBar != null) {
            // Shows the custom layout with elevation 0f, in place of the default title.
            actionBarView = applyCustomActionBar(supportActionBar!!,
                    com.zoho.notebook.R.layout.actionbar_note_color, true, 0f)
        }
        // The custom layout must contain a caption TextView. It is set to bold and given the
        // screen title.
        val caption = actionBarView!!.findViewById<View>(com.zoho.notebook.R.id.caption) as TextView
        caption.setTypeface(null, Typeface.BOLD)
        caption.setText(R.string.widget_configure_title)
    }

    // Inflates the given layout as the action bar's custom view and returns that view.
    private fun applyCustomActionBar(actionBar: ActionBar, layoutId: Int, showCustom: Boolean, elevation: Float): View? {
        actionBar.setCustomView(layoutId)
        actionBar.setDisplayShowCustomEnabled(showCustom)
        actionBar.elevation = elevation
        // After setCustomView(layoutId), customView holds the view inflated from that layout,
        // which the caller uses to find the caption.
        return actionBar.customView
    }
}
