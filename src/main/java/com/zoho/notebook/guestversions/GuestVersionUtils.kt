/*
 * Keeps numbered snapshots of a note's content on disk and in the guest version tables, and turns
 * a stored snapshot back into a TempNote for display. A save runs on an IO coroutine: it looks up
 * the note, writes its content to a file under the note's GuestVersions folder, records the
 * version through ZNoteDataHelper, and then trims older snapshots. Deletion removes the snapshot
 * file, then its resource rows, then the version row, in that order. Reading a snapshot parses its
 * ZNML with ZNoteParser and converts the body according to its note type.
 */
package com.zoho.notebook.guestversions

import android.text.TextUtils
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.export_import.ZNELParser
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.models.zn.ZImage
import com.zoho.notebook.nb_core.models.zn.ZNoteType
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.xml_parser.ZNoteParser
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.HtmlTagConverter
import com.zoho.notebook.nb_data.zusermodel.GuestVersion
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.io.File
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.parser.Parser
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

object GuestVersionUtils {

    /**
     * Note type strings for which guest versions are meant to be kept; nothing in this object
     * reads this list.
     */
    @JvmField
    val SUPPORTED_GUEST_VERSION_NOTE_TYPES = arrayListOf("note/mixed", "note/checklist",
        "note/image", "note/sketch", "note/file", "note/contact")

    /**
     * Both helpers are resolved from application singletons on first access, so the application
     * instance must exist before any method here runs.
     */
    val zNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    val storageUtils : StorageUtils by lazy {
        StorageUtils.getInstance()
    }


    fun createGuestVersion(noteId: Long) {
        createGuestVersion(noteId, false)
    }

    /**
     * Returns at once; all work runs on a new IO-scoped coroutine that no caller can wait on or
     * cancel.
     */
    fun createGuestVersion(noteId: Long, isSignedInVersion : Boolean = false) {
        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
            // The user preference is checked inside the coroutine, so a save that is already
            // queued still respects a later change.
            if(!NoteBookBaseApplication.getInstance().userPreferences.isSaveGuestVersions) return@launch

            val note = zNoteDataHelper.getNoteForId(noteId) ?: return@launch

            // Snapshots sit in a per-note folder named after note.name, under the storage root.
            val directoryPath = StorageUtils.makeFileDir(storageUtils.getStoragePath(),
                note.name+File.separator+"GuestVersions")

            // The note's current counter both chooses the file name and drives the trimming below.
            var currentVersion = zNoteDataHelper.getGuestVersionForNote(noteId)
            val updatedVersion = currentVersion + 1


            // If signed in version, overwrite the signed in version
            val filePath = if(isSignedInVersion) {
                // A signed-in snapshot first synchronously removes whatever version is stored as
                // number 1, so the new one never sits next to a stale one.
                deleteGuestVersionNow(1, noteId)
                storageUtils.getSignedInBackupPath(directoryPath.absolutePath, note.name)
            } else {
                storageUtils.getGuestVersionPath(currentVersion, directoryPath.absolutePath, note.name)
            }

            val version = zNoteDataHelper.createGuestVersion(note, filePath, isSignedInVersion)
            // The counter was raised in the table; the cached note takes it too, so a later save of the note keeps it.
            if (!isSignedInVersion) note.guestVersion = version.versionNumber
            val zContent = zNoteDataHelper.getZContent(note, version)
            storageUtils.writeTextFile(zContent, filePath)

            // Keeps roughly the last ten numbered snapshots; for example, with currentVersion 10,
            // updatedVersion is 11 and number 1 (10 - 9) is deleted, and at 11 number 2 goes.
            if (!isSignedInVersion && updatedVersion > 10) {
                val nextVersion = currentVersion-9
                deleteGuestVersion(nextVersion, noteId)
            }
        }
    }


    /**
     * The lookup runs on the caller's thread, while the file and row deletion runs on its own IO
     * coroutine, so the version may still exist when this returns.
     */
    internal fun deleteGuestVersion(versionNumber : Int, noteId : Long) {
        val version = zNoteDataHelper.getGuestVersionByNoteIdAndNumber(versionNumber, noteId)

        if (version != null) {
            val scope = CoroutineScope(Dispatchers.IO)

            scope.launch{
                if (isValidFilePath(version.path)) {
                    File(version.path!!).delete()
                }
                zNoteDataHelper.deleteGuestVersionResourcesByGuestVersionId(version.id!!)
                zNoteDataHelper.deleteGuestVersionById(version.id!!)
            }
        }
    }

    /**
     * Blocking twin of deleteGuestVersion, used inside the save coroutine so the old version is
     * gone before the new one is recorded.
     */
    private fun deleteGuestVersionNow(versionNumber : Int, noteId : Long) {
        val version = zNoteDataHelper.getGuestVersionByNoteIdAndNumber(versionNumber, noteId) ?: return
        if (isValidFilePath(version.path)) {
            File(version.path!!).delete()
        }
        // Resource rows are removed before the version row that they reference.
        zNoteDataHelper.deleteGuestVersionResourcesByGuestVersionId(version.id!!)
        zNoteDataHelper.deleteGuestVersionById(version.id!!)
    }

    /**
     * Returns null when no version has that number for the note.
     */
    fun fetchVersion(versionNumber: Int, noteId: Long): GuestVersion? {
        val version = zNoteDataHelper.getGuestVersionByNoteIdAndNumber(versionNumber, noteId)

        if (version == null) {
            return null
        }

        return version
    }

    fun fetchVersionsforNoteId(noteId : Long) : List<GuestVersion> {
        return zNoteDataHelper.getGuestVersionsForNoteId(noteId)
    }

    /**
     * Collects the resources a version refers to, matched by name within the note; names with no
     * matching resource are skipped, and a missing or empty name list gives an empty list.
     */
    fun getGuestVersionResources(versionId: Long, note: ZNote) : ArrayList<ZResource>{
        val guestVersionResources = ArrayList<ZResource>()
        val resourceNames = zNoteDataHelper.getGuestVersionResourceName(versionId, note.id!!)
        if(resourceNames != null && resourceNames.isNotEmpty()) {
            for(name in resourceNames) {
                val zResource = zNoteDataHelper.getResourceForName(name, note.id!!)
                if(zResource != null) guestVersionResources.add(zResource)
            }
        }
        return guestVersionResources
    }


    /**
     * Returns null when parsing fails (the exception is only logged) or when the type is
     * unsupported; otherwise title, colour and type are always set.
     */
    fun getNoteFromGuestVersion(content: String, noteId: Long): TempNote? {
        var parsedNote : com.zoho.notebook.nb_core.models.zn.ZNote? = null
        try {
            parsedNote = ZNoteParser(content).parse()
        } catch (exception: Exception) {
            Log.logException(exception)
        }

        if (parsedNote != null) {
            if (!ZNoteType.isNoteTypeSupported(parsedNote.getzMeta().getzNoteType().type)) return null

            val tempNote = TempNote()
            tempNote.setColor(ColorUtil.getColorAsInt(parsedNote.getzMeta().getzNoteColor()))

            // A stored title of "untitled", in any letter case, becomes an empty title.
            tempNote.title = if (parsedNote.getzMeta().getzTitle().equals("untitled", true))
                "" else parsedNote.getzMeta().getzTitle()

            tempNote.type = parsedNote.getzMeta().getzNoteType().type

            when (parsedNote.getzMeta().getzNoteType().type) {
                "note/checklist" -> {
                    val check = zNoteDataHelper.getContentFromCheck(parsedNote.zContent)
                    var hash = ""
                    // Every second item of the check content goes into the hash
                    val hashLimit = check.split(Regex("\\|")).size
                    var i = 0
                    while (i < hashLimit) {
                        hash += check.split(Regex("\\|")).toTypedArray()[i] + " "
                        i += 2
                    }
                    tempNote.content = parsedNote.zContent
                    tempNote.structure = check
                    // The hash is only set when at least one item was collected.
                    if (!TextUtils.isEmpty(hash)) tempNote.hash = hash.hashCode()
                }
                "note/mixed" -> {
                    // Mixed notes are marked as web content and rendered from ZNML to HTML with
                    // this object's helper.
                    tempNote.hasWebContent = true
                    val content = parsedNote.zContent
                    tempNote.content = HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, zNoteDataHelper)
                        .znmlToHTML(content, noteId, zNoteDataHelper)
                }
                "note/image" -> {tempNote.content = HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, ZNELParser.noteDataHelper)
                    .znmlToHTML(parsedNote.zContent, noteId, zNoteDataHelper)}
                "note/contact" -> {
                    // Only the inner HTML of the content element is kept, reparsed without pretty
                    // printing so the markup keeps its spacing.
                    val doc = Parser.parse(parsedNote.zContent, "")
                    doc.outputSettings().prettyPrint(false)
                    var contentHtml = doc.body().getElementsByTag("content").html()
                    val contentDocument = Parser.parse(contentHtml, "")
                    contentDocument.outputSettings().prettyPrint(false)

                    val zImageTags = contentDocument.getElementsByTag("zimage")
                    // Each zimage tag is swapped for a serialized ZImage built from the resource
                    // whose name equals its resource-id, looked up with note id -1.
                    zImageTags?.forEach { element ->
                        val resourceId = element.attr("resource-id")
                        val resource = zNoteDataHelper.getResourceForName(resourceId, -1L)
                        val zImage = ZImage()
                        zImage.height = resource!!.imageHeight!!
                        zImage.width = resource.imageWidth!!
                        zImage.resource_id = resource.id.toString()
                        zImage.type = resource.mimeType

                        val serializer = Persister(AnnotationStrategy())
                        val result = StringWriter()
                        // If serialization throws, the error is logged and whatever the writer
                        // already holds, possibly nothing, replaces the tag.
                        try {
                            serializer.write(zImage, result)
                        } catch (e: java.lang.Exception) {
                            Log.logException(e)
                        }

                        val zImageXML = result.buffer.toString()

                        // The XML is inserted before the tag is removed, so it takes the tag's
                        // place in the document.
                        element.after(zImageXML)
                        element.remove()
                    }

                    contentHtml = contentDocument.body().html()
                    tempNote.content = contentHtml
                }
                "note/document" -> {
                    tempNote.content = HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, ZNELParser.noteDataHelper)
                        .znmlToHTML(parsedNote.zContent, noteId, zNoteDataHelper)
                }
                "note/sketch" -> {
                    tempNote.content = HtmlTagConverter(NoteBookApplication.getInstance().applicationContext, ZNELParser.noteDataHelper)
                        .znmlToHTML(parsedNote.zContent, noteId, zNoteDataHelper)
                }

            }
            // Types not matched above, such as note/file, come back with no content set.
            return tempNote
        }

        return null
    }

}
