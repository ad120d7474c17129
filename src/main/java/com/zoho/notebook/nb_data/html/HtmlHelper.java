/*
 * Prepares note HTML for the editor, for sync and email markup, and for quick inspection. Editor
 * input passes through getCleanedHtmlForEditor, which strips numeric character references that XML
 * forbids, gives valueless attributes a value, drops repeated attributes and then cleans the
 * result against EditorWhiteList. sanitizeReaderContents builds on that output by filtering inline
 * styles, renaming paragraphs and adding settings cells to tables. The static note converters use
 * HtmlTagConverter for notes with web content; other notes are rebuilt as a spannable from the
 * note text and its structure JSON, then serialized with CustomHtml. The remaining helpers use
 * jsoup or HtmlCleaner to list tags, find nested lists, read image sizes, extract text or drop
 * images, or they wrap strings in tags, and the class keeps no fields, so calls share no state.
 */
package com.zoho.notebook.nb_data.html;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.EditorUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.conditional.TagAllCondition;
import org.htmlcleaner.conditional.TagNodeNameCondition;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.ParseSettings;
import org.jsoup.parser.Tag;
import org.jsoup.safety.Safelist;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

/**
 * The two safelists are inner classes, not static ones, so they are created through an HtmlHelper
 * instance, as getUnformattedHtmlContents and getCleanedHtmlForEditor do.
 */
public class HtmlHelper {
    /**
     * Allowed HTML tags and attributes for the editor.
     */
    public class EditorWhiteList extends Safelist {
        /**
         * Jsoup.clean drops any tag missing from this list while still copying its permitted
         * children and text, and it drops any attribute that isSafeAttribute below rejects.
         */
        public EditorWhiteList() {
            super.addTags("a", "b", "blockquote", "br", "caption", "col", "colgroup", "cite",
                    "code", "dd", "dl", "dt", "em", "i", "img", "li", "ol", "p", "pre", "q", "small", "span",
                    "strike", "strong", "sub", "sup", "table", "tbody","td", "tfoot", "th", "thead", "s", "hr", "center", "u", "ul", "div",
                    "h1", "h2", "h3", "h4", "h5", "h6","mark", "tr", "font");

            // Images keep size, source, id and the data-resourcepath and data-duration attributes;
            // their class is still limited to the names checked in isSafeAttribute, while their id
            // passes on this grant alone.
            super.addAttributes("img", "height", "src", "width", "class", "data-resourcepath", "id", "data-duration");

            // An href whose URL scheme is not one of these is removed from the link, while the a
            // tag and its text stay.
            super.addProtocols("a", "href", "ftp", "http", "https", "mailto", "tel", "zohonotebook");

            // Inline style is allowed on these tags, but sanitizeReaderContents later rebuilds
            // every style from getStyleMap and keeps only properties in
            // EditorUtils.ALLOWED_INLINE_STYLES.
            super.addAttributes("div", "style", "data-duration", "class");
            super.addAttributes("p", "style");
            super.addAttributes("span", "style");
            super.addAttributes("h1", "style");
            super.addAttributes("h2", "style");
            super.addAttributes("h3", "style");
            super.addAttributes("h4", "style");
            super.addAttributes("h5", "style");
            super.addAttributes("h6", "style");
            super.addAttributes("strike", "style");
            super.addAttributes("b", "style");
            super.addAttributes("i", "style");
            super.addAttributes("u", "style");
            super.addAttributes("pre", "style");
            super.addAttributes("code", "style");
            // Class is granted only on ul, img, a, li and div, yet isSafeAttribute decides class
            // by its value alone, so these grants do not limit which tags keep an accepted class.
            super.addAttributes("ul", "class");
            super.addAttributes("img", "height", "width", "src", "class");
            super.addAttributes("img", "class");
            super.addAttributes("col", "span", "width");
            super.addAttributes("a", "href", "id","class");
            super.addAttributes("colgroup", "span", "width");
            super.addAttributes("ol", "start", "type", "style");
            super.addAttributes("q", "cite");
            super.addAttributes("table", "summary", "width", "style");
            super.addAttributes("td", "abbr", "axis", "colspan", "rowspan", "width", "style");
            super.addAttributes("th", "abbr", "axis", "colspan", "rowspan", "scope", "width", "style");
            super.addAttributes("ul", "type", "class", "style");
            super.addAttributes("blockquote", "style");
            super.addAttributes("li", "class", "style");
            // font keeps color, size and style, plus an attribute literally named
            // background-color.
            super.addAttributes("font", "color", "background-color", "size", "style");

        }

        /**
         * Narrows two attributes before the per-tag grants are consulted. A class passes only when
         * its entire value equals one of the listed names, on any permitted tag, because that
         * branch returns without calling super. An a tag's id passes only when it is all digits or
         * contains zLink. Every other attribute, and any case where these checks throw, falls back
         * to the grant made in the constructor.
         */
        @Override
        public boolean isSafeAttribute(String tagName, Element el, Attribute attr) {
            try {
                if(attr.getKey().equals("class")) {
                    // Matching is exact and case-sensitive on the whole value, so class="zquote"
                    // is kept while class="zquote big" or class="ZQuote" is removed.
                    String[] allowedClassName = {"zcode", "zquote", "checklist", "zlink", "tag", "audio", "image", "sketch"};
                    List<String> allowedClassList = new ArrayList<String>(Arrays.asList(allowedClassName));
                    return allowedClassList.contains(attr.getValue());
                } else if (tagName.equals("a") && attr.getKey().equals("id")){
                    // For example, id="42" and id="zLink7" survive, while id="top" is removed.
                    return TextUtils.isDigitsOnly(attr.getValue()) || attr.getValue().contains("zLink");
                }
            } catch (Exception exception) {
                return super.isSafeAttribute(tagName, el, attr);
            }
            return super.isSafeAttribute(tagName, el, attr);
        }
    }

    /**
     * Allowed HTML tags and attributes when formatting is removed.
     */
    public class EditorRemoveFormatWhitelist extends Safelist {
        /**
         * Keeps only structure: tables, lists, div, span, links, images and br. Headings,
         * paragraphs and inline formatting tags are dropped while their text stays, and span keeps
         * only class. With no isSafeAttribute override, class values here are not limited to the
         * editor names.
         */
        public EditorRemoveFormatWhitelist() {
            super.addTags("table", "tbody", "td", "tfoot", "th", "thead", "tr");
            super.addAttributes("table", "summary", "width");
            super.addAttributes("td", "abbr", "axis", "colspan", "rowspan", "width");
            super.addAttributes("th", "abbr", "axis", "colspan", "rowspan", "scope", "width");
            super.addAttributes("colgroup", "span", "width");
            super.addAttributes("col", "span", "width");
            super.addTags("ul");
            super.addTags("li");
            super.addTags("ol");
            super.addAttributes("ul", "type", "class");
            super.addAttributes("ol", "type", "class", "start");
            super.addAttributes("li", "class");
            super.addTags("div");
            super.addAttributes("div", "class", "data-duration", "style");
            super.addTags("span");
            super.addAttributes("span", "class");
            super.addTags("br");
            super.addTags("a");
            super.addAttributes("a", "href", "id", "class");
            super.addProtocols("a", "href", "ftp", "http", "https", "mailto", "tel", "zohonotebook");
            super.addTags("img");
            super.addAttributes("img", "height", "src", "width", "class", "data-resourcepath", "id", "data-duration");
        }
    }

    /**
     * Null or empty input gives "". Unlike getCleanedHtmlForEditor, it skips the regex pre-passes
     * and does not catch exceptions from Jsoup.clean.
     */
    public String getUnformattedHtmlContents(String htmlContent){
        if(TextUtils.isEmpty(htmlContent)){
            return "";
        }
        EditorRemoveFormatWhitelist editorRemoveFormatWhitelist = new EditorRemoveFormatWhitelist();
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        return Jsoup.clean(htmlContent, "", editorRemoveFormatWhitelist, outputSettings);
    }
    /**
     * The pre-passes run in this order on the raw string: character references first, then
     * valueless attributes get values, then repeated attributes are dropped. Filling in values
     * first lets the duplicate pass compare former valueless names as ordinary name=value pairs.
     * Null or empty input gives "".
     */
    public String getCleanedHtmlForEditor(String htmlContent) {
        if(TextUtils.isEmpty(htmlContent)){
            return "";
        }
        
        // Clean invalid XML characters first
        htmlContent = cleanInvalidXmlCharacters(htmlContent);
        
        // Fix malformed attributes
        htmlContent = fixMalformedAttributes(htmlContent);
        
        // Remove duplicated attributes
        htmlContent = removeDuplicateAttributes(htmlContent);
        
        EditorWhiteList editorWhiteList = new EditorWhiteList();
        // Pretty printing is off, so clean adds no newlines or indentation; sanitizeReaderContents
        // starts from this output and turns every newline into <br/>, so any added ones would
        // become visible line breaks.
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        try {
            return Jsoup.clean(htmlContent, "", editorWhiteList, outputSettings);
        } catch (Exception e) {
            // A failure while cleaning is logged and yields "", the same value that empty input
            // gives, so callers cannot tell the two apart.
            Log.logException(e);
        }
        return "";
    }

    /**
     * Removes numeric character references to characters that are not allowed in XML.
     * According to the W3C XML specification, valid characters in XML are:
     * - Tab (0x9), Line Feed (0xA), Carriage Return (0xD)
     * - Range 0x20 to 0xD7FF
     * - Range 0xE000 to 0xFFFD
     * - Range 0x10000 to 0x10FFFF
     */
    public static String cleanInvalidXmlCharacters(String input) {
        // Null or empty input is returned as is, so null stays null.
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        // Regex to find XML numeric character references
        Pattern pattern = Pattern.compile("&#(?:x([0-9a-fA-F]+)|([0-9]+));");
        // Group 1 holds the digits of a hex reference such as &#x1F; and group 2 those of a
        // decimal one such as &#31;; named entities like &amp; are not matched.
        Matcher matcher = pattern.matcher(input);
        
        // Exact matched texts are collected first, so each distinct reference is replaced only
        // once with String.replace, across the whole input, inside attribute values as well as
        // text.
        Set<String> invalidEntities = new HashSet<>();

        while (matcher.find()) {
            String hexVal = matcher.group(1);
            String decVal = matcher.group(2);
            
            int charCode;
            try {
                if (hexVal != null) {
                    // Example: &#x1F; parses to 31, which is below 0x20, so it is recorded and
                    // removed; &#x41; parses to 65 and is kept.
                    charCode = Integer.parseInt(hexVal, 16);
                    if (isInvalidXmlChar(charCode)) {
                        invalidEntities.add("&#x" + hexVal + ";");
                    }
                } else if (decVal != null) {
                    // A decimal reference too long for an int, such as &#99999999999;, throws
                    // NumberFormatException and is removed whole by the catch below.
                    charCode = Integer.parseInt(decVal);
                    if (isInvalidXmlChar(charCode)) {
                        invalidEntities.add("&#" + decVal + ";");
                    }
                }
            } catch (NumberFormatException e) {
                // If we can't parse it, assume it's bad and remove it
                invalidEntities.add(matcher.group(0));
            }
        }
        
        String result = input;
        for (String entity : invalidEntities) {
            result = result.replace(entity, "");
        }
        
        return result;
    }
    
    /**
     * Returns true for any code outside the listed XML ranges, for example 0x0, 0xB, a surrogate
     * such as 0xD800, 0xFFFE and anything above 0x10FFFF.
     */
    private static boolean isInvalidXmlChar(int c) {
        return !(c == 0x9 || c == 0xA || c == 0xD || 
                (c >= 0x20 && c <= 0xD7FF) || 
                (c >= 0xE000 && c <= 0xFFFD) || 
                (c >= 0x10000 && c <= 0x10FFFF));
    }

    /**
     * Remove duplicate attributes from HTML tags
     * Example: <h1 class="heading" class="duplicate"> → <h1 class="heading">
     */
    private static String removeDuplicateAttributes(String html) {
        // Works on opening tags found by regex. For each tag, a first pass keeps only the first
        // name=value attribute per lower-cased name, and a second pass records valueless names.
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(html)) {
            return html;
        }

        // Pattern to match HTML tags and their attributes
        Pattern tagPattern = Pattern.compile("<([a-zA-Z][a-zA-Z0-9]*)([^>]*?)(/?>)", Pattern.CASE_INSENSITIVE);
        StringBuffer result = new StringBuffer();
        // The tag pattern only starts on a letter after '<', so closing tags, comments and
        // doctypes are copied through unchanged; in <img src=x /> group 2 is " src=x " and group 3
        // is "/>".
        Matcher matcher = tagPattern.matcher(html);

        while (matcher.find()) {
            String tagName = matcher.group(1);
            String attributes = matcher.group(2);
            String closing = matcher.group(3);

            if (TextUtils.isEmpty(attributes)) {
                // quoteReplacement is needed throughout because attribute text may contain $ or
                // backslashes, which appendReplacement would otherwise read as group references
                // and escapes.
                matcher.appendReplacement(result, Matcher.quoteReplacement("<" + tagName + attributes + closing));
                continue;
            }

            // Parse attributes to find duplicates
            Set<String> seenAttributes = new HashSet<>();
            // Each match needs leading whitespace and an '=' with a double-quoted, single-quoted
            // or unquoted value; names are lower-cased before comparison, so CLASS="a" and
            // class="b" count as the same attribute.
            Pattern attrPattern = Pattern.compile("\\s+([a-zA-Z][a-zA-Z0-9_-]*)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]*)", Pattern.CASE_INSENSITIVE);
            StringBuffer cleanAttributes = new StringBuffer();
            Matcher attrMatcher = attrPattern.matcher(attributes);

            while (attrMatcher.find()) {
                String attrName = attrMatcher.group(1).toLowerCase();
                String fullMatch = attrMatcher.group(0);

                // Only keep the first occurrence of an attribute name
                if (!seenAttributes.contains(attrName)) {
                    seenAttributes.add(attrName);
                    attrMatcher.appendReplacement(cleanAttributes, Matcher.quoteReplacement(fullMatch));
                } else {
                    // Replacing a repeat with "" also removes its leading whitespace, so <h1
                    // class="a" class="b"> becomes <h1 class="a">.
                    attrMatcher.appendReplacement(cleanAttributes, "");
                }
            }
            attrMatcher.appendTail(cleanAttributes);

            // Attributes without values (boolean attributes) are recorded; their text is kept
            Pattern boolAttrPattern = Pattern.compile("\\s+([a-zA-Z][a-zA-Z0-9_-]*)(?=\\s|" + Pattern.quote(closing) + "|$)", Pattern.CASE_INSENSITIVE);
            // A name matches here when it is followed by whitespace, the tag's closing text or the
            // end of the string. The loop appends only on a first sighting; a skipped match stays
            // in the gap that the next appendReplacement or appendTail copies, which is how its
            // text is kept.
            StringBuffer finalAttributes = new StringBuffer();
            Matcher boolAttrMatcher = boolAttrPattern.matcher(cleanAttributes.toString());

            while (boolAttrMatcher.find()) {
                String attrName = boolAttrMatcher.group(1).toLowerCase();
                String fullMatch = boolAttrMatcher.group(0);

                if (!seenAttributes.contains(attrName)) {
                    seenAttributes.add(attrName);
                    boolAttrMatcher.appendReplacement(finalAttributes, Matcher.quoteReplacement(fullMatch));
                }
            }
            boolAttrMatcher.appendTail(finalAttributes);

            // The tag is rebuilt from its name, the filtered attribute text and its original
            // closing, so a self-closing "/>" is preserved.
            String cleanedTag = "<" + tagName + finalAttributes.toString() + closing;
            matcher.appendReplacement(result, Matcher.quoteReplacement(cleanedTag));
        }

        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Gives attributes without a value their own name as value, e.g. disabled -> disabled="disabled"
     */
    private static String fixMalformedAttributes(String html) {
        // A name counts as valueless only when three conditions hold: the two characters after it,
        // trimmed, do not start with '='; the preceding name-length-plus-ten characters do not
        // contain the same name followed by '='; and neither character touching the match is '='.
        // For example, in <input type="a" disabled> the name disabled becomes disabled="disabled",
        // while in class = x neither class nor x changes.
        if (TextUtils.isEmpty(html)) {
            return html;
        }

        // Pattern to match HTML tags and their attributes
        Pattern tagPattern = Pattern.compile("<([a-zA-Z][a-zA-Z0-9]*)([^>]*?)(/?>)", Pattern.CASE_INSENSITIVE);
        StringBuffer result = new StringBuffer();
        Matcher matcher = tagPattern.matcher(html);

        while (matcher.find()) {
            String tagName = matcher.group(1);
            String attributes = matcher.group(2);
            String closing = matcher.group(3);

            if (!TextUtils.isEmpty(attributes)) {
                Pattern attrPattern = Pattern.compile("(?:^|\\s+)([a-zA-Z][a-zA-Z0-9_-]*)(?=\\s|" + Pattern.quote(closing) + "|$)", Pattern.CASE_INSENSITIVE);
                StringBuffer fixedAttributes = new StringBuffer();
                Matcher attrMatcher = attrPattern.matcher(attributes);

                while (attrMatcher.find()) {
                    String attrName = attrMatcher.group(1);
                    int start = attrMatcher.start();
                    int end = attrMatcher.end();
                    String before = attributes.substring(Math.max(0, start - attrName.length() - 10), start);
                    String after = attributes.substring(end, Math.min(attributes.length(), end + 2));
                    String around = attributes.substring(Math.max(0, start - 1), Math.min(attributes.length(), end + 1));

                    // Skip names that already have a value or are part of one
                    if (!after.trim().startsWith("=") && !before.contains(attrName + "=") && !around.contains("=")) {
                        String prefix = start == 0 ? "" : " ";
                        attrMatcher.appendReplacement(fixedAttributes, Matcher.quoteReplacement(prefix + attrName + "=\"" + attrName + "\""));
                    } else {
                        // group(0) holds only whitespace and name characters, so it carries no $
                        // or backslash for appendReplacement to interpret.
                        attrMatcher.appendReplacement(fixedAttributes, attrMatcher.group(0));
                    }
                }
                attrMatcher.appendTail(fixedAttributes);
                attributes = fixedAttributes.toString();
            }

            // Every matched tag is rebuilt, changed or not, and the text between tags is copied as
            // is.
            matcher.appendReplacement(result, Matcher.quoteReplacement("<" + tagName + attributes + closing));
        }
        matcher.appendTail(result);

        return result.toString();
    }
    /**
     * Replaces every &nbsp; with a plain space. It drops a <br/> that directly follows </li>,
     * </ul> or </ol>, or that directly precedes </li>, and "</li> <br/>" with a single space is
     * handled too. Only the exact lowercase "<br/>" spelling is matched, so <br> and <br /> stay,
     * and content must not be null.
     */
    public static String getSanitizedXmlContents(String  content) {
        content = content.replaceAll("&nbsp;", " ");
        content  = content.replaceAll("</li><br/>","</li>");
        content  = content.replaceAll("</li> <br/>","</li>");
        content  = content.replaceAll("</ul><br/>","</ul>");
        content  = content.replaceAll("</ol><br/>","</ol>");
        content  = content.replaceAll("<br/></li>","</li>");

        return content ;
    }
    /**
     * Splits the style text on ':' and pairs each key with the value before the first ';' of the
     * next piece; the even branch takes the key after the last ';' and the odd branch the key
     * after the first one. Trace for "a:1;b:2;c:3": the pieces a, 1;b, 2;c and 3 give a=1, then
     * b=2 and c=3, and the loop stops at piece 3. A missing style attribute yields an empty map,
     * and an exception is logged with the entries read so far returned.
     */
    public Map<String,String> getStyleMap(Element element) {
        HashMap<String,String> styleMap = new HashMap<>();
        if (!element.hasAttr("style")) return styleMap;
        try {
            String[] styleInfo = element.attr("style").split(":");
            if (styleInfo.length > 1) {
                for (int i = 0; i < styleInfo.length; i++) {
                    if (!(i % 2 == 0)) {
                        String[] parts1 = styleInfo[i].split(";");
                        if (parts1.length > 1) {
                            styleMap.put(parts1[1].trim(), styleInfo[i + 1].split(";")[0].trim());
                        } else {
                            break;
                        }
                    } else {
                        String[] parts = styleInfo[i].split(";");
                        if (i+1 == styleInfo.length) break;
                        styleMap.put(styleInfo[i].split(";")[parts.length-1].trim(),styleInfo[i+1].split(";")[0].trim());
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return styleMap;
    }
    /**
     * Cleans the input with getCleanedHtmlForEditor, then reparses it and edits the tree in place.
     * Links lose rel and style, every element's style is rebuilt from allowed properties, and p
     * becomes div. Each table is wrapped and gets a settings row, plus a leading settings cell in
     * every original row. Returns the body's inner HTML with newlines turned into <br/>.
     */
    public String sanitizeReaderContents (String content){
        content = getCleanedHtmlForEditor(content);
        Document doc = org.jsoup.parser.Parser.parse(content, "");
        doc.outputSettings().prettyPrint(false);

        Elements linksWithRelAbout = doc.getElementsByTag("a");
        if(linksWithRelAbout.size() > 0){
            for(Element ele:linksWithRelAbout ){
                ele.removeAttr("rel");
                ele.removeAttr("style");
            }
        }
        // Every element is given a style attribute, which is empty when no allowed property
        // remains; properties come out in HashMap iteration order, so their order may differ from
        // the input.
        Elements allElements = doc.getAllElements();
        for(Element ele :allElements){
            String styleGetter = "";
            for (Map.Entry<String, String> entry : getStyleMap(ele).entrySet()) {
                if(EditorUtils.ALLOWED_INLINE_STYLES.contains(entry.getKey())) {
                    // For example, if only color is in the allowed set, the style
                    // "color:red;foo:1" becomes "color:red;".
                    styleGetter += entry.getKey()+":"+entry.getValue()+";";
                }
            }
            ele.attr("style", styleGetter);
        }

        Elements blockQuotes = doc.select("blockquote:not([style])");
        for(Element quote:blockQuotes){
            quote.attr("class", "zquote");
        }

        Elements preTags = doc.select("pre:not([style])");
        for(Element pre:preTags){
            pre.attr("class", "zcode");
        }

        Elements paras = doc.select("p");
        for(Element para:paras){
            // tagName changes only the name, so a paragraph's attributes and children stay on the
            // new div.
            para.tagName("div");
        }

        // All tables are wrapped before any is edited; wrapping moves each table under a
        // div.ztablewrapper but keeps the same Element objects in tables, so the loop below still
        // reaches each one.
        Elements tables = doc.select("table");
        for(Element table:tables){
            table.wrap("<div class='ztablewrapper'></div>");
        }

        for(Element table:tables){
            // Rows with no children are removed before counting, so they get no settings cell.
            table.select("tr:empty").remove();
            // Parser.parse uses jsoup's HTML tree builder, which places table rows under a tbody,
            // so the rows and the settings row are handled inside the first tbody found.
            Element tableBody = table.select("tbody").first();
            Elements tableRows = tableBody.select("tr");
            Element firstTableRow = tableRows.first();
            // preserveCase keeps the created tag names exactly as written.
            ParseSettings parseSettings = ParseSettings.preserveCase;
            // Generate Settings row.
            if (null != firstTableRow){
                // The widest row sets the column count, counted as child nodes, so whitespace text
                // between cells counts as well; a row of three td with nothing between them gives
                // 3.
                int scopTagsCount = firstTableRow.childNodes().size();

                for (Element tr  : tableRows) {
                    if (tr.childNodes().size() > scopTagsCount) {
                        scopTagsCount = tr.childNodes().size();
                    }
                }

                StringBuilder thText = new StringBuilder();
                // The loop runs one more time than the count: for 3 columns it writes one empty
                // corner th and then three th holding the glyph, one per column, all of class
                // zTableRowSetting.
                for (int count  = 0; count <= scopTagsCount; ++count) {
                    if (count == 0) {
                        thText.append("<th scope='column' class='zTableRowSetting'></th>");
                        continue;
                    }

                    thText.append("<th scope='column' class='zTableRowSetting'>\u22ef</th>");
                }

                // The settings row is built as a tr of class settingsHeader and placed first in
                // the tbody, ahead of the original rows.
                Element tdColumnSetting = new Element(Tag.valueOf("tr", parseSettings), "", null);
                tdColumnSetting.attr("class", "settingsHeader");
                tdColumnSetting.html(thText.toString());

                // Add the settings row at the top of the table body.
                tableBody.prependChild(tdColumnSetting);
            }
            // end of Settings row generating.
            Elements tableRowWithTd = table.select("tbody").first().select("tr");
            // Rows are selected again so the settings row sits at index 0. Starting at 1 gives
            // each original row a leading th of class zTableColumnSetting with scope row, lining
            // up under the empty corner cell. When no row remained, neither the settings row nor
            // any cell is added.
            for (int count  = 1; count < tableRowWithTd.size() ; ++count) {
                Element tdColumnSetting = new Element(Tag.valueOf("th", parseSettings), "", null);
                tdColumnSetting.attr("class", "zTableColumnSetting");
                tdColumnSetting.attr("scope", "row");
                tdColumnSetting.html("\u2807");
                tableRowWithTd.get(count).prependChild(tdColumnSetting);
            }
        }
        String sanitizedHtml = doc.body().html();
        if(!TextUtils.isEmpty(sanitizedHtml)){
            // Newlines are turned into <br/> after serialization, whether they are literal or
            // written as the &#10; reference, so line breaks survive in the editor.
            sanitizedHtml = sanitizedHtml.replaceAll("&#10;","<br/>");
            // "\r\n" is tried before "\n", so a CRLF pair becomes a single <br/> rather than two.
            sanitizedHtml = sanitizedHtml.replaceAll("(\r\n|\n)", "<br/>");
        }
        return  sanitizedHtml;

    }

    /**
     * Returns a one-element array holding the note as body-wrapped HTML. Notes with web content go
     * through HtmlTagConverter with no guest version. Other notes rebuild an editor spannable from
     * the content and its EDITOR_JSON structure, or from "" when none is stored, and serialize it
     * with CustomHtml with newlines removed.
     */
    public static String[] getHTMLFromNoteForEmail(Context context, ZNote zNote, ZNoteDataHelper zNoteDataHelper) {
        String[] contents;
        if(zNote.getHasWebContent()) {
            HtmlTagConverter htmlTagConverter = new HtmlTagConverter(context,zNoteDataHelper);
            contents = new String[1];
            contents[0] = htmlTagConverter.htmlToZNML(zNote.getContent(),zNote.getId(),false, null);
            contents[0] = "<body>" + contents[0] + "</body>";
        } else {
            contents = new String[1];
            SpannableStringBuilder spannableString = new SpannableStringBuilder(zNote.getContent());
            SpannableConverter converter = new SpannableConverter(context,null,zNoteDataHelper);
            ZStructuredContent zStructuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "EDITOR_JSON");
            String json = zStructuredContent == null ? "" : String.valueOf(zStructuredContent.getStructureObject(context));
            spannableString = converter.getSpannableStringForEditor(spannableString, json, "", zNote.getId());
            String decodedContent = CustomHtml.toHtml(spannableString, context, zNote.getId());
            contents[0] = decodedContent.replaceAll("\n", "");
            contents[0] = "<body>" + contents[0] + "</body>";
        }
        return contents;
    }

    /**
     * Produces the sync markup wrapped in <content>. Web-content notes go through HtmlTagConverter
     * with the given guest version. For other notes, the structure JSON comes from the EDITOR_JSON
     * structured content, then getStructureJSON, then getStructure, and if all are empty the raw
     * text is wrapped in a div. A note with empty content returns "<content></content>", the only
     * return that skips cleanInvalidXmlCharacters.
     */
    public static String getHTMLFromNote(Context context, ZNote zNote, ZNoteDataHelper zNoteDataHelper, GuestVersion guestVersion){
        String contents = "";
        if(zNote.getHasWebContent()) {
            HtmlTagConverter htmlTagConverter = new HtmlTagConverter(context,zNoteDataHelper);
            contents = htmlTagConverter.htmlToZNML(zNote.getContent(),zNote.getId(),false, guestVersion);
            return cleanInvalidXmlCharacters(contents);
        } else {
            SpannableStringBuilder spannableString;
            SpannableConverter converter = new SpannableConverter(context,null,zNoteDataHelper);
            if(!TextUtils.isEmpty(zNote.getContent())) {
                spannableString = new SpannableStringBuilder(zNote.getContent());
                ZStructuredContent zStructuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "EDITOR_JSON");
                String json = "";
                if (zStructuredContent != null) {
                    json = String.valueOf(zStructuredContent.getStructureObject(context));
                }
                if (TextUtils.isEmpty(json)) {
                    json = zNote.getStructureJSON();
                }
                if(TextUtils.isEmpty(json)){
                    json = zNote.getStructure();
                }
                if(TextUtils.isEmpty(json)){
                    return cleanInvalidXmlCharacters("<content><div>" + zNote.getContent() + "</div></content>");
                }
                spannableString = converter.getSpannableStringForSync(spannableString, json, zNote.getId());
                converter.separateListGroup(spannableString, new SpannableUtils(context));
                // The chain removes newlines, drops <br/> after </li>, </ul> and </ol>, trims a
                // doubled <br/> before </checkbox> to one, and removes breaks before </li>. In the
                // replacement "\\<br/\\>\\</li\\>" the backslashes only escape, so <br/><br/></li>
                // becomes <br/></li> and the final replace turns that into </li>.
                contents = CustomHtml.toHtml(spannableString, context, zNote.getId()).replaceAll("\n", "").replaceAll("\\</li\\>\\<br/\\>", "</li>").replaceAll("\\</li\\> \\<br/\\>", "</li>").replaceAll("\\</ul\\>\\<br/\\>", "</ul>").replaceAll("\\</ol\\>\\<br/\\>", "</ol>").replaceAll("\\<br/\\>\\<br/\\>\\</checkbox\\>", "<br/></checkbox>").replaceAll("\\<br/\\>\\<br/\\>\\</li\\>", "\\<br/\\>\\</li\\>").replaceAll("\\<br/\\>\\</li\\>", "</li\\>");
                Document document = org.jsoup.parser.Parser.parse(contents, "");
                Document.OutputSettings settings = new Document.OutputSettings();
                settings.prettyPrint(false);
                document.outputSettings(settings);
                // Only the first zimage per resource-id, in document order, is kept. Later
                // iterations reach tags already removed; Collector searches the document, where
                // only the first copy is left, so nothing more is removed.
                Elements zImageTags = document.getElementsByTag("zimage");
                for (Element imageTag : zImageTags) {
                    String resourcePath = imageTag.attr("resource-id");
                    if(!TextUtils.isEmpty(resourcePath)){
                        Elements imagesSamePath = Collector.collect(new Evaluator.AttributeWithValue("resource-id", resourcePath), document);
                        if(imagesSamePath.size() > 1){
                            for(int m = 1; m < imagesSamePath.size(); m++){
                                imagesSamePath.get(m).remove();
                            }
                        }
                    }
                }
                // Only the body's content goes inside <content>, so the html and body wrappers
                // added by the parser are left out.
                contents = "<content>" + document.body().html() + "</content>";
                return cleanInvalidXmlCharacters(contents);
            }
        }
        return "<content></content>";
    }

    /**
     * Returns { plain text, short JSON } built from one spannable; empty or null html yields an
     * empty spannable, so the text is "".
     */
    public static String[] getShortJSONForHTML(Context context, String html, long noteId, ZNoteDataHelper zNoteDataHelper) {
        String content_array[] = new String[2];
        SpannableStringBuilder spannableString;
        if (TextUtils.isEmpty(html)) {
            spannableString = new SpannableStringBuilder();
        } else {
            HtmlSpanner htmlSpanner = new HtmlSpanner(context, noteId);
            Spannable spanner = htmlSpanner.fromHtml(html);
            spannableString = new SpannableStringBuilder(spanner);
        }
        content_array[0] = String.valueOf(spannableString);
        content_array[1] = new SpannableConverter(context, null, zNoteDataHelper).getShortJSONFromSpannable(spannableString);
        return content_array;
    }
    /**
     * Returns { plain text, JSON }. The text comes from a copy whose trailing list newline is
     * removed by removeLastListStyleNewLine, while the JSON is computed from the unmodified
     * spannable.
     */
    public static String[] getJSONForHTML(Context context, String html, long noteId, ZNoteDataHelper zNoteDataHelper) {
        String content_array[] = new String[2];
        SpannableStringBuilder spannableString;
        if (TextUtils.isEmpty(html)) {
            spannableString = new SpannableStringBuilder();
        } else {
            HtmlSpanner htmlSpanner = new HtmlSpanner(context, noteId);
            Spannable spanner = htmlSpanner.fromHtml(html);
            spannableString = new SpannableStringBuilder(spanner);
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spannableString);
        new SpannableConverter(context, null, zNoteDataHelper).removeLastListStyleNewLine(stringBuilder);
        content_array[0] = stringBuilder.toString();
        content_array[1] = new SpannableConverter(context, null, zNoteDataHelper).getJSONFromSpannable1(spannableString);
        return content_array;
    }
    /**
     * Rebuilds the editor spannable from the note's short content and short structure rather than
     * the full ones, and returns it as body-wrapped HTML with newlines removed.
     */
    public static String getShortHTMLFromNote(Context context, ZNote zNote, ZNoteDataHelper zNoteDataHelper) {
        String content;
        SpannableStringBuilder spannableString;
        SpannableConverter converter = new SpannableConverter(context, null, zNoteDataHelper);
        spannableString = new SpannableStringBuilder(zNote.getShortContent());
        spannableString = converter.getSpannableStringForEditor(spannableString, zNote.getShortStructure(), "", zNote.getId());
        content = CustomHtml.toHtml(spannableString, context, zNote.getId()).replaceAll("\n", "");
        content = "<body>" + content + "</body>";
        return content;
    }
    /**
     * Returns true at the first distinct tag name from getAllTags that is missing from
     * Tags.getAllSupportedTags, and logs that name. Names are checked in HashSet order, so which
     * unsupported tag is logged is not fixed.
     */
    public static boolean doesContainUnSupportedTags(String html) {
        List<String> tags = getAllTags(html);
        List<String> supportedTags = Tags.getAllSupportedTags();
        for (String tag : tags) {
            if (!supportedTags.contains(tag)) {
                Log.d("Notes", "Found <" + tag + "> that is not supported");
                return true;
            }
        }
        return false;
    }

    /**
     * Only a ul or ol whose direct parent is a ul or ol counts; a list inside an li, as in
     * <ul><li>a<ul>…</ul></li></ul>, makes this return false.
     */
    public static boolean doesContainNestedLists(String html) {
        Document document = org.jsoup.parser.Parser.parse(html, "");
        document.outputSettings().prettyPrint(false);

        // The ol elements are appended to the ul collection, so both kinds are checked in one
        // loop.
        Elements linkListItem = document.getElementsByTag("ul"); // Unordered list
        linkListItem.addAll(document.getElementsByTag("ol")); // Ordered list
        for (Element ele : linkListItem) {
            // A list whose parent is a list is a nested list
            if (ele.parent().tag().toString().toLowerCase().equals("ul") ||
                    ele.parent().tag().toString().toLowerCase().equals("ol")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the name of every element HtmlCleaner returns for the tree, searched recursively.
     * Passing the list through a HashSet removes duplicates but leaves the order unspecified.
     */
    private static List<String> getAllTags(String html) {
        List<String> values = new ArrayList<>();
        HtmlCleaner cleaner = new HtmlCleaner();
        TagNode htmlNode = cleaner.clean(html);
        for (Object allTag : htmlNode.getElementList(new TagAllCondition(), true)) {
            values.add(((TagNode) allTag).getName());
        }
        Set<String> uniqueTags = new HashSet<String>();
        uniqueTags.addAll(values); // list with duplicates. Adds non-duplicates to uniqueTags
        values.clear();
        values.addAll(uniqueTags); // removes duplicates
        return values;
    }

    /**
     * Returns { width, height } of the first img whose src equals url exactly. Each value is set
     * only when its attribute passes isNumeric and otherwise stays 0, and both are 0 when no image
     * matches.
     */
    public static int[] getDimensionsFromHtml(String html, String url) {
        int[] dimens = new int[2];
        HtmlCleaner cleaner = new HtmlCleaner();
        TagNode htmlNode = cleaner.clean(html);
        List contentTables = htmlNode.getElementList(new TagNodeNameCondition("img"),true);
        TagNode[] contentTableTags = (TagNode[]) contentTables.toArray(new TagNode[contentTables.size()]);
        for(TagNode tagNode:contentTableTags ){
            if(tagNode!=null && tagNode.getAttributeByName("src")!=null && tagNode.getAttributeByName("src").equals(url)){
                if(isNumeric(tagNode.getAttributeByName("width"))) dimens[0] = Integer.parseInt(tagNode.getAttributeByName("width"));
                if(isNumeric(tagNode.getAttributeByName("height"))) dimens[1] = Integer.parseInt(tagNode.getAttributeByName("height"));
                break;
            }
        }

        return dimens;
    }

    /**
     * Accepts an optional minus sign, digits and an optional fraction: "12", "-3" and "4.5" match,
     * while "12px" and "" do not; null gives false.
     */
    private static boolean isNumeric(String strNum) {
        if (strNum != null) {
            return strNum.matches("-?\\d+(\\.\\d+)?");
        }else {
            return false;
        }
    }

    /**
     * Null or empty input gives "". Otherwise it returns the body's text with jsoup's whitespace
     * normalization, so tags are dropped and runs of whitespace collapse to single spaces.
     */
    public static String getPlainTextFromHtml(String html){
        if (TextUtils.isEmpty(html)) return "";
        Document doc = org.jsoup.parser.Parser.parse(html, "");
        doc.outputSettings().prettyPrint(false);
        return doc.body().text();
    }

    /**
     * The same string becomes both the href and the link text, so "a.com" gives <a
     * href="a.com">a.com</a>.
     */
    public static String encloseWithAnchor(String mStr){
        return "<a href=\"" + mStr + "\">"+mStr+"</a>";
    }

    /**
     * The zquote class is one that EditorWhiteList accepts, so this wrapper keeps its class
     * through getCleanedHtmlForEditor.
     */
    public static String encloseWithBlockQuotes(String html) {
        return "<blockquote class='zquote'>" + html + "</blockquote>";
    }

    public static String encloseWithDiv(String html) {
        return "<div>" +html + "</div>";
    }

    /**
     * Appends the self-closing <br/> spelling, which is the one getSanitizedXmlContents and
     * getHTMLFromNote match when removing breaks.
     */
    public static String insertBr(String html){
        return html + "<br/>";
    }
    /**
     * Removes every img and returns the whole serialized document, including the html, head and
     * body wrappers the parser adds, unlike sanitizeReaderContents and getHTMLFromNote, which
     * return body content.
     */
    public static String removeAllImgs(String contents){
        Document document = org.jsoup.parser.Parser.parse(contents, "");
        document.outputSettings().prettyPrint(false);
        document.select("img").remove();
        return document.toString();
    }
}
