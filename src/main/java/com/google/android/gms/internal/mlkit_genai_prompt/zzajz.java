/*
 * Supplies the "FIREBASE_ML_SDK" transport with JSON encoding, using zzajy as the event
 * transformer, from the factory it is given.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

public final class zzajz implements zzlh {
  public final TransportFactory zza;

  @Override
  public final Object zza() {
    Encoding encoding = Encoding.of("json");
    return this.zza.getTransport("FIREBASE_ML_SDK", encoding, new zzajy());
  }

  public zzajz(TransportFactory transportFactory) {
    this.zza = transportFactory;
  }
}
