/*
 * A single shared ObjectEncoder for zzaev values. Its static block pairs inferenceCommonLogEvent,
 * imageInfo, errorCode and params with the numbers 1 to 4, in that order, in a FieldDescriptor
 * builder chain.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzxn implements ObjectEncoder {
    /**
     * The only instance, because the constructor below is private.
     */
    static final zzxn zza = new zzxn();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(4,
                AlbumBox$$ExternalSyntheticOutline0.m$1(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"),
                "imageInfo"), "errorCode"), "params"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        // The cast throws ClassCastException for anything but a zzaev.
        zzaev inferenceErrorEvent = (zzaev) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    private zzxn() {}
}
