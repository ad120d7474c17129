package com.google.android.gms.internal.mlkit_genai_prompt

// Replaces the whole content of the map with the given entries.
internal class zzlw(private val zzb: Map<String, zzml>) : suspend (MutableMap<String, zzml>) -> Unit {

    override suspend fun invoke(entries: MutableMap<String, zzml>) {
        // Clearing first drops keys absent from the given map; an empty map leaves the target
        // empty.
        entries.clear()
        entries.putAll(zzb)
    }
}
