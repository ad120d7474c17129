/*
 * A single shared ObjectEncoder for zzaan; on class initialization a nested chain links
 * inferenceCommonLogEvent, options and imageInfo with the numbers 1, 2 and 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztd implements ObjectEncoder {
    /**
     * The only instance, since no other code can reach the private constructor.
     */
    static final zztd zza = new zztd();

    private zztd() {}

    static {
        // Evaluated inside out, the numbers rise by one at each level, from 1 with options up to 3
        // at the outermost call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Any non-null argument that is not a zzaan throws ClassCastException here.
        zzaan value = (zzaan) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
