package com.zoho.scanner.ocr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bounding box of a recognised paragraph, line or word. The constructor takes bottom, left, right,
 * top (the order the Kotlin callers MlKitOcrDetection and SheetIntegrationUtil pass).
 */
public class Position implements Parcelable {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public Position(int bottom, int left, int right, int top) {
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.top = top;
    }

    protected Position(Parcel in) {
        bottom = in.readInt();
        left = in.readInt();
        right = in.readInt();
        top = in.readInt();
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bottom);
        dest.writeInt(left);
        dest.writeInt(right);
        dest.writeInt(top);
    }
}
