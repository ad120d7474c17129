/*
 * A single shared Firebase ObjectEncoder for zzaal values; initializing the class also runs a
 * nested builder call chain over the names inferenceCommonLogEvent, options and imageInfo.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztb implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below runs.
     */
    static final zztb zza = new zztb();

    private zztb() {}

    static {
        // Read from the innermost call outward: the builder starts from inferenceCommonLogEvent,
        // then 1 goes with options, 2 with imageInfo, and 3 with the whole chain.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A non-null argument of any other type fails here with ClassCastException.
        zzaal value = (zzaal) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
