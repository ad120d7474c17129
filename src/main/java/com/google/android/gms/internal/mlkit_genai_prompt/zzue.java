/*
 * Shared ObjectEncoder for zzabn objects; loading it declares the descriptors options, eventType
 * and errorCode, and encode casts its arguments but writes nothing.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzue implements ObjectEncoder {
    static final zzue zza = new zzue();

    private zzue() {
    }

    // Builds the field descriptors with tags 1 to 3; the results are not kept.
    static {
        // The innermost call gives options tag 1, and the outer calls add tags 2 and 3 for
        // eventType and errorCode.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("options"), "eventType"),
                "errorCode"));
    }

    // Casts the arguments, then always throws.
    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        // Any argument that is not a zzabn fails here with a ClassCastException.
        zzabn message = (zzabn) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
