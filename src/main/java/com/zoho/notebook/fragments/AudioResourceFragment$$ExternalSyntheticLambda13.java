/*
 * Layout-change listener that passes the changed view and all eight bounds values unchanged to one
 * of two static AudioResourceFragment methods. Per the Android callback contract these are the new
 * left, top, right and bottom, then the old ones. Id 0 chooses the first method and any other id
 * the second.
 */
package com.zoho.notebook.fragments;

import android.view.View;

public final /* synthetic */ class AudioResourceFragment$$ExternalSyntheticLambda13 implements View.OnLayoutChangeListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AudioResourceFragment f$0;


    public /* synthetic */ AudioResourceFragment$$ExternalSyntheticLambda13(AudioResourceFragment fragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = fragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.$r8$classId) {
            case 0:
                AudioResourceFragment.$r8$lambda$1yM_TzX65v4dkUQ3cD2EXKuBlVk(this.f$0, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            default:
                AudioResourceFragment.$r8$lambda$iGxVM50LwnHEBzqxSMVjtg5za6M(this.f$0, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
        }
    }
}
