/*
 * Builder for LlmPrefixParamImpl: setPromptPrefix turns the given list into a CandidateList,
 * setCacheFile stores an optional descriptor, and build checks that a prefix was set before
 * creating the value.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;

import java.util.List;

final class LlmPrefixParamBuilder extends LlmPrefixParamBaseBuilder {
    private CandidateList promptPrefix;
    private ParcelFileDescriptor cacheFile;

    @Override
    public final LlmPrefixParamBaseBuilder setPromptPrefix(List list) {
        this.promptPrefix = CandidateList.copyOf(list);
        return this;
    }

    @Override
    public final LlmOptions build() {
        CandidateList candidateList = this.promptPrefix;
        // The prompt prefix is required while the cache file may stay null, so calling build
        // before setPromptPrefix throws IllegalStateException.
        if (candidateList != null) {
            return new LlmPrefixParamImpl(candidateList, this.cacheFile, null);
        }
        throw new IllegalStateException("Missing required properties: promptPrefix");
    }

    public LlmPrefixParamBuilder() {
    }

    @Override
    public final LlmPrefixParamBaseBuilder setCacheFile(@Nullable ParcelFileDescriptor cacheFile) {
        this.cacheFile = cacheFile;
        return this;
    }
}
