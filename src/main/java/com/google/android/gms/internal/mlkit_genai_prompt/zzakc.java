/*
 * Sends log events to the CCT destination through the datatransport runtime. It sets up a JSON
 * transport only if the destination supports JSON and always sets up a proto transport. The
 * options' event type chooses both the encoding and the transport.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;

public final class zzakc implements zzajp {
  private final zzajr zzc;
  @Nullable private zzlh zza;
  private final zzlh zzb;

  public zzakc(Context context, zzajr loggingOptions) {
    this.zzc = loggingOptions;
    CCTDestination cctDestination = CCTDestination.INSTANCE;
    TransportRuntime.initialize(context);
    TransportFactory transportFactory = TransportRuntime.getInstance().newFactory(cctDestination);
    // The JSON provider stays null when the destination lacks JSON support.
    if (cctDestination.getSupportedEncodings().contains(Encoding.of("json"))) {
      this.zza = new zzku(new zzajz(transportFactory));
    }
    this.zzb = new zzku(new zzaka(transportFactory));
  }

  @VisibleForTesting
  public static Event zzb(zzajr options, zzajo logEvent) {
    // The options' event type is passed as the format selector, so the bytes match the transport
    // picked in zza, with 0 meaning JSON.
    byte[] encoded = logEvent.zzd(options.zza(), false);
    return Event.ofTelemetry(encoded);
  }

  @Override
  public final void zza(zzajo logEvent) {
    zzajr loggingOptions = this.zzc;
    // Event type 0 goes to the JSON transport and is dropped when that transport was never set up;
    // any other value uses the proto transport.
    if (loggingOptions.zza() == 0) {
      zzlh jsonProvider = this.zza;
      if (jsonProvider != null) {
        ((Transport) jsonProvider.zza()).send(zzb(loggingOptions, logEvent));
      }
    } else {
      Transport fallback = (Transport) this.zzb.zza();
      fallback.send(zzb(loggingOptions, logEvent));
    }
  }
}
