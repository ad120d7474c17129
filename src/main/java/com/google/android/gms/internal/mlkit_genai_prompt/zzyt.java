/*
 * Firebase ObjectEncoder for zzagp values, shared as zza. When the class loads, its static
 * initializer passes a builder for "options" with the number 1 to a helper call.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzyt implements ObjectEncoder {
    static final zzyt zza = new zzyt();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(1, new FieldDescriptor.Builder("options"));
    }

    /**
     * Private, so the static zza is the instance used.
     */
    private zzyt() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        // A value that is not a zzagp fails with ClassCastException.
        zzagp promptOptions = (zzagp) value;
        ObjectEncoderContext context = (ObjectEncoderContext) dataEncoder;
        throw null;
    }
}
