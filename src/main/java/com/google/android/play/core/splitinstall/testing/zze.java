/*
 * Supplier whose zza returns the shared default zzv; the static block creates an instance and does
 * not keep it.
 */
package com.google.android.play.core.splitinstall.testing;

import com.google.android.play.core.splitinstall.internal.zzby;

public final class zze implements zzby {
    static {
        new zze();
    }

    private zze() {
    }

    @Override // com.google.android.play.core.splitinstall.internal.zzby
    public final Object zza() {
        return zzv.zza;
    }
}
