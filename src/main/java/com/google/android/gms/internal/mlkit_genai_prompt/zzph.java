/*
 * Declares two constants; INFERENCE_WITHOUT_CACHE has ordinal 0 and INFERENCE_WITH_CACHE ordinal
 * 1.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlin.enums.EnumEntriesKt;

public enum zzph {
    INFERENCE_WITHOUT_CACHE,
    INFERENCE_WITH_CACHE;

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
