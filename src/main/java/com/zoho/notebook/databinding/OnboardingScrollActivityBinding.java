/*
 * View-binding holder for onboarding_scroll_activity. It exposes the RelativeLayout root twice, as
 * getRoot and as activityRoot, along with a FragmentContainerView. bind looks up only the fragment
 * container by id. If that container is missing, bind throws a NullPointerException naming its id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class OnboardingScrollActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, taken from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private OnboardingScrollActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingScrollActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingScrollActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.onboarding_scroll_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingScrollActivityBinding bind(@NonNull View rootView) {
    // Looks up the required child view; a missing id is reported.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root of another type throws ClassCastException
      // rather than the missing-id error.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new OnboardingScrollActivityBinding((RelativeLayout) rootView, activityRoot,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
