/*
 * Builds a bottom-sheet filter picker: onCreateView assembles a fixed list of FilterItems, each
 * with a type from 0 to 8 and optional sub-options. It then requests a token for the current user
 * and hands a ComposeView, this fragment and that list to FiltersBottomSheetTokenCallback.
 * FilterOptions draws the list and records its measured height in mHeight, which the dialog's show
 * listener later uses as the peek height. onActivityCreated binds the activity-scoped view model,
 * loads collaborators into collaboratorsList, and installs a dismiss listener that reports
 * selected collaborators to mSheetListener. The sheet dismisses itself on pause or configuration
 * change, so those paths also trigger that report.
 */
package com.zoho.notebook.noteboards

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.mvvm.base.Collaborators
import com.zoho.notebook.note_boards.ZNoteboardsViewModel
import com.zoho.notebook.utils.ThemeUtils
import kotlinx.coroutines.launch
import java.util.ArrayList

@Suppress("LocalVariableName", "FunctionName", "NAME_SHADOWING")
class FiltersBottomSheet(internal var mSheetListener: FiltersBottomSheetListener?) : BottomSheetDialogFragment() {

    /**
     * Height in pixels of the composed Column; it stays 0 until the first layout pass, and the
     * show listener treats 0 as not yet measured.
     */
    private var mHeight : Int = 0
    private var zNoteboardsViewModel : ZNoteboardsViewModel? = null
    /**
     * Compose state, so composables that read it recompose when it changes; it starts with no
     * selection.
     */
    internal val selectedOption : MutableState<Int?> = mutableStateOf(null)
    /**
     * Fetched once, when the fragment is constructed, from the application singleton; when it is
     * null, both the tag and notebook queries in onCreateView yield null.
     */
    val mZNoteDataHelper : ZNoteDataHelper? = NoteBookApplication.getInstance().getzNoteDataHelper()
    /**
     * Replaced only by a collaborators response with code 200 in onActivityCreated; otherwise it
     * stays an empty list.
     */
    var collaboratorsList : List<Collaborators> = arrayListOf()
    /**
     * Handed to the listener on dismiss, and only when it holds at least one entry.
     */
    var selectedCollaborator  : ArrayList<Collaborators> = arrayListOf()

    @ExperimentalMaterialApi
    @Composable
    fun FilterOptions(filterOptions: ArrayList<FilterItems>, token : String) {

        val state = rememberLazyListState()

        val primaryTextColor = Color(ColorUtil.getColorByThemeAttr(requireContext(), R.attr.commonTextColor, android.graphics.Color.BLACK))
        // The background follows ThemeUtils.isDarkMode rather than a theme attribute, so it is
        // either pure black or pure white.
        val backgroundColor = if (ThemeUtils.isDarkMode()) {
            Color.Black
        } else {
            Color.White
        }
        val HintColor = Color(ContextCompat.getColor(requireContext(), R.color.settings_field_text_color))
        val DividerColor = Color(ColorUtil.getColorByThemeAttr(requireContext(), R.attr.dividerColor, android.graphics.Color.WHITE))

        Surface(
            color = backgroundColor
        ) {
            // The measured height is used as the sheet's peek height
            Column(
                modifier = Modifier.onGloballyPositioned {
                    // Rewritten on every positioning pass; the show listener reads whatever value
                    // is current when the dialog appears.
                    mHeight = it.size.height
                }
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                ) {
                }
                Divider(color = DividerColor)
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = state
                ) {
                    itemsIndexed(filterOptions) { _, item ->
                        Text(text = item.title, color = primaryTextColor)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Null when the data helper is null, and a null result drops the tag option below.
        val allTags = mZNoteDataHelper?.justGetAllTags()

        val FilterOptionList : ArrayList<FilterItems> = ArrayList()

        val allNotebooks = mZNoteDataHelper?.getAllNotebooks()

        // Added even when allNotebooks is null, in which case the item carries a null notebook
        // list.
        FilterOptionList.add(
            FilterItems(
                title = "in Notebook" ,
                type = 0,
                notebookList = allNotebooks
            )
        )

        // The insideTitle keys run in one sequence across options, 9 through 29, so no two
        // sub-options share a key; the dismiss listener reports key 18, "Choose collaborator".
        FilterOptionList.add(
            FilterItems(
                title = "as note card Type",
                type = 1,
                insideTitle = mutableMapOf<Int,String?>(
                    9 to "Text Card",
                    10 to "Checklist Card",
                    11 to "Audio Card",
                    12 to "Photo Card",
                    13 to "File Card",
                    14 to "Sketch Card",
                    15 to "Bookmark Card",
                )
            ),
        )

        // The tag filter is left out entirely when tags cannot be loaded, so the list index of
        // later options no longer matches their type.
        if (allTags!=null){
            FilterOptionList.add(
                FilterItems(
                    title = "with Tags",
                    type = 2,
                    tagList = allTags
                )
            )
        }

        FilterOptionList.add(
            FilterItems(
                title = "as Favorites",
                type = 3,
            )
        )

        FilterOptionList.add(
            FilterItems(
                title = "Shared Notes",
                type = 4,
                insideTitle = mutableMapOf<Int,String?>(
                    16 to "All notes shared with me",
                    17 to "All notes shared by me",
                    18 to "Choose collaborator"
                    )
            )
        )

        FilterOptionList.add(
            FilterItems(
                title = "linked to Service",
                type = 5,
                insideTitle = mutableMapOf<Int,String?>(
                    19 to "Zoho Mail",
                    20 to "Zoho Connect",
                    21 to "Zoho Cliq",
                    22 to "Zoho Meeting"
                    )
            )
        )

        FilterOptionList.add(
            FilterItems(
                title = "with Reminders",
                type = 6,
                insideTitle = mutableMapOf<Int,String?>(
                    23 to "All Reminders",
                    24 to "Upcoming reminders",
                    25 to "Overdue reminders"
                )
            )
        )

        FilterOptionList.add(
            FilterItems(
                title = "Show from recent search term",
                type = 7,
            )
        )

        FilterOptionList.add(
            FilterItems(
                title = "within Date Range",
                type = 8,
                insideTitle = mutableMapOf<Int,String?>(
                    26 to "Last week",
                    27 to "Last 2 weeks",
                    28 to "Last month",
                    29 to "Last 2 month"
                )
            )
        )

        // The ComposeView is returned with no content set here; the token result goes to the
        // callback, which receives this view, this fragment and the option list.
        return ComposeView(requireContext()).apply {

            val AccountsSdk = IAMOAuth2SDK.getInstance(this.context)
            val mUser = IAMOAuth2SDK.getInstance(this.context).currentUser
            AccountsSdk.getToken(mUser!!, FiltersBottomSheetTokenCallback(this, this@FiltersBottomSheet, FilterOptionList))
        }

    }

    override fun onPause() {
        super.onPause()
        // Closing on pause means the sheet is not restored after the app returns to the
        // foreground, and the dismiss listener runs at this point.
        dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A peek height computed for the old display size is never reused, because the sheet
        // closes instead.
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so this fragment shares one ZNoteboardsViewModel instance with
        // other users of that activity's provider.
        zNoteboardsViewModel = ViewModelProvider(requireActivity()).get(ZNoteboardsViewModel::class)

        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet: FrameLayout? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            val behavior = bottomSheet?.let { sheet ->
                BottomSheetBehavior.from(
                    sheet
                )
            }

            // Falls back to 80% of the display when the content is unmeasured or taller than the
            // screen; for example, a 2000 px display gives 1600, and 2001 px also gives 1600
            // because toInt truncates 1600.8.
            if (mHeight == 0 || mHeight > DisplayUtils.getDisplayHeight(requireActivity())) {
                mHeight = (DisplayUtils.getDisplayHeight(requireActivity()) * 0.8).toInt()

            }
            behavior?.peekHeight = mHeight
            // Collapsed state shows exactly peekHeight of the sheet.
            behavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        dialog?.setOnDismissListener {
            if (selectedCollaborator.isNotEmpty()) {
                // 18 is the "Choose collaborator" sub-option key under Shared Notes; the other
                // three arguments are passed as null.
                mSheetListener?.onFiltersModified(18, null, null, null, selectedCollaborator)
            }
        }

        // get all collaborators
        lifecycleScope.launch {
            // Any response code other than 200 leaves collaboratorsList unchanged; the coroutine
            // runs in the fragment's lifecycleScope and is cancelled when that lifecycle is
            // destroyed.
            zNoteboardsViewModel?.getCollaborators()?.let {
                if (it.code == 200) {
                    collaboratorsList = it.users
                }
            }
        }

    }

}
