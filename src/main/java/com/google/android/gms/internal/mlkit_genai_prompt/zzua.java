/*
 * Singleton ObjectEncoder for zzabi objects whose static block declares three field descriptors,
 * isV2sFeatureAvailable, v2sConsentDialogState and hasUserTriedOutV2sFeature, while encode writes
 * none of them.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzua implements ObjectEncoder {
    static final zzua zza = new zzua();

    private zzua() {
    }

    // Builds the field descriptors with tags 1 to 3; the results are not kept.
    static {
        // Nesting runs inside out: tag 1 goes with isV2sFeatureAvailable, tag 2 with the next
        // name, and m$1_2 closes the chain at 3.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("isV2sFeatureAvailable"),
                "v2sConsentDialogState"), "hasUserTriedOutV2sFeature"));
    }

    // Casts the arguments, then always throws.
    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzabi message = (zzabi) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Throwing null means a NullPointerException reaches the caller.
        throw null;
    }
}
