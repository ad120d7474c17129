/*
 * Fails the completer with a NullPointerException, thrown and then caught within one try/catch.
 */
package com.google.mlkit.genai.prompt.java

import androidx.concurrent.futures.CallbackToFutureAdapter

private fun FutureErrorRelayOne(completer: CallbackToFutureAdapter.Completer<Any>) {

  try {
    throw (NullPointerException())
  } catch (e: Exception) {
    completer.setException(e)
  }
}
