package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

/**
 * Single-method marker callback stub.
 */
final class zzc extends com.google.android.gms.maps.internal.zzac {

    /**
     * Wraps the given marker delegate in a new {@link Marker}.
     * 
     * @param marker - the marker delegate
     */
    @Override
    public final void zzb(com.google.android.gms.internal.maps.zzaj marker) {
        // Always throws a NullPointerException after building the Marker, so this method never
        // returns normally.
        new Marker(marker);
        throw null;
    }
}
