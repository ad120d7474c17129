/*
 * Wraps an event builder as a loggable event: callers set its type and payload builder, then zzd
 * puts the built client info into the event and encodes it as JSON or binary bytes.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.nio.charset.StandardCharsets;

public final class zzajx implements zzajo {
  private zzahq zzb = new zzahq();
  private final zzacg zza;

  private zzajx(zzacg eventBuilder, int unused) {
    this.zza = eventBuilder;
    zzakg.zza();
  }

  public static zzajo zze(zzacg eventBuilder) {
    return new zzajx(eventBuilder, 0);
  }

  @Override
  public final zzajo zza(zzacf eventType) {
    this.zza.zzb(eventType);
    return this;
  }

  @Override
  public final String zzc() {
    zzahs clientInfo = this.zza.zzh().zzf();
    // The app id is returned only when client info exists and zzhy.zzd does not reject it;
    // otherwise "NA".
    if (clientInfo != null) {
      String appId = clientInfo.zzk();
      if (!zzhy.zzd(appId)) {
        return Preconditions.checkNotNull(clientInfo.zzk());
      }
    }
    return "NA";
  }

  // Encodes the event as JSON when the event type is 0, otherwise in the binary format.
  @Override
  public final byte[] zzd(int eventType, boolean unused) {
    // The payload builder's flag is true only for event type 0: 0 XOR 1 is 1 and passes the test,
    // while 1 XOR 1 is 0.
    this.zzb.zzf(1 == (eventType ^ 1));
    this.zzb.zze(Boolean.FALSE);
    // The client info is built at encode time, so a payload builder set through zzb beforehand is
    // the one used.
    zzahs clientInfo = this.zzb.zzm();
    this.zza.zzg(clientInfo);
    zzakg.zza();
    if (eventType == 0) {
      // JSON output uses the zzaac encoder configuration, skips null values and is returned as
      // UTF-8 bytes.
      return new JsonDataEncoderBuilder().configureWith(zzaac.zza).ignoreNullValues(true).build().encode(this.zza.zzh()).getBytes(StandardCharsets.UTF_8);
    } else {
      zzle encoderBuilder = new zzle();
      zzaac.zza.configure(encoderBuilder);
      return encoderBuilder.zza().zza(this.zza.zzh());
    }
  }

  @Override
  public final zzajo zzb(zzahq payloadBuilder) {
    this.zzb = payloadBuilder;
    return this;
  }
}
