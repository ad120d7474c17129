/*
 * Reads a zzbn back from a parcel, restoring the descriptor from field 1 and the string from field
 * 2 and skipping any other ids.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzbo implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ParcelFileDescriptor descriptor = null;

      String text;
      String nextText;
      // The loop's update step copies nextText into text, so each branch must set nextText; case 1
      // and default copy the current text forward. For fields 2 then 1, text is set by the first
      // pass and kept by the second.
      for(text = null; parcel.dataPosition() < end; text = nextText) {
         int fieldHeader = parcel.readInt();
         switch ((char)fieldHeader) {
            case 1:
               descriptor = (ParcelFileDescriptor)SafeParcelReader.createParcelable(parcel, fieldHeader, ParcelFileDescriptor.CREATOR);
               nextText = text;
               break;
            case 2:
               nextText = SafeParcelReader.createString(fieldHeader, parcel);
               break;
            default:
               SafeParcelReader.skipUnknownField(fieldHeader, parcel);
               nextText = text;
         }
      }

      SafeParcelReader.ensureAtEnd(end, parcel);
      return new zzbn(descriptor, text);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbn[size];
   }
}
