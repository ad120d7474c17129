/*
 * Firebase ObjectEncoder for zzago values, held as zza. When the class loads, its static
 * initializer passes a builder for "inputType" to helper calls with the numbers 1 and 2 and the
 * name "language".
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzys implements ObjectEncoder {
    static final zzys zza = new zzys();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inputType"), "language"));
    }

    /**
     * Private, so callers go through the shared zza.
     */
    private zzys() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        // Anything but a zzago throws ClassCastException here.
        zzago languageInput = (zzago) value;
        ObjectEncoderContext context = (ObjectEncoderContext) dataEncoder;
        throw null;
    }
}
