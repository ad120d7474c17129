/*
 * Firebase ObjectEncoder for zzpt, held in one shared instance, whose static initializer builds
 * descriptors for four properties, errorCode, imageInfo, isColdCall and params. The nested calls
 * run innermost first, passing the numbers 1 to 4 in that order.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzrm implements ObjectEncoder<zzpt> {

  /**
   * Shared instance; the private constructor keeps other classes from creating more.
   */
  static final zzrm zza = new zzrm();

  // Builds the field descriptors of the encoded properties.
  static {
    AlbumBox$$ExternalSyntheticOutline0.m$1_2(4,
        AlbumBox$$ExternalSyntheticOutline0.m$1(3,
            AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("errorCode"),
                    "imageInfo"),
                "isColdCall"),
            "params"));
  }

  private zzrm() {
  }

  @Override
  public void encode(zzpt value, ObjectEncoderContext encoderContext) throws IOException {
    throw null;
  }
}
