/*
 * Writes a zzafu as three fields through the encoder context, always in the same order: "options"
 * from zza(), "sapiInferenceCommonEvent" from zzb() and "totalTokens" from zzc(). The descriptors
 * are static, so they are built once at class load and shared by every call on the single instance
 * zza.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzyj implements ObjectEncoder {
    static final zzyj zza = new zzyj();
    private static final FieldDescriptor zzb = AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("options"));
    private static final FieldDescriptor zzc = AlbumBox$$ExternalSyntheticOutline0.m$1(2, new FieldDescriptor.Builder("sapiInferenceCommonEvent"));
    /**
     * The helper gets the numbers 1, 2 and 3 for the three descriptors, matching the order of the
     * add calls below.
     */
    private static final FieldDescriptor zzd = AlbumBox$$ExternalSyntheticOutline0.m$1(3, new FieldDescriptor.Builder("totalTokens"));

    /**
     * Private, so zza is the instance callers use.
     */
    private zzyj() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        zzafu event = (zzafu) value;
        ObjectEncoderContext context = (ObjectEncoderContext) dataEncoder;
        // Each add writes one getter's result under its descriptor; if one add throws IOException,
        // the fields after it are not written.
        context.add(zzb, event.zza());
        context.add(zzc, event.zzb());
        context.add(zzd, event.zzc());
    }
}
