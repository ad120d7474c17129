/*
 * Receives an operator's picture as a drawable; no failure callback is declared.
 */
package com.zoho.livechat.android.listeners;

import android.graphics.drawable.Drawable;

public interface OperatorImageListener {
    void onSuccess(Drawable drawable);
}
