/*
 * A singleton ObjectEncoder for zzaar; class initialization chains supportedFormats, durationMs,
 * errorCode and allowManualInput through nested builder calls numbered 1 to 4.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzth implements ObjectEncoder {
    /**
     * Built before the static block, because static initializers run in the order they appear.
     */
    static final zzth zza = new zzth();

    private zzth() {}

    static {
        // The chain is four deep: durationMs goes with 1, errorCode with 2, allowManualInput with
        // 3, and the outermost m$1_2 call takes 4.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(4, AlbumBox$$ExternalSyntheticOutline0.m$1(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("supportedFormats"), "durationMs"), "errorCode"), "allowManualInput"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Any non-null argument other than a zzaar throws ClassCastException here.
        zzaar value = (zzaar) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
