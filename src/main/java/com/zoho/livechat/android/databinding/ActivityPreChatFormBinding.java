/*
 * Binds the pre-chat form activity's views to typed fields. inflate builds the
 * activity_pre_chat_form tree and hands its root to bind, which looks up three required
 * descendants by id. The root ConstraintLayout fills two fields: the private root and
 * siqPreChatFormsMain. Any absent id ends in a NullPointerException naming that id, and a root of
 * another type ends in a ClassCastException.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.livechat.android.R;

public final class ActivityPreChatFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final AppBarLayout siqPreChatAppBarLayout;

  /**
   * Same object as getRoot(), because bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout siqPreChatFormsMain;

  @NonNull
  public final MaterialToolbar siqPreChatFormsToolbar;

  private ActivityPreChatFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull AppBarLayout siqPreChatAppBarLayout,
      @NonNull ConstraintLayout siqPreChatFormsMain,
      @NonNull MaterialToolbar siqPreChatFormsToolbar) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.siqPreChatAppBarLayout = siqPreChatAppBarLayout;
    this.siqPreChatFormsMain = siqPreChatFormsMain;
    this.siqPreChatFormsToolbar = siqPreChatFormsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreChatFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreChatFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. With attachToParent true, addView below is
    // called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_pre_chat_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreChatFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Lookups run in a fixed order: fragment container, app bar, toolbar. If the app bar is
    // absent, id holds siq_pre_chat_app_bar_layout and the toolbar is never searched.
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.siq_pre_chat_app_bar_layout;
      AppBarLayout siqPreChatAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqPreChatAppBarLayout == null) {
        break missingId;
      }

      // No lookup and no id change happen here, so this step can never be the one reported as
      // missing. A root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout siqPreChatFormsMain = (ConstraintLayout) rootView;

      id = R.id.siq_pre_chat_forms_toolbar;
      MaterialToolbar siqPreChatFormsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (siqPreChatFormsToolbar == null) {
        break missingId;
      }

      return new ActivityPreChatFormBinding((ConstraintLayout) rootView, fragmentContainerView,
          siqPreChatAppBarLayout, siqPreChatFormsMain, siqPreChatFormsToolbar);
    }
    // Converts the last id into its full resource name, so the exception tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
