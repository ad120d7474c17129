/*
 * Rebuilds a zzx from a Parcel in the SafeParcel layout. createFromParcel reads the object header
 * to find where the data ends. It then loops over field headers and dispatches on each field id.
 * The values land in locals: a typed list of zzs, a float, ints, two binders, a list of
 * ParcelFileDescriptor and four strings. A field that never appears keeps its null or zero
 * starting value, and the locals go to the zzx constructor in id order 1 to 17.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class zzy implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The absolute parcel position where this object's data ends; the loop stops there.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        float f = 0.0f;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i7 = 0;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        ArrayList arrayList2 = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        int i8 = 0;
        int i9 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            // If an id appears twice, the later read overwrites the earlier value.
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id. For
            // example, a low half of 8 matches '\b', since '\b', '\t', '\n', '\f' and '\r' are
            // chars 8, 9, 10, 12 and 13.
            switch ((char) readInt) {
                case 1:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, zzs.CREATOR);
                    break;
                case 2:
                    f = SafeParcelReader.readFloat(readInt, parcel);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 4:
                    i2 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 5:
                    iBinder = SafeParcelReader.readIBinder(readInt, parcel);
                    break;
                case 6:
                    i7 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 7:
                    iBinder2 = SafeParcelReader.readIBinder(readInt, parcel);
                    break;
                case '\b':
                    arrayList2 = SafeParcelReader.createTypedList(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                case '\t':
                    i3 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case '\n':
                    i4 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 11:
                    str = SafeParcelReader.createString(readInt, parcel);
                    break;
                case '\f':
                    str2 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case '\r':
                    str3 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 14:
                    str4 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 15:
                    i5 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 16:
                    i8 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 17:
                    i9 = SafeParcelReader.readInt(readInt, parcel);
                    break;
                default:
                    // An unknown id is stepped over using its header size, so extra fields do not
                    // stop parsing.
                    SafeParcelReader.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        // Throws unless the read position is exactly the object's end.
        SafeParcelReader.ensureAtEnd(validateObjectHeader, parcel);
        // Local names do not follow the ids (i7 holds id 6 and i5 holds id 15), yet each argument
        // sits at its id's position.
        return new zzx(arrayList, f, i, i2, iBinder, i7, iBinder2, arrayList2, i3, i4, str, str2, str3, str4, i5, i8, i9);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Every slot of the new array starts as null.
        return new zzx[i];
    }
}
