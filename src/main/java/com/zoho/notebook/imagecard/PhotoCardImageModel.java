/*
 * Carries one photo card image's state (several file paths, an id, crop data, a document-scan
 * result and its progress) between screens through an Android Parcel. The getters and setters only
 * store and return fields, with no checks. writeToParcel writes the fields in a fixed order, and
 * CREATOR rebuilds an instance through the Parcel constructor, which reads them back in that same
 * order. The loader status travels as its enum ordinal, with -1 standing for null.
 */
package com.zoho.notebook.imagecard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the paths of one photo card image and travels between screens as a Parcelable.
 */
public class PhotoCardImageModel implements Parcelable {
    private String systemPath;
    private String path;
    private String previewPath;
    private String thumbnailPath;
    private String systemThumbPath;
    private long imageId;
    private EditImageModel cropImageModel;
    private boolean isModified;
    private String originalImagePath;
    private String pathOfDocument;
    private boolean isDocCropCompleted;
    /**
     * Null means no scan status has been set. It is parcelled as -1 so it can be told apart from
     * the first constant, whose ordinal is 0.
     */
    private Status loaderStatus;
    private DocumentQuadImageModel documentQuadImageModel;

    /** Progress of the document scan run on this image. */
    public enum Status { LOADING, LOADED, FAILED }

    public String getOriginalImagePath() {
        return originalImagePath;
    }

    public void setOriginalImagePath(String originalImagePath) {
        this.originalImagePath = originalImagePath;
    }

    public String getPathOfDocument() {
        return pathOfDocument;
    }

    public void setPathOfDocument(String pathOfDocument) {
        this.pathOfDocument = pathOfDocument;
    }

    public boolean isDocCropCompleted() {
        return isDocCropCompleted;
    }

    public void setDocCropCompleted(boolean docCropCompleted) {
        isDocCropCompleted = docCropCompleted;
    }

    public DocumentQuadImageModel getDocumentQuadImageModel() {
        return documentQuadImageModel;
    }

    public void setDocumentQuadImageModel(DocumentQuadImageModel documentQuadImageModel) {
        this.documentQuadImageModel = documentQuadImageModel;
    }

    public Status getLoaderStatus() {
        return loaderStatus;
    }

    public void setLoaderStatus(Status loaderStatus) {
        this.loaderStatus = loaderStatus;
    }

    public String getSystemPath() {
        return systemPath;
    }

    public void setSystemPath(String systemPath) {
        this.systemPath = systemPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getSystemThumbPath() {
        return systemThumbPath;
    }

    public void setSystemThumbPath(String thumbPath) {
        this.systemThumbPath = thumbPath;
    }

    public boolean getIsModified() {
        return isModified;
    }

    public void setIsModified(boolean b) {
        this.isModified = b;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public EditImageModel getCropImageModel() {
        return cropImageModel;
    }

    public void setCropImageModel(EditImageModel cropImageModel) {
        this.cropImageModel = cropImageModel;
    }

    /**
     * Leaves every reference null, both flags false and imageId 0. Callers fill the model through
     * the setters.
     */
    public PhotoCardImageModel() {

    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<PhotoCardImageModel> CREATOR = new Creator<PhotoCardImageModel>() {
        @Override
        public PhotoCardImageModel createFromParcel(Parcel in) {
            return new PhotoCardImageModel(in);
        }

        @Override
        public PhotoCardImageModel[] newArray(int size) {
            return new PhotoCardImageModel[size];
        }
    };

    /**
     * Fields must be read in exactly the order writeToParcel writes them; changing one side alone
     * corrupts every later field.
     */
    protected PhotoCardImageModel(Parcel in) {
        imageId = in.readLong();
        systemPath = in.readString();
        systemThumbPath = in.readString();
        path = in.readString();
        previewPath = in.readString();
        thumbnailPath = in.readString();
        // A boolean is stored as one byte: 0 is false, anything else true.
        isModified = in.readByte() == 0 ? false : true;
        // The class loader lets the framework find and instantiate the EditImageModel type when it
        // reads the nested object back.
        cropImageModel = in.readParcelable(EditImageModel.class.getClassLoader());
        originalImagePath = in.readString();
        pathOfDocument = in.readString();
        isDocCropCompleted = in.readByte() != 0;
        int status = in.readInt();
        // For example, LOADED is written as 1 and read back as values()[1], which is LOADED, while
        // -1 becomes null. Reordering or inserting constants changes which status each stored
        // number maps to.
        loaderStatus = status < 0 ? null : Status.values()[status];
        // The cast holds only if a DocumentQuadImageModel or null was written in this slot.
        documentQuadImageModel = (DocumentQuadImageModel) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Some fields are written through getters and others directly, but both forms read the
        // same fields. Only the order has to mirror the constructor.
        dest.writeLong(getImageId());
        dest.writeString(getSystemPath());
        dest.writeString(getSystemThumbPath());
        dest.writeString(getPath());
        dest.writeString(getPreviewPath());
        dest.writeString(getThumbnailPath());
        dest.writeByte((byte) (getIsModified() ? 1 : 0));
        dest.writeParcelable(getCropImageModel(), flags);
        dest.writeString(originalImagePath);
        dest.writeString(pathOfDocument);
        dest.writeByte((byte) (isDocCropCompleted ? 1 : 0));
        // A null status is written as -1 so the reader can map it back to null.
        dest.writeInt(loaderStatus == null ? -1 : loaderStatus.ordinal());
        // Java serialization writes the whole object graph, so every object reachable from the
        // quad model must be serializable, or writing fails.
        dest.writeSerializable(documentQuadImageModel);
    }
}
