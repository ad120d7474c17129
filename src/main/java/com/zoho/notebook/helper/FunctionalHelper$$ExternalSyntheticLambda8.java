/*
 * Adapts a CameraParams value to RequestPermissionListener: when a permission request finishes,
 * onRequestResult passes the stored parameters and the granted flag to one of two static
 * FunctionalHelper handlers, chosen by the final classId.
 */
package com.zoho.notebook.helper;

import com.zoho.notebook.interfaces.RequestPermissionListener;
import com.zoho.notebook.models.CameraParams;

public final class FunctionalHelper$$ExternalSyntheticLambda8 implements RequestPermissionListener {
    public final int classId;
    public final CameraParams cameraParams;

    public FunctionalHelper$$ExternalSyntheticLambda8(CameraParams cameraParams, int classId) {
        this.classId = classId;
        this.cameraParams = cameraParams;
    }

    @Override
    public final void onRequestResult(boolean granted) {
        int classId = this.classId;
        CameraParams cameraParams = this.cameraParams;
        switch (classId) {
            case 0:
                FunctionalHelper.$r8$lambda$GUztS7B9mWiH7oiYb2qyIs2byWI(cameraParams, granted);
                return;
            // Every nonzero classId, not just 1, reaches this handler.
            default:
                FunctionalHelper.$r8$lambda$raG7H9l9yhGGJDRjhl04r1cvylY(cameraParams, granted);
                return;
        }
    }
}
