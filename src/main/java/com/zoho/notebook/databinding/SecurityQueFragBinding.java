/*
 * Binds the security_que_frag layout, a LinearLayout root whose only required child is a
 * RecyclerView. Inflation always goes through bind. bind fails with a NullPointerException naming
 * the id if the list is missing, or with ClassCastException if the root is not a LinearLayout.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class SecurityQueFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child exposed; the root itself is reached through getRoot.
   */
  @NonNull
  public final RecyclerView securityQuesRv;

  private SecurityQueFragBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView securityQuesRv) {
    this.rootView = rootView;
    this.securityQuesRv = securityQuesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityQueFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityQueFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.security_que_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityQueFragBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.security_ques_rv;
      RecyclerView securityQuesRv = ViewBindings.findChildViewById(rootView, id);
      if (securityQuesRv == null) {
        break missingId;
      }

      // With a single required view, reaching this line means the one lookup succeeded.
      return new SecurityQueFragBinding((LinearLayout) rootView, securityQuesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
