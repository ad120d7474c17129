package com.zoho.notebook.nb_data.html;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Short previews of a note's content. The HTML forms keep the markup of the part they keep and
 * drop everything after it; the note's <content> wrapper is removed.
 */
public class ShortDescUtil {

    private static final int SHORT_DESC_LENGTH = 200;
    private static final int SEARCH_CONTEXT_LENGTH = 50;

    public static String getShortDesc(String html) {
        Document doc = parse(html);
        if (doc == null) return "";
        keepText(doc.body(), 0, SHORT_DESC_LENGTH);
        return doc.body().html();
    }

    /**
     * Like getShortDesc, but the kept part starts shortly before the first match of searchPattern.
     */
    public static String getQuickSearchShortDesc(String html, String searchPattern) {
        Document doc = parse(html);
        if (doc == null) return "";
        int start = 0;
        if (!TextUtils.isEmpty(searchPattern)) {
            int index = rawText(doc.body()).toLowerCase(Locale.US).indexOf(searchPattern.toLowerCase(Locale.US));
            if (index > SEARCH_CONTEXT_LENGTH) start = index - SEARCH_CONTEXT_LENGTH;
        }
        keepText(doc.body(), start, start + SHORT_DESC_LENGTH);
        return doc.body().html();
    }

    /**
     * Plain text of at most SHORT_DESC_LENGTH characters, starting shortly before the first match
     * of searchPattern.
     */
    public static String getTrimmedShortDesc(String text, String searchPattern) {
        if (TextUtils.isEmpty(text)) return "";
        String trimmed = text.trim();
        int start = 0;
        if (!TextUtils.isEmpty(searchPattern)) {
            int index = trimmed.toLowerCase(Locale.US).indexOf(searchPattern.toLowerCase(Locale.US));
            if (index > SEARCH_CONTEXT_LENGTH) start = index - SEARCH_CONTEXT_LENGTH;
        }
        int end = Math.min(trimmed.length(), start + SHORT_DESC_LENGTH);
        return trimmed.substring(start, end);
    }

    private static Document parse(String html) {
        if (TextUtils.isEmpty(html)) return null;
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        for (Element content : doc.body().getElementsByTag("content")) {
            content.unwrap();
        }
        return doc;
    }

    private static String rawText(Element root) {
        List<Node> leaves = new ArrayList<>();
        collectLeaves(root, leaves);
        StringBuilder text = new StringBuilder();
        for (Node leaf : leaves) {
            if (leaf instanceof TextNode) text.append(((TextNode) leaf).getWholeText());
        }
        return text.toString();
    }

    /**
     * Keeps the characters [from, to) of the element's text in document order: text before and
     * after is cut, with the line breaks and media outside it, and elements left empty are removed.
     */
    private static void keepText(Element root, int from, int to) {
        List<Node> leaves = new ArrayList<>();
        collectLeaves(root, leaves);
        int position = 0;
        for (Node leaf : leaves) {
            if (!(leaf instanceof TextNode)) {
                if (position < from || position >= to) leaf.remove();
                continue;
            }
            TextNode textNode = (TextNode) leaf;
            String text = textNode.getWholeText();
            int nodeStart = position;
            int nodeEnd = position + text.length();
            position = nodeEnd;
            if (nodeEnd <= from || nodeStart >= to) {
                textNode.remove();
            } else {
                int cutStart = Math.max(0, from - nodeStart);
                int cutEnd = Math.min(text.length(), to - nodeStart);
                textNode.text(text.substring(cutStart, cutEnd));
            }
        }
        removeEmpty(root);
    }

    private static void collectLeaves(Node node, List<Node> out) {
        for (Node child : node.childNodes()) {
            if (child instanceof TextNode || (child instanceof Element && isMedia((Element) child))) {
                out.add(child);
            } else {
                collectLeaves(child, out);
            }
        }
    }

    private static void removeEmpty(Element element) {
        for (Element child : new ArrayList<>(element.children())) {
            removeEmpty(child);
            if (!child.hasText() && child.select("br,img,audio,video").isEmpty() && !isMedia(child)) {
                child.remove();
            }
        }
    }

    private static boolean isMedia(Element element) {
        String tag = element.tagName();
        return tag.equals("br") || tag.equals("img") || tag.equals("audio") || tag.equals("video");
    }
}
