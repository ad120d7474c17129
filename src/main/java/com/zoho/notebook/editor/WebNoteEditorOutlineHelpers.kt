/*
 * Gathers small top-level helpers that share no state: string, builder and arithmetic shorthands,
 * account and preference lookups, view and action bar setup, Compose remember helpers and protobuf
 * merges. The remember helpers build a fresh object, store it in the composer through
 * updateRememberedValue, and return that same object to the caller. The file-level suppressions
 * let this code reach members that are not normally visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("WebNoteEditorOutline")

package com.zoho.notebook.editor

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Measurer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.common.TimeProtos
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.shapes.FillProtos
import java.util.Date

/**
 * Adds property1 to the state's hash, then multiplies by property2; a hash of 10 with 3 and 31
 * gives (10+3)*31 = 403. Int overflow wraps without error.
 */
fun MutableState<*>.combineHash(
    property1: Int,
    property2: Int
): Int {
    val hashCount: Int = hashCode() + property1
    return hashCount * property2
}

fun String.appendChar(c: Char): String {
    return this + c
}

/**
 * Appends all four values in order, and StringBuilder writes each null as the text null.
 */
fun StringBuilder.appendBooleans(
    firstBoolean: Boolean?,
    firstString: String?,
    secondBoolean: Boolean?,
    finalString: String?
) {
    append(firstBoolean)
    append(firstString)
    append(secondBoolean)
    append(finalString)
}

fun isUserLoggedIn(): Boolean {
    return AccountUtil().isLoggedIn
}

fun isLockModeEnabled(): Boolean {
    return NoteBookBaseApplication.getInstance().userPreferences.isLockModeEnable
}

/**
 * Shifts the receiver by value2 minus value1, then divides by value3; 5f with 1, 2 and 4 gives
 * (5-1+2)/4 = 1.5. A value3 of zero yields infinity or NaN, because float division does not throw.
 */
fun Float.computeRatio(value1: Float, value2: Float, value3: Float): Float {
    return (this - value1 + value2) / value3
}

fun isGuestAccount(): Boolean {
    return AccountUtil().isGuest
}

/**
 * bottomSheet is only checked for null and is otherwise unused; the behavior comes from view, and
 * BottomSheetBehavior.from throws if view has no BottomSheetBehavior in its CoordinatorLayout
 * params.
 */
fun getBottomSheetBehavior(bottomSheet: FrameLayout?, view: FrameLayout): BottomSheetBehavior<FrameLayout> {
    bottomSheet!!
    return BottomSheetBehavior.from(view)
}

/**
 * Every link of the chain must be present, so a missing meta, display card or image throws
 * NullPointerException.
 */
val Message.messageImageUrl: String
    get() {
        return meta!!.displayCard!!.image!!
    }

/**
 * neverEqualPolicy counts every write as a change, even when the same Unit is written again, so
 * writing the state forces its readers to recompose.
 */
fun rememberMutableState(state: Unit, composer: Composer): MutableState<Unit> {
    val mutableState = mutableStateOf(state, neverEqualPolicy<Unit>())
    composer.updateRememberedValue(mutableState)
    return mutableState
}

internal fun rememberMeasurer(density: Density, composer: Composer): Measurer {
    val measurer = Measurer(density)
    composer.updateRememberedValue(measurer)
    return measurer
}

/**
 * Keeps the current typeface family and applies the given style constant, such as Typeface.BOLD;
 * text is a string resource id.
 */
fun TextView.setTextStyle(typeface: Int, text: Int) {
    setTypeface(this.typeface, typeface)
    setText(text)
}

internal fun rememberConstraintSet(constraintSet: ConstraintLayoutScope, composer: Composer): ConstraintSetForInlineDsl {
    val dsl = ConstraintSetForInlineDsl(constraintSet)
    composer.updateRememberedValue(dsl)
    return dsl
}

// Reads a color resource inside its own replace group.
@Composable
fun resolveColorResource(key: Int, id: Int): Long {
    // The start and end calls must pair around the read, so the group keyed by key stays balanced
    // in the composition.
    currentComposer.startReplaceGroup(key)
    // Returns the packed bits of Compose Color.value rather than an ARGB int; for sRGB colors, the
    // ARGB bits sit in the upper 32 bits.
    val colorResource = colorResource(id).value.toLong()
    currentComposer.endReplaceGroup()
    return colorResource
}

fun fillToConstraintsWidth(dimensionCreator: Dimension.Companion, scope: ConstrainScope) {
    scope.width = dimensionCreator.fillToConstraints
}

/**
 * Throws if the activity's intent has no extras; a missing key reads as false.
 */
fun NoteCardMoveCopyActivity.getBooleanExtra(key: String): Boolean {
    return intent.extras!!.getBoolean(key)
}

fun rememberConstraintLayoutScope(composer: Composer): ConstraintLayoutScope {
    val scope = ConstraintLayoutScope()
    composer.updateRememberedValue(scope)
    return scope
}

fun AppCompatActivity.getActivityString(id: Int): String {
    return resources.getString(id)
}

fun ZNote.touchLastModified() {
    setLastModifiedDate(Date())
}

fun ZNote.putNoteId(intent: Intent, key: String) {
    // The id is stored as a Long extra, so the receiver must read it with getLongExtra.
    intent.putExtra(key, id.toLong())
}

fun ActionBar.applyCustomActionBar(customView: Int, displayHomeAsUpEnabled: Boolean, elevation: Float): View {
    setCustomView(customView)
    // Keeps only the custom view option; the home-as-up option is set again on the next line.
    setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled)
    setElevation(elevation)
    // Returns the view that setCustomView inflated from the layout id.
    return this.customView
}

fun setFormattedText(
    formatArgs: Array<Any?>,
    size: Int,
    text: String,
    container: CustomTextView
) {
    val count: Int = size
    // copyOf trims or pads with nulls to size entries: three args with size 2 drop the third, and
    // size 4 adds a null. String.format uses the default locale and throws if the text needs more
    // than size arguments.
    val copied: Array<Any?> = formatArgs.copyOf(count)
    val formattedString: String = String.format(text, *copied)
    container.setText(formattedString)
}

fun Context.getContextString(id: Int): String {
    return resources.getString(id)
}

fun mergeTime(a: TimeProtos.Time, b: TimeProtos.Time): TimeProtos.Time {
    // Singular fields set in b override a, message fields merge recursively and repeated fields
    // are appended; buildPartial skips the required-field check that build performs.
    return TimeProtos.Time.newBuilder(a).mergeFrom(b).buildPartial()
}

fun getNoteDataHelper(): ZNoteDataHelper {
    return NoteBookApplication.getInstance().getzNoteDataHelper()
}

fun mergeFill(a: FillProtos.Fill, b: FillProtos.Fill): FillProtos.Fill {
    // Uses the same merge rules as mergeTime, applied to Fill messages.
    return FillProtos.Fill.newBuilder(a).mergeFrom(b).buildPartial()
}

fun getEditorString(id: Int, editor: WebNoteEditor): String {
    return editor.context.getString(id)
}

fun parseCurrentZuid(): Long {
    return AccountUtil().getZUID().toLong()
}

// Rethrows a failed coroutine result, then starts a builder from the given parts.
fun checkedStringBuilder(result: Any?, prefix: String, first: String, second: String, third: String): StringBuilder {
    // Result.Failure is internal to the Kotlin standard library and is reachable only through the
    // file's suppressions. Any other result falls through to the builder, so prefix a followed by
    // b, c and d gives abcd.
    if (result is Result.Failure) throw result.exception
    return StringBuilder(prefix).append(first).append(second).append(third)
}
