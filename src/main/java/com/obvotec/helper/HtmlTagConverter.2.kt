package com.obvotec.helper

import android.graphics.Color
import android.text.TextUtils
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.EditorUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.utils.URLUtil
import java.io.File
import org.jsoup.Jsoup

class HtmlTagConverter(val contentUtil: ContentUtil) {

    // Converts the HTML of a note into ZNML content by rewriting images, files, audio, links and
    // checklists, then tidies fonts, styles and empty blocks.
    suspend fun htmlToZNML(zEntityUCHelper: ZEntityUCHelper, parserParams: ParserParams, function: ((parsedHtml: String) -> Unit)?): String {
        val finalHtml = StringBuffer()
        try {
            // Blank or null HTML yields an empty content element without parsing.
            if (TextUtils.isEmpty(parserParams.html)) {
                finalHtml.append("<content></content>")
                return finalHtml.toString()
            }
            val rawDoc = parserParams.html?.let { Jsoup.parse(it) }
            rawDoc?.outputSettings()?.prettyPrint()
            if (rawDoc == null || rawDoc.body() == null) {
                finalHtml.append("<content></content>")
                return finalHtml.toString()
            }

            // Top-level nodes other than DIV and BR are wrapped in a div, so bare text and inline
            // elements at body level become blocks. Wrapping replaces the node in the child list,
            // and the wrapper is a DIV, so it is not wrapped again.
            for (eachNode in rawDoc.body().childNodes()) {
                if (!eachNode.nodeName().equals("DIV", true) && !eachNode.nodeName().equals("BR", true)) {
                    // Nodes taken from the body's child list always have a parent, so the non-null
                    // assertion holds here.
                    val parent = eachNode.parent()!!
                    if (parent.nodeName().equals("body", true)) {
                        eachNode.wrap("<div></div>")
                    }
                }
            }


            // Every selection below is made before any element is replaced, so elements inserted
            // by the resource conversions are not in these lists.
            val images = rawDoc.getElementsByTag("img")
            val checkLists = rawDoc.select("ul.checklist")
            rawDoc.select("*[style*=\"background-color\"]")
            val zLinks = rawDoc.getElementsByClass("zlink")
            val blockQuotes = rawDoc.select("blockquote.zquote")
            val tableWrappers = rawDoc.select("div.ztablewrapper")

            val zShares = rawDoc.select(".zShare")
            for (eachImage in images) {
                // An image without an id cannot be matched to a resource, so it is dropped from
                // the output.
                if (!eachImage.hasAttr("id")) {
                    eachImage.remove()
                    continue
                }
                val resourceId = eachImage.attr("id")
                // Ids that are web-app ids or valid native URLs skip the resource lookup and
                // become zimagemarker tags in the else branch.
                if (!resourceId.contains("WEB-APP-") && !URLUtil.isNativeURLValidCheck(resourceId)) {
                    when (eachImage.attr("class")) {
                        "audio" -> {
                            // Lookup by remote id comes first; the lookup by name only runs when a
                            // note id is present.
                            var resource = zEntityUCHelper.getZResourceUseCase().getResourceByRemoteId(resourceId)
                            if (resource == null) {
                                resource = parserParams.noteId?.let {
                                    zEntityUCHelper.getZResourceUseCase().getResourceByName(resourceId, it)
                                }
                            }
                            resource?.let { audioResource ->
                                var html: String? = null
                                var template: String? = null
                                audioResource.getId()?.let { id ->
                                    val content = zEntityUCHelper.getZStructuredContentUseCase()
                                            .getStructuredContentForResource(2L, id, "RICHTEXT_HTML")
                                    // Saved rich HTML for the resource, and a sibling file with a
                                    // ".template" suffix, are read only when the stored path
                                    // exists. A read failure is logged and the content is still
                                    // built with whatever was read.
                                    if (!content?.getPath().isNullOrEmpty()) {
                                        val path = content!!.getPath()!!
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
                                // The audio content is inserted after the image and the image is
                                // removed afterwards, so nextElementSibling refers to the inserted
                                // content.
                                val audioContent = contentUtil.getAudioZContent(audioResource, parserParams.guestVersion, {}, html, template)
                                eachImage.after(audioContent)
                                // Make sure the inserted audio content is followed by a line break
                                val nextElement = eachImage.nextElementSibling()
                                if (nextElement != null) {
                                    // A br is added after the inserted audio unless the element
                                    // after it is already a br, and also when nothing follows it.
                                    // No br is added when nothing was inserted as an element.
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
                            var resource = zEntityUCHelper.getZResourceUseCase().getResourceByRemoteId(resourceId)
                            if (resource == null) {
                                resource = parserParams.noteId?.let {
                                    zEntityUCHelper.getZResourceUseCase().getResourceByName(resourceId, it)
                                }
                            }
                            resource?.let { fileResource ->
                                var html: String? = null
                                var template: String? = null
                                fileResource.getId()?.let { id ->
                                    val content = zEntityUCHelper.getZStructuredContentUseCase()
                                            .getStructuredContentForResource(2L, id, "RICHTEXT_HTML")
                                    if (!content?.getPath().isNullOrEmpty()) {
                                        val path = content!!.getPath()!!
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
                            var resource = zEntityUCHelper.getZResourceUseCase().getResourceByRemoteId(resourceId)
                            // For images, a resource whose remote id is empty also falls back to
                            // the lookup by name, unlike the audio and file branches.
                            if (resource == null || TextUtils.isEmpty(resource.getRemoteId())) {
                                resource = parserParams.noteId?.let {
                                    zEntityUCHelper.getZResourceUseCase().getResourceByName(resourceId, it)
                                }
                            }
                            if (resource != null) {
                                if (eachImage.hasAttr("width")) {
                                    // Width and height are parsed as floats first, so values such
                                    // as "250.5" are accepted. A non-numeric value throws, which
                                    // is caught at the outer level. A value that parses to zero
                                    // becomes 400.
                                    var width = eachImage.attr("width").toFloat().toInt()
                                    if (width == 0) {
                                        width = 400
                                    }
                                    resource.setImageWidth(width)
                                }
                                if (eachImage.hasAttr("height")) {
                                    var height = eachImage.attr("height").toFloat().toInt()
                                    if (height == 0) {
                                        height = 400
                                    }
                                    resource.setImageHeight(height)
                                }
                                // Sketch and sketch placeholder images use the sketch content. All
                                // other images use the image content, which also receives the
                                // callback.
                                if (eachImage.attr("class") != "sketch" && eachImage.attr("class") != "sketchPlaceholder") {
                                    val imageContent = contentUtil.getImageZContent(resource, parserParams.guestVersion, function)
                                    eachImage.after(imageContent)
                                    eachImage.remove()
                                } else {
                                    val sketchContent = contentUtil.getSketchZContent(resource, parserParams.guestVersion)
                                    eachImage.after(sketchContent)
                                    eachImage.remove()
                                }
                            } else {
                                // An image whose resource is not found is kept as a zimagemarker
                                // with its id and src but without its class.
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


            // The zfile elements are rebuilt as file content and the zaudio elements below as
            // audio content. When no resource is found, or the resource-id attribute is empty, the
            // element is left unchanged.
            val audios = rawDoc.getElementsByTag("zfile")
            for (audio in audios) {
                val resourceId = audio.attr("resource-id")
                if (resourceId.isNotEmpty()) {
                    var resource = zEntityUCHelper.getZResourceUseCase().getResourceByRemoteId(resourceId)
                    if (resource == null) {
                        resource = parserParams.noteId?.let {
                            zEntityUCHelper.getZResourceUseCase().getResourceByName(resourceId, it)
                        }
                    }
                    resource?.let { fileResource ->
                        var html: String? = null
                        var template: String? = null
                        fileResource.getId()?.let { id ->
                            val content = zEntityUCHelper.getZStructuredContentUseCase()
                                    .getStructuredContentForResource(2L, id, "RICHTEXT_HTML")
                            if (!content?.getPath().isNullOrEmpty()) {
                                val path = content!!.getPath()!!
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


            val files = rawDoc.getElementsByTag("zaudio")
            for (file in files) {
                val resourceId = file.attr("resource-id")
                if (resourceId.isNotEmpty()) {
                    var resource = zEntityUCHelper.getZResourceUseCase().getResourceByRemoteId(resourceId)
                    if (resource == null) {
                        resource = parserParams.noteId?.let {
                            zEntityUCHelper.getZResourceUseCase().getResourceByName(resourceId, it)
                        }
                    }
                    resource?.let { audioResource ->
                        var html: String? = null
                        var template: String? = null
                        audioResource.getId()?.let { id ->
                            val content = zEntityUCHelper.getZStructuredContentUseCase()
                                    .getStructuredContentForResource(2L, id, "RICHTEXT_HTML")
                            if (!content?.getPath().isNullOrEmpty()) {
                                val path = content!!.getPath()!!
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

            // The marker classes on quotes and code blocks are removed, and the element itself is
            // kept.
            for (eachBlockQuote in blockQuotes) {
                eachBlockQuote.removeClass("zquote")
            }

            val codeBlocks = rawDoc.select("pre.zcode")
            for (eachCodeBlock in codeBlocks) {
                eachCodeBlock.removeClass("zcode")

            }

            // The table wrapper div is unwrapped, so the table takes its place in the parent.
            for (eachTableWrapper in tableWrappers) {
                eachTableWrapper.unwrap()
            }

            // Share elements keep their tag but lose their identifying and sizing attributes.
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
                // Each checklist is converted with the second argument set to false.
                handleCheckLists(eachCheckList, false)
            }

            // Resolve the linked card content of each zlink
            for (eachZLink in zLinks) {
                zEntityUCHelper.getZNoteUseCase().let { getLinkedCardZContent(eachZLink, it)
                }
            }

            // Blank text nodes are removed. Other text nodes are trimmed of control characters and
            // spaces, so spaces at the edges between inline elements are lost as well.
            for (node in rawDoc.textNodes()) {
                when (node.isBlank) {
                    true -> node.remove()
                    false -> {
                        var text = node.text()
                        text = text.trim { it <= ' ' }
                        node.text(text)
                    }
                }
            }
            val zneBlocks = rawDoc.getElementsByClass("zne-block")
            for (zneBlock in zneBlocks) {
                zneBlock.removeAttr("contenteditable")
            }


            var fontTags = rawDoc.select("font")

            for (eachFont in fontTags) {
                // A font inside any ancestor that carries a class is left untouched.
                if (eachFont.parents().hasClass())
                    continue


                var fontColor = ""
                val size = if (eachFont.hasAttr("size")) {
                    eachFont.attr("size")
                } else {
                    ""
                }


                // Renaming the tag keeps its attributes, so color and size are still read from the
                // same element.
                eachFont.tagName("span")


                if (eachFont.hasAttr("color")) {
                    fontColor = eachFont.attr("color")
                }
                val fullStyle = StringBuilder()
                var isColorPresent = false
                val fontTagStyleMap = EditorUtils.getStyleMap(eachFont)
                for ((key, value1) in fontTagStyleMap) {
                    var value = value1
                    when {
                        // A color attribute overrides the color in the style. The color is
                        // normalised to hex, with black as the fallback when parsing fails.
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
                            // The color is marked as present even when no hex value could be
                            // written, so the color attribute is then not added again below.
                            isColorPresent = true
                        }
                        key == "background-color" -> {
                            // The background color is normalised to hex, with white as the
                            // fallback when parsing fails.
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
                // The color attribute is appended when there is no inline style, or when the style
                // has no color entry. This is the raw attribute value and is not converted to hex.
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


                // The font size attribute is converted to pixels through EditorUtils and moved
                // into the style.
                if (size.isValidString()) {
                    val currentFontSize = EditorUtils.getFontSizeInPx(size)
                    fullStyle.apply {
                        append("font-size: ").append(currentFontSize).append("; ")
                    }
                    eachFont.removeAttr("size")
                }

                // The color attribute is removed only when a style was written, so a font with no
                // style, color or size keeps its attributes as a bare span.
                if (fullStyle.toString().isValidString()) {
                    eachFont.attr("style", fullStyle.toString())
                    eachFont.removeAttr("color")
                }
            }


            //This will pick the tag which has style with font-size(style="font-size: ...;" ) and convert to px
            val fontSizeStyleElements = rawDoc.select("*[style*=font-size]")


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

            // Empty divs are cleaned up after all the rewriting, so blocks emptied by the removals
            // above are also handled.
            handleEmptyDivs(rawDoc)
            val convertedContent = rawDoc.body().html()

            if (!TextUtils.isEmpty(convertedContent)) {
                // Any literal #root tags in the serialised body are stripped before it is wrapped
                // in content.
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
        // On any exception, the original HTML is returned unchanged inside a content element.
        // Anything already appended to the buffer would come before it.
        finalHtml.append("<content>").append(parserParams.html).append("</content>")
        return finalHtml.toString()

    }
}
