package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.internal.zzbs;

/**
 * Notifies an {@link OnStreetViewPanoramaReadyCallback} when the {@link StreetViewPanorama} is ready to use.
 */
final class zzax extends zzbs {
    public final OnStreetViewPanoramaReadyCallback zza;

    /**
     * The callback is not null-checked; a null callback fails only when the panorama becomes
     * ready.
     */
    public zzax(OnStreetViewPanoramaReadyCallback callback) {
        this.zza = callback;
    }

    /**
     * Called with the panorama delegate once it is ready.
     */
    @Override
    public final void zzb(IStreetViewPanoramaDelegate delegate) {
        // The panorama object is built from the delegate but not handed to the callback; the
        // callback is told only that the panorama is ready.
        new StreetViewPanorama(delegate);
        this.zza.onStreetViewPanoramaReady();
    }
}
