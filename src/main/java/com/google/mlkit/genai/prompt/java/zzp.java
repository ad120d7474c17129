/*
 * Runnable whose run method only throws NullPointerException through throw null.
 */
package com.google.mlkit.genai.prompt.java;

public final class zzp implements Runnable {
  @Override // java.lang.Runnable
  public final void run() {
    throw null;
  }
}
