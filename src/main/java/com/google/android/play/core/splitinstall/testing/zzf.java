/*
 * Runnable that passes one session state first to the manager's zzh and then to its zzi, so the
 * hand-off can be posted and run later.
 */
package com.google.android.play.core.splitinstall.testing;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;

public final class zzf implements Runnable {
    public final FakeSplitInstallManager zza;
    public final SplitInstallSessionState zzb;

    public zzf(FakeSplitInstallManager manager, SplitInstallSessionState sessionState) {
        this.zza = manager;
        this.zzb = sessionState;
    }

    @Override
    public final void run() {
        this.zza.zzh.zzc(this.zzb);
        this.zza.zzi.zzc(this.zzb);
    }
}
