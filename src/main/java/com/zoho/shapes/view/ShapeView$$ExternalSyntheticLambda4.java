/*
 * Click listener that hands the stored ShapeView and the clicked view to one of two static
 * ShapeView methods: id 0 selects the first, and any other id the second.
 */
package com.zoho.shapes.view;

import android.view.View;

public final class ShapeView$$ExternalSyntheticLambda4 implements View.OnClickListener {
    public final int $r8$classId;
    public final ShapeView f$0;

    public ShapeView$$ExternalSyntheticLambda4(ShapeView shapeView, int i) {
        this.$r8$classId = i;
        this.f$0 = shapeView;
    }

    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                ShapeView.$r8$lambda$r_cwSwV1HB16UEMQjTdvzW3Jhos(this.f$0, view);
                return;
            default:
                ShapeView.$r8$lambda$sQz705yy_s6GvBI69da1fsUKU_s(this.f$0, view);
                return;
        }
    }
}
