/*
 * These extension functions connect Kotlin callers to the JavaScript in the RichEditor page. Most
 * build a "javascript:name(...)" string with single-quoted arguments and pass it to exec or
 * executeJavascript; the getters hand the script's result to a callback. fetchLinkPreview loads a
 * preview in a coroutine on the main dispatcher and then inserts it through pasteURL.
 * getSanitizedHtmlForEditor parses pasted HTML with jsoup, trims styles and classes, registers
 * images and note links through the editor's helpers, and returns body HTML ready to insert.
 */
package com.zoho.notebook.editor.web

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.editor.WebEditorHelper
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.EditorUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.BrowserLinkUtil
import com.zoho.zreaderview.LinkPreview
import com.zoho.zreaderview.ReaderViewUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Created on first use and then shared by every fetchLinkPreview call.
 */
private val mReaderViewUtils by lazy { ReaderViewUtils() }

fun RichEditor.appendContentToSelection(html: String?) {
    // A null argument becomes an empty string, so the script is still called with an empty
    // payload.
    val targetHtml: String = html ?: ""
    try {
        // URL-encoding keeps quotes and line breaks from ending the single-quoted JS literal, so
        // the page receives the percent-encoded form, with spaces as '+'.
        this.exec(java.lang.String.format("javascript:appendContentToSelection('%s');", URLEncoder.encode(targetHtml, "UTF-8")))
    }
    catch (e: Exception) {
        Log.logException(e)
    }
}

fun RichEditor.deleteNonEditableBlock(blockId: String?) {
    // If blockId fails isValidString, nothing is sent.
    if (blockId.isValidString()) {
        try {
            this.executeJavascript(java.lang.String.format("javascript:deleteNonEditableBlock('%s');", blockId), null)
        }
        catch (e: Throwable) {
            Log.logException(e)
        }
    }
}

fun RichEditor.fetchLinkPreview(context: Context, url: String) {
    // When the default maps provider is not allowed, a map URL is inserted as a plain link whose
    // text is the URL itself, with no progress dialog or preview lookup.
    if (BrowserLinkUtil.isMapUrl(url) && !PaidFrameworkUtils.getInstance().isDefaultMapsProviderAllowed()) {
        this.insertLink(url, url)
        return
    }
    // The dialog shown here is hidden in both branches below, after pasteURL has run.
    this.showProgressDialog()
    CoroutineScope(Dispatchers.Main).launch {
        val previewLinks = mReaderViewUtils.getLinkPreview(context, url)
        // A preview with a valid url is inserted as-is. Otherwise a null result becomes an empty
        // LinkPreview, and the requested url is set on it so the link is still pasted.
        if (previewLinks?.url.isValidString()) {
            this@fetchLinkPreview.pasteURL(previewLinks!!)
            this@fetchLinkPreview.hideProgressDialog()
        } else {
            val linkPreview = previewLinks ?: LinkPreview()
            linkPreview.url = url
            this@fetchLinkPreview.pasteURL(linkPreview)
            this@fetchLinkPreview.hideProgressDialog()
        }
    }
}

fun RichEditor.getFontColor(onColorFetched: (color: String) -> Unit) {
    // The callback gets the raw string the script evaluation returns, with no parsing.
    this.executeJavascript("javascript:getFontColor()") { color ->
        onColorFetched.invoke(color)
    }
}

fun RichEditor.getHighlightColor(onColorFetched: (color: String) -> Unit) {
    this.executeJavascript("javascript:getHighlightColor()") { color ->
        onColorFetched.invoke(color)
    }
}

fun RichEditor.getLastClickedElementId(onLastClicked: (id: String?) -> Unit) {
    this.executeJavascript("javascript:getLastClickedElementId()") {
        onLastClicked.invoke(it)
    }
}

fun RichEditor.getSimplifiedContentsForBlock(blockId: String?) {
    // Sends no script; it forwards to the note editor listener, and the call does nothing when
    // that listener is null.
    this.getmNoteEditorListener()?.getSimplifiedContents(blockId)
}

fun RichEditor.isNonEditableBlock(isNonEditableBlock: (id: String?) -> Unit) {
    this.executeJavascript("javascript:isNonEditableBlock()") {
        isNonEditableBlock.invoke(it)
    }
}

fun RichEditor.loadLinkPreview(linkPreview: LinkPreview) {
    try {
        // Sends the same four encoded fields as pasteURL, in the order title, image, description,
        // url, but calls loadLinkPreview instead of insertURLPreview.
        this.exec(java.lang.String.format("javascript:loadLinkPreview('%s','%s','%s','%s');", java.net.URLEncoder.encode(linkPreview.title, "UTF-8"), java.net.URLEncoder.encode(linkPreview.image, "UTF-8"), java.net.URLEncoder.encode(linkPreview.description, "UTF-8"), java.net.URLEncoder.encode(linkPreview.url, "UTF-8")))
    }
    catch (e: java.io.UnsupportedEncodingException) {
        Log.logException(e)
    }
}

fun RichEditor.pasteURL(linkPreview: LinkPreview) {
    try {
        this.exec(java.lang.String.format("javascript:insertURLPreview('%s','%s','%s','%s');", java.net.URLEncoder.encode(linkPreview.title, "UTF-8"), java.net.URLEncoder.encode(linkPreview.image, "UTF-8"), java.net.URLEncoder.encode(linkPreview.description, "UTF-8"), java.net.URLEncoder.encode(linkPreview.url, "UTF-8")))
    }
    catch (e: UnsupportedEncodingException) {
        Log.logException(e)
    }
}

fun RichEditor.replaceSelection(html: String?) {
    val targetHtml: String = html ?: ""
    try {
        // Works like appendContentToSelection, except the page replaces the selection instead of
        // appending to it.
        this.exec(java.lang.String.format("javascript:replaceSelection('%s');", java.net.URLEncoder.encode(targetHtml, "UTF-8")))
    }
    catch (e: Exception) {
        Log.logException(e)
    }
}

fun RichEditor.setFontColorState(fontColor: String?) {
    this.setStyleOptionsStatus(38, fontColor)
}

fun RichEditor.setFontSizeState(focusNodeFontSize: String, anchorNodeFontSize: String) {
    // Example: "14px" and "14px" report "14px", "14px" and "18px" report "-" for a mixed
    // selection, and an invalid value on either side reports "".
    if (!focusNodeFontSize.isValidString() || !anchorNodeFontSize.isValidString()) {
        this.setStyleOptionsStatus(39, "")
    } else if (focusNodeFontSize == anchorNodeFontSize) {
        this.setStyleOptionsStatus(39, focusNodeFontSize)
    } else {
        this.setStyleOptionsStatus(39, "-")
    }
}

fun RichEditor.setSimplifiedContents(blockId: String, simplifiedContents: String?) {
    // Nothing is sent unless the contents pass isValidString; only the contents are URL-encoded.
    if (simplifiedContents.isValidString()) {
        try {
            this.exec(java.lang.String.format("javascript:setSimplifiedContents('%s','%s');", blockId, java.net.URLEncoder.encode(simplifiedContents!!, "UTF-8")))
        }
        catch (e: Throwable) {
            Log.logException(e)
        }
    }
}

@JvmOverloads
fun RichEditor.getSanitizedHtmlForEditor(pastedData: String?, resourceOrder: Int, nearbyTags: String, isZiaGenerated: Boolean = false): String? {
    var count = resourceOrder
    var outputHtml: String?

    val cleanedHtml = this.htmlHelper.getCleanedHtmlForEditor(pastedData)
    val doc = org.jsoup.parser.Parser.parse(cleanedHtml, "")
    // With pretty-printing off, html() keeps the original whitespace and adds no indentation or
    // line breaks.
    doc.outputSettings().prettyPrint(false)
    val anchorElems = doc.getElementsByTag("a")
    val imgElems = doc.getElementsByTag("img")
    if (anchorElems.size > 0) {
        for (item in anchorElems) {
            // Anchors lose rel and style before the style pass, so links keep no inline styling.
            item.removeAttr("rel")
            item.removeAttr("style")
        }
    }
    // Each style attribute is rebuilt from allowed keys only. If only color is allowed,
    // "color:red;position:absolute" becomes "color:red;". When no key is allowed, the attribute is
    // left as an empty string.
    for (item in doc.getElementsByAttribute("style")) {
        val styleMap = this.getStyleMap(item)
        var inlineStyles = ""
        for ((styleKey, styleValue) in styleMap) {
            if (EditorUtils.ALLOWED_INLINE_STYLES.contains(styleKey)) {
                inlineStyles += "$styleKey:$styleValue;"
            }
        }
        item.attr("style", inlineStyles)
    }
    // An unsaved note has a null id and therefore yields no tags.
    val tags: List<ZTag>? = note.id?.let { zNoteDataHelper.getTagsListForModelTypeAndId(1, it) }
    val tagList = mutableListOf<String>()
    tags?.forEach {
        if (!TextUtils.isEmpty(it.label)) {
            tagList.add(it.label!!)
        }
    }
    doc.getElementsByClass("tag").forEach {
        // A tag element whose text is not one of the note's tag labels is turned into plain text.
        // For example, a "work" tag with no matching label becomes "#work".
        if (!TextUtils.isEmpty(it.text()) && !tagList.contains(it.text())) {
            it.text("#" + it.text())
            it.unwrap()
        }
    }
    note.id?.let { WebEditorHelper.checkForTags(zNoteDataHelper, doc, it) }

    // Only unstyled blockquote and pre elements get the editor classes, and these replace any
    // class they had.
    doc.select("blockquote:not([style])").forEach {
        it.attr("class", "zquote")
    }
    doc.select("pre:not([style])").forEach {
        it.attr("class", "zcode")
    }
    val imageResources = arrayListOf<ZResource>()
    var imagePath: String? = null
    for (item in imgElems) {
        // The counter goes up before the image is handled, so an image removed later still uses a
        // number.
        count++
        if (item.hasAttr("class")) {
            // The classes sketch, audio and image are kept. An audio image without
            // data-resourcepath becomes image, and any other class or a missing one becomes image.
            when (item.attr("class")) {
                "sketch", "audio", "image" -> {
                    item.attr("class", item.attr("class"))
                    if (item.attr("class").equals("audio") && !item.hasAttr("data-resourcepath")) {
                        item.attr("class", "image")
                    }
                }
                else -> item.attr("class", "image")
            }
        } else {
            item.attr("class", "image")
        }
        val imageResource: ZResource?
        if (item.attr("src").startsWith("http")) {    //for web
            imageResource = this.noteEditorHelper.addImageLoaderForWebEditorBrowserImage(note, item, count)
            // When offline, the src becomes a base64 placeholder sized to the image height and
            // matched to whether the note color is bright.
            imagePath = if (isOnline) {
                imageResource!!.path
            } else {
                snapshotUtil
                    .getBase64SnapshotForPlaceholderImage(imageResource!!.imageHeight.toInt(),
                        "placeholderDownloadingImage",
                        ColorUtil.isBrightColor(note.color.toInt()))
            }
        } else if (item.attr("src").matches("data:image.*base64.*".toRegex())) {  //for browser
            imageResource = noteEditorHelper.onSaveBrowserEncodedImageWebEditor(note, item.attr("src"))
            if (imageResource != null) {
                imagePath =
                    if (ZResource.isGif(imageResource.mimeType) || ZResource.isSvg(imageResource.mimeType)) {
                        imageResource.path
                    } else {
                        imageResource.previewPath
                    }
            } else {
                item.remove()
            }
        } else { // local resources
            imageResource = this.noteEditorHelper.addLoaderForEditorLocalResource(note, item, count)
            if (imageResource != null) {
                imagePath =
                    if (ZResource.isGif(imageResource.mimeType) || ZResource.isSvg(imageResource.mimeType)) {
                        imageResource.path
                    } else {
                        imageResource.previewPath
                    }
            }
        }
        if (imageResource != null) {
            imageResources.add(imageResource)
            if (imagePath != null) {
                item.attr("src", imagePath)
            }

            // The img id becomes the resource name, which ties the element to its ZResource.
            item.attr("id", imageResource.name)

            item.attr("width", imageResource.imageWidth.toString())
            item.attr("height", imageResource.imageHeight.toString())
            // An audio element with a known path carries that path in data-resourcepath and drops
            // its width and height.
            if (item.hasAttr("class") && item.attr("class").equals("audio", true)) {
                if (imageResource.path != null) {
                    item.removeAttr("data-resourcepath")
                    item.attr("data-resourcepath", imageResource.path)
                    item.removeAttr("width")
                    item.removeAttr("height")
                }
            }
        } else {
            item.remove()
        }
    }
    // After the loop, each resource whose path is still remote is reported to the download
    // listener by id. This includes offline images, whose src is now the placeholder.
    imageResources.forEach {
        val imagePathTarget: String = it.path
        if (imagePathTarget.startsWith("http")) {
            this.mResourceDownloadListener?.onBrowserImageResourceDownload(it.id)
        }
    }
    val aElements = doc.getElementsByClass("zlink")
    if (aElements.size > 0) {
        for (item in aElements) {
            val href = item.attr("href")
            // the last non-empty path segment of the link is the target note's name
            val sp = href.split("/".toRegex()).dropLastWhile { it.isEmpty() }
            // An href made only of slashes or empty gives an empty webId, and the link is then
            // left untouched.
            val webId = sp.lastOrNull() ?: ""
            if (webId.isValidString()) {
                val targetNote = zNoteDataHelper.getNoteForName(webId)
                // An unsaved note is saved first, so createNoteLink receives a note id.
                if (note.id == null) {
                    zNoteDataHelper.saveNote(note)
                }
                // The href is rewritten to the app's notes scheme, and the element id includes the
                // value returned by createNoteLink.
                item.attr("href", "zohonotebook://notes/$webId")
                val tempLink = zNoteDataHelper.createNoteLink(note.id, targetNote.id)
                item.attr("data-linkNoteName", targetNote.name)
                item.attr("id", "zLink_$tempLink")
            }
        }
    }
    for (item in doc.select("p")) {
        // Every paragraph is renamed to a div and keeps its attributes and children.
        item.tagName("div")
    }
    for (item in doc.select("table")) {
        // The match is case-sensitive. If the nearby tags contain "Table", the pasted table
        // element is unwrapped and its children are spliced in. Otherwise the table is wrapped in
        // a ztablewrapper div.
        if (!TextUtils.isEmpty(nearbyTags) && nearbyTags.contains("Table", false)) {
            item.unwrap()
        } else {
            item.wrap("<div class='ztablewrapper'></div>")
        }
    }
    WebEditorHelper.handleLinkPreviews(mContext, doc, this)
    var docBodyHtml: String? = doc.body().html()
    if (!isZiaGenerated && !TextUtils.isEmpty(docBodyHtml)) {
        // Unless the content is Zia-generated, each encoded newline entity in the body becomes a
        // line break.
        docBodyHtml = docBodyHtml!!.replace("&#10;", "<br/>")
    }
    outputHtml = docBodyHtml
    return outputHtml
}
