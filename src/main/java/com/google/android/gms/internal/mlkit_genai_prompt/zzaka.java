/*
 * Supplies the "FIREBASE_ML_SDK" transport with proto encoding, using zzakb as the event
 * transformer, from the factory it is given.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

public final class zzaka implements zzlh {
  public final TransportFactory zza;

  @Override
  public final Object zza() {
    Encoding encoding = Encoding.of("proto");
    return this.zza.getTransport("FIREBASE_ML_SDK", encoding, new zzakb());
  }

  public zzaka(TransportFactory transportFactory) {
    this.zza = transportFactory;
  }
}
