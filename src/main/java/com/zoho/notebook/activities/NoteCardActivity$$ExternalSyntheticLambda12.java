/*
 * Holds an activity, a string and one extra object, and on invoke routes them to a
 * NoteCardActivity helper for id 0 or to one of two IAActivity action helpers otherwise. The extra
 * object is stored untyped and cast back to List or Function0 by case, so the constructor used
 * must match the id.
 */
package com.zoho.notebook.activities;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda12 implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BaseActivity f$0;
    public final /* synthetic */ String f$2;
    /**
     * Holds a List for the id-0 path and a Function0 for the others; the casts in invoke rely on
     * that pairing.
     */
    public final /* synthetic */ Object f$1;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda12(IAActivity iAActivity, String str, Function0 function0, int i) {
        this.$r8$classId = i;
        this.f$0 = iAActivity;
        this.f$2 = str;
        this.f$1 = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return NoteCardActivity.$r8$lambda$BBiYhIQr2s1oXkUVrtMX6qTbIWE((NoteCardActivity) this.f$0, (List) this.f$1, this.f$2);
            case 1:
                String str = this.f$2;
                Function0 function0 = (Function0) this.f$1;
                return IAActivity$handleListChoiceAction$1.$r8$lambda$XSbhmDgAcs3sNHsG1KJA8PSswN8((IAActivity) this.f$0, str, function0);
            default:
                String str2 = this.f$2;
                Function0 function02 = (Function0) this.f$1;
                return IAActivity$handleTextCompletionAction$1.$r8$lambda$hM8WbvQ5_Jpu8PBgjA0J4SakYJI((IAActivity) this.f$0, str2, function02);
        }
    }

    /**
     * Fixes the id at 0, so invoke takes the List branch and casts f$0 back to NoteCardActivity.
     */
    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda12(NoteCardActivity noteCardActivity, List list, String str) {
        this.$r8$classId = 0;
        this.f$0 = noteCardActivity;
        this.f$1 = list;
        this.f$2 = str;
    }
}
