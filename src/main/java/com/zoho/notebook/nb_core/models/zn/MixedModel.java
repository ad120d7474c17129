/*
 * Describes one row of a mixed list. modelObj carries the row's item as an untyped Object, and
 * boolean flags mark a header, a loading row, a locked row and whether the group title shows.
 * Everything is a plain accessor, and nothing here relates the flags to one another or to the kind
 * of object held.
 */
package com.zoho.notebook.nb_core.models.zn;

/**
 * A list row that holds a notebook, note group or note (modelObj), or a header row. The two public
 * flags are read by the data-binding layouts as fields.
 */
public class MixedModel {
    /**
     * Untyped, so any model fits here. Nothing records which kind it holds, so callers must check
     * and cast it themselves.
     */
    private Object modelObj;
    private String title;
    /**
     * headerText is kept apart from title. parentPath is a plain string that nothing here parses.
     */
    private String headerText;
    private String parentPath;
    /**
     * Each private flag reads as false until set.
     */
    private boolean header;
    private boolean loading;
    private boolean locked;
    private boolean showNGTitle;
    /**
     * These two are public and mutable with no accessors, unlike the private flags. Both start as
     * false.
     */
    public boolean isSelected;
    public boolean isShowTitle;

    public Object getModelObj() {
        return modelObj;
    }

    public void setModelObj(Object modelObj) {
        this.modelObj = modelObj;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isShowNGTitle() {
        return showNGTitle;
    }

    public void setShowNGTitle(boolean showNGTitle) {
        this.showNGTitle = showNGTitle;
    }
}
