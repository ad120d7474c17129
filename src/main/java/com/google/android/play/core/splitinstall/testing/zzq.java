/*
 * Callback given to the installer for one install attempt. On success it records modules and
 * languages on the manager and reports status 5, on failure it reports status 6 with the given
 * code, and zzc starts one more attempt.
 */
package com.google.android.play.core.splitinstall.testing;

import java.util.ArrayList;

final class zzq implements com.google.android.play.core.splitinstall.zzf {
    public final FakeSplitInstallManager zzf;
    public final ArrayList zza;
    public final ArrayList zzb;
    public final long zzc;
    public final boolean zzd;
    public final ArrayList zze;

    public zzq(FakeSplitInstallManager manager, ArrayList moduleNames, ArrayList languages, long totalBytes, boolean retried, ArrayList intents) {
        this.zzf = manager;
        this.zza = moduleNames;
        this.zzb = languages;
        this.zzc = totalBytes;
        this.zzd = retried;
        this.zze = intents;
    }

    @Override
    public final void zza() {
        this.zzf.zzn.addAll(this.zza);
        this.zzf.zzo_2.addAll(this.zzb);
        FakeSplitInstallManager manager = this.zzf;
        Long l = this.zzc;
        // Both byte arguments get zzc, the full size.
        manager.zzs(5, 0, null, l, l, null, null);
    }

    @Override
    public final void zzb(int errorCode) {
        this.zzf.zzs(6, errorCode, null, null, null, null, null);
    }

    @Override
    public final void zzc() {
        // Retries the install once.
        if (!this.zzd) {
            // The new callback is built with true, so a second zzc call does nothing and at most
            // two attempts run.
            this.zzf.zzk.zza().zzd(this.zze, new zzq(this.zzf, this.zza, this.zzb, this.zzc, true, this.zze));
        }
    }
}
