/*
 * Callback interface for a GenAI client's lifecycle and results: zzajg calls zzd when built and
 * zza on close, zzf and zzc on successful results, and zzb and zze on failures.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import androidx.annotation.Nullable;

import com.google.mlkit.genai.common.GenAiException;

import java.time.Duration;

public interface zzajd {

  void zzd();

  void zza();

  void zzb(int baseModelVersion, @GenAiException.ErrorCode int errorCode);

  void zzf(zzagl event, Object request, Object response);

  void zzc(
      zzagl event, Object request, int outputTokenCount, @Nullable Duration requestDuration);

  void zze(int baseModelVersion, @GenAiException.ErrorCode int errorCode);
}
