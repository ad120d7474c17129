/*
 * Holds one text edit: start and end indices, the text value, the collaboration operation type and
 * the target shape ID, plus an optional child shape ID. Actions built with the second constructor
 * also hold an auto-fit type and a merged shape object. The first constructor takes the shape ID
 * directly, while the second derives it from the merged object through ShapeObjectUtil. The
 * auto-fit type and merged object have no setters, so they stay null for actions built with the
 * first constructor.
 */
package com.zoho.shapes.editor;

import com.zoho.collaboration.CollaborationProtos;
import com.zoho.shapes.AutoFitProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;

public class TextAction {
    /**
     * Indices are stored as given and can be changed through setters; nothing here requires si to
     * be at most ei.
     */
    private int si, ei;
    private String value;
    private CollaborationProtos.DocumentContentOperation.Component.OperationType opType;
    private String shapeID;
    private AutoFitProtos.AutoFit.AutoFitType autoFitType;
    private ShapeObjectProtos.ShapeObject mergedShapeObject;

    /**
     * Stays null unless setChildShapeID is called; neither constructor sets it.
     */
    private String childShapeID = null;

    public TextAction(int si, int ei, String value, CollaborationProtos.DocumentContentOperation.Component.OperationType opType, String id) {
        this.si = si;
        this.ei = ei;
        this.value = value;
        this.opType = opType;
        this.shapeID = id;
    }

    public AutoFitProtos.AutoFit.AutoFitType getAutoFitType() {
        return autoFitType;
    }

    public String getChildShapeID() {
        return this.childShapeID;
    }

    public int getEi() {
        return ei;
    }

    public ShapeObjectProtos.ShapeObject getMergedShapeObject() {
        return mergedShapeObject;
    }

    public CollaborationProtos.DocumentContentOperation.Component.OperationType getOpType() {
        return opType;
    }

    public String getShapeID() {
        return shapeID;
    }

    public int getSi() {
        return si;
    }

    public String getValue() {
        return value;
    }

    public void setChildShapeID(String childShapeID) {
        this.childShapeID = childShapeID;
    }

    public void setEi(int ei) {
        this.ei = ei;
    }

    public void setOpType(CollaborationProtos.DocumentContentOperation.Component.OperationType opType) {
        this.opType = opType;
    }

    public void setShapeID(String shapeID) {
        this.shapeID = shapeID;
    }

    public void setSi(int si) {
        this.si = si;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Calls opType.toString(), so opType must not be null when an action is printed.
        return "Start index : " + si + "\n" + "End index : " + ei + "\n" + "Value : " + value + "\n" + "Type : " + opType.toString() + "\nShape ID : " + shapeID;
    }

    public TextAction(int si, int ei, String value, CollaborationProtos.DocumentContentOperation.Component.OperationType opType,
                      AutoFitProtos.AutoFit.AutoFitType autoFitType, ShapeObjectProtos.ShapeObject mergedShapeObject) {
        this.si = si;
        this.ei = ei;
        this.value = value;
        this.opType = opType;
        this.autoFitType = autoFitType;
        this.mergedShapeObject = mergedShapeObject;
        // The shape ID is read from the merged object rather than passed in.
        this.shapeID = ShapeObjectUtil.getShapeId(mergedShapeObject);
    }

}
