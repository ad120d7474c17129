/*
 * Click listener bound to one AlertDialog: selector 0 routes the click to one static BaseActivity
 * method, and any other value routes it to a second one, each receiving the dialog and the clicked
 * view.
 */
package com.zoho.notebook.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final /* synthetic */ class BaseActivity$$ExternalSyntheticLambda11 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AlertDialog f$0;

    public /* synthetic */ BaseActivity$$ExternalSyntheticLambda11(AlertDialog alertDialog, int i) {
        this.$r8$classId = i;
        this.f$0 = alertDialog;
    }

    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                BaseActivity.$r8$lambda$fKl3RzLxyOX0somXXCrqLZ2GXp8(this.f$0, view);
                return;
            default:
                BaseActivity.$r8$lambda$H1CEGAbhugsBE8UHxLoWAQkySl0(this.f$0, view);
                return;
        }
    }
}
