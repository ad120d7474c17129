/*
 * One-shot signal: runnables registered through propagate wait in pending until signal runs them
 * once, and any registered after that run at once. lock guards both pending and signaled.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class RunnableRegistry {
    private final Object lock = new Object();
    private final List pending = new ArrayList();
    private boolean signaled;

    public static void removePending(RunnableRegistry registry, Runnable runnable) {
        synchronized (registry.lock) {
            // Throws only if the runnable is neither pending nor already drained by signal; after
            // signaling, a missing entry is expected.
            if (!registry.pending.remove(runnable) && !registry.signaled) {
                throw new ListenerNotRegisteredException();
            }
        }
    }

    public final ListenableFuture propagate(ListenableFuture listenableFuture, FutureSupplier futureSupplier) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            // Cancelling the returned future is forwarded to the input future through
            // FutureCanceller on the direct executor.
            completer.addCancellationListener(new FutureCanceller(listenableFuture), ExecutorHelper.directExecutor());
            Runnable runnable = new FailureSignalTask(completer, futureSupplier);
            synchronized (this.lock) {
                // Once signaled, new registrations run immediately instead of waiting.
                if (this.signaled) {
                    runnable.run();
                } else {
                    this.pending.add(runnable);
                }
            }
            FutureHelper.addCallback(listenableFuture, new FailureSignalCallback(this, completer, runnable),
                    ExecutorHelper.directExecutor());
            // CallbackToFutureAdapter uses this returned string as the future's debug label.
            return "FailureSignal.propagate";
        });
    }

    public final void signal() {
        List snapshot;
        synchronized (this.lock) {
            // The flag is set and the list copied and cleared under the lock, but the runnables
            // execute outside it, so threads registering meanwhile are not held up by them.
            this.signaled = true;
            List list = this.pending;
            snapshot = CandidateList.copyOf(list);
            list.clear();
        }
        int size = snapshot.size();
        for (int i = 0; i < size; i++) {
            ((Runnable) snapshot.get(i)).run();
        }
    }
}
