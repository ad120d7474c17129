/*
 * Defers creating the street view panorama fragment delegate until both an activity and a creation
 * listener are known. createDelegate stores the listener and calls zzc(), which initializes maps,
 * builds the delegate through the creator, hands it to the listener wrapped in zzay, then replays
 * the queued ready callbacks onto it.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.zzcc;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lifecycle helper of {@link SupportStreetViewPanoramaFragment}.
 * Creates the panorama fragment delegate once both the activity and the listener are available,
 * and then passes on the callbacks that were queued before.
 */
@VisibleForTesting
final class zzaz extends DeferredLifecycleHelper {
    /**
     * Listener from createDelegate; while null, zzc() does nothing.
     */
    public OnDelegateCreatedListener zza;
    /**
     * Activity used to initialize maps and create the delegate; while null, zzc() does nothing.
     */
    public Activity zzc;
    /**
     * Ready callbacks waiting for the delegate; zzc() forwards them in order and then empties the
     * list.
     */
    public final ArrayList zzd = new ArrayList();
    public final SupportStreetViewPanoramaFragment zzb;

    public zzaz(SupportStreetViewPanoramaFragment fragment) {
        this.zzb = fragment;
    }

    @Override
    public final void createDelegate(OnDelegateCreatedListener listener) {
        this.zza = listener;
        this.zzc();
    }

    /**
     * Creates the delegate if the activity and listener are set and no delegate exists yet.
     */
    public final void zzc() {
        // The zaa check keeps creation to one delegate: once it is set, repeated calls return
        // without work.
        if(this.zzc != null && this.zza != null && this.zaa == null) {
            try {
                MapsInitializer.initialize(this.zzc);
                com.google.android.gms.maps.internal.zzf creator = zzcc.zza(this.zzc);
                IStreetViewPanoramaFragmentDelegate delegate = creator.zzh(ObjectWrapper.wrap(this.zzc));
                this.zza.onDelegateCreated(new zzay(this.zzb, delegate));
                // The cast below relies on onDelegateCreated having stored the new zzay as zaa.
                Iterator iterator = this.zzd.iterator();

                while(iterator.hasNext()) {
                    OnStreetViewPanoramaReadyCallback callback = (OnStreetViewPanoramaReadyCallback)iterator.next();
                    ((zzay)this.zaa).getStreetViewPanoramaAsync(callback);
                }

                // Clearing after the loop keeps each queued callback from being forwarded twice.
                this.zzd.clear();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            } catch (GooglePlayServicesNotAvailableException e) {
                // When Play services are unavailable, zaa stays null and the queue is kept, so a
                // later zzc() call can try again.
                ;
            }

        }
    }
}
