/*
 * A singleton ObjectEncoder for zzabc; class initialization runs a two-level builder chain over
 * the names processingStage and processingLatencyMs.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztu implements ObjectEncoder {
    /**
     * The sole instance; the constructor is private.
     */
    static final zztu zza = new zztu();

    private zztu() {}

    static {
        // The builder starts from processingStage, 1 goes with processingLatencyMs, and 2 goes
        // with the outer call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("processingStage"), "processingLatencyMs"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Any non-null argument other than a zzabc throws ClassCastException here.
        zzabc value = (zzabc) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
