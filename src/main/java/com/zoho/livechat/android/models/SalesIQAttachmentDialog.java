package com.zoho.livechat.android.models;

/**
 * One choice of the attachment picker: its title and the resource id of its icon.
 */
public class SalesIQAttachmentDialog {
    private final String title;
    private final int iconResID;

    public SalesIQAttachmentDialog(String title, int iconResID) {
        this.title = title;
        this.iconResID = iconResID;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResID() {
        return iconResID;
    }
}
