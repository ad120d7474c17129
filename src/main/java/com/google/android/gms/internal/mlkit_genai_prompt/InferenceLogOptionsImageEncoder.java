/*
 * Singleton ObjectEncoder for InferenceLogOptionsImage values: encode casts its two arguments and
 * then throws, and loading the class chains FieldDescriptor builder calls over three field names.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class InferenceLogOptionsImageEncoder implements ObjectEncoder {
    static final InferenceLogOptionsImageEncoder INSTANCE = new InferenceLogOptionsImageEncoder();

    // Encoding is not available here; always throws.
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        InferenceLogOptionsImage inferenceLogOptionsImage = (InferenceLogOptionsImage) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Throwing null raises NullPointerException, and a first argument that is not an
        // InferenceLogOptionsImage fails earlier with ClassCastException.
        throw null;
    }

    private InferenceLogOptionsImageEncoder() {
    }

    // Builds the field descriptors; the results are not kept.
    static {
        // Evaluation runs inside out, from "inferenceCommonLogEvent" with 1 and "options" to 2
        // with "imageInfo" and then 3 in m$1_2, the same chain as the other InferenceLog encoders
        // here.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"),
                "options"), "imageInfo"));
    }
}
