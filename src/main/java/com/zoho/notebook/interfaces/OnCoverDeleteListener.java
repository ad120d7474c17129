/*
 * Callback that passes the list position of a deleted cover.
 */
package com.zoho.notebook.interfaces;

public interface OnCoverDeleteListener {
    void onCoverDelete(int deletedPos);
}
