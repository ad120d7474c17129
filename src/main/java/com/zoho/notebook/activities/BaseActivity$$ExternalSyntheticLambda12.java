/*
 * Click listener carrying a BaseActivity plus two untyped values, with the action chosen by
 * selector. Selector 0 treats the values as a HandoffPayload and an AlertDialog and calls a static
 * BaseActivity method. Any other selector casts the activity to NoteBookActivity and the values to
 * a Function1 and a FunctionalHelper, then calls a NoteBookActivityExtensionKt method.
 */
package com.zoho.notebook.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.utils.HandoffPayload;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class BaseActivity$$ExternalSyntheticLambda12 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BaseActivity f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;

    public /* synthetic */ BaseActivity$$ExternalSyntheticLambda12(BaseActivity baseActivity, Object obj2, Object obj3, int i) {
        this.$r8$classId = i;
        this.f$0 = baseActivity;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                BaseActivity.$r8$lambda$2k3Z45R0jywXepgbq_mZGl5Ntz8(this.f$0, (HandoffPayload) this.f$1, (AlertDialog) this.f$2, view);
                return;
            // Types are only checked by these casts at click time, so an instance built with
            // mismatched objects throws ClassCastException when clicked.
            default:
                NoteBookActivityExtensionKt.$r8$lambda$itG_nFfUUqQ9QigCBrRsPNLzj9c((NoteBookActivity) this.f$0, (Function1) this.f$1, (FunctionalHelper) this.f$2, view);
                return;
        }
    }
}
