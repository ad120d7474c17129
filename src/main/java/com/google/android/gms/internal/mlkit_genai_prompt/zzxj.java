/*
 * A single shared ObjectEncoder for zzaer values. Its static block passes six field names into a
 * FieldDescriptor builder chain, paired in order with the numbers 1 to 6: inferenceCommonLogEvent,
 * imageInfo, detectorOptions, loadDurationMs, sessionDurationMs and
 * sessionTotalInferenceDurationMs.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzxj implements ObjectEncoder {
    /**
     * The only instance, because the constructor is private.
     */
    static final zzxj zza = new zzxj();

    static {
        // Runs once at class initialization, after zza is assigned, because it comes later in the
        // text.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(6,
                AlbumBox$$ExternalSyntheticOutline0.m$1(5,
                AlbumBox$$ExternalSyntheticOutline0.m$1(4,
                AlbumBox$$ExternalSyntheticOutline0.m$1(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"),
                "imageInfo"), "detectorOptions"), "loadDurationMs"), "sessionDurationMs"),
                "sessionTotalInferenceDurationMs"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        // The cast throws ClassCastException for any value that is not a zzaer.
        zzaer inferenceSessionEvent = (zzaer) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    private zzxj() {}
}
