/*
 * Converts a stored note into the XML form used for syncing. getZContent builds an nb_core ZNote
 * model through getZNoteFromContent, serializes it with Simple XML, strips invalid XML characters
 * and removes line breaks and tabs. getZNoteFromContent fills in the metadata (title, dates,
 * color, type and location) and then picks a content builder from the template's type string. Text
 * and mixed notes go through getHTMLFromNote, which writes the note's spannable text as one div
 * per alignment run. getStructuredContentByNoteIdAndType can store new structured content rows
 * while it reads, so a call may write to storage.
 */
package com.obvotec.helper

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AlignmentSpan

import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZLocation
import com.zoho.notebook.nb_core.models.zn.ZMeta
import com.zoho.notebook.nb_core.models.zn.ZNoteType
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.utils.ZFileUtils
import com.zoho.notebook.nb_data.helper.NoteTypeVersion
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.SpannableConverter
import com.zoho.notebook.nb_data.html.SpannableUtils
import com.zoho.notebook.nb_data.html.models.styles.Checkbox
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.utils.ContentHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.GuestVersion
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZTodo

import java.io.File
import java.io.StringWriter
import java.util.HashMap

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser
import org.jsoup.select.Collector
import org.jsoup.select.Elements
import org.jsoup.select.Evaluator
import org.simpleframework.xml.Serializer
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

/**
 * Holds the ContentUtil that renders the file, image, document and audio fragments placed inside
 * the content element.
 */
class SyncHelperUtil constructor(val contentUtil: ContentUtil) {

    companion object{

        /**
         * Serializes one checklist entry as a Checkbox with Simple XML and wraps it in a div. A
         * null checked flag returns an empty string, so that entry is dropped from the checklist
         * content.
         */
        @JvmStatic
        fun getCheckListTag(text: String?, value: Boolean?): String {

            if(value == null){
                return ""
            }

            val checkbox = Checkbox()
            checkbox.setChecked(value)
            checkbox.value = text

            // A serialization error is logged, not thrown. Whatever the writer holds at that point
            // is still wrapped, which gives "<div></div>" when nothing was written.
            val serializer = Persister()
            val writer = StringWriter()
            try{
                serializer.write(checkbox, writer)
            }catch (ex:Exception){
                Log.logException(ex)
            }

            return "<div>"+writer.buffer+"</div>"
        }

    }

    /**
     * Produces the "<content>...</content>" body for a text or mixed note. A note with web content
     * is converted whole by HtmlTagConverter; otherwise the plain content and a structure JSON are
     * combined into spans and written out by alignment run. function is used only on the
     * web-content path. A null hasWebContent throws, and so does a null context on the web-content
     * path or when an editor structure row is found.
     */
    suspend fun getHTMLFromNote(context: Context?, note:ZNote, mGuestVersion: GuestVersion?, helper: ZEntityUCHelper, userDBRepoHelper: UserDBRepoHelper, function: ((String) -> Unit)?): String{

        if(note.hasWebContent!!)
            return HtmlTagConverter(helper, context!!, contentUtil).htmlToZNML(helper, ParserParams().apply {
                html = note.content
                noteId = note.id
                guestVersion = mGuestVersion
            }, function)

        val spannableConverter = SpannableConverter(context, null, userDBRepoHelper.userDbHelper.zNoteDataHelper)

        // Empty or null content returns an empty content element before any structure lookup, so
        // no editor structure is migrated for such notes.
        if(TextUtils.isEmpty(note.content)){
            return "<content></content>"
        }

        // The structure JSON comes from the first non-empty source: the EDITOR_JSON structured
        // content row (which the lookup may create from structureJSON), then note.structureJSON,
        // then note.structure.
        var structureJson: String? = null
        val content = getStructuredContentByNoteIdAndType(note, helper, "EDITOR_JSON", context)
        if(content != null){
            val structure = content.getStructureObject(context!!)
            structureJson = structure.toString()
        }

        if(TextUtils.isEmpty(structureJson)){
            structureJson = note.structureJSON
        }
        if(TextUtils.isEmpty(structureJson)){
            structureJson = note.structure
        }

        // With no structure at all, the raw content is placed as it is inside a single div.
        if(TextUtils.isEmpty(structureJson)){
            return "<content><div>" + note.content + "</div></content>"
        }
        var text = ""
        // With a null id no spans are built and text stays empty, so the method returns an empty
        // content element after parsing.
        val longId = note.id
        if(longId != null) {
            val spannableForSync = spannableConverter.getSpannableStringForSync(
                    SpannableStringBuilder(note.content), structureJson,
                    longId
            )
            spannableConverter.separateListGroup(spannableForSync, SpannableUtils(context))

            val contentBuilder = StringBuilder()
            val spanLength: Int = spannableForSync.length
            // Walks the text in runs bounded by alignment span changes. nextSpanTransition returns
            // the next offset where an AlignmentSpan starts or ends, or spanLength when there is
            // none. For example, 10 characters with one centered span over 3..7 give the runs
            // 0..3, 3..7 and 7..10, written as a left div, a center div and a left div.
            var i = 0
            while (i < spanLength) {
                val next: Int = spannableForSync.nextSpanTransition(
                        i,
                        spanLength,
                        AlignmentSpan::class.java
                )

                val alignmentSpans = spannableForSync.getSpans(
                        i,
                        next,
                        AlignmentSpan::class.java
                )

                // A run that no alignment span covers is written with left alignment.
                if(alignmentSpans.isEmpty()) {
                    contentBuilder.append("<div style=\"text-align:left;\">")
                    CustomHtml.withinDiv(contentBuilder, spannableForSync, i, next)
                    contentBuilder.append("</div>")

                }else {
                    // When alignment spans overlap, the range from i to next is written once, for
                    // the first span that is not empty.
                    for (span in alignmentSpans) {
                        val start = spannableForSync.getSpanStart(span)
                        val end = spannableForSync.getSpanEnd(span)
                        var format: String
                        val alignment: Layout.Alignment = span.alignment
                        // ALIGN_CENTER maps to center and ALIGN_OPPOSITE to right; ALIGN_NORMAL
                        // and any other value map to left.
                        format = if (alignment === Layout.Alignment.ALIGN_CENTER) {
                            "style=\"text-align:center;\" "
                        } else if (alignment === Layout.Alignment.ALIGN_OPPOSITE) {
                            "style=\"text-align:right;\" "
                        } else {
                            "style=\"text-align:left;\" "
                        }
                        // Zero-length spans are passed over so they don't decide the run's
                        // alignment. If every span in the run is empty, nothing is written for
                        // that run.
                        if(end - start > 0){
                            contentBuilder.append("<div $format>")
                            CustomHtml.withinDiv(contentBuilder, spannableForSync, i, next)
                            contentBuilder.append("</div>")
                            break
                        }
                    }
                }
                i = next
            }
            val contentHtml = contentBuilder.toString()

            // Removes the numeric entity for U+FFFC, the object replacement character that marks
            // embedded objects in spannable text; newlines are then dropped.
            val contentWithoutObjectMarks = contentHtml.replace("&#65532;", "")

            text = contentWithoutObjectMarks.replace("\n", "")
        }

        // Removes line breaks that follow closing list items and lists, or that sit before closing
        // checkboxes and list items. The replacement strings use Java replacement syntax, so their
        // backslashes drop out. For example, "<li>a<br/><br/></li>" becomes "<li>a<br/></li>" and
        // then "<li>a</li>".
        val item = text
                .replace("\\</li\\>\\<br/\\>".toRegex(), "</li>")
                .replace("\\</li\\> \\<br/\\>".toRegex(), "</li>")
                .replace("\\</ul\\>\\<br/\\>".toRegex(), "</ul>")
                .replace("\\</ol\\>\\<br/\\>".toRegex(), "</ol>")
                .replace("\\<br/\\>\\<br/\\>\\</checkbox\\>".toRegex(), "<br/></checkbox>")
                .replace("\\<br/\\>\\<br/\\>\\</li\\>".toRegex(), "\\<br/\\>\\</li\\>")
                .replace("\\<br/\\>\\</li\\>".toRegex(), "</li\\>")
        val html = item
        // Parsed as HTML with pretty printing turned off, so the serializer adds no whitespace or
        // indentation to the compact markup.
        val document = Parser.parse(html, "")
        val outputSettings: Document.OutputSettings = document.outputSettings()
        outputSettings.prettyPrint(false)

        // Keep only the first zimage for each resource-id
        val imgElements: Elements = document.getElementsByTag("zimage")
        for (imageElement in imgElements){
            val id = imageElement.attr("resource-id")
            if(!TextUtils.isEmpty(id)){
                // The collector matches any element with this resource-id, not only zimage tags,
                // in document order, so the first occurrence is the one kept. When the loop later
                // reaches a duplicate that is already removed, the search finds only the kept
                // element and removes nothing.
                val elements = Collector.collect(
                        Evaluator.AttributeWithValue(
                                "resource-id",
                                id
                        ), document
                )

                if (elements.size > 1) {
                    for (i in 1 until elements.size) {
                        elements[i].remove()
                    }
                }
            }
        }


        // Keeps only the inner HTML of the body, dropping the html and head wrapper that the
        // parser adds.
        return "<content>" + document.body().html() + "</content>"
    }

    /**
     * Returns the first stored row of the given type for the note. When there is none, EDITOR_JSON
     * is built from note.structureJSON, and BOOKMARK_JSON or RECIPE_JSON from the JSON file at
     * note.smartContentPath. The new row gets a generated file name and the note's name as parent,
     * is inserted or updated, and is returned. Other types, or missing legacy data, give null.
     * With a null note id the lookup is skipped and a migrated row gets a null noteId.
     */
    suspend fun getStructuredContentByNoteIdAndType(note: ZNote, helper: ZEntityUCHelper, type: String, applicationContext: Context?): ZStructuredContent? {

        var structuredContent: List<ZStructuredContent>? = null
        if(note.id != null) {
            structuredContent = helper.zStructuredContentUseCase.getStructuredContentByNoteIdAndType(note.id!!, type)
        }
        if(structuredContent != null && structuredContent.isNotEmpty()) {
            return structuredContent[0]
        }
        if("EDITOR_JSON" == type) {
            if(!TextUtils.isEmpty(note.structureJSON)) {
                Log.d("Notes", "Migrating from structureJSON for:$type")
                val cont = ZStructuredContent()
                cont.structureType = type
                cont.name = StorageUtils.getFileName()
                cont.parentName = note.name
                cont.setStructureObject(note.structureJSON, applicationContext)
                cont.noteId = note.id
                helper.zStructuredContentUseCase.insertOrUpdate(cont)
                return cont
            }
        } else if("BOOKMARK_JSON" == type || "RECIPE_JSON" == type) {
            if(!TextUtils.isEmpty(note.smartContentPath)) {
                Log.d("Notes", "Migrating from structureJSON for:$type")
                val cont = ZStructuredContent()
                cont.structureType = type
                cont.name = StorageUtils.getFileName()
                cont.parentName = note.name
                cont.setStructureObject(StorageUtils.getInstance().readJSONFile(note.smartContentPath), applicationContext)
                cont.noteId = note.id
                helper.zStructuredContentUseCase.insertOrUpdate(cont)
                return cont
            }
        }
        return null

    }

    /**
     * Serializes the model with AnnotationStrategy, so converters declared by annotations on the
     * model classes apply. A serialization failure is logged, and whatever was written up to then
     * is returned, possibly empty.
     */
    suspend fun getZContent(context: Context? ,note: ZNote?, noteTypeTemplate: ZNoteTypeTemplate?, helper: ZEntityUCHelper, whiteTagLoad: ((String) -> Unit)?, userDBRepoHelper: UserDBRepoHelper): String {
        val zNote = getZNoteFromContent(context, note, noteTypeTemplate, helper, whiteTagLoad, userDBRepoHelper)

        val serializer: Serializer = Persister(AnnotationStrategy())

        val writer = StringWriter()

        try {
            serializer.write(zNote, writer)
        }catch (ex:Exception){
            Log.logException(ex)
        }

        val argument = writer.buffer.toString()

        // The regex removes every carriage return, newline and tab, including those inside text,
        // so the returned XML is a single line.
        return CommonUtils.stripNonValidXMLCharacters(argument).replace("(\\r|\\n|\\t)".toRegex(), "")
    }

    /**
     * Builds the model that getZContent serializes. A null note throws. The content built depends
     * only on noteTypeTemplate.type, and a type not listed in the when leaves zContent unset.
     */
    suspend fun getZNoteFromContent(context: Context? ,note: ZNote?, noteTypeTemplate: ZNoteTypeTemplate?, helper: ZEntityUCHelper, whiteTagLoad: ((String) -> Unit)?, userDBRepoHelper: UserDBRepoHelper): com.zoho.notebook.nb_core.models.zn.ZNote {

        val zNote = com.zoho.notebook.nb_core.models.zn.ZNote()
        val zMeta = ZMeta()
        zMeta.setzTitle(if(TextUtils.isEmpty(note!!.title)){
            "Untitled"
        }else{
            // Titles are cut to at most 255 characters, and an empty or null title becomes
            // "Untitled".
            note.title.take(255)
        })
        if(note.createdDate != null){
            zMeta.setzCreatedDate(DateUtils.convertRemoteDateToString(note.createdDate))
        }
        if(note.lastModifiedDate != null){
            zMeta.setzModifiedDate(DateUtils.convertRemoteDateToString(note.lastModifiedDate))
        }
        // A note without a color is exported as white.
        zMeta.setzNoteColor(ColorUtil.getColorAsHex(note.actualColor ?: Color.WHITE))



        // An error while reading the template type is logged and the meta keeps no note type,
        // which also skips the type version step at the end.
        try {
            val zNoteType = ZNoteType()
            zNoteType.type = noteTypeTemplate!!.type
            zMeta.setzNoteType(zNoteType)
        } catch (e: Exception) {
            Log.d("SyncHelperUtil", "NoteTypeException " + Log.logException(e))
            Log.logException(e)

            val crafter = HashMap<String, String>()
            crafter["type"] = note.type.toString()
        }

        // Missing location fields default to "UnKnown" and "0.0". A note shared with the current
        // user, directly or through a parent, always gets these defaults, so its real location is
        // not exported.
        var mCity = note?.city
        if (TextUtils.isEmpty(mCity)) {
            mCity = "UnKnown"
        }

        var mLatitude = note?.latitude
        if (TextUtils.isEmpty(mLatitude)) {
            mLatitude = "0.0"
        }

        var mLongitude = note?.longitude
        if (TextUtils.isEmpty(mLongitude)) {
            mLongitude = "0.0"
        }
        if (helper.zSharedUseCase.isNoteOrParentSharedWithMe(note?.id)) {
            mCity = "UnKnown"
            mLongitude = "0.0"
            mLatitude = "0.0"
        }
        val location = ZLocation()
        location.zCity = mCity
        location.zLongitude = mLongitude
        location.zLatitude = mLatitude
        zMeta.setzLocation(location)
        zNote.setzMeta(zMeta)


        when (noteTypeTemplate!!.type) {
            "note/text", "note/mixed" -> {
                // An encrypted text note exports an empty content element instead of its text, and
                // a null isEncrypted throws.
                if (!note.isEncrypted!!) {
                    HashMap<String, String>()
                    zNote.zContent = getHTMLFromNote(context, note, null, helper, userDBRepoHelper, whiteTagLoad)
                } else {
                    zNote.zContent = "<content></content>"
                }
            }
            "note/video", "note/file" -> {
                // Only the first resource row stored for the note is rendered, and only when
                // note.resources is not empty; that row is null if the lookup finds nothing.
                var zContent = "<content>"
                var zResource: ZResource? = null
                if (note?.id != null) {
                    val zResourceList: List<ZResource>? = helper.zResourceUseCase.getByNoteId(note.id!!)
                    zResource = zResourceList?.firstOrNull()
                }
                if (!note.resources.isNullOrEmpty()) {
                    zContent += contentUtil.getFileZContent(zResource, null, null, null)
                }
                zContent += "</content>"
                zNote.zContent = zContent
            }
            "note/image" -> {
                var zContent = "<content>"
                // Renders every resource in note.resources in order, with no check for removed or
                // deleted entries.
                for (resource in note.resources.orEmpty()) {
                    zContent += contentUtil.getImageZContent(resource, null, {})
                }
                zContent += "</content>"
                zNote.zContent = zContent
            }
            "note/sketch" -> {
                // Exports only the first sketch resource, and only when it is neither removed nor
                // deleted; a second resource is only logged. A null resources list throws.
                if (note?.resources?.size!! > 1) {
                    Log.d("Notes", "2 resources found for sketch card, could convey sync issue")
                }
                var zContent = "<content>"
                val resources = note.resources
                if (resources.isNotEmpty()) {
                    val resource = resources.firstOrNull()
                    if (resource != null && !resource.removed && !resource.isDeleted) {
                        zContent += contentUtil.getImageZContent(resource, null, {})
                    }
                }
                zNote.zContent = zContent + "</content>"
            }
            "note/checklist" -> {
                var zContent = ""
                val resources = note!!.zTodos
                var todoList: List<ZTodo>? = null
                if (resources != null && resources.isNotEmpty()) {
                    if (note.id != null) {
                        todoList = helper.zTodoUseCase.getByNoteId(note.id!!)
                    }
                    if (todoList != null) {
                        for (todo in todoList) {
                            zContent += getCheckListTag(todo.content, todo.checked)
                        }
                    }
                } else {
                    for (check in note.checks) {
                        zContent += getCheckListTag(check.text, check.isChecked)
                    }
                }
                zNote.zContent = "<content>$zContent</content>"
            }
            "note/contact" -> {
                // The contact XML is wrapped in content and parsed. Each zimage with a non-empty
                // resource-id is replaced by the rendered image fragment for that resource, and a
                // non-numeric id throws from toLong.
                val structuredContent = helper.zStructuredContentUseCase.
                getStructuredContentByNoteIdAndType(note!!, "CONTACT_XML")

                var contact = "<content>"
                if (structuredContent != null) {
                    contact += structuredContent.getStructureObject(context).toString()
                }
                contact += "</content>"

                val contactDoc = Jsoup.parse(contact)
                val settings = contactDoc.outputSettings()
                settings.prettyPrint()
                for (att in contactDoc.getElementsByTag("zimage")) {
                    if (att.hasAttr("resource-id")) {
                        if (!TextUtils.isEmpty(att.attr("resource-id"))) {
                            val resourceId = att.attr("resource-id").toLong()
                            val resource = helper.zResourceUseCase.getResourceById(resourceId)
                            att.after(contentUtil.getImageZContent(resource, null, {}))
                            att.remove()
                        }
                    }
                }


                // Jsoup.parse adds html, head and body, so taking the body's inner HTML keeps the
                // content wrapper as the outermost element.
                zNote.zContent = contactDoc.body().html()
            }
            "note/document" -> {
                // Renders every document resource in order inside one content element; a null list
                // gives an empty element.
                val documentContent = StringBuilder("<content>")
                val resources = note!!.resources
                if (resources != null) {
                    for (res in resources) {
                        documentContent.append(contentUtil.getDocumentZContent(res, null, helper))
                    }
                }
                documentContent.append("</content>")

                zNote.zContent = documentContent.toString()
            }
            "note/bookmark" -> {

                val zStructuredContent = getStructuredContentByNoteIdAndType(note, helper, "BOOKMARK_JSON", context)
                // The bookmark content is a single link whose href is the bookmark URL. The href
                // is left empty when there is no structured content, no structure object or no
                // parsed bookmark.
                var content = "<content><div><a href=\""
                if (zStructuredContent != null) {
                    val structureObject = zStructuredContent.getStructureObject(context)
                    if (structureObject != null) {
                        val smartCardUtils = SmartCardUtils()
                        val bookmarkSmartContent = smartCardUtils.getBookmarkSmartContent(structureObject.toString())
                        if (bookmarkSmartContent != null) {
                            content += bookmarkSmartContent.url
                        }
                    }
                }
                content += "\"/><br /></div></content>"

                // Reader view HTML, when its file exists and is not empty, is exported separately
                // as reader content, with img tags swapped for image fragments.
                val readerViewStructuredContent = getStructuredContentByNoteIdAndType(note, helper, "READER_VIEW_HTML", context)
                var filePath: String? = null
                if (readerViewStructuredContent != null) {
                    filePath = readerViewStructuredContent.path
                }
                if (!filePath.isNullOrEmpty() && File(filePath).exists() &&
                        !TextUtils.isEmpty(ZFileUtils.readFile(filePath))) {
                    val document = Jsoup.parse(ZFileUtils.readFile(filePath))
                    val settings = document.outputSettings()
                    settings.prettyPrint()
                    for (element in document.getElementsByTag("img")) {
                        val key = element.id()
                        // The img id is used as the resource name. A positive note id uses
                        // getResourceByNameAndNoteId, and a zero or negative id uses
                        // getResourceByName.
                        val zResource = if (note.id != null && note.id!! > 0) {
                            helper.zResourceUseCase.getResourceByNameAndNoteId(note.id!!, key).firstOrNull()
                        } else if (note.id != null) {
                            helper.zResourceUseCase.getResourceByName(key, note.id!!)
                        } else {
                            null
                        }
                        if (zResource != null) {
                            // A missing width or height attribute is filled with 400, and a 400
                            // dimension is set on the resource before its fragment is rendered.
                            if (!element.hasAttr("width")) {
                                element.attr("width", "400")
                                zResource.imageHeight = 400
                            }

                            if (!element.hasAttr("height")) {
                                element.attr("height", "400")
                                zResource.imageWidth = 400
                            }
                            // The fragment is inserted after the img and the img is removed, so
                            // the fragment takes its place; an img with no matching resource stays
                            // as it is.
                            element.after(contentUtil.getImageZContent(zResource, null, {}))
                            element.remove()
                        }
                    }
                    val contentString = "<content>" + document.body().html() + "</content>"
                    // In the reader content, &nbsp; entities become plain spaces.
                    zNote.setzReaderContent(contentString.replace("&nbsp;".toRegex(), " "))
                }
                zNote.zContent = content

                /**
                 * Additional Notes
                 */

                if(note.additionalNotes != null){
                    // The additional notes are exported, trimmed, as the description, but only
                    // when something is left after trimming.
                    val nAdditionalNotes = note.additionalNotes
                    if(nAdditionalNotes.trim().isNotEmpty()){
                        zNote.zDescription = note.additionalNotes.trim()
                    }
                }

            }
            "note/audio" -> {
                var zNoteContent = "<content>"

                // The first stored resource is rendered together with optional transcript HTML and
                // a template, both read from the RICHTEXT_HTML structured content attached to that
                // resource. If reading fails, the error is logged and the template is cleared,
                // while audioHtml keeps any value already read.
                if (!note!!.resources.isNullOrEmpty() && note.id != null) {
                    val zResourceList: List<ZResource>? = helper.zResourceUseCase.getByNoteId(note.id!!)
                    if (zResourceList != null) {
                        val zResource = zResourceList[0]
                        var audioHtml: String? = null
                        var audioTemplate: String? = null

                        if (zResource.id != null) {
                            val audioTextStructuredContent = helper.zStructuredContentUseCase
                                    .getStructuredContentForResource(2L, zResource.id!!, "RICHTEXT_HTML")
                            if (!audioTextStructuredContent?.path.isNullOrEmpty()) {
                                try {
                                    val path = audioTextStructuredContent!!.path
                                    if (File(path).exists()) {
                                        audioHtml = StorageUtils.getInstance().readHTMLFile(path)
                                        // An optional template is stored beside the HTML file as "<path>.template"
                                        val templateFile = File("$path.template")
                                        if (templateFile.exists()) {
                                            audioTemplate = StorageUtils.getInstance().readHTMLFile(templateFile.absolutePath)?.trim()
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.logException(e)
                                    audioTemplate = null
                                }
                            }
                        }

                        zNoteContent += contentUtil.getAudioZContent(zResource, null, {}, audioHtml, audioTemplate)
                    }
                }

                zNoteContent += "</content>"
                zNote.zContent = zNoteContent
            }

            "note/password" ->{
                // The card's content (its user name and password encrypted), then its images.
                var zContent = "<content>" + ContentHelper(NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper,
                        context!!).getPasswordCardZContent(note)
                // The images are appended after the password content, in resource order.
                for (resource in note.resources.orEmpty()) {
                    zContent += contentUtil.getImageZContent(resource, null, {})
                }
                zNote.zContent = "$zContent</content>"
            }
        }
        // The type version is computed from the template type, the finished content and the note's
        // stored version, which counts as 0 when missing. The step is skipped when no note type
        // could be set.
        if (zMeta.getzNoteType() != null) {
            zMeta.getzNoteType().typeVersion = NoteTypeVersion.computeForNoteType(noteTypeTemplate.type, zNote.zContent, note?.typeVersion ?: 0)
        }


        return zNote
    }

}
