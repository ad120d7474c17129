/*
 * Has no members, and its private constructor stops anyone from creating instances.
 */
package com.google.mlkit.genai.common.internal;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class GenAiUtils {
  private GenAiUtils() {}
}
