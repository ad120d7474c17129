/*
 * Replaces text smileys such as ":-)" or "<3" with their mapped replacement strings through one
 * lazily built singleton. The constructor joins the quoted keys into a single alternation regex in
 * insertion order. addSmileySpans copies the text, swapping each match for its replacement.
 */
package com.zoho.livechat.android.parser;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the text smileys of chat names and questions into their emoji.
 */
public class SmileyParser {

    private static SmileyParser instance;

    /**
     * Each regex alternative comes from a key here, so every match's text has an entry to look up.
     */
    private final Map<String, String> smileys = new LinkedHashMap<>();
    private final Pattern pattern;

    private SmileyParser() {
        smileys.put(":-)", "\uD83D\uDE42");
        smileys.put(":)", "\uD83D\uDE42");
        smileys.put(":-(", "\uD83D\uDE41");
        smileys.put(":(", "\uD83D\uDE41");
        smileys.put(":-D", "\uD83D\uDE00");
        smileys.put(":D", "\uD83D\uDE00");
        smileys.put(";-)", "\uD83D\uDE09");
        smileys.put(";)", "\uD83D\uDE09");
        smileys.put(":-P", "\uD83D\uDE1B");
        smileys.put(":P", "\uD83D\uDE1B");
        smileys.put(":'(", "\uD83D\uDE22");
        smileys.put("<3", "\u2764\uFE0F");
        StringBuilder regex = new StringBuilder();
        for (String smiley : smileys.keySet()) {
            if (regex.length() > 0) {
                regex.append('|');
            }
            // Pattern.quote keeps characters such as "(", ")" and "|" literal.
            regex.append(Pattern.quote(smiley));
        }
        pattern = Pattern.compile(regex.toString());
    }

    public static synchronized SmileyParser getInstance() {
        if (instance == null) {
            instance = new SmileyParser();
        }
        return instance;
    }

    public Spannable addSmileySpans(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null text gives an empty result rather than an exception.
        if (text == null) {
            return builder;
        }
        Matcher matcher = pattern.matcher(text);
        int last = 0;
        // Example: "hi :) <3" copies "hi ", appends the replacement for ":)", copies " ", appends
        // the replacement for "<3", and then copies the empty tail.
        while (matcher.find()) {
            builder.append(text, last, matcher.start());
            builder.append(smileys.get(matcher.group()));
            last = matcher.end();
        }
        builder.append(text, last, text.length());
        return builder;
    }

    /**
     * Names marked as having reactions get their smileys as emoji; others stay as written.
     */
    public Spannable addSmileySpans(Message.DisplayName displayName) {
        if (displayName == null) {
            return new SpannableStringBuilder();
        }
        if (displayName.getHasReactions()) {
            return addSmileySpans(displayName.getText());
        }
        // A null text becomes an empty result.
        return new SpannableStringBuilder(displayName.getText() == null ? "" : displayName.getText());
    }
}
