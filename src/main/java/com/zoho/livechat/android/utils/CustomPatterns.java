/*
 * Wraps a compiled pattern so a whole string can be tested and its capture groups read afterward;
 * getGroup reads from the most recent matches call.
 */
package com.zoho.livechat.android.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomPatterns {

    /**
     * Group 1 holds the digits and hyphens between the parentheses, so "number(-12)" yields "-12".
     */
    public static final Pattern NUMBER_N = Pattern.compile("number\\(([0-9\\-]+)\\)");
    public static final Pattern STRING_N = Pattern.compile("string\\(([0-9\\-]+)\\)");

    private Pattern pattern;
    private Matcher matcher;

    public CustomPatterns(Pattern pattern){
        this.pattern = pattern;
    }

    public String getGroup(int group){
        // Calling this before matches throws a NullPointerException, and after a failed match
        // Matcher.group throws IllegalStateException.
        return matcher.group(group);
    }

    public boolean matches(String regex) {
        matcher = pattern.matcher(regex);
        return matcher.matches();
    }

}
