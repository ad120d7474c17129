/*
 * Last step of a fake install, run as a task. If the manager's flag zzp is set, it fails the
 * session. Otherwise it records the modules and languages on the manager and reports completion,
 * either at once or through the installer from zzk with a zzq callback.
 */
package com.google.android.play.core.splitinstall.testing;

import java.util.ArrayList;

public final class zzd implements Runnable {
    public final FakeSplitInstallManager zza;
    public final ArrayList zzb;
    public final ArrayList zzc;
    public final ArrayList zzd;
    public final long zze;

    public zzd(long totalBytes, FakeSplitInstallManager manager, ArrayList intents, ArrayList moduleNames, ArrayList languages) {
        this.zza = manager;
        this.zzb = intents;
        this.zzc = moduleNames;
        this.zzd = languages;
        this.zze = totalBytes;
    }

    @Override
    public final void run() {
        if (this.zza.zzp.get()) {
            // Passes status 6 and error -6 with every other argument null, and adds no modules or
            // languages.
            this.zza.zzs(6, -6, null, null, null, null, null);
            return;
        }
        if (this.zza.zzk.zza() == null) {
            // No installer available: mark the modules and languages as installed directly.
            this.zza.zzn.addAll(this.zzc);
            this.zza.zzo_2.addAll(this.zzd);
            Long l = this.zze;
            // zze goes into both byte arguments.
            this.zza.zzs(5, 0, null, l, l, null, null);
            return;
        }
        // zzb holds the intents to install, and the zzq is built with false so it may retry once.
        this.zza.zzk.zza().zzd(this.zzb, new zzq(this.zza, this.zzc, this.zzd, this.zze, false, this.zzb));
    }
}
