/*
 * A singleton ObjectEncoder for zzaaz; class initialization runs a two-level builder chain over
 * errorCode and options.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztq implements ObjectEncoder {
    /**
     * Built before the static block, because static initializers run in the order they appear.
     */
    static final zztq zza = new zztq();

    private zztq() {}

    static {
        // The builder starts from errorCode, 1 goes with options, and 2 goes with the outer m$1_2
        // call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("errorCode"), "options"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casting first means a value of the wrong type fails before the context is read.
        zzaaz value = (zzaaz) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
