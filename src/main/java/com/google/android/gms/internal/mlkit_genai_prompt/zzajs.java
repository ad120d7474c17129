/*
 * Logger that fans each event out to a list of loggers, filled once at construction.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class zzajs implements zzajp {
  @VisibleForTesting final List zza = new ArrayList();

  public zzajs(Context context, zzajr options) {
    boolean enableFirelog = options.zzc();
    // Only when Firelog is enabled is the transport logger added; otherwise the list stays empty
    // and zza does nothing.
    if (enableFirelog) {
      this.zza.add(new zzakc(context, options));
    }
  }

  @Override
  public final void zza(zzajo logEvent) {
    Iterator it = this.zza.iterator();
    while (it.hasNext()) {
      ((zzajp) it.next()).zza(logEvent);
    }
  }
}
