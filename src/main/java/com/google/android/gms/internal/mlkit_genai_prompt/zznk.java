/*
 * Function that, when invoked, cancels the captured coroutine Job; passing null lets the Job
 * create its default CancellationException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class zznk implements Function0 {
    public final Job zza;

    public zznk(Job job) {
        this.zza = job;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.zza.cancel(null);
        return Unit.INSTANCE;
    }
}
