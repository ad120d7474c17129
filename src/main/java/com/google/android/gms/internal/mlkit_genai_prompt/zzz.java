/*
 * A SafeParcelable that holds a zzim built from a list, an optional zzbl and an int. It writes
 * them to a Parcel as fields 1, 2 and 3 in that order, whatever order the fields are declared in,
 * and is read back through CREATOR.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

@SafeParcelable.Class
public final class zzz implements SafeParcelable {
    /**
     * Android reads instances back from a Parcel through this public static CREATOR, which here is
     * a zzaa.
     */
    public static final Parcelable.Creator<zzz> CREATOR = new zzaa();
    /**
     * The getter names cross over: zzc() returns zza (field 1), and zza() returns zzc (field 3),
     * as the annotations record.
     */
    @SafeParcelable.Field(getter = "zzc", id = 1)
    private final zzim zza;
    @SafeParcelable.Field(getter = "zza", id = 3)
    private final int zzc;
    @Nullable
    @SafeParcelable.Field(getter = "zzb", id = 2)
    private final zzbl zzb;

    @SafeParcelable.Constructor
    public zzz(@SafeParcelable.Param List list, @Nullable @SafeParcelable.Param zzbl extraData, @SafeParcelable.Param int i) {
        // What is stored is the zzim returned by zzim.zzj(list), not the list parameter itself.
        this.zza = zzim.zzj(list);
        this.zzb = extraData;
        this.zzc = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position is kept and handed to zzb only after fields 1 to 3 are
        // written.
        int headerStart = SafeParcelWriter.zza(20293, parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.zza, false);
        // The caller's flags i are passed on for writing the nested zzbl.
        SafeParcelWriter.writeParcelable(parcel, 2, this.zzb, i, false);
        SafeParcelWriter.zzc(parcel, 3, 4);
        parcel.writeInt(this.zzc);
        SafeParcelWriter.zzb(headerStart, parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int zza() {
        return this.zzc;
    }

    @Nullable
    public final zzbl zzb() {
        return this.zzb;
    }

    public final zzim zzc() {
        return this.zza;
    }
}
