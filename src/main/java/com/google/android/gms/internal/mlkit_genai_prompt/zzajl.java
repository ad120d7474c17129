/*
 * Builder for logging options that records which setters ran and refuses to build until all
 * required values are present.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

final class zzajl extends zzajq {
  private boolean zzb;
  private int zzc;
  private String zza;
  /**
   * Bit 1 is set by zza and bit 2 by zzb, so 3 means both have run.
   */
  private byte zzd;

  public zzajl() {}

  @Override
  public final zzajr zzd() {
    // With only zza called the mask is 1, so building fails and the message lists "
    // firelogEventType"; a null library name adds " libraryName".
    if (this.zzd == 3) {
      String libraryName = this.zza;
      if (libraryName != null) {
        return new zzajn(libraryName, this.zzb, this.zzc, null);
      }
    }
    StringBuilder sb = new StringBuilder();
    if (this.zza == null) {
      sb.append(" libraryName");
    }
    if ((this.zzd & 1) == 0) {
      sb.append(" enableFirelog");
    }
    if ((this.zzd & 2) == 0) {
      sb.append(" firelogEventType");
    }
    throw new IllegalStateException("Missing required properties:" + sb.toString());
  }

  public final zzajq zzc(String libraryName) {
    this.zza = "genai-prompt";
    return this;
  }

  @Override
  public final zzajq zza(boolean enableFirelog) {
    this.zzb = true;
    this.zzd = (byte) (1 | this.zzd);
    return this;
  }

  @Override
  public final zzajq zzb(int firelogEventType) {
    this.zzc = 1;
    this.zzd = (byte) (this.zzd | 2);
    return this;
  }
}
