package com.zoho.zia.ui.listener;

import java.util.HashMap;

/**
 * Interface definition for the OnOptionSelectListener listener.This is responsible handle the mulit select menu options click.
 */
public interface OnOptionSelectListener {
    /**
     * Receives an callback when the more menu option is clicked.
     *
     * @param chatmessageinformation Message information of the selected message
     */
    void onMoreSelected(HashMap chatmessageinformation);

    /**
     * Receives an callback when the copy menu option is clicked.
     *
     * @param chatmessageinformation Message information which is to be copied
     */
    void onCopySelected(HashMap chatmessageinformation);

    /**
     * Receives an callback when the delete menu option is clicked.
     *
     * @param chatmessageinformation Message information which is too be delete
     */
    void onDeleteSelected(HashMap chatmessageinformation);

}
