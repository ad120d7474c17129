/*
 * Edit text that tells a registered dismiss listener when the back key is released before the
 * keyboard sees it, then lets the normal handling go on; actualText, data and action are public
 * holders not read here.
 */
package com.zoho.zia_sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Hashtable;

public final class CallEditText extends AppCompatEditText {

    public String actualText = null;
    public Hashtable<String, Object> data;
    public String action;

    public ChatEditText.KeyBoardDismissListener mKeyBoardDismissListener;

    public CallEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Only the release fires the listener, so one back press calls it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mKeyBoardDismissListener != null) {
                mKeyBoardDismissListener.onKeyboardDismiss();

            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setKeyBoardDismissListener(ChatEditText.KeyBoardDismissListener mKeyBoardDismissListener) {
        this.mKeyBoardDismissListener = mKeyBoardDismissListener;

    }
}
