/*
 * Immutable message value holding an optional text, an optional Bitmap and an int type, with role
 * fixed at 0 and the URI, audio and image-embedding accessors returning null. equals, hashCode and
 * toString are all built from those three stored fields plus the fixed values, so two instances
 * are equal exactly when text, bitmap and type match.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

final class LlmMessageImpl extends LlmMessage {
    @Nullable
    private final String text;
    @Nullable
    private final Bitmap bitmap;
    private final int type;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LlmMessage implementation is accepted, not only this class, and text and bitmap are
        // compared null-safely so two null texts count as equal.
        if (obj instanceof LlmMessage) {
            LlmMessage llmMessage = (LlmMessage) obj;
            llmMessage.getRole();
            String ownText = this.text;
            if (ownText == null ? llmMessage.getText() == null : ownText.equals(llmMessage.getText())) {
                Bitmap ownBitmap = this.bitmap;
                if (ownBitmap == null ? llmMessage.getBitmap() == null : ownBitmap.equals(llmMessage.getBitmap())) {
                    llmMessage.getUriToWrite();
                    llmMessage.getAudio();
                    llmMessage.getImageEmbedding();
                    // Type is checked last; for example equal text and bitmap with types 1 and 2
                    // still yields false.
                    if (this.type == llmMessage.getType()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.text;
        // A null text or bitmap contributes 0, which keeps the hash consistent with equals
        // treating two nulls as equal.
        int textHash = str == null ? 0 : str.hashCode();
        Bitmap ownBitmap = this.bitmap;
        int bitmapHash = ownBitmap != null ? ownBitmap.hashCode() : 0;
        // The constants fold in the fixed role and the always-null fields.
        return ((textHash ^ 0xd5009d89) * 1000003 ^ bitmapHash) * 1525764945 ^ this.type;
    }

    @Override
    public final String toString() {
        String bitmapText = String.valueOf(this.bitmap);
        // Role and the null-valued fields are written as literals that match what the getters
        // return.
        StringBuilder sb = new StringBuilder("LlmMessage{role=0, message=");
        sb.append(this.text);
        sb.append(", bitmap=");
        sb.append(bitmapText);
        sb.append(", imageEmbedding=null, uriToWrite=null, audio=null, type=");
        sb.append(this.type);
        sb.append("}");
        return sb.toString();
    }

    public LlmMessageImpl(int role, @Nullable String text, @Nullable Bitmap bitmap, @Nullable Uri uriToWrite,
            @Nullable Uri audio, @Nullable ImageEmbedding imageEmbedding, int type) {
        // Only text, bitmap and type are stored; the role, URI, audio and embedding arguments are
        // not kept, and their getters return fixed values instead.
        this.text = text;
        this.bitmap = bitmap;
        this.type = type;
    }

    @Override
    @VisibleForTesting
    public final int getRole() {
        return 0;
    }

    @Override
    @VisibleForTesting
    public final int getType() {
        return this.type;
    }

    @Override
    @Nullable
    @VisibleForTesting
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    @Nullable
    @VisibleForTesting
    public final Uri getUriToWrite() {
        return null;
    }

    @Override
    @Nullable
    @VisibleForTesting
    public final Uri getAudio() {
        return null;
    }

    @Override
    @Nullable
    @VisibleForTesting
    public final ImageEmbedding getImageEmbedding() {
        return null;
    }

    @Override
    @Nullable
    @VisibleForTesting
    public final String getText() {
        return this.text;
    }
}
