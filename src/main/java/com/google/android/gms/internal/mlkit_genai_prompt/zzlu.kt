/*
 * Coroutine body that ignores its scope and calls zzmj.zze with the held zzmj and Context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context

import kotlinx.coroutines.CoroutineScope

internal class zzlu(private val zzb: zzmj, private val zzc: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        zzmj.zze(zzb, zzc)
    }
}
