/*
 * Session update that cancels session zza by running a zzo against the current state and returning
 * the state that zzo builds.
 */
package com.google.android.play.core.splitinstall.testing;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.internal.zzbx;

public final class zzh implements zzr {
    public final int zza;

    public zzh(int sessionId) {
        this.zza = sessionId;
    }

    @Override // com.google.android.play.core.splitinstall.testing.zzr
    public final SplitInstallSessionState zza(SplitInstallSessionState sessionState) {
        zzo cancelCall = new zzo(sessionState, this.zza);
        try {
            // zzo rethrows whatever it hit without declaring it, so runtime exceptions pass
            // through as they are and any other exception comes back wrapped in zzbx.
            return (SplitInstallSessionState) cancelCall.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e2) {
            throw new zzbx("TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this message should never be seen if TunnelException is used properly.", e2);
        }
    }
}
