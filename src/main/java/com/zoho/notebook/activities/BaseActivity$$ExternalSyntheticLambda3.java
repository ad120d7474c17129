/*
 * Dialog show listener holding one untyped object and a selector. Selector 0 casts that object to
 * an AlertDialog and passes it, with the shown dialog, to a static BaseActivity method. Any other
 * value casts it to KeepInstalledBottomSheet and calls that class's static method instead.
 */
package com.zoho.notebook.activities;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final /* synthetic */ class BaseActivity$$ExternalSyntheticLambda3 implements DialogInterface.OnShowListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ BaseActivity$$ExternalSyntheticLambda3(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    public final void onShow(DialogInterface dialogInterface) {
        switch (this.$r8$classId) {
            case 0:
                BaseActivity.$r8$lambda$WuWrP7eASiwXSzIQLOwqnfPeZcQ((AlertDialog) this.f$0, dialogInterface);
                return;
            default:
                KeepInstalledBottomSheet.$r8$lambda$smlU_Nzytah0qC5jErYvSmRryQw((KeepInstalledBottomSheet) this.f$0, dialogInterface);
                return;
        }
    }
}
