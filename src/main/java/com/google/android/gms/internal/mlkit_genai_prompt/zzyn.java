/*
 * Writes a zzagh as one field named "generationMode", taking its value from zzagh.zza() and
 * passing it to the encoder context under a static descriptor.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzyn implements ObjectEncoder {
    static final zzyn zza = new zzyn();
    /**
     * Built once at class load with the number 1, then shared by all calls.
     */
    private static final FieldDescriptor zzb = AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("generationMode"));

    /**
     * Private, leaving zza as the instance callers use.
     */
    private zzyn() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        // Passing anything but a zzagh throws ClassCastException.
        zzagh config = (zzagh) value;
        ((ObjectEncoderContext) dataEncoder).add(zzb, config.zza());
    }
}
