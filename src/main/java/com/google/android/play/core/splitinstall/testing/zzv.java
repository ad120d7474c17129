/*
 * Base type for the Integer and map pair, with a static default built once that holds an
 * unmodifiable empty map and a null Integer.
 */
package com.google.android.play.core.splitinstall.testing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class zzv {
    public static final zzv zza;

    static {
        zza builder = new zza();
        builder.zzb = new HashMap();
        // zzd throws unless a map is already set, so the empty HashMap has to be stored before it
        // is wrapped as unmodifiable.
        builder.zzb(Collections.unmodifiableMap(builder.zzd()));
        Map splitInstallErrorCodeByModule = builder.zzb;
        if (splitInstallErrorCodeByModule == null) {
            throw new IllegalStateException("Missing required properties: splitInstallErrorCodeByModule");
        }
        zza = new zzc(builder.zza, splitInstallErrorCodeByModule);
    }

    public abstract Integer zza();

    public abstract Map zzb();
}
