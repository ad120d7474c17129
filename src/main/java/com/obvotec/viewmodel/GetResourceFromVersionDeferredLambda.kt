/*
 * Provides a suspend extension on CoroutineScope whose empty body returns immediately.
 */
package com.obvotec.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getResourceFromVersionDeferredLambda() { }
