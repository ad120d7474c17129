/*
 * Wraps the siq_item_form_campaign layout, with a checkbox, a text view and an input container
 * under a RelativeLayout root. The inflate overloads build the tree and hand it to bind. bind
 * looks up the three children in order and stops at the first one that is absent. Only after all
 * three are found does it treat the root as siqFormCampaign and build the holder.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemFormCampaignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCheckBox siqCampaignCheckbox;

  @NonNull
  public final LinearLayout siqCampaignInputParent;

  @NonNull
  public final MobilistenTextView siqCampaignText;

  @NonNull
  public final RelativeLayout siqFormCampaign;

  private SiqItemFormCampaignBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox siqCampaignCheckbox,
      @NonNull LinearLayout siqCampaignInputParent, @NonNull MobilistenTextView siqCampaignText,
      @NonNull RelativeLayout siqFormCampaign) {
    this.rootView = rootView;
    this.siqCampaignCheckbox = siqCampaignCheckbox;
    this.siqCampaignInputParent = siqCampaignInputParent;
    this.siqCampaignText = siqCampaignText;
    this.siqFormCampaign = siqFormCampaign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point. With attachToParent true, the parent
    // is required, because addView is called on it directly.
    View root = inflater.inflate(R.layout.siq_item_form_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormCampaignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is checkbox, input parent, then text. For example, with only
      // siq_campaign_text missing, the first two lookups succeed and id ends as
      // R.id.siq_campaign_text when the block is left.
      id = R.id.siq_campaign_checkbox;
      MaterialCheckBox siqCampaignCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (siqCampaignCheckbox == null) {
        break missingId;
      }

      id = R.id.siq_campaign_input_parent;
      LinearLayout siqCampaignInputParent = ViewBindings.findChildViewById(rootView, id);
      if (siqCampaignInputParent == null) {
        break missingId;
      }

      id = R.id.siq_campaign_text;
      MobilistenTextView siqCampaignText = ViewBindings.findChildViewById(rootView, id);
      if (siqCampaignText == null) {
        break missingId;
      }

      // Unlike the sibling bindings, the root cast comes after every lookup. A root of the wrong
      // type is therefore detected only once all children have been found.
      RelativeLayout siqFormCampaign = (RelativeLayout) rootView;

      // rootView and siqFormCampaign receive the same object.
      return new SiqItemFormCampaignBinding((RelativeLayout) rootView, siqCampaignCheckbox,
          siqCampaignInputParent, siqCampaignText, siqFormCampaign);
    }
    // Builds the error message from the resource name of the last id tried, which is the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
