/*
 * One shared ObjectEncoder for zzaay; its static block hands a builder for the single name
 * errorCode to m$1_2 with the number 1.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztp implements ObjectEncoder {
    /**
     * The only instance; the constructor is private.
     */
    static final zztp zza = new zztp();

    private zztp() {}

    static {
        // With only one name there is no m$1 step, so the builder goes straight to m$1_2.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(1, new FieldDescriptor.Builder("errorCode"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A non-null value that is not a zzaay throws ClassCastException here.
        zzaay value = (zzaay) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
