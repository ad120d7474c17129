/*
 * A single callback, run after a memory clear succeeds.
 */
package com.zoho.notebook.interfaces;

public interface MemoryCleanEndListener {
    void onSuccessfulClear();
}
