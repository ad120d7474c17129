package com.zoho.zia.handlers;

/**
 * Receives a selected help item so the activity can act on it.
 */
public interface OnHelpItemClickListener {
    /**
     * used to communicate through the activity
     */
    public void onHelpItemSelected(String item);
}
