/*
 * Firebase ObjectEncoder for zzafj values, shared through zza. When the class loads, its static
 * initializer hands a builder for "x" to helper calls with the numbers 1 and 2 and the name "y".
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzyf implements ObjectEncoder {
    static final zzyf zza = new zzyf();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("x"), "y"));
    }

    /**
     * Private, so zza is the instance callers reach.
     */
    private zzyf() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        // Any value other than a zzafj fails this cast with ClassCastException.
        zzafj point = (zzafj) value;
        ObjectEncoderContext context = (ObjectEncoderContext) dataEncoder;
        throw null;
    }
}
