/*
 * Callback invoked once an animation has finished.
 */
package com.zoho.notebook.interfaces;

public interface ZNAnimationListener {
    void onAnimationEnd();
}
