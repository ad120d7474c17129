package com.zoho.notebook.activities

import android.app.Dialog
import android.content.Context
import android.database.Cursor
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.prompt.Generation
import com.google.mlkit.genai.prompt.GenerationConfig
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZQueryHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

var contextMenuDialog: Dialog? = null
    private set
var storageAlert: ComposeView? = null
    private set

/**
 * Ensures the Gemini Nano on-device model is downloaded on supported devices.
 * Checks model availability, records whether it is supported and starts the download if it is downloadable.
 * Executes asynchronously in a coroutine.
 */
fun NoteBookActivity.ensureGeminiModelDownloaded() {
    // The on-device generation client is only used on API 26 and above; older devices return
    // before any preference is written, so the supported flag stays unchanged there.
    if (Build.VERSION.SDK_INT < 26) return

    // The lifecycleScope ties the check to this activity, so the status check and a running
    // download are cancelled if the activity is destroyed.
    lifecycleScope.launch {
        try {
            val genAiConfig = GenerationConfig.Builder().build()
            val model = Generation.getClient(genAiConfig)

            // The status codes follow the ML Kit FeatureStatus values: 0 unavailable, 1
            // downloadable, 2 downloading, 3 available. Any of 1, 2 or 3 means the device can run
            // the model, so all three mark it as supported.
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
                    // A stored downloaded flag skips a second download even while the model
                    // reports itself as downloadable again.
                    if (appPreferences.isGeminiModelDownloaded()) return@launch
                    Log.d("GeminiAILogs", "Starting download for Gemini Nano.")
                    // The collect call suspends until the download flow ends. Only the
                    // DownloadCompleted event sets the flag, so a failed or cancelled download
                    // leaves it false and a later launch retries.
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
            // Any failure in the check or download is logged and swallowed, leaving both
            // preferences as they were last written.
            Log.e("GeminiAILogs", "Failed to check or download Gemini model.", e)
        }
    }
}

/**
 * Fetches recipe links through APIUtil.
 */
fun NoteBookActivity.fetchRecipeLinks(){
    APIUtil(this, this.zNoteDataHelper).getRecipeLinks(appPreferences)
}

/**
 * Retrieves all notebooks from the database
 * Logs notebook properties for debugging purposes
 */
fun NoteBookActivity.findAllNotebooks(){
    Log.d("Debug","Find Notebooks init")
    // GlobalScope outlives the activity, so the IO query and logging keep running after it is
    // destroyed.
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
                // When every keyword search is empty, the log falls back to listing every note.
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
    // This runs on the calling thread with no dispatcher switch, so every count query blocks the
    // caller. Any failure drops all three log lines together.
    try {

        val dbHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

        // 1. Notebook Counts
        var notebookCount = dbHelper.getCountValue(dbHelper.executeRawSQL(ZQueryHelper.getActiveNotebookCount()))
        val notebookCountData = "ACTIVE: $notebookCount"
        // The notebookCount variable is reused for each status. Every label string captures its
        // value before the next query overwrites it.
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

    try {
        val query = ZQueryHelper.getPendingSyncItemsByModalId()
        Log.d("NoteBook-Extension","PSI -> $query")
        // This raw query groups sync capsules by model id, so each row carries a COUNT(*) column
        // next to the grouped fields.
        val cursor : Cursor? = NoteBookApplication.getInstance().getzNoteDataHelper().executeRawSQL(query)

        // 1. Validate the Cursor
        if (cursor != null && cursor.moveToFirst()) {
            Log.d("NoteBook-Extension","PSI -> Total Count ${cursor.count}====")

            // 2. Loop through the results
            do {
                // 3. Extract data by column name
                val modalId = cursor.getString(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.MODEL_ID.columnName))
                val type = cursor.getString(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName))
                val status = cursor.getString(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.STATUS.columnName))
                val errorCode = cursor.getString(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ERROR_CODE.columnName))
                // The column name has to match the COUNT(*) alias in the query text exactly, or
                // getColumnIndexOrThrow throws and the catch block logs the error.
                val rowCount = cursor.getString(cursor.getColumnIndexOrThrow("COUNT(*)"))

                // 4. Print the data
                Log.d("NoteBook-Extension","PSI -> Modal id: $modalId, syncType: $type, status: $status, errorCode: $errorCode, count : $rowCount")

            } while (cursor.moveToNext())

            // The cursor is closed only on the normal path. An exception thrown inside the loop
            // skips this line and leaves the cursor open.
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

private fun NoteBookActivity.getSmartTranscriptBannerVideoFile(): File =
    File(getSmartTranscriptTempFolder(), "transcription_banner.mp4")

/**
 * The folder sits under cacheDir, so the system may clear it at any time; callers must not count
 * on the banner video still being there.
 */
private fun NoteBookActivity.getSmartTranscriptTempFolder(): File {
    return File(cacheDir, "smart_transcript_demo")
}

fun getViewHeight(view: View): Int {
    // defaultDisplay and getSize report the app window size without system bars, not the full
    // physical display.
    val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val displayPoint = Point()
    display.getSize(displayPoint)
    val displayWidth: Int = displayPoint.x
    // With AT_MOST for the width, the view can be at most the display width. With UNSPECIFIED for
    // the height, it can be as tall as its content needs. The measured height is therefore the
    // full wrapped height, even for a view that is not attached yet. For example, on a 1080 px
    // wide display, text that wraps to three lines measures as three lines tall.
    view.measure(
        View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return view.measuredHeight
}
