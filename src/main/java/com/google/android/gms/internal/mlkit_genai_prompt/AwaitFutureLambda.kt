/*
 * Adapts a ListenableFuture into a suspending lambda that ignores its scope and returns the
 * future's awaited result.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.await

class AwaitFutureLambda(private val future: ListenableFuture<*>) : suspend (CoroutineScope) -> Any? {
  override suspend fun invoke(scope: CoroutineScope): Any? = future.await()
}
