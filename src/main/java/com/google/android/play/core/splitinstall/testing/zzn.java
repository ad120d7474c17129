/*
 * Callable that creates the next session state for a request and refuses while an earlier session
 * is still in progress.
 */
package com.google.android.play.core.splitinstall.testing;

import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class zzn implements Callable {
    public final SplitInstallSessionState zza;
    public final SplitInstallRequest zzb;

    @Override
    public final Object call() {
        try {
            SplitInstallSessionState sessionState = this.zza;
            if (sessionState != null) {
                int status = sessionState.status();
                // A new session is allowed only when there is no state at all or its status is 0,
                // 5, 6 or 7; any other status throws SplitInstallException with code -1.
                if (status != 0 && status != 5 && status != 6 && status != 7) {
                    throw new SplitInstallException(-1);
                }
            }
            // Ids count up from the previous one and start at 1 when there is none, so a prior id
            // of 3 gives 4. The new state has status 1, no error, zero bytes, the request's module
            // list and no languages.
            return SplitInstallSessionState.create(sessionState != null ? sessionState.sessionId() + 1 : 1, 1, 0, 0L, 0L, this.zzb.zza, new ArrayList());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public zzn(SplitInstallSessionState sessionState, SplitInstallRequest request) {
        this.zza = sessionState;
        this.zzb = request;
    }

    // Throws the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
