/*
 * Map that builds one zzajw logger per logging-options key when that key is first looked up.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

final class zzakd extends LazyInstanceMap {
  private zzakd() {
  }

  @Override
  public final Object create(Object obj) {
    zzajr loggingOptions = (zzajr) obj;
    MlKitContext mlKitContext = MlKitContext.getInstance();
    Context applicationContext = MlKitContext.getInstance().getApplicationContext();
    // Events reach the transport only if the options enable Firelog; the logger also gets the
    // application context, the shared preference manager and the library name.
    zzajs injectedLogger = new zzajs(applicationContext, loggingOptions);
    String libraryName = loggingOptions.zzb();
    return new zzajw(mlKitContext.getApplicationContext(), mlKitContext.get(SharedPrefManager.class), injectedLogger, libraryName);
  }

  public zzakd(zzake marker) {
  }
}
