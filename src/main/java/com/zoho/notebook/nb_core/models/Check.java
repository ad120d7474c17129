package com.zoho.notebook.nb_core.models;

/**
 * One checklist item. A hint or a caption is a row the list shows that is not an item of the
 * note.
 */
public class Check {
    private String text;
    private boolean checked;
    private boolean hint;
    private boolean caption;

    public Check() {
        this("", false);
    }

    public Check(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHint() {
        return hint;
    }

    public void setHint(boolean hint) {
        this.hint = hint;
    }

    public boolean isCaption() {
        return caption;
    }

    public void setCaption(boolean caption) {
        this.caption = caption;
    }
}
