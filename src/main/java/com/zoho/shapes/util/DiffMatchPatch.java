package com.zoho.shapes.util;

import java.util.LinkedList;

/**
 * Character diff of two texts, in the form of Google's diff-match-patch diff_main: a list of
 * EQUAL, DELETE and INSERT runs that turns text1 into text2 when applied in order.
 * The common prefix and suffix are kept whole; the middle is diffed by longest common
 * subsequence, or replaced as a whole when it is too large for that.
 */
public class DiffMatchPatch {

    /** Middles larger than this (length1 * length2) are not searched for common characters. */
    private static final long MAX_LCS_CELLS = 4_000_000L;

    public enum Operation {
        DELETE, INSERT, EQUAL
    }

    public static class Diff {
        public Operation operation;
        public String text;

        public Diff(Operation operation, String text) {
            this.operation = operation;
            this.text = text;
        }

        @Override
        public String toString() {
            return "Diff(" + operation + ",\"" + text + "\")";
        }
    }

    public LinkedList<Diff> diff_main(String text1, String text2) {
        LinkedList<Diff> diffs = new LinkedList<>();
        if (text1.equals(text2)) {
            if (!text1.isEmpty()) {
                diffs.add(new Diff(Operation.EQUAL, text1));
            }
            return diffs;
        }
        int prefix = 0;
        int max = Math.min(text1.length(), text2.length());
        while (prefix < max && text1.charAt(prefix) == text2.charAt(prefix)) {
            prefix++;
        }
        int suffix = 0;
        while (suffix < max - prefix
                && text1.charAt(text1.length() - 1 - suffix) == text2.charAt(text2.length() - 1 - suffix)) {
            suffix++;
        }
        String middle1 = text1.substring(prefix, text1.length() - suffix);
        String middle2 = text2.substring(prefix, text2.length() - suffix);

        add(diffs, Operation.EQUAL, text1.substring(0, prefix));
        diffMiddle(diffs, middle1, middle2);
        add(diffs, Operation.EQUAL, text1.substring(text1.length() - suffix));
        return diffs;
    }

    private void diffMiddle(LinkedList<Diff> diffs, String a, String b) {
        int n = a.length();
        int m = b.length();
        if (n == 0 || m == 0 || (long) n * m > MAX_LCS_CELLS) {
            add(diffs, Operation.DELETE, a);
            add(diffs, Operation.INSERT, b);
            return;
        }
        // lcs[i][j]: length of the longest common subsequence of a[i..] and b[j..]
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = a.charAt(i) == b.charAt(j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        int i = 0;
        int j = 0;
        while (i < n && j < m) {
            if (a.charAt(i) == b.charAt(j)) {
                add(diffs, Operation.EQUAL, String.valueOf(a.charAt(i)));
                i++;
                j++;
            } else if (lcs[i + 1][j] >= lcs[i][j + 1]) {
                add(diffs, Operation.DELETE, String.valueOf(a.charAt(i)));
                i++;
            } else {
                add(diffs, Operation.INSERT, String.valueOf(b.charAt(j)));
                j++;
            }
        }
        add(diffs, Operation.DELETE, a.substring(i));
        add(diffs, Operation.INSERT, b.substring(j));
    }

    /** Appends a run, joining it to the last one when both have the same operation. */
    private static void add(LinkedList<Diff> diffs, Operation operation, String text) {
        if (text.isEmpty()) {
            return;
        }
        Diff last = diffs.peekLast();
        if (last != null && last.operation == operation) {
            last.text += text;
        } else {
            diffs.add(new Diff(operation, text));
        }
    }
}
