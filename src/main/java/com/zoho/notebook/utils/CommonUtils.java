/*
 * Static helpers for the notes app that keep no mutable state: title fallbacks, filename and XML
 * sanitizing, CJK-aware character and word counts, a two-way mapping between action codes and
 * scores, de-duplication of notebook, note-group and note lists by id, and small Android helpers
 * for overlay permission, clip data, layout direction and how many items fill a screen. The XML
 * helpers form a chain: getCleanedXml removes invalid numeric character entities, then passes the
 * text to getNonNullString to strip literal null characters. The removeDuplicateElements overloads
 * change the list they are given and return that same list.
 */
package com.zoho.notebook.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.cache.Utils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNotebook;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Group 1 captures the digits of a hex entity such as "&#x1F;", and group 2 the digits of a
     * decimal entity such as "&#31;". Exactly one of them is non-null per match.
     */
    public static final Pattern XML_ENTITY_PATTERN = Pattern.compile("\\&\\#(?:x([0-9a-fA-F]+)|([0-9]+))\\;");
    /**
     * Allows only ASCII letters, digits and dots; the star quantifier means an empty name also
     * matches.
     */
    public static final Pattern FILNAME_PATTERN = Pattern.compile("^[a-zA-Z0-9.]*$");

    public static String getTitleToShowToUser(Context context, String title) {
        // Null, empty and any casing of "untitled" all fall back to the localized untitled string,
        // so "UNTITLED" is replaced too.
        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("untitled")) {
            title = context.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED);
        }
        return title;
    }

    public static String getSortingColumnContent(String title, String defaultValue) {
        // Same untitled test as getTitleToShowToUser; otherwise the title is prefixed with a
        // space, e.g. "Trip" and "2" give "Trip 2".
        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("untitled")) {
            return defaultValue;
        }
        return title + " " + defaultValue;
    }

    public static boolean isValidFilename(String filename) {
        Matcher m = FILNAME_PATTERN.matcher(filename);
        return m.matches();
    }

    public static String getValidFileName(String title) {
        if (!TextUtils.isEmpty(title)) {
            // Every character except ASCII letters, digits, dot and hyphen becomes an underscore,
            // e.g. "my note!.txt" becomes "my_note_.txt"; null or empty input is returned
            // unchanged.
            title = title.replaceAll("[^a-zA-Z0-9.-]", "_");
        }
        return title;
    }

    public static String cleanInvalidXmlChars(String text) {
        // From xml spec valid chars:
        // #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] | [#x10000-#x10FFFF]
        return text.replaceAll("[^\\x09\\x0A\\x0D\\x20-\ud7ff\ue000-\ufffd\\x{10000}-\\x{10FFFF}]", "");
    }

    /*
    * This will find invalid xml characters and remove it from the xml string
    * */

    public static String getCleanedXml(String xmlString) {
        // Only numeric entities are inspected here; raw control characters in the text are not
        // touched by this method.
        Matcher matcher = XML_ENTITY_PATTERN.matcher(xmlString);
        // A set keeps each distinct invalid entity once, so one replaceAll pass removes all of its
        // occurrences. The spelling is kept as written, so "&#x1f;" and "&#x1F;" are separate
        // entries.
        Set<String> invalidEntities = new HashSet<>();

        String asHex;
        String asDecimal;
        while (matcher.find()) {
            asHex = matcher.group(1);
            if (asHex != null) { // hex-character entity.
                // Example: "&#x1;" parses to 1, which is outside the allowed ranges and is queued
                // for removal, while "&#x41;" (65) is kept. A digit run too long for an int makes
                // parseInt throw NumberFormatException.
                if (isInvalidXmlChar(Integer.parseInt(asHex, 16))) {
                    invalidEntities.add("&#x" + asHex + ";");
                }
            } else {
                asDecimal = matcher.group(2);
                if (asDecimal != null) // decimal character entity.
                    if (isInvalidXmlChar(Integer.parseInt(asDecimal))) {
                        invalidEntities.add("&#" + asDecimal + ";");
                    }
            }
        }

        for (String invalidEntity : invalidEntities) {
            // The entity string is used as a regex, which works because "&", "#", "x", hex digits
            // and ";" carry no regex meaning.
            xmlString = xmlString.replaceAll(invalidEntity, "");
        }
        return getNonNullString(xmlString);
    }

    public static String getNonNullString(String xmlString) {
        // Matches runs of the U+0000 character; the pattern is compiled again on every call.
        Pattern nullpatern = Pattern.compile("[\\000]*");
        Matcher nullmatcher = nullpatern.matcher(xmlString);
        if (nullmatcher.find()) {
            // replaceAll deletes every run of null characters, not just the first match that find
            // located.
            xmlString = nullmatcher.replaceAll("");
            return xmlString;
        }
        return null;
    }

    /**
     * Code 0 is not a valid XML character, so "&#0;" is removed too. The literal null character
     * itself is removed later by getNonNullString.
     */
    private static boolean isInvalidXmlChar(int code) {
        // Same ranges as the class in cleanInvalidXmlChars, checked on a parsed code point instead
        // of on characters in the text.
        return !(code == 0x9 || code == 0xA || code == 0xD
                || (code >= 0x20 && code <= 0xD7FF) || (code >= 0xE000 && code <= 0xFFFD) || (code >= 0x10000 && code <= 0x10FFFF));
    }

    /*
    * This will find the key of the given value in the collection elements
    * */

    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        // Returns the key of the first matching entry in the map's own iteration order, so with
        // duplicate values the key chosen depends on the map type. A null value throws
        // NullPointerException, and no match gives null.
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    private static boolean isCharCJK(char c) {
        // Tests a single UTF-16 char, so each half of a surrogate pair is classified on its own.
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS;
    }

    public static int[] characterCount(String s) {
        char[] c = s.toCharArray();

        int alphabetLatinCount = 0;
        int cjkCharater = 0;

        // Everything that is not CJK counts as Latin, including digits, spaces and punctuation:
        // "ab 中" gives {1, 3}.
        for (char cha : c) {
            if (isCharCJK(cha)) {
                cjkCharater++;
            } else {
                alphabetLatinCount++;
            }
        }
        return new int[]{cjkCharater, alphabetLatinCount};
    }

    public static int getWordCount(String sentence) {
        String trimmedString = sentence.trim();
        // Whitespace-only input gives 0. Otherwise runs of whitespace act as one separator, so "
        // a   b " trims to "a   b" and counts 2.
        return TextUtils.isEmpty(trimmedString) ? 0 : trimmedString.split("\\s+").length;
    }

    public static int getWinningActionScore(int completeActionScore, int partialActionScore) {
        // The partial value is an action code converted to a score, while the complete value is
        // already a score. Example: complete 9 and partial 5001 (score 7) give 9, and ties return
        // the partial score.
        int partialScore = getScoreForCurrentAction(partialActionScore);
        return completeActionScore <= partialScore ? partialScore : completeActionScore;
    }

    public static String urlDecode(String decodedPath) {
        try {
            // Turns "+" into a space and "%20"-style escapes into UTF-8 characters, e.g. "a%20b"
            // becomes "a b".
            decodedPath = URLDecoder.decode(decodedPath, "UTF-8");
        } catch (IllegalArgumentException e) {
            // A malformed escape such as "%zz" is printed and the input is returned undecoded.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            NoteBookApplication.logException(e);
        }
        return decodedPath;
    }

    public static int getScoreForCurrentAction(int action) {
        int score = -1;
        // Inverse of getCurrentActionFromScore: the five codes 5000 to 5004 map to scores 7 to 11,
        // so 5002 gives 10 and 10 gives 5002 back. Any other code gives -1.
        switch (action) {
            case 5000:
                score = 9;
                break;
            case 5001:
                score = 7;
                break;
            case 5002:
                score = 10;
                break;
            case 5003:
                score = 8;
                break;
            case 5004:
                score = 11;
                break;
            default:
                break;
        }
        return score;
    }

    public static int getCurrentActionFromScore(int score) {
        int action = -1;
        switch (score) {
            case 7:
                action = 5001;
                break;
            case 8:
                action = 5003;
                break;
            case 9:
                action = 5000;
                break;
            case 10:
                action = 5002;
                break;
            case 11:
                action = 5004;
                break;
            default:
                break;
        }
        return action;
    }

    public static List<?> removeDuplicateElements(List<?> elements, List<?> itemsToAdd) {
        // If either list is null or empty, nothing is removed and itemsToAdd is returned as it
        // came.
        if (elements != null && itemsToAdd != null && elements.size() != 0 && itemsToAdd.size() != 0) {
            for (Object elementOld : elements) {
                Iterator iterator = itemsToAdd.iterator();
                while (iterator.hasNext()) {
                    Object elementNew = iterator.next();
                    // Only items of the same type are compared, so a notebook never removes a
                    // note. itemsToAdd must support Iterator.remove, and the work grows with the
                    // product of the two list sizes.
                    if (elementOld instanceof ZNotebook && elementNew instanceof ZNotebook) {
                        if (((ZNotebook) elementNew).getId().equals(((ZNotebook) elementOld).getId())) {
                            iterator.remove();
                        }
                    } else if (elementOld instanceof ZNoteGroup && elementNew instanceof ZNoteGroup) {
                        // When both groups hold exactly one note, they match by that note's id;
                        // otherwise they match by group id.
                        if (((ZNoteGroup) elementNew).getNotes() != null && ((ZNoteGroup) elementNew).getNotes().size() == 1
                                && ((ZNoteGroup) elementOld).getNotes() != null && ((ZNoteGroup) elementOld).getNotes().size() == 1) {
                            ZNote newNote = ((ZNoteGroup) elementOld).getNotes().get(0);
                            ZNote existingNote = ((ZNoteGroup) elementNew).getNotes().get(0);
                            if (newNote.getId().equals(existingNote.getId())) {
                                iterator.remove();
                            }
                        } else {
                            if (((ZNoteGroup) elementNew).getId().equals(((ZNoteGroup) elementOld).getId())) {
                                iterator.remove();
                            }
                        }
                    } else if (elementOld instanceof ZNote && elementNew instanceof ZNote) {
                        if (((ZNote) elementNew).getId().equals(((ZNote) elementOld).getId())) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        return itemsToAdd;
    }

    public static List<?> removeDuplicateElements(List<?> itemsToAdd, Object elementOld) {
        if (itemsToAdd != null && elementOld != null && itemsToAdd.size() != 0) {
            Iterator iterator = itemsToAdd.iterator();
            while (iterator.hasNext()) {
                Object elementNew = iterator.next();
                if (elementOld instanceof ZNotebook && elementNew instanceof ZNotebook) {
                    if (((ZNotebook) elementNew).getId().equals(((ZNotebook) elementOld).getId())) {
                        iterator.remove();
                    }
                } else if (elementOld instanceof ZNoteGroup && elementNew instanceof ZNoteGroup) {
                    // Same matching rules as the list overload, applied against a single existing
                    // element.
                    if (((ZNoteGroup) elementOld).getNotes() != null && ((ZNoteGroup) elementOld).getNotes().size() == 1
                            && ((ZNoteGroup) elementNew).getNotes() != null && ((ZNoteGroup) elementNew).getNotes().size() == 1) {
                        ZNote newNote = ((ZNoteGroup) elementNew).getNotes().get(0);
                        ZNote existingNote = ((ZNoteGroup) elementOld).getNotes().get(0);
                        if (newNote.getId().equals(existingNote.getId())) {
                            iterator.remove();
                        }
                    } else {
                        if (((ZNoteGroup) elementNew).getId().equals(((ZNoteGroup) elementOld).getId())) {
                            iterator.remove();
                        }
                    }
                } else if (elementOld instanceof ZNote && elementNew instanceof ZNote) {
                    if (((ZNote) elementNew).getId().equals(((ZNote) elementOld).getId())) {
                        iterator.remove();
                    }
                }
            }
        }
        return itemsToAdd;
    }

    public static List<?> removeDuplicateElements(List<?> elements, Object elementOld, Object elementNew) {
        if (elements != null && elementOld != null && elementNew != null && elements.size() != 0) {
            ListIterator iterator = elements.listIterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                // Only slots holding a note group whose id equals elementOld's id are changed;
                // elementNew is expected to be a ZNote.
                if (element instanceof ZNoteGroup && elementOld instanceof ZNoteGroup) {
                    if (((ZNoteGroup) element).getId().equals(((ZNoteGroup) elementOld).getId())) {
                        ZNoteGroup zNoteGroup = ((ZNoteGroup) elementOld);
                        // A group with several notes keeps its slot but loses the note with
                        // elementNew's id. This changes elementOld's own note list, and elementOld
                        // is stored in the slot. A group with one note or fewer is removed from
                        // the list.
                        if (zNoteGroup.getNotes().size() > 1) {
                            ZNote zNote = null;
                            for (ZNote note : zNoteGroup.getNotes()) {
                                if (note.getId().equals(((ZNote) elementNew).getId())) {
                                    // The loop does not stop early, so if several notes share the
                                    // id, the last one found is removed.
                                    zNote = note;
                                }
                            }
                            if (zNote != null) {
                                zNoteGroup.getNotes().remove(zNote);
                            }
                            iterator.set(zNoteGroup);
                        } else {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        return elements;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkDrawOverPermissions(Context context) {
        // When Utils.hasMarshmallow() is false the permission is treated as granted; otherwise
        // Settings.canDrawOverlays decides.
        return !Utils.hasMarshmallow() || Settings.canDrawOverlays(context);
    }

    public static boolean isJSONValid(String json) {
        try {
            // An object is tried first and an array second, so "[1,2]" passes on the second parse
            // and "abc" fails both.
            new JSONObject(json);
        } catch (JSONException ex) {
            try {
                new JSONArray(json);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns how many items fill one screen: rows that fit times the column count for type 1 and
     * for type 2 with option 500, and rows only for option 501. Any other type or option gives 0.
     */
    public static int getSyncLimit(int type, int sizeOption) {
        int screenRowCount = 0;
        int colCount = DisplayUtils.getColumnCount(NoteBookApplication.getContext());
        switch (type) {
            case 1:
                int gridHeight = DisplayUtils.getmNoteBookHeight(NoteBookApplication.getContext().getResources().getInteger(R.integer.note_book_margin_perc), NoteBookApplication.getContext());
                int screenHeight = DisplayUtils.getDisplayHeight(NoteBookApplication.getContext());
                // Integer division drops partial rows: a 1920 px screen, 400 px cells and 3
                // columns give 4 * 3 = 12.
                screenRowCount = (screenHeight / gridHeight) * colCount;
                break;
            case 2:
                switch (sizeOption) {
                    case 500:
                        int noteWidth = DisplayUtils.getNoteCardWidthHeightWithoutMargin(NoteBookApplication.getContext());
                        screenHeight = DisplayUtils.getDisplayHeight(NoteBookApplication.getContext());
                        screenRowCount = (screenHeight / noteWidth) * colCount;
                        break;
                    case 501:
                        int listHeight = DisplayUtils.getNoteCardListHeight(NoteBookApplication.getContext());
                        screenHeight = DisplayUtils.getDisplayHeight(NoteBookApplication.getContext());
                        screenRowCount = (screenHeight / listHeight);
                        break;
                }
        }
        return screenRowCount;
    }

    public static ClipData createClipDataFromImagePaths(ArrayList<String> images) {
        // newPlainText adds an empty text item first, so the clip holds one more item than the
        // number of non-empty paths.
        ClipData clipData = ClipData.newPlainText("", "");
        for (String img : images) {
            // Null or empty paths are skipped; every other path becomes a file URI item.
            if (!TextUtils.isEmpty(img)) {
                clipData.addItem(new ClipData.Item(Uri.fromFile(new File(img))));
            }
        }
        return clipData;
    }

    public static int getLayoutDirection() {
        // Gives the layout direction of the application-level configuration, as the LTR or RTL
        // constant.
        return NoteBookApplication.getContext().getResources().getConfiguration().getLayoutDirection();
    }

    public static boolean isSortByAscOrder(int sortType) {
        switch (sortType) {
            // Sort types 0, 2 and 4 are ascending; every other value, including negatives, is
            // descending.
            case 0:
                return true;
            case 2:
                return true;
            case 4:
                return true;
        }
        return false;
    }
}
