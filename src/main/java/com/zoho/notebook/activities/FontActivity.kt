/*
 * Lets the user pick the default editor font and size in a FontListView, and stores that choice
 * only through applyFont. onCreate sets the theme, locks phones to portrait, preselects the stored
 * editor font, then builds the toolbar. The apply menu item and the positive button of the
 * unsaved-changes dialog both call applyFont. applyFont first holds premium fonts behind the paid
 * feature, then saves the choice, marks the profile unsynced, sends a sync command and returns
 * RESULT_OK. Back or the up arrow with pending changes asks whether to apply or discard.
 */
package com.zoho.notebook.activities

import androidx.appcompat.app.ActionBar
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.views.FontListView
import com.zoho.notebook.widgets.CustomAlert

class FontActivity : BaseActivity() {

    private var fontListView: FontListView? = null

    private var toolBar: Toolbar? = null

    internal var caption: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (userPreferences.isDarkModeEnabled) {
            setTheme(R.style.AppTheme_Dark)
        }
        setForTabletDevices()
        // Phones are held in portrait, while tablets keep rotating.
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        fontListView = FontListView(this)
        // The list opens with the currently stored editor font selected.
        fontListView!!.setSelectedFont(userPreferences.editorFont)
        setContentView(fontListView)
        setActionBar()
        // The window background takes the theme's colorPrimary attribute, with the container
        // background colour as the fallback value.
        setWindowBackgroundColor(ColorUtil.getColorByThemeAttr(this, R.attr.colorPrimary, ContextCompat.getColor(this, R.color.application_container_background_color)))
    }

    private fun setActionBar() {
        // tool_bar is looked up inside the FontListView that was just set as the content view.
        toolBar = findViewById(R.id.tool_bar)
        setSupportActionBar(toolBar)
        val actionBar = supportActionBar
        actionBar?.let {
            it.setCustomView(R.layout.actionbar_common_activity)
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setDisplayHomeAsUpEnabled(true)
            it.elevation = 0f
            // The custom action-bar view supplies the caption, shown bold with the editor-font
            // title.
            caption = it.customView.findViewById<View>(R.id.caption) as CustomTextView
            caption!!.setTypeface(caption!!.typeface, Typeface.BOLD)
            caption?.let {
                it.setText(R.string.COM_NOTEBOOK_EDITOR_FONT)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.font_list_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up goes through onBackPressed, so it gets the same unsaved-changes check as the back
            // key.
            android.R.id.home -> onBackPressed()
            R.id.action_apply -> applyFont()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // The argument is ignored and true is always passed up, whatever the caller asks.
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun onPause() {
        super.onPause()
        // The screen-out event on pause pairs with the screen event logged on resume.
        Analytics.logScreenOut("DEFAULT_FONT")
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("DEFAULT_FONT")
    }

    override fun onBackPressed() {
        // With no font or size change, back behaves normally without a dialog.
        if (fontListView != null && fontListView!!.isFontOrSizeChanged) {
            val customAlert = CustomAlert(this)
            customAlert.setPositiveBtnCaption(getString(R.string.apply_text))
            customAlert.setNegativeBtnCaption(getString(R.string.photocard_discard))
            customAlert.hideTitle()
            // Outside taps can't close the dialog, and the empty onCancel/onDismiss callbacks
            // leave the screen open if it is closed another way.
            customAlert.setCancelOnTouchOutside(false)
            customAlert.setCustomMessage(getString(R.string.font_selection_unsaved_changes))
            customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onPositiveBtnClicked() {
                    applyFont()
                }

                override fun onNegativeBtnClicked() {
                    // Discard finishes without setting a result, so the caller sees the activity
                    // default of RESULT_CANCELED.
                    finish()
                }

                override fun onCancel() {

                }

                override fun onDismiss() {

                }
            })
            customAlert.showAlertDialog(this)
        } else {
            super.onBackPressed()
        }
    }

    private fun applyFont() {
        // A premium font needs the paid feature; otherwise offer the subscription first
        if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.fonts.premium") && fontListView != null && fontListView!!.isPremiumFontSelected) {
            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "PREMIUM_FONTS")
            // Even after a successful purchase, this path saves nothing: the view is only redrawn,
            // and the user must apply again for applyFont to run past the premium check.
            PaidUtils.showPaidFeaturesBottomSheet(this, supportFragmentManager, "com.zoho.notebook.fonts.premium", null, object : PaidUtils.PaidUtilImpl() {
                override fun onBannerCancel() {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "PREMIUM_FONTS")
                }

                override fun onPurchaseSuccess(billingInfo: Bundle?) {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "PREMIUM_FONTS")
                    fontListView?.invalidate()
                }
            })
            return
        }
        // If nothing changed, applyFont does nothing and the screen stays open.
        if (fontListView != null && fontListView!!.isFontOrSizeChanged) {
            // When the save reports false, the screen closes with no result and no sync.
            if (fontListView?.saveDefaultFontAndItsSize()!!) {
                // On a successful save, the profile is marked unsynced before the sync command is
                // sent, and RESULT_OK tells the caller the font changed.
                NoteBookApplication.getInstance().userPreferences.isUserProfileSynced = false
                sendSyncCommand(601, -1)
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                finish()
            }
        }
    }
}
