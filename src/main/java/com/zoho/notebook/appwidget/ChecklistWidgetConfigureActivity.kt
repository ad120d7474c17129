/*
 * Lets the user pick a checklist note for a home-screen widget that is being placed, then stores
 * the widget-to-note pairing and refreshes that widget. onCreate reads the widget id from the
 * launching intent. It closes the screen if onboarding is not done, and blocks with an alert when
 * app lock is on. Otherwise it shows the layout, may offer the paid-feature sheet, sets up the
 * toolbar and starts loading notes. populateNoteList fetches notes off the main thread and wires a
 * grid whose tap handler saves the pairing, updates the widget and returns RESULT_OK. mAppWidgetId
 * is the state shared by these steps.
 */
package com.zoho.notebook.appwidget

import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ActivityChecklistWidgetConfigureBinding
import com.zoho.notebook.editor.applyCustomActionBar
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.interfaces.NoteCardGridViewListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.service.ChecklistWidgetProvider
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChecklistWidgetConfigureActivity : BaseActivity() {
    /**
     * Starts at -1 and is replaced in onCreate by the intent extra, or by INVALID_APPWIDGET_ID
     * when the extra is absent.
     */
    var mAppWidgetId = -1
    private var toolBar: Toolbar? = null
    private var actionBarView: View? = null

    /**
     * Inflated on first access only; no locking is used because the content view and the grid code
     * both touch it from the main thread.
     */
    private val binding: ActivityChecklistWidgetConfigureBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChecklistWidgetConfigureBinding.inflate(layoutInflater)
    }
    private fun finishThisActivity() {
        // Also removes the task, so the configuration screen does not stay in the recents list.
        finishAndRemoveTask()
    }

    private fun showApplockWidgetAlert() {
        // The dialog cannot be cancelled, so OK is the only way out; that path finishes without
        // setting a content view or a result.
        val dialog: Dialog = AlertDialog.Builder(NBUtil.getContextThemeWrapper(this))
            .setMessage(getString(R.string.applock_widget_alert))
            .setCancelable(false)
            .setPositiveButton(R.string.COM_NOTEBOOK_OK) { dialog1, id -> finishThisActivity() }.create()
        dialog.show()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to INVALID_APPWIDGET_ID when the intent or its extras are null.
        mAppWidgetId =intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)?:AppWidgetManager.INVALID_APPWIDGET_ID

        // The theme is applied before setContentView so that the inflated layout picks up the dark
        // style.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        // Before onboarding is complete, the screen only shows a toast and closes; the return
        // skips all remaining setup.
        if (!NoteBookBaseApplication.getInstance().getUserPreferences().isOnBoardingDone) {
            Toast.makeText(this, R.string.login_to_app_notebook, Toast.LENGTH_LONG).show()
            finishThisActivity()
            return
        }
        if(NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable){
            showApplockWidgetAlert()
        } else {
            setContentView(binding.root)

            // The sheet is considered for the "ps" variant whatever the account type; in other
            // variants it is considered only for non-guest accounts.
            if (CommonUtils.isPsVariant("ps")) {
                showPaymentsSheet()
            } else if (!isGuestAccount()) {
                showPaymentsSheet()
            }

            setActionBar()
            populateNoteList()
            if (NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable) {
                uiOpenUtil.isEligiblePrefForShowLock()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes every activity in this affinity, not just this screen.
            finishAffinity()
        }
        return super.onOptionsItemSelected(item)
    }

    // Loads the checklist notes in the background, then fills the grid on the main thread
    fun populateNoteList() {
        // The note query runs on the IO dispatcher, and its result is handed to the main
        // dispatcher for the view work.
        GlobalScope.launch(Dispatchers.IO) {
            val checkNotesForWidget = zNoteDataHelper.checkNotesForWidget

            launch(Dispatchers.Main) {
                // A null or empty list shows the no-notes view and hides the grid.
                if (!checkNotesForWidget.isNullOrEmpty()) {
                    // The same column count goes to both the adapter and the grid, so their
                    // layouts agree; it varies with multi-window mode.
                    val colCount = DisplayUtils.getColumnCount(this@ChecklistWidgetConfigureActivity, isInMultiWindowModeActive())
                    val widgetAdapter = ChecklistWidgetAdapter(this@ChecklistWidgetConfigureActivity, checkNotesForWidget, colCount)

                    binding.noteGridView.setAdapter(widgetAdapter)
                    binding.noteGridView.setNumColumns(colCount)
                    binding.noteGridView.setReorderNeeded(false)
                    binding.noteGridView.setJoinNeeded(false)
                    binding.noteGridView.setNoteCardGridViewListener(object : NoteCardGridViewListener() {
                        override fun onTap(position: Int, animationTargetRect: Bundle?) {
                            // The tap position indexes the same list that was given to the
                            // adapter.
                            val note: ZNote? = checkNotesForWidget[position]
                            if (note != null) {
                                // The pairing is saved before the provider update runs, so it
                                // already exists when that update happens.
                                setWidgetNotePreference(note.id!!)

                                val appWidgetManager = AppWidgetManager.getInstance(this@ChecklistWidgetConfigureActivity)
                                val ids = intArrayOf(mAppWidgetId)
                                val widget = ChecklistWidgetProvider()
                                widget.updateAppWidget(this@ChecklistWidgetConfigureActivity, appWidgetManager, ids)

                                val resultValue = Intent()
                                // A configuration activity returns RESULT_OK with the widget id so
                                // the host keeps the widget; the chosen note id is added under
                                // "noteId".
                                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
                                resultValue.putExtra("noteId", note.id)
                                setResult(RESULT_OK, resultValue)
                                Analytics.logEvent(ZAEvents.NOTE_CHECK.ADD_CHECKLIST_WIDGET)

                                finish()
                            }

                        }

                    })

                    binding.noNotesFound.setVisibility(View.GONE)
                    binding.noteGridView.setVisibility(View.VISIBLE)
                } else {
                    binding.noNotesFound.setVisibility(View.VISIBLE)
                    binding.noteGridView.setVisibility(View.GONE)
                }
            }
        }
    }

    fun setActionBar() {
        // The toolbar becomes the support action bar, and its custom view supplies the caption
        // used below.
        toolBar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolBar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBarView = actionBar.applyCustomActionBar(R.layout.actionbar_note_color, true, 0f)
        }

        // The caption is made bold while keeping its current typeface, then set to the notes
        // title; safe calls skip both steps when there is no custom view.
        if((actionBarView?.findViewById<View>(R.id.caption) as CustomTextView?) != null){
            (actionBarView?.findViewById<View>(R.id.caption) as CustomTextView?)!!.setTypeface((actionBarView?.findViewById<View>(R.id.caption) as CustomTextView?)!!.typeface, Typeface.BOLD)
        }
        ((actionBarView?.findViewById<View>(R.id.caption) as CustomTextView?)?.setText(R.string.GENERAL_TEXT_NOTES))
    }

    fun setWidgetNotePreference(noteId: Long) {
        // Stored under the current mAppWidgetId, so onCreate must have set the id before a tap
        // arrives.
        NoteBookBaseApplication.getInstance().getUserPreferences().setWidgetIdWithNoteId(mAppWidgetId, noteId)
    }

    fun showPaymentsSheet() {
        // The sheet appears only while the widget feature is not enabled.
        if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.notecard.widget")) {
            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "TO_DO_WIDGET")

            val fragmentManager = supportFragmentManager
            PaidUtils.showPaidFeaturesBottomSheet(this, fragmentManager, "com.zoho.notebook.notecard.widget", null, object : PaidUtils.PaidUtilImpl() {
                // Cancelling the sheet closes the configuration screen. A successful purchase only
                // logs, leaving the user free to pick a note.
                override fun onBannerCancel() {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "TO_DO_WIDGET")
                    finishThisActivity()
                }

                override fun onPurchaseSuccess(bundle: Bundle?) {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "TO_DO_WIDGET")
                }

            }, true)
        }
    }


}
