/*
 * One shared ObjectEncoder for zzaas; its static block pairs the names detectorOptions and
 * errorCode in a two-level builder chain.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzti implements ObjectEncoder {
    /**
     * The sole instance, since the constructor is private.
     */
    static final zzti zza = new zzti();

    private zzti() {}

    static {
        // The builder starts from detectorOptions, 1 goes with errorCode, and 2 goes with the
        // outer m$1_2 call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("detectorOptions"), "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A non-null value of any other type fails this cast with ClassCastException.
        zzaas value = (zzaas) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
