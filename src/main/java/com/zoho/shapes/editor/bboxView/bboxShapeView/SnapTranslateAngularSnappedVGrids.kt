/*
 * Is identical to the H-grids wrapper apart from its name. It binds a SnapHandler, and invoke
 * returns modifiedRangeForCropPicture applied to both Float pairs. The base reference keeps the
 * method's name and signature.
 */
package com.zoho.shapes.editor.bboxView.bboxShapeView

import kotlin.Pair
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SnapTranslateAngularSnappedVGrids(snapHandler: SnapHandler) : FunctionReferenceImpl(2, snapHandler, SnapHandler::class.java, "modifiedRangeForCropPicture", "modifiedRangeForCropPicture(Lkotlin/Pair;Lkotlin/Pair;)Lkotlin/Pair;", 0), Function2<Pair<Float,Float> , Pair<Float,Float> , Pair<Float,Float>>{
    override fun invoke(p1: Pair<Float, Float>, p2: Pair<Float, Float>): Pair<Float, Float> {
        return (this.receiver as SnapHandler).modifiedRangeForCropPicture(p1, p2)
    }
}
