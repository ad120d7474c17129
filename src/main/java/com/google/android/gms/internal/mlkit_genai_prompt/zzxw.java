/*
 * A single shared ObjectEncoder for zzafe values, with one field, errorCode, paired with number 1
 * in its static block.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzxw implements ObjectEncoder {
    /**
     * Sole instance; the private constructor blocks any other.
     */
    static final zzxw zza = new zzxw();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(1, new FieldDescriptor.Builder("errorCode"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        // A non-zzafe value fails here with ClassCastException.
        zzafe errorCodeEvent = (zzafe) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    private zzxw() {}
}
