/*
 * Converts notes between the app's database model and ZNEL, an XML note format used for export and
 * import. Export builds a core ZNote model holding metadata, tags, reminders and a `<content>`
 * body, then serializes it with Simple XML. Import parses ZNEL text with ZNoteParser, saves a new
 * database note, and rebuilds its resources, structured content, tags and reminders from the
 * parsed tags. Resource files are resolved against an extracted folder, copied into the note's
 * storage folder, and their `<znresource>` tags are rewritten to the new local ids. On import the
 * note is saved first to get an id that resources and structured content point to, and saved again
 * once its notebook and group are set.
 */
package com.zoho.notebook.export_import

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.Check
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.models.zn.ZImage
import com.zoho.notebook.nb_core.models.zn.ZLocation
import com.zoho.notebook.nb_core.models.zn.ZMeta
import com.zoho.notebook.nb_core.models.zn.ZNResource
import com.zoho.notebook.nb_core.models.zn.ZNoteType
import com.zoho.notebook.nb_core.models.zn.ZReminder
import com.zoho.notebook.nb_core.models.zn.ZReminderLocation
import com.zoho.notebook.nb_core.models.zn.ZReminderTime
import com.zoho.notebook.nb_core.models.zn.ZReminders
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_core.models.zn.ZTag
import com.zoho.notebook.nb_core.models.zn.ZTags
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.xml_parser.ZNoteParser
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.NoteTypeVersion
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.html.HtmlTagConverter
import com.zoho.notebook.nb_data.html.models.ParserParams
import com.zoho.notebook.nb_data.html.models.styles.Checkbox
import com.zoho.notebook.nb_data.utils.KeyHelper
import com.zoho.notebook.nb_data.utils.PasswordCardUtils
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.GuestVersion
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import org.xml.sax.InputSource

class ZNELParser {

    companion object {

        /**
         * Resolved from the application instance on first use and then reused by every companion
         * method that names it. readAndParseZNEL, parseZNELContents and several other methods
         * fetch the same helper again into a local `helper` variable.
         */
        val noteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

        /** Element that holds bookmark notes in imported ZNML. */
        private const val ZNEL_BOOKMARK_NOTES_ELEMENT = "zbookmark-notes"

        /**
         * Only the opening tag is built here; the caller appends the transcript body and
         * `</zsmarttranscript>`. A null or empty id gives the bare tag. Otherwise the id is
         * escaped, so an id of a"b yields `<zsmarttranscript template-id="a&quot;b">`.
         */
        private fun buildZSmartTranscriptOpenTag(templateId: String?): String {
            if (TextUtils.isEmpty(templateId)) return "<zsmarttranscript>"
            return "<zsmarttranscript template-id=\"${escapeXmlAttribute(templateId!!)}\">"
        }

        private fun escapeBookmarkUrlForXmlAttribute(url: String?): String {
            // A null or empty URL returns "" so the exported href is empty instead of the text
            // "null". For example `p?x=1&y="2"` becomes `p?x=1&amp;y=&quot;2&quot;`.
            if (url.isNullOrEmpty()) return ""
            // "&" must be replaced first. Otherwise the ampersands of the entities added later
            // would be escaped again; for example "<" would end up as "&amp;lt;" instead of
            // "&lt;".
            return url
                .replace("&", "&amp;")
                .replace("\"", "&quot;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
        }

        /**
         * Joins [relativePath] to [baseFolder] and returns the joined path when it stays inside
         * [baseFolder], or an empty string otherwise.
         */
        @Throws(IOException::class)
        private fun resolveInsideFolder(baseFolder: String, relativePath: String): String {
            // The joined path is built by plain concatenation. When the check passes, this
            // non-canonical string is what gets returned, not the canonical form used for the
            // comparison.
            val path = baseFolder + File.separator + relativePath
            // canonicalFile resolves ".." segments and symbolic links, and can throw IOException.
            // That exception is not caught here, so it reaches the import caller.
            val base = File(baseFolder).canonicalFile.path
            val target = File(path).canonicalFile.path
            // The trailing separator stops a sibling folder that shares the prefix from matching.
            // With base "/data/imp", the target "/data/imp2/a" fails against "/data/imp/", while
            // "/data/imp/a" passes.
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            // Worked cases with base "/data/imp": the relative path "img/a.png" gives
            // "/data/imp/img/a.png" and is returned. The relative path "../x" resolves to
            // "/data/x", which fails the check, so "" is returned and callers treat the resource
            // as having no file.
            return if (target == base || target.startsWith(prefix)) path else ""
        }

        /**
         * Used for the smart transcript template-id attribute. Unlike the bookmark variant it
         * takes a non-null value, so the caller must check for null or empty first.
         */
        private fun escapeXmlAttribute(value: String): String {
            // "&" is replaced before the other characters for the same reason: a later "&lt;" must
            // not turn into "&amp;lt;".
            return value
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
        }

        /**
         * Reads bookmark notes from the `<zbookmark-notes>` element of imported ZNML.
         */
        private fun extractBookmarkNotesFromImportedZContent(zContent: String?): String? {
            // A null or blank input returns null before any parsing. Returning null tells
            // persistBookmarkAdditionalNotesFromZContent to leave the note unchanged.
            if (zContent.isNullOrBlank()) return null
            return try {
                // jsoup's Parser.parse is lenient, so malformed markup still yields a document.
                // The catch below handles only thrown exceptions, which are logged and turned into
                // null.
                val document = Parser.parse(zContent, "")
                val element = document.selectFirst(ZNEL_BOOKMARK_NOTES_ELEMENT) ?: return null
                // wholeText keeps the text of every descendant, including whitespace and line
                // breaks inside the element. Only the outer whitespace is trimmed, and text that
                // trims to empty becomes null.
                val wholeText = element.wholeText().trim()
                wholeText.ifEmpty { null }
            } catch (e: Exception) {
                Log.logException(e)
                null
            }
        }

        /**
         * Each check item is serialized on its own and wrapped in a `<div>`. If the persister
         * throws, the error is logged and whatever the writer holds, possibly nothing, is still
         * wrapped and returned.
         */
        private fun getCheckListTag(check: Check): String {
            val checkbox = Checkbox(check.isChecked, check.text)
            val persister = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                persister.write(checkbox, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            return "<div>" + writer.buffer + "</div>"
        }

        /**
         * Serializes the whole core note model into a single XML string, the final step of the
         * export paths getZNEL and getZNELForDriveBackup.
         */
        private fun getZContent(zNote: com.zoho.notebook.nb_core.models.zn.ZNote): String {
            val persister = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                persister.write(zNote, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            // A failed write is only logged, so the cleanup below then runs on partial or empty
            // output.
            var xmlString = writer.buffer.toString()
            // Remove invalid XML chars
            xmlString = CommonUtils.stripNonValidXMLCharacters(xmlString)
            // Remove line breaks and tab characters
            val regex = Regex("([\r\n\t])")
            // Every CR, LF and tab in the document is removed, including any inside text values,
            // so exported text loses those characters.
            return regex.replace(xmlString, "")
        }

        /**
         * Converts ZResource to ZNResource format.
         *
         * @param consumer Consumer note type
         * @param relativePath Optional relative path written into the resource tag
         * @param guestVersion Optional guest version for attachments
         * @param resourcePathMap Optional map of resource name to relative path for original and OCR resources
         */
        private fun getZNResourceContent(r: ZResource, consumer: String, relativePath: String? = null, guestVersion: GuestVersion? = null, resourcePathMap: HashMap<String, String>? = null): String {
            // An inactive resource adds nothing to the exported content. The content builders
            // concatenate the results, so an inactive resource simply disappears from the output.
            if (!r.isActive) return ""

            val resource = ZNResource()
            resource.localId = r.name
            resource.type = r.mimeType
            if (!TextUtils.isEmpty(relativePath)) {
                resource.relativePath = relativePath
            }

            // The size fields are written only for images. The audio/video test groups as isAudio
            // OR (isVideo AND duration > 0), so audio always gets a duration, even 0, while video
            // gets one only when it is positive.
            if (ZResource.isImage(r.mimeType)) {
                resource.height = r.imageHeight.toString()
                resource.width = r.imageWidth.toString()
            } else if (ZResource.isAudio(r.mimeType) || ZResource.isVideo(r.mimeType) && r.mediaDuration > 0) {
                resource.duration = r.mediaDuration.toString()
            }

            resource.fileSize = r.fileSize.toString()
            resource.fileName = r.fileName

            if (!TextUtils.isEmpty(r.embedSource)) {
                resource.source = r.embedSource
            }

            if (!TextUtils.isEmpty(r.recordingUrl)) {
                resource.recordingUrl = r.recordingUrl
            }

            if (!TextUtils.isEmpty(r.templateId)) {
                resource.templateId = r.templateId
            }

            // The derived resource refers to its original by the original's name, not its database
            // id. The original's relative path comes from the map under that name and stays null
            // when no map is passed.
            val originalResourceId = r.originalResourceId
            if (originalResourceId != null) {
                // Looked up by id with no null check before `.name` is read.
                val originalResource = noteDataHelper.getResourceForId(originalResourceId)
                resource.originalResourceId = originalResource.name
                // Add original resource path from the map
                resource.originalResourceRelativePath = resourcePathMap?.get(originalResource.name)
            }

            // Add OCR resource reference
            val structuredContent = noteDataHelper.getStructuredContentForResource(r.id, "OCR_HTML")
            // The OCR text lives in structured content of type OCR_HTML attached to this resource.
            // Its name is exported as the OCR id, and its path is taken from the map under that
            // name.
            if (structuredContent != null) {
                resource.ocrResourceId = structuredContent.name
                // Add OCR resource path from the map
                resource.ocrResourceRelativePath = resourcePathMap?.get(structuredContent.name)
            }

            // Add SmartTranscript resource reference
            if (r.isSmartTranscript == true) {
                // HTML for the resource's own note is rendered first. The resource's content field
                // is used only when that render is empty.
                var htmlContent = HtmlHelper.getHTMLFromNote(
                    NoteBookApplication.getContext(), 
                    r.zNote, 
                    noteDataHelper, 
                    guestVersion
                )
                
                // Extract content from <zfile><content>...</content></zfile> wrapper
                if (!TextUtils.isEmpty(htmlContent)) {
                    try {
                        // When the text wraps a `<content>` element, only the inner HTML of the
                        // first one is kept. If parsing throws, the text is used as it was.
                        val jsoupDoc = Parser.parseBodyFragment(htmlContent, "")
                        val elements = jsoupDoc.select("content")
                        if (elements.isNotEmpty()) {
                            htmlContent = elements.first()?.html() // This gives us only the inner HTML of <content>
                        }
                    } catch (e: Throwable) {
                        // If parsing fails, use the html as-is
                    }
                    resource.zsmarttranscript = htmlContent
                } else if (!TextUtils.isEmpty(r.content)) {
                    // Extract content from <zfile><content>...</content></zfile> wrapper for r.content
                    var transcriptContent = r.content
                    // Same unwrapping as above, applied to the resource's stored content.
                    try {
                        val jsoupDoc = Parser.parseBodyFragment(transcriptContent, "")
                        val elements = jsoupDoc.select("content")
                        if (elements.isNotEmpty()) {
                            transcriptContent = elements.first()?.html() // This gives us only the inner HTML of <content>
                        }
                    } catch (e: Throwable) {
                        // If parsing fails, use the content as-is
                    }
                    resource.zsmarttranscript = transcriptContent
                }
            }

            // Add raw transcript (JSON) if present
            val rawTranscriptStructure = noteDataHelper.getStructuredContentForResource(r.id, "TRANSCRIPT_JSON")
            // Only read when the structured content has a valid file path. Read or parse errors
            // are logged and the resource is exported without a raw transcript.
            if (rawTranscriptStructure != null && isValidFilePath(rawTranscriptStructure.path)) {
                try {
                    val rawTranscriptJson = rawTranscriptStructure.getStructureObject(NoteBookApplication.getContext())?.toString()
                    // Every run of whitespace becomes one space, including whitespace inside JSON
                    // string values. For example "a  b" turns into "a b", so the exported JSON can
                    // differ from the stored one.
                    if (!TextUtils.isEmpty(rawTranscriptJson)) {
                        // Keep full JSON, minimize whitespace to single spaces to reduce size
                        resource.zrawtranscript = rawTranscriptJson?.replace(Regex("\\s+"), " ")?.trim()
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                }
            }

            // Callers pass "" for image, audio and document resources, and then no consumers
            // attribute is written.
            if (consumer.isNotEmpty()) {
                resource.consumers = consumer
            }

            // Null content is stored as "", so the serialized resource carries an empty value
            // instead of omitting it.
            resource.content = r.content

            if (TextUtils.isEmpty(resource.content)) {
                resource.content = ""
            }

            // This is a side effect of exporting with a guest version. A guest-version resource
            // record is created for every active resource serialized this way.
            if (guestVersion != null) {
                noteDataHelper.createGuestVersionResource(guestVersion, r)
            }

            // Capture the transcript contents so they can be emitted as child tags of znresource.
            val smartTranscriptContent = resource.zsmarttranscript
            // Both transcripts are cleared on the model before writing, so the persister output
            // holds only the base resource. The transcript text is then spliced in by hand as
            // child tags, and the finally block restores both fields even on an early return or an
            // error.
            val rawTranscriptContent = resource.zrawtranscript

            // Temporarily clear the transcripts on the model to build the base resource XML.
            resource.zsmarttranscript = null
            // Relies on the persister producing a self-closing `<znresource .../>` when both
            // transcripts are null, which the string surgery below depends on.
            resource.zrawtranscript = null

            val persister = Persister(AnnotationStrategy())
            val writer = StringWriter()

            try {
                // Reading the buffer after a successful write gives the complete base element.
                persister.write(resource, writer)
                var base = writer.buffer.toString()

                val hasSmart = TextUtils.isEmpty(smartTranscriptContent).not()
                val hasRaw = TextUtils.isEmpty(rawTranscriptContent).not()

                // With no transcript the self-closing element is returned unchanged. Otherwise
                // every "/>" in the string becomes ">", which opens the element. For example
                // `<znresource local-id="a"/>` becomes `<znresource local-id="a">`, and the
                // closing tag must then be appended by the steps below.
                if (!hasSmart && !hasRaw) {
                    return base
                }

                // Convert self-closing <znresource .../> to a parent node so we can append children.
                base = base.replace("/>", ">")

                // Append transcript tags inside znresource, before its closing tag.
                if (hasSmart) {
                    // removeSuffix is a no-op here because the element has just been opened and
                    // has no closing tag. Transcript HTML is inserted verbatim, not escaped, so it
                    // becomes child markup. Result: `<znresource
                    // ...><zsmarttranscript>T</zsmarttranscript></znresource>`.
                    base = base.removeSuffix("</znresource>") + "${buildZSmartTranscriptOpenTag(r.templateId)}${smartTranscriptContent}</zsmarttranscript></znresource>"
                }
                // When a smart transcript was added, the string already ends with the closing tag,
                // and the raw transcript is placed just before it. Otherwise the raw tag and the
                // closing tag are appended together.
                if (hasRaw) {
                    // replace targets every occurrence of `</znresource>`; only one is present at
                    // this point.
                    if (base.endsWith("</znresource>")) {
                        base = base.replace("</znresource>", "<zrawtranscript>${rawTranscriptContent}</zrawtranscript></znresource>")
                    } else {
                        base += "<zrawtranscript>${rawTranscriptContent}</zrawtranscript></znresource>"
                    }
                } else if (!base.endsWith("</znresource>")) {
                    base += "</znresource>"
                }
                // Either the raw branch or the smart branch has closed the element before this
                // return.
                return base
            } catch (e: Exception) {
                // On an exception after writing, the unmodified persister output is returned.
                Log.logException(e)
                return writer.buffer.toString()
            } finally {
                // Restoring here keeps the model's transcript fields as they were before the call,
                // whichever path returned.
                resource.zsmarttranscript = smartTranscriptContent
                resource.zrawtranscript = rawTranscriptContent
            }
        }

        /**
         * Assembles the complete export model in this order: metadata, the `<content>` body, the
         * bookmark description, tags, then reminders.
         */
        private fun getZNoteFromContent(n: ZNote, resourcePathMap: HashMap<String, String>?): com.zoho.notebook.nb_core.models.zn.ZNote {
            val zNote = getZNoteForZNEL(n)
            zNote.zContent = getZContentForZNEL(n, resourcePathMap)
            // For bookmarks the extra notes travel in the description element rather than inside
            // the content. The import side reads them back in persistBookmarkAdditionalNotes.
            if (n.zNoteTypeTemplate.type == "note/bookmark") {
                val bookmarkNotes = n.additionalNotes
                if (!bookmarkNotes.isNullOrBlank()) {
                    zNote.zDescription = bookmarkNotes.trim()
                }
            }
            val tags = ArrayList<ZTag>()
            // Tags are fetched with model type 1 and the note id. Only each tag's label is
            // exported.
            for (tag in noteDataHelper.getTagsListForModelTypeAndId(1, n.id.toLong())) {
                val zTag = ZTag()
                zTag.name = tag.label
                tags.add(zTag)
            }
            val zTags = ZTags()
            zTags.setzTags(tags)
            zNote.setzTags(zTags)

            // Add reminders
            val reminders = ArrayList<ZReminder>()
            // Each database reminder becomes a core reminder. Dates are converted to the remote
            // string form that import parses back with convertRemoteDateStringToDate.
            for (reminder in n.reminders) {
                val zReminder = ZReminder()
                zReminder.type = reminder.type
                zReminder.created_time = DateUtils.convertRemoteDateToString(reminder.created_date)
                zReminder.modified_time = DateUtils.convertRemoteDateToString(reminder.modified_date)
                // Only status 100 counts as done. A null status is read as 0, so it is exported as
                // not done. Import maps done back to 100 and not-done to 101.
                zReminder.done = (reminder.status ?: 0) == 100
                zReminder.read = reminder.read

                // Only the time or the location sub-element is attached, matched by exact type
                // string. Reminders of any other type keep just the common fields.
                if (reminder.type == "reminder/time") {
                    val zReminderTime = ZReminderTime()
                    zReminderTime.time = DateUtils.convertRemoteDateToString(reminder.reminder_time)
                    zReminderTime.recurrenceValue = reminder.recurrence_value
                    zReminder.setzReminderTime(zReminderTime)
                }

                if (reminder.type == "reminder/location") {
                    val zReminderLocation = ZReminderLocation()
                    zReminderLocation.zCity = reminder.city
                    zReminderLocation.zLatitude = reminder.latitude
                    zReminderLocation.zLongitude = reminder.longitude
                    zReminder.setzReminderLocation(zReminderLocation)
                }
                reminders.add(zReminder)
            }

            // The reminders wrapper is always set, even when it is empty.
            val zReminders = ZReminders()
            zReminders.setzReminders(reminders)
            zNote.setzReminders(zReminders)

            return zNote
        }

        /**
         * Moves inline `<zbookmark-notes>` blocks out of the content and inserts their text as a
         * `<ZDescription>` right after `</ZContent>`.
         */
        private fun normalizeLegacyBookmarkZnelWithInlineNotes(xml: String): String {
            // Quick exit when the notes element name appears nowhere in the text, compared
            // case-insensitively. Such input is passed to the parser unchanged.
            if (!xml.contains(ZNEL_BOOKMARK_NOTES_ELEMENT, ignoreCase = true)) {
                return xml
            }
            // sb collects the text of every notes block in document order, and cur is the input
            // with those blocks cut out one by one.
            val sb = StringBuilder()
            var cur = xml
            // Each pass handles the first remaining block, so the loop ends once no opening tag is
            // left.
            while (true) {
                val openStart = cur.indexOf("<$ZNEL_BOOKMARK_NOTES_ELEMENT", 0, ignoreCase = true)
                if (openStart < 0) break
                // If an opening tag has no '>' or no matching close tag, the whole input is
                // returned untouched and any blocks already cut are restored.
                val openEnd = cur.indexOf('>', openStart)
                if (openEnd < 0) return xml
                val contentStart = openEnd + 1
                val closeTag = "</$ZNEL_BOOKMARK_NOTES_ELEMENT>"
                // The close tag is searched case-insensitively from just after the opening tag, so
                // nested blocks of the same name are not supported.
                val closeStart = cur.indexOf(closeTag, contentStart, ignoreCase = true)
                if (closeStart < 0) return xml
                var inner = cur.substring(contentStart, closeStart).trim()
                // A CDATA wrapper is removed so its inner text is stored once, then re-wrapped
                // below.
                if (inner.startsWith("<![CDATA[") && inner.endsWith("]]>")) {
                    inner = inner.substring("<![CDATA[".length, inner.length - "]]>".length).trim()
                }
                // Several blocks are joined with a blank line. For example "a" and "b" become
                // "a\n\nb".
                if (sb.isNotEmpty()) {
                    sb.append("\n\n")
                }
                sb.append(inner)
                // removeRange cuts from the opening '<' through the end of the close tag, so the
                // search on the next pass starts over from the beginning of the shortened text.
                cur = cur.removeRange(openStart, closeStart + closeTag.length)
            }
            // sb stays empty when every block was blank. The original input, blocks included, is
            // then returned.
            if (sb.isEmpty()) return xml
            // Unlike the notes tag, `</ZContent>` is matched case-sensitively. Without it the
            // original input is returned.
            val closeContentIdx = cur.indexOf("</ZContent>")
            if (closeContentIdx < 0) return xml
            // Any "]]>" in the text would end the CDATA early. It is split across two CDATA
            // sections so the text keeps its characters.
            val additional = sb.toString().replace("]]>", "]]]]><![CDATA[>")
            val descBlock = "<ZDescription><![CDATA[$additional]]></ZDescription>"
            // Worked example: `<ZContent>x<zbookmark-notes>hi</zbookmark-notes></ZContent>`
            // becomes `<ZContent>x</ZContent><ZDescription><![CDATA[hi]]></ZDescription>`.
            return cur.substring(0, closeContentIdx + "</ZContent>".length) +
                descBlock +
                cur.substring(closeContentIdx + "</ZContent>".length)
        }

        /**
         * Imports one ZNEL note as a new database note. It returns false without saving when the
         * XML is invalid, parsing fails, the metadata or type is unsupported, or the version is
         * above 1; after the first save it returns true.
         */
        @Throws(IOException::class)
        fun readAndParseZNEL(content: String, pathOfFolder: String, notebookId: Long?, noteGroupId: Long?): Boolean {
            // Normalization runs before validation so that legacy inline bookmark notes become a
            // description the parser can read.
            val znelInput = normalizeLegacyBookmarkZnelWithInlineNotes(content)
            // The validity check reads this InputSource, so the parser below is given the
            // normalized string again rather than the same source.
            val input = InputSource(StringReader(znelInput))
            if (!ZNoteParser.checkXMLvalidity(input)) return false

            var note: com.zoho.notebook.nb_core.models.zn.ZNote? = null

            try {
                // A parse exception is logged and leaves note null, which produces the false
                // return below.
                val parser = ZNoteParser(znelInput)
                note = parser.parse()
            } catch (e: Exception) {
                Log.logException(e)
            }

            val helper = NoteBookApplication.getInstance().getzNoteDataHelper()

            if (note == null) {
                return false
            }

            // check if znote is valid and type is also supported
            if (note.getzMeta() == null) return false

            // Unsupported note types are rejected before anything is written.
            if (!ZNoteType.isNoteTypeSupported(note.getzMeta().getzNoteType().type)) {
                return false
            }

            // Export writes version 1, so only versions 1 and below are accepted.
            if (note.znelVersion > 1) {
                return false
            }

            // The new note starts from the parsed metadata with fixed sync and status codes, a
            // dirty flag and a freshly generated storage name.
            val notesToInsert = ZNote()
            notesToInsert.znmlVersion = note.znmlVersion
            notesToInsert.createdDate = DateUtils.convertRemoteDateStringToDate(note.getzMeta().getzCreatedDate())
            notesToInsert.lastModifiedDate = DateUtils.convertRemoteDateStringToDate(note.getzMeta().getzModifiedDate())
            notesToInsert.latitude = note.getzMeta().getzLocation().zLatitude
            notesToInsert.longitude = note.getzMeta().getzLocation().zLongitude
            notesToInsert.city = note.getzMeta().getzLocation().zCity
            notesToInsert.color = ColorUtil.getColorAsInt(note.getzMeta().getzNoteColor())
            notesToInsert.constructiveSyncStatus = 2
            notesToInsert.status = 8002
            notesToInsert.dirty = true
            // Export writes "Untitled" for an empty title, so any case of "untitled" comes back as
            // an empty title.
            notesToInsert.title = if (note.getzMeta().getzTitle().equals("untitled", ignoreCase = true)) "" else note.getzMeta().getzTitle()
            notesToInsert.name = StorageUtils.getFileName()
            notesToInsert.zNoteTypeTemplate = helper.getZNoteTypeTemplate(note.getzMeta().getzNoteType().type)
            // This first save supplies the id that resources, structured content and to-dos
            // created below refer to. The note is saved again after its group and notebook are
            // set.
            notesToInsert.id = helper.saveNote(notesToInsert)

            val zNoteType = note.getzMeta().getzNoteType()
            when (zNoteType.type) {
                "note/audio", "note/image", "note/video", "note/sketch", "note/document", "note/file" -> {
                    // For file-like notes, the rewritten content returned by
                    // parseZNoteAndCreateResources is not stored here; that method saves each
                    // tag's text as note content itself.
                    val zContent = note.zContent
                    parseZNoteAndCreateResources(zContent, notesToInsert, pathOfFolder, NoteBookApplication.getContext())
                    helper.updateViewPojoAndSearchPojoAsync(notesToInsert)
                }
                "note/bookmark" -> {
                    // The content HTML is turned into smart content and then into JSON, which is
                    // stored as this note's BOOKMARK_JSON structured content.
                    val jsonUtils = SmartCardUtils()
                    val smartCardUtils = SmartCardUtils()
                    val zSmartContentBase = smartCardUtils.getSmartContentBaseFromHTML(note.zContent)
                    val json = jsonUtils.getJsonFromBookmarkSmartContent(zSmartContentBase)
                    val zStructuredContent = ZStructuredContent()
                    zStructuredContent.name = StorageUtils.getFileName()
                    zStructuredContent.noteId = notesToInsert.id
                    zStructuredContent.parentName = notesToInsert.name
                    zStructuredContent.structureType = "BOOKMARK_JSON"
                    zStructuredContent.setStructureObject(json, NoteBookApplication.getContext())
                    helper.saveZStructureContent(zStructuredContent)
                    // Bookmark notes come from the description when it is set, and otherwise from
                    // a notes element inside the content.
                    persistBookmarkAdditionalNotes(notesToInsert, note.zContent, note, helper)
                    helper.updateViewPojoAndSearchPojoAsync(notesToInsert)
                }
                "note/mixed" -> {
                    // Resources are created first so that the local ids in the content are
                    // rewritten to the new resource names. Only then is the content converted to
                    // HTML against the new note id and saved.
                    notesToInsert.hasWebContent = true
                    var zContent = note.zContent
                    zContent = parseZNoteAndCreateResources(zContent, notesToInsert, pathOfFolder, NoteBookApplication.getContext())
                    val htmlTagConverter = HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, NoteBookApplication.getInstance().getzNoteDataHelper())
                    zContent = htmlTagConverter.znelToHTML(zContent, notesToInsert.id.toLong())
                    helper.saveContent(notesToInsert, zContent)
                    helper.updateViewPojoAndSearchPojoAsync(notesToInsert)
                }
                "note/contact" -> {
                    // Contact notes also copy their resources first, so the lookups below find the
                    // newly saved resources by their rewritten local ids.
                    var zContent = note.zContent
                    zContent = parseZNoteAndCreateResources(zContent, notesToInsert, pathOfFolder, NoteBookApplication.getContext())
                    // Pretty printing is turned off so that re-serialized HTML keeps its original
                    // whitespace.
                    val document = Parser.parse(zContent, "")
                    document.outputSettings().prettyPrint(false)
                    // Only the inner HTML of `<content>` is kept and parsed again as the contact
                    // body.
                    val contactBody = Parser.parse(document.body().getElementsByTag("content").html(), "")
                    contactBody.outputSettings().prettyPrint(false)
                    // Each resource tag is replaced by a serialized ZImage carrying the database
                    // id, type and size.
                    for (tag in contactBody.getElementsByTag("znresource")) {
                        // The `!!` requires every local id to match a saved resource with both
                        // dimensions set; otherwise a NullPointerException ends the import after
                        // the note has already been saved.
                        val resource = helper.getResourceForName(tag.attr("local-id"), -1L)!!
                        val zImage = ZImage()
                        zImage.height = resource.imageHeight!!
                        zImage.width = resource.imageWidth!!
                        zImage.resource_id = resource.id.toString()
                        zImage.type = resource.mimeType
                        val persister = Persister(AnnotationStrategy())
                        val writer = StringWriter()

                        try {
                            persister.write(zImage, writer)
                        } catch (e: Exception) {
                            Log.logException(e)
                        }

                        val newTag = writer.buffer.toString()
                        // The new tag is inserted before the old one is removed, so the element
                        // keeps its position among its siblings.
                        tag.after(newTag)
                        tag.remove()
                    }
                    zContent = contactBody.body().html()
                    val zStructuredContent = ZStructuredContent()
                    zStructuredContent.name = StorageUtils.getFileName()
                    zStructuredContent.parentName = notesToInsert.name
                    zStructuredContent.noteId = notesToInsert.id
                    zStructuredContent.structureType = "CONTACT_XML"
                    zStructuredContent.setStructureObject(zContent, NoteBookApplication.getContext())
                    helper.saveZStructureContent(zStructuredContent)
                    helper.updateViewPojoAndSearchPojoAsync(notesToInsert)
                }
                "note/password" -> {
                    //set password data
                    val document = Parser.parse(note.zContent, "")
                    // This branch creates no resources, so the lookups below use the local ids
                    // exactly as written in the file.
                    document.outputSettings().prettyPrint(false)
                    // Same resource-to-ZImage rewrite as for contacts, with the same requirement
                    // that each resource exists and has both dimensions.
                    for (tag in document.getElementsByTag("znresource")) {
                        val resource = helper.getResourceForName(tag.attr("local-id"), -1L)!!
                        val zImage = ZImage()
                        zImage.height = resource.imageHeight!!
                        zImage.width = resource.imageWidth!!
                        zImage.resource_id = resource.id.toString()
                        zImage.type = resource.mimeType
                        val persister = Persister(AnnotationStrategy())
                        val writer = StringWriter()

                        try {
                            persister.write(zImage, writer)
                        } catch (e: Exception) {
                            Log.logException(e)
                        }

                        val newTag = writer.buffer.toString()
                        tag.after(newTag)
                        tag.remove()
                    }
                    // Each field comes from the first element of that name anywhere in the
                    // document. A missing element leaves its field unset.
                    val zPassword = ZPassword()
                    var tag: Element?
                    tag = document.getElementsByTag("username").first()
                    if (tag != null) {
                        zPassword.userName = tag.text()
                    }
                    tag = document.getElementsByTag("password").first()
                    if (tag != null) {
                        zPassword.password = tag.text()
                    }
                    tag = document.getElementsByTag("url").first()
                    if (tag != null) {
                        zPassword.url = tag.text()
                    }
                    tag = document.getElementsByTag("notes").first()
                    if (tag != null) {
                        zPassword.notes = tag.text()
                    }
                    // setData is called with null as the second argument.
                    val passwordCardUtils = PasswordCardUtils()
                    passwordCardUtils.setData(notesToInsert, null, zPassword)
                    val xmlContent = helper.getPasswordCardStructuredContent(zPassword)
                    // Structured content is saved only when the helper returns non-empty XML for
                    // the password.
                    if (!TextUtils.isEmpty(xmlContent)) {
                        val structuredContent = ZStructuredContent()
                        structuredContent.structureType = "PASSWORD_XML"
                        structuredContent.noteId = notesToInsert.id
                        structuredContent.parentName = notesToInsert.name
                        structuredContent.name = StorageUtils.getFileName()
                        structuredContent.setStructureObject(xmlContent, NoteBookApplication.getContext())
                        helper.saveZStructureContent(structuredContent)
                    }
                }
                "note/checklist" -> {
                    // Existing to-dos of the new note are deleted first, so the note ends up
                    // holding exactly the parsed items.
                    val checkLists = helper.getContentFromCheckNoteZNML(note.zContent)
                    helper.deleteAllTodo(notesToInsert.id)
                    for (cl in checkLists) {
                        cl.zNote = notesToInsert
                        helper.saveTodo(cl)
                    }
                    helper.updateViewPojoAndSearchPojoAsync(notesToInsert)
                }
                else -> {
                    // An unmatched type is only logged as an event. The saved note keeps no
                    // content and the method still returns true.
                    Analytics.logEvent("IMPORT_ZNOTE", "IMPORT_NOTE_TYPE_NOT_FOUND")
                }
            }

            val zNoteGroup: ZNoteGroup
            // A null id selects the default notebook. Either lookup is forced with `!!`, so a
            // missing notebook throws.
            val notebook = if (notebookId == null) helper.defaultNoteBook!! else helper.getNoteBookForId(notebookId)!!

            // Without a group id a new group is created. Its order is taken from the chosen
            // notebook's max order, and that notebook's max order becomes one more than it.
            if (noteGroupId == null) {
               zNoteGroup = ZNoteGroup()
               zNoteGroup.createdDate = notesToInsert.createdDate
               zNoteGroup.lastModifiedDate = notesToInsert.lastModifiedDate
               zNoteGroup.name = StorageUtils.getFileName()
               zNoteGroup.zNotebook = notebook
               // Worked example: if the notebook's max order is 4, the group gets order 4 and the
               // notebook's max order becomes 5.
               zNoteGroup.order = notebook.noteGroupMaxOrder
               zNoteGroup.constructiveSyncStatus = 2
               notebook.noteGroupMaxOrder = zNoteGroup.order.toInt() + 1
               helper.saveNoteGroup(zNoteGroup)
            } else {
               zNoteGroup = helper.getNoteGroupForId(noteGroupId)
            }

            // The second save attaches the group and notebook, and the returned id is stored
            // again.
            notesToInsert.zNoteGroup = zNoteGroup
            notesToInsert.zNotebook = notebook
            notesToInsert.id = helper.saveNote(notesToInsert)

            // Tags are matched by name. An existing tag is reused; otherwise a new tag is created
            // with fixed sync codes and the current time.
            if (note.getzTags() != null && note.getzTags().getzTags() != null) {
                for (tag in note.getzTags().getzTags()) {
                    var zTag: com.zoho.notebook.nb_data.zusermodel.ZTag? = helper.getTagForName(tag.name)
                    if (zTag == null) {
                        zTag = com.zoho.notebook.nb_data.zusermodel.ZTag()
                        zTag.accessedTime = Date()
                        zTag.constructiveSyncStatus = 2
                        zTag.createdDate = Date()
                        zTag.destructiveSyncStatus = 19
                        zTag.label = tag.name
                        zTag.modifiedDate = Date()
                        zTag.setRemoved(false)
                        zTag.id = helper.saveTag(zTag)
                    }
                    // The association uses the saved tag id and the note id, with false as the
                    // last argument.
                    helper.associateTagWithNote(zTag.id.toLong(), notesToInsert.id.toLong(), false)
                }
            }

            // Reminders are re-created with model type 1 and the note id, matching the model type
            // used by export.
            if (note.getzReminders() != null && note.getzReminders().getzReminders() != null) {
                // save reminders
                for (reminder in note.getzReminders().getzReminders()) {
                    val zReminder = com.zoho.notebook.nb_data.zusermodel.ZReminder()
                    zReminder.constructiveSyncStatus = 2
                    zReminder.created_date = DateUtils.convertRemoteDateStringToDate(reminder.created_time)
                    zReminder.modified_date = DateUtils.convertRemoteDateStringToDate(reminder.modified_time)
                    zReminder.modelId = notesToInsert.id
                    zReminder.noteId = notesToInsert.id
                    zReminder.modelType = 1
                    zReminder.read = reminder.read
                    // Done maps to status 100 and not done to 101, which is the reverse of the
                    // export check.
                    zReminder.status = if (reminder.done) 100 else 101
                    zReminder.type = reminder.type
                    // save reminder time
                    if (reminder.getzReminderTime() != null) {
                        // For a recurring reminder, the recurrence start and the next occurrence
                        // both begin at the reminder time.
                        zReminder.recurrence_value = reminder.getzReminderTime().recurrenceValue
                        zReminder.reminder_time = DateUtils.convertRemoteDateStringToDate(reminder.getzReminderTime().time)
                        if (zReminder.recurrence_value.isValidString()) {
                            zReminder.recurrenceStartDate = zReminder.reminder_time
                            zReminder.recurrenceNextOccurrence = zReminder.reminder_time
                        }
                    }
                    // save reminder location
                    if (reminder.getzReminderLocation() != null) {
                        // Location fields are copied as strings, just as they were exported.
                        zReminder.city = reminder.getzReminderLocation().zCity
                        zReminder.latitude = reminder.getzReminderLocation().zLatitude
                        zReminder.longitude = reminder.getzReminderLocation().zLongitude
                    }
                    helper.saveReminder(zReminder)
                }
            }

            // True means the note was saved, including for unmatched types that were only logged.
            return true
        }

        /**
         * Rebuilds the content of a note that already exists from ZNEL text. Unlike
         * readAndParseZNEL it runs no validity, type or version checks and creates no note, tags
         * or reminders. The branch is chosen by the note's stored type, not by the parsed
         * metadata.
         */
        fun parseZNELContents(note: ZNote, znelContents: String) {
            val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
            var parsedXMLContent: com.zoho.notebook.nb_core.models.zn.ZNote? = null

            // A parse failure is logged and leaves the result null. Most branches below then throw
            // at their `!!`.
            try {
                val parser = ZNoteParser(znelContents)
                parsedXMLContent = parser.parse()
            } catch (e: Exception) {
                Log.logException(e)
            }

            when (note.zNoteTypeTemplate.type) {
                "note/mixed" -> {
                    // Same order as on import: resources are recreated, then the rewritten content
                    // is converted to HTML, and the note is saved before its content.
                    note.hasWebContent = true
                    val htmlTagConverter = HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, helper)
                    var zNote = parsedXMLContent?.zContent!!
                    // Resource records are created from the tag attributes alone; no files are
                    // copied at this step.
                    val znmlContent = parseAndCreateResourcesFromCloudBackup(zNote, note)
                    zNote = htmlTagConverter.znelToHTML(znmlContent, note.id.toLong())
                    helper.saveNote(note)
                    helper.saveContent(note, zNote)
                    helper.updateViewPojoAndSearchPojoAsync(note)
                }
                "note/audio", "note/image", "note/video", "note/sketch", "note/document", "note/file" -> {
                    val zNote = parsedXMLContent?.zContent!!
                    parseAndCreateResourcesFromCloudBackup(zNote, note)
                    // This branch refreshes the view data directly rather than through the async
                    // helper the other branches use.
                    helper.updateViewPojo(note)
                }
                "note/bookmark" -> {
                    // The bookmark JSON is rebuilt from the content and saved as new BOOKMARK_JSON
                    // structured content; the note's bookmark notes are then updated as on import.
                    val jsonUtils = SmartCardUtils()
                    val htmlUtils = SmartCardUtils()
                    val zNote = parsedXMLContent?.zContent!!
                    val smartCardUtils = htmlUtils.getSmartContentBaseFromHTML(zNote)
                    val json = jsonUtils.getJsonFromBookmarkSmartContent(smartCardUtils)
                    val zStructuredContent = ZStructuredContent()
                    zStructuredContent.name = StorageUtils.getFileName()
                    zStructuredContent.noteId = note.id
                    zStructuredContent.parentName = note.name
                    zStructuredContent.structureType = "BOOKMARK_JSON"
                    zStructuredContent.setStructureObject(json, NoteBookApplication.getContext())
                    helper.saveZStructureContent(zStructuredContent)
                    // The `!!` above has already required a parsed result, so this check passes
                    // whenever the line is reached.
                    if (parsedXMLContent != null) {
                        persistBookmarkAdditionalNotes(note, parsedXMLContent.zContent, parsedXMLContent, helper)
                    }

                    helper.updateViewPojoAndSearchPojoAsync(note)
                }
                "note/checklist" -> {
                    val zNote = parsedXMLContent?.zContent!!
                    val checkLists = helper.getContentFromCheckNoteZNML(zNote)
                    // Existing to-dos are deleted before the parsed ones are saved, so restoring
                    // replaces the list.
                    helper.deleteAllTodo(note.id)
                    for (cl in checkLists) {
                        cl.zNote = note
                        helper.saveTodo(cl)
                    }
                    helper.saveNote(note)
                    helper.updateViewPojoAndSearchPojoAsync(note)
                }
                "note/contact" -> {
                    val zNote = parsedXMLContent?.zContent!!
                    val document = Parser.parse(zNote, "")
                    document.outputSettings().prettyPrint(false)
                    val contactBody = Parser.parse(document.body().getElementsByTag("content").html(), "")
                    contactBody.outputSettings().prettyPrint(false)
                    for (tag in contactBody.getElementsByTag("znresource")) {
                        // Unlike the import path, a missing resource is skipped with its tag left
                        // in place, and missing dimensions default to 0.
                        val resource = helper.getResourceForName(tag.attr("local-id"), -1L)
                        if (resource != null) {
                            val zImage = ZImage()
                            zImage.height = resource.imageHeight ?: 0
                            zImage.width = resource.imageWidth ?: 0
                            zImage.resource_id = resource.id.toString()
                            zImage.type = resource.mimeType
                            val persister = Persister(AnnotationStrategy())
                            val writer = StringWriter()

                            try {
                                persister.write(zImage, writer)
                            } catch (e: Exception) {
                                Log.logException(e)
                            }

                            val newTag = writer.buffer.toString()
                            tag.after(newTag)
                            tag.remove()
                        }
                    }
                    val contentBody = contactBody.body().html()

                    val structuredContent = ZStructuredContent()
                    structuredContent.name = StorageUtils.getFileName()
                    structuredContent.parentName = note.name
                    structuredContent.noteId = note.id
                    structuredContent.structureType = "CONTACT_XML"
                    structuredContent.setStructureObject(contentBody, NoteBookApplication.getContext())
                    helper.saveZStructureContent(structuredContent)
                    helper.updateViewPojoAndSearchPojoAsync(note)
                }
                "note/password" -> {
                    // The content is passed through a safe call, so a failed parse reaches jsoup
                    // as null here.
                    val document = Parser.parse(parsedXMLContent?.zContent, "")
                    document.outputSettings().prettyPrint(false)
                    for (tag in document.getElementsByTag("znresource")) {
                        val resource = helper.getResourceForName(tag.attr("local-id"), -1L)!!
                        val zImage = ZImage()
                        zImage.height = resource.imageHeight!!
                        zImage.width = resource.imageWidth!!
                        zImage.resource_id = resource.id.toString()
                        zImage.type = resource.mimeType
                        val persister = Persister(AnnotationStrategy())
                        val writer = StringWriter()

                        try {
                            persister.write(zImage, writer)
                        } catch (e: Exception) {
                            Log.logException(e)
                        }

                        val newTag = writer.buffer.toString()
                        tag.after(newTag)
                        tag.remove()
                    }
                    val zPassword = ZPassword()
                    var tag: Element?
                    tag = document.getElementsByTag("username").first()
                    if (tag != null) {
                        zPassword.userName = tag.text()
                    }
                    tag = document.getElementsByTag("password").first()
                    if (tag != null) {
                        zPassword.password = tag.text()
                    }
                    tag = document.getElementsByTag("url").first()
                    if (tag != null) {
                        zPassword.url = tag.text()
                    }
                    tag = document.getElementsByTag("notes").first()
                    if (tag != null) {
                        zPassword.notes = tag.text()
                    }
                    // The note is saved before its password structured content.
                    helper.saveNote(note)
                    val xmlContent = helper.getPasswordCardStructuredContent(zPassword)
                    if (!TextUtils.isEmpty(xmlContent)) {
                        val structuredContent = ZStructuredContent()
                        structuredContent.structureType = "PASSWORD_XML"
                        structuredContent.noteId = note.id
                        structuredContent.parentName = note.name
                        structuredContent.name = StorageUtils.getFileName()
                        structuredContent.setStructureObject(xmlContent, NoteBookApplication.getContext())
                        helper.saveZStructureContent(structuredContent)
                    }
                }
                else -> {
                    // Unknown types are only logged; the note is left as it was.
                    Analytics.logEvent("IMPORT_ZNOTE", "IMPORT_NOTE_TYPE_NOT_FOUND")
                }
            }
        }

        /**
         * Creates resource records for every `<znresource>` in the content without copying any
         * file. Paths point to where the files are expected in the note's storage folder, and the
         * content is returned without its tags being changed.
         */
        fun parseAndCreateResourcesFromCloudBackup(content: String, note: ZNote): String {
            val storageUtils = StorageUtils.getInstance()
            val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
            // Parsing wraps the input in html/head/body elements, which is why the result is read
            // back from the body.
            val document = Parser.parse(content, "")
            document.outputSettings().prettyPrint(false)

            // The loop index doubles as each resource's order, so order follows tag position.
            val resources = document.select("znresource")
            var i = 0
            val length = resources.size

            while (i < length) {
                val tag = resources[i]
                val newResource = ZResource()
                newResource.name = StorageUtils.getFileName()
                newResource.zNote = note
                // Dimensions go through Float first, so "120.0" becomes 120.
                if (tag.hasAttr("height")) {
                    val height = tag.attr("height")
                    newResource.imageHeight = height.toFloat().toInt()
                }

                if (tag.hasAttr("width")) {
                    val width = tag.attr("width")
                    newResource.imageWidth = width.toFloat().toInt()
                }

                if (tag.hasAttr("type")) {
                    newResource.mimeType = tag.attr("type")
                }

                if (tag.hasAttr("file-name")) {
                    newResource.fileName = tag.attr("file-name")
                }

                if (tag.hasAttr("file-size")) {
                    val fileSize = tag.attr("file-size")
                    // file-size and duration are parsed with toLong here, so they must be integer
                    // strings or a NumberFormatException is thrown.
                    newResource.fileSize = fileSize.toLong()
                }

                if (tag.hasAttr("duration")) {
                    val duration = tag.attr("duration")
                    newResource.mediaDuration = duration.toLong()
                }

                // A resource record is saved only when the tag has a local-id. Without one, the
                // later steps still run using the unsaved object.
                if (tag.hasAttr("local-id")) {
                    val noteFolderPath = storageUtils.storagePath + File.separator + note.name
                    if (!File(noteFolderPath).exists()) {
                        storageUtils.createDirIn(note.name, storageUtils.storagePath)
                    }
                    // The path uses the generated name, while the name is replaced by the local-id
                    // below. For example, generated name N1 and local-id abc give a path ending in
                    // "N1." plus the extension, with the name set to abc.
                    val resourcePath = noteFolderPath + File.separator + newResource.name + "." + ZResource.getExtension(newResource.mimeType)
                    val preview = noteFolderPath + File.separator + newResource.name + "_preview." + ZResource.getExtension("image/png")
                    newResource.path = resourcePath
                    if (ZResource.isImage(newResource.mimeType)) {
                        newResource.previewPath = preview
                    }

                    // Fixed status and sync codes, the same ones used for resources on import.
                    newResource.status = 8002
                    newResource.constructiveSyncStatus = 2
                    newResource.order = i
                    // Keeping the local-id as the name lets content tags and later lookups by name
                    // find this record.
                    newResource.name = tag.attr("local-id")
                    helper.saveResource(newResource)
                }

                // The original resource is recorded as a separate row with resource type 1 and is
                // linked from the derived resource.
                if (tag.hasAttr("original-resource-local-id")) {
                    val originalResource = ZResource()
                    originalResource.zNote = note
                    originalResource.name = tag.attr("original-resource-local-id")

                    val noteFolderPath = storageUtils.storagePath + File.separator + note.name
                    if (!File(noteFolderPath).exists()) {
                        storageUtils.createDirIn(note.name, storageUtils.storagePath)
                    }
                    // The extension comes from the derived resource's mime type, because the
                    // original's mime type is not set here.
                    val resourcePath = noteFolderPath + File.separator + originalResource.name + "." + ZResource.getExtension(newResource.mimeType)
                    val preview = noteFolderPath + File.separator + originalResource.name + "_preview." + ZResource.getExtension("image/png")
                    originalResource.path = resourcePath
                    if (ZResource.isImage(originalResource.mimeType)) {
                        originalResource.previewPath = preview
                    }

                    originalResource.status = 8002
                    originalResource.resourceType = 1
                    originalResource.constructiveSyncStatus = 2
                    helper.saveResource(originalResource)
                    // The derived resource is saved again only if it was saved above, so the link
                    // is stored only for tags that have a local-id.
                    newResource.originalResourceId = originalResource.id
                    if (tag.hasAttr("local-id")) {
                        helper.saveResource(newResource)
                    }
                }

                // The OCR text is recorded as OCR_HTML structured content of model type 2,
                // pointing at the derived resource's id.
                if (tag.hasAttr("ocr-resource-local-id")) {
                    val structuredContent = ZStructuredContent()
                    structuredContent.name = tag.attr("ocr-resource-local-id")
                    structuredContent.modelType = 2L
                    structuredContent.structureType = "OCR_HTML"
                    // newResource.id is read here whether or not the resource was saved above.
                    structuredContent.modelId = newResource.id
                    structuredContent.createdDate = Date()
                    structuredContent.modifiedDate = Date()
                    structuredContent.noteId = newResource.zNote.id
                    val path = StorageUtils.getInstance().getOcrHtmlFile(newResource.zNote.name, newResource.name, StorageUtils.getFileName()).absolutePath
                    structuredContent.path = path
                    helper.saveZStructureContent(structuredContent)
                }

                i++
            }

            // Returns the body's inner HTML with its tags as they were.
            return document.body().html()
        }

        /**
         * Copies every `<znresource>` file from the extracted folder into the note's storage,
         * saves the resources and their OCR and transcript structured content, and rewrites each
         * saved tag's local-id. Returns the body HTML with those rewritten ids.
         */
        @Throws(IOException::class)
        private fun parseZNoteAndCreateResources(content: String, note: ZNote, pathOfFolder: String, context: Context): String {
            val storageUtils = StorageUtils.getInstance()
            val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val document = Parser.parse(content, "")
            document.outputSettings().prettyPrint(false)

            // The loop index becomes each resource's order.
            val resources = document.select("znresource")
            val length = resources.size

            for (i in 0 until length) {
                val tag = resources[i]
                var newResource: ZResource
                // Each tag's text is saved as note content, as plain text for audio notes. This
                // runs once per tag, before the resource is known to exist.
                if (note.zNoteTypeTemplate.type == "note/audio") {
                    // save audio content
                    helper.saveContent(note, tag.text(), "PLAINTEXT")
                } else {
                    helper.saveContent(note, tag.text())
                }

                newResource = ZResource()
                newResource.name = StorageUtils.getFileName()
                newResource.zNote = note
                if (tag.hasAttr("height")) {
                    val height = tag.attr("height")
                    newResource.imageHeight = height.toFloat().toInt()
                }

                if (tag.hasAttr("width")) {
                    val width = tag.attr("width")
                    newResource.imageWidth = width.toFloat().toInt()
                }

                if (tag.hasAttr("type")) {
                    newResource.mimeType = tag.attr("type")
                }

                if (tag.hasAttr("file-name")) {
                    newResource.fileName = tag.attr("file-name")
                }

                if (tag.hasAttr("file-size")) {
                    val fileSize = tag.attr("file-size")
                    newResource.fileSize = fileSize.toLong()
                }

                if (tag.hasAttr("duration")) {
                    val duration = tag.attr("duration")
                    // Going through Double accepts fractional durations. For example "12.7"
                    // becomes 12.
                    newResource.mediaDuration = duration.toDouble().toLong()
                }

                if (tag.hasAttr("source")) {
                    val source = tag.attr("source")
                    newResource.embedSource = source
                }

                if (tag.hasAttr("recording-url")) {
                    val url = tag.attr("recording-url")
                    newResource.recordingUrl = url
                }

                if (tag.hasAttr("template-id")) {
                    newResource.templateId = tag.attr("template-id")
                }

                // Try to use relative path first, then fall back to localId
                val resourceFilePath = when {
                    // A non-blank relative-path is preferred; otherwise the local-id plus an
                    // extension from the mime type is used. Both are kept inside the import
                    // folder, and a path that escapes it becomes "".
                    tag.hasAttr("relative-path") && !tag.attr("relative-path").isBlank() -> {
                        resolveInsideFolder(pathOfFolder, tag.attr("relative-path"))
                    }
                    tag.hasAttr("local-id") -> {
                        // Fallback: construct path from localId and mime type
                        resolveInsideFolder(pathOfFolder, tag.attr("local-id") + "." + ZResource.getExtension(newResource.mimeType))
                    }
                    else -> ""
                }

                // Try to use relative path first, then fall back to localId for original resource
                val originalResourcePath = when {
                    // Unlike the main path, a blank original-resource-relative-path is still
                    // chosen here, and it resolves to the folder itself.
                    tag.hasAttr("original-resource-relative-path") -> {
                        val relPath = tag.attr("original-resource-relative-path")
                        resolveInsideFolder(pathOfFolder, relPath)
                    }
                    tag.hasAttr("original-resource-local-id") -> {
                        val originalLocalId = tag.attr("original-resource-local-id")
                        resolveInsideFolder(pathOfFolder, originalLocalId + "." + ZResource.getExtension(newResource.mimeType))
                    }
                    else -> ""
                }

                // -1 means there is no original resource. It is also the default
                // copyFileAndSaveResource treats as "no link".
                var originalResourceId:Long = -1
                // The original is copied and saved first with order 0 and the original flag, so
                // its id exists before the derived resource is saved with the link.
                if (originalResourcePath.isNotEmpty()) {
                    val originalResource = ZResource()
                    originalResource.name = StorageUtils.getFileName()
                    originalResource.mimeType = newResource.mimeType
                    originalResource.zNote = note
                    // The original resource reuses the derived resource's mime type.
                    val naormalResource = copyFileAndSaveResource(originalResourcePath, note, originalResource, 0, true)
                    originalResourceId = naormalResource?.id ?: -1
                }

                // A resource with both a recording URL and an embed source is kept even when it
                // has no file.
                val isFileAttachmentAdded = !TextUtils.isEmpty(newResource.recordingUrl) && !TextUtils.isEmpty(newResource.embedSource)

                // When a file path exists, the file is copied under the resource's generated name.
                // copyFileAndSaveResource below builds the same target path and copies again
                // before saving.
                if(resourceFilePath.isNotEmpty()) {
                    val resourcePath: String = storageUtils.getStoragePath() + File.separator + note.name + File.separator + newResource.name + "." + ZResource.getExtension(newResource.mimeType)

                    val exists = File(storageUtils.getStoragePath() + File.separator + note.name)
                    if(!exists.exists()){
                        storageUtils.createDirIn(note.name,storageUtils.getStoragePath())
                    }

                    val originFilePath = resourceFilePath
                    val originFile = File(originFilePath)

                    if(originFile.exists()) {
                        // For an image the copied file also serves as its preview. For m4a audio
                        // the duration is read from the file, overriding the attribute.
                        StorageUtils.copyFile(originFilePath, resourcePath)

                        newResource.path = resourcePath
                        if (ZResource.isImage(newResource.mimeType)) {
                            newResource.previewPath = resourcePath
                        } else if (newResource.mimeType == "audio/m4a") {
                            // Metadata errors are printed and the duration from the attribute is
                            // kept; the retriever is released in every case.
                            val retriever = MediaMetadataRetriever()
                            try {
                                retriever.setDataSource(resourcePath)
                                if (!TextUtils.isEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) {
                                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
                                    newResource.mediaDuration = duration
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                retriever.release()
                            }
                        }
                    } else if(!isFileAttachmentAdded){
                        // Skipping leaves this tag's local-id unchanged, and no resource is saved
                        // for it.
                        continue
                    }
                } else  if(!isFileAttachmentAdded){
                    // Covers tags that resolve to no file path at all, unless they carry the
                    // recording and embed pair.
                    continue
                }

                // Only a positive original id is passed through, which sets originalResourceId on
                // the saved resource.
                val resource = if(originalResourceId != -1L){
                    copyFileAndSaveResource(resourceFilePath,note, newResource,i, originalResourceId = originalResourceId)
                }else {
                    copyFileAndSaveResource(resourceFilePath, note, newResource, i)
                }

                // Everything below runs only when the resource was saved.
                resource?.let {
                    // The tag now points to the new resource name, so content saved from the
                    // returned HTML resolves to this resource.
                    tag.attr("local-id", newResource.name)
                    // Try to use relative path first, then fall back to localId for OCR resource
                    val ocrResourcePath = when {
                        // OCR file lookup: the relative path is preferred, otherwise the local-id
                        // with an .html-style extension from "text/html" is used. Both are
                        // confined to the import folder.
                        tag.hasAttr("ocr-resource-relative-path") -> {
                            val relPath = tag.attr("ocr-resource-relative-path")
                            resolveInsideFolder(pathOfFolder, relPath)
                        }
                        tag.hasAttr("ocr-resource-local-id") -> {
                            val ocrLocalId = tag.attr("ocr-resource-local-id")
                            // OCR resource would be in the root folder as .html file
                            resolveInsideFolder(pathOfFolder, ocrLocalId + "." + ZResource.getExtension("text/html"))
                        }
                        else -> ""
                    }
                    if (ocrResourcePath.isNotEmpty()) {
                        val structuredContent = ZStructuredContent()
                        val structureName = StorageUtils.getFileName()
                        // The file is named with structureName, while the record's name below is
                        // another freshly generated name.
                        val ocrFile = StorageUtils.getInstance().getOcrHtmlFile(resource.zNote.name, resource.name, structureName)
                        structuredContent.path = ocrFile.absolutePath
                        structuredContent.structureType = "OCR_HTML"
                        structuredContent.modelId = resource.id
                        structuredContent.modelType = 2L
                        structuredContent.constructiveSyncStatus = 2
                        structuredContent.destructiveSyncStatus = 19
                        structuredContent.status = 8002
                        structuredContent.name = StorageUtils.getFileName()
                        structuredContent.createdDate = Date()
                        structuredContent.modifiedDate = Date()
                        structuredContent.noteId = resource.zNote.id
                        // The record is saved before the file is copied. Kotlin's copyTo refuses
                        // to overwrite and throws if the target file already exists.
                        helper.saveZStructureContent(structuredContent)
                        // An OCR path that resolves inside the folder but points to a missing file
                        // makes copyTo throw; the exception is not caught here.
                        File(ocrResourcePath).copyTo(File(structuredContent.path))
                    }

                    // Extract <zsmarttranscript> from the znresource (if any) and
                    // store it as a RICHTEXT_HTML structured content.
                    val zsmarttranscripts = tag.select("zsmarttranscript")
                    // Only the first `<zsmarttranscript>` in the tag is used.
                    if (zsmarttranscripts.isNotEmpty()) {
                        // Prefer explicit template-id attr on the <zsmarttranscript> if present
                        val transcriptTag = zsmarttranscripts.first()
                        // The template id from the transcript tag fills the resource only when the
                        // resource has none, and the resource is saved at once.
                        if (transcriptTag != null && transcriptTag.hasAttr("template-id")) {
                            if (TextUtils.isEmpty(resource.templateId)) {
                                resource.templateId = transcriptTag.attr("template-id")
                                helper.saveResource(resource)
                            }
                        }
                        // html() gives the tag's inner markup. A leading `<content>` wrapper is
                        // stripped to its inner HTML, and parse errors keep the text as it is.
                        var transcriptHtml = transcriptTag?.html()
                        // The <zsmarttranscript> may itself wrap a <content> - extract inner content if so
                        if (!transcriptHtml.isNullOrEmpty() && transcriptHtml.trim().startsWith("<content")) {
                            try {
                                val innerDoc = Parser.parseBodyFragment(transcriptHtml, "")
                                val innerContentTag = innerDoc.select("content").first()
                                val inner = innerContentTag?.html()
                                if (!inner.isNullOrEmpty()) transcriptHtml = inner
                            } catch (_: Throwable) { }
                        }
                        // The transcript is written to a new HTML file as RICHTEXT_HTML of model
                        // type 2, and the resource is flagged with status 2.
                        if (!TextUtils.isEmpty(transcriptHtml)) {
                            val structuredContent = ZStructuredContent()
                            val structureName = StorageUtils.getFileName()
                            val htmlFile = StorageUtils.getInstance().getHtmlFile(resource.zNote.name, structureName)
                            structuredContent.path = htmlFile.absolutePath
                            structuredContent.structureType = "RICHTEXT_HTML"
                            structuredContent.modelId = resource.id
                            structuredContent.modelType = 2L
                            structuredContent.constructiveSyncStatus = 2
                            structuredContent.destructiveSyncStatus = 19
                            structuredContent.status = 8002
                            structuredContent.name = StorageUtils.getFileName()
                            structuredContent.createdDate = Date()
                            structuredContent.modifiedDate = Date()
                            structuredContent.noteId = resource.zNote.id
                            helper.saveZStructureContent(structuredContent)
                            // The structured content row is saved before the file is written.
                            StorageUtils.getInstance().writeTextFile(transcriptHtml, structuredContent.path)
                            resource.isSmartTranscript = true
                            resource.smartTranscriptStatus = 2
                            helper.saveResource(resource)
                            val isTranscript = resource.isSmartTranscript
                            val transcriptStatus = resource.smartTranscriptStatus
                            Log.d("SmartTranscript", "Set isSmartTranscript = $isTranscript, smartTranscriptStatus = $transcriptStatus")
                        }
                    }

                    // Extract raw transcript from <zrawtranscript> if present
                    val zrawtranscripts = tag.select("zrawtranscript")
                    // Only the first `<zrawtranscript>` is used, and its text() decodes entities
                    // and drops any markup.
                    if (zrawtranscripts.isNotEmpty()) {
                        val rawTranscriptTag = zrawtranscripts.first()
                        // Null or empty text stores nothing.
                        val rawTranscriptText = rawTranscriptTag?.text()
                        if (!TextUtils.isEmpty(rawTranscriptText)) {
                            val structuredContent = ZStructuredContent()
                            val structureName = StorageUtils.getFileName()
                            val transcriptFile = StorageUtils.getInstance().getHtmlFile(resource.zNote.name, structureName)
                            structuredContent.path = transcriptFile.absolutePath
                            structuredContent.structureType = "TRANSCRIPT_JSON"
                            structuredContent.modelId = resource.id
                            structuredContent.modelType = 2L
                            structuredContent.constructiveSyncStatus = 2
                            structuredContent.destructiveSyncStatus = 19
                            structuredContent.status = 8002
                            structuredContent.name = StorageUtils.getFileName()
                            structuredContent.createdDate = Date()
                            structuredContent.modifiedDate = Date()
                            structuredContent.noteId = resource.zNote.id
                            helper.saveZStructureContent(structuredContent)
                            // The record is saved before the file write. If encryption or writing
                            // fails, the plain text is written instead; if that also fails, the
                            // error is only logged.
                            try {
                                // Re-serialize well-formed JSON (or flatten plain text), then encrypt
                                val minimal = try {
                                    // Valid JSON is re-serialized compactly. Any other value, or
                                    // text that fails to parse, is trimmed with CR and LF turned
                                    // into spaces; for example "a\nb" becomes "a b".
                                    val jsonValue = JSONTokener(rawTranscriptText).nextValue()
                                    when (jsonValue) {
                                        is JSONObject -> jsonValue.toString()
                                        is JSONArray -> jsonValue.toString()
                                        else -> rawTranscriptText?.trim()?.replace("\n", " ")?.replace("\r", " ")
                                    }
                                } catch (e: Exception) {
                                    rawTranscriptText?.trim()?.replace("\n", " ")?.replace("\r", " ")
                                }
                                // The text is encrypted with the app's key helper before it is
                                // written to a file obtained from getHtmlFile.
                                val encryptedText = KeyHelper.getInstance(NoteBookApplication.getContext()).encrypt(minimal!!)
                                StorageUtils.getInstance().writeTextFile(encryptedText, structuredContent.path)
                            } catch (e: Exception) {
                                Log.logException(e)
                                // Fallback: write the raw text as it is
                                try {
                                    StorageUtils.getInstance().writeTextFile(rawTranscriptText, structuredContent.path)
                                } catch (e: Exception) {
                                    Log.logException(e)
                                }
                            }
                            // The resource is flagged as having a transcript with status 2, even
                            // when only the fallback write took place.
                            resource.transcript = true
                            resource.transcriptStatus = 2
                            helper.saveResource(resource)
                            val isTranscript = resource.transcript
                            val transcriptStatus = resource.transcriptStatus
                            Log.d("RawTranscript", "Set isTranscript = $isTranscript, transcriptStatus = $transcriptStatus")
                        }
                    }
                }
            }

            // The body's inner HTML, with rewritten local-ids for the saved resources.
            return document.body().html()
        }

        /**
         * The trimmed description takes priority; a non-empty one is stored and the note saved.
         * Otherwise the notes element inside the content is tried, and when neither exists nothing
         * is saved.
         */
        private fun persistBookmarkAdditionalNotes(note: ZNote, zContent: String?, znCoreNote: com.zoho.notebook.nb_core.models.zn.ZNote, helper: ZNoteDataHelper) {
            val description = znCoreNote.zDescription?.trim()
            if (!description.isNullOrEmpty()) {
                note.additionalNotes = description
                helper.saveNote(note)
                return
            }
            // No description in the model; fall back to notes inside the content
            persistBookmarkAdditionalNotesFromZContent(note, zContent, helper)
        }

        /**
         * The note is saved only when text was extracted.
         */
        private fun persistBookmarkAdditionalNotesFromZContent(note: ZNote, zContent: String?, helper: ZNoteDataHelper) {
            val bookmarkNotes = extractBookmarkNotesFromImportedZContent(zContent) ?: return
            note.additionalNotes = bookmarkNotes
            helper.saveNote(note)
        }

        /**
         * Applies the common import fields and saves. The original flag sets resource type 1, and
         * any id other than -1 links the resource to its original.
         */
        private fun saveImportedResource(newResource: ZResource, order: Int, isOriginalResource: Boolean, originalResourceId: Long): ZResource {
            newResource.status = 8002
            if (isOriginalResource) {
                newResource.resourceType = 1
            }
            if (originalResourceId != -1L) {
                newResource.originalResourceId = originalResourceId
            }
            newResource.constructiveSyncStatus = 2
            newResource.order = order
            noteDataHelper.saveResource(newResource)
            return newResource
        }

        /**
         * Copies the source file into the note's storage folder and saves the resource.
         * Resources without a file are saved only when they carry a recording url and an embed source.
         */
        @Throws(IOException::class)
        fun copyFileAndSaveResource(sourceFilePath: String, note: ZNote, newResource: ZResource, order: Int, isOriginalResource: Boolean = false, originalResourceId: Long = -1L): ZResource? {
            // Returns the saved resource, or null when no file could be copied and the resource
            // lacks the recording-URL and embed-source pair.
            val storageUtils = StorageUtils.getInstance()
            // An empty source path skips the copy entirely and goes straight to the pair check at
            // the end.
            if (sourceFilePath.isNotEmpty()) {
                val noteFolderPath = storageUtils.storagePath + File.separator + note.name
                if (!File(noteFolderPath).exists()) {
                    storageUtils.createDirIn(note.name, storageUtils.storagePath)
                }
                // The target name comes from newResource.name, so repeated calls for the same
                // resource overwrite the same file.
                val resourcePath = noteFolderPath + File.separator + newResource.name + "." + ZResource.getExtension(newResource.mimeType)
                newResource.name
                ZResource.getExtension(newResource.mimeType)
                // A source path that does not exist falls through to the same pair check as an
                // empty one.
                if (File(sourceFilePath).exists()) {
                    StorageUtils.copyFile(sourceFilePath, resourcePath)
                    newResource.path = resourcePath
                    if (ZResource.isImage(newResource.mimeType)) {
                        newResource.previewPath = resourcePath
                    }
                    // METADATA_KEY_DURATION is reported in milliseconds. Read errors are logged,
                    // and the duration set earlier is kept.
                    if (newResource.mimeType == "audio/m4a") {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(resourcePath)
                            if (!TextUtils.isEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) {
                                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
                                newResource.mediaDuration = duration
                            }
                        } catch (e: Exception) {
                            Log.logException(e)
                        } finally {
                            retriever.release()
                        }
                    }
                    // The path and the preview are set before the shared save.
                    return saveImportedResource(newResource, order, isOriginalResource, originalResourceId)
                }
                if (!TextUtils.isEmpty(newResource.recordingUrl) && !TextUtils.isEmpty(newResource.embedSource)) {
                    return saveImportedResource(newResource, order, isOriginalResource, originalResourceId)
                }
                return null
            }
            if (!TextUtils.isEmpty(newResource.recordingUrl) && !TextUtils.isEmpty(newResource.embedSource)) {
                return saveImportedResource(newResource, order, isOriginalResource, originalResourceId)
            }
            return null
        }

        /**
         * Stores the `<zsmarttranscript>` found in the note content as RICHTEXT_HTML structured content
         * of the given resource (or of the note's first resource). Returns true when one was saved.
         */
        fun extractSmartTranscriptFromNoteContentIfPresent(note: ZNote, resourceArg: ZResource? = null): Boolean {
            // Takes the transcript from the note's stored content and attaches it to a resource.
            // Returns false when there is no content, no transcript tag or no resource.
            val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val content = note.content ?: return false
            // A cheap substring test avoids parsing content that holds no transcript at all.
            if (!content.contains("zsmarttranscript", ignoreCase = true)) {
                return false
            }
            val document = Parser.parse(content, "")
            document.outputSettings().prettyPrint(false)
            var transcriptTag: Element? = null
            // When the caller passes a resource with a remote id, the transcript inside the zfile
            // whose resource-id attribute equals that remote id is preferred.
            if (resourceArg != null && !resourceArg.remoteId.isNullOrEmpty()) {
                // Prefer the transcript inside the zfile of this resource
                val fileTag = document.select("zfile[resource-id=" + resourceArg.remoteId + "]").first()
                if (fileTag != null) {
                    transcriptTag = fileTag.select("zsmarttranscript").first()
                }
            }
            // Falls back to the first transcript anywhere in the content.
            if (transcriptTag == null) {
                val transcriptTags = document.select("zsmarttranscript")
                if (transcriptTags.isEmpty()) {
                    return false
                }
                transcriptTag = transcriptTags.first()
            }
            if (transcriptTag == null) {
                return false
            }
            var transcriptHtml: String = transcriptTag.html() ?: return false
            // A leading `<content>` wrapper is reduced to its inner HTML; parse errors keep the
            // full text.
            if (transcriptHtml.trim().startsWith("<content")) {
                try {
                    val inner = Parser.parseBodyFragment(transcriptHtml, "").select("content").first()?.html()
                    if (!inner.isNullOrEmpty()) {
                        transcriptHtml = inner
                    }
                } catch (_: Throwable) { }
            }
            // Without an explicit resource, the note's first resource receives the transcript.
            var resource = resourceArg
            if (resource == null) {
                if (note.resources.isEmpty()) {
                    return false
                }
                resource = note.resources[0]
            }
            val structuredContent = ZStructuredContent()
            // Here one generated name serves both as the file name and as the record name.
            val structureName = StorageUtils.getFileName()
            structuredContent.path = StorageUtils.getInstance().getHtmlFile(resource.zNote.name, structureName).absolutePath
            structuredContent.structureType = "RICHTEXT_HTML"
            structuredContent.modelId = resource.id
            structuredContent.modelType = 2L
            structuredContent.constructiveSyncStatus = 2
            structuredContent.destructiveSyncStatus = 19
            structuredContent.status = 8002
            structuredContent.name = structureName
            structuredContent.createdDate = Date()
            structuredContent.modifiedDate = Date()
            structuredContent.noteId = resource.zNote.id
            // The record is saved before the file is written, then the resource is flagged with
            // status 2 and saved.
            helper.saveZStructureContent(structuredContent)
            StorageUtils.getInstance().writeTextFile(transcriptHtml, structuredContent.path)
            resource.isSmartTranscript = true
            resource.smartTranscriptStatus = 2
            helper.saveResource(resource)
            Log.d("SmartTranscript", "extractSmartTranscriptFromNoteContentIfPresent: saved for resource " + resource.id)
            return true
        }

        /**
         * Builds an unsaved TempNote for display from ZNEL text. Returns null on a parse failure,
         * an unsupported type or a version above 1.
         */
        fun getNoteFromZNEL(content: String, pathOfFolder: String, noteId: Long): TempNote? {
            var note: TempNote? = null
            var parsedNote: com.zoho.notebook.nb_core.models.zn.ZNote? = null
            try {
                parsedNote = ZNoteParser(content).parse()
            } catch (e: Exception) {
                Log.logException(e)
            }
            if (parsedNote != null) {
                // Metadata and note type are read without null checks once the text parses.
                if (!ZNoteType.isNoteTypeSupported(parsedNote.getzMeta().getzNoteType().type)) {
                    return null
                }
                if (parsedNote.znelVersion > 1L) {
                    return null
                }
                note = TempNote()
                note.color = ColorUtil.getColorAsInt(parsedNote.getzMeta().getzNoteColor())
                var checkTexts = ""
                // "Untitled" in any case maps back to an empty title, as on import.
                note.title = if (parsedNote.getzMeta().getzTitle().equals("untitled", ignoreCase = true)) "" else parsedNote.getzMeta().getzTitle()
                when (parsedNote.getzMeta().getzNoteType().type) {
                    "note/image", "note/sketch" -> {
                        // Image and sketch notes fall through to the final return after
                        // conversion, using the caller's note id.
                        note.content = HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, noteDataHelper)
                            .znelToHTML(parsedNote.zContent, noteId)
                    }
                    "note/mixed" -> {
                        note.hasWebContent = true
                        val zContent = parsedNote.zContent
                        note.content = HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, noteDataHelper)
                            .znelToHTML(zContent, noteId)
                        return note
                    }
                    "note/checklist" -> {
                        // The converted check text is split on "|". For example "a|b|c|d" gives a,
                        // b, c, d, and the even positions build "a c ".
                        val contentFromCheck = noteDataHelper.getContentFromCheck(parsedNote.zContent)!!
                        val checkParts = contentFromCheck.split(Regex("\\|")).toTypedArray()
                        // Collect every other segment to build the hash source
                        for (i in 0 until checkParts.size step 2) {
                            checkTexts += checkParts[i] + " "
                        }
                        // The raw ZNEL content and the converted structure are both kept on the
                        // temp note.
                        note.content = parsedNote.zContent
                        note.structure = contentFromCheck
                        if (!TextUtils.isEmpty(checkTexts)) {
                            // The hash is set only when some check text was collected.
                            note.hash = checkTexts.hashCode()
                        }
                        return note
                    }
                    "note/contact" -> {
                        // Same resource-to-ZImage rewrite as on import. It uses the shared helper,
                        // and every resource must exist with both dimensions.
                        val document = Parser.parse(parsedNote.zContent, "")
                        document.outputSettings().prettyPrint(false)
                        val contactBody = Parser.parse(document.body().getElementsByTag("content").html(), "")
                        contactBody.outputSettings().prettyPrint(false)
                        for (tag in contactBody.getElementsByTag("znresource")) {
                            val resource = noteDataHelper.getResourceForName(tag.attr("local-id"), -1L)!!
                            val zImage = ZImage()
                            zImage.height = resource.imageHeight!!
                            zImage.width = resource.imageWidth!!
                            zImage.resource_id = resource.id.toString()
                            zImage.type = resource.mimeType
                            val persister = Persister(AnnotationStrategy())
                            val writer = StringWriter()

                            try {
                                persister.write(zImage, writer)
                            } catch (e: Exception) {
                                Log.logException(e)
                            }

                            val newTag = writer.buffer.toString()
                            tag.after(newTag)
                            tag.remove()
                        }
                        // The contact body's HTML becomes the temp note's content.
                        note.content = contactBody.body().html()
                        return note
                    }
                    else -> return note
                }
            }
            // Null only when parsing failed.
            return note
        }

        /**
         * Builds ZNEL for a drive backup.
         */
        fun getZNELForDriveBackup(note: ZNote): String {
            // Drive backups pass no path map and no guest version, and set the drive-backup flag.
            // For password notes that flag skips the getData call.
            val zNote = getZNoteForZNEL(note)
            zNote.zContent =
                getZContentForZNEL(
                    note,
                    resourcePathMap = null,
                    guestVersion = null,
                    isDriveBackup = true,
                )
            // Serialized through getZContent, so line breaks and tabs are removed.
            return getZContent(zNote)
        }

        /**
         * Builds the `<content>` body of the note in ZNEL format.
         */
        fun getZContentForZNEL(
            n: ZNote,
            resourcePathMap: HashMap<String, String>?,
            guestVersion: GuestVersion? = null,
            isDriveBackup: Boolean = false
        ): String {
            // Returns "" for types it cannot export, and for password notes whose data cannot be
            // read.
            val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val zNoteType = n.zNoteTypeTemplate.type
            // Branches that build a body start with this opening tag, and most close it
            // themselves; the others fall through to the closing tag at the end.
            var content = "<content>"

            when (zNoteType) {
                "note/text", "note/mixed" -> {
                    // Text and mixed notes delegate entirely to htmlToZNEL, which receives the
                    // path map, guest version and backup flag.
                    return HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, NoteBookApplication.getInstance().getzNoteDataHelper())
                            .htmlToZNEL(NoteBookApplication.getInstance().getzNoteDataHelper(), ParserParams().apply {
                                this.html = n.content
                                this.noteId = n.id
                                this.resourcePathMap = resourcePathMap
                                this.guestVersion = guestVersion
                                this.driveBackup = isDriveBackup
                            })
                }
                "note/audio" -> {
                    // Only the first resource is exported for audio notes.
                    if (n.resources.size > 0) {
                        // Add the first resource with its OCR and SmartTranscript references
                        content += if (guestVersion != null) {
                            getZNResourceContent(n.resources[0], "", guestVersion = guestVersion)
                        } else {
                            getZNResourceContent(n.resources[0], "", relativePath = resourcePathMap?.get(n.resources[0].name))
                        }
                    }
                }
                "note/image", "note/sketch" -> {
                    // Sketch resources carry a consumer string, while image resources get an empty
                    // one. Every resource of the note is exported.
                    var consumerEndPoint = ""
                    if (zNoteType == "note/sketch") {
                        consumerEndPoint = "com.zoho.notebook.sketch"
                    }
                    // With a guest version the relative path is omitted; otherwise it is looked up
                    // in the map by resource name.
                    for (r in n.resources) {
                        content += if (guestVersion != null) {
                            getZNResourceContent(r, consumerEndPoint, guestVersion = guestVersion)
                        } else {
                            getZNResourceContent(r, consumerEndPoint, relativePath = resourcePathMap?.get(r.name))
                        }
                    }
                }
                "note/video", "note/file" -> {
                    // Video and file notes export only their first resource, with the file
                    // consumer string.
                    if (n.resources.size > 0) {
                        // Add the first resource with its OCR and SmartTranscript references
                        content += if (guestVersion != null) {
                            getZNResourceContent(n.resources[0], "com.zoho.notebook.file", guestVersion = guestVersion)
                        } else {
                            getZNResourceContent(n.resources[0], "com.zoho.notebook.file", relativePath = resourcePathMap?.get(n.resources[0].name))
                        }
                    }
                }
                "note/document" -> {
                    // Resources of type 1 are skipped because each is exported through its derived
                    // resource's original-resource attributes. This branch also passes the map so
                    // original and OCR paths can be filled in.
                    for (r in n.resources) {
                        // Original resources are referenced from their derived resource
                        val resourceType = r.resourceType
                        // A null resource type counts as a normal resource.
                        if (resourceType == null || resourceType != 1) {
                            content += if (guestVersion != null) {
                                getZNResourceContent(r, "", guestVersion = guestVersion)
                            } else {
                                getZNResourceContent(r, "", resourcePathMap?.get(r.name), guestVersion, resourcePathMap)
                            }
                        }
                    }
                }
                "note/checklist" -> {
                    // Each check item becomes its own div inside one content element.
                    var checkListContent = ""
                    for (c in n.checks) {
                        checkListContent += getCheckListTag(c!!)
                    }
                    return "<content>$checkListContent</content>"
                }
                "note/contact" -> {
                    // The stored CONTACT_XML is parsed, and each `<zimage>` is swapped for a
                    // `<znresource>` built by the helper's own getZNResourceContent.
                    val contactDocument = Parser.parse(helper.getStructuredContentByNoteIdAndType(n, "CONTACT_XML").getStructureObject(NoteBookApplication.getContext()).toString(), "")
                    contactDocument.outputSettings().prettyPrint(false)
                    for (tag in contactDocument.getElementsByTag("zimage")) {
                        // Handle ZImage resourceId attribute
                        val resourceId = tag.attr("resource-id")
                        val r = helper.getResourceForId(resourceId.toLong())
                        // This is the data helper's method, not the private one above, and it is
                        // called with a null consumer.
                        val newTag = helper.getZNResourceContent(r, null, guestVersion)
                        tag.after(newTag)
                        tag.remove()
                    }
                    content += contactDocument.body().html()
                    content += "</content>"
                    return content
                }
                "note/password" -> {
                    // Any missing piece yields "": no structured content, empty XML, no parsed
                    // password, or an exception.
                    val structuredContent = n.getStructuredContentByType("PASSWORD_XML")
                    var xmlContent: String
                    if (structuredContent != null) {
                        xmlContent = structuredContent.getStructureObject(NoteBookApplication.getContext()).toString()
                        if (!TextUtils.isEmpty(xmlContent)) {
                            try {
                                val zPassword = helper.getZPasswordObj(xmlContent)
                                if (zPassword != null) {
                                    // Outside drive backups, getData is run on the password first,
                                    // with an empty callback.
                                    if (!isDriveBackup) {
                                        val passwordCardUtils = PasswordCardUtils()
                                        passwordCardUtils.getData(n, n.shup, zPassword) { }
                                    }
                                    // The password XML is regenerated, and its `<zimage>` tags are
                                    // turned into resource tags as for contacts.
                                    xmlContent = helper.getPasswordCardStructuredContent(zPassword)
                                    //replace resource tag
                                    val ocrResource = Parser.parse(xmlContent, "")
                                    ocrResource.outputSettings().prettyPrint(false)
                                    for (tag in ocrResource.getElementsByTag("zimage")) {
                                        val resourceId = tag.attr("resource-id")
                                        val r = helper.getResourceForId(resourceId.toLong())
                                        val newTag = helper.getZNResourceContent(r, null, guestVersion)
                                        tag.after(newTag)
                                        tag.remove()
                                    }
                                    xmlContent = ocrResource.body().html()
                                    content += xmlContent
                                    content += "</content>"
                                    return content
                                }
                                // Reached when the password XML could not be turned into an
                                // object.
                                return ""
                            } catch (e: Exception) {
                                Log.logException(e)
                                return ""
                            }
                        }
                    }
                    return ""
                }
                "note/bookmark" -> {
                    val zSmartContentBase: ZSmartContentBase
                    // Recipe smart notes read RECIPE_JSON; all other bookmarks read BOOKMARK_JSON.
                    // Every path ends in the same smart content parser.
                    if (helper.isSmartDataSupported(n)) {
                        if (helper.getZSmartTypeTemplateForId(n.smartTemplateId).type == "recipe") {
                            val staticSmartContent = helper.getStructuredContentByNoteIdAndType(n, "RECIPE_JSON")
                            val jsonString = staticSmartContent.getStructureObject(NoteBookApplication.getContext()).toString()
                            zSmartContentBase = SmartCardUtils().getBookmarkSmartContent(jsonString)
                        } else {
                            val staticSmartContent = helper.getStructuredContentByNoteIdAndType(n, "BOOKMARK_JSON")
                            val jsonString = staticSmartContent.getStructureObject(NoteBookApplication.getContext()).toString()
                            zSmartContentBase = SmartCardUtils().getBookmarkSmartContent(jsonString)
                        }
                    } else {
                        val staticSmartContent = helper.getStructuredContentByNoteIdAndType(n, "BOOKMARK_JSON")
                        val jsonString = staticSmartContent.getStructureObject(NoteBookApplication.getContext()).toString()
                        zSmartContentBase = SmartCardUtils().getBookmarkSmartContent(jsonString)
                    }
                    // Only the URL is exported, escaped for use inside the attribute.
                    val safeUrl = escapeBookmarkUrlForXmlAttribute(zSmartContentBase.url)
                    // Produces `<content><div><a href="URL"/><br /></div></content>`. Import
                    // rebuilds the bookmark JSON from this HTML.
                    content = "<content><div><a href=\"$safeUrl\"/><br /></div></content>"
                    return content
                }
                else -> return ""
            }

            // Closes the body for the audio, image, sketch, video, file and document branches.
            content += "</content>"
            return content
        }

        /**
         * Full export of one note. The map supplies each resource's relative path by resource
         * name.
         */
        fun getZNEL(note: ZNote, resourcePathMap: HashMap<String, String>): String {
            return getZContent(getZNoteFromContent(note, resourcePathMap))
        }

        /**
         * Builds the ZNEL note with its metadata (title, dates, color, type and location).
         */
        fun getZNoteForZNEL(n: ZNote): com.zoho.notebook.nb_core.models.zn.ZNote {
            // Builds only the metadata; callers set zContent, and getZNoteFromContent adds tags
            // and reminders.
            val zNote = com.zoho.notebook.nb_core.models.zn.ZNote()
            // Import rejects any version above 1, so this value must not rise without changing
            // readAndParseZNEL and getNoteFromZNEL.
            zNote.znelVersion = 1L
            val zMeta = ZMeta()

            // An empty title is written as "Untitled", which import turns back into an empty
            // title.
            zMeta.setzTitle(if (TextUtils.isEmpty(n.title)) "Untitled" else n.title)
            if (n.createdDate != null)
                zMeta.setzCreatedDate(DateUtils.convertRemoteDateToString(n.createdDate))

            if (n.lastModifiedDate != null)
                zMeta.setzModifiedDate(DateUtils.convertRemoteDateToString(n.lastModifiedDate))

            // Color is required here; a null color throws.
            zMeta.setzNoteColor(ColorUtil.getColorAsHex(n.color!!))

            try {
                val zNoteType = ZNoteType()
                // If reading the content throws, the type version is computed from "".
                val content = try {
                    n.content
                } catch (e: Exception) {
                    Log.logException(e)
                    ""
                }
                // Type version is computed from the type, the content and the stored version, with
                // a null stored version read as 0.
                zNoteType.typeVersion = NoteTypeVersion.computeForNoteType(
                    n.zNoteTypeTemplate.type,
                    content,
                    n.typeVersion ?: 0L,
                )
                zNoteType.type = n.zNoteTypeTemplate.type
                zMeta.setzNoteType(zNoteType)
            } catch (e: Exception) {
                Log.logException(e)
                // If building the type fails, the metadata has no note type and only an analytics
                // event records it.
                val data = HashMap<String, Any>()
                data["type"] = n.type!!.toString()
                Analytics.logEvent("NoteDataHelper", "NoteTypeException", "Exception", data)
            }

            val zLocation = ZLocation()
            // Missing location fields get fixed defaults: "UnKnown" for the city and "0.0" for
            // each coordinate.
            zLocation.zCity = if (TextUtils.isEmpty(n.city)) "UnKnown" else n.city
            zLocation.zLongitude = if (TextUtils.isEmpty(n.longitude)) "0.0" else n.longitude
            zLocation.zLatitude = if (TextUtils.isEmpty(n.latitude)) "0.0" else n.latitude
            zMeta.setzLocation(zLocation)
            zNote.setzMeta(zMeta)

            return zNote
        }

    }

}
