/*
 * Firebase ObjectEncoder for zzagk values, shared as zza. When the class loads, its static
 * initializer passes a builder for "sapiInferenceCommonEvent" with the number 1 to a helper call.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzyq implements ObjectEncoder {
    static final zzyq zza = new zzyq();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(1, new FieldDescriptor.Builder("sapiInferenceCommonEvent"));
    }

    /**
     * Private, so the shared zza is the instance used.
     */
    private zzyq() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        // A value of another type fails this cast with ClassCastException.
        zzagk event = (zzagk) value;
        ObjectEncoderContext context = (ObjectEncoderContext) dataEncoder;
        throw null;
    }
}
