/*
 * A single callback with no arguments, run when an action happens.
 */
package com.zoho.notebook.interfaces;

public interface ActionListener {
    void onAction();
}
