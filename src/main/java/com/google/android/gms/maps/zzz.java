package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Map click stub that forwards the clicked {@link LatLng} to a {@link GoogleMap.OnMapClickListener}.
 */
final class zzz extends com.google.android.gms.maps.internal.zzam {
    public final GoogleMap.OnMapClickListener zza;

    public zzz(GoogleMap.OnMapClickListener listener) {
        this.zza = listener;
    }

    @Override
    public final void zzb(LatLng point) {
        // The listener is not null-checked in the constructor, so a null listener fails here on
        // the first click.
        this.zza.onMapClick(point);
    }
}
