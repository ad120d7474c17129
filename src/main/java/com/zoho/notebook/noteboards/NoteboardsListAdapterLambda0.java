/*
 * Forwards each frame of a ValueAnimator to one of two static adapter methods, handing over the
 * layout params and view holder captured at construction along with the running animator. classId
 * picks the target: 0 goes to lambdaWid2, and every other value goes to lambdaFggIke.
 */
package com.zoho.notebook.noteboards;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class NoteboardsListAdapterLambda0 implements ValueAnimator.AnimatorUpdateListener{
    private final NoteboardsListAdapter adapter;
    private final FrameLayout.LayoutParams params;
    private final NoteboardsListAdapter.NoteboardsViewHolder holder;
    private final int classId;

    public NoteboardsListAdapterLambda0(NoteboardsListAdapter adapter, FrameLayout.LayoutParams params, NoteboardsListAdapter.NoteboardsViewHolder holder, int classId) {
        this.adapter = adapter;
        this.params = params;
        this.holder = holder;
        this.classId = classId;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The branch is chosen again on every frame, but classId is final, so one listener always
        // calls the same method.
        switch (classId){
            case 0:
                NoteboardsListAdapter.lambdaWid2(adapter, params, holder, animation);
                break;
            default:
                NoteboardsListAdapter.lambdaFggIke(adapter, params, holder, animation);
                break;
        }
    }
}
