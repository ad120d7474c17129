/*
 * zzls ignores its scope, calls zzmj.zzg with a zzlr for the key zzd, and returns whatever that
 * call returns.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context

import kotlinx.coroutines.CoroutineScope

internal class zzls(private val zzb: zzmj, private val zzc: Context, private val zzd: String) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return zzmj.zzg(zzb, zzc, zzlr(zzd, zzb, zzc))
    }
}

// Removes the entry for the key; passes it to zzmj.zzr if present, else yields false.
internal class zzlr(private val zzb: String, private val zzc: zzmj, private val zzd: Context) : suspend (MutableMap<String, zzml>) -> Any? {

    override suspend fun invoke(entries: MutableMap<String, zzml>): Any? {
        // The entry leaves the map before zzr runs, so it is gone even if zzr then throws.
        val entry = entries.remove(zzb)
        if (entry != null) {
            return zzmj.zzr(zzc, zzd, entry)
        }
        return false
    }
}
