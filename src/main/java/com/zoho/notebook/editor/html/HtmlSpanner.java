/*
 * Turns HTML into a Spannable: htmlCleaner.a parses the input into an ac node tree that applySpan
 * walks depth-first. Text children (k) are appended to one shared SpannableStringBuilder, and each
 * ac node goes to the TagNodeHandler registered under its f() name, or to a new StyledTextHandler
 * if none is, receiving beforeChildren, then its children, then handleTagNode with its start and
 * end offsets. One SpanStack is passed through the whole walk, and its applySpans runs once at the
 * end. The handler map is filled from the constructor by registerBuiltInHandlers and can be
 * changed later with registerHandler and unregisterHandler.
 */
package com.zoho.notebook.editor.html;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;

import com.zoho.notebook.editor.html.exception.ParsingCancelledException;
import com.zoho.notebook.editor.html.handlers.CheckboxHandler;
import com.zoho.notebook.editor.html.handlers.ImageHandler;
import com.zoho.notebook.editor.html.handlers.ItalicsHandler;
import com.zoho.notebook.editor.html.handlers.LinkHandler;
import com.zoho.notebook.editor.html.handlers.ListItemHandler;
import com.zoho.notebook.editor.html.handlers.MonoSpaceHandler;
import com.zoho.notebook.editor.html.handlers.NewLineHandler;
import com.zoho.notebook.editor.html.handlers.PreHandler;
import com.zoho.notebook.editor.html.handlers.StrikeThroHandler;
import com.zoho.notebook.editor.html.handlers.StyledTextHandler;
import com.zoho.notebook.editor.html.handlers.SubScriptHandler;
import com.zoho.notebook.editor.html.handlers.SuperScriptHandler;
import com.zoho.notebook.editor.html.handlers.UnderlineHandler;
import com.zoho.notebook.editor.html.handlers.ZResourceHandler;
import com.zoho.notebook.editor.html.handlers.attributes.AlignmentAttributeHandler;
import com.zoho.notebook.editor.html.handlers.attributes.StyleAttributeHandler;
import com.zoho.notebook.editor.html.style.Style;
import com.zoho.notebook.editor.html.style.StyleValue;
import com.zoho.notebook.editor.spans.CustomNumberSpan;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.b.ac;
import org.b.g;
import org.b.k;
import org.b.r;

public class HtmlSpanner {

    public static final int HORIZONTAL_EM_WIDTH = 10;


    private Context context;
    private r htmlCleaner;
    /**
     * Keyed by the exact f() name of a node, so lookups are case-sensitive.
     */
    private Map<String, TagNodeHandler> handlers;
    private FontResolver fontResolver;
    /**
     * When true, handleContent turns non-breaking spaces into plain spaces before its blank-text
     * check; false by default.
     */
    private boolean stripExtraWhiteSpace = false;
    private boolean allowStyling = true;
    private boolean useColoursFromStyle = false;
    private long noteId;

    /**
     * All g settings and the c("script,title") call are applied before returning, and every
     * fromHtml call on the resulting spanner parses with this one instance.
     */
    private static r createHtmlCleaner() {
        r cleaner = new r();

        //set some properties to non-default values
        g props = cleaner.a();
        props.a(true);
        props.e(true);
        props.f(false);
        props.c(true);
        props.b(true);
        props.d(true);
        props.h(true);
        props.g(false);
        props.c("script,title");
        return cleaner;
    }

    public HtmlSpanner(Context context, long noteId) {
        this(createHtmlCleaner(), new SystemFontResolver(), context, noteId);
        this.context = context;
    }

    /**
     * Instantiates a new HtmlSpanner and registers the built-in tag handlers.
     *
     * @param htmlCleaner
     * @param resolver
     */
    public HtmlSpanner(r htmlCleaner, FontResolver resolver, Context context, long noteId) {
        super();
        this.htmlCleaner = htmlCleaner;
        this.fontResolver = resolver;
        this.handlers = new HashMap<String, TagNodeHandler>();

        this.context = context;
        this.noteId = noteId;

        // Must follow the context and noteId assignments: ImageHandler and each ZResourceHandler
        // are built from these values inside registerBuiltInHandlers.
        registerBuiltInHandlers();
    }

    /**
     * The handler ends up innermost, inside an AlignmentAttributeHandler, which is inside a
     * StyleAttributeHandler.
     */
    private static StyledTextHandler wrap(StyledTextHandler handler) {
        return new StyleAttributeHandler(new AlignmentAttributeHandler(handler));
    }

    /**
     * Returns the font-resolver to be used when looking up concrete Typeface families and instances. You can
     * do custom effects here, like overriding available fonts, scaling them and so on.
     *
     * @return
     */
    public FontResolver getFontResolver() {
        return fontResolver;
    }

    /**
     * Allows registration of a FontResolver that overrides the default one.
     *
     * @param fontResolver
     */
    public void setFontResolver(FontResolver fontResolver) {
        this.fontResolver = fontResolver;
    }

    public FontFamily getFont(String requestedFontName) {
        return fontResolver.getFont(requestedFontName);
    }

    public boolean isStripExtraWhiteSpace() {
        return stripExtraWhiteSpace;
    }

    public void setStripExtraWhiteSpace(boolean stripExtraWhiteSpace) {
        this.stripExtraWhiteSpace = stripExtraWhiteSpace;
    }

    public boolean isAllowStyling() {
        return allowStyling;
    }

    public void setAllowStyling(boolean allowStyling) {
        this.allowStyling = allowStyling;
    }

    public boolean isUseColoursFromStyle() {
        return useColoursFromStyle;
    }

    public void setUseColoursFromStyle(boolean useColoursFromStyle) {
        this.useColoursFromStyle = useColoursFromStyle;
    }

    /**
     * Registers the specified handler for the given HTML tag.
     *
     * @param tagName
     * @param handler
     */
    public void registerHandler(String tagName, TagNodeHandler handler) {
        // A second registration under the same name replaces the first, since the map holds one
        // handler per name. One handler object can serve several names, as the italics and bold
        // handlers do.
        this.handlers.put(tagName, handler);
        handler.setSpanner(this);
    }

    /**
     * Nodes with that name then fall back to a fresh StyledTextHandler in applySpan.
     */
    public void unregisterHandler(String tagName) {
        this.handlers.remove(tagName);
    }

    public Spannable fromHtml(String html) {
        return fromTagNode(htmlCleaner.a(html), null);
    }

    public Spannable fromHtml(String html, final CancellationCallback cancellationCallback) {
        return fromTagNode(htmlCleaner.a(html), cancellationCallback);
    }

    /**
     * IOException comes from reading the Reader; the InputStream overloads behave the same way.
     */
    public Spannable fromHtml(Reader r) throws IOException {
        return fromTagNode(htmlCleaner.a(r), null);
    }

    public Spannable fromHtml(Reader r, final CancellationCallback cancellationCallback) throws IOException {
        return fromTagNode(htmlCleaner.a(r), cancellationCallback);
    }

    public Spannable fromHtml(InputStream is) throws IOException {
        return fromTagNode(htmlCleaner.a(is), null);
    }

    public Spannable fromHtml(InputStream is, final CancellationCallback cancellationCallback) throws IOException {
        return fromTagNode(htmlCleaner.a(is), cancellationCallback);
    }

    /**
     * Returns null for an unregistered name, although applySpan still handles such a node with a
     * default handler.
     */
    public TagNodeHandler getHandlerFor(String tagName) {
        return this.handlers.get(tagName);
    }

    /**
     * A new builder and SpanStack are made per call, so calls share no state. applySpans runs only
     * after the full walk, so spans are set against the final text; a ParsingCancelledException
     * leaves without a result.
     */
    public Spannable fromTagNode(ac node, final CancellationCallback cancellationCallback) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpanStack stack = new SpanStack();


        applySpan(ssb, node, stack, cancellationCallback);

        stack.applySpans(this, ssb);

        return ssb;
    }


    /**
     * Text is appended only if something besides whitespace survives trim(): "  \n " between tags
     * adds nothing, while " a " is added with its spaces. trim() keeps U+00A0, so text of only
     * non-breaking spaces is kept when stripExtraWhiteSpace is false and dropped when true,
     * because it then becomes plain spaces.
     */
    private void handleContent(SpannableStringBuilder builder, Object node, SpanStack stack, final CancellationCallback cancellationCallback) {
        if (cancellationCallback != null && cancellationCallback.isCancelled()) {
            throw new ParsingCancelledException();
        }

        k textNode = (k) node;
        String contentText = TextUtil.replaceHtmlEntities(textNode.d(), false);
        if (this.isStripExtraWhiteSpace()) {
            contentText = contentText.replace('\u00A0', ' ');
        }
        if (contentText.trim().length() > 0) {
            builder.append(contentText);
        }
    }

    /**
     * Null nodes are skipped. With the check here and in handleContent, a cancelled parse stops at
     * the next node of either kind.
     */
    private void applySpan(SpannableStringBuilder builder, ac node, SpanStack stack, final CancellationCallback cancellationCallback) {
        if (cancellationCallback != null && cancellationCallback.isCancelled()) {
            throw new ParsingCancelledException();
        }

        if (node != null) {
            TagNodeHandler handler = this.handlers.get(node.f());
            if (handler == null) {
                // This fallback is built on each visit and never stored in the map.
                handler = new StyledTextHandler();
                handler.setSpanner(this);
            }

            // startLength is read before beforeChildren, so text that beforeChildren appends lies
            // inside the range given to handleTagNode.
            int startLength = builder.length();
            handler.beforeChildren(node, builder, stack);

            if (!handler.rendersContent()) {
                // An li with no children still gets a newline, so an empty list item keeps its own
                // line.
                if (node.f().equals("li") && node.j().size() == 0)
                    builder.append("\n");
                int childIndex = 0;
                for (Object child : node.j()) {

                    childIndex++;

                    if (child instanceof k) {
                        ((k) child).d();
                        handleContent(builder, child, stack, cancellationCallback);
                    } else if (child instanceof ac) {
                        ((ac) child).f();
                        applySpan(builder, (ac) child, stack, cancellationCallback);
                        // After a ul or ol child, a newline is added only when child.c().a(child)
                        // is below child.c().j().size()-1: with size 3, index 0 or 1 adds one and
                        // index 2 adds none.
                        if (((ac) child).f().equals("ul") || ((ac) child).f().equals("ol")) {
                            ((ac) child).c().a((ac) child);
                            ((ac) child).c().j();
                            int index = ((ac) child).c().a((ac) child);
                            if (index < ((ac) child).c().j().size()-1)
                                builder.append("\n");
                        }
                    }
                }
            }

            // The range runs from startLength to the current length, so it covers all text
            // appended for the node's children.
            handler.handleTagNode(node, builder, startLength, builder.length(), stack);
        }
    }

    /**
     * Finds BulletSpan and CustomNumberSpan objects at the end of the text; the loops keep the
     * bounds of the last one found, number spans overriding bullet spans. The last character is
     * deleted only if that span is one character long, ends at the text end and that character is
     * a newline: "a\n" with a span over 1..2 becomes "a". With no spans, start and end stay 0 and
     * nothing changes.
     */
    private void removeLastListStyleNewLine(SpannableStringBuilder sb) {
        BulletSpan[] bulletSpans = sb.getSpans(sb.length(), sb.length(), BulletSpan.class);
        CustomNumberSpan[] numberSpans = sb.getSpans(sb.length(), sb.length(), CustomNumberSpan.class);
        int spanStart = 0;
        int spanEnd = 0;
        if (bulletSpans.length > 0) {
            for (BulletSpan span:bulletSpans) {
                spanStart = sb.getSpanStart(span);
                spanEnd = sb.getSpanEnd(span);
            }
        }
        if(numberSpans.length>0) {
            for (CustomNumberSpan span:numberSpans) {
                spanStart = sb.getSpanStart(span);
                spanEnd = sb.getSpanEnd(span);
            }
        }
        if((spanEnd - spanStart) == 1&&sb.length()==spanEnd
                &&"\n".equals(sb.charAt(spanEnd-1)+""))
            sb.replace(spanEnd-1,spanEnd,"");
    }

    /**
     * Default styles and registration of pre-defined tag handlers
     */
    private void registerBuiltInHandlers() {

        // ITALIC
        ItalicsHandler italicsHandler = new ItalicsHandler();
        // One ItalicsHandler instance serves i, em, cite and dfn.
        this.registerHandler("i", italicsHandler);
        this.registerHandler("em", italicsHandler);
        this.registerHandler("cite", italicsHandler);
        this.registerHandler("dfn", italicsHandler);

        //UNDERLINE
        this.registerHandler("u", new UnderlineHandler());

        // BOLD
        StyledTextHandler boldHandler = new StyledTextHandler(new Style().setFontWeight(Style.FontWeight.BOLD));
        this.registerHandler("b", boldHandler);
        this.registerHandler("strong", boldHandler);

        new StyledTextHandler(new Style().setMarginLeft(new StyleValue(2, StyleValue.Unit.EM)));

        // BLOCKS
        StyledTextHandler divHandler = wrap(new StyledTextHandler());

        StyledTextHandler monospaceHandler = new MonoSpaceHandler();
        monospaceHandler = wrap(monospaceHandler);

        StyledTextHandler newLineHandler = wrap(new StyledTextHandler());
        this.registerHandler("br", new NewLineHandler(1, newLineHandler));

        StyledTextHandler blockHandler = new StyledTextHandler(new Style().setDisplayStyle(Style.DisplayStyle.BLOCK).setMarginBottom(new StyleValue(1, StyleValue.Unit.EM)));
        blockHandler = wrap(blockHandler);
        // p and div share one wrapped handler, so both pass through the style and alignment
        // attribute handlers.
        this.registerHandler("p", divHandler);
        this.registerHandler("div", divHandler);

        // Headings reuse boldHandler, whose Style sets only a bold font weight.
        this.registerHandler("h1", boldHandler);
        this.registerHandler("h2", boldHandler);
        this.registerHandler("h3", boldHandler);
        this.registerHandler("h4", boldHandler);
        this.registerHandler("h5", boldHandler);
        this.registerHandler("h6", boldHandler);

        new PreHandler();

        new StyledTextHandler(new Style().setFontSize(new StyleValue(1.25F, StyleValue.Unit.EM)));
        new StyledTextHandler(new Style().setFontSize(new StyleValue(.8F, StyleValue.Unit.EM)));

        // SUB/SUPER SCRIPT
        new SubScriptHandler();
        new SuperScriptHandler();

        StyledTextHandler alignCenterHandler = new StyledTextHandler(new Style().setTextAlignment(Style.TextAlignment.CENTER));

        // LISTS
        this.registerHandler("li", new ListItemHandler());

        //checkbox
        this.registerHandler("checkbox", new CheckboxHandler());

        this.registerHandler("a", new LinkHandler());
        this.registerHandler("img", new ImageHandler(context));
        // Each of these names gets its own ZResourceHandler, built with this spanner's context and
        // noteId.
        this.registerHandler("zresource", new ZResourceHandler(context, noteId));
        this.registerHandler("zresourcemarker", new ZResourceHandler(context, noteId));
        this.registerHandler("zimage", new ZResourceHandler(context, noteId));
        this.registerHandler("zimagemarker", new ZResourceHandler(context, noteId));
        this.registerHandler("zaudio", new ZResourceHandler(context, noteId));
        this.registerHandler("zaudiomarker", new ZResourceHandler(context, noteId));
        this.registerHandler("zsketch", new ZResourceHandler(context, noteId));
        this.registerHandler("zsketchmarker", new ZResourceHandler(context, noteId));
        this.registerHandler("zfile", new ZResourceHandler(context, noteId));

        //strike
        this.registerHandler("strike", new StrikeThroHandler());
    }

    /**
     * isCancelled is polled before each tag node and each text node; true makes the walk throw
     * ParsingCancelledException out of fromHtml.
     */
    public interface CancellationCallback {
        boolean isCancelled();
    }
}
