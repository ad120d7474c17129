/*
 * Converts note content between the HTML the editor works with and two tag-based storage markups,
 * by parsing with jsoup, rewriting the element tree in place and serializing the body again. Two
 * methods go toward storage: they wrap loose top-level nodes in divs, swap img placeholders for
 * resource content generated by ZNoteDataHelper, flatten checklists into checkbox items, turn font
 * tags into styled spans and wrap the result in a content element. Two methods go back the other
 * way: they turn resource tags into img placeholders, regroup runs of checkbox items into
 * ul.checklist lists and map pixel font sizes back to font levels. Every resource and note lookup
 * goes through the shared ZNoteDataHelper, which also creates and removes note-link records while
 * links are rewritten. The note field is shared state: znmlToHTML loads it for its uniqueId, and
 * znelToHTML reads it when it rebuilds links.
 */
package com.zoho.notebook.nb_data.html;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.EditorUtils;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.models.ParserParams;
import com.zoho.notebook.nb_data.utils.URLUtil;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.util.List;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

/**
 * Keeps no parse state between calls except note; each of the five string-taking converters parses
 * its input into a fresh Document, mutates that tree and returns its body HTML.
 */
public class HtmlTagConverter {

    /**
     * Fallback size for images whose width or height is missing, zero or not a number; the
     * storage-direction methods use the literal 400 for the same purpose.
     */
    private static final String ZIMAGE_DEFAULT_WIDTH = "400";
    private static final String ZIMAGE_DEFAULT_HEIGHT = "400";
    /**
     * Custom tag that marks one checklist item in stored content; the editor side uses
     * li.checkitem inside ul.checklist instead.
     */
    private static final String TAG_CHECKBOX = "checkbox";
    /**
     * Highlight tag in stored content; the reverse converters rename it to a span with inline
     * background and text colors.
     */
    private static final String TAG_ZHIGHLIGHT = "mark";

    /**
     * Used only to read the redirect-url string resource that znelToHTML matches link hrefs
     * against.
     */
    private Context mContext;
    /**
     * Set only by znmlToHTML when it gets a uniqueId other than -1; it is never cleared, so a
     * later call with -1, or a call to znelToHTML, sees the note loaded by the last such call, or
     * null if none was found.
     */
    private ZNote note;

    /**
     * Source of every note and resource lookup and of the note-link records created and removed
     * while links are rewritten.
     */
    private ZNoteDataHelper mZNoteDataHelper;

    public HtmlTagConverter(Context mContext, ZNoteDataHelper mZNoteDataHelper) {
        this.mContext = mContext;
        this.mZNoteDataHelper = mZNoteDataHelper;
    }

    public ZNoteDataHelper getZNoteDataHelper() {
        return mZNoteDataHelper;
    }

    /**
     * Base of at-mention hrefs; znmlToHTML picks out mention links by an href containing this
     * text.
     */
    private String getAtMentionsEndPoint() {
        return "zohonotebook://share/";
    }

    /**
     * Base of links to notes that have a remote id; znmlToHTML finds card links by it, and
     * getLinkedCardZContent builds hrefs from it.
     */
    private String getLinkCardEndPoint() {
        return "zohonotebook://notes/";
    }

    /**
     * Base of links to notes that exist only locally, which getLinkedCardZContent follows with the
     * note name instead of a remote id.
     */
    private String getLinkCardLocalEndPoint() {
        return "zohonotebook://localnotes/";
    }

    /**
     * Rewrites an editor link card back into a stored href by looking up the note named in
     * data-linkNoteName, the attribute processZLinks sets. A note with a remote id links through
     * the remote endpoint; a note without one links through the local endpoint by name. When
     * isEditorContent is true the id or name is left off, so only the bare endpoint is written. A
     * null element is ignored.
     */
    private void getLinkedCardZContent(Element element, boolean isEditorContent, boolean isDriveBackup) {
        if (element != null) {
            if (element.hasAttr("data-linkNoteName")) {
                ZNote dataNote = mZNoteDataHelper.getNoteForName(element.attr("data-linkNoteName"));
                if (dataNote != null) {
                    if (!TextUtils.isEmpty(dataNote.getRemoteId())) {
                        // Example: with remote id r1, stored content gets the remote endpoint
                        // followed by r1, and editor content gets the bare remote endpoint.
                        String href = !isEditorContent ? getLinkCardEndPoint() + dataNote.getRemoteId() : getLinkCardEndPoint();
                        element.attr("href", href);
                    } else {
                        // A drive backup always keeps the note name, even for editor content, so
                        // the local link can still be resolved from the backup.
                        if (isDriveBackup) {
                            element.attr("href", getLinkCardLocalEndPoint() + dataNote.getName());
                        } else {
                            String href = !isEditorContent ? getLinkCardLocalEndPoint() + dataNote.getName() : getLinkCardLocalEndPoint();
                            element.attr("href", href);
                        }
                    }
                }
            }
            // These editor-only attributes are stripped even when no note matched, so the lookup
            // attributes never reach the stored markup.
            element.removeAttr("id");
            element.removeAttr("class");
            element.removeAttr("data-linkNoteName");
        }
    }

    /**
     * Turns a stored audio tag into the img placeholder the editor shows. The id starts as the
     * resource-id value and is replaced by the resource name when a resource is found by remote id
     * or, failing that, by name within the note. className is the class to apply, and only
     * "audio-marker" gets the duration handling below.
     */
    private void handleAudioTags(Element element, String className, long noteLocalId) {
        element.tagName("img");
        String resourceRemoteId = element.attr("resource-id");
        element.attr("id", resourceRemoteId);
        ZResource resource = mZNoteDataHelper.getResourceForRemoteId(resourceRemoteId);
        // A name lookup needs a real note, so ids -1 and 0 skip it and the resource stays null.
        if (resource == null && noteLocalId != -1L && noteLocalId != 0L) {
            resource = mZNoteDataHelper.getResourceForName(resourceRemoteId, noteLocalId);
        }
        if (resource != null) {
            if (!TextUtils.isEmpty(resource.getName())) {
                element.attr("id", resource.getName());
            }
        }
        element.attr("class", className);
        // A marker whose resource now exists locally is promoted to class audio, so it is shown as
        // playable audio rather than a placeholder.
        if (className.equalsIgnoreCase("audio-marker")) {
            if (resource == null) {
                element.attr("class", className);
            } else {
                element.attr("class", "audio");
            }
            // Markers always get data-duration, with "0" when the tag had no duration, so later
            // readers of the attribute never find it missing.
            if (element.hasAttr("duration")) {
                element.attr("data-duration", element.attr("duration"));
            } else {
                element.attr("data-duration", "0");
            }
        }
        // For plain audio tags the duration is dropped without being copied.
        element.removeAttr("duration");
        element.removeAttr("resource-id");
    }

    /**
     * Fills in only missing width and height attributes; an existing value, even zero, is left as
     * it is.
     */
    private void handleBrokenImages(Element element) {
        if (!element.hasAttr("height")) {
            element.attr("height", ZIMAGE_DEFAULT_HEIGHT);
        }
        if (!element.hasAttr("width")) {
            element.attr("width", ZIMAGE_DEFAULT_WIDTH);
        }
    }

    /**
     * Turns a ul.checklist tree into checkbox items, the reverse of the checklist grouping in the
     * two reverse converters. The ul becomes a div, each li goes through handleCheckboxListItem,
     * and a nested ul is handled recursively with isSubChecklist true and left as a plain div
     * without its class. Exceptions are logged, and the element is returned in whatever state it
     * had reached.
     */
    private Element handleCheckLists(Element ele, boolean isSubChecklist) {

        try {
            ele.tagName("div");
            for (Element element : ele.children()) {
                if (element != null && !TextUtils.isEmpty(element.tagName())) {
                    if (element.tagName().equalsIgnoreCase("li")) {
                        handleCheckboxListItem(element);
                    } else if (element.tagName().equalsIgnoreCase("ul")) {
                        // The recursive call renames the nested list to div and skips the unwrap,
                        // so nesting is kept as div inside div.
                        Element childUl = handleCheckLists(element, true);
                        childUl.tagName("div");
                        if (childUl.hasAttr("class")) {
                            childUl.removeAttr("class");
                        }
                    }
                }
            }
            // Only the outermost list is unwrapped, moving its item divs up into the list's own
            // parent.
            if (!isSubChecklist) {
                ele.unwrap();
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return ele;
    }

    /**
     * Turns one li into a div wrapping a checkbox element whose checked attribute is "true" or
     * "false", taken from data-checked with "false" as the default. Any data-checked value other
     * than "true" becomes "false".
     */
    private void handleCheckboxListItem(Element element) {
        element.tagName("div");
        String checked = "false";
        if (element.hasAttr("data-checked")) {
            checked = element.attr("data-checked");
        }

        // If the item already starts with a div, that div is renamed in place to the checkbox tag
        // and keeps its content.
        if (element.children().size() > 0 && element.child(0).tagName().equalsIgnoreCase("div")) {
            element.child(0).tagName(TAG_CHECKBOX);
            if (checked.equals("true")) {
                element.child(0).attr("checked", Boolean.toString(true));
            } else {
                element.child(0).attr("checked", Boolean.toString(false));
            }
            element.child(0).removeAttr("class");
        } else {
            // Otherwise the whole inner HTML is wrapped in a new checkbox: a li with data-checked
            // true and text "Buy milk" becomes a div holding a checkbox with checked true and text
            // "Buy milk". An empty item gets no checkbox.
            if (!TextUtils.isEmpty(element.html())) {
                Element ele = new Element("div");
                ele.html(element.html());
                ele.tagName(TAG_CHECKBOX);
                if (checked.equals("true")) {
                    ele.attr("checked", Boolean.toString(true));
                } else {
                    ele.attr("checked", Boolean.toString(false));
                }
                // The new checkbox replaces the item's content, so the text ends up inside it.
                element.html(ele.outerHtml());
            }
        }
        element.removeAttr("class");
        element.removeAttr("data-checked");
    }

    /**
     * Removes block elements that have no child nodes at all, except hr, which is empty by nature.
     * An element holding only whitespace text still has a child node and is kept. The same
     * document is returned, never null.
     */
    private Document handleEmptyDivs(Document xmlDoc) {
        Elements elements = xmlDoc.select("*");
        for (Element element : elements) {
            // The childNodes check means only elements with no text, comments or children qualify;
            // an empty div before a br sibling, for example, is removed.
            if (TextUtils.isEmpty(element.html()) && element.isBlock() && element.childNodes().size() == 0 &&
                    !element.tagName().equalsIgnoreCase("HR")) {
                element.remove();
            }
        }
        return xmlDoc;
    }

    /**
     * Same as handleAudioTags without the duration: the placeholder id becomes the resource name
     * when one is found, and a "file-marker" whose resource exists is promoted to class file.
     */
    private void handleFileTags(Element element, String className, long noteLocalId) {
        element.tagName("img");

        String resourceRemoteId = element.attr("resource-id");
        element.attr("id", resourceRemoteId);

        ZResource resource = mZNoteDataHelper.getResourceForRemoteId(resourceRemoteId);
        if (resource == null && noteLocalId != -1L && noteLocalId != 0L) {
            resource = mZNoteDataHelper.getResourceForName(resourceRemoteId, noteLocalId);
        }
        if (resource != null) {
            if (!TextUtils.isEmpty(resource.getName())) {
                element.attr("id", resource.getName());
            }
        }

        element.attr("class", className);
        if (className.equalsIgnoreCase("file-marker")) {
            if (resource == null) {
                element.attr("class", className);
            } else {
                element.attr("class", "file");
            }
        }
        element.removeAttr("resource-id");
    }

    /**
     * Marks a link to another note as a zlink. The href's last path segment is looked up first as
     * a remote id and then as a note name. When the target has a local id and a current note is
     * given, a link record is created and its id is stored as zLink_ followed by that id. An
     * unresolved target keeps the raw segment as the id. A found note whose id is null leaves the
     * element unchanged.
     */
    private void processZLinks(Element element, ZNote note) {

        String attr = element.attr("href");
        // Example: an href ending in /abc123 gives abc123; an href with no slash is used whole,
        // because lastIndexOf returns -1 and the substring starts at 0.
        attr = attr.substring(attr.lastIndexOf("/") + 1);
        ZNote zNote = mZNoteDataHelper.getNoteForRemoteId(attr);
        if (zNote == null) {
            zNote = mZNoteDataHelper.getNoteForName(attr);
        }
        if (zNote != null) {
            if (zNote.getId() != null) {
                element.attr("class", "zlink");
                // With no current note nothing is recorded and data-linkNoteName is not set, so
                // getLinkedCardZContent later leaves this link's href as it is.
                if (note != null) {
                    long linkId = mZNoteDataHelper.createNoteLink(note.getId(), zNote.getId());
                    element.attr("data-linkNoteName", zNote.getName());
                    element.attr("id", "zLink_" + linkId);
                }
            }
        } else {
            // An unresolved link still gets the zlink class, so the editor shows it as a note link
            // even though no local note matched.
            element.attr("class", "zlink");
            element.attr("id", attr);
        }
    }

    /**
     * Read-only conversion of stored zimage and zimagemarker tags into img placeholders, without
     * the checklist, font or link handling of znmlToHTML. Empty input returns an empty string.
     */
    public String convertReaderContentToHtml(String content, long noteId) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Output is not pretty-printed, so no line breaks or indentation are added between tags in
        // the returned HTML.
        Document doc = Parser.parse(content, "");
        doc.outputSettings().prettyPrint(false);

        Elements zImageTagsList = doc.getElementsByTag("zimage");
        Elements zImageMarkerTagsList = doc.getElementsByTag("zimagemarker");

        if (zImageTagsList.size() > 0) {
            for (Element element : zImageTagsList) {
                element.tagName("img");
                String resourceRemoteId = element.attr("resource-id");
                ZResource resource = mZNoteDataHelper.getResourceForRemoteId(resourceRemoteId);
                // Unlike the other lookups, only -1 is excluded here, so a noteId of 0 still tries
                // the name lookup.
                if (resource == null && noteId != -1L) {
                    resource = mZNoteDataHelper.getResourceForName(resourceRemoteId, noteId);
                }
                // An image with no matching resource gets no id at all, since resource-id is
                // removed just below either way.
                if (resource != null) {
                    element.attr("id", resource.getName());
                }

                element.removeAttr("resource-id");
            }
        }
        // Markers keep their raw resource-id as the img id, with no resource lookup.
        if (zImageMarkerTagsList.size() > 0) {
            for (Element element : zImageMarkerTagsList) {
                element.tagName("img");
                if (element.hasAttr("resource-id")) {
                    element.attr("id", element.attr("resource-id"));
                    element.removeAttr("resource-id");
                }
            }
        }

        return doc.body().html();
    }

    /**
     * Converts editor HTML into the content-wrapped storage markup that uses generated resource
     * elements. Steps run in a fixed order: top-level wrapping, quote and code class removal,
     * resource replacement, checklist flattening, text trimming, font conversion, font-size
     * normalization, link rewriting, table-wrapper removal, then empty-element removal. Empty HTML
     * returns a content element holding one empty line.
     */
    public String htmlToZNEL(ZNoteDataHelper dataHelper, ParserParams parserParams) {
        if (!TextUtils.isEmpty(parserParams.getHtml())) {
            Document doc = Parser.parse(parserParams.getHtml(), "");
            doc.outputSettings().prettyPrint(false);

            doc.body();
            List<Node> topLevelNodeList = doc.body().childNodes();
            // Each top-level node that is not a div or br is replaced in place by a div holding
            // it, so body text "hi" followed by a b element becomes two separate divs. Replacement
            // keeps the child count, so iterating the live list still reaches every node.
            for (Node node : topLevelNodeList) {
                if (!node.nodeName().equalsIgnoreCase("DIV") && !node.nodeName().equalsIgnoreCase("BR") && node.parent().nodeName().equalsIgnoreCase("body")) {
                    node.wrap("<div></div>");
                }
            }
            // These selections are taken before anything is replaced, so they hold the original
            // elements even after earlier steps rename or move them.
            Elements imageElements = doc.getElementsByTag("img");
            Elements checkListElements = doc.select("ul.checklist");
            doc.select("*[style*=\"background-color\"]");
            Elements zlinkElements = doc.getElementsByClass("zlink");
            Elements zTableWrapperElements = doc.select("div.ztablewrapper");
            Elements zQuoteElements = doc.select("blockquote.zquote");
            // The editor-only zquote and zcode classes are removed, leaving plain blockquote and
            // pre elements.
            for (Element element : zQuoteElements) {
                element.removeClass("zquote");
            }
            Elements zCodeElements = doc.select("pre.zcode");
            for (Element element : zCodeElements) {
                element.removeClass("zcode");
            }
            // An img with no id cannot be matched to a resource and is dropped; an img whose
            // resource is not found is left in place unchanged.
            for (Element imageElement : imageElements) {
                if (!imageElement.hasAttr("id")) {
                    imageElement.remove();
                } else {
                    String id = imageElement.attr("id");

                    // Audio is matched by remote id first and then by name within parserParams'
                    // note.
                    if (imageElement.attr("class").equals("audio")) {
                        ZResource resource = dataHelper.getResourceForRemoteId(id);
                        if (resource == null) {
                            resource = dataHelper.getResourceForName(id, parserParams.getNoteId());
                        }
                        if (resource != null) {
                            String resourcePath = null;
                            // The path map is keyed by resource name; a null map or a missing key
                            // passes a null path to getZNResourceContent.
                            if (parserParams.getResourcePathMap() != null) {
                                resourcePath = parserParams.getResourcePathMap().get(resource.getName());
                            }
                            String parseElement = dataHelper.getZNResourceContent(resource, null,
                                    resourcePath, parserParams.getGuestVersion());

                            // The generated markup is parsed and inserted right after the img, so
                            // nextElementSibling below is normally the new element.
                            imageElement.after(parseElement);

                            // Two br elements are added after the inserted audio unless a br
                            // already follows it, so the next content starts on its own line.
                            Element nextSibling = imageElement.nextElementSibling();
                            if (nextSibling != null) {
                                if (nextSibling.nextElementSibling() == null ||
                                        (nextSibling.nextElementSibling() != null && !nextSibling.nextElementSibling().tagName().equalsIgnoreCase("br"))) {
                                    nextSibling.after("<br><br>");
                                }
                            }

                            // The placeholder is removed only after its replacement is in place.
                            imageElement.remove();
                        }
                    } else { //converting image
                        ZResource resource = dataHelper.getResourceForRemoteId(id);
                        // A resource found by remote id but without a remote id of its own is
                        // looked up again by name within the note.
                        if (resource == null || TextUtils.isEmpty(resource.getRemoteId())) {
                            resource = dataHelper.getResourceForName(id, parserParams.getNoteId());
                        }
                        if (resource != null) {
                            if (imageElement.hasAttr("width")) {
                                // The size attributes are parsed as floats and truncated, so
                                // "250.7" becomes 250, and 0 or a non-numeric value falls back
                                // to 400.
                                int width = parseSize(imageElement.attr("width"));
                                resource.setImageWidth(width == 0 ? 400 : width);
                            }
                            if (imageElement.hasAttr("height")) {
                                int height = parseSize(imageElement.attr("height"));
                                resource.setImageHeight(height == 0 ? 400 : height);
                            }
                            // Sketch images pass a sketch consumer identifier to
                            // getZNResourceContent; other images pass null.
                            if (imageElement.attr("class").equals("sketch")) {
                                String resourcePath = null;
                                if (parserParams.getResourcePathMap() != null) {
                                    resourcePath = parserParams.getResourcePathMap().get(resource.getName());
                                }
                                imageElement.after(dataHelper.getZNResourceContent(resource, "com.zoho.notebook.sketch",
                                        resourcePath, parserParams.getGuestVersion()));
                                imageElement.remove();
                            } else {
                                String resourcePath = null;
                                if (parserParams.getResourcePathMap() != null) {
                                    resourcePath = parserParams.getResourcePathMap().get(resource.getName());
                                }
                                imageElement.after(dataHelper.getZNResourceContent(resource, null,
                                        resourcePath, parserParams.getGuestVersion()));
                                imageElement.remove();
                            }
                        }
                    }
                }
            }
            //checklist
            if (checkListElements.size() > 0) {
                // Runs after resource replacement, so img elements inside checklist items have
                // already been swapped for resource markup.
                for (Element ele : checkListElements) {
                    handleCheckLists(ele, false);
                }
            }

            // Blank text nodes from doc.textNodes() are removed and the rest are trimmed.
            for (TextNode element : doc.textNodes()) {
                if (element != null) {
                    if (element.isBlank()) {
                        element.remove();
                    } else {
                        element.text(element.text().trim());
                    }
                }
            }

            // Each font tag becomes a span with the same content, its color, size and existing
            // style folded into one inline style.
            Elements fontElements = doc.select("font");
            for (Element element : fontElements) {
                if (element.parents().hasClass("")) {
                    continue;
                }
                // The size attribute holds a font level; it is converted to pixels further down.
                String fontSize = "";
                if (element.hasAttr("size")) {
                    fontSize = element.attr("size");
                }
                element.tagName("span");

                // Stays true only if the existing style has no color entry; it decides whether the
                // color attribute is added on its own.
                boolean isDefaultColor = true;
                String color = "";
                if (element.hasAttr("color")) {
                    color = element.attr("color");
                }
                // Each entry is rewritten as "key: value; ", so the whole style string is rebuilt
                // from the map.
                Map<String, String> styleMap = EditorUtils.getStyleMap(element);
                StringBuilder stringBuilder = new StringBuilder();
                for (Map.Entry<String, String> stringStringEntry : styleMap.entrySet()) {
                    // The color attribute wins over a style color; the chosen value is parsed with
                    // black as the fallback and written as hex.
                    if (stringStringEntry.getKey().equals("color")) {
                        isDefaultColor = false;
                        String colorStr = "";
                        if (StringExtensionsKt.isValidString(color)) {
                            colorStr = color;
                        } else {
                            colorStr = stringStringEntry.getValue();
                        }
                        if (StringExtensionsKt.isValidString(colorStr)) {
                            int colorInt = ColorUtil.parseColor(colorStr, Color.BLACK);
                            String colorHexString = ColorUtil.getColorAsHex(colorInt);
                            if (StringExtensionsKt.isValidString(colorHexString)) {
                                stringBuilder.append(stringStringEntry.getKey());
                                stringBuilder.append(": ");
                                stringBuilder.append(colorHexString);
                                stringBuilder.append("; ");
                            }
                        }
                    } else if (stringStringEntry.getKey().equals("background-color")) {
                        // Background colors are parsed with white as the fallback and written as
                        // hex.
                        int colorInt = ColorUtil.parseColor(stringStringEntry.getValue(), Color.WHITE);
                        String colorHexString = ColorUtil.getColorAsHex(colorInt);
                        if (StringExtensionsKt.isValidString(colorHexString)) {
                            stringBuilder.append("background-color: ");
                            stringBuilder.append(colorHexString);
                            stringBuilder.append("; ");
                        }
                    } else {
                        // Other style properties are copied through unchanged.
                        stringBuilder.append(stringStringEntry.getKey());
                        stringBuilder.append(": ");
                        stringBuilder.append(stringStringEntry.getValue());
                        stringBuilder.append("; ");
                    }
                }
                // With no style at all, a valid color attribute becomes the only color entry and
                // is written as given, not converted to hex.
                if ((!StringExtensionsKt.isValidString(stringBuilder.toString()))) {
                    if (StringExtensionsKt.isValidString(color)) {
                        stringBuilder.append("color: ");
                        stringBuilder.append(color);
                        stringBuilder.append("; ");
                    }
                } else {
                    // A style without a color entry gets the raw color attribute appended, so font
                    // color="red" with style "font-weight: bold" gives "font-weight: bold; color:
                    // red; ".
                    if (isDefaultColor && StringExtensionsKt.isValidString(color)) {
                        stringBuilder.append("color: ");
                        stringBuilder.append(color);
                        stringBuilder.append("; ");
                    }
                }
                // The level from the size attribute is converted with EditorUtils.getFontSizeInPx,
                // and the attribute is dropped once it is in the style.
                if (StringExtensionsKt.isValidString(fontSize)) {
                    String newFontSize = EditorUtils.getFontSizeInPx(fontSize);
                    stringBuilder.append("font-size: ");
                    stringBuilder.append(newFontSize);
                    stringBuilder.append("; ");

                    element.removeAttr("size");
                }
                // The color attribute is removed only when a style was written; otherwise the span
                // keeps it.
                if (StringExtensionsKt.isValidString(stringBuilder.toString())) {
                    element.attr("style", stringBuilder.toString());
                    element.removeAttr("color");
                }
            }

            // Every element whose style mentions font-size, including spans just styled above, has
            // its font-size value passed through getFontSizeInPx, and its other entries are
            // rewritten unchanged.
            Elements fontSizeElements = doc.select("*[style*=font-size]");
            if (!fontSizeElements.isEmpty()) {
                for (Element element : fontSizeElements) {
                    Map<String, String> styleMap = EditorUtils.getStyleMap(element);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Map.Entry<String, String> stringStringEntry : styleMap.entrySet()) {
                        if (stringStringEntry.getKey().equals("font-size")) {
                            String newFontSize = EditorUtils.getFontSizeInPx(stringStringEntry.getValue());
                            stringBuilder.append("font-size: ");
                            stringBuilder.append(newFontSize);
                            stringBuilder.append("; ");
                        } else {
                            stringBuilder.append(stringStringEntry.getKey());
                            stringBuilder.append(": ");
                            stringBuilder.append(stringStringEntry.getValue());
                            stringBuilder.append("; ");
                        }
                    }
                    if (StringExtensionsKt.isValidString(stringBuilder.toString())) {
                        element.attr("style", stringBuilder.toString());
                    }
                }
            }

            // isEditorContent true writes bare endpoints, except that a drive backup keeps local
            // note names.
            for (Element zLinkElement : zlinkElements) {
                getLinkedCardZContent(zLinkElement, true, parserParams.isDriveBackup());
            }
            //remove wrapper div
            for (Element element : zTableWrapperElements) {
                // Table wrapper divs are unwrapped, so their tables sit directly where the wrapper
                // was.
                element.unwrap();
            }

            // The serialized body is cleaned of literal #root open and close tags and wrapped in
            // content.
            String content = handleEmptyDivs(doc).body().html().replaceAll("\\<#root\\>", "").replaceAll("\\</#root\\>", "");
            return "<content>" + content + "</content>";
        }
        // Empty HTML still yields one empty line, so the stored note is never an empty content
        // element.
        return "<content><div><br/></div></content>";
    }

    /**
     * Converts editor HTML into the content-wrapped storage markup that uses the helper's image,
     * sketch, audio and file elements. Resources that cannot be resolved stay as zimagemarker
     * tags, so they can be resolved on a later load. With isContentCopy true the content wrapper
     * is left off. Empty input returns an empty content element, and any exception is logged and
     * returns the original HTML wrapped in content.
     */
    public String htmlToZNML(String html, long localId, boolean isContentCopy, GuestVersion version) {
        try {
            if (TextUtils.isEmpty(html)) {
                return "<content></content>";
            }
            Document doc = Parser.parse(html, "");
            doc.outputSettings().prettyPrint(false);

            doc.body();
            List<Node> topLevelNodeList = doc.body().childNodes();
            for (Node node : topLevelNodeList) {
                if (!node.nodeName().equalsIgnoreCase("DIV") && !node.nodeName().equalsIgnoreCase("BR") && node.parent().nodeName().equalsIgnoreCase("body")) {
                    node.wrap("<div></div>");
                }
            }
            Elements imageElements = doc.getElementsByTag("img");
            Elements checkListElements = doc.select("ul.checklist");
            doc.select("*[style*=\"background-color\"]");
            Elements zlinkElements = doc.getElementsByClass("zlink");
            Elements zQuoteElements = doc.select("blockquote.zquote");
            Elements zTableWrapperElements = doc.select("div.ztablewrapper");
            Elements shareElements = doc.select(".zShare");
            for (Element imageElement : imageElements) {
                if (!imageElement.hasAttr("id")) {
                    imageElement.remove();
                } else {
                    String id = imageElement.attr("id");
                    // Web-app ids, and ids URLUtil.isNativeURLValidCheck accepts, are not local
                    // resources; they are stored as zimagemarker tags with the id moved to
                    // resource-id and class and src removed.
                    if (id.contains("WEB-APP-") || URLUtil.isNativeURLValidCheck(id)) {
                        imageElement.removeAttr("id");
                        imageElement.attr("resource-id", id);
                        imageElement.tagName("zimagemarker");
                        imageElement.removeAttr("class");
                        imageElement.removeAttr("src");
                    } else {
                        // Audio placeholders are replaced by the helper's audio markup, and one br
                        // is added after it unless a br already follows.
                        if (imageElement.attr("class").equals("audio")) {
                            ZResource resource = getZNoteDataHelper().getResourceForRemoteId(id);
                            if (resource == null) {
                                resource = getZNoteDataHelper().getResourceForName(id, localId);
                            }
                            if (resource != null) {
                                String zAudioContent = getZNoteDataHelper().getAudioZContent(resource, version);
                                imageElement.after(zAudioContent);

                                Element nextSibling = imageElement.nextElementSibling();
                                if (nextSibling != null) {
                                    if (nextSibling.nextElementSibling() == null ||
                                            (nextSibling.nextElementSibling() != null && !nextSibling.nextElementSibling().tagName().equalsIgnoreCase("br"))) {
                                        nextSibling.after("<br>");
                                    }
                                }

                                imageElement.remove();
                            }
                        } else if (imageElement.attr("class").equals("file")) {
                            // File placeholders are replaced by the helper's file markup; an
                            // unresolved one stays an img with class file.
                            ZResource resource = getZNoteDataHelper().getResourceForRemoteId(id);
                            if (resource == null) {
                                resource = getZNoteDataHelper().getResourceForName(id, localId);
                            }
                            if (resource != null) {
                                String zFileContent = getZNoteDataHelper().getFileZContent(resource, version);
                                imageElement.after(zFileContent);
                                imageElement.nextElementSibling();
                                imageElement.remove();
                            }
                        } else { //converting image
                            // A resource found by remote id but without a remote id of its own is
                            // looked up again by name within localId's note.
                            ZResource resource = getZNoteDataHelper().getResourceForRemoteId(id);
                            if (resource == null || TextUtils.isEmpty(resource.getRemoteId())) {
                                resource = getZNoteDataHelper().getResourceForName(id, localId);
                            }
                            if (resource != null) {
                                if (imageElement.hasAttr("width")) {
                                    int width = parseSize(imageElement.attr("width"));
                                    resource.setImageWidth(width == 0 ? 400 : width);
                                }
                                if (imageElement.hasAttr("height")) {
                                    int height = parseSize(imageElement.attr("height"));
                                    resource.setImageHeight(height == 0 ? 400 : height);
                                }
                                // Sketch placeholders and existing sketches both get sketch
                                // markup; every other image gets image markup.
                                if (imageElement.attr("class").equals("sketch") || imageElement.attr("class").equals("sketchPlaceholder")) {
                                    String zSketchElement = getZNoteDataHelper().getSketchZContent(resource, version);
                                    imageElement.after(zSketchElement);
                                    imageElement.remove();
                                } else {
                                    String zImageElement = getZNoteDataHelper().getImageZContent(resource, version);
                                    imageElement.after(zImageElement);
                                    imageElement.remove();
                                }
                            } else {
                                // An image whose resource is not found is kept as a zimagemarker
                                // that still carries its id and src, without the class.
                                imageElement.tagName("zimagemarker");
                                imageElement.removeAttr("class");
                            }
                        }
                    }
                }
            }

            // Support for ZFile and ZAudio
            for (Element element : doc.getElementsByTag("zfile")) {
                // zfile and zaudio tags that already hold a resource-id are replaced by freshly
                // generated markup; tags with an empty id or no matching resource are left as they
                // are.
                String resourceRemoteId = element.attr("resource-id");
                if (!TextUtils.isEmpty(resourceRemoteId)) {
                    ZResource resource = getZNoteDataHelper().getResourceForRemoteId(resourceRemoteId);
                    if (resource == null) {
                        resource = getZNoteDataHelper().getResourceForName(resourceRemoteId, localId);
                    }
                    if (resource != null) {
                        String zFileContent = getZNoteDataHelper().getFileZContent(resource, version);
                        element.after(zFileContent);
                        element.remove();
                    }
                }
            }
            for (Element element : doc.getElementsByTag("zaudio")) {
                String resourceRemoteId = element.attr("resource-id");
                if (!TextUtils.isEmpty(resourceRemoteId)) {
                    ZResource resource = getZNoteDataHelper().getResourceForRemoteId(resourceRemoteId);
                    if (resource == null) {
                        resource = getZNoteDataHelper().getResourceForName(resourceRemoteId, localId);
                    }
                    if (resource != null) {
                        String zAudioContent = getZNoteDataHelper().getAudioZContent(resource, version);
                        element.after(zAudioContent);
                        element.remove();
                    }
                }
            }

            // The editor-only zquote and zcode classes are removed, leaving plain blockquote and
            // pre.
            for (Element element : zQuoteElements) {
                element.removeClass("zquote");
            }

            Elements zCodeElements = doc.select("pre.zcode");
            for (Element element : zCodeElements) {
                element.removeClass("zcode");
            }

            // Table wrapper divs are unwrapped so their tables sit directly in the content.
            for (Element element : zTableWrapperElements) {
                element.unwrap();
            }

            // At-mention links lose the attributes processAtMentions and the editor add, keeping
            // only the href and the link text.
            for (Element element : shareElements) {
                element.removeAttr("data-title");
                element.removeAttr("data-href");
                element.removeAttr("class");
                element.removeAttr("width");
                element.removeAttr("height");
                element.removeAttr("id");
                element.removeAttr("data-zuid");
            }

            //checklist
            if (checkListElements.size() > 0) {
                // Runs after resource replacement, so checklist items already contain generated
                // resource markup.
                for (Element ele : checkListElements) {
                    handleCheckLists(ele, false);
                }
            }
            // Stored links keep the note's remote id, or its name for local notes, in the href.
            for (Element zLinkElement : zlinkElements) {
                getLinkedCardZContent(zLinkElement, false, false);
            }
            // Blank text nodes from doc.textNodes() are removed and the rest are trimmed.
            for (TextNode element : doc.textNodes()) {
                if (element != null) {
                    if (element.isBlank()) {
                        element.remove();
                    } else {
                        element.text(element.text().trim());
                    }
                }
            }

            //remove contenteditable
            Elements articles = doc.getElementsByClass("zne-block");
            // Undoes znmlToHTML, which marks these blocks non-editable for display.
            for (Element article : articles) {
                article.removeAttr("contenteditable");
            }

            Elements fontElements = doc.select("font");
            // Same font-to-span conversion as in htmlToZNEL: color attribute over style color, hex
            // colors with black and white fallbacks, size level converted to pixels.
            for (Element element : fontElements) {
                if (element.parents().hasClass("")) {
                    continue;
                }
                String fontSize = "";
                if (element.hasAttr("size")) {
                    fontSize = element.attr("size");
                }
                element.tagName("span");

                boolean isDefaultColor = true;
                String color = "";
                if (element.hasAttr("color")) {
                    color = element.attr("color");
                }
                Map<String, String> styleMap = EditorUtils.getStyleMap(element);
                StringBuilder stringBuilder = new StringBuilder();
                for (Map.Entry<String, String> stringStringEntry : styleMap.entrySet()) {
                    if (stringStringEntry.getKey().equals("color")) {
                        isDefaultColor = false;
                        String colorStr = "";
                        if (StringExtensionsKt.isValidString(color)) {
                            colorStr = color;
                        } else {
                            colorStr = stringStringEntry.getValue();
                        }
                        if (StringExtensionsKt.isValidString(colorStr)) {
                            int colorInt = ColorUtil.parseColor(colorStr, Color.BLACK);
                            String colorHexString = ColorUtil.getColorAsHex(colorInt);
                            if (StringExtensionsKt.isValidString(colorHexString)) {
                                stringBuilder.append(stringStringEntry.getKey());
                                stringBuilder.append(": ");
                                stringBuilder.append(colorHexString);
                                stringBuilder.append("; ");
                            }
                        }
                    } else if (stringStringEntry.getKey().equals("background-color")) {
                        int colorInt = ColorUtil.parseColor(stringStringEntry.getValue(), Color.WHITE);
                        String colorHexString = ColorUtil.getColorAsHex(colorInt);
                        if (StringExtensionsKt.isValidString(colorHexString)) {
                            stringBuilder.append("background-color");
                            stringBuilder.append(": ");
                            stringBuilder.append(colorHexString);
                            stringBuilder.append("; ");
                        }
                    } else {
                        stringBuilder.append(stringStringEntry.getKey());
                        stringBuilder.append(": ");
                        stringBuilder.append(stringStringEntry.getValue());
                        stringBuilder.append("; ");
                    }
                }
                if ((!StringExtensionsKt.isValidString(stringBuilder.toString()))) {
                    if (StringExtensionsKt.isValidString(color)) {
                        stringBuilder.append("color: ");
                        stringBuilder.append(color);
                        stringBuilder.append("; ");
                    }
                } else {
                    if (isDefaultColor && StringExtensionsKt.isValidString(color)) {
                        stringBuilder.append("color: ");
                        stringBuilder.append(color);
                        stringBuilder.append("; ");
                    }
                }
                if (StringExtensionsKt.isValidString(fontSize)) {
                    String newFontSize = EditorUtils.getFontSizeInPx(fontSize);
                    stringBuilder.append("font-size: ");
                    stringBuilder.append(newFontSize);
                    stringBuilder.append("; ");

                    element.removeAttr("size");
                }
                if (StringExtensionsKt.isValidString(stringBuilder.toString())) {
                    element.attr("style", stringBuilder.toString());
                    element.removeAttr("color");
                }
            }

            // Font-size values, including those written just above, are passed through
            // getFontSizeInPx again; other style entries are copied unchanged.
            Elements fontSizeElements = doc.select("*[style*=font-size]");
            if (!fontSizeElements.isEmpty()) {
                for (Element element : fontSizeElements) {
                    Map<String, String> styleMap = EditorUtils.getStyleMap(element);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Map.Entry<String, String> stringStringEntry : styleMap.entrySet()) {
                        if (stringStringEntry.getKey().equals("font-size")) {
                            String newFontSize = EditorUtils.getFontSizeInPx(stringStringEntry.getValue());
                            stringBuilder.append("font-size: ");
                            stringBuilder.append(newFontSize);
                            stringBuilder.append("; ");
                        } else {
                            stringBuilder.append(stringStringEntry.getKey());
                            stringBuilder.append(": ");
                            stringBuilder.append(stringStringEntry.getValue());
                            stringBuilder.append("; ");
                        }
                    }
                    if (StringExtensionsKt.isValidString(stringBuilder.toString())) {
                        element.attr("style", stringBuilder.toString());
                    }
                }
            }

            doc = handleEmptyDivs(doc);
            if (doc == null) {
                return "<content></content>";
            }
            doc.body();
            String docBody = doc.body().html();
            // A body left empty after the clean-up gives an empty content element rather than a
            // wrapper around nothing.
            if (TextUtils.isEmpty(docBody)) {
                return "<content></content>";
            }
            // Literal #root open and close tags are stripped from the serialized body.
            String content = docBody.replaceAll("\\<#root\\>", "").replaceAll("\\</#root\\>", "");
            // Copied content is returned without the content wrapper.
            if (isContentCopy) {
                return content;
            }
            return new StringBuilder().append("<content>").append(content).append("</content>").toString();
        } catch (Exception e) {
            Log.logException(e);
        }
        return "<content>" + html + "</content>";
    }

    /**
     * Marks a link as an at-mention: class zShare, with data-zuid set to the part of the href
     * after its last slash, or to the whole href when it has no slash.
     */
    public void processAtMentions(Element element) {
        element.attr("class", "zShare");
        String dataZuid = element.attr("href");
        String scrubbedZuid = dataZuid.substring(dataZuid.lastIndexOf("/") + 1);
        element.attr("data-zuid", scrubbedZuid);
    }

    /**
     * Converts stored content with znresource elements into editor HTML: resources become img
     * placeholders, checkbox runs become ul.checklist lists, and redirect links become note links.
     * Returns null for empty content, unlike znmlToHTML, which returns an empty string.
     */
    public String znelToHTML(String content, long uniqueId) {
        if (!TextUtils.isEmpty(content)) {
            // The content wrapper tags are removed as text before parsing, so only their inner
            // markup reaches the body.
            String htmlContent = content.replaceAll("\\<content\\>", "").replaceAll("\\</content\\>", "");
            Document htmlDoc = Parser.parse(htmlContent, "");
            htmlDoc.outputSettings().prettyPrint(false);
            // Transcript elements are dropped and are not shown in the editor.
            htmlDoc.getElementsByTag("zsmarttranscript").remove();
            htmlDoc.getElementsByTag("zrawtranscript").remove();
            // Highlights always get a white background, without the note-color check that
            // znmlToHTML makes.
            for (Element highLight : htmlDoc.getElementsByTag(TAG_ZHIGHLIGHT)) {
                highLight.tagName("span");
                highLight.attr("style", "background-color: rgb(255, 255, 255);");
            }
            // A znresource without a type is left untouched; image types, audio types and
            // everything else each become an img with class image or sketch, audio, or file.
            for (Element element : htmlDoc.getElementsByTag("znresource")) {
                if (!element.hasAttr("type")) {
                    continue;
                }
                // The img id starts as local-id and is replaced by the resource name when a
                // resource with that name exists in uniqueId's note.
                if (ZResource.isImage(element.attr("type"))) {
                    String localId = element.attr("local-id");
                    element.tagName("img");
                    element.removeAttr("local-id");
                    element.removeAttr("type");
                    element.attr("id", localId);
                    // Any parse failure, or a value that truncates to 0 such as "0.4", falls back
                    // to the default size; a missing attribute gets the default too.
                    if (element.hasAttr("width")) {
                        try {
                            int width = (int) Float.parseFloat(element.attr("width"));
                            if (width == 0) {
                                element.attr("width", ZIMAGE_DEFAULT_WIDTH);
                            }
                        } catch (Exception e) {
                            Log.logException(e);
                            Log.logException(e);
                            element.attr("width", ZIMAGE_DEFAULT_WIDTH);
                        }
                    } else {
                        element.attr("width", ZIMAGE_DEFAULT_WIDTH);
                    }
                    if (element.hasAttr("height")) {
                        try {
                            int height = (int) Float.parseFloat(element.attr("height"));
                            if (height == 0) {
                                element.attr("height", ZIMAGE_DEFAULT_HEIGHT);
                            }
                        } catch (Exception ex) {
                            Log.logException(ex);
                            Log.logException(ex);
                            element.attr("height", ZIMAGE_DEFAULT_HEIGHT);
                        }
                    } else {
                        element.attr("height", ZIMAGE_DEFAULT_HEIGHT);
                    }
                    ZResource resource = mZNoteDataHelper.getResourceForName(localId, uniqueId);
                    if (resource != null) {
                        if (!TextUtils.isEmpty(resource.getName())) {
                            element.attr("id", resource.getName());
                        }
                    }
                    // The consumers attribute marks the resource as a sketch; it is removed once
                    // the class records that.
                    if (element.hasAttr("consumers")) {
                        element.attr("class", "sketch");
                        element.removeAttr("consumers");
                    } else {
                        element.attr("class", "image");
                    }
                } else if (ZResource.isAudio(element.attr("type"))) {
                    element.tagName("img");
                    String localId = element.attr("local-id");
                    element.attr("id", localId);
                    ZResource resource = mZNoteDataHelper.getResourceForName(localId, uniqueId);
                    if (resource != null) {
                        if (!TextUtils.isEmpty(resource.getName())) {
                            element.attr("id", resource.getName());
                        }
                    }
                    element.attr("class", "audio");
                    element.removeAttr("type");
                    element.removeAttr("duration");
                    element.removeAttr("local-id");
                } else {
                    // Any type that is neither image nor audio is treated as a file.
                    element.tagName("img");
                    String localId = element.attr("local-id");
                    element.attr("id", localId);
                    ZResource resource = mZNoteDataHelper.getResourceForName(localId, uniqueId);
                    if (resource != null) {
                        if (!TextUtils.isEmpty(resource.getName())) {
                            element.attr("id", resource.getName());
                        }
                    }
                    element.attr("class", "file");
                    element.removeAttr("type");
                    element.removeAttr("local-id");
                }
            }

            // Blockquotes and pre elements without inline style are taken as the editor's quote
            // and code blocks and get its classes, which replaces any other class they had.
            Elements zQuoteElements = htmlDoc.select("blockquote:not([style])");
            if (!zQuoteElements.isEmpty()) {
                for (Element element : zQuoteElements) {
                    element.attr("class", "zquote");
                }
            }

            Elements zCodeElements = htmlDoc.select("pre:not([style])");
            if (!zCodeElements.isEmpty()) {
                for (Element element : zCodeElements) {
                    element.attr("class", "zcode");
                }
            }

            // Spans carrying a font-size turn back into font tags with a level; their remaining
            // style entries are kept, and the style is removed when none remain.
            Elements fontSizeElements = htmlDoc.select("span[style*=font-size]");
            for (Element element : fontSizeElements) {
                if (element.parents().hasClass("")) {
                    continue;
                }
                Map<String, String> styleMap = EditorUtils.getStyleMap(element);
                StringBuilder stringBuilder = new StringBuilder();

                for (Map.Entry<String, String> stringStringEntry : styleMap.entrySet()) {
                    if (stringStringEntry.getKey().equalsIgnoreCase("font-size")) {
                        // Example: for font-size 18px, extractNumbers pulls the digits from the
                        // value and EditorUtils.getFontSize maps them to the font level written to
                        // size. A span whose map has no font-size key stays a span.
                        int fontLevel = EditorUtils.getFontSize(StringExtensionsKt.extractNumbers(stringStringEntry.getValue()));
                        element.attr("size", String.valueOf(fontLevel));
                        element.tagName("font");
                    } else {
                        stringBuilder.append(stringStringEntry.getKey());
                        stringBuilder.append(": ");
                        stringBuilder.append(stringStringEntry.getValue());
                        stringBuilder.append("; ");
                    }
                }
                if (StringExtensionsKt.isValidString(stringBuilder.toString())) {
                    element.attr("style", stringBuilder.toString());
                } else {
                    element.removeAttr("style");
                }
            }

            // Groups consecutive checkbox items into one ul.checklist. From the item div holding
            // checkbox i, the loop walks forward over sibling divs whose first child is a
            // checkbox. With three such divs followed by a plain paragraph, itemCount ends at 3:
            // two for the siblings walked and one for the stop. The first div is replaced by the
            // new ul, and the divs of checkboxes i+1 and i+2 are moved into it.
            Elements checkListElements = htmlDoc.getElementsByTag(TAG_CHECKBOX);
            for (int i = 0; i < checkListElements.size(); i++) {
                Element newULele = htmlDoc.createElement("ul");
                newULele.addClass("checklist");
                Element element = checkListElements.get(i).parent();
                if (element != null) {
                    Element elementTemp = element;
                    int itemCount = 0;
                    // Each branch that stops the walk adds one for the starting div, so itemCount
                    // is the length of the run including it.
                    while (elementTemp != null) {
                        if (elementTemp.nextElementSibling() != null && elementTemp.nextElementSibling().tagName().equalsIgnoreCase("div")) {
                            if (elementTemp.nextElementSibling().children().size() > 0 && elementTemp.nextElementSibling().child(0) != null &&
                                    elementTemp.nextElementSibling().child(0).tagName().equalsIgnoreCase(TAG_CHECKBOX)) {
                                itemCount++;
                                elementTemp = elementTemp.nextElementSibling();
                            } else {
                                itemCount++;
                                break;
                            }
                        } else {
                            itemCount++;
                            break;
                        }
                    }

                    // The ul takes the first div's place and then adopts it, keeping the list
                    // where the run began.
                    element.replaceWith(newULele);
                    newULele.appendChild(element);
                    for (int j = i + 1; j < i + itemCount; j++) {
                        Element newParent = checkListElements.get(j).parent();
                        newULele.appendChild(newParent);
                    }
                    // Together with the loop's i++, this skips the checkboxes already placed in
                    // this list, so each run is grouped once. It relies on checkboxes in document
                    // order matching sibling order.
                    i += itemCount - 1;
                }
            }

            // Each item div becomes li.checkitem with data-checked "true" only when the checkbox's
            // checked attribute is exactly "true", and the checkbox is unwrapped so its content
            // sits directly in the li.
            for (Element element : checkListElements) {
                Element parent = element.parent();
                if (parent != null) {
                    if (parent.tagName().equalsIgnoreCase("div")) {
                        parent.tagName("li");
                        parent.addClass("checkitem");
                        String checked = element.attr("checked");
                        if (!TextUtils.isEmpty(checked) && checked.equals("true")) {
                            parent.attr("data-checked", "true");
                        } else {
                            parent.attr("data-checked", "false");
                        }
                        Element sibling = parent.parent();
                        // This is the li's container, normally the ul made above; any other
                        // container is renamed to ul.
                        if (!sibling.tagName().equals("ul")) {
                            sibling.tagName("ul");
                        }
                        element.unwrap();
                        element.removeAttr("checked");
                    }
                }
            }

            // Redirect links are matched by an href that contains the app's redirect URL resource.
            Elements list = htmlDoc.getElementsByAttributeValueContaining("href", mContext.getString(R.string.redir_url));
            for (Element listElement : list) {
                // Uses the note loaded by the last znmlToHTML call, so link records are only
                // created when that call found a note.
                processZLinks(listElement, note);
            }

            // Newlines left in the serialized body become br tags so they show as line breaks in
            // the editor.
            return htmlDoc.body().html().replaceAll("\n", "<br>");
        }
        return null;
    }

    /**
     * Converts stored content with zimage, zaudio, zfile and checkbox tags into editor HTML. It
     * first clears the note's existing child-note links, and processZLinks then recreates links
     * only for the card links found in this content. Element lists are gathered before any
     * renaming, so each loop sees only the tags that were in the input. Empty content returns an
     * empty string.
     */
    public String znmlToHTML(String content, long uniqueId, ZNoteDataHelper dataHelper) {
        if (!TextUtils.isEmpty(content)) {
            // The content wrapper tags are removed as text before parsing, so only their inner
            // markup reaches the body.
            String htmlContent = content.replaceAll("\\<content\\>", "").replaceAll("\\</content\\>", "");
            Document htmlDoc = Parser.parse(htmlContent, "");
            htmlDoc.outputSettings().prettyPrint(false);
            htmlDoc.getElementsByTag("zsmarttranscript").remove();
            htmlDoc.getElementsByTag("zrawtranscript").remove();

            Elements zFileElements = htmlDoc.getElementsByTag("zfile");
            Elements zFileMarkerElements = htmlDoc.getElementsByTag("zfilemarker");
            // zImageMarkerTagsList holds the zimage tags and zImageTagsList holds the zimagemarker
            // tags.
            Elements zImageMarkerTagsList = htmlDoc.getElementsByTag("zimage");
            Elements zImageTagsList = htmlDoc.getElementsByTag("zimagemarker");
            Elements checkListElements = htmlDoc.getElementsByTag(TAG_CHECKBOX);
            Elements audioElements = htmlDoc.getElementsByTag("zaudio");
            Elements audioMarkerElements = htmlDoc.getElementsByTag("zaudiomarker");
            Elements highlightElements = htmlDoc.getElementsByTag(TAG_ZHIGHLIGHT);
            // Holds only img tags already in the input, not those made from other tags below, so
            // handleBrokenImages touches only these.
            Elements imageElements = htmlDoc.getElementsByTag("img");
            // Matches only links through the remote card endpoint; local-note links do not contain
            // it.
            Elements zLinkElements = htmlDoc.getElementsByAttributeValueContaining("href", getLinkCardEndPoint());
            Elements zTableElements = htmlDoc.select("table");
            Elements atMentionElements = htmlDoc.getElementsByAttributeValueContaining("href", getAtMentionsEndPoint());
            Elements zQuoteElements = htmlDoc.select("blockquote:not([style])");

            // With -1 no note is loaded, and the field keeps whatever an earlier call stored.
            if(uniqueId != -1) {
                note = getZNoteDataHelper().getNoteForId(uniqueId);
                if (note != null) { //remove childNoteLink mappings
                    // Clears every link from this note to its child notes before the card links
                    // below are processed, so the link records end up matching only the links
                    // still in the content.
                    for (ZNote zNote : note.getChildNotes()) {
                        getZNoteDataHelper().removeNoteLink(note.getId(), zNote.getId());
                    }
                }
            }

            for (Element listElement : zLinkElements) {
                processZLinks(listElement, note);
            }
            for (Element listElement : atMentionElements) {
                processAtMentions(listElement);
            }
            // The border attribute is dropped from every table.
            for (Element element : zTableElements) {
                if (element.hasAttr("border")) {
                    element.removeAttr("border");
                }
            }

            //highlight tag
            for (Element highLight : highlightElements) {
                // The highlight uses the contrasting pair for the note's color: black on bright
                // notes, white otherwise. With no note it becomes a span with no style.
                highLight.tagName("span");
                if (note != null) {
                    if (ColorUtil.isBrightColor(note.getActualColor())) {
                        highLight.attr("style", "background-color: #000000; color : #FFFFFF");
                    } else {
                        highLight.attr("style", "background-color: #FFFFFF; color : #000000");
                    }
                }
            }

            // Unstyled blockquotes and pre elements get the editor's quote and code classes.
            for (Element element : zQuoteElements) {
                element.removeAttr("style");
                element.attr("class", "zquote");
            }

            Elements zCodeElements = htmlDoc.select("pre:not([style])");
            for (Element element : zCodeElements) {
                element.attr("class", "zcode");
            }

            // Turns each zimagemarker into an img. A resolved resource gives class image or
            // sketch, an unresolved one image-marker or sketch-marker, and external ids always end
            // as image-marker with a src.
            for (Element element : zImageTagsList) {
                // Without a resource-id the img id becomes "-1".
                String id = "-1";
                if (element.hasAttr("resource-id")) {
                    id = element.attr("resource-id");
                    // When the id contains the client-id prefix, substring(36) drops the first 36
                    // characters, the length of that prefix text, leaving what follows it.
                    if (id.contains("com.zoho.notebook.android.client-id.")) {
                        id = id.substring(36);
                    }
                }
                element.tagName("img");
                element.removeAttr("resource-id");
                element.removeAttr("type");
                element.attr("id", id);
                // Any parse failure, or a value that truncates to 0, falls back to the default
                // size; a missing attribute gets the default too.
                if (element.hasAttr("width")) {
                    try {
                        int width = (int) Float.parseFloat(element.attr("width"));
                        if (width == 0) {
                            element.attr("width", ZIMAGE_DEFAULT_WIDTH);
                        }
                    } catch (Exception e) {
                        Log.logException(e);
                        Log.logException(e);
                        element.attr("width", ZIMAGE_DEFAULT_WIDTH);
                    }
                } else {
                    element.attr("width", ZIMAGE_DEFAULT_WIDTH);
                }
                if (element.hasAttr("height")) {
                    try {
                        int height = (int) Float.parseFloat(element.attr("height"));
                        if (height == 0) {
                            element.attr("height", ZIMAGE_DEFAULT_HEIGHT);
                        }
                    } catch (Exception ex) {
                        Log.logException(ex);
                        Log.logException(ex);
                        element.attr("height", ZIMAGE_DEFAULT_HEIGHT);
                    }
                } else {
                    element.attr("height", ZIMAGE_DEFAULT_HEIGHT);
                }

                // Unlike the zimage loop, this name lookup runs for any uniqueId, including -1 and
                // 0.
                ZResource resource = getZNoteDataHelper().getResourceForRemoteId(id);
                if (resource == null) {
                    resource = getZNoteDataHelper().getResourceForName(id, uniqueId);
                }
                if (element.hasAttr("consumers")) {
                    if (resource == null) {
                        element.attr("class", "sketch-marker");
                    } else {
                        element.attr("class", "sketch");
                    }
                    element.removeAttr("consumers");
                } else {
                    if (resource == null) {
                        element.attr("class", "image-marker");
                    } else {
                        element.attr("class", "image");
                    }
                }

                // Ids containing WEB-APP- or http are treated as external images: every WEB-APP-
                // is removed to form the src, so "WEB-APP-x.png" gives "x.png", and the class
                // becomes image-marker whatever was chosen above.
                if (!TextUtils.isEmpty(id)) {
                    if (id.contains("WEB-APP-") || id.contains("http")) {
                        id = id.replaceAll("WEB-APP-", "");
                        element.attr("src", id);
                        element.attr("class", "image-marker");
                        continue;
                    }
                }
            }
            // Spans carrying a font-size turn back into font tags with a level, as in znelToHTML;
            // remaining style entries are kept, and the style is removed when none remain.
            Elements fontSizeElements = htmlDoc.select("span[style*=font-size]");
            for (Element element : fontSizeElements) {
                if (element.parents().hasClass("")) {
                    continue;
                }
                Map<String, String> styleMap = EditorUtils.getStyleMap(element);
                StringBuilder stringBuilder = new StringBuilder();

                for (Map.Entry<String, String> stringStringEntry : styleMap.entrySet()) {
                    if (stringStringEntry.getKey().equalsIgnoreCase("font-size")) {
                        int fontLevel = EditorUtils.getFontSize(StringExtensionsKt.extractNumbers(stringStringEntry.getValue()));
                        element.attr("size", String.valueOf(fontLevel));
                        element.tagName("font");
                    } else {
                        stringBuilder.append(stringStringEntry.getKey());
                        stringBuilder.append(": ");
                        stringBuilder.append(stringStringEntry.getValue());
                        stringBuilder.append("; ");
                    }
                }
                if (StringExtensionsKt.isValidString(stringBuilder.toString())) {
                    element.attr("style", stringBuilder.toString());
                } else {
                    element.removeAttr("style");
                }
            }

            // Turns each zimage into an img whose id is the resource name when a resource
            // resolves, with class sketch when consumers is present and image otherwise, whether
            // or not a resource resolved.
            for (Element element : zImageMarkerTagsList) {
                String resourceRemoteId = element.attr("resource-id");
                element.tagName("img");
                element.removeAttr("resource-id");
                element.attr("id", resourceRemoteId);
                if (element.hasAttr("width")) {
                    try {
                        int width = (int) Float.parseFloat(element.attr("width"));
                        if (width == 0) {
                            element.attr("width", ZIMAGE_DEFAULT_WIDTH);
                        }
                    } catch (Exception e) {
                        Log.logException(e);
                        Log.logException(e);
                        element.attr("width", ZIMAGE_DEFAULT_WIDTH);
                    }
                } else {
                    element.attr("width", ZIMAGE_DEFAULT_WIDTH);
                }
                if (element.hasAttr("height")) {
                    try {
                        int height = (int) Float.parseFloat(element.attr("height"));
                        if (height == 0) {
                            element.attr("height", ZIMAGE_DEFAULT_HEIGHT);
                        }
                    } catch (Exception ex) {
                        Log.logException(ex);
                        Log.logException(ex);
                        element.attr("height", ZIMAGE_DEFAULT_HEIGHT);
                    }
                } else {
                    element.attr("height", ZIMAGE_DEFAULT_HEIGHT);
                }
                ZResource resource = dataHelper.getResourceForRemoteId(resourceRemoteId);
                // A name lookup needs a real note, so ids -1 and 0 skip it.
                if (resource == null && uniqueId != -1 && uniqueId != 0) {
                    resource = dataHelper.getResourceForName(resourceRemoteId, uniqueId);
                }
                if (resource != null && !TextUtils.isEmpty(resource.getName())) {
                    element.attr("id", resource.getName());
                }
                if (element.hasAttr("consumers")) {
                    element.attr("class", "sketch");
                    element.removeAttr("consumers");
                } else {
                    element.attr("class", "image");
                }
            }

            Element newULele;
            // Same grouping of consecutive checkbox runs into one ul.checklist as in znelToHTML;
            // itemCount counts the run including its first item.
            for (int i = 0; i < checkListElements.size(); i++) {
                newULele = htmlDoc.createElement("ul");
                newULele.addClass("checklist");
                Element element = checkListElements.get(i).parent();
                if (element != null) {
                    Element elementTemp = element;
                    int itemCount = 0;
                    while (elementTemp != null) {
                        if (elementTemp.nextElementSibling() != null && elementTemp.nextElementSibling().tagName().equalsIgnoreCase("div")) {
                            if (elementTemp.nextElementSibling().children().size() > 0 && elementTemp.nextElementSibling().child(0) != null &&
                                    elementTemp.nextElementSibling().child(0).tagName().equalsIgnoreCase(TAG_CHECKBOX)) {
                                itemCount++;
                                elementTemp = elementTemp.nextElementSibling();
                            } else {
                                itemCount++;
                                break;
                            }
                        } else {
                            itemCount++;
                            break;
                        }
                    }

                    element.replaceWith(newULele);
                    newULele.appendChild(element);
                    for (int j = i + 1; j < i + itemCount; j++) {
                        Element newParent = checkListElements.get(j).parent();
                        newULele.appendChild(newParent);
                    }
                    i += itemCount - 1;
                }
            }

            // Each item div becomes li.checkitem with data-checked taken from the checkbox, and
            // the checkbox is unwrapped into the li.
            for (Element element : checkListElements) {
                Element parent = element.parent();
                if (parent != null) {
                    if (parent.tagName().equalsIgnoreCase("div")) {
                        parent.tagName("li");
                        parent.addClass("checkitem");
                        String checked = element.attr("checked");
                        if (!TextUtils.isEmpty(checked) && checked.equals("true")) {
                            parent.attr("data-checked", "true");
                        } else {
                            parent.attr("data-checked", "false");
                        }
                        Element sibling = parent.parent();
                        if (!sibling.tagName().equals("ul")) {
                            sibling.tagName("ul");
                        }
                        element.unwrap();
                        element.removeAttr("checked");
                    }
                }
            }

            // Stored audio becomes a playable audio placeholder, while audio markers may be
            // promoted to audio if their resource now exists.
            for (Element element : audioElements) {
                handleAudioTags(element, "audio", uniqueId);
            }

            for (Element element : audioMarkerElements) {
                handleAudioTags(element, "audio-marker", uniqueId);

            }
            // Same for files: file tags become file placeholders, and file markers become file
            // placeholders once their resource exists.
            for (Element element : zFileElements) {
                handleFileTags(element, "file", uniqueId);
            }
            for (Element element : zFileMarkerElements) {
                handleFileTags(element, "file-marker", uniqueId);
            }
            // Gives img tags from the input a default width and height when the attribute is
            // missing, so the editor can lay them out.
            for (Element element : imageElements) {
                handleBrokenImages(element);
            }

            //Adding support for children divs with no line-break and empty elements.
            Elements divElements = htmlDoc.select("div");
            // A div with no text and no child nodes gets a br, so it still shows as an empty line
            // in the editor; a div holding only a br or an image is left alone.
            if (!divElements.isEmpty()) {
                for (Element element : divElements) {
                    if (!element.hasText() && element.isBlock()) {
                        if (element.childNodes().size() == 0) {
                            element.appendChild(new Element("br"));
                        }
                    }
                }
            }

            //make articles non-editable
            Elements articles = htmlDoc.getElementsByClass("zne-block");
            // Article blocks are shown non-editable; htmlToZNML removes this attribute again
            // before storing.
            for (Element article : articles) {
                article.attr("contenteditable", "false");
            }

            // Newlines left in the serialized body become br tags so they show as line breaks in
            // the editor.
            return htmlDoc.body().html().replaceAll("\n", "<br>");
        }
        // Empty content returns an empty string, not null as znelToHTML does.
        return "";
    }

    /** An image size attribute as a whole number; a non-numeric value gives 0 (the default size). */
    private static int parseSize(String value) {
        // The cast saturates and truncates toward zero, so "1e12" gives Integer.MAX_VALUE, "-0.5"
        // and "NaN" give 0, and "-20" stays -20, which callers keep because only 0 is replaced.
        try {
            return (int) Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
