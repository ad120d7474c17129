/*
 * A single shared ObjectEncoder for zzafb values. Its static block pairs errorCode with number 1
 * and subjectSegmenterOptions with number 2 in a FieldDescriptor builder chain.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzxt implements ObjectEncoder {
    /**
     * The only instance, because the constructor is private.
     */
    static final zzxt zza = new zzxt();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("errorCode"),
                "subjectSegmenterOptions"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        // The cast throws ClassCastException for anything but a zzafb.
        zzafb subjectSegmenterError = (zzafb) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    private zzxt() {}
}
