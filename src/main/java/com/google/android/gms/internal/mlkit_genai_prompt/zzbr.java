/*
 * Bundles a list of zzbp items with an optional ParcelFileDescriptor and parcels them as fields 1
 * and 2; zzbs rebuilds it, reading the list elements with zzbp's creator.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

@SafeParcelable.Class
public final class zzbr extends AbstractSafeParcelable implements SafeParcelable {
   public static final Parcelable.Creator<zzbr> CREATOR = new zzbs();
   @SafeParcelable.Field
   private final List zza;
   @Nullable
   @SafeParcelable.Field
   private final ParcelFileDescriptor zzb;

   @SafeParcelable.Constructor
   public zzbr(@SafeParcelable.Param List list, @Nullable @SafeParcelable.Param ParcelFileDescriptor descriptor) {
      this.zza = list;
      this.zzb = descriptor;
   }

   /**
    * Static factory that only calls the constructor; the list is stored as given.
    */
   public static zzbr zzb(List list, ParcelFileDescriptor descriptor) {
      return new zzbr(list, descriptor);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      List list = this.zza;
      int header = SafeParcelWriter.zza(20293, parcel);
      // writeTypedList writes each element through its own writeToParcel; with false, a null list
      // is omitted, and zzbs then leaves it null.
      SafeParcelWriter.writeTypedList(parcel, 1, list, false);
      // A null descriptor is likewise skipped.
      SafeParcelWriter.writeParcelable(parcel, 2, this.zzb, flags, false);
      SafeParcelWriter.zzb(header, parcel);
   }

   @Nullable
   public final ParcelFileDescriptor zza() {
      return this.zzb;
   }
}
