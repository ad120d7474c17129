/*
 * Simulated download that reports progress in three steps of a third of the total each, sleeping
 * FakeSplitInstallManager.zzb milliseconds after every step. Once all three steps pass, it queues
 * a zzd to finish the install, unless the session was stopped first.
 */
package com.google.android.play.core.splitinstall.testing;

import android.os.SystemClock;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import java.util.ArrayList;

public final class zzi implements Runnable {
    public final FakeSplitInstallManager zza;
    public final long zzb;
    public final ArrayList zzc;
    public final ArrayList zzd;
    public final ArrayList zze;

    public zzi(long totalBytes, FakeSplitInstallManager manager, ArrayList intents, ArrayList moduleNames, ArrayList languages) {
        this.zza = manager;
        this.zzb = totalBytes;
        this.zzc = intents;
        this.zzd = moduleNames;
        this.zze = languages;
    }

    @Override
    public final void run() {
        // Reports the download progress in three steps, stopping if the session ended meanwhile.
        long downloaded = 0L;
        for (int i = 0; i < 3; i++) {
            long totalBytes = this.zzb;
            // Integer division can leave a remainder: with 10 bytes the steps are 3, 6 and 9, so
            // the last report falls short of the total, and min only caps an overshoot.
            downloaded = Math.min(totalBytes, totalBytes / 3L + downloaded);
            this.zza.zzs(2, 0, null, downloaded, totalBytes, null, null);
            SystemClock.sleep(FakeSplitInstallManager.zzb);
            // Read after the sleep, so a change made during the pause is seen; the code assumes
            // zzm holds a state here.
            SplitInstallSessionState sessionState = (SplitInstallSessionState) this.zza.zzm.get();
            if (sessionState.status() == 9 || sessionState.status() == 7 || sessionState.status() == 6) {
                return;
            }
        }
        this.zza.zzj_2.execute(new zzd(this.zzb, this.zza, this.zzc, this.zzd, this.zze));
    }
}
