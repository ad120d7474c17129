/*
 * Declares an abstract fluent builder: each setter takes one value and returns a zzbv, allowing
 * chained calls, and zzr ends the chain by producing a zzbw. Parameters marked Nullable, on zzb,
 * zzc and zzl, admit null.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class zzbv {
   public abstract zzbv zza(boolean value);

   public abstract zzbv zzb(@Nullable Bundle value);

   public abstract zzbv zzc(@Nullable zzbr value);

   public abstract zzbv zzd(List value);

   public abstract zzbv zze(int value);

   public abstract zzbv zzf(int value);

   public abstract zzbv zzg(int value);

   public abstract zzbv zzh(int value);

   public abstract zzbv zzi(int value);

   public abstract zzbv zzj(int value);

   public abstract zzbv zzk(List value);

   public abstract zzbv zzl(@Nullable zzbd value);

   public abstract zzbv zzm(int value);

   public abstract zzbv zzn(int value);

   public abstract zzbv zzo(float value);

   public abstract zzbv zzp(int value);

   public abstract zzbv zzq(zzce value);

   /**
    * zzr is the only method returning a different type, so it has to come last in a chain.
    */
   public abstract zzbw zzr();
}
