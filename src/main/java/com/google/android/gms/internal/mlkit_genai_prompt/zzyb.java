/*
 * Firebase ObjectEncoder for zzaie values, shared as zza. When the class loads, its static
 * initializer chains helper calls starting from a builder for "name", adding "stages" and
 * "runMiniBenchmark" with the numbers 1, 2 and 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzyb implements ObjectEncoder {
    static final zzyb zza = new zzyb();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("name"), "stages"), "runMiniBenchmark"));
    }

    /**
     * Private, so the static zza is the instance other code uses.
     */
    private zzyb() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        // A value of another type fails with ClassCastException before the context cast runs.
        zzaie request = (zzaie) value;
        ObjectEncoderContext context = (ObjectEncoderContext) dataEncoder;
        throw null;
    }
}
