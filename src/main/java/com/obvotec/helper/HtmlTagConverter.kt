package com.obvotec.helper

import android.content.Context
import android.text.TextUtils
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZNoteUseCase
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

class HtmlTagConverter(
        val zEntityUCHelper: ZEntityUCHelper,
        val mContext: Context,
        val contentUtil: ContentUtil?,
) {

    var note: ZNote? = null

    /**
     * Convert reader html to normal html
     */
    suspend fun convertReaderContentToHtml(noteId: Long, contentHtml: String): String {
        if (TextUtils.isEmpty(contentHtml)) {
            return ""
        }
        // Parsed with an empty base URI, so relative URLs stay unresolved; pretty printing is off
        // so whitespace in the note body is kept as written.
        val document = Parser.parse(contentHtml, "")
        document.outputSettings().prettyPrint(false)


        val imageMarkerList = document.getElementsByTag("zimage");
        // Despite the name, these are "zimagemarker" elements; they keep the remote id as their id
        // with no resource lookup.
        val audioMarkerList = document.getElementsByTag("zimagemarker");

        val zResourceUsecase = zEntityUCHelper.zResourceUseCase
        for (element in imageMarkerList) {
            element.tagName("img");
            val resourceRemoteId = element.attr("resource-id")
            var lcResource = zResourceUsecase.getResourceByRemoteId(resourceRemoteId);
            if (lcResource == null && noteId != -1L) {
                // A positive noteId uses the first match for that note and throws if none exists;
                // any other value except -1 falls back to a name lookup.
                lcResource = if (noteId > 0) zResourceUsecase.getResourceByNameAndNoteId(noteId, resourceRemoteId).first() else zResourceUsecase.getResourceByName(resourceRemoteId, noteId);
            }
            if (lcResource != null) {
                // A resolved resource's local name replaces the remote id; unresolved images keep
                // no id at all, only the tag change.
                element.attr("id", lcResource.getName());
            }
            element.removeAttr("resource-id");
        }

        if (audioMarkerList.size > 0) {
            for (js in audioMarkerList) {
                js.tagName("img");

                if (js.hasAttr("resource-id")) {
                    js.attr("id", js.attr("resource-id"));
                    js.removeAttr("resource-id");
                }
            }
        }
        // Only the body's inner HTML is returned, so anything the parser placed in head is
        // dropped.
        return document.body().html()
    }


    suspend fun getLinkedCardZContent(jsoupElement: Element?, znuc: ZNoteUseCase) {
        if (jsoupElement == null) {
            return
        }


        if (jsoupElement.hasAttr("data-linkNoteName")) {
            val linkedNoteRemoteId = jsoupElement.attr("data-linkNoteName");

            // Throws if no note matches the linked name; callers must ensure the linked note
            // exists locally.
            val linkedNote = znuc.getNoteForName(linkedNoteRemoteId)!!;
            var href: String
            // A synced note links by remote id; a note never uploaded falls back to its local name
            // under a separate scheme.
            if (!TextUtils.isEmpty(linkedNote.getRemoteId())) {
                href = "zohonotebook://notes/" + linkedNote.getRemoteId();
            } else {
                href = "zohonotebook://localnotes/" + linkedNote.getName();
            }
            jsoupElement.attr("href", href);

            // Both branches strip the same attributes, so a plain card without a link name is only
            // cleaned.
            jsoupElement.removeAttr("id");
            jsoupElement.removeAttr("class");
            jsoupElement.removeAttr("data-linkNoteName");
        } else {
            jsoupElement.removeAttr("id");
            jsoupElement.removeAttr("class");
            jsoupElement.removeAttr("data-linkNoteName");
        }
    }

    suspend fun handleAudioTags(audioJsElement: Element, audioClass: String, noteId: Long) {

        audioJsElement.tagName("img");
        val resourceRemoteId = audioJsElement.attr("resource-id")
        // The remote id is the default id, overwritten below only when a resource with a non-empty
        // name is found.
        audioJsElement.attr("id", resourceRemoteId);
        val zResourceUsecase = zEntityUCHelper.zResourceUseCase
        var lcResource: ZResource? = zResourceUsecase.getResourceByRemoteId(resourceRemoteId);
        // Name lookup is skipped for noteId 0 and -1, which are treated as having no owning note.
        if (lcResource == null && noteId != -1L && noteId != 0L) {
            lcResource = zResourceUsecase.getResourceByName(resourceRemoteId, noteId);
        }
        if (lcResource != null && !TextUtils.isEmpty(lcResource.getName())) {
            audioJsElement.attr("id", lcResource.getName());
        }
        audioJsElement.attr("class", audioClass);
        // A resolved "audio-marker" becomes "audio"; unresolved it stays a marker. A missing
        // duration becomes "0", so data-duration is always present for markers.
        if (audioClass.equals("audio-marker", ignoreCase = true)) {
            if (lcResource == null) {
                audioJsElement.attr("class", audioClass);
            } else {
                audioJsElement.attr("class", "audio");
            }
            if (audioJsElement.hasAttr("duration")) {
                audioJsElement.attr("data-duration", audioJsElement.attr("duration"));
            } else {
                audioJsElement.attr("data-duration", "0");
            }
        }
        audioJsElement.removeAttr("duration");
        audioJsElement.removeAttr("resource-id");
    }

    suspend fun handleFileTags(fileJsElement: Element, fileClass: String, noteId: Long) {

        fileJsElement.tagName("img");
        val resourceRemoteId = fileJsElement.attr("resource-id")
        fileJsElement.attr("id", resourceRemoteId);
        val zResourceUsecase = zEntityUCHelper.zResourceUseCase
        var lcResource: ZResource? = zResourceUsecase.getResourceByRemoteId(resourceRemoteId);
        if (lcResource == null && noteId != -1L && noteId != 0L) {
            lcResource = zResourceUsecase.getResourceByName(resourceRemoteId, noteId);
        }
        if (lcResource != null && !TextUtils.isEmpty(lcResource.getName())) {
            fileJsElement.attr("id", lcResource.getName());
        }
        fileJsElement.attr("class", fileClass);
        // Same rule as audio: a resolved "file-marker" becomes "file", otherwise the marker class
        // stays.
        if (fileClass.equals("file-marker", ignoreCase = true)) {
            if (lcResource == null) {
                fileJsElement.attr("class", fileClass);
            } else {
                fileJsElement.attr("class", "file");
            }
        }
        fileJsElement.removeAttr("resource-id");
    }

    companion object {
        @JvmStatic
        fun handleCheckLists(mainElement: Element, isNested: Boolean): Element {
            try {
                mainElement.tagName("div")
                // Direct children only; nested "ul" lists recurse with isNested true so only the
                // outermost wrapper is unwrapped.
                for (element in mainElement.children()) {
                    if (element == null || TextUtils.isEmpty(element.tag.getName())) {
                        continue
                    }
                    if (element.tag.getName().equals("li", ignoreCase = true)) {
                        handleCheckboxListItem(
                            element
                        )
                        continue
                    }
                    if (element.tag.getName().equals("ul", ignoreCase = true)) {
                        handleCheckLists(
                            element, true /* isNested */,
                        )
                        element.tagName("div")
                        if (element.hasAttr("class")) element.removeAttr("class")
                    }
                }

                if (!isNested) {
                    // Unwrapping moves the children into the parent, so the returned element is
                    // detached from the document.
                    mainElement.unwrap()
                }
            } catch (e: Exception) {
                // Any failure is logged and the partly converted element is still returned.
                Log.logException(e)
            }
            return mainElement
        }

        /**
         * Handle sequence of checkbox list items and change them to normal checkbox
         */
        @JvmStatic
        fun handleCheckboxListItem(listItem: Element) {

            listItem.tagName("div")
            // A missing data-checked counts as unchecked; only the exact string "true" marks it
            // checked.
            val dataChecked = if (listItem.hasAttr("data-checked")) listItem.attr("data-checked") else "false"
            // An existing leading div becomes the checkbox; otherwise the item's content is
            // wrapped in a new checkbox, and an empty item gets none.
            if (listItem.children().size > 0 && listItem.child().tag.getName()
                            .equals("div", ignoreCase = true)
            ) {
                listItem.child().tagName("checkbox")
                if (dataChecked == "true") {
                    listItem.child().attr("checked", "true")
                } else {
                    listItem.child().attr("checked", "false")
                }
                listItem.child().removeAttr("class")
            } else if (!TextUtils.isEmpty(listItem.html())) {
                val div =
                    Element("div")
                div.html(listItem.html())
                div.tagName("checkbox")
                if (dataChecked == "true") {
                    div.attr("checked", "true")
                } else {
                    div.attr("checked", "false")
                }
                listItem.html(div.outerHtml())
            }
            listItem.removeAttr("class")
            listItem.removeAttr("data-checked")
        }

        /**
         * remove empty block tags, except HR
         */
        @JvmStatic
        fun handleEmptyDivs(doc: Document) {
            // Selects every element, the document root included; removal only detaches nodes, so
            // iteration over the selected list stays valid.
            val divs =
                doc.select("*").iterator()
            while (divs.hasNext()) {
                val div = divs.next() as Element
                // Only block elements with no child nodes at all are removed, so whitespace-only
                // text keeps an element; "hr" is always kept.
                if ((TextUtils.isEmpty(div.html())
                                && div.tag.isBlock
                                && div.childNodes().size == 0)
                    && !"HR".equals(div.tag.getName(), ignoreCase = true)
                ) {
                    div.remove()
                }
            }
        }
    }

}
