package com.obvotec.helper

import android.text.TextUtils
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.extensions.extractNumbers
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.EditorUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/*
 * Converts ZNML markup into HTML by parsing the content, resolving note links,
 * resources, checklists and audio or file tags.
 */
class HtmlTagConverter(val zEntityUCHelper: ZEntityUCHelper) {
    var note: ZNote? = null

    suspend fun znmlToHTML(noteId: Long, content: String): String {

        if (TextUtils.isEmpty(content)) {
            return ""
        }

        var _content = content
        _content = _content.replace("\\<content\\>".toRegex(), "")
        _content = _content.replace("\\</content\\>".toRegex(), "")
        // Jsoup does not keep the content wrapper, so both content tags are stripped first and
        // only the markup inside them is parsed.
        val doc: Document = Jsoup.parse(_content)
        doc.outputSettings().prettyPrint()
        // Every tag list is collected before any rewriting. Later steps rename elements, so a
        // lookup by the original tag name would not find them once renamed.
        val zattachemntList: Elements = doc.getElementsByTag("zfile")
        val zattachemntMarkerList: Elements = doc.getElementsByTag("zfilemarker")
        val zimageList: Elements = doc.getElementsByTag("zimage")
        val zimageMarkerList: Elements = doc.getElementsByTag("zimagemarker")
        val zCheckItemList: Elements = doc.getElementsByTag("checkbox")
        val zaudioList: Elements = doc.getElementsByTag("zaudio")
        val zaudioMarkerList: Elements = doc.getElementsByTag("zaudiomarker")
        val highlightItemList: Elements = doc.getElementsByTag("mark")
        val imageList: Elements = doc.getElementsByTag("img")
        val zNoteList: Elements = doc.getElementsByAttributeValueContaining("zohonotebook://notes/")
        val zTableList: Elements = doc.select("table")
        val zShareList: Elements = doc.getElementsByAttributeValueContaining("zohonotebook://share/")
        val zQuoteList: Elements = doc.select("blockquote:not([style])")

        // A noteId of -1 means there is no stored note. In that case note stays as set before, and
        // the highlight colouring and link processing run against that value.
        if (noteId != -1L) {
            note = zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)
            // The note's existing child links are removed before processZLinks runs on each note
            // link, so the links found in this content replace them.
            note?.childNotes?.forEach {
                zEntityUCHelper.zNoteUseCase.removeNoteLink(note!!.id.toLong(),it.id.toLong())
            }
        }

        zNoteList.forEach {
            processZLinks(it,note)
        }
        zShareList.forEach{
            it.attr("class","zShare")
            // The last path segment of the share href becomes data-zuid. For example, an href
            // ending in "/abc" gives "abc".
            it.attr("data-zuid",it.attr("href").substringAfterLast("/"))
        }

        zTableList.forEach {
            if (it.hasAttr("border")) {
                it.removeAttr("border")
            }
        }

        highlightItemList.forEach {
            it.tagName("span")
            note?.let { zNote ->
                val color = zNote.color
                // Highlights get a contrasting colour: a bright note colour gets black on white
                // text, and a dark one gets white on black.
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
        doc.select("pre:not([style])").forEach {
            it.attr("class", "zcode")
        }

        zimageMarkerList.forEach {
            var imageResourceId: String
            if (it.hasAttr("resource-id")) {
                imageResourceId = it.attr("resource-id")
                // The 36-character prefix is dropped, leaving only the id that follows it.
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
            if (it.hasAttr("width")) {
                // A size that is zero, missing or does not parse falls back to 400. A value like
                // "250.7" is accepted and truncated to 250.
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
            // The resource is looked up by remote id first and then by name within this note.
            // Whether a resource is found decides between the plain and the -marker class.
            var zResource = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(imageResourceId)
            if (zResource == null) {
                zResource = zEntityUCHelper.zResourceUseCase.getResourceByName(imageResourceId, noteId)
            }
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
                // Web-app or http ids are shown straight from the id as src, with "WEB-APP-"
                // removed. The class is forced to image-marker even when a local resource matched.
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

            // The font-size entry is turned into a font element with a size attribute. The other
            // style entries are kept, and an empty remainder removes the style attribute.
            val styleMap = EditorUtils.getStyleMap(it)
            val styleBuilder = StringBuilder()
            for ((key, value) in styleMap) {
                if (key.equals("font-size", ignoreCase = true)) {
                    val fontSize = extractNumbers(value)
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
                    // Unlike the marker branch, this height is parsed as an Int directly, so
                    // "250.5" fails to parse and falls back to 400.
                    val h: Int = it.attr("height").toInt()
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
            // The lookup by name is skipped for noteId -1 and 0. A matched resource name replaces
            // the element id.
            if (zResource == null && noteId != -1L && noteId != 0L) {
                zResource = zEntityUCHelper.zResourceUseCase.getResourceByName(imageResourceId, noteId)
            }
            if (zResource != null && !TextUtils.isEmpty(zResource.name)) {
                imageResourceId = zResource.name
                it.attr("id", imageResourceId)
            }
            if (it.hasAttr("consumers")) {
                it.attr("class", "sketch")
                it.removeAttr("consumers")
            } else {
                it.attr("class", "image")
            }
        }

        // Group each run of consecutive checkbox rows into one checklist
        var i = 0
        // Each checkbox's parent div, together with each following sibling div whose first child
        // is a checkbox, is moved into a new ul. i then skips the whole run, because the checkbox
        // list is in document order and each run's items are consecutive in it.
        while (i < zCheckItemList.size) {
            val ul = doc.createElement("ul")
            ul.addClass("checklist")
            // A checkbox with no parent element stops here. Because i is never advanced on this
            // path, the loop repeats the same index.
            var ele: Element? = zCheckItemList[i].parentNode as Element? ?: continue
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
            // The count includes the first row itself, so a run of three rows gives len 3.
            ++len
            // The first row is swapped for the ul before being re-added, so the ul takes that
            // row's position in the document.
            iRef.replaceWith(ul)
            ul.appendChild(iRef)
            val from = i + 1
            i += len
            for (j in from until i) {
                val lpEle: Element = zCheckItemList[j].parentNode as Element
                ul.appendChild(lpEle)
            }
        }
        // This runs after grouping, so each checkbox's parent div is already inside a ul. The div
        // becomes an li carrying data-checked, and the checkbox element itself is unwrapped.
        zCheckItemList.forEach {
            val divElm: Element
            val cElm: Element? = it.parentNode as Element?
            if (cElm != null && cElm.tagName().equals("div", ignoreCase = true)) {
                divElm = cElm
                divElm.tagName("li")
                divElm.addClass("checkitem")
                val checked = it.attr("checked")
                // Only the exact string "true" counts as checked; any other value gives "false".
                if (!TextUtils.isEmpty(checked) && checked == "true") {
                    divElm.attr("data-checked", "true")
                } else {
                    divElm.attr("data-checked", "false")
                }
                val parent: Element = divElm.parentNode as Element
                if (parent.tagName() != "ul") {
                    parent.tagName("ul")
                }
                it.unwrap()
                it.removeAttr("checked")
            }
        }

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
        // Only img elements already present in the source get missing sizes filled in; their
        // existing sizes are never changed.
        imageList.forEach {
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
                // Empty block divs get a br child so they still take up a line in the output.
                if (!element.hasText() && (element.tag.isBlock and (element.childNodeSize() == 0))) {
                    element.appendChild(Element("br"))
                }
            }
        }

        doc.getElementsByClass("zne-block").forEach {
            it.attr("contenteditable", "false")
        }

        return doc.body().html()
    }

    companion object

}
