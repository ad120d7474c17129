/*
 * Handles taps on ChatActivity's help area: with the onboarding panel closed it refills the
 * panel's adapter from cached sentences and opens it, and otherwise it closes the panel.
 */
package com.zoho.zia.ui;

import android.view.View;

import com.zoho.zia.Zia;
import com.zoho.zia.dao.ZiaDataProvider;
import com.zoho.zia.model.ZiaOnBoardingSentence;

import java.util.ArrayList;

class OnBoardingClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;

    public OnBoardingClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until ChatActivity has built chatInvocationsAdapter from a non-empty
        // sentence list; the scroll button is hidden before the panel opens.
        if (chatActivity.chatViewHolder.chatInvocationLayout.getVisibility() == View.GONE) {
            if (chatActivity.chatInvocationsAdapter == null) {
                return;
            }
            chatActivity.showBringToBottom(false);
            ZiaDataProvider.getInstance().getOnBoardingSentenceFromCache(new Zia.ResultHandler<ArrayList<ZiaOnBoardingSentence>>() {
                @Override
                public void onResult(final ArrayList<ZiaOnBoardingSentence> list) {
                    onBoardingSentencesLoaded(list);
                }
            });
        } else {
            chatActivity.closeInvocation();
        }
    }

    /**
     * Each sentence uses its display text, or its actual sentence when that is null, and the panel
     * opens after the adapter gets the new list.
     */
    private void onBoardingSentencesLoaded(ArrayList<ZiaOnBoardingSentence> list) {
        ArrayList<String> displaySentences = new ArrayList<>();

        for (ZiaOnBoardingSentence sentence : list) {
            if (sentence.getDisplaySentence() != null) {
                displaySentences.add(sentence.getDisplaySentence());
            } else {
                displaySentences.add(sentence.getActualSentence());
            }
        }

        chatActivity.chatInvocationsAdapter.setData(displaySentences);
        chatActivity.openInvocation();
    }
}
