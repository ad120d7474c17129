/*
 * Both classes are coroutine bodies built from one zzmj and one Context. zzlq ignores its scope
 * and gives zzmj.zzg a zzlp, which empties the map that zzg supplies.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context

import kotlinx.coroutines.CoroutineScope

internal class zzlq(private val zzb: zzmj, private val zzc: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        zzmj.zzg(zzb, zzc, zzlp(zzb, zzc))
    }
}

// Passes every entry of the map to zzmj.zzr and removes it from the map.
internal class zzlp(private val zzb: zzmj, private val zzc: Context) : suspend (MutableMap<String, zzml>) -> Unit {

    override suspend fun invoke(entries: MutableMap<String, zzml>) {
        // Removing through the iterator lets the map change during the walk; if zzr throws, the
        // current entry and the later ones stay in the map.
        val iterator = entries.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            zzmj.zzr(zzb, zzc, entry.value)
            iterator.remove()
        }
    }
}
