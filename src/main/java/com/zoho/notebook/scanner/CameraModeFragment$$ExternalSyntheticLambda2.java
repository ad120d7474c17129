/*
 * A Runnable that picks between two single-target actions by id: id 0 starts the camera preview of
 * a CameraModeFragment, and any other id passes a ZCameraViewManager to a static
 * ScannerPhotoCardCameraFragment method.
 */
package com.zoho.notebook.scanner;

import com.zoho.scanner.ZCameraViewManager;

public final class CameraModeFragment$$ExternalSyntheticLambda2 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public CameraModeFragment$$ExternalSyntheticLambda2(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any id other than 0 takes the default branch, so f$0 must then be a ZCameraViewManager.
        switch (this.$r8$classId) {
            case 0:
                ((CameraModeFragment) this.f$0).startCameraPreview();
                return;
            default:
                ScannerPhotoCardCameraFragment.$r8$lambda$tIktTtKa8_lShMYkBxw3Il2C2_w((ZCameraViewManager) this.f$0);
                return;
        }
    }
}
