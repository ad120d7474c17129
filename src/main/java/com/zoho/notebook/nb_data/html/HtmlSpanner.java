/*
 * Converts an HTML string into an Android Spannable for one note. HtmlCleaner parses and tidies
 * the markup into a TagNode tree, and a recursive walk appends its text to a
 * SpannableStringBuilder. During the walk, handlers looked up by tag name are called before and
 * after each node's children. Handlers record spans on a SpanStack, which applies them to the
 * builder only once the whole tree has been walked. The handler map is filled by the constructor
 * and can be extended through registerHandler.
 */
package com.zoho.notebook.nb_data.html;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;

import com.zoho.notebook.nb_data.html.handlers.ZResourceHandler;
import com.zoho.notebook.nb_data.html.spans.CustomBulletSpan;
import com.zoho.notebook.nb_data.html.spans.CustomCheckBoxSpan;
import com.zoho.notebook.nb_data.html.spans.CustomNumberSpan;
import com.zoho.notebook.nb_data.html.spans.CustomUnderlineSpan;
import com.zoho.notebook.nb_data.html.spans.FontFamilySpan;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

import java.util.HashMap;
import java.util.Map;

public class HtmlSpanner {

    private final HtmlCleaner htmlCleaner;
    /**
     * Keyed by the tag name exactly as TagNode.getName returns it; a tag with no entry is walked
     * for its text but gets no span or line break.
     */
    private final Map<String, TagNodeHandler> handlers = new HashMap<>();
    private final Context context;
    /**
     * Handed to every resource handler created in registerBuiltInHandlers.
     */
    private final long noteId;

    public HtmlSpanner(Context context, long noteId) {
        this.htmlCleaner = createHtmlCleaner();
        this.context = context;
        this.noteId = noteId;
        // Must run after context and noteId are assigned, because the resource handlers are built
        // from those two fields.
        registerBuiltInHandlers();
    }

    private static HtmlCleaner createHtmlCleaner() {
        HtmlCleaner cleaner = new HtmlCleaner();
        CleanerProperties props = cleaner.getProperties();
        props.setAdvancedXmlEscape(true);
        props.setTranslateSpecialEntities(true);
        props.setTransResCharsToNCR(false);
        props.setRecognizeUnicodeChars(true);
        props.setDeserializeEntities(true);
        // Comments and script or title elements are removed by the cleaner, so their text never
        // reaches the builder.
        props.setOmitComments(true);
        props.setPruneTags("script,title");
        return cleaner;
    }

    /**
     * Registering a tag again replaces the earlier handler. setSpanner gives the handler a
     * reference back to this spanner.
     */
    public void registerHandler(String tagName, TagNodeHandler handler) {
        this.handlers.put(tagName, handler);
        handler.setSpanner(this);
    }

    /**
     * Returns null when no handler is registered for the tag.
     */
    public TagNodeHandler getHandlerFor(String tagName) {
        return this.handlers.get(tagName);
    }

    public Spannable fromHtml(String html) {
        return fromTagNode(htmlCleaner.clean(html));
    }

    public Spannable fromTagNode(TagNode node) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpanStack stack = new SpanStack();
        applySpan(ssb, node, stack);
        // Spans gathered during the walk are applied in one pass here, after all text has been
        // appended.
        stack.applySpans(this, ssb);
        return ssb;
    }

    private void handleContent(SpannableStringBuilder builder, ContentNode node) {
        String contentText = node.getContent();
        // Text nodes that are only whitespace are dropped, so "<b>x</b> <i>y</i>" gives "xy".
        if (contentText.trim().length() > 0) {
            builder.append(contentText);
        }
    }

    private void applySpan(SpannableStringBuilder builder, TagNode node, SpanStack stack) {
        TagNodeHandler handler = this.handlers.get(node.getName());
        // Taken before beforeChildren runs, so any text that beforeChildren appends falls inside
        // the node's span range.
        int startLength = builder.length();
        if (handler != null) {
            handler.beforeChildren(node, builder, stack);
        }
        // A handler that renders its own content causes the children to be skipped, but its
        // handleTagNode call still follows.
        if (handler == null || !handler.rendersContent()) {
            // Gives an li with no children a line of its own, so it still produces a list line.
            if (node.getName().equals("li") && node.getAllChildren().isEmpty()) {
                builder.append("\n");
            }
            for (Object child : node.getAllChildren()) {
                if (child instanceof ContentNode) {
                    handleContent(builder, (ContentNode) child);
                } else if (child instanceof TagNode) {
                    TagNode childNode = (TagNode) child;
                    applySpan(builder, childNode, stack);
                    if (childNode.getName().equals("ul") || childNode.getName().equals("ol")) {
                        // Separates a nested list from any sibling after it. With children [ul,
                        // text], index 0 < 1 and a newline is added; with [text, ul], index 1 < 1
                        // fails and nothing is added.
                        if (node.getChildIndex(childNode) < node.getAllChildren().size() - 1) {
                            builder.append("\n");
                        }
                    }
                }
            }
        }
        if (handler != null) {
            // The end offset is the builder length after the children, including any text
            // beforeChildren appended.
            handler.handleTagNode(node, builder, startLength, builder.length(), stack);
        }
    }

    /**
     * Returns a single handler that can be shared by several tags. It covers the node's whole text
     * range with a sans-serif span whose bold and italic flags are fixed when the handler is made.
     */
    private static TagNodeHandler fontHandler(final boolean bold, final boolean italic) {
        return new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
                FontFamilySpan span = new FontFamilySpan("sans-serif");
                span.setBold(bold);
                span.setItalic(italic);
                spanStack.pushSpan(span, start, end);
            }
        };
    }

    private void registerBuiltInHandlers() {
        TagNodeHandler italicsHandler = fontHandler(false, true);
        registerHandler("i", italicsHandler);
        registerHandler("em", italicsHandler);
        registerHandler("cite", italicsHandler);
        registerHandler("dfn", italicsHandler);

        TagNodeHandler boldHandler = fontHandler(true, false);
        registerHandler("b", boldHandler);
        registerHandler("strong", boldHandler);
        registerHandler("h1", boldHandler);
        registerHandler("h2", boldHandler);
        registerHandler("h3", boldHandler);
        registerHandler("h4", boldHandler);
        registerHandler("h5", boldHandler);
        registerHandler("h6", boldHandler);

        registerHandler("u", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
                spanStack.pushSpan(new CustomUnderlineSpan(), start, end);
            }
        });

        registerHandler("strike", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
                spanStack.pushSpan(new StrikethroughSpan(), start, end);
            }
        });

        registerHandler("br", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
                // Appended after the node's children, which for a br tag are normally empty.
                builder.append("\n");
            }
        });

        TagNodeHandler blockHandler = new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
                appendNewLine(builder);
            }
        };
        registerHandler("p", blockHandler);
        registerHandler("div", blockHandler);

        registerHandler("li", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
                appendNewLine(builder);
                TagNode parent = node.getParent();
                if (parent != null && "ol".equals(parent.getName())) {
                    // Counts li siblings up to and including this node, skipping other child tags.
                    // Under an ol with children [li, li, li], the third item gets 3.
                    int number = 0;
                    for (TagNode item : parent.getChildren()) {
                        if ("li".equals(item.getName())) {
                            number++;
                        }
                        if (item == node) {
                            break;
                        }
                    }
                    // Ends at builder.length() rather than end, so the span also covers the
                    // newline just appended. The same holds for the bullet span below.
                    spanStack.pushSpan(new CustomNumberSpan(null, number), start, builder.length());
                } else {
                    spanStack.pushSpan(new CustomBulletSpan(), start, builder.length());
                }
            }
        });

        registerHandler("checkbox", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
                // parseBoolean is true only for "true" in any letter case, so a missing or other
                // value leaves the box unchecked.
                boolean isChecked = Boolean.parseBoolean(node.getAttributeByName("checked"));
                spanStack.pushSpan(new CustomCheckBoxSpan(isChecked), start, end);
            }
        });

        registerHandler("a", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
                String href = node.getAttributeByName("href");
                // An anchor without href keeps its text but gets no link span.
                if (href != null) {
                    spanStack.pushSpan(new URLSpan(href), start, end);
                }
            }
        });

        String[] resourceTags = {"zresource", "zresourcemarker", "zimage", "zimagemarker", "zaudio",
                "zaudiomarker", "zsketch", "zsketchmarker", "zfile"};
        // Each resource tag gets its own ZResourceHandler instance, all bound to the same context
        // and note id.
        for (String tag : resourceTags) {
            registerHandler(tag, new ZResourceHandler(context, noteId));
        }
    }
}
