/*
 * Serves as both an RxJava Consumer and a NewTypeFaceAdded callback for one ShapeView. accept
 * casts each value to TextViewAfterTextChangeEvent and passes it to a static ShapeView method,
 * while onSuccess re-renders that ShapeView.
 */
package com.zoho.shapes.view;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.zoho.shapes.text.NewTypeFaceAdded;

import io.reactivex.functions.Consumer;

public final class ShapeView$$ExternalSyntheticLambda6 implements Consumer, NewTypeFaceAdded {
    public final ShapeView f$0;

    public ShapeView$$ExternalSyntheticLambda6(ShapeView shapeView) {
        this.f$0 = shapeView;
    }

    public final void accept(Object obj) {
        ShapeView.$r8$lambda$bmMIMMWxWqB47MnPeK1qB9_1xOE(this.f$0, (TextViewAfterTextChangeEvent) obj);
    }

    public final void onSuccess() {
        this.f$0.reRender();
    }
}
