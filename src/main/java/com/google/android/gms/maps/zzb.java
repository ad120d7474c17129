package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

/**
 * Marker callback stub; each method wraps the given marker delegate in a {@link Marker}.
 */
final class zzb extends com.google.android.gms.maps.internal.zzaw {

    /**
     * Wraps the given marker delegate in a new {@link Marker}.
     * 
     * @param marker - the marker delegate
     */
    @Override
    public final void zzb(com.google.android.gms.internal.maps.zzaj marker) {
        // Each method builds a Marker from the delegate and then always throws a
        // NullPointerException, so none returns normally.
        new Marker(marker);
        throw null;
    }

    /**
     * Wraps the given marker delegate in a new {@link Marker}.
     * 
     * @param marker - the marker delegate
     */
    @Override
    public final void zzc(com.google.android.gms.internal.maps.zzaj marker) {
        new Marker(marker);
        throw null;
    }

      /**
     * Wraps the given marker delegate in a new {@link Marker}.
     * 
     * @param marker - the marker delegate
     */
    @Override
    public final void zzd(com.google.android.gms.internal.maps.zzaj marker) {
        new Marker(marker);
        throw null;
    }
}
