/*
 * Holds a single zzakg created on the first call; later calls, synchronized on the class, return
 * the same instance.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import androidx.annotation.Nullable;

public final class zzakg {
  @Nullable private static zzakg zza;

  private zzakg() {
  }

  public static synchronized zzakg zza() {
    zzakg existing = zza;
    if (existing != null) {
      return existing;
    }
    zzakg created = new zzakg();
    zza = created;
    return created;
  }
}
