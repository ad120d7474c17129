package com.obvotec.helper

import android.content.Context
import android.text.TextUtils
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZImage
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZStructureContentHelper
import com.zoho.notebook.nb_data.html.models.styles.CheckContent
import com.zoho.notebook.nb_data.html.models.styles.Checkbox
import com.zoho.notebook.nb_data.html.models.styles.ImageContent
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZTodo
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues
import java.io.File
import java.io.StringWriter
import java.util.LinkedHashSet
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

/**
 * Holds only the ContentUtil, which it passes to each HtmlTagConverter it builds. All other
 * collaborators arrive as method arguments, so an instance keeps no per-note state between calls.
 */
class DownloadNoteHandler(val contentUtil: ContentUtil) {

    /**
     * Builds and saves a placeholder resource for a media remote id with no local match. It gets a
     * fresh name from StorageUtils, order 0, both sync statuses 19 and status 8004. Any exception
     * while building or saving is logged and yields null, so callers must handle a missing
     * resource.
     */
    suspend fun createResourceFromMediaElement(
        remoteId: String,
        mime: String?,
        zNote: ZNote,
        zEntityUCHelper: ZEntityUCHelper
    ): ZResource? {
        try {
            val resource = ZResource()
            resource.remoteId = remoteId
            resource.name = StorageUtils.getFileName()
            resource.noteId = zNote.id
            resource.mimeType = mime
            resource.zNote = zNote
            resource.setConstructiveSyncStatus(19)
            resource.setDestructiveSyncStatus(19)
            resource.status = 8004
            resource.order = 0
            zEntityUCHelper.zResourceUseCase.saveResource(resource)
            return resource
        } catch (e: Exception) {
            Log.logException(e)
        }
        return null
    }

    /**
     * Returns early, with nothing changed, when no local note has noteId. Returns early after the
     * sync step below when the XML does not parse into the core ZNote model.
     */
    suspend fun handleResponse(
        noteId: Long,
        syncManager: SyncManager,
        zEntityUCHelper: ZEntityUCHelper,
        content: String,
        context_: Context,
        zStructureContentHelper: ZStructureContentHelper
    ) {

        var note = zEntityUCHelper.zNoteUseCase.getNoteForId(noteId) ?: return
        // For constructive sync status 4, 2 or 5, the status becomes 4, the note is saved and an
        // upload update at normal priority is queued, all before any content is applied. Any other
        // status is left untouched.
        if(note.constructiveSyncStatus == 4
            || note.constructiveSyncStatus == 2
            || note.constructiveSyncStatus == 5){
            note.constructiveSyncStatus = 4
            zEntityUCHelper.zNoteUseCase.saveNote(note)
            note.id?.let { syncManager.updateNote(it, priority = DbUtil.Priority.NORMAL, udStatus = TableColumnValues.UDStatus.UPLOAD) }
        }

        // Only this exact declaration text is removed. A declaration with other spacing, quotes or
        // encoding stays in the string that is parsed and later cut for content.
        val xmlNoteItem = content.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "")

        val serializer = Persister()
        var contentItem: com.zoho.notebook.nb_core.models.zn.ZNote? = null
        try {

            // convert common xml to note item
            contentItem = serializer.read(com.zoho.notebook.nb_core.models.zn.ZNote::class.java, xmlNoteItem)

        } catch (e: Exception) {
            Log.logException(e)
        }
        // A parse failure leaves contentItem null and ends here. The sync status change above has
        // already been saved by then.
        contentItem ?: return

        saveDownloadedContents(
            contentItem,note, xmlNoteItem,
            zEntityUCHelper,context_,zStructureContentHelper)
    }

    /**
     * Applies the downloaded data to the local note. contentItem supplies color, title and reader
     * content, and the raw xmlNoteItem is cut down to its content part for the type-specific
     * branch.
     */
    internal suspend fun saveDownloadedContents(
        contentItem: com.zoho.notebook.nb_core.models.zn.ZNote, note: ZNote, xmlNoteItem: String,
        zEntityUCHelper: ZEntityUCHelper,
        context: Context,
        zStructureContentHelper: ZStructureContentHelper
    ) {
        // extract the content part of the ZNML
        val content = ContentUtil.getContentFromZNote(xmlNoteItem)

        note.color = ColorUtil.getColorAsInt(contentItem.getzMeta().getzNoteColor())
        // A title equal to "untitled" in any letter case is stored as empty. For example,
        // "Untitled" becomes "" while "Untitled 2" is kept.
        note.title = if (contentItem.getzMeta().getzTitle().equals("untitled", true)) "" else contentItem.getzMeta().getzTitle()

            // The branch follows the local note's template type, not the downloaded XML. A missing
            // template or an unlisted type hits the empty else branch, so only the common save
            // below runs.
            when (note.getZNoteTypeTemplate()?.getType()) {

            "note/checklist" -> {

                Log.d(DownloadNoteHandler::class.java.simpleName, "START ====> TYPE_CHECK_LIST")

                note.id?.let {
                    zEntityUCHelper.zTodoUseCase.deleteAllTodoForNoteId(it)
                    val todos = getContentFromCheckNoteZNML(content)
                    for (todo in todos) {
                        todo.noteId = note.id
                        zEntityUCHelper.zTodoUseCase.insertOrUpdate(todo)
                    }
                }

                Log.d(DownloadNoteHandler::class.java.simpleName, "END ====> TYPE_CHECK_LIST")
                zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojoAsync(note)
            }


            "note/image" -> {
                Log.d(DownloadNoteHandler::class.java.simpleName, "START ====> TYPE_IMAGE")

                // Reorders the note's image resources to match the order of the divs in the
                // content.
                setOrderForResourcesWithImageContent(note,content,zEntityUCHelper.zResourceUseCase)

                Log.d(DownloadNoteHandler::class.java.simpleName, "END ====> TYPE_IMAGE")

                zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojoAsync(note)
            }

            "note/mixed",
            "note/text" -> {
                Log.d(DownloadNoteHandler::class.java.simpleName, "START ====> TYPE_MIXED or TYPE_TEXT")

                // Handle smart transcripts for zaudio and zfile in mixed/text notes
                note.hasWebContent = true
                // Jsoup's HTML parser wraps the ZNML in a body and lowercases tag names. Pretty
                // printing is off so that re-serialising with body().html() adds no whitespace.
                val doc = Jsoup.parse(content)
                doc.outputSettings().prettyPrint(false)
                var zNoteContent = content
                var needsBodyUpdate = false

                // Each zaudio whose first zsmarttranscript is found gets that transcript stored
                // against the local resource with the same remote id. The transcript element is
                // removed even when no resource matches, so it is left out of the converted note
                // HTML.
                for (audio: Element in doc.select("zaudio")) {
                    val smartTranscript = audio.select("zsmarttranscript").first()
                    if (smartTranscript != null) {
                        val audioRid: String = audio.attr("resource-id")
                        val resource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(audioRid)
                        if (resource != null) {
                            writeSmartContent(note, zEntityUCHelper, audio, smartTranscript, resource)
                        }
                        smartTranscript.remove()
                        needsBodyUpdate = true
                    }
                }
                // zfile elements follow the same steps, but with storeTranscriptText false, so the
                // resource's content text is not overwritten.
                for (file: Element in doc.select("zfile")) {
                    val smartTranscript = file.select("zsmarttranscript").first()
                    if (smartTranscript != null) {
                        val fileRid: String = file.attr("resource-id")
                        val resource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(fileRid)
                        if (resource != null) {
                            writeSmartContent(note, zEntityUCHelper, file, smartTranscript, resource, storeTranscriptText = false)
                        }
                        smartTranscript.remove()
                        needsBodyUpdate = true
                    }
                }
                // The body is re-serialised only after a removal, so untouched content reaches the
                // converter exactly as downloaded.
                if (needsBodyUpdate) {
                    zNoteContent = doc.body().html()
                }

                // The ZNML, with transcripts stripped, is converted to HTML and saved as the
                // note's RICHTEXT_HTML content.
                val convertedContent = HtmlTagConverter(zEntityUCHelper, context, contentUtil)
                    .znmlToHTML(note.id!!, zNoteContent)

                zEntityUCHelper.zStructuredContentUseCase.saveContent(note, convertedContent, "RICHTEXT_HTML")

                Log.d(DownloadNoteHandler::class.java.simpleName, "END ====> TYPE_MIXED or TYPE_TEXT")
                zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojoAsync(note)
            }
            "note/audio" -> {
                val doc = Jsoup.parse(content)
                doc.outputSettings().prettyPrint(false)
                // Uses the first zaudio and the first zsmarttranscript anywhere in the document,
                // which need not be nested. Unlike the mixed branch, a missing resource may be
                // created here, with the mime type defaulting to audio/mpeg.
                val zaudio = doc.select("zaudio").first()
                val smartTranscript = doc.select("zsmarttranscript").first()
                if (smartTranscript != null && zaudio != null) {
                    handleSmartMedia(note, zEntityUCHelper, zaudio, smartTranscript, "audio/mpeg")
                }
            }
            "note/video", "note/file" -> {
                val doc = Jsoup.parse(content)
                doc.outputSettings().prettyPrint(false)
                // The video/mp4 default applies to both note/video and note/file when the element
                // has no type attribute.
                val zfile = doc.select("zfile").first() ?: doc.select("zFile").first()
                val smartTranscript = doc.select("zsmarttranscript").first()
                if (smartTranscript != null && zfile != null) {
                    handleSmartMedia(note, zEntityUCHelper, zfile, smartTranscript, "video/mp4")
                }
            }
            "note/contact" -> {

                //store the contact xml structured content separately
                val doc = Jsoup.parse(content)
                doc.outputSettings().prettyPrint(false)

                // Each zimage is replaced in place by serialised ZImage XML built from the
                // resource with that remote id. Inserting after and then removing keeps its
                // position. With no match, an empty ZImage is serialised.
                for (imageElement in doc.getElementsByTag("zimage")) {
                    val resource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(imageElement.attr("resource-id"))
                    imageElement.after(imageXml(resource))
                    imageElement.remove()
                }

                // A zimagemarker's resource-id is looked up as a resource name within this note,
                // and the first match is used.
                for (imageMarkerElement in doc.getElementsByTag("zimagemarker")) {
                    val resource = note.id?.let { noteId ->
                        zEntityUCHelper.zResourceUseCase.getResourceByNameAndNoteId(noteId, imageMarkerElement.attr("resource-id")).firstOrNull()
                    }
                    imageMarkerElement.after(imageXml(resource))
                    imageMarkerElement.remove()
                }

                val contentElements = doc.body().getElementsByTag("content")
                // Only the inner HTML of the last content element is stored. With no content
                // element, an empty string is stored.
                val contentValue = if (contentElements.size > 0) contentElements[contentElements.size - 1].html() else ""

                // An existing CONTACT_XML row for the note is reused; otherwise a new one gets a
                // fresh name.
                var contentXMLStructureItem = zStructureContentHelper.getStructuredContentByNoteIdAndType(note, "CONTACT_XML")
                contentXMLStructureItem = contentXMLStructureItem ?: run {
                    ZStructuredContent().apply {
                        name = StorageUtils.getFileName()
                    }
                }

                // Parent name, note id and type are set on every run, so a reused row and a new
                // one end up the same.
                contentXMLStructureItem!!.parentName = note.name
                contentXMLStructureItem.noteId = note.id
                contentXMLStructureItem.structureType = "CONTACT_XML"
                contentXMLStructureItem.setStructureObject(contentValue,context)

                zEntityUCHelper.zStructuredContentUseCase.saveZStructureContent(contentXMLStructureItem)
            }
            "note/bookmark" -> {
                Log.d(DownloadNoteHandler::class.java.simpleName, "START ====> TYPE_BOOKMARK")

                //Parse and Save Rich Text HTML
                zEntityUCHelper.zStructuredContentUseCase.saveContent(note,content,"RICHTEXT_HTML")


                //Parse and save Bookmark Json
                val smartContentBase = SmartCardUtils().getSmartContentBaseFromHTML(content)
                // The bookmark JSON comes from smart content parsed out of the same HTML that was
                // just saved as rich text.
                val bookmarkJson = SmartCardUtils().getJsonFromBookmarkSmartContent(smartContentBase)

                // The same reuse-or-create pattern as the contact branch, here for the
                // BOOKMARK_JSON row.
                var bookmarkJsonStructure = zStructureContentHelper.getStructuredContentByNoteIdAndType(note,"BOOKMARK_JSON")
                bookmarkJsonStructure = bookmarkJsonStructure ?: ZStructuredContent().apply {
                    name = StorageUtils.getFileName()
                    parentName = note.name
                    noteId = note.id
                    structureType = "BOOKMARK_JSON"
                }
                bookmarkJsonStructure.parentName = note.name
                bookmarkJsonStructure.noteId = note.id
                bookmarkJsonStructure.structureType = "BOOKMARK_JSON"
                bookmarkJsonStructure.setStructureObject(bookmarkJson,context)
                zEntityUCHelper.zStructuredContentUseCase.saveZStructureContent(bookmarkJsonStructure)

                //Parse and Save Readerview HTML
                contentItem.getzReaderContent()?.let { zReaderContent ->
                    val zStructuredContent = zStructureContentHelper.getStructuredContentByNoteIdAndType(note,"READER_VIEW_HTML")
                    // Reader view HTML lives in a file. A new row gets a path from getHtmlFile for
                    // the note name and a fresh file name, and is saved before the file is
                    // written. An existing row's path is reused.
                    val readerViewFile: File?
                    if (zStructuredContent == null) {

                        val readerViewHtmlStructure = ZStructuredContent()
                        readerViewHtmlStructure.structureType = "READER_VIEW_HTML"
                        readerViewHtmlStructure.zNote = note
                        readerViewHtmlStructure.noteId = note.id
                        val fileName = StorageUtils.getFileName()
                        readerViewFile = StorageUtils.getInstance().getHtmlFile(note.name,fileName)
                        readerViewHtmlStructure.path = readerViewFile.absolutePath
                        zEntityUCHelper.zStructuredContentUseCase.saveZStructureContent(readerViewHtmlStructure)
                    } else {
                        readerViewFile = File(zStructuredContent.path)
                    }
                    // Removes every literal content tag before conversion. For example,
                    // "<content><p>x</p></content>" becomes "<p>x</p>".
                    var cleanedContent = zReaderContent.replace("\\<content\\>".toRegex(), "")
                    cleanedContent = cleanedContent.replace("\\</content\\>".toRegex(), "")
                    val convertZReaderHMTLFromZML = note.id?.let {
                        HtmlTagConverter(zEntityUCHelper, context, contentUtil)
                            .convertReaderContentToHtml(it, cleanedContent)
                    }

                    StorageUtils.getInstance().writeTextFile(convertZReaderHMTLFromZML, readerViewFile!!.absolutePath)
                }
                Log.d(DownloadNoteHandler::class.java.simpleName, "END ====> TYPE_BOOKMARK")
                zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojoAsync(note)
            }
            else -> {

            }
        }

        // Common ending for every branch: the note gets status 8002 and is marked dirty and due
        // for a snapshot. It is then saved, and its view and search data are refreshed.
        note.status = 8002
        note.dirty = true
        note.isShouldGenerateSnapshot = true
        note.let {
            zEntityUCHelper.zNoteUseCase.saveNote(it)
            zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojoAsync(it)
        }
    }

    /**
     * Used for single-media notes. It finds the resource by the element's resource-id and creates
     * one when missing. It writes the transcript when a resource is available, and refreshes view
     * and search data with the media element's text either way.
     */
    private suspend fun handleSmartMedia(
        note: ZNote, zEntityUCHelper: ZEntityUCHelper,
        media: Element, smartTranscript: Element, defaultMime: String
    ) {
        val rid = media.attr("resource-id")
        var resource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(rid)
        // A blank resource-id never creates a resource. The lookup result, even null, is then used
        // as is.
        if (resource == null && rid.isNotBlank()) {
            resource = createResourceFromMediaElement(rid, mimeType(media, defaultMime), note, zEntityUCHelper)
        }
        if (resource != null) {
            writeSmartContent(note, zEntityUCHelper, media, smartTranscript, resource)
        }
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojoAsync(note, media.text())
    }

    /**
     * Stores a transcript as an HTML file linked to the resource through a RICHTEXT_HTML
     * structured content row with model type 2. It then marks the resource as having a smart
     * transcript. An existing row for the resource is reused; otherwise one is created with a
     * fresh name.
     */
    private suspend fun writeSmartContent(
        note: ZNote, zEntityUCHelper: ZEntityUCHelper,
        media: Element, smartTranscript: Element, resource: ZResource,
        storeTranscriptText: Boolean = true
    ) {
        val smartHtml = smartTranscript.html()
        // Recording-participants links beside the media element are added to the transcript HTML
        // when it lacks them.
        val htmlToPersist = mergeRecordingParticipantsIntoSmartHtml(media, smartHtml)
        // A blank template attribute becomes null, so no template file is written.
        val templateXml = smartTranscript.attr("template").takeIf { it.isNotBlank() }

        var structuredContent = resource.id?.let {
            zEntityUCHelper.zStructuredContentUseCase
                .getStructuredContentForResource(
                    2L,
                    it,
                    "RICHTEXT_HTML"
                )
        } ?: ZStructuredContent().apply {
            name = StorageUtils.getFileName()
            structureType = "RICHTEXT_HTML"
            modelId = resource.id
            modelType = 2L
            noteId = note.id
            setConstructiveSyncStatus(2)
            setDestructiveSyncStatus(19)
            status = 8002
        }

        // The path is recomputed on every call from the note name and the row's name. A fresh name
        // is used when the row has none.
        structuredContent.path = StorageUtils.getInstance()
            .getHtmlFile(note.name, structuredContent.name ?: StorageUtils.getFileName())
            .absolutePath
        StorageUtils.getInstance().writeTextFile(htmlToPersist, structuredContent.path)

        if (templateXml != null) {
            // The template goes in a sidecar file next to the HTML. For example, path P gives the
            // file P.template.
            val templateFile = File(structuredContent.path + ".template")
            StorageUtils.getInstance().writeTextFile(templateXml, templateFile.absolutePath)
        }

        zEntityUCHelper.zStructuredContentUseCase.saveZStructureContent(structuredContent)

        if (storeTranscriptText) {
            resource.content = smartTranscript.text()
        }
        resource.setSmartTranscriptStatus(2)
        resource.setIsSmartTranscript(true)
        // Streaming attributes are applied before the single save below, so they are stored
        // together with the transcript flags.
        applyStreamingAttrsFromMediaElements(resource, media, smartTranscript)
        zEntityUCHelper.zResourceUseCase.saveResource(resource)
    }

    /**
     * Returns the element's type attribute, or the default when it is blank. For example, type=""
     * with default audio/mpeg gives "audio/mpeg".
     */
    private fun mimeType(element: Element, defaultMime: String): String {
        val type = element.attr("type")
        return type.ifBlank { defaultMime }
    }

    /**
     * Serialises a ZImage with AnnotationStrategy. Without a resource, only the defaults of a new
     * ZImage are written. A write failure is logged, and whatever text the writer holds is
     * returned.
     */
    private fun imageXml(resource: ZResource?): String {
        var image = ZImage()
        if (resource != null) {
            image.height = resource.imageHeight!!
            image.width = resource.imageWidth!!
            // The XML carries the local resource id, not the remote id from the zimage element.
            image.resource_id = resource.id.toString()
            image.type = resource.mimeType
        }
        val serializer = Persister(AnnotationStrategy())
        val output: StringWriter = StringWriter()
        try {
            serializer.write(image, output)
        } catch (e: Exception) {
            Log.e("Notes",e.message)
        }
        return output.buffer.toString()
    }

    /**
     * A source attribute only fills an empty embedSource and never replaces an existing one. For
     * example, embedSource "a" and source "b" leave "a". A non-blank template-id always overwrites
     * templateId.
     */
    fun applyStreamingAttrsFromMediaElements(resource: ZResource, mediaElement: Element, transcriptElement: Element) {
        val source = mediaElement.attr("source").takeIf { it.isNotBlank() }
        if (source != null && resource.embedSource.isNullOrBlank()) {
            resource.embedSource = source
        }
        val templateId = transcriptElement.attr("template-id").takeIf { it.isNotBlank() }
        if (templateId != null) {
            resource.templateId = templateId
        }
    }

    /**
     * Each parsed div's index becomes the order of every note resource whose remote id equals the
     * div's resource_id. For example, divs for r2 then r1 give r2 order 0 and r1 order 1.
     * Resources no div names keep their order, and a parse failure changes nothing.
     */
    suspend fun setOrderForResourcesWithImageContent(note: ZNote, content: String?, zruc: ZResourceUseCase) {
        var contentItem: ImageContent? = null
        try {

            // convert common xml to note item
            val serializer = Persister()
            contentItem = serializer.read(ImageContent::class.java, content)
        } catch (e: Exception) {
            Log.logException(e)
        }
        if (contentItem == null) return
        for (i in contentItem.divList.indices) {
            val divItem = contentItem.divList[i]
            val imageResponses = note.id?.let { zruc.getByNoteId(it) }
            if (imageResponses != null) {
                for (ri in imageResponses.indices) {
                    val imageResponseItem = imageResponses[ri]
                    if (imageResponseItem.remoteId == divItem.resource_id) {
                        imageResponseItem.order = i
                        zruc.saveResource(imageResponseItem)
                    }
                }
            }
        }
    }

    companion object{

        @JvmStatic
        fun getContentFromCheckNoteZNML(content: String?): ArrayList<ZTodo> {
            val todoItems = ArrayList<ZTodo>()
            if (TextUtils.isEmpty(content) || !content!!.contains("<div")) return todoItems
            // Parses as HTML, so the result has a body whose inner HTML is passed to the
            // sanitiser.
            var document = org.jsoup.parser.Parser.parse(content, "")
            document.outputSettings().prettyPrint(false)
            /**
             * Exported ZNML would be having break tag which needs to be ignored before deserialize
             * with XMLPullParser
             */
            val disableBreakTag = document.getElementsByTag("br")
            if (!disableBreakTag.isNullOrEmpty()) {
                for (element in disableBreakTag) {
                    element.remove()
                }
            }
            val contentJsoup: String? = com.zoho.notebook.nb_data.html.HtmlHelper.getSanitizedXmlContents(document.body().html())

            var checkedItems = ArrayList<Checkbox>()

            val serializer = Persister()
            try {

                // convert common xml to note item
                val contentItem = serializer.read(CheckContent::class.java, contentJsoup)
                if (contentItem != null) {
                    val checkContents = contentItem.divList
                    if (checkContents != null) {
                        for (checkBox in checkContents) {
                            val checkItem = checkBox.checkbox
                            if (checkItem != null) {
                                checkedItems.add(checkItem)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
                // The list is reset so entries collected before the failure are not added twice by
                // the manual pass.
                checkedItems = ArrayList<Checkbox>()
                // if it fails then try manual parsing
                document = org.jsoup.parser.Parser.parse(contentJsoup, "")
                document.outputSettings().prettyPrint(false)
                var checkBoxes = document.getElementsByTag("checkbox")
                if (!checkBoxes.isNullOrEmpty())
                    for (i in 0 until checkBoxes.size) {
                        // Only a checked attribute equal to "true", in any letter case, counts as
                        // checked. A missing attribute or a value such as "" or "yes" gives false.
                        var checkValue: Boolean = if ((checkBoxes[i] as org.jsoup.nodes.Element).hasAttr("checked"))
                            (checkBoxes[i] as org.jsoup.nodes.Element).attr("checked").toBoolean()
                        else
                            false
                        var checkBox = Checkbox()
                        checkBox.isChecked = checkValue
                        checkBox.value = (checkBoxes[i] as org.jsoup.nodes.Element).text()
                        checkedItems.add(checkBox)
                    }
            }

            for (c in checkedItems) {
                if (TextUtils.isEmpty(c.value)) continue
                var checkItem = ZTodo()
                checkItem.isChecked = c.isChecked
                checkItem.content = c.value
                todoItems.add(checkItem)
            }
            return todoItems
        }

        /**
         * Collects recording-participants links inside the media element, plus those directly
         * after it as siblings. Links whose href is not already in smartHtml are prepended to it
         * as outer HTML. All collected links are removed from the document, except those with a
         * zsmarttranscript ancestor.
         */
        fun mergeRecordingParticipantsIntoSmartHtml(mediaElement: Element, smartHtml: String): String {
            val excluded = LinkedHashSet<Element>()

            for (participantLink in mediaElement.select("a[href*=recording-participants]")) {
                excluded.add(participantLink)
            }

            // Walks the following siblings, skipping br tags and stopping at the first element
            // that is not a recording-participants link. For example, in zaudio, br,
            // a(participants), a(other), only the first link is collected.
            var sibling = mediaElement.nextElementSibling()
            while (sibling != null) {
                val tag = sibling.tagName().lowercase()
                if (tag == "br") {
                    sibling = sibling.nextElementSibling()
                    continue
                }
                val href = sibling.attr("href")
                if (tag != "a" || !href.contains("recording-participants")) {
                    break
                }
                excluded.add(sibling)
                sibling = sibling.nextElementSibling()
            }

            // With no links collected, the HTML is returned unchanged and the document is not
            // modified.
            if (excluded.isEmpty()) {
                return smartHtml
            }

            val missingLinks = StringBuilder()
            for (link in excluded) {
                val href = link.attr("href")
                if (href.isNullOrBlank()) continue
                if (smartHtml.contains(href)) continue
                // Both escaped and unescaped forms are checked. For example, href "x?a=1&b=2" also
                // matches "x?a=1&amp;b=2" in the transcript HTML.
                val hrefEncoded = href.replace("&", "&amp;")
                val hrefScriped = href.replace("&amp;", "&")
                val foundedHtml = smartHtml.contains(hrefEncoded) || smartHtml.contains(hrefScriped)
                if (!foundedHtml) {
                    missingLinks.append(link.outerHtml())
                }
            }

            // remove the collected links, except those inside a zsmarttranscript
            for (link in excluded) {
                // Removal changes the shared document. In the mixed branch, these links are
                // therefore absent from the body that is later converted.
                val parents = link.parents()
                if (parents.isNotEmpty()) {
                    var keepDueToNoteTag = false
                    for (parent in parents) {
                        if (parent.tagName().equals("zsmarttranscript", ignoreCase = true)) {
                            keepDueToNoteTag = true
                            break
                        }
                    }
                    if (keepDueToNoteTag) continue
                }
                link.remove()
            }

            // Missing links come first, followed by the transcript HTML.
            return if (missingLinks.isNotEmpty()) {
                missingLinks.toString() + smartHtml
            } else {
                smartHtml
            }
        }
    }

}
