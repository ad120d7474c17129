/*
 * Abstract base that holds the ID of the shape an editor action targets; the ID is fixed at
 * construction.
 */
package com.zoho.shapes.editor;

public abstract class EditorActions {

    private String shapeId;

    public EditorActions(String shapeId) {
        this.shapeId = shapeId;
    }

    public String getShapeId() {
        return shapeId;
    }
}
