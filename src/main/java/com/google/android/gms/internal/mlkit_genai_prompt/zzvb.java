/*
 * Encodes zzacm values for the Firebase encoders framework through the single shared instance zza,
 * since the constructor is private. Loading the class runs the static block once, building field
 * descriptors named modelInfo, initialDownloadConditions, updateDownloadConditions and
 * isModelUpdateEnabled, paired with the numbers 1 to 4.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzvb implements ObjectEncoder {
    static final zzvb zza = new zzvb();
    static {
        // The built field descriptors are not kept.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(4,
                AlbumBox$$ExternalSyntheticOutline0.m$1(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("modelInfo"),
                "initialDownloadConditions"), "updateDownloadConditions"), "isModelUpdateEnabled"));
    }

    private zzvb() {
    }

    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // The casts run first, so a value that is not a zzacm fails here with a
        // ClassCastException.
        zzacm modelInfoData = (zzacm) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        // Always fails with a NullPointerException.
        throw null;
    }
}
