/*
 * One shared ObjectEncoder for zzaao; its static block runs the same inferenceCommonLogEvent,
 * options and imageInfo builder chain with numbers 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzte implements ObjectEncoder {
    /**
     * Created before the static block, because static initializers run in the order they appear.
     */
    static final zzte zza = new zzte();

    private zzte() {}

    static {
        // The chain nests three deep: options goes with 1, imageInfo goes with 2, and the final
        // m$1_2 call takes 3.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The encode signature takes Object, so this cast enforces the zzaao type.
        zzaao value = (zzaao) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
