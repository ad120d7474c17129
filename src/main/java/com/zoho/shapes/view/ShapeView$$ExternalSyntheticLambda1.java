/*
 * Runnable holding an id and two objects; run passes them to one of two static methods chosen by
 * $r8$classId. Id 0 casts them to ShapeView and String for ShapeView; any other id casts them to
 * PictureView$2 and ImageView for PictureView$2.
 */
package com.zoho.shapes.view;

import android.widget.ImageView;

public final class ShapeView$$ExternalSyntheticLambda1 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public ShapeView$$ExternalSyntheticLambda1(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // A cast fails with ClassCastException if the stored objects do not match the id's
                // types.
                ShapeView.$r8$lambda$yxFKMuiP_VGzt4QnYg0OjnCm_XY((ShapeView) this.f$0, (String) this.f$1);
                return;
            default:
                PictureView$2.$r8$lambda$u74Pg5EIfKOYtXr49iiZIv0rCCw((PictureView$2) this.f$0, (ImageView) this.f$1);
                return;
        }
    }
}
