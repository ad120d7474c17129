/*
 * An ImageSpan that shows a drawable inline and carries a sketch's details with it. The drawable
 * and vertical alignment go to ImageSpan; the other fields are plain properties, null or zero
 * until set, and the stored width and height are neither read from nor applied to the drawable.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A sketch of the note text: its file, preview, resource name and remote id, and its size.
 */
public class CustomHandDrawSpan extends ImageSpan {

    private String thumpImageFile;

    private String path;

    private String name;

    private String remoteId;

    /**
     * Width and height default to 0 and are not checked, so a reader cannot tell an unset size
     * from a zero one.
     */
    private int imageWidth;

    private int imageHeight;

    public CustomHandDrawSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public String getThumpImageFile() {
        return thumpImageFile;
    }

    public void setThumpImageFile(String thumpImageFile) {
        this.thumpImageFile = thumpImageFile;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
