/*
 * Runnable holding an id, an object, a Serializable and an ImageView; run forwards them to one of
 * four static methods by $r8$classId. Id 0 targets ShapeView with a String, ids 1 and 2 target
 * PictureView$2 with String[] and String, and any other id targets PictureView with a String[].
 */
package com.zoho.shapes.view;

import android.widget.ImageView;

import java.io.Serializable;

public final class ShapeView$$ExternalSyntheticLambda2 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Serializable f$1;
    public final ImageView f$2;

    /**
     * Takes the id as the last argument.
     */
    public ShapeView$$ExternalSyntheticLambda2(Object obj, Serializable serializable, ImageView imageView, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = serializable;
        this.f$2 = imageView;
    }

    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ShapeView.$r8$lambda$Py0AAiJslP_e9bKFByZ0Nmeryr4((ShapeView) this.f$0, (String) this.f$1, this.f$2);
                return;
            case 1:
                PictureView$2.$r8$lambda$O_sLRODz5Yx1Lrf7KcEtXD5TSy4((PictureView$2) this.f$0, (String[]) this.f$1, this.f$2);
                return;
            case 2:
                PictureView$2.$r8$lambda$bGCbbNeOm5id2MvKH0D7xWJ79AE((PictureView$2) this.f$0, (String) this.f$1, this.f$2);
                return;
            default:
                // This branch passes the ImageView before the String[], unlike the other branches.
                PictureView.$r8$lambda$ZeALCTM_iDQnbNfE9AIje2D95_8((PictureView) this.f$0, this.f$2, (String[]) this.f$1);
                return;
        }
    }
}
