/*
 * Location callback that turns an IObjectWrapper from the maps service back into an Android
 * Location.
 */
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.zzba;

/**
 * Location callback stub.
 */
final class zzg extends zzba {

    /**
     * Unwraps the given {@link Location}.
     */
    @Override
    public final void zzb(IObjectWrapper wrapper) {
        // The wrapper must hold a Location, otherwise this cast throws ClassCastException.
        Location location = (Location) ObjectWrapper.unwrap(wrapper);
        throw null;
    }
}
