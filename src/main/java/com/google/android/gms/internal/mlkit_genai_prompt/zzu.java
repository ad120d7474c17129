/*
 * Carries one String, one int and two floats across Android Parcels as a SafeParcelable;
 * writeToParcel stores them as fields 1 to 4, and the CREATOR rebuilds instances from a Parcel.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class
public final class zzu extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzu> CREATOR = new zzv();

    @SafeParcelable.Field
    public final int zza;

    @SafeParcelable.Field
    private final String zzb;

    @Deprecated
    @SafeParcelable.Field
    private final float zzc;

    @SafeParcelable.Field
    private final float zzd;

    @SafeParcelable.Constructor
    public zzu(@SafeParcelable.Param String label, @SafeParcelable.Param float scale, @SafeParcelable.Param int count, @SafeParcelable.Param float threshold) {
        this.zzb = label;
        this.zzc = scale;
        this.zza = count;
        this.zzd = threshold;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here goes back to SafeParcelWriter.zzb at the end, so every field
        // write stays between these two calls.
        int headerStart = SafeParcelWriter.zza(20293, parcel);
        SafeParcelWriter.writeString(parcel, 1, this.zzb, false);
        float scale = this.zzc;
        // Each number is preceded by a zzc call with its field id and the constant 4, then written
        // raw.
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeFloat(scale);
        int count = this.zza;
        SafeParcelWriter.zzc(parcel, 3, 4);
        parcel.writeInt(count);
        float threshold = this.zzd;
        SafeParcelWriter.zzc(parcel, 4, 4);
        parcel.writeFloat(threshold);
        SafeParcelWriter.zzb(headerStart, parcel);
    }

    /**
     * Returns field 4, the last float, not the deprecated field 2.
     */
    public final float zza() {
        return zzd;
    }

    public final String zzb() {
        return zzb;
    }
}
