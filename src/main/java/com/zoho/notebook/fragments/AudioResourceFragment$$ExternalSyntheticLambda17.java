/*
 * Zero-argument Kotlin function that returns whatever its selected target returns, each target
 * receiving the stored fragment. Id 0 calls a static AudioResourceFragment method, and any other
 * id calls one on AudioResourceFragmentExtensionKt$initTranscript$2.
 */
package com.zoho.notebook.fragments;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AudioResourceFragment$$ExternalSyntheticLambda17 implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AudioResourceFragment f$0;


    public /* synthetic */ AudioResourceFragment$$ExternalSyntheticLambda17(AudioResourceFragment fragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The result comes back as a plain Object, so callers cast it to the type they expect.
        switch (this.$r8$classId) {
            case 0:
                return AudioResourceFragment.$r8$lambda$9Aq54h9uwHYP4a4NCO8deLroEbU(this.f$0);
            default:
                return AudioResourceFragmentExtensionKt$initTranscript$2.$r8$lambda$GBZ1eTwaRlE35Nq_kAFWcjU_94M(this.f$0);
        }
    }
}
