/*
 * A singleton ObjectEncoder for zzaam; its static block passes the names inferenceCommonLogEvent,
 * options and imageInfo, numbered 1 to 3, through a nested builder chain.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztc implements ObjectEncoder {
    static final zztc zza = new zztc();

    /**
     * The constructor is private, so zza stays the only instance.
     */
    private zztc() {}

    static {
        // The innermost call builds from inferenceCommonLogEvent; each outer call adds the next
        // number, with options at 1, imageInfo at 2 and 3 last.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casting first means a wrong-type value fails before the context is read.
        zzaam value = (zzaam) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
