/*
 * Shows a bottom sheet where the user picks a sort field and, for most fields, an ascending or
 * descending direction, for one of several list kinds selected by the integer type. The companion
 * helpers pack each field and direction pair into a single integer sort constant, and unpack a
 * stored constant back into the pair that seeds the Compose state. Every tap writes the constant
 * straight into the matching user preference, except for type 7. On dismiss, the stored value is
 * compared with the one read at construction to decide whether to notify the listener and request
 * a sync. The constructor arguments, the height field and the selected constant are shared by the
 * dialog callbacks and the composable, so the same instance drives both.
 */
package com.zoho.notebook.sort

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.ThemeUtils
import java.util.ArrayList

/*
* Bottom sheet to change the sort preferences for notes, notebooks and boards
* */
open class ZSortByBottomSheet constructor(
    private val mActivity: Activity?,
    private var mSheetListener: ZSortByBottomSheetListener?,
    private val type: Int,
    private val mCurrentScreen: Int,
    private var isCustomCallback: Boolean = false,
    private var initialSortOption: Int? = null
) : BottomSheetDialogFragment() {
    /**
     * Height in pixels used for the sheet's peek. 0 means not yet known, and onShowDialog then
     * falls back to 80% of the display height; the composable overwrites it with the measured
     * content height on every layout pass.
     */
    private var mHeight = 0
    /**
     * Last sort constant chosen in this sheet, starting from initialSortOption or 0. It is what
     * the custom callback and type 7 hand to the listener on dismiss.
     */
    private var selectedSortOrder: Int = initialSortOption ?: 0

    /**
     * Sort constant in force when the sheet was built, read from the preference that matches type.
     * The init block logs it, so the lazy value is computed at construction, before any tap can
     * overwrite the preference, and the dismiss handler can compare old against new.
     */
    private val mPreviousSortBy: Int by lazy {
        when (type) {
            2 -> NoteBookBaseApplication.getInstance()
                .userPreferences.noteBookSortBy
            3 -> NoteBookBaseApplication.getInstance()
                .userPreferences.sharedWithMeSortBy
            4 -> NoteBookBaseApplication.getInstance()
                .userPreferences.whiteBoardSortBy
            5 -> NoteBookBaseApplication.getInstance()
                .userPreferences.noteBoardSortBy
            6 -> NoteBookBaseApplication.getInstance()
                .userPreferences.boardListSortBy
            // Type 7 has no stored preference, so its starting value is the constant passed in, or
            // 0 when none was given.
            7 -> selectedSortOrder
            else -> NoteBookBaseApplication.getInstance()
                .userPreferences.noteSortBy
        }
    }

    companion object {
        //screens the sort sheet is opened from
        const val CURRENT_SCREEN_NONE = 0
        const val CURRENT_SCREEN_FAVOURITE = 1
        const val CURRENT_SCREEN_ALL_NOTES = 2
        const val CURRENT_SCREEN_SHARED_WITH_ME = 3
        const val CURRENT_SCREEN_SHARED_WITH_ME_NOTES = 4
        const val CURRENT_SCREEN_BOARDLIST = 5
        const val CURRENT_SCREEN_WHITEBOARD = 6
        const val CURRENT_SCREEN_NOTEBOARD = 7
        const val CURRENT_SCREEN_TAGS = 8
        const val CURRENT_SCREEN_SEARCH = 9

        /**
         * Packs a field and direction into the constant stored in the preferences and decoded by
         * getSortFieldAndOrder. Custom (6) and relevance (9) ignore order, and a null field falls
         * back to 3. Any order other than ASCENDING, null included, counts as descending: TITLE
         * with a null order gives 1, and CREATED_DATE ascending gives 4.
         */
        fun combineSortFieldAndOrder(
            field: SortField?,
            order: SortOrder?
        ): Int {
            // Handle special cases first
            if (field == null) return 3
            if (field == SortField.CUSTOM) return 6
            if (field == SortField.RELEVANCE) return 9

            val isAscending = order == SortOrder.ASCENDING

            return when (field) {
                SortField.TITLE -> if (isAscending) {
                    0
                } else {
                    1
                }
                SortField.CREATED_DATE -> if (isAscending) {
                    4
                } else {
                    5
                }
                SortField.MODIFIED_DATE -> if (isAscending) {
                    2
                } else {
                    3
                }
                SortField.ACCESSED_DATE -> if (isAscending) {
                    10
                } else {
                    11
                }
                SortField.SHARED_TIME -> if (isAscending) {
                    7
                } else {
                    8
                }
                else -> 3
            }
        }

        /**
         * Inverse of combineSortFieldAndOrder for the constants 0 to 11: combining the returned
         * pair gives back the same number. Custom and relevance come back with a null order. Any
         * other value, such as -1 or 12, yields two nulls, which combineSortFieldAndOrder maps to
         * 3.
         */
        fun getSortFieldAndOrder(sortConstant: Int): Pair<SortField?, SortOrder?> {
            return when (sortConstant) {
                0 -> Pair(SortField.TITLE, SortOrder.ASCENDING)
                1 -> Pair(SortField.TITLE, SortOrder.DESCENDING)
                2 -> Pair(SortField.MODIFIED_DATE, SortOrder.ASCENDING)
                3 -> Pair(SortField.MODIFIED_DATE, SortOrder.DESCENDING)
                4 -> Pair(SortField.CREATED_DATE, SortOrder.ASCENDING)
                5 -> Pair(SortField.CREATED_DATE, SortOrder.DESCENDING)
                6 -> Pair(SortField.CUSTOM, null)
                7 -> Pair(SortField.SHARED_TIME, SortOrder.ASCENDING)
                8 -> Pair(SortField.SHARED_TIME, SortOrder.DESCENDING)
                9 -> Pair(SortField.RELEVANCE, null)
                10 -> Pair(SortField.ACCESSED_DATE, SortOrder.ASCENDING)
                11 -> Pair(SortField.ACCESSED_DATE, SortOrder.DESCENDING)
                else -> Pair(null, null)
            }
        }
    }

    init {
        Log.i("Note", "Previous Option  $mPreviousSortBy")
    }

    /**
     * The sizing and dismiss handling are installed from the show listener, so they run each time
     * the dialog is shown, when its sheet container can be looked up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            dialog.setOnShowListener { di -> onShowDialog(di) }
        }
    }

    private fun onShowDialog(di: DialogInterface) {
        // Expects the fragment's dialog to be a BottomSheetDialog holding a design_bottom_sheet
        // view; otherwise the cast or the non-null assertion below throws.
        val d = di as BottomSheetDialog
        val bottomSheet =
            d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Uses the host activity while the fragment is attached and the constructor's activity
        // otherwise. If both are null, mHeight is used as it stands.
        val activity: Activity? = if (isAdded) {
            activity
        } else {
            mActivity
        }
        if (activity != null) {
            // A zero height, or one taller than the display, becomes 80% of the display: a 2000 px
            // display gives a 1600 px peek. A remembered content height of, say, 900 px is kept.
            if (mHeight == 0 || mHeight > DisplayUtils.getDisplayHeight(activity)) {
                mHeight = (DisplayUtils.getDisplayHeight(activity) * 0.8).toInt()
            }
        }
        behavior.peekHeight = mHeight
        // Starting collapsed makes the sheet open at the peek height rather than fully expanded.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        d.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // On dismiss the listener hears about changes. With the custom callback it always receives
        // the selected constant, whether or not it changed. Otherwise the branch for type compares
        // the stored preference with the value captured at construction and reports only a
        // difference.
        d.setOnDismissListener {
            if (mSheetListener != null) {
                if (isCustomCallback) {
                    mSheetListener?.onSortPreferenceModified(selectedSortOrder)
                } else {
                    val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                    // Types 2, 4, 5, 6 and the default ask the activity for sync command 601
                    // before notifying; type 3 only notifies. The sync request goes through the
                    // constructor's activity, and a null activity skips it.
                    when (type) {
                        2 -> {
                            if (mPreviousSortBy != userPreferences.noteBookSortBy) {
                                (mActivity as BaseActivity?)?.sendSyncCommand(
                                    601,
                                    -1
                                )
                                mSheetListener?.onSortPreferenceModified()
                            }
                        }
                        3 -> {
                            if (mPreviousSortBy != userPreferences.sharedWithMeSortBy) {
                                mSheetListener?.onSortPreferenceModified()
                            }
                        }
                        4 -> {
                            if (mPreviousSortBy != userPreferences.whiteBoardSortBy) {
                                (mActivity as BaseActivity?)?.sendSyncCommand(
                                    601,
                                    -1
                                )
                                mSheetListener?.onSortPreferenceModified()
                            }
                        }
                        5 -> {
                            if (mPreviousSortBy != userPreferences.noteBoardSortBy) {
                                (mActivity as BaseActivity?)?.sendSyncCommand(
                                    601,
                                    -1
                                )
                                mSheetListener?.onSortPreferenceModified()
                            }
                        }
                        6 -> {
                            if (mPreviousSortBy != userPreferences.boardListSortBy) {
                                (mActivity as BaseActivity?)?.sendSyncCommand(
                                    601,
                                    -1
                                )
                                mSheetListener?.onSortPreferenceModified()
                            }
                        }
                        7 -> {
                            // Type 7 stores nothing, so it compares against the in-sheet selection
                            // and passes the new constant itself.
                            if (mPreviousSortBy != selectedSortOrder) {
                                mSheetListener?.onSortPreferenceModified(selectedSortOrder)
                            }
                        }
                        else -> {
                            if (mPreviousSortBy != userPreferences.noteSortBy) {
                                (mActivity as BaseActivity?)?.sendSyncCommand(
                                    601,
                                    -1
                                )
                                mSheetListener?.onSortPreferenceModified()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any configuration change, such as rotation, closes the sheet. Once the sheet has been shown,
     * dismissal runs the handler set in onShowDialog, so changes made so far are still reported.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Options are built in display order: title, modified, created, accessed, custom, shared
        // time, relevance, each included only when type and screen allow it. For example, type 7
        // opened from the search screen yields modified, created, accessed and relevance.
        val sortFieldOptions = ArrayList<SortFieldOption>()

        if (type != 7) {
            // Title option, not offered for type 7
            val option1Title = getCleanFieldName(R.string.title_a_to_z)
            // Each option carries its label, an optional description and three analytics keys,
            // read back as noteEvent, noteBookEvent and noteBoardEvent; logAnalyticsForField picks
            // one of them by type.
            sortFieldOptions.add(
                SortFieldOption(
                    SortField.TITLE, option1Title, null,
                    ZAEvents.SORT_BY_NOTE.SORT_BY_A_TO_Z,
                    ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_A_TO_Z,
                    ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_A_TO_Z
                )
            )
        }

        //Modified date option
        val option2ModifiedDate =
            getCleanFieldName(R.string.date_modified_oldest_first)
        sortFieldOptions.add(
            SortFieldOption(
                SortField.MODIFIED_DATE, option2ModifiedDate, null,
                ZAEvents.SORT_BY_NOTE.SORT_BY_DATE_MODIFIED_OLDEST,
                ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_DATE_MODIFIED_OLDEST,
                ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_DATE_MODIFIED_OLDEST
            )
        )

        //Created date option
        val option3CreatedDate =
            getCleanFieldName(R.string.date_created_oldest_first)
        sortFieldOptions.add(
            SortFieldOption(
                SortField.CREATED_DATE, option3CreatedDate, null,
                ZAEvents.SORT_BY_NOTE.SORT_BY_DATE_CREATED_OLDEST,
                ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_DATE_CREATED_OLDEST,
                ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_DATE_CREATED_OLDEST
            )
        )
        // Date accessed option
        if (mCurrentScreen != CURRENT_SCREEN_SHARED_WITH_ME_NOTES) {
            // The accessed-date option is hidden only on the shared-with-me notes screen.
            sortFieldOptions.add(
                SortFieldOption(
                    SortField.ACCESSED_DATE, getCleanFieldName(R.string.date_accessed), null,
                    ZAEvents.SORT_BY_NOTE.SORT_BY_DATE_ACCESSED_NEWEST,
                    ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_DATE_ACCESSED_NEWEST,
                    ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_DATE_ACCESSED_NEWEST
                )
            )
        }
        // Custom order option - not offered for types 3 and 7
        if (type != 7 && type != 3) {
            // Screens where custom sorting is listed but cannot be chosen. SortOptions negates the
            // same list as isCustomSortAllowed, so the two lists must be kept in step.
            val isPaidScreen = listOf(
                CURRENT_SCREEN_FAVOURITE,
                CURRENT_SCREEN_WHITEBOARD,
                CURRENT_SCREEN_SHARED_WITH_ME,
                CURRENT_SCREEN_BOARDLIST,
                CURRENT_SCREEN_NOTEBOARD,
                CURRENT_SCREEN_SHARED_WITH_ME_NOTES,
                CURRENT_SCREEN_TAGS
            ).contains(mCurrentScreen)

            val customTitle =
                resources.getString(R.string.custom)
            val customDescription =
                resources.getString(R.string.custom_description)

            // True only when the custom-sorting feature is not enabled and the screen is not in
            // the list above. It is passed to SortFieldOption as its seventh argument.
            val showDesc =
                !PaidFrameworkUtils.getInstance()
                    .isFeatureEnabled("com.zoho.notebook.custom_sorting")
                        && !isPaidScreen

            sortFieldOptions.add(
                SortFieldOption(
                    SortField.CUSTOM, customTitle, customDescription,
                    ZAEvents.SORT_BY_NOTE.SORT_BY_CUSTOM,
                    ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_CUSTOM,
                    ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_CUSTOM,
                    showDesc
                )
            )
        }
        //Shared date option
        if (type == 3) {
            // Shared time is offered only for type 3 and has only a notes event; the null keys
            // would simply not be logged.
            val option5SharedTime =
                getCleanFieldName(R.string.shared_time_oldest_first)
            sortFieldOptions.add(
                SortFieldOption(
                    SortField.SHARED_TIME, option5SharedTime, null,
                    ZAEvents.SORT_BY_NOTE.SORT_BY_SHARED_WITH_ME_TIME_IN_ASC,
                    null, null
                )
            )
        }

        // Relevance option for search screen
        if (type == 7) {
            // Relevance exists only for type 7. It carries a description, but rows show
            // descriptions only for the custom option.
            val relevanceTitle =
                resources.getString(R.string.search_options_relevance)
            val relevanceDescription =
                resources.getString(R.string.search_desc_relevance)

            sortFieldOptions.add(
                SortFieldOption(
                    SortField.RELEVANCE, relevanceTitle, relevanceDescription,
                    ZAEvents.SORT_BY_NOTE.SORT_BY_RELEVANCE,
                    null, null
                )
            )
        }

        // Create a ComposeView and set the content
        val composeView = ComposeView(requireContext())
        // The option list is built once when the view is created. Recompositions reuse it, and
        // only the selection state inside SortOptions changes.
        composeView.setContent {
            SortOptions(sortFieldOptions = sortFieldOptions)
        }

        return composeView

    }

    /**
     * Pausing the host also closes the sheet, and the dismiss handler then reports any change made
     * before the pause.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * Removes every parenthesised part, collapses runs of whitespace to one space and trims the
     * ends. For example, "Date  (old) first " becomes "Date first".
     */
    private fun getCleanFieldName(resId: Int): String {
        val fieldName = resources.getString(resId)
        return fieldName.replace(Regex("\\([^)]*\\)"), "")
            .replace(Regex("\\s+"), " ")
            .trim()
    }

    /**
     * Writes the constant to the preference for the current type straight away, so the preference
     * already holds the new value when the dismiss handler compares it with mPreviousSortBy. Any
     * type not listed here writes the notes preference.
     */
    private fun saveSortOrder(selectedSortOrder: Int) {
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences

        when (type) {
            2 -> {
                userPreferences.noteBookSortBy = selectedSortOrder
            }

            3 -> {
                userPreferences.sharedWithMeSortBy = selectedSortOrder
            }

            4 -> {
                userPreferences.whiteBoardSortBy = selectedSortOrder
            }

            5 -> {
                userPreferences.noteBoardSortBy = selectedSortOrder
            }

            7 -> {
                // not saved; the selected order is passed to the listener on dismiss
            }

            else -> {
                userPreferences.noteSortBy = selectedSortOrder
            }
        }
    }

    /**
     * Chooses which of the option's keys to log: the notebook key for type 2, the board key for
     * type 5, and the notes key for every other type, including 3, 4, 6 and 7.
     */
    private fun logAnalyticsForField(option: SortFieldOption, type: Int) {
        when (type) {
            2 -> {
                // Notebook events
                logSortOrderAnalytics(option.noteBookEvent)
            }

            3 -> {
                // Shared notes events
                logSortOrderAnalytics(option.noteEvent)
            }

            5 -> {
                // Board events
                logSortOrderAnalytics(option.noteBoardEvent)
            }

            else -> {
                // Default to notes events
                logSortOrderAnalytics(option.noteEvent)
            }
        }
    }

    /**
     * Tracks the selected sort order to analytics
     * @param key The event key from analytics constants
     */
    private fun logSortOrderAnalytics(key: String?) {
        // A null key means the tap is not logged.
        if (key != null) {
            Analytics.logEvent(key)
        }
    }

    /**
     * Draws the option rows, a collapsible direction section and the check marks. The chosen field
     * and direction live in remembered Compose state, and each change is mirrored into
     * selectedSortOrder and the preferences. A starting constant of 6 opens with custom selected
     * and the hidden direction defaulted to ascending, so picking Title next saves 0. An unknown
     * constant opens as modified date, ascending.
     */
    @ExperimentalMaterialApi
    @Composable
    fun SortOptions(sortFieldOptions: ArrayList<SortFieldOption>) {

        // Use initialSortOption if available, otherwise default to mPreviousSortBy
        val initialSortBy = initialSortOption ?: mPreviousSortBy

            // Convert to field and order for our UI
            val (initialField, initialOrder) = getSortFieldAndOrder(initialSortBy)

            // Use remember to persist state across recompositions
            val selectedField = remember { mutableStateOf(initialField ?: SortField.MODIFIED_DATE) }
            // These defaults apply only when the starting constant decodes to nulls: the null
            // order of custom and relevance, and both parts of an unknown constant.
            val selectedOrder = remember { mutableStateOf(initialOrder ?: SortOrder.ASCENDING) }

            // Sync the selected sort constant on first composition
            LaunchedEffect(Unit) {
                // Makes selectedSortOrder match what is shown, so a dismiss without any tap
                // reports the decoded starting value; for example, an unknown 42 becomes 2.
                selectedSortOrder =
                    combineSortFieldAndOrder(selectedField.value, selectedOrder.value)
            }

            // Re-sync when the initial sort constant changes
            LaunchedEffect(initialSortOption ?: mPreviousSortBy) {
                // Neither initialSortOption nor mPreviousSortBy is reassigned in this class, so
                // this key never changes and the effect runs on first composition. It copies only
                // the non-null parts of the decoded pair into the state.
                val currentSortBy = initialSortOption ?: mPreviousSortBy
                val (field, order) = getSortFieldAndOrder(currentSortBy)
                field?.let { selectedField.value = it }
                order?.let { selectedOrder.value = it }

                // Update the saved sort order to match the selected field and order
                selectedSortOrder =
                    combineSortFieldAndOrder(selectedField.value, selectedOrder.value)
            }

            // Below, the direction section is hidden for custom and relevance because those
            // constants carry no direction. Custom is selectable only when the screen is not in
            // the listed screens, the same list as isPaidScreen in onCreateView.
            val scrollState = rememberScrollState()

            // Calculate animation height based on selected sort field
            val isCustomOrRelevanceSort =
                selectedField.value == SortField.CUSTOM || selectedField.value == SortField.RELEVANCE
            // Custom sorting can be selected only outside these screens
            val isCustomSortAllowed = !listOf(
                CURRENT_SCREEN_FAVOURITE,
                CURRENT_SCREEN_WHITEBOARD,
                CURRENT_SCREEN_SHARED_WITH_ME,
                CURRENT_SCREEN_BOARDLIST,
                CURRENT_SCREEN_NOTEBOARD,
                CURRENT_SCREEN_SHARED_WITH_ME_NOTES,
                CURRENT_SCREEN_TAGS
            ).contains(mCurrentScreen)

            // Text and divider colours come from theme attributes, with black and white fallbacks;
            // description text uses a fixed colour resource.
            val textColor = Color(
                ColorUtil.getColorByThemeAttr(
                    requireContext(), R.attr.commonTextColor, Color.Black.toArgb()
                )
            )

            val descriptionColor = Color(
                ContextCompat.getColor(
                    requireContext(), R.color.settings_field_text_color
                )
            )

            val borderColor = Color(
                ColorUtil.getColorByThemeAttr(
                    requireContext(),
                    R.attr.dividerColor,
                    Color.White.toArgb()
                )
            )

            // Collapses the direction section to 0 dp for custom or relevance and opens it to 120
            // dp otherwise, animating over 300 ms whenever the selected field moves between those
            // two groups.
            val animatedHeight by animateDpAsState(
                targetValue = if (isCustomOrRelevanceSort) {
                    0.dp  // No height for order section when custom/relevance
                } else {
                    120.dp  // Approximate height for the two order options + divider
                },
                animationSpec = tween(durationMillis = 300),
                label = "orderSectionHeight"
            )

            val checkIcon = Icons.Filled.Done

            // The background follows the app's dark-mode flag, not the theme attributes used for
            // text.
            Surface(color = if (ThemeUtils.isDarkMode()) Color.Black else Color.White) {
                // Each layout pass stores the column's pixel height in mHeight, which onShowDialog
                // uses the next time the dialog is shown. It also resets the peek to 80% of the
                // display height. The as? casts make this a no-op when the dialog or its sheet
                // container is not found.
                Column(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            mHeight = coordinates.size.height
                            val bottomSheet = (dialog as? BottomSheetDialog)
                                ?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                            if (bottomSheet != null) {
                                val behavior = BottomSheetBehavior.from(bottomSheet)
                                val activity: Activity? = if (isAdded) {
                                    activity
                                } else {
                                    mActivity
                                }
                                if (activity != null) {
                                    behavior.peekHeight =
                                        (DisplayUtils.getDisplayHeight(activity) * 0.8).toInt()
                                }
                            }
                        }
                        .verticalScroll(scrollState)
                ) {

                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                    ) {
                    }

                    Divider(color = borderColor)

                    // One row per option. A row shows a tick when selectedField equals its field,
                    // and picking a field keeps the current direction.
                    sortFieldOptions.forEach { option ->
                        val isSelected = selectedField.value == option.field

                        // Only the custom option shows its description
                        val isDescribed =
                            option.field == SortField.CUSTOM && option.description != null

                        ListItem(
                            modifier = Modifier.selectable(selected = isSelected, onClick = {
                                if (option.field == SortField.CUSTOM) {
                                    // On the listed screens a tap on custom does nothing, and the
                                    // row is drawn at 30% alpha. Otherwise an enabled feature
                                    // selects it directly, and a disabled one asks the listener to
                                    // show the premium sheet.
                                    if (isCustomSortAllowed) {
                                        if (PaidFrameworkUtils.getInstance()
                                                .isFeatureEnabled("com.zoho.notebook.custom_sorting")
                                        ) {
                                            selectedField.value = SortField.CUSTOM

                                            // Custom has no direction, so null is passed and the
                                            // constant is always 6.
                                            val combinedConstant =
                                                combineSortFieldAndOrder(SortField.CUSTOM, null)
                                            selectedSortOrder = combinedConstant
                                            saveSortOrder(combinedConstant)

                                            logAnalyticsForField(option, type)
                                        } else {
                                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "CUSTOM_SORT")
                                            // Only the success callback selects custom and saves
                                            // 6, repeating the direct path. Cancelling just logs
                                            // and leaves the previous field selected.
                                            mSheetListener?.showPremiumBottomSheetForSort(
                                                "com.zoho.notebook.custom_sorting",
                                                {
                                                    Log.mics(
                                                        "SUBSCRIPTION-EVENTS",
                                                        "PREMIUM_SUBSCRIBE_SUCCESS",
                                                        "CUSTOM_SORT"
                                                    )
                                                    selectedField.value = SortField.CUSTOM

                                                    val combinedConstant =
                                                        combineSortFieldAndOrder(SortField.CUSTOM, null)
                                                    selectedSortOrder = combinedConstant
                                                    saveSortOrder(combinedConstant)

                                                    logAnalyticsForField(option, type)
                                                },
                                                {
                                                    Log.mics(
                                                        "SUBSCRIPTION-EVENTS",
                                                        "PREMIUM_SUBSCRIBE_CANCEL",
                                                        "CUSTOM_SORT"
                                                    )
                                                }
                                            )
                                        }
                                    }
                                } else {
                                    // Any other field keeps the current direction. With modified
                                    // date descending (3) selected, tapping created date saves 5;
                                    // tapping relevance saves 9 whatever the direction.
                                    selectedField.value = option.field

                                    val combinedConstant =
                                        combineSortFieldAndOrder(selectedField.value, selectedOrder.value)
                                    selectedSortOrder = combinedConstant
                                    saveSortOrder(combinedConstant)

                                    logAnalyticsForField(option, type)
                                }

                            }),
                            text = {
                                Text(
                                    option.displayName, color = if (option.field == SortField.CUSTOM && !isCustomSortAllowed) {
                                        textColor.copy(alpha = 0.3f)
                                    } else {
                                        textColor
                                    }
                                )
                            },

                            secondaryText = if (isDescribed) {
                                {
                                    // isDescribed has already checked that the description is
                                    // non-null before this assertion. The colour is dimmed to 30%
                                    // on screens where custom cannot be chosen.
                                    Text(
                                        option.description!!, color = if (isCustomSortAllowed) {
                                            descriptionColor
                                        } else {
                                            descriptionColor.copy(alpha = 0.3f)
                                        }
                                    )
                                }
                            } else {
                                null
                            },

                            trailing = {
                                if (option.field == SortField.CUSTOM && option.isPremium && isCustomSortAllowed) {
                                    // Premium badge
                                    Box(
                                        modifier = Modifier
                                            .size(20.dp)
                                            .background(
                                                colorResource(id = R.color.premium_yellow),
                                                RoundedCornerShape(5.dp)
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The badge takes the place of the tick, so a custom row
                                        // flagged isPremium on an allowed screen shows no tick
                                        // even when selected.
                                        Icon(
                                            painter = painterResource(id = R.drawable.icn_premium),
                                            contentDescription = null,
                                            tint = colorResource(id = R.color.white)
                                        )
                                    }
                                } else if (isSelected) {
                                    Icon(
                                        checkIcon, contentDescription = null, tint = textColor
                                    )
                                }
                            })
                    }

                    // Ascending/descending order selection
                    // Smooth height animation for order section
                    Box(
                        modifier = Modifier
                            .height(animatedHeight)
                            .fillMaxWidth()
                    ) {
                        // Only show content when not in custom/relevance mode
                        if (!isCustomOrRelevanceSort) {
                            // The rows are removed as soon as custom or relevance is chosen, while
                            // the Box height still animates toward 0 dp.
                            Column {
                                // Divider
                                Spacer(Modifier.height(16.dp))
                                Divider(
                                    color = Color(
                                        ColorUtil.getColorByThemeAttr(
                                            requireContext(),
                                            R.attr.dividerColor,
                                            Color.White.toArgb()
                                        )
                                    )
                                )

                                // Title has its own direction labels. Every date field shares the
                                // oldest-first and newest-first labels, where ascending means
                                // oldest first.
                                val ascendingText = if (selectedField.value == SortField.TITLE) {
                                    stringResource(id = R.string.title_ascending)
                                } else {
                                    stringResource(id = R.string.oldest_first)
                                }
                                val descendingText = if (selectedField.value == SortField.TITLE) {
                                    stringResource(id = R.string.title_descending)
                                } else {
                                    stringResource(id = R.string.newest_first)
                                }

                                // Tapping a direction changes only the direction and recombines it
                                // with the current field: with created date selected, ascending
                                // saves 4 and descending 5. Direction taps log no analytics event.
                                ListItem(
                                    modifier = Modifier.selectable(
                                        selected = selectedOrder.value == SortOrder.ASCENDING,
                                        onClick = {
                                            selectedOrder.value = SortOrder.ASCENDING

                                            // Save the combined sort order (mode + direction)
                                            val combinedConstant =
                                                combineSortFieldAndOrder(selectedField.value, selectedOrder.value)
                                            selectedSortOrder = combinedConstant
                                            saveSortOrder(combinedConstant)
                                        }),
                                    text = {
                                        Text(
                                            text = ascendingText,
                                            color = textColor,
                                            fontSize = 16.sp,
                                            maxLines = 1
                                        )
                                    },
                                    trailing = {
                                        if (selectedOrder.value == SortOrder.ASCENDING) {
                                            Icon(
                                                imageVector = checkIcon,
                                                contentDescription = null,
                                                tint = Color(
                                                    ColorUtil.getColorByThemeAttr(
                                                        requireContext(),
                                                        R.attr.commonTextColor,
                                                        Color.Black.toArgb()
                                                    )
                                                )
                                            )
                                        }
                                    } // Show check icon if selected
                                )

                                // Mirror of the ascending row: for title it saves 1, and for
                                // accessed date 11.
                                ListItem(
                                    modifier = Modifier.selectable(
                                        selected = selectedOrder.value == SortOrder.DESCENDING,
                                        onClick = {
                                            selectedOrder.value = SortOrder.DESCENDING

                                            // Save the combined sort order (mode + direction)
                                            val combinedConstant =
                                                combineSortFieldAndOrder(selectedField.value, selectedOrder.value)
                                            selectedSortOrder = combinedConstant

                                            saveSortOrder(combinedConstant)
                                        }),
                                    text = {
                                        Text(
                                            text = descendingText,
                                            color = textColor,
                                            fontSize = 16.sp,
                                            maxLines = 1
                                        )
                                    },
                                    trailing = {
                                        if (selectedOrder.value == SortOrder.DESCENDING) {
                                            Icon(
                                                imageVector = checkIcon,
                                                contentDescription = null,
                                                tint = Color(
                                                    ColorUtil.getColorByThemeAttr(
                                                        requireContext(),
                                                        R.attr.commonTextColor,
                                                        Color.Black.toArgb()
                                                    )
                                                )
                                            )
                                        }
                                    } // Show check icon if selected
                                )
                            }
                        }
                    }
                    // Adds 16 dp below the direction section, which stays even when that section
                    // has collapsed to 0 dp.
                    Spacer(Modifier.height(16.dp))
                }
            }
    }
}
