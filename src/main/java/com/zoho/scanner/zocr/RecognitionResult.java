/*
 * Parcelable recognition outcome: a nested Parcelable payload, a success flag, a scan type and an
 * optional image id. writeToParcel and the Parcel constructor share one field order: payload,
 * success byte, scan type int, then a null-marker byte followed by the id only when it is present.
 * The payload is read with the class loader remembered from the last payload-built result, so
 * payload types from another loader can be restored.
 */
package com.zoho.scanner.zocr;

import android.os.Parcel;
import android.os.Parcelable;

public class RecognitionResult implements Parcelable {
    public static final String RESULT = "recognitionResult";
    /**
     * Static and set by the last result built from a payload; unparcelling in a fresh process falls
     * back to this class's loader.
     */
    private static ClassLoader mClassLoader;
    private Parcelable result;
    private boolean isSuccess;
    private int scanType;
    private Long imageID;

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public static final Creator<RecognitionResult> CREATOR = new Creator<RecognitionResult>() {
        @Override
        public RecognitionResult createFromParcel(Parcel in) {
            return new RecognitionResult(in);
        }

        @Override
        public RecognitionResult[] newArray(int size) {
            return new RecognitionResult[size];
        }
    };

    /**
     * Leaves result and imageID null, success false and scan type 0.
     */
    public RecognitionResult(){}

    public RecognitionResult(Parcel in){
        result = in.readParcelable(mClassLoader != null ? mClassLoader : RecognitionResult.class.getClassLoader());
        isSuccess = in.readByte()!=0;
        scanType = in.readInt();
        imageID = in.readByte() == 0 ? null : in.readLong();
    }

    /**
     * result must be non-null, because its class loader is read.
     */
    public RecognitionResult(Parcelable result, boolean isSuccess) {
        this.result = result;
        this.isSuccess = isSuccess;
        this.mClassLoader = result.getClass().getClassLoader();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getImageID() {
        return imageID;
    }

    public Parcelable getResult() {
        return result;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setImageID(Long imageID) {
        this.imageID = imageID;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(result,flags);
        dest.writeByte((byte)(isSuccess?1:0));
        dest.writeInt(scanType);
        // For example, a null id writes only 0, while an id of 42 writes 1 and then 42, which
        // matches the read in the Parcel constructor.
        if (imageID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(imageID);
        }
    }
}
