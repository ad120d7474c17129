/*
 * Polls the stored resource until its smart transcript is usable or has failed, moving the
 * transcript state along the way. It runs only while the type is SMART and the state is
 * GENERATING, and waits two seconds before each read. It stops when the resource is gone, when the
 * status is 3, or when status 2 comes with a non-empty RICHTEXT_HTML file.
 */
package com.zoho.notebook.transcript

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.zoho.notebook.R
import com.zoho.notebook.export_import.ZNELParser
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import java.io.File
import kotlinx.coroutines.delay

// Re-reads the resource every two seconds until the smart transcript is stored on disk or has failed.
internal suspend fun pollSmartTranscriptStatus(
    zNoteDataHelper: ZNoteDataHelper,
    primaryResource: ZResource,
    context: Context,
    note: ZNote,
    onTranscriptAvailable: () -> Unit,
    transcriptType: MutableState<TranscriptType>,
    transcriptState: MutableState<TranscriptState>
) {
    if (transcriptType.value != TranscriptType.SMART || transcriptState.value != TranscriptState.GENERATING) return
    // Keeps the download request to once per call, so repeated status-2 reads without a file do
    // not trigger it again.
    var triggerDownload = false
    delay(2000)
    while (true) {
        // A missing resource ends polling silently and leaves the state unchanged.
        val updatedResource = zNoteDataHelper.getResourceForId(primaryResource.id) ?: return
        if (updatedResource.smartTranscriptStatus == 3) {
            showSmartTranscriptErrorAlertAndReset(
                context,
                context.getString(R.string.transcript_generation_error),
            ) {
                // Same reset as resetSmartTranscript, applied to the freshly read copy of the
                // resource.
                updatedResource.smartTranscriptStatus = 0
                updatedResource.setIsSmartTranscript(false)
                zNoteDataHelper.saveResource(updatedResource)
                transcriptState.value = TranscriptState.IDLE
            }
            return
        }

        // The freshly read note is passed to the parser together with the primary resource, and
        // the return value is ignored, so any progress shows up only in a later status read.
        if (updatedResource.smartTranscriptStatus == 1) {
            zNoteDataHelper.getNoteForId(note.id)
                ?.let { ZNELParser.extractSmartTranscriptFromNoteContentIfPresent(it, primaryResource) }
        }

        if (updatedResource.smartTranscriptStatus == 2) {
            val smartContent: ZStructuredContent? = zNoteDataHelper.getStructuredContentForResource(updatedResource.id, "RICHTEXT_HTML")
            // An empty path, a missing file or a zero-byte file all count as not ready yet.
            if (smartContent != null && !TextUtils.isEmpty(smartContent.path) && File(smartContent.path).exists() && File(smartContent.path).length() > 0) {
                transcriptState.value = TranscriptState.AVAILABLE
                onTranscriptAvailable()
                return
            }
            else if (!triggerDownload) {
                triggerSmartTranscriptDownload(zNoteDataHelper, updatedResource)
                triggerDownload = true
            }
        }
        delay(2000)
    }
}
