/*
 * Declares one method that takes an integer index and returns nothing.
 */
package com.zoho.notebook.widgets.coverflowview.interfaces;

public interface IRemoveFromAdapter {
    public void removeItemFromAdapter(int index);
}
