/*
 * Forwards each DownloadCallback to receiver.downloadFeatures and returns its result as Any.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback

class zzoi(private val receiver: zznf) :
  suspend (DownloadCallback) -> Any {
  override suspend fun invoke(p1: DownloadCallback): Any {
    return receiver.downloadFeatures(p1)
  }
}
