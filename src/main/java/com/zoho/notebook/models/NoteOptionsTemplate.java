/*
 * Describes one entry of a note options list: its kind, an item value, an optional selected item,
 * an id, a group id and a state. The three constructors differ only in how many of these they
 * fill, and any field they skip stays 0. State is never set by a constructor, so it also starts at
 * 0 until setState is called.
 */
package com.zoho.notebook.models;

public class NoteOptionsTemplate {

    private int state;
    private int type;
    private int optionItem;
    private int selectedOptionItem;
    private int optionId;
    private int groupId;

    /**
     * These are the intended values for type, but the constructors and setType store any int
     * without checking it against them.
     */
    public static final int TYPE_TOGGLE = 0;
    public static final int TYPE_ACTION = 1;
    public static final int TYPE_CHOICE = 2;
    public static final int TYPE_SEPARATOR = 3;

    public NoteOptionsTemplate(int optionItem, int optionId, int type) {
        setType(type);
        setOptionItem(optionItem);
        setOptionId(optionId);
    }

    /**
     * Same as the three-argument form plus selectedOptionItem; groupId still stays 0.
     */
    public NoteOptionsTemplate(int optionItem, int selectedOptionItem, int optionId, int type) {
        setType(type);
        setOptionItem(optionItem);
        setOptionId(optionId);
        setSelectedOptionItem(selectedOptionItem);
    }

    /**
     * This is the only overload that sets groupId. It assigns the field directly, which has the
     * same effect as calling setGroupId.
     */
    public NoteOptionsTemplate(int optionItem, int selectedOptionItem, int optionId, int type, int groupId) {
        setType(type);
        setOptionItem(optionItem);
        setOptionId(optionId);
        setSelectedOptionItem(selectedOptionItem);
        this.groupId = groupId;
    }

    public int getSelectedOptionItem() {
        return selectedOptionItem;
    }

    public void setSelectedOptionItem(int selectedOptionItem) {
        this.selectedOptionItem = selectedOptionItem;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOptionItem() {
        return optionItem;
    }

    public void setOptionItem(int optionItem) {
        this.optionItem = optionItem;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
