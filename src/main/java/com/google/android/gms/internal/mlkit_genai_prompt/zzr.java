/*
 * Collects the settings for a zzbw through chained setters, each of which returns this builder,
 * and creates the zzbw in zzr(). Every primitive setter also sets its own bit in zzp, and the two
 * list setters pass their input through zzim.zzj. zzr() builds only when all eleven bits are set
 * and both lists are non-null; otherwise it throws, naming every missing property. The extras,
 * decoding, model and tool references have no bit and are never checked, so they may reach zzbw as
 * null.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

final class zzr extends zzbv {

  /**
   * Messages list: it has no zzp bit, so zzr() requires it by checking for null instead.
   */
  private zzim zza;
  /**
   * Primitive fields start at 0 or false, so the field alone cannot tell an unset value from one
   * set to zero; the bit in zzp records that the setter ran.
   */
  private float zzb;
  private int zzc;
  private zzim zzd;
  private int zze;
  private int zzf;
  private zzbd zzg;
  private boolean zzh;
  private int zzi;
  private int zzj;
  private int zzk;
  private Bundle zzl;
  private int zzm;
  private zzce zzn;
  private zzbr zzo;
  // Bit mask of the required primitive properties that have been set.
  private short zzp;

  public zzr() {
  }

  @Override
  public final zzbv zzd(List list) {
    // Calling this again replaces the earlier list; it sets no bit.
    this.zza = zzim.zzj(list);
    return this;
  }

  @Override
  public final zzbv zza(boolean applySafetyFilter) {
    this.zzh = applySafetyFilter;
    // Because |= only turns bits on, calling a setter twice keeps the last value and leaves the
    // mask unchanged.
    zzp |= 0x10;
    return this;
  }

  @Override
  public final zzbv zzb(@Nullable Bundle extras) {
    // Optional: no bit is set, so a null or never-set value passes to zzbw unchecked.
    this.zzl = extras;
    return this;
  }

  @Override
  public final zzbv zzl(@Nullable zzbd decodingConfig) {
    this.zzg = decodingConfig;
    return this;
  }

  @Override
  public final zzbv zzq(zzce modelConfig) {
    this.zzn = modelConfig;
    return this;
  }

  @Override
  public final zzbv zzc(@Nullable zzbr toolConfig) {
    this.zzo = toolConfig;
    return this;
  }

  @Override
  public final zzbv zze(int numSamples) {
    this.zzi = numSamples;
    zzp |= 0x20;
    return this;
  }

  @Override
  public final zzbv zzf(int numSoftTokens) {
    // The value is not stored; only the property is marked as set.
    zzp |= 0x400;
    return this;
  }

  @Override
  public final zzbv zzg(int overrideRequestKind) {
    // The value is not stored; only the property is marked as set.
    zzp |= 0x200;
    return this;
  }

  @Override
  public final zzbv zzh(int preferredImageHeight) {
    this.zzk = preferredImageHeight;
    zzp |= 0x80;
    return this;
  }

  @Override
  public final zzbv zzi(int preferredImageWidth) {
    this.zzj = preferredImageWidth;
    zzp |= 0x40;
    return this;
  }

  @Override
  public final zzbv zzj(int rngSeed) {
    this.zzm = rngSeed;
    zzp |= 0x100;
    return this;
  }

  @Override
  public final zzbv zzm(int targetReplyLengthMax) {
    this.zzf = targetReplyLengthMax;
    zzp |= 8;
    return this;
  }

  @Override
  public final zzbv zzn(int targetReplyLengthMin) {
    this.zze = targetReplyLengthMin;
    zzp |= 4;
    return this;
  }

  @Override
  public final zzbv zzo(float temperature) {
    this.zzb = temperature;
    zzp |= 1;
    return this;
  }

  @Override
  public final zzbv zzp(int topK) {
    this.zzc = topK;
    zzp |= 2;
    return this;
  }

  @Override
  public final zzbv zzk(List list) {
    // Stop-tokens list, required like the messages list through the null check in zzr().
    this.zzd = zzim.zzj(list);
    return this;
  }

  @Override
  public final zzbw zzr() {
    // 2047 is 0x7FF, the eleven masks 1 through 1024 combined. For example, if every setter except
    // zzj ran, zzp is 2047 - 256 = 1791, so the build fails with the message "Missing required
    // properties: rngSeed".
    if (zzp == 2047 && zza != null && zzd != null) {
      // The arguments are positional and must follow zzbw's constructor order; the null and 0
      // slots have no setter in this builder.
      return new zzbw(
          zza,
          zzb,
          zzc,
          zzd,
          zze,
          zzf,
          zzg,
          zzh,
          zzi,
          null,
          zzj,
          zzk,
          null,
          zzl,
          zzm,
          zzn,
          0,
          zzo,
          0);
    }
    // Each missing name is appended with a leading space in a fixed order, so a builder missing
    // messages and topK reports "Missing required properties: messages topK".
    StringBuilder sb = new StringBuilder();
    if (zza == null) {
      sb.append(" messages");
    }
    final int temperatureMask = 1;
    if ((zzp & temperatureMask) == 0) {
      sb.append(" temperature");
    }
    final int topKMask = 2;
    if ((zzp & topKMask) == 0) {
      sb.append(" topK");
    }
    if (zzd == null) {
      sb.append(" stopTokensList");
    }
    final int targetReplyLengthMinMask = 4;
    if ((zzp & targetReplyLengthMinMask) == 0) {
      sb.append(" targetReplyLengthMin");
    }
    final int targetReplyLengthMaxMask = 8;
    if ((zzp & targetReplyLengthMaxMask) == 0) {
      sb.append(" targetReplyLengthMax");
    }
    final int applySafetyFilterMask = 16;
    if ((zzp & applySafetyFilterMask) == 0) {
      sb.append(" applySafetyFilter");
    }
    final int numSamplesMask = 32;
    if ((zzp & numSamplesMask) == 0) {
      sb.append(" numSamples");
    }
    final int preferredImageWidthMask = 64;
    if ((zzp & preferredImageWidthMask) == 0) {
      sb.append(" preferredImageWidth");
    }
    final int preferredImageHeightMask = 128;
    if ((zzp & preferredImageHeightMask) == 0) {
      sb.append(" preferredImageHeight");
    }
    final int rngSeedMask = 256;
    if ((zzp & rngSeedMask) == 0) {
      sb.append(" rngSeed");
    }
    final int overrideRequestKindMask = 512;
    if ((zzp & overrideRequestKindMask) == 0) {
      sb.append(" overrideRequestKind");
    }
    final int numSoftTokensMask = 1024;
    if ((zzp & numSoftTokensMask) == 0) {
      sb.append(" numSoftTokens");
    }
    // Reached only when the check above fails, so no partly filled zzbw is ever returned.
    throw new IllegalStateException("Missing required properties:" + sb);
  }
}
