/*
 * Carries an optional ParcelFileDescriptor together with a string as a safe-parcelable value;
 * writeToParcel emits them as fields 1 and 2, and the zzbo creator held in CREATOR reads them
 * back.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class
public final class zzbn extends AbstractSafeParcelable implements SafeParcelable {
   public static final Parcelable.Creator<zzbn> CREATOR = new zzbo();
   @Nullable
   @SafeParcelable.Field
   private final ParcelFileDescriptor zza;
   @SafeParcelable.Field
   private final String zzb;

   @SafeParcelable.Constructor
   public zzbn(@SafeParcelable.Param ParcelFileDescriptor descriptor, @SafeParcelable.Param String text) {
      this.zza = descriptor;
      this.zzb = text;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.zza(20293, parcel);
      // With the last argument false, a null descriptor is not written at all, so zzbo then leaves
      // its descriptor null.
      SafeParcelWriter.writeParcelable(parcel, 1, this.zza, flags, false);
      SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
      SafeParcelWriter.zzb(header, parcel);
   }

   @Nullable
   public final ParcelFileDescriptor zza() {
      return this.zza;
   }
}
