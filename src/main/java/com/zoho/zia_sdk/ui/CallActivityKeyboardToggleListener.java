/*
 * One click handler with two modes chosen by mIsKeyBoardIconEnabled. In keyboard mode it switches
 * the call screen to text input: it pauses listening when active, hides the bottom controls and
 * the invocation sheet, clears the background margins, shows and empties the input box, raises the
 * soft keyboard and scrolls the replies later. Otherwise it flips the invocation sheet between
 * collapsed and expanded.
 */
package com.zoho.zia_sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.zia_sdk.R$id;

class CallActivityKeyboardToggleListener implements View.OnClickListener {

    private final CallActivity callActivity;

    CallActivityKeyboardToggleListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onClick(View v) {
        if (callActivity.mIsKeyBoardIconEnabled) {
            callActivity.mIsKeyboardEnabled = true;
            // Pauses only in ZIA_STATE 0, the state in which the done runnable restarts
            // recognition.
            if (callActivity.ZIA_STATE == 0) {
                callActivity.pauseZiaListening();
            }
            callActivity.findViewById(R$id.bottom_view).setVisibility(View.GONE);
            callActivity.callInvocBottomSheet.setVisibility(View.GONE);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                    callActivity.callBackGround.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            callActivity.mMessageInputContainer.setVisibility(View.VISIBLE);
            callActivity.mInputEditText.requestFocus();
            // The text is cleared after focusing, so the box opens empty each time.
            callActivity.mInputEditText.setText("");
            InputMethodManager imm = (InputMethodManager) callActivity.getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
            // Scrolls to the newest reply 500 ms later on the current thread's looper.
            new Handler().postDelayed(new CallActivityScrollToLatestRunnable(callActivity), 500);
        } else {
            // Other states, such as dragging or settling, leave the sheet as it is.
            if (callActivity.callInvocBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                callActivity.callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else if (callActivity.callInvocBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                callActivity.callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }
}
