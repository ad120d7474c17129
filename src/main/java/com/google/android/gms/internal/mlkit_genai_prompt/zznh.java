/*
 * Declares four constants whose ordinals follow declaration order, 0 through 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlin.enums.EnumEntriesKt;

enum zznh {
    CREATE,
    INFERENCE,
    COUNT_TOKENS,
    CLOSE;

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
