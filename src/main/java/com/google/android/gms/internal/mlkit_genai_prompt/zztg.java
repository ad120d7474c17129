/*
 * A single shared ObjectEncoder for zzaaq; its static block chains four names, callingSource,
 * supportedFormats, durationMs and errorCode, with the numbers 1 to 4.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztg implements ObjectEncoder {
    /**
     * The only instance; the constructor is private.
     */
    static final zztg zza = new zztg();

    private zztg() {}

    static {
        // Read inside out: the builder starts from callingSource, then 1 goes with
        // supportedFormats, 2 with durationMs, 3 with errorCode, and 4 with the outermost call.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(4, AlbumBox$$ExternalSyntheticOutline0.m$1(3, AlbumBox$$ExternalSyntheticOutline0.m$1(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("callingSource"), "supportedFormats"), "durationMs"), "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casting first means a value of the wrong type fails before anything else runs.
        zzaaq value = (zzaaq) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
