/*
 * Wraps two ParcelFileDescriptors as one Pair in a one-element list, and on dispatchTo submits a
 * PairNotifyTask for each pair to the supplied executor. The listener and pair are therefore
 * handed over on that executor rather than on the caller's thread.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.ParcelFileDescriptor;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class ParcelFdPairDispatcher {
    private final Executor executor;
    private final CandidateList pairs;

    public ParcelFdPairDispatcher(ParcelFileDescriptor first, ParcelFileDescriptor second, Executor executor) {
        ImmutableListBuilder immutableListBuilder = new ImmutableListBuilder();
        immutableListBuilder.add(Pair.create(first, second));
        this.pairs = immutableListBuilder.build();
        this.executor = executor;
    }

    public final void dispatchTo(final @Nullable PairListener pairListener) {
        // The list holds exactly one pair, so each call submits one task; a null listener is
        // passed through to the task unchanged.
        this.pairs.forEach(new Consumer() {
            @Override
            public final void accept(Object obj) {
                Pair pair = (Pair) obj;
                Runnable task = new PairNotifyTask(pair, pairListener);
                ParcelFdPairDispatcher.this.executor.execute(task);
            }
        });
    }
}
