package com.zoho.zia_sdk.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>This class is used to parsed the given text which easily be formatted as makeup</p>
 * <p>Format changed text support </p>
 * <ul>
 * <li>Bold Style Text</li>
 * <li>Italic Style Text</li>
 * <li>Strike through Text</li>
 * <li>Clickable Text</li>
 * <li>Public mention of the user in chat</li>
 * </ul>
 */
public class MarkDownUtil {

    /**
     * <p>Get URL from given Text</p>
     *
     * @param givenText MarkDowned String
     * @return first url found inside the [text](url) links of given text, or null
     */
    public static String findURLInText(String givenText) {
        // Collects every [text](url) link, then returns the first http, ftp or file URL found in
        // any of them.
        Pattern pattern = Pattern.compile("\\[(.*?)\\]\\((.*?)\\)");
        Matcher m = pattern.matcher(givenText);
        List<String> mlist = new ArrayList<>();
        while (m.find()) {
            //collect the matched links
            String match = m.group();
            mlist.add(match);
        }
        for (String value : mlist) {
            Pattern urlPattern = Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
            Matcher urlMatcher = urlPattern.matcher(value);
            while (urlMatcher.find()) {
                return urlMatcher.group();
            }
        }
        return null;
    }

    /**
     * <p>Parsed Bold Style Text</p> <p> pattern should be ***sample***
     *
     * @param spannableStringBuilder input text
     * @return formatted bold text
     */
    public static SpannableStringBuilder parseBoldText(SpannableStringBuilder spannableStringBuilder) {
        Pattern pattern = Pattern.compile("\\*\\*\\*(.*?)\\*\\*\\*");
        Matcher matcher = pattern.matcher(spannableStringBuilder);
        while (matcher.find()) {
            String match = matcher.group();
            // The position comes from indexOf on the current text, so it is the first occurrence
            // of that exact string.
            int start = spannableStringBuilder.toString().indexOf(match);
            int end = start + match.length();
            spannableStringBuilder = spannableStringBuilder.replace(start, end, match.replace("***", ""));
            // Six marker characters are removed; for example, "***hi***" (0..8) becomes "hi" with
            // the span at 0..2.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * <p>Parsed Italic Style Text</p> <p> pattern should be %%%sample%%%
     *
     * @param spannableStringBuilder input text
     * @return formatted italic text
     */
    public static SpannableStringBuilder parseItalicText(SpannableStringBuilder spannableStringBuilder) {
        Pattern pattern = Pattern.compile("%%%(.*?)%%%");
        Matcher matcher = pattern.matcher(spannableStringBuilder);
        while (matcher.find()) {
            String match = matcher.group();
            int start = spannableStringBuilder.toString().indexOf(match);
            int end = start + match.length();
            spannableStringBuilder = spannableStringBuilder.replace(start, end, match.replace("%%%", ""));
            // As with bold, six markers are removed, so the span ends 6 characters before the old
            // end.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), start, end - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * <p>Parsed Strike Through Style Text</p> <p> pattern should be ~~~sample~~~
     *
     * @param spannableStringBuilder input text
     * @return formatted strike through text
     */
    public static SpannableStringBuilder parseStrikeThroughText(SpannableStringBuilder spannableStringBuilder) {
        Pattern pattern = Pattern.compile("~~~(.*?)~~~");
        Matcher matcher = pattern.matcher(spannableStringBuilder);
        while (matcher.find()) {
            String match = matcher.group();
            int start = spannableStringBuilder.toString().indexOf(match);
            int end = start + match.length();
            spannableStringBuilder = spannableStringBuilder.replace(start, end, match.replace("~~~", ""));
            // Six tildes are removed, so the span ends 6 characters before the old end.
            spannableStringBuilder.setSpan(new StrikethroughSpan(), start, end - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * <p>Parsed the text which easily be formatted as makeup for URLs</p>
     *
     * @param text thr string to be parsed
     * @return a SpannableStringBuilder containing the parsed text
     */
    public static SpannableStringBuilder parseText(String text) {
        // Styles are applied in this order, and each step searches the text left by the previous
        // one. URLs come last, after mentions have been rewritten.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder = parseBoldText(spannableStringBuilder);
        spannableStringBuilder = parseUnderLineText(spannableStringBuilder);
        spannableStringBuilder = parseItalicText(spannableStringBuilder);
        spannableStringBuilder = parseStrikeThroughText(spannableStringBuilder);
        spannableStringBuilder = parseUserMentionText(spannableStringBuilder);
        spannableStringBuilder = parseURLText(spannableStringBuilder);
        return spannableStringBuilder;
    }

    /**
     * <p>Parsed Text with URL Pattern</p> <p> pattern should be [sample](url)
     *
     * @param spannableStringBuilder input text
     * @return text with url span
     */
    public static SpannableStringBuilder parseURLText(SpannableStringBuilder spannableStringBuilder) {
        Pattern pattern = Pattern.compile("\\[(.*?)\\]\\((.*?)\\)");
        Pattern urlPattern = Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
        Matcher matcher = pattern.matcher(spannableStringBuilder);
        while (matcher.find()) {
            String match = matcher.group();
            Matcher urlMatcher = urlPattern.matcher(match);
            int start = spannableStringBuilder.toString().indexOf(match);
            int end = start + match.length();
            if (urlMatcher.find()) {
                String url = urlMatcher.group();
                String finalValue = match.substring(1, match.length() - url.length() - 3);
                spannableStringBuilder = spannableStringBuilder.replace(start, end, finalValue);
                end =
                        end
                                - (match.length()
                                - finalValue.length());
                // The span's target is the extracted URL.
                spannableStringBuilder.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * <p>Parsed Under Line Type of Text</p> <p> pattern should be ___sample___
     *
     * @param spannableStringBuilder input text
     * @return formatted under line type text
     */
    public static SpannableStringBuilder parseUnderLineText(SpannableStringBuilder spannableStringBuilder) {
        Pattern pattern = Pattern.compile("___(.*?)___");
        Matcher matcher = pattern.matcher(spannableStringBuilder);
        while (matcher.find()) {
            String match = matcher.group();
            int start = spannableStringBuilder.toString().indexOf(match);
            int end = start + match.length();
            spannableStringBuilder = spannableStringBuilder.replace(start, end, match.replace("___", ""));
            spannableStringBuilder.setSpan(new UnderlineSpan(), start, end - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * <p>Parsed Text with user mention with username and userID Pattern</p> <p>
     * pattern should be @[sample:id]
     *
     * @param spannableStringBuilder input text
     * @return text without user id mentioned string
     */
    public static SpannableStringBuilder parseUserMentionText(SpannableStringBuilder spannableStringBuilder) {
        Pattern pattern = Pattern.compile("@\\[[A-Za-z0-9+.\\s]+:[0-9]+\\]");
        Pattern idPattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(spannableStringBuilder);

        while (matcher.find()) {
            String match = matcher.group();
            int start = spannableStringBuilder.toString().indexOf(match);
            int end = start + match.length();
            Matcher idMatcher = idPattern.matcher(match);
            if (idMatcher.find()) {
                // Takes the text between "@[" and the ':' before the id; for example,
                // "@[Ann:42]" gives substring(2, 5), which is "Ann". No span is added.
                String finalValue = match.substring(2, match.lastIndexOf(':'));
                spannableStringBuilder = spannableStringBuilder.replace(start, end, finalValue);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * <p>Parsed the text which easily be formatted as makeup</p>
     *
     * @param spannableStringBuilder thr string to be parsed
     * @return a SpannableStringBuilder containing the parsed text
     */
    public final SpannableStringBuilder findMatch(Spannable spannableStringBuilder) {
        return MarkDownUtil.parseText(spannableStringBuilder.toString());
    }

    /**
     * <p>Parsed the text which easily be formatted as makeup</p>
     *
     * @param mText the string to be parsed
     * @return a SpannableStringBuilder containing the parsed text
     */
    public static SpannableStringBuilder processText(CharSequence mText) {
        return MarkDownUtil.parseText(mText.toString());
    }

    /**
     * <p>Parsed the text which easily be formatted as makeup</p>
     *
     * @param mText the string to be parsed
     * @return a SpannableStringBuilder containing the parsed text
     */
    public static SpannableStringBuilder processText(String mText) {
        return MarkDownUtil.parseText(mText);
    }

    /**
     * <p>Parsed Text with URL Pattern for Call Type of Messages</p> <p> pattern should be [sample](url)
     *
     * @param input input text
     * @return text with url without []()
     */
    public static String processUrlsForCall(String input) {
        Pattern pattern = Pattern.compile("\\[(.*?)\\]\\((.*?)\\)");
        Matcher m = pattern.matcher(input);
        List<String> mlist = new ArrayList<>();
        while (m.find()) {
            //collect the matched links
            String match = m.group();
            mlist.add(match);
        }
        for (String match : mlist) {
            Matcher urlMatcher = Patterns.WEB_URL.matcher(match);
            if (urlMatcher.find()) {
                input = input.replace(match, match.substring(1, match.indexOf(urlMatcher.group()) - 2));
            }
        }
        return input;
    }
}
