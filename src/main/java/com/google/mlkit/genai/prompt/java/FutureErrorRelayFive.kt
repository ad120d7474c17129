/*
 * Throws a NullPointerException and catches it, then reports it through the completer.
 */
package com.google.mlkit.genai.prompt.java

import androidx.concurrent.futures.CallbackToFutureAdapter

private fun FutureErrorRelayFive(completer: CallbackToFutureAdapter.Completer<Any>) {

  try {
    throw (NullPointerException())
  } catch (e: Exception) {
    // The future returned by the adapter fails with this exception.
    completer.setException(e)
  }
}
