/*
 * Inflates the widget_list_item_check layout and resolves nineteen required children into typed
 * final fields. These cover three checklist rows numbered 0 to 2, each a LinearLayout with an
 * ImageView and a content TextView, and five text lines numbered 1 to 5 with their own container.
 * The remaining fields are a divider, an outer container, a colour strip and a title. Both inflate
 * overloads hand the root to bind, which checks each child in order and calls the private
 * constructor only when all are found.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WidgetListItemCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields ending in 0, 1 and 2 form three parallel sets, so index i picks checkItem i, content i
   * and imgView i together; the line fields instead count from 1.
   */
  @NonNull
  public final FrameLayout bottomDivider;

  @NonNull
  public final LinearLayout checkItem0;

  @NonNull
  public final LinearLayout checkItem1;

  @NonNull
  public final LinearLayout checkItem2;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView content0;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final ImageView imgView0;

  @NonNull
  public final ImageView imgView1;

  @NonNull
  public final ImageView imgView2;

  /**
   * The five line fields count 1 to 5, unlike the check-row fields, which start at 0; code that
   * indexes them by a loop counter must offset by one.
   */
  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

  @NonNull
  public final TextView line5;

  @NonNull
  public final LinearLayout linesContainer;

  @NonNull
  public final FrameLayout noteColorView;

  @NonNull
  public final TextView title;

  /**
   * Private, taking the root plus nineteen children in the same order bind looks them up; bind is
   * its only caller.
   */
  private WidgetListItemCheckBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomDivider, @NonNull LinearLayout checkItem0,
      @NonNull LinearLayout checkItem1, @NonNull LinearLayout checkItem2,
      @NonNull LinearLayout container, @NonNull TextView content0, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull ImageView imgView0, @NonNull ImageView imgView1,
      @NonNull ImageView imgView2, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView line3, @NonNull TextView line4, @NonNull TextView line5,
      @NonNull LinearLayout linesContainer, @NonNull FrameLayout noteColorView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.checkItem0 = checkItem0;
    this.checkItem1 = checkItem1;
    this.checkItem2 = checkItem2;
    this.container = container;
    this.content0 = content0;
    this.content1 = content1;
    this.content2 = content2;
    this.imgView0 = imgView0;
    this.imgView1 = imgView1;
    this.imgView2 = imgView2;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.linesContainer = linesContainer;
    this.noteColorView = noteColorView;
    this.title = title;
  }

  /**
   * Returns the root LinearLayout that bind cast and stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without layout parameters from a
   * container.
   */
  @NonNull
  public static WidgetListItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false so that it returns the layout's own root, which bind
   * requires; a parent still shapes the layout parameters, and attaching is done by hand
   * afterwards.
   */
  @NonNull
  public static WidgetListItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_list_item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListItemCheckBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step writes its ID to id before searching, so a break leaves id on the first missing
    // view; e.g. with bottomDivider and checkItem0 found but checkItem1 absent, the error names
    // check_item1, and none of the later seventeen lookups runs.
    missingId: {
      id = R.id.bottomDivider;
      FrameLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.check_item0;
      // The found view is cast by assignment to the typed local, so a view of another class under
      // this ID throws ClassCastException instead of the missing-view error.
      LinearLayout checkItem0 = ViewBindings.findChildViewById(rootView, id);
      if (checkItem0 == null) {
        break missingId;
      }

      id = R.id.check_item1;
      LinearLayout checkItem1 = ViewBindings.findChildViewById(rootView, id);
      if (checkItem1 == null) {
        break missingId;
      }

      id = R.id.check_item2;
      LinearLayout checkItem2 = ViewBindings.findChildViewById(rootView, id);
      if (checkItem2 == null) {
        break missingId;
      }

      id = R.id.container;
      // R.id.container is a LinearLayout in this layout; the typed assignment enforces that.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content0;
      TextView content0 = ViewBindings.findChildViewById(rootView, id);
      if (content0 == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.img_view0;
      ImageView imgView0 = ViewBindings.findChildViewById(rootView, id);
      if (imgView0 == null) {
        break missingId;
      }

      id = R.id.img_view1;
      ImageView imgView1 = ViewBindings.findChildViewById(rootView, id);
      if (imgView1 == null) {
        break missingId;
      }

      id = R.id.img_view2;
      ImageView imgView2 = ViewBindings.findChildViewById(rootView, id);
      if (imgView2 == null) {
        break missingId;
      }

      // The five line views are looked up one by one; a layout with fewer than five lines fails
      // here with the first absent line's name.
      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      TextView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      TextView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.lines_container;
      // The lines container is looked up after its five lines, so a missing line is reported
      // before a missing container.
      LinearLayout linesContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesContainer == null) {
        break missingId;
      }

      id = R.id.note_color_view;
      FrameLayout noteColorView = ViewBindings.findChildViewById(rootView, id);
      if (noteColorView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new WidgetListItemCheckBinding((LinearLayout) rootView, bottomDivider, checkItem0,
          checkItem1, checkItem2, container, content0, content1, content2, imgView0, imgView1,
          imgView2, line1, line2, line3, line4, line5, linesContainer, noteColorView, title);
    }
    // Converts the failing numeric ID to its full resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
