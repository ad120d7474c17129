/*
 * Rebuilds zzu objects from a Parcel written in the SafeParcelable layout, reading tagged fields
 * one by one until the object's end position and then passing them to the zzu constructor.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzv implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        float floatField2 = 0.0f;
        String str = null;
        int intField3 = 0;
        float floatField4 = 0.0f;
        // The returned value is the parcel position where this object ends, so the loop stops
        // there and leaves any later data for the caller.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header.
            switch ((char) header) {
                // A field id that appears twice overwrites the earlier value, and a missing id
                // leaves its default of null, 0.0f or 0.
                case 1:
                    str = SafeParcelReader.createString(header, parcel);
                    break;
                case 2:
                    floatField2 = SafeParcelReader.readFloat(header, parcel);
                    break;
                case 3:
                    intField3 = SafeParcelReader.readInt(header, parcel);
                    break;
                case 4:
                    floatField4 = SafeParcelReader.readFloat(header, parcel);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(header, parcel);
                    break;
            }
        }
        // This throws if reading ran past the recorded end, so a malformed parcel fails instead of
        // yielding a half-read zzu.
        SafeParcelReader.ensureAtEnd(validateObjectHeader, parcel);
        // The argument order differs from the id order: id 1 (the string) goes first, then ids 2,
        // 3 and 4.
        return new zzu(str, floatField2, intField3, floatField4);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array holds size null slots of type zzu, as the Parcelable contract expects.
        return new zzu[size];
    }
}
