/*
 * A plain mutable bean for one inserted image. Its members match EditorHandDraw name for name, but
 * the two classes share no type, so code cannot pass one where the other is expected.
 */
package com.zoho.notebook.nb_data.html.models;

/**
 * Data holder for an inserted image, with the same fields as the hand-drawn model. Width and
 * height stay zero until set.
 */
public class EditorImage {
    private String imageFileName;
    private String sourceImagePath;
    private String thumpImagePath;
    /**
     * Width and height are not range checked. A value of zero means either never set or set to
     * zero, and callers cannot tell which.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * The remote id is kept apart from the two local paths, and nothing here keeps them in step.
     */
    private String imageRemoteId;

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getSourceImagePath() {
        return sourceImagePath;
    }

    public void setSourceImagePath(String sourceImagePath) {
        this.sourceImagePath = sourceImagePath;
    }

    public String getThumpImagePath() {
        return thumpImagePath;
    }

    public void setThumpImagePath(String thumpImagePath) {
        this.thumpImagePath = thumpImagePath;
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

    public String getImageRemoteId() {
        return imageRemoteId;
    }

    public void setImageRemoteId(String imageRemoteId) {
        this.imageRemoteId = imageRemoteId;
    }
}
