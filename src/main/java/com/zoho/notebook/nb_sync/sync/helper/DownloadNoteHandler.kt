package com.zoho.notebook.nb_sync.sync.helper

import android.content.Context

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZImage
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.html.HtmlTagConverter
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper

import java.io.File
import java.io.StringWriter
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.ThreadPoolExecutor

import okhttp3.ResponseBody

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.simpleframework.xml.Serializer
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

/**
 * Routes each download response through handleResponse. The executor, if any, must be set with
 * setExecutor before handle is called for the work to run off the caller's thread.
 */
class DownloadNoteHandler {
    /**
     * Null means handle processes the response synchronously. handle reads the field once per
     * call, so a later setExecutor affects only later calls.
     */
    private var executor: ThreadPoolExecutor? = null

    /**
     * Decides how to finish one note download. Each branch ends in a single resume call on
     * syncHandler. The flag is true only when the note was saved, or when a constructive-sync
     * capsule was queued. A null syncHandler gets no call at all.
     */
    private fun handleResponse(response: ResponseBody?, note: ZNote, syncItem: ZSyncCapsule?, syncHandler: SyncHandler?, noteDataHelper: ZNoteDataHelper, syncCapsuleHelper: ZSyncCapsuleHelper) {
        Log.d("SmartAudioLogs", "DownloadNoteHandler.handleResponse start, noteId=${note.id}, responseNull=${response == null}")
        // The sync status checks below read the note after this refresh call, not before it.
        noteDataHelper.refreshNote(note)
        // First gate: a robot capsule whose note has a null constructiveSyncStatus, or any value
        // other than 19, does not apply the download. With a null syncItem, syncItem?.robot is
        // null and not true, so calls without a capsule skip both gates.
        if ((note.constructiveSyncStatus == null || note.constructiveSyncStatus != 19)
                && syncItem?.robot == true) {
            Log.d("SyncManager", "Constructive Sync Pending for Note:" + note.constructiveSyncStatus)

            // Statuses 4, 2 and 5 are all normalised to 4 and saved. A new capsule of syncType 305
            // carrying this note is then queued, and the current item resumes with true. Any other
            // pending status resumes with false and queues nothing.
            if (note.constructiveSyncStatus == 4 || note.constructiveSyncStatus == 2 || note.constructiveSyncStatus == 5) {
                note.constructiveSyncStatus = 4
                noteDataHelper.saveNote(note)
                val zSyncCapsule = ZSyncCapsule()
                zSyncCapsule.syncType = 305
                zSyncCapsule.syncObject = note
                zSyncCapsule.modelId = note.id
                syncHandler?.addNewSyncItem(zSyncCapsule)
                syncHandler?.resume(syncItem, true)
            } else {
                syncHandler?.resume(syncItem, false)
            }
        } else if ((note.destructiveSyncStatus == null || note.destructiveSyncStatus != 19)
                && syncItem?.robot == true) {
            // Reached only when the first gate did not apply. A robot capsule with a destructive
            // status that is null or not 19 resumes with false and leaves the note untouched.
            Log.d("SyncManager", "Destructive Sync Pending for Note:" + note.destructiveSyncStatus)
            syncHandler?.resume(syncItem, false)
        } else if (response == null) {
            // A missing body counts as a failed download, and the note is left as it was.
            Log.d("SmartAudioLogs", "DownloadNoteHandler.handleResponse exit: response null")
            syncHandler?.resume(syncItem, false)
        } else {
            // Reads the whole body into one string. The stream is consumed here, so the body
            // cannot be read a second time.
            val res = StorageUtils.getInstance().readFromInputStream(response.byteStream())
            Log.d("SmartAudioLogs", "DownloadNoteHandler.handleResponse raw response length=${res.length}")
            // Only this exact declaration text is removed. A declaration with different quoting,
            // casing or attributes stays in modifiedRes, which is both parsed and passed on as the
            // raw HTML.
            val modifiedRes = res.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "")
            // A null result means the string could not be turned into a server note model, and the
            // item resumes with false below.
            val zNote = noteDataHelper.getZNoteFromRawContent(modifiedRes)
            if (zNote != null) {
                val type = zNote.getzMeta().getzNoteType()
                Log.d("SmartAudioLogs", "DownloadNoteHandler.handleResponse parsed zNote type=$type noteId=${note.id}")
                // The stripped raw string supplies the body markup. The parsed model supplies the
                // colour, title and reader content.
                saveDownloadedContents(zNote, note, modifiedRes)
                Log.d("SmartAudioLogs", "DownloadNoteHandler.handleResponse after saveDownloadedContents, noteId=${note.id}")
                // A capsule with status 8011 gets the reverted packet instead of the
                // download-finished packet. A null syncItem gets neither packet but still resumes
                // with true.
                val isReverse = syncItem != null && syncItem.status != null && syncItem.status == 8011
                if (isReverse) {
                    syncItem?.cloudSyncPacket = syncCapsuleHelper.getRevertedPacket(note.id.toString(), "DOWNLOAD", "NOTE")
                } else if (syncItem != null) {
                    syncItem.cloudSyncPacket = syncCapsuleHelper.getDownloadFinishedPacket(note.id.toString(), "DOWNLOAD", "NOTE")
                }
                syncHandler?.resume(syncItem, true)
                Log.d("SmartAudioLogs", "DownloadNoteHandler.handleResponse end, noteId=${note.id}")
            } else {
                Log.e("SmartAudioLogs", "DownloadNoteHandler.handleResponse exit: zNote parse failed, noteId=${note.id}")
                // On a parse failure nothing has been written, so the local note keeps its
                // previous content.
                syncHandler?.resume(syncItem, false)
            }
        }
    }

    /**
     * With an executor set, the work is queued and handle returns before the note is saved.
     * Callers therefore learn the outcome from the resume call, not from handle's return.
     */
    fun handle(context: Context?, response: ResponseBody?, note: ZNote, syncItem: ZSyncCapsule?, syncHandler: SyncHandler?, noteDataHelper: ZNoteDataHelper, syncCapsuleHelper: ZSyncCapsuleHelper) {
        // Copies the field into a local so the null check and the execute call see the same
        // reference, even if setExecutor runs on another thread in between.
        val executor = this.executor
        if (null != executor) {
            // execute hands the task to the pool. A task the pool rejects is dealt with by the
            // pool's rejection handler, not here.
            executor.execute { handleResponse(response, note, syncItem, syncHandler, noteDataHelper, syncCapsuleHelper) }
        } else {
            handleResponse(response, note, syncItem, syncHandler, noteDataHelper, syncCapsuleHelper)
        }
    }

    /**
     * Passing null switches later handle calls back to synchronous processing.
     */
    fun setExecutor(executor: ThreadPoolExecutor?) {
        this.executor = executor
    }

    companion object {
        /**
         * Text that marks a participants anchor by its href. The CSS selector in
         * mergeRecordingParticipantsIntoSmartHtml repeats the same text literally.
         */
        private const val RECORDING_PARTICIPANTS_HREF = "recording-participants"

        /**
         * Writes the downloaded content according to the local note's type template, not the type
         * in zNote's meta. An unmatched type string enters no branch, so only the colour, the
         * title and the closing status updates are saved. The data helper and context come from
         * the application singleton rather than from arguments.
         */
        fun saveDownloadedContents(zNote: com.zoho.notebook.nb_core.models.zn.ZNote, note: ZNote, html: String) {
            val zNoteDataHelper: ZNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
            val context = NoteBookBaseApplication.getContext()
            val plainHtml: String
            // getContentFromZNote extracts the note body from the full raw string. Every branch
            // below works on this plainHtml, never on the raw html.
            plainHtml = zNoteDataHelper.getContentFromZNote(html)
            Log.d("SmartAudioLogs", "saveDownloadedContents start noteId=${note.id}, type=${note.zNoteTypeTemplate.type}, plainHtmlLength=${plainHtml.length}")
            // Colour and title come from the server meta for every type, before any branch runs.
            note.color = ColorUtil.getColorAsInt(zNote.getzMeta().getzNoteColor())
            // A title equal to untitled in any letter case is stored as empty. For example,
            // UNTITLED becomes an empty title, while "Untitled note" is kept.
            note.title = if (zNote.getzMeta().getzTitle().equals("untitled", ignoreCase = true)) "" else zNote.getzMeta().getzTitle()

            when (note.zNoteTypeTemplate.type) {
                "note/audio" -> run {
                    // Audio notes are handled as holding one zaudio and one zsmarttranscript, and
                    // only the first of each is used.
                    val doc = Jsoup.parse(plainHtml)
                    // Turning pretty printing off keeps html() and outerHtml() from adding
                    // whitespace and line breaks, so saved markup keeps the source layout.
                    doc.outputSettings().prettyPrint(false)
                    val zaudioElement = doc.select("zaudio").first()
                    val zsmartTranscriptElement = doc.select("zsmarttranscript").first()
                    Log.d("SmartAudioLogs", "TYPE_AUDIO: start, noteId=${note.id}, noteName=${note.name}, noteTitle=${note.title}, hasAudio=${zaudioElement != null}, hasSmartTranscript=${zsmartTranscriptElement != null}")

                    // Extract smart transcript HTML before removing it from document
                    var smartTranscriptHtml: String? = null
                    var smartTranscriptText: String? = null
                    var resourceRemoteId: String? = null
                    var mediaSource: String? = null
                    var mediaTemplate: String? = null
                    var mediaTemplateId: String? = null
                    // Plain text for the view and search update. It is the transcript text when a
                    // transcript is found by Jsoup, otherwise the audio element's text, and
                    // otherwise empty.
                    val content: String

                    // The Jsoup path needs both elements. With a transcript but no zaudio, the
                    // regex fallback below can still pick up the transcript HTML.
                    if (null != zsmartTranscriptElement && null != zaudioElement) {
                        smartTranscriptHtml = zsmartTranscriptElement.html()
                        // Participant anchors inside or right after the zaudio are prepended to
                        // the transcript HTML. They are also removed from doc here, before the
                        // main content is serialised.
                        smartTranscriptHtml = mergeRecordingParticipantsIntoSmartHtml(zaudioElement, smartTranscriptHtml)
                        smartTranscriptText = zsmartTranscriptElement.text()
                        // attr returns an empty string when the attribute is absent, so
                        // resourceRemoteId can be empty here and is retried below.
                        resourceRemoteId = zaudioElement.attr("resource-id")
                        // takeIf turns blank attribute values into null, so later checks and
                        // applyStreamingAttrsFromMediaElements treat missing and blank values
                        // alike.
                        mediaSource = zaudioElement.attr("source").takeIf { it.isNotBlank() }
                        mediaTemplate = zsmartTranscriptElement.attr("template").takeIf { it.isNotBlank() }
                        mediaTemplateId = zsmartTranscriptElement.attr("template-id").takeIf { it.isNotBlank() }
                        Log.d("SmartAudioLogs", "TYPE_AUDIO: extracted smart transcript for resourceId=$resourceRemoteId htmlLen=${smartTranscriptHtml.length}")
                        content = smartTranscriptText ?: ""
                        // Removing the transcript keeps it out of the main note HTML saved below;
                        // it goes to its own file instead.
                        zsmartTranscriptElement.remove()
                    } else {
                        // Extract content from note (non-smart transcript)
                        if (null != zaudioElement) {
                            mediaSource = zaudioElement.attr("source").takeIf { it.isNotBlank() }
                            content = zaudioElement.text()
                        } else {
                            content = ""
                        }
                    }

                    // Fallback: extract smart transcript via regex if Jsoup didn't find it
                    if (smartTranscriptHtml.isNullOrEmpty()) {
                        // Runs when Jsoup gave no transcript HTML, including an empty one. The
                        // lazy group stops at the first closing tag. For example,
                        // <zsmarttranscript a="1"><p>x</p></zsmarttranscript> yields <p>x</p>.
                        val regex = Regex(
                                "<zsmarttranscript[^>]*>([\\s\\S]*?)</zsmarttranscript>",
                                RegexOption.IGNORE_CASE
                        )
                        // A match sets both the HTML and its plain text. No match leaves
                        // smartTranscriptHtml null, and the file write below is skipped.
                        regex.find(plainHtml)?.let { match ->
                            smartTranscriptHtml = match.groupValues[1]
                            smartTranscriptText = Jsoup.parse(smartTranscriptHtml!!).text()
                            Log.d("SmartAudioLogs", "TYPE_AUDIO: fallback transcript extracted htmlLen=${smartTranscriptHtml!!.length}")
                        }
                    }
                    // Also covers transcripts found by the regex. After the first merge, the
                    // anchors it collected are gone from doc, and any anchor whose href is already
                    // in the HTML is skipped. So anchors are not added twice.
                    if (zaudioElement != null && !smartTranscriptHtml.isNullOrEmpty()) {
                        smartTranscriptHtml = mergeRecordingParticipantsIntoSmartHtml(zaudioElement, smartTranscriptHtml!!)
                    }

                    // Fallback for resourceRemoteId if not found
                    if (resourceRemoteId.isNullOrEmpty()) {
                        // Re-reads the attribute, which matters when the Jsoup path was skipped
                        // because no transcript element was found.
                        resourceRemoteId = zaudioElement?.attr("resource-id")
                        if (resourceRemoteId.isNullOrEmpty()) {
                            // Last fallback: takes the first resource-id attribute anywhere in the
                            // body text. For example, resource-id = "abc" gives abc, even if that
                            // attribute belongs to another element.
                            val regexResourceId = Regex("resource-id\\s*=\\s*\"([^\"]+)\"", RegexOption.IGNORE_CASE)
                            resourceRemoteId = regexResourceId.find(plainHtml)?.groupValues?.getOrNull(1)
                        }
                    }

                    // Clears any transcript still in the document, for example a second one, so
                    // none reaches the saved note HTML.
                    doc.select("zsmarttranscript").remove()
                    val contentElement = doc.select("content").first()
                    // Prefers the whole first content element including its tag. With no content
                    // element, the body's inner HTML is converted instead.
                    val pureContent = contentElement?.outerHtml() ?: doc.body().html()
                    val htmlTagConverter = HtmlTagConverter(context, zNoteDataHelper)
                    // znmlToHTML turns the server markup into the local HTML form for this note
                    // id. Its result is what saveContent stores.
                    var pureHtml = htmlTagConverter.znmlToHTML(pureContent, note.id, zNoteDataHelper)

                    // Save main HTML
                    zNoteDataHelper.saveContent(note, pureHtml)
                    // The plain text chosen above is passed along with the note to the view and
                    // search update.
                    zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note, content)
                    Log.d("SmartAudioLogs", "TYPE_AUDIO: saved main note HTML, noteId=${note.id}, pureHtmlLen=${pureHtml.length}")

                    // Save smart transcript to file if available
                    if (!smartTranscriptHtml.isNullOrEmpty() && !resourceRemoteId.isNullOrEmpty()) {
                        // Lookup order: remote id, then resource name within this note, then a
                        // note resource whose remoteId matches, then the note's first resource of
                        // any kind. A note with a single resource therefore gets the transcript
                        // even when both lookups fail. With several resources and no match, the
                        // first one wins.
                        var resourceEntity = zNoteDataHelper.getResourceForRemoteId(resourceRemoteId)
                        if (resourceEntity == null) {
                            resourceEntity = zNoteDataHelper.getResourceForName(resourceRemoteId, note.id)
                        }
                        if (resourceEntity == null) {
                            val allResources = note.allResources
                            resourceEntity = allResources.firstOrNull { it.remoteId == resourceRemoteId } ?: allResources.firstOrNull()
                        }
                        if (resourceEntity != null) {
                            // One RICHTEXT_HTML record per resource. An existing record keeps its
                            // path, and its file is overwritten below.
                            var structuredContent = zNoteDataHelper.getStructuredContentForResource(resourceEntity.id, "RICHTEXT_HTML")
                            if (structuredContent == null) {
                                // A new record gets a generated name, the note's name as parent,
                                // modelType 2L and the resource id as modelId.
                                structuredContent = ZStructuredContent().apply {
                                    name = StorageUtils.getFileName()
                                    parentName = note.name
                                    noteId = note.id
                                    structureType = "RICHTEXT_HTML"
                                    modelId = resourceEntity.id
                                    modelType = 2L
                                    createdDate = Date()
                                }
                                val fileName = "${StorageUtils.getFileName()}"
                                // The file is placed through getHtmlFile under the note's name,
                                // and its absolute path is stored on the record.
                                val transcriptFile = StorageUtils.getInstance().getHtmlFile(note.name, fileName)
                                structuredContent.path = transcriptFile.absolutePath
                                Log.d("SmartAudioLogs", "TYPE_AUDIO: created transcript file path=${structuredContent.path}")
                            }
                            // Set on every download, for new and existing records alike.
                            structuredContent.modifiedDate = Date()
                            // A write failure is only logged. The record and the resource are
                            // still saved below.
                            try {
                                val transcriptFile = File(structuredContent.path)
                                // Creates any missing parent folders. mkdirs returns false when
                                // they already exist, and that result is ignored.
                                transcriptFile.parentFile?.mkdirs()
                                // writeText uses UTF-8 and replaces any previous file contents.
                                transcriptFile.writeText(smartTranscriptHtml!!)
                                Log.d("SmartAudioLogs", "TYPE_AUDIO: wrote transcript file=${structuredContent.path}, exists=${transcriptFile.exists()}, size=${transcriptFile.length()}")
                                // Save template if available
                                if (!mediaTemplate.isNullOrEmpty()) {
                                    // The template is stored beside the transcript under the same
                                    // path with .template appended; for example, path P becomes
                                    // P.template.
                                    val templateFile = File("${structuredContent.path}.template")
                                    StorageUtils.getInstance().writeTextFile(mediaTemplate,templateFile.absolutePath)
                                }
                            } catch (e: Exception) {
                                Log.logException(e)
                                Log.e("SmartAudioLogs", "TYPE_AUDIO: error writing transcript file=${structuredContent.path} msg=${e.message}")
                            }
                            // The record is saved whether or not the file write succeeded.
                            zNoteDataHelper.saveZStructureContent(structuredContent)
                            // The resource stores the plain transcript text, or an empty string
                            // when none was found. It is flagged as a smart transcript with status
                            // 2.
                            resourceEntity.content = smartTranscriptText ?: ""
                            resourceEntity.smartTranscriptStatus = 2
                            resourceEntity.isSmartTranscript = true
                            // Sets embedSource only when the resource has none yet, and templateId
                            // only when a non-blank one was given.
                            applyStreamingAttrsFromMediaElements(resourceEntity, mediaSource, mediaTemplateId)
                            zNoteDataHelper.saveResource(resourceEntity)
                            Log.d("SmartAudioLogs", "TYPE_AUDIO: updated resourceId=${resourceEntity.id} smartTranscriptStatus=${resourceEntity.smartTranscriptStatus}")
                        } else {
                            // With no resource, the transcript is dropped; the main HTML was
                            // already saved above.
                            Log.e("TRANSCRIPT_LOGS", "TYPE_AUDIO: Resource not found for id: $resourceRemoteId")
                            Log.e("SmartAudioLogs", "TYPE_AUDIO: resource not found for id=$resourceRemoteId")
                        }
                    } else if (zaudioElement != null) {
                        // Without a transcript, only the media source is copied. It goes onto the
                        // resource found by exact remote id; the name and first-resource fallbacks
                        // are not tried here.
                        val remoteId = zaudioElement.attr("resource-id")
                        if (remoteId.isNotEmpty()) {
                            val resourceEntity = zNoteDataHelper.getResourceForRemoteId(remoteId)
                            if (resourceEntity != null) {
                                applyStreamingAttrsFromMediaElements(resourceEntity, mediaSource, null)
                                zNoteDataHelper.saveResource(resourceEntity)
                            }
                        }
                    }
                }

                "note/text", "note/mixed" -> {
                    // Text and mixed notes may hold many zaudio elements. Each transcript found is
                    // moved out of the note HTML into a file tied to its resource.
                    Log.d("TRANSCRIPT_LOGS", "=== START: Processing TYPE_MIXED/TYPE_TEXT note ===")
                    Log.d("TRANSCRIPT_LOGS", "Note ID: ${note.id}, Title: ${note.title}")

                    // Set to true on every text or mixed download, before any parsing.
                    note.hasWebContent = true
                    Log.d("TRANSCRIPT_LOGS", "Step 1: Original plainHtml length: ${plainHtml.length}")
                    Log.d("TRANSCRIPT_LOGS", "Step 1: Original plainHtml (first 200 chars): ${plainHtml.take(200)}")

                    // Step 1: Extract smart transcripts before removing them
                    val doc = Jsoup.parse(plainHtml)
                    doc.outputSettings().prettyPrint(false)
                    Log.d("TRANSCRIPT_LOGS", "Step 2: Parsed HTML with Jsoup")

                    val allZaudios = doc.select("zaudio")
                    Log.d("TRANSCRIPT_LOGS", "Step 3: Found ${allZaudios.size} zaudio elements")
                    Log.d("SmartAudioLogs", "TYPE_MIXED: zaudio count=${allZaudios.size}, noteId=${note.id}, noteName=${note.name}, noteTitle=${note.title}")

                    // Transcripts are queued here and written only after the main HTML is saved.
                    // This way, doc is fully edited before any file work starts.
                    val pendingTranscripts = mutableListOf<PendingSmartTranscript>()
                    allZaudios.forEach { audioElement ->
                        // Step numbering follows the count of transcripts queued so far
                        val index = pendingTranscripts.size
                        // An absent attribute yields an empty string. Such an item is still queued
                        // and looked up by that value later.
                        val remoteId = audioElement.attr("resource-id")
                        Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: Processing zaudio with resource-id: $remoteId")
                        Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: zaudio outerHtml (first 500 chars): ${audioElement.outerHtml().take(500)}")
                        Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: zaudio innerHtml (first 500 chars): ${audioElement.html().take(500)}")
                        Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: zaudio children count: ${audioElement.children().size}")
                        audioElement.children().forEachIndexed { childIdx, child ->
                            Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: zaudio child $childIdx: tag=${child.tagName()}, outerHtml (first 200 chars)=${child.outerHtml().take(200)}")
                        }

                        // Check if zsmarttranscript is inside zaudio tag
                        var nextSibling: Element? = null

                        // First check if it's a child of zaudio - try multiple approaches
                        val zsmarttranscriptInside = audioElement.select("zsmarttranscript")
                        Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: Found ${zsmarttranscriptInside.size} zsmarttranscript elements inside zaudio (using select)")

                        val zsmarttranscriptAsChild = audioElement.children().find { it.tagName() == "zsmarttranscript" }
                        Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: Found zsmarttranscript as direct child: ${zsmarttranscriptAsChild != null}")

                        // A transcript nested anywhere inside the zaudio takes priority over one
                        // placed after it.
                        if (zsmarttranscriptInside.isNotEmpty()) {
                            nextSibling = zsmarttranscriptInside.first()
                            Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: Found zsmarttranscript INSIDE zaudio (using select)")
                        } else if (zsmarttranscriptAsChild != null) {
                            nextSibling = zsmarttranscriptAsChild
                            Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: Found zsmarttranscript INSIDE zaudio (as direct child)")
                        } else {
                            // Check if zsmarttranscript is a sibling after zaudio
                            // Strategy: Find the next non-br element, checking at most 10 siblings
                            nextSibling = audioElement.nextElementSibling()
                            // Walks at most 10 following siblings, skipping br elements. The first
                            // element that is neither br nor a transcript ends the search. For
                            // example, zaudio, br, br, zsmarttranscript matches on the third step,
                            // while zaudio, p, zsmarttranscript does not.
                            var siblingCount = 0
                            var foundSibling = false
                            while (nextSibling != null && siblingCount < 10) {
                                siblingCount++
                                val tagName = nextSibling.tagName()
                                Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: Checking sibling element: $tagName")

                                if (tagName == "zsmarttranscript") {
                                    Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: Found zsmarttranscript as SIBLING after zaudio")
                                    foundSibling = true
                                    break
                                } else if (tagName == "br" || tagName == "BR") {
                                    nextSibling = nextSibling.nextElementSibling()
                                    continue
                                } else {
                                    // If we hit a non-br, non-zsmarttranscript element, stop searching
                                    Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: Stopping search at non-br element: $tagName")
                                    nextSibling = null
                                    break
                                }
                            }
                            // Covers running out of siblings or hitting the 10-sibling limit
                            // without a match.
                            if (!foundSibling) {
                                nextSibling = null
                            }
                            // Last resort: the first transcript anywhere under the parent.
                            // Transcripts claimed by earlier zaudio elements have already been
                            // removed from doc, so this finds the first one left.
                            if (nextSibling == null) {
                                // If not found as sibling, check if it's anywhere in the parent
                                val parent = audioElement.parent()
                                if (parent != null) {
                                    val parentTranscript = parent.select("zsmarttranscript").first()
                                    if (parentTranscript != null) {
                                        // Only accept a transcript that comes after the audio element
                                        val audioIndex = audioElement.elementSiblingIndex()
                                        val transcriptIndex = parentTranscript.elementSiblingIndex()
                                        // elementSiblingIndex is the position among the element's
                                        // own parent's children. For example, with audio at 1, a
                                        // transcript at 3 is accepted and one at 0 is not.
                                        if (transcriptIndex > audioIndex) {
                                            nextSibling = parentTranscript
                                            Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: Found zsmarttranscript in parent container (audio index: $audioIndex, transcript index: $transcriptIndex)")
                                        }
                                    }
                                }
                            }
                        }

                        if (nextSibling != null) {
                            Log.d("TRANSCRIPT_LOGS", "Step 5.${index + 1}: Processing smart transcript for resource-id: $remoteId")
                            val smartTranscriptElement = nextSibling
                            val smartTranscriptHtml = smartTranscriptElement.html()
                            // Merging here also removes from doc the participant anchors that
                            // follow this zaudio, before the main HTML is serialised.
                            val mergedSmartTranscriptHtml = mergeRecordingParticipantsIntoSmartHtml(audioElement, smartTranscriptHtml)
                            // Text is read from the transcript element, so anchors merged only
                            // into the HTML are not part of the stored text.
                            val smartTranscriptText = smartTranscriptElement.text()
                            Log.d("TRANSCRIPT_LOGS", "Step 5.${index + 1}: Smart transcript HTML length: ${mergedSmartTranscriptHtml.length}")
                            Log.d("TRANSCRIPT_LOGS", "Step 5.${index + 1}: Smart transcript HTML (first 200 chars): ${mergedSmartTranscriptHtml.take(200)}")

                            // Extract media source and template metadata
                            val mediaSource = audioElement.attr("source").takeIf { it.isNotBlank() }
                            // Blank template attributes become null, and the file-writing loop
                            // then skips the .template file.
                            val mediaTemplate = smartTranscriptElement.attr("template").takeIf { it.isNotBlank() }
                            val mediaTemplateId = smartTranscriptElement.attr("template-id").takeIf { it.isNotBlank() }

                            pendingTranscripts.add(
                                    PendingSmartTranscript(
                                            resourceRemoteId = remoteId,
                                            smartTranscriptHtml = mergedSmartTranscriptHtml,
                                            smartTranscriptText = smartTranscriptText,
                                            mediaSource = mediaSource,
                                            template = mediaTemplate,
                                            templateId = mediaTemplateId
                                    )
                            )
                            Log.d("SmartAudioLogs", "TYPE_MIXED: queued smart transcript resourceId=$remoteId htmlLen=${mergedSmartTranscriptHtml.length}")
                            Log.d("TRANSCRIPT_LOGS", "Step 5.${index + 1}: Queued smart transcript for resource-id: $remoteId")
                            // The whole document is serialised before and after the removal only
                            // to log the two lengths.
                            val beforeRemove = doc.html()
                            // Removing now means a later zaudio's parent search cannot pick up the
                            // same transcript again.
                            smartTranscriptElement.remove()
                            val afterRemove = doc.html()
                            Log.d("TRANSCRIPT_LOGS", "Step 5.${index + 1}: Removed zsmarttranscript from document")
                            Log.d("TRANSCRIPT_LOGS", "Step 5.${index + 1}: Document before remove length: ${beforeRemove.length}, after remove length: ${afterRemove.length}")
                        } else {
                            Log.d("TRANSCRIPT_LOGS", "Step 4.${index + 1}: No zsmarttranscript found (neither inside zaudio nor as sibling)")
                        }
                    }

                    Log.d("TRANSCRIPT_LOGS", "Step 6: Processed ${pendingTranscripts.size} smart transcripts total")

                    // Verify no remaining zsmarttranscript elements
                    val remainingTranscripts = doc.select("zsmarttranscript")
                    Log.d("TRANSCRIPT_LOGS", "Step 6.5: Found ${remainingTranscripts.size} remaining zsmarttranscript elements to remove")
                    // Transcripts not tied to any zaudio are dropped from the HTML without being
                    // saved anywhere.
                    remainingTranscripts.forEach {
                        Log.d("TRANSCRIPT_LOGS", "Step 6.5: Removing remaining zsmarttranscript element")
                        it.remove()
                    }

                    // Extract content element and verify removal
                    val contentElement = doc.select("content").first()
                    Log.d("TRANSCRIPT_LOGS", "Step 7: contentElement found: ${contentElement != null}")

                    // Extract clean HTML - get the outer HTML to preserve all elements
                    val cleanHtml: String
                    // Same choice as for audio: the whole first content element, or the body's
                    // inner HTML when there is none.
                    if (contentElement != null) {
                        // Get the content element's outer HTML to preserve everything inside <content>
                        cleanHtml = contentElement.outerHtml()
                        Log.d("TRANSCRIPT_LOGS", "Step 7: Using contentElement.outerHtml(), length: ${cleanHtml.length}")
                    } else {
                        // Fallback: use the body HTML
                        cleanHtml = doc.body().html()
                        Log.d("TRANSCRIPT_LOGS", "Step 7: Using doc.body().html() (fallback), length: ${cleanHtml.length}")
                    }

                    // Final verification: ensure zsmarttranscript is not in cleanHtml
                    val containsTranscript = cleanHtml.contains("zsmarttranscript")
                    Log.d("TRANSCRIPT_LOGS", "Step 8: cleanedHtml contains 'zsmarttranscript': $containsTranscript")
                    // A leftover occurrence is only logged, and saving continues. The check is a
                    // plain substring test, so body text that merely contains the word also
                    // counts.
                    if (containsTranscript) {
                        Log.e("TRANSCRIPT_LOGS", "Step 8: ERROR - zsmarttranscript still present in cleaned HTML!")
                        Log.e("TRANSCRIPT_LOGS", "Step 8: cleanedHtml (first 1000 chars): ${cleanHtml.take(1000)}")
                    } else {
                        Log.d("TRANSCRIPT_LOGS", "Step 8: SUCCESS - zsmarttranscript removed from cleaned HTML")
                    }
                    Log.d("TRANSCRIPT_LOGS", "Step 8: cleanedHtml length: ${cleanHtml.length}")
                    Log.d("TRANSCRIPT_LOGS", "Step 8: cleanedHtml (first 500 chars): ${cleanHtml.take(500)}")

                    val htmlTagConverter = HtmlTagConverter(context, zNoteDataHelper)
                    Log.d("TRANSCRIPT_LOGS", "Step 9: Converting cleaned HTML with znmlToHTML")
                    // Converted after all transcripts are removed, so the stored note HTML carries
                    // none of them.
                    var pureHtml = htmlTagConverter.znmlToHTML(cleanHtml, note.id, zNoteDataHelper)
                    Log.d("TRANSCRIPT_LOGS", "Step 9: pureHtml length: ${pureHtml.length}")
                    Log.d("TRANSCRIPT_LOGS", "Step 9: pureHtml contains 'zsmarttranscript': ${pureHtml.contains("zsmarttranscript")}")
                    Log.d("TRANSCRIPT_LOGS", "Step 9: pureHtml (first 500 chars): ${pureHtml.take(500)}")

                    // Step 10: Save clean HTML
                    Log.d("TRANSCRIPT_LOGS", "Step 10: Saving main note HTML with saveContent()")
                    // The main HTML is saved before any transcript file, so a failure in the loop
                    // below does not affect it.
                    zNoteDataHelper.saveContent(note, pureHtml)
                    Log.d("TRANSCRIPT_LOGS", "Step 10: Saved main note HTML")
                    Log.d("SmartAudioLogs", "TYPE_MIXED: saved main note HTML, noteId=${note.id}, pureHtmlLen=${pureHtml.length}")

                    // Step 10.5: Save processed smart transcripts to files and update ZStructuredContent
                    if (pendingTranscripts.isNotEmpty()) {
                        Log.d("TRANSCRIPT_LOGS", "Step 10.5: Saving ${pendingTranscripts.size} smart transcripts to resource files")
                        Log.d("SmartAudioLogs", "TYPE_MIXED: saving ${pendingTranscripts.size} smart transcripts")
                    }
                    // Each queued transcript is written independently. A missing resource skips
                    // only that item, because return@forEach moves on to the next one.
                    pendingTranscripts.forEach { item ->
                        val resourceEntity = zNoteDataHelper.getResourceForRemoteId(item.resourceRemoteId)
                        if (resourceEntity == null) {
                            Log.e("TRANSCRIPT_LOGS", "Step 10.5: ERROR - Resource not found for id: ${item.resourceRemoteId}")
                            Log.e("SmartAudioLogs", "TYPE_MIXED: resource not found for id=${item.resourceRemoteId}")
                            return@forEach
                        }

                        // One RICHTEXT_HTML record per resource. An existing record keeps its
                        // path, and its file is overwritten.
                        var structuredContent = zNoteDataHelper.getStructuredContentForResource(resourceEntity.id, "RICHTEXT_HTML")
                        if (structuredContent == null) {
                            Log.d("TRANSCRIPT_LOGS", "Step 10.5: Creating new ZStructuredContent for resource")
                            // A new record gets a generated name, the note's name as parent,
                            // modelType 2L and the resource id as modelId.
                            structuredContent = ZStructuredContent().apply {
                                name = StorageUtils.getFileName()
                                parentName = note.name
                                noteId = note.id
                                structureType = "RICHTEXT_HTML"
                                modelId = resourceEntity.id
                                modelType = 2L
                                createdDate = Date()
                            }
                            val fileName = "${StorageUtils.getFileName()}"
                            val transcriptFile = StorageUtils.getInstance().getHtmlFile(note.name, fileName)
                            structuredContent.path = transcriptFile.absolutePath
                            Log.d("TRANSCRIPT_LOGS", "Step 10.5: Created file path: ${structuredContent.path}")
                            Log.d("SmartAudioLogs", "TYPE_MIXED: created transcript file path=${structuredContent.path}")
                        } else {
                            Log.d("TRANSCRIPT_LOGS", "Step 10.5: Using existing ZStructuredContent, path: ${structuredContent.path}")
                            Log.d("SmartAudioLogs", "TYPE_MIXED: using existing transcript path=${structuredContent.path}")
                        }

                        // Set on every download, for new and existing records alike.
                        structuredContent.modifiedDate = Date()

                        // A write failure is only logged. The record and the resource are still
                        // saved after it.
                        try {
                            val transcriptFile = File(structuredContent.path)
                            transcriptFile.parentFile?.mkdirs()
                            transcriptFile.writeText(item.smartTranscriptHtml)
                            Log.d("TRANSCRIPT_LOGS", "Step 10.5: Successfully wrote smart transcript to file: ${structuredContent.path}")
                            Log.d("SmartAudioLogs", "TYPE_MIXED: wrote transcript file=${structuredContent.path}, exists=${transcriptFile.exists()}, size=${transcriptFile.length()}")

                            // Save template if available
                            if (!item.template.isNullOrEmpty()) {
                                val templateFile = File("${structuredContent.path}.template")
                                StorageUtils.getInstance().writeTextFile(item.template,templateFile.absolutePath)
                            }
                        } catch (e: Exception) {
                            Log.e("TRANSCRIPT_LOGS", "Step 10.5: ERROR writing file: ${e.message}")
                            Log.e("SmartAudioLogs", "TYPE_MIXED: error writing transcript file=${structuredContent.path} msg=${e.message}")
                            Log.logException(e)
                        }

                        zNoteDataHelper.saveZStructureContent(structuredContent)
                        Log.d("TRANSCRIPT_LOGS", "Step 10.5: Saved ZStructuredContent to database")

                        // The text always comes from the transcript element and is never null,
                        // unlike in the audio branch.
                        resourceEntity.content = item.smartTranscriptText
                        resourceEntity.smartTranscriptStatus = 2
                        resourceEntity.isSmartTranscript = true
                        // Sets embedSource only if the resource has none yet, and templateId only
                        // if this transcript carried one.
                        applyStreamingAttrsFromMediaElements(resourceEntity, item.mediaSource, item.templateId)
                        zNoteDataHelper.saveResource(resourceEntity)
                        Log.d("TRANSCRIPT_LOGS", "Step 10.5: Updated resource ${resourceEntity.id} - isSmartTranscript: ${resourceEntity.isSmartTranscript}, smartTranscriptStatus: ${resourceEntity.smartTranscriptStatus}")
                        Log.d("SmartAudioLogs", "TYPE_MIXED: updated resourceId=${resourceEntity.id} smartTranscriptStatus=${resourceEntity.smartTranscriptStatus}")
                    }

                    // Called without text once all resources are updated, and again at the end of
                    // saveDownloadedContents.
                    zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
                    Log.d("TRANSCRIPT_LOGS", "=== END: Processing TYPE_MIXED/TYPE_TEXT note ===")
                }
                "note/video", "note/file" -> {
                    // Only the first zFile and the first transcript are read. Nothing is saved for
                    // the body unless both exist.
                    val doc = Jsoup.parse(plainHtml)
                    doc.outputSettings().prettyPrint(false)
                    val zFileElement = doc.select("zFile").first()
                    val zsmartTranscriptElement = doc.select("zsmarttranscript").first()

                    // Here the transcript itself is stored as the note's RICHTEXT_HTML content
                    // through saveContent, not as a per-resource file. A note without a transcript
                    // keeps its previous content.
                    if (zsmartTranscriptElement != null && zFileElement != null) {
                        // Extract and save smart transcript HTML
                        val smartTranscriptHtml = zsmartTranscriptElement.html()
                        // The participant anchors around the zFile are prepended to the stored
                        // transcript HTML.
                        zNoteDataHelper.saveContent(note, mergeRecordingParticipantsIntoSmartHtml(zFileElement, smartTranscriptHtml), "RICHTEXT_HTML")

                        // Update the resource for video/file
                        val resourceEntity = zNoteDataHelper.getResourceForRemoteId(zFileElement.attr("resource-id"))
                        // A missing resource is skipped, but the view and search update below
                        // still runs with the zFile text.
                        if (resourceEntity != null) {
                            resourceEntity.content = zsmartTranscriptElement.text()
                            resourceEntity.smartTranscriptStatus = 2
                            resourceEntity.isSmartTranscript = true
                            val mediaSource = zFileElement.attr("source").takeIf { it.isNotBlank() }
                            val mediaTemplateId = zsmartTranscriptElement.attr("template-id").takeIf { it.isNotBlank() }
                            applyStreamingAttrsFromMediaElements(resourceEntity, mediaSource, mediaTemplateId)
                            zNoteDataHelper.saveResource(resourceEntity)
                        }

                        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note, zFileElement.text())
                    }
                }
                "note/checklist" -> {
                    zNoteDataHelper.deleteAllTodo(note.id)
                    val todos = zNoteDataHelper.getContentFromCheckNoteZNML(plainHtml)
                    for (todo in todos) {
                        todo.zNote = note
                        zNoteDataHelper.saveTodo(todo)
                    }
                    zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
                }
                "note/contact" -> {
                    val doc = Jsoup.parse(plainHtml)
                    doc.outputSettings().prettyPrint(false)

                    // Replace server-format zimage elements with client-format ZImage XML
                    val resourceMarkups = doc.getElementsByTag("zimage")
                    // getElementsByTag returns a collected list, so removing each markup inside
                    // the loop does not disturb the iteration.
                    for (markup in resourceMarkups) {
                        // Lookup is by remote id. An unknown id gives a ZImage with default
                        // fields, which is still serialised and inserted.
                        val resourceInfo = zNoteDataHelper.getResourceForRemoteId(markup.attr("resource-id"))
                        val zImage = ZImage().apply {
                            if (resourceInfo != null) {
                                height = resourceInfo.imageHeight.toInt()
                                width = resourceInfo.imageWidth.toInt()
                                resource_id = resourceInfo.id.toString()
                                type = resourceInfo.mimeType
                            }
                        }

                        // A new Simple XML persister with AnnotationStrategy is built for each
                        // element. A serialisation failure is logged, and the writer's current
                        // text is inserted anyway.
                        val strategy = AnnotationStrategy()
                        val serializer: Serializer = Persister(strategy)
                        val writer = StringWriter()
                        try {
                            serializer.write(zImage, writer)
                        } catch (e: Exception) {
                            Log.e("Notes", e.message)
                        }

                        // The XML text is inserted after the markup and the markup is then
                        // removed, so the image keeps its place in the document.
                        markup.after(writer.buffer.toString())
                        markup.remove()
                    }

                    // Replace server-format zimagemarker elements with client-format ZImage XML
                    val imageMarkers = doc.getElementsByTag("zimagemarker")
                    for (marker in imageMarkers) {
                        val resName = marker.attr("resource-id")
                        // Markers are looked up by resource name within this note, not by remote
                        // id, even though the value comes from the resource-id attribute.
                        val resourceInfo = zNoteDataHelper.getResourceForName(resName, note.id)
                        val zImage = ZImage().apply {
                            if (resourceInfo != null) {
                                height = resourceInfo.imageHeight.toInt()
                                width = resourceInfo.imageWidth.toInt()
                                resource_id = resourceInfo.id.toString()
                                type = resourceInfo.mimeType
                            }
                        }

                        // Same serialisation as above: a failure is logged and whatever the writer
                        // holds is inserted.
                        val strategy = AnnotationStrategy()
                        val serializer: Serializer = Persister(strategy)
                        val writer = StringWriter()
                        try {
                            serializer.write(zImage, writer)
                        } catch (e: Exception) {
                            Log.e("Notes", e.message)
                        }

                        // Inserted after the marker before the marker is removed, so the position
                        // is kept.
                        marker.after(writer.buffer.toString())
                        marker.remove()

                    }

                    // Get the last <content> element's inner HTML (contact data)
                    val contentElements = doc.body().getElementsByTag("content")
                    // When several content elements exist, the last one's inner HTML is used; for
                    // example, with three it reads index 2. With none, the contact is stored as an
                    // empty string.
                    val contactHtml = if (contentElements.size > 0) {
                        contentElements[contentElements.size - 1].html()
                    } else {
                        ""
                    }

                    // One CONTACT_XML record per note. An existing record keeps its name and has
                    // its other fields and object overwritten.
                    var structuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(
                            note, "CONTACT_XML")
                    if (structuredContent == null) {
                        structuredContent = ZStructuredContent().apply {
                            name = StorageUtils.getFileName()
                        }
                    }

                    structuredContent.parentName = note.name
                    structuredContent.noteId = note.id
                    structuredContent.structureType = "CONTACT_XML"
                    // The contact HTML is handed to the record together with the context, and the
                    // record is then saved.
                    structuredContent.setStructureObject(contactHtml, context)
                    zNoteDataHelper.saveZStructureContent(structuredContent)
                }
                "note/image" -> {
                    // Only resource order is updated from the body. This branch saves no note
                    // HTML.
                    zNoteDataHelper.setOrderForResourcesWithImageContent(note, plainHtml)
                    zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
                }
                "note/bookmark" -> {
                    // The body is saved as it is, without the znmlToHTML conversion the other
                    // branches use.
                    zNoteDataHelper.saveContent(note, plainHtml)

                    // The smart content is parsed from the body and then turned into JSON.
                    val bookMarkConten = SmartCardUtils().getSmartContentBaseFromHTML(plainHtml)
                    val bookMarkJson = SmartCardUtils().getJsonFromBookmarkSmartContent(bookMarkConten)
                    // Save bookmark JSON structured content
                    var smartCardStruct = zNoteDataHelper.getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON")
                    if (smartCardStruct == null) {
                        // The bookmark JSON is set below on both new and existing records, so a
                        // repeated download stores the newly parsed JSON.
                        smartCardStruct = ZStructuredContent().apply {
                            name = StorageUtils.getFileName()
                            parentName = note.name
                            noteId = note.id
                            structureType = "BOOKMARK_JSON"
                        }
                    }

                    // These assignments repeat the new-record values, so an existing record is
                    // brought up to date as well.
                    smartCardStruct.parentName = note.name
                    smartCardStruct.noteId = note.id
                    smartCardStruct.structureType = "BOOKMARK_JSON"
                    smartCardStruct.setStructureObject(bookMarkJson, context)
                    zNoteDataHelper.saveZStructureContent(smartCardStruct)

                    // Save reader view HTML if available
                    if (zNote.getzReaderContent() != null) {
                        // Reader content comes from the parsed model, not from plainHtml. When it
                        // is absent, any existing reader file is left untouched.
                        val readerContentDB = zNoteDataHelper.getStructuredContentByNoteIdAndType(note, "READER_VIEW_HTML")
                        val readerContentFile: File
                        // A new record is saved with its path before the file is written. For an
                        // existing record, its path is reused and the file is overwritten.
                        if (readerContentDB == null) {
                            val structuredContentlocal = ZStructuredContent().apply {
                                structureType = "READER_VIEW_HTML"
                                setZNote(note)
                                noteId = note.id
                            }
                            val fileName = StorageUtils.getFileName()
                            readerContentFile = StorageUtils.getInstance().getHtmlFile(note.name, fileName)
                            structuredContentlocal.path = readerContentFile.absolutePath
                            zNoteDataHelper.saveZStructureContent(structuredContentlocal)
                        } else {
                            readerContentFile = File(readerContentDB.path)
                        }
                        // Strips literal <content> and </content> tags anywhere in the string; for
                        // example, <content><p>a</p></content> becomes <p>a</p>. The !! relies on
                        // the null check above.
                        var readerContentHtml = zNote.getzReaderContent()!!.replace("\\<content\\>".toRegex(), "").replace("\\</content\\>".toRegex(), "")
                        readerContentHtml = HtmlTagConverter(context, zNoteDataHelper).convertReaderContentToHtml(readerContentHtml, note.id)
                        // The converted reader HTML replaces the file's previous contents.
                        StorageUtils.getInstance().writeTextFile(readerContentHtml,readerContentFile.absolutePath)
                    }
                    zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
                }
            }

            // Runs for every type, including unmatched ones. It sets status 8002 and the dirty and
            // snapshot flags, saves the note, then runs one more view and search update.
            note.status = 8002
            note.setDirty(true)
            note.setShouldGenerateSnapshot(true)
            zNoteDataHelper.saveNote(note)
            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
        }

        /**
         * Copies media metadata onto a resource without saving it; callers save afterwards.
         * embedSource is filled only while empty, so a source already on the resource wins. For
         * example, an embedSource of a with a mediaSource of b stays a. A non-blank templateId
         * always overwrites.
         */
        private fun applyStreamingAttrsFromMediaElements(
                resourceEntity: ZResource,
                mediaSource: String?,
                templateId: String?
        ) {
            if (!mediaSource.isNullOrBlank() && resourceEntity.embedSource.isNullOrBlank()) {
                resourceEntity.embedSource = mediaSource
            }
            if (!templateId.isNullOrBlank()) {
                resourceEntity.templateId = templateId
            }
        }

        /**
         * Matches the href as given, with & escaped to &amp;, and with &amp; decoded to &. This
         * lets an href read back from Jsoup's attribute value still be found in serialized HTML
         * that escapes ampersands differently.
         */
        private fun smartHtmlContainsHref(smartHtml: String, href: String): Boolean {
            if (smartHtml.contains(href)) return true
            val escaped = href.replace("&", "&amp;")
            // Example: a?x=1&amp;y=2 is also tested as a?x=1&y=2, and a?x=1&y=2 is also tested as
            // a?x=1&amp;y=2.
            val decoded = href.replace("&amp;", "&")
            return smartHtml.contains(escaped) || smartHtml.contains(decoded)
        }

        /**
         * Prepends the recording-participants anchors found inside the media element or right after it
         * (skipping br elements) to smartHtml, leaving out those already present, and removes the
         * anchors from the document unless they sit inside a zsmarttranscript element.
         */
        fun mergeRecordingParticipantsIntoSmartHtml(mediaElement: Element, smartHtml: String): String {
            // Keeps insertion order, with inner anchors first and following siblings after, and
            // ignores repeats. The prefix therefore follows document order.
            val participantElements = LinkedHashSet<Element>()
            // Matches any descendant anchor whose href contains the text, at any depth, including
            // one inside a nested zsmarttranscript.
            mediaElement.select("a[href*=recording-participants]").forEach { participantElements.add(it) }

            // Scans following siblings while they are br or participant anchors. For example,
            // zaudio, br, a, a, p collects both participant anchors and stops at p.
            var sibling = mediaElement.nextElementSibling()
            while (sibling != null) {
                // Lowercasing makes BR and br compare equal.
                val name = sibling.tagName().lowercase()
                if (name == "br") {
                    sibling = sibling.nextElementSibling()
                    continue
                }
                val href = sibling.attr("href")
                if (name == "a" && href.contains(RECORDING_PARTICIPANTS_HREF)) {
                    participantElements.add(sibling)
                    sibling = sibling.nextElementSibling()
                    continue
                }
                break
            }

            // With no anchors, the input is returned unchanged and the document is not modified.
            if (participantElements.isEmpty()) return smartHtml

            val prefix = StringBuilder()
            for (element in participantElements) {
                val href = element.attr("href")
                // An anchor whose href already appears in smartHtml, whether raw, &-escaped or
                // &amp;-decoded, is left out, so running this merge twice on the same transcript
                // does not duplicate the participants block.
                if (href.isNotBlank() && !smartHtmlContainsHref(smartHtml, href)) {
                    // outerHtml gives the anchor with its tag and attributes. An anchor with a
                    // blank href is not prepended, but it is still removed below.
                    prefix.append(element.outerHtml())
                }
            }

            // Removal covers every collected anchor, including those skipped as already present,
            // so the main note HTML no longer shows them.
            for (element in participantElements) {
                // Anchors inside a zsmarttranscript stay, since the callers in this file build
                // smartHtml from that element's own HTML.
                val insideTranscript = element.parents().any { it.tagName().equals("zsmarttranscript", true) }
                if (!insideTranscript) {
                    element.remove()
                }
            }

            // When every anchor was skipped, the original string is returned as is.
            return if (prefix.isEmpty()) smartHtml else prefix.toString() + smartHtml
        }

        /**
         * Carries one transcript from the zaudio scan to the file-writing loop, which runs after
         * the main HTML is saved. mediaSource, template and templateId are null when their
         * attributes were blank.
         */
        data class PendingSmartTranscript(
                val resourceRemoteId: String,
                val smartTranscriptHtml: String,
                val smartTranscriptText: String,
                val mediaSource: String?,
                val template: String?,
                val templateId: String?
        )
    }
}
