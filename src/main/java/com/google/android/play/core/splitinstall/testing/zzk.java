/*
 * Session update that starts a new session for request zza by running a zzn against the current
 * state and returning the state it builds.
 */
package com.google.android.play.core.splitinstall.testing;

import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.internal.zzbx;

public final class zzk implements zzr {
    public final SplitInstallRequest zza;

    public zzk(SplitInstallRequest request) {
        this.zza = request;
    }

    @Override // com.google.android.play.core.splitinstall.testing.zzr
    public final SplitInstallSessionState zza(SplitInstallSessionState sessionState) {
        zzn createCall = new zzn(sessionState, this.zza);
        try {
            // When a start is refused, the caller sees the exception zzn throws: runtime
            // exceptions pass through, and checked ones come back wrapped in zzbx.
            return (SplitInstallSessionState) createCall.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e2) {
            throw new zzbx("TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this message should never be seen if TunnelException is used properly.", e2);
        }
    }
}
