/*
 * Orders zzox items by zzd() ascending; compareValues ranks null below any value, so null keys
 * sort first.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class zzpa implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(((zzox) left).zzd(), ((zzox) right).zzd());
    }
}
