/*
 * Inflates or attaches the brush panel layout and exposes each of its required views as a final
 * field, so callers get typed references instead of repeated id lookups. Both inflate overloads
 * end in bind, which looks up every required descendant by id in a fixed order and passes the
 * results to the private constructor. If any lookup fails, bind stops at that first gap and throws
 * a NullPointerException naming the id's resource. The root view must be a RelativeLayout, and it
 * is exposed both through getRoot and as brushMainlayout. The included shape format layout is
 * wrapped in its own nested binding rather than kept as a plain view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.zoho.notebook.R;

/**
 * Holds one reference per required view of the layout; all fields are final and set once by the
 * private constructor, so a binding reflects the view tree as it stood when bind ran.
 */
public final class BrushLayoutBinding implements ViewBinding {
    /**
     * Every public field below is filled from a lookup that bind checked for null, so none of them
     * can be null on a constructed binding.
     */
    @NonNull
    public final LinearLayout brushContainer;

    @NonNull
    public final LinearLayout brushLayout;

    /**
     * Same object as the root view: bind casts rootView itself into this field instead of
     * searching for a child, so brushMainlayout == getRoot() on every instance.
     */
    @NonNull
    public final RelativeLayout brushMainlayout;

    @NonNull
    public final ViewPager2 brushPager;

    /**
     * The eight color slots share one naming scheme: a RelativeLayout container here, a colorView
     * View and a view...Selector View, numbered one to eight; each number is looked up separately
     * by its own id.
     */
    @NonNull
    public final RelativeLayout colorEight;

    @NonNull
    public final RelativeLayout colorFive;

    @NonNull
    public final RelativeLayout colorFour;

    @NonNull
    public final RelativeLayout colorOne;

    /**
     * Typed as ConstraintLayout, so the view with this id in the layout must be that class or a
     * subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout colorSelector;

    @NonNull
    public final RelativeLayout colorSeven;

    @NonNull
    public final RelativeLayout colorSix;

    @NonNull
    public final RelativeLayout colorThree;

    @NonNull
    public final RelativeLayout colorTwo;

    /**
     * Plain View references, so callers that need more than View methods must cast them
     * themselves.
     */
    @NonNull
    public final View colorViewEight;

    @NonNull
    public final View colorViewFive;

    @NonNull
    public final View colorViewFour;

    @NonNull
    public final View colorViewOne;

    @NonNull
    public final View colorViewSeven;

    @NonNull
    public final View colorViewSix;

    @NonNull
    public final View colorViewThree;

    @NonNull
    public final View colorViewTwo;

    @NonNull
    public final LinearLayout entireBrushLayout;

    @NonNull
    public final RelativeLayout eraser;

    @NonNull
    public final RelativeLayout highlighter;

    @NonNull
    public final AppCompatImageView ivEraser;

    /**
     * Pen, pencil and marker each get three image views, body, nib and nib tip, looked up one by
     * one in bind.
     */
    @NonNull
    public final AppCompatImageView ivMarkerBody;

    @NonNull
    public final AppCompatImageView ivMarkerNib;

    @NonNull
    public final AppCompatImageView ivMarkerNibTip;

    @NonNull
    public final AppCompatImageView ivPenBody;

    @NonNull
    public final AppCompatImageView ivPenNib;

    @NonNull
    public final AppCompatImageView ivPenNibTip;

    @NonNull
    public final AppCompatImageView ivPencilBody;

    @NonNull
    public final AppCompatImageView ivPencilNib;

    @NonNull
    public final AppCompatImageView ivPencilNibTip;

    /**
     * Containers for the drawing tools; they are separate views from the body, nib and tip images
     * above.
     */
    @NonNull
    public final RelativeLayout pen;

    @NonNull
    public final RelativeLayout pencil;

    @NonNull
    public final ImageView redo;

    @NonNull
    public final ImageView rotate;

    /**
     * Not a raw view but a nested binding built from the included layout, so its children are
     * reached through this object's own fields.
     */
    @NonNull
    public final ShapeFormatLayoutBinding shapeFormatContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView undo;

    @NonNull
    public final View viewEightSelector;

    @NonNull
    public final View viewFiveSelector;

    @NonNull
    public final View viewFourSelector;

    @NonNull
    public final View viewOneSelector;

    /**
     * The only ShapeableImageView among the selectors; the other eight selectors are plain View
     * references.
     */
    @NonNull
    public final ShapeableImageView viewRgbSelector;

    @NonNull
    public final View viewSevenSelector;

    @NonNull
    public final View viewSixSelector;

    @NonNull
    public final View viewThreeSelector;

    @NonNull
    public final View viewTwoSelector;

    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding contract to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    private BrushLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout brushContainer,
        @NonNull LinearLayout brushLayout, @NonNull RelativeLayout brushMainlayout,
        @NonNull ViewPager2 brushPager, @NonNull RelativeLayout colorEight,
        @NonNull RelativeLayout colorFive, @NonNull RelativeLayout colorFour,
        @NonNull RelativeLayout colorOne, @NonNull ConstraintLayout colorSelector,
        @NonNull RelativeLayout colorSeven, @NonNull RelativeLayout colorSix,
        @NonNull RelativeLayout colorThree, @NonNull RelativeLayout colorTwo,
        @NonNull View colorViewEight, @NonNull View colorViewFive, @NonNull View colorViewFour,
        @NonNull View colorViewOne, @NonNull View colorViewSeven, @NonNull View colorViewSix,
        @NonNull View colorViewThree, @NonNull View colorViewTwo,
        @NonNull LinearLayout entireBrushLayout, @NonNull RelativeLayout eraser,
        @NonNull RelativeLayout highlighter, @NonNull AppCompatImageView ivEraser,
        @NonNull AppCompatImageView ivMarkerBody, @NonNull AppCompatImageView ivMarkerNib,
        @NonNull AppCompatImageView ivMarkerNibTip, @NonNull AppCompatImageView ivPenBody,
        @NonNull AppCompatImageView ivPenNib, @NonNull AppCompatImageView ivPenNibTip,
        @NonNull AppCompatImageView ivPencilBody, @NonNull AppCompatImageView ivPencilNib,
        @NonNull AppCompatImageView ivPencilNibTip, @NonNull RelativeLayout pen,
        @NonNull RelativeLayout pencil, @NonNull ImageView redo, @NonNull ImageView rotate,
        @NonNull ShapeFormatLayoutBinding shapeFormatContainer, @NonNull TabLayout tabLayout,
        @NonNull ImageView undo, @NonNull View viewEightSelector, @NonNull View viewFiveSelector,
        @NonNull View viewFourSelector, @NonNull View viewOneSelector,
        @NonNull ShapeableImageView viewRgbSelector, @NonNull View viewSevenSelector,
        @NonNull View viewSixSelector, @NonNull View viewThreeSelector,
        @NonNull View viewTwoSelector) {
      this.rootView = rootView;
      this.brushContainer = brushContainer;
      this.brushLayout = brushLayout;
      this.brushMainlayout = brushMainlayout;
      this.brushPager = brushPager;
      this.colorEight = colorEight;
      this.colorFive = colorFive;
      this.colorFour = colorFour;
      this.colorOne = colorOne;
      this.colorSelector = colorSelector;
      this.colorSeven = colorSeven;
      this.colorSix = colorSix;
      this.colorThree = colorThree;
      this.colorTwo = colorTwo;
      this.colorViewEight = colorViewEight;
      this.colorViewFive = colorViewFive;
      this.colorViewFour = colorViewFour;
      this.colorViewOne = colorViewOne;
      this.colorViewSeven = colorViewSeven;
      this.colorViewSix = colorViewSix;
      this.colorViewThree = colorViewThree;
      this.colorViewTwo = colorViewTwo;
      this.entireBrushLayout = entireBrushLayout;
      this.eraser = eraser;
      this.highlighter = highlighter;
      this.ivEraser = ivEraser;
      this.ivMarkerBody = ivMarkerBody;
      this.ivMarkerNib = ivMarkerNib;
      this.ivMarkerNibTip = ivMarkerNibTip;
      this.ivPenBody = ivPenBody;
      this.ivPenNib = ivPenNib;
      this.ivPenNibTip = ivPenNibTip;
      this.ivPencilBody = ivPencilBody;
      this.ivPencilNib = ivPencilNib;
      this.ivPencilNibTip = ivPencilNibTip;
      this.pen = pen;
      this.pencil = pencil;
      this.redo = redo;
      this.rotate = rotate;
      this.shapeFormatContainer = shapeFormatContainer;
      this.tabLayout = tabLayout;
      this.undo = undo;
      this.viewEightSelector = viewEightSelector;
      this.viewFiveSelector = viewFiveSelector;
      this.viewFourSelector = viewFourSelector;
      this.viewOneSelector = viewOneSelector;
      this.viewRgbSelector = viewRgbSelector;
      this.viewSevenSelector = viewSevenSelector;
      this.viewSixSelector = viewSixSelector;
      this.viewThreeSelector = viewThreeSelector;
      this.viewTwoSelector = viewTwoSelector;
    }

    /**
     * Returns the RelativeLayout that bind received and cast, the same object stored as
     * brushMainlayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates without a parent, so the new root gets no layout params from a container and is not
     * attached; the caller must add it to a view hierarchy.
     */
    @NonNull
    public static BrushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, since the view is added
     * to it directly. With false, parent may be null and only affects layout params.
     */
    @NonNull
    public static BrushLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes false for attach even when the caller asked to attach: with false, inflate returns
      // the new layout root rather than the parent, which bind needs as its starting point; parent
      // is still used to build layout params for that root.
      View root = inflater.inflate(R.layout.brush_layout, parent, false);
      // Attaching happens here by hand, after inflation and before bind, so the returned binding
      // describes a view already placed in parent.
      if (attachToParent) {
        parent.addView(root);
      }
      // Any missing view in the freshly inflated layout makes bind throw, so inflate either
      // returns a complete binding or no binding at all.
      return bind(root);
    }

    /**
     * Works on a view tree that already exists, such as one inflated elsewhere. Each
     * ViewBindings.findChildViewById call searches the descendants of rootView for one id and
     * yields null when none matches.
     */
    @NonNull
    public static BrushLayoutBinding bind(@NonNull View rootView) {
      // Any missing child breaks out with its id, which is reported below.
      int id;
      // Labeled block: every lookup sets id before searching, and a null result breaks out of the
      // block with id still holding the id that failed. The return at the end of the block is the
      // only successful exit.
      missingId: {
        id = R.id.brush_container;
        LinearLayout brushContainer = ViewBindings.findChildViewById(rootView, id);
        if (brushContainer == null) {
          break missingId;
        }

        id = R.id.brush_layout;
        LinearLayout brushLayout = ViewBindings.findChildViewById(rootView, id);
        if (brushLayout == null) {
          break missingId;
        }

        // No lookup here: the root itself is taken as this field. If rootView is not a
        // RelativeLayout, this cast throws ClassCastException before any later id is checked.
        RelativeLayout brushMainlayout = (RelativeLayout) rootView;

        // Lookups run in this fixed order, and only the first failure is reported. For example, if
        // both color_five and redo are absent, color_five is checked first, so the exception names
        // only color_five and redo is never searched.
        id = R.id.brush_pager;
        ViewPager2 brushPager = ViewBindings.findChildViewById(rootView, id);
        if (brushPager == null) {
          break missingId;
        }

        id = R.id.color_eight;
        RelativeLayout colorEight = ViewBindings.findChildViewById(rootView, id);
        if (colorEight == null) {
          break missingId;
        }

        id = R.id.color_five;
        RelativeLayout colorFive = ViewBindings.findChildViewById(rootView, id);
        if (colorFive == null) {
          break missingId;
        }

        id = R.id.color_four;
        RelativeLayout colorFour = ViewBindings.findChildViewById(rootView, id);
        if (colorFour == null) {
          break missingId;
        }

        id = R.id.color_one;
        RelativeLayout colorOne = ViewBindings.findChildViewById(rootView, id);
        if (colorOne == null) {
          break missingId;
        }

        id = R.id.color_selector;
        ConstraintLayout colorSelector = ViewBindings.findChildViewById(rootView, id);
        if (colorSelector == null) {
          break missingId;
        }

        id = R.id.color_seven;
        RelativeLayout colorSeven = ViewBindings.findChildViewById(rootView, id);
        if (colorSeven == null) {
          break missingId;
        }

        id = R.id.color_six;
        RelativeLayout colorSix = ViewBindings.findChildViewById(rootView, id);
        if (colorSix == null) {
          break missingId;
        }

        id = R.id.color_three;
        RelativeLayout colorThree = ViewBindings.findChildViewById(rootView, id);
        if (colorThree == null) {
          break missingId;
        }

        id = R.id.color_two;
        RelativeLayout colorTwo = ViewBindings.findChildViewById(rootView, id);
        if (colorTwo == null) {
          break missingId;
        }

        id = R.id.color_view_eight;
        View colorViewEight = ViewBindings.findChildViewById(rootView, id);
        if (colorViewEight == null) {
          break missingId;
        }

        id = R.id.color_view_five;
        View colorViewFive = ViewBindings.findChildViewById(rootView, id);
        if (colorViewFive == null) {
          break missingId;
        }

        id = R.id.color_view_four;
        View colorViewFour = ViewBindings.findChildViewById(rootView, id);
        if (colorViewFour == null) {
          break missingId;
        }

        id = R.id.color_view_one;
        View colorViewOne = ViewBindings.findChildViewById(rootView, id);
        if (colorViewOne == null) {
          break missingId;
        }

        id = R.id.color_view_seven;
        View colorViewSeven = ViewBindings.findChildViewById(rootView, id);
        if (colorViewSeven == null) {
          break missingId;
        }

        id = R.id.color_view_six;
        View colorViewSix = ViewBindings.findChildViewById(rootView, id);
        if (colorViewSix == null) {
          break missingId;
        }

        id = R.id.color_view_three;
        View colorViewThree = ViewBindings.findChildViewById(rootView, id);
        if (colorViewThree == null) {
          break missingId;
        }

        id = R.id.color_view_two;
        View colorViewTwo = ViewBindings.findChildViewById(rootView, id);
        if (colorViewTwo == null) {
          break missingId;
        }

        id = R.id.entire_brush_layout;
        LinearLayout entireBrushLayout = ViewBindings.findChildViewById(rootView, id);
        if (entireBrushLayout == null) {
          break missingId;
        }

        id = R.id.eraser;
        RelativeLayout eraser = ViewBindings.findChildViewById(rootView, id);
        if (eraser == null) {
          break missingId;
        }

        id = R.id.highlighter;
        RelativeLayout highlighter = ViewBindings.findChildViewById(rootView, id);
        if (highlighter == null) {
          break missingId;
        }

        id = R.id.iv_eraser;
        AppCompatImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
        if (ivEraser == null) {
          break missingId;
        }

        id = R.id.iv_marker_body;
        AppCompatImageView ivMarkerBody = ViewBindings.findChildViewById(rootView, id);
        if (ivMarkerBody == null) {
          break missingId;
        }

        id = R.id.iv_marker_nib;
        AppCompatImageView ivMarkerNib = ViewBindings.findChildViewById(rootView, id);
        if (ivMarkerNib == null) {
          break missingId;
        }

        id = R.id.iv_marker_nib_tip;
        AppCompatImageView ivMarkerNibTip = ViewBindings.findChildViewById(rootView, id);
        if (ivMarkerNibTip == null) {
          break missingId;
        }

        id = R.id.iv_pen_body;
        AppCompatImageView ivPenBody = ViewBindings.findChildViewById(rootView, id);
        if (ivPenBody == null) {
          break missingId;
        }

        id = R.id.iv_pen_nib;
        AppCompatImageView ivPenNib = ViewBindings.findChildViewById(rootView, id);
        if (ivPenNib == null) {
          break missingId;
        }

        id = R.id.iv_pen_nib_tip;
        AppCompatImageView ivPenNibTip = ViewBindings.findChildViewById(rootView, id);
        if (ivPenNibTip == null) {
          break missingId;
        }

        id = R.id.iv_pencil_body;
        AppCompatImageView ivPencilBody = ViewBindings.findChildViewById(rootView, id);
        if (ivPencilBody == null) {
          break missingId;
        }

        id = R.id.iv_pencil_nib;
        AppCompatImageView ivPencilNib = ViewBindings.findChildViewById(rootView, id);
        if (ivPencilNib == null) {
          break missingId;
        }

        id = R.id.iv_pencil_nib_tip;
        AppCompatImageView ivPencilNibTip = ViewBindings.findChildViewById(rootView, id);
        if (ivPencilNibTip == null) {
          break missingId;
        }

        id = R.id.pen;
        RelativeLayout pen = ViewBindings.findChildViewById(rootView, id);
        if (pen == null) {
          break missingId;
        }

        id = R.id.pencil;
        RelativeLayout pencil = ViewBindings.findChildViewById(rootView, id);
        if (pencil == null) {
          break missingId;
        }

        id = R.id.redo;
        ImageView redo = ViewBindings.findChildViewById(rootView, id);
        if (redo == null) {
          break missingId;
        }

        id = R.id.rotate;
        ImageView rotate = ViewBindings.findChildViewById(rootView, id);
        if (rotate == null) {
          break missingId;
        }

        id = R.id.shape_format_container;
        // Found as a plain View because only its root is needed here; its children are resolved by
        // the nested binding in the next step.
        View shapeFormatContainer = ViewBindings.findChildViewById(rootView, id);
        if (shapeFormatContainer == null) {
          break missingId;
        }
        // Runs only after the null check above, so the nested bind always gets a real view; the
        // resulting binding, not the view, is what the constructor receives.
        ShapeFormatLayoutBinding binding_shapeFormatContainer = ShapeFormatLayoutBinding.bind(shapeFormatContainer);

        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = R.id.undo;
        ImageView undo = ViewBindings.findChildViewById(rootView, id);
        if (undo == null) {
          break missingId;
        }

        id = R.id.view_eight_selector;
        View viewEightSelector = ViewBindings.findChildViewById(rootView, id);
        if (viewEightSelector == null) {
          break missingId;
        }

        id = R.id.view_five_selector;
        View viewFiveSelector = ViewBindings.findChildViewById(rootView, id);
        if (viewFiveSelector == null) {
          break missingId;
        }

        id = R.id.view_four_selector;
        View viewFourSelector = ViewBindings.findChildViewById(rootView, id);
        if (viewFourSelector == null) {
          break missingId;
        }

        id = R.id.view_one_selector;
        View viewOneSelector = ViewBindings.findChildViewById(rootView, id);
        if (viewOneSelector == null) {
          break missingId;
        }

        // Declared as ShapeableImageView, so the view with this id must be that type for the
        // assignment to succeed.
        id = R.id.view_rgb_selector;
        ShapeableImageView viewRgbSelector = ViewBindings.findChildViewById(rootView, id);
        if (viewRgbSelector == null) {
          break missingId;
        }

        id = R.id.view_seven_selector;
        View viewSevenSelector = ViewBindings.findChildViewById(rootView, id);
        if (viewSevenSelector == null) {
          break missingId;
        }

        id = R.id.view_six_selector;
        View viewSixSelector = ViewBindings.findChildViewById(rootView, id);
        if (viewSixSelector == null) {
          break missingId;
        }

        id = R.id.view_three_selector;
        View viewThreeSelector = ViewBindings.findChildViewById(rootView, id);
        if (viewThreeSelector == null) {
          break missingId;
        }

        id = R.id.view_two_selector;
        View viewTwoSelector = ViewBindings.findChildViewById(rootView, id);
        if (viewTwoSelector == null) {
          break missingId;
        }

        // Reached only when all lookups succeeded; rootView is cast again for the private root
        // field and refers to the same object already held in brushMainlayout.
        return new BrushLayoutBinding((RelativeLayout) rootView, brushContainer, brushLayout,
            brushMainlayout, brushPager, colorEight, colorFive, colorFour, colorOne,
            colorSelector, colorSeven, colorSix, colorThree, colorTwo, colorViewEight,
            colorViewFive, colorViewFour, colorViewOne, colorViewSeven, colorViewSix,
            colorViewThree, colorViewTwo, entireBrushLayout, eraser, highlighter, ivEraser,
            ivMarkerBody, ivMarkerNib, ivMarkerNibTip, ivPenBody, ivPenNib, ivPenNibTip,
            ivPencilBody, ivPencilNib, ivPencilNibTip, pen, pencil, redo, rotate,
            binding_shapeFormatContainer, tabLayout, undo, viewEightSelector, viewFiveSelector,
            viewFourSelector, viewOneSelector, viewRgbSelector, viewSevenSelector, viewSixSelector,
            viewThreeSelector, viewTwoSelector);
      }
      // Reached only through a break, so id is the first id whose lookup returned null;
      // getResourceName turns that integer into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // Reports a missing view as a NullPointerException carrying the resource name, so the
      // failing id shows up in the message instead of as a later null dereference.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
