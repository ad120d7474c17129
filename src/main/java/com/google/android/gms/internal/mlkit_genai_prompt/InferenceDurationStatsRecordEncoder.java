/*
 * Supplies one shared Firebase ObjectEncoder for InferenceDurationStatsRecord objects, with
 * descriptors for logEventKey, eventCount and inferenceDurationStats built when the class loads.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class InferenceDurationStatsRecordEncoder implements ObjectEncoder {
    static final InferenceDurationStatsRecordEncoder INSTANCE = new InferenceDurationStatsRecordEncoder();

    // Builds the field descriptors; the results are not kept.
    static {
        // The numbers 1 to 3 run from the innermost call, which gets the logEventKey builder, out
        // to the call naming nothing further.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("logEventKey"), "eventCount"),
                "inferenceDurationStats"));
    }

    /**
     * It is private, so callers use INSTANCE instead of constructing one.
     */
    private InferenceDurationStatsRecordEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Any other type of obj makes this cast throw ClassCastException.
        InferenceDurationStatsRecord inferenceDurationStatsRecord = (InferenceDurationStatsRecord) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
