/*
 * Runnable whose run method consists only of throw null, which raises NullPointerException.
 */
package com.google.mlkit.genai.prompt.java;

public final class zzr implements Runnable {
  @Override // java.lang.Runnable
  public final void run() {
    throw null;
  }
}
