/*
 * A single shared ObjectEncoder for zzaet values. Its static block pairs inferenceCommonLogEvent,
 * imageInfo and detectorOptions with the numbers 1, 2 and 3 in a FieldDescriptor builder chain.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzxl implements ObjectEncoder {
    /**
     * The only instance; the private constructor prevents others.
     */
    static final zzxl zza = new zzxl();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"),
                "imageInfo"), "detectorOptions"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        // Any value that is not a zzaet fails this cast with ClassCastException.
        zzaet detectorOptionsEvent = (zzaet) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    private zzxl() {}
}
