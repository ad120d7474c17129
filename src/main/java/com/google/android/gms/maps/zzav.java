package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.MapLifecycleDelegate;
import com.google.android.gms.maps.internal.zzcb;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Forwards the lifecycle of a {@link SupportMapFragment} to its {@link IMapFragmentDelegate}.
 *
 * Each method delegates its own lifecycle method to the delegate instance, copying state bundles
 * in and out of the call. Remote exceptions are rethrown as {@link RuntimeRemoteException}.
 */
@VisibleForTesting
final class zzav implements MapLifecycleDelegate {
  public final IMapFragmentDelegate zzb;
  public final SupportMapFragment zza;

  /**
   * Arguments:
   *  1. The {@link SupportMapFragment} and its {@link IMapFragmentDelegate}
   */
  public zzav(SupportMapFragment fragment, IMapFragmentDelegate delegate) {
    this.zzb = delegate;
    // The fragment must be non-null; the delegate is stored unchecked, so a null delegate only
    // fails on the first forwarded call.
    this.zza = Preconditions.checkNotNull(fragment);
  }

  /**
   * Wraps the {@link OnMapReadyCallback} and passes it to the delegate's getMapAsync.
   * 
   * Arguments:
   * 1. OnMapReadyCallback
   * 
   * Returns nothing.
   */
  public final void getMapAsync(OnMapReadyCallback callback) {
    try {
        // The callback is wrapped so the delegate can call it back through the binder interface; a
        // RemoteException here surfaces to the caller as an unchecked exception.
        this.zzb.getMapAsync(new zzau(callback));
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * Calls the onCreate method of the delegate, passing along the "MapOptions" fragment argument if present.
   * 
   * Arguments:
   * 1. savedInstanceState of type Bundle
   * 
   * Returns nothing.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
      Bundle state;
      try {
          // The delegate works on a fresh bundle rather than the caller's, so what it writes
          // reaches the caller only through the copy back after the call.
          state = new Bundle();
          zzcb.zzb(savedInstanceState, state);
          Bundle arguments = this.zza.getArguments();
          if(arguments != null && arguments.containsKey("MapOptions")) {
              // Map options from the fragment arguments are added after the saved state is copied
              // in, so they override any "MapOptions" entry carried in the saved state.
              zzcb.zzc(state, "MapOptions", arguments.getParcelable("MapOptions"));
          }
          this.zzb.onCreate(state);
          // Copies what the delegate wrote back into the caller's bundle; if the delegate throws,
          // nothing is copied back.
          zzcb.zzb(state, savedInstanceState);
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
  }

  /**
   * Calls the onCreateView method of the delegate.
   * The thread policy is relaxed for the duration of the delegate call and restored afterwards.
   * 
   * Arguments:
   * 1. LayoutInflater obj
   * 2. 'ViewGroup' obj
   * 3. SavedInstanceState of type Bundle
   * 
   * Returns the obtained 'view' object of type {@link View}
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      IObjectWrapper viewWrapper;
      try {
          Bundle state = new Bundle();
          zzcb.zzb(savedInstanceState, state);
          StrictMode.ThreadPolicy previousPolicy = StrictMode.getThreadPolicy();
          // The thread policy is relaxed to permit everything only around the delegate's view
          // creation.
          StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder(previousPolicy)).permitAll().build());
          try {
              viewWrapper = this.zzb.onCreateView(ObjectWrapper.wrap(inflater), ObjectWrapper.wrap(container), state);
          } finally {
              // Restoring in finally keeps the relaxed policy from leaking onto this thread when
              // the delegate throws.
              StrictMode.setThreadPolicy(previousPolicy);
          }
          zzcb.zzb(state, savedInstanceState);
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
      // The delegate returns a wrapped object that is cast to View; anything other than a View
      // there fails with ClassCastException.
      return (View) ObjectWrapper.unwrap(viewWrapper);
  }

  /**
   * Calls the onDestroy method of the delegate.
   * 
   * Returns nothing.
   */
  @Override
  public final void onDestroy() {
      try {
          this.zzb.onDestroy();
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
  }

  /**
   * Calls the onDestroyView method of the delegate.
   * 
   * Returns nothing.
   */
  @Override
  public final void onDestroyView() {
      try {
          this.zzb.onDestroyView();
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
  }

  /**
   * Calls the onInflate method of the delegate with the {@link GoogleMapOptions} stored under "MapOptions".
   * 
   * Arguments:
   * 1. activity of type {@link Activity}
   * 2. attributes of the type {@link Bundle}
   * 3. savedInstanceState of the type {@link Bundle}
   * 
   * Returns nothing.
   */
  @Override
  public final void onInflate(Activity activity, Bundle attributes, Bundle savedInstanceState) {
      // Read outside the try, so a null attributes bundle throws NullPointerException, and a
      // missing key passes null options to the delegate.
      GoogleMapOptions options = (GoogleMapOptions)attributes.getParcelable("MapOptions");

      try {
          Bundle state = new Bundle();
          zzcb.zzb(savedInstanceState, state);
          this.zzb.onInflate(ObjectWrapper.wrap(activity), options, state);
          zzcb.zzb(state, savedInstanceState);
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
  }

  /**
   * Notifies the delegate that the device is low on memory.
   * 
   * Returns nothing.
   */
  @Override
  public final void onLowMemory() {
      try {
          this.zzb.onLowMemory();
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
  }

  /**
   * Notifies the delegate that the fragment is paused.
   * 
   * Returns nothing.
   */
  @Override
  public final void onPause() {
      try {
          this.zzb.onPause();
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
  }

  /**
   * Notifies the delegate that the fragment is resumed.
   * 
   * Returns nothing.
   */
  @Override
  public final void onResume() {
      try {
          this.zzb.onResume();
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
  }

  /**
   * Calls the onSaveInstanceState method of the delegate and copies the result back into the given bundle.
   * 
   * Arguments:
   * 1. SavedInstanceState of type Bundle
   * 
   * Returns nothing.
   */
  @Override
  public final void onSaveInstanceState(Bundle outState) {
      try {
          Bundle state = new Bundle();
          // Starts from whatever the caller already put in outState so the delegate sees it, then
          // the merged result is copied back.
          zzcb.zzb(outState, state);
          this.zzb.onSaveInstanceState(state);
          zzcb.zzb(state, outState);
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
  }

  /**
   * Notifies the delegate that the fragment is started.
   * 
   * Returns nothing.
   */
  @Override
  public final void onStart() {
      try {
          this.zzb.onStart();
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
  }

  /**
   * Notifies the delegate that the fragment is stopped.
   * 
   * Returns nothing.
   */
  @Override
  public final void onStop() {
      try {
          this.zzb.onStop();
      } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
      }
  }
}
