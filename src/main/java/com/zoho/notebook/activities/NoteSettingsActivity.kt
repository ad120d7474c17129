/*
 * Runs the notes settings screen: it builds a NoteSettingsView in code and gives it an anonymous
 * SettingsActionAdapter, whose callbacks open sub-screens, open help pages in a browser, or put
 * paid features behind a purchase sheet. Sub-screens started for a result come back through
 * onActivityResult, which matches the request code and refreshes the matching caption on the view.
 * A font change also marks every note dirty and sets RESULT_OK for whoever opened this screen.
 * Phone or tablet mode is recorded at creation, and the screen closes if a configuration change
 * flips it.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.zoho.notebook.R
import com.zoho.notebook.adapters.SettingsActionAdapter
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.settings.activity.PhotoSizeSettingsActivity
import com.zoho.notebook.settings.activity.ShortcutSettingsActivity
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.NoteSettingsView

class NoteSettingsActivity : BaseActivity() {
    /**
     * Custom view placed in the support action bar by setActionBar; holds the caption TextView.
     */
    private var actionBarView:View?=null
    /**
     * Layout mode at creation, compared with the current mode in onConfigurationChanged.
     */
    private var isOpenInTablet: Boolean = false
    var noteSettingsView: NoteSettingsView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before the view is built, so the view is created under the dark
        // style.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        isOpenInTablet = DisplayUtils.isTablet(this)
        // settingsActionAdapter is a property initializer, so it already exists by the time
        // onCreate runs and the view gets a non-null adapter here.
        noteSettingsView = NoteSettingsView(this)
        noteSettingsView?.setSettingsActionAdapter(settingsActionAdapter)
        setContentView(noteSettingsView)
        // setActionBar looks up R.id.tool_bar, so it has to run after setContentView.
        setActionBar()
        if (savedInstanceState == null && intent.getBooleanExtra("open_notes_default_note_color", false)) { // open the default note color screen right away
            // Posting waits until the view is attached, and the savedInstanceState check keeps a
            // recreated activity from opening the colour screen a second time.
            noteSettingsView?.post {
                settingsActionAdapter?.onDefaultNoteColorClick()
            }
        }
    }

    // Always register for sync updates
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with logScreen in onResume under the same screen name.
        Analytics.logScreenOut("NOTES_SETTINGS")
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("NOTES_SETTINGS")
        // Refreshed on every resume because the colour screen is started without a result, so this
        // is where its change shows up.
        noteSettingsView!!.updateFontTitle()
        noteSettingsView!!.updateColorButton()
    }

    /**
     * Callbacks fired by NoteSettingsView; each sub-screen opens with a slide-from-right that
     * finish reverses. Request codes 1047, 1077 and 1078 are handled in onActivityResult.
     */
    private var settingsActionAdapter: SettingsActionAdapter? = object : SettingsActionAdapter() {
        override fun onSyncCommand(syncType: Int, id: Long) {
            // Passes the sync request to the activity's sendSyncCommand unchanged.
            sendSyncCommand(syncType, id)
        }

        override fun onDefaultNoteColorClick() {
            val intent = Intent(this@NoteSettingsActivity, DefaultNoteColorActivity::class.java)
            intent.putExtra("isDefault", true)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }

        override fun onPhotoCardSettingsClick() {
        }

        override fun onImageGroupSettingsClick() {
            val intent = Intent(this@NoteSettingsActivity, ShareImageSettingActivity::class.java)
            // A RESULT_OK under 1078 refreshes the photo grouping caption.
            startActivityForResult(intent, 1078)
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }

        override fun openShortcutSettings() {
            val intent = Intent(this@NoteSettingsActivity, ShortcutSettingsActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }

        override fun onDefaultNoteFontClick() {
            val intent = Intent(this@NoteSettingsActivity, FontActivity::class.java)
            // A RESULT_OK under 1047 refreshes the font title, marks all notes dirty and sets this
            // screen's result.
            startActivityForResult(intent, 1047)
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
        override fun onLearnMoreAutoCleanup() {
            super.onLearnMoreAutoCleanup()
            // If no app handles ACTION_VIEW, startActivity throws ActivityNotFoundException; it is
            // logged and a toast is shown instead of crashing.
            try {
                val browserLink:String
                if (CommonUtils.isChinaLocaleOrMiVariant("ps")) {
                    browserLink = "https://help.notes-vendor.example/articles/automatic-resource-cleanup"
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.data = Uri.parse(browserLink)
                    startActivity(browserIntent)

                }
                else{
                    browserLink = "https://help.notes-vendor.example/articles/automatic-resource-cleanup"
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.data = Uri.parse(browserLink)
                    startActivity(browserIntent)
                }
            } catch (e: ActivityNotFoundException) {
                Log.logException(e)
                Toast.makeText(applicationContext, "No Browser Found to open the link", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onEmailInTapped() {
            super.onEmailInTapped()
            // Users who have the feature go straight to the settings screen; others get the
            // purchase sheet, and a successful purchase repeats the same launch. On tablets
            // neither path starts the screen.
            if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.email_in")) {
                if(!DisplayUtils.isTablet(this@NoteSettingsActivity)) {
                    val intent = Intent(this@NoteSettingsActivity, EmailInSettingsActivity::class.java)
                    intent.putExtra("isDefault", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivityForResult(intent, 1094)
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                }
            } else {
                // The event names PREMIUM_SUBSCRIBE, _CANCEL and _SUCCESS share the EMAIL_IN tag
                // so the three outcomes can be matched up.
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "EMAIL_IN")
                PaidUtils.showPaidFeaturesBottomSheet(
                    this@NoteSettingsActivity,
                    supportFragmentManager,
                    "com.zoho.notebook.email_in",
                    null,
                    object : PaidUtils.PaidUtilImpl() {
                        override fun onBannerCancel() {
                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "EMAIL_IN")
                        }
                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            if(!DisplayUtils.isTablet(this@NoteSettingsActivity)) {
                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "EMAIL_IN")
                                val intent = Intent(this@NoteSettingsActivity, EmailInSettingsActivity::class.java)
                                intent.putExtra("isDefault", true)
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivityForResult(intent, 1094)
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                            }
                        }
                    })
            }
        }
        override fun onLearnMoreSmartCards() {
            super.onLearnMoreSmartCards()
            try {
                // The result of the CommonUtils locale check picks which of the two pages opens;
                // both use the same catch below.
                val browserLink:String = if (CommonUtils.isChinaLocaleOrMiVariant("ps")) {
                    "https://www.notes-vendor-cn.example/smart-card.html"
                } else{
                    "https://www.notes-vendor.example/smart-card.html"
                }
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(browserLink)
                startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                Log.logException(e)
                Toast.makeText(applicationContext, "No Browser Found to open the link", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onPhotoSizeSettingClick() {
            val intent = Intent(this@NoteSettingsActivity, PhotoSizeSettingsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("isComeFromSettings", true)
            // A RESULT_OK under 1077 refreshes the photo size caption.
            startActivityForResult(intent, 1077)
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
        /**
         * Add Time on notecard
         */
        override fun onShowTimeOnNote(isShow: Boolean) {
            super.onShowTimeOnNote(isShow)
            // Sets this screen's result to OK so the caller learns a display setting changed; the
            // result stays set even if the screen later closes another way.
            setResult(Activity.RESULT_OK)
        }

        override fun onQuickNotesTapped() {
            // With the feature enabled, four steps run at once: show the switch, check it, save
            // the preference and post the notification. Otherwise the same steps run only after a
            // successful purchase, followed by an analytics event.
            if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.notecard.quick_notes")) {
                // The !! assumes the view was created in onCreate and exposes the switch.
                noteSettingsView!!.getQuickNotesSwitch()!!.visibility = View.VISIBLE
                noteSettingsView!!.getQuickNotesSwitch()!!.isChecked = true
                NoteBookBaseApplication.getInstance().userPreferences.isEnableQuickNotes = true
                noteSettingsView!!.getNotificationUtils().showQuickNotesNotification()
            } else {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "QUICK_NOTES")
                PaidUtils.showPaidFeaturesBottomSheet(
                    this@NoteSettingsActivity,
                    supportFragmentManager,
                    "com.zoho.notebook.notecard.quick_notes",
                    null,
                    object : PaidUtils.PaidUtilImpl() {
                        override fun onBannerCancel() {
                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "QUICK_NOTES")
                        }

                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "QUICK_NOTES")
                            noteSettingsView!!.getQuickNotesSwitch()!!.visibility = View.VISIBLE
                            noteSettingsView!!.getQuickNotesSwitch()!!.isChecked = true
                            NoteBookBaseApplication.getInstance().userPreferences.isEnableQuickNotes = true
                            noteSettingsView!!.getNotificationUtils().showQuickNotesNotification()
                            Analytics.logEvent(
                                "NOTES_SETTINGS",
                                "SETTINGS_NOTES",
                                "QUICK_NOTES_ON"
                            )
                        }
                    })
            }
        }

    }

    fun setSettingsActionAdapter(settingsActionAdapter: SettingsActionAdapter?) {
        // Only the property changes; the view keeps the adapter it got in onCreate, while the
        // posted default-colour click reads the property at the moment it runs.
        this.settingsActionAdapter = settingsActionAdapter
    }

    override fun finish() {
        // The reverse slide runs on every close path, including the home button and a phone/tablet
        // switch.
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    fun setActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tool_bar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            // The note colour action bar layout is reused; its caption text is replaced below.
            actionBar.setCustomView(R.layout.actionbar_note_color)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.elevation = 0f
            actionBarView = actionBar.customView
        }
        // Depends on actionBarView having been set in the block above.
        val caption = actionBarView!!.findViewById<TextView>(R.id.caption)
        caption.setText(R.string.GENERAL_TEXT_NOTES)
        caption.setTypeface(caption.typeface, Typeface.BOLD)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Close when the layout switches between phone and tablet
        if ((isOpenInTablet && !DisplayUtils.isTablet(this)) || (!isOpenInTablet && DisplayUtils.isTablet(this))) {
            // Example: opened with isOpenInTablet true and now isTablet false, so the screen
            // closes; when both values match, it stays open.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes with the reverse slide, then still falls through to super, whose value
            // is returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private var mFunctionalHelper: FunctionalHelper? = null

    /**
     * Creates a single FunctionalHelper for this activity the first time it is read, then returns
     * the same instance every time.
     */
    val functionalHelper: FunctionalHelper
        get() {
            if (mFunctionalHelper == null) {
                mFunctionalHelper = FunctionalHelper(this)
            }
            return mFunctionalHelper!!
        }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled sub-screens and any result other than OK leave the view unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1047 -> {
                noteSettingsView?.updateFontTitle()
                markDirtyForAllNotes()
                setResult(Activity.RESULT_OK)
            }
            // Request codes without a branch, such as 1094, are ignored.
            1077 -> noteSettingsView?.updatePhotoSizeCaption()
            1078 -> noteSettingsView?.updatePhotoGroupingCaption()
        }
    }


}
