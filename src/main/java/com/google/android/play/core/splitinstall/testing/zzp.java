/*
 * Session update that marks the current state with status 6 and error code zza, keeping its id,
 * bytes, modules and languages.
 */
package com.google.android.play.core.splitinstall.testing;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;

public final class zzp implements zzr {
    public final int zza;

    public zzp(int errorCode) {
        this.zza = errorCode;
    }

    @Override // com.google.android.play.core.splitinstall.testing.zzr
    public final SplitInstallSessionState zza(SplitInstallSessionState sessionState) {
        // With no session there is nothing to fail, so null is returned instead of a new state.
        if (sessionState == null) {
            return null;
        }
        return SplitInstallSessionState.create(sessionState.sessionId(), 6, this.zza, sessionState.bytesDownloaded(), sessionState.totalBytesToDownload(), sessionState.moduleNames(), sessionState.languages());
    }
}
