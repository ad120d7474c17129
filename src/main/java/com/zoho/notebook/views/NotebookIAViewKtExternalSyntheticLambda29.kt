/*
 * Turns a two-argument composable call into a call on one of seven fixed targets. invoke casts its
 * arguments to Composer and Int, then passes them, along with three captured values cast to that
 * target's types, to the function picked by classId. Ids 0 to 5 each pick one target, and any
 * other id falls to CustomButtonKt. The captured values must match the chosen target's types,
 * because each cast throws on a mismatch.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.activities.TranslateParams
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.noteboards.FiltersBottomSheet
import com.zoho.notebook.noteboards.`FiltersBottomSheet$onCreateView$1$1`
import com.zoho.notebook.sharing.OwnerInfoView
import com.zoho.notebook.sharing.`OwnerInfoView$showOtherCollaboratorListContainer$pscb$1$onShareSuccess$1$1`
import com.zoho.notebook.widgets.composables.CustomButtonKt
import java.util.ArrayList

// Forwards the captured values to the composable lambda selected by classId.
class `NotebookIAViewKt$$ExternalSyntheticLambda29`(
    val classId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Builds the id 4 form with the state stored first: ("Hi", ctx, s) gives first = s, second =
     * "Hi", third = ctx, which is exactly the order branch 4 reads back.
     */
    constructor(
        text: String,
        context: Context,
        state: MutableState<*>
    ) : this(4, state, text, context)

    /**
     * Both arguments arrive as Any? to fit Function2, and the result is whatever the chosen target
     * returns.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerInstance = composer as Composer
        val changedInstance = changed as Int

        // Every id outside 0 to 5, negative ones included, takes the else branch to
        // CustomButtonKt.
        return when (classId) {
            0 -> NotebookIAViewKt.`$r8$lambda$jaOsDOclv_Neqlp_HHQ1vPYEMG8`(
                first as MutableState<*>,
                second as UserPreferences,
                third as ZIAListener,
                composerInstance,
                changedInstance
            )
            // Ids 1 and 2 both take an IAMToken third but differ in the first two values: a
            // FiltersBottomSheet with an ArrayList, or an OwnerInfoView with a List.
            1 -> `FiltersBottomSheet$onCreateView$1$1`.`$r8$lambda$EXsoXQd1fswFt_kZm813D_y2lZ4`(
                first as FiltersBottomSheet,
                second as ArrayList<*>,
                third as IAMToken,
                composerInstance,
                changedInstance
            )
            2 -> `OwnerInfoView$showOtherCollaboratorListContainer$pscb$1$onShareSuccess$1$1`.`$r8$lambda$N_BVbv_XbjB30TKQSuMotdUD0sk`(
                first as OwnerInfoView,
                second as List<*>,
                third as IAMToken,
                composerInstance,
                changedInstance
            )
            3 -> TranslationViewKt.`$r8$lambda$ItUy9gBff1MZftZpvqjMLAeLr4I`(
                first as TranslateParams,
                second as FragmentManager,
                third as Context,
                composerInstance,
                changedInstance
            )
            // This is the only branch that reads the captured values out of stored order, to match
            // the secondary constructor.
            4 -> TranslationViewKt.`$r8$lambda$f3f_uuIrUE8B5AvdJN4PfPXxcKk`(
                second as String,
                third as Context,
                first as MutableState<*>,
                composerInstance,
                changedInstance
            )
            5 -> ViewsExtensionsKt.`$r8$lambda$HqKy_QIiJNPZeBDZF6wICYOrIH8`(
                first as ComposeView,
                second as MutableLiveData<*>,
                third as ComposeClickListener,
                composerInstance,
                changedInstance
            )
            else -> CustomButtonKt.`$r8$lambda$s5xuhw2DEr1fYnaWJgvyER_leC8`(
                first as State<*>,
                second as PaddingValues,
                third as Function3<*, *, *, *>,
                composerInstance,
                changedInstance
            )
        }
    }
}
