/*
 * A single shared ObjectEncoder for zzaff values. Its static block pairs inferenceCommonLogEvent,
 * imageInfo and recognizerOptions with the numbers 1, 2 and 3 in a FieldDescriptor builder chain.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzxx implements ObjectEncoder {
    /**
     * The only instance; the constructor is private.
     */
    static final zzxx zza = new zzxx();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"),
                "imageInfo"), "recognizerOptions"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        // The cast throws ClassCastException for anything but a zzaff.
        zzaff recognizerOptionsEvent = (zzaff) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    private zzxx() {}
}
