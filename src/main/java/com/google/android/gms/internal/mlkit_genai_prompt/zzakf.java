/*
 * Gives access to zzajw loggers through one shared zzakd map.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import androidx.annotation.Nullable;

public final class zzakf {
  @Nullable private static zzakd zza;

  public static synchronized zzajw zza(zzajr loggingOptions) {
    zzakd instanceMap = zza;
    // The map is created on first use under the class lock.
    if (instanceMap == null) {
      zza = new zzakd(null);
    }
    return (zzajw) zza.get(loggingOptions);
  }

  public static synchronized zzajw zzb(String libraryName) {
    return zza(zzajr.zzd("genai-prompt").zzd());
  }
}
