/*
 * Holds one item made of two ints, optional text, bitmap and file descriptor, a boolean, and an
 * optional nested zzbn, parcelled as fields 1 to 7. The static factories build text-only and
 * bitmap-only items, and writeToParcel serialises all seven fields. zzbq, its CREATOR, rebuilds
 * them, and zzbr carries lists of these items.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class
public final class zzbp extends AbstractSafeParcelable implements SafeParcelable {
   public static final Parcelable.Creator<zzbp> CREATOR = new zzbq();
   @SafeParcelable.Field
   private final int zza;
   @Nullable
   @SafeParcelable.Field
   private final String zzb;
   @Nullable
   @SafeParcelable.Field
   private final Bitmap zzc;
   @SafeParcelable.Field
   private final int zzd;
   @Nullable
   @SafeParcelable.Field
   private final ParcelFileDescriptor zze;
   @SafeParcelable.Field
   private final boolean zzf;
   @Nullable
   @SafeParcelable.Field
   private final zzbn zzg;

   @SafeParcelable.Constructor
   public zzbp(@SafeParcelable.Param int firstInt, @Nullable @SafeParcelable.Param String text, @Nullable @SafeParcelable.Param Bitmap bitmap, @SafeParcelable.Param int secondInt, @Nullable @SafeParcelable.Param ParcelFileDescriptor descriptor, @SafeParcelable.Param boolean flag, @Nullable @SafeParcelable.Param zzbn descriptorHolder) {
      this.zza = firstInt;
      this.zzb = text;
      this.zzc = bitmap;
      this.zzd = secondInt;
      this.zze = descriptor;
      this.zzf = flag;
      this.zzg = descriptorHolder;
   }

   /**
    * Builds a text item with both ints 0, the boolean false and the bitmap, descriptor and nested
    * zzbn null.
    */
   public static zzbp zzc(int value, String text) {
      return new zzbp(0, text, (Bitmap)null, 0, (ParcelFileDescriptor)null, false, (zzbn)null);
   }

   /**
    * Builds a bitmap item with second int 1, first int 0, boolean false and no text, descriptor or
    * nested zzbn.
    */
   public static zzbp zzd(int value, Bitmap bitmap, boolean flag) {
      return new zzbp(0, (String)null, bitmap, 1, (ParcelFileDescriptor)null, false, (zzbn)null);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.zza(20293, parcel);
      int value = this.zza;
      SafeParcelWriter.zzc(parcel, 1, 4);
      parcel.writeInt(value);
      SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
      // A null bitmap, descriptor or nested zzbn is omitted from the stream, and zzbq then leaves
      // it null.
      SafeParcelWriter.writeParcelable(parcel, 3, this.zzc, flags, false);
      value = this.zzd;
      SafeParcelWriter.zzc(parcel, 4, 4);
      parcel.writeInt(value);
      SafeParcelWriter.writeParcelable(parcel, 5, this.zze, flags, false);
      // The boolean travels as an int, 1 for true and 0 for false, which zzbq's readBoolean reads
      // back.
      int flagValue = this.zzf ? 1 : 0;
      SafeParcelWriter.zzc(parcel, 6, 4);
      parcel.writeInt(flagValue);
      // The nested zzbn is written through its own writeToParcel, so its fields 1 and 2 sit inside
      // this object's field 7.
      SafeParcelWriter.writeParcelable(parcel, 7, this.zzg, flags, false);
      SafeParcelWriter.zzb(header, parcel);
   }

   @Nullable
   public final ParcelFileDescriptor zza() {
      return this.zze;
   }

   @Nullable
   public final zzbn zzb() {
      return this.zzg;
   }
}
