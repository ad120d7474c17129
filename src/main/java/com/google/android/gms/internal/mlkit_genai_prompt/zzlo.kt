/*
 * Turns a CreateCachedContextRequest into a zzdl that carries the request's prompt prefix and a
 * file descriptor to write, using the zzpg parameters found for that request in zzb. zzd checks
 * the prefix and the descriptor before it builds anything. zzf reports every zzdm result as true.
 * A request's parameters must be in zzb before zzd runs for it, or zzd fails with code -103.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.CreateCachedContextRequest

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope

class zzlo(featureName: Int, execCtx: ExecutorService?, eventLogger: zzajd) : zzajk<CreateCachedContextRequest, zzdl, zzdm, Boolean>(execCtx, featureName, -1, eventLogger), AutoCloseable {

    private val zza = ConcurrentHashMap<Any, Any>()

    // Prefix parameters (zzpg) keyed by their request.
    private val zzb = ConcurrentHashMap<Any, Any>()

    init {
        // Scope bound to the worker executor.
        CoroutineScope(zzw().asCoroutineDispatcher())
    }

    override fun zza(aiCoreClient: zzch, aiFeature: zzcp): zzco {
        val builder = zzdr.zzd(aiCoreClient)
        builder.zzc(aiFeature)
        return zzdo.zzf(builder.zzd())
    }

    @Throws(GenAiException::class)
    override fun zzd(request: CreateCachedContextRequest, callback: StreamingCallback?): zzdl {
        // The lookup uses the request as the key, so only the same key object, or one equal to it,
        // finds its parameters.
        val params: zzpg? = zzb[request] as zzpg?
        if (params == null) {
            throw GenAiException(-103, "Prefix parameters not found for request", null)
        }
        // The checks run in this order: an empty prefix gives code 0, then a prefix over 32000
        // characters gives code 12. For example, 32000 characters pass and 32001 fail, and the
        // limit counts characters, not tokens.
        val param = params.zzc()
        if (param.isEmpty()) {
            throw GenAiException(0, "Prompt prefix is empty", null)
        }
        if (param.length > 32000) {
            throw GenAiException(12, "Prompt prefix length exceeds the limit. Please check the countTokens API.", null)
        }
        val fileDescriptorToWrite = params.zzb()
            ?: throw GenAiException(-103, "File descriptor to write is null", null)
        val builder = zzdl.zzq()
        builder.zzf(param)
        builder.zzl(2)
        builder.zza(fileDescriptorToWrite)
        // The attached zzlk holds this instance and the request.
        builder.zzm(zzlk(this, request))
        return builder.zzk()
    }

    override fun zzf(aicoreResult: zzdm): Boolean {
        return true
    }

    // Falls back to 0 when the base call fails with a GenAiException.
    override suspend fun zzb(): Int {
        return try {
            // Only GenAiException is turned into 0; any other exception still reaches the caller.
            super.zzb()
        } catch (e: GenAiException) {
            0
        }
    }

    /**
     * coroutineScope runs zzln with the params, this instance and the request, and it returns only
     * after every child that zzln launches has finished.
     */
    suspend fun zze(request: CreateCachedContextRequest, params: zzpg): Any? {
        return coroutineScope(zzln(params, this, request))
    }
}
