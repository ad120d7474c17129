/*
 * Carries the state of an image edit between components as a Parcelable: source and cropped file
 * paths, the crop rectangle, the image matrix values and the rotation in degrees. writeToParcel
 * and the Parcel constructor must handle these five fields in the same order.
 */
package com.zoho.notebook.PhotoCard;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class EditImageModel implements Parcelable {
    private String originalImagePath;
    private String cropImagePath;
    private Rect savedCropRect;
    private float[] imageMatrix;
    private int rotatedDegrees;


    /**
     * The field order matches writeToParcel exactly; changing one without the other misreads every
     * field that follows.
     */
    protected EditImageModel(Parcel in) {
        originalImagePath = in.readString();
        cropImagePath = in.readString();
        // A null rectangle written by writeParcelable reads back as null, and a null matrix does
        // the same through createFloatArray.
        savedCropRect = in.readParcelable(Rect.class.getClassLoader());
        imageMatrix = in.createFloatArray();
        rotatedDegrees = in.readInt();
    }

    /**
     * Leaves both paths, the rectangle and the matrix null, and the rotation 0, until the setters
     * run.
     */
    protected EditImageModel(){

    }

    public static final Creator<EditImageModel> CREATOR = new Creator<EditImageModel>() {
        @Override
        public EditImageModel createFromParcel(Parcel in) {
            return new EditImageModel(in);
        }

        @Override
        public EditImageModel[] newArray(int size) {
            return new EditImageModel[size];
        }
    };

    public String getOriginalImagePath() {
        return originalImagePath;
    }

    public void setOriginalImagePath(String originalImagePath) {
        this.originalImagePath = originalImagePath;
    }

    public String getCropImagePath() {
        return cropImagePath;
    }

    public void setCropImagePath(String cropImagePath) {
        this.cropImagePath = cropImagePath;
    }

    public Rect getSavedCropRect() {
        return savedCropRect;
    }

    /**
     * Keeps the caller's Rect object itself, so later changes to it show here;
     * setImageMatrixValues does the same with its array.
     */
    public void setCropRect( Rect rect){
        savedCropRect = rect ;
    }

    public float[] getImageMatrix() {
        return imageMatrix;
    }

    public void setImageMatrixValues( float[] matrixValues){
        imageMatrix = matrixValues;
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int rotatedDegrees) {
        this.rotatedDegrees = rotatedDegrees;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getOriginalImagePath());
        dest.writeString(getCropImagePath());
        dest.writeParcelable(getSavedCropRect(), flags);
        dest.writeFloatArray(getImageMatrix());
        dest.writeInt(getRotatedDegrees());
    }
}
