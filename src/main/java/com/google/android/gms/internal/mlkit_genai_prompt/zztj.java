/*
 * A singleton ObjectEncoder for zzaat; class initialization runs a two-level builder chain over
 * the names options and errorCode.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztj implements ObjectEncoder {

    /**
     * The only instance; no code outside this class can reach the private constructor.
     */
    static final zztj zza = new zztj();

    private zztj() {}

    static {
        // Read inside out: the builder starts from options, 1 goes with errorCode, and 2 goes with
        // the outer call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("options"), "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casting first means a value that is not a zzaat fails before the context is read.
        zzaat value = (zzaat) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
