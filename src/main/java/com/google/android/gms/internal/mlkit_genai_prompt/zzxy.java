/*
 * A single shared ObjectEncoder for zzafg values. Its static block pairs languageOption,
 * isUsingLegacyApi and sdkVersion with the numbers 3, 4 and 5.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzxy implements ObjectEncoder {
    static final zzxy zza = new zzxy();

    static {
        // Numbering starts at 3, so no name here is paired with 1 or 2.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(5,
                AlbumBox$$ExternalSyntheticOutline0.m$1(4,
                AlbumBox$$ExternalSyntheticOutline0.m$1(3, new FieldDescriptor.Builder("languageOption"),
                "isUsingLegacyApi"), "sdkVersion"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        // Any non-zzafg value fails this cast with ClassCastException.
        zzafg languageOptionEvent = (zzafg) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    private zzxy() {}
}
