/*
 * Function that bumps the supplied AtomicInteger on each call and fires onDownloadCompleted when
 * the count reaches zzb.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.mlkit.genai.common.DownloadCallback;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class zzna implements Function0 {
    public final AtomicInteger zza;
    public final int zzb;
    public final DownloadCallback zzc;

    public zzna(AtomicInteger counter, int expected, DownloadCallback callback) {
        this.zza = counter;
        this.zzb = expected;
        this.zzc = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the call that moves the count to exactly zzb fires: with zzb 3, the third call
        // fires and a fourth does not.
        if (this.zza.incrementAndGet() == this.zzb) {
            this.zzc.onDownloadCompleted();
        }
        return Unit.INSTANCE;
    }
}
