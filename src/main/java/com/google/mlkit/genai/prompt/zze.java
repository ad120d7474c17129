/*
 * Kotlin Function0 whose invoke returns the application Context held by the MlKitContext
 * singleton.
 */
package com.google.mlkit.genai.prompt;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class zze implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reading this static field forces ImagePart to be initialized, if it is not already,
        // before the context is fetched.
        Lazy lazy = ImagePart.zza;
        return MlKitContext.getInstance().getApplicationContext();
    }
}
