/*
 * Adapts one stored target to three callback interfaces, and each callback casts that target to
 * its own type. An activity result sends the delivered Uri to
 * CameraModeFragment.handleCapturedUri. A task failure or success is handed to a static
 * SheetIntegrationUtil method together with the target. The target must therefore match whichever
 * callback the instance is registered as, or the cast throws ClassCastException.
 */
package com.zoho.notebook.scanner;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class CameraModeFragment$$ExternalSyntheticLambda0 implements ActivityResultCallback, OnSuccessListener, OnFailureListener {
    /**
     * Receiver of every call: a CameraModeFragment for activity results, a SheetIntegrationUtil
     * for failures, and a Function1 for successes.
     */
    public final Object f$0;

    public CameraModeFragment$$ExternalSyntheticLambda0(Object target) {
        this.f$0 = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        ((CameraModeFragment) this.f$0).handleCapturedUri((Uri) result);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        SheetIntegrationUtil.$r8$lambda$FAA3dSaUG_MwhTcaRACppY2G7_g((SheetIntegrationUtil) this.f$0, exception);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        SheetIntegrationUtil.$r8$lambda$Sib4McvQlgyw5o3O26KGIdjXdVM(result, (Function1) this.f$0);
    }
}
