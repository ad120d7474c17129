/*
 * A singleton Firebase ObjectEncoder for zzahh values. Loading the class sets zza before the
 * static block runs, and that block starts a FieldDescriptor.Builder for options and passes it to
 * helper calls along with errorCode.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzzj implements ObjectEncoder {
    static final zzzj zza = new zzzj();

    private zzzj() {}

    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        zzahh message = (zzahh) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        // Always fails with a NullPointerException.
        throw null;
    }

    // Builds the field descriptors; the results are not kept.
    static {
        // The options builder goes to m$1 with 1 and "errorCode" first, then that result goes to
        // m$1_2 with 2. A throw here fails class initialization.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("options"), "errorCode"));
    }
}
