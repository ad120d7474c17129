/*
 * Cleans a list of EditorStyle entries, each a style code with start and end offsets into a
 * Spanned text, by running numbered rules over it. The list form of applyRule runs the codes in
 * order, feeding each rule the list returned by the one before. Sorting rules reorder the given
 * list in place, while filtering rules build new lists. The div rule also reads the text and the
 * export-as-PDF flag, so the flag must be set before the rules run.
 */
package com.zoho.notebook.nb_data.html;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import com.zoho.notebook.nb_data.html.models.EditorStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditorJSONOptimizer {
    /**
     * Read only by removeDivsInsideDivs, where true skips the single-image restyling.
     */
    private boolean isExportAsPdf = false;

    /**
     * Codes taken by applyRule; any other code returns the list unchanged.
     */
    public class Rules {
        public static final int RULE_AVOID_DIV_INSIDE_DIV = 1;
        public static final int RULE_SORT_BY_START_INDEX_ASC = 2;
        public static final int RULE_REMOVE_DUPLICATE_STYLES = 3;
        public static final int RULE_REMOVE_STYLE_IF_END_INDEX_IS_LESSER_THAN_START_INDEX = 4;
        public static final int RULE_SORT_BY_END_INDEX_ASC = 5;
        public static final int RULE_SORT_BY_STYLE_CODE = 6;

    }

    public List<EditorStyle> applyRule(List<EditorStyle> es, int rule, Spanned text) {
        switch (rule) {
            case Rules.RULE_AVOID_DIV_INSIDE_DIV:
                es = removeDivsInsideDivs(es, text);
                break;
            case Rules.RULE_SORT_BY_START_INDEX_ASC:
                es = sortByStartIndex(es, false);
                break;
            case Rules.RULE_REMOVE_DUPLICATE_STYLES:
                es = removeDuplicateStyles(es);
                break;
            case Rules.RULE_REMOVE_STYLE_IF_END_INDEX_IS_LESSER_THAN_START_INDEX:
                es = removeStyleIfEndIndexIsLesserThanStartIndex(es);
                break;
            case Rules.RULE_SORT_BY_END_INDEX_ASC:
                es = sortByEndIndex(es, false);
                break;
            case Rules.RULE_SORT_BY_STYLE_CODE:
                es = sortByStyleCode(es, false);
                break;
        }
        return es;
    }

    public List<EditorStyle> applyRule(List<EditorStyle> es, List<Integer> rules, Spanned text) {
        for(Integer rule : rules){
            es = applyRule(es, rule, text);
        }
        return es;
    }

    /**
     * Keeps only entries with positive length, so one whose end equals its start is dropped as
     * well.
     */
    private List<EditorStyle> removeStyleIfEndIndexIsLesserThanStartIndex(List<EditorStyle> styles) {
        List<EditorStyle> validStyles = new ArrayList<>();
        for(EditorStyle es: styles){
            if(es.getEndIndex() > es.getStartIndex()){
                validStyles.add(es);
            }
        }
        return validStyles;
    }

    /**
     * Sorts in place and returns the same list. Collections.sort is stable, so equal keys keep
     * their order, and the two sorts below behave the same way.
     */
    private List<EditorStyle> sortByStartIndex(List<EditorStyle> styles, final boolean isDescending){
        Collections.sort(styles, new Comparator<EditorStyle>() {
            @Override
            public int compare(EditorStyle e1, EditorStyle e2) {
                return isDescending ? e2.getStartIndex() - e1.getStartIndex() : e1.getStartIndex() - e2.getStartIndex();
            }
        });
        return styles;
    }

    private List<EditorStyle> sortByEndIndex(List<EditorStyle> styles, final boolean isDescending){
        Collections.sort(styles, new Comparator<EditorStyle>() {
            @Override
            public int compare(EditorStyle e1, EditorStyle e2) {
                return isDescending ? e2.getEndIndex() - e1.getEndIndex() : e1.getEndIndex() - e2.getEndIndex();
            }
        });
        return styles;
    }

    private List<EditorStyle> sortByStyleCode(List<EditorStyle> styles, final boolean isDescending){
        Collections.sort(styles, new Comparator<EditorStyle>() {
            @Override
            public int compare(EditorStyle e1, EditorStyle e2) {
                return isDescending ? e2.getStyle() - e1.getStyle() : e1.getStyle() - e2.getStyle();
            }
        });
        return styles;
    }

    /**
     * Separates code-4 entries from the rest and rebuilds them so none lies inside another. Each
     * one is compared only with the last kept piece, so the input is expected in ascending start
     * order. Example: outer 0-20 and inner 5-10, with the character at 10 not a newline, becomes
     * 0-5, then 5-10, then a new piece 10-20 with the outer's style code.
     */
    private List<EditorStyle> removeDivsInsideDivs(List<EditorStyle> editorStyles, Spanned text) {
        List<EditorStyle> optimizedEditorStyles = new ArrayList<>();
        List<EditorStyle> divEditorStyles = new ArrayList<>();
        List<EditorStyle> otherEditorStyles = new ArrayList<>();

        for(EditorStyle es: editorStyles){
            if(es.getStyle() == 4){
                divEditorStyles.add(es);
            } else {
                otherEditorStyles.add(es);
            }
        }

        // c is the index of prevDivStyle in the sorted result and endIndex is the end of the last
        // kept piece; both are -1 before the first entry.
        int c = -1;
        int endIndex = -1;
        EditorStyle mergeStyle = null, prevDivStyle = null;
        for(int i = 0; i < divEditorStyles.size(); i++){
            EditorStyle es = divEditorStyles.get(i);
            if(es.getStyle() == 4) {
                boolean shouldAddNewDiv = false;
                if (es.getStartIndex() < endIndex) {
                    if(prevDivStyle != null) {
                        // An overlapping entry cuts the previous piece to end where it starts, and
                        // a piece left empty is removed.
                        prevDivStyle.setEndIndex(es.getStartIndex());
                        if (prevDivStyle.getStartIndex() != prevDivStyle.getEndIndex()) {
                            optimizedEditorStyles.set(c, prevDivStyle);
                        } else {
                            optimizedEditorStyles.remove(c);
                            c--;
                        }
                    }
                    if(es.getEndIndex() < endIndex){

                        Log.d("removeDivsInsideDivs"," s.length :: " +text.length());
                        Log.d("removeDivsInsideDivs"," prevEndIndex :: " + endIndex);
                        Log.d("removeDivsInsideDivs"," getEndIndex :: " + es.getEndIndex());


                            // Only a nested entry followed by something other than a newline gets
                            // a piece that continues the outer style, with code 1 when there is no
                            // previous piece.
                            if(es.getEndIndex() < text.length() && !"\n".equals(text.charAt(es.getEndIndex())+"")){
                                Log.d("removeDivsInsideDivs"," c is new line :: ");
                                mergeStyle = new EditorStyle();
                                mergeStyle.setStartIndex(es.getEndIndex());
                                mergeStyle.setEndIndex(endIndex);
                                mergeStyle.setStyle(EditorStyle.Style.ALIGNMENT);
                                if(prevDivStyle != null) {
                                    mergeStyle.setStyleCode(prevDivStyle.getStyleCode());
                                } else {
                                    mergeStyle.setStyleCode(1);
                                }
                                optimizedEditorStyles.add(mergeStyle);
                                shouldAddNewDiv = true;
                                // After sorting, the new entry sits just after the cut piece and
                                // the merge piece after that, two places on.
                                c += 2;
                                endIndex = mergeStyle.getEndIndex();
                            }

                    }
                }
                if (!shouldAddNewDiv) {
                    c++;
                    endIndex = es.getEndIndex();
                    prevDivStyle = es;
                } else {
                    prevDivStyle = mergeStyle;
                }
                // A range ending in a newline is shortened by one so the newline falls outside it.
                if(es.getLastCharacter() != null && es.getLastCharacter().compareTo('\n') == 0){
                    es.setEndIndex(es.getEndIndex()-1);
                }

                // A range overlapped by exactly one ImageSpan gets style code 2 unless export as
                // PDF is set.
                if(text.getSpans(es.getStartIndex(), es.getEndIndex(), ImageSpan.class).length == 1 && !isExportAsPdf()) {
                    es.setStyleCode(2);
                }
                optimizedEditorStyles.add(es);
                // Re-sorting after each addition keeps c pointing at the right entry.
                optimizedEditorStyles = sortByStartIndex(optimizedEditorStyles, false);
            } else {
                optimizedEditorStyles.add(es);
                c++;
            }
        }
        if(!otherEditorStyles.isEmpty()){

            // Non-div styles only get the same trailing-newline trim before the final sort by
            // start.
            for(EditorStyle es : otherEditorStyles){
                if(es.getLastCharacter() != null && es.getLastCharacter().compareTo('\n') == 0){
                    es.setEndIndex(es.getEndIndex()-1);
                }
                optimizedEditorStyles.add(es);
            }
        }
        optimizedEditorStyles = sortByStartIndex(optimizedEditorStyles, false);
        return optimizedEditorStyles;
    }

    /**
     * Sorts the input in place by start, then drops an entry equal in style, start and end to the
     * one just before it. Duplicates that the sort does not bring together survive: codes 4, 1, 4
     * all over 0-5 keep that order and all three are kept.
     */
    private List<EditorStyle> removeDuplicateStyles(List<EditorStyle> styles) {
        List<EditorStyle> duplicateRemovedTagOrders = new ArrayList<>();
        List<EditorStyle> tagOrders = sortByStartIndex(styles, false);
        EditorStyle ePrev = null;
        for(EditorStyle e : tagOrders){
            if(ePrev != null) {
                if (ePrev.getStyle() == e.getStyle() && ePrev.getStartIndex() == e.getStartIndex() && ePrev.getEndIndex() == e.getEndIndex()) {
                    Log.d("Notes","Duplicate style found and it is skipped!");
                    e = ePrev;
                } else {
                    duplicateRemovedTagOrders.add(e);
                }
            } else {
                duplicateRemovedTagOrders.add(e);
            }
            ePrev = e;

        }
        return duplicateRemovedTagOrders;
    }

    public boolean isExportAsPdf() {
        return isExportAsPdf;
    }

    public void setExportAsPdf(boolean exportAsPdf) {
        isExportAsPdf = exportAsPdf;
    }
}
