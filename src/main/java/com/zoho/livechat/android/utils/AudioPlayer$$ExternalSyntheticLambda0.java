/*
 * Runnable that carries one int, one boolean and one target object; the constructor used sets
 * classId, which picks the action run performs on that target.
 */
package com.zoho.livechat.android.utils;

import com.zoho.notebook.feedback.ZFeedbackActivity;

// Shared runnable: kind 0 reports seekbar progress, kind 1 forwards to ZFeedbackActivity.
public final class AudioPlayer$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final int intValue;
    public final Object target;
    public final boolean flag;

    public AudioPlayer$$ExternalSyntheticLambda0(AudioSeekbarHandler.SeekBarListener seekBarListener, int i, boolean z) {
        this.classId = 0;
        this.intValue = i;
        this.target = seekBarListener;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            // Case 0 inverts the flag, so a true flag reaches the listener as pause=false.
            case 0:
                ((AudioSeekbarHandler.SeekBarListener) this.target).onProgress(this.intValue, !this.flag);
                return;
            // Any classId other than 0 casts target to ZFeedbackActivity, so each constructor must
            // pair its classId with the matching target type.
            default:
                ZFeedbackActivity zFeedbackActivity = (ZFeedbackActivity) this.target;
                ZFeedbackActivity.$r8$lambda$Ld16rLXv8HuBSiBRCQQMQq_hcA8(this.flag, zFeedbackActivity, this.intValue);
                return;
        }
    }

    public AudioPlayer$$ExternalSyntheticLambda0(boolean z, ZFeedbackActivity zFeedbackActivity, int i) {
        this.classId = 1;
        this.flag = z;
        this.target = zFeedbackActivity;
        this.intValue = i;
    }
}
