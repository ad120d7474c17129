/*
 * Encodes zzacd values for the Firebase encoders framework through the single shared instance zza,
 * since the constructor is private. Loading the class runs the static block once, building field
 * descriptors named latencyMs and logSceneBrightness, paired with the numbers 1 and 2.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzux implements ObjectEncoder {
    static final zzux zza = new zzux();
    static {
        // The built field descriptors are not kept.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("latencyMs"),
                "logSceneBrightness"));
    }

    private zzux() {
    }

    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // The casts run first, so a value that is not a zzacd fails here with a
        // ClassCastException.
        zzacd latencySceneData = (zzacd) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        // Always fails with a NullPointerException.
        throw null;
    }
}
