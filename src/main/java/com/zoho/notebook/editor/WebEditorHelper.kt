/*
 * Works on the editor's HTML with Jsoup. checkForTags edits a parsed Document in place, and
 * handleLinkPreviews reads link cards from one and pushes saved previews into the RichEditor.
 * getFormattedData walks a body fragment recursively into Markdown or plain text for the
 * clipboard. The only instance method swaps a downloaded picture into the editor; the companion
 * helpers are static for Java callers and share no state.
 */
package com.zoho.notebook.editor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.editor.web.loadLinkPreview
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.io.File
import com.zoho.zreaderview.ReaderViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONTokener
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/**
 * Helpers for the HTML of the web note editor: values returned by the page, note tags in the
 * contents, link previews and copying the contents out.
 */
class WebEditorHelper(private val context: Context) {

    /**
     * A downloaded picture of the note (resCode 8002) takes the place of its placeholder in the
     * editor: GIF and SVG show their file, other pictures their preview when it is on disk, else
     * their file. The picture is found by its name or remote id.
     */
    fun processDownloadedEditorImage(editor: WebNoteEditor?, resource: ZResource?, resCode: Int) {
        if (editor == null || resource == null || resCode != 8002) return
        val mimeType = resource.mimeType
        if (!ZResource.isImage(mimeType) && !ZResource.isGif(mimeType) && !ZResource.isSvg(mimeType)) return
        // Example: for a PNG, previewPath is used when that file exists and path otherwise; for a
        // GIF, resourcePath is always used.
        val path = if (ZResource.isGif(mimeType) || ZResource.isSvg(mimeType)) {
            resource.resourcePath
        } else if (!resource.previewPath.isNullOrEmpty() && File(resource.previewPath).exists()) {
            resource.previewPath
        } else {
            resource.path
        }
        // Nothing is replaced unless the chosen file is on disk, so the placeholder stays until
        // then.
        if (path.isNullOrEmpty() || !File(path).exists()) return
        val richEditor = editor.getNoteEditor() ?: return
        if (!resource.name.isNullOrEmpty()) richEditor.updateDownloadedImage(resource.name, path)
        // The second update runs only when remoteId differs from name, so one key is never updated
        // twice.
        if (!resource.remoteId.isNullOrEmpty() && resource.remoteId != resource.name) {
            richEditor.updateDownloadedImage(resource.remoteId, path)
        }
    }

    companion object {

    private const val FORMAT_MARKDOWN = 1
    private const val FORMAT_PLAINTEXT = 2

    /**
     * evaluateJavascript hands back a JSON literal, for example "\"<div>a</div>\"" or null; this
     * gives the plain value, or an empty string for null.
     */
    @JvmStatic
    fun parseJSONEncodedContents(value: String?): String {
        if (value.isNullOrEmpty() || value == "null") return ""
        return try {
            // nextValue decodes the JSON escapes; a JSON number or object comes back as its string
            // form.
            JSONTokener(value).nextValue()?.toString() ?: ""
        } catch (e: JSONException) {
            // Text that is not valid JSON is returned unchanged.
            value
        }
    }

    /**
     * Makes the tag markup in the contents match the note's tags: a tag span whose tag is no longer
     * on the note goes back to plain "#label" text, and plain "#label" text of a tag on the note
     * becomes a tag span.
     */
    @JvmStatic
    fun checkForTags(zNoteDataHelper: ZNoteDataHelper, document: Document, noteId: Long) {
        // A null tag list counts as no tags, and then every tag span below is unwrapped.
        val tags = zNoteDataHelper.getTagsListForModelTypeAndId(1, noteId) ?: emptyList()
        val labels = tags.mapNotNull { it.label }.filter { it.isNotEmpty() }
        for (span in document.getElementsByClass("tag")) {
            // The check goes by span text. Example: a span reading work with data-prefix # becomes
            // the plain text #work when work is no longer a label; a span without data-prefix also
            // gets #.
            if (span.text() !in labels) {
                span.text(span.attr("data-prefix").ifEmpty { "#" } + span.text())
                span.unwrap()
            }
        }
        // With no labels the alternation would be empty and the pattern would match a bare #, so
        // the wrapping step stops here.
        if (labels.isEmpty()) return
        // Longest labels first: with labels work and work plan, the text #work plan wraps work
        // plan rather than only work. Labels are escaped, so their symbols match literally. Before
        // the # there must be the start of the text or whitespace, and after the label the end,
        // whitespace or one of . , ; : ! ?.
        val pattern = Regex("(?<=^|\\s)#(" + labels.sortedByDescending { it.length }.joinToString("|") { Regex.escape(it) } + ")(?=$|[\\s.,;:!?])")
        val textNodes = ArrayList<TextNode>()
        // Nodes are gathered first because the loop replaces them, which would disturb a walk over
        // the live tree. Text in tag spans, links and pre blocks is never collected.
        collectTextNodes(document.body(), textNodes)
        for (textNode in textNodes) {
            val text = textNode.wholeText
            val matches = pattern.findAll(text).toList()
            if (matches.isEmpty()) continue
            var last = 0
            val replacement = ArrayList<Node>()
            for (match in matches) {
                // Trace: see #work now with label work gives the text see, a span with text work,
                // and the text now, with the spaces kept around the span.
                if (match.range.first > last) replacement.add(TextNode(text.substring(last, match.range.first)))
                val label = match.groupValues[1]
                // This lookup cannot fail because the pattern holds only these tags' labels; when
                // two tags share a label, the first one's id is used.
                val tag = tags.first { it.label == label }
                val span = Element("span").attr("class", "tag").attr("data-prefix", "#").attr("contenteditable", "false")
                tag.id?.let { span.attr("data-tag-id", it.toString()) }
                span.text(label)
                replacement.add(span)
                last = match.range.last + 1
            }
            if (last < text.length) replacement.add(TextNode(text.substring(last)))
            for (node in replacement) textNode.before(node)
            textNode.remove()
        }
    }

    private fun collectTextNodes(element: Element, out: MutableList<TextNode>) {
        // Stops at tag spans, links and pre blocks, so their text is never turned into a tag.
        if (element.hasClass("tag") || element.tagName() == "a" || element.tagName() == "pre") return
        for (child in element.childNodes()) {
            when (child) {
                is TextNode -> out.add(child)
                is Element -> collectTextNodes(child, out)
            }
        }
    }

    /** Fills each link card of the contents with the preview saved for its link. */
    @JvmStatic
    fun handleLinkPreviews(context: Context, document: Document, editor: RichEditor) {
        // distinct loads one preview per URL even when several cards link to it.
        val urls = document.select(".link-card a[href]").map { it.attr("href") }.distinct()
        if (urls.isEmpty()) return
        val readerViewUtils = ReaderViewUtils()
        CoroutineScope(Dispatchers.Main).launch {
            for (url in urls) {
                val preview = readerViewUtils.getLinkPreview(context, url) ?: continue
                // A preview without its own url gets the card's href, so it always carries a url
                // when it reaches loadLinkPreview.
                if (preview.url.isNullOrEmpty()) preview.url = url
                editor.loadLinkPreview(preview)
            }
        }
    }

    /**
     * A pasted link shows as a preview card only outside lists, tables, quotes and code, where a
     * card cannot sit.
     */
    @JvmStatic
    fun isLinkPreviewAllowed(nearbyTags: String?): Boolean {
        if (nearbyTags.isNullOrEmpty()) return true
        // Matching is a case-insensitive substring search, so any nearbyTags text containing one
        // of these words, such as BulletList, blocks the preview.
        return listOf("Table", "List", "Blockquote", "Code").none { nearbyTags.contains(it, ignoreCase = true) }
    }

    @JvmStatic
    fun setClipboardData(context: Context, html: String, copyAs: Int) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val plainText = getFormattedData(html, FORMAT_PLAINTEXT).toString()
        // Markdown and plain text go out as plain-text clips; any other copyAs puts the HTML on
        // the clipboard with the plain text beside it.
        val clip = when (copyAs) {
            FORMAT_MARKDOWN -> ClipData.newPlainText("note", getFormattedData(html, FORMAT_MARKDOWN))
            FORMAT_PLAINTEXT -> ClipData.newPlainText("note", plainText)
            else -> ClipData.newHtmlText("note", plainText, html)
        }
        clipboard.setPrimaryClip(clip)
    }

    /** The contents as Markdown (1), as plain text (2) or unchanged HTML (any other format). */
    @JvmStatic
    fun getFormattedData(html: String?, format: Int): CharSequence {
        if (html.isNullOrEmpty()) return ""
        val body = Jsoup.parseBodyFragment(html).body()
        return when (format) {
            // Both text forms are trimmed, which drops the leading and trailing line breaks that
            // the block rules add.
            FORMAT_MARKDOWN -> StringBuilder().also { appendBlocks(body, it, true, "") }.toString().trim()
            FORMAT_PLAINTEXT -> StringBuilder().also { appendBlocks(body, it, false, "") }.toString().trim()
            else -> html
        }
    }

    /**
     * Walks the child nodes in order. Text is copied, block elements start on a fresh line through
     * newLine, and other elements fall to appendInline. listPrefix grows by two spaces for each
     * nested list level.
     */
    private fun appendBlocks(element: Element, out: StringBuilder, markdown: Boolean, listPrefix: String) {
        for (child in element.childNodes()) {
            if (child is TextNode) {
                out.append(child.text())
                continue
            }
            val el = child as? Element ?: continue
            when (el.tagName()) {
                "br" -> out.append('\n')
                "h1", "h2", "h3", "h4", "h5", "h6" -> {
                    newLine(out)
                    // The heading level is the digit in the tag name: h3 gives ### followed by a
                    // space.
                    if (markdown) out.append("#".repeat(el.tagName()[1] - '0')).append(' ')
                    appendInline(el, out, markdown)
                    out.append('\n')
                }
                "ul", "ol" -> {
                    newLine(out)
                    el.children().forEachIndexed { index, li ->
                        out.append(listPrefix).append(if (el.tagName() == "ol") "${index + 1}. " else if (markdown) "- " else "• ")
                        // A data-checked of true gives [x]; any other non-empty value gives [ ].
                        if (li.attr("data-checked").isNotEmpty()) out.append(if (li.attr("data-checked") == "true") "[x] " else "[ ] ")
                        appendBlocks(li, out, markdown, "$listPrefix  ")
                        newLine(out)
                    }
                }
                "checkbox" -> out.append(if (el.attr("checked") == "true") "[x] " else "[ ] ")
                "blockquote" -> {
                    newLine(out)
                    // The quote is built separately so that each of its lines can get the > prefix
                    // in Markdown.
                    val quote = StringBuilder().also { appendBlocks(el, it, markdown, listPrefix) }.toString().trim()
                    quote.lines().forEach { out.append(if (markdown) "> " else "").append(it).append('\n') }
                }
                "pre" -> {
                    newLine(out)
                    // wholeText keeps the code's own spaces and line breaks, which text() would
                    // collapse.
                    if (markdown) out.append("```\n").append(el.wholeText()).append("\n```\n") else out.append(el.wholeText()).append('\n')
                }
                "div", "p", "li", "tr" -> {
                    newLine(out)
                    appendBlocks(el, out, markdown, listPrefix)
                    newLine(out)
                }
                "td", "th" -> {
                    appendBlocks(el, out, markdown, listPrefix)
                    // Each cell is followed by | or a tab, so a row with cells a and b reads a | b
                    // | in Markdown; the tr rule puts each row on its own line.
                    out.append(if (markdown) " | " else "\t")
                }
                "hr" -> {
                    newLine(out)
                    out.append(if (markdown) "---\n" else "\n")
                }
                else -> appendInline(el, out, markdown)
            }
        }
    }

    private fun appendInline(element: Element, out: StringBuilder, markdown: Boolean) {
        // Children are rendered first and then wrapped in this tag's mark. Example: <b>hi
        // <i>x</i></b> gives **hi _x_** in Markdown and hi x in plain text.
        val inner = StringBuilder().also { appendBlocks(element, it, markdown, "") }.toString()
        if (!markdown) {
            out.append(inner)
            return
        }
        when (element.tagName()) {
            "b", "strong" -> out.append("**").append(inner).append("**")
            "i", "em" -> out.append('_').append(inner).append('_')
            "s", "strike", "del" -> out.append("~~").append(inner).append("~~")
            "code" -> out.append('`').append(inner).append('`')
            "a" -> out.append('[').append(inner).append("](").append(element.attr("href")).append(')')
            "h1", "h2", "h3", "h4", "h5", "h6" -> out.append(inner)
            else -> out.append(inner)
        }
    }

    private fun newLine(out: StringBuilder) {
        // Adds a break only when the output is non-empty and does not already end in one, so
        // back-to-back block boundaries add just one break.
        if (out.isNotEmpty() && out[out.length - 1] != '\n') out.append('\n')
    }
}
}
