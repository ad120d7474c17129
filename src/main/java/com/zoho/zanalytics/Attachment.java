/*
 * Data-binding model for one support attachment: title, size and url are bindable for the layout.
 * filePath and an optional Bitmap travel only through Parcelable.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

class Attachment extends BaseObservable implements Parcelable {
    @Bindable
    public String title;
    @Bindable
    public String fileSize;
    @Bindable
    public String url;

    public String filePath; // local Storage Path
    public Bitmap image;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written as one array in this order, and the Parcel constructor
        // reads them back by the same positions, so both must change together.
        String stringArray[] = {title, fileSize, url, filePath};
        dest.writeStringArray(stringArray);
        dest.writeParcelable(image, flags);

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {

            return new Attachment(source);
        }

        @Override
        public Object[] newArray(int size) {

            return new Attachment[size];
        }
    };

    /**
     * Reads the string array first and the bitmap second, the order writeToParcel uses.
     */
    private Attachment(Parcel dest) {
        String stringArray[] = new String[4];
        dest.readStringArray(stringArray);
        title = stringArray[0];
        fileSize = stringArray[1];
        url = stringArray[2];
        filePath = stringArray[3];
        image = dest.readParcelable(Bitmap.class.getClassLoader());


    }

    public Attachment() {


    }


}
