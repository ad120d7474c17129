/*
 * Both equals and hashCode throw NullPointerException on every call, since throw null raises one.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import androidx.annotation.Nullable;

public final class zzqp {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
