/*
 * Firebase ObjectEncoder for zzaih values, held as the shared instance zza. When the class loads,
 * its static initializer passes a builder for "stageId" to helper calls with the numbers 1 and 2
 * and the name "device".
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzye implements ObjectEncoder {
    static final zzye zza = new zzye();

    static {
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(2, AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("stageId"), "device"));
    }

    /**
     * Private, leaving zza as the instance for callers.
     */
    private zzye() {
    }

    @Override
    public final void encode(Object value, Object dataEncoder) throws IOException {
        // Passing anything but a zzaih throws ClassCastException here.
        zzaih stageDevice = (zzaih) value;
        ObjectEncoderContext context = (ObjectEncoderContext) dataEncoder;
        throw null;
    }
}
