/*
 * Encoder for zzabf objects under the Firebase encoders API, reached through one shared instance;
 * loading the class declares descriptors for the fields fromScreen through transitionLatencyMs,
 * and encode writes none of them.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zztw implements ObjectEncoder {
    static final zztw zza = new zztw();

    private zztw() {
    }

    // Builds the field descriptors with tags 1 to 5; the results are not kept.
    static {
        // Calls run innermost first: fromScreen is paired with tag 1, each outer call adds the
        // next tag and name, and m$1_2 closes the chain at 5.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(5,
                AlbumBox$$ExternalSyntheticOutline0.m$1(4,
                AlbumBox$$ExternalSyntheticOutline0.m$1(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("fromScreen"), "toScreen"),
                "versionName"), "sessionId"), "transitionLatencyMs"));
    }

    // Casts the arguments, then always throws.
    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzabf message = (zzabf) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // throw null raises a NullPointerException, so the context is never written to.
        throw null;
    }
}
