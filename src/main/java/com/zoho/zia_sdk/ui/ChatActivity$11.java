/*
 * Turns the onboarding sentences delivered to this result handler into tappable invocation
 * suggestions on the chat screen. The view changes are posted to the UI thread.
 */
package com.zoho.zia_sdk.ui;

import com.zoho.zia_sdk.Zia;
import com.zoho.zia_sdk.handlers.OnHelpItemClickListener;
import com.zoho.zia_sdk.model.ZiaOnBoardingSentence;
import com.zoho.zia_sdk.ui.adapter.ChatInvocationsAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class ChatActivity$11 implements Zia.ResultHandler
{
    public final ChatActivity activity;
    
    public ChatActivity$11(final ChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(final Object result) {
        final ArrayList<String> sentences = new ArrayList<String>();
        // The result must be an ArrayList of ZiaOnBoardingSentence, or the cast throws before
        // anything is posted; only each item's mActualSentence is kept.
        final Iterator<ZiaOnBoardingSentence> iterator = ((ArrayList<ZiaOnBoardingSentence>)result).iterator();
        while (iterator.hasNext()) {
            sentences.add(iterator.next().mActualSentence);
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The value 8 is View.GONE, so the progress bar is hidden in both outcomes.
                ChatActivity$11.this.activity.chatViewHolder.invocationProgressBar.setVisibility(8);
                // An empty list only sets state 2 and leaves the old adapter in place. Otherwise
                // state 103 is set and a new adapter is installed, whose taps pass the chosen
                // sentence to hideHelpAndSendMessage.
                if (sentences.size() > 0) {
                    ChatActivity$11.this.activity.setInvocationState(103);
                    final OnHelpItemClickListener onHelpItemClickListener = new OnHelpItemClickListener() {
                        @Override
                        public void onHelpItemSelected(final String sentence) {
                            ChatActivity$11.this.activity.hideHelpAndSendMessage(sentence);
                        }
                    };
                    ChatActivity$11.this.activity.chatInvocationsRecyclerView.setAdapter(new ChatInvocationsAdapter(sentences, onHelpItemClickListener));
                    return;
                }
                ChatActivity$11.this.activity.setInvocationState(2);
            }
        });
    }
}
