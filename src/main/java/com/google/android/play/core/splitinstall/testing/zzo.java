/*
 * Callable that cancels a session. It returns a copy of the current state with status 7 when the
 * id matches and the status allows it, and throws otherwise.
 */
package com.google.android.play.core.splitinstall.testing;

import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import java.util.concurrent.Callable;

public final class zzo implements Callable {
    public final SplitInstallSessionState zza;
    public final int zzb;

    @Override
    public final Object call() {
        try {
            SplitInstallSessionState sessionState = this.zza;
            if (sessionState != null) {
                int sessionId = this.zzb;
                if (sessionId == sessionState.sessionId()) {
                    int status = sessionState.status();
                    // Statuses 1, 2, 8, 9 and 7 can be cancelled, and every other field of the
                    // state is copied unchanged.
                    if (status == 1 || status == 2 || status == 8 || status == 9 || status == 7) {
                        return SplitInstallSessionState.create(sessionId, 7, sessionState.errorCode(), sessionState.bytesDownloaded(), sessionState.totalBytesToDownload(), sessionState.moduleNames(), sessionState.languages());
                    }
                }
            }
            // A null state, a different id or any other status all end here with
            // SplitInstallException code -3, which rethrow passes on without wrapping.
            throw new SplitInstallException(-3);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public zzo(SplitInstallSessionState sessionState, int sessionId) {
        this.zza = sessionState;
        this.zzb = sessionId;
    }

    // Throws the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
