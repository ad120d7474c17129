/*
 * Carries one decoded barcode's text content and its format, plus optional contact details,
 * between Android components as a Parcelable. Only content and format go into the parcel, written
 * and read in that order, so a copy rebuilt from a parcel has a null barcodeContactInfoData.
 */
package com.zoho.scanner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BarcodeDataModel implements Parcelable {
    private String content;
    private String format;
    private BarcodeContactInfoData barcodeContactInfoData;


    /**
     * Reads content then format, the same order writeToParcel writes them.
     */
    private BarcodeDataModel(Parcel in) {
        content = in.readString();
        format = in.readString();
    }

    /**
     * Leaves every field null until the setters fill them in.
     */
    public BarcodeDataModel() {

    }

    public static final Creator<BarcodeDataModel> CREATOR = new Creator<BarcodeDataModel>() {
        @Override
        public BarcodeDataModel createFromParcel(Parcel in) {
            return new BarcodeDataModel(in);
        }

        @Override
        public BarcodeDataModel[] newArray(int size) {
            return new BarcodeDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getFormat() {
        return format;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public BarcodeContactInfoData getBarcodeContactInfoData() {
        return barcodeContactInfoData;
    }

    public void setBarcodeContactInfoData(BarcodeContactInfoData barcodeContactInfoData) {
        this.barcodeContactInfoData = barcodeContactInfoData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(content);
        parcel.writeString(format);
    }
}
