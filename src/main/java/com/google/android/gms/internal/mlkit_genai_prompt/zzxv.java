/*
 * A single shared ObjectEncoder for zzafd values. Its static block pairs errorCode, durationMs and
 * subjectSegmenterOptions with the numbers 1, 2 and 3 in that order, so durationMs sits between
 * the two names the zzafb encoder uses.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzxv implements ObjectEncoder {
    /**
     * Sole instance; the private constructor blocks others.
     */
    static final zzxv zza = new zzxv();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("errorCode"), "durationMs"),
                "subjectSegmenterOptions"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        // Any non-zzafd value fails this cast with ClassCastException.
        zzafd subjectSegmenterDuration = (zzafd) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    private zzxv() {}
}
