/*
 * Turns the summary error dialog's button and dismissal callbacks into one acknowledgement. The
 * acknowledged flag makes sure onAck runs at most once per dialog, however many of OK, cancel and
 * dismiss fire.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.widgets.CustomAlert;

import kotlin.jvm.functions.Function0;

class AudioNoteFragment$2$1 implements CustomAlert.CustomAlertListener  {
    final AudioNoteFragment$2 parentCallback;
    final Function0 onAck;
    /**
     * Starts false and is set just before the first onAck call; it is never reset, so each
     * listener instance serves a single dialog.
     */
    private boolean acknowledged;


    public AudioNoteFragment$2$1(AudioNoteFragment$2 parentCallback, Function0 onAck) {
        this.parentCallback = parentCallback;
        this.onAck = onAck;
    }

    @Override
    public void onPositiveBtnClicked() {
        acknowledgeOnce();
    }

    @Override
    public void onNegativeBtnClicked() {

    }

    @Override
    public void onCancel() {
        // Cancel and dismiss may both fire for one dialog, so onAck is only run the first time.
        acknowledgeOnce();
    }

    @Override
    public void onDismiss() {
        acknowledgeOnce();
    }

    private void acknowledgeOnce() {
        if (acknowledged) {
            return;
        }
        acknowledged = true;
        onAck.invoke();
    }
}
