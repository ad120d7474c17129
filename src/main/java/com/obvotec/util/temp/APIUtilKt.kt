/*
 * Posts an API result to an optional APIUtil.APIUtilAdapter by launching a coroutine on the main
 * dispatcher.
 */
@file:JvmName("APIUtilKt")

package com.obvotec.util.temp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun success(apiUtilCallback: APIUtil.APIUtilAdapter?) {
    CoroutineScope(Dispatchers.Main).launch {
        apiUtilCallback?.onSuccess()
    }
}

/**
 * The code is passed to onFailure unchanged; if the callback is null, the launched coroutine does
 * nothing.
 */
fun failure(apiUtilCallback: APIUtil.APIUtilAdapter?, code: Int) {
    CoroutineScope(Dispatchers.Main).launch {
        apiUtilCallback?.onFailure(code)
    }
}
