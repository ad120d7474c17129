package com.zoho.notebook.nb_data.html.models.styles;

/**
 * Where a list item's list starts and ends, as offsets in the text; -1 where the item is not at that end.
 */
public class EditorListBound {

    private int startBound = -1;

    private int endBound = -1;

    public EditorListBound() {
    }

    public EditorListBound(int startBound, int endBound) {
        this.startBound = startBound;
        this.endBound = endBound;
    }

    public int getStartBound() {
        return startBound;
    }

    public void setStartBound(int startBound) {
        this.startBound = startBound;
    }

    public int getEndBound() {
        return endBound;
    }

    public void setEndBound(int endBound) {
        this.endBound = endBound;
    }
}
