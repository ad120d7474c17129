/*
 * Mutable builder for a nullable Integer and a required map. zzb rejects a null map and returns
 * the builder for chaining, while zzd hands the map back and fails until one has been set.
 */
package com.google.android.play.core.splitinstall.testing;

import java.util.Map;

final class zza extends zzu {
    /**
     * May stay null, since nothing here checks it.
     */
    public Integer zza;
    public Map zzb;

    public final zza zzb(Map splitInstallErrorCodeByModule) {
        if (splitInstallErrorCodeByModule == null) {
            throw new NullPointerException("Null splitInstallErrorCodeByModule");
        }
        this.zzb = splitInstallErrorCodeByModule;
        return this;
    }

    public final Map zzd() {
        Map map = this.zzb;
        if (map != null) {
            return map;
        }
        throw new IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set");
    }

    public zza() {
    }
}
