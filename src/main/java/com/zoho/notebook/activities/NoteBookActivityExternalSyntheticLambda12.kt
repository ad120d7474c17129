/*
 * Implements two listener interfaces with one class that holds an int selector and two untyped
 * captured values. A permission result goes to a BaseWidgetActivity helper, and an animation end
 * is routed by the selector to one of six static helpers. Each helper receives both captured
 * values, cast to the types it expects.
 */
package com.zoho.notebook.activities

import android.content.Context
import android.view.MenuItem
import android.view.View
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.interfaces.RequestPermissionListener
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

class `NoteBookActivity$$ExternalSyntheticLambda12`(i: Int, obj: Any?, obj2: Any?) : ZNAnimationListener, RequestPermissionListener {
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: Any? = obj
    @JvmField val `f$1`: Any? = obj2

    // RequestPermissionListener
    override fun onRequestResult(z: Boolean) {
        // Ignores the selector. The captured values must be a BaseWidgetActivity and a Context,
        // otherwise the cast throws ClassCastException.
        BaseWidgetActivity.`$r8$lambda$d8Xy8SuqBRaeK51G7XbRgtO3Myo`(`f$0` as BaseWidgetActivity, `f$1` as Context, z)
    }

    // ZNAnimationListener
    override fun onAnimationEnd() {
        // The captured values are untyped until this point, so an instance built with values that
        // don't match its selector's branch only fails here, when the animation ends. Selector 3
        // and any unlisted value take the last branch, which expects a ProcessStatusListener and a
        // ZNoteGroup.
        when (`$r8$classId`) {
            0 -> NoteBookActivity.`$r8$lambda$UHBqHzewm2PtB2M0cYkNxa_SIgg`(`f$0` as NoteBookActivity, `f$1` as String)
            1 -> `NoteBookActivity$48`.`$r8$lambda$zZoUodw_njYoC07QcfKrqcuPvoM`(`f$0` as `NoteBookActivity$48`, `f$1` as String)
            2 -> `NoteCardActivity$10`.`$r8$lambda$bAFushv5XB1PCtVwTt7Fb95c_1Q`(`f$0` as `NoteCardActivity$10`, `f$1` as String)
            4 -> NoteBookActivity.`$r8$lambda$guRtdNx19LrRTjWWflNAix6Nvq4`(`f$0` as NoteBookActivity, `f$1` as View)
            5 -> NoteCardActivity.`$r8$lambda$40qrpU3plvyflBisjMO_ujA4E2w`(`f$0` as NoteCardActivity, `f$1` as MenuItem)
            else -> NoteCardActivity.`$r8$lambda$GWi52HerDukVeo4pw9L8GEceo0A`(`f$0` as ProcessStatusListener, `f$1` as ZNoteGroup)
        }
    }
}
