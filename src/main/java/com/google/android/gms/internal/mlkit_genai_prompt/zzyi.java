/*
 * Writes a zzafr as one field named "options", taking the field's value from zzafr.zza() and
 * passing it to the encoder context under a descriptor built once.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzyi implements ObjectEncoder {
    static final zzyi zza = new zzyi();
    /**
     * Built at class load with the number 1, then reused by every encode call.
     */
    private static final FieldDescriptor zzb = AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("options"));

    /**
     * Private, so the shared zza is used.
     */
    private zzyi() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        // The cast throws ClassCastException for a value that is not a zzafr.
        zzafr generateOptions = (zzafr) value;
        ((ObjectEncoderContext) dataEncoder).add(zzb, generateOptions.zza());
    }
}
