/*
 * Keeps pages as a list of lists with a cursor; next() and previous() move the cursor one step
 * before reading, and a position outside the pages reads as an empty list.
 */
package com.zoho.zia.utils;

import java.util.Collections;
import java.util.List;

/** Pagination list: walks forwards and backwards through pages held in <var>source</var>. */
public final class PaginationList<T> {

    private int pageLimit =  10;
    /**
     * -1 means nothing has been read yet, so the first next() reads page 0. The cursor keeps
     * moving past either end, and each overshoot must be walked back.
     */
    private int recentlyAccessed = -1;

    private List<List<T>> source;

    public PaginationList(List<T> source) {
        loadList(source);
    }

    private void loadList(List<T> source) {

    }

    private List<T> getElement(int pos) {
        if(pos > -1 && source.size() > pos)
            return source.get(pos);
        // Collections.EMPTY_LIST is immutable, so callers cannot add to the returned list.
        return Collections.EMPTY_LIST;
    }

    public void clear() {
        source.clear();
    }

    private int increment() {
        return ++recentlyAccessed;
    }

    private int decrement() {
        return --recentlyAccessed;
    }

    public List<T> recentlyAccessed() {
        return getElement(recentlyAccessed);
    }

    public List<T> next() {
        return getElement(increment());
    }

    public List<T> previous() {
        return getElement(decrement());
    }

    public boolean hasNext() {
        return false;
    }

}
