/*
 * A singleton ObjectEncoder for zzabb; class initialization chains errorCode, params and
 * autoEnhancementPipelineLogEvent through nested builder calls numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzts implements ObjectEncoder {
    /**
     * The only instance; no outside code can reach the private constructor.
     */
    static final zzts zza = new zzts();

    private zzts() {}

    static {
        // Read inside out: the builder starts from errorCode, 1 goes with params, 2 with
        // autoEnhancementPipelineLogEvent, and 3 with the outermost call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("errorCode"), "params"), "autoEnhancementPipelineLogEvent"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The raw Object parameter leaves this cast as the type check for zzabb.
        zzabb value = (zzabb) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
