/*
 * Turns triple-character markers in a SpannableStringBuilder into HTML tags, editing the builder
 * in place and returning it. markDownAlgorithm runs four passes in a fixed order, turning
 * ***text*** into bold, %%%text%%% into italic, ~~~text~~~ into strike and ___text___ into
 * underline tags. Each pass scans left to right and remembers where the content after an opening
 * marker starts. On the next marker of that kind it replaces the whole marked run with the tagged
 * content. The three fields hold that scan state and are reset at the start of every pass.
 */
package com.zoho.zia_sdk;

import android.text.SpannableStringBuilder;

import java.util.Stack;

/**
 * Implementing markdown algorithm
 */
public class StringUtils {

    /**
     * Holds the content start of the pending opening marker; because isMarkDownStarted toggles, it
     * never holds more than one index, so markers of one kind do not nest.
     */
    Stack<Integer> markDownStack = new Stack<>();

    boolean isMarkDownStarted = false;

    int markDownStartIndex = 0;

    public SpannableStringBuilder markDownAlgorithm(SpannableStringBuilder spannableStringBuilder) {

        // Index adjustments below account for the loop's own i++

        //Applying bold for *** ***
        markDownStack.clear();
        isMarkDownStarted = false;
        for (int i = 0; i < spannableStringBuilder.length(); i++) {
            if (i < spannableStringBuilder.length() && (i + 1 < spannableStringBuilder.length() &&
                    (i + 2 < spannableStringBuilder.length() &&
                            (spannableStringBuilder.charAt(i) == '*' &&
                                    spannableStringBuilder.charAt(i + 1) == '*' &&
                                    spannableStringBuilder.charAt(i + 2) == '*')))) {

                if (isMarkDownStarted) {
                    if (!markDownStack.empty()) {

                        // Content begins three characters after the opening marker, so
                        // markDownStartIndex - 3 is where that marker begins.
                        markDownStartIndex = markDownStack.pop();

                        String formattedText = "<b>" + spannableStringBuilder.subSequence(markDownStartIndex, i).toString() + "</b>";

                        // Replaces opening marker, content and closing marker together; for
                        // ***hi*** the range 0 to 8 becomes <b>hi</b>.
                        spannableStringBuilder.replace(markDownStartIndex - 3, i + 3, formattedText);

                        // With the loop's increment the scan resumes at i - 3; in the ***hi***
                        // example the closing i is 5, so scanning restarts at 2 inside the new
                        // text, and the inserted tags hold no marker characters.
                        i = i - 4;

                        isMarkDownStarted = false;
                    }
                } else {
                    // Records where the content starts and skips past this marker; an opening
                    // marker that never gets a closing one is left in the text unchanged.
                    markDownStack.push(i + 3);
                    isMarkDownStarted = true;
                    i = i + 2;
                }
            }
        }

        //Applying italic for %%% %%%
        markDownStack.clear();
        isMarkDownStarted = false;
        for (int i = 0; i < spannableStringBuilder.length(); i++) {
            if (i < spannableStringBuilder.length() && (i + 1 < spannableStringBuilder.length() &&
                    (i + 2 < spannableStringBuilder.length() &&
                            (spannableStringBuilder.charAt(i) == '%' &&
                                    spannableStringBuilder.charAt(i + 1) == '%' &&
                                    spannableStringBuilder.charAt(i + 2) == '%')))) {

                // The italic, strikethrough and underline passes repeat the bold pass's index
                // steps with their own marker and tag, and they run on text that the earlier
                // passes already rewrote.
                if (isMarkDownStarted) {
                    if (!markDownStack.empty()) {


                        markDownStartIndex = markDownStack.pop();

                        String formattedText = "<i>" + spannableStringBuilder.subSequence(markDownStartIndex, i).toString() + "</i>";

                        spannableStringBuilder.replace(markDownStartIndex - 3, i + 3, formattedText);

                        i = i - 4;
                        isMarkDownStarted = false;
                    }

                } else {
                    markDownStack.push(i + 3);
                    isMarkDownStarted = true;
                    i = i + 2;
                }
            }
        }


        //Applying strikethrough for ~~~ ~~~
        markDownStack.clear();
        isMarkDownStarted = false;
        for (int i = 0; i < spannableStringBuilder.length(); i++) {
            if (i < spannableStringBuilder.length() && (i + 1 < spannableStringBuilder.length() &&
                    (i + 2 < spannableStringBuilder.length() &&
                            (spannableStringBuilder.charAt(i) == '~' &&
                                    spannableStringBuilder.charAt(i + 1) == '~' &&
                                    spannableStringBuilder.charAt(i + 2) == '~')))) {

                if (isMarkDownStarted) {

                    if (!markDownStack.empty()) {
                        markDownStartIndex = markDownStack.pop();

                        String formattedText = "<strike>" + spannableStringBuilder.subSequence(markDownStartIndex, i).toString() + "</strike>";

                        spannableStringBuilder.replace(markDownStartIndex - 3, i + 3, formattedText);

                        i = i - 4;
                        isMarkDownStarted = false;
                    }
                } else {
                    markDownStack.push(i + 3);
                    isMarkDownStarted = true;
                    i = i + 2;
                }
            }
        }


        //Applying underline for ___ ___
        markDownStack.clear();
        isMarkDownStarted = false;
        for (int i = 0; i < spannableStringBuilder.length(); i++) {
            if (i < spannableStringBuilder.length() && (i + 1 < spannableStringBuilder.length() &&
                    (i + 2 < spannableStringBuilder.length() &&
                            (spannableStringBuilder.charAt(i) == '_' &&
                                    spannableStringBuilder.charAt(i + 1) == '_' &&
                                    spannableStringBuilder.charAt(i + 2) == '_')))) {

                if (isMarkDownStarted) {
                    if (!markDownStack.empty()) {


                        markDownStartIndex = markDownStack.pop();

                        String formattedText = "<u>" + spannableStringBuilder.subSequence(markDownStartIndex, i).toString() + "</u>";

                        spannableStringBuilder.replace(markDownStartIndex - 3, i + 3, formattedText);

                        i = i - 4;
                        isMarkDownStarted = false;
                    }

                } else {
                    markDownStack.push(i + 3);
                    isMarkDownStarted = true;
                    i = i + 2;
                }
            }
        }
        // Returns the same builder that was passed in, now edited.
        return spannableStringBuilder;
    }
}
