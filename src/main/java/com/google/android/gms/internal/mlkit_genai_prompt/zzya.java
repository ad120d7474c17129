/*
 * Firebase ObjectEncoder for zzafi values, shared as the single instance zza. When the class
 * loads, its static initializer passes a builder for "errorSpace" to helper calls with the numbers
 * 1 and 2 and the name "errorCode".
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzya implements ObjectEncoder {
    static final zzya zza = new zzya();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("errorSpace"), "errorCode"));
    }

    /**
     * Private, so callers use the shared zza instead of creating their own.
     */
    private zzya() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        // A value that is not a zzafi fails here with ClassCastException.
        zzafi errorInfo = (zzafi) value;
        ObjectEncoderContext context = (ObjectEncoderContext) dataEncoder;
        throw null;
    }
}
