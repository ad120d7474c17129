/*
 * A singleton Firebase ObjectEncoder for zzagz values. Loading the class sets zza, then the static
 * block starts a FieldDescriptor.Builder for inputType and passes it through nested helper calls
 * that add outputType and then language.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzzd implements ObjectEncoder {
    static final zzzd zza = new zzzd();

    private zzzd() {}

    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        zzagz message = (zzagz) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        // Always fails with a NullPointerException.
        throw null;
    }

    // Builds the field descriptors; the results are not kept.
    static {
        // Traced from the inside out: m$1(1, inputType builder, "outputType") runs first, its
        // result goes to m$1(2, …, "language"), and that result goes to m$1_2 with 3. A throw at
        // any step fails class initialization.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("inputType"), "outputType"),
                "language"));
    }
}
