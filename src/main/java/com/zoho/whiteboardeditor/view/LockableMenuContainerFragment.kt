/*
 * Hosts the whiteboard editor's bottom menus in a bottom sheet dialog that the user cannot drag
 * closed, and passes touches outside the sheet on to the activity. onStart locks the sheet
 * expanded and observes the shared EditorViewModel state. Whenever the visible bottom menu
 * changes, updateNavHost swaps in a NavHostFragment built from the matching navigation graph. A
 * destination listener resizes the sheet for each screen: a right-side panel in landscape, a
 * fixed-height sheet at the bottom in portrait. onStop removes the observer and the listener that
 * onStart added.
 */
package com.zoho.whiteboardeditor.view

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Matrix
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.util.FormatScreenHeightUtil
import com.zoho.whiteboardeditor.model.FlowChartShape
import com.zoho.whiteboardeditor.model.FormatWithStroke
import com.zoho.whiteboardeditor.model.ImageFormat
import com.zoho.whiteboardeditor.model.InsertShape
import com.zoho.whiteboardeditor.model.None
import com.zoho.whiteboardeditor.model.ShapeFormat
import com.zoho.whiteboardeditor.model.VisibleBottomMenu
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.model.WhiteboardState
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlin.math.roundToInt

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class LockableMenuContainerFragment : BottomSheetDialogFragment()  {

    /**
     * Set when the fragment is rebuilt from saved state. The next updateNavHost call reads it once
     * and clears it.
     */
    private var activityRecreated = false
    /**
     * The last state the observer handled. The observer compares new states against it, so a
     * repeated equal state does not rebuild the menu.
     */
    private var currentState = WhiteboardState.default()

    /**
     * Scoped to the activity, so this dialog shares one EditorViewModel with the activity. The
     * first access needs the fragment to be attached.
     */
    val viewModel: EditorViewModel by lazy {
        ViewModelProvider(
            activity!!
        ).get(EditorViewModel::class.java)
    }

    /**
     * canMove is true on a non-square screen whose smallest width is under 600dp. The result is
     * true unless such a screen is landscape. For example, 1080x2340 gives true, 2340x1080 at
     * 411dp gives false, and any screen at 800dp gives true.
     */
    private fun isNavBarOnBottom(context: Context): Boolean {
        val res = context.resources
        val cfg = res.configuration
        val realDp = res.displayMetrics
        val canMove = realDp.widthPixels != realDp.heightPixels &&
                cfg.smallestScreenWidthDp < 600
        return !canMove || realDp.widthPixels < realDp.heightPixels
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            activityRecreated = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lockable_menu, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This goes through the overridden setCancelable below, which installs the handler that
        // forwards outside touches.
        isCancelable = false
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(com.zoho.notebook.R.id.design_bottom_sheet)!!
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        // Together with the callback below, this keeps the sheet locked open. Any drag or
        // half-expanded state is sent straight back to expanded.
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
        val bottomSheetCallBack = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }

        }
        behaviour.setBottomSheetCallback(bottomSheetCallBack)
        // The observer is tied to this fragment and removed in onStop, so each start adds only
        // one. The nav host is rebuilt only when visibleBottomMenu differs. The navigation
        // listener is refreshed on every emission.
        viewModel.whiteBoardState.observe(this) {
            if (currentState != it){
                val oldState = currentState
                currentState = it
                if(it.visibleBottomMenu != oldState.visibleBottomMenu){
                    updateNavHost()
                }
            }
            setUpNavigationListener()
        }
    }

    /**
     * Removing the listener before adding it keeps repeated state emissions from registering it
     * more than once. IllegalStateException is caught because the placeholder may not hold a
     * NavController yet.
     */
    private fun setUpNavigationListener() {
        try {
            val navHostFragment =
                view!!.findViewById<View>(R.id.navHostPlaceHolder)
            val navController = Navigation.findNavController(navHostFragment)
            navController.removeOnDestinationChangedListener(destinationChangedListener!!)
            navController.removeOnDestinationChangedListener(destinationChangedListener!!)
            navController.addOnDestinationChangedListener(destinationChangedListener!!)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes what onStart registered, so a later onStart starts from a clean slate.
        viewModel.whiteBoardState.removeObservers(this)
        try {
            val navHostFragment =
                view!!.findViewById<View>(R.id.navHostPlaceHolder)
            val navController = Navigation.findNavController(navHostFragment)
            navController.removeOnDestinationChangedListener(destinationChangedListener!!)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forwards touches that reach the dialog's decor view to the activity, shifted into the
        // activity's coordinates. Returning true consumes them.
        dialog?.window?.decorView?.setOnTouchListener { touched, event ->
            val location = intArrayOf(0, 0)
            touched.getLocationOnScreen(location)
            val typedValue = TypedValue()
            val progressBarHeight =
                TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
            val m = Matrix()
            val navigationbarWidth: Int
            val realDisplayMetrics = resources.displayMetrics
            // The horizontal shift equals the screen width minus the panel width from
            // FormatScreenHeightUtil. When the navigation bar is not at the bottom, its height (or
            // 0 if the dimension is missing) is added, because the bar then takes up width.
            navigationbarWidth = if (isNavBarOnBottom(context!!)) {
                realDisplayMetrics.widthPixels - FormatScreenHeightUtil.getPercentageWidth(context?.resources!!)
            } else {
                val resourceId: Int =
                    resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navbarHeight =
                    if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
                realDisplayMetrics.widthPixels - FormatScreenHeightUtil.getPercentageWidth(context?.resources!!) + navbarHeight
            }
            m.setTranslate(
                (navigationbarWidth.toFloat()),
                (progressBarHeight.toFloat() + location[1])
            )
            // transform changes this same event object in place before it is sent to the activity.
            event.transform(m)
            activity!!.dispatchTouchEvent(event)
            true
        }
    }

    /**
     * Either way the dialog never cancels on an outside touch. The only difference is what the
     * outside view does with the touch.
     */
    override fun setCancelable(cancelable: Boolean) {
        val dialog = dialog as BottomSheetDialog
        dialog.setCanceledOnTouchOutside(false)
        if (!cancelable) {
            val window = dialog.window!!
            val outsideView = window.decorView.findViewById<View>(com.example.whiteboardeditor.R.id.touch_outside)
            outsideView.setOnTouchListener { touched, event ->
                val location = IntArray(2)
                touched.getLocationOnScreen(location)
                /* since touched returns view where its view bounds starts below the statusbar, so it is
                * adding height of status bar for mapping the touch correctly*/
                val typedValue = TypedValue()
                val progressBarHeight: Int
                progressBarHeight =
                    TypedValue.complexToDimensionPixelSize(
                        typedValue.data,
                        resources.displayMetrics
                    )
                val m = Matrix()
                // No horizontal shift is applied here because the outside view spans the full
                // width.
                m.setTranslate(0F, progressBarHeight.toFloat() + location[1])
                event.transform(m)
                activity!!.dispatchTouchEvent(event)
                true
            }
        } else {
            val window = dialog.window!!
            val outSideView =
                window.decorView.findViewById<View>(com.example.whiteboardeditor.R.id.touch_outside)
            // Returning false leaves the touch to the outside view's normal handling.
            outSideView.setOnTouchListener { _, _ -> false }
        }
    }

    fun updateNavHost() {
        // Skips the first call after recreation, so the nav host that the fragment manager
        // restores is kept rather than replaced.
        if (activityRecreated) {
            activityRecreated = false
            return
        }
        val bottomMenuState = viewModel.whiteBoardState.value!!
        val currentType: VisibleBottomMenu
        val navGraphId: Int
        // When no menu is visible (None), the current nav host is left in place.
        if (bottomMenuState.visibleBottomMenu != None) {
            currentType = bottomMenuState.visibleBottomMenu
            navGraphId = when {
                currentType == InsertShape -> {
                    R.xml.nav_graph_insert
                }
                currentType == ShapeFormat -> {
                    R.xml.nav_graph_format
                }
                currentType == ImageFormat -> {
                    R.xml.nav_graph_image
                }
                currentType == FormatWithStroke -> {
                    R.xml.nav_graph_stroke
                }
                // FlowChartShape is tested with is, so any instance matches. The other menus are
                // compared by equality.
                currentType is FlowChartShape -> {
                    R.xml.nav_graph_flowchart_shape
                }
                else -> {
                    -1
                }
            }
            // The fragment's own arguments become the start arguments of the new graph.
            val navHostFragment = NavHostFragment.create(navGraphId, arguments)
            childFragmentManager.beginTransaction()
                .replace(R.id.navHostPlaceHolder, navHostFragment, null)
                .setReorderingAllowed(true)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Reports the dismissal to the view model, so the editor state can drop the visible menu.
        viewModel.performAction(WhiteBoardActionType.UiActionType.DismissBottomSheet)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on every destination change to refit the sheet for the current orientation.
     * Orientations other than landscape and portrait leave the layout unchanged.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, _, _ ->
        if (resources.configuration.orientation
            ==
            Configuration.ORIENTATION_LANDSCAPE
        ) {
            val bottomSheet =
                dialog?.findViewById<FrameLayout>(com.zoho.notebook.R.id.design_bottom_sheet)!!
            val layoutParams = bottomSheet.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // In landscape, the window is narrowed to the panel width and placed at the end edge,
            // giving a full-height side panel.
            dialog?.window?.setLayout(
                FormatScreenHeightUtil.getPercentageWidth(context?.resources!!),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            bottomSheet.layoutParams = layoutParams
            dialog?.window?.setGravity(Gravity.END)
            dialog?.setCanceledOnTouchOutside(false)
        } else if (resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT) {
            val bottomSheet =
                dialog?.findViewById<FrameLayout>(com.zoho.notebook.R.id.design_bottom_sheet)!!
            val layoutParams = bottomSheet.layoutParams
            // 300dp converted to pixels. For example, at density 2.75 this is 825 px.
            layoutParams.height =
                (300 * context?.resources?.displayMetrics?.density!!).roundToInt()
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            bottomSheet.layoutParams = layoutParams
            // In portrait, the window fills the screen and the sheet sits at the bottom at its
            // fixed height.
            dialog?.window?.setGravity(Gravity.BOTTOM)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }
}
