/*
 * Converts styled editor text (a Spanned) into an HTML string, and declares the callback
 * interfaces for the reverse direction. toHtml stores the caller's Context in a static field and
 * then calls down one level at a time: withinHtml splits the text into alignment pieces, withinDiv
 * into quote pieces, withinBlockquote into lines, withinParagraph into runs of the same character
 * styles, and withinStyle escapes the characters. An exportMode value selects how lists,
 * checkboxes and attachments are written: 0 writes a "Refer Attachment" box, 1 embeds preview
 * images as base64, 2 writes plain text markers inside divs, and other values write list and
 * checkbox tags and the data helper's content markup. Because the Context is static, each toHtml
 * call replaces the one used by any conversion still running.
 */
package com.zoho.notebook.editor.converters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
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

import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomBulletSpan;
import com.zoho.notebook.editor.spans.CustomCheckBoxSpan;
import com.zoho.notebook.editor.spans.CustomHandDrawSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.editor.spans.CustomNumberSpan;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.ImageUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZResource;

import org.xml.sax.XMLReader;

public class Html {
    /**
     * Set by every toHtml call and read in withinParagraph to build ZNoteDataHelper, StorageUtils
     * and display-width lookups, so it must be assigned before withinHtml runs.
     */
    private static Context context;

    /**
     * Every member is static, so the class is never instantiated.
     */
    private Html() {

    }

    /**
     * Delegates to the three-argument overload with no image getter and no tag handler.
     */
    public static Spanned fromHtml(String source) {
        return fromHtml(source, null, null);
    }

    public static Spanned fromHtml(String source, ImageGetter imageGetter,
                                   TagHandler tagHandler) {
        return null;
    }

    /**
     * Uses exportMode 3, which matches none of the 0, 1 or 2 branches, so lists become ul/ol/li
     * tags, checkboxes become checkbox tags and attachments become the data helper's content
     * markup.
     */
    public static String toHtml(Spanned text, Context context, long noteId) {
        Html.context = context;
        StringBuilder out = new StringBuilder();
        // Output accumulates in one builder shared by every level of the conversion, because
        // withinParagraph rewrites the whole buffer at the end of each line.
        withinHtml(out, text, 3, noteId);
        // withinStyle writes U+FFFC, the placeholder character under attachment spans, as
        // "&#65532;". This overload removes it; the exportMode overload keeps it.
        return out.toString().replaceAll("&#65532;", "");
    }

    /**
     * exportMode 0 writes a placeholder box per image, audio or sketch attachment, 1 inlines image
     * and sketch previews as base64 PNG data, 2 writes list numbers, bullets and checkboxes as
     * plain characters inside divs.
     */
    public static String toHtml(Spanned text, Context context, int exportMode, long noteId) {
        Html.context = context;
        StringBuilder out = new StringBuilder();
        withinHtml(out, text, exportMode, noteId);
        return out.toString();
    }

    /**
     * Walks the text from one AlignmentSpan boundary to the next, so each piece has a single set
     * of alignment spans, and wraps each piece in a div carrying its text-align style.
     */
    private static void withinHtml(StringBuilder out, Spanned text, int exportMode, long noteId) {
        int next;
        int textLength = text.length();
        for (int i = 0; i < text.length(); i = next) {
            // Returns textLength when no alignment span starts or ends after i, so text without
            // alignment spans is handled as one piece.
            next = text.nextSpanTransition(i, textLength, AlignmentSpan.class);

            AlignmentSpan[] styles = text.getSpans(i, next,
                    AlignmentSpan.class);
            // Text with no alignment span is written as left aligned.
            if (styles.length == 0) {
                out.append("<div style=\"text-align:left;\">");
                withinDiv(out, text, i, next, exportMode, noteId);
                out.append("</div>");
            } else {
                // The first non-empty alignment span over the piece writes the div around the range
                // i..next. A span of length zero writes an empty div and no text.
                boolean divWritten = false;
                // ALIGN_CENTER maps to center, ALIGN_OPPOSITE to right, and ALIGN_NORMAL or
                // anything else to left.
                for (int j = 0; j < styles.length; j++) {
                    int spanStart = text.getSpanStart(styles[j]);
                    int spanEnd = text.getSpanEnd(styles[j]);
                    String styleTextAlign = "";
                    Layout.Alignment textAlign = styles[j].getAlignment();
                    if (textAlign == Layout.Alignment.ALIGN_CENTER) {
                        styleTextAlign = "style=\"text-align:center;\" ";
                    } else if (textAlign == Layout.Alignment.ALIGN_OPPOSITE) {
                        styleTextAlign = "style=\"text-align:right;\" ";
                    } else {
                        styleTextAlign = "style=\"text-align:left;\" ";
                    }
                    styleTextAlign = styleTextAlign + "";
                    // Only one div per piece carries the text, so overlapping alignment spans do
                    // not write the same characters twice; the first span with length does so and
                    // the rest are ignored.
                    if ((spanEnd - spanStart) > 0 && !divWritten) {
                        out.append("<div " + styleTextAlign + ">");
                        withinDiv(out, text, i, next, exportMode, noteId);
                        out.append("</div>");
                        divWritten = true;
                    } else if ((spanEnd - spanStart) == 0) {
                        out.append("<div " + styleTextAlign + ">" + "</div>");
                    }
                }
            }
        }
    }

    /**
     * Cuts the range at every QuoteSpan boundary and wraps each part in one blockquote per quote
     * span covering it, so nested quotes give nested blockquote elements.
     */
    private static void withinDiv(StringBuilder out, Spanned text, int start, int end, int exportMode, long noteId) {
        int next;
        while (start < end) {
            // The result never goes past end, so the loop always ends at the range limit.
            next = text.nextSpanTransition(start, end, QuoteSpan.class);
            QuoteSpan[] quotes = text.getSpans(start, next, QuoteSpan.class);

            // The count of covering spans decides the nesting depth; for example two overlapping
            // QuoteSpans over a part write two opening tags before it and two closing tags after
            // it.
            for (QuoteSpan quote : quotes) {
                out.append("<blockquote>");
            }
            withinBlockquote(out, text, start, next, exportMode, noteId);

            // Each closing tag is followed by a newline; it lands in the output as a raw newline
            // and is not turned into an entity.
            for (QuoteSpan quote : quotes) {
                out.append("</blockquote>\n");
            }
            start = next;
        }
    }

    /**
     * Splits the range into lines. Each line's range also holds the newlines that follow it, and
     * withinStyle writes those as "&#10;".
     */
    private static void withinBlockquote(StringBuilder out, Spanned text,
                                         int start, int end, int exportMode, long noteId) {
        int next;

        for (int i = start; i < end; i = next) {
            next = TextUtils.indexOf(text, '\n', i, end);
            if (next < 0) {
                next = end;
            }

            // Counts the newlines absorbed into this line's range; the loop below stops at end so
            // a newline past the range is left for the next piece.
            int nl = 0;

            while (next < end && text.charAt(next) == '\n') {
                nl++;
                next++;
            }

            // The last flag is true only for the final line of the range.
            withinParagraph(out, text, i, next, nl,
                    next == end, exportMode, noteId);
        }
    }

    /**
     * Writes one line run by run. Each run has a single set of character styles. List, number and
     * checkbox opening tags are written before the first run and closing tags after the last run.
     */
    private static void withinParagraph(StringBuilder out, Spanned text, int start, int end,
                                        int nl, boolean last, int exportMode, long noteId) {
        int next;
        int spanStart, spanEnd = 0;
        // Each pass handles one run from i to the next CharacterStyle boundary, all of whose
        // characters share the same style spans.
        for (int i = start; i < end; i = next) {
            if (text == null) {
                return;
            }
            // Bullet, checkbox and number spans are only read for this run; their positions do not
            // split runs, so list tags are tied to the first and last runs of the line.
            next = text.nextSpanTransition(i, end, CharacterStyle.class);
            CharacterStyle[] style = text.getSpans(i, next,
                    CharacterStyle.class);
            BulletSpan[] bullet = text.getSpans(i, next,
                    BulletSpan.class);
            CustomNumberSpan[] number = text.getSpans(i, next,
                    CustomNumberSpan.class);

            // Opening list markup is written only on the first run of the line (i == start); later
            // runs reach the same span and skip it.
            for (CustomNumberSpan aNumber : number) {
                if (aNumber != null && i == start) {
                    // In plain mode the item becomes a div starting with the span's number and a
                    // space, closed on the last run.
                    if (exportMode == 2) {
                        out.append("<div>").append(aNumber.getNumber()).append(" ");
                    } else if(text.charAt(i) != ' '){
                        // A start bound other than -1 marks the first item of a list, so only that
                        // item opens the ol element.
                        if (aNumber.getStartBound() != -1) {
                            out.append("<ol>");
                        }
                        spanStart = text.getSpanStart(aNumber);
                        spanEnd = text.getSpanEnd(aNumber);
                        if (spanEnd - spanStart > 0) {
                            out.append("<li>");
                        }
                    }
                }
            }

            // Checkbox and bullet spans come from the same BulletSpan query and are told apart
            // with instanceof.
            for (BulletSpan aBullet : bullet) {
                // In plain mode a checked box is written as "▣ " and an unchecked one as "□ "
                // inside a div; otherwise a non-empty span opens a checkbox tag with
                // checked="true" or "false".
                if (aBullet instanceof CustomCheckBoxSpan && i == start) {
                    if (exportMode == 2) {
                        if (((CustomCheckBoxSpan) aBullet).isChecked()) {
                            out.append("<div>▣ ");
                        } else {
                            out.append("<div>□ ");
                        }
                    } else {
                        spanStart = text.getSpanStart(aBullet);
                        spanEnd = text.getSpanEnd(aBullet);
                        if ((spanEnd - spanStart) > 0) {
                            out.append("<checkbox checked=\"");
                            out.append(Boolean
                                    .toString(((CustomCheckBoxSpan) aBullet)
                                            .isChecked()));
                            out.append("\">");
                        }
                    }
                }

                // A bullet item in plain mode writes a bullet character inside a div; otherwise,
                // as with numbers, a start bound other than -1 opens the ul and a non-empty span
                // opens the li.
                if (aBullet instanceof CustomBulletSpan && i == start && exportMode == 2) {
                    out.append("<div>• ");
                } else if (aBullet instanceof CustomBulletSpan && i == start) {
                    if (((CustomBulletSpan) aBullet).getStartBound() != -1) {
                        out.append("<ul>");
                    }
                    spanStart = text.getSpanStart(aBullet);
                    spanEnd = text.getSpanEnd(aBullet);
                    if ((spanEnd - spanStart) > 0) {
                        out.append("<li>");
                    }
                }
            }

            DisplayMetrics metrics = new DisplayMetrics();
            float fontSizePixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, UserPreferences.getInstance().getEditorFontSize(), metrics);
            // Opening tags are written in span order and the closing loop below walks the same
            // array backwards, so tags from different spans nest.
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
                // The URL is HTML-encoded so quotes and angle brackets in it cannot end the href
                // attribute.
                if (style[j] instanceof URLSpan) {
                    out.append("<a href=\"");
                    out.append(TextUtils.htmlEncode(((URLSpan) style[j]).getURL()));
                    out.append("\">");
                }
                // Attachment markup is written in place of the run, ahead of the escaped
                // placeholder character that withinStyle writes for it.
                if (style[j] instanceof CustomImageSpan) {
                    CustomImageSpan imageSpan = (CustomImageSpan) style[j];
                    ZNoteDataHelper dataHelperInstance = new ZNoteDataHelper(context);
                    // An image with no name writes content built from a null resource, then
                    // skips the rest of this span's handling.
                    if (TextUtils.isEmpty(imageSpan.getName())) {
                        out.append(dataHelperInstance.getImageZContent(null, imageSpan));
                        continue;
                    }
                    // The resource is looked up by the span's name within the given note and
                    // supplies the order number and preview path used below.
                    ZResource resource = dataHelperInstance.getResourceForName(imageSpan.getName(), noteId);
                    // The placeholder box shows the attachment's order, for example "Refer
                    // Attachment 2" for a resource whose order is 2.
                    if (exportMode == 0) {
                        out.append("<div align=\"center\" style=\"position:fixed;left: 50%;border:solid thick #666; border-radius: 15px;height:30px;border-width:3px; width:200px;background:#f1f1f1;line-height:30px;margin-left: -100px;\">Refer Attachment " + resource.getOrder() + "</div>");
                    } else if (exportMode == 1) {
                        // The preview file is read through StorageUtils, encoded as base64 and
                        // sized to the display width with automatic height.
                        out.append(" <img src=\"data:image/png;base64, " + ImageUtil.encodeToBase64(new StorageUtils(context).getImageFromPath(resource.getPreviewPath())) + "\" style=\"width:" + DisplayUtils.getDisplayWidth(context) + "px;height:auto;\">");
                    } else {
                        // Any other mode, including the 3 passed by the two-argument toHtml,
                        // writes the data helper's image content for the resource and span.
                        out.append(dataHelperInstance.getImageZContent(resource, imageSpan));
                    }
                }
                // Audio has no inline form, so both mode 0 and mode 1 write the placeholder box
                // and only other modes write the audio content markup.
                if (style[j] instanceof CustomAudioSpan) {
                    CustomAudioSpan audioSpan = (CustomAudioSpan) style[j];
                    ZNoteDataHelper dataHelperInstance = new ZNoteDataHelper(context);
                    // An audio span with no name writes nothing.
                    if (TextUtils.isEmpty(audioSpan.getName())) {
                        continue;
                    }
                    ZResource resource = dataHelperInstance.getResourceForName(audioSpan.getName(), noteId);
                    if (exportMode != 0 && exportMode != 1) {
                        out.append(dataHelperInstance.getAudioZContent(resource, audioSpan));
                    } else {
                        out.append("<div align=\"center\" style=\"position:fixed;left: 50%;border:solid thick #666; border-radius: 15px;height:30px;border-width:3px; width:200px;background:#f1f1f1;line-height:30px;margin-left: -100px;\">Refer Attachment " + resource.getOrder() + "</div>");
                    }
                }
                // Sketches follow the same three-way choice as images, using the sketch content
                // markup in the last case.
                if (style[j] instanceof CustomHandDrawSpan) {
                    CustomHandDrawSpan drawSpan = (CustomHandDrawSpan) style[j];
                    ZNoteDataHelper dataHelperInstance = new ZNoteDataHelper(context);
                    // A sketch with no name writes nothing for this span.
                    if (TextUtils.isEmpty(drawSpan.getName())) {
                        continue;
                    }
                    ZResource resource = dataHelperInstance.getResourceForName(drawSpan.getName(), noteId);
                    if (exportMode == 0) {
                        out.append("<div align=\"center\" style=\"position:fixed;left: 50%;border:solid thick #666; border-radius: 15px;height:30px;border-width:3px; width:200px;background:#f1f1f1;line-height:30px;margin-left: -100px;\">Refer Attachment " + resource.getOrder() + "</div>");
                    } else if (exportMode == 1) {
                        out.append(" <img src=\"data:image/png;base64, " + ImageUtil.encodeToBase64(new StorageUtils(context).getImageFromPath(resource.getPreviewPath())) + "\" style=\"width:" + DisplayUtils.getDisplayWidth(context) + "px;height:auto;\">");
                    } else {
                        out.append(dataHelperInstance.getSketchZContent(resource, drawSpan));
                    }
                }
                if (style[j] instanceof AbsoluteSizeSpan) {
                    out.append("<font>");
                }
                if (style[j] instanceof ForegroundColorSpan) {
                    // Drop the alpha byte and pad to six hex digits
                    String color = Integer.toHexString(((ForegroundColorSpan) style[j]).getForegroundColor() + 0x1000000);
                    while (color.length() < 6) {
                        color = "0" + color;
                    }
                    out.append("<font color =\"#");
                    out.append(color);
                    out.append("\">");
                }
            }

            // The run's characters are written between the opening and closing tags of its styles.
            withinStyle(out, text, i, next);

            // Closing tags are only written for span types that wrote an opening tag; image, audio
            // and sketch spans write no closing markup.
            for (int j = style.length - 1; j >= 0; j--) {
                if (style[j] instanceof ForegroundColorSpan) {
                    out.append("</font>");
                }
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

            // Closing list and checkbox markup is written only after the last run of the line
            // (next == end), so an item wraps the whole line.
            for (int j = 0; j < bullet.length; j++) {

                // A zero-length checkbox span has no opening tag, so a complete checkbox holding
                // only a line break is written here instead.
                if (bullet[j] instanceof CustomCheckBoxSpan && next == end) {
                    if (exportMode == 2) {
                        out.append("</div>");
                    } else {
                        spanStart = text.getSpanStart(bullet[j]);
                        spanEnd = text.getSpanEnd(bullet[j]);
                        if ((spanEnd - spanStart) > 0) {
                            out.append("</checkbox>");
                        } else if ((spanEnd - spanStart) == 0) {
                            out.append("<checkbox checked=\"");
                            out.append(Boolean
                                    .toString(((CustomCheckBoxSpan) bullet[j])
                                            .isChecked()));
                            out.append("\">");
                            out.append("<br/>");
                            out.append("</checkbox>");
                        }
                    }
                }
                // A zero-length bullet span is written as an item holding two line breaks, so an
                // empty bullet line still appears in the list.
                if (bullet[j] instanceof CustomBulletSpan && next == end && exportMode == 2) {
                    out.append("</div>");
                } else if (bullet[j] instanceof CustomBulletSpan && next == end) {
                    spanStart = text.getSpanStart(bullet[j]);
                    spanEnd = text.getSpanEnd(bullet[j]);
                    boolean isBulletAvailable = true;
                    // When the character two before next and the character at next are both
                    // newlines, the empty item and the closing ul tag are not written; the bounds
                    // check keeps both reads inside the text.
                    if (next < text.length() && next >= 2) {
                        char c1 = text.charAt(next - 2);
                        char c2 = text.charAt(next);
                        if (c1 == '\n' && c2 == '\n') {
                            isBulletAvailable = false;
                        }
                    }
                    // A non-empty span closes the li opened on the first run.
                    if ((spanEnd - spanStart) > 0) {
                        out.append("</li>");
                    } else if ((spanEnd - spanStart) == 0) {
                        if(isBulletAvailable) {
                            out.append("<li>");
                            out.append("<br/><br/>");
                            out.append("</li>");
                        }
                    }
                    // An end bound other than -1 marks the last item, which closes the ul opened
                    // by the item whose start bound was set.
                    if (((CustomBulletSpan) bullet[j]).getEndBound() != -1) {
                        if(isBulletAvailable) {
                            out.append("</ul>");
                        }
                    }

                }
            }

            // Numbered items close the same way as bullets, using ol instead of ul.
            for (int j = 0; j < number.length; j++) {

                if (number[j] != null && next == end) {
                    if (exportMode == 2) {
                        out.append("</div>");
                    } else if(text.charAt(start) != ' '){
                        spanStart = text.getSpanStart(number[j]);
                        spanEnd = text.getSpanEnd(number[j]);
                        boolean isNumAvailable = true;
                        if (next < text.length() && next >= 2) {
                            char c1 = text.charAt(next - 2);
                            char c2 = text.charAt(next);
                            if (c1 == '\n' && c2 == '\n') {
                                isNumAvailable = false;
                            }
                        }
                        if ((spanEnd - spanStart) > 0) {
                            out.append("</li>");
                        } else if ((spanEnd - spanStart) == 0) {
                            if(isNumAvailable) {
                                out.append("<li>");
                                out.append("<br/><br/>");
                                out.append("</li>");
                            }
                        }
                        if (number[j].getEndBound() != -1) {
                            if(isNumAvailable) {
                                out.append("</ol>");
                            }
                        }
                    }
                }
            }
        }
        // Runs over the whole buffer, not only this line, so every "&#10;" written so far becomes
        // <br/>.
        out.replace(0, out.length(), out.toString().replaceAll("&#10;", "<br/>"));
    }

    /**
     * Escapes <, > and & through the platform's escapeHtml. Characters outside printable ASCII
     * become decimal entities, for example a newline becomes "&#10;".
     */
    private static void withinStyle(StringBuilder out, Spanned text,
                                    int start, int end) {
        // Reads each character in the range once; the space branch may move i forward over a run
        // of spaces.
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);

            if (c == '<')
                out.append(android.text.Html.escapeHtml("<"));
            else if (c == '>')
                out.append(android.text.Html.escapeHtml(">"));
            else if (c == '&')
                out.append(android.text.Html.escapeHtml("&"));
            else if (c > 0x7E || c < ' ') {
                out.append("&#" + (int) c + ";");
            } else if (c == ' ') {
                while (i + 1 < end && text.charAt(i + 1) == ' ') {
                    out.append(" ");
                    i++;
                }

                out.append(' ');
            } else
                out.append(c);

        }
    }

    private static class HtmlParser {
    }


    /**
     * Callback for the fromHtml overload, returning a Drawable for an image source string.
     */
    public interface ImageGetter {
        Drawable getDrawable(String source);
    }


    /**
     * Callback for the fromHtml overload, called with a tag name, whether the tag opens, the
     * Editable being built and the XMLReader.
     */
    public interface TagHandler {
        void handleTag(boolean opening, String tag, Editable output,
                       XMLReader xmlReader);
    }

}
