/*
 * A single shared ObjectEncoder for zzaez values. Its static block uses the same four names as the
 * zzaev encoder, inferenceCommonLogEvent, imageInfo, errorCode and params, paired with the numbers
 * 1 to 4 in that order.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzxr implements ObjectEncoder {
    /**
     * The only instance, because the constructor is private.
     */
    static final zzxr zza = new zzxr();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(4,
                AlbumBox$$ExternalSyntheticOutline0.m$1(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"),
                "imageInfo"), "errorCode"), "params"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        // The cast throws ClassCastException for anything but a zzaez.
        zzaez errorParamsEvent = (zzaez) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    private zzxr() {}
}
