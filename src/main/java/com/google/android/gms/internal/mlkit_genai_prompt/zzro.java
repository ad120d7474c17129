/*
 * Firebase ObjectEncoder for zzpv, kept as one shared instance, whose static initializer builds
 * descriptors for three properties, errorCode, imageInfo and isColdCall, passing the numbers 1 to
 * 3 in that order.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzro implements ObjectEncoder<zzpv> {

  /**
   * Shared instance; the private constructor keeps other classes from creating more.
   */
  static final zzro zza = new zzro();

  // Builds the field descriptors of the encoded properties.
  static {
    AlbumBox$$ExternalSyntheticOutline0.m$1_2(3,
        AlbumBox$$ExternalSyntheticOutline0.m$1(2,
            AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("errorCode"),
                "imageInfo"),
            "isColdCall"));
  }

  private zzro() {
  }

  @Override
  public void encode(zzpv value, ObjectEncoderContext encoderContext) throws IOException {
    throw null;
  }
}
