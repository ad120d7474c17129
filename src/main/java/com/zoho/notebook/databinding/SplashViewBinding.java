/*
 * Binds the splash_view layout, which is only an ImageView; that root is also published as splash,
 * so both accessors return one view. Both inflate paths end in bind, which rejects a null view and
 * casts it without searching for children.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;

public final class SplashViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView splash;

  private SplashViewBinding(@NonNull ImageView rootView, @NonNull ImageView splash) {
    this.rootView = rootView;
    this.splash = splash;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // splash and rootView point to one ImageView, so setting an image through either one changes
    // what is displayed.
    ImageView splash = (ImageView) rootView;

    return new SplashViewBinding((ImageView) rootView, splash);
  }
}
