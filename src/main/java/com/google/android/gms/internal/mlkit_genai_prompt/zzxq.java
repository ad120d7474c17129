/*
 * A single shared ObjectEncoder for zzaex values, with one field, confidence, paired with number 1
 * in its static block.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzxq implements ObjectEncoder {
    /**
     * Sole instance; the private constructor blocks any other.
     */
    static final zzxq zza = new zzxq();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(1, new FieldDescriptor.Builder("confidence"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        // A non-zzaex value fails here with ClassCastException.
        zzaex confidenceResult = (zzaex) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    private zzxq() {}
}
