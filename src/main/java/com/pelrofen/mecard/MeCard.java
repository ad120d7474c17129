/*
 * Parses MECARD-formatted text into a VCardEntry by scanning it for prefixed fields such as N:,
 * TEL: and EMAIL:. parse rejects text without the MECARD: header or without a usable N: value. It
 * then asks the single-value and multi-value matchers for each field once. Every matcher goes
 * through matchPrefixedField, which cuts values at the next unescaped terminator and passes each
 * one through unescapeBackslash. Multi-valued fields add one entry per match, and a BDAY value is
 * kept only when it is exactly eight digits.
 */
package com.pelrofen.mecard;

import com.pelrofen.vcard.VCardEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MeCard {

    /**
     * Matches zero or more digits, so an empty sequence passes the pattern; isStringOfDigits pairs
     * it with an exact length check.
     */
    private static final Pattern DIGITS = Pattern.compile("\\d*");

    /**
     * Null input returns false before the length test. Example: "19800131" with length 8 is true,
     * "1980-01-31" fails the pattern and "1234567" fails the length.
     */
    public static boolean isStringOfDigits(CharSequence cs, int length) {
        return cs != null && length == cs.length() && DIGITS.matcher(cs).matches();
    }

    public static String[] matchDoCoMoPrefixedField(String prefix, String input, boolean trim) {
        return matchPrefixedField(prefix, input, ';', trim);
    }

    /**
     * Collects each value that starts right after prefix and runs to the next endChar not preceded
     * by a backslash. A value with no such terminator is dropped. prefix is found by plain
     * substring search, so it also matches inside other text. Example: prefix TEL: and input
     * "TEL:1\;2;TEL:3;" give {"1;2", "3"}, while "TEL:1" alone gives null.
     */
    public static String[] matchPrefixedField(String prefix, String input, char endChar, boolean trim) {
        List<String> matches = null;
        final int lastIndex = input.length();
        for (int i = 0; i < lastIndex; ) {
            i = input.indexOf(prefix, i);
            if (i < 0) {
                break;
            }
            i += prefix.length(); // Skip past this prefix we found to start
            int start = i; // Found the start of a match here
            // Find the next unescaped end character
            boolean found = false;
            while (!found) {
                i = input.indexOf(endChar, i);
                // The unterminated value is not added; setting i to lastIndex also ends the outer
                // loop.
                if (i < 0) {
                    // No terminating end character? Return what we have so far
                    i = lastIndex;
                    found = true;
                } else if (input.charAt(i - 1) == '\\') {
                    // This one is escaped, keep looking
                    i++;
                } else {
                    if (matches == null) {
                        matches = new ArrayList<String>(3); // lazy init
                    }
                    // Unescaping happens before trimming, so an escaped terminator inside a value
                    // survives as a literal character.
                    String element = unescapeBackslash(input.substring(start, i));
                    if (trim) {
                        element = element.trim();
                    }
                    // Values that are empty after unescaping and trimming are skipped, so the
                    // result never holds empty strings.
                    if (element.length() > 0) {
                        matches.add(element);
                    }
                    // Steps past the terminator so the next prefix search begins after this value.
                    i++;
                    found = true;
                }
            }
        }

        // Returns null rather than an empty array, which is why every caller tests for null.
        if (matches == null || matches.isEmpty()) {
            return null;
        }
        return matches.toArray(new String[matches.size()]);
    }

    public static String matchSingleDoCoMoPrefixedField(String prefix, String rawText, boolean trim) {
        return matchSinglePrefixedField(prefix, rawText, ';', trim);
    }

    /**
     * Returns the first surviving value and ignores later occurrences of the prefix; it returns
     * null when none survives.
     */
    public static String matchSinglePrefixedField(String prefix,
                                                  String input,
                                                  char endChar,
                                                  boolean trim) {
        String[] matches = matchPrefixedField(prefix, input, endChar, trim);
        return matches == null ? null : matches[0];
    }

    public static String[] maybeWrap(String value) {
        return value == null ? null : new String[]{value};
    }

    public static VCardEntry parse(String memcard) {
        if (memcard == null) {
            return null;
        }
        if (!memcard.startsWith("MECARD:")) {
            return null;
        } else {
            // N: is the only field the card cannot do without; without a terminated, non-empty
            // name the whole parse returns null.
            String[] rawNames = matchDoCoMoPrefixedField("N:", memcard, true);
            if (rawNames == null) {
                return null;
            }

            VCardEntry entry = new VCardEntry();

            // Only the first N: value is used.
            String name = parseName(rawNames[0]);
            matchSingleDoCoMoPrefixedField("SOUND:", memcard, true);
            String[] tel = matchDoCoMoPrefixedField("TEL:", memcard, true);
            String[] emails = matchDoCoMoPrefixedField("EMAIL:", memcard, true);
            // NOTE is the one field left untrimmed, so surrounding whitespace in a note is kept.
            String note = matchSingleDoCoMoPrefixedField("NOTE:", memcard, false);
            String[] addresses = matchDoCoMoPrefixedField("ADR:", memcard, true);
            String birthday = matchSingleDoCoMoPrefixedField("BDAY:", memcard, true);
            // An invalid birthday is dropped on its own instead of rejecting the card.
            if (birthday != null && !isStringOfDigits(birthday, 8)) {
                birthday = null;
            }
            String[] urls = matchDoCoMoPrefixedField("URL:", memcard, true);
            String org = matchSingleDoCoMoPrefixedField("ORG:", memcard, true);

            entry.addNames(name, null, null, null, null);
            if (tel != null) {
                for (String number : tel) {
                    entry.addPhone(3, number, null, false);
                }
            }
            if (emails != null) {
                for (String email : emails) {
                    entry.addEmail(2, email, null, false);
                }
            }
            if (note != null) {
                entry.addNote(note);
            }
            if (addresses != null) {
                for (String address : addresses) {
                    entry.addPostal(2, address, null, null,
                            null, null, null, null, false);
                }
            }
            if (birthday != null) {
                entry.addEvent(3, birthday, null, false);
            }
            if (urls != null) {
                for (String url : urls) {
                    entry.addWebSite(5, null, url);
                }
            }
            if (org != null) {
                // The organization is passed as a one-element list.
                ArrayList<String> strings = new ArrayList<String>();
                strings.add(org);
                entry.addOriganization(1, null, strings, null, false);
            }

            return entry;
        }
    }

    /**
     * Turns "last,first" into "first last". For example, "Lee,Ann" becomes "Ann Lee". Only the
     * first comma splits, so "A,B,C" becomes "B,C A", and a name without a comma is returned
     * unchanged.
     */
    private static String parseName(String name) {
        int comma = name.indexOf(',');
        if (comma >= 0) {
            name = name.substring(comma + 1) + ' ' + name.substring(0, comma);
        }
        return name;
    }

    /**
     * Removes each escaping backslash and keeps the character after it literally, so "a\;b"
     * becomes "a;b" and a doubled backslash becomes one. A lone backslash at the end is removed.
     * Input without a backslash is returned as is.
     */
    public static String unescapeBackslash(String escaped) {
        int backslash = escaped.indexOf('\\');
        if (backslash < 0) {
            return escaped;
        } else {
            int max = escaped.length();
            StringBuilder unescaped = new StringBuilder(max - 1);
            // The text before the first backslash needs no unescaping, so it is copied in bulk and
            // the loop starts at that backslash.
            unescaped.append(escaped.toCharArray(), 0, backslash);
            boolean nextIsEscaped = false;
            for (int i = backslash; i < max; i++) {
                char c = escaped.charAt(i);
                if (nextIsEscaped || c != '\\') {
                    unescaped.append(c);
                    nextIsEscaped = false;
                } else {
                    nextIsEscaped = true;
                }
            }
            return unescaped.toString();
        }
    }
}
