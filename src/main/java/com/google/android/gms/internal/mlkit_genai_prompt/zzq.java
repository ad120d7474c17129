/*
 * Builder that gathers settings for a zzx through chained setters, each returning this, and builds
 * it in zzo. Scalar setters record a bit in zzk when called, while zza, zzf and zzg are checked
 * for null instead; zze and zzh are optional. zzo either constructs the zzx or throws, listing
 * every missing setting.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import androidx.annotation.Nullable;

import java.util.List;

final class zzq extends zzw {
    private zzim zza;
    private int zzb;
    private int zzc;
    private int zzd;
    private zzar zze;
    private zzim zzf;
    private String zzg;
    private String zzh;
    private int zzi;
    private int zzj;
    /**
     * Bitmask of called setters: zzl 1, zzn 2, zzk 4, zze 8, zzh 16, zzg 32, zzm 64, zzf 128, zzi
     * 256; all nine together make 511.
     */
    private short zzk;

    public zzq() {
    }

    @Override
    public final zzw zzd(@Nullable List list) {
        this.zza = zzim.zzj(list);
        return this;
    }

    @Override
    public final zzw zzl(float f) {
        zzk |= 1;
        return this;
    }

    @Override
    public final zzw zzn(int i) {
        this.zzb = i;
        zzk |= 2;
        return this;
    }

    @Override
    public final zzw zzk(int i) {
        this.zzc = i;
        zzk |= 4;
        return this;
    }

    /**
     * Optional: a null value here still lets zzo build.
     */
    @Override
    public final zzw zza(@Nullable zzar value) {
        this.zze = value;
        return this;
    }

    @Override
    public final zzw zze(int i) {
        this.zzd = i;
        zzk |= 8;
        return this;
    }

    @Override
    public final zzw zzb(zzim descriptors) {
        // A null descriptor list is rejected here, when it is set, rather than later in zzo.
        if (descriptors == null) {
            throw new NullPointerException("Null cortanaStateFileDescriptorsToRead");
        }
        this.zzf = descriptors;
        return this;
    }

    @Override
    public final zzw zzh(int i) {
        zzk |= 16;
        return this;
    }

    @Override
    public final zzw zzg(int i) {
        zzk |= 32;
        return this;
    }

    @Override
    public final zzw zzc(String value) {
        this.zzg = value;
        return this;
    }

    @Override
    public final zzw zzj(@Nullable String value) {
        this.zzh = value;
        return this;
    }

    @Override
    public final zzw zzm(int i) {
        this.zzi = i;
        zzk |= 64;
        return this;
    }

    @Override
    public final zzw zzf(int i) {
        zzk |= 128;
        return this;
    }

    @Override
    public final zzw zzi(int i) {
        this.zzj = 1;
        zzk |= 256;
        return this;
    }

    @Override
    public final zzx zzo() {
        // Building needs all nine bits and the three required references; zze and zzh may still be
        // null.
        if (this.zzk == 511 && this.zza != null && this.zzf != null && this.zzg != null) {
            return new zzx(this.zza, 0.0f, this.zzb, this.zzc, null, this.zzd, this.zze, this.zzf, 0, 0, null, this.zzg, this.zzh, null, this.zzi, 0, this.zzj);
        }
        // Each unset bit or null required reference adds its property name in fixed order, e.g.
        // zzk 503 with the rest set gives "Missing required properties: numSamples", since 511
        // minus 503 is bit 8.
        StringBuilder sb = new StringBuilder();
        if (this.zza == null) {
            sb.append(" messages");
        }
        if ((this.zzk & 1) == 0) {
            sb.append(" temperature");
        }
        if ((this.zzk & 2) == 0) {
            sb.append(" topK");
        }
        if ((this.zzk & 4) == 0) {
            sb.append(" targetReplyLengthMax");
        }
        if ((this.zzk & 8) == 0) {
            sb.append(" numSamples");
        }
        if (this.zzf == null) {
            sb.append(" cortanaStateFileDescriptorsToRead");
        }
        if ((this.zzk & 16) == 0) {
            sb.append(" preferredImageWidth");
        }
        if ((this.zzk & 32) == 0) {
            sb.append(" preferredImageHeight");
        }
        if (this.zzg == null) {
            sb.append(" cortanaType");
        }
        if ((this.zzk & 64) == 0) {
            sb.append(" tokenOffset");
        }
        if ((this.zzk & 128) == 0) {
            sb.append(" numSoftTokens");
        }
        if ((this.zzk & 256) == 0) {
            sb.append(" safetyClassificationMode");
        }
        String valueOf = String.valueOf(sb);
        throw new IllegalStateException("Missing required properties:".concat(valueOf));
    }
}
