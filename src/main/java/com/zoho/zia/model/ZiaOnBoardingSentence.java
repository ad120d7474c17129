/*
 * Mutable bean for one onboarding sentence: an id, three text variants (sentence, actual sentence
 * and display sentence) and an attached action. Every field starts null and is set only through
 * its setter, so callers must check for null on any field that was not filled.
 */
package com.zoho.zia.model;

public final class ZiaOnBoardingSentence {
    /**
     * Held by reference, so changes made to the ZiaAction object afterwards show through
     * getAction.
     */
    private ZiaAction mAction;
    private String mActualSentence;
    private String mDisplaySentence;
    private String mId;
    private String mSentence;

    public ZiaAction getAction() {
        return mAction;
    }

    public String getActualSentence() {
        return mActualSentence;
    }

    public String getDisplaySentence() {
        return mDisplaySentence;
    }

    public String getId() {
        return mId;
    }

    public String getSentence() {
        return mSentence;
    }

    public void setAction(ZiaAction action) {
        this.mAction = action;
    }

    public void setActualSentence(String sentence) {
        this.mActualSentence = sentence;
    }

    public void setDisplaySentence(String displaySentence) {
        this.mDisplaySentence = displaySentence;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setSentence(String sentence) {
        this.mSentence = sentence;
    }
}
