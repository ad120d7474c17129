/*
 * Lets the user choose what a home-screen notes widget shows: all notes, favourites, or one
 * notebook from a list. The widget id comes from the launch intent. A choice is saved in app
 * preferences against that id; finaliseWidget then broadcasts an update to WidgetProviderNotes,
 * returns RESULT_OK and finishes. Users who have not finished onboarding get a toast and the task
 * is removed. With app lock on, only a blocking alert is shown, and its OK button ends the task.
 * onCreateChecked wires the pickers through the binding and needs setContentView to have run
 * first.
 */
package com.zoho.notebook.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog

import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.WidgetConfigureActivityBinding
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.interfaces.NoteBookListListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.service.WidgetProviderNotes
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.ZNAnimationUtils

import kotlin.LazyThreadSafetyMode

class WidgetConfigureActivityKotlin : BaseActivity(), View.OnClickListener, NoteBookListListener {
    /**
     * Stays 0 when the launch intent has no extras, and becomes INVALID_APPWIDGET_ID when extras
     * exist but lack the id.
     */
    private var mAppWidgetId: Int = 0
    /**
     * Makes finaliseWidget run once, even when a choice is followed by onStop.
     */
    private var isWidgetFinalised = false
    /**
     * NONE mode skips locking; every shown use of the binding is on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE){
        WidgetConfigureActivityBinding.inflate(layoutInflater)
    }
    /**
     * True while the app-lock alert is on screen and cleared when it is dismissed, so the lock
     * broadcast does not wire the pickers beneath it.
     */
    var isApplockAlertShown = false
    /**
     * On a lock-session broadcast, with app lock on and no alert showing, wires the pickers on the
     * UI thread.
     */
    private val mLockSessionBroadCast = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runOnUiThread {
                if (NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable && !isApplockAlertShown) {
                    onCreateChecked()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getIntent() != null && getIntent().getExtras() != null) {
            mAppWidgetId = getIntent().getExtras()!!.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

        }
        // The theme is set before setContentView, and the lazy binding is first inflated there, so
        // its views get the dark style.
        if (ThemeUtils.isDarkMode()) {
            this.setTheme(R.style.AppTheme_Dark)
        }

        // Leaves before any layout is set, so nothing is wired.
        if (!NoteBookBaseApplication.getInstance().getUserPreferences().isOnBoardingDone) {
            Toast.makeText(this, R.string.login_to_app_notebook, Toast.LENGTH_LONG).show()
            finishThisActivity()
            return
        }

        when {
            // The layout is shown with its container hidden, and the return skips onCreateChecked,
            // so no choice can be made under the alert.
            NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable -> {
                setContentView(binding.root)
                binding.container.visibility = View.GONE
                showApplockWidgetAlert()
                return
            }
        }
        setContentView(binding.root)
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable) {
            if (getUiOpenUtil().isEligiblePrefForShowLock()) {
                return
            }
        }

        // Reached only with app lock off; it wires the toolbar and the pickers.
        onCreateChecked()
    }


    override fun onPause() {
        super.onPause()
        // The lock receiver is unregistered only while app lock is on.
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable) {
            unRegisterForLockResponse(mLockSessionBroadCast)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A choice or the first stop, even leaving without a choice, refreshes this widget id, returns
     * RESULT_OK and finishes, once.
     */
    override fun onStop() {
        finaliseWidget()
        super.onStop()
    }

    private fun finaliseWidget() {
        if (isWidgetFinalised) {
            return
        }
        isWidgetFinalised = true
        // Sends an update broadcast for this single widget id to WidgetProviderNotes.
        val intent = Intent(applicationContext, WidgetProviderNotes::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(mAppWidgetId))
        applicationContext.sendBroadcast(intent)
        val resultValue = Intent()
        // The result carries the same widget id, as the app-widget configure contract expects with
        // RESULT_OK.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        setResult(Activity.RESULT_OK, resultValue)
        finish()
    }

    private fun finishThisActivity() {
        // finishAndRemoveTask also drops the task from recents. onStop still runs finaliseWidget
        // afterwards, so the update broadcast is sent on this path too.
        finishAndRemoveTask()
    }

    /**
     * Wires the toolbar and the three choices. It makes the notebook list tickable and passes this
     * activity as its listener. It always returns false.
     */
    fun onCreateChecked(): Boolean {
        setActionBar()
        binding.widgetAllNotes.setOnClickListener(this)
        binding.widgetFavourites.setOnClickListener(this)
        binding.widgetSelectNotebook.setOnClickListener(this)
        binding.widgetNotebookListView.setTickable(true)
        binding.widgetNotebookListView.setChangeInfoListener(this)
        return false
    }

    private fun setActionBar() {
        setSupportActionBar(binding.widgetToolbar.toolBar)
        // The ?. calls skip styling when no support action bar is set.
        supportActionBar?.setCustomView(R.layout.actionbar_common_activity)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setElevation(0f)
        val mView = supportActionBar?.customView
        val mTitleTV = mView?.findViewById<CustomTextView>(R.id.caption)
        // The title is styled only when the custom view has a caption view.
        if (mTitleTV != null) {
            mTitleTV.setTypeface(mTitleTV.getTypeface(), Typeface.BOLD)
            mTitleTV.setCustomFont(this, mTitleTV.getResources().getString(R.string.font_notebook_bold_default));
            mTitleTV.setText(R.string.widget_configure_title)
        }
    }

    // Saves the chosen notebook, then refreshes the widget and finishes
    private fun setWidgetNotebookPref(notebookId: Long){
        // Stored before finaliseWidget, so the mapping is saved before the update broadcast goes
        // out.
        NoteBookBaseApplication.getInstance().getAppPreferences().setWidgetIdWithNotebookId(mAppWidgetId, notebookId)
        finaliseWidget()
    }

    /**
     * All notes and Favourites finish at once, each with a constant in place of a notebook id.
     * Select notebook only reveals and animates the list.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.widgetAllNotes ->{
                Analytics.logEvent("WIDGET", "ALL_NOTES", "SELECTED")
                binding.widgetNotebookListView.visibility = View.INVISIBLE
                setWidgetNotebookPref(NoteConstants.WIDGET_ALL_NOTES)
            }

            R.id.widgetFavourites ->{
                Analytics.logEvent("WIDGET", "FAVOURITE_NOTES", "SELECTED")
                binding.widgetNotebookListView.visibility = View.INVISIBLE
                setWidgetNotebookPref(NoteConstants.WIDGET_FAVOURITES)
            }

            R.id.widgetSelectNotebook->{
                Analytics.logEvent("WIDGET", "NOTEBOOK_SELECT", "OPEN")
                binding.widgetNotebookListView.visibility = View.VISIBLE
                ZNAnimationUtils.translationYanimation(binding.widgetNotebookListView, 10)
            }
        }
    }

    override fun onTap(noteBook: ZNotebook?) {
        // The tapped notebook's id becomes this widget's mapping, and the activity then finishes.
        setWidgetNotebookPref(noteBook?.id!!)
    }

    private fun showApplockWidgetAlert() {
        val wrapper = NBUtil.getContextThemeWrapper(this)
        val builder = AlertDialog.Builder(wrapper)
        // The alert cannot be cancelled, so OK is the only way out. OK removes the task, and
        // dismissal clears isApplockAlertShown.
        builder.setMessage(getString(R.string.applock_widget_alert)).setCancelable(false).setOnDismissListener { isApplockAlertShown = false }
                .setPositiveButton(R.string.COM_NOTEBOOK_OK) { dialog, id ->
                    finishThisActivity()
                }
        val alert11 = builder.create()
        alert11.show()
        // Set after show, so the flag covers the whole time the alert is on screen.
        isApplockAlertShown = true
    }

}
