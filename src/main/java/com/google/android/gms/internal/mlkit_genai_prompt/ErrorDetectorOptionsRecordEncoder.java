/*
 * Supplies one shared Firebase ObjectEncoder for CacheEntryValue objects, with the descriptor
 * names errorCode, isColdCall, imageInfo and detectorOptions set up once when the class loads.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class ErrorDetectorOptionsRecordEncoder implements ObjectEncoder {
    static final ErrorDetectorOptionsRecordEncoder INSTANCE = new ErrorDetectorOptionsRecordEncoder();

    // Builds the field descriptors; the results are not kept.
    static {
        // Here isColdCall, not imageInfo, is paired with errorCode in the innermost call, and
        // detectorOptions comes last with 4.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(4,
                AlbumBox$$ExternalSyntheticOutline0.m$1(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("errorCode"), "isColdCall"),
                "imageInfo"), "detectorOptions"));
    }

    /**
     * It is private, so INSTANCE is the only object of this class.
     */
    private ErrorDetectorOptionsRecordEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        CacheEntryValue cacheEntryValue = (CacheEntryValue) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
