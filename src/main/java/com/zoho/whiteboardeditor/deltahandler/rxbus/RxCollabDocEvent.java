/*
 * Event carrying an action code from 1 to 3 with a collaborator's id, display name and color, plus
 * a raw Hashtable of extra fields. Accessors read the slide, sub-module and shape ids out of that
 * table. Callers may attach a shape object list and an untyped extra value after construction.
 */
package com.zoho.whiteboardeditor.deltahandler.rxbus;

import com.orhanobut.logger.Logger;
import com.zoho.shapes.ShapeObjectProtos.ShapeObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class RxCollabDocEvent implements RxEvent {
    private List<ShapeObject> shapeObjectList;

    public static final int MEMBER_IN = 1;
    public static final int MEMBER_OUT = 2;
    public static final int UPDATE = 3;

    Object extras;

    public Object getExtras() {
        return extras;
    }
    public void setExtras(Object extras) {
        this.extras = extras;
    }

    private int actionType = -1;

    public int getActionType() {
        return actionType;
    }

    private Hashtable hashtable;
    private String zuID;
    private String displayName;
    private int color;

    public RxCollabDocEvent(Hashtable hashtable, String zuID, String displayName, int color, int actionType) {
        this.hashtable = hashtable;
        this.zuID = zuID;
        this.displayName = displayName;
        this.color = color;
        this.actionType = actionType;
    }

    public Hashtable getHashtable() {
        return hashtable;
    }

    /**
     * Throws NullPointerException when the table has no "slide_id" entry, because get returns null
     * before toString is called; getSubModule behaves the same way for "sub_module".
     */
    public String getSlideId(){
        return hashtable.get("slide_id").toString();
    }

    public String getSubModule(){
        return hashtable.get("sub_module").toString();
    }

    /**
     * Without a "shape_id" entry the result is an empty ArrayList. Otherwise the value's text
     * loses its brackets and double quotes and is split on commas: ["a", "b"] becomes "a" and "
     * b", keeping the space, and [] yields one empty string. That list comes from Arrays.asList,
     * so it is fixed-size.
     */
    public List<String> getShapeIds() {
        List<String> idList = new ArrayList<>();
        if(hashtable.containsKey("shape_id")){
            Logger.d("selected by collabs shapeIds %s ",hashtable.get("shape_id").toString());
            String parseStr = hashtable.get("shape_id").toString().replace("[","").replace("]","").replace("\"","");
            Logger.d("formated string %s ",(Object[]) parseStr.split(","));
            idList = Arrays.asList(parseStr.split(","));
        }
        return idList;
    }

    public String getZuID() {
        return zuID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getColor() {
        return color;
    }

    public void setShapeObjectList(List<ShapeObject> shapeObjectList) {
        this.shapeObjectList = shapeObjectList;
    }

    public List<ShapeObject> getShapeObjectList() {
        return shapeObjectList;
    }
}
