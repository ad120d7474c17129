/*
 * Binds a tab item layout whose root is a LinearLayout, with an ImageView and a TextView found by
 * id. inflate creates the tree and bind fills the fields, using the root itself as siqTabParent. A
 * missing icon or text view makes bind throw a NullPointerException that names its id.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemSalesiqTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView siqTabIcon;

  /**
   * The root itself, assigned in bind without a lookup, so it and getRoot are one object.
   */
  @NonNull
  public final LinearLayout siqTabParent;

  @NonNull
  public final TextView siqTabText;

  private SiqItemSalesiqTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView siqTabIcon,
      @NonNull LinearLayout siqTabParent, @NonNull TextView siqTabText) {
    this.rootView = rootView;
    this.siqTabIcon = siqTabIcon;
    this.siqTabParent = siqTabParent;
    this.siqTabText = siqTabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemSalesiqTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null for addView; with false it only supplies
   * layout params.
   */
  @NonNull
  public static SiqItemSalesiqTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_salesiq_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout: if siq_tab_icon is found, the cast in the next step throws
   * ClassCastException for any other type; if the icon is missing, the missing-view error comes
   * first.
   */
  @NonNull
  public static SiqItemSalesiqTabBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.siq_tab_icon;
      ImageView siqTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqTabIcon == null) {
        break missingId;
      }

      LinearLayout siqTabParent = (LinearLayout) rootView;

      id = R.id.siq_tab_text;
      TextView siqTabText = ViewBindings.findChildViewById(rootView, id);
      if (siqTabText == null) {
        break missingId;
      }

      return new SiqItemSalesiqTabBinding((LinearLayout) rootView, siqTabIcon, siqTabParent,
          siqTabText);
    }
    // Turns the id of the lookup that broke out, either siq_tab_icon or siq_tab_text, into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
