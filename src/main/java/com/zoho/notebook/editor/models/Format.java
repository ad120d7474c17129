/*
 * Holds a list of editor styles through a plain getter and setter; the list starts null.
 */
package com.zoho.notebook.editor.models;

import java.util.ArrayList;

public class Format {
    private ArrayList<EditorStyle> styleList;

    public ArrayList<EditorStyle> getStyleList() {
        return styleList;
    }

    public void setStyleList(ArrayList<EditorStyle> styleList) {
        this.styleList = styleList;
    }
}
