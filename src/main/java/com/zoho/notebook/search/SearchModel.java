/*
 * Plain mutable holder with no logic of its own: whoever builds the list sets the flags and texts,
 * and whoever draws a row reads them back. isHeader, isLoader and isShowMore tell the row kinds
 * apart. No setter checks or clears another field, so nothing stops two kind flags from being true
 * at once, and the row's kind depends only on what the caller set.
 */
package com.zoho.notebook.search;

import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;

/**
 * One row of a search or note-selection list: a header, a loader, a "show more" row, or an item
 * that wraps the note, note group or notebook proxy it stands for.
 */
public class SearchModel {

    /**
     * Until set, every flag is false, showMore and itemCount are 0, and every reference is null.
     * Readers must therefore handle a null proxy, null texts, a null icon and null spans.
     */
    private ZViewProxyPojo searchObject;
    private boolean isHeader;
    private boolean isLoader;
    private boolean isTrash;
    private boolean isSelected;
    private boolean isLocked;
    private boolean isSmartSearch;
    private boolean isShowMore;
    /** Which "show more" row this is: 1 for notes, 2 for notebooks. */
    private int showMore;
    private int itemCount;
    private String headerText;
    private String bookName;
    private String description;
    private String searchedStr;
    private String notegroupTitle;
    private Drawable icon;
    /**
     * Styled forms of description and bookName, stored apart from the plain strings. Setting one
     * never updates the other, so both must be set when both are read.
     */
    private Spannable spannedDesc;
    private Spannable spannedBookName;

    public ZViewProxyPojo getSearchObject() {
        return searchObject;
    }

    public void setSearchObject(ZViewProxyPojo searchObject) {
        this.searchObject = searchObject;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isLoader() {
        return isLoader;
    }

    public void setLoader(boolean loader) {
        isLoader = loader;
    }

    public boolean isTrash() {
        return isTrash;
    }

    public void setTrash(boolean trash) {
        isTrash = trash;
    }

    /**
     * Selection lives on the row object itself, so it lasts only as long as this instance is kept
     * and reused.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isSmartSearch() {
        return isSmartSearch;
    }

    public void setSmartSearch(boolean smartSearch) {
        isSmartSearch = smartSearch;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    /**
     * setShowMore is overloaded: this boolean form sets the isShowMore flag, and the int form
     * below sets the showMore number. isShowMore() reads the flag and getShowMore() the number.
     */
    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public int getShowMore() {
        return showMore;
    }

    /**
     * Takes any int without a check; only 1 (notes) and 2 (notebooks) have a meaning.
     */
    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSearchedStr() {
        return searchedStr;
    }

    public void setSearchedStr(String searchedStr) {
        this.searchedStr = searchedStr;
    }

    public String getNotegroupTitle() {
        return notegroupTitle;
    }

    public void setNotegroupTitle(String notegroupTitle) {
        this.notegroupTitle = notegroupTitle;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Returned as stored, with no fallback to the plain description when it was never set.
     */
    public Spannable getSpannedDesc() {
        return spannedDesc;
    }

    public void setSpannedDesc(Spannable spannedDesc) {
        this.spannedDesc = spannedDesc;
    }

    public Spannable getSpannedBookName() {
        return spannedBookName;
    }

    public void setSpannedBookName(Spannable spannedBookName) {
        this.spannedBookName = spannedBookName;
    }
}
