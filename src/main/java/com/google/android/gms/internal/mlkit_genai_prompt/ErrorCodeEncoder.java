/*
 * Singleton ObjectEncoder for ErrorCodeEvent values whose encode casts its arguments and throws,
 * with one FieldDescriptor builder call run when the class loads.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class ErrorCodeEncoder implements ObjectEncoder {
    static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    // Encoding is not available here; always throws.
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ErrorCodeEvent errorCodeEvent = (ErrorCodeEvent) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Throwing null raises NullPointerException, and a wrongly typed first argument fails
        // earlier at the cast with ClassCastException.
        throw null;
    }

    private ErrorCodeEncoder() {
    }

    // Builds the field descriptor; the result is not kept.
    static {
        // With a single field there is no nesting, so the "errorCode" builder goes straight to
        // m$1_2 with 1.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(1, new FieldDescriptor.Builder("errorCode"));
    }
}
