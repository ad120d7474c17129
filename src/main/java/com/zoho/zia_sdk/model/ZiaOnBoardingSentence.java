package com.zoho.zia_sdk.model;

/**
 * The representation of the multi locale key to actual sentences.
 */
public final class ZiaOnBoardingSentence {
    /**
     * The String that can be displayed to the end user.
     */
    public String mActualSentence;
}
