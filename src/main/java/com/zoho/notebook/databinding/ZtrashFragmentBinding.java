/*
 * Holds typed references to the views of the ztrash_fragment layout. inflate inflates the layout
 * without attaching it, adds it to the parent when asked, and passes it to bind. bind looks up
 * each required child by id and fails on the first one that is absent. The root LinearLayout is
 * exposed both through getRoot and as noteBookFragmentRelativeLayout.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * A view Binding class for the layout ztrash_fragment.xml
 */
public final class ZtrashFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView idNoDataFoundTv;

  @NonNull
  public final RecyclerView idRecyclerview;

  @NonNull
  public final RelativeLayout idTrashItemContainer;

  @NonNull
  public final LinearLayout noteBookFragmentRelativeLayout;

  private ZtrashFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView idNoDataFoundTv, @NonNull RecyclerView idRecyclerview,
      @NonNull RelativeLayout idTrashItemContainer,
      @NonNull LinearLayout noteBookFragmentRelativeLayout) {
    this.rootView = rootView;
    this.idNoDataFoundTv = idNoDataFoundTv;
    this.idRecyclerview = idRecyclerview;
    this.idTrashItemContainer = idTrashItemContainer;
    this.noteBookFragmentRelativeLayout = noteBookFragmentRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZtrashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZtrashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. When attachToParent is true the parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.ztrash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZtrashFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id set to the first
    // missing view, and the exception below names that view.
    missingId: {
      id = R.id.id_no_data_found_tv;
      CustomTextView idNoDataFoundTv = ViewBindings.findChildViewById(rootView, id);
      if (idNoDataFoundTv == null) {
        break missingId;
      }

      id = R.id.id_recyclerview;
      RecyclerView idRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerview == null) {
        break missingId;
      }

      id = R.id.id_trash_item_container;
      RelativeLayout idTrashItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (idTrashItemContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout noteBookFragmentRelativeLayout = (LinearLayout) rootView;

      return new ZtrashFragmentBinding((LinearLayout) rootView, idNoDataFoundTv, idRecyclerview,
          idTrashItemContainer, noteBookFragmentRelativeLayout);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
