/*
 * A singleton Firebase ObjectEncoder for zzahi values. Its static block runs after zza is set and
 * passes one FieldDescriptor.Builder, named options, to m$1_2.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzzk implements ObjectEncoder {
    static final zzzk zza = new zzzk();

    /**
     * The constructor is private, so zza stays the only instance of this encoder.
     */
    private zzzk() {}

    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // A value that is not a zzahi fails this cast with a ClassCastException before the context
        // is cast.
        zzahi message = (zzahi) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        // Always fails with a NullPointerException.
        throw null;
    }

    // Builds the field descriptor; the result is not kept.
    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(1, new FieldDescriptor.Builder("options"));
    }
}
