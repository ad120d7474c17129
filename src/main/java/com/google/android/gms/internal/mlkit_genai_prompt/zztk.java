/*
 * A single shared ObjectEncoder for zzaau; its static block chains the names type and dims with
 * the numbers 1 and 2.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztk implements ObjectEncoder {

    /**
     * Created before the static block runs, because static initializers run in textual order.
     */
    static final zztk zza = new zztk();

    private zztk() {}

    static {
        // The innermost call builds from type, 1 goes with dims, and 2 goes with the m$1_2 call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("type"), "dims"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Any non-null argument other than a zzaau throws ClassCastException here.
        zzaau value = (zzaau) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
