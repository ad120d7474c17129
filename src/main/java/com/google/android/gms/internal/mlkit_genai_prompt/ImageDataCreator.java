/*
 * Rebuilds an ImageParcel from a Parcel: it reads one field header at a time, picks the field by
 * its id, and skips ids it does not know. It then checks that reading stopped exactly at the
 * object's end. A field missing from the parcel keeps its default of 0 or null, and a repeated id
 * overwrites the earlier value.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads an ImageParcel written as a safe parcel with field ids 1 to 5.
 */
public final class ImageDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position where this object's data ends, which the loop below reads up to.
        int iValidateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String strCreateString = null;
        Bitmap bitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        int iReadInt = 0;
        int iReadInt2 = 0;
        while (parcel.dataPosition() < iValidateObjectHeader) {
            int iReadInt3 = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so a header of
            // 0x00080003 gives id 3.
            char c = (char) iReadInt3;
            if (c == 1) {
                iReadInt = SafeParcelReader.readInt(iReadInt3, parcel);
            } else if (c == 2) {
                strCreateString = SafeParcelReader.createString(iReadInt3, parcel);
            } else if (c == 3) {
                bitmap = (Bitmap) SafeParcelReader.createParcelable(parcel, iReadInt3, Bitmap.CREATOR);
            } else if (c == 4) {
                iReadInt2 = SafeParcelReader.readInt(iReadInt3, parcel);
            } else if (c != 5) {
                // Ids other than 1 to 5 are skipped, so extra fields do not stop the rest from
                // being read.
                SafeParcelReader.skipUnknownField(iReadInt3, parcel);
            } else {
                parcelFileDescriptor = (ParcelFileDescriptor) SafeParcelReader.createParcelable(parcel, iReadInt3, ParcelFileDescriptor.CREATOR);
            }
        }
        // Throws if the read position is not exactly at the end returned by the header check.
        SafeParcelReader.ensureAtEnd(iValidateObjectHeader, parcel);
        return new ImageParcel(iReadInt, strCreateString, bitmap, iReadInt2, parcelFileDescriptor);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Every entry starts as null.
        return new ImageParcel[i];
    }
}
