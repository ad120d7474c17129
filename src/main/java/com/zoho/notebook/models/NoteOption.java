/*
 * Holds one entry of a note option list: an option item, an id, a type code, an optional selected
 * item, a group id and a mutable state. Constructors assign through the setters and check nothing,
 * so any int is accepted as the type.
 */
package com.zoho.notebook.models;

public class NoteOption {

    /**
     * Type codes expected in the type field; the class stores whatever int it is given and never
     * compares against them.
     */
    public static final int TYPE_TOGGLE = 0x0000;
    public static final int TYPE_ACTION = 0x0001;
    public static final int TYPE_CHOICE = 0x0002;
    public static final int TYPE_SEPARATOR = 0x0003;

    private int optionItem;
    private int optionId;
    /**
     * No constructor sets state, so it reads 0 until setState is called.
     */
    private int state;
    private int selectedOptionItem;
    private int type;
    private int groupId;

    /**
     * Leaves selectedOptionItem and groupId at 0; only the five-argument constructor sets groupId.
     */
    public NoteOption(int option, int id, int type) {
        setType(type);
        setOptionItem(option);
        setOptionId(id);
    }

    public NoteOption(int option, int selectedOptionItem, int id, int type) {
        setType(type);
        setOptionItem(option);
        setOptionId(id);
        setSelectedOptionItem(selectedOptionItem);
    }

    public NoteOption(int option, int selectedOptionItem, int id, int type, int groupId) {
        setType(type);
        setOptionItem(option);
        setOptionId(id);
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
