/*
 * Immutable LlmOptions value pairing a required prompt prefix with an optional cache file
 * descriptor, created by LlmPrefixParamBuilder. Equality, hash and string form come from these two
 * fields alone, and the tag constructor argument is not stored.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;

final class LlmPrefixParamImpl extends LlmOptions {
    private final CandidateList promptPrefix;

    @Nullable
    private final ParcelFileDescriptor cacheFile;

    public LlmPrefixParamImpl(CandidateList candidateList, ParcelFileDescriptor parcelFileDescriptor, LlmPrefixParamTag tag) {
        this.promptPrefix = candidateList;
        this.cacheFile = parcelFileDescriptor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LlmOptions counts as equal when its prefix equals this one and its cache file
        // matches null-safely.
        if (obj instanceof LlmOptions) {
            LlmOptions llmOptions = (LlmOptions) obj;
            // promptPrefix is dereferenced without a null check; the builder only constructs this
            // class after confirming the prefix is set.
            if (this.promptPrefix.equals(llmOptions.getPromptPrefix())) {
                ParcelFileDescriptor parcelFileDescriptor = this.cacheFile;
                if (parcelFileDescriptor == null ? llmOptions.getCacheFile() == null : parcelFileDescriptor.equals(llmOptions.getCacheFile())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Prefix hash is mixed first and the cache file hash is XORed in; a null file contributes
        // 0, so equal prefixes without a file hash alike.
        int prefixHash = (this.promptPrefix.hashCode() ^ 1000003) * 1000003;
        ParcelFileDescriptor parcelFileDescriptor = this.cacheFile;
        return prefixHash ^ (parcelFileDescriptor == null ? 0 : parcelFileDescriptor.hashCode());
    }

    @Override
    public final String toString() {
        String string = this.promptPrefix.toString();
        ParcelFileDescriptor parcelFileDescriptor = this.cacheFile;
        // The cache file appears under the label cacheFileToRead and prints as null when absent.
        return "LlmPrefixParam{promptPrefix=" + string + ", cacheFileToRead=" + String.valueOf(parcelFileDescriptor) + "}";
    }

    @Override
    @Nullable
    public final ParcelFileDescriptor getCacheFile() {
        return this.cacheFile;
    }

    @Override
    public final CandidateList getPromptPrefix() {
        return this.promptPrefix;
    }
}
