/*
 * Decodes a zzbt: ids 1 to 5 fill the text, the deprecated float, the int, the second float and
 * the Bundle. Any other id is skipped, and the constructor receives the values in that order.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzbu implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String text = null;
      Bundle bundle = null;
      // Both floats default to 0.0 and the int to 0 when their ids are missing.
      float deprecatedValue = 0.0F;
      float floatValue = 0.0F;
      int intValue = 0;

      while(parcel.dataPosition() < end) {
         int fieldHeader = parcel.readInt();
         switch ((char)fieldHeader) {
            case 1:
               text = SafeParcelReader.createString(fieldHeader, parcel);
               break;
            case 2:
               // Ids 2 and 4 are both floats; swapping these cases would swap the deprecated value
               // with the one zzbt.zza() returns.
               deprecatedValue = SafeParcelReader.readFloat(fieldHeader, parcel);
               break;
            case 3:
               intValue = SafeParcelReader.readInt(fieldHeader, parcel);
               break;
            case 4:
               floatValue = SafeParcelReader.readFloat(fieldHeader, parcel);
               break;
            case 5:
               bundle = SafeParcelReader.createBundle(fieldHeader, parcel);
               break;
            default:
               SafeParcelReader.skipUnknownField(fieldHeader, parcel);
         }
      }

      // Throws if parsing ran past end.
      SafeParcelReader.ensureAtEnd(end, parcel);
      return new zzbt(text, deprecatedValue, intValue, floatValue, bundle);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbt[size];
   }
}
