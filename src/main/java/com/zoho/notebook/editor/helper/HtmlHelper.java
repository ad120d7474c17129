/*
 * Static helpers that move note content between HTML, Spannable text and the structure JSON stored
 * with a note. Incoming HTML can be checked for tag names missing from Tags.getAllSupportedTags()
 * or for ul/ol elements whose r() element is itself a list, and is turned by HtmlSpanner and
 * SpannableConverter into a plain-text string plus a JSON string. Outgoing HTML is rebuilt from a
 * ZNote's content and structure JSON with Html.toHtml, then cleaned of stray <br/> tags and
 * repeated zimage ids for sync, or wrapped in <body> for email and previews.
 */
package com.zoho.notebook.editor.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.zoho.notebook.editor.converters.Html;
import com.zoho.notebook.editor.converters.SpannableConverter;
import com.zoho.notebook.editor.html.HtmlSpanner;
import com.zoho.notebook.editor.html.Tags;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.editor.web.HtmlTagConverter;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.zusermodel.ZNote;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.b.ac;
import org.b.r;
import org.c.a_2;
import org.c.c.f;
import org.c.c.h;
import org.c.f.c_2;

public class HtmlHelper {

    /**
     * Collects the f() value of each entry from cleaner.a(html).a(true), keeping each value once;
     * because the list is refilled from a HashSet, its order does not follow the document.
     */
    private static List<String> getAllTags(String html) {
        List<String> htmlTags = new ArrayList<>();
        HashSet inputHashSet = new HashSet();

        r cleaner = new r();
        ac[] tags = cleaner.a(html).a(true);

        for(ac tag : tags) {
            htmlTags.add(tag.f());
        }

        inputHashSet.addAll(htmlTags);
        htmlTags.clear();
        htmlTags.addAll(inputHashSet);

        return htmlTags;
    }

    /**
     * Returns true at the first collected name not in the supported list; the match uses
     * String.equals, so case counts, and html with no tags gives false. Only that first
     * unsupported name is logged.
     */
    public static boolean doesContainUnSupportedTags(String html) {
        List<String> tags = getAllTags(html);
        List<String> supportedTags = Tags.getAllSupportedTags();
        boolean isContainsUnSupportedTag = false;

        for (String t : tags) {
            if (!supportedTags.contains(t)) {
                isContainsUnSupportedTag = true;
                Log.d("Notes", "Found <" + t + "> that is not supported");
                break;
            }
        }

        return isContainsUnSupportedTag;
    }

    /**
     * Returns true as soon as any element of the ul set, then of the ol set, has an r() whose n()
     * is "ul" or "ol", ignoring case.
     */
    public static boolean doesContainNestedLists(String html) {
        f doc =  a_2.a(html);
        c_2 ulElements = doc.m("ul");
        c_2 olElements = doc.m("ol");
        for (h element : ulElements) {
            if (element.r().n().toLowerCase().equals("ul") || element.r().n().toLowerCase().equals("ol")) {
                return true;
            }
        }
        for (h element : olElements) {
            if (element.r().n().toLowerCase().equals("ul") || element.r().n().toLowerCase().equals("ol")) {
                return true;
            }
        }
        return false;
    }

    public static String encloseWithDiv(String html) {
       return "<div style=\"text-align:left;\">"+html+"</div>";
    }

    /**
     * The same url string fills both the href value and the visible link text.
     */
    public static String encloseWithAnchor(String url) {
        return "<a href=\""+url+"\">"+url+"</a>";
    }

    public static String insertBr(String html) {
        return html+"<br/>";
    }

    /**
     * Returns {plain text, JSON}: index 0 has a trailing list newline removed, index 1 comes from
     * getJSONFromSpannable1. Null or empty htmlContent gives an empty spannable, so both entries
     * come from empty text.
     */
    public static String[] getJSONForHTML(Context context, String htmlContent, long noteId) {
        String plaintextAndStructure[] = null;

        Spannable sp = null;
        if (TextUtils.isEmpty(htmlContent)) {
            sp = new SpannableStringBuilder();
        } else {
            HtmlSpanner spanner = new HtmlSpanner(context, noteId);
            sp = spanner.fromHtml(htmlContent);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(sp);

        // The plain text uses its own copy, so the newline removal never changes ssb, which still
        // feeds the JSON.
        SpannableStringBuilder plainTextBuilder = new SpannableStringBuilder(ssb);
        SpannableConverter sc = new SpannableConverter(context, null);
        sc.removeLastListStyleNewLine(plainTextBuilder);
        plaintextAndStructure = new String[] {plainTextBuilder.toString(), new SpannableConverter(context, null).getJSONFromSpannable1(ssb)};

        return plaintextAndStructure;
    }

    public static String cleanHtml (String html) {
        f doc = a_2.a(html);
        return doc.C();
    }

    /**
     * Like getJSONForHTML, but index 1 comes from getShortJSONFromSpannable and index 0 keeps any
     * trailing list newline, since no removal step runs.
     */
    public static String[] getShortJSONForHTML(Context context, String htmlContent, long aId) {
        String plaintextAndStructure[] = null;

        Spannable sp = null;

        if (TextUtils.isEmpty(htmlContent)) {
            sp = new SpannableStringBuilder();
        } else {
            HtmlSpanner spanner = new HtmlSpanner(context, aId);
            sp = spanner.fromHtml(htmlContent);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(sp);


        plaintextAndStructure = new String[] {String.valueOf(ssb), new SpannableConverter(context, null).getShortJSONFromSpannable(ssb)};

        return plaintextAndStructure;
    }

    /**
     * Notes with web content go through htmlToZNML; others are rebuilt from content and structure
     * JSON, and empty content leaves the bare "<content></content>" default.
     */
    public static String getHTMLFromNote(Context context, ZNote zNote) {
        String mHtmlString = "<content></content>";
        if (zNote.getHasWebContent()) {
            HtmlTagConverter htmlTagConverter = new HtmlTagConverter(context);
            mHtmlString = htmlTagConverter.htmlToZNML(zNote.getContent(), zNote.getId(), false);
        } else {
            SpannableConverter sc = new SpannableConverter(context, null);
            if (!TextUtils.isEmpty(zNote.getContent())) {
                SpannableStringBuilder sp = sc.getSpannableStringForSync(new SpannableStringBuilder(zNote.getContent()), zNote.getStructureJSON(), zNote.getId());

                sc.separateListGroup(sp, new SpannableUtils(context));
                // Newlines go first so the patterns match across former line breaks. Order
                // matters: "x<br/><br/></li>" becomes "x<br/></li>" at the sixth replacement and
                // "x</li>" at the seventh.
                String note = Html.toHtml(sp, context, zNote.getId()).replaceAll("\n", "")
                        .replaceAll("\\</li\\>\\<br/\\>","</li>")
                        .replaceAll("\\</li\\> \\<br/\\>","</li>")
                        .replaceAll("\\</ul\\>\\<br/\\>","</ul>")
                        .replaceAll("\\</ol\\>\\<br/\\>","</ol>")
                        .replaceAll("\\<br/\\>\\<br/\\>\\</checkbox\\>","<br/></checkbox>")
                        .replaceAll("\\<br/\\>\\<br/\\>\\</li\\>", "\\<br/\\>\\</li\\>")
                        .replaceAll("\\<br/\\>\\</li\\>","</li\\>");
                f jsoupDoc = a_2.a(note);
                jsoupDoc.a(new f.a_2().a(false));
                // The zimage nodes come from a second a_2.a(note) call, not from jsoupDoc, so the
                // loop reads them there while P() is called on elements of jsoupDoc.
                c_2 nodes = a_2.a(note).m("zimage");

                // Extra check to remove duplicate images
                for (h zImage : nodes) {
                    String imgIdAddress = zImage.d("resource-id");
                    if(!TextUtils.isEmpty(imgIdAddress)) {
                        // Every match after index 0 gets P(): with three elements sharing this
                        // resource-id, P() runs for indexes 1 and 2 and the first is left.
                        c_2 es = jsoupDoc.c("resource-id", imgIdAddress);
                        if(es.size() > 1) {
                            for(int i=1;i<es.size();i++) {
                                h e = es.get(i);
                                e.P();
                            }
                        }
                    }
                }

                mHtmlString = "<content>" +
                        jsoupDoc.b().H() +
                        "</content>";
            }
        }

        return mHtmlString;
    }

    /**
     * Uses getSpannableStringForEditor and returns a one-element array; unlike getHTMLFromNote, no
     * <br/> cleanup or zimage check runs and empty content is not special-cased.
     */
    public static String[] getHTMLFromNoteForEmail(Context context, ZNote zNote) {
        SpannableConverter sc = new SpannableConverter(context, null);
        SpannableStringBuilder sp = sc.getSpannableStringForEditor(new SpannableStringBuilder(zNote.getContent()), zNote.getStructureJSON(), "",  zNote.getId());

        String note = Html.toHtml(sp, context, zNote.getId()).replaceAll("\n", "");

        String mHtmlString[] = new String[] {"<body>" +
                note +
                "</body>"};
        return mHtmlString;
    }

    public static String getShortHTMLFromNote(Context context, ZNote zNote) {
        SpannableConverter sc = new SpannableConverter(context, null);
        SpannableStringBuilder sp = sc.getSpannableStringForEditor(new SpannableStringBuilder(zNote.getShortContent()), zNote.getShortStructure(), "",  zNote.getId());

        String mHtmlString = "<body>" +
                Html.toHtml(sp, context, zNote.getId()).replaceAll("\n", "") +
                "</body>";
        return mHtmlString;
    }

    /**
     * Returns {width, height} from the first img whose src equals src exactly; a missing or
     * non-numeric attribute, or no match, leaves that slot 0. Decimals are cut toward zero
     * ("120.7" gives 120, "-3.9" gives -3) and values past int range clamp ("99999999999" gives
     * 2147483647).
     */
    public static int[] getDimensionsFromHtml(String html, String src) {
        r cleaner = new r();
        ac[] tags = cleaner.a(html).c("img", true);
        int[] dimensions = new int[2];
        for(ac imageTag : tags) {
            if (imageTag == null) continue;
            if (imageTag.a("src") != null && imageTag.a("src").equals(src)) {
                if (isNumeric(imageTag.a("width"))) {
                    dimensions[0] = (int) Double.parseDouble(imageTag.a("width"));
                }
                if (isNumeric(imageTag.a("height"))){
                    dimensions[1] = (int) Double.parseDouble(imageTag.a("height"));
                }
                break;
            }
        }
        return dimensions;
    }

    /**
     * Accepts an optional minus, digits, then optionally a dot and digits: "12", "-4" and "3.5"
     * pass; "12px", ".5", "1e3" and null fail.
     */
    private static boolean isNumeric(String strNum) {
        if (strNum == null) {
            return false;
        }
        return strNum.matches("-?\\d+(\\.\\d+)?");
    }
}
