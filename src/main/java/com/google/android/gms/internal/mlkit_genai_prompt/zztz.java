/*
 * Singleton ObjectEncoder for zzabh objects: loading the class declares six field descriptors,
 * triggerId through sessionId, and encode casts its inputs without writing any field.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztz implements ObjectEncoder {
    /**
     * Shared instance; the private constructor blocks any other.
     */
    static final zztz zza = new zztz();

    private zztz() {
    }

    // Builds the field descriptors with tags 1 to 6; the results are not kept.
    static {
        // The innermost call ties triggerId to tag 1, and each wrapping call takes the next tag
        // and name up to sessionId, which m$1_2 closes with 6.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(6,
                AlbumBox$$ExternalSyntheticOutline0.m$1(5,
                AlbumBox$$ExternalSyntheticOutline0.m$1(4,
                AlbumBox$$ExternalSyntheticOutline0.m$1(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("triggerId"), "triggerReason"),
                "surveyState"), "surveyDurationMs"), "satisfactionScore"), "sessionId"));
    }

    // Casts the arguments, then always throws.
    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzabh message = (zzabh) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // throw null raises a NullPointerException, so the context is never written to.
        throw null;
    }
}
