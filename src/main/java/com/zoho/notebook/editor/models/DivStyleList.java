/*
 * Collects editor styles that callers read back or append to.
 */
package com.zoho.notebook.editor.models;

import java.util.ArrayList;
import java.util.List;

public class DivStyleList {
    private List<EditorStyle> editorStyles;

    public DivStyleList(){
        editorStyles = new ArrayList<>();
    }

    public DivStyleList(List<EditorStyle> editorStyles){
        // Keeps the caller's list itself, so addStyle appends to that list and throws if it was
        // null.
        this.editorStyles = editorStyles;
    }

    public List<EditorStyle> getEditorStyles() {
        return editorStyles;
    }

    public void addStyle(EditorStyle style){
        editorStyles.add(style);
    }
}
