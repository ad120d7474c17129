/*
 * Rebuilds a zzm from a safe-parcel by reading tagged fields until the object's end offset, then
 * passing them to the zzm constructor in its own order, with the id-8 string last. Strings start
 * as null and ints as 0, so any field absent from the parcel keeps that default.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzn implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the data position where this object ends; the loop
        // below reads fields only up to that point.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String stringField1 = null;
        String stringField2 = null;
        String stringField8 = null;
        int intField3 = 0;
        int intField4 = 0;
        int intField5 = 0;
        int intField6 = 0;
        int intField7 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int, which hold the field id; '\b'
            // is id 8.
            switch ((char) readInt) {
                case 1:
                    stringField1 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 2:
                    stringField2 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 3:
                    intField3 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 6:
                    intField6 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 7:
                    intField7 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case '\b':
                    stringField8 = SafeParcelReader.createString(readInt, parcel);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so a parcel carrying extra
                    // fields still reads.
                    SafeParcelReader.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(validateObjectHeader, parcel);
        return new zzm(stringField1, stringField2, intField3, intField4, intField5, intField6, intField7, stringField8);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzm[i];
    }
}
