/*
 * The largest encoder shown, a single shared ObjectEncoder for zzabd whose static block nests
 * seven names, from versionName to processingUseCase, in a builder chain numbered 1 to 7.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztt implements ObjectEncoder {

    /**
     * Created before the static block runs, because static initializers run in textual order.
     */
    static final zztt zza = new zztt();

    private zztt() {}

    static {
        // Read from the innermost call outward: the builder starts from versionName, then 1 goes
        // with sessionId, 2 with pageId, 3 with imageResolutionBucket, 4 with
        // processingStageLatencies, 5 with totalProcessingTimeMs, 6 with processingUseCase, and 7
        // with the outermost m$1_2 call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(7, AlbumBox$$ExternalSyntheticOutline0.m$1(6, AlbumBox$$ExternalSyntheticOutline0.m$1(5, AlbumBox$$ExternalSyntheticOutline0.m$1(4, AlbumBox$$ExternalSyntheticOutline0.m$1(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("versionName"), "sessionId"), "pageId"), "imageResolutionBucket"), "processingStageLatencies"), "totalProcessingTimeMs"), "processingUseCase"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A non-null value that is not a zzabd fails this cast with ClassCastException.
        zzabd value = (zzabd) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
