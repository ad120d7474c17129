/*
 * Binds the views of the brush_draw_tool_size_layout resource to typed final fields: four parallel
 * sets of rlSize, sizeView and pointer fields suffixed One to Four, plus the erase-all,
 * transparency, slider and separator views. Both inflate overloads inflate the resource and pass
 * the root to bind, the only path to the private constructor. bind resolves nineteen child ids in
 * a fixed order and returns a binding only when all are found; otherwise it throws, naming the
 * first id it could not resolve. The root is held twice, as rootView and as brushMainlayout.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.handdraw.OpacitySlider;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * All view fields are final and assigned once by the private constructor, so a binding always
 * describes the single view tree passed to bind.
 */
public final class BrushDrawToolSizeLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final LinearLayout brushMainlayout;

    @NonNull
    public final LinearLayout clSize;

    @NonNull
    public final LinearLayout llSubContainer;

    /**
     * The pointer, rlSize and sizeView fields come in four sets suffixed One to Four with no array
     * or list over them, so code that handles all sizes must name each of the four fields itself.
     */
    @NonNull
    public final View pointerFour;

    @NonNull
    public final View pointerOne;

    @NonNull
    public final View pointerThree;

    @NonNull
    public final View pointerTwo;

    @NonNull
    public final RelativeLayout rlEraseAll;

    @NonNull
    public final RelativeLayout rlSizeFour;

    @NonNull
    public final RelativeLayout rlSizeOne;

    @NonNull
    public final RelativeLayout rlSizeThree;

    @NonNull
    public final RelativeLayout rlSizeTwo;

    /**
     * Unlike the other rl fields this one is an OpacitySlider, so the view carrying R.id.rl_slider
     * in the layout must be of that class or bind fails with ClassCastException.
     */
    @NonNull
    public final OpacitySlider rlSlider;

    @NonNull
    public final RelativeLayout rlTransparency;

    @NonNull
    public final View sizeViewFour;

    @NonNull
    public final View sizeViewOne;

    @NonNull
    public final View sizeViewThree;

    @NonNull
    public final View sizeViewTwo;

    /**
     * Typed as CustomTextView, so the layout view with R.id.tv_erase_all has to be that class for
     * the lookup to succeed.
     */
    @NonNull
    public final CustomTextView tvEraseAll;

    @NonNull
    public final View viewSeparator;

    /**
     * Receives the root and all nineteen children already resolved; bind calls it only after every
     * lookup has returned a non-null view.
     */
    private BrushDrawToolSizeLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout brushMainlayout, @NonNull LinearLayout clSize,
            @NonNull LinearLayout llSubContainer, @NonNull View pointerFour,
            @NonNull View pointerOne, @NonNull View pointerThree, @NonNull View pointerTwo,
            @NonNull RelativeLayout rlEraseAll, @NonNull RelativeLayout rlSizeFour,
            @NonNull RelativeLayout rlSizeOne, @NonNull RelativeLayout rlSizeThree,
            @NonNull RelativeLayout rlSizeTwo, @NonNull OpacitySlider rlSlider,
            @NonNull RelativeLayout rlTransparency, @NonNull View sizeViewFour,
            @NonNull View sizeViewOne, @NonNull View sizeViewThree, @NonNull View sizeViewTwo,
            @NonNull CustomTextView tvEraseAll, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.brushMainlayout = brushMainlayout;
        this.clSize = clSize;
        this.llSubContainer = llSubContainer;
        this.pointerFour = pointerFour;
        this.pointerOne = pointerOne;
        this.pointerThree = pointerThree;
        this.pointerTwo = pointerTwo;
        this.rlEraseAll = rlEraseAll;
        this.rlSizeFour = rlSizeFour;
        this.rlSizeOne = rlSizeOne;
        this.rlSizeThree = rlSizeThree;
        this.rlSizeTwo = rlSizeTwo;
        this.rlSlider = rlSlider;
        this.rlTransparency = rlTransparency;
        this.sizeViewFour = sizeViewFour;
        this.sizeViewOne = sizeViewOne;
        this.sizeViewThree = sizeViewThree;
        this.sizeViewTwo = sizeViewTwo;
        this.tvEraseAll = tvEraseAll;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrushDrawToolSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is created without container layout params and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrushDrawToolSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater derive layout params from it
        // without adding the root, so the manual addView below attaches it at most once.
        View root = inflater.inflate(R.layout.brush_draw_tool_size_layout, parent, false);
        // True here requires a non-null parent, because addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrushDrawToolSizeLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // bind expects a LinearLayout root; any other root type throws ClassCastException here
            // before any child is looked up.
            LinearLayout brushMainlayout = (LinearLayout) rootView;

            id = R.id.cl_size;
            // Lookups follow alphabetical order of id name, from cl_size to view_separator, and id
            // is overwritten before each one, so on a break it holds exactly the id that failed.
            LinearLayout clSize = ViewBindings.findChildViewById(rootView, id);
            if (clSize == null) {
                break missingId;
            }

            id = R.id.ll_sub_container;
            LinearLayout llSubContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSubContainer == null) {
                break missingId;
            }

            id = R.id.pointer_four;
            View pointerFour = ViewBindings.findChildViewById(rootView, id);
            if (pointerFour == null) {
                break missingId;
            }

            id = R.id.pointer_one;
            View pointerOne = ViewBindings.findChildViewById(rootView, id);
            if (pointerOne == null) {
                break missingId;
            }

            id = R.id.pointer_three;
            View pointerThree = ViewBindings.findChildViewById(rootView, id);
            if (pointerThree == null) {
                break missingId;
            }

            id = R.id.pointer_two;
            View pointerTwo = ViewBindings.findChildViewById(rootView, id);
            if (pointerTwo == null) {
                break missingId;
            }

            id = R.id.rl_erase_all;
            RelativeLayout rlEraseAll = ViewBindings.findChildViewById(rootView, id);
            if (rlEraseAll == null) {
                break missingId;
            }

            id = R.id.rl_size_four;
            RelativeLayout rlSizeFour = ViewBindings.findChildViewById(rootView, id);
            if (rlSizeFour == null) {
                break missingId;
            }

            id = R.id.rl_size_one;
            RelativeLayout rlSizeOne = ViewBindings.findChildViewById(rootView, id);
            if (rlSizeOne == null) {
                break missingId;
            }

            id = R.id.rl_size_three;
            RelativeLayout rlSizeThree = ViewBindings.findChildViewById(rootView, id);
            if (rlSizeThree == null) {
                break missingId;
            }

            id = R.id.rl_size_two;
            RelativeLayout rlSizeTwo = ViewBindings.findChildViewById(rootView, id);
            if (rlSizeTwo == null) {
                break missingId;
            }

            id = R.id.rl_slider;
            // findChildViewById returns whatever view has this id, and the assignment to
            // OpacitySlider inserts a cast that throws if the view is a plain RelativeLayout or
            // any other class.
            OpacitySlider rlSlider = ViewBindings.findChildViewById(rootView, id);
            if (rlSlider == null) {
                break missingId;
            }

            id = R.id.rl_transparency;
            RelativeLayout rlTransparency = ViewBindings.findChildViewById(rootView, id);
            if (rlTransparency == null) {
                break missingId;
            }

            id = R.id.size_view_four;
            View sizeViewFour = ViewBindings.findChildViewById(rootView, id);
            if (sizeViewFour == null) {
                break missingId;
            }

            id = R.id.size_view_one;
            View sizeViewOne = ViewBindings.findChildViewById(rootView, id);
            if (sizeViewOne == null) {
                break missingId;
            }

            id = R.id.size_view_three;
            View sizeViewThree = ViewBindings.findChildViewById(rootView, id);
            if (sizeViewThree == null) {
                break missingId;
            }

            id = R.id.size_view_two;
            View sizeViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (sizeViewTwo == null) {
                break missingId;
            }

            id = R.id.tv_erase_all;
            CustomTextView tvEraseAll = ViewBindings.findChildViewById(rootView, id);
            if (tvEraseAll == null) {
                break missingId;
            }

            id = R.id.view_separator;
            // view_separator is the last lookup, so reaching the return below means all nineteen
            // children were found.
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            return new BrushDrawToolSizeLayoutBinding((LinearLayout) rootView, brushMainlayout,
                    clSize, llSubContainer, pointerFour, pointerOne, pointerThree, pointerTwo,
                    rlEraseAll, rlSizeFour, rlSizeOne, rlSizeThree, rlSizeTwo, rlSlider,
                    rlTransparency, sizeViewFour, sizeViewOne, sizeViewThree, sizeViewTwo,
                    tvEraseAll, viewSeparator);
        }
        // For example, if every lookup up to rl_size_one succeeds but rl_size_three is absent, id
        // holds R.id.rl_size_three and the message ends with its resource name in the form
        // package:id/rl_size_three, even when later views such as size_view_two are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
