/*
 * Routes touch events by id: id 0 feeds them to a stored GestureDetector, and any other id hands
 * the view and event to a static ScannerPhotoCardCameraFragment method. The boolean result of that
 * call tells the view system whether the event was consumed.
 */
package com.zoho.notebook.scanner;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class CameraModeFragment$$ExternalSyntheticLambda4 implements View.OnTouchListener {
    public final int $r8$classId;
    public final Object f$0;

    public CameraModeFragment$$ExternalSyntheticLambda4(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // With id 0 the target must be a GestureDetector. With any other id it must be a
        // ScannerPhotoCardCameraFragment.
        switch (this.$r8$classId) {
            case 0:
                return ((GestureDetector) this.f$0).onTouchEvent(motionEvent);
            default:
                return ScannerPhotoCardCameraFragment.$r8$lambda$aBmMX4Xs62vfkE89LeUcpmB7bqo((ScannerPhotoCardCameraFragment) this.f$0, view, motionEvent);
        }
    }
}
