/*
 * Runnable with no captured state: run() calls a static BaseActivity method when the selector is 0
 * and a static NoteBookActivity method for any other value.
 */
package com.zoho.notebook.activities;

public final /* synthetic */ class BaseActivity$$ExternalSyntheticLambda15 implements Runnable {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ BaseActivity$$ExternalSyntheticLambda15(int i) {
        this.$r8$classId = i;
    }

    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                BaseActivity.$r8$lambda$9OZXjh4rQITy4nDpVS0Yho248a0();
                return;
            default:
                NoteBookActivity.$r8$lambda$xyNiULTCeEJovpBxqZscEKM_cp8();
                return;
        }
    }
}
