/*
 * Turns a Spanned editor text into an HTML string through nested passes. Runs between alignment
 * span changes become div elements, and runs between quote span changes become blockquote
 * elements. The text is then cut into paragraphs after each group of newlines, and each style run
 * gets opening tags, escaped characters and closing tags in reverse order. Number, bullet and
 * checkbox spans add list and checkbox markup around the runs. Every pass appends to one shared
 * StringBuilder, and toHtml stores its context in a static field first.
 */
package com.zoho.notebook.nb_data.html;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.QuoteSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_data.html.spans.CustomAudioSpan;
import com.zoho.notebook.nb_data.html.spans.CustomBulletSpan;
import com.zoho.notebook.nb_data.html.spans.CustomCheckBoxSpan;
import com.zoho.notebook.nb_data.html.spans.CustomHandDrawSpan;
import com.zoho.notebook.nb_data.html.spans.CustomImageSpan;
import com.zoho.notebook.nb_data.html.spans.CustomNumberSpan;

import org.xml.sax.XMLReader;

public class CustomHtml {

    /**
     * Static, so it holds the context of the most recent toHtml call for every caller. Each toHtml
     * overload sets it before converting.
     */
    private static Context context;

    private CustomHtml() {}

    public static Spanned fromHtml(String source) {
        return fromHtml(source, null, null);
    }

    public static Spanned fromHtml(String source, ImageGetter imageGetter, TagHandler tagHandler) {
        return null;
    }

    /**
     * Always uses mode 3 and then strips every "&#65532;" entity from the output. The other
     * overload returns the raw output.
     */
    public static String toHtml(Spanned text, Context context, long noteId) {
        CustomHtml.context = context;
        StringBuilder out = new StringBuilder();
        withinHtml(out, text, 3, noteId);
        String string = out.toString();
        String spaceValue = "&#65532;";
        // withinStyle writes each object replacement character U+FFFC as &#65532;, since 0xFFFC is
        // 65532, and this line removes those entities. replaceAll reads the pattern as a regex,
        // and it holds no regex metacharacters.
        string = string.replaceAll(spaceValue, "");
        return string;
    }

    /**
     * Passes toHtmlType through unchanged. Mode 2 writes numbered and checkbox items as div lines,
     * and other values write ol, li and checkbox tags. Bullet items get ul and li in every mode,
     * and the &#65532; entities stay in the result.
     */
    public static String toHtml(Spanned text, Context context,int toHtmlType,long noteId) {
        CustomHtml.context = context;
        StringBuilder out = new StringBuilder();
        withinHtml(out, text, toHtmlType, noteId);
        return out.toString();
    }

    /**
     * Splits the whole text at each change in the set of alignment spans and writes each run
     * inside at most one div. A text with no alignment span becomes a single left-aligned div, and
     * an empty text adds nothing.
     */
    private static void withinHtml(StringBuilder out, Spanned text, int toHtmlType, long noteId) {
        int len = text.length();

        int next;
        for (int i = 0; i < text.length(); i = next) {
            next = text.nextSpanTransition(i, len, AlignmentSpan.class);
            AlignmentSpan[] spans = text.getSpans(i, next, AlignmentSpan.class);
            if(spans.length == 0){
                out.append("<div style=\"text-align:left;\">");
                withinDiv(out, text, i, next, toHtmlType, noteId);
                out.append("</div>");
            } else {
                // The first alignment span with nonzero length emits the run once.
                for (int j = 0; j < spans.length; j++) {
                    // The span's own bounds only decide whether it counts. The content written is
                    // still the run from i to next, not the span's range.
                    int start = text.getSpanStart(spans[j]);
                    int end = text.getSpanEnd(spans[j]);
                    String alignment;
                    Layout.Alignment spanAlignment = spans[j].getAlignment();
                    if (spanAlignment == Layout.Alignment.ALIGN_CENTER) {
                        alignment = "style=\"text-align:center;\" "; // No I18N
                    } else if (spanAlignment == Layout.Alignment.ALIGN_OPPOSITE) {
                        alignment = "style=\"text-align:right;\" "; // No I18N
                    } else {
                        alignment = "style=\"text-align:left;\" "; // No I18N
                    }
                    // A zero-length span is passed over. If every span found for the run is empty,
                    // the loop ends and the run adds nothing to out.
                    if ((end - start) > 0) {
                        out.append("<div " + alignment + ">");
                        withinDiv(out, text, i, next, toHtmlType, noteId);
                        out.append("</div>");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Splits a div range at quote span changes. Each quote span over a run adds one blockquote
     * level, so a run inside two quotes gets two opening tags, its content, then two closing tags,
     * each followed by a newline.
     */
    private static void withinDiv(StringBuilder out, Spanned text,
                                  int start, int end, int toHtmlType, long noteId) {
        int next;
        for (int i = start; i < end; i = next) {
            next = text.nextSpanTransition(i, end, QuoteSpan.class);
            QuoteSpan[] quotes = text.getSpans(i, next, QuoteSpan.class);

            for (QuoteSpan quote : quotes) {
                out.append("<blockquote>");
            }

            withinBlockquote(out, text, i, next, toHtmlType, noteId);

            for (QuoteSpan quote : quotes) {
                out.append("</blockquote>\n");
            }
        }
    }

    /**
     * Cuts the range into paragraphs that end after a run of newlines. For ab, two newlines, cd
     * over 0 to 6: the first newline is at 2 and the loop eats both, giving paragraph 0 to 4 with
     * nl 2. The second search finds none, giving 4 to 6 with nl 0 and isLastParagraph true.
     */
    private static void withinBlockquote(StringBuilder out, Spanned text,
                                         int start, int end, int toHtmlType, long noteId) {

        int next;
        for (int i = start; i < end; i = next) {
            // TextUtils.indexOf returns -1 when no newline lies before end, and the next step
            // turns that into end.
            next = TextUtils.indexOf(text, '\n', i, end);
            if (next < 0) {
                next = end;
            }

            int nl = 0;

            while (next < end && text.charAt(next) == '\n') {
                nl++;
                next++;
            }


            boolean isLastParagraph = next == end;
            // The paragraph range includes its trailing newlines
            withinParagraph(out, text, i, next, nl, isLastParagraph, toHtmlType, noteId);
        }
    }

    /**
     * Writes one paragraph run by run, where a run ends at each change in CharacterStyle spans.
     * Each run gets list openings, style openings, escaped text, style closings in reverse, then
     * list closings. Every call ends by rewriting the whole builder, not just this paragraph.
     */
    private static void withinParagraph(StringBuilder out, Spanned text,
                                        int start, int end, int nl,
                                        boolean isLastParagraph, int toHtmlType, long noteId) {
        int next;
        for (int i = start; i < end; i = next) {

            if (text == null) {
                return;
            }
            next = text.nextSpanTransition(i, end, CharacterStyle.class);
            CharacterStyle[] style = text.getSpans(i, next,
                    CharacterStyle.class);
            BulletSpan[] bulletSpans = text.getSpans(i, next,BulletSpan.class);
            CustomNumberSpan[] numberSpans = text.getSpans(i, next, CustomNumberSpan.class);
            // A number span over the run opens its item. Outside mode 2 the item is skipped when
            // its first character in range is a space. The closing loop uses the same test, so
            // openings and closings stay paired.
            for (CustomNumberSpan numberSpan : numberSpans) {
                if (numberSpan != null) {
                    // Type 2 writes list items as plain text lines
                    if (toHtmlType == 2) {
                        out.append("<div>");
                        out.append(numberSpan.getNumber());
                        out.append(" ");
                    } else {
                        if (!startsWithSpace(text, numberSpan, start, end)) {
                            // i being at or before the span start holds only on the run where the
                            // span begins, so later runs of the same item add no second ol or li.
                            // A start bound of -1 suppresses the ol.
                            if (numberSpan.getStartBound() != -1 && i <= text.getSpanStart(numberSpan)) {
                                out.append("<ol>");
                            }
                            int spanStart = text.getSpanStart(numberSpan);
                            int end1 = text.getSpanEnd(numberSpan);
                            if ((end1 - spanStart) > 0 && i <= spanStart) {
                                out.append("<li>");
                            }
                        }
                    }
                }
            }
            // In mode 2 a checkbox opens a div with a filled box character when checked and an
            // empty one otherwise. Other modes write a checkbox tag whose checked attribute is the
            // boolean as text, true or false, on the span's first run.
            for (BulletSpan span : bulletSpans) {
                if (span instanceof CustomCheckBoxSpan) {
                    if (toHtmlType == 2) {
                        if (((CustomCheckBoxSpan) span).isChecked()) {
                            out.append("<div>").append("\u25a3 ");
                        } else {
                            out.append("<div>").append("\u25A1 ");
                        }
                    } else {
                        int spanStart = text.getSpanStart(span);
                        int end1 = text.getSpanEnd(span);
                        if ((end1 - spanStart) > 0 && i <= spanStart) {
                            out.append("<checkbox checked=\"").append(((CustomCheckBoxSpan) span).isChecked()).append("\">");
                        }
                    }
                }
                // Bullet spans ignore toHtmlType. ul opens on the span's first run when the start
                // bound is not -1, and li opens on that run when the span is nonempty.
                if (span instanceof CustomBulletSpan) {
                    if (((CustomBulletSpan) span).getStartBound() != -1 && i <= text.getSpanStart(span)) {
                        out.append("<ul>");
                    }
                    int spanStart = text.getSpanStart(span);
                    int end1 = text.getSpanEnd(span);
                    if ((end1 - spanStart) > 0 && i <= spanStart) {
                        out.append("<li>");
                    }
                }
            }

            DisplayMetrics metrics = new DisplayMetrics();
            float fontSize = NoteBookBaseApplication
                    .getInstance()
                    .getUserPreferences()
                    .getNewFontSize();

            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT,
                    fontSize, metrics);
            // Opening tags follow the order getSpans returns. A StyleSpan with both the bold and
            // italic bits writes b and then i.
            for (int j = 0; j < style.length; j++) {
                if (style[j] instanceof StyleSpan) {
                    int s = ((StyleSpan) style[j]).getStyle();
                    if ((s & Typeface.BOLD) != 0) {
                        out.append("<b>");
                    }
                    if ((s & Typeface.ITALIC) != 0) {
                        out.append("<i>");
                    }
                }
                if (style[j] instanceof TypefaceSpan) {
                    String s = ((TypefaceSpan) style[j]).getFamily();
                    if (s.equals("monospace")) {
                        out.append("<tt>");
                    }
                }
                if (style[j] instanceof SuperscriptSpan) {
                    out.append("<sup>");
                }
                if (style[j] instanceof SubscriptSpan) {
                    out.append("<sub>");
                }
                if (style[j] instanceof UnderlineSpan) {
                    out.append("<u>");
                }
                // TextUtils.htmlEncode escapes quotes and ampersands inside the attribute, so a
                // URL a&b is written as a&amp;b.
                if (style[j] instanceof URLSpan) {
                    out.append("<a href=\"");
                    out.append(TextUtils.htmlEncode(((URLSpan) style[j]).getURL()));
                    out.append("\">");
                }
                // Writes a font tag with no size attribute, and the closing loop adds the matching
                // end tag.
                if (style[j] instanceof AbsoluteSizeSpan) {
                    out.append("<font>");
                }
                if (style[j] instanceof CustomImageSpan) {
                    CustomImageSpan imageSpan = (CustomImageSpan) style[j];
                }
                if (style[j] instanceof CustomAudioSpan) {
                    CustomAudioSpan audioSpan = (CustomAudioSpan) style[j];
                }
                if (style[j] instanceof CustomHandDrawSpan) {
                    CustomHandDrawSpan handDrawSpan = (CustomHandDrawSpan) style[j];
                }
            if (style[j] instanceof ForegroundColorSpan) {
                    out.append("<font color =\"#");
                    // Adding 0x1000000 wraps an opaque ARGB value so its alpha byte becomes zero.
                    // Opaque red, -65536, becomes 0xFF0000 and gives ff0000. Opaque blue gives ff,
                    // which the padding loop turns into 0000ff. With any alpha below 0xFF the top
                    // byte stays nonzero, so 0x80123456 gives 81123456, longer than six digits.
                    String colorValue = Integer.toHexString(
                            ((ForegroundColorSpan) style[j]).getForegroundColor() + 0x1000000);
                    while (colorValue.length() < 6) {
                        colorValue = "0" + colorValue;
                    }
                    out.append(colorValue);
                    out.append("\">");
                }
            }
            // Escapes and writes the run's characters between the opening and closing tags.
            withinStyle(out, text, i, next);
            // Walks the spans from last to first, so tags opened by different spans close in
            // reverse order.
            for (int j = style.length - 1; j >= 0; j--) {
                if (style[j] instanceof ForegroundColorSpan) {
                    out.append("</font>");
                }

                // Closes the font tag opened for AbsoluteSizeSpan above.
                if (style[j] instanceof AbsoluteSizeSpan) {
                    out.append("</font>");
                }

                if (style[j] instanceof URLSpan) {
                    out.append("</a>");
                }

                if (style[j] instanceof UnderlineSpan) {
                    out.append("</u>");
                }

                if (style[j] instanceof SubscriptSpan) {
                    out.append("</sub>");
                }

                if (style[j] instanceof SuperscriptSpan) {
                    out.append("</sup>");
                }

                if (style[j] instanceof TypefaceSpan) {
                    String s = ((TypefaceSpan) style[j]).getFamily();
                    if (s.equals("monospace")) {
                        out.append("</tt>");
                    }
                }

                if (style[j] instanceof StyleSpan) {
                    int s = ((StyleSpan) style[j]).getStyle();
                    if ((s & Typeface.BOLD) != 0) {
                        out.append("</b>");
                    }
                    if ((s & Typeface.ITALIC) != 0) {
                        out.append("</i>");
                    }
                }
            }
            // List closings come after the text. Outside mode 2, a checkbox's closing tag is
            // written on the run that reaches the span end. An empty span, where start equals end,
            // writes a whole checkbox holding one line break instead.
            for (int j = 0; j < bulletSpans.length; j++){
                BulletSpan span = bulletSpans[j];
                if (span instanceof CustomCheckBoxSpan) {
                    if (toHtmlType == 2) {
                        out.append("</div>");
                    } else {
                        int spanStart = text.getSpanStart(span);
                        int end1 = text.getSpanEnd(bulletSpans[j]);
                        if ((end1 - spanStart) > 0 && next >= end1) {
                            out.append("</checkbox>");
                        } else if ((spanStart == end1)) {
                            out.append("<checkbox checked=\"").append(((CustomCheckBoxSpan) bulletSpans[j]).isChecked()).append("\">");
                            out.append("<br/>");
                            out.append("</checkbox>");

                        }
                    }
                }
                if (bulletSpans[j] instanceof CustomBulletSpan){
                    int spanStart = text.getSpanStart(bulletSpans[j]);
                    int end1 = text.getSpanEnd(bulletSpans[j]);
                    boolean isValid = true;
                    // isValid is false when the character two before next and the character at
                    // next are both newlines, and that blocks the empty item and the closing ul.
                    // The check on next against the text length and 2 keeps both charAt calls in
                    // range.
                    if (next < text.length() && next >= 2) {
                        char one = text.charAt(next - 2);
                        char two = text.charAt(next);
                        if (one == '\n' && two == '\n'){
                            isValid = false;
                        }
                    }
                    if ((end1 - spanStart) > 0 && next >= end1) {
                        out.append("</li>");
                    } else if(((end1 - spanStart) == 0) && isValid) {
                        out.append("<li>");
                        out.append("<br/>");
                        out.append("<br/>");
                        out.append("</li>");
                    }
                    if (((CustomBulletSpan) bulletSpans[j]).getEndBound() != -1 && isValid && next >= end1) {
                        out.append("</ul>");
                    }
                }
            }
            // Mirrors the bullet closing with ol in place of ul, under the same startsWithSpace
            // test as the opening loop. Mode 2 only closes the div opened before the number.
            for (int j = 0; j < numberSpans.length; j++){
                if (numberSpans[j] != null) {
                    if (toHtmlType == 2) {
                        out.append("</div>");
                    } else {
                        if (!startsWithSpace(text, numberSpans[j], start, end)) {
                            int spanStart = text.getSpanStart(numberSpans[j]);
                            int end1 = text.getSpanEnd(numberSpans[j]);
                            boolean isValid = true;
                            if (next < text.length() && next >= 2) {
                                char one = text.charAt(next - 2);
                                char two = text.charAt(next);
                                if (one == '\n' && two == '\n'){
                                    isValid = false;
                                }
                            }
                            if ((end1 - spanStart) > 0 && next >= end1) {
                                out.append("</li>");
                            } else if(((end1 - spanStart) == 0) && isValid) {
                                out.append("<li>");
                                out.append("<br/>");
                                out.append("<br/>");
                                out.append("</li>");
                            }
                            if (numberSpans[j].getEndBound() != -1 && isValid && next >= end1) {
                                out.append("</ol>");
                            }
                        }
                    }
                }
            }
        }
        // withinStyle writes each newline, char 10, as &#10;, so this turns every newline already
        // written anywhere in out into a br tag. The builder's content is replaced in place, so
        // callers keep the same object.
        String newLineText = out.toString();
        String breakLine = "&#10;";
        newLineText = newLineText.replaceAll(breakLine,"<br/>");
        out.replace(0, out.length(), newLineText);
    }

    /**
     * Copies characters one at a time while escaping markup. Html.escapeHtml turns the less-than
     * sign, the greater-than sign and the ampersand into &lt;, &gt; and &amp;. Control characters
     * below space and U+FFFC become decimal entities, so a tab becomes &#9;.
     */
    private static void withinStyle(StringBuilder out, Spanned text,
                                    int start, int end) {
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);

            if (c == '<') {
                out.append(Html.escapeHtml("<"));
            } else if (c == '>') {
                out.append(Html.escapeHtml(">"));
            } else if (c == '&') {
                out.append(Html.escapeHtml("&"));
            } else if (c < ' ' || c == '\uFFFC') {
                out.append("&#").append((int) c).append(";");
            } else if (c == ' ') {
                while (i + 1 < end && text.charAt(i + 1) == ' ') {
                    out.append(" ");
                    i++;
                }

                out.append(' ');
            } else {
                // Any other character, including non-ASCII ones, is written unchanged.
                out.append(c);
            }
        }
    }

    /** Whether the list item of [span] begins with a space within [start, end). */
    private static boolean startsWithSpace(Spanned text, Object span, int start, int end) {
        // Clamps the span start into the range start to end - 1 and tests that character, so a
        // span starting at 2 in a paragraph from 5 to 9 tests index 5. Callers run it only inside
        // loops where start is less than end, so end - 1 is a valid index.
        return text.charAt(Math.min(Math.max(text.getSpanStart(span), start), end - 1)) == ' ';
    }

    /**
     * Same method shape as android.text.Html.ImageGetter.
     */
    public interface ImageGetter {
        Drawable getDrawable(String source);
    }

    /**
     * Same method shape as android.text.Html.TagHandler.
     */
    public interface TagHandler {
        void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader);
    }
}
