/*
 * Holds a BaseActivity and an integer selector so that one Runnable type can carry several actions
 * on that activity, with run() switching on $r8$classId to pick one. Selector 1 hides the progress
 * dialog. Selectors 0, 2, 3, 4 and 5 each call a different static BaseActivity method with the
 * held activity.
 */
package com.zoho.notebook.activities;

public final /* synthetic */ class BaseActivity$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BaseActivity f$0;

    public /* synthetic */ BaseActivity$$ExternalSyntheticLambda0(BaseActivity baseActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = baseActivity;
    }

    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                BaseActivity.$r8$lambda$1deZElw1OJ0yyfEDLrLBXAhZWpA(this.f$0);
                return;
            case 1:
                this.f$0.hideProgressDialog();
                return;
            case 2:
                BaseActivity.$r8$lambda$hXR7W9hjcQn9Vh1USbM_Pl0C7N8(this.f$0);
                return;
            case 3:
                BaseActivity.$r8$lambda$9pO5pEl9J_yT4dJj6tZX9ylFitE(this.f$0);
                return;
            case 4:
                BaseActivity.$r8$lambda$DTyG_8BPFlJpHWH8V8kqO_V9TBk(this.f$0);
                return;
            case 5:
                BaseActivity.$r8$lambda$gKGs_mrsB_pxC_Q4HqHyWXdb2sY(this.f$0);
                return;
            // Catches every selector not listed above, so a value such as 6 or -1 shows the
            // progress dialog instead of failing.
            default:
                this.f$0.showProgressDialog();
                return;
        }
    }
}
