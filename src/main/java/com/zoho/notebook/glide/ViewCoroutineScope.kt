/*
 * Coroutine scope whose context is supplied entirely by the caller.
 */
package com.zoho.notebook.glide

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

class ViewCoroutineScope(
    override val coroutineContext: CoroutineContext
) : CoroutineScope
