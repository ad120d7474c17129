/*
 * Callback pair for showing tags info and handling an unlock click.
 */
package com.zoho.notebook.interfaces;

public interface InfoListener {

    void showTagsInfo();

    void onClickUnLock();

}
