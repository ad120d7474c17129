/*
 * Edit text with the regular typeface whose input connection is wrapped in MyInputConnection,
 * which adds no behaviour of its own, and whose back-key release can be taken over by a dismiss
 * listener. When the keyboard asks for the next action, the field also turns off the full-screen
 * extract editor.
 */
package com.zoho.zia_sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.zoho.zia_sdk.utils.FontUtil;

public class ChatEditText extends AppCompatEditText {

    public KeyBoardDismissListener dismissListener;

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(FontUtil.getTypeface("Roboto-Regular"));

    }

    public class MyInputConnection extends InputConnectionWrapper {

        public MyInputConnection(InputConnection ic, boolean mutable) {
            super(ic, mutable);



        }

    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {


        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        final InputConnection newIc = new MyInputConnection(ic, true);

        int outAttrsImeOptions = outAttrs.imeOptions;

        final int imeActionId = outAttrsImeOptions & EditorInfo.IME_MASK_ACTION;

        // Replace the "next" action with "next" and no extract UI
        if (imeActionId == EditorInfo.IME_ACTION_NEXT) {
            // imeActionId holds exactly the action bits, so XOR clears them and keeps every other
            // flag; e.g. NEXT plus a flag becomes just the flag, then NEXT is put back with
            // no-extract-UI added.
            outAttrsImeOptions = outAttrsImeOptions ^ imeActionId;

            outAttrs.imeOptions = outAttrsImeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT;
        }

        return newIc ;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (dismissListener != null) {
                dismissListener.onKeyboardDismiss();
                // Returning true consumes the release, so the keyboard does not handle this back
                // press.
                return true;
            }
        } else return super.dispatchKeyEvent(event);
        // A back release with no listener returns false, so the platform's back handling applies.
        return false;
    }

    public void setHandleDismissingKeyboard(KeyBoardDismissListener listener) {
        dismissListener = listener;

    }

    public interface KeyBoardDismissListener {
        void onKeyboardDismiss();
    }
}
