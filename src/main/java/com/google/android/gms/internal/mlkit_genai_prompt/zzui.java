package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Singleton encoder for zzabp messages, which have the single field "errorCode".
 */
final class zzui implements ObjectEncoder {
    static final zzui zza = new zzui();

    private zzui() {
    }

    // Builds the field descriptor with tag 1; the result is not kept.
    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(1, new FieldDescriptor.Builder("errorCode"));
    }

    // Casts the arguments, then always throws.
    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzabp message = (zzabp) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // throw null raises a NullPointerException on every call, even with a valid zzabp.
        throw null;
    }
}
