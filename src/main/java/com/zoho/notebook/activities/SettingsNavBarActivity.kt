/*
 * Hosts the settings in a SettingsViewNavBar built in code and connects it to the activity through
 * one SettingsActionAdapter object. Sync commands from the view go to sendSyncCommand, the
 * migrations open their screen or sheet, and the note setting rows open inside the view. Results
 * of screens started from the settings come back to onActivityResult. There they refresh the sort
 * or storage caption, import a picked archive, or upload a picked Markdown or HTML file. The menu,
 * the home button and back all go to the view first.
 */
package com.zoho.notebook.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.zoho.notebook.R
import com.zoho.notebook.adapters.SettingsActionAdapter
import com.zoho.notebook.export_import.DataImportManager
import com.zoho.notebook.export_import.TextImportErrorUi
import com.zoho.notebook.migration.KeepMigrationBottomSheet
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.views.SettingsViewNavBar
import java.io.File
import java.io.IOException

/**
 * The settings screen opened from the navigation bar; SettingsViewNavBar shows the settings and
 * their sub-screens in place and calls finishActivity when back leaves the last one.
 */
class SettingsNavBarActivity : BaseActivity() {
    /**
     * Set once in onCreate; every use goes through ?., so a call that arrives before there is a
     * view does nothing.
     */
    private var settingsView: SettingsViewNavBar? = null

    /**
     * Created with the activity and handed to the view in onCreate, so each callback the view
     * raises is answered by this activity.
     */
    private val settingsActionAdapter: SettingsActionAdapter = object : SettingsActionAdapter() {
        override fun onSyncCommand(mode: Int, syncId: Long) {
            sendSyncCommand(mode, syncId)
        }

        override fun setActionBarTitleInTablet(resource: Int) {
            // Sets the activity's title to the string resource that the view names.
            title = getString(resource)
        }

        override fun onEvernoteMigration() {
            startActivity(Intent(this@SettingsNavBarActivity, EvernoteMigrationActivity::class.java))
        }

        override fun onKeepMigration() {
            KeepMigrationBottomSheet.show(supportFragmentManager)
        }

        // On tablets the notes settings open in place (SettingsViewNavBar), and their rows open their views there too.
        override fun showDefaultNoteColorView() {
            settingsView?.showDefaultNoteColorView()
        }

        override fun showDefaultNoteFontView() {
            settingsView?.showDefaultNoteFontView()
        }

        override fun onShowShortcutSettingsView() {
            settingsView?.showShortcutSettingsView()
        }

        override fun onPhotoSizeSettingClick() {
            settingsView?.showPhotoSizeSettingsView()
        }

        override fun onEmailInTapped() {
            settingsView?.onEmailInTapped()
        }

        override fun onQuickNotesTapped() {
            settingsView?.onQuickNotesTapped()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before the view is built, so SettingsViewNavBar, made with this
        // activity as its context, takes the dark theme.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setForTabletDevices()
        settingsView = SettingsViewNavBar(this)
        settingsView?.setSettingsActionAdapter(settingsActionAdapter)
        setContentView(settingsView)
        // Runs only on a fresh start, not after recreation, so the flow does not reopen when the
        // activity is rebuilt. It is posted so it runs after onCreate returns and the view is
        // attached.
        if (savedInstanceState == null && intent.getBooleanExtra("open_notes_default_note_color", false)) {
            settingsView?.post {
                settingsView?.openNotesDefaultNoteColorFlow()
            }
        }
    }

    /**
     * True is passed on whatever the caller asks, so this screen always asks to register the sync
     * communicator.
     */
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back to the front, so the caption is refreshed after any
        // screen opened from here closes.
        settingsView?.updateDefaultNoteBookTitle()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the sort and storage screens that the settings open: their captions show the choice.
        when (requestCode) {
            1055 -> settingsView?.setSelectedSortOption()
            1062 -> settingsView?.setStorageOption()
            // An exported archive picked from the settings' ZNote import: its notes are imported.
            1063 -> data?.data?.takeIf { resultCode == RESULT_OK }?.let { uri ->
                DataImportManager.importZip(this, uri.path ?: "", uri, object : DataImportManager.ProgressListener {
                    // The import's progress uses the activity's own dialog; nothing more is done
                    // on completion.
                    override fun showProgress() = showProgressDialog()
                    override fun hideProgress() = hideProgressDialog()
                    override fun onComplete() {}
                })
            }
            // A Markdown or HTML file picked from the settings' imports goes to the notes server, which makes a note of
            // it; the note comes down with the sync, as the server's other changes do.
            1112, 1113 -> data?.data?.takeIf { resultCode == RESULT_OK }?.let { uri ->
                val file = File(cacheDir, File(FileCardSupportUtils.getFileName(this, uri)!!).name)
                // The picked file is first copied into the cache directory under its display name.
                // File(..).name keeps only the last part of that name, so the copy sits directly
                // inside cacheDir.
                try {
                    FileCardUtils.copyFileStream(file, uri, this)
                } catch (e: IOException) {
                    // A failed copy has no server code or message, so both are null; the flag is
                    // true for Markdown (1112) and false for HTML.
                    TextImportErrorUi.show(this, null, null, requestCode == 1112)
                    // Leaves the let block, so no progress dialog is shown and nothing is
                    // uploaded.
                    return@let
                }
                // Shown before the upload and hidden by whichever of the two callbacks runs.
                showProgressDialog()
                // The MIME type follows the request code: 1112 sends text/markdown and 1113 sends
                // text/html. The first callback only hides the dialog; the second also shows the
                // error.
                zSyncVM.importCardFromTextFile(file.path, if (requestCode == 1112) "text/markdown" else "text/html", {
                    runOnUiThread { hideProgressDialog() }
                }) { code, message ->
                    runOnUiThread {
                        hideProgressDialog()
                        // code and message are cast with as?, so a value of any other type reaches
                        // the error UI as null instead of throwing.
                        TextImportErrorUi.show(this, code as? Int, message as? String, requestCode == 1112)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The view adds its own items before the default menu handling runs.
        settingsView?.onCreateOptions(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is treated as back inside the view and reported as handled.
        if (item.itemId == android.R.id.home) {
            settingsView?.onBackPressed()
            return true
        }
        settingsView?.onOptionItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // finishActivity runs only when the left side is null, which is the case when there is no
        // view.
        settingsView?.onBackPressed() ?: finishActivity()
    }

    /**
     * Public so the view can close the screen; the transition is set right after finish, so the
     * screen slides down as it leaves.
     */
    fun finishActivity() {
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }
}
