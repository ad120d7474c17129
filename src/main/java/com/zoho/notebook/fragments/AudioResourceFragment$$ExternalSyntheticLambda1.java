/*
 * Runnable that hands its stored fragment to one of five static targets, picked by the id given at
 * construction. Ids 0 through 3 each map to an AudioResourceFragment method, while every other id
 * runs the AudioResourceFragmentExtensionKt target. One class thus serves several distinct
 * callbacks.
 */
package com.zoho.notebook.fragments;

public final /* synthetic */ class AudioResourceFragment$$ExternalSyntheticLambda1 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AudioResourceFragment f$0;


    public /* synthetic */ AudioResourceFragment$$ExternalSyntheticLambda1(AudioResourceFragment fragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                AudioResourceFragment.$r8$lambda$7Big_L5bAca1X2By07yOd_pzJn0(this.f$0);
                return;
            case 1:
                AudioResourceFragment.$r8$lambda$OuFalXXotg6XGYAaz46UAeEzRS4(this.f$0);
                return;
            case 2:
                AudioResourceFragment.$r8$lambda$tB0Q1LxcZ9NaL3dtvxCoTEm4Z2A(this.f$0);
                return;
            case 3:
                AudioResourceFragment.$r8$lambda$EiZisVk67ycLfY_VsQIMIOpnCo4(this.f$0);
                return;
            // The default branch catches any id outside 0 to 3, negative ones included, so an
            // unexpected id still runs this target rather than doing nothing.
            default:
                AudioResourceFragmentExtensionKt.$r8$lambda$bnos_D6uxILxQbE_WdT88eEK7mc(this.f$0);
                return;
        }
    }
}
