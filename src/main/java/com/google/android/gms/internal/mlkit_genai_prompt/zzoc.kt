@file:JvmName("zzoc")

package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import com.google.mlkit.genai.prompt.GenerationConfig

/**
 * Maps the cache usage kind to its int request code.
 *
 * @param cacheUsageKind the kind whose code is returned.
 */
fun GenerationConfig.zza(cacheUsageKind: zzng): Int =
  when (cacheUsageKind) {
    // Each cache kind maps to a fixed distinct code; the when is exhaustive, so a new kind will
    // not compile until mapped.
    zzng.INFERENCE_WITH_CACHE -> 636
    zzng.INFERENCE_WITHOUT_CACHE -> 643
    zzng.NEW_CACHE -> 644
  }

/** Returns the lazily held application context. */
fun zzb(): Context {
  // Each call reads the lazy value, which is created on first access.
  return zzou.zzq().value
}
