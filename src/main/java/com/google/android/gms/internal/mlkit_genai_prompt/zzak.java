package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for the AICore cancellation callback interface.
 */
public abstract class zzak extends zzk implements zzal {
  public zzak() {
    super("com.google.android.apps.aicore.aidl.ICancellationCallback");
  }

  // Only transaction code 2 is handled; the parcels are not read.
  @Override
  public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code == 2) {
      return true;
    }
    return false;
  }
}
