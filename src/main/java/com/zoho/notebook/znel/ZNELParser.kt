/*
 * Converts notes to and from ZNEL XML. Export starts at getZNEL, which builds a core ZNote model
 * in getZNoteFromContent from the note's meta, type-specific content and tags, and serializes it
 * with Simple XML. Checklist items and attachments are serialized through getCheckListTag and
 * getZNResourceContent. Import starts at readAndParseZNEL: it parses the text, saves a new note,
 * copies attachment files from a given folder through parseZNoteAndCreateResources and stores
 * type-specific content. It then files the note in the default notebook and attaches tags. Both
 * directions reach storage through the application's note data helper.
 */
package com.zoho.notebook.znel

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.Check
import com.zoho.notebook.nb_core.models.zn.ZImage
import com.zoho.notebook.nb_core.models.zn.ZLocation
import com.zoho.notebook.nb_core.models.zn.ZMeta
import com.zoho.notebook.nb_core.models.zn.ZNResource
import com.zoho.notebook.nb_core.models.zn.ZNoteType
import com.zoho.notebook.nb_core.models.zn.ZTag
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.xml_parser.ZNoteParser
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.html.HtmlTagConverter
import com.zoho.notebook.nb_data.html.models.styles.Checkbox
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent

import f.l.e.z1

import java.io.File
import java.io.StringWriter
import java.util.Date

import m.h.e.i_2

import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

/**
 * Holds no state; every function lives in the companion object and is called without an instance.
 */
class ZNELParser {

    companion object {

        /**
         * Serializes one checklist item as a Checkbox carrying its checked flag and text, wrapped
         * in a div. A write failure is printed, and the div then wraps whatever the writer holds,
         * which may be nothing.
         */
        private fun getCheckListTag(check: Check) : String {
            val checkbox = Checkbox(check.isChecked, check.text)
            val serializer = Persister(AnnotationStrategy())
            val sw = StringWriter()
            try {
                serializer.write(checkbox, sw)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return "<div>${sw.toString()}</div>"
        }

        /**
         * Builds the core model for the note and serializes it. The output goes through
         * stripNonValidXMLCharacters, then every carriage return, line feed and tab is removed, so
         * "a\r\n\tb" becomes "ab". Serialization errors are printed and the partial text is still
         * returned.
         */
        private fun getZContent(note: ZNote) : String {
            val zNote = getZNoteFromContent(note)
            val serializer = Persister(AnnotationStrategy())
            val sw = StringWriter()
            try {
                serializer.write(zNote, sw)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return "${CommonUtils.stripNonValidXMLCharacters(sw.toString()).replace("([\r\n\t])".toRegex(), "")}"
        }

        /**
         * Serializes one attachment as a znresource element for export. An inactive resource
         * yields an empty string, so callers that concatenate results just skip it. Callers pass
         * "" as consumers for images and audio.
         */
        private fun getZNResourceContent(resource: ZResource, consumers: String) : String {
            if (!resource.isActive) {
                return ""
            }
            val znResource = ZNResource()
            znResource.localId = resource.name
            znResource.type = resource.mimeType
            // Images carry height and width and audio carries duration; any other mime type gets
            // neither.
            if (ZResource.isImage(resource.mimeType)) {
                znResource.height = "${resource.imageHeight.toInt()}"
                znResource.width = "${resource.imageWidth.toInt()}"
            } else if (ZResource.isAudio(resource.mimeType)) {
                znResource.duration = "${resource.mediaDuration.toLong()}"
            }

            val zNote = resource.zNote
            // File size and name depend on the owning note's type, not on the resource's mime
            // type, so they appear only for attachments of "note/file" notes.
            if (zNote.zNoteTypeTemplate.type.equals("note/file")) {
                znResource.fileSize = "${resource.fileSize.toLong()}"
                znResource.fileName = resource.fileName
            }

            if (consumers.isNotEmpty()) {
                znResource.consumers = consumers
            }

            znResource.content = resource.content
            // A null or empty content is written as an empty string.
            if (TextUtils.isEmpty(znResource.content)) {
                znResource.content = ("")
            }
            val serializer = Persister(AnnotationStrategy())
            val sw = StringWriter()
            try {
                serializer.write(znResource, sw)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return sw.toString()
        }

        /**
         * Maps a stored note onto the core ZNote model, with znelVersion fixed at 1, the highest
         * version readAndParseZNEL accepts. note.color must be non-null or this throws.
         * note.zNoteTypeTemplate is also read outside the try below, when the content is chosen.
         */
        private fun getZNoteFromContent(note: ZNote) : com.zoho.notebook.nb_core.models.zn.ZNote {
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val mNote = com.zoho.notebook.nb_core.models.zn.ZNote()
            mNote.znelVersion = 1
            val zMeta = ZMeta()
            // An empty title is written as "Untitled"; on import, a title equal to "untitled" in
            // any letter case becomes an empty title again.
            zMeta.setzTitle(if (TextUtils.isEmpty(note.title)) "Untitled" else note.title)
            if (note.createdDate != null) {
                zMeta.setzCreatedDate(DateUtils.convertRemoteDateToString(note.createdDate))
            }
            if (note.lastModifiedDate != null) {
                zMeta.setzModifiedDate(DateUtils.convertRemoteDateToString(note.lastModifiedDate))
            }
            zMeta.setzNoteColor(ColorUtil.getColorAsHex(note.color!!))
            // If building the note type fails, the exception is logged, an analytics event records
            // note.type, and export continues with no note type in the meta.
            try {
                val noteType = ZNoteType()
                noteType.typeVersion = "${note.zNoteTypeTemplate.version.toLong()}"
                noteType.type = note.zNoteTypeTemplate.type
                zMeta.setzNoteType(noteType)
            } catch (e: Exception) {
                Log.logException(e)
                val map = HashMap<String, String>()
                map["type"] = "${note.type!!}"
                Analytics.logEvent("NoteDataHelper" , "NoteTypeException", "Exception", map)
            }
            // Missing location parts get placeholders: city "UnKnown", and "0.0" for longitude and
            // latitude.
            val location = ZLocation()
            location.zCity = if (TextUtils.isEmpty(note.city)) "UnKnown" else note.city
            location.zLongitude = if (TextUtils.isEmpty(note.longitude)) "0.0" else note.longitude
            location.zLatitude = if (TextUtils.isEmpty(note.latitude)) "0.0" else note.latitude
            zMeta.setzLocation(location)
            mNote.setzMeta(zMeta)

            // The content is chosen by the template type; a type not listed here leaves zContent
            // unset.
            when (note.zNoteTypeTemplate.type) {
                "note/text", "note/mixed" -> {
                    // Text and mixed notes convert their stored HTML with
                    // HtmlTagConverter.htmlToZNEL, which also receives the note id, so note.id
                    // must be non-null.
                    mNote.zContent = (HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, NoteBookApplication.getInstance().getzNoteDataHelper())
                            .htmlToZNEL(note.content, note.id!!, NoteBookApplication.getInstance().getzNoteDataHelper()))
                }
                "note/bookmark" -> {
                    // A bookmark reduces to a single link built from the URL in its BOOKMARK_JSON
                    // structured content; bookmarkSmartContent must be non-null.
                    val bookmarkSmartContent = SmartCardUtils()
                            .getBookmarkSmartContent(note.getStructuredContent("BOOKMARK_JSON",
                                    NoteBookApplication.getContext()).getStructureObject(NoteBookApplication.getContext()).toString())
                    mNote.zContent = ("<content><div><a href=\"")
                            .plus(bookmarkSmartContent!!.url)
                            .plus("\"/><br /></div></content>")
                }
                "note/contact" -> {
                    // A contact starts from its CONTACT_XML structured content. For each item that
                    // doc.m returns for "zimage", the "resource-id" value is parsed as a long and
                    // the resource is fetched. The resource is exported through the data helper's
                    // getZNResourceContent, and that text is passed to i.i before i.m is called. A
                    // non-numeric resource-id throws.
                    val xml = note.getStructuredContent("CONTACT_XML",
                            NoteBookApplication.getContext()).getStructureObject(NoteBookApplication.getContext()).toString()
                    val doc = z1.d(xml)
                    doc.S1.k = (false)
                    val elements = doc.m("zimage")
                    for (i in elements) {
                        val resId = i.b("resource-id")
                        val resource = zNoteDataHelper.getResourceForId(resId.toLong())
                        val content = zNoteDataHelper.getZNResourceContent(resource, null)
                        i.i(content)
                        i.m()
                    }
                    mNote.zContent = ("<content>").plus(doc.F().y()).plus("</content>")
                }
                "note/checklist" -> {
                    // One div per check, in the order of note.checks; with no checks the result is
                    // "<content></content>".
                    var contentString = ""
                    for (check in note.checks) {
                        contentString = contentString.plus(getCheckListTag(check))
                    }
                    mNote.zContent = ("<content>").plus(contentString).plus("</content>")
                }
                "note/sketch" -> {
                    // A sketch exports every resource in note.resources, tagged with the sketch
                    // consumer.
                    var contentString = "<content>"
                    for (resource in note.resources) {
                        contentString = contentString.plus(getZNResourceContent(resource, "com.zoho.notebook.sketch"))
                    }
                    contentString = contentString.plus("</content>")
                    mNote.zContent = contentString
                }
                "note/image" -> {
                    // An image note uses note.currentResources rather than note.resources and sets
                    // no consumer.
                    var contentString = "<content>"
                    for (resource in note.currentResources) {
                        contentString = contentString.plus(getZNResourceContent(resource, ""))
                    }
                    contentString = contentString.plus("</content>")
                    mNote.zContent = contentString
                }
                "note/file" -> {
                    // File and audio notes export only the first resource, if there is one; only
                    // the file branch sets a consumer.
                    var contentString = "<content>"
                    if (note.resources.size > 0) {
                        contentString = contentString.plus(getZNResourceContent(note.resources[0], "com.zoho.notebook.file"))
                    }
                    contentString = contentString.plus("</content>")
                    mNote.zContent = contentString
                }
                "note/audio" -> {
                    var contentString = "<content>"
                    if (note.resources.size > 0) {
                        contentString = contentString.plus(getZNResourceContent(note.resources[0], ""))
                    }
                    contentString = contentString.plus("</content>")
                    mNote.zContent = contentString
                }
            }

            // Tags are looked up with model type 1 and the note id, and only each tag's label is
            // exported.
            val zTags = ArrayList<ZTag>()
            val tags = zNoteDataHelper.getTagsListForModelTypeAndId(1, note.id)
            for (tag in tags) {
                val zTag = ZTag()
                zTag.name = tag.label
                zTags.add(zTag)
            }
            mNote.setzTags(zTags)
            return mNote
        }

        /**
         * Reads a core ZNote from an XML string with a plain Persister; any read failure is logged
         * and null is returned.
         */
        private fun getZNoteFromRawContent(rawContent: String) : com.zoho.notebook.nb_core.models.zn.ZNote? {
            val serializer = Persister()
            val file = rawContent
            var zNote: com.zoho.notebook.nb_core.models.zn.ZNote? = null
            try {
                zNote = serializer.read(com.zoho.notebook.nb_core.models.zn.ZNote::class.java, file)
            } catch (e: Exception) {
                Log.logException(e)
            }
            return zNote
        }

        /**
         * Public export entry: returns the serialized ZNEL for the note, with CR, LF and tab
         * characters removed.
         */
        fun getZNEL(note: ZNote) : String {
            return getZContent(note)
        }

        /**
         * Tells whether path resolves to a location under folder. Both sides are canonicalized,
         * which resolves ".." segments, and the prefix always ends in a separator. Example: folder
         * "/x/imp" with path "/x/imp/../etc/a.png" resolves to "/x/etc/a.png", which does not
         * start with "/x/imp/", so the result is false. "/x/impX/a.png" fails the same way. Any
         * exception gives false.
         */
        private fun isInsideFolder(folder: String, path: String) : Boolean {
            return try {
                val basePath = File(folder + File.separator).canonicalPath
                val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
                File(path).canonicalPath.startsWith(prefix)
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Walks the items doc.q returns for "znresource" and copies each referenced file from
         * pathOfFolder into the note's storage folder. It saves a ZResource for each copied file
         * and writes the new resource name into the item's "local-id". The rewritten markup from
         * doc.F().y() is returned. An item with no "local-id", or whose file lies outside the
         * folder or is missing, creates no saved resource.
         */
        private fun parseZNoteAndCreateResources(content: String, note: ZNote, pathOfFolder: String, context: Context) : String {

            val storage = StorageUtils.getInstance()
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val doc = z1.d(content)
            doc.S1.k = (false)

            val elements = doc.q("znresource")
            val size = elements.size
            for (cou in 0 until size) {

                // Each item gets a fresh resource with a generated name, linked to the note.
                val element: i_2 = elements.get(cou)
                note.content = (element.D())
                val resource = ZResource()
                resource.name = (StorageUtils.getFileName())
                resource.zNote = (note)

                // Numeric attributes are parsed directly: a height of "240.5" becomes 240 through
                // toFloat then toInt, while a non-numeric file-size or duration throws
                // NumberFormatException out of this method.
                if (element.d("height")) {
                    val height = element.b("height")
                    resource.imageHeight = (height.toFloat().toInt())
                }
                if (element.d("width")) {
                    val width = element.b("width")
                    resource.imageWidth = (width.toFloat().toInt())
                }
                if (element.d("type")) {
                    resource.mimeType = (element.b("type"))
                }
                if (element.d("file-name")) {
                    resource.fileName = (element.b("file-name"))
                }
                if (element.d("file-size")) {
                    val fileSize = element.b("file-size")
                    resource.fileSize = (fileSize.toLong())
                }
                if (element.d("duration")) {
                    val durationText = element.b("duration")
                    resource.mediaDuration = (durationText.toLong())
                }

                if (element.d("local-id")) {
                    // The source file name is the original local-id plus the extension for the
                    // mime type, so "type" must be read first. The destination uses the new
                    // resource name inside a folder named after the note, which is created if
                    // absent.
                    val sourcePath = pathOfFolder + File.separator + element.b("local-id") + "." + ZResource.getExtension(resource.mimeType)
                    val folderPath = storage.storagePath + File.separator + note.name
                    if (!File(folderPath).exists()) {
                        storage.createDirIn(note.name, storage.storagePath)
                    }
                    val destPath = folderPath + File.separator + resource.name + "." + ZResource.getExtension(resource.mimeType)
                    // The copy happens only when the source passes isInsideFolder and exists;
                    // otherwise nothing is saved and the item keeps its original local-id.
                    if (isInsideFolder(pathOfFolder, sourcePath) && File(sourcePath).exists()) {
                        StorageUtils.copyFile(sourcePath, destPath)
                        resource.path = (destPath)

                        // An image uses the copied file as its preview.
                        if (ZResource.isImage(resource.mimeType)) {
                            resource.previewPath = (destPath)
                        } else if (resource.mimeType.equals("audio/m4a")) {
                            val retriever = MediaMetadataRetriever()
                            try {
                                retriever.setDataSource(destPath)
                                // Duration is read only for "audio/m4a"; other audio keeps the
                                // duration attribute, if any. The retriever is always released.
                                if (!TextUtils.isEmpty(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION))) {
                                    val duration = java.lang.Long.parseLong(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION))
                                    resource.mediaDuration = (duration)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                retriever.release()
                            }

                        }
                        // order is the item's index among all znresource items, so skipped items
                        // leave gaps: with items 0, 1 and 2 where 1 is skipped, the saved orders
                        // are 0 and 2.
                        resource.status = (8002)
                        resource.order = (cou)
                        zNoteDataHelper.saveResource(resource)
                        // The new name replaces local-id, so later lookups by name, as in the
                        // contact branch of readAndParseZNEL, find the saved resource.
                        element.a_5("local-id", resource.name)
                    }
                }
            }
            return doc.F().y()
        }

        /**
         * Imports one note from ZNEL text, reading attachment files from pathOfFolder. Returns
         * false when parsing fails, the note type is unsupported, or znelVersion is above 1.
         * Otherwise the note is saved and true is returned, even for a type with no branch below.
         */
        fun readAndParseZNEL(content: String, pathOfFolder: String): Boolean {
            var note: com.zoho.notebook.nb_core.models.zn.ZNote? = null

            try {
                // A parse failure is only logged; note stays null and the method returns false at
                // the end.
                note = ZNoteParser(content).parse()
            } catch (e: Exception) {
                Log.logException(e)
            }

            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            if (note != null) {
                var noteType = note.getzMeta().getzNoteType()
                if (!ZNoteType.isNoteTypeSupported(noteType.type)) {
                    return false
                }

                if (note.znelVersion > 1) {
                    return false
                }

                // The imported note gets fresh created and modified dates rather than those in the
                // meta. It is marked dirty and given a newly generated name.
                val zNote = ZNote()
                zNote.znmlVersion = note.znmlVersion
                zNote.createdDate = (Date())
                zNote.lastModifiedDate = (Date())

                //fetch note meta
                val location = note.getzMeta().getzLocation()
                zNote.latitude = location.zLatitude
                zNote.longitude = location.zLongitude
                zNote.city = location.zCity

                zNote.color = (ColorUtil.getColorAsInt(note.getzMeta().getzNoteColor()))
                zNote.constructiveSyncStatus = (2)
                zNote.status = (8002)
                zNote.isDirty = true
                zNote.title = if (note.getzMeta().getzTitle().equals("untitled", ignoreCase = true)) "" else note.getzMeta().getzTitle()
                zNote.name = (StorageUtils.getFileName())

                zNote.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(noteType.type)

                zNote.id = zNoteDataHelper.saveNote(zNote)

                when (noteType.type) {
                    "note/mixed" -> {
                        // Mixed content is first rewritten with the copied resource names, then
                        // turned into HTML by znelToHTML against the saved note.
                        zNote.hasWebContent = true
                        val contentZnel = parseZNoteAndCreateResources(note.zContent, zNote, pathOfFolder, NoteBookApplication.getContext())
                        zNote.content = (HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, NoteBookApplication.getInstance().getzNoteDataHelper()).znelToHTML(contentZnel!!, zNote, NoteBookApplication.getInstance().getzNoteDataHelper()))

                        zNoteDataHelper.updateViewPojoAndSearchPojo(zNote)
                    }
                    "note/checklist" -> {
                        //create a checklist sequentially.
                        val checklist = zNoteDataHelper.getContentFromCheckNoteZNML(note.zContent)
                        zNoteDataHelper.deleteAllTodo(zNote.id)
                        for (todo in checklist) {
                            todo.zNote = zNote
                            zNoteDataHelper.saveTodo(todo)
                        }
                        zNoteDataHelper.updateViewPojoAndSearchPojo(zNote)
                    }
                    "note/sketch" -> {
                        parseZNoteAndCreateResources(note.zContent, zNote, pathOfFolder, NoteBookApplication.getContext())
                        zNoteDataHelper.updateViewPojoAndSearchPojo(zNote)
                    }
                    "note/audio" -> {
                        parseZNoteAndCreateResources(note.zContent, zNote, pathOfFolder, NoteBookApplication.getContext())
                        zNoteDataHelper.updateViewPojoAndSearchPojo(zNote)
                    }
                    "note/file" -> {
                        parseZNoteAndCreateResources(note.zContent, zNote, pathOfFolder, NoteBookApplication.getContext())
                        zNoteDataHelper.updateViewPojoAndSearchPojo(zNote)
                    }
                    "note/image" -> {
                        parseZNoteAndCreateResources(note.zContent, zNote, pathOfFolder, NoteBookApplication.getContext())
                        zNoteDataHelper.updateViewPojoAndSearchPojo(zNote)
                    }
                    "note/bookmark" -> {
                        // The bookmark content is rebuilt as JSON and stored as BOOKMARK_JSON
                        // structured content tied to the note's id and name, the same type export
                        // reads back.
                        var bookmarkStringSmartContent = SmartCardUtils().getSmartContentBaseFromHTML(note.zContent)

                        var rawJson = SmartCardUtils().getJsonFromBookmarkSmartContent(bookmarkStringSmartContent)
                        var zStructuredContent = ZStructuredContent()
                        zStructuredContent.name = (StorageUtils.getFileName())
                        zStructuredContent.noteId = (zNote.id)
                        zStructuredContent.parentName = (zNote.name)
                        zStructuredContent.structureType = ("BOOKMARK_JSON")
                        zStructuredContent.setStructureObject(rawJson, NoteBookApplication.getContext())
                        zNoteDataHelper.saveZStructureContent(zStructuredContent)

                        zNoteDataHelper.updateViewPojoAndSearchPojo(zNote)
                    }

                    "note/contact" -> {
                        // A contact first copies its resources. The rewritten markup then goes
                        // through z1.d twice: once as a whole and once as the result of
                        // mDoc.F().m("content").b(). Each znresource item of the second result is
                        // matched to its saved resource by local-id.
                        var parsedContent = parseZNoteAndCreateResources(note.zContent, zNote, pathOfFolder, NoteBookApplication.getContext())

                        val mDoc = z1.d(parsedContent)
                        mDoc.S1.k = (false)
                        val elements = mDoc.F().m("content").b()
                        val zDoc = z1.d(elements)
                        zDoc.S1.k = (false)
                        val zNResources = zDoc.m("znresource")

                        for (i in zNResources) {
                            val resource = zNoteDataHelper.getResourceForName(i.b(
                                    "local-id"), -1)
                            // A znresource with no saved resource for its local-id, e.g. when its
                            // source file was outside the folder or missing, is dropped.
                            if (resource == null) {
                                i.m()
                                continue
                            }
                            // A ZImage with the saved resource's size, id and mime type is
                            // serialized and passed to i.a, and then i.m is called on the item.
                            // imageHeight and imageWidth must be non-null.
                            val zImage = ZImage()
                            zImage.height = resource.imageHeight!!
                            zImage.width = resource.imageWidth!!
                            zImage.resource_id = resource.id.toLong().toString()
                            zImage.type = resource.mimeType
                            val serializer = Persister(AnnotationStrategy())
                            val sw = StringWriter()
                            try {
                                serializer.write(zImage, sw)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            i.a(i.b + 1, sw.toString())
                            i.m()
                        }

                        // The resulting markup is stored as CONTACT_XML structured content, the
                        // type export reads for contacts.
                        val xml = zDoc.F().y()

                        var structuredContent = ZStructuredContent()
                        structuredContent.name = (StorageUtils.getFileName())
                        structuredContent.parentName = (zNote.name)
                        structuredContent.noteId = (zNote.id)
                        structuredContent.structureType = ("CONTACT_XML")
                        structuredContent.setStructureObject(xml!!, NoteBookApplication.getContext())
                        zNoteDataHelper.saveZStructureContent(structuredContent)
                        zNoteDataHelper.updateViewPojoAndSearchPojo(zNote)
                    }

                    else -> {
                        // An unmatched type only logs an analytics event; the note is still filed
                        // and tagged below.
                        Analytics.logEvent("IMPORT_ZNOTE", "IMPORT_NOTE_TYPE_NOT_FOUND")
                    }
                }

                // The note goes into a new note group in the default notebook. The group takes the
                // notebook's current noteGroupMaxOrder, and the notebook's value is then raised by
                // one and saved. With a max of 4, the group gets order 4 and the notebook stores
                // 5.
                var noteBook = zNoteDataHelper.getDefaultNoteBook()

                val zNoteGroup = ZNoteGroup()
                zNoteGroup.createdDate = (zNote.createdDate)
                zNoteGroup.lastModifiedDate = (zNote.lastModifiedDate)
                zNoteGroup.name = (StorageUtils.getFileName())
                zNoteGroup.zNotebook = (noteBook)

                zNoteGroup.order = (zNoteDataHelper.getDefaultNoteBook().noteGroupMaxOrder)
                noteBook.noteGroupMaxOrder = (zNoteGroup.order.toInt() + 1)
                zNoteDataHelper.saveNoteBook(noteBook)
                zNote.zNoteGroup = (zNoteGroup)
                zNote.zNotebook = (noteBook)

                zNote.id = zNoteDataHelper.saveNote(zNote)

                /* add tags */
                val tags = note.getzTags()
                // Tags are matched by name to existing tags. A missing tag is created, saved and
                // given the returned id before it is associated with the note.
                if (tags != null) {
                    for (tag in tags) {
                        var savedTag: com.zoho.notebook.nb_data.zusermodel.ZTag? = zNoteDataHelper.getTagForName(tag.name)
                        if (savedTag == null) {
                            savedTag = com.zoho.notebook.nb_data.zusermodel.ZTag()
                            savedTag.accessedTime = (Date())
                            savedTag.constructiveSyncStatus = (19)
                            savedTag.createdDate = (Date())
                            savedTag.destructiveSyncStatus = (19)
                            savedTag.label = (tag.name)
                            savedTag.modifiedDate = (Date())
                            savedTag.isRemoved = false
                            savedTag.id = (zNoteDataHelper.saveTag(savedTag))
                        }
                        zNoteDataHelper.associateTagWithNote(savedTag.id, zNote.id, false)
                    }
                }
                return true
            }
            return false
        }

    }

}
