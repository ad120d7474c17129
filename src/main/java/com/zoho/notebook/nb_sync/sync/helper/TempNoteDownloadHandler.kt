/*
 * Turns a downloaded note payload into a TempNote preview object and hands it to callers. All
 * three entry points strip the XML declaration, ask ZNoteDataHelper for the note's meta and body,
 * and fill the TempNote's common fields from that meta and the local ZNote. They then branch on
 * the note type string to fill content, hash, structure or ResourceDetail lists. The two
 * ResponseBody overloads read the stream on Dispatchers.IO and finish the work in the job's
 * completion handler; processStringResponse does the same work synchronously on the caller's
 * thread. The sync-aware variants pass the result to SyncHandler.resume before notifying the
 * listener, while the shorter overload only notifies the listener.
 */
package com.zoho.notebook.nb_sync.sync.helper

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.HtmlTagConverter
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.jsoup.parser.Parser

/**
 * Holds no state of its own: every method works only on its arguments and locals, so one instance
 * can serve several downloads.
 */
class TempNoteDownloadHandler {

    /**
     * Callback fired once per processed response with the finished TempNote. In the ResponseBody
     * overloads it is called from the job's completion handler, so it may run on a background
     * thread rather than the main thread.
     */
    interface TempNoteDownloadHandlerListener {
        fun onTempNoteDownloaded(tempNote: TempNote)
    }

    /**
     * Reads the body asynchronously, builds the TempNote, and, when syncHandler is present,
     * resumes the pending sync item with a success packet carrying the note. If syncHandler and
     * zSyncCapsuleHelper are both non-null, syncItem and its sessionToken must be non-null,
     * because the token is forced with !! and a NullPointerException would be thrown inside the
     * completion handler.
     */
    fun processResponse(context: Context, response: ResponseBody, noteDataHelper: ZNoteDataHelper, note: ZNote, syncHandler: SyncHandler?, syncItem: ZSyncCapsule?, zSyncCapsuleHelper: ZSyncCapsuleHelper?, tempNoteDownloadHandlerListener: TempNoteDownloadHandlerListener?) {
        // The IO coroutine writes this variable and the completion handler reads it. The handler
        // only runs after the job has ended, so the read happens after the write has finished.
        var content = ""
        // Only the blocking stream read is moved off the caller's thread; all parsing below
        // happens in the completion handler, which runs on whatever thread completes the job.
        GlobalScope.launch(Dispatchers.IO) {
            content = StorageUtils.getInstance().readFromInputStream(response.byteStream())
        }.invokeOnCompletion {
            // The XML declaration is removed before parsing. Only this exact declaration string is
            // matched, so one with different attributes or quoting stays in the content.
            content = content.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "")
            // The same raw text is parsed twice: once into a ZNote whose meta supplies type,
            // colour and title, and once to pull out the note body that the type branches below
            // work on.
            val tempZNote = noteDataHelper.getZNoteFromRawContent(content)
            val noteContent = noteDataHelper.getContentFromZNote(content)
            val tempNote = TempNote()
            tempNote.setRemoteId(note.remoteId)
            // The type string set here selects the branch of the when below; a type that matches
            // no branch leaves the TempNote with only the common fields set in this block.
            tempNote.setType(tempZNote.getzMeta().getzNoteType().type)
            tempNote.setColor(ColorUtil.getColorAsInt(tempZNote.getzMeta().getzNoteColor()))
            // A title equal to "untitled" in any letter case, for example "Untitled" or
            // "UNTITLED", is stored as an empty string; any other title is kept as given.
            tempNote.setTitle(tempZNote.getzMeta().getzTitle().run {
                if (equals("untitled", true)) "" else tempZNote.getzMeta().getzTitle()
            })
            // The version comes from the local ZNote rather than from the downloaded meta, as does
            // the remote id set above.
            tempNote.setVersion(note.version)
            when (tempNote.type) {
                "note/mixed", "note/text" -> {
                    // Text and mixed notes are flagged as web content and get HTML converted from
                    // the body using the local note id. The hash is String.hashCode of that HTML
                    // and stays unset when the HTML is empty.
                    tempNote.setHasWebContent(true)

                    val htmlTagConverter = HtmlTagConverter(context, noteDataHelper)
                    tempNote.setContent(htmlTagConverter.znmlToHTML(noteContent, note.id.toLong(), noteDataHelper))
                    val hashValue = tempNote.content
                    if (!TextUtils.isEmpty(hashValue)) {
                        tempNote.setHash(hashValue.hashCode())
                    }
                }

                "note/image" -> {
                    val tempDoc = Parser.parse(noteContent, "")
                    // jsoup parses the body with an empty base URI, and pretty printing is turned
                    // off so that any serialised output is not reformatted.
                    tempDoc.outputSettings().prettyPrint(false)
                    val imageElementList = tempDoc.select("zimage")
                    if (imageElementList.size > 0) {
                        val resourceDetailList = arrayListOf<ResourceDetail>()
                        // Creates one ResourceDetail per zimage element in document order, with
                        // order equal to its index, so three images give orders 0, 1 and 2. A
                        // missing resource-id or type attribute yields an empty string, as jsoup's
                        // attr does. With no zimage elements the resource list is not set at all.
                        for (i in 0 until imageElementList.size) {
                            val resourceDetail = ResourceDetail()
                            resourceDetail.remoteId =  imageElementList[i].attr("resource-id")
                            resourceDetail.mimeType = imageElementList[i].attr("type")
                            resourceDetail.order = i

                            resourceDetailList.add(resourceDetail)
                        }
                        tempNote.setResourceDetailsList(resourceDetailList)
                    }
                }
                "note/document" -> {
                    val tempDoc = Parser.parse(noteContent, "")
                    tempDoc.outputSettings().prettyPrint(false)
                    val imageElementList = tempDoc.select("zimage")
                    if (imageElementList.size > 0) {
                        val resourceDetailList = arrayListOf<ResourceDetail>()
                        // idx advances in step with the for-each loop, so the result matches the
                        // image branch: one entry per zimage with order 0, 1, 2 and so on. In this
                        // variant no text content is stored for documents.
                        var idx = 0
                        for (element in imageElementList) {
                            val resourceDetail = ResourceDetail()
                            resourceDetail.remoteId = imageElementList[idx].attr("resource-id")
                            resourceDetail.mimeType = imageElementList[idx].attr("type")
                            resourceDetail.order = idx

                            resourceDetailList.add(resourceDetail)
                            idx++
                        }
                        tempNote.setResourceDetailsList(resourceDetailList)
                    }
                }
                "note/sketch" -> {
                    val resourceDetail = ResourceDetail()
                    val tempDoc = Parser.parse(noteContent, "")
                    tempDoc.outputSettings().prettyPrint(false)
                    // Only the first zimage is used for a sketch; without one, no resource list is
                    // set and no extra sync item is queued.
                    val imageElementList = tempDoc.select("zimage").first()
                    if (imageElementList != null) {
                        resourceDetail.remoteId = imageElementList.attr("resource-id")
                        resourceDetail.mimeType = imageElementList.attr("type")
                        val resourceDetailList = arrayListOf<ResourceDetail>()
                        resourceDetailList.add(resourceDetail)

                        tempNote.setResourceDetailsList(resourceDetailList)

                        // Queues a further sync item of type 404 whose syncObject joins the
                        // notebook remote id, the note remote id and the sketch's resource id with
                        // pipes, for example "nb1|n1|r1".
                        syncHandler?.addNewSyncItem(ZSyncCapsule().apply {
                            syncType = 404
                            syncObject =  "${note.zNotebook.remoteId}|${note.remoteId}|${resourceDetailList!![0].remoteId}"
                        })
                    }
                }
                "note/checklist" -> {
                    // The checklist structure must be non-null because it is forced with !!. With
                    // structure "a|b|c|d" the split gives four fields, idx takes 0 and 2, and the
                    // content becomes "a c " with a trailing space.
                    val structure = noteDataHelper.getContentFromCheck(noteContent)
                    val noteArray = structure!!.split("|")

                    // Every second field of the structure is taken as plain text
                    var cont = ""
                    var idx = 0
                    while (idx < noteArray.size) {
                        cont += (noteArray[idx] + " ")
                        idx += 2
                    }
                    tempNote.setContent(cont)
                    // The raw structure is stored next to the flattened text, and the hash below
                    // is computed only from that text.
                    tempNote.setStructure(structure)
                    val hashValue = tempNote.content
                    if (!TextUtils.isEmpty(hashValue)) {
                        tempNote.setHash(hashValue.hashCode())
                    }
                }
                "note/file" -> {
                    val tempDoc = Parser.parse(noteContent, "")
                    tempDoc.outputSettings().prettyPrint(false)
                    // A file note uses its first zfile element. Even when there is none, a single
                    // empty ResourceDetail is still added, so a file note's resource list in this
                    // branch has exactly one entry.
                    val fileElement = tempDoc.select("zfile").first()
                    val resourceDetail = ResourceDetail()
                    if (fileElement != null) {
                        resourceDetail.remoteId = fileElement.attr("resource-id")
                        resourceDetail.version = fileElement.attr("version")
                        // A file-size that is not a valid long, such as "12kb" or an empty string,
                        // is logged and leaves fileSize at its default, while the remaining
                        // attributes are still read.
                        try {
                            resourceDetail.fileSize = fileElement.attr("file-size").toLong()
                        } catch (e:Exception) {
                            Log.logException(e)
                            Log.w("SyncManager", "Number format exception:" + fileElement.attr("file-size"))
                        }
                        resourceDetail.fileName = fileElement.attr("file-name")
                        resourceDetail.mimeType = fileElement.attr("type")
                    }

                    val resourceDetailList = arrayListOf<ResourceDetail>()
                    resourceDetailList.add(resourceDetail)
                    tempNote.setResourceDetailsList(resourceDetailList)
                }
                "note/contact" -> {
                    val tempDoc = Parser.parse(noteContent, "")
                    tempDoc.outputSettings().prettyPrint(false)
                    // Elements.html() joins the inner HTML of every content tag in the body with
                    // line breaks, so several content elements end up concatenated.
                    tempNote.setContent(tempDoc.body().getElementsByTag("content").html())
                }
            }

            // The resumed capsule reuses syncItem's id and sync type and carries the TempNote both
            // as its syncObject and inside the success packet. This runs before the listener, so
            // the sync handler already holds the note when onTempNoteDownloaded fires.
            syncHandler?.resume(ZSyncCapsule().apply {
                id = syncItem?.id
                syncType = syncItem?.syncType
                syncObject = tempNote
                // If zSyncCapsuleHelper is null, the safe call skips the whole call, including
                // evaluation of the sessionToken argument, and the packet is null.
                cloudSyncPacket = zSyncCapsuleHelper?.getSuccessPacket("", "DOWNLOAD_VERSION", "NOTE", syncItem?.sessionToken!!)?.apply {
                    this.tempNote = tempNote
                }
            }, true)

            tempNoteDownloadHandlerListener?.onTempNoteDownloaded(tempNote)
        }
    }

    /**
     * Listener-only variant: there is no SyncHandler resume and no extra sketch sync item. It also
     * treats audio notes as web content, stores content for documents and password notes, and
     * keeps the checklist body as it is instead of flattening it.
     */
    fun processResponse(context: Context, response: ResponseBody, noteDataHelper: ZNoteDataHelper, note: ZNote, tempNoteDownloadHandlerListener: TempNoteDownloadHandlerListener?) {
        var content = ""
        GlobalScope.launch(Dispatchers.IO) {
            content = StorageUtils.getInstance().readFromInputStream(response.byteStream())
        }.invokeOnCompletion {
            content = content.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "")
            val tempZNote = noteDataHelper.getZNoteFromRawContent(content)
            val noteContent = noteDataHelper.getContentFromZNote(content)
            val tempNote = TempNote()
            tempNote.setRemoteId(note.remoteId)
            tempNote.setType(tempZNote.getzMeta().getzNoteType().type)
            tempNote.setColor(ColorUtil.getColorAsInt(tempZNote.getzMeta().getzNoteColor()))
            tempNote.setTitle(tempZNote.getzMeta().getzTitle().run {
                if (equals("untitled", true)) "" else tempZNote.getzMeta().getzTitle()
            })
            tempNote.setVersion(note.version)
            when (tempNote.type) {
                "note/mixed", "note/text", "note/audio" -> {
                    tempNote.setHasWebContent(true)

                    val htmlTagConverter = HtmlTagConverter(context, noteDataHelper)
                    tempNote.setContent(htmlTagConverter.znmlToHTML(noteContent, note.id.toLong(), noteDataHelper))
                    val hashValue = tempNote.content
                    if (!TextUtils.isEmpty(hashValue)) {
                        tempNote.setHash(hashValue.hashCode())
                    }
                }
                "note/image" -> {
                    val tempDoc = Parser.parse(noteContent, "")
                    tempDoc.outputSettings().prettyPrint(false)
                    val imageElementList = tempDoc.select("zimage")
                    if (imageElementList.size > 0) {
                        val resourceDetailList = arrayListOf<ResourceDetail>()
                        for (i in 0 until imageElementList.size) {
                            val resourceDetail = ResourceDetail()
                            resourceDetail.remoteId =  imageElementList[i].attr("resource-id")
                            resourceDetail.mimeType = imageElementList[i].attr("type")
                            resourceDetail.order = i

                            resourceDetailList.add(resourceDetail)
                        }
                        tempNote.setResourceDetailsList(resourceDetailList)
                    }
                }
                "note/document" -> {
                    val tempDoc = Parser.parse(noteContent, "")
                    tempDoc.outputSettings().prettyPrint(false)
                    val imageElementList = tempDoc.select("zimage")
                    if (imageElementList.size > 0) {
                        val resourceDetailList = arrayListOf<ResourceDetail>()
                        var idx = 0
                        for (element in imageElementList) {
                            val resourceDetail = ResourceDetail()
                            resourceDetail.remoteId = imageElementList[idx].attr("resource-id")
                            resourceDetail.mimeType = imageElementList[idx].attr("type")
                            resourceDetail.order = idx

                            resourceDetailList.add(resourceDetail)
                            idx++
                        }
                        tempNote.setResourceDetailsList(resourceDetailList)
                    }
                    // Documents here also keep the HTML of their content tags, so one document can
                    // carry both image resources and text.
                    tempNote.setContent(tempDoc.body().getElementsByTag("content").html())
                }
                "note/sketch" -> {
                    val resourceDetail = ResourceDetail()
                    val tempDoc = Parser.parse(noteContent, "")
                    tempDoc.outputSettings().prettyPrint(false)
                    val imageElementList = tempDoc.select("zimage").first()
                    if (imageElementList != null) {
                        resourceDetail.remoteId = imageElementList.attr("resource-id")
                        resourceDetail.mimeType = imageElementList.attr("type")
                        val resourceDetailList = arrayListOf<ResourceDetail>()
                        resourceDetailList.add(resourceDetail)

                        tempNote.setResourceDetailsList(resourceDetailList)
                    }
                }
                "note/checklist" -> {
                    val structure = noteDataHelper.getContentFromCheck(noteContent)
                    // Unlike the sync variants, the checklist body is stored as it came, without
                    // flattening it from the structure, and the hash is taken from that body. The
                    // structure is not forced with !! here.
                    tempNote.setContent(noteContent)
                    tempNote.setStructure(structure)
                    if (!TextUtils.isEmpty(tempNote.content)) {
                        tempNote.setHash(tempNote.content.hashCode())
                    }
                }
                "note/file" -> {
                    val tempDoc = Parser.parse(noteContent, "")
                    tempDoc.outputSettings().prettyPrint(false)
                    val fileElement = tempDoc.select("zfile").first()
                    val resourceDetail = ResourceDetail()
                    if (fileElement != null) {
                        resourceDetail.remoteId = fileElement.attr("resource-id")
                        resourceDetail.version = fileElement.attr("version")
                        try {
                            resourceDetail.fileSize = fileElement.attr("file-size").toLong()
                        } catch (e:Exception) {
                            Log.logException(e)
                            Log.w("SyncManager", "Number format exception:" + fileElement.attr("file-size"))
                        }
                        resourceDetail.fileName = fileElement.attr("file-name")
                        resourceDetail.mimeType = fileElement.attr("type")
                    }

                    val resourceDetailList = arrayListOf<ResourceDetail>()
                    resourceDetailList.add(resourceDetail)
                    tempNote.setResourceDetailsList(resourceDetailList)
                }
                "note/password", "note/contact" -> {
                    val tempDoc = Parser.parse(noteContent, "")
                    tempDoc.outputSettings().prettyPrint(false)
                    val contents = tempDoc.body().getElementsByTag("content")
                    // When several content elements exist, only the last one's HTML is used: with
                    // three, index 2 is taken. With none, html() of the empty list gives an empty
                    // string.
                    if (contents.size > 0) {
                        tempNote.setContent(contents[contents.size-1].html())
                    } else {
                        tempNote.setContent(contents.html())
                    }
                }
            }
            // This variant reports only to the listener; nothing is resumed on a sync handler.
            tempNoteDownloadHandlerListener?.onTempNoteDownloaded(tempNote)
        }
    }

    /**
     * Does the same processing as the first overload, but on a string that has already been read
     * and entirely on the caller's thread, so the listener fires before this method returns. The
     * same rule applies: when both syncHandler and zSyncCapsuleHelper are given, syncItem and its
     * sessionToken must be non-null.
     */
    fun processStringResponse(context: Context, response: String, noteDataHelper: ZNoteDataHelper, note: ZNote,
                              syncHandler: SyncHandler?, syncItem: ZSyncCapsule?, zSyncCapsuleHelper: ZSyncCapsuleHelper?,
                              tempNoteDownloadHandlerListener: TempNoteDownloadHandlerListener?) {
        var content = response
        content = content.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "")
        val tempZNote = noteDataHelper.getZNoteFromRawContent(content)
        val noteContent = noteDataHelper.getContentFromZNote(content)
        val tempNote = TempNote()
        tempNote.setRemoteId(note.remoteId)
        tempNote.setType(tempZNote.getzMeta().getzNoteType().type)
        tempNote.setColor(ColorUtil.getColorAsInt(tempZNote.getzMeta().getzNoteColor()))
        tempNote.setTitle(tempZNote.getzMeta().getzTitle().run {
            if (equals("untitled", true)) "" else tempZNote.getzMeta().getzTitle()
        })
        tempNote.setVersion(note.version)
        when (tempNote.type) {
            "note/mixed", "note/text" -> {
                tempNote.setHasWebContent(true)

                val htmlTagConverter = HtmlTagConverter(context, noteDataHelper)
                tempNote.setContent(htmlTagConverter.znmlToHTML(noteContent, note.id.toLong(), noteDataHelper))
                val hashValue = tempNote.content
                if (!TextUtils.isEmpty(hashValue)) {
                    tempNote.setHash(hashValue.hashCode())
                }
            }

            "note/image" -> {
                val tempDoc = Parser.parse(noteContent, "")
                tempDoc.outputSettings().prettyPrint(false)
                val imageElementList = tempDoc.select("zimage")
                if (imageElementList.size > 0) {
                    val resourceDetailList = arrayListOf<ResourceDetail>()
                    for (i in 0 until imageElementList.size) {
                        val resourceDetail = ResourceDetail()
                        resourceDetail.remoteId =  imageElementList[i].attr("resource-id")
                        resourceDetail.mimeType = imageElementList[i].attr("type")
                        resourceDetail.order = i

                        resourceDetailList.add(resourceDetail)
                    }
                    tempNote.setResourceDetailsList(resourceDetailList)
                }
            }
            "note/document" -> {
                val tempDoc = Parser.parse(noteContent, "")
                tempDoc.outputSettings().prettyPrint(false)
                val imageElementList = tempDoc.select("zimage")
                if (imageElementList.size > 0) {
                    val resourceDetailList = arrayListOf<ResourceDetail>()
                    var idx = 0
                    for (element in imageElementList) {
                        val resourceDetail = ResourceDetail()
                        resourceDetail.remoteId = imageElementList[idx].attr("resource-id")
                        resourceDetail.mimeType = imageElementList[idx].attr("type")
                        resourceDetail.order = idx

                        resourceDetailList.add(resourceDetail)
                        idx++
                    }
                    tempNote.setResourceDetailsList(resourceDetailList)
                }
            }
            "note/sketch" -> {
                val resourceDetail = ResourceDetail()
                val tempDoc = Parser.parse(noteContent, "")
                tempDoc.outputSettings().prettyPrint(false)
                val imageElementList = tempDoc.select("zimage").first()
                if (imageElementList != null) {
                    resourceDetail.remoteId = imageElementList.attr("resource-id")
                    resourceDetail.mimeType = imageElementList.attr("type")
                    val resourceDetailList = arrayListOf<ResourceDetail>()
                    resourceDetailList.add(resourceDetail)

                    tempNote.setResourceDetailsList(resourceDetailList)

                    syncHandler?.addNewSyncItem(ZSyncCapsule().apply {
                        syncType = 404
                        syncObject =  "${note.zNotebook.remoteId}|${note.remoteId}|${resourceDetailList!![0].remoteId}"
                    })
                }
            }
            "note/checklist" -> {
                val structure = noteDataHelper.getContentFromCheck(noteContent)
                // The same flattening as the first overload: fields 0, 2, 4 and so on are
                // appended, each followed by a space.
                val noteArray = structure!!.split("|")

                // Every second field of the structure is taken as plain text
                var cont = ""
                var idx = 0
                while (idx < noteArray.size) {
                    cont += (noteArray[idx] + " ")
                    idx += 2
                }
                tempNote.setContent(cont)
                tempNote.setStructure(structure)
                val hashValue = tempNote.content
                if (!TextUtils.isEmpty(hashValue)) {
                    tempNote.setHash(hashValue.hashCode())
                }
            }
            "note/file" -> {
                val tempDoc = Parser.parse(noteContent, "")
                tempDoc.outputSettings().prettyPrint(false)
                val fileElement = tempDoc.select("zfile").first()
                val resourceDetail = ResourceDetail()
                if (fileElement != null) {
                    resourceDetail.remoteId = fileElement.attr("resource-id")
                    resourceDetail.version = fileElement.attr("version")
                    try {
                        resourceDetail.fileSize = fileElement.attr("file-size").toLong()
                    } catch (e:Exception) {
                        Log.logException(e)
                        Log.w("SyncManager", "Number format exception:" + fileElement.attr("file-size"))
                    }
                    resourceDetail.fileName = fileElement.attr("file-name")
                    resourceDetail.mimeType = fileElement.attr("type")
                }

                val resourceDetailList = arrayListOf<ResourceDetail>()
                resourceDetailList.add(resourceDetail)
                tempNote.setResourceDetailsList(resourceDetailList)
            }
            "note/contact" -> {
                val tempDoc = Parser.parse(noteContent, "")
                tempDoc.outputSettings().prettyPrint(false)
                tempNote.setContent(tempDoc.body().getElementsByTag("content").html())
            }
        }

        // Resumes the sync item before notifying the listener, in the same order as the
        // asynchronous variant but without any change of thread.
        syncHandler?.resume(ZSyncCapsule().apply {
            id = syncItem?.id
            syncType = syncItem?.syncType
            syncObject = tempNote
            cloudSyncPacket = zSyncCapsuleHelper?.getSuccessPacket("", "DOWNLOAD_VERSION", "NOTE", syncItem?.sessionToken!!)?.apply {
                this.tempNote = tempNote
            }
        }, true)

        tempNoteDownloadHandlerListener?.onTempNoteDownloaded(tempNote)
    }


}
