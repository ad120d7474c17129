package com.zoho.notebook.imagecard;

import java.io.Serializable;

/**
 * Result of the document scan run on one photocard image: the cropped output file, what kind of
 * card it became and when it was written.
 */
public class DocumentQuadImageModel implements Serializable {
    private String croppedFilePath;
    private PhotoCardType documentType;
    private long imageLastModified;

    public String getCroppedFilePath() {
        return croppedFilePath;
    }

    public void setCroppedFilePath(String croppedFilePath) {
        this.croppedFilePath = croppedFilePath;
    }

    public PhotoCardType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(PhotoCardType documentType) {
        this.documentType = documentType;
    }

    public long getImageLastModified() {
        return imageLastModified;
    }

    public void setImageLastModified(long imageLastModified) {
        this.imageLastModified = imageLastModified;
    }
}
