/*
 * Encodes zzabz values for the Firebase encoders framework through the single shared instance zza,
 * since the constructor is private. Loading the class runs the static block once, building one
 * field descriptor named api, paired with the number 1.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzut implements ObjectEncoder {
    static final zzut zza = new zzut();
    static {
        // The built field descriptor is not kept.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(1, new FieldDescriptor.Builder("api"));
    }

    private zzut() {
    }

    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // The casts run first, so a value that is not a zzabz fails here with a
        // ClassCastException.
        zzabz apiData = (zzabz) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        // Always fails with a NullPointerException.
        throw null;
    }
}
