/*
 * Rebuilds a zzo from a safe-parcel: two ints, a string and two nested parcelables are read by
 * field id until the object's end offset, then handed to the zzo constructor. Absent fields stay 0
 * or null.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzp implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int intField1 = 0;
        int intField2 = 0;
        String stringField3 = null;
        zzca parcelableField4 = null;
        zzbi parcelableField5 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            // The header int carries the field id in its low 16 bits, which the char cast keeps.
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    intField1 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 2:
                    intField2 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 4:
                    // Nested objects are built through their own CREATOR, reading from the same
                    // parcel position.
                    parcelableField4 = (zzca) SafeParcelReader.createParcelable(parcel, readInt, zzca.CREATOR);
                    break;
                case 5:
                    parcelableField5 = (zzbi) SafeParcelReader.createParcelable(parcel, readInt, zzbi.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(validateObjectHeader, parcel);
        return new zzo(intField1, intField2, stringField3, parcelableField4, parcelableField5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
