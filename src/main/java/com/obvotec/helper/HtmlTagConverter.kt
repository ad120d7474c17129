/*
 * Converts note markup in both directions with jsoup, between the HTML used by the editor and a
 * tagged storage form wrapped in a content element. htmlToZNML first wraps bare top-level nodes in
 * divs. It then replaces img, zfile and zaudio elements with markup built by contentUtil and
 * strips the editor-only classes and attributes. Last, it rewrites checklists and links,
 * normalizes font tags and font-size styles, and removes empty blocks. znmlToHTML reverses the
 * mapping. It resolves every resource by remote id first and then by name within the note, and
 * regroups checkbox rows into checklist lists. The mutable note field is set by znmlToHTML and
 * read by its link and highlight steps, and it keeps its value between calls.
 */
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
import android.graphics.Color
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.EditorUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.utils.URLUtil
import java.io.File
import org.jsoup.Jsoup
import com.zoho.notebook.nb_core.extensions.extractNumbers
import org.jsoup.select.Elements

/**
 * Holds the use-case helper that serves every note and resource lookup, a context that is passed
 * on only when a note link is created, and the utility that renders image, sketch, audio and file
 * markup.
 */
class HtmlTagConverter(
        val zEntityUCHelper: ZEntityUCHelper,
        val mContext: Context,
        val contentUtil: ContentUtil,
) {

    /**
     * Assigned only by znmlToHTML, and only when its noteId is not -1. A later call with -1
     * therefore still sees the note from an earlier call, both for link creation and for highlight
     * colours.
     */
    var note: ZNote? = null

    /**
     * Convert reader html to normal html
     */
    suspend fun convertReaderContentToHtml(noteId: Long, contentHtml: String): String {
        // Empty input returns an empty string before any parsing happens.
        if (TextUtils.isEmpty(contentHtml)) {
            return ""
        }
        // Pretty printing is turned off so that the serialized body keeps the whitespace of the
        // input instead of being reindented.
        val document = Parser.parse(contentHtml, "")
        document.outputSettings().prettyPrint(false)


        // jsoup returns snapshot lists here, so renaming elements to img inside the loops below
        // neither adds nor removes list entries.
        val imageMarkerList = document.getElementsByTag("zimage");
        val audioMarkerList = document.getElementsByTag("zimagemarker");

        val zResourceUsecase = zEntityUCHelper.zResourceUseCase
        // Each zimage becomes an img. Its id is set to the local resource name when a resource is
        // found. When nothing is found, no id is written and resource-id is still removed, so the
        // element leaves with no resource reference at all.
        for (element in imageMarkerList) {
            element.tagName("img");
            val resourceRemoteId = element.attr("resource-id")
            // The remote id is tried first. With noteId -1 there is no fallback, so an unknown
            // remote id simply stays unresolved.
            var lcResource = zResourceUsecase.getResourceByRemoteId(resourceRemoteId);
            if (lcResource == null && noteId != -1L) {
                // A positive noteId uses the first match for that note and stays unresolved if none
                // exists; any other value except -1 falls back to a name lookup.
                lcResource = if (noteId > 0) zResourceUsecase.getResourceByNameAndNoteId(noteId, resourceRemoteId).firstOrNull() else zResourceUsecase.getResourceByName(resourceRemoteId, noteId);
            }
            // For example, resource-id "r1" with no match and noteId -1 produces a bare img that
            // has neither id nor resource-id.
            if (lcResource != null) {
                element.attr("id", lcResource.getName());
            }
            element.removeAttr("resource-id");
        }

        // Markers do not use a lookup. The resource-id value is copied verbatim into id, and a
        // marker without resource-id becomes a plain img with no id.
        if (audioMarkerList.size > 0) {
            for (js in audioMarkerList) {
                js.tagName("img");

                if (js.hasAttr("resource-id")) {
                    js.attr("id", js.attr("resource-id"));
                    js.removeAttr("resource-id");
                }
            }
        }
        // Only the inner HTML of the body is returned, because the parser places the fragment
        // inside generated html and body elements.
        return document.body().html()
    }


    /**
     * Rewrites one zlink element back into an anchor with a note href. The target note is found by
     * the name stored in data-linkNoteName by processZLinks. A name that matches no note makes the
     * non-null assertion throw, and that exception escapes to the caller; in htmlToZNML it reaches
     * the outer catch.
     */
    suspend fun getLinkedCardZContent(jsoupElement: Element?, znuc: ZNoteUseCase) {
        if (jsoupElement == null) {
            return
        }


        // Both branches strip id, class and data-linkNoteName. Only elements that carry the link
        // name also get a new href; the others keep whatever href they already had.
        if (jsoupElement.hasAttr("data-linkNoteName")) {
            val linkedNoteRemoteId = jsoupElement.attr("data-linkNoteName");

            val linkedNote = znuc.getNoteForName(linkedNoteRemoteId)!!;
            var href: String
            // The note's remote id is preferred. For example, remote id "abc" gives an href ending
            // in notes/abc, while an empty remote id gives a local-notes href ending in the note's
            // local name.
            if (!TextUtils.isEmpty(linkedNote.getRemoteId())) {
                href = "zohonotebook://notes/" + linkedNote.getRemoteId();
            } else {
                href = "zohonotebook://localnotes/" + linkedNote.getName();
            }
            jsoupElement.attr("href", href);

            jsoupElement.removeAttr("id");
            jsoupElement.removeAttr("class");
            jsoupElement.removeAttr("data-linkNoteName");
        } else {
            jsoupElement.removeAttr("id");
            jsoupElement.removeAttr("class");
            jsoupElement.removeAttr("data-linkNoteName");
        }
    }

    /**
     * Turns a zaudio or zaudiomarker element into an img. The raw resource-id is written as id
     * first, so the element keeps a reference even when no resource is found. Afterwards id is
     * replaced by the resource name when the lookup returns a resource with a non-empty name.
     */
    suspend fun handleAudioTags(audioJsElement: Element, audioClass: String, noteId: Long) {

        audioJsElement.tagName("img");
        val resourceRemoteId = audioJsElement.attr("resource-id")
        audioJsElement.attr("id", resourceRemoteId);
        val zResourceUsecase = zEntityUCHelper.zResourceUseCase
        // The remote id is tried first. The name lookup within the note runs only for a real
        // noteId, so -1 and 0 both skip it.
        var lcResource: ZResource? = zResourceUsecase.getResourceByRemoteId(resourceRemoteId);
        if (lcResource == null && noteId != -1L && noteId != 0L) {
            lcResource = zResourceUsecase.getResourceByName(resourceRemoteId, noteId);
        }
        if (lcResource != null && !TextUtils.isEmpty(lcResource.getName())) {
            audioJsElement.attr("id", lcResource.getName());
        }
        audioJsElement.attr("class", audioClass);
        // For the marker class, a resolved resource promotes the class to "audio" and an
        // unresolved one keeps "audio-marker". For example, a zaudiomarker with duration "12" and
        // a known resource becomes an img with class audio and data-duration 12. Without a
        // duration attribute, data-duration is "0".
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
        // These attributes are removed in every case. A plain "audio" element therefore loses its
        // duration without gaining data-duration, because only the marker branch copies it.
        audioJsElement.removeAttr("duration");
        audioJsElement.removeAttr("resource-id");
    }

    /**
     * Handles files the same way handleAudioTags handles audio, minus the duration handling. The
     * id falls back from the raw resource-id to the resource name, and "file-marker" becomes
     * "file" only when the resource is found.
     */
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
                // children() returns a fresh list, so renaming and rewriting children in the loop
                // does not disturb the iteration.
                for (element in mainElement.children()) {
                    if (element == null || TextUtils.isEmpty(element.tag().getName())) {
                        continue
                    }
                    if (element.tag().getName().equals("li", ignoreCase = true)) {
                        handleCheckboxListItem(
                            element
                        )
                        continue
                    }
                    if (element.tag().getName().equals("ul", ignoreCase = true)) {
                        handleCheckLists(
                            element, true /* isNested */,
                        )
                        element.tagName("div")
                        if (element.hasAttr("class")) element.removeAttr("class")
                    }
                }

                // Only the outermost call unwraps. Its rows move into the list's former parent,
                // and the returned element is left detached and empty. Nested calls keep their div
                // wrapper so the indentation level survives.
                if (!isNested) {
                    mainElement.unwrap()
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
            return mainElement
        }

        /**
         * Handle sequence of checkbox list items and change them to normal checkbox
         */
        @JvmStatic
        fun handleCheckboxListItem(listItem: Element) {

            // The li becomes a div row. A missing data-checked counts as "false", and only the
            // exact string "true" marks a row as checked, so "TRUE" yields checked="false".
            listItem.tagName("div")
            val dataChecked = if (listItem.hasAttr("data-checked")) listItem.attr("data-checked") else "false"
            // When the row already starts with a div, that div is reused as the checkbox. For
            // example, li data-checked=true holding div "Buy milk" becomes div holding checkbox
            // checked=true with the text "Buy milk".
            if (listItem.children().size > 0 && listItem.child(0).tag().getName()
                            .equals("div", ignoreCase = true)
            ) {
                listItem.child(0).tagName("checkbox")
                if (dataChecked == "true") {
                    listItem.child(0).attr("checked", "true")
                } else {
                    listItem.child(0).attr("checked", "false")
                }
                listItem.child(0).removeAttr("class")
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
            // Both attributes are removed on every path, including the empty-row case.
            listItem.removeAttr("class")
            listItem.removeAttr("data-checked")
        }

        /**
         * remove empty block tags, except HR
         */
        @JvmStatic
        fun handleEmptyDivs(doc: Document) {
            // select("*") visits every element in document order, parents before children,
            // including html and body. An element is removed when it is a block with no child
            // nodes, unless it is an hr. A parent that becomes empty only because its children are
            // removed in this pass is not removed, since it was already checked.
            val divs =
                doc.select("*").iterator()
            while (divs.hasNext()) {
                val div = divs.next() as Element
                if ((TextUtils.isEmpty(div.html())
                                && div.tag().isBlock
                                && div.childNodes().size == 0)
                    && !"HR".equals(div.tag().getName(), ignoreCase = true)
                ) {
                    div.remove()
                }
            }
        }
    }

    // Converts the HTML of a note into ZNML content by rewriting images, files, audio, links and
    // checklists, then tidies fonts, styles and empty blocks.
    suspend fun htmlToZNML(zEntityUCHelper: ZEntityUCHelper, parserParams: ParserParams, function: ((parsedHtml: String) -> Unit)?): String {
        // Every return path appends exactly one content-wrapped string. Empty input and an empty
        // result give an empty content element.
        val finalHtml = StringBuffer()
        try {
            if (TextUtils.isEmpty(parserParams.html)) {
                finalHtml.append("<content></content>")
                return finalHtml.toString()
            }
            // Jsoup.parse builds a complete document, so body() exists for any non-null input.
            val rawDoc = parserParams.html?.let { Jsoup.parse(it) }
            rawDoc?.outputSettings()?.prettyPrint()
            if (rawDoc == null || rawDoc.body() == null) {
                finalHtml.append("<content></content>")
                return finalHtml.toString()
            }

            // Top-level body children other than div and br are wrapped in their own div. For
            // example, body text "hi" followed by b "x" and a div "y" becomes three divs: "hi", a
            // div holding the bold "x", and "y". wrap() replaces the node in place, so the child
            // list keeps its length during the loop.
            for (eachNode in rawDoc.body().childNodes()) {
                if (!eachNode.nodeName().equals("DIV", true) && !eachNode.nodeName().equals("BR", true)) {
                    val parent = eachNode.parent()!!
                    if (parent.nodeName().equals("body", true)) {
                        eachNode.wrap("<div></div>")
                    }
                }
            }


            // All selections are taken before any rewriting. Markup inserted later by contentUtil
            // is therefore not revisited by these loops.
            val images = rawDoc.getElementsByTag("img")
            val checkLists = rawDoc.select("ul.checklist")
            rawDoc.select("*[style*=\"background-color\"]")
            val zLinks = rawDoc.getElementsByClass("zlink")
            val blockQuotes = rawDoc.select("blockquote.zquote")
            val tableWrappers = rawDoc.select("div.ztablewrapper")

            val zShares = rawDoc.select(".zShare")
            // An img without an id is dropped. An id that contains WEB-APP-, or that passes the
            // native URL check, becomes a zimagemarker. Every other id is resolved and rendered
            // according to the class: audio, file, or anything else as an image or sketch.
            for (eachImage in images) {
                if (!eachImage.hasAttr("id")) {
                    eachImage.remove()
                    continue
                }
                val resourceId = eachImage.attr("id")
                if (!resourceId.contains("WEB-APP-") && !URLUtil.isNativeURLValidCheck(resourceId)) {
                    when (eachImage.attr("class")) {
                        "audio" -> {
                            // The name lookup runs only when the params carry a noteId. If neither
                            // lookup finds a resource, the audio img is left unchanged in the
                            // output.
                            var resource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(resourceId)
                            if (resource == null) {
                                resource = parserParams.noteId?.let {
                                    zEntityUCHelper.zResourceUseCase.getResourceByName(resourceId, it)
                                }
                            }
                            resource?.let { audioResource ->
                                var html: String? = null
                                var template: String? = null
                                // Stored rich-text HTML for the resource is read from the
                                // structured content path when that file exists. A template is
                                // read only from a sibling file named after that path plus
                                // ".template". Read errors are logged and rendering continues with
                                // whatever was read, which may be null.
                                audioResource.id?.let { id ->
                                    val content = zEntityUCHelper.zStructuredContentUseCase
                                            .getStructuredContentForResource(2L, id, "RICHTEXT_HTML")
                                    if (!content?.getPath().isNullOrEmpty()) {
                                        val path = content!!.path!!
                                        try {
                                            if (File(path).exists()) {
                                                html = StorageUtils.getInstance().readHTMLFile(path)
                                                val templateFile = File("$path.template")
                                                if (templateFile.exists()) {
                                                    template = StorageUtils.getInstance().readHTMLFile(templateFile.absolutePath)?.trim()
                                                }
                                            }
                                        } catch (e: Exception) {
                                            Log.logException(e)
                                        }
                                    }
                                }
                                // after() inserts the rendered markup as the next sibling, so the
                                // img must still be in the tree here. It is removed only after the
                                // line-break check.
                                val audioContent = contentUtil.getAudioZContent(audioResource, parserParams.guestVersion, {}, html, template)
                                eachImage.after(audioContent)
                                // Make sure the inserted audio content is followed by a line break
                                val nextElement = eachImage.nextElementSibling()
                                // nextElementSibling skips text nodes. For example, inserted audio
                                // followed by a p element gets a br between them, audio followed
                                // by a br gets nothing, and audio that is the last element gets a
                                // trailing br.
                                if (nextElement != null) {
                                    if (nextElement.nextElementSibling() != null) {
                                        if (!nextElement.nextElementSibling()!!.tagName().equals("br", true)) {
                                            nextElement.after("<br>")
                                        }
                                    } else {
                                        nextElement.after("<br>")
                                    }
                                }
                                eachImage.remove()
                            }
                        }
                        "file" -> {
                            // Files follow the audio steps, including the stored HTML and template
                            // reads, but no line break is added after the inserted markup.
                            var resource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(resourceId)
                            if (resource == null) {
                                resource = parserParams.noteId?.let {
                                    zEntityUCHelper.zResourceUseCase.getResourceByName(resourceId, it)
                                }
                            }
                            resource?.let { fileResource ->
                                var html: String? = null
                                var template: String? = null
                                fileResource.id?.let { id ->
                                    val content = zEntityUCHelper.zStructuredContentUseCase
                                            .getStructuredContentForResource(2L, id, "RICHTEXT_HTML")
                                    if (!content?.getPath().isNullOrEmpty()) {
                                        val path = content!!.path!!
                                        try {
                                            if (File(path).exists()) {
                                                html = StorageUtils.getInstance().readHTMLFile(path)
                                                val templateFile = File("$path.template")
                                                if (templateFile.exists()) {
                                                    template = StorageUtils.getInstance().readHTMLFile(templateFile.absolutePath)?.trim()
                                                }
                                            }
                                        } catch (e: Exception) {
                                            Log.logException(e)
                                        }
                                    }
                                }
                                val fileContent = contentUtil.getFileZContent(fileResource, parserParams.guestVersion, html, template)
                                eachImage.after(fileContent)
                                eachImage.nextElementSibling()
                                eachImage.remove()
                            }
                        }
                        else -> {
                            // Unlike audio and file, a resource found by remote id but holding an
                            // empty remoteId also triggers the name lookup within the note.
                            var resource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(resourceId)
                            if (resource == null || TextUtils.isEmpty(resource.remoteId)) {
                                resource = parserParams.noteId?.let {
                                    zEntityUCHelper.zResourceUseCase.getResourceByName(resourceId, it)
                                }
                            }
                            if (resource != null) {
                                if (eachImage.hasAttr("width")) {
                                    // Width and height are parsed as floats first, so values such
                                    // as "250.5" are accepted. A non-numeric value, or one that
                                    // parses to zero, becomes 400.
                                    var width = eachImage.attr("width").toFloatOrNull()?.toInt() ?: 0
                                    // For example, width "abc" or "0" becomes 400, and "250.9"
                                    // becomes 250. Height is handled the same way.
                                    if (width == 0) {
                                        width = 400
                                    }
                                    resource.setImageWidth(width)
                                }
                                if (eachImage.hasAttr("height")) {
                                    var height = eachImage.attr("height").toFloatOrNull()?.toInt() ?: 0
                                    if (height == 0) {
                                        height = 400
                                    }
                                    resource.setImageHeight(height)
                                }
                                // Images with class sketch or sketchPlaceholder are rendered as
                                // sketch content; every other class is rendered as an image.
                                if (eachImage.attr("class") != "sketch" && eachImage.attr("class") != "sketchPlaceholder") {
                                    val imageContent = contentUtil.getImageZContent(resource, parserParams.guestVersion, {})
                                    eachImage.after(imageContent)
                                    eachImage.remove()
                                } else {
                                    val sketchContent = contentUtil.getSketchZContent(resource, parserParams.guestVersion)
                                    eachImage.after(sketchContent)
                                    eachImage.remove()
                                }
                            } else {
                                // An unresolved image keeps its id attribute and its src, loses
                                // its class, and becomes a zimagemarker. The web-app branch below
                                // instead moves the id into resource-id and drops src.
                                eachImage.tagName("zimagemarker")
                                eachImage.removeAttr("class")
                            }
                        }
                    }
                } else {
                    // Web-app and native URL ids are kept as the resource id of a zimagemarker tag
                    eachImage.removeAttr("id")
                    eachImage.attr("resource-id", resourceId)
                    eachImage.tagName("zimagemarker")
                    eachImage.removeAttr("class")
                    eachImage.removeAttr("src")
                }
            }


            // Every zfile with a non-empty resource-id is rendered with getFileZContent. An empty
            // or unresolved resource-id leaves the tag untouched.
            val audios = rawDoc.getElementsByTag("zfile")
            for (audio in audios) {
                val resourceId = audio.attr("resource-id")
                if (resourceId.isNotEmpty()) {
                    var resource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(resourceId)
                    if (resource == null) {
                        resource = parserParams.noteId?.let {
                            zEntityUCHelper.zResourceUseCase.getResourceByName(resourceId, it)
                        }
                    }
                    resource?.let { fileResource ->
                        var html: String? = null
                        var template: String? = null
                        fileResource.id?.let { id ->
                            val content = zEntityUCHelper.zStructuredContentUseCase
                                    .getStructuredContentForResource(2L, id, "RICHTEXT_HTML")
                            if (!content?.getPath().isNullOrEmpty()) {
                                val path = content!!.path!!
                                try {
                                    if (File(path).exists()) {
                                        html = StorageUtils.getInstance().readHTMLFile(path)
                                        val templateFile = File("$path.template")
                                        if (templateFile.exists()) {
                                            template = StorageUtils.getInstance().readHTMLFile(templateFile.absolutePath)?.trim()
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.logException(e)
                                }
                            }
                        }
                        val fileContent = contentUtil.getFileZContent(fileResource, parserParams.guestVersion, html, template)
                        audio.after(fileContent)
                        audio.remove()
                    }
                }
            }


            // Every zaudio with a non-empty resource-id is rendered with getAudioZContent. Unlike
            // the audio img branch, no line break is added after the inserted markup.
            val files = rawDoc.getElementsByTag("zaudio")
            for (file in files) {
                val resourceId = file.attr("resource-id")
                if (resourceId.isNotEmpty()) {
                    var resource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(resourceId)
                    if (resource == null) {
                        resource = parserParams.noteId?.let {
                            zEntityUCHelper.zResourceUseCase.getResourceByName(resourceId, it)
                        }
                    }
                    resource?.let { audioResource ->
                        var html: String? = null
                        var template: String? = null
                        audioResource.id?.let { id ->
                            val content = zEntityUCHelper.zStructuredContentUseCase
                                    .getStructuredContentForResource(2L, id, "RICHTEXT_HTML")
                            if (!content?.getPath().isNullOrEmpty()) {
                                val path = content!!.path!!
                                try {
                                    if (File(path).exists()) {
                                        html = StorageUtils.getInstance().readHTMLFile(path)
                                        val templateFile = File("$path.template")
                                        if (templateFile.exists()) {
                                            template = StorageUtils.getInstance().readHTMLFile(templateFile.absolutePath)?.trim()
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.logException(e)
                                }
                            }
                        }
                        val audioContent = contentUtil.getAudioZContent(audioResource, parserParams.guestVersion, {}, html, template)
                        file.after(audioContent)
                        file.remove()
                    }
                }
            }

            // These loops remove the zquote and zcode marker classes that znmlToHTML adds, so
            // stored quotes and code blocks keep only their remaining classes.
            for (eachBlockQuote in blockQuotes) {
                eachBlockQuote.removeClass("zquote")
            }

            val codeBlocks = rawDoc.select("pre.zcode")
            for (eachCodeBlock in codeBlocks) {
                eachCodeBlock.removeClass("zcode")

            }

            for (eachTableWrapper in tableWrappers) {
                // unwrap() lifts the table and its siblings into the wrapper's parent and discards
                // the wrapper div.
                eachTableWrapper.unwrap()
            }

            // Strips the class and data-zuid that znmlToHTML adds, along with title, href data,
            // size and id attributes. The href itself is kept, so a share link is stored as a
            // plain anchor.
            for (eachShare in zShares) {
                eachShare.removeAttr("data-title")
                eachShare.removeAttr("data-href")
                eachShare.removeAttr("class")
                eachShare.removeAttr("width")
                eachShare.removeAttr("height")
                eachShare.removeAttr("id")
                eachShare.removeAttr("data-zuid")
            }

            for (eachCheckList in checkLists) {
                // isNested false makes each top-level list unwrap, so its rows end up directly in
                // the list's former parent.
                handleCheckLists(eachCheckList, false)
            }

            // Resolve the linked card content of each zlink
            for (eachZLink in zLinks) {
                // A zlink whose stored name matches no note throws inside getLinkedCardZContent,
                // and this method then returns the raw input wrapped in content.
                zEntityUCHelper.zNoteUseCase.let { getLinkedCardZContent(eachZLink, it)
                }
            }

            for (node in rawDoc.textNodes()) {
                when (node.isBlank) {
                    true -> node.remove()
                    false -> {
                        var text = node.text()
                        // Trimming removes every character at or below the space character, which
                        // includes tabs and newlines, from both ends. A no-break space is kept.
                        text = text.trim { it <= ' ' }
                        node.text(text)
                    }
                }
            }
            val zneBlocks = rawDoc.getElementsByClass("zne-block")
            for (zneBlock in zneBlocks) {
                // Reverses the contenteditable false that znmlToHTML sets on these blocks.
                zneBlock.removeAttr("contenteditable")
            }


            var fontTags = rawDoc.select("font")

            for (eachFont in fontTags) {
                // parents() spans every ancestor up to html, so a font inside any element that has
                // a class attribute is left as a font tag.
                if (eachFont.parents().hasAttr("class"))
                    continue


                var fontColor = ""
                val size = if (eachFont.hasAttr("size")) {
                    eachFont.attr("size")
                } else {
                    ""
                }


                eachFont.tagName("span")


                if (eachFont.hasAttr("color")) {
                    fontColor = eachFont.attr("color")
                }
                val fullStyle = StringBuilder()
                var isColorPresent = false
                // The colour from the color attribute overrides a style colour and is normalized
                // to hex, with black as the parse fallback. background-color is normalized the
                // same way with white as the fallback. Every other declaration is copied
                // unchanged.
                val fontTagStyleMap = EditorUtils.getStyleMap(eachFont)
                for ((key, value1) in fontTagStyleMap) {
                    var value = value1
                    when {
                        key == "color" -> {
                            if (fontColor.isValidString()) {
                                value = fontColor
                            }
                            if (value.isValidString()) {
                                val colorHex = ColorUtil.getColorAsHex(ColorUtil.parseColor(value, Color.BLACK))
                                if (colorHex.isValidString()) {
                                    fullStyle.apply {
                                        append(key)
                                                .append(": ")
                                                .append(colorHex).append("; ")
                                    }
                                }
                            }
                            // The flag is set even when no hex value was produced, so the raw
                            // color attribute is not appended a second time below.
                            isColorPresent = true
                        }
                        key == "background-color" -> {
                            value = ColorUtil.getColorAsHex(ColorUtil.parseColor(value, Color.WHITE))
                            if (value.isValidString()) {
                                fullStyle.apply {
                                    append("background-color")
                                            .append(": ").append(value).append("; ")
                                }
                            }
                        }
                        else -> {
                            fullStyle.apply {
                                append(key).append(": ").append(value).append("; ")
                            }
                        }
                    }
                }
                // A color attribute is appended raw, not normalized, when the style had no color
                // key. For example, a font with color="red" and style font-weight bold becomes
                // "font-weight: bold; color: red; ".
                if (!fullStyle.toString().isValidString()) {
                    if (fontColor.isValidString())
                        fullStyle.apply {
                            append("color").append(": ").append(fontColor).append("; ")
                        }
                } else if (!isColorPresent) {
                    if (fontColor.isValidString())
                        fullStyle.apply {
                            append("color").append(": ").append(fontColor).append("; ")
                        }
                }


                // The legacy size attribute is converted with getFontSizeInPx and then removed.
                if (size.isValidString()) {
                    val currentFontSize = EditorUtils.getFontSizeInPx(size)
                    fullStyle.apply {
                        append("font-size: ").append(currentFontSize).append("; ")
                    }
                    eachFont.removeAttr("size")
                }

                // The color attribute is removed only when a style was written, so a font with no
                // usable colour, style or size keeps it.
                if (fullStyle.toString().isValidString()) {
                    eachFont.attr("style", fullStyle.toString())
                    eachFont.removeAttr("color")
                }
            }


            //This will pick the tag which has style with font-size(style="font-size: ...;" ) and convert to px
            val fontSizeStyleElements = rawDoc.select("*[style*=font-size]")


            // This selection runs after the font loop, so spans rebuilt there with a font-size
            // pass through getFontSizeInPx a second time. Declarations are rewritten in the order
            // the style map returns them.
            if (!fontSizeStyleElements.isNullOrEmpty()) {
                for (eachFontSizeTag in fontSizeStyleElements) {
                    val tagStyleMap = EditorUtils.getStyleMap(eachFontSizeTag)
                    val fullStyle = StringBuilder()
                    for ((key, value) in tagStyleMap) {
                        when (key) {
                            "font-size" -> {
                                val currentFontSize = EditorUtils.getFontSizeInPx(value)
                                fullStyle.apply {
                                    append("font-size: ").append(currentFontSize).append("; ")
                                }
                            }
                            else -> {
                                fullStyle.apply {
                                    append(key).append(": ").append(value).append("; ")
                                }
                            }
                        }
                    }

                    if (fullStyle.toString().isValidString())
                        eachFontSizeTag.attr("style", fullStyle.toString())
                }
            }

            // Empty-block removal runs last, so divs left empty by dropped id-less images or
            // unwrapped lists are removed too.
            handleEmptyDivs(rawDoc)
            val convertedContent = rawDoc.body().html()

            if (!TextUtils.isEmpty(convertedContent)) {
                // Literal #root tags are stripped from the serialized body before it is wrapped in
                // a content element.
                val convertedContent = convertedContent.replace(Regex("\\<#root\\>"), "")
                        .replace(Regex("\\</#root\\>"), "")
                val znml = "<content>$convertedContent</content>"
                finalHtml.append(znml)
                return finalHtml.toString()
            }
            finalHtml.append("<content></content>")
            return finalHtml.toString()

        } catch (e: Exception) {
            com.zoho.notebook.nb_core.log.Log.logException(e)
        }
        // Reached only through the catch. The unconverted input HTML is wrapped as it is.
        finalHtml.append("<content>").append(parserParams.html).append("</content>")
        return finalHtml.toString()

    }

    // Resolves the note a link points to (by remote id, then by name) and marks the link element
    // with the linked note's details, creating a note link when the source note has an id.
    suspend fun processZLinks(row: Element, note: ZNote?) {
        // The title is the text after the last slash of the href; for example, an href ending in
        // notes/abc123 gives "abc123". The title is tried as a remote id first and then as a note
        // name.
        val zLinkTitle = row.attr("href").substringAfterLast("/")
        var linkedNote = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(zLinkTitle)

        if (linkedNote == null) {
            linkedNote = zEntityUCHelper.zNoteUseCase.getNoteForName(zLinkTitle)
        }

        // A matched note without a local id leaves the element unchanged. An unmatched title only
        // gets the zlink class and an id equal to the title.
        if (linkedNote != null) {
            if (linkedNote.id == null) {
                return
            }
            row.attr("class", "zlink")

            if (note != null) {
                // A note link is created only when the source note has an id; otherwise linkId is
                // null and the id attribute becomes "zLink_null". With a null note, only the class
                // is set. data-linkNoteName is what getLinkedCardZContent resolves on the way
                // back.
                val linkId = note.getId()?.let { zEntityUCHelper.zNoteUseCase.createNoteLink(it, linkedNote.id!!, mContext) }
                row.attr("data-linkNoteName", linkedNote.name)
                row.attr("id", "zLink_$linkId")
            }
        } else {
            row.attr("class", "zlink")
            row.attr("id", zLinkTitle)
        }
    }

    /**
     * Reverses htmlToZNML. Links, shares, tables, highlights, quotes and code blocks are handled
     * first. Image markers, font-size spans and images come next, then checklist grouping and
     * rows. Audio, files, image size defaults, empty divs and zne-block editability follow. Empty
     * content returns an empty string.
     */
    suspend fun znmlToHTML(noteId: Long, content: String): String {

        if (TextUtils.isEmpty(content)) {
            return ""
        }

        var _content = content
        // Removes the content wrapper tags before parsing, so the body holds only the note markup.
        _content = _content.replace("\\<content\\>".toRegex(), "")
        _content = _content.replace("\\</content\\>".toRegex(), "")
        val doc: Document = Jsoup.parse(_content)
        doc.outputSettings().prettyPrint()
        // Every list is a snapshot taken before rewriting. imageList therefore holds only the
        // original img elements, not markers that are renamed to img later.
        val zattachemntList: Elements = doc.getElementsByTag("zfile")
        val zattachemntMarkerList: Elements = doc.getElementsByTag("zfilemarker")
        val zimageList: Elements = doc.getElementsByTag("zimage")
        val zimageMarkerList: Elements = doc.getElementsByTag("zimagemarker")
        val zCheckItemList: Elements = doc.getElementsByTag("checkbox")
        val zaudioList: Elements = doc.getElementsByTag("zaudio")
        val zaudioMarkerList: Elements = doc.getElementsByTag("zaudiomarker")
        val highlightItemList: Elements = doc.getElementsByTag("mark")
        val imageList: Elements = doc.getElementsByTag("img")
        val zNoteList: Elements = doc.getElementsByAttributeValueContaining("href", "zohonotebook://notes/")
        val zTableList: Elements = doc.select("table")
        val zShareList: Elements = doc.getElementsByAttributeValueContaining("href", "zohonotebook://share/")
        val zQuoteList: Elements = doc.select("blockquote:not([style])")

        // The note is loaded, and the links from it to each child note are removed before
        // processZLinks recreates links for the anchors present now.
        if (noteId != -1L) {
            note = zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)
            note?.childNotes?.forEach {
                zEntityUCHelper.zNoteUseCase.removeNoteLink(note!!.id.toLong(),it.id.toLong())
            }
        }

        zNoteList.forEach {
            processZLinks(it,note)
        }
        // Each share anchor gets the zShare class and a data-zuid equal to the last path segment
        // of its href; htmlToZNML strips both.
        zShareList.forEach{
            it.attr("class","zShare")
            it.attr("data-zuid",it.attr("href").substringAfterLast("/"))
        }

        zTableList.forEach {
            if (it.hasAttr("border")) {
                it.removeAttr("border")
            }
        }

        // mark becomes a span with fixed contrasting colours that depend on whether the note
        // colour is bright. When no note is loaded, the span gets no style.
        highlightItemList.forEach {
            it.tagName("span")
            note?.let { zNote ->
                val color = zNote.color
                if (ColorUtil.isBrightColor(color.toInt())) {
                    it.attr("style", "background-color: #000000; color : #FFFFFF")
                } else {
                    it.attr("style", "background-color: #FFFFFF; color : #000000")
                }
            }
        }

        zQuoteList.forEach {
            it.removeAttr("style")
            it.attr("class", "zquote")
        }
        // Only pre elements without a style attribute are marked, matching the zcode class that
        // htmlToZNML removes.
        doc.select("pre:not([style])").forEach {
            it.attr("class", "zcode")
        }

        zimageMarkerList.forEach {
            var imageResourceId: String
            if (it.hasAttr("resource-id")) {
                imageResourceId = it.attr("resource-id")
                // When the id contains the prefix string checked here, its first 36 characters are
                // dropped. A marker without resource-id gets id "-1".
                if (imageResourceId.contains("com.zoho.notebook.android.client-id.")) {
                    imageResourceId = imageResourceId.substring(36)
                }
            } else {
                imageResourceId = "-1"
            }
            it.tagName("img")
            it.removeAttr("resource-id")
            it.removeAttr("type")
            it.attr("id", imageResourceId)
            // A missing, zero or non-numeric width or height becomes 400. A non-zero number is
            // kept exactly as written; for example, "250.5" stays "250.5".
            if (it.hasAttr("width")) {
                try {
                    val w = it.attr("width").toFloat().toInt()
                    if (w == 0) {
                        it.attr("width", "400")
                    }
                } catch (exception : Exception) {
                    Log.logException(exception)
                    Log.logException(exception)
                    it.attr("width", "400")
                }
            } else {
                it.attr("width", "400")
            }
            if (it.hasAttr("height")) {
                try {
                    val h: Int = it.attr("height").toFloat().toInt()
                    if (h == 0) {
                        it.attr("height", "400")
                    }
                } catch (exception : Exception) {
                    Log.logException(exception)
                    Log.logException(exception)
                    it.attr("height", "400")
                }
            } else {
                it.attr("height", "400")
            }
            var zResource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(imageResourceId)
            if (zResource == null) {
                // Unlike the zimage loop, the name lookup here runs for every noteId, including
                // -1.
                zResource = zEntityUCHelper.zResourceUseCase.getResourceByName(imageResourceId, noteId)
            }
            // A consumers attribute means a sketch: class sketch when resolved, sketch-marker when
            // not. Otherwise the class is image or image-marker.
            if (it.hasAttr("consumers")) {
                if (zResource == null) {
                    it.attr("class", "sketch-marker")
                } else {
                    it.attr("class", "sketch")
                }
                it.removeAttr("consumers")
            } else if (zResource != null) {
                it.attr("class", "image")
            } else {
                it.attr("class", "image-marker")
            }

            if (!TextUtils.isEmpty(imageResourceId)) {
                // Web-app and http ids become image markers whose src is the id without WEB-APP-;
                // for example, "WEB-APP-abc" gives src "abc". This overrides any class set above.
                if (imageResourceId.contains("WEB-APP-") || imageResourceId.contains("http")) {
                    val resource = imageResourceId.replace("WEB-APP-".toRegex(), "")
                    it.attr("src", resource)
                    it.attr("class", "image-marker")
                }
            }
        }
        doc.select("span[style*=font-size]").forEach {
            if (it.parents().hasClass("")) {
                return@forEach
            }

            // A font-size declaration turns the span into a font tag whose size attribute is
            // getFontSize of the number in the value. Other declarations stay in style, and the
            // style attribute is dropped when font-size was the only declaration.
            val styleMap = EditorUtils.getStyleMap(it)
            val styleBuilder = StringBuilder()
            for ((key, value) in styleMap) {
                if (key.equals("font-size", ignoreCase = true)) {
                    val fontSize = value.extractNumbers()
                    it.attr("size", EditorUtils.getFontSize(fontSize).toString())
                    it.tagName("font")
                } else {
                    styleBuilder.append(key).append(": ").append(value).append("; ")
                }
            }

            if (styleBuilder.toString().isValidString()) {
                it.attr("style", styleBuilder.toString())
            } else {
                it.removeAttr("style")
            }
        }
        // Each zimage becomes an img whose id starts as the raw resource-id and is replaced by the
        // resource name when the lookup finds one. Size defaults follow the same rules as the
        // marker loop.
        zimageList.forEach {
            var imageResourceId = it.attr("resource-id")
            it.tagName("img")
            it.removeAttr("resource-id")
            it.attr("id", imageResourceId)

            if (it.hasAttr("width")) {
                try {
                    val w = it.attr("width").toFloat().toInt()
                    if (w == 0) {
                        it.attr("width", "400")
                    }
                } catch (exception : Exception) {
                    Log.logException(exception)
                    Log.logException(exception)
                    it.attr("width", "400")
                }
            } else {
                it.attr("width", "400")
            }

            if (it.hasAttr("height")) {
                try {
                    // As in the marker branch, this height is parsed as a float, so "250.5" is
                    // accepted and truncated to 250.
                    val h: Int = it.attr("height").toFloat().toInt()
                    if (h == 0) {
                        it.attr("height", "400")
                    }
                } catch (exception : Exception) {
                    Log.logException(exception)
                    Log.logException(exception)
                    it.attr("height", "400")
                }
            } else {
                it.attr("height", "400")
            }
            var zResource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(imageResourceId)
            if (zResource == null && noteId != -1L && noteId != 0L) {
                zResource = zEntityUCHelper.zResourceUseCase.getResourceByName(imageResourceId, noteId)
            }
            if (zResource != null && !TextUtils.isEmpty(zResource.name)) {
                imageResourceId = zResource.name
                it.attr("id", imageResourceId)
            }
            // A consumers attribute always gives class sketch here, whether or not a resource was
            // found.
            if (it.hasAttr("consumers")) {
                it.attr("class", "sketch")
                it.removeAttr("consumers")
            } else {
                it.attr("class", "image")
            }
        }

        // Group each run of consecutive checkbox rows into one checklist
        var i = 0
        // zCheckItemList is in document order. Starting from the row that holds checkbox i, the
        // loop counts the following sibling divs whose first child is a checkbox. For example,
        // rows a, b, c, then a paragraph, then row d give one list holding a, b and c with i
        // moving to 3, then a second list holding d.
        while (i < zCheckItemList.size) {
            val ul = doc.createElement("ul")
            ul.addClass("checklist")
            var ele: Element? = zCheckItemList[i].parentNode() as Element? ?: continue
            val iRef: Element = ele!!
            var len = 0

            while (ele != null && ele!!.nextElementSibling() != null &&
                    ele!!.nextElementSibling()!!.tagName().equals("div", ignoreCase = true) &&
                    ele!!.nextElementSibling()!!.children().size > 0 &&
                    ele!!.nextElementSibling()!!.child(0) != null &&
                    ele!!.nextElementSibling()!!.child(0).tagName().equals("checkbox", ignoreCase = true)) {
                ++len
                ele = ele!!.nextElementSibling()
            }
            ++len
            // The new ul takes the first row's place, and then the row is moved into it. The
            // following rows are appended, which moves them out of their old positions.
            iRef.replaceWith(ul)
            ul.appendChild(iRef)
            val from = i + 1
            i += len
            // The code assumes the j-th checkbox sits in the j-th consecutive row, so the rows
            // collected by index match the siblings counted above.
            for (j in from until i) {
                val lpEle: Element = zCheckItemList[j].parentNode() as Element
                ul.appendChild(lpEle)
            }
        }
        zCheckItemList.forEach {
            val divElm: Element
            // Each row div becomes an li with the checkitem class and a data-checked that is
            // "true" only for an exact checked="true". The checkbox element is then unwrapped, so
            // its children sit directly in the li.
            val cElm: Element? = it.parentNode() as Element?
            if (cElm != null && cElm.tagName().equals("div", ignoreCase = true)) {
                divElm = cElm
                divElm.tagName("li")
                divElm.addClass("checkitem")
                val checked = it.attr("checked")
                if (!TextUtils.isEmpty(checked) && checked == "true") {
                    divElm.attr("data-checked", "true")
                } else {
                    divElm.attr("data-checked", "false")
                }
                val parent: Element = divElm.parentNode() as Element
                // Rows grouped above already sit in a ul; any other parent is renamed to ul.
                if (parent.tagName() != "ul") {
                    parent.tagName("ul")
                }
                it.unwrap()
                it.removeAttr("checked")
            }
        }

        // Audio and file elements are converted after the checklists, so their class depends on
        // whether their resource is resolved.
        zaudioList.forEach {
            handleAudioTags(it, "audio", noteId)
        }

        zaudioMarkerList.forEach {
            handleAudioTags(it, "audio-marker", noteId)
        }

        zattachemntList.forEach {
            handleFileTags(it, "file", noteId)
        }
        zattachemntMarkerList.forEach {
            handleFileTags(it, "file-marker", noteId)
        }
        imageList.forEach {
            // Only the original img elements get 400 defaults for a missing height or width;
            // existing values are not checked.
            if (!it.hasAttr("height")) {
                it.attr("height", "400")
            }
            if (!it.hasAttr("width")) {
                it.attr("width", "400")
            }
        }

        val divElements = doc.select("div")
        if (!divElements.isNullOrEmpty()) {
            for (element in divElements) {
                // A div with no text and no child nodes gets a br child, so it is not serialized
                // as an empty element.
                if (!element.hasText() && (element.tag().isBlock and (element.childNodeSize() == 0))) {
                    element.appendChild(Element("br"))
                }
            }
        }

        doc.getElementsByClass("zne-block").forEach {
            // Matches the contenteditable removal in htmlToZNML.
            it.attr("contenteditable", "false")
        }

        // Returns only the body's inner HTML, without any content wrapper.
        return doc.body().html()
    }
}
