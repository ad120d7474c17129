/*
 * A singleton ObjectEncoder for zzaax; class initialization chains modelType, isSuccessful and
 * modelName through nested builder calls numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztn implements ObjectEncoder {
    /**
     * The sole instance, guarded by the private constructor.
     */
    static final zztn zza = new zztn();

    private zztn() {}

    static {
        // Read inside out: the builder starts from modelType, 1 goes with isSuccessful, 2 with
        // modelName, and 3 with the outermost call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("modelType"), "isSuccessful"), "modelName"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The raw Object parameter makes this cast the only type check on the value.
        zzaax value = (zzaax) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
