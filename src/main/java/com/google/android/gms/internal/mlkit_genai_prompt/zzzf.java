/*
 * A singleton Firebase ObjectEncoder for zzahe values. After zza is set, the static block starts a
 * FieldDescriptor.Builder for appName and passes it through five nested m$1 calls that add
 * sessionId, startZoomLevel, endZoomLevel, durationMs and predictedArea.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzzf implements ObjectEncoder {
    static final zzzf zza = new zzzf();

    private zzzf() {}

    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        zzahe message = (zzahe) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        // Always fails with a NullPointerException.
        throw null;
    }

    // Builds the field descriptors; the results are not kept.
    static {
        // The innermost call runs first: m$1 with 1 and "sessionId", then 2 "startZoomLevel", 3
        // "endZoomLevel", 4 "durationMs" and 5 "predictedArea", with each result feeding the next,
        // and finally m$1_2 with 6. An exception at any step fails class initialization.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(6,
                AlbumBox$$ExternalSyntheticOutline0.m$1(5,
                AlbumBox$$ExternalSyntheticOutline0.m$1(4,
                AlbumBox$$ExternalSyntheticOutline0.m$1(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("appName"), "sessionId"),
                "startZoomLevel"), "endZoomLevel"), "durationMs"), "predictedArea"));
    }
}
