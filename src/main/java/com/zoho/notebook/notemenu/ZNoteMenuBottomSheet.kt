/*
 * Shows a note's action menu in a bottom-sheet dialog, drawn with Compose inside the fragment's
 * view. onCreateView hosts ShowMenuItems, which calls showMenuBasedOnNote once and then hands the
 * filled menuItems list to menuItemContent, row by row. When the dialog appears, the show listener
 * set in onActivityCreated sizes the sheet to 80% of the window height and forces it fully
 * expanded. A hidden sheet is dismissed. Any configuration change the fragment receives also
 * dismisses it, as does onPause.
 */
package com.zoho.notebook.notemenu

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.ThemeUtils
import kotlinx.coroutines.launch

open class ZNoteMenuBottomSheet(
    val mActivity: Activity,
    val fragment: BaseCardFragmentKotlin?,
    val mZNote: ZNote,
    val functionalHelper: FunctionalHelper
) : BottomSheetDialogFragment() {

    private val deviceHeightInDp: Float
        @Suppress("DEPRECATION")
        get() {

            // Reads the fragment's metrics, so the value is this app window's height in pixels,
            // not the whole physical display.
            return resources.displayMetrics.heightPixels.toFloat()
        }
    /**
     * Shared between showMenuBasedOnNote and ShowMenuItems. Compose reads it once, after
     * showMenuBasedOnNote returns, and receives the same list object, so changes made to it later
     * are not observed and do not redraw the menu.
     */
    val menuItems = ArrayList<MenuItemData>()


    @Composable
    fun ShowMenuItems() {
        // Starts empty, so the first frame draws no rows. The list appears only on the
        // recomposition that follows the assignment inside the effect.
        var currentMenuItems: List<MenuItemData> by remember { mutableStateOf(emptyList()) }
        val coroutineScope = rememberCoroutineScope()

        // The key is a constant, so the effect runs once each time ShowMenuItems enters
        // composition, not on every recomposition.
        LaunchedEffect("ShowMenuItems") {
            // The coroutine belongs to this composition's scope and is cancelled if ShowMenuItems
            // leaves composition before showMenuBasedOnNote finishes.
            coroutineScope.launch {
                showMenuBasedOnNote()
                currentMenuItems = menuItems
            }
        }

        val iconTintColor = Color(
            ColorUtil.getColorByThemeAttr(requireContext(),
                R.attr.commonTextColor, android.graphics.Color.BLACK)
        )

        val menuBackGroundColor: Color = if (ThemeUtils.isDarkMode()) {
            Color(android.graphics.Color.BLACK)
        } else {
            Color(android.graphics.Color.WHITE)
        }
        val dividerColor = Color(ColorUtil.getColorByThemeAttr(requireContext(),
            R.attr.dividerColor, android.graphics.Color.WHITE))

        Surface(
            color = menuBackGroundColor
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(1f),
                verticalArrangement = Arrangement.Top,
            ) {
                // Has no children, so it only reserves a blank 48 dp band above the list.
                ConstraintLayout(
                    modifier =
                    Modifier.fillMaxWidth().height(48.dp)
                ) {
                }
                LazyColumn {
                    // The item argument is ignored. menuItemContent receives the whole list plus
                    // the row index, and this fragment, which it can use to reach the sheet.
                    itemsIndexed(currentMenuItems) { index, _ ->
                        menuItemContent(currentMenuItems, this@ZNoteMenuBottomSheet, iconTintColor,
                        dividerColor, index)
                    }
                }
            }
        }
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // Takes 80% of the window height in pixels; despite the property name, no dp
        // conversion happens. For example, 2400 px gives a sheet 1920 px tall.
        layoutParams.height = (deviceHeightInDp * 80 / 100).toInt()
        bottomSheet.layoutParams = layoutParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener runs when the dialog shows, once the sheet container with the
        // design_bottom_sheet id exists, so its height and behavior can be changed there.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let { setupFullHeight(it) }
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Opening expanded skips the collapsed peek state, so the full 80% height is shown at
            // once.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                        // Snapping back to expanded means the sheet is only ever fully open or
                        // hidden, never left half open.
                        BottomSheetBehavior.STATE_HALF_EXPANDED ->
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // BottomSheetDialogFragment implements the dialog's dismiss listener, so this routes
            // the dialog's own dismissal back through the fragment's onDismiss.
            bottomSheetDialog.setOnDismissListener(this@ZNoteMenuBottomSheet)
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The menu is closed rather than relaid out for the new configuration.
        dismiss()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                ShowMenuItems()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as leaving the app, closes the menu, so it is never shown again on
        // resume.
        dismiss()
    }


}
