/*
 * One shared ObjectEncoder for zzaba; its static block passes a builder for the single name
 * useCases to m$1_2 with the number 1.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztr implements ObjectEncoder {
    /**
     * The sole instance, since the constructor is private.
     */
    static final zztr zza = new zztr();

    private zztr() {}

    static {
        // There is only one name, so no m$1 step comes before m$1_2.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(1, new FieldDescriptor.Builder("useCases"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Any non-null argument other than a zzaba throws ClassCastException here.
        zzaba value = (zzaba) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
