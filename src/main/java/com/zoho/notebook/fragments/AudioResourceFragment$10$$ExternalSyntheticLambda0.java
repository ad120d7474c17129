/*
 * Runnable bound to an AudioResourceFragment$10 listener: id 0 runs its error handler and any
 * other id runs its playback-ended handler, so both reactions can be posted to the UI thread with
 * one object type.
 */
package com.zoho.notebook.fragments;

public final /* synthetic */ class AudioResourceFragment$10$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AudioResourceFragment$10 f$0;


    public /* synthetic */ AudioResourceFragment$10$$ExternalSyntheticLambda0(AudioResourceFragment$10 listener, int classId) {
        this.$r8$classId = classId;
        this.f$0 = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                AudioResourceFragment$10.$r8$lambda$ZhkXTXrV_48pOdKZMYeeH0yG_x8(this.f$0);
                return;
            default:
                AudioResourceFragment$10.$r8$lambda$zWMqyZ_I5bvZa8hOjtDvKAS4wjw(this.f$0);
                return;
        }
    }
}
