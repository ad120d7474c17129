/*
 * Firebase ObjectEncoder for zzpu, kept as one shared instance, whose static initializer builds
 * descriptors for three properties, logEventKey, eventCount and inferenceDurationStats, passing
 * the numbers 1 to 3 in that order.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzrl implements ObjectEncoder<zzpu> {

  /**
   * Shared instance; the private constructor keeps other classes from creating more.
   */
  static final zzrl zza = new zzrl();

  // Builds the field descriptors of the encoded properties.
  static {
    AlbumBox$$ExternalSyntheticOutline0.m$1_2(3,
        AlbumBox$$ExternalSyntheticOutline0.m$1(2,
            AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("logEventKey"),
                "eventCount"),
            "inferenceDurationStats"));
  }

  private zzrl() {
  }

  @Override
  public void encode(zzpu value, ObjectEncoderContext encoderContext) throws IOException {
    throw null;
  }
}
