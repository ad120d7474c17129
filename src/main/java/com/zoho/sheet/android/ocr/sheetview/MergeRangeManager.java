package com.zoho.sheet.android.ocr.sheetview;

import java.util.Iterator;
import java.util.List;

/**
 * Works on the caller's list directly, so changes here are visible through GridManager2's
 * mergeList.
 */
public class MergeRangeManager {
    List<Range> mergeList;
    public MergeRangeManager(List<Range> r){
        this.mergeList = r;
    }
    /**
     * @param rnge -- range to look up
     * @return true if an equal range is already in the merge list
     */
    public boolean has(Range rnge){
        for(Range r: mergeList){
            if(r.equals(rnge)) return true;
        }
        return false;
    }

    /**
     * @param rnge -- range to test
     * @return true if the range intersects any range in the merge list
     * */
    public boolean intersects(Range rnge){
        for(Range r: mergeList){
            if(rnge.isIntersects(r)) return true;
        }
        return false;
    }

    /**
     * Removes every equal entry, not only the first, using the iterator so the list is not
     * modified mid-loop.
     */
    public void remove(Range rnge){
        for(Iterator<Range> it = mergeList.iterator(); it.hasNext();){
            if(it.next().equals(rnge)){
                it.remove();
            }
        }
    }
}
