/*
 * Opens a PDF named by an intent path in a Compose annotation screen backed by
 * PdfAnnotateViewModel, and writes the annotated result back over that same local file. The view
 * model's loading, saving, document, bitmap and error flows are combined into one progress-dialog
 * decision, while its undo, redo, unsaved and saving flows trigger options-menu refreshes. Back
 * and home presses are ignored while saving, and unsaved work raises a discard dialog. After a
 * successful export, the stored resource's size is updated, a sync item is queued, and the parent
 * note gets a new preview, is marked modified and is sent for sync.
 */
package com.zoho.notebook.pdfannotation

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.splitcompat.SplitCompat
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.ImageUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.widgets.ProgressDialog
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class PdfAnnotateActivity : BaseActivity() {

    /**
     * The three outcomes of the progress flow; NoOp leaves the dialog untouched so that, while
     * saving, the saving dialog is neither hidden nor relabelled with loading text.
     */
    internal sealed class PdfLoadProgressIntent {
        data class Show(val messageRes: Int) : PdfLoadProgressIntent()
        data object Hide : PdfLoadProgressIntent()
        data object NoOp : PdfLoadProgressIntent()
    }

    private var pdfUri: Uri? = null
    /**
     * Stays -1 when the intent carries no id; saving only touches the database when this is above
     * zero.
     */
    private var resourceId: Long = -1L
    /**
     * Set in onCreate only after the path is known to be non-empty; saveAnnotatedPdf depends on
     * that having happened.
     */
    private lateinit var destFile: File
    /**
     * AndroidViewModelFactory is used so the view model can be built with the Application.
     */
    private val pdfVm: PdfAnnotateViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Makes code and resources of installed split modules reachable from this activity; it
        // must follow super.attachBaseContext.
        SplitCompat.installActivity(this)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so inflated views pick it
        // up.
        if (ThemeUtils.isDarkMode(this)) {
            setTheme(R.style.AppTheme_Dark)
        }
        super.onCreate(savedInstanceState)
        setContentView(com.zoho.notebook.pdfannotator.R.layout.activity_pdf_annotate)

        val path = intent.getStringExtra("extra_pdf_annotate_path")
        resourceId = intent.getLongExtra("extra_pdf_annotate_resource_id", -1L)
        val customTitle = intent.getStringExtra("extra_pdf_annotate_title")
        if (path.isNullOrEmpty()) {
            finish()
            return
        }

        // The local file path is also the export target, so exported annotations overwrite this file.
        destFile = if (path.startsWith("file://")) File(Uri.parse(path).path ?: path) else File(path)

        // Normalize path to URI
        pdfUri = Uri.parse(if (path.startsWith("content://") || path.startsWith("file://")) path else "file://$path")

        setSupportActionBar(findViewById(R.id.tool_bar))
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.title = customTitle ?: getString(R.string.pdf_annotate_menu_title)
            actionBar.elevation = 0f
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Presses during an export are swallowed so the activity cannot close while
                    // the file is being written.
                    if (pdfVm.isSaving.value) {
                        return
                    }
                    if (pdfVm.hasUnsavedChanges.value) {
                        showDiscardChangesDialog()
                    } else {
                        finish()
                    }
                }
            },
        )

        // repeatOnLifecycle starts collection on each STARTED and cancels it on STOP, so the
        // dialog is not driven while the activity is in the background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(
                    pdfVm.isLoading,
                    pdfVm.isSaving,
                    pdfVm.pdfDocument,
                    pdfVm.pageBitmaps,
                    pdfVm.errorMessage,
                ) { loading, saving, document, bitmaps, error ->
                    val documentLoadedPartially =
                        document != null && document.pageCount > 0 && bitmaps.isEmpty()
                    // Order sets precedence: saving wins, then loading, then an error, then a
                    // document whose pages are not rendered yet. Example: not saving, not loading,
                    // no error, a 3-page document and an empty bitmap list give
                    // Show(pdf_annotate_loading_pages); once bitmaps arrive the result becomes
                    // Hide, and distinctUntilChanged drops repeats of the same intent.
                    when {
                        saving -> PdfLoadProgressIntent.NoOp
                        loading -> PdfLoadProgressIntent.Show(R.string.pdf_annotate_loading)
                        error != null -> PdfLoadProgressIntent.Hide
                        documentLoadedPartially ->
                            PdfLoadProgressIntent.Show(R.string.pdf_annotate_loading_pages)
                        else -> PdfLoadProgressIntent.Hide
                    }
                }.distinctUntilChanged().collect { intent ->
                    when (intent) {
                        is PdfLoadProgressIntent.Show ->
                            showPdfLoadingProgress(intent.messageRes)
                        // isSaving is read again here so a Hide computed just before saving began
                        // does not close the saving dialog.
                        PdfLoadProgressIntent.Hide ->
                            if (!pdfVm.isSaving.value) {
                                hideProgressDialog()
                            }
                        PdfLoadProgressIntent.NoOp -> Unit
                    }
                }
            }
        }

        val view =
            findViewById<ComposeView>(
                com.zoho.notebook.pdfannotator.R.id.pdfAnnotateComposeView,
            )
        view.setContent {
            MaterialTheme {
                val canUndo by pdfVm.canUndo.collectAsState()
                val canRedo by pdfVm.canRedo.collectAsState()
                val hasUnsavedChanges by pdfVm.hasUnsavedChanges.collectAsState()
                val isSaving by pdfVm.isSaving.collectAsState()

                // Refresh the menu state whenever any of these values change
                LaunchedEffect(
                    canUndo,
                    canRedo,
                    hasUnsavedChanges,
                    isSaving,
                ) {
                    // This makes the system call onPrepareOptionsMenu again, which reads the
                    // current values of these flows.
                    invalidateOptionsMenu()
                }
                pdfUri?.let { uri ->
                    PdfAnnotationScreen(
                        uri = uri,
                        context = this@PdfAnnotateActivity,
                        viewModel = pdfVm,
                    )
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.zoho.notebook.pdfannotator.R.menu.menu_pdf_annotate, menu)
        // Icon tint comes from the theme's menuItemColor attribute, falling back to black when it
        // is absent.
        val menuColor = ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, Color.BLACK)
        for (i in 0 until menu.size()) {
            setActionbarMenuItemColor(menu.getItem(i).icon, menuColor)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                tryCloseWithOptionalDiscardPrompt()
                true
            }
            com.zoho.notebook.pdfannotator.R.id.action_pdf_undo -> {
                pdfVm.undo()
                true
            }
            com.zoho.notebook.pdfannotator.R.id.action_pdf_redo -> {
                pdfVm.redo()
                true
            }
            com.zoho.notebook.pdfannotator.R.id.action_pdf_done -> {
                // Done with no changes closes without exporting.
                if (pdfVm.hasUnsavedChanges.value) saveAnnotatedPdf() else finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val isSaving = pdfVm.isSaving.value
        // Undo and redo are turned off during a save even when the history allows them.
        val canUndo = pdfVm.canUndo.value && !isSaving
        val canRedo = pdfVm.canRedo.value && !isSaving

        menu.findItem(com.zoho.notebook.pdfannotator.R.id.action_pdf_undo)?.let { item ->
            item.isEnabled = canUndo
            // mutate keeps the alpha change off other drawables that share this icon's state; 77
            // of 255 is about 30% opacity for the disabled look.
            item.icon?.mutate()?.alpha = if (canUndo) 255 else 77
        }
        menu.findItem(com.zoho.notebook.pdfannotator.R.id.action_pdf_redo)?.let { item ->
            item.isEnabled = canRedo
            item.icon?.mutate()?.alpha = if (canRedo) 255 else 77
        }
        menu.findItem(com.zoho.notebook.pdfannotator.R.id.action_pdf_done)?.isEnabled = !isSaving

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Exports through the view model, then on success updates the stored resource and parent note,
     * toasts, sets RESULT_OK and finishes; on failure it only logs and toasts, leaving the
     * activity open.
     */
    private fun saveAnnotatedPdf() {
        if (pdfUri == null) return
        showPdfSavingProgress()
        // The callback is not assumed to run on the main thread, so every UI step inside it is
        // posted with runOnUiThread.
        pdfVm.exportPdf(destFile) { result ->
            runOnUiThread { hideProgressDialog() }
            if (result.isSuccess) {
                runOnUiThread {
                    try {
                        // Without a positive resource id, the overwritten file is the only result
                        // and no database or sync work happens.
                        if (resourceId > 0) {
                            val dataHelper = getZNoteDataHelper() as ZNoteDataHelper
                            val res = dataHelper.getResourceForId(resourceId)
                            if (res != null) {
                                // The size is read from destFile after the export has overwritten
                                // it.
                                res.setFileSize(destFile.length())
                                dataHelper.saveResource(res)
                                (application as? NoteBookApplication)?.getUiSyncUseCase()?.addNewSyncItem(
                                    ZSyncCapsule().apply {
                                        setSyncType(414)
                                        setModelId(res.getId())
                                        setPriority(20)
                                    },
                                )
                                // The resource has been saved and queued before the parent note is
                                // refreshed and marked for sync.
                                updateParentNoteForSyncAfterPdfSave(dataHelper, res)
                            }
                        }
                        Toast.makeText(
                            this,
                            getString(R.string.pdf_annotate_saved),
                            Toast.LENGTH_SHORT,
                        ).show()
                        Log.mics(
                            "PDF_EDIT",
                            "PDF_EDIT_SAVE",
                            "SAVED",
                        )
                        setResult(Activity.RESULT_OK)
                        finish()
                    } catch (e: Exception) {
                        Log.logException(e)
                        Toast.makeText(
                            this,
                            getString(R.string.pdf_annotate_save_failed),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            } else {
                val exception = result.exceptionOrNull()
                exception?.let { Log.logException(it) }
                runOnUiThread {
                    Toast.makeText(
                        this,
                        getString(R.string.pdf_annotate_save_failed),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }
    }

    /**
     * The negative button discards and finishes, and the positive button only dismisses, so the
     * user stays in the editor.
     */
    private fun showDiscardChangesDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.pdf_annotate_discard_title)
            .setMessage(R.string.pdf_annotate_discard_message)
            .setNegativeButton(R.string.pdf_annotate_discard_confirm) { d, _ ->
                d.dismiss()
                finish()
            }
            .setPositiveButton(R.string.pdf_annotate_discard_keep) { d, _ ->
                d.dismiss()
            }
            .show()
    }

    fun showPdfLoadingProgress(messageRes: Int) {
        runOnUiThread {
            // Skipped while finishing or saving, so the loading text never replaces the saving
            // text on the shared dialog.
            if (!isFinishing && !pdfVm.isSaving.value) {
                // The same dialog from getProgressDialog is used for loading and saving; it is
                // shown only if hidden, and then its text and bar tint are updated.
                val dialog = getProgressDialog() as ProgressDialog
                if (!dialog.isShowing) {
                    dialog.show()
                }
                dialog.setLoadingText(getString(messageRes))
                dialog.findViewById<ProgressBar>(R.id.progress_bar_horizontal)?.let { progressBar ->
                    progressBar.indeterminateTintList = ColorStateList.valueOf(
                        Color.parseColor("#257BE6"),
                    )
                }
            }
        }
    }

    private fun showPdfSavingProgress() {
        runOnUiThread {
            // Unlike the loading variant, this does not check isSaving, because it is the call
            // that shows the saving state.
            if (isFinishing) return@runOnUiThread

            val progressDialog = getProgressDialog() as ProgressDialog
            if (!progressDialog.isShowing) {
                progressDialog.show()
            }
            progressDialog.setLoadingText(getString(R.string.pdf_annotate_saving))

            val progressBar = progressDialog.findViewById<ProgressBar>(R.id.progress_bar_horizontal)
            progressBar?.let { pb ->
                pb.indeterminateTintList = android.content.res.ColorStateList.valueOf(
                    android.graphics.Color.parseColor("#257BE6"),
                )
            }
        }
    }

    /**
     * Same checks as the back callback, applied to the toolbar's up button.
     */
    private fun tryCloseWithOptionalDiscardPrompt() {
        if (pdfVm.isSaving.value) return
        if (pdfVm.hasUnsavedChanges.value) {
            showDiscardChangesDialog()
        } else {
            finish()
        }
    }

    private fun updateParentNoteForSyncAfterPdfSave(
        helper: ZNoteDataHelper,
        resource: ZResource,
    ) {
        // A resource with no note id, or a non-positive one, has no parent note to update.
        val noteId = resource.noteId ?: return
        if (noteId <= 0L) return

        var note = helper.getNoteForId(noteId) ?: return

        val path = resource.path
        // A new preview is made only for PDFs that have a path and are not password protected, and
        // only if the file exists.
        if (ZResource.isPdf(resource.mimeType) &&
            path != null &&
            !FileCardUtils.isPasswordProtectedFile(path)
        ) {
            val pdfFile = File(path)
            if (pdfFile.exists()) {
                val parentNoteName: String = note.name
                val previewFile = ImageUtil.generatePdfPreview(
                    this,
                    parentNoteName,
                    resource.name,
                    pdfFile,
                )
                if (previewFile != null) {
                    resource.previewPath = previewFile.absolutePath
                    helper.saveResource(resource)
                    // The note is refreshed and reloaded so the changes below apply to a copy that
                    // reflects the new preview.
                    helper.refreshNote(note)
                    note = helper.getNoteForId(noteId) ?: return
                }
            }
        }

        // The note is marked dirty with a new modified time, which is also copied to its group,
        // and the notebook's modified date is updated before saving.
        note.setDirty(true)
        note.setLastModifiedDate(Date())
        note.getZNoteGroup()?.setLastModifiedDate(note.getLastModifiedDate())
        helper.updateNotebookLastModifiedDate(note.getZNotebook())
        note.setConstructiveSyncStatus(4)
        // Combined with ImageCacheUtils.replaceSnap below, this gets the note's cached snapshot
        // redone to match the edited PDF.
        note.setShouldGenerateSnapshot(true)
        helper.saveNote(note)
        ImageCacheUtils.replaceSnap(note)
        helper.updateViewedTime(note)
        helper.updateViewPojoAndSearchPojoAsync(note)

        // The sync command is sent only when the note has an id.
        note.id?.let { insertedId -> sendSyncCommand(338, insertedId) }
    }
}
