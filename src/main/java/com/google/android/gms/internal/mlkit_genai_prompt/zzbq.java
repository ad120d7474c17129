/*
 * Rebuilds a zzbp from a parcel, mapping ids 1 to 7 onto the seven constructor arguments in the
 * same order zzbp writes them and skipping unknown ids.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzbq implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // end marks where this item's data stops, so the loop never reads into the next element when
      // the item sits inside a zzbr list.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String text = null;
      Bitmap bitmap = null;
      ParcelFileDescriptor descriptor = null;
      zzbn descriptorHolder = null;
      // Absent ids keep these defaults; since zzbp omits null references, a text item read back
      // has a null bitmap, descriptor and holder.
      int firstInt = 0;
      int secondInt = 0;
      boolean flag = false;

      while(parcel.dataPosition() < end) {
         int fieldHeader = parcel.readInt();
         switch ((char)fieldHeader) {
            case 1:
               firstInt = SafeParcelReader.readInt(fieldHeader, parcel);
               break;
            case 2:
               text = SafeParcelReader.createString(fieldHeader, parcel);
               break;
            case 3:
               // Nested parcelables are read with their own creators: Bitmap.CREATOR here, and
               // zzbn.CREATOR, which is zzbo, for id 7.
               bitmap = (Bitmap)SafeParcelReader.createParcelable(parcel, fieldHeader, Bitmap.CREATOR);
               break;
            case 4:
               secondInt = SafeParcelReader.readInt(fieldHeader, parcel);
               break;
            case 5:
               descriptor = (ParcelFileDescriptor)SafeParcelReader.createParcelable(parcel, fieldHeader, ParcelFileDescriptor.CREATOR);
               break;
            case 6:
               flag = SafeParcelReader.readBoolean(fieldHeader, parcel);
               break;
            case 7:
               descriptorHolder = (zzbn)SafeParcelReader.createParcelable(parcel, fieldHeader, zzbn.CREATOR);
               break;
            default:
               SafeParcelReader.skipUnknownField(fieldHeader, parcel);
         }
      }

      // ensureAtEnd throws when the fields overran end, so a malformed item is rejected.
      SafeParcelReader.ensureAtEnd(end, parcel);
      return new zzbp(firstInt, text, bitmap, secondInt, descriptor, flag, descriptorHolder);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbp[size];
   }
}
