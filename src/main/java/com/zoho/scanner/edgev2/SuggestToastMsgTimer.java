package com.zoho.scanner.edgev2;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * Countdown timer that shows a suggestion toast message when it finishes
 */

class SuggestToastMsgTimer extends CountDownTimer {

    private String toastMsg = "keep trying to get the image...";
    private Context mContext;
    private boolean isPaused = false;
    /**
     * These flags are plain fields, not the real CountDownTimer state. isRunning turns true only
     * on the first tick and false at finish, and cancel() does not reset it unless setRunning is
     * called.
     */
    private boolean isRunning = false;


    /**
     * Called when the class is instantiated
     *
     * @param millisInFuture    total milliseconds
     * @param countDownInterval tick interval
     * @param context           current context
     */
    SuggestToastMsgTimer(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        mContext = context;
    }

    /**
     * @return true if the timer is paused
     */
    public boolean isPaused() {
        return isPaused;
    }

    /**
     * @return true if the timer is running
     */
    public boolean isRunning() {
        return isRunning;
    }

    /*
     * Called when timer is finished
     */
    @Override
    public void onFinish() {
        isRunning = false;
        // The toast uses whatever message was set last, so setMsg must be called before the timer
        // finishes for the new text to appear.
        Toast.makeText(mContext, toastMsg, Toast.LENGTH_LONG).show();
    }

    /*
     * Called when timer ticks
     */
    @Override
    public void onTick(long millisUntilFinished) {
        isRunning = true;
    }

    /*
    * Set Toast message when the timer is finished
     */
    void setMsg(String msg) {
        toastMsg = msg;
    }

    /*
    * Called to set the timer as paused
     */
    public void setPaused(boolean mPause) {
        isPaused = mPause;
    }

    /*
     * Called to set the timer as running status
     */
    public void setRunning(boolean mRunning) {
        isRunning = mRunning;
    }
}
