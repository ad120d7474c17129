/*
 * Builds the body of the storage bottom sheet's ConstraintLayout, stacked top to bottom: a warning
 * icon, a bold headline, a description, a storage usage card, an optional trash card and an action
 * button. Each child gets its placement from a small remembered constraint object that links it to
 * the parent and to the child above it. The scope is reset on every run, and its helpers hash is
 * compared before and after the children are declared. Only a change in that hash schedules
 * onHelpersChanged.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr

/**
 * The caller supplies the layout scope, its tracker state and helper callback. It also supplies
 * the sheet data: the allowedSpace text, the storage state, and the used and maximum storage
 * totals.
 */
class `StorageInfoBottomSheet$StorageInfo$$inlined$ConstraintLayout$5`(private val contentTracker: MutableState<Unit>, private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val allowedSpace: String, private val context: Context, private val storageInfo: MutableState<StorageInfoBottomSheet.StorageParams>, private val sheet: StorageInfoBottomSheet, private val totalUsedStorage: Long, private val totalMaxStorage: Long) : (Composer, Int) -> Unit {

    /**
     * Writes contentTracker, saves the helpers hash, resets the scope and then declares the
     * children. The order matters: the hash must be read before reset so the check at the end
     * compares old and new declarations.
     */
    private val content: @Composable () -> Unit = {

        contentTracker.value = Unit
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // Seven references are taken on every run, including trash. The trash reference is
            // created even when no trash card is composed, because the button's constraint object
            // always receives it.
            val createRefs = createRefs()
            val icon = createRefs.component1()
            val trash = createRefs.component2()
            val title = createRefs.component3()
            val description = createRefs.component4()
            val button = createRefs.component5()
            // the sixth reference is created but not used
            createRefs.component6()
            val notebookStorage = createRefs.component7()
            // The icon's constraint object is a singleton, so remember needs no key. The 16 dp
            // padding surrounds the 60 dp circle, making the box 92 dp tall.
            Box(Modifier.padding(16.dp).constrainAs(icon, remember { `StorageInfoBottomSheet$StorageInfo$1$1$1` }), contentAlignment = Alignment.TopStart, propagateMinConstraints = false) {
                // ContentScale.Inside never enlarges the drawable and only shrinks it if it
                // exceeds the 60 dp circle. The yellow background fills the clipped circle around
                // it.
                Image(painterResource(id = R.drawable.icn_exclamation), null, Modifier.clip(CircleShape).height(60.dp).width(60.dp).background(colorResource(id = R.color.premium_yellow)), alignment = Alignment.Center, contentScale = ContentScale.Inside, alpha = 1.0f, colorFilter = null)
            }
            // The headline and the description both format total_storage_description with
            // allowedSpace. The headline differs only by its 18 sp bold style.
            Text(stringResource(R.string.total_storage_description, allowedSpace), Modifier.constrainAs(title, remember(icon) { `StorageInfoBottomSheet$StorageInfo$1$3$1`(icon) }).padding(start = 32.dp, top = 16.dp, end = 32.dp).fillMaxWidth(1f), colorAttr(context, R.attr.commonTextColor), 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            // Each constraint object is remembered with the reference it anchors to as its key. A
            // new reference therefore yields a new object rather than one still holding the old
            // reference.
            Text(stringResource(R.string.total_storage_description, allowedSpace), Modifier.constrainAs(description, remember(title) { `StorageInfoBottomSheet$StorageInfo$1$4$1`(title) }).padding(start = 32.dp, top = 16.dp, end = 32.dp).fillMaxWidth(1f), colorAttr(context, R.attr.commonTextColor), textAlign = TextAlign.Center)
            // The card body runs the $1$6 composable directly with the current composer and a
            // changed mask of 0, passing the used and maximum storage totals.
            Card(Modifier.constrainAs(notebookStorage, remember(description) { `StorageInfoBottomSheet$StorageInfo$1$5$1`(description) }).fillMaxWidth(1f).padding(start = 16.dp, top = 16.dp, end = 16.dp), backgroundColor = colorAttr(context, R.attr.primaryBackground), content = { (`StorageInfoBottomSheet$StorageInfo$1$6`(totalUsedStorage, totalMaxStorage, context) as (Composer, Int) -> Unit)(currentComposer, 0) })

            // The condition reads the storage state's current value, so a change to the trash size
            // recomposes this block and adds or drops the card.
            if (storageInfo.value.trashSize > 0L) {

                // When present, the trash card hangs below the notebook storage card, which pushes
                // the button one card lower.
                Card(Modifier.constrainAs(trash, remember(notebookStorage) { `StorageInfoBottomSheet$StorageInfo$1$7$1`(notebookStorage) }).fillMaxWidth(1f).padding(start = 16.dp, top = 16.dp, end = 16.dp), backgroundColor = colorAttr(context, R.attr.primaryBackground), content = { (`StorageInfoBottomSheet$StorageInfo$1$8`(sheet, context, storageInfo) as (Composer, Int) -> Unit)(currentComposer, 0) })
            }

            // The button's constraint object receives storageInfo as a state holder, not as its
            // value, so it reads the current trash size when it runs. A height of 80 dp with 16 dp
            // padding on every side leaves 48 dp for the button itself.
            Button(remember(sheet) { `StorageInfoBottomSheet$StorageInfo$1$9$1`(sheet) }, Modifier.constrainAs(button, remember(trash, notebookStorage) { `StorageInfoBottomSheet$StorageInfo$1$10$1`(storageInfo, trash, notebookStorage) }).fillMaxWidth(1f).height(80.dp).padding(16.dp), colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.switch_color)), content = `ComposableSingletons$StorageInfoBottomSheetKt`.INSTANCE.`getLambda$_1650424242$app_psRelease`())
        }

        if (scope.helpersHashCode != helpersHashCode) {

            // SideEffect runs onHelpersChanged after this composition is applied. It is scheduled
            // only when the declarations changed the helpers hash.
            SideEffect(onHelpersChanged)
        }
    }

    // A composable lambda is a (Composer, Int) function at runtime, so the caller's composer is handed straight to it
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {

        (content as (Composer, Int) -> Unit)(composer, changed)
    }

}
