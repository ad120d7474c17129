/*
 * Declares three constants whose ordinals follow declaration order, 0 through 2.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlin.enums.EnumEntriesKt;

enum zzng {
    INFERENCE_WITHOUT_CACHE,
    CACHE_CREATION,
    INFERENCE_WITH_CACHE;

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
