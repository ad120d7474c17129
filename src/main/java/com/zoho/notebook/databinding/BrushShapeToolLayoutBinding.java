/*
 * Inflates or wraps the brush_shape_tool_layout tree and exposes its root and six LinearLayout
 * children as typed final fields. Both inflate overloads end in bind, the only caller of the
 * private constructor, so a binding exists only once every child has been found; otherwise bind
 * throws and names the first absent id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class BrushShapeToolLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llArrow;

  @NonNull
  public final LinearLayout llCallout;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llSquare;

  @NonNull
  public final LinearLayout llTriangle;

  private BrushShapeToolLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llArrow,
      @NonNull LinearLayout llCallout, @NonNull LinearLayout llCircle, @NonNull LinearLayout llLine,
      @NonNull LinearLayout llSquare, @NonNull LinearLayout llTriangle) {
    this.rootView = rootView;
    this.llArrow = llArrow;
    this.llCallout = llCallout;
    this.llCircle = llCircle;
    this.llLine = llLine;
    this.llSquare = llSquare;
    this.llTriangle = llTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushShapeToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushShapeToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // for that parent, while attaching is left to attachToParent below; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.brush_shape_tool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushShapeToolLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A break leaves id holding the view just sought, so the message after the block names it. If
    // ll_circle and ll_square are both absent, ll_circle is reported because it is tried first.
    missingId: {
      id = R.id.ll_arrow;
      LinearLayout llArrow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llArrow == null) {
        break missingId;
      }

      id = R.id.ll_callout;
      LinearLayout llCallout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallout == null) {
        break missingId;
      }

      id = R.id.ll_circle;
      LinearLayout llCircle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCircle == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_square;
      LinearLayout llSquare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSquare == null) {
        break missingId;
      }

      id = R.id.ll_triangle;
      LinearLayout llTriangle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTriangle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // rather than the missing-view message.
      return new BrushShapeToolLayoutBinding((LinearLayout) rootView, llArrow, llCallout, llCircle,
          llLine, llSquare, llTriangle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
