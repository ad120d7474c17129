/*
 * Turns a small markup into Android spannable text: ***bold***, ___underline___, %%%italic%%%,
 * ~~~strike~~~, @[name:id] mentions and [label](url) links. parseText runs one pass per form, in a
 * fixed order, over a single SpannableStringBuilder. Each pass finds a marked run, swaps it for
 * the bare text in place and spans that text, so later passes see the earlier markers already
 * gone. The String helpers work on plain text: one returns the first scheme-prefixed URL inside a
 * link, the other replaces links with their labels.
 */
package com.zoho.zia.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarkDownUtil {

    /**
     * Collects every [label](target) and returns the first http, https, ftp or file URL found in
     * them, in order of appearance, or null.
     */
    public static String findURLInText(String text) {
        Matcher m = Pattern.compile("\\[(.*?)]\\((.*?)\\)").matcher(text);
        ArrayList<String> matchList = new ArrayList<String>();

        while (m.find()) {
            matchList.add(m.group());
        }

        Pattern detector = Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
        for (String val : matchList) {
            Matcher mt = detector.matcher(val);
            if (mt.find()) {
                return mt.group();
            }
        }

        return null;
    }

    private static SpannableStringBuilder parseBoldText(SpannableStringBuilder builder) {
        Pattern pattern = Pattern.compile("\\*\\*\\*(.*?)\\*\\*\\*");
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            String group = matcher.group();
            // The run is found again by its text in the current builder, so the first identical
            // run is the one replaced.
            int startIndex = builder.toString().indexOf(group);
            int endIndex = startIndex + group.length();
            String text = group.replace("***", "");
            builder = builder.replace(startIndex, endIndex, text);
            // The span ends 6 earlier because three marker characters go from each side; "a
            // ***hi*** b" gives start 2 and end 10, and a bold span from 2 to 4 covers "hi". The
            // underline, italic and strike passes use the same arithmetic.
            builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex,
                    endIndex - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static SpannableStringBuilder parseItalicText(SpannableStringBuilder builder) {
        Pattern pattern = Pattern.compile("%%%(.*?)%%%");
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            String group = matcher.group();
            int startIndex = builder.toString().indexOf(group);
            int endIndex = startIndex + group.length();
            String text = group.replace("%%%", "");
            builder = builder.replace(startIndex, endIndex, text);
            builder.setSpan(new StyleSpan(Typeface.ITALIC), startIndex,
                    endIndex - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static SpannableStringBuilder parseStrikeThroughText(SpannableStringBuilder builder) {
        Pattern pattern = Pattern.compile("~~~(.*?)~~~");
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            String group = matcher.group();
            int startIndex = builder.toString().indexOf(group);
            int endIndex = startIndex + group.length();
            String text = group.replace("~~~", "");
            builder = builder.replace(startIndex, endIndex, text);
            builder.setSpan(new StrikethroughSpan(), startIndex,
                    endIndex - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Each pass takes the builder returned by the one before it.
     */
    private static SpannableStringBuilder parseText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder = parseBoldText(builder);
        builder = parseUnderLineText(builder);
        builder = parseItalicText(builder);
        builder = parseStrikeThroughText(builder);
        builder = parseUserMentionText(builder);
        builder = parseURLText(builder);
        return builder;
    }

    private static SpannableStringBuilder parseURLText(SpannableStringBuilder builder) {
        Pattern mainUrl = Pattern.compile("\\[(.*?)]\\((.*?)\\)");
        Pattern subUrl = Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
        Matcher matcher = mainUrl.matcher(builder);
        while (matcher.find()) {
            String group = matcher.group();
            Matcher subMatcher = subUrl.matcher(group);
            int startIndex = builder.toString().indexOf(group);
            int endIndex = startIndex + group.length();
            // A link whose target holds no scheme-prefixed URL keeps its markup.
            if (subMatcher.find()) {
                String subGroup = subMatcher.group();
                String text = group.substring(1, group.length() - subGroup.length() - 3);
                builder = builder.replace(startIndex, endIndex, text);
                endIndex -= group.length() - text.length();
                builder.setSpan(new URLSpan(subGroup), startIndex,
                        endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private static SpannableStringBuilder parseUnderLineText(SpannableStringBuilder builder) {
        Pattern pattern = Pattern.compile("___(.*?)___");
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            String group = matcher.group();
            int startIndex = builder.toString().indexOf(group);
            int endIndex = startIndex + group.length();
            String text = group.replace("___", "");
            builder = builder.replace(startIndex, endIndex, text);
            builder.setSpan(new UnderlineSpan(), startIndex,
                    endIndex - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static SpannableStringBuilder parseUserMentionText(SpannableStringBuilder builder) {
        Pattern pattern = Pattern.compile("@\\[[A-Za-z0-9+.\\s]+:[0-9]+]");
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            String group = matcher.group();
            // Mentions are only rewritten to the display name, with no span added; e.g.
            // "@[team:42]" becomes "team". The id pattern always matches, because the mention
            // pattern already requires digits after the colon.
            int startIndex = builder.toString().indexOf(group);
            int endIndex = startIndex + group.length();
            Pattern zpId = Pattern.compile("[0-9]+");
            Matcher idMatcher = zpId.matcher(group);
            if (idMatcher.find()) {
                // Takes from after "@[" up to the ':' separator, dropping the separator.
                String text = group.substring(2, group.lastIndexOf(':'));
                builder = builder.replace(startIndex, endIndex, text);
            }
        }
        return builder;
    }

    public static SpannableStringBuilder processText(String text) {
        // Empty text skips parsing; null text throws here.
        if (text.isEmpty()) {
            return new SpannableStringBuilder(text);
        }
        return parseText(text);
    }

    public static SpannableStringBuilder processText(CharSequence text) {
        // Parsing works on toString(), so spans already in the input are not carried into the
        // result.
        if (text.toString().isEmpty()) {
            return new SpannableStringBuilder(text);
        }
        return parseText(text.toString());
    }

    /**
     * Same parsing as processText but without the empty-text shortcut, and called on an instance.
     */
    public final SpannableStringBuilder findMatch(Spannable text) {
        return parseText(text.toString());
    }

    /**
     * Replaces each markdown link in <var>text</var> with its label (<var>result</var>).
     *
     * @param text represents markdown formatted text
     * @return <var>text</var> without markdown format
     */
    public static String processUrlsForCall(String text) {
        Matcher m = Pattern.compile("\\[(.*?)]\\((.*?)\\)").matcher(text);
        ArrayList<String> matchList = new ArrayList<String>();

        while (m.find()) {
            matchList.add(m.group());
        }

        for (String val : matchList) {
            // Patterns.WEB_URL also accepts addresses without a scheme, so more links are reduced
            // here than findURLInText would detect.
            Matcher mt = Patterns.WEB_URL.matcher(val);
            if (mt.find()) {
                // Takes the label between '[' and the first "](".
                String result = val.substring(1, val.indexOf("]("));
                // replace() swaps every occurrence of that exact link text at once.
                text = text.replace(val, result);
            }
        }

        return text;
    }

}
