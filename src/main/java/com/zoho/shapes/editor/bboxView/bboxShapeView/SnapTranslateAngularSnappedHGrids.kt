/*
 * Binds a SnapHandler as a two-argument function. Each invoke passes both Float pairs to its
 * modifiedRangeForCropPicture and returns that method's result unchanged. The target's name and
 * signature are recorded for the base reference.
 */
package com.zoho.shapes.editor.bboxView.bboxShapeView

import kotlin.Pair
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SnapTranslateAngularSnappedHGrids (snapHandler: SnapHandler) : FunctionReferenceImpl(2, snapHandler, SnapHandler::class.java, "modifiedRangeForCropPicture", "modifiedRangeForCropPicture(Lkotlin/Pair;Lkotlin/Pair;)Lkotlin/Pair;", 0), Function2<Pair<Float,Float>, Pair<Float,Float> , Pair<Float,Float>>{
    override fun invoke(p1: Pair<Float, Float>, p2: Pair<Float, Float>): Pair<Float, Float> {
        return (this.receiver as SnapHandler).modifiedRangeForCropPicture(p1, p2)
    }
}
