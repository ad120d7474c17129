/*
 * A singleton ObjectEncoder for zzaap; class initialization runs a nested builder chain over
 * inferenceCommonLogEvent, options and imageInfo, numbered 1 through 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztf implements ObjectEncoder {

    /**
     * The single shared instance; the private constructor blocks any others.
     */
    static final zztf zza = new zztf();

    private zztf() {}

    static {
        // Innermost first: the builder begins from inferenceCommonLogEvent, 1 goes with options, 2
        // with imageInfo, and 3 with the outer call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A non-null argument that is not a zzaap throws ClassCastException here.
        zzaap value = (zzaap) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
