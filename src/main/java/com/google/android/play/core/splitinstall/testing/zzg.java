/*
 * Session update that builds a new state from the old one. Status and error code are always
 * replaced, while session id, byte counts, module names and languages are replaced only when given
 * and are otherwise copied from the current state.
 */
package com.google.android.play.core.splitinstall.testing;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import java.util.ArrayList;

public final class zzg implements zzr {
    public final Integer zza;
    public final int zzb;
    public final int zzc;
    public final Long zzd;
    public final Long zze;
    public final ArrayList zzf;
    public final ArrayList zzg;

    public zzg(int status, int errorCode, Integer sessionId, Long bytesDownloaded, Long totalBytesToDownload, ArrayList moduleNames, ArrayList languages) {
        this.zza = sessionId;
        this.zzb = status;
        this.zzc = errorCode;
        this.zzd = bytesDownloaded;
        this.zze = totalBytesToDownload;
        this.zzf = moduleNames;
        this.zzg = languages;
    }

    @Override // com.google.android.play.core.splitinstall.testing.zzr
    public final SplitInstallSessionState zza(SplitInstallSessionState sessionState) {
        // With no current state, a blank base is used: id 0, status 0, error 0, zero bytes and
        // empty lists.
        if (sessionState == null) {
            sessionState = SplitInstallSessionState.create(0, 0, 0, 0L, 0L, new ArrayList(), new ArrayList());
        }
        // Values left null keep the ones from the current state.
        Integer num = this.zza;
        // For example, a null zza on a state with id 4 keeps id 4, while a zza of 5 sets it to 5.
        int sessionId = num != null ? num.intValue() : sessionState.sessionId();
        Long downloaded = this.zzd;
        long bytesDownloaded = downloaded != null ? downloaded.longValue() : sessionState.bytesDownloaded();
        Long total = this.zze;
        long totalBytesToDownload = total != null ? total.longValue() : sessionState.totalBytesToDownload();
        ArrayList moduleNames = this.zzf;
        if (moduleNames == null) {
            moduleNames = sessionState.moduleNames();
        }
        ArrayList languages = this.zzg;
        if (languages == null) {
            languages = sessionState.languages();
        }
        // zzb and zzc are primitives, so status and error cannot keep their old values.
        return SplitInstallSessionState.create(sessionId, this.zzb, this.zzc, bytesDownloaded, totalBytesToDownload, moduleNames, languages);
    }
}
