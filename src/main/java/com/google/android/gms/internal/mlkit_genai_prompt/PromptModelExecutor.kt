/*
 * Runs plain prompt requests on the same executor base as the prefix-caching variant. Results go
 * through PromptRequestMapper and sessions are built from AiCoreSessionOptions for the given
 * feature. Requests are built without prefix options, and no per-request state is kept.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.GenerateContentRequest

import java.util.concurrent.ExecutorService

class PromptModelExecutor(concurrency: Int, dispatcher: ExecutorService?, eventLogger: MlKitEventListener) :
    DownloadTarget<GenerateContentRequest, StreamingCallback?, GenerateContentResponse, LlmResult, BasePromptSession<*, *>>(
        dispatcher,
        concurrency,
        -1,
        eventLogger
    ) {
    override fun convertResult(aicoreResult: LlmResult): GenerateContentResponse {
        return PromptRequestMapper.toGenerateContentResponse(aicoreResult)
    }

    override fun createSession(aiCoreClient: GenAiServices, aiFeature: GenAiModelHandle): BasePromptSession<*, *> {
        val builder = AiCoreSessionOptions.builder(aiCoreClient)
        builder.setFeature(aiFeature)
        return AiCoreSession.create(builder.build())
    }

    @Throws(GenAiException::class)
    override fun generateContentStream(
        request: GenerateContentRequest,
        s: StreamingCallback?,
    ): Any {
        // Passing null attaches no prefix options, unlike PrefixCachingExecutor, which passes
        // LlmOptions built from the cached prefix.
        return PromptRequestMapper.buildLlmRequest(request, s, null)
    }
}
