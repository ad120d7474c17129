/*
 * Reconstructs a zzbr from a parcel: id 1 becomes the item list, id 2 the descriptor, and any
 * other id is skipped before the end check.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class zzbs implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // list stays null when id 1 is absent, so zzbr may receive a null list rather than an empty
      // one.
      ArrayList list = null;
      ParcelFileDescriptor descriptor = null;

      while(parcel.dataPosition() < end) {
         int fieldHeader = parcel.readInt();
         switch ((char)fieldHeader) {
            case 1:
               // Each element is decoded by zzbp.CREATOR, which is zzbq.
               list = SafeParcelReader.createTypedList(parcel, fieldHeader, zzbp.CREATOR);
               break;
            case 2:
               descriptor = (ParcelFileDescriptor)SafeParcelReader.createParcelable(parcel, fieldHeader, ParcelFileDescriptor.CREATOR);
               break;
            default:
               SafeParcelReader.skipUnknownField(fieldHeader, parcel);
         }
      }

      SafeParcelReader.ensureAtEnd(end, parcel);
      return new zzbr(list, descriptor);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbr[size];
   }
}
