/*
 * Message type accessible through MessageAccessor whose public constructor initializes the base
 * from LlmMessageDefaults.getDefaults().
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

public final class DefaultLlmMessage extends AbstractLlmMessage implements MessageAccessor {
    private DefaultLlmMessage() {
        super(null);
        throw null;
    }

    public DefaultLlmMessage(LlmMessageSpec llmMessageSpec) {
        super(LlmMessageDefaults.getDefaults());
    }
}
