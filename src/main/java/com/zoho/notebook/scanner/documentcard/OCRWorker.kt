/*
 * Runs text recognition on a stored image resource as a background job and saves the recognized
 * text. doWork reads a resource id from the input data and creates the scan engine if none exists.
 * It decodes the resource's image and passes it to SheetIntegrationUtil, then spins on the
 * volatile progressInitiated flag until a listener callback clears it. On a returned document,
 * updateOCRData joins the paragraph text and saveStructuredContent finds or creates an OCR_HTML
 * record and writes the wrapped text to its file. The resource is then marked as OCR-generated,
 * and the output data reports the resource id and whether a document came back.
 */
package com.zoho.notebook.scanner.documentcard

import android.content.Context
import android.graphics.BitmapFactory
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.scanner.SheetIntegrationUtil
import com.zoho.notebook.scanner.SheetProgressListener
import com.zoho.scanner.listeners.RecognizerInitListener
import com.zoho.scanner.ocr.model.ZDocument
import com.zoho.scanner.zocr.RecognitionManager
import com.zoho.scanner.zocr.ZohoScanEngine
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class OCRWorker(var context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    var resource: ZResource? = null
    var isCoroutineResumed = false
    /**
     * Scan callbacks write this flag and the wait loop in doWork reads it. Volatile makes the
     * cleared value visible to the looping thread. doWork resets it to true before each scan.
     */
    @Volatile
    private var progressInitiated = true
    private val recognitionManager:RecognitionManager by lazy {
        ZohoScanEngine.getInstance().getRecognitionManager(NoteBookApplication.getContext())
    }

    /**
     * An existing OCR_HTML record for the resource is reused, so repeated recognition overwrites
     * the same file. Otherwise a new record is built with a path from the note name, resource name
     * and a generated file name, and it is saved before the file is written.
     */
    private fun saveStructuredContent(resourceId: Long, ocrContents: String) {
        val resource = NoteBookApplication.getInstance().getzNoteDataHelper().getResourceForId(resourceId)
        var structuredContent = NoteBookApplication.getInstance().getzNoteDataHelper().getStructuredContentForResource(resourceId, "OCR_HTML")
        if (structuredContent == null) {
            structuredContent = ZStructuredContent()
            val date_text = StorageUtils.getFileName()
            structuredContent.path = StorageUtils.getInstance().getOcrHtmlFile(resource.zNote.name, resource.name, date_text).absolutePath
            structuredContent.structureType = "OCR_HTML"
            structuredContent.modelId = resourceId
            structuredContent.modelType = 2L
            structuredContent.constructiveSyncStatus = 2
            structuredContent.destructiveSyncStatus = 19
            structuredContent.status = 8002
            structuredContent.name = StorageUtils.getFileName()
            structuredContent.createdDate = Date()
            structuredContent.modifiedDate = Date()
            structuredContent.noteId = resource.zNote.id
            NoteBookApplication.getInstance().getzNoteDataHelper().saveZStructureContent(structuredContent)
        }
        val strucutredContentPath = structuredContent.path
        // The write runs on the IO dispatcher and completes before this returns.
        writeStructuredContentsToFile(strucutredContentPath, ocrContents)
    }

    /**
     * Each paragraph is followed by a newline, so paragraphs "A" and "B" give "A\nB\n", which is
     * stored as "<ocr-content>A\nB\n</ocr-content>". If the joined text is not valid, the method
     * only logs: no record is written and the resource is not flagged.
     */
    internal fun updateOCRData(resourceId: Long, doc: ZDocument) {
        val stringbuffer = StringBuffer()
        for (paragraph in doc.getParagraphs()) {
            stringbuffer.append(paragraph.paragraphText)
            stringbuffer.append("\n")
        }
        if (stringbuffer.toString().isValidString()) {
            saveStructuredContent(resourceId, "<ocr-content>" + stringbuffer + "</ocr-content>")
            val resource = NoteBookApplication.getInstance().getzNoteDataHelper().getResourceForId(resourceId)
            if (resource != null) {
                resource.setOcrGenerated(true)
                NoteBookApplication.getInstance().getzNoteDataHelper().saveResource(resource)
            }
            // The view and search data receive the plain joined text, without the wrapper tags.
            NoteBookApplication.getInstance().getzNoteDataHelper().updateViewPojoAndSearchPojo(resource, stringbuffer.toString())
        } else {
            Log.d("OCR Worker", "OCR Text is empty")
        }
    }

    private fun writeStructuredContentsToFile(contentFilePath: String, structuredContents: String) {
        writeStructuredContentsToFile(File(contentFilePath), structuredContents)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        Log.d("OCR Generate", "Started")
        val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        // A missing id falls back to -1, which sends the worker to Result.failure below.
        val resourceId = inputData.getLong("resourceId", -1L)
        // The engine is created only when no instance exists yet. Its init result is only logged,
        // and scanning continues without waiting for it.
        if (ZohoScanEngine.getInstance() == null) {
            val zohoScanEngine = ZohoScanEngine.createInstance(NoteBookApplication.getContext(), null, context.getString(R.string.ocr_key))
            zohoScanEngine?.startModuleEngine(applicationContext, "com.zoho.scanner.document.receiver.ZDocScanReceiver",
                object : RecognizerInitListener {
                    override fun onInitSuccess(s: String?) {
                        Log.i("Scan Engine", "Init successful")
                    }

                    override fun onInitError(error: String, errorCode: Int) {
                        Log.i("Scan Engine", "Init Failed: $error $errorCode")
                    }
                })
        }
        if (resourceId != -1L) {
            resource = NoteBookApplication.getInstance().getzNoteDataHelper().getResourceForId(resourceId)
            progressInitiated = true
            val isSuccess = Ref.BooleanRef()
            val bitmap = BitmapFactory.decodeFile(resource?.path)
            SheetIntegrationUtil(bitmap, null, object : SheetProgressListener {

                override fun onHideProgress() {
                    progressInitiated = false
                }

                override fun onShowProgress() {
                }

                // Both branches mark the resource as OCR-generated, so a success without a
                // document still counts as processed. isSuccess becomes true only when a document
                // is present.
                override fun onSuccess(doc: ZDocument?) {

                    Log.e("OCR", "OCR success")
                    if (doc != null) {
                        isSuccess.element = true
                        // updateOCRData saves its own freshly loaded copy of the resource. The
                        // lines after it then save this worker's copy.
                        updateOCRData(resourceId, doc)
                        resource?.setOcrGenerated(true)
                        zNoteDataHelper.saveResource(resource)
                    } else {
                        resource?.setOcrGenerated(true)
                        zNoteDataHelper.saveResource(resource)
                    }

                    progressInitiated = false

                }

                // After a failure, isSuccess stays false and the resource is left unflagged.
                override fun onFailure() {
                    progressInitiated = false
                }
            }, 1001).scanSheet()
            // Block until one of the scan callbacks reports completion
            while (progressInitiated){
            }
            // This runs once the flag is cleared. isSuccess is false after onFailure or a success
            // without a document.
            val outputData = workDataOf(
                    "resourceId" to resourceId,
                    "isSuccess" to isSuccess.element
            )
            Log.e("OCR", "OCR Result sent")
            Result.success(outputData)
        } else {
            Result.failure()
        }
    }

    /**
     * runBlocking holds the calling thread until the write finishes. Any exception is logged and
     * swallowed, so callers cannot tell whether the file was written.
     */
    private fun writeStructuredContentsToFile(contentFile: File, structuredContents: String) {
        runBlocking(Dispatchers.IO) {
            try {
                contentFile.writeText(structuredContents)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }
}
