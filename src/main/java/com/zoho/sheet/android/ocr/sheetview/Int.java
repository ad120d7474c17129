/*
 * Wraps a single int so it can be passed through a Parcel. writeToParcel writes the value, and the
 * Parcel constructor, called by CREATOR, reads it back in the same order.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.os.Parcel;
import android.os.Parcelable;

public class Int implements Parcelable {

    public static final Creator<Int> CREATOR = new Creator<Int>() {
        @Override
        public Int createFromParcel(Parcel parcel) {
            return new Int(parcel);
        }

        @Override
        public Int[] newArray(int size) {
            return new Int[size];
        }
    };

    public Int(int value) {
        this.value = value;
    }

    int value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(value);
    }
    /**
     * Reads exactly the one int written by writeToParcel.
     */
    public Int(Parcel parcel){
        this.value = parcel.readInt();
}
}
