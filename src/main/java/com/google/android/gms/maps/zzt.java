/*
 * Supplies the activate and deactivate methods of the zzj stub this class extends.
 */
package com.google.android.gms.maps;

final class zzt extends com.google.android.gms.maps.internal.zzj {

    @Override
    public final void activate() {
        throw null;
    }

    @Override
    public final void deactivate() {
        throw null;
    }
}
