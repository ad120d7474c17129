/*
 * Immutable logging options holding a library name, a Firelog switch and an event type that
 * selects the encoding downstream.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

final class zzajn extends zzajr {
  private final int zzc;
  private final String zza;
  private final boolean zzb;

  public zzajn(
      String libraryName, boolean enableFirelog, int firelogEventType, zzajm marker) {
    this.zza = libraryName;
    this.zzb = enableFirelog;
    this.zzc = firelogEventType;
  }

  @Override
  public final int zza() {
    return zzc;
  }

  @Override
  public final String zzb() {
    return zza;
  }

  @Override
  public final boolean zzc() {
    return zzb;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Compares through the zzajr accessors, so any zzajr with the same name, flag and event type
    // is equal.
    if (obj instanceof zzajr) {
      zzajr loggingOptions = (zzajr) obj;
      if (zza.equals(loggingOptions.zzb())
          && zzb == loggingOptions.zzc()
          && zzc == loggingOptions.zza()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes fields with the multiplier 1000003, using 1231 for true and 1237 for false as
    // Boolean.hashCode does, so equal options hash equally and can serve as map keys.
    return ((((zza.hashCode() ^ 1000003) * 1000003)
            ^ (true != zzb ? 1237 : 1231))
        * 1000003)
        ^ zzc;
  }

  @Override
  public final String toString() {
    return "MLKitLoggingOptions{libraryName=" + zza + ", enableFirelog=" + zzb + ", firelogEventType=" + zzc + "}";
  }
}
