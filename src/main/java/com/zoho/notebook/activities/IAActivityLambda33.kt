/*
 * Forwards a Composer and Int to one of four recompose functions, chosen by classId. It passes
 * along the captured owner, argument, flag, modifier, changed and defaults. The first constructor
 * fixes id 0 and the second fixes id 1, while the third takes the id from the caller, so only it
 * can reach the ZCover or String branches. owner and argument change type with the id, and invoke
 * casts them back.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.zoho.notebook.composeviews.TravelCardComponents
import com.zoho.notebook.info.notebookCoverRecompose
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.views.languageTextRecompose

import kotlinx.coroutines.flow.MutableStateFlow

/** Recompose lambdas, picked by [classId]. */
class IAActivityLambda33 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val owner: Any?
    val argument: Any?
    val flag: Boolean
    val modifier: Modifier
    val changed: Int
    val defaults: Int

    constructor(activity: IAActivity, flow: MutableStateFlow<*>, flag: Boolean, modifier: Modifier, changed: Int,
                defaults: Int) {
        classId = 0
        owner = activity
        argument = flow
        this.flag = flag
        this.modifier = modifier
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // Here flag is passed before modifier, while the other branches pass modifier
                // first, so any change to parameters must follow each callee's order.
                return IAActivity.textCompositionRecompose(owner as IAActivity, argument as MutableStateFlow<*>,
                    flag, modifier, changed, defaults, composer, intValue)
            }
            1 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                return TravelCardComponents.Companion.travelCardLoggedOutRecompose(owner as TravelCardComponents.Companion,
                    argument as TravelCardComponents.ZTravelPassenger, modifier, flag, changed, defaults, composer, intValue)
            }
            2 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // For id 2 the owner must be a ZCover and the argument a Function0<Unit>; a
                // mismatch throws at the cast.
                return notebookCoverRecompose(owner as ZCover, modifier, flag,
                    argument as Function0<Unit>, changed, defaults, composer, intValue)
            }
            else -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // Every id other than 0, 1 and 2 lands here and needs a String owner and a
                // Function0<Unit> argument.
                return languageTextRecompose(owner as String, modifier, flag,
                    argument as Function0<Unit>, changed, defaults, composer, intValue)
            }
        }
    }

    constructor(companion: TravelCardComponents.Companion, passenger: TravelCardComponents.ZTravelPassenger,
                modifier: Modifier, flag: Boolean, changed: Int, defaults: Int) {
        classId = 1
        owner = companion
        argument = passenger
        this.modifier = modifier
        this.flag = flag
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Takes classId from the caller and stores the function as argument, which matches branches 2
     * and beyond.
     */
    constructor(owner: Any?, modifier: Modifier, flag: Boolean, function: Function0<Unit>, changed: Int,
                defaults: Int, classId: Int) {
        this.classId = classId
        this.owner = owner
        this.modifier = modifier
        this.flag = flag
        argument = function
        this.changed = changed
        this.defaults = defaults
    }
}
