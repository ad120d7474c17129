/*
 * Carries the settings for one crop screen launch across an activity or process boundary as a
 * Parcelable. writeToParcel writes every field in a fixed order and the Parcel constructor reads
 * them back in exactly that order, so adding, removing or reordering a field means changing both
 * methods together. CREATOR is what Android calls to rebuild an instance from a parcel.
 */
package com.zoho.notebook.cropping;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of one crop screen launch, passed to the crop activity as an intent extra.
 */
public class CropImageOptions implements Parcelable {

    public boolean multiTouchEnabled = true;

    public boolean fixedCropRectEnabled;

    public boolean imageFilterEnabled;

    public boolean oval;

    public boolean noOutputImage;

    public Uri outputUri = Uri.EMPTY;

    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;

    public int outputCompressQuality = 90;

    public int outputRequestWidth;

    public int outputRequestHeight;

    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;

    public Rect initialCropWindowRectangle;

    public int initialRotation = -1;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        multiTouchEnabled = in.readByte() != 0;
        fixedCropRectEnabled = in.readByte() != 0;
        imageFilterEnabled = in.readByte() != 0;
        oval = in.readByte() != 0;
        noOutputImage = in.readByte() != 0;
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        // The format travels as its enum name, so valueOf throws IllegalArgumentException if the
        // name matches no constant.
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
        outputRequestWidth = in.readInt();
        outputRequestHeight = in.readInt();
        // This enum travels as an ordinal index into values(), so the constant order must be the
        // same on both sides, and an index out of range throws.
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
        initialCropWindowRectangle = in.readParcelable(Rect.class.getClassLoader());
        initialRotation = in.readInt();
    }

    /**
     * Each boolean goes as one byte, 1 for true and 0 for false, matching the != 0 checks in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (multiTouchEnabled ? 1 : 0));
        dest.writeByte((byte) (fixedCropRectEnabled ? 1 : 0));
        dest.writeByte((byte) (imageFilterEnabled ? 1 : 0));
        dest.writeByte((byte) (oval ? 1 : 0));
        dest.writeByte((byte) (noOutputImage ? 1 : 0));
        dest.writeParcelable(outputUri, flags);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(outputRequestSizeOptions.ordinal());
        dest.writeParcelable(initialCropWindowRectangle, flags);
        dest.writeInt(initialRotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates an array of nulls.
     */
    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
