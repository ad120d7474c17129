/*
 * Holds a string, two floats, an int and a Bundle, parcelled as fields 1 to 5 in constructor
 * order; zzbu reads them back.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class
public final class zzbt extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzbt> CREATOR = new zzbu();
   @SafeParcelable.Field
   private final String zzc;
   /**
    * Still written as field 2 and read back by zzbu, although no accessor here returns it.
    */
   @Deprecated
   @SafeParcelable.Field
   private final float zzd;
   @SafeParcelable.Field
   public final int zza;
   @SafeParcelable.Field
   private final float zze;
   /**
    * Package-visible Bundle written as field 5; with false, a null bundle is omitted and comes
    * back null.
    */
   @SafeParcelable.Field
   final Bundle zzb;

   @SafeParcelable.Constructor
   public zzbt(@SafeParcelable.Param String text, @SafeParcelable.Param float deprecatedValue, @SafeParcelable.Param int intValue, @SafeParcelable.Param float floatValue, @SafeParcelable.Param Bundle bundle) {
      this.zzc = text;
      this.zzd = deprecatedValue;
      this.zza = intValue;
      this.zze = floatValue;
      this.zzb = bundle;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      String text = this.zzc;
      int header = SafeParcelWriter.zza(20293, parcel);
      SafeParcelWriter.writeString(parcel, 1, text, false);
      float floatValue = this.zzd;
      SafeParcelWriter.zzc(parcel, 2, 4);
      parcel.writeFloat(floatValue);
      int intValue = this.zza;
      SafeParcelWriter.zzc(parcel, 3, 4);
      parcel.writeInt(intValue);
      floatValue = this.zze;
      SafeParcelWriter.zzc(parcel, 4, 4);
      parcel.writeFloat(floatValue);
      SafeParcelWriter.writeBundle(parcel, 5, this.zzb, false);
      SafeParcelWriter.zzb(header, parcel);
   }

   /**
    * Despite the shared name, this returns the float zze, field 4, not the int field zza.
    */
   public final float zza() {
      return this.zze;
   }

   /**
    * Returns the string zzc, field 1; the Bundle field zzb has no getter.
    */
   public final String zzb() {
      return this.zzc;
   }
}
