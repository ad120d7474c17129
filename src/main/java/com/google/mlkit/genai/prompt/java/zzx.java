/*
 * Future resolver that wraps the given Completer in a zzac, with a null second argument. It then
 * throws NullPointerException through throw null.
 */
package com.google.mlkit.genai.prompt.java;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class zzx implements CallbackToFutureAdapter.Resolver {
  @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
  public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    new zzac(completer, null);
    throw null;
  }
}
