/*
 * One class implements three listener interfaces over a single untyped target, and each method
 * casts the target to the type its branch expects. onAnimationEnd maps selectors 2, 3 and 4 to
 * NoteBookActivity$36, NoteCardActivity$8 and NoteCardActivity$8$1, and any other value to
 * NoteCardActivity$8$2. onLimitReached uses 0 for BaseActivity and any other value for
 * BaseWidgetActivity, returning their boolean. onLogout ignores the selector and always forwards
 * to NoteBookActivity$1.
 */
package com.zoho.notebook.activities;

import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_common.AndroidUtil;
import com.zoho.notebook.nb_data.helper.AccountUtil;

public final /* synthetic */ class BaseActivity$$ExternalSyntheticLambda5 implements AccountUtil.LogoutListener, ZNAnimationListener, AndroidUtil.CountListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ BaseActivity$$ExternalSyntheticLambda5(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    public final void onAnimationEnd() {
        switch (this.$r8$classId) {
            case 2:
                NoteBookActivity$36.$r8$lambda$fa_P0dfpOcAszifIisYN_0PqLu8((NoteBookActivity$36) this.f$0);
                return;
            case 3:
                NoteCardActivity$8.$r8$lambda$zqs2D_H60__ISdqos4lQplcZOvo((NoteCardActivity$8) this.f$0);
                return;
            case 4:
                NoteCardActivity$8$1.$r8$lambda$EIKozsMN0ITKtdf1W_pLwWD8zdc((NoteCardActivity$8$1) this.f$0);
                return;
            default:
                NoteCardActivity$8$2.$r8$lambda$cpbGQrV1v3tUEgx1uOqGW3P98vI((NoteCardActivity$8$2) this.f$0);
                return;
        }
    }

    /**
     * An instance made for one interface can still be called through another, so the selector and
     * the target's real type must agree or the cast throws ClassCastException.
     */
    public final boolean onLimitReached(String str) {
        switch (this.$r8$classId) {
            case 0:
                return BaseActivity.$r8$lambda$nK9CbFOJkK03r3sbkHSrvYCSW1U((BaseActivity) this.f$0, str);
            default:
                return BaseWidgetActivity.$r8$lambda$te_lWVzWE_AVPzfPqcwIGUHvN78((BaseWidgetActivity) this.f$0, str);
        }
    }

    public final void onLogout(String str, String str2) {
        NoteBookActivity$1.$r8$lambda$_yAKG_FPSamJCoB5_4RcqaUCEp0((NoteBookActivity$1) this.f$0, str, str2);
    }
}
