package com.zoho.notebook.handdraw

import android.view.View

// Click listener shared by two handlers of the fragment; classId picks which one runs.
class `BrushesFragment$$ExternalSyntheticLambda11`(fragment: BrushesFragment, classId: Int) : View.OnClickListener {
    @JvmField
    val `$r8$classId`: Int = classId

    @JvmField
    val `f$0`: BrushesFragment = fragment

    override fun onClick(view: View) {
        // Any classId other than 0 runs the second handler, so only 0 and 1 are expected values.
        when (`$r8$classId`) {
            0 -> BrushesFragment.`$r8$lambda$JCr3jYj0ibSHWyFYKVltXrnS7aQ`(`f$0`, view)
            else -> BrushesFragment.`$r8$lambda$bT88SGkn1Sktkes2CFraWR3mbYI`(`f$0`, view)
        }
    }
}
