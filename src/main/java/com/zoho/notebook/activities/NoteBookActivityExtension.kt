/*
 * Collects the extension and helper functions that the main notebook activity and its grid and
 * group fragments rely on. The work falls into a few groups: picking and showing banners and
 * bottom sheets, logging debug data from the local database, cleaning the sync database, storage
 * and notification alerts, building the note-create menu, creating noteboards and whiteboards, and
 * mapping between noteboard API models. Many activity extensions check which of the two fragments
 * is visible and forward the call to it. The standalone banner builders fill a CustomBannerParams
 * and hand it to showCustomBanner, which puts a ComposeView into a container. Three file-level
 * variables hold shared state: the open create-options dialog, the storage alert view and the demo
 * bootstrap flag. Database and network work runs on IO dispatchers, and view updates are switched
 * back to the main thread.
 */
@file:JvmMultifileClass
@file:JvmName("NoteBookActivityExtensionKt")

package com.zoho.notebook.activities

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.prompt.Generation
import com.google.mlkit.genai.prompt.GenerationConfig
import com.obvotec.util.temp.APIUtil
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.MenuItemConfig
import com.zoho.notebook.composeviews.NoteCreateOptionsDialogHelper
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.nb_core.utils.ZUtil.isGuestAccount
import com.zoho.notebook.editor.isUserLoggedIn
import com.zoho.notebook.fragments.getAccessMode
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.fragments.NoteGroupFragmentKt
import com.zoho.notebook.fragments.isNoteBookSharedWithMe
import com.zoho.notebook.fragments.isNoteGroupSharedWithMe
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.interfaces.RequestPermissionListener
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.ia.AssistantOptionsActivity
import com.zoho.notebook.lock.AppLockGate
import com.zoho.notebook.models.BottomBarItem
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.isValidUrl
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.sync.APIConstants
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.RootUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.ZQueryHelper
import com.zoho.notebook.nb_data.helper.createGroupInsideBook
import com.zoho.notebook.nb_data.html.ShortDescUtil
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao
import com.zoho.notebook.nb_data.zusermodel.ZTagLookupDao
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse
import com.zoho.notebook.nb_sync.sync.models.APIBoardResource
import com.zoho.notebook.nb_sync.sync.models.APIFontResponse
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.nb_sync.sync.models.APINoteboardListPreview
import com.zoho.notebook.nb_sync.sync.models.ZNNotification
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi
import com.zoho.notebook.notification.OffersActivity
import com.zoho.notebook.notification.ZColorlessBannerBottomSheet
import com.zoho.notebook.notification.ZFeatureIntroListener
import com.zoho.notebook.notification.ZSmartTranscriptFeatureIntroBottomSheet
import com.zoho.notebook.noteboards.NoteboardsFragment
import com.zoho.notebook.onboarding.OnboardingBottomSheet
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.service.ZSortOrderMigrationService
import com.zoho.notebook.usecase.helper.copyFileStream
import com.zoho.notebook.utils.BannerUtils
import com.zoho.notebook.utils.BannerUtils.Banners
import com.zoho.notebook.utils.DynamicModuleManager
import com.zoho.notebook.utils.IAMUtils
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.IntegrationUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.ZNAnimationUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.CustomBanner
import com.zoho.notebook.widgets.CustomBannerParams
import com.zoho.notebook.widgets.StorageAlert
import com.zoho.notebook.widgets.StorageAlertCallback
import com.zoho.notebook.widgets.bottomsheets.StorageInfoBottomSheet
import com.zoho.notebook_api_kit.response.BoardItem
import com.zoho.notebook_api_kit.response.BoardResource
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel
import com.zoho.sync.SYNC_CAPSULE
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.jsoup.parser.Parser


/**
 * Cache subfolder name for the smart transcript demo files; getSmartTranscriptTempFolder builds
 * the same name under cacheDir with a literal.
 */
private const val SMART_TRANSCRIPT_TEMP_FOLDER = "smart_transcript_demo"

/**
 * Remote source of the demo note package that prepareSmartTranscriptDemoNote downloads into the
 * temp folder and imports through ZNELEngine.
 */
private const val SMART_TRANSCRIPT_DEMO_ZNOTE_URL = "https://cdn.example/assets/demo/Kitchen_Renovation.60c526b649f418f2c7c909f92efd3f20.znote"

/**
 * Remote source of the intro video for the smart transcript bottom sheet. It is downloaded once
 * and reused for as long as the cached copy exists and is not empty.
 */
private const val SMART_TRANSCRIPT_BANNER_VIDEO_URL = "https://cdn.example/assets/images/transcription_banner.eb56aebc0c4c4c13ef6a07b88e733348.mp4"

/**
 * Local name of the cached intro video inside the temp folder; clearSmartTranscriptBannerVideoFile
 * deletes the file by this name.
 */
private const val SMART_TRANSCRIPT_BANNER_VIDEO_FILE_NAME = "transcription_banner.mp4"

/**
 * The create-options dialog that is currently shown, kept at file level. showNoteCreateOptions
 * dismisses any earlier dialog before storing a new one, and hideNoteCreateOptions dismisses it
 * and sets it back to null.
 */
private var contextMenuDialog: Dialog? = null

/**
 * showSmartTranscriptBanner returns at once while this is true, so no intro sheet is prepared or
 * shown then.
 */
private var isSmpAudioBootstrapInProgress = false

/**
 * The storage alert view built by showStorageAlert, or set by setStorageAlert.
 * showWatchConnectedDialog returns early while this view is shown, so the watch tip never appears
 * on top of a visible storage alert.
 */
private var storageAlert: ComposeView? = null

/**
 * Deletes the cached intro video first and then the temp folder, but the folder only when nothing
 * else is left in it. Other files in the folder, such as a demo package, are not touched here.
 */
internal fun NoteBookActivity.clearSmartTranscriptBannerVideoFile() {
    val tempFolder = getSmartTranscriptTempFolder()
    val videoFile = File(tempFolder, SMART_TRANSCRIPT_BANNER_VIDEO_FILE_NAME)
    if (videoFile.exists()) {
        videoFile.delete()
    }

    // listFiles returns null when the folder cannot be read; isNullOrEmpty counts that as empty,
    // so the delete is still attempted.
    if (tempFolder.exists() && tempFolder.listFiles().isNullOrEmpty()) {
        tempFolder.delete()
    }
}

/**
 * Copies the demo package from the network into destinationFile on the calling thread. openStream
 * blocks, so this must not run on the main thread. use closes both streams even when the copy
 * fails, and any IO error goes up to prepareSmartTranscriptDemoNote, which catches and logs it.
 */
private fun downloadSmartTranscriptDemoFile(destinationFile: File) {
    URL(SMART_TRANSCRIPT_DEMO_ZNOTE_URL).openStream().use { inputStream ->
        destinationFile.outputStream().use { outputStream ->
            inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
            outputStream.flush()
        }
    }
}

/**
 * Does the same blocking copy as downloadSmartTranscriptDemoFile, but for the intro video. Errors
 * go up to prepareSmartTranscriptBannerVideoFile, which logs them and returns null.
 */
private fun downloadSmartTranscriptBannerVideoFile(destinationFile: File) {
    URL(SMART_TRANSCRIPT_BANNER_VIDEO_URL).openStream().use { inputStream ->
        destinationFile.outputStream().use { outputStream ->
            inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
            outputStream.flush()
        }
    }
}

/**
 * Hides the premium banner on whichever fragment is on screen. The grid hides its tip view with -1
 * as the argument, and the group fragment dismisses its own banner. If neither fragment is
 * visible, nothing happens.
 */
fun NoteBookActivity.dismissPremiumBanner() {
    if (isNoteBookFragmentVisible) {
        noteBookGridFragment.hideTipView(-1)
    } else if (isNoteGroupFragmentVisible) {
        mNoteGroupFragment.dismissPremiumBanner()
    }
}

/**
 * The email check runs only for a signed-in user who has a pending list of subscriptions to retry
 * and a stored purchase receipt. The result callback passed here is empty.
 */
fun NoteBookActivity.checkForValidEmailAccount() {
    if (isLoggedIn && userPreferences.retryCreateSubscriptionsList.isValidString()
        && !TextUtils.isEmpty(userPreferences.purchaseReceipt)) {
        IAMUtils.isValidEmailAccount(this, true) {
        }
    }
}

/**
 * Hides the main content until the app lock is passed. The gate applies only to signed-in or guest
 * users who have finished onboarding, and only when AppLockGate requires an unlock.
 * releaseAppLockContentGateIfNeeded clears the flag and shows container2 again.
 */
fun NoteBookActivity.applyAppLockContentGate() {
    if (!isLoggedInOrGuest || !userPreferences.isOnBoardingDone) {
        return
    }
    if (!AppLockGate.shouldRequireAppLockUnlock()) {
        return
    }
    // Keep the content hidden until the app lock is passed
    setAppLockContentGateActive(true)
    // findViewById is typed as nullable, so a layout without container2 only sets the gate flag
    // and does not throw.
    findViewById<View?>(R.id.container2)?.visibility = View.GONE
}

/**
 * Checks for updates in two steps through the same APIUtil: it first asks for the latest version
 * of this app id, then for the details of that version. The detail callback decides whether a
 * banner is shown. A null first response ends the flow quietly.
 */
fun NoteBookActivity.checkForUpdates() {
    val apiUtil = APIUtil(this@checkForUpdates, zNoteDataHelper)
    val appID = NoteBookApplication.getAppId()
    // getAppId must not be null here, or the !! throws before any request is sent.
    apiUtil.getAppVersion(appID!!, object : APIUtilCallbackImpl() {
        override fun onFetchAppVersion(latestAppResponse: APIAppVersionResponse?) {
            latestAppResponse?.let {
                apiUtil.getAppVersionDetail(
                    appID!!,
                    latestAppResponse.latest_version.toString(),
                    CheckForUpdatesDetailCallback(latestAppResponse, this@checkForUpdates)
                )
            }
        }
    })
}

/**
 * Callback for the version-detail request. It keeps the first response so the skippable flag is
 * still known when the details arrive. It holds the activity only weakly, so a slow reply does not
 * keep a closed activity in memory.
 */
private class CheckForUpdatesDetailCallback(
    private val latestAppResponse: APIAppVersionResponse,
    activity: NoteBookActivity
) : APIUtil.APIUtilAdapter() {
    private val mNoteBookActivity = WeakReference(activity)
    override fun onFetchAppVersionDetail(appVersionDetailResponse: APIAppVersionDetailResponse?) {
        // Drops the reply when the activity was garbage-collected or is finishing, so no banner is
        // posted to a screen that is closing.
        if (mNoteBookActivity.get() == null || mNoteBookActivity.get()!!.isFinishing) {
            return
        }
        appVersionDetailResponse?.let {
            // A non-skippable update is shown as a forced one, without a close button. The reply
            // arrives on a network thread; the banner is shown on the main thread.
            val activity = mNoteBookActivity.get()!!
            activity.runOnUiThread { activity.showAppUpdateBanner(!latestAppResponse.is_skippable) }
        }
    }
}

/**
 * Clears the toolbar's navigation icon only when the layout is multi-pane; in single-pane layouts
 * the icon stays as it is.
 */
fun NoteBookActivity.disableToolBarNavigationIcon(isForce: Boolean = false) {
    val isMultiPaneMode = DisplayUtils.isMultiPane(this@disableToolBarNavigationIcon)
    if (isMultiPaneMode || (isMultiPaneMode && isForce)) {
        toolBar?.navigationIcon = null
    }
}

/**
 * Flattens the app bar. It clears the navigation icon under the same multi-pane rule, then sets
 * both elevation and targetElevation to zero so no shadow is drawn under the toolbar.
 */
fun NoteBookActivity.disableAppBarLayoutElevation() {
    disableToolBarNavigationIcon()
    val appBarLayout = findViewById<AppBarLayout>(R.id.tool_bar_layout)
    appBarLayout?.let {
        it.elevation = 0f
        it.targetElevation = 0f
    }
}

/**
 * Ensures the Gemini Nano on-device model is downloaded on supported devices.
 * Checks model availability, records whether it is supported and starts the download if it is downloadable.
 * Executes asynchronously in a coroutine.
 */
fun NoteBookActivity.ensureGeminiModelDownloaded() {
    // Below API 26 the function returns before the model client is created, so the stored
    // supported and downloaded flags stay as they were.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

    // Runs on lifecycleScope, so the status check and any download collection are cancelled when
    // the activity is destroyed. A download cut off this way does not set the downloaded flag in
    // this run.
    lifecycleScope.launch {
        try {
            val genAiConfig = GenerationConfig.Builder().build()
            val model = Generation.getClient(genAiConfig)

            // The supported flag is rewritten on every call: true for status 1, 2 or 3, and false
            // for 0 or any other value.
            val status = model.checkStatus()
            // 1 = downloadable, 2 = downloading, 3 = available
            appPreferences.setGeminiModelSupported(
                status == 1 ||
                status == 2 ||
                status == 3
            )

            when (status) {
                3 -> {
                    Log.d("GeminiAILogs", "Gemini Nano is available.")
                    appPreferences.setGeminiModelDownloaded(true)
                }

                1 -> {
                    // If an earlier run already recorded a finished download, no new download
                    // starts, even though the status still reads downloadable.
                    if (appPreferences.isGeminiModelDownloaded()) return@launch
                    Log.d("GeminiAILogs", "Starting download for Gemini Nano.")
                    // collect suspends until the download flow ends. Only a DownloadCompleted
                    // event sets the flag, so a failed or cancelled download leaves the flag false
                    // and a later call tries again.
                    model.download().collect { downloadStatus ->
                        if (downloadStatus is DownloadStatus.DownloadCompleted) {
                            Log.d("GeminiAILogs", "Gemini Nano download complete.")
                            appPreferences.setGeminiModelDownloaded(true)
                        }
                    }
                }

                2 -> {
                    Log.d("GeminiAILogs", "Gemini Nano is currently being downloaded.")
                }

                0 -> {
                    Log.d("GeminiAILogs", "Gemini Nano not supported on this device.")
                }

                else -> {
                    Log.d("GeminiAILogs", "Unknown Gemini Nano status: $status")
                }
            }

        } catch (e: Exception) {
            // Any failure in creating the client, checking the status or downloading is logged and
            // swallowed, so the caller never sees an exception.
            Log.e("GeminiAILogs", "Failed to check or download Gemini model.", e)
        }
    }
}

/**
 * Fetches recipe links through APIUtil.
 */
fun NoteBookActivity.fetchRecipeLinks(){
    // A new APIUtil is created on each call, and appPreferences is passed in for getRecipeLinks to
    // use.
    APIUtil(this, this.zNoteDataHelper).getRecipeLinks(appPreferences)
}

/**
 * Retrieves all notebooks from the database
 * Logs notebook properties for debugging purposes
 */
fun NoteBookActivity.findAllNotebooks(){
    Log.d("Debug","Find Notebooks init")
    // Runs in GlobalScope rather than lifecycleScope, so the query and its logging go on after the
    // activity closes. It only reads and logs and changes no data.
    GlobalScope.launch(Dispatchers.IO) {
        NoteBookApplication.getInstance().getzNoteDataHelper().justGetAllNotebooks().also {
            if(it.isEmpty()) {
                Log.d("Debug","Notebook list is empty")
            }

            Log.d("Debug","Notebook list size is : " + it.size)

            for(notebook in it){
                Log.d("Debug","Notebook Removed Status : " + notebook.removed)
                Log.d("Debug","Notebook Trashed Status : " + notebook.trashed)
                Log.d("Debug","Notebook Id : " + notebook.id)
                Log.d("Debug","Notebook Remote Id : " + notebook.remoteId)
                Log.d("Debug","Notebook constructiveSyncStatus : " + notebook.constructiveSyncStatus)
                Log.d("Debug","Notebook destructiveSyncStatus : " + notebook.destructiveSyncStatus)
                Log.d("Debug","Notebook Error Msg : " + notebook.errorMsg)
            }

        }
    }
}

/**
 * Retrieves all notecards from the database
 * Logs notecard properties for debugging purposes
 */
fun NoteBookActivity.findAllNotecards(){
    Log.d("Debug","Find Notecards init")
    // Follows the same pattern as findAllNotebooks, but for note cards. It reads the full note
    // list off the main thread and logs the flags and sync status of each card.
    GlobalScope.launch(Dispatchers.IO) {
        NoteBookApplication.getInstance().getzNoteDataHelper().justGetAllNotes().also {
            if(it.isEmpty()) {
                Log.d("Debug","Notecard list is empty")
            }

            Log.d("Debug","Notecard list size is : " + it.size)

            for(note in it){
                Log.d("Debug","Notecard Removed Status : " + note.removed)
                Log.d("Debug","Notecard Trashed Status : " + note.trashed)
                Log.d("Debug","Notecard Id : " + note.id)
                Log.d("Debug","Notecard Remote Id : " + note.remoteId)
                Log.d("Debug","Notecard constructiveSyncStatus : " + note.constructiveSyncStatus)
                Log.d("Debug","Notecard destructiveSyncStatus : " + note.destructiveSyncStatus)
                Log.d("Debug","Notecard Error Msg : " + note.errorMsg)
            }

        }
    }
}

/**
 * Searches for notes with "CURRENT" or "GARDEN" in title/content
 * Logs the search results for debugging
 */
fun NoteBookActivity.findNote(){
    Log.d("Debug","Find Notes init")
    GlobalScope.launch(Dispatchers.IO) {
        // Tries up to five lookups in this order: title CURRENT, title GARDEN, content CURRENT,
        // content GARDEN, and finally every note. It stops at the first lookup that returns notes,
        // so only one list is logged. Example: with no title match but a content match for
        // CURRENT, those notes are logged and the GARDEN content lookup never runs.
        NoteBookApplication.getInstance().getzNoteDataHelper().let{ dbHelper ->
            var notes : List<ZNote> = dbHelper.getNoteByTitle("CURRENT")
            if (notes.isEmpty()) {
                Log.d("Debug","Find CURRENT Title Note is empty")
                notes = dbHelper.getNoteByTitle("GARDEN")
            }

            if (notes.isEmpty()) {
                Log.d("Debug","Find GARDEN Title Note is empty")
                notes = dbHelper.getNoteByContent("CURRENT")

            }


            if (notes.isEmpty()) {
                Log.d("Debug","Find CURRENT Content Note is empty")
                notes = dbHelper.getNoteByContent("GARDEN")
            }

            if (notes.isEmpty()) {
                Log.d("Debug","Find GARDEN Content Note is empty")
                notes = dbHelper.allNotes
            }



            Log.d("Debug","Find note size : " + notes.size)

            for(note in notes){
                Log.d("Debug","Note Removed Status : " + note.removed)
                Log.d("Debug","Note Trashed Status : " + note.trashed)
                Log.d("Debug","Note Id : " + note.id)
                Log.d("Debug","Note Remote Id : " + note.remoteId)
            }
        }

    }
}

/**
 * Executes SQL count queries for notebooks, notes and tags by status
 * Logs count metrics for debugging
 */
fun getQueryForNotesCount() {
    // Runs seven count queries on the calling thread; notesCount wraps it in an IO coroutine. One
    // variable is reused for each entity, so the text pieces hold each count as it is read. An
    // exception in any query logs a single generic line and skips the rest.
    try {

        val dbHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

        // 1. Notebook Counts
        var notebookCount = dbHelper.getCountValue(dbHelper.executeRawSQL(ZQueryHelper.getActiveNotebookCount()))
        // Each piece carries its own separator. Example: 5 active, 2 trashed and 1 removed
        // notebooks log as "ACTIVE: 5, TRASHED: 2 , REMOVED: 1".
        val notebookCountData = "ACTIVE: $notebookCount"
        notebookCount = dbHelper.getCountValue(dbHelper.executeRawSQL(ZQueryHelper.getTrashedNoteBookCount()))
        val trashedNotebookCountData = ", TRASHED: $notebookCount"
        notebookCount = dbHelper.getCountValue(dbHelper.executeRawSQL(ZQueryHelper.getRemovedNoteBookCount()))
        val removedNotebookCountData = " , REMOVED: $notebookCount"

        // 2. Notecard Counts
        var noteCount = dbHelper.getCountValue(dbHelper.executeRawSQL(ZQueryHelper.getActiveNoteCount()))
        val noteCountData = "ACTIVE: $noteCount"
        noteCount = dbHelper.getCountValue(dbHelper.executeRawSQL(ZQueryHelper.getTrashedNoteCount()))
        val trashedNoteCountData = " , TRASHED: $noteCount"
        noteCount = dbHelper.getCountValue(dbHelper.executeRawSQL(ZQueryHelper.getRemovedNoteCount()))
        val removedNoteCountData = " , REMOVED: $noteCount"

        // 3. Tag Counts
        val tagsCount = dbHelper.getCountValue(dbHelper.executeRawSQL(ZQueryHelper.getTagsCount()))
        val tagsCountData = "$tagsCount"
        val removedTagsCount = dbHelper.getCountValue(dbHelper.executeRawSQL(ZQueryHelper.getRemovedTagsCount()))
        val removedTagsCountData = " , REMOVED TAGS: $removedTagsCount"

        Log.d("Debug","COUNT_DATA -> NOTEBOOKS COUNT : $notebookCountData$trashedNotebookCountData$removedNotebookCountData")
        Log.d("Debug","COUNT_DATA -> NOTES COUNT : $noteCountData$trashedNoteCountData$removedNoteCountData")
        Log.d("Debug","COUNT_DATA -> TAGS COUNT: $tagsCountData$removedTagsCountData")

    } catch (e: Exception) {
        Log.d("Debug","COUNT_DATA -> Notes Count fetch Error")
    }
}

/**
 * Fetches and logs pending sync items from ZQueryHelper
 * Queries sync capsules and logs their details
 */
fun getQueryForPendingSyncItems(){

    // Logs pending sync capsules grouped by model id, on the caller's thread. The query must
    // return the MODEL_ID, SYNC_TYPE, STATUS and ERROR_CODE columns and a column named COUNT(*).
    // getColumnIndexOrThrow throws on any missing column, and the catch then logs an error.
    try {
        val query = ZQueryHelper.getPendingSyncItemsByModalId()
        Log.d("NoteBook-Extension","PSI -> $query")
        val cursor : Cursor? = NoteBookApplication.getInstance().getzNoteDataHelper().executeRawSQL(query)

        // 1. Validate the Cursor
        if (cursor != null && cursor.moveToFirst()) {
            // cursor.count is the number of grouped rows, not the sum of their COUNT(*) values.
            Log.d("NoteBook-Extension","PSI -> Total Count ${cursor.count}====")

            // 2. Loop through the results
            do {
                // 3. Extract data by column name
                val modalId = cursor.getString(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.MODEL_ID.columnName))
                val type = cursor.getString(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName))
                val status = cursor.getString(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.STATUS.columnName))
                val errorCode = cursor.getString(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ERROR_CODE.columnName))
                val rowCount = cursor.getString(cursor.getColumnIndexOrThrow("COUNT(*)"))

                // 4. Print the data
                Log.d("NoteBook-Extension","PSI -> Modal id: $modalId, syncType: $type, status: $status, errorCode: $errorCode, count : $rowCount")

            } while (cursor.moveToNext())

            cursor.close()
            Log.d("NoteBook-Extension","PSI -> ==== END ====")
        } else {
            // Cursor is null or query returned no rows
            cursor?.close()
            Log.d("NoteBook-Extension","PSI -> ==== Cursor null ====")
        }

    }catch (e : Exception){
        Log.logException(e)
        Log.d("NoteBook-Extension","PSI -> Pending SyncItems fetch Error ${Unit}")
    }
}

/**
 * Builds the path of the cached intro video under the temp folder.
 * prepareSmartTranscriptBannerVideoFile checks this file and fills it when it is missing.
 */
private fun NoteBookActivity.getSmartTranscriptBannerVideoFile(): File =
    File(getSmartTranscriptTempFolder(), "transcription_banner.mp4")

/**
 * The folder lives in cacheDir, which the system may clear when storage runs low, so callers here
 * check that it exists before they read or write.
 */
private fun NoteBookActivity.getSmartTranscriptTempFolder(): File {
    return File(cacheDir, "smart_transcript_demo")
}

/**
 * Measures a view that has not been laid out yet. Its width may be at most the display width and
 * its height is unbounded; the function returns the height the view asks for. Example: on a 1080
 * px wide display, text wraps at 1080 px and the height grows to fit. showWatchConnectedDialog
 * uses this value to start the tip exactly its own height above its final place.
 */
fun getViewHeight(view: View): Int {
    val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val displayPoint = Point()
    display.getSize(displayPoint)
    val displayWidth: Int = displayPoint.x
    view.measure(
        View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return view.measuredHeight
}


/**
 * Casts the receiver to BaseActivity, so calling this on any other AppCompatActivity throws
 * ClassCastException.
 */
fun AppCompatActivity.hideProgressDialog() {
    (this as BaseActivity).hideProgressDialog()
}

fun NoteBookActivity.initializeTotalStorageBanner() {
    // Guests and accounts with no stored user id never ask for storage data.
    if (accountUtil.isGuest) return
    val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
    if (userPreferences.getZUID().isEmpty()) return
    // After feature consumption is fetched, the limit, the used size and the trash size fill
    // StorageParams, and at most one threshold band is chosen. The banner is shown only when a
    // band fires.
    PaidUtils.mApiUtil.getFeatureConsumptions(object : APIUtil.APIUtilAdapter() {
        override fun onSuccess() {
            super.onSuccess()
            val storageParams = StorageInfoBottomSheet.StorageParams()
            storageParams.maxNotebookSize = PaidFrameworkUtils.getInstance().getAllowedStorageLimit(userPreferences.getZUID().toLong())
            storageParams.usedNotebookSize = PaidFrameworkUtils.getInstance().getOccupiedStorageSize(false)
            storageParams.trashSize = userPreferences.trashStorage

            // Worked example: with a limit of 1000 MB and 870 MB used, the 80 and 85 percent
            // checks pass but the 90 percent check does not. If the 85 percent alert has not been
            // shown yet, that branch runs and the banner follows.
            val eightyPercentThreshold = 0.8
            val eightyFivePercentThreshold = 0.85
            val ninetyPercentThreshold = 0.9
            val ninetyFivePercentThreshold = 0.95

            val eightyPercentCompleted = storageParams.usedNotebookSize.toDouble() >= eightyPercentThreshold * storageParams.maxNotebookSize
            val eightyFivePercentCompleted = storageParams.usedNotebookSize.toDouble() >= eightyFivePercentThreshold * storageParams.maxNotebookSize
            val ninetyPercentCompleted = storageParams.usedNotebookSize.toDouble() >= ninetyPercentThreshold * storageParams.maxNotebookSize
            val ninetyFivePercentCompleted = storageParams.usedNotebookSize.toDouble() >= ninetyFivePercentThreshold * storageParams.maxNotebookSize

            // The limit counts as exceeded only when usage is strictly above it. Using exactly the
            // limit fires the 95 percent band but leaves this flag false.
            storageParams.isStorageSizeExceeded = storageParams.usedNotebookSize > storageParams.maxNotebookSize

            // The branches go from the highest band down, and each branch also marks the lower
            // bands as shown, so after a 90 percent alert the 85 and 80 percent alerts never fire.
            // The 95 percent band has no shown flag, so it logs and shows the banner on every
            // call.
            when {
                ninetyFivePercentCompleted -> {
                    // Handle ninety-five percent completed action
                    Analytics.logEvent(ZAEvents.STORAGE_ALERT.NINETY_FIVE_PERCENT_COMPLETED)
                }
                ninetyPercentCompleted && !userPreferences.isNinetyPercentAlertShown -> {
                    // Handle ninety percent threshold specific action
                    userPreferences.isNinetyPercentAlertShown = true
                    userPreferences.isEightyFivePercentAlertShown = true
                    userPreferences.isEightyPercentAlertShown = true
                    Analytics.logEvent(ZAEvents.STORAGE_ALERT.NINETY_PERCENT_COMPLETED)
                }
                eightyFivePercentCompleted && !userPreferences.isEightyFivePercentAlertShown -> {
                    // Handle eighty-five percent threshold specific action
                    userPreferences.isEightyFivePercentAlertShown = true
                    userPreferences.isEightyPercentAlertShown = true
                    Analytics.logEvent(ZAEvents.STORAGE_ALERT.EIGHTY_FIVE_PERCENT_COMPLETED)
                }
                eightyPercentCompleted && !userPreferences.isEightyPercentAlertShown -> {
                    // Handle eighty percent threshold specific action
                    userPreferences.isEightyPercentAlertShown = true
                    Analytics.logEvent(ZAEvents.STORAGE_ALERT.EIGHTY_PERCENT_COMPLETED)
                }
                // No alert is due, so nothing is shown
                else -> return
            }

            // showStorageInfoBanner is started in a new IO scope that is not tied to the activity
            // lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                this@initializeTotalStorageBanner.showStorageInfoBanner(storageParams)
            }
        }
    }, true)
}

/**
 * Asks for the dynamic feature module named Whiteboard and runs onComplete once it is installed.
 * An error with a message shows a short toast, an empty message shows nothing, and onComplete is
 * never called after an error.
 */
fun BaseActivity.installWhiteboardModule(onComplete:()-> Unit){
  val moduleManager = DynamicModuleManager(this)
    moduleManager.installModule("Whiteboard", object :DynamicModuleManager.ModuleInstallationListener{
      override fun onComplete() {
        onComplete.invoke()
      }

      override fun onError(msg: String) {
        if (msg.isNotEmpty()) {
          Toast.makeText(
            this@installWhiteboardModule, msg,
            Toast.LENGTH_SHORT
          ).show()
        }
      }
    })
}

/**
 * Decides whether an item may be dropped into this group when shared content is involved. Access
 * is governed by the group itself if it is shared with the user (mode 2, the group's id). If not,
 * it is governed by its notebook when that notebook is shared (mode 3, the notebook's id);
 * otherwise no shared entity applies (id 0). The check result then opens the paid sheet, shows an
 * alert, or calls onFinished.
 */
fun ZNoteGroup.isAddDraggedItem(mActivity: AppCompatActivity, featureId:String, onFinished:()->Unit):Unit{
  val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
  val shareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
  val isShared = shareDataHelper.isNoteGroupSharedWithMe(id)
  var featureMode = 2
  // Example: a group that is not shared itself but sits in a shared notebook sets featureMode to 3
  // and is checked against the notebook's id.
  val isSharedWithNoteId = if (isShared){
    id.toLong()
  }else {
    val isSharedToNotebook = shareDataHelper.isNotebookSharedWithMe(notebookId)
    if (isSharedToNotebook){
      featureMode = 3
      notebookId
    }else
      0L
  }
  // The listener is built before the check runs. If the paid sheet leads to a successful purchase,
  // onPurchaseSuccess calls onFinished then.
  val paidFeatureListener = mActivity.showPaidBannerOrAlert(featureId, object : PaidUtils.PaidUtilImpl() {
    override fun onPurchaseSuccess(bundle: Bundle?) {
      onFinished()
    }
  })
  // 1000 asks for the paid banner, 1001 for the paid alert
  when(featureMode.isAllowedAccessPermission(isSharedWithNoteId)) {
    1000 -> {
      paidFeatureListener.onShowBanner()
    }
    1001  -> {
      paidFeatureListener.onShowAlert()
    }
    else -> {
      // A result of 999, or any code other than 1000 and 1001, allows the drop and calls
      // onFinished at once.
      onFinished()
    }
  }
}

/**
 * Returns true only when the first share lookup for this notebook has the permission CO_OWNER. A
 * missing data helper, a null lookup list or an empty one all return false, because firstOrNull
 * gives null and null does not equal the string.
 */
fun ZNotebook.isCoOwner():Boolean{
    NoteBookApplication.getInstance()?.getzNoteDataHelper()?.let { dbHelper ->
      val privateShareDataHelper = PrivateShareDataHelper(dbHelper)
      // model type 3 refers to notebooks
      privateShareDataHelper.getShareLookUpForModelId(3, id)?.let {
        val tempList = arrayListOf<ZSharedLookUp>()
        tempList.addAll(it)
        return tempList.firstOrNull()?.permission == "CO_OWNER"
      }
    }
  return false
}

/**
 * Stops the keyboard from resizing the window. For a real notebook id it logs the open event with
 * its source, reads the lock state on IO and passes it to
 * loadNoteGroupFragmentAfterNotebookLocked. With an id of -1, only the soft input mode changes.
 */
fun NoteBookActivity.loadNoteGroupFragmentAfter(mNoteBookId: Long, isFromShortcut:Boolean) {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    if (mNoteBookId != -1L) {
        lifecycleScope.launch(Dispatchers.IO) {
            Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "OPEN",
                if (isFromShortcut) Source.SHORTCUT else Source.NOTEBOOK_GRID
            )
            val notebookLocked = zNoteDataHelper.isNotebookLocked(mNoteBookId)
            // The lock read finishes before the UI call runs. The inner launch is a child of the
            // IO job, so it is cancelled with the lifecycle as well.
            launch(Dispatchers.Main) {
                loadNoteGroupFragmentAfterNotebookLocked(notebookLocked)
            }
        }
    }
}

/**
 * Treats a server timestamp within two minutes of the device clock, in either direction, as a
 * fresh sign-up. Example: a value 90 000 ms old gives diffMillis 90 000, which is at most 120 000,
 * so the result is true; a value three minutes old gives 180 000 and false. A null receiver gives
 * false, and the result depends on the device clock being close to the server's.
 */
fun Long?.isFromSignUp():Boolean{
    var isNewlySignedUp = false
    if(this != null) {
        val diffMillis = abs(System.currentTimeMillis() - this)
        Log.e(
            "Notes",
            "isFromSignUp : ServerTime: " + this + " ,diffMillis : " + diffMillis
        )
        if (diffMillis <= (2 * 60 * 1000)) { // <= 2 mins
            isNewlySignedUp = true
        }
    }
    return isNewlySignedUp

}

/**
 * Runs the duplicate remote id queries for notebooks, note groups and notes in turn. Each result
 * is logged by the private overload that takes the query string, on the calling thread.
 */
fun NoteBookActivity.logForDuplicateRemoteIdCheck() {

    Log.d("Debug", "logForDuplicateRemoteIdCheck")

    val zQueryHelper = ZQueryHelper

    val notebookDuplicateRemoteIdItems = zQueryHelper.getNotebookDuplicateRemoteIdItems()
    Log.d("Debug", "Notebook duplicate remote id items")
    logForDuplicateRemoteIdCheck(notebookDuplicateRemoteIdItems)

    val noteGroupDuplicateRemoteIdItems = zQueryHelper.getNoteGroupDuplicateRemoteIdItems()
    Log.d("Debug", "NoteGroup duplicate remote id items")
    logForDuplicateRemoteIdCheck(noteGroupDuplicateRemoteIdItems)

    val noteDuplicateRemoteIdItems = zQueryHelper.getNoteDuplicateRemoteIdItems()
    Log.d("Debug", "Note duplicate remote id items")
    logForDuplicateRemoteIdCheck(noteDuplicateRemoteIdItems)
}

/**
 * Starts the pending task logging in a new IO scope that no lifecycle cancels, and returns without
 * waiting for it.
 */
fun logPendingTaskInSyncDb() {
    CoroutineScope(Dispatchers.IO).launch {
        logPendingTasks()
    }
}

/**
 * get() blocks until WorkManager answers, so this must not run on the main thread. It returns true
 * at the first work item with this tag whose state is not finished, such as enqueued, running or
 * blocked. No items, only finished ones, or any exception give false.
 */
fun Context.isMyWorkerRunning(tag: String): Boolean {
    try {
        val runningWorkInfo =  WorkManager.getInstance(this).getWorkInfosByTag(tag).get()

        for(workInfo in runningWorkInfo){
            workInfo?.state?.let {
                Log.d("InitialSync", "State : ${it.isFinished}")
                if(!it.isFinished){
                    return true
                }
            }
        }

    } catch (e: Exception) {
       Log.logException(e)
    }
    return false
}

@JvmOverloads
fun manageSubscriptions(activity: Activity) {
    try {
        // Opens the store's subscription page only when the paid precheck passes for the VIEW
        // action. Any throwable, including no app being able to handle the intent, is logged and
        // ignored.
        if (PaidUtils
                .preCheckForPaidBottomSheet(activity,"VIEW")
        ) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions")
            )
            activity.startActivity(intent)
        }
    } catch (e: Throwable) {
        Log.logException(e)
    }
}

/**
 * True means the editor fonts should be fetched again. That is the case when no sync time is
 * stored (-1), when the last sync is a day or more old, when no font list is stored, when the
 * fonts folder is missing, when a listed font has no file, or when the stored JSON fails to parse.
 * Only a sync less than a day old with every listed file present returns false.
 */
fun NoteBookActivity.isNeedToDownloadCommonFonts():Boolean {
    val lastFontSync = appPreferences.getLastFontSync()
    if (lastFontSync == -1L) return true
    val differenceInDays = DateUtils.getDayDifference1(Date(lastFontSync), Date())
    if (differenceInDays < 1) {
        val fontJson = appPreferences.getEditorFontJson()
        if (TextUtils.isEmpty(fontJson)) return true
        val storFolderPath = StorageUtils.getInstance().internalStoragePath + File.separator + "fonts"
        val file = File(storFolderPath)
        if (!file.exists()) return true
        try {
            val apiFontResponse = Gson().fromJson(fontJson, APIFontResponse::class.java)
            val fontMap = apiFontResponse.fonts
            fontMap?.let {
                for (font in fontMap) {
                    // Each font is looked for by its api_name. Example: a font whose api_name is
                    // Lato must exist as Lato.ttf in the fonts folder under internal storage.
                    val path = file.absolutePath + File.separator + font.api_name + ".ttf"
                    val fontFile = File(path)
                    if (!fontFile.exists()) return true
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
            return true
        }
        return false
    }
    return true
}

/**
 * Moves the card and queues sync command 316 for the note's local id. moveNoteToNoteBook calls
 * this only when the note's group holds more than one note.
 */
private fun moveNoteInGroup(mActivity: BaseActivity, note: ZNote, selectedNoteBook: ZNotebook) {
    val dataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    dataHelper.moveNoteCard(note, selectedNoteBook, true)
    mActivity.sendSyncCommand(316, note.id.toLong())
}

/**
 * Picks the sync command by the size of the note's group. With more than one note, the card is
 * moved and command 316 is queued; with one note or none, command 314 is queued. In the first case
 * selectedNoteBook must not be null because of the !!.
 */
fun moveNoteToNoteBook(mActivity: BaseActivity, note: ZNote, selectedNoteBook: ZNotebook?) {
    val dataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    var noteList = dataHelper.getNotesForNoteGroup(note.zNoteGroup.id)
    if (noteList.size > 1) {
        moveNoteInGroup(mActivity, note, selectedNoteBook!!)
    } else {
        dataHelper.moveNoteCard(note, selectedNoteBook, true)
        mActivity.sendSyncCommand(314, note.id.toLong());
    }
}

fun NoteBookActivity.notesCount() {
    // Runs the count logging on an IO thread in GlobalScope, so it continues even if the activity
    // closes.
    GlobalScope.launch(Dispatchers.IO) {
        getQueryForNotesCount()
    }
}

fun NoteBookActivity.onBottomBarItemSelected(bottomBarItem: BottomBarItem) {
    // zNoteTypeTemplate must be set, or the !! throws. For signed-in users, a file note first goes
    // through checkForWorkDriveScope and is started only if that succeeds. Every other type, and
    // every type for signed-out users, starts at once.
    val newNoteType = bottomBarItem.zNoteTypeTemplate!!.type
    if (isLoggedIn()) {
        if (newNoteType == "note/file") {
            checkForWorkDriveScope { onSelectedNewNote(newNoteType) }
        } else {
            onSelectedNewNote(newNoteType)
        }
    } else {
        onSelectedNewNote(newNoteType)
    }
}

private fun NoteBookActivity.openDemoNoteCard() {
    // Opens the demo note that resolveDemoNoteId finds, with the grid as the source. A missing id,
    // or an id whose note no longer loads, shows the generic error toast.
    val demoCardId = resolveDemoNoteId()

    if (demoCardId > LIMIT_ZERO) {
        val card = zNoteDataHelper.getNoteForId(demoCardId)
        if (card != null) {
            openNote(card, null, "NOTEBOOK_GRID")
        } else {
            with(KtExtensions) { toast(getString(R.string.something_wrong)) }
        }
    } else {
        with(KtExtensions) { toast(getString(R.string.something_wrong)) }
    }
}

fun NoteBookActivity.pendingSyncItems() {
    // Logs pending sync items on an IO thread in GlobalScope, keeping the blocking cursor work off
    // the main thread.
    GlobalScope.launch(Dispatchers.IO) {
        getQueryForPendingSyncItems()
    }
}

fun NoteBookActivity.preCheckForCustomSort() {
    // Acts only while the custom order migration has the status not_started. If either sort
    // preference equals 6, sync command 601 is queued. Separately, when the custom sorting feature
    // is enabled, the device is online and the user is signed in, ZSortOrderMigrationService
    // starts with server migration requested. The two steps do not depend on each other, so both
    // may run.
    if (userPreferences.customOrderMigrationStatus == "not_started") {
        if (userPreferences.noteSortBy == 6
            || userPreferences.noteBookSortBy == 6
        ) {
            sendSyncCommand(601, -1L)
        }
        if (PaidFrameworkUtils.getInstance()
                .isFeatureEnabled("com.zoho.notebook.custom_sorting")
            && NetworkUtil.isOnline()
            && isLoggedIn()
        ) {
            val serviceIntent = Intent(this, ZSortOrderMigrationService::class.java)
            serviceIntent.putExtra("isNeedServerMigration", true)
            startService(serviceIntent)
        }
    }
}

/**
 * Returns the cached intro video, downloading it first when it is missing or empty. It returns
 * null when the folder cannot be made, the download throws, or the file is still empty afterwards.
 * It does blocking network IO, so showSmartTranscriptBanner calls it on Dispatchers.IO.
 */
private fun NoteBookActivity.prepareSmartTranscriptBannerVideoFile(): File? {
    val cacheFolder = getSmartTranscriptTempFolder()
    // mkdirs is tried only when the folder is missing. If it returns false there is nowhere to
    // write, so null is returned at once.
    if (!cacheFolder.exists() && !cacheFolder.mkdirs()) {
        return null
    }

    val videoFile = getSmartTranscriptBannerVideoFile()
    if (videoFile.exists() && videoFile.length() > 0L) {
        return videoFile
    }

    return try {
        downloadSmartTranscriptBannerVideoFile(videoFile)
        if (videoFile.exists() && videoFile.length() > 0L) videoFile else null
    } catch (e: Exception) {
        Log.logException(e)
        null
    }
}

private const val LIMIT_ZERO = 0L

/**
 * Merges tags that share a remote id; tags without one are left alone. In each group of two or
 * more tags, the tag with the lowest local id is kept. Every lookup that points at another tag in
 * the group is moved to the kept tag, and that other tag is then deleted. Example: tags 4, 9 and
 * 12 with the same remote id keep tag 4, move the lookups of 9 and 12 to it, and delete 9 and 12.
 */
fun removeDuplicateTagsInDb() {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            Log.d("Debug", "removeDuplicateTagsInDb")
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val zTagDao = zNoteDataHelper.dao.getzTagDao()
            val zTagLookupDao = zNoteDataHelper.dao.getzTagLookupDao()

            // allTags must not be null, or the !! throws into the catch and nothing is merged.
            val allTags = zNoteDataHelper.allTags!!
            val tagsWithRemoteId = allTags.filter { !it.remoteId.isNullOrEmpty() }

            val groupedByRemoteId = tagsWithRemoteId.groupBy { it.remoteId }
            val duplicatesToProcess = groupedByRemoteId.filter { it.value.size > 1 }

            for ((remoteId, tags) in duplicatesToProcess) {
                val sortedTags = tags.sortedBy { it.id }
                val tagToKeep = sortedTags[0]
                val tagsToDelete = sortedTags.drop(1)

                val idToKeep = tagToKeep.id
                for (tagToDelete in tagsToDelete) {
                    val queryBuilder = zTagLookupDao.queryBuilder()
                    queryBuilder.where(ZTagLookupDao.Properties.TAG_ID.eq(tagToDelete.id))
                    val lookups = queryBuilder.list()

                    // Lookups are moved before their tag is deleted, so no lookup is left pointing
                    // at a deleted tag id.
                    for (lookup in lookups) {
                        lookup.tagId = idToKeep
                        zTagLookupDao.insertOrReplace(lookup)
                    }

                    zTagDao.delete(tagToDelete)
                    Log.d("Debug", "Deleted duplicate tag with id=${tagToDelete.id} remoteId=$remoteId, moved lookups to $idToKeep")
                }
            }

            Log.d("Debug", "removeDuplicateTagsInDb finished")
        } catch (e: Exception) {
            Log.c("Debug", "Error in removeDuplicateTagsInDb: ${e.message}")
            Log.logException(e)
        }
    }
}

/**
 * Looks at pending sync items of types 403 and 410. It deletes an item when its resource no longer
 * exists, or when the resource's mime type is neither an image nor a PDF. Example: a pending 403
 * item for an audio resource is deleted, while one for a JPEG is kept.
 */
fun removeUnNecessarySyncItemsInSyncDB() {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            Log.d("Debug", "removeUnNecessarySyncItemsInSyncDB")
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val syncManager = NoteBookApplication.getInstance().getUiSyncUseCase().syncManager
            val syncItems = syncManager.getAllPendingSyncItems()
            // filter returns a new list, so deleting items through the sync manager does not
            // disturb this iteration.
            val iterator = syncItems.filter { it.sync_type == 403L || it.sync_type == 410L }.iterator()
            while (iterator.hasNext()) {
                val syncItem = iterator.next()
                val resource = zNoteDataHelper.getResourceForId(syncItem.model_id)
                if (resource != null && !ZResource.isImage(resource.mimeType) && !ZResource.isPdf(resource.mimeType)) {
                    Log.d("Debug", "Removing unnecessary sync item: ${syncItem.id} for model_id: ${syncItem.model_id} because it's mimeetype is ${resource.mimeType}")
                    syncManager.deleteSyncItem(syncItem)
                } else if (resource == null) {
                    Log.d("Debug", "Removing unnecessary sync item: ${syncItem.id} for model_id: ${syncItem.model_id} because resource is null")
                    syncManager.deleteSyncItem(syncItem)
                }
            }
        } catch (e: Exception) {
            Log.c("Debug", "Error in removeUnNecessarySyncItemsInSyncDB: ${e.message}")
            Log.logException(e)
        }
    }
}

/**
 * Uses the id saved at import time if that note still loads. Otherwise it takes the first note,
 * not removed or trashed, titled Kitchen Renovation in any letter case. It returns -1 when neither
 * exists, and openDemoNoteCard treats that as an error.
 */
private fun NoteBookActivity.resolveDemoNoteId(): Long {
    val savedDemoNoteId = userPreferences.smpAudioDemoNoteId
    if (savedDemoNoteId > 0L) {
        val existingNote = zNoteDataHelper.getNoteForId(savedDemoNoteId)
        if (existingNote != null) return savedDemoNoteId
    }

    val fallbackNote = zNoteDataHelper.allNotes.firstOrNull {
        !it.removed && !it.trashed && it.title.equals("Kitchen Renovation", ignoreCase = true)
    }

    return fallbackNote?.id ?: -1L
}

/**
 * Dismisses the dialog only when it is showing and its activity is not finishing. The destroyed
 * check applies only when the activity is an AppCompatActivity. Dismissing on a window that has
 * gone away can throw, and any exception here is swallowed.
 */
private fun safeDismissDialog(dialog: Dialog?, activity: Activity?) {
    try {
        if (dialog == null || activity == null) return

        // Check if activity is in a valid state using Android's built-in method
        if (activity.isFinishing) return

        if (activity is androidx.appcompat.app.AppCompatActivity) {
            if (activity.isDestroyed) return
        }

        if (dialog.isShowing) {
            dialog.dismiss()
        }
    } catch (_: Exception) {
    }
}

/**
 * Copies the app log into the public Downloads folder as NBlogs.txt and then logs whether the file
 * ended up non-empty. Failures, such as missing storage access, are logged and not thrown.
 */
fun NoteBookActivity.saveLogsInLocalStorage() {
    try {
        val logUri = Log.getLogUri(this)
        val externalPublicDir: File? =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(externalPublicDir, "NBlogs.txt")
        copyFileStream(file, logUri, this)

        if (file.exists() && file.length() > 0) {
            Log.c("NoteBookActivity", "Logs saved successfully at: ${file.absolutePath}")
        } else {
            Log.c("NoteBookActivity", "Failed to save logs: File not written")
        }
    } catch (e: Exception) {
        Log.c("NoteBookActivity", "Error saving logs in local storage: ${e.message}")
        Log.logException(e)
    }
}

fun setContextMenuDialog(dialog: Dialog?) {
    // Lets other classes register the dialog they opened, so hideNoteCreateOptions and
    // showNoteCreateOptions can dismiss it.
    contextMenuDialog = dialog
}

fun setStorageAlert(alert: ComposeView?) {
    // Lets other classes register their storage alert view, so showWatchConnectedDialog can avoid
    // covering it.
    storageAlert = alert
}

fun showAnnouncement(
    activity: FragmentActivity,
    notificationType: String = "",
    url: String
) {
    // Only a valid URL opens OffersActivity, and the screen slides up from the bottom. An invalid
    // URL is ignored without any message.
    if (url.isValidUrl()) {
        activity.startActivity(
            Intent(
                activity,
                OffersActivity::class.java
            ).putExtra("notificationUrl", url)
                .putExtra("notificationType", notificationType)
        )
        activity.overridePendingTransition(R.anim.bottom_up, R.anim.stay)

    }
}

/**
 * Builds the app update banner. A forced update is shown with dismissing turned off, so the banner
 * cannot be closed.
 */
fun showAppUpdateBanner(
    context: Context,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    isForceUpdate: Boolean,
    clickListener: ComposeClickListener
) {
    val bannerParams = CustomBannerParams().apply {
        bannerIcon = R.drawable.ic_launcher_foreground
        bannerTitle = context.getString(R.string.update_available)
        bannerDesc = context.getString(R.string.update_app_description)
        bannerPositiveBtn = context.getString(R.string.update_text)
        bannerType = BannerUtils.Banners.APP_UPDATE
    }
    showCustomBanner(
        context,
        container,
        bannerParams,
        isDarkMode,
        clickListener,
        isDismissAllowed = !isForceUpdate,
        buttonAlignment = Alignment.Start
    )
}

/**
 * Asks every banner in a fixed order. Each of these functions applies its own conditions, so
 * several banners or none at all may appear.
 */
fun NoteBookActivity.showBanners() {
    showColorlessBanner()
    showSmartTranscriptBanner()
    showMigrateFromEvernoteBanner()
    showNotebookSuggestion()
    showTrialExpiryAlert()
    showNoteFromUsBanner()
    checkForValidEmailAccount()
    showPauseSubscriptionBanner()
}

fun NoteBookActivity.showColorlessBanner() {
    // Skips the sheet while the activity is finishing or destroyed, or after its state was saved,
    // since showing a fragment then throws. The shown flag is set only when the sheet reports it
    // was dismissed, so a sheet that never appeared is offered again.
    if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved && !appPreferences.isColorlessBannerShown()) {
        val colorlessBannerBottomSheet = ZColorlessBannerBottomSheet()
        colorlessBannerBottomSheet.onBannerDismissed = {
            appPreferences.setColorlessBannerShown(true)
        }
        colorlessBannerBottomSheet.show(supportFragmentManager, "colorlessBannerBottomSheet")
    }
}

/**
 * Replaces the container's content with a fresh banner. A hide animation from an earlier banner
 * may sit in container.tag or run through animate(). Both are cancelled and translationY is reset
 * to 0, so the new banner is not slid away or left off screen. A null container does nothing.
 */
fun showCustomBanner(
    context: Context,
    container: ViewGroup?,
    bannerParams: CustomBannerParams,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener,
    isDismissAllowed: Boolean,
    buttonAlignment: Alignment.Horizontal
) {
    container?.let {
        // Cancel any ongoing animation
        val existingAnimator = container.tag as? Animator
        existingAnimator?.cancel()
        container.tag = null
        container.animate().cancel()

        // Clear any transformations
        container.clearAnimation()
        container.translationY = 0f // Reset translationY to show banner

        // Create and set up the new banner
        val composeView = ComposeView(context).apply {
            setContent {
                CustomBanner(
                    context,
                    bannerParams,
                    isDarkMode,
                    clickListener,
                    isDismissAllowed,
                    buttonAlignment
                )
            }
        }
        // Removing the old views first keeps one banner per container.
        container.removeAllViews()
        container.addView(composeView)
        container.visible()
    }
}

fun showCustomSortMigrationBanner(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    // Picks light or dark artwork from the dark mode state. The banner cannot be dismissed, so it
    // stays until one of its two buttons is used.
    val bannerImage = if (((!isDarkMode.value))) {R.drawable.banner_nested_colleciton_light} else {R.drawable.banner_nested_colleciton}
    val customParam = CustomBannerParams().also {
        it.bannerTitle = "Start Migration"
        it.bannerDesc = "Click Migrate button to start migration, once migration started, you will not be able to reorder notes until migration completes."
        it.bannerIcon = bannerImage
        it.bannerPositiveBtn = "Migrate"
        it.bannerNegativeBtn = "Cancel"
        it.bannerType = Banners.CUSTOM_SORT_MIGRATION_BANNER
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener, isDismissAllowed = false, buttonAlignment = Alignment.Start)
}

fun showDriveAccessRevokedAlert(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    // Uses the five-argument showCustomBanner, which adds the banner to whatever the container
    // already holds and does not reset animations.
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.caption_gdrive_backup_and_restore)
        it.bannerDesc = context.getString(R.string.drive_access_revoked_error)
        it.bannerIcon = R.drawable.ic_sync_error
        it.bannerPositiveBtn = context.getString(R.string.COM_NOTEBOOK_SIGNIN)
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener)
}

fun showDriveBackupErrorAlert(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    // Same setup as the access revoked alert, but with the backup error text and a backup-now
    // button.
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.caption_gdrive_backup_and_restore)
        it.bannerDesc = context.getString(R.string.error_drive_backup)
        it.bannerIcon = R.drawable.ic_sync_error
        it.bannerPositiveBtn = context.getString(R.string.caption_backup_now)
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener)
}

fun showDriveRestoreAlert(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    // The only drive alert with a negative button; it offers starting a new backup instead of
    // restoring.
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.caption_gdrive_backup_and_restore)
        it.bannerDesc = context.getString(R.string.alert_restore_backup)
        it.bannerIcon = R.drawable.ic_sync
        it.bannerPositiveBtn = context.getString(R.string.caption_restore_backup)
        it.bannerNegativeBtn = context.getString(R.string.start_new_backup)
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener)
}

fun showDriveStorageExceededAlert(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    // Uses the same layout as the backup error alert but says that drive storage is exceeded; the
    // only action offered is backing up now.
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.caption_gdrive_backup_and_restore)
        it.bannerDesc = context.getString(R.string.error_drive_storage_exceeded)
        it.bannerIcon = R.drawable.ic_sync_error
        it.bannerPositiveBtn = context.getString(R.string.caption_backup_now)
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener)
}

fun showEvernoteMigrationBanner(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    // Dismissible import banner. The know-more caption is its positive button and the migrate
    // caption its negative button.
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.evernote_migration_caption)
        it.bannerDesc = context.getString(R.string.evernote_migration_desc)
        it.bannerIcon = R.drawable.banner_migrate_from_evernote
        it.bannerPositiveBtn = context.getString(R.string.referral_know_more)
        it.bannerNegativeBtn = context.getString(R.string.caption_migrate)
        it.bannerType = Banners.EVERNOTE_MIGRATE
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener, isDismissAllowed = true, buttonAlignment = Alignment.Start)
}

fun NoteBookActivity.showFeedbackScreen(hint: String? = "") {
    // The hint, which may be null or empty, is passed as feedbackHint, and the feedback screen
    // slides up from the bottom.
    val feedbackIntent = Intent(this, ZFeedbackActivity::class.java)
    feedbackIntent?.putExtra("feedbackHint", hint)
    startActivity(feedbackIntent)
    overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
}

fun showGoogleKeepMigrationBanner(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    // Dismissible import banner with its own caption, text and artwork, and the same button layout
    // as the other import banners.
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.keep_migration_caption)
        it.bannerDesc = context.getString(R.string.keep_migration_desc)
        it.bannerIcon = R.drawable.banner_migrate_from_keep
        it.bannerPositiveBtn = context.getString(R.string.referral_know_more)
        it.bannerNegativeBtn = context.getString(R.string.caption_migrate)
        it.bannerType = Banners.ONENOTE_MIGRATE
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener, isDismissAllowed = true, buttonAlignment = Alignment.Start)
}

fun showInAppNotification(inAppNotification: ZNNotification, context: Context, container: ViewGroup?, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    // Maps a server notification into a banner, using the icon URL for its artwork. A null
    // isDismissable counts as dismissible.
    val customParam = CustomBannerParams().also {
        it.bannerTitle = inAppNotification.title
        it.bannerDesc = inAppNotification.description
        it.iconUrl = inAppNotification.iconUrl
        it.bannerType = Banners.IN_APP_NOTIFICATION
        it.bannerPositiveBtn = inAppNotification.ctaTitle
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener, inAppNotification.isDismissable ?: true, buttonAlignment = Alignment.Start)
}

fun NoteBookActivity.showMigrateFromEvernoteBanner() {
    // Each MigrationConfig bundles four functions: whether the banner may show, the server status
    // call, the shown-flag setter and the action that shows the banner on the visible fragment.
    // The list order sets the priority, so a later source is checked only when the earlier ones
    // may not show.
    val migrationConfigs = listOf(
            MigrationConfig(this::canShowEvernoteMigrationBanner, PaidUtils.mApiUtil::getEvernoteMigrationStatus, { appPreferences.setEvernoteMigrationBannerShown(it) }, {
                if (isNoteBookFragmentVisible()) {
                    noteBookGridFragment.showEvernoteMigrationBanner()
                } else if (isNoteGroupFragmentVisible()) {
                    mNoteGroupFragment.showEvernoteMigrationBanner()
                }
            }),
            MigrationConfig(this::canShowOnenoteMigrationBanner, PaidUtils.mApiUtil::getOnenoteMigrationStatus, { appPreferences.setOnenoteMigrationBannerShown(it) }, { showOnenoteBannerOnVisibleFragment() }),
            MigrationConfig(this::canShowKeepMigrationBanner, PaidUtils.mApiUtil::getGoogleKeepMigrationStatus, { appPreferences.setKeepMigrationBannerShown(it) }, { showKeepBannerOnVisibleFragment() })
    )
    // Only the first migration whose banner may be shown is checked against the server
    val config = migrationConfigs.firstOrNull { it.check() } ?: return
    // The banner is shown only after the status call succeeds; on error the shown flag is reset to
    // false so the banner stays eligible on a later call.
    // Evernote reports success through onEvernoteMigrationStatusFetched, OneNote through
    // onSuccess(Any?), Keep through onImportGoogleKeepStatus (null when the call failed).
    config.getStatus(object : APIUtilCallbackImpl() {
        override fun onEvernoteMigrationStatusFetched() {
            config.showBanner()
        }
        override fun onSuccess(any: Any?) {
            config.showBanner()
        }
        override fun onImportGoogleKeepStatus(response: MigrationStatusResponse?) {
            if (response != null) config.showBanner() else config.setBannerShown(false)
        }
        override fun onFailure(code: Int) {
            config.setBannerShown(false)
        }
    })
}

private fun NoteBookActivity.migrateOnenoteBannerShown(migrated: Boolean) =
    appPreferences.setOnenoteMigrationBannerShown(migrated)

/**
 * Shows the import banner on the visible fragment; when neither fragment is visible, nothing
 * happens.
 */
private fun NoteBookActivity.showOnenoteBannerOnVisibleFragment() {
    when {
        isNoteBookFragmentVisible() -> noteBookGridFragment.showOnenoteMigrationBanner()
        isNoteGroupFragmentVisible() -> mNoteGroupFragment.showOnenoteMigrationBanner()
    }
}

private fun NoteBookActivity.migrateKeepBannerShown(migrated: Boolean) =
    appPreferences.setKeepMigrationBannerShown(migrated)

private fun NoteBookActivity.showKeepBannerOnVisibleFragment() {
    when {
        isNoteBookFragmentVisible() -> noteBookGridFragment.showKeepMigrationBanner()
        isNoteGroupFragmentVisible() -> mNoteGroupFragment.showKeepMigrationBanner()
    }
}

private fun NoteBookActivity.onBottomBarItemTapped(item: BottomBarItem) {
    // Only the eight known note types are forwarded; any other or null type is ignored.
    when (item.zNoteTypeTemplate?.type) {
        "note/audio" -> onBottomBarItemSelected(item)
        "note/mixed" -> onBottomBarItemSelected(item)
        "note/image" -> onBottomBarItemSelected(item)
        "note/sketch" -> onBottomBarItemSelected(item)
        "note/checklist" -> onBottomBarItemSelected(item)
        "note/file" -> onBottomBarItemSelected(item)
        "note/video" -> onBottomBarItemSelected(item)
        "note/password" -> onBottomBarItemSelected(item)
    }
}

/**
 * Passes the open notebook's id when the group fragment is visible, and -1 otherwise. It also
 * marks the launch as coming from the add button, and the result comes back under request code
 * 1103.
 */
private fun NoteBookActivity.assistantOptionsForNoteBook() {
    val intent = Intent(this, AssistantOptionsActivity::class.java)
    intent.putExtra("notebookId", if (isNoteGroupFragmentVisible) mNoteGroupFragment.getNoteBookId() else -1L)
    intent.putExtra("FROM_FAB_BUTTON", true)
    startActivityForResult(intent, 1103)
}

/**
 * Creates an untitled group inside the current notebook. Nothing happens when no notebook is open
 * (-1). groupCreatedCallback sends the new group on to onNoteGroupCreated.
 */
private fun NoteBookActivity.createGroupInBook() {
    val bookId = mNoteBookId
    if (bookId != -1L) {
        bookId.createGroupInsideBook("", groupCreatedCallback())
    }
}

/**
 * Puts the new group at the top of the group fragment's list before refreshing, so it appears
 * first. It then queues sync command 700 for the group and logs a creation at depth 0.
 */
fun NoteBookActivity.onNoteGroupCreated(zNoteGroup: ZNoteGroup) {
    mNoteGroupFragment.getNoteGroupList().add(0, zNoteGroup)
    mNoteGroupFragment.refreshListOrGrid()
    sendSyncCommand(700, zNoteGroup.id, false)
    Analytics.logEvent(ZAEvents.NESTED_COLLECTION.CREATE_COLLECTION, "DEPTH_" + 0)
}

/**
 * Works only online. It switches to the boards screen, shows progress, and builds an untitled,
 * non-default board with the current time and a random color from NOTEBOARD_COLORS. It then asks
 * zSyncVM to create the board.
 */
fun NoteBookActivity.createNoteboard() {
    if(NetworkUtil.isOnline()) {
        showNoteboardsFragment(false)
        showProgressDialog()
        val noteBoardModel = APINoteboard()
        noteBoardModel.name = "Untitled"
        noteBoardModel.created_time_long = Date().time
        noteBoardModel.modified_time_long = Date().time
        noteBoardModel.background_color = APIConstants.NOTEBOARD_COLORS.random()
        noteBoardModel.is_default = false
        val noteBoard = noteBoardModel.toNoteBoardModel()

        noteBoard?.let {
            // The progress dialog is hidden in both the success and the failure callback. On success the boards screen
            // asks for its list again: its first page, asked for as the screen was made, may have been read before the
            // board was made.
            zSyncVM.createNoteBoard(it, {
                hideProgressDialog()
                (supportFragmentManager.findFragmentByTag("NoteboardsFragment") as? NoteboardsFragment)?.refreshItems()
            }, {
                hideProgressDialog()
            })
        }
    } else
        Toast.makeText(this@createNoteboard, R.string.no_internet, Toast.LENGTH_SHORT).show()
}

/**
 * The create menu's Whiteboard: on the boards screen, as for a noteboard, a whiteboard is made on the notes server; its
 * first page is made next (createWhiteboardPage), which opens its pages.
 */
fun NoteBookActivity.createWhiteboard() {
    // Works only online. On failure, the left branch of fold hides progress and shows an error
    // toast on the UI thread. On success, createWhiteboardPage gets the new whiteboard's remote
    // id, or null when the model is not a ZWhiteBoardApi; progress is not hidden in this function
    // on that path.
    if (NetworkUtil.isOnline()) {
        showNoteboardsFragment(false)
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            zSpaceViewModel.createWhiteBoard().fold({
                runOnUiThread {
                    hideProgressDialog()
                    Toast.makeText(this@createWhiteboard, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
            }) { createWhiteboardPage((it.model as? ZWhiteBoardApi)?.remoteId) }
        }
    } else
        Toast.makeText(this@createWhiteboard, R.string.no_internet, Toast.LENGTH_SHORT).show()
}

fun NoteBookActivity.closeOptionsDelayed() {
    // Closes the options after 100 ms. Handler() binds to the looper of the calling thread, so
    // this must be called from a thread that has one, such as the main thread.
    Handler().postDelayed({ closeOptions() }, 100)
}

fun NoteBookActivity.closeOptions() {
    // Clears the visible flag before the close button animates back to the add button;
    // showNoteCreateOptions sets it and runs the reverse animation.
    areOptionsVisible = false
    animCloseButtonToAdd()
}

fun showNoteFromUsBanner(
    context: Context,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener
) {
    val zuidString = AccountUtil().zuid
    // Needs a valid user id that is a number, since toLong throws otherwise. Example: id 1001 is
    // odd and gets description one with Start reading; id 1002 is even and gets description two
    // with Continue reading.
    if (!zuidString.isValidString()) return
    // The parity of the user id picks one of two banner variants
    val bannerDesc: String = if (zuidString!!.toLong() % 2 == 0L) {
        context.getString(R.string.note_from_us_description_two)
    } else {
        context.getString(R.string.note_from_us_description_one)
    }

    val positiveCta: String = if (zuidString.toLong() % 2 == 0L) {
        context.getString(R.string.continue_reading)
    } else {
        context.getString(R.string.start_reading)
    }
    val customBannerParams = CustomBannerParams().apply {
        this.bannerTitle = context.getString(R.string.note_from_us_title)
        this.bannerDesc = bannerDesc
        this.bannerIcon = R.drawable.banner_note_from_us
        this.bannerPositiveBtn = positiveCta
        this.bannerType = BannerUtils.Banners.NOTE_FROM_US
    }
    showCustomBanner(
        context,
        container,
        customBannerParams,
        isDarkMode, clickListener, true,
        Alignment.Start
    )
}

fun showNotebookSuggestion(
    noteTitle: String,
    destNotebookTitle: String,
    context: Context,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener
) {
    // Formats the suggestion string as HTML, then carries only its bold and italic StyleSpans into
    // an AnnotatedString. Other spans, such as links or colors, are dropped, and no HTML tags
    // remain in the text.
    val ziaSuggestion = Html.fromHtml(context.getString(R.string.zia_move_suggestion, noteTitle,destNotebookTitle))

    var start: Int
    var end: Int
    val styledText = buildAnnotatedString {
        append(ziaSuggestion.toString())

        val ssb = ziaSuggestion as Spanned
        // Span offsets from the Spanned match the appended text, because append used
        // ziaSuggestion.toString(), which has the same characters.
        for (span in ssb.getSpans(0, ssb.length, Any::class.java)) {
            start = ssb.getSpanStart(span)
            end = ssb.getSpanEnd(span)

            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Normal
                        ),
                        start = start,
                        end = end
                    )

                    Typeface.ITALIC -> addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Normal,
                            fontStyle = FontStyle.Italic
                        ),
                        start = start,
                        end = end
                    )
                }
            }
        }
    }

    val customBannerParams = CustomBannerParams().apply {
        this.bannerTitle = context.getString(R.string.zia_settings_caption)
        this.bannerAnnotatedDesc = styledText
        this.isPremiumBanner = false
        this.bannerIcon = R.drawable.zia_icon
        this.bannerPositiveBtn = context.getString(R.string.COM_NOTEBOOK_MOVE)
        this.bannerNegativeBtn = context.getString(R.string.COM_NOTEBOOK_CANCEL)
        this.bannerType = BannerUtils.Banners.NOTEBOOK_SUGGESTION
    }
    showCustomBanner(
        context,
        container,
        customBannerParams,
        isDarkMode,clickListener,true,
        Alignment.Start
    )
}

fun showNotificationMessage(
    context: Context,
    title: String?,
    message: String?,
    url: String?,
    notificationType: String?
) {
    // Both title and message must be non-empty; otherwise nothing is shown.
    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
        showPushNotificationBottomSheet(context, title, message, url,notificationType)
    }
}

/**
 * Follows one of two paths. If notification permission is missing and the alert was never shown,
 * the flag is set first, the inline tip is hidden and the alert is shown once. Otherwise, when
 * reminders exist and permission is still missing, the inline tip in mNotificationPermTipVS is
 * shown and themed. Every button in the tip calls onClick(-1).
 */
fun NoteBookActivity.showNotificationPermissionTip(
    mNotificationPermTipVS: View?,
    onClick: (notificationClicked: Int) -> Unit
) {
    val functionalHelper = FunctionalHelper(this@showNotificationPermissionTip)
    if (!functionalHelper.isAndroid13NotificationPermissionEnable(this@showNotificationPermissionTip) && !userPreferences.isNotificationPermissionAskedAlert) {
        userPreferences.isNotificationPermissionAskedAlert = true
        mNotificationPermTipVS?.visibility = View.GONE
        val alert = CustomAlert(this@showNotificationPermissionTip)
        alert.setTitle(resources.getString(R.string.notification_text))
        // The negative button carries the Allow text and the positive button the Cancel text. That
        // is why the permission request sits in onNegativeBtnClicked, Allow is colored blue and
        // Cancel red.
        alert.setNegativeBtnCaption(
            resources.getString(R.string.allow)
        )
        alert.setPositiveBtnCaption(
            resources.getString(R.string.COM_NOTEBOOK_CANCEL)
        )
        alert.setCustomMessage(
            if (AccountUtil().isLoggedIn) resources.getString(R.string.notification_alert_signed_in) else resources.getString(
                R.string.notification_alert_guest
            )
        )
        alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onNegativeBtnClicked() {
                // Asks with request code 7. If permission is granted, permissionRequestCallback
                // sets up the app-open notifications.
                requestPermissionWithRationale(permissionRequestCallback(functionalHelper, this@showNotificationPermissionTip), Manifest.permission.POST_NOTIFICATIONS, 7)
            }

            override fun onPositiveBtnClicked() {
            }

            override fun onCancel() {
            }

            override fun onDismiss() {
            }
        })
        alert.setNegativeBtnColor(
            ContextCompat.getColor(
                this@showNotificationPermissionTip, R.color.blue_selection_color
            )
        )
        alert.setPositiveBtnColor(
            ContextCompat.getColor(
                this@showNotificationPermissionTip, R.color.red
            )
        )
        alert.showAlertDialog(this@showNotificationPermissionTip)
    } else {
        if (zNoteDataHelper.isReminderAvailable && !functionalHelper.isAndroid13NotificationPermissionEnable(this@showNotificationPermissionTip)) {
            if (mNotificationPermTipVS != null) {
                mNotificationPermTipVS.visibility = View.VISIBLE
                val closeBtn = mNotificationPermTipVS.findViewById<ImageView>(R.id.notificationPermClose)
                if (ThemeUtils.isDarkMode()) {
                    closeBtn?.setColorFilter(android.graphics.Color.WHITE)
                    mNotificationPermTipVS.findViewById<View>(R.id.notfPermissionIntro)?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@showNotificationPermissionTip,
                            R.color.premium_background_dark
                        )
                    )
                } else {
                    closeBtn?.setColorFilter(android.graphics.Color.BLACK)
                    mNotificationPermTipVS.findViewById<View>(R.id.notfPermissionIntro)?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@showNotificationPermissionTip,
                            R.color.white
                        )
                    )
                }

                closeBtn?.setOnClickListener { onClick(-1) }
                val permDesc = mNotificationPermTipVS.findViewById<CustomTextView>(R.id.perDesc)
                permDesc?.run {
                    // Guests get the guest text and signed-in users the signed-in text; anyone
                    // else keeps the text from the layout.
                    if (isGuestAccount()) {
                        text = this@showNotificationPermissionTip.resources.getString(R.string.notification_alert_guest)
                    } else if (isUserLoggedIn()) {
                        text = this@showNotificationPermissionTip.resources.getString(R.string.notification_alert_signed_in)
                    }
                }
                val allowBtn = mNotificationPermTipVS.findViewById<View>(R.id.allowBtn)
                allowBtn?.setOnClickListener {
                    // Asks with the same code as the alert, but a refusal here leads to the
                    // settings redirect dialog. The tip is closed right away through onClick(-1).
                    requestPermissionWithRationale(permissionRequestCallbackForAllowBtn(functionalHelper, this@showNotificationPermissionTip), Manifest.permission.POST_NOTIFICATIONS, 7)
                    onClick(-1)
                }
                mNotificationPermTipVS.findViewById<View>(R.id.cancelBtn)?.setOnClickListener {
                    onClick(-1)
                }
            }
        } else {
            mNotificationPermTipVS?.visibility = View.GONE
        }
    }
}

/**
 * Returns a listener and shows nothing by itself. onShowAlert shows the collaborate-receiver
 * message with the owner's name and only an OK button. onShowBanner opens the paid features sheet
 * for featureId and passes paidUtilCallback, so a purchase can go on with the blocked action.
 */
fun AppCompatActivity.showPaidBannerOrAlert(
    featureId: String,
    paidUtilCallback: PaidUtils.PaidUtilImpl?
): FunctionalHelper.PaidFeatureListener {
    return object : FunctionalHelper.PaidFeatureListener {
        override fun onShowAlert() {
            val alert = CustomAlert(this@showPaidBannerOrAlert).apply {
                setPositiveBtnCaption(
                    this@showPaidBannerOrAlert.resources.getString(R.string.COM_NOTEBOOK_OK)
                )
                hideTitle()
                setCustomMessage(
                    this@showPaidBannerOrAlert.resources.getString(
                        R.string.notebook_collaborate_receiver,
                        this@showPaidBannerOrAlert.getString(R.string.owner)
                    )
                )
                setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onDismiss() {
                    }

                    override fun onNegativeBtnClicked() {
                    }

                    override fun onPositiveBtnClicked() {
                    }

                    override fun onCancel() {
                    }
                })
            }
            alert.showAlertDialog(this@showPaidBannerOrAlert)
        }

        override fun onShowBanner() {
            PaidUtils.showPaidFeaturesBottomSheet(
                this@showPaidBannerOrAlert,
                this@showPaidBannerOrAlert.supportFragmentManager,
                featureId,
                null,
                paidUtilCallback
            )
        }
    }
}

fun NoteBookActivity.showSmartTranscriptBanner() {
    // The guards run in order: lifecycle state, then the bootstrap flag, then whether feature
    // metadata has loaded.
    if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
    if (isSmpAudioBootstrapInProgress) return
    if (PaidFrameworkUtils.getInstance().isFeatureMetaDataTableEmpty()) return

    // Once the banner is no longer wanted, the cached video is removed.
    if (userPreferences.isNeedToShowSmartTranscriptBanner.not()) {
        clearSmartTranscriptBannerVideoFile()
        return
    }
    // Only after the demo audio was imported (isSmpAudio) is the video prepared on IO and the
    // sheet shown on the main thread. A null file shows nothing.
    if (userPreferences.isSmpAudio) {
        lifecycleScope.launch(Dispatchers.IO) {
            val localVideoFile = this@showSmartTranscriptBanner.prepareSmartTranscriptBannerVideoFile()
            withContext(Dispatchers.Main) {
                localVideoFile?.let { showSmartTranscriptBottomSheet(it.absolutePath) }
            }
        }
    }
}

/**
 * Checks the flag again because this runs after a trip to an IO thread, during which the flag may
 * have changed. The sheet treats the user as paid when either the full plan or the trial plan is
 * available. Every way out of the sheet except the auto transcribe toggle turns the banner off for
 * good and deletes the video.
 */
internal fun NoteBookActivity.showSmartTranscriptBottomSheet(videoFilePath: String) {
    if (userPreferences.isNeedToShowSmartTranscriptBanner.not()) {
        clearSmartTranscriptBannerVideoFile()
        return
    }
    val videoFile = File(videoFilePath)
    // A file that has disappeared or is empty cannot play, so the sheet is skipped and the cache
    // is cleared.
    if (videoFile.exists() && videoFile.length() > 0) {
        val planAvailable = zNoteDataHelper.isPlanAvailable("NoteBookIA", "com.zoho.notebook.askzia")
        val trialPlanAvailable = zNoteDataHelper.isPlanAvailable("NoteBookIA", "com.zoho.notebook.askzia.trial")
        val isZiaEnabled = planAvailable || trialPlanAvailable
        ZSmartTranscriptFeatureIntroBottomSheet(
            videoFilePath = videoFilePath,
            isPaidUser = isZiaEnabled,
            listener = object : ZFeatureIntroListener {
                override fun onViewDemoAudioCardClick() {
                    userPreferences.isNeedToShowSmartTranscriptBanner = false
                    clearSmartTranscriptBannerVideoFile()
                    openDemoNoteCard()
                }

                override fun onSubscribeToPremiumClick() {
                    userPreferences.isNeedToShowSmartTranscriptBanner = false
                    clearSmartTranscriptBannerVideoFile()
                }

                override fun onDismiss() {
                    userPreferences.isNeedToShowSmartTranscriptBanner = false
                    clearSmartTranscriptBannerVideoFile()
                }

                // Turning auto transcribe off also turns smart transcript off, while turning it on
                // leaves smart transcript as it was. Either way, sync command 601 is queued.
                override fun onAutoTranscribeChanged(enabled: Boolean) {
                    userPreferences.isEnableAutoTranscribe = enabled
                    if (!enabled) {
                        userPreferences.isEnableSmartTranscript = false
                    }
                    sendSyncCommand(601, -1)
                }
            },
        ).show(supportFragmentManager, "featureIntroBottomSheet")
    } else {
        clearSmartTranscriptBannerVideoFile()
    }
}

/**
 * Shows the container and creates the alert view, storing it in the file-level storageAlert so
 * showWatchConnectedDialog can see it. The grid's top padding grows by the alert's reported height
 * once and shrinks by the same amount when the alert is dismissed.
 */
fun NoteBookGridFragmentKt.showStorageAlert(
    storageParams: StorageInfoBottomSheet.StorageParams,
    gridView: View,
    container: ViewGroup,
) {
    var isAlertHeightApplied = false
    var alertHeight = 0
    container.visible()

    storageAlert = ComposeView(gridView.context)
    storageAlert?.setContent {
        StorageAlert(
            context = gridView.context,
            storageParams = storageParams,
            callback = object : StorageAlertCallback {
                override fun onAlertHeightChanged(height: Int) {
                    // Push the grid down by the alert's height only once
                    if (!isAlertHeightApplied) {
                        alertHeight = height
                        isAlertHeightApplied = true
                        gridView.setPadding(
                            gridView.paddingLeft,
                            gridView.paddingTop + alertHeight,
                            gridView.paddingRight,
                            gridView.paddingBottom,
                        )
                    }
                }

                override fun onViewDetailsClick() {
                    showStorageInfo(storageParams)
                }

                override fun onDismiss() {
                    container.visibility = View.GONE
                    if (isAlertHeightApplied) {
                        gridView.setPadding(
                            gridView.paddingLeft,
                            gridView.paddingTop - alertHeight,
                            gridView.paddingRight,
                            gridView.paddingBottom,
                        )
                        isAlertHeightApplied = false
                    }
                }
            },
        )
    }
}

/*
    Bottom sheet for storage info

*/
fun NoteBookGridFragmentKt.showStorageInfo(storageParams: StorageInfoBottomSheet.StorageParams) {
    // Opens the storage details sheet on the host activity's fragment manager. requireActivity
    // throws if the fragment is detached.
    val storageInfoBottomSheet = StorageInfoBottomSheet.getInstance(storageParams)
    storageInfoBottomSheet.show(requireActivity().supportFragmentManager, storageInfoBottomSheet.tag)
}

private fun showPushNotificationBottomSheet(
    context: Context,
    title: String?,
    message: String?,
    url: String?,
    notificationType: String?,
) {
    val intent = Intent(context, OffersActivity::class.java)
    intent.putExtra("notificationMessage", message)
    intent.putExtra("notificationTitle", title)
    intent.putExtra("notificationUrl", url)
    intent.putExtra("notificationType", notificationType)
    // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity, such as
    // the application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun showPauseSubscriptionBanner(
    context: Context,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener,
) {
    val customBannerParams = CustomBannerParams()

    val currentPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan(
        "NoteBook",
    )
    // The title and description are set only when the current plan has a valid name; otherwise the
    // banner shows without them.
    currentPlan?.plan_name?.let {
        if (it.isValidString()) {
            customBannerParams.bannerTitle = context.getString(R.string.subscription_pause_title, it)
            customBannerParams.bannerDesc = context.getString(R.string.subscription_pause_desc, it)
        }
    }
    customBannerParams.isPremiumBanner = true
    customBannerParams.bannerPositiveBtn = context.getString(R.string.resume)
    customBannerParams.bannerType = BannerUtils.Banners.PAUSE_SUBSCRIPTION

    showCustomBanner(
        context,
        container,
        customBannerParams,
        isDarkMode,
        clickListener,
        true,
        Alignment.Start,
    )
}

/**
 * Casts the receiver to BaseActivity, so calling this on any other AppCompatActivity throws
 * ClassCastException.
 */
fun AppCompatActivity.showProgressDialog() {
    (this as BaseActivity).showProgressDialog()
}

fun showTrialBanner(
    context: Context,
    daysLeft: Int,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener,
) {
    val userPreferences = NoteBookApplication.getInstance().userPreferences
    val currentPlan = PaidPlanHelper(NoteBookApplication.getInstance().getzNoteDataHelper()).getCurrentPlan(
        "NoteBook",
    )

    // Nothing is shown without a current plan.
    if (currentPlan != null) {
        val planName = currentPlan.plan_name
        val customBannerParams = CustomBannerParams()
        // A negative daysLeft means the trial has expired, and the title uses the stored expired
        // plan name. Example: daysLeft 0 gives the ends-today title, and 2 gives the days-left
        // title with "2".
        customBannerParams.bannerTitle = if (daysLeft < 0) {
            context.getString(R.string.trial_expired, userPreferences.expiredPlanName)
        } else {
            when (daysLeft) {
                0 -> context.getString(R.string.trial_ends_today, planName)
                else -> context.getString(R.string.trial_expiry_days, planName, daysLeft.toString())
            }
        }

        customBannerParams.bannerDesc = if (daysLeft < 0) {
            context.getString(
                R.string.trial_expiry_desc,
                userPreferences.expiredPlanName.let { expiredPlanName ->
                    if (expiredPlanName.isValidString()) {
                        expiredPlanName
                    } else {
                        // Use default PRO plan
                        "Notebook Pro"
                    }
                },
            )
        } else {
            context.getString(R.string.trial_expiry_desc, planName)
        }

        customBannerParams.isPremiumBanner = true
        customBannerParams.bannerPositiveBtn = context.getString(R.string.upgrade_now)

        showCustomBanner(
            context,
            container,
            customBannerParams,
            isDarkMode,
            clickListener,
            true,
            Alignment.Start,
        )
    }
}

fun NoteBookActivity.showTrialExpiryAlert() {
    // For trial plans the expiry time is moved back one day before the difference to now is taken.
    // Days 0 to 3 each have their own shown flag. A negative count shows the expired banner when
    // it is allowed and not yet shown. Free plans show the expired banner under the same two
    // flags, and any other source shows nothing.
    val currentPlan = this.zNoteDataHelper.getCurrentPlan(
        "NoteBook",
    )
    if (currentPlan != null) {
        if (currentPlan.source.equals("TRIAL")) {
            val trialEndDate = currentPlan.expiry_time
            if (trialEndDate != null) {
                val c = Calendar.getInstance()
                c.time = Date(trialEndDate)
                c.add(Calendar.DATE, -1)

                val daysLeft = DateUtils.getDayDifference(c.time, Date())
                when (daysLeft) {
                    0 -> if (userPreferences.trialZeroDayAlert.not()) showProTrialBanner(this, daysLeft)
                    1 -> if (userPreferences.trialOneDayAlert.not()) showProTrialBanner(this, daysLeft)
                    2 -> if (userPreferences.trialTwoDayAlert.not()) showProTrialBanner(this, daysLeft)
                    3 -> if (userPreferences.trialThreeDayAlert.not()) showProTrialBanner(this, daysLeft)
                    else -> {
                        if (daysLeft < 0) {
                            if (userPreferences.isShowTrialExpiredAlert &&
                                userPreferences.isTrialExpiryAlertShown.not()
                            ) {
                                showProTrialBanner(this, -1)
                            }
                        }
                    }
                }
            }
        } else if (currentPlan.source.equals("FREE")) { // freemium user after trial
            if (userPreferences.isShowTrialExpiredAlert && userPreferences.isTrialExpiryAlertShown.not()) {
                showProTrialBanner(this, -1)
            }
        }
    }
}

/**
 * Sends the banner to the visible fragment and passes the activity argument through; when neither
 * fragment is visible, nothing happens.
 */
fun NoteBookActivity.showProTrialBanner(activity: AppCompatActivity, daysLeft: Int) {
    when {
        isNoteBookFragmentVisible() -> {
            noteBookGridFragment?.showProTrialBanner(activity, daysLeft)
        }

        isNoteGroupFragmentVisible() -> {
            mNoteGroupFragment?.showProTrialBanner(activity, daysLeft)
        }
    }
}

fun NoteBookGridFragmentKt.showWatchConnectedAlert(container: ViewGroup) {
    // Does nothing while the fragment is detached from its activity.
    activity?.let {
        showWatchConnectedDialog(container, it)
    }
}

fun NoteBookActivity.showRestoreAlert(activity: Activity) {
    lifecycleScope.launch {
    }
}

/**
 * Shows the tip when a watch was detected and its app is not installed, unless the storage alert
 * is on screen. The tip is inflated into the container, measured with getViewHeight, and slid down
 * from its own height above. The download button opens the store listing through the market scheme
 * and falls back to the web listing when no app handles that.
 */
fun showWatchConnectedDialog(container: ViewGroup,activity: FragmentActivity) {
    val userPreferences: UserPreferences = NoteBookBaseApplication.getInstance().userPreferences
    if(userPreferences.watchDetectionStatus && !userPreferences.watchAppInstalled){
        if(storageAlert != null && storageAlert!!.isShown) {
            return
        }
        container.visible()
        var watchAppDownloadBtn : View?=null
                var watchAppDownloadCancelBtn:View?=null
        val inflater =
            (LayoutInflater.from(activity).context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val watchConnectedTipsView =
            inflater.inflate(R.layout.watch_connected_tips_layout, null)
        watchConnectedTipsView.visibility = View.VISIBLE
        container.addView(watchConnectedTipsView)

        var toolTipHeight = getViewHeight(watchConnectedTipsView).toFloat()
        watchConnectedTipsView.visibility = View.VISIBLE
        var taskbarAnimations = ZNAnimationUtils.createYTranslationAnimations(
            watchConnectedTipsView,
            -toolTipHeight,
            0f
        )
        val animatorSet = AnimatorSet()
        animatorSet.play(taskbarAnimations)
        animatorSet.start()

        watchAppDownloadBtn = watchConnectedTipsView.findViewById(R.id.watch_app_download_btn)
        watchAppDownloadCancelBtn = watchConnectedTipsView.findViewById(R.id.watch_app_download_cancel_btn)
      (watchAppDownloadBtn as TextView?)?.setOnClickListener {
          (watchAppDownloadCancelBtn as TextView?)?.performClick()
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.zoho.notebook")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.notebook")
                    )
                )
            }
        }
  (watchAppDownloadCancelBtn as TextView?)?.setOnClickListener {
      // The view is removed only when the slide-out ends, so it stays visible while it moves.
      val hideAnimatorSet = AnimatorSet()
      hideAnimatorSet.addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
              container.removeView(watchConnectedTipsView)
          }
      })
      hideAnimatorSet.play(
            ZNAnimationUtils.createYTranslationAnimations(
                watchConnectedTipsView,
                0f,
                -watchConnectedTipsView.height.toFloat()
            )
        )
        hideAnimatorSet.start()
    }
        container.visibility = View.VISIBLE
        // Records that the tip was shown.
        userPreferences.watchDetectionDialogShow = true
    }
}

fun showonenoteMigrationBanner(
    context:Context,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener
) {

    // Dismissible import banner with know-more as the positive button and migrate as the negative
    // button.
    val customBannerParams = CustomBannerParams()
    customBannerParams.bannerTitle = context.getString(R.string.onenote_migration_caption)
    customBannerParams.bannerDesc = context.getString(R.string.onenote_migration_desc)
    customBannerParams.bannerIcon =
        R.drawable.banner_migrate_from_onenote
    customBannerParams.bannerPositiveBtn =
        context.getString(R.string.referral_know_more)
    customBannerParams.bannerNegativeBtn =
        context.getString(R.string.caption_migrate)
    customBannerParams.bannerType = BannerUtils.Banners.ONENOTE_MIGRATE


    showCustomBanner(
        context,
        container, customBannerParams,
        isDarkMode,
        clickListener,
        true,
        Alignment.Start
    )
}

/**
 * Copies the name and maps each board resource to its color only. A null resource list stays null.
 */
fun BoardItem.toAPINoteBoardListPreview(): APINoteboardListPreview {
    val newModel = APINoteboardListPreview()
    newModel.name = name
    newModel.board_resources = boardResources?.map { it.toApiBoardResource() }
    return newModel
}

/**
 * Copies the server noteboard into the API model field by field.
 */
fun NoteBoardModel.toAPINoteboard(): APINoteboard {
    val newModel = APINoteboard()
    newModel.name = name
    newModel.created_time_long = createdTimeLong
    newModel.modified_time_long = modifiedTimeLong
    newModel.favorite = favorite
    newModel.noteboard_id = noteBoardId
    newModel.whiteboard_id = whiteBoardId
    newModel.background_color = backgroundColor
    newModel.board_cover_id = boardCoverId
    return newModel
}

fun BoardResource.toApiBoardResource(): APIBoardResource {
    val newModel = APIBoardResource()
    newModel.color = color
    return newModel
}

/**
 * A null modified time becomes 0 and a null order becomes 0.0, with order widened to Double.
 */
fun APINoteboard.toNoteBoardModel() : NoteBoardModel? {
    return NoteBoardModel(
        name, created_time_long, modified_time_long ?: 0L, order?.toDouble() ?: 0.0,
        favorite, noteBoardId = noteboard_id, backgroundColor = background_color,
        boardCoverId = board_cover_id)
}

/**
 * Carries only the fields an update sends: name, modified time, background color, cover id and
 * favorite. A null modified time is sent as 0.
 */
fun APINoteboard.toUpdateNoteboardModel(): UpdateNoteBoardModel {
    return UpdateNoteBoardModel(
        name,
        modified_time_long ?: 0L,
        background_color,
        board_cover_id,
        favorite
    )
}

fun NoteBookActivity.hideNoteCreateOptions(){
    // Dismisses the shared dialog only while it is still safe to do so, then always drops the
    // reference.
    safeDismissDialog(contextMenuDialog, this)
    contextMenuDialog = null
}

// Returns 999 when access is allowed, 1000 when the current user's plan blocks the share,
// 1001 when the owner's plan blocks access.
@JvmOverloads
fun Int.isAllowedAccessPermission(modelId : Long,isShareAction:Boolean=false) : Int {
   // The receiver is the model type: 3 is checked as NOTEBOOK, 10 as WHITEBOARD, 2 as COLLECTION
   // and anything else as NOTECARD. When no owner is found, the function returns 999 without any
   // plan check. The current user's plan is checked only for share actions, and before the owner's
   // plan.
   var ownerId: Long? = null
    val zNoteDataHelper =  NoteBookBaseApplication.getInstance().getzNoteDataHelper()
    (zNoteDataHelper as? ZNoteDataHelper)?.let { zNoteDataHelper ->
        PrivateShareDataHelper(zNoteDataHelper).getOwnerZuidForSharedEntity(modelId,this)?.let {
            ownerId = it
        }
    }
    ownerId?.let { ownerZuid ->
        val accessMode = getAccessMode(modelId,this)
        val paidFrameworkUtils= PaidFrameworkUtils.getInstance()
        val downgradeType = when(this){
            3 -> {
                "NOTEBOOK"
            }
            10 -> {
                "WHITEBOARD"
            }
            2 -> {
                "COLLECTION"
            }
            else -> {
                "NOTECARD"
            }
        }
        // Example: sharing a notebook when the user's own plan does not allow its access mode
        // returns 1000 before the owner is checked.
        if (isShareAction && !paidFrameworkUtils.isAllowedAccessPermission(AccountUtil().zuid.toLong(),downgradeType ,accessMode)){
            return 1000
        }
        if (!paidFrameworkUtils.isAllowedAccessPermission(ownerZuid.toString().toLong(),downgradeType ,accessMode)){
            return 1001
        }
    }
    return 999
}

@JvmOverloads
fun NoteBookActivity.showOnboardingBottomsheet(mode: Int,isDismissable : Boolean = true) {
    // Dismissible by default; the mode and the flag reach the sheet through the bundle.
    val bundle = Bundle()
    bundle.putInt("mode", mode)
    bundle.putBoolean("isDismissable", isDismissable)
    val onboardingBottomsheet = OnboardingBottomSheet.newInstance(this, bundle)
    onboardingBottomsheet.show(supportFragmentManager, onboardingBottomsheet.tag)
}

fun NoteGroupFragmentKt.showWatchConnectedAlert(container: ViewGroup) {
    activity?.let {
        showWatchConnectedDialog(container, it)
    }
}

fun NoteGroupFragmentKt.showStorageInfo(storageParams: StorageInfoBottomSheet.StorageParams) {
    val storageInfoBottomsheet = StorageInfoBottomSheet.getInstance(storageParams)
    storageInfoBottomsheet.show(
        requireActivity().supportFragmentManager,
        storageInfoBottomsheet.tag
    )
}

fun NoteBookActivity.checkForWorkDriveScope(hasScope: () -> Unit) {
    // Signed-out users never reach hasScope. Signed-in users run it at once when no extra scope is
    // needed, or after the scope enhancement finishes. A failed enhancement drops the action
    // without any message.
    if(isLoggedIn()){
        if (IntegrationUtils.isNeedToEnhanceWorkDriveScope(this)) {
            IntegrationUtils.enhanceScopes(
                this,
                object : IntegrationUtils.ScopeEnhanceListener {
                    override fun onFinished(token: IAMToken?) {
                        hasScope()
                    }

                    override fun onFailed(errorCode: IAMErrorCodes?) {
                    }
                }
            )
        } else
            hasScope()
    }
}

fun NoteBookActivity.showAppUpdateBanner(isForceUpdate : Boolean?) {
    // A null flag counts as not forced. When the grid is not visible, the group fragment gets the
    // banner.
    if (isNoteBookFragmentVisible()) {
        noteBookGridFragment?.showAppUpdateBanner(isForceUpdate ?: false)
    } else {
        mNoteGroupFragment?.showAppUpdateBanner(isForceUpdate ?: false)
    }
}

fun showInAppNotification(activity: Activity,inAppNotification: ZNNotification) {
    // Routes by banner URL. A link with the app's custom scheme reopens NoteBookActivity as a view
    // intent. A valid web URL of an announcement type opens in a browser. Other valid URLs,
    // invalid or missing URLs, and a failed browser start all fall back to the message screen in
    // OffersActivity, which needs a title and a description.
    if(inAppNotification.bannerUrl.isValidString()){
        val bannerUrl = inAppNotification.bannerUrl!!
        if (bannerUrl.contains("zohonotebook://")) {
            val intent = Intent(activity, NoteBookActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(bannerUrl)
            activity.startActivity(intent)
        } else if (bannerUrl.isValidUrl()) {
            try{
                if(inAppNotification.type == "announcement" || inAppNotification.type == "nb_announcement"){
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bannerUrl)))
                }else{
                    showNotificationMessage(activity,inAppNotification.title,inAppNotification.description,inAppNotification.bannerUrl,inAppNotification.type)
                }
            }catch (e:Exception){
                Log.logException(e)
                showNotificationMessage(activity,inAppNotification.title,inAppNotification.description,inAppNotification.bannerUrl,inAppNotification.type)

            }
        }else{
            showNotificationMessage(activity,inAppNotification.title,inAppNotification.description,inAppNotification.bannerUrl,inAppNotification.type)
        }
    }else{
        showNotificationMessage(activity,inAppNotification.title,inAppNotification.description,inAppNotification.bannerUrl,inAppNotification.type)
    }
}

/**
 * Expects the query to return REMOTE_ID, cnt and nos columns; a missing column gives index -1 and
 * the read fails. The cursor is closed whether or not it has rows.
 */
private fun logForDuplicateRemoteIdCheck(query : String) {
    // Runs a duplicate query on the calling thread. A null cursor logs nothing.
    val zNoteDataHelper =
        NoteBookApplication.getInstance().getzNoteDataHelper()
    var cursor = zNoteDataHelper.executeRawSQL(query)
    cursor?.let { findDuplicateCursor ->
        if (findDuplicateCursor.count == 0) {
            Log.d("Debug", "No duplicate remote id items")
            findDuplicateCursor.close()
        } else {
            findDuplicateCursor.moveToFirst()
            do {
                val remoteIdColumnIndex =
                    findDuplicateCursor.getColumnIndex("REMOTE_ID")
                val countColIndex = findDuplicateCursor.getColumnIndex("cnt")
                val nosColIndex = findDuplicateCursor.getColumnIndex("nos")

                val remoteId = findDuplicateCursor.getString(remoteIdColumnIndex)
                val count = findDuplicateCursor.getInt(countColIndex)
                val nos = findDuplicateCursor.getString(nosColIndex)
            Log.d("Debug","${findDuplicateCursor.position +1} REMOTE_ID: $remoteId, Count: $count, Nos: $nos")
            } while (findDuplicateCursor.moveToNext())
            findDuplicateCursor.close()
        }
    }
}

/**
 * Unlike the seven-argument version, this adds to whatever the container already holds and does
 * not cancel running animations or reset translation.
 */
fun showCustomBanner(
    context: Context,
    container: ViewGroup,
    bannerParams: CustomBannerParams,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener
) {
    container.addView(ComposeView(context).apply {
        setContent {
            ShowCustomBlue(
                bannerParams = bannerParams,
                isDarkMode = isDarkMode,
                clickListener = clickListener
            )
        }
    })
    container.visible()
}

fun NoteBookActivity.showPauseSubscriptionBanner() {
        val paidPlanHelper = PaidPlanHelper(zNoteDataHelper)
        val paidPlan = paidPlanHelper.getCurrentPlan("NoteBook")
        // Shown once, through the shown flag, and only for signed-in users whose plan status is
        // paused.
        if (isUserLoggedIn() && paidPlan?.plan_status == "paused" && !userPreferences.isPauseSubscriptionBannerShown) {
            if (isNoteBookFragmentVisible()) {
                noteBookGridFragment.showPauseSubscriptionBanner()
            } else if (isNoteGroupFragmentVisible()) {
                mNoteGroupFragment.showPauseSubscriptionBanner()
            }
        }
    }

fun NoteBookActivity.showNoteFromUsBanner() {
        // Only show the Note From Us banner if:
        // OS permission not granted for push notification OR not connected to FCM server
        // user is logged in
        if ((!userPreferences.isPushTokenSentToServer || !ZNotificationUtils.isNotificationsEnabled(this)) && isLoggedIn() && !userPreferences.isNoteFromUsShown) {
            val paidPlanHelper = PaidPlanHelper(zNoteDataHelper)
            // With a current plan, the banner is skipped unless the plan has a source other than "PAID"
            if (paidPlanHelper.getCurrentPlan("NoteBook") != null && PaidPlanHelper(zNoteDataHelper).getCurrentPlan("NoteBook")?.source?.equals("PAID") != false) {
                return
            }
            if (isNoteBookFragmentVisible()) {
                noteBookGridFragment.showNoteFromUs()
            } else if(isNoteGroupFragmentVisible()) {
                mNoteGroupFragment.showNoteFromUs()
            }
        }
    }

fun NoteBookActivity.showNotebookSuggestion() {
        // Needs both stored ids, both records and the note's own notebook. Both notebooks must
        // have titles, neither may be trashed or removed, and moving into the suggested notebook
        // must be allowed.
        if (userPreferences.suggestedNoteId != -1L &&
            userPreferences.suggestedNotebookId != -1L) {
            val note = zNoteDataHelper.getNoteForId(userPreferences.suggestedNoteId)
            val suggestedNotebook =
                zNoteDataHelper.getNoteBookForId(userPreferences.suggestedNotebookId)
            if (note != null && suggestedNotebook != null) {
                val noteNotebook = zNoteDataHelper.getNoteBookForId(note.notebookId) ?: return
                // trim with it <= ' ' strips spaces and control characters from both ends.
                var noteTitle = (note.title).trim { it <= ' ' }
                // An empty title falls back to the plain text of the content's short description,
                // parsed without pretty printing so no extra line breaks are added.
                if (TextUtils.isEmpty(noteTitle) && !TextUtils.isEmpty(note.content)) {
                    val shortDesc = ShortDescUtil.getShortDesc(
                        "<content>"
                                + "<div>" + note.content + "</div>"
                                + "</content>"
                    ).trim { it <= ' ' }

                    val shortdescDoc = Parser.parse(shortDesc, "")
                    shortdescDoc.outputSettings().prettyPrint(false)
                    noteTitle = shortdescDoc.text()
                }
                // Example: a 26-character title becomes its first 20 characters followed by "...".
                if (noteTitle.length > 20) noteTitle = noteTitle.substring(0, 20) + "..."
                val notebookTitle = noteNotebook.title
                val suggestedNotebookTitle = suggestedNotebook.title
                if (!TextUtils.isEmpty(notebookTitle) && !TextUtils.isEmpty(suggestedNotebookTitle)
                    && !FunctionalHelper.isNotebookTrashedOrRemoved(noteNotebook) && !FunctionalHelper.isNotebookTrashedOrRemoved(suggestedNotebook) && isMoveAllowedInNotebook(suggestedNotebook)) {

                    if (isNoteBookFragmentVisible()) {
                        noteBookGridFragment?.showNotebookSuggestion(noteTitle, suggestedNotebookTitle, noteNotebook)
                    } else {
                        mNoteGroupFragment?.showNotebookSuggestion(noteTitle, suggestedNotebookTitle, noteNotebook)
                    }
                }
            }
        }
    }

fun NoteBookActivity.showInAppNotification(inAppNotification: ZNNotification) {
        if (isLoggedIn()) {
            if (isNoteBookFragmentVisible()) {
                noteBookGridFragment.showInAppNotification(inAppNotification)
            } else if (isNoteGroupFragmentVisible()) {
                mNoteGroupFragment.showInAppNotification(inAppNotification)
            }
        }
    }

/**
 * Builds the create menu. The note types come from getBottomBarModels, limited when the notebook
 * is shared, and each type gets an icon and caption. The video type is marked new until its intro
 * was shown. Create-group appears only inside a plain notebook the user owns, and the whiteboard
 * and noteboard entries share one condition. Any earlier dialog is dismissed before the new one is
 * stored.
 */
fun NoteBookActivity.showNoteCreateOptions() {
    areOptionsVisible = true
    animAddButtonToClose()
    val isNotebookShared = isSharedWithMeFragmentVisible() || mNoteBookId.isNoteBookSharedWithMe()
    val bottomNoteTypeTemplates = functionalHelper.getBottomBarModels(isNotebookShared)
    val bottomBarItems = ArrayList<BottomBarItem>()
    if (bottomNoteTypeTemplates != null && bottomNoteTypeTemplates.size > 0) {
        for (model in bottomNoteTypeTemplates) {
            with (BottomBarItem()) {
                zNoteTypeTemplate = model
                when (model.type) {
                    "note/mixed" -> { iconId = R.drawable.icn_text_card; description = getString(R.string.write) }
                    "note/image" -> { iconId = R.drawable.ic_camera_alt_black_24dp; description = getString(R.string.capture) }
                    "note/sketch" -> { iconId = R.drawable.icn_sketch_note; description = getString(R.string.draw) }
                    "note/audio" -> { iconId = R.drawable.ic_mic_black_24dp; description = getString(R.string.record) }
                    "note/file" -> { iconId = R.drawable.icn_file_note; description = getString(R.string.attach) }
                    "note/checklist" -> { iconId = R.drawable.ic_check_box_white_24dp; description = getString(R.string.todo) }
                    "note/video" -> { iconId = R.drawable.baseline_videocam_24; description = getString(R.string.caption_video) }
                    "note/password" -> { iconId = R.drawable.icn_password_note; description = getString(R.string.password) }
                }
                if (model.type == "note/video" && !userPreferences.isVideoCardIntroShown) isNew = true
                bottomBarItems.add(this)
            }
        }
    }
    val isPlainNotebook = !isNoteBookFragmentVisible() && !isTrashFragmentVisible() && !isSharedWithMeFragmentVisible() && !isTagsFragmentVisible() && !isNoteboardsFragmentVisible() && mNoteBookId != -1L && !mNoteBookId.isNoteBookSharedWithMe()
    val isNotebookIAAvailable = IAUtils.isNotebookIAAvailable()
    val isDualAppSupportedDevice = RootUtil.isSamsungDevice() && PaidUtils.isBusinessOrZohoOneUser()
    // MenuItemConfig takes a string resource id, so the caption is mapped again from the type; an
    // unknown type falls back to write.
    val items = bottomBarItems.map { item ->
        val description = when (item.zNoteTypeTemplate?.type) {
            "note/mixed" -> R.string.write
            "note/image" -> R.string.capture
            "note/sketch" -> R.string.draw
            "note/audio" -> R.string.record
            "note/file" -> R.string.attach
            "note/checklist" -> R.string.todo
            "note/video" -> R.string.caption_video
            "note/password" -> R.string.password
            else -> R.string.write
        }
        MenuItemConfig(
            iconRes = item.iconId,
            textRes = description,
            isVisible = true,
            onClick = { onBottomBarItemTapped(item) },
            type = item.zNoteTypeTemplate?.type
        )
    }

    safeDismissDialog(contextMenuDialog, this)

    contextMenuDialog = NoteCreateOptionsDialogHelper.showDialog(
        activity = this,
        items = items,
        showNotebookAI = isNotebookIAAvailable,
        showCreateGroup = isPlainNotebook,
        showWhiteboard = isDualAppSupportedDevice,
        showNoteboard = isDualAppSupportedDevice,
        onNotebookAIClick = ::assistantOptionsForNoteBook,
        onCreateGroupClick = ::createGroupInBook,
        onCreateWhiteboardClick = ::createWhiteboard,
        onCreateNoteboardClick = ::createNoteboard,
        onDismiss = { areOptionsVisible = false },
        anchorView = mNewNoteFAB
    )

}

/**
 * Imports the demo note only once; it returns (false, -1) when the demo was already imported. It
 * notes every existing note id, downloads and imports the package, then takes the first note whose
 * id was not there before. On success it stores the id and flags and queues sync command 601 on
 * the main thread. finally deletes the temp folder either way, which also removes any cached intro
 * video.
 */
private suspend fun NoteBookActivity.prepareSmartTranscriptDemoNote(): SmartTranscriptDemoImportResult {
    if (userPreferences.isSmpAudio) {
        return SmartTranscriptDemoImportResult(false, -1L)
    }
    val tempFolder = getSmartTranscriptTempFolder()
    if (!tempFolder.exists()) {
        tempFolder.mkdirs()
    }
    val existingNoteIds = zNoteDataHelper.allNotes.map { it.id }.toSet()
    val demoFile = File(tempFolder, "Kitchen_Renovation.znote")
    return try {
        downloadSmartTranscriptDemoFile(demoFile)
        val imported = ZNELEngine.importNote(demoFile.absolutePath, Uri.fromFile(demoFile), this, null, null)
        if (!imported) {
            SmartTranscriptDemoImportResult(false, -1L)
        } else {
            // The imported demo note is the first note whose id did not exist before the import
            val demoNoteId = zNoteDataHelper.allNotes.firstOrNull { !existingNoteIds.contains(it.id) }?.id ?: -1L
            userPreferences.isSmpAudio = true
            userPreferences.smpAudioDemoNoteId = demoNoteId
            userPreferences.isNeedToShowSmartTranscriptBanner = true
            withContext(Dispatchers.Main) {
                sendSyncCommand(601, -1L)
            }
            SmartTranscriptDemoImportResult(true, demoNoteId)
        }
    } catch (e: Exception) {
        Log.logException(e)
        SmartTranscriptDemoImportResult(false, -1L)
    } finally {
        tempFolder.deleteRecursively()
    }
}

fun printPendingLogsInSyncDB() {
    // Starts printing the pending log entries in a new IO scope that no lifecycle cancels, and
    // returns at once.
    CoroutineScope(Dispatchers.IO).launch {
        printPendingLogsInSyncDBTask()
    }
}

/**
 * Undoes only a gate that is active. The gate stays closed while the app lock is still required.
 * Users who are neither signed in nor guests, or who have not finished onboarding, keep the flag
 * and the hidden container as they are.
 */
fun NoteBookActivity.releaseAppLockContentGateIfNeeded() {
    if (!isAppLockContentGateActive()) {
        return
    }
    if (isLoggedInOrGuest() && userPreferences.isOnBoardingDone) {
        if (AppLockGate.shouldRequireAppLockUnlock()) {
            return
        }
        setAppLockContentGateActive(false)
        findViewById<View>(R.id.container2)?.visibility = View.VISIBLE
    }
}

/**
 * Does nothing while any pending sync item of type 200 or 107 exists. Custom covers (not stock,
 * with no feature id) are grouped by size. In each group, covers used by a notebook are kept and
 * unused ones get delete command 208. A group is skipped when its size is positive and it holds
 * one cover or fewer.
 */
fun NoteBookActivity.removeDuplicateCoversFromDB() {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val syncManager = NoteBookApplication.getInstance().getUiSyncUseCase().syncManager
            val pendingSyncItems = syncManager.getPendingSyncItemIdBySyncType(listOf(200L, 107L))
            val processingCovers = pendingSyncItems.filter { item: SYNC_CAPSULE ->
                item.sync_type == 200L || item.sync_type == 107L
            }
            if (processingCovers.isNotEmpty()) {
                Log.d("COVER_Debug", "Skipping removeDuplicateCoversFromDB due to dependent sync items present")
                return@launch
            }

            // These covers are only counted for the log line below.
            val allCoversWithRemoteId = zNoteDataHelper.allNoteBookCovers.filter { cover: ZCover ->
                !cover.remoteId.isNullOrEmpty() && cover.constructiveSyncStatus == 2
            }
            Log.d("COVER_Debug", "Covers with valid RemoteId and constructiveSyncStatus as CREATE_START(2) ${allCoversWithRemoteId.size}")
            Log.d("COVER_Debug", "removeDuplicateCoversFromDB initialized")
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

            val customCovers = zNoteDataHelper.allCustomCovers.filter { zCover ->
                zCover.stock == false && zCover.featureId == null
            }

            val allCovers = customCovers.groupBy { cover: ZCover? -> cover?.coverSize }
            val allNoteBooks = zNoteDataHelper.justGetAllNotebooks()!!
            val notebookCoverIds = allNoteBooks.mapNotNull { it.coverId }.toSet()

            allCovers.forEach { (coverSize: Long?, covers: List<ZCover?>) ->
                if (coverSize!! > 0L && covers.size <= 1) {
                    Log.d("COVER_Debug", "Skipping cover size group: coverSize=$coverSize (only one item)")
                    return@forEach
                }
                Log.d("COVER_Debug", "Processing cover size group: coverSize=$coverSize, total covers=${covers.size}")
                val mappedCovers = covers.filter { zCover -> notebookCoverIds.contains(zCover!!.id) }
                val unmappedCovers = covers.filter { zCover -> !notebookCoverIds.contains(zCover!!.id) }
                Log.d("COVER_Debug", "  Mapped covers: ${mappedCovers.size}, Unmapped covers: ${unmappedCovers.size}")
                // Example: with covers A (used), B and C in one size group, B and C are deleted.
                // If none of them is used, the first one, A, is kept and B and C are deleted.
                val coversToDelete = if (mappedCovers.isEmpty()) {
                    unmappedCovers.drop(1)
                } else {
                    unmappedCovers
                }
                coversToDelete.forEach { zCover ->
                    Log.d("COVER_Debug", "Delete syncItem added for duplicate cover - ${zCover!!.id}")
                    sendSyncCommand(208, zCover.id.toLong())
                }
            }
            Log.d("COVER_Debug", "removeDuplicateCoversFromDB finished successfully")
        } catch (e: Exception) {
            Log.c("COVER_Debug", "Error in removeDuplicateCoversFromDB: ${e.message}")
            Log.logException(e)
        }
    }
}

/**
 * Composable used by the five-argument showCustomBanner. It takes the context from LocalContext
 * and calls the four-argument CustomBanner.
 */
@Composable
private fun ShowCustomBlue(
    bannerParams: CustomBannerParams,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener
) {
    CustomBanner(LocalContext.current, bannerParams, isDarkMode, clickListener)
}

/**
 * Wraps onNoteGroupCreated as the callback that createGroupInsideBook expects.
 */
private fun NoteBookActivity.groupCreatedCallback(): (ZNoteGroup) -> Any = { zNoteGroup ->
    onNoteGroupCreated(zNoteGroup)
}

/**
 * Result of the notification permission asked from the alert: once granted, the app-open
 * reminders are set up.
 */
private fun permissionRequestCallback(functionalHelper: FunctionalHelper, activity: NoteBookActivity) =
    object : RequestPermissionListener {
        override fun onRequestResult(isGranted: Boolean) {
            if (isGranted && functionalHelper.checkForReminderPermission(activity, false)) {
                activity.setupAppOpenNotification()
            }
        }
    }

/**
 * Result of the notification permission asked from the inline tip: a refusal sends the user to
 * the app settings, where it can still be turned on.
 */
private fun permissionRequestCallbackForAllowBtn(functionalHelper: FunctionalHelper, activity: NoteBookActivity) =
    object : RequestPermissionListener {
        override fun onRequestResult(isGranted: Boolean) {
            if (isGranted) {
                if (functionalHelper.checkForReminderPermission(activity, false)) {
                    activity.setupAppOpenNotification()
                }
            } else {
                activity.showPermissionRedirectDialog(activity.getString(R.string.notification_text), false)
            }
        }
    }
