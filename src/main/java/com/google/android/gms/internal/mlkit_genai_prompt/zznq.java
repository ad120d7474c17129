/*
 * Orders zzgq items by zza() descending, since right is compared against left; compareValues ranks
 * null lowest, so null keys sort last.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class zznq implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(((zzgq) right).zza(), ((zzgq) left).zza());
    }
}
