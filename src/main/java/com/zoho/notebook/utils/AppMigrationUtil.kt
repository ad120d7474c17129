/*
 * Runs one-time upgrade work for a logged-in or guest user. migrateApp calls performMigration,
 * which first runs a block tied to the stored app version code and then walks numbered steps from
 * the stored migration number up to 81, saving each number after its step returns. Steps change
 * local database rows, preferences and widget mappings, start background services and queue work
 * through the activity's sendSyncCommand. Some of that work is posted with a delay on the main
 * looper or launched on IO coroutines. Data helpers come from the application singleton, and the
 * editor and private-share helpers are cached in fields on first use.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.obvotec.usecase.ZUiSyncUseCase
import com.obvotec.util.temp.APIUtil
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.WebViewActivity
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.db.app.entity.ZUser
import com.zoho.notebook.db.app.helper.ZAppDataHelper
import com.zoho.notebook.extensions.getSupportedPlans
import com.zoho.notebook.nb_common.MarkAllNotesDirtyService
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidList
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.ImageUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.saveBulkCovers
import com.zoho.notebook.nb_data.html.EditorHelper
import com.zoho.notebook.nb_data.utils.KeyHelper
import com.zoho.notebook.nb_data.utils.ShortcutUtil
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.service.CopyDataFromOtherDBService
import com.zoho.notebook.service.CoverMigrationService
import com.zoho.notebook.service.DownloadFlightCardSmartContent
import com.zoho.notebook.service.IndexForSearchPojoService
import com.zoho.notebook.service.MoveStructureToFileIntentService
import com.zoho.notebook.service.PatchUpService
import com.zoho.notebook.service.RenameExistingGroupTitleIntentService
import com.zoho.notebook.service.WidgetProviderNotes
import com.zoho.notebook.service.ZDBMigrationService
import com.zoho.notebook.service.ZGroupMigrationService
import com.zoho.notebook.service.ZSortOrderMigrationService
import com.zoho.notebook.service.ZYetToKnowNoteTypeNotes
import com.zoho.notebook.tags.TagUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.views.getUserPreferences
import com.zoho.sync.SYNC_CAPSULE
import java.io.File
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every service start, activity launch and sync command in this class goes through baseActivity.
 * The delayed handlers and IO coroutines started by the steps also use it after performMigration
 * has returned, so they hold a reference to the activity until they finish.
 */
class AppMigrationUtil(private val baseActivity: BaseActivity) {
    /**
     * Built lazily by getEditorHelper. Only the sorting-column step uses it, to recompute the
     * short content of mixed notes.
     */
    private var mEditorHelper: EditorHelper? = null
    /**
     * Cached after the first non-null lookup. If the application returns null, the field stays
     * null and the next call asks again.
     */
    private var privateShareDataHelper: PrivateShareDataHelper? = null

    /**
     * Clears structured content from bookmark notes, both bookmark and recipe entries, and contact
     * entries from contact notes. Each note is handled by checkForDuplicateStructuredContent. A
     * null or empty note list for a template simply skips that template. It runs only from step
     * 39, and only when the user is logged in.
     */
    private fun mergeStructuredContents() {
        val zNoteDataHelper = getNoteDataHelper()
        val bookmarkTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/bookmark")
        val bookmarkList = zNoteDataHelper.getAllNotesOfType(bookmarkTypeTemplate)
        if (bookmarkList != null && bookmarkList.isNotEmpty()) {
            for (zNote in bookmarkList) {
                checkForDuplicateStructuredContent(zNote, "BOOKMARK_JSON")
                checkForDuplicateStructuredContent(zNote, "RECIPE_JSON")
            }
        }
        val contactTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/contact")
        val contactList = zNoteDataHelper.getAllNotesOfType(contactTypeTemplate)
        if (contactList != null && contactList.isNotEmpty()) {
            for (zNote in contactList) {
                checkForDuplicateStructuredContent(zNote, "CONTACT_XML")
            }
        }

    }

    /**
     * Despite the name, deletes every stored structured-content row of the given type for the
     * note, not only extra copies. When anything was deleted, it queues one sync command for the
     * note. It sends 309 with flag false for contact XML and 318 with flag true for any other
     * type. When nothing is found, no command is sent.
     */
    private fun checkForDuplicateStructuredContent(zNote: ZNote, type: String) {
        val actualStructuredType = getNoteDataHelper().getStrucuturedContentListByTypeForNote(zNote, type)
        if (!actualStructuredType.isNullOrEmpty() &&
                actualStructuredType.size > 0) {
            for (zStructuredContent in actualStructuredType) {
                getNoteDataHelper().deleteStructureContent(zStructuredContent)
            }
            if (type == "CONTACT_XML") {
                baseActivity.sendSyncCommand(309, zNote.id, false)
            } else {
                baseActivity.sendSyncCommand(318, zNote.id, true)
            }
        }
    }

    /**
     * Creates the helper on first call with the activity and the current note data helper, then
     * returns the same instance afterwards.
     */
    private fun getEditorHelper(): EditorHelper {
        if (mEditorHelper == null)
            mEditorHelper = EditorHelper(baseActivity, getNoteDataHelper())
        return mEditorHelper!!
    }

    /**
     * Fetched fresh from the application on each call rather than cached, so it follows whatever
     * helper the application currently holds.
     */
    private fun getNoteDataHelper(): ZNoteDataHelper {
        return NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    private fun getZAppDataHelper(): ZAppDataHelper {
        return NoteBookBaseApplication.getInstance().appDataHelper
    }

    private fun getPrivateShareDataHelper(): PrivateShareDataHelper? {
        if (privateShareDataHelper == null) {
            privateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()
        }
        return privateShareDataHelper
    }

    // Comma separated list of the note type templates, in stored order
    private fun getBottomBarOrder(): String {
        // Types appear in the order getAllZNoteTypeTemplate returns them. For templates
        // "note/mixed" and "note/image" the result is "note/mixed,note/image". A null or empty
        // list gives an empty string.
        val typeTemplates = getNoteDataHelper().getAllZNoteTypeTemplate()
        var order = ""
        if (typeTemplates != null && typeTemplates.size > 0) {
            for (typeTemplate in typeTemplates) {
                if (TextUtils.isEmpty(order)) {
                    // The first template's type is dereferenced with !!, so a null type there
                    // throws instead of being skipped.
                    order = typeTemplate.type!!
                } else {
                    order = order + "," + typeTemplate.type
                }
            }
        }
        return order
    }

    /**
     * Sends one set of status events for a logged-in or guest user: the view mode, editor font,
     * font size and bottom bar order, each tagged with the app version name. It also logs an
     * install event when the app sits on an SD card. It is called only from the one-time block in
     * performMigration.
     */
    private fun submitCurrentStatusAnalytics() {
        if (isLoggedInOrGuest()) {
            val versionName: String? = try {
                baseActivity.packageManager.getPackageInfo(baseActivity.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Log.logException(e)
                ""
            }
            val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
            // Only view mode 500 is reported as grid; every other value is reported as list.
            val viewMode = if (userPreferences.viewMode == 500) "VIEW_GRID" else "VIEW_LIST"
            Analytics.logEvent("NOTEBOOK_GRID", "VIEW_MODE", viewMode, versionName!!)
            Analytics.logEvent("NOTEBOOK_GRID", "FONT_NAME_USED", userPreferences.editorFont, versionName)
            Analytics.logEvent("NOTEBOOK_GRID", "FONT_SIZE_USED", "" + userPreferences.newFontSize, versionName)
            Analytics.logEvent("NOTEBOOK_GRID", "BOTTOMBAR", "BOTTOMBAR_ORDER", getBottomBarOrder())
            if (CommonUtils.isInstalledOnSdCard(baseActivity)) {
                Analytics.logEvent(ZAEvents.application.installed_on_sd_card)
            }
        }
    }


    /**
     * Runs in two phases. The first phase keys off the stored app version code. The second walks
     * the numbered steps from one past the stored migration number to 81. Each step's number is
     * saved only after its branch returns. If a branch throws, the exception escapes to
     * migrateApp, the loop stops, and that same step runs again on the next call.
     */
    private fun performMigration() {
        val appPreferences = NoteBookBaseApplication.getInstance().appPreferences
        val appMigrationVersion = appPreferences.getAppVersionCode(2518)
        // This block runs only while the stored app version code is below 2518.
        if (appMigrationVersion < 2518) {
            submitCurrentStatusAnalytics()
            baseActivity.sendSyncCommand(901, -1, false)
            // The new code is stored early in the block. If any later call in the block throws,
            // the block is not repeated on the next launch.
            appPreferences.setAppVersionCode(2518)
            baseActivity.startService(Intent(baseActivity, MarkAllNotesDirtyService::class.java))
            baseActivity.sendSyncCommand(600, -1, true)
            getNoteDataHelper().copyPublicCovers()
            baseActivity.startService(Intent(baseActivity, PatchUpService::class.java))
            getNoteDataHelper().createStockTypeTemplates()
            // After 2.5 seconds on the main thread, each note id of the unknown type gets sync
            // command 309. This runs after the rest of the block has already finished.
            Handler(Looper.getMainLooper()).postDelayed({
                val unknownNoteId = getNoteDataHelper().getNoteIds("note/unknown")
                if (unknownNoteId.size > 0) {
                    for (id in unknownNoteId) {
                        Log.d("Notes", "UnknownNote fetch try")
                        baseActivity.sendSyncCommand(309, id, true)
                    }
                }
            }, 2500)
            appPreferences.setAppUpdatedTime(Date().time)
            baseActivity.sendSyncCommand(638, -1, true)
        }

        // Only used for the entry check. The loop below reads the stored number again for its
        // start, which holds the same value at that point.
        var maxMigrationCode = appPreferences.getAppMigrationVersion()
        var shouldApplyHigherRTMigration = false
        if (maxMigrationCode < 81) {
            val zNoteDataHelper = getNoteDataHelper()
            // Runs on every pass that has steps left, before any step, so steps that look
            // templates up by type can find them.
            zNoteDataHelper.createStockTypeTemplates()
            // A user already at version 75 runs only steps 76 through 81. A new step needs a new
            // number and a higher upper bound here.
            for (i in appPreferences.getAppMigrationVersion() + 1..81) {
                Log.i("Notes", "App Migrating:" + i)
                when (i) {
                    1 -> {
                        // Maps legacy integer note types to templates: 1 mixed, 2 image, 4 audio,
                        // 5 checklist, 6 sketch and 999 unknown. Notes with any other type, such
                        // as 3, keep their current template. A null note list skips the step.
                        val noteList = zNoteDataHelper.justGetAllNotes()
                        if (noteList != null) {
                            for (note in noteList) {
                                when (note.type) {
                                    1 -> {
                                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/mixed")
                                        zNoteDataHelper.saveNote(note)
                                    }
                                    2 -> {
                                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/image")
                                        zNoteDataHelper.saveNote(note)
                                    }
                                    4 -> {
                                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/audio")
                                        zNoteDataHelper.saveNote(note)
                                    }
                                    5 -> {
                                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/checklist")
                                        zNoteDataHelper.saveNote(note)
                                    }
                                    6 -> {
                                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/sketch")
                                        zNoteDataHelper.saveNote(note)
                                    }
                                    999 -> {
                                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/unknown")
                                        zNoteDataHelper.saveNote(note)
                                    }
                                }
                            }
                        }
                    }
                    2 -> {
                        zNoteDataHelper.createStockTypeTemplates()
                    }
                    3 -> {
                        // Unknown-type notes that have a smart content path are turned into
                        // bookmark notes. Each one is saved, gets sync command 301, and then has
                        // its latitude and longitude set through the activity. Unknown notes
                        // without that path are left alone.
                        val unknownTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/unknown")
                        val unknownList = zNoteDataHelper.getAllNotesOfType(unknownTypeTemplate)
                        if (unknownList != null && unknownList.size > 0) {
                            for (note in unknownList) {
                                if (!TextUtils.isEmpty(note.smartContentPath)) {
                                    note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/bookmark")
                                    zNoteDataHelper.saveNote(note)
                                    baseActivity.sendSyncCommand(301, note.id)
                                    baseActivity.setLatandLong(note)
                                }
                            }
                        }
                    }
                    4 -> {
                        NoteBookBaseApplication.getInstance().userPreferences.savePreferredSyncOnlyOnWifi(false)
                    }
                    5 -> {
                        baseActivity.startService(Intent(baseActivity, MoveStructureToFileIntentService::class.java))
                        baseActivity.startService(Intent(baseActivity, RenameExistingGroupTitleIntentService::class.java))
                    }
                    6 -> {
                        // Public covers are copied first so that the default cover can be looked
                        // up. Each notebook with no cover then gets the cover found for the fixed
                        // remote id. If that cover is not found, the notebook is left unchanged.
                        zNoteDataHelper.copyPublicCovers()
                        val noteBookList = zNoteDataHelper.allNoteBooks
                        for (noteBook in noteBookList) {
                            if (noteBook.zCover == null) {
                                val defaultCover: ZCover? = zNoteDataHelper.getNoteBookCoverForRemoteId("9et0ffb3c2a45202345268dd18ab4db1202cd")
                                if (defaultCover != null) {
                                    noteBook.coverId = defaultCover.id
                                    zNoteDataHelper.saveNoteBook(noteBook)
                                }
                            }
                        }
                    }
                    7 -> {
                        baseActivity.startService(Intent(baseActivity, MoveStructureToFileIntentService::class.java))
                        baseActivity.sendSyncCommand(313, -1, 0, true)
                        baseActivity.sendSyncCommand(600, -1, true)
                    }
                    8 -> {
                        zNoteDataHelper.createStockTypeTemplates()
                        // The two commands are posted 1.5 seconds later on the main looper. They
                        // therefore run after this step's number has been stored, and they are not
                        // repeated if they never run.
                        Handler(Looper.getMainLooper()).postDelayed({
                            baseActivity.sendSyncCommand(108, -1)
                            baseActivity.sendSyncCommand(910, -1)
                        }, 1500)
                    }
                    9 -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            baseActivity.sendSyncCommand(620, -1, true)
                        }, 1500)
                    }
                    10 -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            baseActivity.sendSyncCommand(620, -1, true)
                            baseActivity.sendSyncCommand(913, -1, true)
                        }, 1500)
                    }
                    11 -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Runs 1.5 seconds later. Every notebook cover is set to status 8004,
                            // saved, and sent with command 202 and flag true, one command per
                            // cover.
                            val coverList: List<ZCover> = getNoteDataHelper().allNoteBookCovers
                            for (zcover in coverList) {
                                zcover.status = 8004
                                getNoteDataHelper().saveCover(zcover)
                                baseActivity.sendSyncCommand(202, zcover.id, true)
                            }
                        }, 1500)
                    }
                    12 -> {
                        // When the stored ZUID is empty, the user row found by the login email
                        // gets the user preferences' ZUID and is saved, and the preference cache
                        // is reset. The login preferences then receive the same ZUID.
                        if (TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.getZUID())) {
                            val zAppDataHelper = getZAppDataHelper()
                            val previousUser: ZUser? = zAppDataHelper.getUserByUserName(NoteBookBaseApplication.getInstance().loginPreferences.getUserEmail(NoteBookBaseApplication.getContext()))
                            if (previousUser != null) {
                                previousUser.zuid = NoteBookBaseApplication.getInstance().userPreferences.getZUID()
                                zAppDataHelper.insertOrUpdate(previousUser)
                                NoteBookBaseApplication.getInstance().resetPreferenceCache(false)
                            }
                            NoteBookBaseApplication.getInstance().loginPreferences.saveZUID(NoteBookBaseApplication.getInstance().userPreferences.getZUID())
                        }
                        // A zoid other than -1 is copied as a string onto the user row matched by
                        // login email.
                        if (NoteBookBaseApplication.getInstance().userPreferences.zoid != -1L) {
                            val zAppDataHelper = getZAppDataHelper()
                            val previousUser: ZUser? = zAppDataHelper.getUserByUserName(NoteBookBaseApplication.getInstance().loginPreferences.getUserEmail(NoteBookBaseApplication.getContext()))
                            if (previousUser != null) {
                                previousUser.zoid = NoteBookBaseApplication.getInstance().userPreferences.zoid.toString()
                                zAppDataHelper.insertOrUpdate(previousUser)
                            }
                        }
                    }
                    13 -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            baseActivity.sendSyncCommand(621, -1)
                        }, 1500)
                        // The guest row, if present, gets the zuid "-2" and is saved. It is saved
                        // again further down with its username encrypted through KeyHelper. The
                        // stored email, user name and password hint are each read and written back
                        // through their setters, and then the preference cache is reset.
                        var guestUser: ZUser? = getZAppDataHelper().getUserByUserName("Guest")
                        if (guestUser != null) {
                            try {
                                guestUser.zuid = "-2"
                            } catch (e: Exception) {
                                Log.logException(e)
                            }
                            getZAppDataHelper().insertOrUpdate(guestUser)
                        }
                        NoteBookBaseApplication.getInstance().loginPreferences.setUserEmail(NoteBookBaseApplication.getInstance().loginPreferences.getUserEmail(NoteBookBaseApplication.getContext()), NoteBookBaseApplication.getContext())
                        NoteBookBaseApplication.getInstance().loginPreferences.setUserName(NoteBookBaseApplication.getInstance().loginPreferences.getUserName(NoteBookBaseApplication.getContext()), NoteBookBaseApplication.getContext())
                        getZAppDataHelper().getUserByZuid(AccountUtil().getZUID())
                        if (guestUser != null) {
                            try {
                                guestUser.username = KeyHelper.getInstance(NoteBookApplication.getContext()).encrypt(guestUser.username!!)
                            } catch (e: Exception) {
                                Log.logException(e)
                            }
                            getZAppDataHelper().insertOrUpdate(guestUser)
                        }
                        NoteBookBaseApplication.getInstance().userPreferences.savePasswordHint(NoteBookBaseApplication.getInstance().userPreferences.passwordHint!!)
                        NoteBookBaseApplication.getInstance().resetPreferenceCache(false)
                    }
                    // These four numbers share one body, so each of them repeats the template
                    // creation and the delayed 108 and 910 commands during the same pass.
                    14, 15, 16, 17 -> {
                        zNoteDataHelper.createStockTypeTemplates()
                        Handler(Looper.getMainLooper()).postDelayed({
                            baseActivity.sendSyncCommand(108, -1)
                            baseActivity.sendSyncCommand(910, -1)
                        }, 1500)
                    }
                    18 -> {
                        zNoteDataHelper.createStockTypeTemplates()
                        baseActivity.startService(Intent(baseActivity, IndexForSearchPojoService::class.java))
                        // The flags are set just before showWhatsNewWebView. It opens the page
                        // only if the device is online, and otherwise leaves the flags pending.
                        NoteBookBaseApplication.getInstance().userPreferences.isNeedToShowWhatsNewAlert = true
                        NoteBookBaseApplication.getInstance().userPreferences.isWhatsNewAlertShown = false
                        showWhatsNewWebView()
                        Handler(Looper.getMainLooper()).postDelayed({
                            baseActivity.sendSyncCommand(327, -1)
                        }, 1500)
                    }
                    19 -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            baseActivity.sendSyncCommand(328, -1)
                        }, 1500)
                    }
                    20 -> {
                        zNoteDataHelper.createStockTypeTemplates()
                    }

                    21 -> {
                        // Resets the default notebook by passing its own id to
                        // changeDefaultNotebook. If a default notebook is then found, it gets
                        // constructive sync status 4, is saved, and is sent with command 601. The
                        // index and cover services start whether or not a default notebook exists.
                        if (AccountUtil().isLoggedIn || AccountUtil().isGuest) {
                            zNoteDataHelper.changeDefaultNotebook(zNoteDataHelper.defaultNotebookId)
                            val defaultNotebook = zNoteDataHelper.getDefaultNoteBook()
                            if (defaultNotebook != null) {
                                defaultNotebook.constructiveSyncStatus = 4
                                zNoteDataHelper.saveNoteBook(defaultNotebook)
                                baseActivity.sendSyncCommand(601, zNoteDataHelper.defaultNotebookId)
                            }
                            baseActivity.startService(Intent(baseActivity, IndexForSearchPojoService::class.java))
                            baseActivity.startService(Intent(baseActivity, CoverMigrationService::class.java))

                        }
                    }
                    22 -> {
                        zNoteDataHelper.setDirtyForAllTextNotes()
                    }
                    23 -> {
                        val app = NoteBookApplication.getInstance().applicationContext
                        if (app != null) {
                            val thisWidget = ComponentName(app, WidgetProviderNotes::class.java)
                            val appWidgetManager = AppWidgetManager.getInstance(app)
                            // Widget ids are taken from the provider registered for
                            // WidgetProviderNotes. With no widgets placed on the home screen,
                            // nothing is written.
                            val widgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
                            if (widgetIds != null && widgetIds.isNotEmpty()) {
                                when {
                                    // Preference 101 maps only the first widget id to all notes,
                                    // and 105 maps only the first to favourites. Any other
                                    // preference maps every positive widget id to the stored
                                    // widget notebook id, but only when that id is also positive.
                                    NoteBookBaseApplication.getInstance().userPreferences.widgetPreference == 101 -> {
                                        NoteBookBaseApplication.getInstance().userPreferences.setWidgetIdWithNotebookId(widgetIds[0], NoteConstants.WIDGET_ALL_NOTES)
                                    }
                                    NoteBookBaseApplication.getInstance().userPreferences.widgetPreference == 105 -> {
                                        NoteBookBaseApplication.getInstance().userPreferences.setWidgetIdWithNotebookId(widgetIds[0], NoteConstants.WIDGET_FAVOURITES)
                                    }
                                    else -> {
                                        val widgetNotebook = NoteBookBaseApplication.getInstance().userPreferences.widgetNotebookId
                                        for (id in widgetIds) {
                                            if (id > 0 && widgetNotebook > 0) {
                                                NoteBookBaseApplication.getInstance().userPreferences.setWidgetIdWithNotebookId(id, widgetNotebook)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    24 -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            baseActivity.sendSyncCommand(10003, -1)
                        }, 1500)
                    }
                    25 -> {
                        zNoteDataHelper.setTagAssociationCountForApiTags()

                    }
                    // The case labels are listed out of order, but the loop still runs 26, 27 and
                    // 30 in ascending order. The full fetch is therefore started three times in
                    // one pass.
                    26, 30, 27 -> {
                        createStockTemplatesAndFullFetch()
                    }
                    28 -> {
                        // Runs the database file scan first, so any copy service it starts is
                        // queued before the type templates are assigned below.
                        findDeletedDbNameFromAppDbList()

                        // assign a type template to notes that have none
                        val noteList = zNoteDataHelper.justGetAllNotes()
                        if (noteList != null) {
                            for (note in noteList) {
                                val noteTypeTemplateId = note.noteTypeTemplateId
                                // Same legacy type mapping as step 1, but limited to notes whose
                                // template id is null or 0. Notes that already point at a template
                                // keep it.
                                if (noteTypeTemplateId == null || noteTypeTemplateId == 0L) {
                                    when (note.type) {
                                        1 -> {
                                            note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/mixed")
                                            zNoteDataHelper.saveNote(note)
                                        }
                                        2 -> {
                                            note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/image")
                                            zNoteDataHelper.saveNote(note)
                                        }
                                        4 -> {
                                            note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/audio")
                                            zNoteDataHelper.saveNote(note)
                                        }
                                        5 -> {
                                            note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/checklist")
                                            zNoteDataHelper.saveNote(note)
                                        }
                                        6 -> {
                                            note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/sketch")
                                            zNoteDataHelper.saveNote(note)
                                        }
                                        999 -> {
                                            note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/unknown")
                                            zNoteDataHelper.saveNote(note)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    29 -> {
                        availableDbList()
                    }
                    31 -> {
                        updateSortingColumnForTextAndCheckNote()
                    }
                    32 -> {
                        checkAndDeleteMinusOneNotebooks()
                    }
                    33 -> {
                        // Copies the single legacy sort order into both the notebook and the note
                        // sort preferences, so existing users see the same ordering in both views.
                        val userSortOrder = NoteBookBaseApplication.getInstance().userPreferences.sortBy
                        NoteBookBaseApplication.getInstance().userPreferences.noteBookSortBy = userSortOrder
                        NoteBookBaseApplication.getInstance().userPreferences.noteSortBy = userSortOrder
                        baseActivity.sendSyncCommand(601, -1)
                    }
                    34 -> {
                        baseActivity.sendSyncCommand(601, -1)
                    }
                    35 -> {
                        baseActivity.sendSyncCommand(623, -1)
                    }
                    36 -> {
                        // The shared-by-me offset is reset to 0 before commands 339 and 340 are
                        // sent. Step 47 repeats the same three calls.
                        NoteBookBaseApplication.getInstance().userPreferences.sharedByMeNotesOffset = 0
                        baseActivity.sendSyncCommand(339, -1)
                        baseActivity.sendSyncCommand(340, -1)
                    }
                    37 -> {
                        baseActivity.sendSyncCommand(624, -1)
                    }
                    38 -> {
                        addTagErrorAnalytics()
                    }
                    39 -> {
                        if (isLoggedIn()) {
                            mergeStructuredContents()
                        }
                    }
                    40 -> {
                        calculateResourceSize()
                    }
                    41 -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            baseActivity.sendSyncCommand(8004, -1)
                        }, 1500)
                    }
                    42 -> {
                        baseActivity.sendSyncCommand(625, "OFFLINE_READER")
                        migrateSharedBookmarkCards()
                    }
                    43 -> {
                        zNoteDataHelper.createYetToKnowTypeTemplate()
                        ShortcutUtil().addRecentNotebooksAsDirectShare(baseActivity)
                    }
                    44 -> {
                        Log.d("Notes", "Wasted migration numbers.")
                    }
                    45 -> {
                        Log.d("Notes", "Wasted migration numbers.")
                    }

                    46 -> {
                        // The patch runs on an IO coroutine and is not awaited. Step 46 is
                        // recorded as done as soon as the launch returns, even if the patch later
                        // fails.
                        GlobalScope.launch(Dispatchers.IO) {
                            patchImageResourcesPathWithPreview()
                        }
                    }
                    47 -> {
                        NoteBookBaseApplication.getInstance().userPreferences.sharedByMeNotesOffset = 0
                        baseActivity.sendSyncCommand(339, -1)
                        baseActivity.sendSyncCommand(340, -1)
                    }
                    48 -> {
                        optimizeStorage()
                    }
                    52 -> {
                        if (isLoggedIn()) {
                            baseActivity.sendSyncCommand(600, -1, true)
                            baseActivity.sendSyncCommand(630, -1)
                            baseActivity.sendSyncCommand(634, -1)
                            baseActivity.sendSyncCommand(636, -1)
                            baseActivity.sendSyncCommand(200, -1)
                            // A local value is cast from the application singleton and shadows the
                            // outer helper. If the cast fails, no notes are resent.
                            val zNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as? ZNoteDataHelper
                            val value = zNoteDataHelper?.getZNoteTypeTemplate("note/unknown")?.id
                            // The lookup returns notes of the unknown template despite the
                            // variable name. Each one with a non-null id gets sync command 309.
                            val remoteIds = value?.let { noteId ->
                                zNoteDataHelper?.getNotesByNoteTemplateId(noteId)
                            }
                            remoteIds?.let {
                                for (remoteIdEntity in remoteIds) {
                                    remoteIdEntity?.id?.let { baseActivity.sendSyncCommand(309, it) }
                                }
                            }
                            baseActivity.sendSyncCommand(631, -1)
                            baseActivity.sendSyncCommand(632, -1)
                            baseActivity.sendSyncCommand(637, -1)

                            val dbHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as? ZNoteDataHelper
                            // Each shared-with-me model gets command 635 with its id. After that,
                            // the free-plan features are prepared using the ZUID parsed as a Long.
                            dbHelper?.sharedWithMeModels?.let { shareLookUp ->
                                for (lookUp in shareLookUp) {
                                    baseActivity.sendSyncCommand(635, lookUp.id)
                                }
                            }
                            PaidFrameworkUtils.getInstance().prepareFreePlanFeatures(AccountUtil().getZUID().toLong())
                        }else if (AccountUtil().isGuest) {
                            PaidFrameworkUtils.getInstance().prepareGuestPlanFeatures()
                        }

                        // These three calls sit outside the login branch. They run for both
                        // logged-in and guest users, which are the only users who reach
                        // performMigration.
                        calculateCoverSize()
                        APIUtil.downloadPremiumMov()
                        baseActivity.startService(Intent(baseActivity, IndexForSearchPojoService::class.java))

                    }
                    53 -> {
                        // Push is enabled only when a valid registration id is already stored.
                        // Otherwise the step passes without doing anything.
                        if (NoteBookApplication.getInstance().appPreferences.getGcmRegistrationId().isValidString()) {
                            NoteBookApplication.enableSalesIQPush(NoteBookApplication.getInstance().appPreferences.getGcmRegistrationId())
                        }
                    }
                    54 -> {
                        deletePremiumIconFile()
                    }
                    55 -> {
                        NoteBookBaseApplication.getInstance().userPreferences.isNoteFromUsShown = false
                    }
                    56, 57 -> {
                        if (baseActivity != null) {
                            baseActivity.startService(Intent(baseActivity, MarkAllNotesDirtyService::class.java))
                        }
                    }
                    58 -> {
                        val privateHelper = getPrivateShareDataHelper()
                        if (privateHelper != null) {
                            // Each known share user gets sync command 639 with that user's id. A
                            // missing helper or a null user list skips the step.
                            val sharePerson = privateHelper.getAllShareUsers()
                            sharePerson?.let { person ->
                                for (shareuser in person) {
                                    baseActivity?.sendSyncCommand(639, shareuser.id)
                                }
                            }
                        }
                    }
                    59 -> {

                        val app = NoteBookApplication.getInstance().applicationContext
                        val thisWidget = ComponentName(app, WidgetProviderNotes::class.java)
                        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                        // get all ids:
                        val appWidgetManager = AppWidgetManager.getInstance(app)
                        // Copies each placed widget's notebook id from the user preferences into
                        // the app preferences, keyed by widget id.
                        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
                        if (allWidgetIds != null && allWidgetIds.isNotEmpty()) {
                            //update in app preferences
                            for (id in allWidgetIds) {
                                appPreferences.setWidgetIdWithNotebookId(id, userPreferences.getNotebookIdBasedOnWidgetId(id))
                            }
                        }


                    }
                    60 -> {
                        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                        userPreferences.isVideoCardIntroShown = false
                        userPreferences.isExpandBottomBarOnUpdate = true
                        if (baseActivity != null) {
                            baseActivity.startService(Intent(baseActivity, MarkAllNotesDirtyService::class.java))

                        }
                        // Video thumbnails are fetched on an IO coroutine that is not awaited. The
                        // font change below runs right away.
                        downloadVideoThumbnails()
                        Log.d("Font size", "Old Font Size : " + userPreferences.editorFontSize)
                        // This flag is local to performMigration, so it is true only when step 60
                        // ran earlier in the same pass. Step 61 reads it to avoid scaling the font
                        // a second time.
                        shouldApplyHigherRTMigration = true
                        // Scales the old editor size by 1.6 and by 1.33, then rounds. For example,
                        // 12 gives 12 × 1.6 × 1.33 = 25.536, which is stored as 26.
                        val increasedSize = (userPreferences.editorFontSize * 1.6 * 1.33).roundToInt()
                        Log.d("New font size", "New Font size : $increasedSize")
                        userPreferences.newFontSize = increasedSize
                        baseActivity.sendSyncCommand(601, -1)
                    }
                    61 -> {
                        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                        val oldFontSize = userPreferences.editorFontSize
                        // Applies only when step 60 did not run in this pass and the old size is
                        // not 18. The size is scaled by 1.6 alone, so for example 12 becomes 19.2
                        // and is stored as 19.
                        if (oldFontSize != 18 && !shouldApplyHigherRTMigration) {
                            val increasedSize = (oldFontSize * 1.6).roundToInt()
                            Log.d("Font Size", "Again new font size : $increasedSize")
                            userPreferences.newFontSize = increasedSize
                        }
                        baseActivity.sendSyncCommand(601, -1)
                        // A logged-in user gets command 632, while a guest has guest plan features
                        // prepared instead.
                        if (AccountUtil().isLoggedIn) {
                            baseActivity.sendSyncCommand(632, -1)
                        }else if (AccountUtil().isGuest) {
                            PaidFrameworkUtils.getInstance().prepareGuestPlanFeatures()
                        }
                    }
                    62 -> {
                        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                        if (!userPreferences.purchaseSyncedToZohoStore) {
                            userPreferences.retrySubscriptionForService("NoteBook")
                        }
                    }
                    63 -> {
                        baseActivity.sendSyncCommand(625, "TRANSCRIPT_AUDIO")
                    }
                    64 -> {
                        baseActivity.startService(Intent(baseActivity, ZGroupMigrationService::class.java))
                        baseActivity.sendSyncCommand(718, -1)

                    }
                    65 -> {
                        baseActivity.getSupportedPlans()
                    }
                    66 -> {
                        // The service starts only when the stored status is exactly "not_started".
                        // It is asked to migrate on the server too, through the
                        // "isNeedServerMigration" extra.
                        if (getUserPreferences().customOrderMigrationStatus == "not_started") {
                            Log.d("ZLocalSortOrderMigrationService", "Migrating started for ZLocalSortOrderMigrationService")
                            val intent = Intent(baseActivity, ZSortOrderMigrationService::class.java)
                            intent.putExtra("isNeedServerMigration", true)
                            baseActivity.startService(intent)
                        }
                    }
                    67 -> {
                        zNoteDataHelper.updateTypeVersionInZNoteTypeTemplate("note/mixed", 2)
                        // Raises the mixed-note type version to 2. It then sends 340 with value 0
                        // and flag false, queues 625 once for each of the three feature keys, and
                        // finally marks every note dirty through the service.
                        baseActivity.sendSyncCommand(340, -1, 0, false)
                        listOf(
                                "FILE_IN_TEXT_NOTE",
                                "MY_SHARED_FILE_NOTE",
                                "SHARED_WITH_ME_FILE_NOTE"
                        ).forEach {
                            baseActivity.sendSyncCommand(625, it)
                        }
                        baseActivity.startService(Intent(baseActivity, MarkAllNotesDirtyService::class.java))
                    }
                    68 -> {
                        baseActivity.sendSyncCommand(625, "MIND_MAP")
                    }
                    69 -> {
                        zNoteDataHelper.updateTypeVersionInZNoteTypeTemplate("note/audio", 2)
                        zNoteDataHelper.updateTypeVersionInZNoteTypeTemplate("note/video", 2)
                        val typeTemplateIds = mutableListOf<Long>()
                        zNoteDataHelper.getZNoteTypeTemplateBasedOnType("note/audio")?.let { ztype ->
                            typeTemplateIds.add(ztype.id)
                        }
                        zNoteDataHelper.getZNoteTypeTemplateBasedOnType("note/video")?.let { ztype ->
                            typeTemplateIds.add(ztype.id)
                        }

                        // Every audio and video note is set to status 8004 and saved. A note that
                        // is, or sits under, something shared with me gets command 341; all others
                        // get 309. A template that is not found adds no id, so its notes are
                        // skipped.
                        typeTemplateIds.forEach { typeTemplateId ->
                            zNoteDataHelper.getNotesByNoteTemplateId(typeTemplateId)?.forEach { zNote ->
                                zNote.status = 8004
                                zNoteDataHelper.saveNote(zNote)
                                val isNoteOrParentSharedWithMe = zNote.id.isNoteOrParentSharedWithMe()
                                val cmd = if (isNoteOrParentSharedWithMe) {
                                    341
                                } else {
                                    309
                                }
                                baseActivity.sendSyncCommand(cmd, zNote.id)
                            }
                        }
                    }
                    70 -> {
                        baseActivity.sendSyncCommand(10003, -1)
                    }
                    71 -> {
                        zNoteDataHelper.updateTypeVersionInZNoteTypeTemplate("note/mixed", 2)
                        zNoteDataHelper.updateTypeVersionInZNoteTypeTemplate("note/audio", 2)
                        zNoteDataHelper.updateTypeVersionInZNoteTypeTemplate("note/video", 2)
                    }
                    72 -> {
                        baseActivity.startService(Intent(baseActivity, ZDBMigrationService::class.java))
                    }
                    73 -> {
                        val noteList = zNoteDataHelper.justGetAllNotes()
                        // Only notes with status 19 are changed. Each one moves to status 8002 and
                        // keeps 19 as its constructive sync status.
                        val smartPaperNotesList = noteList.filter { note ->
                            note.status == 19
                        }
                        for (note in smartPaperNotesList) {
                            note.status = 8002
                            note.constructiveSyncStatus = 19
                            zNoteDataHelper.saveNote(note)
                        }
                    }
                    74 -> {
                        baseActivity.sendSyncCommand(10003, -1)
                    }
                    75 -> {
                        val customCovers = zNoteDataHelper.getAllCustomCovers()
                        // The created-cover status is updated in the database first. The filter
                        // then changes only custom covers that have a remote id and a valid file
                        // path and are not already 8002, so rows already at 8002 are not saved
                        // again.
                        zNoteDataHelper.markCreatedCoverStatusAsSyncedInDB()
                        customCovers.filter { !it.remoteId.isNullOrEmpty() }
                                .filter {
                                    it.path.isValidFilePath()
                                }.filter {
                                    it.status != 8002
                                }.forEach {
                                    it.status = 8002
                                    zNoteDataHelper.saveCover(it)
                                }
                        baseActivity.sendSyncCommand(2000, -1)
                        val notebookList = zNoteDataHelper.allNoteBooks
                        // Pairs each notebook's coverId with its id and keeps the pairs whose
                        // cover is custom. For example, notebooks (cover 5, id 10) and (cover 7,
                        // id 11) with custom cover ids [5] send command 107 only for notebook 10.
                        val coverNotebook = notebookList.map { it.coverId to it.id }
                        val customCoverIds = zNoteDataHelper.allCustomCovers.mapNotNull { it.id }
                        val customNotebookAndCoverId = coverNotebook.filter { it.first in customCoverIds }
                        val notebookIds = customNotebookAndCoverId.map { it.second }
                        notebookIds.forEach {
                            baseActivity.sendSyncCommand(107, it)
                        }
                    }
                    76 -> {
                        baseActivity.startService(Intent(baseActivity, ZYetToKnowNoteTypeNotes::class.java))
                    }
                    77 -> {
                        zNoteDataHelper.updateLastAccessDateFromModifiedDateForAll()
                        baseActivity.sendSyncCommand(500, -1)
                        baseActivity.startService(Intent(baseActivity, DownloadFlightCardSmartContent::class.java))
                    }
                    78 -> {
                        getUserPreferences().isNeedToShowSmartTranscriptBanner = true
                        baseActivity.sendSyncCommand(600, -1, true)
                        zNoteDataHelper.updateTypeVersionInZNoteTypeTemplate("note/mixed", 3)
                        zNoteDataHelper.setDirtyForAllTextNotes()
                        zNoteDataHelper.setDirtyForAllAudioNotes()
                        val uiSyncUseCase  = NoteBookApplication.getInstance().getUiSyncUseCase()
                        // Looks up the sync item with model id 0 and type 928. If one exists, it
                        // is handed to resetRecentlyAccessedSyncItemOnError, which clears it only
                        // when it failed and is not running.
                        uiSyncUseCase.syncManager.getSyncItemByModelIdAndSyncType(0L, 928L) {
                            it?.let {syncItem ->
                                resetRecentlyAccessedSyncItemOnError(uiSyncUseCase,syncItem)
                            }
                        }
                    }
                    79 -> {
                        val bookmarkTypeTemplate = getNoteDataHelper().getZNoteTypeTemplate("note/bookmark")
                        bookmarkTypeTemplate?.let {
                            val bookmarkNotes = getNoteDataHelper().getAllNotesOfType(it)
                            // Only notes with a positive id are resent with command 309. Null
                            // notes and ids of 0 or below are skipped.
                            bookmarkNotes?.forEach { note ->
                                note?.id?.let { noteId ->
                                    if (noteId > 0) {
                                        baseActivity.sendSyncCommand(309, noteId)
                                    }
                                }
                            }
                        }
                    }
                    80 -> {
                        // The completion callback is empty, so the step counts as done as soon as
                        // the request has been issued.
                        baseActivity.getSupportedPlans {

                        }
                    }
                    81 -> {
                        // The trash sweep runs on an IO coroutine. Any exception is caught there,
                        // logged with the "FAILURE" marker, and does not reach the migration loop.
                        // Step 81 is stored as done before the sweep finishes.
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                val tagMigrationTag = "RESOURCE_CLEANUP"
                                Log.mics(tagMigrationTag, "TRASH_MIGRATION_SWEEP", "START")
                                val resourcesReleased = getNoteDataHelper().releaseLocalResourcesForAllTrashedNotes()
                                Log.d(tagMigrationTag, "migration 81 trashed resource sweep resourcesReleased=$resourcesReleased")
                            } catch (e: Exception) {
                                Log.mics("RESOURCE_CLEANUP", "TRASH_MIGRATION_SWEEP", "FAILURE")
                                Log.logException(e)
                            }
                        }
                    }
                }
                // The old number is read before the save on the next line, so the log shows the
                // move from the previous number to i.
                Log.i("Notes", "Migrated App from " + appPreferences.getAppMigrationVersion() + " to " + i)
                appPreferences.setAppMigrationVersion(i)
            }
        }
    }

    private fun logRecentlyAccessedSyncItemReset(){
        Log.c("AppMigrationUtil","Reset SyncItem for SYNC_UPDATE_RECENTLY_ACCESSED_ITEMS completed for ${getUserPreferences().loginPreferences.getZuid()}")
    }

    /**
     * Resets every sync item of type 928 only when the given item is not in progress and has a
     * nonzero error code. When the reset completes, its callback logs the user's ZUID.
     */
    private fun resetRecentlyAccessedSyncItemOnError(zusuc: ZUiSyncUseCase, item: SYNC_CAPSULE){
         if (!item.in_progress && item.error_code !=0L){
             zusuc.syncManager.resetSyncItemByType(928L) {
                 logRecentlyAccessedSyncItemReset()
             }
         }
    }


    /**
     * Fills in the size only for custom covers whose size is null or not positive and whose path
     * points to a valid file. All covers in the list are then saved in one bulk call, changed or
     * not.
     */
    private fun calculateCoverSize() {
        val coverList = getNoteDataHelper().getAllCustomCovers()
        if (coverList!=null && coverList.isNotEmpty()) {
            for (cover in coverList){
                if (cover.coverSize==null || cover.coverSize<=0L){
                    if(cover.path.isValidFilePath()){
                        cover.coverSize = FileCardUtils.getFileSizeInBytes(File(cover.path))
                    }
                }
            }

            getNoteDataHelper().saveBulkCovers(coverList)
        }
    }

    /**
     * Unlike the cover version, this recomputes the size of every resource that has a valid file
     * path, overwriting any earlier value. All resources are then saved in bulk. It is public and
     * is also run as step 40.
     */
    fun calculateResourceSize() {
        val resourceList = getNoteDataHelper().justGetAllResources()
        if (resourceList!=null && resourceList.isNotEmpty()) {
            for (resource in resourceList){
                if(resource.path.isValidFilePath()){
                    resource.fileSize =FileCardUtils.getFileSizeInBytes(File(resource.path))
                }
            }

            getNoteDataHelper().saveBulkResources(resourceList)
        }
    }

    /**
     * Looks for a notebook whose remote id is "-1". It is kept when it has pending syncs, a title
     * other than "untitled" ignoring case, or a cover that is not stock. A kept notebook gets its
     * remote id cleared and constructive sync status 2. Otherwise it is removed, along with its
     * sync capsules for model type 3.
     */
    private fun checkAndDeleteMinusOneNotebooks() {
        val noteBook = getNoteDataHelper().getNoteBookForRemoteId("-1")
        if (noteBook != null) {
            val unSyncedNotes = getNoteDataHelper().getPendingConstructiveSyncsForNoteByNotebookId(noteBook.id)
            if (unSyncedNotes.size > 0 || !noteBook.title.equals("untitled", true) || !noteBook.zCover.stock) {
                noteBook.remoteId = ""
                noteBook.constructiveSyncStatus = 2
                getNoteDataHelper().saveNoteBook(noteBook)
            } else {
                getNoteDataHelper().removeNotebook(noteBook)
                val syncCapsuleHelper = ZSyncCapsuleHelper(NoteBookApplication.getInstance().applicationContext, getNoteDataHelper())
                syncCapsuleHelper.deleteSyncCapsulesForModelId(noteBook.id, 3)
            }
        }
    }

    /**
     * Creates the templates, starts the copy service, and after 5 seconds on the main thread sends
     * command 108.
     */
    private fun createStockTemplatesAndFullFetch() {
        getNoteDataHelper().createStockTypeTemplates()
        baseActivity.startService(Intent(baseActivity, CopyDataFromOtherDBService::class.java))
        Handler(Looper.getMainLooper()).postDelayed({
            baseActivity.sendSyncCommand(108, -1)
        }, 5000)
    }

    /**
     * The entry point. Users who are neither logged in nor guests run nothing. Any exception from
     * a step is caught and logged here, so the app keeps going and the failed step is retried on
     * the next call.
     */
    fun migrateApp() {
        try {
            if (isLoggedInOrGuest())
                performMigration()

        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Each non-empty tag label is checked with a "#" in front. Labels that fail the pattern log a
     * pattern error event, along with details of their special characters.
     */
    private fun addTagErrorAnalytics() {
        val zNoteDataHelper = getNoteDataHelper()
        var tagsList = zNoteDataHelper.allTags
        // The !! makes a null tag list throw, which ends step 38 before its number is saved.
        for (tag in tagsList!!) {
            var tagLabel = (tag as ZTag).label
            if (!TextUtils.isEmpty(tagLabel)) {
                if (TagUtils.isValidTagPattern("#$tagLabel") == false) {
                    Analytics.logEvent(ZAEvents.TAGS.TAG_PATTERN_ERROR)
                    TagUtils.addSpecialCharactersAnalytics(tagLabel!!)
                }
            }
        }
    }

    fun getAllNotesSize() {
        // Collects the remote id of every note that has a non-empty one, then passes the list to
        // getNoteSize with a starting value of 0.
        var allNotes = getNoteDataHelper().justGetAllNotes()
        var rids = ArrayList<String>()
        for (note in allNotes) {

            if (!TextUtils.isEmpty(note.remoteId)) {
                var rid = note.remoteId!!
                rids.add(rid)

            }
        }
        getNoteSize(0, rids)
    }

    private fun getNoteSize(kb: Int, ids: List<String>) {
        if (ids.size > 500) {
            ids.subList(0, 499)
        }
    }

    /**
     * Shows the What's New web view once, when it is pending and the device is online.
     * */
    private fun showWhatsNewWebView() {
        if (baseActivity.isOnline() && !NoteBookBaseApplication.getInstance().userPreferences.isWhatsNewAlertShown && NoteBookBaseApplication.getInstance().userPreferences.isNeedToShowWhatsNewAlert) {
            // Both flags are flipped before the activity starts, so the page is not offered again
            // even if launching it fails.
            NoteBookBaseApplication.getInstance().userPreferences.isWhatsNewAlertShown = true
            NoteBookBaseApplication.getInstance().userPreferences.isNeedToShowWhatsNewAlert = false
            val whatsNewIntent = Intent(baseActivity, WebViewActivity::class.java)
            whatsNewIntent.putExtra("isWhatsNew", true)
            whatsNewIntent.putExtra("whatsNewUrl", "https://app.example/whats-new?version=5.0&platform=android")
            baseActivity.startActivity(whatsNewIntent)
        }
    }

    private fun migrateSharedBookmarkCards() {
        val bookmarkTypeTemplate = getNoteDataHelper().getZNoteTypeTemplate("note/bookmark")
        val bookmarkList = getNoteDataHelper().getAllNotesOfType(bookmarkTypeTemplate)
        bookmarkList?.forEach { note ->
            if (getPrivateShareDataHelper()!!.isNoteSharedWithMe(note.id)) {
                baseActivity.sendSyncCommand(341, note.id)
            }
        }
    }

    /**
     * Repairs image paths for jpeg, jpg and png resources, then builds previews for gif resources.
     * The !! calls make a null list for any of these mime types throw, which stops the repair.
     */
    private fun patchImageResourcesPathWithPreview() {
        val context = NoteBookApplication.getInstance().getApplicationContext()
        //Patch for JPEG Images
        val imageresources = ArrayList<ZResource>()

        // All .jpeg images
        val jpegImages = getNoteDataHelper().getResourcesForMimeType("image/jpeg")
        imageresources.addAll(jpegImages!!)

        //All .jpg images
        val jpgImages = getNoteDataHelper().getResourcesForMimeType("image/jpg")
        imageresources.addAll(jpgImages!!)

        //All .png images
        val pngImages = getNoteDataHelper().getResourcesForMimeType("image/png")
        imageresources.addAll(pngImages!!)

        for (resource in imageresources) {
            // When the main file is missing but the preview exists, the preview becomes the main
            // path. The following check then finds path and preview equal, so that resource is not
            // touched again.
            if (!TextUtils.isEmpty(resource.path) && !File(resource.path).exists()) { //ResourcePath is not available in local now.
                if (!TextUtils.isEmpty(resource.previewPath) && File(resource.previewPath).exists()) { //preview image is available in local.
                    resource.path = resource.previewPath //updating preview as main image.
                    getNoteDataHelper().saveResource(resource)
                }
            }
            if (!TextUtils.isEmpty(resource.path) && File(resource.path).exists()) {
                // When the main file exists but a non-empty preview path points nowhere, the
                // preview path is set to the main file. An empty preview path is left as it is.
                if (!TextUtils.isEmpty(resource.previewPath) && !File(resource.previewPath).exists()) { //updating main image as preview image if preview image not available.
                    resource.previewPath = resource.path
                    getNoteDataHelper().saveResource(resource)
                }
            }
        }


        //Generate Preview Images for All .GIF images
        val gifResources = ArrayList<ZResource>()
        val gifImages = getNoteDataHelper().getResourcesForMimeType("image/gif")
        gifResources.addAll(gifImages!!)

        for (gifResource in gifResources) {
            if (!gifResource.path.isNullOrEmpty()) {
                // Writes a preview next to each gif at its path plus "_preview", sized to the
                // display. If no bitmap comes back, the preview path falls back to the gif file
                // itself.
                val bitmap = getNoteDataHelper().generateThumbImage(File(gifResource.path), File(gifResource.path + "_preview"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), gifResource.mimeType == "image/png")
                if (bitmap != null)
                    gifResource.previewPath = gifResource.path + "_preview"
                else
                    gifResource.previewPath = gifResource.path

                getNoteDataHelper().saveResource(gifResource)
            }
        }
    }


    /**
     * Finds database files with names longer than 30 characters that are not shm, wal or journal
     * side files. It opens each one read-only and counts those that hold a ZNOTE, ZNOTEBOOK or
     * ZNOTE_GROUP table. The result is only logged, and nothing is changed.
     */
    private fun availableDbList() {
        val context = NoteBookApplication.getContext()
        val dbFiles = context.databaseList()
        if (dbFiles != null) {
            if (dbFiles.isNotEmpty()) {
                val userList = ArrayList<String>()
                for (dbName in dbFiles) {
                    if (!TextUtils.isEmpty(dbName)) {
                        if (dbName.length > 30 && !dbName.contains("-shm") && !dbName.contains("-wal") && !dbName.contains("-journal")) {
                            userList.add(dbName)
                        }

                    }
                }
                if (userList.size > 0) {
                    val patchList = ArrayList<String>()
                    for (dbName in userList) {
                        try {
                            var sqLiteDatabase: SQLiteDatabase? = null
                            val path = context.getDatabasePath(dbName).absolutePath
                            sqLiteDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
                            if (sqLiteDatabase != null) {
                                try {
                                    // The cursor and the database are each closed in their own
                                    // finally block, so a failing query does not leave them open.
                                    // An exception while opening is logged, and the loop moves on
                                    // to the next file.
                                    val cursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
                                    try {
                                        while (cursor.moveToNext()) {
                                            val tableName = cursor.getString(0)
                                            if (tableName == "ZNOTE" || tableName == "ZNOTEBOOK" || tableName == "ZNOTE_GROUP") {
                                                if (!patchList.contains(dbName)) {
                                                    patchList.add(dbName)
                                                    break
                                                }
                                            }
                                        }
                                    } finally {
                                        cursor.close()
                                    }
                                } finally {
                                    sqLiteDatabase.close()
                                }
                            }
                        } catch (e: Exception) {
                            Log.d("DB Patch Migration", "Exception : " + e.message)
                            Log.logException(e)
                        }
                    }
                    Log.d("DB Patch Migration", "User DB Size : " + patchList.size)
                    for (dbName in patchList) {
                        Log.d("DB Patch Migration", "User DB Name : $dbName")
                    }
                }
            }
        }
    }

    /**
     * Runs the same database file scan as availableDbList, then looks for a user database that no
     * user row points to. If one is found, the current user's row is re-saved pointing at it and
     * the copy service is started. If none is found but more than one user database exists, the
     * copy service is started to merge them.
     */
    private fun findDeletedDbNameFromAppDbList() {
        val context = NoteBookApplication.getContext()
        val dbFiles = context.databaseList()
        if (dbFiles != null) {
            if (dbFiles.isNotEmpty()) {
                val userList = ArrayList<String>()
                for (dbName in dbFiles) {
                    if (!TextUtils.isEmpty(dbName)) {
                        if (dbName.length > 30 && !dbName.contains("-shm") && !dbName.contains("-wal") && !dbName.contains("-journal")) {
                            userList.add(dbName)
                        }

                    }
                }
                if (userList.size > 0) {
                    val patchList = ArrayList<String>()
                    for (dbName in userList) {
                        try {
                            var sqLiteDatabase: SQLiteDatabase? = null
                            val path = context.getDatabasePath(dbName).absolutePath
                            sqLiteDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
                            if (sqLiteDatabase != null) {
                                try {
                                    val cursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
                                    try {
                                        while (cursor.moveToNext()) {
                                            val tableName = cursor.getString(0)
                                            if (tableName == "ZNOTE" || tableName == "ZNOTEBOOK" || tableName == "ZNOTE_GROUP") {
                                                if (!patchList.contains(dbName)) {
                                                    patchList.add(dbName)
                                                    break
                                                }
                                            }
                                        }
                                    } finally {
                                        cursor.close()
                                    }
                                } finally {
                                    sqLiteDatabase.close()
                                }
                            }
                        } catch (e: Exception) {
                            Log.d("DB Patch Migration", "Exception : " + e.message)
                        }
                    }
                    Log.d("DB Patch Migration", "User DB Size : " + patchList.size)

                    var deleteDbNameList = ArrayList<String>()
                    // The loop stops at the first database with no matching user, so the list
                    // holds at most one name.
                    for (dbName in patchList) {
                        val user = getZAppDataHelper().getUserByDbName(dbName)
                        if (user == null) {
                            deleteDbNameList.add(dbName)
                            break
                        }
                    }
                    Log.d("DB Patch Migration", "Deleted DB Size : " + deleteDbNameList.size)

                    if (deleteDbNameList.size > 0) {
                        val user = getZAppDataHelper().getUserByZuid(NoteBookBaseApplication.getInstance().userPreferences.getZUID())
                        if (user != null) {
                            // The current user's row is saved with its id cleared and its dbName
                            // set to the orphaned database. The copy service is then started.
                            user.id = null
                            user.dbName = deleteDbNameList[0]
                            getZAppDataHelper().insertOrUpdate(user)
                            Log.d("DB Patch Migration", "User saved")
                            baseActivity.startService(Intent(baseActivity, CopyDataFromOtherDBService::class.java))
                        }
                    } else {
                        if (patchList.size > 1) {
                            Log.d("DB Patch Migration", "Copy service to merge data")
                            baseActivity.startService(Intent(baseActivity, CopyDataFromOtherDBService::class.java))
                        }
                    }
                }
            }
        }
    }

    /**
     * For each note returned by getNotesWithWrongSortingColumn, a mixed note gets its short
     * content rebuilt from its content and is saved. For both mixed and checklist notes, the
     * note's group is re-saved when its sorting column is null. Other types are left alone.
     */
    private fun updateSortingColumnForTextAndCheckNote() {
        val noteLists: List<ZNote> = getNoteDataHelper().getNotesWithWrongSortingColumn()
        for (note in noteLists) {
            when (note.zNoteTypeTemplate.type) {
                "note/mixed" -> {
                    val shortContent: String = getEditorHelper().getShortContent(note.content)
                    note.shortContent = shortContent
                    getNoteDataHelper().saveNote(note)
                    var noteGroup = note.zNoteGroup
                    if (noteGroup != null && noteGroup.sortingColumn == null) {
                        getNoteDataHelper().saveNoteGroup(noteGroup)
                    }

                }
                "note/checklist" -> {
                    val noteGroup = note.zNoteGroup
                    if (noteGroup != null && noteGroup.sortingColumn == null) {
                        getNoteDataHelper().saveNoteGroup(noteGroup)
                    }

                }
            }
        }
    }

    /**
     * Runs entirely on an IO coroutine, so the caller and step 48 return before it finishes. The
     * image path repair runs first, so a resource whose main file was missing already points at
     * its preview before any sizes are compared.
     */
    fun optimizeStorage() {
        GlobalScope.launch(Dispatchers.IO) {
            patchImageResourcesPathWithPreview()

            //Delete the Heavier Image Preview than Image
            val imageresources = ArrayList<ZResource>()

            // All .jpeg images
            val jpegImages = getNoteDataHelper().getResourcesForMimeType("image/jpeg")
            imageresources.addAll(jpegImages!!)

            //All .jpg images
            val jpgImages = getNoteDataHelper().getResourcesForMimeType("image/jpg")
            imageresources.addAll(jpgImages!!)

            //All .png images
            val pngImages = getNoteDataHelper().getResourcesForMimeType("image/png")
            imageresources.addAll(pngImages!!)

            for (res in imageresources) {
                // Skipping here also skips the thumb check below for that resource. Only resources
                // with separate preview files get both checks.
                if (res.path == res.previewPath) { //Checking for preview image is same as path
                    continue
                }
                if (!res.path.isNullOrEmpty() && !res.previewPath.isNullOrEmpty()) {
                    val resoucePath = File(res.path)
                    val previewPath = File(res.previewPath)

                    // File.length() returns 0 for a missing file, so a missing preview is never
                    // larger and is never deleted. For example, a 200 KB image with a 300 KB
                    // preview loses the preview, and the preview path then points at the image.
                    if (previewPath.length() > resoucePath.length()) { //Resource File length vs Preview File length, delete the heavier file.
                        res.previewPath = res.path
                        previewPath.delete()
                        Log.d("Notes", "Deleting heavier preview: ${previewPath.name}")
                        getNoteDataHelper().saveResource(res)
                    }
                }

                if (res.path == res.thumbPath) {
                    continue
                }
                if (!res.path.isNullOrEmpty() && !res.thumbPath.isNullOrEmpty()) {
                    val resoucePath = File(res.path)
                    val thumbPath = File(res.thumbPath)

                    if (thumbPath.length() > resoucePath.length()) { //Resource File length vs Thumb File length, delete the heavier file.
                        res.thumbPath = res.path
                        thumbPath.delete()
                        Log.d("Notes", "Deleting heavier thumb: ${thumbPath.name}")
                        getNoteDataHelper().saveResource(res)
                    }
                }
            }

            //Rewrite PDF Preview from PDF Resource Path
            val pdfResources = ArrayList<ZResource>()
            pdfResources.addAll(getNoteDataHelper().getResourcesForMimeType("application/pdf")!!)

            // For each PDF with a path, the old thumb and preview files are deleted and a single
            // new preview is generated and used for both paths. If generation returns null, both
            // paths are saved as null.
            for (res in pdfResources) {
                if (!res.path.isNullOrEmpty()) {
                    if (!res.thumbPath.isNullOrEmpty()) {
                        File(res.thumbPath).delete()
                    }
                    if (!res.previewPath.isNullOrEmpty()) {
                        File(res.previewPath).delete()
                    }
                    val preview = ImageUtil.generatePdfPreview(NoteBookApplication.getInstance().applicationContext, res.zNote.name, res.name, File(res.path))
                    res.thumbPath = preview?.absolutePath
                    res.previewPath = preview?.absolutePath
                    getNoteDataHelper().saveResource(res)

                    Log.d("Notes", "Re-writing PDF preview: ${res.name}")
                }
            }

            // Finally removes the whole snapshot folder under the app storage path.
            var path = StorageUtils.getInstance().storagePath + File.separator + "snapshot"
            StorageUtils.getInstance().deleteDir(File(path).absolutePath)
        }
    }

    private fun isLoggedIn() = AccountUtil().isLoggedIn

    private fun isLoggedInOrGuest() = isLoggedIn() || AccountUtil().isGuest

    /**
     * Runs on its own IO scope and is not tied to any lifecycle. It sends command 403 for each
     * video resource that has neither a valid preview nor a valid main file, but does have a
     * remote id.
     */
    fun downloadVideoThumbnails() {
        CoroutineScope(Dispatchers.IO).launch {
            val videoResources = getNoteDataHelper().videoResources
            if (videoResources.isValidList()) {
                videoResources?.forEach { zResource ->
                    if (!zResource.previewPath.isValidFilePath() && !zResource.path.isValidFilePath() && zResource.remoteId.isValidString()) {
                        baseActivity?.sendSyncCommand(403, zResource.id)
                    }
                }
            }
        }
    }

    /**
     * Deletes light.mov and dark.mov from the mov folder under internal storage. Each file is
     * deleted only when its path is valid.
     */
    fun deletePremiumIconFile(){
        val premiumIconFilePath = StorageUtils.getInstance().internalStoragePath +File.separator+"mov"
        val premiumIconLightMov = File(premiumIconFilePath).absolutePath+ File.separator+"light.mov"
        val premiumIconDarkMov = File(premiumIconFilePath).absolutePath+ File.separator+"dark.mov"
        if (premiumIconLightMov.isValidFilePath()) {
            val file = File(premiumIconLightMov)
            file.delete()
        }

        if (premiumIconDarkMov.isValidFilePath()) {
            val file = File(premiumIconDarkMov)
            file.delete()
        }
    }
}
