/*
 * Alert listener that runs one acknowledgement callback whether the alert is confirmed, dismissed
 * or cancelled, while the negative button does nothing. If the alert reports more than one of
 * these events, the callback runs once for each.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.widgets.CustomAlert;

import kotlin.jvm.functions.Function0;

class AudioResourceFragment$3$1 implements CustomAlert.CustomAlertListener {
    final AudioResourceFragment$3 transcriptCallback;
    final Function0 onAck;

    @Override // com.zoho.notebook.widgets.CustomAlert.CustomAlertListener
    public void onNegativeBtnClicked() {
    }

    public AudioResourceFragment$3$1(AudioResourceFragment$3 transcriptCallback, Function0 onAck) {
        this.transcriptCallback = transcriptCallback;
        this.onAck = onAck;
    }

    @Override // com.zoho.notebook.widgets.CustomAlert.CustomAlertListener
    public void onDismiss() {
        this.onAck.invoke();
    }

    @Override // com.zoho.notebook.widgets.CustomAlert.CustomAlertListener
    public void onPositiveBtnClicked() {
        this.onAck.invoke();
    }

    @Override // com.zoho.notebook.widgets.CustomAlert.CustomAlertListener
    public void onCancel() {
        this.onAck.invoke();
    }
}
