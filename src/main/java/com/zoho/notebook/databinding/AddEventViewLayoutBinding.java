/*
 * Holds typed references to the event-entry form inside a NestedScrollView root. The form has a
 * title field, an all-day switch with its caption, a start date caption and value, and three
 * dividers. inflate builds the tree from the layout resource and hands it to bind. bind looks up
 * each child by id in a fixed order and only then calls the private constructor, so every public
 * field is set and non-null once an instance exists.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class AddEventViewLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomTextView allDayCaption;

  @NonNull
  public final SwitchCompat allDaySwitch;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final CustomEditText eventTitle;

  @NonNull
  public final CustomTextView startDateCaption;

  @NonNull
  public final CustomTextView startDateValue;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * present.
   */
  private AddEventViewLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView allDayCaption, @NonNull SwitchCompat allDaySwitch,
      @NonNull View divider, @NonNull View divider1, @NonNull View divider2,
      @NonNull CustomEditText eventTitle, @NonNull CustomTextView startDateCaption,
      @NonNull CustomTextView startDateValue) {
    this.rootView = rootView;
    this.allDayCaption = allDayCaption;
    this.allDaySwitch = allDaySwitch;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.eventTitle = eventTitle;
    this.startDateCaption = startDateCaption;
    this.startDateValue = startDateValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEventViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEventViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. The addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.add_event_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEventViewLayoutBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in field order, and id always holds the id being tried, so the error below
      // names the first missing view. For example, if the title is absent but every earlier view
      // is present, the message ends with the title's resource name, such as
      // com.zoho.notebook:id/eventTitle.
      id = R.id.allDayCaption;
      CustomTextView allDayCaption = ViewBindings.findChildViewById(rootView, id);
      if (allDayCaption == null) {
        break missingId;
      }

      id = R.id.allDaySwitch;
      SwitchCompat allDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      CustomEditText eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.startDateCaption;
      CustomTextView startDateCaption = ViewBindings.findChildViewById(rootView, id);
      if (startDateCaption == null) {
        break missingId;
      }

      id = R.id.startDateValue;
      CustomTextView startDateValue = ViewBindings.findChildViewById(rootView, id);
      if (startDateValue == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // NestedScrollView; that failure is separate from the missing-id error.
      return new AddEventViewLayoutBinding((NestedScrollView) rootView, allDayCaption, allDaySwitch,
          divider, divider1, divider2, eventTitle, startDateCaption, startDateValue);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
