package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes a zzafx as one field named "options", taking its value from zzafx.zza() and passing it to
 * the encoder context under a shared static descriptor.
 */
final class zzyk implements ObjectEncoder {
    static final zzyk zza = new zzyk();
    /**
     * Created once at class load with the number 1 and reused by each encode call.
     */
    private static final FieldDescriptor zzb = AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("options"));

    /**
     * Private, so the shared zza is used.
     */
    private zzyk() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        // A value that is not a zzafx throws ClassCastException here.
        zzafx configOptions = (zzafx) value;
        ((ObjectEncoderContext) dataEncoder).add(zzb, configOptions.zza());
    }
}
