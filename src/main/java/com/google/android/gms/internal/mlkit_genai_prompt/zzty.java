/*
 * Shared encoder for zzabj objects: its static block declares sixteen field descriptors, from
 * options to numManualCapturesTriggeredForDuplicateDocument, in two chains split around the tenth,
 * which is finished by hand, while encode takes the object and context but produces no output.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzty implements ObjectEncoder {
    static final zzty zza = new zzty();

    private zzty() {
    }

    // Builds the field descriptors with tags 1 to 16; the results are not kept.
    static {
        // The innermost call pairs tag 1 with options, and each outer call adds the next tag and
        // name, ending at 9 with experienceType and returning the builder finished below.
        FieldDescriptor.Builder builder = AlbumBox$$ExternalSyntheticOutline0.m$1(9,
                AlbumBox$$ExternalSyntheticOutline0.m$1(8,
                AlbumBox$$ExternalSyntheticOutline0.m$1(7,
                AlbumBox$$ExternalSyntheticOutline0.m$1(6,
                AlbumBox$$ExternalSyntheticOutline0.m$1(5,
                AlbumBox$$ExternalSyntheticOutline0.m$1(4,
                AlbumBox$$ExternalSyntheticOutline0.m$1(3,
                AlbumBox$$ExternalSyntheticOutline0.m$1(2,
                AlbumBox$$ExternalSyntheticOutline0.m$1(1, new FieldDescriptor.Builder("options"), "sessionId"),
                "sessionDurationMs"), "callerAppId"), "numRetakes"), "pages"), "isSessionCanceled"),
                "autoEnhancementDisablementReason"), "numEnhanceButtonClicks"), "experienceType");
        zzkw tagProperty = new zzkw();
        // Sets 10 on a fresh zzkw, and its zzb result is the property attached next, so this field
        // gets the number between the chains' 9 and 11.
        tagProperty.zza(10);
        builder.withProperty(tagProperty.zzb());
        // withProperty has to run before build, since a FieldDescriptor built first would not
        // carry the property.
        builder.build();
        // The second chain resumes at 11 with v2sFeatureInfo and closes at 16 through m$1_2.
        AlbumBox$$ExternalSyntheticOutline0.m$1_2(16,
                AlbumBox$$ExternalSyntheticOutline0.m$1(15,
                AlbumBox$$ExternalSyntheticOutline0.m$1(14,
                AlbumBox$$ExternalSyntheticOutline0.m$1(13,
                AlbumBox$$ExternalSyntheticOutline0.m$1(12,
                AlbumBox$$ExternalSyntheticOutline0.m$1(11, new FieldDescriptor.Builder("v2sFeatureInfo"),
                "hatsSurveyInfo"), "numPageDeletes"), "maxPagesCapturedInSingleScan"), "numDuplicateDocumentsDetected"),
                "numManualCapturesTriggeredForDuplicateDocument"));
    }

    // Casts the arguments, then always throws.
    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzabj message = (zzabj) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
