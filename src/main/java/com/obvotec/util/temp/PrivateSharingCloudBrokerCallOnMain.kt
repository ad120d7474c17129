/*
 * Runs a block on the main dispatcher, without redispatching if already there.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun callOnMain(onMain: () -> Unit) {
	withContext(Dispatchers.Main.immediate) { onMain() }
}
