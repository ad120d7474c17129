/*
 * Runs prompt requests that carry a cached prompt prefix. registerAndGenerate puts the request's
 * PrefixParameters in a concurrent map for the length of runInference. generateContentStream looks
 * the request up in that map and fails with code -103 when nothing is there, so it only succeeds
 * while the registration is active. buildPrefixContent checks the prefix and file descriptor and
 * wraps them in LlmOptions. Warmup turns a GenAiException into 0.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.GenerateContentRequest

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher

class PrefixCachingExecutor(concurrency: Int, dispatcher: ExecutorService?, eventLogger: MlKitEventListener) :
    DownloadTarget<GenerateContentRequest, StreamingCallback?, GenerateContentResponse, LlmResult, BasePromptSession<*, *>>(
        dispatcher,
        concurrency,
        -1,
        eventLogger
    ) {
    private val scope = CoroutineScope(
        getWorkerExecutor().asCoroutineDispatcher()
    )
    /**
     * Keyed by the request object, so a lookup depends on GenerateContentRequest's equals and
     * hashCode.
     */
    private val prefixParams: ConcurrentHashMap<GenerateContentRequest, PrefixParameters> = ConcurrentHashMap()

    override fun convertResult(aicoreResult: LlmResult): GenerateContentResponse {
        return PromptRequestMapper.toGenerateContentResponse(aicoreResult)
    }

    override fun createSession(aiCoreClient: GenAiServices, aiFeature: GenAiModelHandle): BasePromptSession<*, *> {
        val builder = AiCoreSessionOptions.builder(aiCoreClient)
        builder.setFeature(aiFeature)
        return AiCoreSession.create(builder.build())
    }

    override suspend fun warmup(): Int {
        return warmupInternal()
    }

    private suspend fun warmupInternal(): Int {
        // Only GenAiException is caught and reported as 0; other exceptions still propagate.
        return try {
            super.warmup()
        } catch (e: GenAiException) {
            0
        }
    }

    @Throws(GenAiException::class)
    override fun generateContentStream(
        request: GenerateContentRequest,
        s: StreamingCallback?,
    ): Any {
        val params = prefixParams[request]
        if (params != null) {
            val prefixContent = this.buildPrefixContent(params)
            return PromptRequestMapper.buildLlmRequest(request, s, prefixContent)
        }
        throw GenAiException(-103, "Prefix parameters not found for request", null)
    }

    // The parameters stay registered while the request runs so that generateContentStream can find them.
    private suspend fun registerAndGenerate(
        req: GenerateContentRequest,
        params: PrefixParameters,
        s: StreamingCallback?,
    ): GenAiModelOutput {
        prefixParams[req] = params
        try {
            return runInference(req, s)
        } finally {
            // The finally block removes the entry even when inference throws, so parameters don't
            // stay in the map after a failed run.
            prefixParams.remove(req)
        }
    }

    private fun buildPrefixContent(params: PrefixParameters): LlmOptions {
        val promptPrefix = params.promptPrefix
        // Checked in order: an empty prefix fails with code 0, then a prefix over 32000 characters
        // fails with code 12. A 32000-character prefix passes and 32001 fails; the limit counts
        // characters, not tokens.
        if (promptPrefix.isEmpty()) {
             throw GenAiException(0, "Prompt prefix is empty", null)
        }
        if (promptPrefix.length > 32000) {
            throw GenAiException(12, "Prompt prefix length exceeds the limit. Please check the countTokens API.", null)
        }
        val pfd =  params.fileDescriptorToRead
        // A missing descriptor fails with code -103, the same code used when the parameters are
        // missing.
        if (params.fileDescriptorToRead == null) {
            throw GenAiException(-103, "File descriptor to read is null", null)
        }
        // The whole prefix goes into a single message, and the builder receives the descriptor
        // together with it.
        val message = LlmMessage.of(0, promptPrefix)
        val builder = LlmOptions.newBuilder()
        builder.setMessages(listOf(message))
        builder.setFileDescriptor(pfd)
        return builder.build()
    }
}
