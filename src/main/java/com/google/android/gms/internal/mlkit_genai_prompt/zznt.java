package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlinx.coroutines.Job;

/**
 * Cancels the held job when run, with no cause given.
 */
public final class zznt implements Runnable {
    public final Job zza;

    public zznt(Job job) {
        this.zza = job;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Reading the field makes sure zzou is initialized.
        zzoc promptUtils = zzou.zza;
        this.zza.cancel(null);
    }
}
