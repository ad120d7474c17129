/*
 * Parcelable error value holding a numeric code, a short error text and an optional detailed
 * message. writeToParcel writes the code, the error and then the detail, and the Parcel
 * constructor reads them back in the same order, so the two must change together.
 */
package com.zoho.scanner.zocr;

import android.os.Parcel;
import android.os.Parcelable;

public class RecognitionError implements Parcelable {
    /**
     * Used by the two-string constructor.
     */
    private static final int DEFAULT_ERROR_CODE = -1100;
    private String detailedMessage;
    private String error;
    private int errorCode;

    /**
     * Leaves the detailed message null; writeString and readString carry a null string through a
     * parcel.
     */
    public RecognitionError(int errorCode, String error) {
        this(errorCode, error, null);
    }

    public RecognitionError(int errorCode,String error,String detailedMessage){
        this.errorCode = errorCode;
        this.error = error;
        this.detailedMessage = detailedMessage;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them.
     */
    public RecognitionError(Parcel in){
        errorCode = in.readInt();
        error = in.readString();
        detailedMessage = in.readString();
    }

    public RecognitionError(String error,String detailedMessage) {
        this(DEFAULT_ERROR_CODE, error, detailedMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDetailedMessage() {
        return detailedMessage;
    }

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(error);
        dest.writeString(detailedMessage);
    }

    public static final Creator<RecognitionError> CREATOR = new Creator<RecognitionError>() {
        @Override
        public RecognitionError createFromParcel(Parcel source) {
            return new RecognitionError(source);
        }

        @Override
        public RecognitionError[] newArray(int size) {
            return new RecognitionError[size];
        }
    };
}
