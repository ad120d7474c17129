package com.zoho.zia_sdk.ui;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zoho.zia_sdk.graphics.UserMentionSpan;
import com.zoho.zia_sdk.suggestion.ZiaChatSuggestionsFragment;

/**
 * Typed message to Zia by clicking the enter key
 * on soft keyboard.
 * The typed message will be send to respected skill
 */
class CallActivityEditorActionListener implements TextView.OnEditorActionListener {

    private final CallActivity callActivity;

    CallActivityEditorActionListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is consumed; other editor actions return false and fall through to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            Editable editableText = callActivity.mInputEditText.getText();
            String text = getCorrectText(editableText);
            // Blank or whitespace-only input is ignored, but the send action is still consumed.
            if (!text.isEmpty()) {
                // Speech recognition stops before sending so typed and spoken input do not
                // overlap.
                callActivity.closeKeyboardAndReturnListening(false);
                callActivity.speechRecognizer.stopListening();
                callActivity.mute_parent.setVisibility(View.VISIBLE);
                ((ZiaChatSuggestionsFragment) callActivity.mZiaChatSuggestionsCoordinator).mSelectedUsers.clear();
                callActivity.sendToZia(text, null);
            }
            return true;
        }
        return false;
    }

    /**
     * Rewrites each mention span into "@[name:id]" tag form and trims the result; without spans
     * the plain trimmed text is returned.
     */
    private String getCorrectText(Editable text) {

        StringBuilder tagText = new StringBuilder();
        String mentionsTag = "@[";

        if (text instanceof SpannableStringBuilder) {

            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) text;
            // The search starts at index 1, so a span starting at index 0 is left out unless it
            // extends past it.
            UserMentionSpan[] mentions = spannableStringBuilder.getSpans(1, spannableStringBuilder.length(), UserMentionSpan.class);
            if (mentions != null && mentions.length > 0) {

                String spannedText = spannableStringBuilder.toString();

                tagText.append(spannedText);

                int textLengthChanged = 0;
                // Spans are assumed to come in text order; the running offset is only correct if
                // earlier mentions were replaced first.
                for (UserMentionSpan span : mentions) {

                    int mentionNameStart = spannableStringBuilder.getSpanStart(span) + textLengthChanged;
                    int mentionNameEnd = spannableStringBuilder.getSpanEnd(span) + textLengthChanged;

                    // This replaces the name part (ie: @zia) of mention to tag format.
                    tagText.replace(mentionNameStart, mentionNameEnd, mentionsTag + span.mName + ":" + span.mId + "]");

                    // The id length gets added when replacing the @Name with tag format
                    // So updating the value to compute the position of next mention
                    textLengthChanged += span.mId.length() + 4;
                }

                // Return the text with the mentions in tag format
                return tagText.toString().trim();
            }
        }
        return text.toString().trim();
    }
}
