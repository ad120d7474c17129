/*
 * Popup dismiss listener for a fragment whose action depends on $r8$classId. 0 dismisses tag
 * suggestions, 1 calls a static method on CheckNoteFragmentExtensionKt$intializeAtMentions$1$1$2,
 * and any other value hides the color chooser.
 */
package com.zoho.notebook.fragments;

import android.widget.PopupWindow;

public final class CheckNoteFragment$$ExternalSyntheticLambda20 implements PopupWindow.OnDismissListener {
    public final int $r8$classId;
    public final CheckNoteFragment f$0;

    public CheckNoteFragment$$ExternalSyntheticLambda20(CheckNoteFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    /**
     * The callback takes no arguments, so everything each branch needs must come from the captured
     * fragment.
     */
    @Override
    public final void onDismiss() {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.dismissTagSuggestions();
                return;
            case 1:
                CheckNoteFragmentExtensionKt$intializeAtMentions$1$1$2.$r8$lambda$CL9yWTzxMQnk_2jquSRrDrEKSDM(this.f$0);
                return;
            default:
                this.f$0.hideColorChooser();
                return;
        }
    }
}
