/*
 * Wraps one reminder list row so callers get typed fields for its departure time, from-to airport
 * code and reminder time texts, plus the inner RelativeLayout holding them. bind looks up the
 * required children by id and fails with a named exception on the first absent one. The root
 * itself is exposed twice: through getRoot and as the remainderListParentLayout field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class RemainderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llAirportcodeRemTime;

  /**
   * Not a separate child: it is the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout remainderListParentLayout;

  @NonNull
  public final CustomTextView tvDepartureTime;

  @NonNull
  public final CustomTextView tvFromToAirportCode;

  @NonNull
  public final CustomTextView tvRemainderTime;

  private RemainderListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llAirportcodeRemTime,
      @NonNull RelativeLayout remainderListParentLayout,
      @NonNull CustomTextView tvDepartureTime, @NonNull CustomTextView tvFromToAirportCode,
      @NonNull CustomTextView tvRemainderTime) {
    this.rootView = rootView;
    this.llAirportcodeRemTime = llAirportcodeRemTime;
    this.remainderListParentLayout = remainderListParentLayout;
    this.tvDepartureTime = tvDepartureTime;
    this.tvFromToAirportCode = tvFromToAirportCode;
    this.tvRemainderTime = tvRemainderTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemainderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemainderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remainder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemainderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first missing id in this order is the one reported; for example, if tv_departure_time
      // and tv_remainder_time were both absent, only tv_departure_time would be named.
      id = R.id.ll_airportcode_rem_time;
      RelativeLayout llAirportcodeRemTime = ViewBindings.findChildViewById(rootView, id);
      if (llAirportcodeRemTime == null) {
        break missingId;
      }

      // No lookup is done because this field is the root; id still holds the previous value, but
      // no break can happen before the next id assignment.
      RelativeLayout remainderListParentLayout = (RelativeLayout) rootView;

      id = R.id.tv_departure_time;
      CustomTextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tv_from_to_airport_code;
      CustomTextView tvFromToAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFromToAirportCode == null) {
        break missingId;
      }

      id = R.id.tv_remainder_time;
      CustomTextView tvRemainderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainderTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout twice, once for getRoot and once for the parent-layout
      // field; a root of any other type throws ClassCastException.
      return new RemainderListBinding((RelativeLayout) rootView, llAirportcodeRemTime,
          remainderListParentLayout, tvDepartureTime, tvFromToAirportCode, tvRemainderTime);
    }
    // Reached only through a break, with id holding the failed lookup; the resource name is
    // concatenated into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
