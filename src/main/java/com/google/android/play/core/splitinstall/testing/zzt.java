/*
 * Factory that assembles a FakeSplitInstallManager from four sources: a context read from a nested
 * field of zza, a file from zzb, an installer from zzc, and a supplier made from zzd by zzbz.zzb.
 */
package com.google.android.play.core.splitinstall.testing;

import android.content.Context;

import com.google.android.play.core.splitinstall.internal.zzby;
import com.google.android.play.core.splitinstall.internal.zzbz;
import com.google.android.play.core.splitinstall.internal.zzcb;
import com.google.android.play.core.splitinstall.zzad;
import com.google.android.play.core.splitinstall.zzae;

import java.io.File;

public final class zzt implements zzcb {
    public final zzad zza;
    public final zzcb zzb;
    public final zzcb zzc;
    public final zzae zzd;

    public zzt(zzad contextSource, zzcb fileSource, zzcb splitInstallerSource, zzae supplierSource) {
        this.zza = contextSource;
        this.zzb = fileSource;
        this.zzc = splitInstallerSource;
        this.zzd = supplierSource;
    }

    @Override
    public final Object zza() {
        Context context = this.zza.zza.zza;
        File file = (File) this.zzb.zza();
        // Each zza call builds a new manager, and whether its parts are shared depends on what the
        // sources return.
        com.google.android.play.core.splitinstall.zzs splitInstaller = (com.google.android.play.core.splitinstall.zzs) this.zzc.zza();
        zzby supplier = zzbz.zzb(this.zzd);
        return new FakeSplitInstallManager(context, file, splitInstaller, supplier);
    }
}
